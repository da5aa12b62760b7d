/*
 * Pairs a nullable list of OftenBuyTag items with a separate total count.
 */
package com.dh.auction.bean.search

data class OftenBuyTagListInfo(
    val items: List<OftenBuyTag>?,
    val total: Long?
)
