/*
 * Drives the controller side of a collaborative video recording: it lists the goods bound to the
 * recording, lets the user tag problem items, bind more items, and stop or abandon the recording,
 * and it mirrors each action to the camera side as a JSON VideoEvent over the socket service.
 * Commands go out through writeToServerSocket. Replies come back through the callback registered
 * in setCallBackListener, which updates the duration text, curVideoTime and the click gate
 * enablePageClick. Scans go through PureScanActivity with request code 55 for tagging and 66 for
 * binding, and return via onActivityResult. onCreate must read the intent extras before initView,
 * because the lazily built adapter reads videoType and goodsList on first use.
 */
package com.dh.auction.ui.activity.video

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import ui.video.adapter.VideoEvidenceGoodsAdapter
import com.dh.auction.R
import com.dh.auction.bean.video.GoodsDataBean
import com.dh.auction.bean.video.VideoEvent
import com.dh.auction.bean.video.VideoEventGoodsData
import com.dh.auction.bean.video.VideoPoints
import com.dh.auction.ui.activity.scan.PureScanActivity
import com.dh.auction.ui.activity.scan.VideoEvidenceGoodsScanActivity
import com.dh.auction.ui.activity.scan.VideoEvidenceGoodsScanVM
import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.ui.video.socket.BaseSocketClientActivity
import com.dh.auction.ui.video.socket.SocketService
import com.dh.auction.ui.video.view.UploadPopWindow
import app.binding.VideoEvidenceTagBinding
import duration.formatDuration
import duration.formatDurationSeconds
import duration.parseLong
import java.io.Serializable
import kotlinx.coroutines.launch
import app.sticker.InspectionType
import org.json.JSONObject
import app.util2.DateUtil
import app.util2.LogUtil
import app.util2.SensorsUtils
import app.util2.TimeUtil
import app.util2.ToastUtils
/**
 * Every outgoing event sends the inspection type as its ordinal plus one, so the first enum
 * constant goes out as 1. Payloads are themselves JSON strings, so the message carries JSON nested
 * inside JSON.
 */
class VideoEvidenceTagAct : BaseSocketClientActivity(), View.OnClickListener {

    private val viewModel: VideoEvidenceGoodsScanVM by viewModels()

    /**
     * Built on first access and fixed from then on, so videoType must already hold the intent
     * value by then; onCreate sets it before initView touches the adapter.
     */
    private val adapter: VideoEvidenceGoodsAdapter by lazy {
        VideoEvidenceGoodsAdapter(isSellerInspection())
    }
    /**
     * Filled from the intent in onCreate and handed to the adapter in initView. The start event in
     * onSocketServiceConnected sends this list.
     */
    private val goodsList: MutableList<GoodsDataBean> = mutableListOf()

    // 当前录制时长
    private var curVideoTime = 0L

    /**
     * Shown after a stop is confirmed or when the camera side reports a stop. It has no buttons
     * and is made non-focusable so back cannot close it. Focusability is restored only on the
     * terminate and upload-choice events.
     */
    @delegate:SuppressLint("SetTextI18n")
    private val recordPopup: UploadPopWindow by lazy {
        UploadPopWindow(this).apply {
            binding?.apply {
                titleText.text = "录制已完成"
                contentText.text = "当前视频已录制完成，请在拍摄端操作，请勿退出APP或退出当前页"
                lineO.isVisible = false
                leftButton.visibility = View.GONE
                rightButton.visibility = View.GONE
                lineH.setBackgroundResource(R.color.transparent)
                setFocusable(false) // 返回键不关闭弹窗
            }
        }
    }

    /**
     * Built once; the stop button reassigns its click callback on every press.
     */
    private val continuePopup: UploadPopWindow by lazy {
        UploadPopWindow(this).apply {
            setPopText(
                "确认已完整录制【拆箱-验货-封袋】全程视频？",
                "",
                "否，继续录制",
                "是，结束录制",
            )
        }
    }

    private lateinit var binding: VideoEvidenceTagBinding

    /**
     * While false, onClick ignores every click. It is toggled only through setRecordingState,
     * driven by local stop confirmation and by camera-side events.
     */
    private var enablePageClick = true

    /**
     * Replaced in onCreate from the intent; stays BuyerUnbox if the extra is missing or out of
     * range.
     */
    private var videoType: InspectionType = InspectionType.BuyerUnbox

    private var expressNo: String = ""

    private fun initView() {
        binding.btnBack.setOnClickListener(this)
        binding.btnBindMore.setOnClickListener(this)
        binding.btnAddTag.setOnClickListener(this)
        binding.btnStopRecording.setOnClickListener(this)
        binding.rvGoodsList.also {
            it.adapter = adapter.apply {
                replaceGoods(goodsList)
            }
        }
        // Example with five rows: positions 1 to 3 get 10dp below, position 4 gets 46dp, and
        // position 0 gets nothing below. Every row gets 15dp on both sides. With a single row,
        // position 0 is also the last and gets 46dp.
        binding.rvGoodsList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                    outRect.bottom = DimensionUtils.dpToPxInt(46)
                } else if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.bottom = DimensionUtils.dpToPxInt(10)
                }
                outRect.left = DimensionUtils.dpToPxInt(15)
                outRect.right = DimensionUtils.dpToPxInt(15)
            }
        })
        binding.tvDesc.text = buildTitle()
        // Binding more goods is offered for every type except BuyerUnbox; bindMoreGoods also has
        // no lookup for that type.
        binding.btnBindMore.isVisible =
            videoType != InspectionType.BuyerUnbox // 买家拆箱视频，没有绑定更多的按钮
    }


    private fun buildTitle(): String {
        val type = when (videoType) {
            InspectionType.BuyerUnbox -> "买家拆箱"
            InspectionType.BuyerInspection -> "买家质检"
            InspectionType.SellerInspectionImei -> "卖家质检"
            InspectionType.SellerInspectionGoodsId -> "卖家质检"
        }
        // The timestamp comes from TimeUtil.getStartTime and is formatted to the minute.
        return "$type-协同录制 ${DateUtil.formatDateMinute(TimeUtil.getStartTime())}"
    }

    private fun startPureScan(requestCode: Int, scanHint: String, inputHint: String) {
        PureScanActivity.launch(this, false, requestCode, scanHint, inputHint)
    }


    /**
     * true locks page clicks and shows the completion popup only if asked. false always dismisses
     * the popup and unlocks clicks, even if the popup is not showing.
     */
    private fun setRecordingState(isRecording: Boolean, tipsPopup: Boolean = false) {
        if (isRecording) {
            if (tipsPopup) {
                recordPopup.shouPop(binding.root)
            }
            this.enablePageClick = false
        } else {
            recordPopup.popDismiss()
            this.enablePageClick = true
        }
    }

    private fun isSellerInspection(): Boolean {
        return videoType == InspectionType.SellerInspectionGoodsId || videoType == InspectionType.SellerInspectionImei
    }


    /**
     * Sent only after the user confirms stopping. The port property is added only when the
     * entrance screen's method contains the same marker used in the hard-coded method text.
     * Duration is the last curVideoTime reported by the camera side.
     */
    private fun onStopRecordSensor() {
        val sensorsData = JSONObject()
        sensorsData.put("Recording_method", "协同录制-控制端") // 录制方式 selector
        if (VideoEvidenceEntranceAct.recordingMethod.contains("协同")) {
            sensorsData.put("Recording_port", "控制端") // 录制视角 selector
        }
        sensorsData.put("Recording_type", getTypeSensor()) // 录制阶段 selector
        sensorsData.put(
            "Recording_duration",
            formatDurationSeconds(curVideoTime)
        ) // 已录制时长 string
        SensorsUtils.trackEventWithProperties("B2B_APP_EndRecording_click", sensorsData)
    }


    /**
     * Fired as soon as the stop popup appears, before the user picks either answer. The port is
     * sent as an empty string for non-collaborative methods so the property is always present.
     */
    private fun onRecordSensor() {
        val sensorsData = JSONObject()
        sensorsData.put("Recording_method", VideoEvidenceEntranceAct.recordingMethod) // 录制方式 selector
        if (VideoEvidenceEntranceAct.recordingMethod.contains("协同")) {
            sensorsData.put("Recording_port", VideoEvidenceEntranceAct.recordingPort) // 录制视角 selector
        } else {
            sensorsData.put("Recording_port", "") // 录制视角 selector
        }
        sensorsData.put("Recording_type", getTypeSensor()) // 录制阶段 selector
        SensorsUtils.trackEventWithProperties("B2B_APP_RecordPause_click", sensorsData)
    }

    // 获取当前录制的阶段sensor
    fun getTypeSensor(): String {
        return when (videoType) {
            InspectionType.BuyerUnbox -> "拆箱视频"
            InspectionType.BuyerInspection -> "质检视频"
            InspectionType.SellerInspectionImei -> "质检-IMEI号"
            InspectionType.SellerInspectionGoodsId -> "质检-物品编码"
        }
    }

    /**
     * On connection, asks the camera side to start recording, passing the express number and the
     * goods received from the intent.
     */
    override fun onSocketServiceConnected() {
        writeToServerSocket(
            gson.toJson(
                VideoEvent(
                    VideoEvent.EventName.EventStartRecord.ordinal,
                    this.videoType.ordinal + 1,
                    gson.toJson(VideoEventGoodsData(this.expressNo, this.goodsList))
                )
            )
        )
    }

    override fun onSocketServiceDisconnected() {
    }

    /**
     * A fresh popup each time. Callback value 3 is treated as the exit choice: a terminate event
     * with empty data is sent, then the page finishes without waiting for any reply.
     */
    private fun showExitConfirm() {
        UploadPopWindow(this).run {
            setPopText(
                "视频录制中，确认退出？",
                "退出后录制的视频将保存至本地相册",
                "取消",
                "退出",
            )
            setClickCallBack {
                if (it == 3) { // 退出
                    writeToServerSocket(
                        gson.toJson(
                            VideoEvent(
                                VideoEvent.EventName.EventTerminateRecord.ordinal,
                                videoType.ordinal + 1,
                                ""
                            )
                        )
                    )
                    finish()
                }
            }
            shouPop(this@VideoEvidenceTagAct.binding.root)
        }

    }

    private fun tagGoods(scanResult: String) {
        // Only the first good whose merchandiseId or sealBagCode equals the scanned text is
        // tagged, and the method returns right after it. The tag time is the latest curVideoTime,
        // so a tag made before any duration event records 0.
        adapter.goods.forEachIndexed { index, goodsData ->
            if (goodsData.merchandiseId == scanResult || goodsData.sealBagCode == scanResult) {
                if (goodsData.onTagTime == null) {
                    goodsData.onTagTime = mutableListOf()
                }
                goodsData.onTagTime?.add(curVideoTime)
                // Adapter positions run one ahead of goods indexes, so good 0 is refreshed at
                // position 1.
                adapter.notifyItemChanged(index + 1)
                ToastUtils.showCenterToast("记录问题点成功!")
                writeToServerSocket(
                    gson.toJson(
                        VideoEvent(
                            VideoEvent.EventName.EventAddTag.ordinal,
                            this.videoType.ordinal + 1,
                            gson.toJson(
                                VideoPoints(goodsData.merchandiseId?.toLongOrNull() ?: 0L, curVideoTime)
                            )
                        )
                    )
                )
                return
            }
        }
        // Reached only when no bound good matched the scan.
        ToastUtils.showCenterToast("记录失败，仅可记录已关联的物品问题")
    }

    private fun bindMoreGoods(scanResult: String) {
        // Runs in lifecycleScope, so the lookup is dropped if the page is destroyed.
        // BuyerInspection and SellerInspectionGoodsId return at most one good, while
        // SellerInspectionImei can return several. BuyerUnbox finds nothing and fails.
        lifecycleScope.launch {
            val bindGoodsList: MutableList<GoodsDataBean> = mutableListOf()
            when (videoType) {
                InspectionType.BuyerInspection -> {
                    viewModel.getGoodsDataById(scanResult)?.let {
                        bindGoodsList.add(it)
                    }
                }
                InspectionType.SellerInspectionImei -> {
                    viewModel.getGoodsDataBySellerImei(scanResult)?.let {
                        bindGoodsList.addAll(it)
                    }
                }
                InspectionType.SellerInspectionGoodsId -> {
                    viewModel.getGoodsDataByIdSeller(scanResult)?.let {
                        bindGoodsList.add(it)
                    }
                }
                else -> {}
            }
            if (bindGoodsList.size == 0) {
                ToastUtils.showCenterToast("绑定失败")
                return@launch
            }
            // 说明需要绑定的数量超过单次限制
            if (adapter.goods.size + bindGoodsList.size > 30) {
                ToastUtils.showCenterToast("绑定失败，单次最多30个物品，请分批处理")
                return@launch
            }
            // 说明当前录制的已经在已录制列表中
            bindGoodsList.removeAll { newGoods -> adapter.goods.any { old -> old.id == newGoods.id } }
            if (bindGoodsList.isEmpty()) {
                ToastUtils.showCenterToast("绑定失败，该物品已录入")
                return@launch
            }
            adapter.addGoods(bindGoodsList)
            ToastUtils.showCenterToast("绑定成功")
            // Only the newly added goods are sent, not the whole list.
            writeToServerSocket(gson.toJson(VideoEvent(VideoEvent.EventName.EventBindMore.ordinal,
                videoType.ordinal + 1,
                gson.toJson(bindGoodsList)
            )))
        }
    }

    override fun onClick(v: View?) {
        if(v == null){
            return
        }
        LogUtil.debug("VideoEvidenceTagAct", "isEnablePageClick = $enablePageClick")
        // Ignores every button while the camera side holds control, including back, which has its
        // own path through onBackPressed.
        if (!enablePageClick) { // 页面点击状态
            return
        }
        when (v.id) {
            R.id.btn_back -> {
                showExitConfirm()
            }

            R.id.btn_bind_more -> {
                // This is a quick pre-check; bindMoreGoods checks the limit again once the lookup
                // count is known.
                if (adapter.goods.size >= 30) {
                    ToastUtils.showCenterToast("最多绑定30个物品，请分批处理")
                    return
                }
                // The hint arrays are indexed by the enum ordinal, so each needs one entry per
                // InspectionType.
                startPureScan(66,
                    VideoEvidenceGoodsScanActivity.getScanHints()[videoType.ordinal],
                    VideoEvidenceGoodsScanActivity.getInputHints()[videoType.ordinal])
            }

            R.id.btn_add_tag -> {
                startPureScan(55,
                    "请扫描问题设备的物品条码/密封袋条码",
                    "请输入问题设备的物品条码/密封袋条码")
            }

            R.id.btn_stop_recording -> {
                // Stopping is ignored until the camera side has reported a duration other than 0.
                if (this.curVideoTime == 0L) {
                    return
                }
                continuePopup.setClickCallBack {
                    if (it == 3) {
                        onStopRecordSensor()
                        writeToServerSocket(
                            gson.toJson(
                                VideoEvent(
                                    VideoEvent.EventName.EventStopRecord.ordinal,
                                    this.videoType.ordinal + 1,
                                    ""
                                )
                            )
                        )
                        // After the stop event is sent, clicks stay locked and the completion
                        // popup stays up until the camera side sends an enable or upload-choice
                        // event.
                        setRecordingState(true, true)
                    }
                }
                continuePopup.shouPop(binding.root)
                onRecordSensor()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Results other than RESULT_OK are dropped. A missing extra becomes an empty string,
            // which will not match any good and then fails the lookup.
            val scanResult = data?.getStringExtra("codedContent") ?: ""
            when (requestCode) {
                55 -> {
                    tagGoods(scanResult)
                }
                66 -> {
                    bindMoreGoods(scanResult)
                }
            }
        }
    }

    override fun onBackPressed() {
        showExitConfirm()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the completion popup is showing, this returns without the base key handling, so
        // the back key is not routed into the exit confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK && recordPopup.isShowing) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("SetTextI18n")
    private fun setCallBackListener() {
        // Handles only messages relayed from the server side; every other service message type is
        // ignored.
        setOnServiceMsgCallback { serviceMsgType: SocketService.Companion.TypeMsgToActivity, serviceMsg: String? ->
            when (serviceMsgType) {
                SocketService.Companion.TypeMsgToActivity.STATES_CLIENT_SEND_FROM_SERVER -> {
                    if (!serviceMsg.isNullOrEmpty()) {
                        parseEventData(serviceMsg)?.let { event ->
                            val eventType =
                                VideoEvent.EventName.values().getOrNull(event.eventName)
                            LogUtil.debug(
                                "VideoEvidenceTagAct",
                                "VideoEvent.EventName = ${event.eventName} - ${event.videoType} - ${event.eventData} - $eventType"
                            )
                            when (eventType) {
                                VideoEvent.EventName.EventStartRecord -> {
                                    setRecordingState(false)
                                }

                                VideoEvent.EventName.EventRecordDuration -> { // 录制时长在更新
                                    binding.tvCountDown.text = "视频录制中 ${event.eventData}"
                                    // The first two duration ticks unlock the page, which covers
                                    // the case where no start-record event arrives.
                                    if (event.eventData == "00:00:00" || event.eventData == "00:00:01") {
                                        setRecordingState(false)
                                    }
                                    // Feeds the stop guard, tag times and analytics; an unparsable
                                    // value resets it to 0.
                                    curVideoTime = event.eventData.parseLong() ?: 0L
                                }

                                VideoEvent.EventName.EventStopRecord -> {
                                    // Shows the popup without locking clicks, unlike a locally
                                    // confirmed stop.
                                    recordPopup.shouPop(binding.root)
                                    binding.tvCountDown.text =
                                        "已完成视频录制，时长 ${curVideoTime.formatDuration()}"
                                }

                                VideoEvent.EventName.EventTerminateRecord -> { // 录制意外终止
                                    when (event.eventData) {
                                        "内存不足无法录制，请清理存储空间后重试" -> ToastUtils.showCenterToast("拍摄端手机内存不足，请清理存储空间后重试")
                                        "内存不足停止录制，请清理存储空间后重试" -> ToastUtils.showCenterToast(
                                            event.eventData
                                        )
                                        "当前视频大小已达到5G" -> ToastUtils.showCenterToast(
                                            event.eventData
                                        )
                                        else -> ToastUtils.showCenterToast("视频录制中断")
                                    }
                                    // Makes the popup dismissible again, and the finish is posted
                                    // so the toast is queued first.
                                    recordPopup.setFocusable(true)
                                    binding.root.post { finish() }
                                }

                                VideoEvent.EventName.EventUploadOrNot -> { // 是否立即上传视频
                                    setRecordingState(false)
                                    recordPopup.setFocusable(true)
                                    // Only the exact string true starts the upload screen and
                                    // closes this page. Any other value opens the entrance screen
                                    // and leaves this page in the back stack.
                                    if ("true" == event.eventData) { // 立即上传
                                        VideoUploadingTipAct.start(this)
                                        finish()
                                    } else {
                                        ToastUtils.showCenterToast("视频已保存至“已录制”")
                                        VideoEvidenceEntranceAct.launch(this)
                                    }
                                }

                                // The camera side can lock and unlock this page at any time,
                                // independent of the local stop flow.
                                VideoEvent.EventName.EventDisableClient -> { // 禁用页面点击
                                    setRecordingState(true)
                                }

                                VideoEvent.EventName.EventEnableClient -> { // 恢复页面点击
                                    setRecordingState(false)
                                }
                                else -> {}
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake for the whole recording session.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = VideoEvidenceTagBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        (intent?.getSerializableExtra("key_goods_list") as? List<GoodsDataBean>)?.let {
            this.goodsList.clear()
            this.goodsList.addAll(it)
        }

        // An out-of-range type number falls back to BuyerUnbox instead of throwing.
        videoType = InspectionType.values().getOrNull(
            intent.getIntExtra("key_video_type", 0)) ?: InspectionType.BuyerUnbox

        expressNo = intent.getStringExtra("key_express_no") ?: ""
        // Order matters: the views and adapter need videoType and goodsList, and the message
        // callback must be registered before the service binds so no reply is missed.
        initView()
        setCallBackListener()
        bindSocketService()
    }


    companion object {

        fun start(context: Context, type: Int, goodsList: List<GoodsDataBean>, expressNo: String) {
            val starter = Intent(context, VideoEvidenceTagAct::class.java)
            // The list must be Serializable at runtime or this cast throws ClassCastException; the
            // type is sent as a raw enum ordinal.
            starter.putExtra("key_goods_list", goodsList as Serializable)
            starter.putExtra("key_express_no", expressNo)
            starter.putExtra("key_video_type", type)
            context.startActivity(starter)
        }
    }
}
