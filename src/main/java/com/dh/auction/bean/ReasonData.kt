package com.dh.auction.bean

import java.util.ArrayList

/**
 * Describe：驳回理由配置
 */
data class ReasonData(
        //商品id
        val merchandiseId: String?,
        //订单号
        val biddingOrderNo: String?,
        //品类id
        val categoryId: Int?,
        //检测来源
        val detectionSource: Int?,
        //问题标签分组列表
        var firstCategoryList: ArrayList<ReasonFirstCategory>?
)
