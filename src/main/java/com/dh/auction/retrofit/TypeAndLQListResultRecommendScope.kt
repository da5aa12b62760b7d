/*
 * Follows the same steps as typeAndLQList and differs only in its log label. It requests the list,
 * passes the reply through JsonParser.parseJson and parses non-blank output into ScreenHomeVir
 * with request_code set to "0000". Blank output gives a new default ScreenHomeVir instead.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.home.ScreenHomeVir
import com.dh.auction.bean.params.base.JsonParser

import org.json.JSONObject

import app.util2.LogUtil
import app.util2.TextUtil

suspend fun typeAndLQListResultRecommendScope(jsonObject: JSONObject): ScreenHomeVir? {
    val result = RequestUtil.getTypeAndLQListResult(jsonObject)
    val dataStr = JsonParser.parseJson(result)
    LogUtil.debug("RequestUtil", "getTypeAndLQListResultRecommendScope = $result \n dataStr = $dataStr")
    if (!TextUtil.isBlankOrNullString(dataStr)) {
        return RequestUtil.parseResult(dataStr, ScreenHomeVir::class.java).apply {
            request_code = "0000"
        }
    }
    return ScreenHomeVir()
}
