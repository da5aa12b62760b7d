/*
 * Posts the given JSON as the request body to the invoice title page endpoint, runs the reply
 * through RequestOtherUtil.decodeDataStrAes, and parses the decoded text into InvoiceTitleData.
 */
package com.dh.auction.retrofit

import app.net.ApiUrls
import app.util2.LogUtil
import com.dh.auction.bean.InvoiceTitleData
import org.json.JSONObject

suspend fun invoiceTitleListCall(jo: JSONObject): InvoiceTitleData {
    val requestBody = jo.toString()
    var response = RequestUtil.postRequest2(ApiUrls.invoiceTitlePageUrl, "", requestBody)
    LogUtil.debug("RequestOtherUtil", "getInvoiceTitleList = $response")
    // Parsing needs the decoded text, so this step must come before parseResult.
    response = RequestOtherUtil.decodeDataStrAes(response)
    LogUtil.debug("RequestOtherUtil", "getInvoiceTitleList okhttp = $response")
    return RequestUtil.parseResult(response, InvoiceTitleData::class.java)
}
