/*
 * Pairs a tag name with an integer tag type, both nullable.
 */
package com.dh.auction.bean.search

data class SearchDetailTagVO(
    val tagName: String?,
    val tagType: Int?
)
