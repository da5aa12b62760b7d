/*
 * Holds a nullable minimum and maximum price, both as Long values.
 */
package com.dh.auction.bean.mysale

data class OncePriceRange(
    val minPrice: Long?,
    val maxPrice: Long?
)
