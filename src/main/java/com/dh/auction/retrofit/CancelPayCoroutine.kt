/*
 * Cancels a payment by posting its transaction id to the cancel-pay endpoint and parsing the reply
 * into PayVerifyResult.
 */
package com.dh.auction.retrofit

import app.net.ApiUrls
import app.util2.TimeUtil
import com.dh.auction.bean.PayVerifyResult
import org.json.JSONObject

suspend fun cancelPayCoroutine(
    transactionId: String
): PayVerifyResult {
    val response = NetRequestTool.getNetRequestToolInstance()
        .postRequest(
            TimeUtil.currentTimeString(), "", ApiUrls.cancelPayUrl,
            JSONObject().apply {
                // The body is a one-field JSON object built here, so callers pass only the id.
                put("transactionId", transactionId)
            }.toString()
        )
    return RequestUtil.parseResult(
        response,
        PayVerifyResult::class.java
    )
}
