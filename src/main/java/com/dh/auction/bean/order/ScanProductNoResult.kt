/*
 * Pairs one nullable BiddingOrderDTO with a nullable list of device items.
 */
package com.dh.auction.bean.order

data class ScanProductNoResult(
    val biddingOrderDTO: BiddingOrderDTO?,
    val orderDetailDTOS : List<ExpressResultDeviceItem>?
)
