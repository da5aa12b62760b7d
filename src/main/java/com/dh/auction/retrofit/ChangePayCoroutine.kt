/*
 * Starts a recharge: posts the caller's JSON to the recharge initiate endpoint with the current
 * time string, logs the raw reply, then parses it into ChangePayResult.
 */
package com.dh.auction.retrofit

import app.net.ApiUrls
import app.util2.LogUtil
import app.util2.TimeUtil
import com.dh.auction.bean.ChangePayResult
import org.json.JSONObject

suspend fun changePayCoroutine(
    jsonObject: JSONObject
): ChangePayResult {
    val changePay = NetRequestTool.getNetRequestToolInstance()
        .postRequest(
            TimeUtil.currentTimeString(), "",
            ApiUrls.rechargeInitiateUrl,
            jsonObject.toString()
        )
    LogUtil.debug("RequestOtherUtil", "changePay = $changePay")
    // The logged string is the same one handed to the parser.
    return RequestUtil.parseResult(changePay, ChangePayResult::class.java)
}
