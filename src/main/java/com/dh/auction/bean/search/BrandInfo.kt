/*
 * Groups a nullable brand list with a nullable integer type.
 */
package com.dh.auction.bean.search

data class BrandInfo(
    val brandList: List<Brand>?,
    val type: Int?,
)
