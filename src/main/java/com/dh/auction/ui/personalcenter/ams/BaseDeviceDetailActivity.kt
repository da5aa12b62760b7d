/*
 * Backs an after-sale device detail screen: it binds a shared layout, fills in the goods
 * identifiers with copy buttons, and loads a page of uploaded videos into a horizontal list.
 * Subclasses must call setupBinding first, because bindGoodsInfo and the video loader write
 * through the stored binding and adapter, and those null-safe writes do nothing while the fields
 * are unset. Videos are fetched on the IO dispatcher, decrypted and parsed. Back on the main
 * thread they are filtered to types 1 and 2 before the adapter is refreshed and the video section
 * is shown or hidden. Tapping a video item or the video button opens the player or the evidence
 * screen, and the quality popup is built once and reused.
 */
package com.dh.auction.ui.personalcenter.ams

import app.adapter.VideoAdapter
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityAmsDeviceDetailBinding
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.BidGoodsDataInfo
import com.dh.auction.bean.video.UploadedVideo2
import com.dh.auction.bean.video.UploadedVideoListBean2
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.des.LevelListActivity
import com.dh.auction.ui.activity.fixedprice.parseDataStr
import com.dh.auction.ui.activity.video.VideoEvidenceEntranceAct
import com.dh.auction.ui.activity.video.VideoPlayerAct
import com.dh.auction.ui.order.ams.AMSTypeSelectActivity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.net.ApiUrls
import app.popup.QLDescPop
import app.util2.AesCipherUtils
import app.util2.ClickFilter
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import java.util.ArrayList

abstract class BaseDeviceDetailActivity : BaseStatusActivity() {

    /**
     * Set only by setupBinding, and every view update in this class goes through safe calls on it.
     */
    var binding: ActivityAmsDeviceDetailBinding? = null
    var adapter: VideoAdapter? = null

    /**
     * Built on the first getPopup call and kept for the activity's lifetime, so repeated showPopup
     * calls reuse one popup.
     */
    private val popupLazy = lazy { QLDescPop.create(this) }

    // 售后申请入口
    fun openAmsTypeSelect() {
        // Passes on the clicked-item payload and the origin flag from this activity's own launch
        // intent, and the origin flag defaults to true when it is absent.
        AMSTypeSelectActivity.startMe(
            this,
            intent.getStringExtra("key_click_item_data"),
            intent.getBooleanExtra("ams_commit_from_order_detail", true),
            "订单详情-物品申请售后"
        )
    }

    /**
     * activity是否是正常售后
     */
    fun isAfterSale(): Boolean {
        // Returns false when the extra is missing, and also when reading the intent throws.
        return try {
            intent.getBooleanExtra("key_get_after_sale", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Stores the binding and creates the adapter, so it must run before bindGoodsInfo or
     * getUploadedVideosScope can show anything.
     */
    fun setupBinding(binding: ActivityAmsDeviceDetailBinding?) {
        this.binding = binding
        binding?.let {
            it.deviceLevelText.setBackgroundResource(R.drawable.shape_4_solid_orange)
            it.videoTitleText.text = "买家质检视频"
            // The adapter is kept in the field and attached to a horizontal list so that
            // getUploadedVideosScope can fill it later.
            adapter = VideoAdapter().also { videoAdapter ->
                it.videoRecycler.layoutManager = LinearLayoutManager(
                    this, LinearLayoutManager.HORIZONTAL, false
                )
                it.videoRecycler.adapter = videoAdapter
            }
            it.videoButton.setOnClickListener {
                openEvidenceEntrance()
            }

            // The bottom bar with the apply button is shown only when the launch intent marks this
            // as a normal after-sale.
            it.bottomLayout.visibility = if (isAfterSale()) View.VISIBLE else View.GONE;
            it.confirmButton.text = "申请售后"

            // Click type 1 plays the item's video, while other click types and items without a
            // fileUrl are ignored.
            adapter?.setOnItemClickListener { clickType, _, itemEntity ->
                if (clickType == 1) {
                    itemEntity?.let {
                        it.fileUrl?.let { url ->
                            showVideo(url)
                        }
                    }
                }
            }


        }
    }

    fun showPopup(
        ql: String?,
        code: Long?,
        finesscode: Int?,
        evaluationLevel: String?
    ) {

        // The popup is shown on the window's root view before its data is loaded, and its confirm
        // action closes it and opens the level list screen.
        val pop = getPopup()
        pop.shouPop(window.decorView)
        pop.getDataList(ql, code, finesscode, evaluationLevel)
        pop.setConfirmCallback {
            pop.popDismiss()
            startActivity(Intent(this, LevelListActivity::class.java))
        }

    }

    /**
     * Null data leaves every view unchanged. For each of merchandiseId, IMEI and seal-bag code, a
     * non-blank value shows a copy button that copies the raw value and shows a labelled text.
     */
    fun bindGoodsInfo(it: BidGoodsDataInfo?) {
        it?.let { data ->
            val text =
                if (!TextUtil.isBlankOrNullString(data.merchandiseId)) {
                    binding?.copyImageText?.visibility = View.VISIBLE
                    binding?.copyImageText?.setOnClickListener {
                        TextUtil.copyToClipboard(data.merchandiseId, this)
                    }
                    "物品编码: ${data.merchandiseId}"
                } else {
                    // A blank merchandiseId empties the goods text, whereas a blank IMEI or bag
                    // code keeps its label followed by "--". INVISIBLE keeps each control's space
                    // in the layout.
                    binding?.copyImageText?.visibility = View.INVISIBLE
                    ""
                }
            binding?.goodsText?.text = text

            binding?.imeiText?.text =
                if (!TextUtil.isBlankOrNullString(data.imei)) {
                    binding?.imeiCopyImageText?.visibility = View.VISIBLE
                    binding?.imeiCopyImageText?.setOnClickListener {
                        TextUtil.copyToClipboard(data.imei, this)
                    }
                    binding?.lineImeiText?.visibility = View.VISIBLE
                    "IMEI/序列号: ${data.imei}"
                } else {
                    binding?.imeiCopyImageText?.visibility = View.INVISIBLE
                    binding?.lineImeiText?.visibility = View.INVISIBLE
                    "IMEI/序列号: --"
                }

            binding?.bagText?.text =
                if (!TextUtil.isBlankOrNullString(data.sealBagCode)) {
                    binding?.bagCopyText?.visibility = View.VISIBLE
                    binding?.bagCopyText?.setOnClickListener {
                        TextUtil.copyToClipboard(data.sealBagCode, this)
                    }
                    binding?.lineBagText?.visibility = View.VISIBLE
                    "密封袋编码: ${data.sealBagCode}"
                } else {
                    binding?.bagCopyText?.visibility = View.INVISIBLE
                    binding?.lineBagText?.visibility = View.INVISIBLE
                    "密封袋编码: --"
                }

            LogUtil.debug("BaseDeviceDetailActivity", "it.dealPrice = ${data.dealPrice}")
        }
    }


    fun showVideo(url: String) {
        // ClickFilter drops rapid repeat taps, and a blank URL never opens the player.
        if (ClickFilter.isClickAllowed() && !TextUtil.isBlankOrNullString(url)) {
            VideoPlayerAct.Companion.start(this, url)
        }

    }

    fun getPopup(): QLDescPop {
        return popupLazy.value
    }


    /**
     * Runs on the IO dispatcher. For example, pageSize 10, pageNum 1 and merchandiseId "A1" give
     * "?pageSize=10&pageNum=1&merchandiseId=A1", and a blank id leaves out the last parameter.
     */
    suspend fun getUploadedVideos(
        merchandiseId: String,
        pageNum: Int,
        pageSize: Int
    ): UploadedVideoListBean2 =
        withContext(Dispatchers.IO) {
            val currentTime = TimeUtil.currentTimeString()
            val cgParam = "?pageSize=${pageSize}&pageNum=${pageNum}" +
                    if (TextUtil.isBlankOrNullString(merchandiseId)) {
                        ""
                    } else {
                        "&merchandiseId=${merchandiseId}"
                    }


            val videoListStr = NetRequestTool.getNetRequestToolInstance().getRequest(
                currentTime,
                "",
                ApiUrls.videoPageListUrl + cgParam
            )
            // The data part of the response is extracted, AES-decrypted and parsed by Gson into
            // the bean.
            val videoListParam = parseDataStr(videoListStr)
            if (!TextUtil.isBlankOrNullString(videoListParam)) {
                val decryptResult = AesCipherUtils.decryptAes(videoListParam, "AES_KEY_16_BYTES")
                LogUtil.debug("BaseDeviceDetailActivity", "getUploadedVideos = $decryptResult")
                val bean = Gson().fromJson(decryptResult, UploadedVideoListBean2::class.java)
                // The result code is overwritten after parsing, so callers see "0000" whatever the
                // decrypted JSON held.
                bean.result_code = "0000"

                bean
            } else {
                // When the response has no data part, the result is an empty bean with an empty
                // item list.
                UploadedVideoListBean2(arrayListOf(), false, 0, 0, 0)
            }

        }

    fun getUploadedVideosScope(
        merchandiseId: String,
        pageNum: Int,
        pageSize: Int
    ) {
        // Tied to the activity lifecycle so the coroutine is cancelled with it, and it resumes on
        // the main thread after the IO work, which lets it update views.
        lifecycleScope.launch {
            val bean = getUploadedVideos(merchandiseId, pageNum, pageSize)
            // Skips all view updates if the activity is already finishing when the request
            // returns.
            if (isFinishing) {
                return@launch
            }
            // only video types 1 and 2 are shown
            val validList = ArrayList<UploadedVideo2>()
            // A null item list leaves validList empty, and the adapter then receives an empty
            // list.
            bean.items?.forEach {
                if (it.type?.equals(1) == true || it.type?.equals(2) == true) {
                    validList.add(it)
                }
            }

            adapter?.setVideos(validList)
            val size = adapter?.itemCount ?: 0
            // The video section is visible only when the adapter reports at least one item after
            // the update.
            binding?.videoLayout?.visibility = if (size > 0) View.VISIBLE else View.GONE;
        }


    }

    fun openEvidenceEntrance() {
        startActivity(Intent(this, VideoEvidenceEntranceAct::class.java))
    }

    companion object
}
