/*
 * Holds nullable match and show flags, a rule level and price details.
 */
package com.dh.auction.bean.mysale

data class OnSalePrice(
    val match: Boolean?,
    val show: Boolean?,
    val ruleLevel: Int?,
    val priceDetailList: List<PriceDetail>?
)
