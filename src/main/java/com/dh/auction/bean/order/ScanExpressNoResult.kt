/*
 * Groups order lists with a shipped count; only pageNum is mutable and defaults to 1.
 */
package com.dh.auction.bean.order

data class ScanExpressNoResult(
    val biddingOrderDTOList: List<BiddingOrderDTO>?,
    val orderDetailDTOS: OrderDetailDTOS?,
    val shippedNum : Long?,
    var pageNum : Long? = 1
)
