/*
 * Posts the caller's JSON to the merged-pay order endpoint via postRequest2 and parses the reply
 * straight into OrderListData, with no decode step.
 */
package com.dh.auction.retrofit

import app.net.ApiUrls
import com.dh.auction.bean.OrderListData
import org.json.JSONObject

suspend fun mergePayOrderListCoroutine(
    jsonObject: JSONObject
): OrderListData {
    val response = RequestUtil.postRequest2(
        ApiUrls.orderMergePayUrl,
        "",
        jsonObject.toString()
    )
    return RequestUtil.parseResult(response, OrderListData::class.java)
}
