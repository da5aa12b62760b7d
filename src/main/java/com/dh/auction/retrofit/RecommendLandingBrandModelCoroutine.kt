/*
 * Same flow as the landing brand-model request, also using postLandingBrandModelList; only the log
 * label differs, and a blank or null extracted JSON yields an empty ScreenHome.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.home.ScreenHome
import com.dh.auction.bean.params.base.JsonParser
import app.util2.LogUtil
import app.util2.TextUtil
import org.json.JSONObject

suspend fun RequestUtil.Companion.recommendLandingBrandModelCoroutine(paramsJson : JSONObject) : ScreenHome {
    val result = postLandingBrandModelList(paramsJson)
    LogUtil.debug("RequestUtil", "getRecommendLandingBrandModelList = $result")
    val json = JsonParser.parseJson(result)
    if (TextUtil.isBlankOrNullString(json)) {
        return ScreenHome()
    }
    val brand = parseResult(json, ScreenHome::class.java)
    // Afterwards no brand in brandList has a null mModelList.
    if (brand.brandList != null) {
        for (bw in brand.brandList) {
            if (bw.mModelList == null) {
                bw.mModelList = ArrayList()
            }
        }
    }
    return brand
}
