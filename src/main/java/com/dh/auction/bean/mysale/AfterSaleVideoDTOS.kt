/*
 * Describes one after-sale media file: ids, file and picture URLs, type codes.
 */
package com.dh.auction.bean.mysale

data class AfterSaleVideoDTOS(
    val id: Int?,
    val fileId: Long?,
    val fileUrl: String?,
    val type: Int?,
    val videoCode: String?,
    val pictureUrl:String?,
    val fileType: Int?
)
