/*
 * Fetches one account-change record: posts the caller's JSON to the account-change item endpoint
 * through the shared request tool, logs the raw reply, then parses it into AccountChangeDetail.
 */
package com.dh.auction.retrofit

import app.net.ApiUrls
import app.util2.LogUtil
import app.util2.TimeUtil
import com.dh.auction.bean.AccountChangeDetail
import org.json.JSONObject

suspend fun accountChangeDetailCoroutine(
    jsonObject: JSONObject
): AccountChangeDetail {
    val accountChangeDetailData = NetRequestTool.getNetRequestToolInstance()
        .postRequest(
            TimeUtil.currentTimeString(), "",
            ApiUrls.accountChangeItemGetUrl,
            jsonObject.toString()
        )
    LogUtil.debug("RequestOtherUtil", "getAccountChangeDetailData = $accountChangeDetailData")
    // The raw reply is parsed as-is, with no decode step in between.
    return RequestUtil.parseResult(accountChangeDetailData, AccountChangeDetail::class.java)
}
