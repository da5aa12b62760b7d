package com.dh.auction.bean.search

/**
 * 搜索界面的品牌 系列
 */
data class Serial(
        val seriesName: String?,
        val seriesId: Long?,
        val rank: Int?,
        var modelList: MutableList<Model>? = mutableListOf()
)
