/*
 * Collects goods identifiers, by camera barcode scan or by manual input, before an evidence video
 * is recorded. onResume opens the camera either directly or once the preview surface reports it
 * exists, and a CaptureActivityHandler then decodes frames and calls back into handleDecode. Each
 * decoded text is checked and passed to scanVM by the selected scanType, and scanVM's goodsList
 * LiveData drives the hint text and the record button. The record button starts VideoActivity in
 * single mode after fetching a video code, or VideoEvidenceTagAct in cooperate mode, passing the
 * collected goods list.
 */
package com.dh.auction.ui.activity.scan

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.VideoEvidenceGoodsScanBinding
import app.popup.MessagePop
import app.popup.OrderCancelConfirmPopWindow
import app.sticker.InspectionType
import app.util2.LogUtil
import app.util2.SensorsUtils
import app.util2.TextUtil
import app.util2.ToastUtils
import com.yzq.zxinglibrary.camera.CameraManager
import com.dh.auction.R
import com.dh.auction.bean.video.GoodsDataBean
import com.dh.auction.ui.activity.video.VideoEvidenceEntranceAct
import com.dh.auction.ui.activity.video.VideoEvidenceTagAct
import com.dh.auction.ui.video.VideoActivity
import com.dh.auction.ui.video.VideoUploadVM
import com.dh.auction.ui.video.glutils.RomUtil
import com.yzq.zxinglibrary.android.BaseCaptureActivity
import com.yzq.zxinglibrary.view.ViewfinderView
import com.yzq.zxinglibrary.bean.ZxingConfig
import com.google.zxing.Result
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yzq.zxinglibrary.android.BeepManager
import com.yzq.zxinglibrary.android.CaptureActivityHandler
import com.yzq.zxinglibrary.android.InactivityTimer
import video.VideoMode
import java.io.IOException

/**
 * Registers itself as the preview SurfaceHolder callback, so the camera opens once the surface
 * exists, and as the RadioGroup listener that switches scanType.
 */
class VideoEvidenceGoodsScanActivity : BaseCaptureActivity(),
    SurfaceHolder.Callback,
    RadioGroup.OnCheckedChangeListener {

    private lateinit var binding: VideoEvidenceGoodsScanBinding

    /**
     * Built on first use. The listener gets true to open this app's settings page and false to
     * close the scan screen.
     */
    private val gotoJoinPopWindow: OrderCancelConfirmPopWindow by lazy {
        OrderCancelConfirmPopWindow.create(this).apply {
            setPopFocusable(false)
            setTitleText("相机权限未开启")
                .setContentText("请前往手机的:设置\"示例应用\"选项中，允许访问你的摄像头~")
                .setContentWidth(238)
                .setContentVisible(true)
                .setInnerWidth(285)
                .setTitleTopMargin(20)
                .setTitleGravity(true)
                .setCancelTextColor(resources.getColor(R.color.orange_FF4C00))
                .setConfirmText(
                    resources.getString(R.string.string_80)
                )
                .setCancelText("前往设置")
                .setConfirmText("我知道了")
                .setLineColor(
                    resources.getColor(R.color.gray_E5E5E5)
                )
                .build()
            setListener { isConfirm ->
                if (isConfirm) {
                    goIntentSetting()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Points the settings intent at this app's package through a "package:" URI. If no activity
     * can handle it, the exception is only printed.
     */
    private fun goIntentSetting() {
        val mIntent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val mUri = Uri.fromParts("package", packageName, null)
        mIntent.data = mUri
        try {
            startActivity(mIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Built lazily from config. It is first reached through getCameraManager in initRes, after
     * onCreate has assigned config.
     */
    private val scanCameraManager: CameraManager by lazy {
        CameraManager(application, config)
    }

    /**
     * Reads the beep and shake switches from config when it is first accessed.
     */
    private val beepManager: BeepManager by lazy {
        BeepManager(this).also {
            it.setPlayBeep(config.isPlayBeep)
            it.setShake(config.isShake)
        }
    }

    private val inactivityTimer: InactivityTimer by lazy {
        InactivityTimer(this)
    }

    private val scanVM: VideoEvidenceGoodsScanVM by viewModels()

    private val uploadVM: VideoUploadVM by viewModels()

    /**
     * True between surfaceCreated and surfaceDestroyed. resumeCamera uses it to choose between
     * opening the camera at once and waiting for the surface callback.
     */
    private var hasSurface: Boolean = false

    /**
     * Created in initCamera once the driver opens, then quit and cleared in pauseCamera. While it
     * is null nothing is decoded and flash clicks are ignored.
     */
    private var captureHandler: CaptureActivityHandler? = null

    /**
     * Its ordinal indexes the three hint and format arrays in the companion object. Those arrays
     * must keep the enum's declaration order.
     */
    private var scanType: InspectionType = InspectionType.BuyerUnbox

    private var videoMode: VideoMode = VideoMode.SingleMode

    /**
     * Holds the codes accepted in this session, joined with "、". It is sent as the barcode
     * property of the recording event.
     */
    private var barcodeText: String = "" //埋点需要传入barcode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoEvidenceGoodsScanBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // The mode travels as an enum ordinal and defaults to 0. A value outside VideoMode's range
        // throws when it is indexed on the next line.
        val ordinal = intent.getIntExtra("video_mode_key", 0)
        videoMode = VideoMode.values()[ordinal]
        setStatusTextColor(false)
        setStatusBarColor(ContextCompat.getColor(this, R.color.black))
        // 配置属性
        config = ZxingConfig()
        config.setFullScreenScan(false) // 是否全屏扫描
        initRes()
        observeGoodsList()
        // Posted so that it runs after the root view is laid out, since the permission tips popup
        // is anchored to binding.root.
        binding.root.post {
            requestCameraPermission()
        }
    }

    override fun onDestroy() {
        inactivityTimer.shutdown()
        getViewfinderView().stopAnimator()
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        resumeCamera()
    }


    override fun onPause() {
        super.onPause()
        pauseCamera()
        // Any value other than 8 shows the "off" flash icon and text, so pausing resets the flash
        // indicator.
        switchFlashImg(9)
    }

    private fun initRes() {
        hasSurface = false
        getViewfinderView().setZxingConfig(config)
        getViewfinderView().setCameraManager(getCameraManager())
        binding.scanPageCloseImage.setOnClickListener {
            finish()
        }
        // INVISIBLE rather than GONE, so the flash control keeps its space in the layout.
        if (!isSupportCameraLedFlash(packageManager)) {
            binding.flashLayout.visibility = View.INVISIBLE
        }
        binding.flashImage.setImageResource(R.mipmap.light_on_close_icon)
        binding.flashLayout.setOnClickListener {
            captureHandler?.let {
                getCameraManager().switchFlashLight(it)
            }
        }
        // Unboxing allows a single express number, so manual input is refused once any entry
        // exists for that type.
        binding.manualInputLayout.setOnClickListener {
            if (scanType == InspectionType.BuyerUnbox) {
                val allPartGoodsData = scanVM.goodsList.value
                if (!allPartGoodsData.isNullOrEmpty()) {
                    ToastUtils.showCenterToast("拆箱视频单次最多录入1个物流单号")
                    return@setOnClickListener
                }
            }
            VideoEvidenceManualInputAct.start(
                this,
                inputHintsStatic[scanType.ordinal],
                scanType
            )

        }
        binding.typeRgGroup.setOnCheckedChangeListener(this)
        // The checks run in order: low storage in single mode, a lost cooperate connection (which
        // closes this screen), then an empty goods list. Only after all three pass is the click
        // tracked and recording started.
        binding.btnTakeAVideo.setOnClickListener {
            if (RomUtil.isBelow5GRom() && videoMode == VideoMode.SingleMode) {
                ToastUtils.showCenterToast("内存不足无法录制，请清理存储空间后重试")
                return@setOnClickListener
            }
            //如果是协同模式 判断是否已被连接
            if (videoMode == VideoMode.CooperateMode && !VideoEvidenceEntranceAct.isConnected()) {
                finish()
                return@setOnClickListener
            }
            val allPartGoodsData = scanVM.goodsList.value
            if (allPartGoodsData.isNullOrEmpty()) {
                ToastUtils.showCenterToast("请录入物品信息")
                return@setOnClickListener
            }
            onRecordSensor()
            var expressNo = ""
            // Only unboxing carries an express number. All other types pass an empty string.
            if (scanType == InspectionType.BuyerUnbox) {
                expressNo = scanVM.expressNo
            }
            if (videoMode == VideoMode.SingleMode) {
                //单机 获取接口 赋值videoCode
                lifecycleScope.launch {
                    val videoCode = uploadVM.getVideoCode()
                    VideoActivity.startActivity(
                        this@VideoEvidenceGoodsScanActivity,
                        scanType.ordinal,
                        allPartGoodsData,
                        expressNo,
                        videoCode ?: ""
                    )
                }
            } else {
                //协同
                VideoEvidenceTagAct.start(
                    this,
                    scanType.ordinal,
                    allPartGoodsData,
                    expressNo
                )
            }
        }
        // 单选按钮
        onCheckedChanged(null, R.id.rb_buyer_unbox)
    }

    // 点击事件
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        appendScanResult(false, "")
        when (checkedId) {
            R.id.rb_buyer_unbox -> {
                scanType = InspectionType.BuyerUnbox
            }
            R.id.rb_buyer_inspection -> {
                scanType = InspectionType.BuyerInspection
            }
            R.id.rb_seller_imei -> {
                scanType = InspectionType.SellerInspectionImei
            }
            R.id.rb_seller_goods_id -> {
                scanType = InspectionType.SellerInspectionGoodsId
            }
        }
        // Clears the scanned entries on every type switch, so entries of different types never
        // share one list.
        scanVM.clearScannedData()
    }

    /**
     * When enabled, a null or empty keyword is ignored and anything else is appended after a "、"
     * separator. For example, "" plus "A1" gives "A1", and then "B2" gives "A1、B2". With isEnable
     * false nothing changes.
     */
    private fun appendScanResult(isEnable: Boolean, keyWord: String?) {
        if (isEnable) {
            if (keyWord.isNullOrEmpty()) {
                return
            }
            barcodeText = if (barcodeText.isNotEmpty()) barcodeText + "、" + keyWord else keyWord
        }
    }

    private fun requestCameraPermission() {
        val permissionHelper = RxPermissions(this)
        val isCameraGranted = permissionHelper.isGranted("android.permission.CAMERA")
        LogUtil.debug("OnlyScanActivity", "isCameraGranted = $isCameraGranted")
        // When permission is already granted, the camera setup in onResume proceeds without any
        // popup.
        if (isCameraGranted) {
            // 相机已经授权
            return
        }
        val permissionTipsPopWindow = MessagePop(this)
        permissionTipsPopWindow.setMessage("相机使用权限说明：\n用于拍摄并上传商品、售后中的拆箱、质检。")
        permissionTipsPopWindow.shouPop(binding.root)
        // The explanation popup is dismissed on each emitted result. A denial opens the settings
        // popup.
        permissionHelper.requestEach("android.permission.CAMERA")
            .subscribe { result ->
                permissionTipsPopWindow.popDismiss()
                if (result == null) {
                    return@subscribe
                }
                if (!result.granted) {
                    showGotoJoinPopWindow()
                }
            }
    }

    /**
     * Supplies the Recording_type value for the recording event. The when covers all four
     * InspectionType constants.
     */
    private fun getTypeSensor(): String {
        return when (scanType) {
            InspectionType.BuyerUnbox -> {
                "拆箱视频"
            }
            InspectionType.BuyerInspection -> {
                "质检视频"
            }
            InspectionType.SellerInspectionImei -> {
                "质检-IMEI号"
            }
            InspectionType.SellerInspectionGoodsId -> {
                "质检-物品编码"
            }
        }
    }

    /**
     * 拉起摄像头
     * @param surfaceHolder
     */
    private fun initCamera(surfaceHolder: SurfaceHolder?) {
        // A null holder is a hard error. An already open camera returns early, so the existing
        // handler is kept.
        if (surfaceHolder == null) {
            throw IllegalStateException("No SurfaceHolder provided")
        }
        if (getCameraManager().isOpen) {
            return
        }
        try {
            getCameraManager().openDriver(surfaceHolder)
            // resumeCamera clears captureHandler first, so each resume that reaches this point
            // builds a new handler. If opening fails, the exceptions are only logged and the
            // handler stays null, so no frames are decoded.
            if (captureHandler == null) {
                captureHandler = CaptureActivityHandler(this, getCameraManager())
            }
        } catch (ioe: IOException) {
            Log.w("OnlyScanActivity", ioe)
        } catch (e: RuntimeException) {
            Log.w("OnlyScanActivity", "Unexpected error initializing camera", e)
        }
    }

    override fun drawViewfinder() {
        getViewfinderView().drawViewfinder()
    }

    override fun getCameraManager(): CameraManager {
        return scanCameraManager
    }

    override fun getHandler(): Handler? {
        return captureHandler
    }

    override fun getViewfinderView(): ViewfinderView {
        return binding.viewfinderView
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    private fun resumeCamera() {
        // Dropped here so that initCamera builds a fresh handler for this resume.
        captureHandler = null
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(binding.previewView.holder)
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            binding.previewView.holder.addCallback(this)
        }
        beepManager.updatePrefs()
        inactivityTimer.onResume()
    }


    private fun pauseCamera() {
        // The handler is quit before the driver is closed, which stops decoding before the camera
        // is released.
        if (captureHandler != null) {
            captureHandler!!.quit()
            captureHandler = null
        }
        inactivityTimer.onPause()
        beepManager.close()
        getCameraManager().closeDriver()
        // The surface callback is removed only when no surface exists. When a surface exists, the
        // callback stays registered.
        if (!hasSurface) {
            binding.previewView.holder?.removeCallback(this)
        }
    }

    override fun handleDecode(rawResult: Result?) {
        inactivityTimer.onActivity()
            //开始震动+声音
        beepManager.playBeepAndVibrate()
        //内容返回
        //提供1s的反应时间 1s之后重新开始扫码
        binding.root.postDelayed({
            // The 1000 ms restart is scheduled before the null check, so scanning resumes even
            // when the result has no text.
            captureHandler?.restartPreviewAndDecode()
        }, 1000)
        val result = rawResult?.text ?: return
        handleScannedText(result)
    }

    private fun handleScannedText(result: String) {
        LogUtil.debug("OnlyScanActivity", "onTextScanned = $result")
        // Text that fails TextUtil.isDateString is rejected with a toast and never reaches scanVM.
        if (!TextUtil.isDateString(result)) {
            ToastUtils.showCenterToast("识别内容格式错误，请重新识别")
            return
        }
        when (scanType) {
            // An express number is accepted only while the goods list is empty. Each scanVM
            // callback reports success, and only a successful code is added to barcodeText.
            InspectionType.BuyerUnbox -> {
                val allPartGoodsData = scanVM.goodsList.value
                if (allPartGoodsData.isNullOrEmpty()) {
                    scanVM.onExpressNoScanned(result) {
                        if (it) {
                            appendScanResult(true, result)
                        }
                    }
                } else {
                    ToastUtils.showCenterToast("拆箱视频单次最多录入1个物流单号")
                }
            }
            // Buyer inspection, IMEI and seller goods ID each go to their own scanVM method. All
            // of them append the code only when the callback reports true.
            InspectionType.BuyerInspection -> {
                scanVM.onMerchandiseIdScanned(result) {
                    if (it) {
                        appendScanResult(true, result)
                    }
                }
            }
            InspectionType.SellerInspectionImei -> {
                scanVM.onImeiScanned(result) {
                    if (it) {
                        appendScanResult(true, result)
                    }
                }

            }
            InspectionType.SellerInspectionGoodsId -> {
                scanVM.onMerchandiseIdScannedSeller(result) {
                    if (it) {
                        appendScanResult(true, result)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 1111 with RESULT_OK. Elements of the returned list that are
        // not GoodsDataBean are dropped before they are added under the current scanType.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            val manualData = data?.getSerializableExtra("key_manual_input_data")
            if (manualData != null) {
                val partGoodsDataList =
                    (manualData as? List<*>)?.filterIsInstance<GoodsDataBean>()?.let {
                        ArrayList(it)
                    }
                if (partGoodsDataList != null) {
                    scanVM.addDataList(partGoodsDataList, scanType)
                }
            }
            if (scanType == InspectionType.BuyerUnbox) {
                // For unboxing, this overwrites any previous express number, and a missing extra
                // becomes an empty string.
                scanVM.expressNo = data?.getStringExtra("key_manual_input") ?: ""
            }

            val barcode = data?.getStringExtra("key_scan_result")
            if (!barcode.isNullOrEmpty()) {
                appendScanResult(true, barcode)
            }
        }
    }


    override fun surfaceCreated(holder: SurfaceHolder) {
        // Only the first creation opens the camera. Later calls, while the flag is still set, are
        // ignored.
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Clearing the flag makes the next resume register the callback and wait, instead of
        // opening the camera on a surface that no longer exists.
        hasSurface = false
    }

    /**
     * 相机权限未开启弹窗
     */
    fun showGotoJoinPopWindow() {
        gotoJoinPopWindow.show(binding.root)
    }


    override fun switchFlashImg(i: Int) {
        // A value of 8 shows the "on" icon and text, and every other value shows "off".
        if(i == 8 ){
            binding.flashImage.setImageResource(R.mipmap.light_on_open_icon)
            binding.flashText.setText(R.string.string_415)
        }else{
            binding.flashImage.setImageResource(R.mipmap.light_on_close_icon)
            binding.flashText.setText(R.string.string_414)
        }
    }

    //开始录制埋点
    private fun onRecordSensor() {
        // Recording_port is filled only when the recording method contains "协同", and is an empty
        // string otherwise. Any exception is rethrown unchanged.
        try {
            val jsonObject = JSONObject().apply {
                put("Recording_method", VideoEvidenceEntranceAct.getRecordingMethod())
                if (VideoEvidenceEntranceAct.getRecordingMethod().contains("协同")) {
                    put("Recording_port", VideoEvidenceEntranceAct.getRecordingPort())
                } else {
                    put("Recording_port", "")
                }
                put("Recording_type", getTypeSensor())
                put("barcode", barcodeText)
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_RecordNow_click", jsonObject)
        } catch (e: Throwable) {
            throw e
        }
    }

    private fun updateRecordButton(size:Int) {
        // A size of 0 shows the scan hint for the current type and hides the button. Any other
        // size uses the count format. For example, BuyerInspection with 3 entries shows "【买】质检 已记录
        // 3 台" and the button reads "开始录制（3）".
        binding.tvScanInfo.text = when (size) {
            0 -> {
                scanHintsStatic[scanType.ordinal]
            }
            else -> {
                String.format(recordCountFormats[scanType.ordinal], size)
            }
        }
        binding.btnTakeAVideo.visibility = if (size == 0) View.GONE else View.VISIBLE
        binding.btnTakeAVideo.text = "开始录制（${size}）"
    }

    /**
     * 监听列表商品信息改变
     */
    private fun observeGoodsList(){
        scanVM.goodsList.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                updateRecordButton(0)
            } else {
                // Unboxing always reports 1 for a non-empty list, matching its single express
                // number limit.
                if (scanType == InspectionType.BuyerUnbox) {
                    updateRecordButton(1)
                } else {
                    updateRecordButton(list.size)
                }
            }
        }
    }


    companion object {

        fun startActivity(context: Activity, modeValue: VideoMode) {
            val intent = Intent(context, VideoEvidenceGoodsScanActivity::class.java)
            // Stores the ordinal under the same key that onCreate reads back.
            intent.putExtra("video_mode_key", modeValue.ordinal)
            context.startActivity(intent)
        }

        /**
         * Both seller types map to one name. The exhaustive when yields a name for every
         * InspectionType.
         */
        fun getTypeName(inspectionType: InspectionType): String {
            return when (inspectionType) {
                InspectionType.BuyerUnbox -> "买家拆箱"
                InspectionType.BuyerInspection -> "买家质检"
                InspectionType.SellerInspectionGoodsId,
                InspectionType.SellerInspectionImei -> {
                    "卖家质检"
                }
            }
        }

        /**
         * Returns the shared array itself, so a change made by a caller would also affect the
         * hints this screen shows.
         */
        fun getInputHints(): Array<String> {
            return inputHintsStatic
        }

        fun getScanHints(): Array<String> {
            return scanHintsStatic
        }

        /**
         * Four entries, one per InspectionType ordinal, shown when no goods have been recorded.
         */
        private val scanHintsStatic = arrayOf(
            "请扫描快递单上的物流单号",
            "请扫描物品编号或密封袋编号",
            "请扫描IMEI条码",
            "请扫描物品编号"
        )

        /**
         * Passed to the manual input screen by scanType ordinal.
         */
        private val inputHintsStatic = arrayOf(
            "请输入物流单号",
            "请输入物品编号或密封袋编号",
            "请输入IMEI/SN号",
            "请输入物品编号"
        )

        /**
         * Each entry takes the current goods count as its single %d.
         */
        private val recordCountFormats = arrayOf(
            "【买】拆箱 已记录 %d 个",
            "【买】质检 已记录 %d 台",
            "【卖】质检 已记录 %d 台",
            "【卖】质检 已记录 %d 台"
        )

        private val recordButtonFormat = "开始录制（%d）"
    }
}
