package com.dh.auction.bean

/**
 * The answer to the after-sale reason request of one order's goods: the reason groups sit under data.
 */
data class AMSReason(
    val data: ReasonData?
)
