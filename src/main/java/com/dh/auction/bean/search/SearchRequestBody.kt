package com.dh.auction.bean.search

/**
 * 搜索请求实体
 */
data class SearchRequestBody(
    /**
     * 质检等级是否全选
     */
    var levelSelectAll: Boolean = false,
    /**
     * 质检等级
     */
    val evaluationLevelList: List<String>? = mutableListOf(),
    /**
     * 型号列表
     */
    val appHomeModelSearchDTOS: MutableList<SearchModelRequestBody>? = mutableListOf(),
    /**
     * 成色
     */
    val finenessCodeList: MutableList<Int>? = mutableListOf<Int>(),
    /**
     * 版本号
     */
    var version: Int
)
