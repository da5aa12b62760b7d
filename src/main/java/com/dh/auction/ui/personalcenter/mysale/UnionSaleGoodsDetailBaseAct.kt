/*
 * Shows a collapsible horizontal strip of evidence cloud videos on a goods detail screen and fills
 * it from a paged server query. A subclass must call initViews with its binding before
 * loadUploadedVideos, because both methods share the stored binding and the adapter that initViews
 * creates. loadUploadedVideos fetches and decrypts a page on the IO dispatcher, keeps only items
 * of type 3 or 4, and hands them to the adapter. The whole video block is hidden when no item is
 * kept. Tapping the title expands or collapses the list, and tapping a type-1 item opens the
 * player.
 */
package com.dh.auction.ui.personalcenter.mysale

import app.adapter.VideoAdapter
import android.transition.TransitionManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.video.UploadedVideo2
import com.dh.auction.bean.video.UploadedVideoListBean2
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.fixedprice.parseDataStr
import com.dh.auction.ui.activity.video.VideoPlayerAct
import com.google.gson.Gson
import app.binding.UnionSaleGoodsDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.net.ApiUrls
import app.util2.AesCipherUtils
import app.util2.ClickFilter
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil

abstract class UnionSaleGoodsDetailBaseAct : BaseStatusActivity() {
    /**
     * Holds the binding passed to initViews; until then it is null and every view update below
     * does nothing.
     */
    private var binding: UnionSaleGoodsDetailBinding? = null
    //视频适配器
    private var videoAdapter: VideoAdapter? = null

    /**
     * 初始化云视频
     */
    fun initViews(binding: UnionSaleGoodsDetailBinding?) {
        this.binding = binding
        binding?.apply {
            videoTitle.text = "举证云视频"
            // Scrolls horizontally, so the videos sit in a single row.
            videoRecycler.layoutManager = LinearLayoutManager(this@UnionSaleGoodsDetailBaseAct, RecyclerView.HORIZONTAL, false)
            videoAdapter = VideoAdapter()
            videoRecycler.adapter = videoAdapter
            videoArrow.setBackgroundResource(R.mipmap.arrow_stroke_up_gray)
            videoTitle.setOnClickListener {
                toggleVideoList()
                TransitionManager.beginDelayedTransition(cloudVideoLayout)
            }
            // Only click type 1 opens the player; any other type is ignored, as is an item without
            // a fileUrl.
            videoAdapter?.setOnItemClickListener { type, position, video ->
                when (type) {
                    1 -> {
                        video?.fileUrl?.let { showVideo(it) }
                    }
                }
            }

            //默认云视频折叠
            setVideoListVisible(false)
        }
    }

    private fun showVideo(videoUrl: String) {
        // Ignores taps that ClickFilter rejects, which prevents rapid repeat taps from opening the
        // player twice, and ignores blank URLs.
        if (!ClickFilter.isClickAllowed() || TextUtil.isBlankOrNullString(videoUrl)) return
        VideoPlayerAct.start(this@UnionSaleGoodsDetailBaseAct, videoUrl, true)
    }

    fun toggleVideoList() {
        // Any state other than VISIBLE (GONE or INVISIBLE) counts as collapsed, so the call
        // expands the list.
        binding?.let { setVideoListVisible(it.videoRecycler.visibility != View.VISIBLE) }
    }

    /**
     * The arrow uses an up-pointing image, so it keeps rotation 0 when expanded and turns 180
     * degrees to point down when collapsed.
     */
    fun setVideoListVisible(visible: Boolean) {
        binding?.apply {
            videoRecycler.visibility = if (visible) {
                videoArrow.rotation = 0f
                View.VISIBLE
            } else {
                videoArrow.rotation = 180f
                View.GONE
            }
        }
    }

    /**
     * Builds a GET query on the IO dispatcher; pageSize 10, pageNum 1 and id "A1" give
     * "?pageSize=10&pageNum=1&merchandiseId=A1", and a blank id leaves out the merchandiseId part.
     */
    private suspend fun fetchUploadedVideos(merchandiseId: String?, pageNum: Int, pageSize: Int): UploadedVideoListBean2 {
        return withContext(Dispatchers.IO) {
            val currentTime = TimeUtil.currentTimeString()
            val merchandiseIdParam = if (TextUtil.isBlankOrNullString(merchandiseId)) ""
            else "&merchandiseId=$merchandiseId"
            val queryParam = "?pageSize=$pageSize&pageNum=$pageNum$merchandiseIdParam"
            val result = NetRequestTool.getNetRequestToolInstance()
                .getRequest(currentTime, "", ApiUrls.videoMerchandisePageListUrl + queryParam)
            // A non-blank data string is decrypted and parsed, and result_code is set to "0000".
            // Otherwise an empty bean with no items is returned, so callers never receive null.
            parseDataStr(result).let {
                if (!TextUtil.isBlankOrNullString(it)) {
                    val jsonStr = AesCipherUtils.decryptAes(it, "AES_KEY_16_BYTES")
                    LogUtil.debug("UnionSaleGoodsDetailBaseAct", "getUploadedVideos = $jsonStr + \nmerchandiseId = $merchandiseId")
                    Gson().fromJson(jsonStr, UploadedVideoListBean2::class.java).apply { result_code = "0000" }
                } else UploadedVideoListBean2(ArrayList(), false, 0, 0, 0)
            }
        }
    }

    /**
     * 加载举证视频
     */
    fun loadUploadedVideos(merchandiseId: String?, pageNum: Int, pageSize: Int) {
        // Runs in lifecycleScope, so the request is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val response = fetchUploadedVideos(merchandiseId, pageNum, pageSize)
            //数据加载中断
            if (isFinishing) return@launch
            //视频数据
            val uploadVideoList = ArrayList<UploadedVideo2>()
            // A null item list leaves the adapter with an empty list.
            response.items?.let {
                it.forEach { bean ->
                    if (bean.type == 3 || bean.type == 4) {
                        uploadVideoList.add(bean)
                    }
                }
            }
            videoAdapter?.setVideos(uploadVideoList)
            videoAdapter?.apply {
                // Shows the video block only when the adapter holds at least one video. Without an
                // adapter, meaning initViews was not called, the block is hidden.
                binding?.cloudVideoLayout?.visibility = if (this.itemCount > 0) View.VISIBLE else View.GONE
            } ?: run { binding?.cloudVideoLayout?.visibility = View.GONE }
        }
    }

    companion object {

    }
}
