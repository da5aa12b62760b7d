/*
 * Holds one page of order-management list results; all fields have defaults, -1 for the numbers,
 * so it builds with no arguments, and only pageNum can be reassigned.
 */
package com.dh.auction.bean.total

import com.dh.auction.bean.OrderManageItemData

data class OrderManageItemListBean (
        val items: List<OrderManageItemData>? = emptyList(), //查询列表 OrderManageItemData 数据模型
        val nextPage: Boolean = false,//是否有下一页
        val preNo: Int = -1,
        val total: Int = -1, //查询列表总数
        val unreadTotal: Int = -1,
        var pageNum: Int = -1
)
