/*
 * Holds one bidding order's fields as an immutable value with no logic of its own; as a data class
 * it gets field-based equals, hashCode, toString and copy.
 */
package com.dh.auction.bean.order

/**
 * Every property is nullable and has a default, so any subset may be given. Omitted numbers become
 * 0 and omitted strings become empty, except receiptTime and amountPrice, which default to null.
 * Only for those two can an absent value be told apart from zero.
 */
data class BiddingOrderDTO(
    val afterSaleTime: Long? = 0,
    val bidNo: Long? = 0,
    val bidPrice: String? = "",
    val bidType: Int? = 0,
    val bidder: Int? = 0,
    val biddingNo: Int? = 0,
    val creator: String? = "",
    val customerAddress: String? = "",
    val customerCounty: String? = "",
    val deliveryTime: Long? = 0,
    val expressNo: String? = "",
    val gmtCreated: Long? = 0,
    val gmtDeal: Long? = 0,
    val gmtModify: Long? = 0,
    val gmtPay: Long? = 0,
    val gmtPayTimeout: Long? = 0,
    val id: Int? = 0,
    val identification: Int? = 0,
    val initiateSettlement: Int? = 0,
    val lastDeliveryTime: Long? = 0,
    val listNum: String? = "",
    val modifier: String? = "",
    val orderNo: Long? = 0,
    val phone: String? = "",
    val receiptTime: Long? = null,
    val rechargeId: String? = "",
    val recipient: String? = "",
    val status: Int? = 0,
    val subOrderNum: Int? = 0,
    val submitNum: Int? = 0,
    val transactionId: String? = "",
    val version: Int? = 0,
    val amountPrice: Long? = null,
)
