/*
 * Posts brand-model params, extracts JSON from the reply and parses it into ScreenHome, returning
 * an empty ScreenHome when the extracted text is blank or null.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.home.ScreenHome
import com.dh.auction.bean.params.base.JsonParser
import app.util2.LogUtil
import app.util2.TextUtil
import org.json.JSONObject

suspend fun RequestUtil.Companion.landingBrandModelCoroutine(paramsJson: JSONObject): ScreenHome {
    val result = postLandingBrandModelList(paramsJson)
    LogUtil.debug("RequestUtil", "getLandingBrandModelList = $result")
    val json = JsonParser.parseJson(result)
    if (TextUtil.isBlankOrNullString(json)) {
        return ScreenHome()
    }
    val brand = parseResult(json, ScreenHome::class.java)
    // Gives each brand with a null mModelList an empty list, so every brand in the result holds a
    // non-null model list.
    if (brand.brandList != null) {
        for (bw in brand.brandList) {
            if (bw.mModelList == null) {
                bw.mModelList = ArrayList()
            }
        }
    }
    return brand
}
