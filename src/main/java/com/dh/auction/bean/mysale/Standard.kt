/*
 * Plain holder pairing a nullable code and name with a nullable picture id and picture URL.
 */
package com.dh.auction.bean.mysale

data class Standard(
    val code: Int?,
    val name: String?,
    val pictureId: Int?,
    val pictureUrl: String?

)
