/*
 * Brand entry with nullable fields; selection state starts at count 0, not all selected.
 */
package com.dh.auction.bean.search

data class Brand(
    val brand: String?,
    val brandId: Int?,
    val modelList: List<Model>?,
    val seriesList: List<Serial>?,
    val priority: Int?,
    val modelNum: Long?,
    var curSelectedNum: Long = 0,
    var isSelectedAll: Boolean = false
)
