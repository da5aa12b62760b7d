package com.dh.auction.bean

/**
 * A category of a quick-filter icon (FastSign); the fixed-price list reports its name.
 */
data class CategoryInfo(
    val name: String?
)
