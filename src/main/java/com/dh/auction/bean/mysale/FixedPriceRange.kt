/*
 * Holds a nullable minimum and maximum price, both kept as strings.
 */
package com.dh.auction.bean.mysale

data class FixedPriceRange(
    val minPrice: String?,
    val maxPrice: String?
)
