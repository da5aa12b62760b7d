/*
 * Matches PayResult's code and message, but its nested data carries a transaction id and sub-order
 * number instead of a status.
 */
package com.dh.auction.bean

class PayResultNew {
    var code: String? = null
    var message: String? = null
    var data: ResultData? = null
    data class ResultData(
        val transactionId: String?,
        val rechargeId: String?,
        val paymentSubOrderNo: String?,
    )
}
