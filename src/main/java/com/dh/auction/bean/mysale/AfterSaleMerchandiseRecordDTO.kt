/*
 * Holds one operation record for an after-sale merchandise item; every field is nullable and
 * modifier is untyped.
 */
package com.dh.auction.bean.mysale

data class AfterSaleMerchandiseRecordDTO(
    val creatorType: Int?,
    val gmtCreated: Long?,
    val gmtModify: Long?,
    val id: Int?,
    val modifier: Any?,
    val operator: String?,
    val record: String?,
    val saleMerchandiseId: String?,
    val saleOrderNo: String?
)
