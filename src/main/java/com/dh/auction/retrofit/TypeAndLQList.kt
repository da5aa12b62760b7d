/*
 * Fetches the type and LQ list through RequestUtil and runs the reply through
 * JsonParser.parseJson. Non-blank output is parsed into ScreenHomeVir, and blank output yields a
 * new default ScreenHomeVir.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.home.ScreenHomeVir
import com.dh.auction.bean.params.base.JsonParser

import org.json.JSONObject

import app.util2.LogUtil
import app.util2.TextUtil

suspend fun typeAndLQList(jsonObject: JSONObject): ScreenHomeVir? {
    val result = RequestUtil.getTypeAndLQListResult(jsonObject)
    val dataStr = JsonParser.parseJson(result)
    LogUtil.debug("RequestUtil", "getTypeAndLQList = $result \n dataStr = $dataStr")
    if (!TextUtil.isBlankOrNullString(dataStr)) {
        return RequestUtil.parseResult(dataStr, ScreenHomeVir::class.java).apply {
            // Overwrites request_code on the parsed object with "0000", whatever value the reply
            // carried.
            request_code = "0000"
        }
    }
    return ScreenHomeVir()
}
