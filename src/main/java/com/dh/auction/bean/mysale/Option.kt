/*
 * Nullable data for one option: a single picture, example URLs, picture id and URL lists, and a
 * picture count.
 */
package com.dh.auction.bean.mysale

data class Option(
    val id: Int?,
    val name: String?,
    val pictureId: Int?,
    val pictureUrl: String?,
    val merchandiseId: Long?,

    val exampleUrlList: List<String>?,
    val pictureIdList: List<Int>?,
    val pictureUrlList: List<String>?,
    val pictureNum: Int?
)
