/*
 * Pairs a nullable integer model id with a nullable name, with no other fields.
 */
package com.dh.auction.bean

data class M(
    val modelId: Int?,
    val name: String?
)
