/*
 * Queries the available payment methods with a GET request whose parameters go in the query
 * string, then parses the reply into PaymentData.
 */
package com.dh.auction.retrofit

import app.net.ApiUrls
import app.util2.TimeUtil
import com.dh.auction.bean.PaymentData

suspend fun paymentListCoroutine(
    payableAmount: Long,
    paymentBusinessType: Int
): PaymentData {
    // For example, amount 1500 and type 2 give "?payableAmount=1500&paymentBusinessType=2".
    val url = ApiUrls.paymentMethodQueryUrl +
            "?payableAmount=" + payableAmount +
            "&paymentBusinessType=" + paymentBusinessType
    val getRequest = NetRequestTool.getNetRequestToolInstance()
        .getRequest(TimeUtil.currentTimeString(), "", url)
    // A null reply becomes an empty string before parsing.
    return RequestUtil.parseResult(getRequest ?: "", PaymentData::class.java)
}
