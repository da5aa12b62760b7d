/*
 * Holds two nullable Long prices, either of which may be absent.
 */
package com.dh.auction.bean.mysale

data class PriceRecord(
    val reservePrice: Long?, //保留价
    val oncePrice: Long?, //一口价
)
