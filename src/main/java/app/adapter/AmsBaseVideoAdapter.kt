/*
 * Provides the shared RecyclerView plumbing for screens that list uploaded videos with an add
 * tile, plus the per-file upload state behind each video. onCreateViewHolder inflates either the
 * add tile or a video cell, and subclasses supply the items, the count and the binding. Each
 * LocalUploadData tracks one resumable OSS upload. Its progress and completion callbacks hop onto
 * the main thread, update progress, url and uploadSuccess, and notify progressListener with a
 * code. They also report to VideoUploadLog whenever the shared afterSaleInformation is set. The
 * finished flag, set by cancelling, success or failure, turns every later callback into a no-op.
 */
package app.adapter

import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.bumptech.glide.Glide
import com.dh.auction.R
import com.dh.auction.bean.FileUploadParams
import com.dh.auction.bean.ams.AfterSaleInformationDTOList
import com.dh.auction.ui.activity.video.VideoUploadLog
import app.binding.MediaAddBinding
import app.binding.VideoItemBinding
import app.upload.UploadResultParser
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class AmsBaseVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * Kept in the companion, so one value is shared by every adapter instance and every
         * LocalUploadData. When it is non-null, each progress, success and failure event is
         * reported with its sale-order description. When it is null, nothing is reported.
         */
        var afterSaleInformation: AfterSaleInformationDTOList? = null

        /**
         * The label text and margin changes run once, when the holder is created, not on every
         * bind.
         */
        class MediaAddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val binding = MediaAddBinding.bind(itemView).apply {
                idMediaCountText.text = "上传视频"
                idMediaCountMaxText.text = "(最多9个)"
                mediaAddContainer.setPadding(0, 0, 0, 0)
                val params = idMasMediaAddLayout.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = DimenUtils.dpToPx(10f).toInt()
                // rightParams is the same LayoutParams object as params, so the top and right 10dp
                // margins both land on one instance.
                val rightParams = idMasMediaAddLayout.layoutParams as ConstraintLayout.LayoutParams
                rightParams.rightMargin = DimenUtils.dpToPx(10f).toInt()
            }
        }

        class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Every new cell starts with the default preview image, a visible play icon and a
             * gradient badge behind the duration. Binding code can replace these per item.
             */
            val binding = VideoItemBinding.bind(itemView).apply {
                progressView.setOutColor(
                    ContextCompat.getColor(
                        progressView.context,
                        R.color.black_halt_transparent_99
                    )
                )
                progressView.setInnerColor(ContextCompat.getColor(progressView.context, R.color.white))
                Glide.with(videoPlayImage.context).load(R.mipmap.video_default_icon)
                    .into(videoPreImage)
                videoPlayImage.visibility = View.VISIBLE
                // Four semi-transparent black stops and one transparent stop run from bottom to
                // top, so the badge fades out upward.
                videoTimeLayout.background = DrawableUtils.gradientCorners(
                    intArrayOf(
                        ContextCompat.getColor(videoTimeLayout.context, R.color.black_halt_transparent),
                        ContextCompat.getColor(videoTimeLayout.context, R.color.black_halt_transparent),
                        ContextCompat.getColor(videoTimeLayout.context, R.color.black_halt_transparent),
                        ContextCompat.getColor(videoTimeLayout.context, R.color.black_halt_transparent),
                        ContextCompat.getColor(videoTimeLayout.context, R.color.transparent)
                    ), 8, GradientDrawable.Orientation.BOTTOM_TOP, 1
                )

            }
        }

        /**
         * Holds the state of one local video's upload. The request is given progressCallBack and
         * resultCallBack, and whoever starts it stores the task in uploadTask so it can be
         * cancelled. Readers learn about changes through progressListener.
         */
        class LocalUploadData {
            /**
             * Becomes true on cancel, success or failure. Each callback checks it first, so events
             * that arrive afterwards change nothing.
             */
            var finished = false
            /**
             * Percentage from 0 to 100, updated only by onUploadProgress.
             */
            var progress = 0
            var url = ""
            var fileUri: Uri? = null
            var localPath = ""
            var uploadParams: FileUploadParams? = null
            var uploadSuccess = false
            /**
             * Handle used by cancelUpload. While it is null, cancelling only sets finished.
             */
            var uploadTask: OSSAsyncTask<ResumableUploadResult>? = null
            /**
             * Called on the main thread with 1 for a progress step, 2 for completion and 3 for
             * failure.
             */
            var progressListener: ((type:Int) -> Unit)? = null

            val progressCallBack =
                OSSProgressCallback<ResumableUploadRequest> { request, currentSize, totalSize ->
                    onUploadProgress(request, currentSize, totalSize)
                }

            /**
             * finished is set before the task is cancelled, so callbacks already queued on the
             * main thread are dropped. Any exception thrown by cancel is printed and swallowed.
             */
            fun cancelUpload() {
                finished = true
                try {
                    uploadTask?.cancel()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            private fun onUploadProgress(request: ResumableUploadRequest, currentSize: Long, totalSize: Long) {
                // OSS delivers callbacks on its own threads, so the fields and the listener are
                // touched only inside this main-thread coroutine.
                CoroutineScope(Dispatchers.Main).launch {
                    LogUtil.debug("AmsVideoAdapter", "currentSize = $currentSize + totalSize = $totalSize")
                    if (finished) {
                        return@launch
                    }
                    // The Long product is formed before dividing, so precision is kept. For
                    // example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                    progress = (currentSize * 100 / totalSize).toInt()
                    if(currentSize == totalSize){
                        progress = 100
                    }
                    LogUtil.debug("AmsVideoAdapter","progress = $progress")
                    progressListener?.invoke(1)
                    afterSaleInformation?.let { it ->
                        val params = VideoUploadLog.describeSaleOrder(it, uploadParams)
                        params.add("上传进度：$progress")
                        VideoUploadLog.reportInfo("AmsVideoAdapter", "本地视频上传进度", params)
                    }


                }
            }

            val resultCallBack = object :
                OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
                override fun onSuccess(request: ResumableUploadRequest, result: ResumableUploadResult) {

                    CoroutineScope(Dispatchers.Main).launch {
                        LogUtil.debug("AmsVideoAdapter", "onSuccess")
                        if (finished) {
                            return@launch
                        }
                        // The upload counts as successful only when the parsed result_code is
                        // "0000" and the url is not blank. Otherwise url is reset to empty, even
                        // though OSS reported completion.
                        val result1 = UploadResultParser.helper.parseResult(result)
                        if ("0000" == result1.result_code && !TextUtil.isBlankOrNullString(result1.url)) {
                            uploadSuccess = true
                            url = result1.url
                        } else {
                            uploadSuccess = false
                            url = ""
                        }
                        LogUtil.debug("AmsVideoAdapter", "onSuccess = $url + ${result1.result_code}")

                        // By the time the listener receives 2, url and uploadSuccess already hold
                        // their final values.
                        finished = true
                        progressListener?.invoke(2)
                        afterSaleInformation?.let { it ->
                            val params = VideoUploadLog.describeSaleOrder(it, uploadParams)
                            params.add("上传进度：$progress")
                            VideoUploadLog.reportInfo("AmsVideoAdapter", "本地视频上传成功", params)
                        }

                    }
                }

                override fun onFailure(
                    request: ResumableUploadRequest,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    CoroutineScope(Dispatchers.Main).launch {
                        LogUtil.debug(
                            "AmsVideoAdapter",
                            "onFailure = ${clientException?.message} = ${serviceException?.message}"
                        )
                        if (finished) {
                            return@launch
                        }
                        // On failure, a centred toast shows both exception messages, the request
                        // id and the file id. The error report adds the progress reached when the
                        // upload failed.
                        uploadSuccess = false
                        finished = true
                        progressListener?.invoke(3)
                        ToastUtils.showCenterToast(
                            "上传异常: ${clientException?.message} -> ${serviceException?.message} \n" +
                                    "-> ${serviceException?.requestId} \n" +
                                    " ->${uploadParams?.fileId}"
                        )

                        afterSaleInformation?.let {
                            val params = VideoUploadLog.describeSaleOrder(it, uploadParams)
                            params.add("上传进度：$progress")
                            params.add(
                                "异常信息：${clientException?.message} -> ${serviceException?.message}"
                            )
                            params.add(
                                "请求异常requestId ：${serviceException?.requestId}"
                            )
                            VideoUploadLog.reportError("AmsVideoAdapter", "本地视频上传异常", params)
                        }

                    }
                }
            }
        }


    }

    /**
     * A viewType of 1 builds the add tile, and any other value builds a video cell. Inflating with
     * attachToRoot false leaves attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            MediaAddViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_ams_media_add, parent, false)
            )
        } else {
            VideoViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_ams_video, parent, false)
            )
        }
    }



}
