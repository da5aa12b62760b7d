/*
 * Immutable photo record in which all six fields are required and non-null.
 */
package com.dh.auction.bean

data class ToJsPhotoBean(
    val filePath: String,
    val imageID: Long,
    val type: Int,
    val mark: Int,
    val itemIdx: Int,
    val auditResult: Int
)
