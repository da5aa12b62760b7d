/*
 * Posts an empty JSON object to the after-sale reserve-company URL and parses the reply as
 * LogCompany.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.LogCompany
import app.net.ApiUrls
import app.util2.LogUtil

suspend fun RequestUtil.Companion.reserveCompanyCoroutine() : LogCompany {
    val result = postRequest2(ApiUrls.afterSaleReserveCompanyUrl, "", "{}")
    LogUtil.debug("RequestUtil", "getReserveCompany = $result")
    val company = parseResult(result, LogCompany::class.java)
    // Logs the success flag and the count of data entries, which prints null when data is absent.
    LogUtil.debug("RequestUtil", "getReserveCompany = ${company.isSuccess} - ${company.data?.size}")
    return company
}
