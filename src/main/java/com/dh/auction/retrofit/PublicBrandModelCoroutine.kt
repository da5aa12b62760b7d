/*
 * Posts params to a caller-given path, extracts JSON from the reply and parses it as ScreenHome,
 * falling back to an empty ScreenHome when extraction yields blank or null.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.home.ScreenHome
import com.dh.auction.bean.params.base.JsonParser
import app.util2.LogUtil
import app.util2.TextUtil
import org.json.JSONObject

suspend fun RequestUtil.Companion.publicBrandModelCoroutine(jsonParams : JSONObject,url : String) : ScreenHome {
    val result = postRequestToPath(jsonParams, url)
    LogUtil.debug("RequestUtil", "result = $result")
    val json = JsonParser.parseJson(result)
    if (TextUtil.isBlankOrNullString(json)) {
        return ScreenHome()
    }
    val brand = parseResult(json, ScreenHome::class.java)
    // Replaces each null mModelList with an empty list and leaves non-null lists as they are.
    if (brand.brandList != null) {
        for (bw in brand.brandList) {
            if (bw.mModelList == null) {
                bw.mModelList = ArrayList()
            }
        }
    }
    return brand
}
