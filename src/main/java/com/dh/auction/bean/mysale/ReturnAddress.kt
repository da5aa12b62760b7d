/*
 * Holds one seller return address: region names paired with their ids, contact details, creator
 * and modifier fields with timestamps, flags, and a mutable list of merchandise ids.
 */
package com.dh.auction.bean.mysale

data class ReturnAddress(
    val address: String?,
    val city: String?,
    val cityId: String?,
    val contactName: String?,
    val contactPhone: String?,
    val county: String?,
    val countyId: String?,
    val creator: String?,
    val gmtCreated: Long?,
    val gmtModify: Long?,
    val id: Int?,
    val isLastReturn: Int?,
    val isPrimary: Int?,
    val modifier: String?,
    val province: String?,
    val provinceId: String?,
    val sellerCode: String?,
    var merchandiseIdList: List<String>?
)
