package com.dh.auction.bean.search

/**
 * 搜索页标签与分类
 */
data class SearchTypeData(
        val type: Int?,
        val virtualCategoryList: List<VirtualCategory>?
)
