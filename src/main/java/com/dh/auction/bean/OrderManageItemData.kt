/*
 * Holds the data for one order in an order-management list item: amounts and counts, status,
 * courier details with line items, delivery address, deadline and fee values, tag flags and pay
 * flow, each as a nullable value.
 */
package com.dh.auction.bean

import com.dh.auction.bean.order.OrderInfo

/**
 * No constructor argument has a default, so every one must be given. Being a data class, its
 * equals, hashCode and copy cover all of them, including the mutable address fields and
 * isCheckedSelect. Changing those fields changes equality and the hash of an instance already
 * stored in a hash-based collection.
 */
data class OrderManageItemData(
    val id: Int?,
    val bidType: Int?,
    val payExpireTime: Long?,
    val orderCreateDate: Long?,
    val orderMechandiseTotalNum: Int?,
    val orderMechandiseCancelNum: Int?,
    val orderAmout: String?,
    val status: Int?,
    // 快递信息
    val expressNo: String?,
    val expressType: Int?,
    val expressTotalNum: Int?,
    val lastExpressRecordDate : Long?,
    val orderDetailList: List<OrderDetailDTO>?,
    val expressPicture: String?,
    val expressStatus: Int?,
    val expressRemark: String?,

    // address
    val orderNo: Long?,
    var addrId: Long?,
    var recipient: String?,
    var phone: String?,
    var customerCounty: String?,
    var customerAddress: String?,
    // 拍单
    val biddingNo: Long?,


    // 超时发货
    val lastDeliveryTime: Long?,
    val afterSaleTime: Long?,
    val cancelReason: String?,

    val needAmount: Long?,
    val isEnough: Int?,

    val isShowMargin: Int?,
    val specialMarginGearNoLimit: Boolean?,
    val isTags: Int?,
    val showEvaluationLevel: Boolean?,
    val showFineness: Boolean?,
    val fineness: String?,

    val finenessCode:Int?,
    val isTagsV2: Int?,// 是否使用新版等级标签
    val tradeServiceFeeSwitch:Boolean?,
    val shippingServiceFee:Long?,
    val amountPrice: Long?,


    // 落地页商品标签
    val landingPageConfigId: Int?,
    val activityLandingName: String?,
    val payFlow: OrderInfo.PayFlow?,
    //是否展示可以合并的勾选标志
    val canMergePaySelect: Boolean?,

    var isCheckedSelect:Boolean?
)
