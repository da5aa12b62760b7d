/*
 * Gets the payable total for a merged order: posts the caller's JSON to the bid pay price endpoint
 * with the current time string, logs the raw reply, then parses it into MergeOrderTotal.
 */
package com.dh.auction.retrofit

import app.util2.LogUtil
import app.util2.TimeUtil
import app.net.ApiUrls
import com.dh.auction.bean.MergeOrderTotal
import org.json.JSONObject

suspend fun mergeOrderTotalCoroutine(
    jsonObject: JSONObject
): MergeOrderTotal {
    val mergeOrderTotal = NetRequestTool.getNetRequestToolInstance()
        .postRequest(
            TimeUtil.currentTimeString(), "",
            ApiUrls.bidPayPriceUrl,
            jsonObject.toString()
        )
    LogUtil.debug("RequestOtherUtil", "getMergeOrderTotal = $mergeOrderTotal")
    // Parsing uses the raw reply, not a decoded one.
    return RequestUtil.parseResult(mergeOrderTotal, MergeOrderTotal::class.java)
}
