/*
 * Holds the photo and video lists of an after-sale appeal and uploads each item to OSS on the IO
 * dispatcher. Each UploadPath keys two synchronized maps: one for its cached upload params and the
 * OSS client tied to them, and one for its running task. deleteUploadTask and onCleared use these
 * maps to cancel work and release the client. Upload callbacks switch to the main thread to update
 * the item's isFailed and uploadPath fields, then post the item type to uploadResult.
 */
package com.dh.auction.ui.personalcenter.mysale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.dh.auction.bean.FileUploadParams
import com.dh.auction.bean.ams.UploadPath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.upload.OssUploader
import app.upload.UploadParamsApi
import app.upload.UploadResultParser
import app.util2.TimeUtil
import java.util.Collections

class AfterSaleAppealVM : ViewModel() {
    /**
     * Running uploads by item; its monitor also guards the paired check-and-update of both maps in
     * deleteUploadTask and uploadSingleFile.
     */
    private val uploadTaskMap: MutableMap<UploadPath, OSSAsyncTask<ResumableUploadResult>> =
        Collections.synchronizedMap(mutableMapOf())
    /**
     * Params are kept after a failure so a retry reuses them, and dropped with their client on
     * success or delete.
     */
    private val uploadParamsMap: MutableMap<UploadPath, FileUploadParams> =
        Collections.synchronizedMap(mutableMapOf())
    /**
     * Emits the type of the last item whose upload ended, whether it succeeded or failed.
     */
    private val _uploadResult = MutableLiveData<Int>()
    val uploadResult: LiveData<Int> get() = _uploadResult

    val photoList: MutableList<UploadPath> = mutableListOf()
    val videoList: MutableList<UploadPath> = mutableListOf()

    /**
     * Returns the item's cached params, fetching new ones when none exist or they are stale.
     */
    private fun getCacheUploadParams(uploadPath: UploadPath): FileUploadParams {
        var params = uploadParamsMap[uploadPath]
        // Stale means getStartTime() minus createTime exceeds 3,000,000; e.g. with createTime
        // 1,000,000 a refetch happens once getStartTime() passes 4,000,000.
        if (null == params || TimeUtil.getStartTime() - params.createTime > 3000L * 1000) {
            // The outgoing params' client is released before the replacement is stored.
            params?.let { OssUploader.helper.removeClient(it) }
            params = UploadParamsApi.helper.fetchUploadParams(5)
            uploadParamsMap[uploadPath] = params
        }
        return params
    }

    fun deleteUploadTask(uploadPath: UploadPath?) {
        uploadPath ?: return
        // Locked so a task registration in uploadSingleFile cannot land between removing the task
        // and removing the params.
        synchronized(uploadTaskMap) {
            uploadTaskMap.remove(uploadPath)?.let { it.cancel() }
            OssUploader.helper.removeClient(uploadParamsMap.remove(uploadPath))
        }
    }

    /**
     * Cancels every listed item's upload and releases its client before the base class clears the
     * view model.
     */
    public override fun onCleared() {
        for (item in photoList) {
            deleteUploadTask(item)
        }
        for (item in videoList) {
            deleteUploadTask(item)
        }
        super.onCleared()
    }


    fun uploadSingleFile(uploadPath: UploadPath, type: Int) {
        // Clears a previous failure mark before a retry starts.
        uploadPath.isFailed = false
        viewModelScope.launch(Dispatchers.IO) {
            val uploadParams = getCacheUploadParams(uploadPath)
            // Only 0 maps to JPEG; any other type is uploaded as MP4, unlike addUploadBean, which
            // handles only 0 and 1.
            val mimeType: String = if (type == 0) {
                "image/jpeg"
            } else {
                "video/mp4"
            }
            val task = OssUploader
                .helper.asyncUpload(uploadPath.localUri, mimeType, uploadParams,
                    object : OSSProgressCallback<ResumableUploadRequest> {
                        override fun onProgress(
                            request: ResumableUploadRequest?,
                            currentSize: Long,
                            totalSize: Long
                        ) {
                        }
                    },
                    object : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
                        override fun onFailure(
                            request: ResumableUploadRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            // OSS calls back off the main thread, so state changes run in a
                            // main-dispatcher child of this upload's coroutine, which lets
                            // LiveData.value be set directly.
                            launch(Dispatchers.Main) {
                                uploadPath.isFailed = true
                                // Params stay cached, so a retry reuses them unless they have gone
                                // stale.
                                uploadTaskMap.remove(uploadPath)
                                _uploadResult.value = type
                            }
                        }

                        override fun onSuccess(
                            request: ResumableUploadRequest?,
                            result: ResumableUploadResult?
                        ) {
                            launch(Dispatchers.Main) {
                                // The parsed URL is what AppealSubmitAction joins into the
                                // submitted appeal.
                                uploadPath.uploadPath =
                                    UploadResultParser.helper.parseResult(result).url
                                uploadPath.isFailed = false
                                uploadTaskMap.remove(uploadPath)
                                OssUploader
                                    .helper.removeClient(uploadParamsMap.remove(uploadPath))
                                _uploadResult.value = type
                            }
                        }
                    })
            // Registered so deleteUploadTask and onCleared can cancel it; cancelled at once when the
            // item was deleted while the upload was being started.
            synchronized(uploadTaskMap) {
                if (uploadParamsMap[uploadPath] === uploadParams) {
                    uploadTaskMap[uploadPath] = task
                } else {
                    task.cancel()
                }
            }
            // Blocks this IO coroutine until the task ends, keeping it alive as the parent of the
            // callback coroutines.
            task.waitUntilFinished()
        }
    }
}
