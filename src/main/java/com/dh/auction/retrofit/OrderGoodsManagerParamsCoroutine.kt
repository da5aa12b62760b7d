package com.dh.auction.retrofit

import app.net.ApiUrls
import com.dh.auction.bean.OrderGoodsParams
import org.json.JSONObject

suspend fun orderGoodsManagerParamsCoroutine(
    jsonObject: JSONObject
): OrderGoodsParams {
    // publicPost takes the JSONObject itself, not its string form as the other calls do.
    val response = RequestOtherUtil.publicPost(
        ApiUrls.orderMerchandiseSearchConditionUrl,
        jsonObject
    )
    return RequestUtil.parseResult(response, OrderGoodsParams::class.java)
}
