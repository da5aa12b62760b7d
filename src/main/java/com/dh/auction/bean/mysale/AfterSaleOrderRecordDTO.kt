/*
 * Carries one after-sale record for a sale order; every field is nullable.
 */
package com.dh.auction.bean.mysale

/**
 * The Any? fields are untyped, so callers must check a value's actual type before using it.
 */
data class AfterSaleOrderRecordDTO(
    val count: Any?,
    val creatorType: Int?,
    val gmtCreated: Long?,
    val gmtModify: Long?,
    val id: Int?,
    val modifier: String?,
    val operator: String?,
    val orderProcessMethod: Any?,
    val overTime: Any?,
    val record: String?,
    val rejectRemark: Any?,
    val remark: String?,
    val saleOrderNo: String?,
    val saleOrderNos: Any?,
    val sellerAppealVideoFile: Any?,
    val orderOperateRemark: String?
)
