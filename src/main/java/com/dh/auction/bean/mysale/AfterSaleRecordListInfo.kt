/*
 * Models one page of after-sale records: paging counters plus a list of Item rows with order,
 * refund, return, device and timestamp fields.
 */
package com.dh.auction.bean.mysale

/**
 * Only items and result_code are var; result_code is the sole property with a default, so callers
 * may omit it when constructing.
 */
data class AfterSaleRecordListInfo(
    var items: List<Item>?,
    val nextPage: Boolean?,
    val preNo: Int?,
    val total: Int?,
    val unreadTotal: Int?,
    var result_code: String? = ""
) {
    /**
     * Every Item property is nullable with no default, so each must be passed and null-checked
     * when read.
     */
    data class Item(
        val afterSaleMerchandiseId: String?,
        val expressNo: String?,
        val flowNo: String?,
        val gmtCreated: Long?,
        val id: Int?,
        val imei: String?,
        val rechargeId: String?,
        val refundMoney: String?,
        val refundResult: Int?,
        val returnResult: Int?,
        val saleMerchandiseId: String?,
        val saleOrderNo: String?,
        val sealBagCode: String?,
        val sellerOrderNo: String?,
        val status: Int?,
        val successAmount: String?,
        val model: String?,
        val skuDesc: String?,
        val evaluationLevel: String?,
        val transactionPrice: String?,
        val fineness: String?,
        val scmOutChannel: Int?,
        val scmOutReview: Int?,
        val sellerConfirmDeadline: Long?,
        val gmtDebit: Long?
    )
}
