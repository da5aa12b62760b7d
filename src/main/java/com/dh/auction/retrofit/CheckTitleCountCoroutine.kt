/*
 * Checks whether an invoice title may be added: posts the JSON via postRequest2, then decodes the
 * reply with decodeDataStrAes before parsing it into TitleAddCheck.
 */
package com.dh.auction.retrofit

import app.net.ApiUrls
import com.dh.auction.bean.TitleAddCheck
import org.json.JSONObject

suspend fun checkTitleCountCoroutine(
    jsonObject: JSONObject
): TitleAddCheck {
    val response = RequestUtil.postRequest2(
        ApiUrls.invoiceTitleAddCheckUrl,
        "",
        jsonObject.toString()
    )
    val decodeDataStrAes = RequestOtherUtil.decodeDataStrAes(response)
    // Only the decoded string reaches the parser.
    return RequestUtil.parseResult(decodeDataStrAes, TitleAddCheck::class.java)
}
