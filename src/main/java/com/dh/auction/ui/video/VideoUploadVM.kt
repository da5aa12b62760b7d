/*
 * Backs the video screens with two sources: a local table of not-yet-uploaded videos, read through
 * uploadVideoDao for the current user, and a paged server list of uploaded videos. Local reads run
 * on the IO dispatcher, and the results are published on the main thread through unUploadVideos.
 * Server replies go through parseDataStr, are decrypted with the shared key and are parsed by
 * Gson. Page 1 replaces uploadedVideoListData, and later pages are appended to it. submitVideo and
 * getVideoCode use the same request, parse and decrypt sequence.
 */
package com.dh.auction.ui.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.ApiUrls
import app.util2.AesCipherUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.video.UploadVideo
import com.dh.auction.bean.video.UploadedVideoListBean
import com.dh.auction.database.VideoEvidenceDB
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.fixedprice.parseDataStr
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import upload.VideoDao

class VideoUploadVM : ViewModel() {
    /**
     * Obtained from the application context rather than a screen, so the ViewModel keeps no
     * Activity reference. It is public, so callers can also write rows directly.
     */
    val uploadVideoDao: VideoDao =
        VideoEvidenceDB.get(BaseApplication.getBaseApplicationContext()).uploadVideoDao

    private val gson = Gson()

    private val _unUploadVideos = MutableLiveData<List<UploadVideo>>()
    val unUploadVideos: LiveData<List<UploadVideo>> get() = _unUploadVideos

    private val _uploadedVideoListData = MutableLiveData<UploadedVideoListBean>()
    val uploadedVideoListData: LiveData<UploadedVideoListBean> get() = _uploadedVideoListData


    /**
     * Returns only the videos still inside the age limit. A row with no timestamp is first stamped
     * with the current time and saved, so it is kept and starts aging from now. Expired rows are
     * deleted later in viewModelScope, so the table can briefly still hold rows missing from the
     * returned list. With no logged-in user the list is returned unchanged.
     */
    private fun dealWithVideoTime(list : List<UploadVideo>): List<UploadVideo> {
        BaseApplication.getCurrentUser() ?: return list
        val newList = ArrayList<UploadVideo>()
        val deleteList = ArrayList<UploadVideo>()
        val now = TimeUtil.now()
        list.forEach {
            LogUtil.debug(TAG, "it.timeMillis = ${it.timeMillis} - $now")
            if (it.timeMillis <= 0L) {
                it.timeMillis = now
                uploadVideoDao.update(it)
            }
            // Videos older than 60 days are removed
            if (now - it.timeMillis >= 1000L * 60 * 60 * 24 * 60) {
                deleteList.add(it)
            }else{
                newList.add(it)
            }
        }
        viewModelScope.launch {
            deleteList.forEach {
                deleteUnUploadVideo(it)
            }
        }
        return newList
    }

    /**
     * Runs the same query as loadUnUploadVideos but returns the list instead of publishing it.
     * With no user, the id falls back to 0.
     */
    private suspend fun getVideoDataList(merchandiseId: String? = null) : List<UploadVideo> {
        return withContext(Dispatchers.IO) {
            val user = BaseApplication.getCurrentUser()
            val list = uploadVideoDao.queryVideos(user?.id ?: 0L, merchandiseId)
            return@withContext list
        }
    }

    /**
     * Always yields true once the DAO call returns. A failing delete surfaces as an exception, not
     * as false.
     */
    suspend fun deleteUnUploadVideo(video : UploadVideo) : Boolean {
        return withContext(Dispatchers.IO) {
            uploadVideoDao.delete(video)
            return@withContext true
        }
    }

    fun loadUnUploadVideos(merchandiseId: String? = null) {
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) {
                val user = BaseApplication.getCurrentUser()
                uploadVideoDao.queryVideos(user?.id ?: 0L, merchandiseId)
            }
            // Assigned through value rather than postValue because, after withContext returns,
            // this line is back on the main dispatcher of viewModelScope.
            _unUploadVideos.value = list
        }
    }

    /**
     * Writes the current time only into rows whose timeMillis is zero or negative. Rows that
     * already carry a time are left as they are.
     */
    fun supplementVideoTimeMillis(merchandiseId: String? = null) {
        viewModelScope.launch {
            val list = getVideoDataList(merchandiseId)
            val now = TimeUtil.now()
            list.forEach {
                LogUtil.debug(TAG, "it.timeMillis = ${it.timeMillis}")
                if (it.timeMillis <= 0L) {
                    it.timeMillis = now
                    uploadVideoDao.update(it)
                }
            }
        }
    }


    suspend fun getUploadedVideos(pageNum: Int, merchandiseId: String? = null): UploadedVideoListBean? {
        return withContext(Dispatchers.IO) {
            val timestamp = TimeUtil.currentTimeString()
            // For pageNum 2 and merchandiseId M1, the query becomes
            // ?pageSize=30&pageNum=2&merchandiseId=M1. When merchandiseId is null, the parameter
            // is omitted.
            val merchandiseIdParam = if (merchandiseId == null) "" else "&merchandiseId=$merchandiseId"
            val pathParams = "?pageSize=30&pageNum=$pageNum$merchandiseIdParam"
            val jsonResult = NetRequestTool.getNetRequestToolInstance().getRequest(timestamp, "", ApiUrls.videoPageListUrl + pathParams)
            val data = parseDataStr(jsonResult)
            LogUtil.debug(TAG, "getUploadedVideos = $data")
            // A blank or null data field yields null rather than an empty bean.
            if (!TextUtil.isBlankOrNullString(data)) {
                val decryptData = AesCipherUtils.decryptAes(data, DATA_ENCRYPT_KEY)
                LogUtil.debug(TAG, "getUploadedVideos = $decryptData")
                return@withContext gson.fromJson(decryptData, UploadedVideoListBean::class.java)
            }
            null
        }
    }

    fun loadUploadedVideos(pageNum: Int, merchandiseId: String? = null, loadingFinish : (() -> Unit)? = null ) {
        viewModelScope.launch {
            val bean = withContext(Dispatchers.IO) {
                getUploadedVideos(pageNum, merchandiseId)
            }
            // Page 1 replaces the whole value, even with null, so a failed refresh clears the
            // list. The callback runs before any append, whether or not the page brought items.
            if (pageNum == 1) {
                _uploadedVideoListData.value = bean
                loadingFinish?.invoke()
            } else{
                loadingFinish?.invoke()
                if (bean == null) return@launch
                if (bean.items == null) return@launch
                // New items are added in place to the current bean's list when that list is a
                // MutableList. The same object is then reassigned so observers are notified. If
                // there is no current bean, the fetched page becomes the value.
                _uploadedVideoListData.value =
                    _uploadedVideoListData.value?.apply {
                        (this.items as? MutableList<com.dh.auction.bean.video.UploadedVideo>)?.addAll(bean.items)
                    } ?: bean
            }
        }
    }

    /**
     * Reports true only when the decrypted reply is exactly the text true. A blank reply gives
     * false.
     */
    suspend fun submitVideo(video: UploadVideo): Boolean {
        return withContext(Dispatchers.IO) {
            val timestamp = TimeUtil.currentTimeString()
            val jsonParam = gson.toJson(mapOf(
                "expressNo" to video.expressNo,
                "fileId" to video.uploadParams?.fileId,
                "type" to video.videoType + 1,
                "videoCode" to video.videoCode,
                "point" to video.points,
                "duration" to video.videoDuration,
                "imeis" to video.imeis,
                "merchandiseIds" to video.merchandiseIds
            ))
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, "", ApiUrls.videoSubmitUrl, jsonParam)
            LogUtil.debug(TAG, "submit result: $result")
            val data = parseDataStr(result)
            if (!TextUtil.isBlankOrNullString(data)) {
                return@withContext "true" == AesCipherUtils.decryptAes(data, DATA_ENCRYPT_KEY)
            }
            false
        }
    }

    /**
     * Returns the decrypted code, or null when the reply has no data field.
     */
    suspend fun getVideoCode() : String? {
        return withContext(Dispatchers.IO) {
            val timestamp = TimeUtil.currentTimeString()
            val result = NetRequestTool.getNetRequestToolInstance().getRequest(timestamp, "", ApiUrls.videoCodeUrl)
            val data = parseDataStr(result)
            LogUtil.debug(TAG, "getVideoCode result: $data")
            if (!TextUtil.isBlankOrNullString(data)) {
                return@withContext AesCipherUtils.decryptAes(data, DATA_ENCRYPT_KEY)
            }
            null
        }
    }

    companion object {
        private const val TAG = "VideoUploadVM"
        // the key with which the after-sale and AMS screens decrypt the same video replies
        private const val DATA_ENCRYPT_KEY = "AES_KEY_16_BYTES"
    }
}
