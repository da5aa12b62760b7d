/*
 * Holds one device line of an order as a record with read-only properties; every property is
 * nullable and has a default, so an instance can be built from any subset of fields, and the class
 * adds no behaviour of its own.
 */
package com.dh.auction.bean.order

import java.util.ArrayList

/**
 * Most fields default to 0, "" or false, but receiptTime, afterSaleTimeout, tradeServiceFeeSwitch
 * and actualGoodsPrice default to null, so only those four can tell an absent value from a real
 * zero or false. Prices use mixed types: dealPrice and surplusPrice are Strings, while the fee and
 * amount fields are Longs. copy() is shallow, so a copied item shares the same mutable
 * afterSaleTypeList with the original.
 */
data class ExpressResultDeviceItem(
    val afterSaleStatus: Int? = 0,
    val backCommission: Int? = 0,
    val biddingNo: Int? = 0,
    val biddingOrderNo: Long? = 0,
    val canApply: Boolean? = false,
    val canceled: Boolean? = false,
    val company: String? = "",
    val companyId: String? = "",
    val creator: String? = "",
    val dealPrice: String? = "",
    val deliveryTime: Long? = 0,
    val evaluationLevel: String? = "",
    val expressNo: String? = "",
    val gmtCreated: Long? = 0,
    val gmtModify: Long? = 0,
    val id: Int? = 0,
    val imei: String? = "",
    val merchandiseId: Long? = 0,
    val merchandiseInfoVersion: Int? = 0,
    val merchandiseType: Int? = 0,
    val model: String? = "",
    val brand: String? = "",
    val modifier: String? = "",
    val category: String? = "",
    val orderDetailId: Int? = 0,
    val orderMerchandiseStatus: Int? = 0,
    val orderMerchandiseStatusEx: String? = "",
    val orderStatus: Int? = 0,
    val outermostGoodsId: String? = "",
    val quantity: Int? = 0,
    val shouldCommission: Int? = 0,
    val skuCode: Int? = 0,
    val skuDesc: String? = "",
    val status: Int? = 0,
    val subOrderNo: Long? = 0,
    val surplusPrice: String? = "",
    val userId: Int? = 0,
    val cancelReason: String? = "",
    val bidType: Int? = 0,
    val afterSaleTime: Long? = 0,
    val receiptTime: Long? = null,
    val afterSaleTimeout: Long? = null,
    val afterSaleTypeList: ArrayList<Int?>? = arrayListOf(),
    val tradeServiceFeeSwitch: Boolean? = null,
    val tradeServiceFee: Long? = 0,
    val reduceTradeServiceFee: Long? = 0,
    val amountPrice: Long? = 0,
    val actualGoodsPrice: Long? = null,
) {

}
