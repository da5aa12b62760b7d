/*
 * Holds one page of after-sale orders: the item list, paging fields (nextPage, preNo, total,
 * unreadTotal) and a result code. Each Item describes one order and can build a display string
 * from the trouble tags in its reason list.
 */
package com.dh.auction.bean.mysale

data class AfterSaleOrderListInfo(
    var items: List<Item>?,
    val nextPage: Boolean?,
    val preNo: Int?,
    val total: Int?,
    val unreadTotal: Int?,
    var result_code: String? =""
) {
    data class Item(
        val afterSaleCount: Int?,//子订单售后次数
        val afterSaleType: Int?,// 售后类型
        val allDetectionFlag: Int?,//全检标识
        val bidder: Int?,//竞得人用户ID
        val checkoutTime: Long?,//收银时间
        val creator: String?,//创建人
        val gmtCreated: Long?,// 创建时间
        val gmtModify: Long?,// 修改时间
        val id: Int?,//主键ID
        val imei: String?,//机器唯一ID
        val modifier: String?,// 修改人
        val oldMerchandiseId: String?,//原竞拍商品ID
        val orderNo: String?,// 原竞拍订单号
        val platformReview: Int?,//平台审核状态
        val returnMoney: Int?,// 应退金额
        val saleBidType: Int?,//  竞拍类型
        val saleBiddingNo: Int?,//子订单次数
        val saleBiddingOrderNo: String?,//子订单号
        val sellerDeal: Int?,//  卖家处理
        val sellerDealStatus: Int?,// 卖家处理状态
        val sellerOrderNo: String?,//  卖家子订单号
        val sellerPushTime: Long?,// 卖家推送时间
        val status: Int?,//状态
        val sealBagCode: String?,// 密封袋码
        val saleCategory: String?,// 品线
        val model: String?,// 机型
        val skuDesc: String?,// 竞拍商品描述
        val evaluationLevel: String?,// 评估分级
        val transactionPrice: String?,// 成交价格
        val fineness: String?,// 成色
        val processMethod: Int?,// 处理方式
        val scmOutChannel: Int?,//  渠道类型
        val scmOutReview: Int?,//平台审核状态
        val sellerConfirmDeadline: Long?,// 拍品等待时间
        val scmOutAfterSaleInformationList: ArrayList<AMSReason>?,
        val reasonFlag: Int?,//      是否填写原因
    ){
        /**
         * Walks every entry in scmOutAfterSaleInformationList in order and joins all trouble tags
         * with "、". For example, tag lists [a, b] and [c] give "a、b、c". The result is an empty
         * string when the list is null or empty, or when no entry has tags.
         */
        fun getAmsReason(): String {
            var amsReason = ""
            scmOutAfterSaleInformationList?.let {
                for (scmOutAfterSaleInformation in it) {
                    // Entries whose reason or troubleTagList is null are skipped without adding
                    // anything.
                    scmOutAfterSaleInformation.scmOutAfterSaleOrderReason?.troubleTagList?.let {
                        for (troubleTag in it) {
                            // A separator goes in only when text is already present, so the result
                            // never starts with "、".
                            if (amsReason.isNotEmpty()) {
                                amsReason += "、"
                            }
                            amsReason += troubleTag
                        }
                    }
                }
            }
            return amsReason
        }
    }
}
