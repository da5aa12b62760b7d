/*
 * Pairs a nullable brand id with a nullable name.
 */
package com.dh.auction.bean

data class B (
    val brandId: Int?,
    val name: String?

)
