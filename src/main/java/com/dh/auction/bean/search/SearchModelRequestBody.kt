package com.dh.auction.bean.search

import com.google.gson.annotations.Expose

/**
 * 搜索型号请求实体
 */
data class SearchModelRequestBody(
    /**
     * 选中的型号id
     */
    @Expose
    val productIdList: MutableSet<Int>? = mutableSetOf(),
    /**
     * 移除的型号id
     */
    @Expose
    val removerProductIdList: MutableSet<Int>? = mutableSetOf(),
    /**
     * 是否全选机型
     */
    @Expose
    var productSelectAll: Boolean = false,
    /**
     * 品类id
     */
    @Expose
    var categoryId: Int = -1,
    /**
     * 品牌id
     */
    @Expose
    var brandId: Int = -1,
    /**
     * 品牌名称
     */
    var brandName: String = "",
    /**
     * 型号名称
     */
    val productNameMap: MutableMap<Int, String> = mutableMapOf(),
    /**
     * 移除的型号名称
     */
    val removerProductNameMap: MutableMap<Int, String> = mutableMapOf(),
    /**
     * 已选型号总数
     */
    var selectedModelsNum: Long = 0L
)
