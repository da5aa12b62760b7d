package com.dh.auction.bean

/**
 * A brand of a quick-filter icon (FastSign); the fixed-price list reports its name.
 */
data class BrandBean(
    val name: String?
)
