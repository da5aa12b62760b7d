/*
 * Pairs a nullable category id with its name; either may be absent.
 */
package com.dh.auction.bean

data class C(
    val categoryId: Int?,
    val name: String?
)
