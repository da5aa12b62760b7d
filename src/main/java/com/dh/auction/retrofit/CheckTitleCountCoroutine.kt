package com.dh.auction.retrofit

import app.net.ApiUrls
import com.dh.auction.bean.TitleAddCheck
import org.json.JSONObject

suspend fun checkTitleCountCoroutine(
    jsonObject: JSONObject
): TitleAddCheck {
    val postRequest2 = RequestUtil.postRequest2(
        ApiUrls.invoiceTitleAddCheckUrl,
        "",
        jsonObject.toString()
    )
    // The reply is AES-decoded first; parseResult gets the decoded string, not the raw body.
    val decodeDataStrAes = RequestOtherUtil.decodeDataStrAes(postRequest2)
    return RequestUtil.parseResult(decodeDataStrAes, TitleAddCheck::class.java)
}
