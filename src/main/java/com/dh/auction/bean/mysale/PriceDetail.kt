/*
 * Nullable price data with a type, type name, evaluation level and on-sale count.
 */
package com.dh.auction.bean.mysale

data class PriceDetail(
    val priceType: Int?,
    val priceTypeName: String?,
    val price: Long?,
    val evaluationLevel: String?,
    val onSaleNum: Int?
) {
    fun getPriceShow():String? {
        // Integer division truncates, so a price of 1999 shows as "19"; a null price gives null.
        return price?.div(100)?.toString()
    }
}
