/*
 * Base activity for screens that list uploaded and not-yet-uploaded videos, sharing one
 * confirm-delete popup and the logic behind it. Both delete paths open the same popup and then set
 * a listener for the chosen item: choice 1 deletes, choice 2 only dismisses. Unuploaded records
 * are removed through the shared VideoUploadVM and the list is reloaded. Uploaded records are
 * removed by posting their id to the delete endpoint on the IO dispatcher; the adapter drops the
 * item only when the server answers "0000". Each onResume also compares TimeUtil.now() with
 * TimeUtil.getStartTime() and sends a refresh request when the gap is too large.
 */
package com.dh.auction.ui.activity.video

import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.net.ApiUrls
import app.net.NetworkUtils2
import app.popup.PicturePickPopup
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TimeUtil
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.video.UploadVideo
import com.dh.auction.bean.video.UploadedVideo
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.ui.video.VideoUploadVM
import ui.video.adapter.UploadedVideoAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import kotlin.math.abs

import app.util2.ToastUtils
/**
 * Description: 上传多个视频列表Ac的基础类，包含了通用的方法和字段
 */
abstract class BaseVideoRecordAc : BaseStatusActivity() {

    companion object {
        private const val TAG: String = "BaseVideoRecordAc"

        // 服务器时间和本地时间的最大允许差值
        private const val MAX_TIME_DIFF = 5 * 60 * 1000
    }

    val uploadVM: VideoUploadVM by viewModels()


    /**
     * 上传列表的适配器
     */
    protected val adapter: UploadedVideoAdapter by lazy {
        UploadedVideoAdapter().apply {
            // The status argument is ignored. Position and item go to onDeleteUploadedResult,
            // which only opens the popup when position is -1.
            setOnDeleteClick { position, data, status ->
                onDeleteUploadedResult(position, data)
            }
        }
    }

    /**
     * Choice 1 confirms and choice 2 cancels. Any other value is ignored, and the popup stays open
     * because dismissOnSelect is false.
     */
    private fun onUnUploadedDeleteChoice(
        d: UploadVideo, choice: Int
    ) {
        when (choice) {
            1 -> {// 确认删除
                // The deletion runs in a lifecycle-bound coroutine. The reload and toast happen
                // only when deleteUnUploadVideo returns true, but the popup is dismissed at once
                // without waiting for the result.
                lifecycleScope.launch {
                    if (uploadVM.deleteUnUploadVideo(d)) {
                        // 重新刷新未上传数据
                        uploadVM.loadUnUploadVideos()
                        ToastUtils.showCenterToast("已删除")
                    }
                }
                popup.popDismiss()

                // The report is sent right after the coroutine is launched, so it is logged
                // whether or not the deletion later succeeds.
                with(VideoUploadLog.helper) {
                    val args = describeVideo(d)
                    args.add("上传进度：${d.uploadProgress}")
                    args.add("实际文件大小：${formatSize(d.fileSize)}")
                    reportInfo(
                        TAG,
                        "点击删除未上传的视频记录",
                        args
                    )
                }
            }

            2 -> {// 取消，关闭窗口
                popup.popDismiss()
            }
        }
    }

    /**
     * Built once on first use and shared by both delete paths. Because dismissOnSelect is false,
     * every choice handler must call popDismiss itself.
     */
    protected val popup by lazy {
        PicturePickPopup.create(this).apply {
            setBackgroundColor(R.color.black_halt_transparent_99)
            dismissOnSelect = false
            photoZoomText?.apply {
                text = "确认删除？"
                setTextColor(
                    ContextCompat.getColor(
                        this@BaseVideoRecordAc, R.color.text_color_gray_666666
                    )
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                // The height is changed only when layout params already exist; if they are null,
                // the view keeps its default size.
                layoutParams?.apply {
                    height = DimensionUtils.dpToPxInt(54)
                }
                background = DrawableUtils.leftRoundedSolid(
                    ContextCompat.getColor(
                        this@BaseVideoRecordAc, R.color.white
                    ),
                    16
                )

            }
            cameraText?.apply {
                text = "删除"
                setTextColor(
                    ContextCompat.getColor(
                        this@BaseVideoRecordAc, R.color.orange_FF4C00
                    )
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                layoutParams?.apply {
                    height = DimensionUtils.dpToPxInt(54)
                }
            }
            cancelText?.apply {
                text = "取消"
                setTextColor(
                    ContextCompat.getColor(
                        this@BaseVideoRecordAc, R.color.black_131415
                    )
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                layoutParams?.apply {
                    height = DimensionUtils.dpToPxInt(54)
                    // The bottom margin is cleared only for ConstraintLayout params; other layout
                    // types keep their margin.
                    if (this is ConstraintLayout.LayoutParams) {
                        bottomMargin = 0
                    }
                }
                // Requests a new layout pass so the changed height and margin take effect.
                requestLayout()
            }
            guideLineTwo.visibility = View.VISIBLE
            guideLineOne.visibility = View.VISIBLE
        }
    }

    /**
     * 取得文件的大小
     */
    fun getVideoSize(videoPath: String): Long {
        // For a content URI, the size comes from the descriptor's statSize, which Android reports
        // as -1 when it is unknown. The use block closes the descriptor. For other paths, the size
        // is the file's length. A missing file or an exception gives 0.
        var fileSize: Long = 0
        if (videoPath.startsWith("content:")) {
            try {
                val pfd: ParcelFileDescriptor? = applicationContext.contentResolver
                    .openFileDescriptor(Uri.parse(videoPath), "r")
                fileSize = pfd?.use { it.statSize } ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val file = File(videoPath)
            fileSize = if (file.exists()) file.length() else 0
        }
        return fileSize
    }

    /** 确认了删除对话框选项后，未上传数据的处理 */
    fun onDeleteUnUploadedResult(
        position: Int, data: UploadVideo
    ) {
        // Only position -1 opens the popup. Any other position does nothing.
        if (position == -1) {
            popup.show(window.decorView)
            // The listener is set each time the popup is shown, so a choice acts on the item
            // passed in this call.
            popup.setListener { choice ->
                onUnUploadedDeleteChoice(data, choice)
            }
        }

    }

    /** 确认了删除对话框选项后，已上传数据的处理 */
    private fun onDeleteUploadedResult(position: Int, video: UploadedVideo) {
        if (position == -1) {
            popup.show(window.decorView)
            popup.setListener { choice ->
                onUploadedDeleteChoice(video, choice)
            }
        }
    }

    private fun onUploadedDeleteChoice(
        d: UploadedVideo, choice: Int
    ) {
        when (choice) {
            1 -> {// 确认删除
                deleteUploadedVideo(d)
            }

            2 -> {// 取消，关闭窗口
                popup.popDismiss()
            }
        }
    }

    private fun deleteUploadedVideo(d: UploadedVideo) {
        // Builds a body such as {"ids":[42]} when the video id is 42.
        val ids = JSONArray()
        ids.put(d.id)
        val jo = JSONObject()
        jo.put("ids", ids)

        // The popup closes before the request starts, so a failure is reported only through
        // toasts.
        popup.popDismiss()

        lifecycleScope.launch {
            // The list changes only when deleteVideo confirms success. On failure, the item stays
            // visible.
            if (deleteVideo(jo.toString())) {
                // 删除视频
                adapter.removeVideo(d)
            }
        }
    }

    private fun checkTimeSkew() {

        // Example: if now is 400000 past the start time, or 400000 before it, abs gives 400000,
        // which exceeds 300000, so startTimeUpdate runs.
        val updateTimeBeforeCheck = (TimeUtil.now() - TimeUtil.getStartTime())
        val diffTimeA = abs(updateTimeBeforeCheck)
        LogUtil.debug(
            TAG,
            "updateTimeBeforeCheck = $updateTimeBeforeCheck - $diffTimeA - $MAX_TIME_DIFF"
        )
        if (diffTimeA > MAX_TIME_DIFF) {
            startTimeUpdate()
        }
    }

    /**
     * 判断服务器时间是否校验过，5分钟以内的误差不计，<br>
     * 5分钟以上就进行一次服务器时间更新<br>
     */
    override fun onResume() {
        super.onResume()
        checkTimeSkew()
    }

    /**
     * Returns true only when the response has code "0000". Otherwise it shows the server message,
     * if any, plus a general request error and returns false. A response that is not valid JSON
     * lands in the catch block and also returns false.
     */
    private suspend fun deleteVideo(paramsJson: String): Boolean =
        withContext(Dispatchers.IO) {
            val netRequestToolInstance = NetRequestTool.getNetRequestToolInstance()
            val postRequest = netRequestToolInstance.postRequest(
                TimeUtil.currentTimeString(), "", ApiUrls.videoDeleteIdsUrl, paramsJson
            )

            try {
                val resultJson = JSONObject(postRequest)
                if (resultJson.has("code")) {
                    val code = resultJson.getString("code")
                    if ("0000" == code) {
                        ToastUtils.showCenterToast("删除成功！")
                        return@withContext true
                    }
                }

                if (resultJson.has("message")) {
                    ToastUtils.showCenterToast(
                        resultJson.getString("message")
                    )
                }

                // This is reached for any response without code "0000", including one whose
                // message was already shown.
                NetworkUtils2.showRequestError("", true)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showCenterToast("操作异常:" + e.message)
            }
            return@withContext false
        }

    /**
     * Each call starts a separate coroutine, so repeated resumes while the gap stays too large
     * send repeated requests.
     */
    protected fun startTimeUpdate() {
        lifecycleScope.launch {
            updateTime()
        }
    }

    /**
     * This only sends the request and logs the raw response: the network client (RetrofitInstance)
     * keeps the reply's Date header as the server's time.
     */
    private suspend fun updateTime() {
        withContext(Dispatchers.IO) {
            // The response is only logged here. Nothing in this class reads it or updates TimeUtil
            // directly.
            val updateTimeBeforeCheck = NetRequestTool.getNetRequestToolInstance()
                .postRequestWithToast(
                    TimeUtil.currentTimeString(), "", ApiUrls.profileUrl,
                    "{}", false
                )
            LogUtil.debug(TAG, "updateTimeBeforeCheck = $updateTimeBeforeCheck")
        }
    }

}
