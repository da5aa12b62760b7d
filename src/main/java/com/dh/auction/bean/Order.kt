/*
 * Holds an order number and its price amount, both nullable.
 */
package com.dh.auction.bean

data class Order(
    val orderNo: String?,
    val amountPrice: Long?
)
