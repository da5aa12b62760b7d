package com.dh.auction.bean.video

/**
 * 上传返回视频参数
 * @property id 视频实体ID
 * @property gmtCreated 视频实体创建时间
 * @property gmtModify 视频实体最近修改时间
 * @property type 视频分类
 * @property videoCode 视频对应上传码
 * @property fileUrl 视频对应文件链接
 * @property expired 当前视频链接是否过期
 * @property videoSize 视频文件大小（V1）
 * @property videoSizeV2 视频文件大小（V2）
 * @property duration 视频时长
 */
data class UploadedVideo(
    val duration: Long?,
    val expireTime: Long?,
    val expired: Boolean?,
    val expressNo: String?,
    val fileId: Long?,
    val fileUrl: String?,
    val gmtCreated: Long?,
    val gmtModify: Long?,
    val id: Long?,
    val point: List<VideoPoints>?,
    val type: Int?,
    val userId: Int?,
    val videoSize: Long?,
    val videoSizeV2: Long?,
    val videoCode: String?,
    val pictureUrl: String
)
