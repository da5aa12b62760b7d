/*
 * Wraps a code, a message and a nested PayData; all three start null until assigned.
 */
package com.dh.auction.bean

class PayResult {
    var code: String? = null
    var message: String? = null
    var data: PayData? = null

    data class PayData(
        val rechargeId: String?,
        val paymentSubOrder: String?,
        val status: Int?,
    )
}
