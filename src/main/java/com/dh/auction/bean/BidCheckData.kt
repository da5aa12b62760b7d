/*
 * Holds the pre-bid check response as a list of per-item results, looked up by list position. Both
 * lookups first require the inherited isSuccess, then a position inside the list, and otherwise
 * fall back to an empty string or false. ResultData treats a null flag as false and turns fen
 * amounts into whole yuan by Long division, which drops the remainder.
 */
package com.dh.auction.bean

import java.util.ArrayList

/**
 * 跟进前校验数据
 */
class BidCheckData : BaseBean() {
    /**
     * Stays null when the response carries no list, which the lookups treat like an out-of-range
     * position.
     */
    val data: ArrayList<ResultData>? = null

    /**
     * 获取应补差价
     */
    fun getDifferencePriceShow(index: Int): String {
        // A failed response gives an empty string even when data was filled in.
        if (!isSuccess) {
            return ""
        }
        data?.let {
            // Only positions below the list size are read; a null list or a larger position falls
            // through to the empty string.
            if (it.size > index) {
                return it[index].getDifferencePriceShow()
            }
        }
        return ""
    }

    /**
     * 当前跟进 是否显示提示弹框
     */
    fun isShowTipPop(index: Int): Boolean {
        if (!isSuccess) {
            return false
        }
        data?.let {
            if (it.size > index) {
                return it[index].isShowTipPop
            }
        }
        return false
    }

    /**
     * Amounts are in fen, so a difference of 12345 shows as "123" and the 45 fen are lost. A null
     * amount shows as an empty string. The tip pop needs both flags to be true.
     */
    data class ResultData(
        /**
         * 竞拍编号
         */
        val biddingNo: Long? = null,

        /**
         * 跟进价格(分)
         */
        val bidPrice: Long? = null,

        /**
         * 竞拍商品详情id
         */
        val bidMerchandiseDetailId: Long? = null,

        /**
         * 拍品ID
         */
        val goodsId: String? = null,

        /**
         * skuCode
         */
        val skuCode: Long? = null,

        /**
         * 入口Id
         */
        val entranceId: Long? = null,

        /**
         * 是否显示出价提醒差价(直接拥槽)
         */
        val showBidPriceRemind: Boolean? = null,

        /**
         * 是否是高价提醒(拥槽)
         */
        val bidPriceHighRemind: Boolean? = null,

        /**
         * 出价提醒融槽差价 当前是否显示出价提醒判断通过再根据该字段显示信息(分)
         */
        val bidPriceRemindDifference: Long? = null
    ) {
        /**
         * @return 应补差价 元
         */
        fun getDifferencePriceShow() = bidPriceRemindDifference?.let { (it / 100).toString() } ?: ""

        /**
         * @return 跟进价格 元
         */
        fun getPriceShow() = bidPrice?.let { (it / 100).toString() } ?: ""

        /**
         * @return 是否是高价提醒(拥槽)
         */
        private val isBidPriceHighRemind: Boolean
            get() = bidPriceHighRemind == true

        /**
         * @return 是否显示出价提醒差价(直接拥槽)
         */
        private val isShowBidPriceRemind: Boolean
            get() = showBidPriceRemind == true

        /**
         * 是否显示拥槽提示弹框：
         * 通过 显示出价提醒差价情况 和 是否是高价提醒来判断
         */
        val isShowTipPop: Boolean
            get() = isShowBidPriceRemind && isBidPriceHighRemind
    }
}
