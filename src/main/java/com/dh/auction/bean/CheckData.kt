package com.dh.auction.bean

/**
 * 检测结果
 */
data class CheckData (
    val amountOfValid: Int?,
    val amountOfResidue: Int?,
)
