/*
 * Builds a three-field JSON body and sends it through postRequest2 with an empty second argument,
 * logging the raw reply before parsing.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.DeliveryTimeInfo
import app.net.ApiUrls
import app.util2.LogUtil
import org.json.JSONObject

/**
 * Posts goods id, region and address to ApiUrls.activitiesEstimatedDeliveryTimeUrl and parses the reply as DeliveryTimeInfo.
 */
suspend fun RequestUtil.Companion.oncePriceDeliveryTimeCoroutine(
    goodsId : String,
    region : String,
    address : String
) : DeliveryTimeInfo? {
    // The keys goodsId, region and address are sent as given, even when empty.
    val jsonParams = JSONObject().apply {
        put("goodsId", goodsId)
        put("region", region)
        put("address", address)
    }
    val data = postRequest2(
        ApiUrls.activitiesEstimatedDeliveryTimeUrl,
        "",
        jsonParams.toString()
    )
    LogUtil.debug("RequestUtil", "getEstimatedDeliveryTime = $data")
    // Callers get a nullable DeliveryTimeInfo and must check it before use.
    return parseResult(data, DeliveryTimeInfo::class.java)
}
