/*
 * Carries a count of orders for each status; every count is nullable and has no default.
 */
package com.dh.auction.bean

data class OrderQuantity(
    val waitPaymentNum: Int?,
    val waitShipmentNum: Int?,
    val waitReceiptNum: Int?,
    val finishNum: Int?,
    val cancelNum: Int?,
)
