package com.dh.auction.bean.mysale

/**
 *
 *售后操作记录
 *
 */
data class AfterSaleOperationRecordDTO(
    val afterSaleInformationDTO: Any?,
    val allDetectionFlag: Any?,
    val biddingNo: Any?,
    val companyId: Any?,
    val creatorType: Int?,
    val detector: Any?,
    val forceRefundType: Any?,
    val gmtCreated: Long?,
    val gmtModify: Long?,
    val id: Int?,
    val itemList: Any?,
    val modifier: Any?,
    val mountSubAccount: Any?,
    val operationType: Any?,
    val operator: String?,
    val pendingReturnGoodsDTO: Any?,
    val platform: Any?,
    val platformId: Any?,
    val realSaleCategory: Any?,
    val record: String?,
    val remark: String?,
    val result: String?,
    val returnMoney: Any?,
    val saleMerchandiseId: String?,
    val saleOrderNo: String?,
    val userId: Any?,
    val userMargin: Any?,
    val userName: Any?,
    val userPhone: Any?,
)
