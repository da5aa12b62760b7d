/*
 * Tracks one resumable upload of a local file. The two callbacks are handed to the upload request,
 * and each posts its work to the main thread. There each updates the shared fields and calls
 * refreshCallBack with 1 for progress, 2 for success or 3 for failure. The isFinish flag gates
 * every callback: once a result or release() sets it, later events are dropped.
 */
package com.dh.auction.bean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.upload.UploadResultParser
import app.util2.LogUtil
import app.util2.TextUtil

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult

class PhotoForUpload {

    val TAG = "PhotoForUpload"

    var localPath: String = ""

    var uploadParams: FileUploadParams? = null


    var status: Int? = null
    var type: Int? = null
    var code: String? = null
    var imageId: String? = null

    var uploadUrl: String = ""
    var isSuccess = false
    var isFinish = false

    /**
     * Nothing in this class assigns it; release() cancels it when present.
     */
    var task: OSSAsyncTask<ResumableUploadResult>? = null

    /**
     * Receives the event code: 1 means progress changed, 2 means success was handled, 3 means
     * failure was handled.
     */
    var refreshCallBack: ((type: Int) -> Unit)? = null

    var progress: Int = 0


    /**
     * Progress is an integer percentage from integer division. For example, currentSize 512 of
     * totalSize 2048 gives 51200 / 2048 = 25, and equal sizes force exactly 100.
     */
    val progressCallBack = OSSProgressCallback<ResumableUploadRequest> { request, currentSize, totalSize ->
        CoroutineScope(Dispatchers.Main).launch {
            LogUtil.debug(TAG, "currentSize = $currentSize + totalSize = $totalSize")
            // Events that arrive after a result or release() must not overwrite the final state.
            if (isFinish) {
                return@launch
            }
            progress = (currentSize * 100 / totalSize).toInt()
            if (currentSize == totalSize) {
                progress = 100
            }
            LogUtil.debug(TAG, "progress = $progress")
            refreshCallBack?.invoke(1)

        }
    }

    val resultCallBack = object :
        OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
        override fun onSuccess(
            request: ResumableUploadRequest?,
            result: ResumableUploadResult?
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                LogUtil.debug(TAG, "onSuccess")
                if (isFinish) {
                    return@launch
                }
                val aliResult = UploadResultParser.helper.parseResult(result)
                // The upload counts as successful only if the result code is "0000" and the url is
                // not blank. Otherwise uploadUrl is reset to empty.
                uploadUrl = if ("0000" == aliResult.result_code && !TextUtil.isBlankOrNullString(aliResult.url)) {
                    isSuccess = true
                    aliResult.url
                } else {
                    isSuccess = false
                    ""
                }
                LogUtil.debug(TAG, "onSuccess = $uploadUrl + ${aliResult.result_code}")
                // The flag is set before notifying, so the listener sees the final state and late
                // progress events are ignored.
                isFinish = true
                // imageId is taken from the parsed result on both branches, even when the upload
                // failed.
                imageId = aliResult.id.toString()
                refreshCallBack?.invoke(2)
            }
        }

        override fun onFailure(
            request: ResumableUploadRequest?,
            clientException: ClientException?,
            serviceException: ServiceException?
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                LogUtil.debug(TAG, "onFailure = ${clientException?.message} = ${serviceException?.message}")
                if (isFinish) {
                    return@launch
                }
                // No url or id is recorded here; a failure leaves uploadUrl and imageId unchanged.
                isSuccess = false
                isFinish = true
                refreshCallBack?.invoke(3)
            }

        }

    }


    /**
     * The flag is marked first, so callbacks still in flight do nothing. An exception thrown by
     * cancel is printed, not rethrown.
     */
    fun release() {
        isFinish = true
        try {
            task?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
