/*
 * Uploads recorded videos to OSS, then submits the resulting URL through the view model, and
 * reports each state change to one bound client's callback. A client binds, sets the callback on
 * UploadBinder, and calls startOrPauseUpload to toggle a video. VideoUploadManager keys active
 * uploads by UploadVideo in a synchronized map; whether an entry exists decides start or pause,
 * and the map's size caps uploads at five. startUpload reserves a placeholder entry, gets upload
 * params in a coroutine, starts the resumable OSS upload and swaps the real task into the map. The
 * OSS callbacks then either hand the video to submitVideo or drop its entry; onDestroy cancels the
 * OSS tasks and the scope.
 */
package com.dh.auction.ui.video

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.IBinder

import app.net.NetworkUtils2
import app.upload.OssUploader
import app.upload.UploadParamsApi
import app.upload.UploadResultParser
import app.util2.LogUtil
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.video.UploadVideo
import com.dh.auction.ui.activity.video.VideoEvidenceEntranceAct
import com.dh.auction.ui.activity.video.VideoUploadLog
import com.dh.auction.ui.video.glutils.PathUtil

import java.io.File
import java.util.Collections

import app.util2.ToastUtils
/**
 * Clients reach the service through onBind, and all upload work is delegated to the manager held
 * here.
 */
class VideoUploadService : Service() {

    private val binder = UploadBinder()

    /**
     * Uses the Default dispatcher, so the callback, toasts and DAO calls made from coroutines
     * launched here run off the main thread.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Default)

    private val uploadManager = VideoUploadManager(serviceScope)

    override fun onDestroy() {
        // Cancels the manager's OSS tasks, which also ends any waitUntilFinished, then every
        // upload and submit coroutine launched on this scope.
        uploadManager.cancelAll()
        serviceScope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    /**
     * The callback is replaced rather than added to, so only the most recent setter receives
     * updates; passing null stops them.
     */
    inner class UploadBinder : Binder() {
        fun setUploadCallback(call: ((uploadVideo: UploadVideo, status: Int, uploadStatus: UploadStatus) -> Unit)?) {
            uploadManager.uploadCallback = call
        }

        fun startOrPauseUpload(uploadVideo: UploadVideo, isClick: Boolean) {
            uploadManager.startOrPauseUpload(uploadVideo, isClick)
        }
    }

    class VideoUploadManager(val coroutineScope: CoroutineScope) {
        /**
         * The Int is the progress percent (0 to 100) while uploading, the stored uploadProgress on
         * a pause, and -1 for the other outcomes.
         */
        var uploadCallback: ((uploadVideo: UploadVideo, status: Int, uploadStatus: UploadStatus) -> Unit)? =
            null

        /**
         * An entry means the video is uploading, waiting on params or being submitted; this is how
         * startOrPauseUpload tells start from pause. Lookup relies on UploadVideo's equals and
         * hashCode. Single calls are atomic through the wrapper, but iteration and check-then-act
         * sequences must lock the map itself, as cancelAll and the task swap do.
         */
        private val uploadTaskMap: MutableMap<UploadVideo, OSSAsyncTask<ResumableUploadResult>> =
            Collections.synchronizedMap(LinkedHashMap())

        /**
         * OSS tasks run outside the scope, so the service cancels them when it ends.
         */
        fun cancelAll() {
            // Iterating a synchronizedMap view requires holding the map's lock, otherwise a
            // concurrent remove from an OSS callback could break the loop.
            synchronized(uploadTaskMap) {
                uploadTaskMap.values.forEach { it.cancel() }
                uploadTaskMap.clear()
            }
        }

        private val uploadVM = VideoUploadVM()

        /**
         * Persists the video, submits it, and in both outcomes removes the map entry, freeing one
         * of the five slots. On success the local record is deleted; on failure it stays with its
         * videoUrl set, so the next startOrPauseUpload skips OSS and calls this again.
         */
        private fun submitVideo(uploadVideo: UploadVideo) {
            coroutineScope.launch {
                // Updating first stores the videoUrl set in onSuccess, so a failed or cancelled
                // submit does not lose the finished upload.
                uploadVM.uploadVideoDao.update(uploadVideo)
                VideoUploadLog.helper.reportInfo(
                    TAG,
                    "提交视频信息",
                    VideoUploadLog.helper.describeVideo(uploadVideo).apply {
                        // The upload is complete here, so fileSize is logged as both the uploaded
                        // and the actual size.
                        add("上传进度：100")
                        add("当前已上传大小：${VideoUploadLog.helper.formatSize(uploadVideo.fileSize)}")
                        add("实际文件大小：${VideoUploadLog.helper.formatSize(uploadVideo.fileSize)}")
                    }
                )
                if (uploadVM.submitVideo(uploadVideo)) {
                    uploadTaskMap.remove(uploadVideo)
                    ToastUtils.showCenterToast("视频上传成功")
                    uploadVM.uploadVideoDao.delete(uploadVideo)
                    uploadCallback?.invoke(uploadVideo, -1, UploadStatus.UploadSuccess)
                    VideoUploadLog.helper.reportInfo(
                        TAG,
                        "提交视频信息成功",
                        VideoUploadLog.helper.describeVideo(uploadVideo).apply {
                            add("上传进度：100")
                            add("当前已上传大小：${VideoUploadLog.helper.formatSize(uploadVideo.fileSize)}")
                            add("实际文件大小：${VideoUploadLog.helper.formatSize(uploadVideo.fileSize)}")
                        }
                    )

                    // Signals the entrance activity to reload its list.
                    VideoEvidenceEntranceAct.setRefreshRequired(true)
                } else {
                    NetworkUtils2.showRequestError("", false)
                    uploadTaskMap.remove(uploadVideo)
                    uploadCallback?.invoke(uploadVideo, -1, UploadStatus.UploadSummitFailed)
                    VideoUploadLog.helper.reportError(
                        TAG,
                        "提交视频信息失败",
                        VideoUploadLog.helper.describeVideo(uploadVideo).apply {
                            add("上传进度：100")
                            add("当前已上传大小：${VideoUploadLog.helper.formatSize(uploadVideo.fileSize)}")
                            add("实际文件大小：${VideoUploadLog.helper.formatSize(uploadVideo.fileSize)}")
                        }
                    )
                }
            }

        }

        /**
         * Reports the pause with UploadFailed and the stored progress, then cancels whichever task
         * is mapped. If that is still the placeholder, the swap in startUpload finds no entry and
         * cancels the real OSS task.
         */
        private fun pauseUpload(uploadVideo: UploadVideo) {
            ToastUtils.showCenterToast("暂停上传")
            uploadCallback?.invoke(uploadVideo, uploadVideo.uploadProgress, UploadStatus.UploadFailed)
            val remove = uploadTaskMap[uploadVideo]
            remove?.cancel()
            uploadTaskMap.remove(uploadVideo)
        }

        /**
         * Silent variant: no toast or callback, and any exception from cancel is only printed.
         */
        private fun pauseUploadOnly(uploadVideo: UploadVideo) {
            try {
                val remove = uploadTaskMap[uploadVideo]
                remove?.cancel()
                uploadTaskMap.remove(uploadVideo)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Toggles a video. With no entry it starts; with an entry and params whose result_code is
         * "0000" it pauses; with an entry but missing or failed params it cancels that entry and
         * starts over.
         */
        fun startOrPauseUpload(uploadVideo: UploadVideo, isClick: Boolean) {
            val fileSize: Long = getFileSize(uploadVideo.videoPath)
            LogUtil.debug(
                TAG,
                "startOrPauseUpload fileSize = ${uploadVideo.fileSize} - $fileSize"
            )
            // Fills only an unknown size and only with a readable one: stored 0 with a
            // 5,242,880-byte file becomes 5,242,880, while a stored 1,000 is kept.
            if (uploadVideo.fileSize <= 0 && fileSize > 0) {
                uploadVideo.fileSize = fileSize
            }
            if (uploadTaskMap[uploadVideo] == null) {
                startUpload(uploadVideo)
                VideoUploadLog.helper.reportInfo(
                    TAG,
                    if (isClick) "点击开始上传视频" else "拍摄完毕开始上传视频",
                    VideoUploadLog.helper.describeVideo(uploadVideo).apply {
                        add("上传进度：0")
                        add("当前已上传大小：0MB")
                        add("实际文件大小：${VideoUploadLog.helper.formatSize(uploadVideo.fileSize)}")
                    }
                )
            } else {
                if (uploadVideo.uploadParams != null && uploadVideo.uploadParams?.result_code == "0000") {
                    pauseUpload(uploadVideo)
                    VideoUploadLog.helper.reportInfo(
                        TAG,
                        "暂停上传",
                        VideoUploadLog.helper.describeVideo(uploadVideo).apply {
                            add("上传进度：${uploadVideo.uploadProgress}")
                            add("实际文件大小：${VideoUploadLog.helper.formatSize(uploadVideo.fileSize)}")
                        }
                    )
                } else {
                    pauseUploadOnly(uploadVideo)
                    startUpload(uploadVideo)
                    VideoUploadLog.helper.reportInfo(
                        TAG,
                        "获取上传参数失败重新开始上传视频",
                        VideoUploadLog.helper.describeVideo(uploadVideo).apply {
                            add("上传进度：0")
                            add("当前已上传大小：0MB")
                            add("实际文件大小：${VideoUploadLog.helper.formatSize(uploadVideo.fileSize)}")
                        }
                    )
                }
            }
        }

        private fun startUpload(uploadVideo: UploadVideo) {
            // Placeholders and videos still being submitted count too. With five entries a sixth
            // request shows a toast, logs a warning and returns without adding an entry or calling
            // the callback.
            if (uploadTaskMap.size >= 5) {
                ToastUtils.showCenterToast("最多同时上传5个视频")
                VideoUploadLog.helper.reportWarning(
                    TAG,
                    "上传数量达到上限",
                    VideoUploadLog.helper.describeVideo(uploadVideo).apply {
                        add("上传进度：${uploadVideo.uploadProgress}")
                        add("实际文件大小：${VideoUploadLog.helper.formatSize(uploadVideo.fileSize)}")
                    })
                return
            }
            LogUtil.debug(TAG, "startUpload: $uploadVideo")
            // Reserving the slot before launching the coroutine means a quick second tap already
            // sees an entry and takes the pause path; cancelling this placeholder marks the upload
            // as abandoned for the swap below.
            val task = OSSAsyncTask<ResumableUploadResult>()
            uploadTaskMap[uploadVideo] = task
            // A stored URL means the file was uploaded before, so only the submit is retried; the
            // placeholder stays until submitVideo removes it.
            if (uploadVideo.videoUrl.isNotEmpty()) {
                submitVideo(uploadVideo)
                return
            }
            coroutineScope.launch {
                uploadCallback?.invoke(uploadVideo, 0, UploadStatus.Uploading)
                // Stored params are reused unless the credential has expired or their result_code
                // is not "0000"; a null result from the fetch is fetched once more.
                var uploadParams = uploadVideo.uploadParams
                if (uploadParams != null) {
                    if (UploadParamsApi.helper.isCredentialExpired(uploadParams) ||
                        uploadParams.result_code != "0000"
                    ) {
                        uploadParams = UploadParamsApi.helper.fetchUploadParams(5)
                    }

                    if (uploadParams == null) {
                        uploadParams = UploadParamsApi.helper.fetchUploadParams(5)
                    }
                } else {
                    uploadParams = UploadParamsApi.helper.fetchUploadParams(5)
                }
                // The safe call makes a null params object fail here too. The failed params are
                // saved, so the next start sees a non-"0000" code and fetches again.
                if (uploadParams?.result_code != "0000") {
                    NetworkUtils2.showRequestError(uploadParams?.result_code ?: "", false)
                    uploadVideo.uploadParams = uploadParams
                    uploadVM.uploadVideoDao.update(uploadVideo)

                    uploadCallback?.invoke(uploadVideo, -1, UploadStatus.UploadParamsFailed)
                    VideoUploadLog.helper.reportInfo(
                        TAG,
                        "获取上传地址失败",
                        VideoUploadLog.helper.describeVideo(uploadVideo).apply {
                            add("上传进度：${uploadVideo.uploadProgress}")
                            add("实际文件大小：${VideoUploadLog.helper.formatSize(uploadVideo.fileSize)}")
                        }
                    )
                    // Removing the entry frees the slot, so the next tap takes the start path.
                    uploadTaskMap.remove(uploadVideo)
                    return@launch
                } else {
                    VideoUploadLog.helper.reportInfo(
                        TAG,
                        "开始上传视频",
                        VideoUploadLog.helper.describeVideo(uploadVideo).apply {
                            add("上传进度：${uploadVideo.uploadProgress}")
                            add("实际文件大小：${VideoUploadLog.helper.formatSize(uploadVideo.fileSize)}")
                        }
                    )
                    ToastUtils.showCenterToast("开始上传")
                }
                val videoUri: Uri = PathUtil.getUriByPath(uploadVideo.videoPath)
                // Progress and completion arrive through the callbacks below, on threads chosen by
                // the OSS SDK.
                val uploadTask = OssUploader.helper.asyncUpload(
                    videoUri,
                    "video/mp4",
                    uploadParams,
                    object : OSSProgressCallback<ResumableUploadRequest?> {
                        override fun onProgress(
                            request: ResumableUploadRequest?,
                            currentSize: Long,
                            totalSize: Long
                        ) {
                            LogUtil.debug(
                                TAG,
                                "onProgress: $uploadVideo , currentSize: $currentSize, totalSize: $totalSize"
                            )
                            // Multiplying before dividing keeps precision in Long math: 3,000,000
                            // of 12,000,000 gives 300,000,000 / 12,000,000 = 25, whereas dividing
                            // first would give 0.
                            val progress = (100 * currentSize / totalSize).toInt()

                            VideoUploadLog.helper.reportInfo(
                                TAG,
                                "上传视频进度",
                                VideoUploadLog.helper.describeVideo(uploadVideo).apply {
                                    add("上传进度：$progress")
                                    add("当前已上传大小：${VideoUploadLog.helper.formatSize(currentSize)}")
                                    add("实际文件大小：${VideoUploadLog.helper.formatSize(totalSize)}")
                                }
                            )
                            // After a pause or failure the entry is gone, so late progress is
                            // logged but not forwarded, and the client keeps showing the paused
                            // state.
                            if (uploadTaskMap[uploadVideo] == null) {
                                return
                            }
                            uploadCallback?.invoke(uploadVideo, progress, UploadStatus.Uploading)
                        }

                    },
                    object :
                        OSSCompletedCallback<ResumableUploadRequest?, ResumableUploadResult?> {
                        override fun onSuccess(
                            request: ResumableUploadRequest?,
                            result: ResumableUploadResult?
                        ) {
                            // The entry stays while submitting; submitVideo removes it in
                            // either branch.
                            val resultItem = UploadResultParser.helper.parseResult(result)
                            // A result with no URL cannot be submitted, so it is handled as a
                            // failed upload.
                            uploadVideo.videoUrl = resultItem.url ?: ""
                            if (uploadVideo.videoUrl.isEmpty()) {
                                uploadTaskMap.remove(uploadVideo)
                                uploadCallback?.invoke(uploadVideo, -1, UploadStatus.UploadFailed)
                                return
                            }
                            LogUtil.debug(TAG, "upload success: $uploadVideo")
                            VideoUploadLog.helper.reportInfo(
                                TAG,
                                "上传视频完毕",
                                VideoUploadLog.helper.describeVideo(uploadVideo).apply {
                                    add("上传进度：100")
                                    add("当前已上传大小：${VideoUploadLog.helper.formatSize(uploadVideo.fileSize)}")
                                    add("实际文件大小：${VideoUploadLog.helper.formatSize(uploadVideo.fileSize)}")
                                }
                            )

                            submitVideo(uploadVideo)
                        }

                        override fun onFailure(
                            request: ResumableUploadRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            clientException?.printStackTrace()
                            LogUtil.debug(
                                TAG,
                                StringBuilder().append("upload failed:\n").append(
                                    clientException?.message
                                ).append(
                                    '\n'
                                ).append(serviceException?.message).toString()
                            )
                            LogUtil.debug(
                                TAG,
                                "uploadVideo.uploadProgress = ${uploadVideo.uploadProgress}"
                            )
                            VideoUploadLog.helper.reportError(
                                TAG,
                                "上传视频失败",
                                VideoUploadLog.helper.describeVideo(uploadVideo).apply {
                                    add("上传进度：${uploadVideo.uploadProgress}")
                                    add("实际文件大小：${VideoUploadLog.helper.formatSize(uploadVideo.fileSize)}")
                                    add("异常信息：${clientException?.message} -> ${serviceException?.message}")
                                    add("请求异常requestId ：${serviceException?.requestId}")
                                }
                            )
                            // Frees the slot so a later tap restarts the upload from startUpload.
                            uploadTaskMap.remove(uploadVideo)
                            uploadCallback?.invoke(uploadVideo, -1, UploadStatus.UploadFailed)
                            LogUtil.debug(
                                TAG,
                                "uploadVideo.uploadProgress = F ${uploadVideo.uploadProgress}"
                            )
                            // The toast shows both exception messages, the request id and the
                            // params' fileId.
                            ToastUtils.showCenterToast(
                                "上传异常: ${clientException?.message} -> ${serviceException?.message}" +
                                        " \n-> ${serviceException?.requestId}" +
                                        " \n ->${uploadVideo.uploadParams?.fileId}",
                            )
                        }

                    }
                )
                // Replaces the placeholder, so pauseUpload cancels the real OSS task. If the
                // placeholder is already gone (paused or finished), the task is cancelled instead.
                synchronized(uploadTaskMap) {
                    val current = uploadTaskMap[uploadVideo]
                    if (current === task) {
                        uploadTaskMap[uploadVideo] = uploadTask
                    } else if (current == null) {
                        uploadTask.cancel()
                    }
                }
                // Saving the params after the upload starts lets a restart reuse them while the
                // credential is still valid.
                uploadVideo.uploadParams = uploadParams
                uploadVM.uploadVideoDao.update(uploadVideo)
                // Blocks this coroutine's Default thread until OSS finishes or the task is
                // cancelled, so each active upload ties up one such thread.
                uploadTask.waitUntilFinished()
            }
        }

        /**
         * Returns the size in bytes, from the descriptor's statSize for content: URIs or the file
         * length for plain paths, and 0 when the file is missing or opening fails.
         */
        private fun getFileSize(path: String): Long {
            var fileSize: Long = 0
            if (path.startsWith("content:")) {
                try {
                    val pfd = BaseApplication.getAppContext()?.contentResolver?.openFileDescriptor(
                        Uri.parse(path),
                        "r"
                    )
                    if (pfd != null) {
                        // statSize can be negative when the size is unknown; the fileSize > 0
                        // check in startOrPauseUpload keeps such a value out of uploadVideo.
                        fileSize = pfd.statSize
                    }
                    pfd?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val file = File(path)
                if (file.exists()) {
                    fileSize = file.length()
                }
            }
            return fileSize
        }

    }

    companion object {
        private const val TAG = "VideoUploadService"
    }

    /**
     * Passed as the third callback argument alongside the progress or -1 value.
     */
    enum class UploadStatus {
        Uploading,
        Paused,
        UploadFailed,
        UploadParamsFailed,
        UploadSuccess,
        UploadSummitFailed
    }

}
