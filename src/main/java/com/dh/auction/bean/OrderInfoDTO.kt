/*
 * Holds one order's fields as nullable values, with defaults that let a partly filled instance
 * still be built.
 */
package com.dh.auction.bean

/**
 * Omitted numeric arguments become -1, except amountPrice, which becomes 0; merchandiseList is
 * typed Any?, so readers must check its type before use.
 */
data class OrderInfoDTO(
    val afterSaleTime: Int? = -1,
    val bidType: Int? = -1,
    val biddingNo: Int? = -1,
    val createDate: Long? = -1,
    val id: Int? = -1,
    val lastDeliveryTime: Long? = -1,
    val merchandiseId: Long? = -1,
    val merchandiseList: Any? = -1,
    val orderAmout: String? = "",
    val orderMechandiseTotalNum: Int? = -1,
    val orderNo: Long? = -1,
    val orderStatus: Int? = -1,
    val receiptTime: Long? = -1,
    val version: Int? = -1,
    val amountPrice: Long? = 0,

)
