/*
 * Wraps a nullable list of PaymentItem entries describing payment methods.
 */
package com.dh.auction.bean

import java.util.ArrayList

data class Data (
    val paymentMethodItemList: ArrayList<PaymentItem>?
)
