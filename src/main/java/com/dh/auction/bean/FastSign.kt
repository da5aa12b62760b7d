package com.dh.auction.bean

//快速筛选图标
data class FastSign(
    val id: Int?,
    val name: String?,
    val icon: Long?,
    val landingPageId: Int?,
    val iconUrl: String?,
    val categoryList: List<CategoryInfo>?,
    val brandList: List<BrandBean>?,
    val modelList: List<ModelItem>?
)
