/*
 * Bundles a reassignable, nullable mutable GoodsInfo list with nullable preNo and total values.
 */
package com.dh.auction.bean.mysale

data class GoodsListInfo(
    var items: MutableList<GoodsInfo>?,
    val preNo: Int?,
    val total: Int?
)
