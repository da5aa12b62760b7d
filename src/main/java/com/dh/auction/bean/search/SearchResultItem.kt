package com.dh.auction.bean.search

/**
 * 搜索结果项
 */
data class SearchResultItem(
        val activitiesMerchandiseCount: Int?,//活动商品数量
        val biddingStatus: Int?,
        val entranceList: List<Entrance>?,
        val id: Int?,
        val name: String?,
        val specialAreaImageUrl: String?,
        val specialAreaTitle: String?,
        val type: Int?//专场类型
)
