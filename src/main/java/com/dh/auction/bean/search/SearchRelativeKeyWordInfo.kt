/*
 * Wraps a page of related-keyword results with nullable total page and size counts.
 */
package com.dh.auction.bean.search

data class SearchRelativeKeyWordInfo(
    val items: List<SearchRelativeKeyWord>?,
    val totalPage: Int?,
    val totalSize: Int?
)
