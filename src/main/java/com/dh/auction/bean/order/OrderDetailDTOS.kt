/*
 * Holds one page of device items with paging and count fields, all nullable.
 */
package com.dh.auction.bean.order

data class OrderDetailDTOS(
    val items: List<ExpressResultDeviceItem>?,
    val nextPage: Boolean?,
    val preNo: Int?,
    val total: Int?,
    val unreadTotal: Int?
)
