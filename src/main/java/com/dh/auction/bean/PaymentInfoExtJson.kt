/*
 * Wraps one nullable PinAnQuickInfo value in an immutable data class.
 */
package com.dh.auction.bean

data class PaymentInfoExtJson(
    val pinAnQuickInfo: PinAnQuickInfo?
)
