/*
 * Holds a nullable seller minimum and maximum price, kept as strings.
 */
package com.dh.auction.bean.mysale

data class FixedPriceRangeTwo(
    val minSellerPrice: String?,
    val maxSellerPrice: String?
)
