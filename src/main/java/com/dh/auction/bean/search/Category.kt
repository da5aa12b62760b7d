/*
 * Holds a category name, id and priority, each of them nullable.
 */
package com.dh.auction.bean.search

data class Category(
    val category: String?,
    val categoryId: Int?,
    val priority: Int?
)
