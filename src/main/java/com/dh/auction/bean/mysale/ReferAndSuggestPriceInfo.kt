/*
 * Carries reference, seller, platform and on-sale pricing for a sale item, and two helpers turn
 * the nullable range bounds into plain Longs.
 */
package com.dh.auction.bean.mysale

/**
 * 参考价格，商家定价和建议定价的bean
 */
data class ReferAndSuggestPriceInfo(
    /// 参考价
    val referPrice: String?,
    // 商家定价的最小值
    val minSellerPrice: Long?,
    // 商家定价的最大值
    val maxSellerPrice: Long?,
    // 展示用的商家最小定价
    val minSellerPriceShow: Long?,
    // 展示用的商家最大定价
    val maxSellerPriceShow: Long?,
    //平台定价
    val preRetailPrice: Long?,
    var fieldName: String?,
    var fieldContent: String?,
    var type: Int = 0,
    var deviceCode: String = "",
    //最小倍率
    var minRetailPriceTimes: Float?,
    //最大倍率
    var maxRetailPriceTimes: Float?,
    //当前全网在售设备价格信息
    val onSalePrice: OnSalePrice?,
    //成交链价格情况
    val priceRecord: PriceRecord?,
    //在售商品价格区间
    val oncePriceRange: OncePriceRange?
){
    /**
     * Yields -1 when oncePriceRange or its maxPrice is null, so callers check for a negative value
     * instead of null.
     */
    fun getOncePriceRangeMax(): Long {
        return oncePriceRange?.maxPrice ?: -1
    }

    /**
     * Uses the same -1 fallback when the range or its minPrice is missing.
     */
    fun getOncePriceRangeMin(): Long {
        return oncePriceRange?.minPrice ?: -1
    }
}
