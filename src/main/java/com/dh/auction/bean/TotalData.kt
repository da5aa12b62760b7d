/*
 * Order totals: the goods price and fees are nullable, amountPrice is required, and the order list
 * is nullable.
 */
package com.dh.auction.bean

import java.util.ArrayList

data class TotalData(
    val amountGoodsPrice: Long?,
    val tradeServiceFee: Long?,
    val payServiceFee: Long?,
    val shippingServiceFee: Long?,
    val amountPrice: Long,
    val biddingOrderList: ArrayList<Order>?
)
