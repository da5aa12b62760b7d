/*
 * Hosts the cloud video evidence picker for after-sale detail screens. Subclasses pass their popup
 * binding to initBinding, which sets up a three-column grid backed by a CloudVideoAdapter. Each
 * onResume refetches the first page of up to nine uploaded videos for merchandiseId, keeps those
 * of type 3 or 4 and shows them pre-checked, so coming back from the evidence upload screen
 * refreshes the list. Subclasses then read the selection through hasSelectedVideos and
 * getSelectedVideosJson.
 */
package com.dh.auction.ui.personalcenter.mysale

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.CloudVideoAdapter
import app.binding.AppealPopupBinding
import app.net.ApiUrls
import app.util2.AesCipherUtils
import app.util2.ClickFilter
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.video.UploadedVideo2
import com.dh.auction.bean.video.UploadedVideoListBean2
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.fixedprice.parseDataStr
import com.dh.auction.ui.activity.video.VideoEvidenceEntranceAct
import com.dh.auction.ui.activity.video.VideoPlayerAct
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

abstract class AfterSaleDetailBaseAct : BaseStatusActivity() {

    companion object

    private var appealBinding: AppealPopupBinding? = null

    /**
     * Null until initBinding runs. The loads and selection queries below reach it through safe
     * calls, so before then they do nothing or report an empty selection.
     */
    var adapter: CloudVideoAdapter? = null
        private set

    var merchandiseId: String = ""

    var isSelectionEnabled: Boolean = false

    fun initBinding(binding: AppealPopupBinding?) {
        this.appealBinding = binding
        binding?.apply {
            cloudVideoTitle.text = "云视频证据"
            cloudVideoTip.text = "(推荐使用)"
            cloudVideoRecycler.layoutManager = GridLayoutManager(this@AfterSaleDetailBaseAct, 3)
            adapter = CloudVideoAdapter()
            cloudVideoRecycler.adapter = adapter
            // action 0: add a new video, action 1: play the clicked video
            adapter?.setListener { action, _, video ->
                when (action) {
                    0 -> startEvidenceEntrance()
                    // A click on a video that has no fileUrl is ignored.
                    1 -> video?.fileUrl?.let { showVideo(it) }
                }
            }
        }
    }


    fun hasSelectedVideos(): Boolean {
        return adapter?.hasCheckedVideo() ?: false
    }


    fun getSelectedVideosJson(): JSONArray {
        return adapter?.getCheckedIdsJson() ?: JSONArray()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so videos added in VideoEvidenceEntranceAct
        // appear after returning. While merchandiseId is still empty, the request is sent without
        // that filter.
        loadUploadedVideos(merchandiseId)
    }

    private fun showVideo(videoUrl: String) {
        // Playback starts only when ClickFilter allows the click and the URL is not blank.
        if (ClickFilter.isClickAllowed()) {
            if (!TextUtil.isBlankOrNullString(videoUrl)) {
                VideoPlayerAct.start(this, videoUrl, true)
            }
        }
    }

    private suspend fun fetchUploadedVideoList(merchandiseId: String): UploadedVideoListBean2 {
        // Returned unchanged when the response carries no data, so callers get an empty item list
        // instead of an exception.
        var result = UploadedVideoListBean2(ArrayList(), false, 0, 0, 0)
        withContext(Dispatchers.IO) {
            val timeStamp = TimeUtil.currentTimeString()
            val params = buildString {
                // Only page 1 with a page size of nine is requested, and no later pages are ever
                // fetched.
                append("?pageSize=9&pageNum=1")
                if (!TextUtil.isBlankOrNullString(merchandiseId)) {
                    append("&merchandiseId=").append(merchandiseId)
                }
            }
            val url = ApiUrls.videoPageListUrl + params
            val json = NetRequestTool.getNetRequestToolInstance().getRequest(timeStamp, "", url)
            val dataStr = parseDataStr(json)
            if (!TextUtil.isBlankOrNullString(dataStr)) {
                // The data field is AES-decrypted before Gson maps it. result_code is then set to
                // mark the bean as a successful load.
                result = Gson().fromJson(AesCipherUtils.decryptAes(dataStr, "AES_KEY_16_BYTES"), UploadedVideoListBean2::class.java)
                result.result_code = "0000"
            }
        }
        return result
    }

    private fun startEvidenceEntrance() {
        startActivity(Intent(this, VideoEvidenceEntranceAct::class.java))
    }

    fun loadUploadedVideos(merchandiseId: String) {
        lifecycleScope.launch {
            val videos =
                fetchUploadedVideoList(merchandiseId)
            val list = ArrayList<UploadedVideo2>()
            // Videos of any other type are dropped. Kept ones are checked before being handed to
            // the adapter, so they count as selected by default.
            videos.items?.forEach { video ->
                if (video.type == 3 ||
                    video.type == 4
                ) {
                    video.isChecked = true
                    list.add(video)
                }
            }
            adapter?.setVideos(list, true)
        }
    }

}
