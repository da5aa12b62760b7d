/*
 * Holds a response's code, message and Data payload, each of which may be null.
 */
package com.dh.auction.bean

data class PaymentData(
    val code: String?,
    val message: String?,
    val data: Data?
)
