/*
 * Saves the automatic invoice task setting: posts the JSON via postRequest2, passes the reply
 * through decodeDataStrAes, then parses the decoded string into SwitchBean.
 */
package com.dh.auction.retrofit

import app.net.ApiUrls
import com.dh.auction.bean.SwitchBean
import org.json.JSONObject

suspend fun autoInvoiceCommitCoroutine(
    jsonObject: JSONObject
): SwitchBean = RequestUtil.parseResult(RequestUtil.postRequest2(
    ApiUrls.invoiceAutoTaskSettingUrl, "", jsonObject.toString()
).let { RequestOtherUtil.decodeDataStrAes(it) }, SwitchBean::class.java)
