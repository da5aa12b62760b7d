/*
 * Sends a business licence image URL to the OCR endpoint as a one-field JSON body and returns the
 * typed LicencesOcrData from publicPostTyped.
 */
package com.dh.auction.retrofit

import app.net.ApiUrls
import com.dh.auction.bean.LicencesOcrData
import org.json.JSONObject

suspend fun licencesOcrCoroutine(url: String): LicencesOcrData {
    return RequestOtherUtil.publicPostTyped (
            ApiUrls.ocrBusinessLicenseUrl,
            JSONObject().apply {
                put("url", url)
            },
            LicencesOcrData::class.java)
}
