/*
 * Holds one related-keyword search result: a keyword with optional brand, category and product
 * identity, price, detail tags and operations configuration, where every field may be null.
 */
package com.dh.auction.bean.search

import com.dh.auction.bean.ActivityRemind

data class SearchRelativeKeyWord(
    val brandId: Int?,
    val brandName: String?,
    val categoryId: Int?,
    val categoryName: String?,
    val id: String?,
    val keyWord: String?,
    val pageNum: Any?,
    val pageSize: Any?,
    val price: Int?,
    val productId: Int?,
    val productName: String?,
    val searchDetailTagList: List<SearchDetailTagVO>?,
    val operationConfig: ActivityRemind? //运营配置
)
