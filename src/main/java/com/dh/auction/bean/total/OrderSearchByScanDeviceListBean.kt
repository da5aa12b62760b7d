/*
 * Carries a page of order details plus paging counts; every field must be passed.
 */
package com.dh.auction.bean.total

import com.dh.auction.bean.OrderDetailDTO

data class OrderSearchByScanDeviceListBean(
    val items: List<OrderDetailDTO>?,
    val nextPage: Boolean,
    val preNo: Int,
    val total: Int,
    val unreadTotal: Int
)
