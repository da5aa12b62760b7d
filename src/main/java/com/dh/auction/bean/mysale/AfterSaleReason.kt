package com.dh.auction.bean.mysale

/**
 * 售后原因
 */
data class AfterSaleReason(
    val troubleTagList: ArrayList<String>?
)
