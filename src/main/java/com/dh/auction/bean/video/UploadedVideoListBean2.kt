/*
 * Same page shape for UploadedVideo2; result_code is excluded from equality and copy.
 */
package com.dh.auction.bean.video

data class UploadedVideoListBean2(
    val items: List<UploadedVideo2>?,
    val nextPage: Boolean?,
    val preNo: Int?,
    val total: Int?,
    val unreadTotal: Int?
){
    var result_code=""
}
