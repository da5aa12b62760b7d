package com.dh.auction.bean.search

/**
 * 搜索页 虚拟标签
 */
data class VirtualCategory(
        val categoryList: List<Category>?,
        val id: Int?,
        val index: Int?,
        val name: String?
)
