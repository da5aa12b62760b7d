package com.dh.auction.bean

//图片审核的返回数据
data class FileAuditBean(
    val code: Int?,
    val dataId: String?,
    val result: Boolean?,
    val sceneResult: String?
) {

}
