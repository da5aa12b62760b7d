/*
 * Holds a payment outcome as nullable fields: success flag, pay type and reference numbers.
 */
package com.dh.auction.bean

data class ResultData(
    val toPaySuccess: Boolean?,
    val accountNo: String?,
    val bizNo: String?,
    val transactionId: String?,
    val payType: Int?,
    val paymentOrderNo: String?,
    val paymentSubOrderNo: String?,
)
