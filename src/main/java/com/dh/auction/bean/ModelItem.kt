package com.dh.auction.bean

/**
 * A model of a quick-filter icon (FastSign); the fixed-price list reports its name.
 */
data class ModelItem(
    val name: String?
)
