package com.dh.auction.ui.activity.video

import android.util.Log
import com.dh.auction.bean.FileUploadParams
import com.dh.auction.bean.ams.AfterSaleInformationDTOList
import com.dh.auction.bean.video.UploadVideo
import java.util.Locale

/**
 * Trouble log of the video evidence, after-sale upload, network error and device check flows.
 * Each report is one record: level, title, tag and the caller's "name：value" lines.
 * The remote log store that these records were meant for is not part of the tree; records are
 * written to the device log (android.util.Log), which is always on, unlike LogUtil.debug.
 */
class VideoUploadLog private constructor() {

    companion object {
        private const val LOG_TAG = "VideoUploadLog"

        @JvmField
        val helper = VideoUploadLog()

        /** The after-sale order lines and, when given, the upload target of the file. */
        @JvmStatic
        fun describeSaleOrder(info: AfterSaleInformationDTOList, params: FileUploadParams?): ArrayList<String> {
            val list = ArrayList<String>()
            list.add("售后单号：${info.afterSaleOrderNo ?: ""}")
            list.add("销售单号：${info.saleOrderNo ?: ""}")
            list.add("物品编号：${info.merchandiseId ?: ""}")
            list.add("竞拍单号：${info.biddingOrderNo ?: ""}")
            if (params != null) {
                list.add("上传参数：${params.result_code}")
                list.add("文件路径：${params.path ?: ""}")
                list.add("文件名称：${params.filename ?: ""}")
                list.add("文件ID：${params.fileId ?: ""}")
            }
            return list
        }

        @JvmStatic
        fun buildLogList(info: AfterSaleInformationDTOList, params: FileUploadParams?): ArrayList<String> =
            describeSaleOrder(info, params)

        fun reportInfo(tag: String, title: String, lines: List<String>?) = helper.reportInfo(tag, title, lines)

        fun reportError(tag: String, title: String, lines: List<String>?) = helper.reportError(tag, title, lines)

        fun report(tag: String, title: String, lines: List<String>?) = helper.reportError(tag, title, lines)
    }

    fun reportInfo(tag: String, title: String, lines: List<String>?) {
        write(Log.INFO, tag, title, lines)
    }

    fun reportWarning(tag: String, title: String, lines: List<String>?) {
        write(Log.WARN, tag, title, lines)
    }

    fun reportError(tag: String, title: String, lines: List<String>?) {
        write(Log.ERROR, tag, title, lines)
    }

    fun log(tag: String, title: String, lines: List<String>?) {
        write(Log.INFO, tag, title, lines)
    }

    fun upload(tag: String, title: String, lines: List<String>?) {
        write(Log.INFO, tag, title, lines)
    }

    /** The lines that identify a recorded video and its upload. */
    fun describeVideo(video: UploadVideo): ArrayList<String> {
        val list = ArrayList<String>()
        list.add("视频编码：${video.videoCode}")
        list.add("物品条码：${video.merchandiseIds.joinToString("、")}")
        list.add("IMEI：${video.imeis.joinToString("、")}")
        list.add("物流单号：${video.expressNo}")
        list.add("视频类型：${video.videoType}")
        list.add("视频时长：${video.videoDuration}")
        list.add("视频路径：${video.videoPath}")
        list.add("视频地址：${video.videoUrl}")
        list.add("录制方式：${video.recordingMethod}")
        list.add("录制视角：${video.recordingPort}")
        return list
    }

    /** A byte count as B, KB, MB or GB with two decimals. */
    fun formatSize(size: Long): String {
        val kb = 1024.0
        val mb = kb * 1024
        val gb = mb * 1024
        return when {
            size >= gb -> String.format(Locale.US, "%.2fGB", size / gb)
            size >= mb -> String.format(Locale.US, "%.2fMB", size / mb)
            size >= kb -> String.format(Locale.US, "%.2fKB", size / kb)
            else -> "${size}B"
        }
    }

    private fun write(priority: Int, tag: String, title: String, lines: List<String>?) {
        val record = StringBuilder()
        record.append(title).append(" | ").append(tag)
        lines?.forEach { record.append("\n").append(it) }
        Log.println(priority, LOG_TAG, record.toString())
    }
}
