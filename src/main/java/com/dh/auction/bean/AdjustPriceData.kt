/*
 * Groups three nullable counts, named direct, seller and total, as separate fields.
 */
package com.dh.auction.bean

data class AdjustPriceData(
    val directNum: Int?,
    val sellerNum: Int?,
    val totalNum: Int?,
)
