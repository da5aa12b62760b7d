/*
 * Withdrawal status: whether one is processing and the maximum amount, both nullable.
 */
package com.dh.auction.bean

data class WDData(
    val hasProcessingWithdraw: Boolean?,
    val maxWithdrawAmount: Long?
)
