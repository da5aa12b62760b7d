/*
 * Verifies a recharge: posts the caller's JSON to the recharge verify endpoint with the current
 * time string, logs the raw reply, then parses it into ChangeCheck.
 */
package com.dh.auction.retrofit

import app.net.ApiUrls
import app.util2.LogUtil
import app.util2.TimeUtil
import com.dh.auction.bean.ChangeCheck
import org.json.JSONObject

suspend fun changeCheckCoroutine(
    jsonObject: JSONObject
): ChangeCheck {
    val changeCheck = NetRequestTool.getNetRequestToolInstance()
        .postRequest(
            TimeUtil.currentTimeString(), "",
            ApiUrls.rechargeVerifyUrl,
            jsonObject.toString()
        )
    LogUtil.debug("RequestOtherUtil", "changeCheck = $changeCheck")
    // No decoding happens before parsing.
    return RequestUtil.parseResult(changeCheck, ChangeCheck::class.java)
}
