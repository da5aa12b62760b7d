/*
 * Serializable record of a recorded video, its linked merchandise, IMEIs and points, plus mutable
 * upload state (flag, progress, size); equality is defined only against an UploadedVideo with the
 * same id.
 */
package com.dh.auction.bean.video

import com.dh.auction.bean.FileUploadParams
import java.io.Serializable

/**
 * 视频对象
 */
data class UploadVideo(
    var videoType: Int,
    var videoDuration: Long,
    var accountId: Long,
    var videoCode: String,
    var videoPath: String,
    var videoUrl: String,
    var merchandiseIds: List<String>,
    var points: List<VideoPoints>,
    var imeis: List<String>,
    var expressNo: String,
    var uploadParams: FileUploadParams?
) : Serializable {
    var id: Long = 0
    var timeMillis: Long = 0

    var recordingMethod: String = ""
    var recordingPort: String = ""

    //上传状态
    var isUploading: Boolean = false
    var fileSize: Long = 0

    //上传进度
    var uploadProgress: Int = 0

    //完成方式
    var completionMethod :String = ""

    // 与已上传视频按 id 比较
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        // Only UploadedVideo can match: id 5 equals an UploadedVideo whose id is 5, while a null
        // id there or another UploadVideo with id 5 gives false.
        return if (other is UploadedVideo)
            other.id == id
        else
            false
    }

    override fun hashCode(): Int {
        // Hashes id alone, so changing id after insertion into a hash-based collection makes the
        // entry unfindable.
        return id.hashCode()
    }
}
