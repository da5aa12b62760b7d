/*
 * Holds ids and a bidding order number; timeStamp can be reassigned after construction.
 */
package com.dh.auction.bean.params

data class DeviceReceiveParams(
    val ids: List<Int>,
    val biddingOrderNo: Long,
    var timeStamp: String,
)
