/*
 * Change-check details: a success flag, a failure scene, a recharge amount, payment type, order
 * numbers and extra payment info. Every field may be null.
 */
package com.dh.auction.bean

data class ChangeCheckData (
        val success: Boolean?,
        val failureScene: Int?,
        val transactionId: String?,
        val rechargeAmount : Long?,
        val payType: Int?,
        val paymentOrderNo: String?,
        val paymentSubOrderNo: String?,
        val paymentInfoExtJson: PaymentInfoExtJson?
)
