/*
 * Holds a merchandise's named field content and flag, plus creator, id and gmtCreated/gmtModify
 * values, all nullable.
 */
package com.dh.auction.bean.mysale

data class MerchandiseCheckExplainInfoDTO(
    val creator: String?,
    val fieldContent: String?,
    val fieldFlag: Boolean?,
    val fieldName: String?,
    val gmtCreated: Long?,
    val gmtModify: Long?,
    val id: Int?,
    val merchandiseId: String?
)
