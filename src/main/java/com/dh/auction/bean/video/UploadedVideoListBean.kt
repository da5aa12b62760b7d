/*
 * One page of UploadedVideo items, with nullable paging flags and counts.
 */
package com.dh.auction.bean.video

data class UploadedVideoListBean(
    val items: List<UploadedVideo>?,
    val nextPage: Boolean?,
    val preNo: Int?,
    val total: Int?,
    val unreadTotal: Int?
)
