package com.dh.auction.bean.video

import java.io.Serializable

/**
 * Holds one goods record whose properties are all nullable, so any value may be absent. Equality,
 * hashCode and copy use every property, including the mutable sealBagCode, dealPrice and
 * onTagTime, so changing them after construction changes equality. Java serialization also writes
 * onTagTime, so its list must be a serializable implementation.
 */
data class GoodsDataBean(
    val bargaining: Int?,
    val bargainingLock: Int?,
    val bidType: String?,
    val brand: String?,
    val category: String?,
    val categoryId: Int?,
    val company: String?,
    val companyId: String?,
    val detectionSource: Int?,
    val evaluationId: Int?,
    val evaluationLevel: String?,
    val gmtCreated: Long?,
    val gmtModify: Long?,
    val id: Int?,
    val imei: String?,
    val joinBiddingTime: Double?,
    val merchandiseId: String?,
    val merchandiseSource: Int?,
    val model: String?,
    val oncePrice: Long?,
    val oncePriceUpdate: Int?,
    val orderNum: String?,
    val remark: String?,
    val reservePrice: Long?,
    val reservePriceUpdate: Int?,
    val resetUnsoldCount: Int?,
    val returnTime: Long?,
    val skuDesc: String?,
    val status: Int?,
    val totalJoinBiddingTime: Double?,
    val transactionPrice: Long?,
    val unsoldBack: Int?,
    val unsoldCount: Int?,
    var sealBagCode:String?,
    var dealPrice: Long?,
    var onTagTime: MutableList<Long>?,
) : Serializable
