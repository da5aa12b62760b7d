/*
 * Holds one order's details as nullable fields with defaults, and builds a display string that
 * joins a sku content text with the battery health value. The only logic reads batteryHealth, the
 * one mutable field, so setting it before calling the method changes the result.
 */
package com.dh.auction.bean

import app.util2.TextUtil

data class OrderDetailDTO(
    val id: Int? = 0,
    val evaluationLevel: String? = "",
    val skuDesc: String? = "",
    var batteryHealth: String? = null,
    val brand: String? = "",
    val model: String? = "",
    val dealPrice: String? = "0",
    val status: Int? = -1,
    val orderStatus: Int? = -1,
    val lastDeliveryTime: Long? = 0L,
    val receiptTime: Long? = 0L,
    val biddingOrderNo: Long? = 0L,
    val merchandiseId: Long? = 0L,
    val cancelReason: String? = "",
    val biddingNo: Long? = 0L,
    val surplusPrice: String? = "",
    val companyId: String? = "",
    val company: String? = "",
    val serviceFee: String? = "",
    val creator: String? = "",
    val gmtCreated: Long? = 0L,
    val modifier: String? = "",
    val gmtModify: Long? = 0L,
    val merchandiseInfoVersion: Long? = 0L,
    val skuCode: Long? = 0L,
    val outermostGoodsId: String? = "",
    val bidType: Long? = 0L,
    val showCancelPay: Boolean? = false,
    val expressNo: String? = "",
    val afterSaleStatus: Int? = null,
    val afterSaleTime: Long? = 0L,
    val shippedNum: Long? = 0L,
    val afterSaleTimeout: Long?=null,
    val afterSaleTypeList: ArrayList<Int>? = ArrayList(),
    val quantity:Int? =null,
    val categoryId :Int? =null,
    val category : String? =null,
    val brandId : Int? =null,
    val modelId : Int? =null,
    val showEvaluationLevel : Boolean? =null,
    val showFineness :Boolean? =null,
    val fineness :String? =null,
    val finenessCode :Int? =null,
    val tradeServiceFeeSwitch:Boolean? =null,
    val tradeServiceFee:Long? =null,
    val reduceTradeServiceFee:Long? =null,
    val amountPrice: Long? =null,
    val actualGoodsPrice:Long? =null,
    val goodsId:String? =null
) {
    /**
     * 根据传入内容和电池健康信息拼接skuContent
     */
    fun getSkuContentStrWithBatteryHeath(content:String?):String?{
        // Shadows the parameter with a var so the result can be built by reassignment.
        var content = content
        if (!TextUtil.isBlankOrNullString(content)&&!TextUtil.isBlankOrNullString(batteryHealth)){
            // When both values are non-blank per TextUtil.isBlankOrNullString, "128GB" and "90%"
            // yield "128GB | 90%".
            content += " | $batteryHealth"
        }else{
            if (!TextUtil.isBlankOrNullString(batteryHealth)){
                // Blank or null content is replaced by battery health alone; if battery health is
                // blank too, the input comes back unchanged, null included.
                content = batteryHealth
            }
        }
        return content
    }
}
