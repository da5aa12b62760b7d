/*
 * Runs one evidence-video recording session for a list of goods, keeps a paired device in step
 * over a socket, saves the finished clip to a local database, and then either hands it to the
 * upload service or returns to the entrance screen. onCreate reads the goods, type, express number
 * and video code from the intent extras that the companion's startActivity writes, binds the
 * socket and upload services, and observes uploadVideo. When saveUploadVideoInfo inserts a row, it
 * posts that row into uploadVideo, and the observer either shows the preview (needShowUploadPop)
 * or acts on the decision held in isUpload. Every stop path, whether from the user, the back key,
 * a remote event, a size or storage limit, onStop or a crash, runs through stopRecord. Peer
 * messages are VideoEvent JSON whose eventName is an enum ordinal and whose videoType is the
 * InspectionType ordinal plus one. A non-blank recordPath marks a recording as already started.
 */
package com.dh.auction.ui.video

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.video.GoodsDataBean
import com.dh.auction.bean.video.UploadVideo
import com.dh.auction.bean.video.VideoEvent
import com.dh.auction.bean.video.VideoPoints
import com.dh.auction.database.VideoEvidenceDB
import com.dh.auction.ui.activity.scan.VideoEvidenceGoodsScanActivity
import com.dh.auction.ui.activity.video.VideoEvidenceEntranceAct
import com.dh.auction.ui.activity.video.VideoUploadLog
import com.dh.auction.ui.activity.video.VideoUploadingTipAct
import com.dh.auction.ui.video.glutils.RomUtil
import com.dh.auction.ui.video.socket.SocketService
import com.dh.auction.ui.video.view.UploadPopWindow
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import common.ExceptionHandler
import common.parseLong
import app.binding.ActivityVideoBinding
import androidx.media3.common.MediaItem
import app.sticker.InspectionType
import java.io.IOException
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.media3.exoplayer.ExoPlayer
import org.json.JSONObject
import app.popup.ItemListPopWindow
import app.popup.OrderCancelConfirmPopWindow
import app.util2.LogUtil
import app.util2.SensorsUtils
import app.util2.TextUtil
import app.util2.TimeUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import app.util2.ToastUtils

class VideoActivity : VideoForCameraSelectAc() {

    /**
     * Main-looper handler that hosts the nested Looper.loop in setExceptionHandler;
     * releaseExceptionHandler sets it back to null.
     */
    private var mHandler: Handler? = null
    private var uncaughtHandler: ExceptionHandler? = null

    /**
     * Non-null only while the upload service is connected, so an upload requested before
     * onServiceConnected, or after a disconnect, is silently skipped by the safe call in
     * uploadVideoAndFinish.
     */
    var uploadBinder: VideoUploadService.UploadBinder? = null
    /**
     * Loop condition for the nested Looper.loop; releaseExceptionHandler sets it to false.
     */
    private var handlerRun = true

    /**
     * The saved database row for the current clip. saveUploadVideoInfo sets it and the delete
     * button resets it to null; the observer in onCreate ignores null, and onBackClick uses
     * non-null to decide on the upload prompt.
     */
    val uploadVideo = MutableLiveData<UploadVideo>()
    /**
     * Read and consumed by getIsFirstRecord, so it is true for the first permission check only.
     */
    private var firstRecord = true
    /**
     * Stored as completionMethod on the saved row. stopRecord switches it on error text, and the
     * size and storage checks overwrite it after stopping.
     */
    private var stopDes = "手动结束" // 手动结束、视频超长结束、内存不足结束、其他异常

    /**
     * Created on first use; showVideo attaches it to the preview, onStop pauses it and onDestroy
     * releases it.
     */
    internal val player: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build()
    }

    private val disconnectedTipPop by lazy {
        UploadPopWindow(this).apply {
            setPopText("设备连接中断，请重新连接", "退出录制后视频将保存至”拍摄端-本地相册“", "退出录制", "重新连接")
        }
    }

    private val uploadVM: VideoUploadVM by viewModels()

    /**
     * One popup is shared by the exit, upload, delete and stop-confirm dialogs, so every caller
     * must set its text and click callback again before showing it. Callbacks receive 2 for the
     * left button and 3 for the right one.
     */
    private val uploadConfirmPop by lazy {
        UploadPopWindow(this)
    }

    /**
     * Room-style DAO that callers always use inside withContext(Dispatchers.IO).
     */
    internal val uploadVideoDao by lazy {
        VideoEvidenceDB.get(this).uploadVideoDao
    }

    /**
     * Non-focusable dialog shown when permissions are denied. Its title is filled in by onDenied
     * in requestPermission.
     */
    internal val gotoJoinPopWindow by lazy {
        val pop = OrderCancelConfirmPopWindow.create(this)
        pop.setPopFocusable(false)
        pop.setContentText("请前往手机的:设置\"示例应用\"选项中开启权限")
            .setContentWidth(238).setContentVisible(true).setInnerWidth(285)
            .setTitleTopMargin(20)
            .setTitleGravity(true)
            .setCancelTextColor(resources.getColor(R.color.orange_FF4C00))
            .setConfirmText(resources.getString(R.string.string_80))
            .setCancelText("前往设置").setConfirmText("我知道了")
            .setLineColor(resources.getColor(R.color.gray_E5E5E5)).build()
        // true comes from the "go to settings" side and opens the app details page. Any other
        // choice logs the reason and ends the session through terminateRecord, which also tells
        // the peer.
        pop.setListener { type ->
            if (type) {
                goIntentSetting();
            } else {
                VideoUploadLog.helper.reportInfo(TAG, "结束录制", ArrayList<String>().apply {
                    add("视频编码：$mVideoCode")
                    add("物品条码：${goodsList.joinToString("、") { it.merchandiseId ?: "" }}")
                    add("物流单号：$expressNo")
                    add("结束原因：不同意权限申请结束录制")
                })
                terminateRecord();
            }
        }
        pop
    }

    private val imeiListPop by lazy {
        ItemListPopWindow(this)
    }

    /**
     * Keeps uploadBinder in sync with the upload service and accepts only an UploadBinder
     * instance, leaving any other binder ignored.
     */
    private val uploadConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            service?.let {
                if (service is VideoUploadService.UploadBinder) {
                    uploadBinder = service
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            uploadBinder = null
        }

    }

    /**
     * Three states: null while undecided, true to upload and false to return to the entrance. The
     * observer acts only on non-null values, so when needShowUploadPop is false a saved clip waits
     * until EventUploadOrNot or a back stop sets this.
     */
    private var isUpload: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The extra is read as a List and filtered to GoodsDataBean, so foreign elements are
        // dropped; when the extra is missing, goodsList is left as it was.
        intent.getSerializableExtra(KEY_GOODS_LIST).let {
            if (it is List<*>) {
                goodsList.clear()
                goodsList.addAll(it.filterIsInstance<GoodsDataBean>())
            }
        }
        // The int extra is an InspectionType ordinal. A missing extra gives 0, the first value,
        // and an out-of-range one such as 9 makes getOrNull return null, which falls back to
        // BuyerUnbox.
        videoType = InspectionType.values().getOrNull(intent.getIntExtra(KEY_VIDEO_TYPE, 0))
            ?: InspectionType.BuyerUnbox
        expressNo = intent.getStringExtra(KEY_EXPRESS_NO) ?: ""
        mVideoCode = intent.getStringExtra(KEY_VIDEO_CODE) ?: ""
        LogUtil.debug(TAG, "expressNo = $expressNo - mVideoCode = $mVideoCode")
        initView()
        setCallBackListener()
        bindSocketService();
        // Bound with BIND_AUTO_CREATE so the service starts if needed; onDestroy unbinds it.
        bindService(Intent(this, VideoUploadService::class.java), uploadConnection, BIND_AUTO_CREATE)
        // After a save: in preview mode the clip is shown for review; otherwise the earlier upload
        // decision runs straight away.
        uploadVideo.observe(this) {
            if (it != null) {
                if (needShowUploadPop) {
                    showVideo(it)
                } else {
                    isUpload?.let { isUpload ->
                        if (isUpload) {
                            uploadVideoAndFinish(it)
                        } else {
                            backToEntranceAct()
                        }
                    }
                }
            }
        }
        // Installed last, after the views and services are set up.
        setExceptionHandler()
    }

    /**
     * Installs an uncaught-exception listener and posts a task that runs Looper.loop() nested
     * inside the main looper, so an exception thrown by any later main-thread message unwinds into
     * the catch here. The first such exception stops and logs the recording through
     * dealWithCaughtException and then breaks out, letting the outer loop continue. If the
     * activity is finishing, it is rethrown immediately instead.
     */
    private fun setExceptionHandler() {
        uncaughtHandler = ExceptionHandler()
        mHandler = Handler(Looper.getMainLooper())
        uncaughtHandler?.install()?.setUncaughtListener { t, e ->
            LogUtil.debug("setExceptionHandler", "initHandler = ${e.message}")
            dealWithCaughtException(e)
        }
        mHandler?.post {
            while (handlerRun) {
                try {
                    Looper.loop()
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.debug("setExceptionHandler", "mHandler = ${e.message}")
                    dealWithCaughtException(e)
                    if (isFinishing) {
                        throw e
                    }
                    break
                }
            }
        }
    }

    /**
     * Called from onDestroy and after handling an exception. Each field is null-checked, so a
     * second call does nothing harmful.
     */
    private fun releaseExceptionHandler() {
        uncaughtHandler?.uninstall()
        handlerRun = false
        mHandler = null
        uncaughtHandler = null
    }

    private fun initView() {
        binding?.let { binding ->

            binding.warnTipTv.text = "温馨提示 请拍摄拆箱-验货-封袋全程视频"
            binding.videoDeleteBt.text = "删除"
            binding.videoUploadBt.text = "上传视频"
            binding.titleText.text = "视频录制"

            updateMid()
            binding.videoTypeText.text =
                "视频类型 ${VideoEvidenceGoodsScanActivity.getTypeName(videoType)}"
            binding.countTimer.text = "00:00:00"
            binding.backImage.setOnClickListener { onBackClick() }
            initCameraV()
            binding.videoBottomLt.setOnClickListener {
                // 拦截点击，避免穿透到下层
            }
            // updateRomData sets the timer text, and onStart resets it to 00:00:00. Taps are
            // therefore ignored until a recording has reported progress; the start itself normally
            // comes from the permission path in onStart.
            binding.playButton.setOnClickListener {
                val timeString = binding.countTimer.text?.toString()
                if ("00:00:00" == timeString) {
                    // 计时未开始时不响应点击
                } else {
                    startRecordButton()
                }


            }
            // Adds the underline flag while keeping the paint's existing flags.
            binding.connectButton.paint.flags = binding.connectButton.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            binding.connectButton.setOnClickListener {

            }
            // allMidImage is visible only when updateMid finds more than one goods item, so a
            // single item never opens the list.
            binding.goodsNoText.setOnClickListener {
                if (binding.allMidImage.visibility == View.VISIBLE) showImeiPop()
            }
            binding.allMidImage.setOnClickListener { showImeiPop() }
            binding.text1.visibility = View.GONE
            binding.text2.visibility = View.GONE
            binding.flashImage.setOnClickListener {
                // Switches the torch to the opposite of its current isTurnOn state.
                torchTurnOn(!isTurnOn)
            }
        }
    }

    /**
     * Opens this app's system details page using a package: URI. If no activity can handle it, the
     * exception is printed and swallowed.
     */
    private fun goIntentSetting() {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.fromParts("package", packageName, null)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the recording and logs the stack and context, then frees the handler and rethrows the
     * original error one second later on the root view. That delay lets the stop and log finish
     * first; with no binding left, it rethrows at once.
     */
    private fun dealWithCaughtException(e: Throwable) {
        stopRecordToList("页面运行时异常停止录制")
        val msg = getThrowableMsgStr(e)
        VideoUploadLog
            .helper
            .reportError(
                TAG, "拍摄页面抛异常退出", ArrayList<String>().apply {
                    add("视频编码：$mVideoCode")
                    add("物品条码：${goodsList.joinToString("、") { it.merchandiseId ?: "" }}")
                    add("物流单号：$expressNo")
                    add("异常信息：${e.message}}")
                    add("堆栈：$msg")
                },
            )
        releaseExceptionHandler()
        val root = binding?.root ?: throw e
        root.postDelayed({ throw e }, 1000)
    }

    /**
     * Writes the stack trace of e and then of each cause in its chain into one string, which is
     * also debug-logged. If writing fails, it returns the empty string it started with.
     */
    private fun getThrowableMsgStr(e: Throwable): String {
        var str = ""
        try {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            e.printStackTrace(printWriter)
            var cause = e.cause
            while (cause != null) {
                cause.printStackTrace(printWriter)
                cause = cause.cause
            }
            str = stringWriter.toString()
            LogUtil.debug(TAG, "dealWithCaughtException $str")
        } catch (ie: Exception) {
            ie.printStackTrace()
        }
        return str
    }

    /**
     * Shows only the first goods id after the prefix, with null ids written as empty. The arrow is
     * VISIBLE for two or more items and INVISIBLE otherwise, which keeps its layout space; for
     * example, 3 goods give the first id plus a visible arrow.
     */
    private fun updateMid() {
        val text = StringBuilder("物品编码 ").run {
            goodsList.firstOrNull()?.let { append(it.merchandiseId ?: "") }
            this
        }.toString()
        binding?.apply {
            goodsNoText.text = text
            if (goodsList.size > 1) {
                allMidImage.visibility = View.VISIBLE
            } else {
                allMidImage.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * The title follows the preview group's visibility, so callers run this after showing or
     * hiding the group.
     */
    internal fun updatePageTitle() {
        binding?.apply {
            titleText.text = if (groupVideoShow.visibility == View.VISIBLE) "视频已录制" else "视频录制"
        }
    }

    /**
     * Lists every merchandiseId in order, with nulls shown as empty rows.
     */
    private fun showImeiPop() {
        imeiListPop.setItems(goodsList.mapTo(ArrayList()) { it.merchandiseId ?: "" })
            .shouPop(binding?.root)
    }

    /**
     * Hides the player controller after 2000 ms; any exception from the view is printed and
     * ignored.
     */
    private fun showTimeoutMs() {
        binding?.apply {
            try {
                videoView.controllerShowTimeoutMs = 2000
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * While a saved clip is previewed, back asks for the upload decision instead. Otherwise the
     * exit dialog appears, and only its right button (3) stops the recording and notifies the
     * peer.
     */
    private fun onBackClick() {
        uploadVideo.value?.let {
            if (binding?.groupVideoShow?.visibility == View.VISIBLE) {
                showUploadVideoTipPop(it, "退出弹框"); return
            }
        }
        showTipPop(true) {
            // 3：点击弹窗右侧按钮
            if (it == 3) {
                onBackStop(true)
            }
        }
    }

    /**
     * backToClient is false when the peer itself asked to terminate, so the terminate event is not
     * echoed back to it.
     */
    private fun onBackStop(backToClient: Boolean) {
        VideoUploadLog.helper.reportInfo(
            TAG, "结束录制", ArrayList<String>().apply {
                add("视频编码：$mVideoCode")
                add("物品条码：${goodsList.joinToString("、") { it.merchandiseId ?: "" }}")
                add("物流单号：$expressNo")
                add("结束原因：按返回键弹框点击结束录制")
            },
        )
        // Sets needShowUploadPop and isUpload to false, so once the clip is saved the observer
        // goes straight back to the entrance without a preview.
        stopRecordByUserBack("点退出页面停止录制")
        // The peer protocol sends videoType as the ordinal plus one; BuyerUnbox, for example, is
        // sent as 1.
        if (backToClient) writeToClientSocket(
            gson.toJson(
                VideoEvent(
                    eventName = VideoEvent.EventName.EventTerminateRecord.ordinal,
                    videoType = videoType.ordinal + 1,
                    eventData = ""
                )
            )
        )
    }

    /**********************************************协同录制相关(start)**********************************/

    private fun setCallBackListener() {
        // Only STATES_SERVER_SEND_FROM_CLIENT carries a payload. The two disconnect states route
        // to onDisconnected, and unknown event ordinals fall into the empty else branch.
        setOnServiceMsgCallback { type, msg ->
            when (type) {
                SocketService.Companion.TypeMsgToActivity.STATES_SERVER_SEND_FROM_CLIENT -> {
                    if (!msg.isNullOrEmpty()) {
                        parseEventData(msg)?.let {
                            LogUtil.debug(
                                TAG,
                                "setCallBackListener = ${
                                    VideoEvent.EventName.values().getOrNull(it.eventName)
                                }-\n- params = $msg"
                            )
                            when (VideoEvent.EventName.values().getOrNull(it.eventName)) {
                                VideoEvent.EventName.EventAddTag -> {
                                    // Matches goods by comparing the string form of
                                    // points.merchandiseId with merchandiseId. Id 123 matches
                                    // "123" but not "0123"; with no match, the tag is dropped.
                                    val points = gson.fromJson(it.eventData, VideoPoints::class.java)
                                    LogUtil.debug(TAG, points.toString())
                                    val index = goodsList.indexOfFirst {g-> g.merchandiseId == points.merchandiseId.toString() }
                                    if (index >= 0) {
                                        val goods = goodsList[index]
                                        if (goods.onTagTime == null) {
                                            goods.onTagTime = arrayListOf()
                                        }
                                        goods.onTagTime?.add(points.time)
                                        updateMid()
                                    }
                                }
                                // eventData is a JSON array of goods appended as is, without
                                // removing duplicates. The header then shows the arrow if the list
                                // now has more than one item.
                                VideoEvent.EventName.EventBindMore -> {
                                    val list: List<GoodsDataBean> =
                                        gson.fromJson(
                                            it.eventData,
                                            object : TypeToken<List<GoodsDataBean>>() {}.type
                                        )
                                    LogUtil.debug(TAG, list.toString())
                                    goodsList.addAll(list)
                                    updateMid()
                                }
                                VideoEvent.EventName.EventTerminateRecord -> {
                                    onBackStop(false)
                                }
                                // Uses the user-stop path, so the local device shows the upload
                                // preview after saving.
                                VideoEvent.EventName.EventStopRecord -> {
                                    stopRecordByUser("协同录制停止")
                                }
                                // Only the exact string "true" counts as upload, and anything else
                                // means keep locally. If the clip is already saved it is handled
                                // now; otherwise the observer handles it when the save posts.
                                VideoEvent.EventName.EventUploadOrNot -> {
                                    isUpload = "true" == it.eventData
                                    uploadVideo.value?.let { video ->
                                        isUpload?.let { isUpload ->
                                            if (isUpload) {
                                                uploadVideoAndFinish(video)
                                            } else {
                                                backToEntranceAct()
                                            }
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                }
                SocketService.Companion.TypeMsgToActivity.STATES_SERVER_DIS_CONNECTED -> {
                    onDisconnected()
                }
                SocketService.Companion.TypeMsgToActivity.STATES_CLIENT_DIS_CONNECT -> {
                    onDisconnected()
                }
                else -> {
                }
            }
        }
    }

    override fun onSocketServiceConnected() {
    }

    override fun onSocketServiceDisconnected() {
    }

    private fun onDisconnected() {
    }

    /**
     * Sends EventStopRecord to the peer 800 ms later through the root view; if the binding is
     * already null, nothing is sent.
     */
    private fun senStopRecordMsg() {
        binding?.root?.postDelayed({
            writeToClientSocket(
                gson.toJson(
                    VideoEvent(
                        eventName = VideoEvent.EventName.EventStopRecord.ordinal,
                        videoType = videoType.ordinal + 1,
                        eventData = ""
                    )
                )
            )
        }, 800)


    }

    /**********************************************协同录制相关(end)**********************************/

    private fun startRecord() {
        if (!XXPermissions.isGranted(
                this@VideoActivity, *PERMISSIONS
            )
        ) {
            ToastUtils.showCenterToast("请检查权限")
            return
        }
        if (!TextUtil.isBlankOrNullString(recordPath)) {
            return
        }
        try {
            val newRecordPath = startCameraRecord()
            if (TextUtil.isBlankOrNullString(newRecordPath)) return
            binding?.playButton?.recording = true
            recordPath = newRecordPath
            VideoUploadLog.helper.reportInfo(
                TAG, "开始录制", ArrayList<String>().apply {
                    add("视频编码：$mVideoCode")
                    add("物品条码：${goodsList.joinToString("、") { it.merchandiseId ?: "" }}")
                    add("物流单号：$expressNo")
                },
            )
        } catch (e: IOException) {
            e.printStackTrace()
            binding?.playButton?.recording = false
            VideoUploadLog.helper.reportError(
                TAG, "开始录制异常", ArrayList<String>().apply {
                    add("视频编码：$mVideoCode")
                    add("物品条码：${goodsList.joinToString("、") { it.merchandiseId ?: "" }}")
                    add("物流单号：$expressNo")
                    add("异常信息：${e.message}->${e.stackTrace}")
                },
            )
        }
    }


    /**
     * record true shows the exit-while-recording text; false shows the upload-now text. back
     * receives the pressed button index.
     */
    private fun showTipPop(record: Boolean, back: (Int) -> Unit) {
        uploadConfirmPop.setClickCallBack(back)
        if (record) {
            uploadConfirmPop.apply {

                setPopText("视频录制中，确认退出？", "退出后录制的视频将保存至本地相册", "取消", "退出")

            }.shouPop(binding?.root)
        } else {
            uploadConfirmPop.apply {
                setPopText("视频录制完成，是否立即上传？", "暂不上传的视频可在“已录制”查看并操作", "暂不上传", "上传")
            }.shouPop(binding?.root)
        }
    }

    /**
     * Tells the peer whether its controls are enabled. isFullVideo delays the send by 800 ms, the
     * same delay senStopRecordMsg uses, and because both post on the root view, a disable posted
     * first is sent before the stop event.
     */
    internal fun setEnableClient(enable: Boolean, isFullVideo: Boolean = false) {
        LogUtil.debug(TAG, "VideoEvent.EventName = $enable")
        if (isFullVideo) {
            binding?.root?.postDelayed({
                writeToClientSocket(
                    gson.toJson(
                        VideoEvent(
                            eventName = if (enable) VideoEvent.EventName.EventEnableClient.ordinal
                            else VideoEvent.EventName.EventDisableClient.ordinal,
                            videoType = videoType.ordinal + 1,
                            eventData = ""
                        )
                    )
                )
            }, 800)

        } else {
            writeToClientSocket(
                gson.toJson(
                    VideoEvent(
                        eventName = if (enable) VideoEvent.EventName.EventEnableClient.ordinal
                        else VideoEvent.EventName.EventDisableClient.ordinal,
                        videoType = videoType.ordinal + 1,
                        eventData = ""
                    )
                )
            )
        }

    }

    /**
     * Never calls super, so back never finishes the activity directly; onBackClick decides what
     * happens instead.
     */
    override fun onBackPressed() {
        onBackClick()
    }

    /**
     * While the shared confirm popup is showing, the back key returns false without super, so the
     * activity's default back handling is skipped.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if ((uploadConfirmPop ?: return super.onKeyDown(
                keyCode, event
            )) != null && keyCode == KeyEvent.KEYCODE_BACK && uploadConfirmPop.isShowing
        ) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Attaches the shared player to the preview and loads the clip from videoPath. It also wires
     * the delete and upload buttons for this particular row.
     */
    private fun showVideo(upload: UploadVideo) {
        binding?.let { binding ->
            binding.videoDurationTv.text = "视频时长 ${binding.countTimer.text}"
            binding.groupVideoShow.visibility = View.VISIBLE
            updatePageTitle()
            binding.videoView.player = player
            showTimeoutMs()
            player.setMediaItem(MediaItem.fromUri(upload.videoPath))
            player.prepare()

            binding.videoDeleteBt.setOnClickListener {
                uploadConfirmPop.setPopText("是否删除本段视频", "", "取消", "删除")
                uploadConfirmPop.setClickCallBack { type ->
                    if (type == 3) {
                        onDeleteVideoSensor()
                        // The row is deleted on IO while the UI clears at once without waiting for
                        // it.
                        lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                uploadVideoDao.delete(upload)
                            }
                        }
                        // A null value makes the observer skip it and sends onBackClick back to
                        // the exit dialog.
                        this@VideoActivity.uploadVideo.value = null
                        binding.videoView.player = null
                        binding.groupVideoShow.visibility = View.GONE
                        updatePageTitle()
                    }
                }
                uploadConfirmPop.shouPop(binding.root)
            }

            binding.videoUploadBt.setOnClickListener {
                VideoUploadLog
                    .helper
                    .reportInfo(
                        TAG,
                        "视频已录制-点击上传视频",
                        ArrayList<String>().apply {
                            add("视频编码：$mVideoCode")
                            add("物品条码：${goodsList.joinToString("、") { it.merchandiseId ?: "" }}")
                            add("物流单号：$expressNo")
                            add("视频大小：$fileSizeWithUnit")
                            add("视频时长：$videoDurationWithUnit")
                        },
                    )
                showUploadVideoTipPop(upload, "视频已录制页")

            }

        }
    }

    /**
     * Builds the id and IMEI lists in goods order, with null written as an empty string. It
     * flattens each tagged goods item's times into VideoPoints, inserts the row on IO, and posts
     * it to uploadVideo. For example, goods "12" tagged at 3 and 8 plus goods "x" tagged at 5 give
     * points (12,3), (12,8) and (0,5), because a non-numeric id becomes 0.
     */
    override fun saveUploadVideoInfo() {
        lifecycleScope.launch {
            val bindMIStrList: MutableList<String> = mutableListOf()
            goodsList.forEach {
                bindMIStrList += it.merchandiseId ?: ""
            }
            val gdImeiList = ArrayList<String>()
            goodsList.forEach {
                gdImeiList.add(it.imei ?: "")
            }
            val bindGoodsList = goodsList.filter {
                !it.onTagTime.isNullOrEmpty()
            }.run {
                val taggedGoods = this
                val points = arrayListOf<VideoPoints>()
                taggedGoods.forEach {
                    val timeList = it.onTagTime?.map { tagTime ->
                        VideoPoints(
                            it.merchandiseId?.toLongOrNull() ?: 0L,
                            tagTime.toLong()
                        )
                    } ?: ArrayList<VideoPoints>()
                    points.addAll(timeList)
                }
                return@run points
            }
            val uploadVideo = UploadVideo(
                videoType.ordinal,
                binding?.countTimer?.text?.toString()?.parseLong() ?: 0L,
                BaseApplication.getCurrentUser()?.id ?: 0L,
                mVideoCode,
                recordPath,
                "",
                bindMIStrList,
                bindGoodsList,
                gdImeiList,
                expressNo,
                null
            ).apply {
                timeMillis = TimeUtil.now()
                recordingMethod = VideoEvidenceEntranceAct.recordingMethod
                // The port is recorded only for collaborative methods, whose name contains the
                // collaborative marker; all others store an empty string.
                recordingPort = if (VideoEvidenceEntranceAct.recordingMethod.contains("协同")) {
                    VideoEvidenceEntranceAct.recordingPort
                } else {
                    ""
                }
                completionMethod = stopDes
            }
            // The insert returns the new row id. It is copied onto the object before posting, so
            // later deletes and uploads refer to the stored row.
            val id = withContext(Dispatchers.IO) {
                uploadVideoDao.insert(uploadVideo)
            }
            uploadVideo.id = id
            this@VideoActivity.uploadVideo.value = uploadVideo
        }
    }

    /**
     * Sends the decision to the server socket for every button value, with "true" only when the
     * value is 3. The client socket is told only for 2 or 3. Choosing 3 starts the upload and
     * closes the page; 2 refreshes the entrance dialog and returns there.
     */
    private fun showUploadVideoTipPop(upload: UploadVideo, sensorStr: String) {
        showTipPop(false) {
            writeToServerSocket(
                gson.toJson(
                    VideoEvent(
                        eventName = VideoEvent.EventName.EventUploadOrNot.ordinal,
                        videoType = videoType.ordinal + 1,
                        eventData = (it == 3).toString()
                    )
                )
            )
            // 3：上传；2：暂不上传
            if (it == 3) {
                onUploadVideoSensor(sensorStr)
                VideoUploadLog
                    .helper
                    .reportInfo(
                        TAG,
                        "视频已录制-弹窗点击确认-上传视频",
                        ArrayList<String>().apply {
                            add("视频编码：$mVideoCode")
                            add("物品条码：${goodsList.joinToString("、") { it.merchandiseId ?: "" }}")
                            add("物流单号：$expressNo")
                            add("视频大小：$fileSizeWithUnit")
                            add("视频时长：$videoDurationWithUnit")
                        },
                    )
                uploadVideoAndFinish(upload)
            } else if (it == 2) {
                VideoEvidenceEntranceAct.refreshEpDialog(true)
                VideoUploadLog
                    .helper
                    .reportInfo(
                        TAG,
                        "视频已录制-确认弹窗点击-暂不上传",
                        ArrayList<String>().apply {
                            add("视频编码：$mVideoCode")
                            add("物品条码：${goodsList.joinToString("、") { it.merchandiseId ?: "" }}")
                            add("物流单号：$expressNo")
                            add("视频大小：$fileSizeWithUnit")
                            add("视频时长：$videoDurationWithUnit")
                        },
                    )
                backToEntranceAct()
            }
            if (it == 2 || it == 3) {
                writeToClientSocket(
                    gson.toJson(
                        VideoEvent(
                            eventName = VideoEvent.EventName.EventUploadOrNot.ordinal,
                            videoType = videoType.ordinal + 1,
                            eventData = (it == 3).toString()
                        )
                    )
                )
            }
        }
    }

    /**
     * While recording, it disables the peer and asks for confirmation. Button 2 re-enables the
     * peer and keeps recording, and button 3 stops with the upload preview. When not recording, it
     * tries to start.
     */
    override fun startRecordButton() {
        binding?.apply {
            if (playButton.recording) {
                onRecordSensor()
                uploadConfirmPop.setPopText(
                    "确认已完整录制【拆箱-验货-封袋】全程视频？", "", "否，继续录制", "是，结束录制"
                )
                uploadConfirmPop.setClickCallBack {
                    when (it) {
                        2 -> {
                            setEnableClient(true)
                            uploadConfirmPop.popDismiss()
                        }
                        3 -> {
                            onStopRecordSensor()
                            stopRecordByUser("本机按钮停止录制")
                        }
                        else -> {
                        }
                    }
                }
                setEnableClient(false)
                uploadConfirmPop.shouPop(binding?.root)
            } else {
                startRecord()
            }
        }
    }

    /**
     * Used by the size and storage limits. It queues the delayed stop event, sends terminate with
     * the reason text, and after 300 ms opens the entrance and finishes, unless the activity is
     * already finishing.
     */
    private fun autoStopRecord(msg: String) {
        senStopRecordMsg()
        writeToClientSocket(
            gson.toJson(
                VideoEvent(
                    eventName = VideoEvent.EventName.EventTerminateRecord.ordinal,
                    videoType = videoType.ordinal + 1,
                    eventData = msg
                )
            )
        )
        binding?.root?.postDelayed({
            if (!isFinishing) {
                VideoEvidenceEntranceAct.launch(this, true)
                finish()
            }
        }, 300)

    }

    /**
     * Sets isBackFinish and notifies the peer before finishing.
     */
    private fun terminateRecord() {
        isBackFinish = true
        writeToClientSocket(
            gson.toJson(
                VideoEvent(
                    eventName = VideoEvent.EventName.EventTerminateRecord.ordinal,
                    videoType = videoType.ordinal + 1,
                    eventData = ""
                )
            )
        )
        finish()
    }

    /**
     * The when must list every InspectionType, so adding a type needs a branch here.
     */
    private fun getTypeSensor(): String {
        return when (videoType) {
            InspectionType.BuyerUnbox -> "拆箱视频"
            InspectionType.BuyerInspection -> "质检视频"
            InspectionType.SellerInspectionImei -> "质检-IMEI号"
            InspectionType.SellerInspectionGoodsId -> "质检-物品编码"
        }
    }

    /**
     * Analytics properties shared by the sensor methods below, with the port filled only for
     * collaborative recording.
     */
    private fun onRecordSensor() {
        val sensor = JSONObject().apply {
            put("Recording_method", VideoEvidenceEntranceAct.recordingMethod)
            if (VideoEvidenceEntranceAct.recordingMethod.contains("协同")) {
                put("Recording_port", VideoEvidenceEntranceAct.recordingPort)
            } else {
                put("Recording_port", "")
            }

            put("Recording_type", getTypeSensor())
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_RecordPause_click", sensor)
    }

    private fun onStopRecordSensor() {
        val sensor = JSONObject().apply {
            put("Recording_method", VideoEvidenceEntranceAct.recordingMethod)
            if (VideoEvidenceEntranceAct.recordingMethod.contains("协同")) {
                put("Recording_port", VideoEvidenceEntranceAct.recordingPort)
            } else {
                put("Recording_port", "")
            }
            put("Recording_type", getTypeSensor())
            put("Recording_size", fileSizeWithUnit)
            put("Recording_duration", videoDurationWithUnit86)

        }
        SensorsUtils.trackEventWithProperties("B2B_APP_EndRecording_click", sensor)

    }

    private fun onUploadVideoSensor(location: String) {
        val sensor = JSONObject().apply {
            put("Recording_method", VideoEvidenceEntranceAct.recordingMethod)
            if (VideoEvidenceEntranceAct.recordingMethod.contains("协同")) {
                put("Recording_port", VideoEvidenceEntranceAct.recordingPort)
            } else {
                put("Recording_port", "")
            }

            put("Recording_type", getTypeSensor())
            put("Recording_size", fileSizeWithUnit)
            put("Recording_duration", videoDurationWithUnit86)
            put("Completion_method", "手动结束")
            put("Video_location", location)
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_UploadVideo_click", sensor)
    }

    internal fun onDeleteVideoSensor() {
        val sensor = JSONObject().apply {
            put("Recording_method", VideoEvidenceEntranceAct.recordingMethod)
            if (VideoEvidenceEntranceAct.recordingMethod.contains("协同")) {
                put("Recording_port", VideoEvidenceEntranceAct.recordingPort)
            } else {
                put("Recording_port", "")
            }
            put("Recording_type", getTypeSensor())
            put("Recording_size", fileSizeWithUnit)
            put("Recording_duration", videoDurationWithUnit86)
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_ConfirmDeletion_click", sensor)
    }

    /**
     * stopDes becomes the other-error value only when the reason text contains the error or
     * exception marker; for example, the crash reason from dealWithCaughtException matches. The
     * size and storage checks set their own value after this call, so theirs is the one kept.
     */
    override fun stopRecord(from: String) {
        stopCameraRecord()
        binding?.playButton?.recording = false
        VideoUploadLog.helper.reportInfo(
            TAG, "结束录制", ArrayList<String>().apply {
                add("视频编码：$mVideoCode")
                add("物品条码：${goodsList.joinToString("、") { it.merchandiseId ?: "" }}")
                add("物流单号：$expressNo")
                add("结束原因：$from")
            },
        )
        if (from.contains("出错") || from.contains("异常")) {
            stopDes = "其他异常"
        }
    }

    /**
     * Back-key stop: hides the confirm popup and marks the clip to skip the preview and not be
     * uploaded. It then stops and tells the peer.
     */
    private fun stopRecordByUserBack(from: String) {
        setEnableClient(false, true)
        uploadConfirmPop.popDismiss()
        needShowUploadPop = false
        isUpload = false
        stopRecord(from)
        senStopRecordMsg()
    }

    /**
     * User stop: like the back stop, but the saved clip is shown for review, and isUpload is left
     * unchanged.
     */
    private fun stopRecordByUser(from: String) {
        setEnableClient(false, true)
        uploadConfirmPop.popDismiss()
        needShowUploadPop = true
        stopRecord(from)
        senStopRecordMsg()
    }

    /**
     * Leaves the preview and upload flags as they are; callers set needShowUploadPop first when
     * they need it.
     */
    private fun stopRecordToList(from: String) {
        stopRecord(from)
        senStopRecordMsg()
    }

    /**
     * Runs only before a recording has started. It resets the storage display and timer, then
     * begins the permission chain that leads to the automatic start.
     */
    override fun onStart() {
        super.onStart()
        if (!TextUtil.isBlankOrNullString(recordPath)) {
            return
        }
        updateRomData(
            totalSize = mMediaMuxerWrapper?.currentTotalSize ?: 0L,
            durationStr = "00:00:00"
        )
        requestPermissionBellow33()
    }

    /**
     * WRITE_EXTERNAL_STORAGE is requested only below API 33 (TIRAMISU); on newer versions the
     * check passes straight through.
     */
    private fun requestPermissionBellow33() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val rxPermissions = RxPermissions(this)
            if (!rxPermissions.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                rxPermissions
                    .requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe {
                        if (it == null) {
                            onPermission33Result(false)
                        } else {
                            onPermission33Result(it.granted)
                        }

                    }
            } else {
                onPermission33Result(true)
            }
        } else {
            onPermission33Result(true)
        }
    }

    /**
     * Launched on Main so requestPermission runs on the main thread whatever thread the Rx
     * callback used.
     */
    private fun onPermission33Result(permission33: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (permission33) {
                requestPermission()
            } else {
                ToastUtils.showCenterToast("请检查权限")
            }
        }
    }

    /**
     * If everything is already granted and this is the first check, recording starts
     * automatically. Otherwise XXPermissions asks again and starts only when all permissions are
     * granted. A denial lists the denied names in the dialog title, so CAMERA plus RECORD_AUDIO
     * gives the camera and audio names joined by a comma.
     */
    internal fun requestPermission() {
        if (XXPermissions.isGranted(
                this@VideoActivity, *PERMISSIONS
            ) && getIsFirstRecord()
        ) {
            autoStartCameraRecordDelay()
            return
        }
        XXPermissions.with(this).permission(*PERMISSIONS)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>, allGranted: Boolean,
                ) {
                    if (allGranted) {
                        autoStartCameraRecordDelay()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    gotoJoinPopWindow.setTitleText(
                        permissions.map {
                            when (it) {
                                android.Manifest.permission.CAMERA -> "相机"
                                android.Manifest.permission.RECORD_AUDIO -> "录音"
                                android.Manifest.permission.READ_MEDIA_VIDEO -> "视频"
                                else -> "录音"
                            }
                        }.joinToString("，") + "权限未开启")
                    gotoJoinPopWindow.show(binding?.root)
                }
            })
    }

    /**
     * Leaving the screen mid-recording stops it with the preview flag set, then pauses the camera
     * and the player.
     */
    override fun onStop() {
        super.onStop()
        // 未录制时不做处理
        if (TextUtil.isBlankOrNullString(recordPath)) {
            return
        }
        needShowUploadPop = true
        stopRecordToList("退出页面停止录制")
        pauseCameraRecord()
        player.pause()

    }

    /**
     * The binding is cleared before the player is released, and super runs last.
     */
    override fun onDestroy() {
        unbindService(uploadConnection)
        releaseExceptionHandler()
        binding = null
        player.release()
        super.onDestroy()
    }

    /**
     * Runs on Main for each progress report. It sends the duration to the peer, updates the timer,
     * refreshes the storage text and checks the size limit, and does nothing once the binding is
     * null.
     */
    override fun updateRomData(totalSize: Long, durationStr: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding?.apply {
                writeToClientSocket(
                    gson.toJson(
                        VideoEvent(
                            eventName = VideoEvent.EventName.EventRecordDuration.ordinal,
                            videoType = videoType.ordinal + 1,
                            eventData = durationStr
                        )
                    )
                )
                countTimer.text = durationStr

                // 更新存储空间数据
                updateRomSize(totalSize)
                // 检查当前视频是否超出5G
                checkCurrentVideoSize(totalSize)
            }

        }
    }

    /**
     * 内存不足提示
     */
    private fun checkRomAvailableSize(romAvailable: Float) {
        LogUtil.debug(TAG, "checkRomAvailableSize = $romAvailable")
        if (romAvailable <= RomUtil.romBelowGbGuide) {
            needShowUploadPop = false
            ToastUtils.showCenterToast("内存不足停止录制，请清理存储空间后重试")
            stopRecord("存储空间不足: $romAvailable")
            stopDes = "内存不足结束"
            autoStopRecord("内存不足停止录制，请清理存储空间后重试")
        }
    }


    /**
     * Builds three lines: clip size, available space and total space. When isBelow5GRom, only the
     * available value is red; with a 12-character size line, the prefix adds 7 characters, so the
     * span runs from 19 to 19 plus the available string's length. It also runs the low-storage
     * check on every update.
     */
    private fun updateRomSize(totalSize: Long) {
        if (isFinishing) return
        binding?.let { bt ->
            with(RomUtil) {
                val sizeStr = "视频大小: ${totalSize.toFileSizeStr()}"
                val romAvailableStr = romAvailable.toFileSizeStr()
                val romTotalStr = "\n(共 ${romTotalSize.toFileSizeStr()})"
                var text = "$sizeStr\n可用空间: $romAvailableStr$romTotalStr"
                checkRomAvailableSize(romAvailableFloat)
                if (isBelow5GRom) {
                    val spannableString = SpannableString(text)
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                this@VideoActivity, R.color.red_FF3232
                            )
                        ), "$sizeStr\n可用空间: ".length, "$sizeStr\n可用空间: $romAvailableStr".length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    bt.romInfoTv.text = spannableString
                } else {
                    bt.romInfoTv.text = text
                }
            }
        }
    }

    /**
     * 检查当前录制视频是否超过5G(最大限制)
     */
    private fun checkCurrentVideoSize(totalSize: Long) {
        if (isFinishing) return
        val floatSizeGb = with(RomUtil) { totalSize.getSizeFloatGb() }
        if (floatSizeGb >= 5.0f) {
            ToastUtils.showCenterToast("当前视频大小已达到5G")
            needShowUploadPop = false
            stopRecord("当前视频大小已达到5G")
            stopDes = "视频超长结束"
            autoStopRecord("当前视频大小已达到5G")
        }
    }


    /**
     * Returns true on the first call only and false on every later call.
     */
    private fun getIsFirstRecord(): Boolean {
        return if (firstRecord) {
            firstRecord = false
            true
        } else {
            firstRecord
        }
    }

    /**
     * Starts the upload only if the service is bound, then opens the uploading tip page and
     * finishes this one.
     */
    private fun uploadVideoAndFinish(upload: UploadVideo) {
        uploadBinder?.startOrPauseUpload(upload, false)
        VideoUploadingTipAct.startWithVideo(this, upload)
        finish()
    }

    /**
     * Shows the saved toast unless isFullVideo is false. The launch is posted on the root view, so
     * it is skipped once the binding is gone, and this activity is not finished here.
     */
    private fun backToEntranceAct(isFullVideo: Boolean = true) {
        if (isFullVideo) {
            ToastUtils.showCenterToast("视频已保存至“已录制”")
        }
        binding?.root?.post {
            VideoEvidenceEntranceAct.launch(this)
        }

    }

    companion object {
        private const val TAG = "VideoActivity"
        private const val KEY_GOODS_LIST = "key_goods_list"
        private const val KEY_VIDEO_TYPE = "key_video_type"
        private const val KEY_VIDEO_CODE = "key_video_code"
        private const val KEY_EXPRESS_NO = "key_express_no"

        /**
         * Required for recording and checked with XXPermissions both before starting and in
         * requestPermission.
         */
        private val PERMISSIONS = arrayOf(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.READ_MEDIA_VIDEO
        )

        /**
         * A blank video code shows a toast, logs a warning and does not launch. The goods list is
         * cast to Serializable, so its runtime type must be serializable, such as ArrayList, or
         * the cast throws ClassCastException.
         */
        fun startActivity(
            context: Context,
            videoType: Int,
            goodsList: List<GoodsDataBean>,
            expressNo: String,
            videoCode: String,
        ) {
            if (TextUtil.isBlankOrNullString(videoCode)) {
                ToastUtils.showCenterToast("网络异常，无法获取视频编码，请再试试～")
                VideoUploadLog.helper.reportWarning(
                    TAG,
                    "获取不到视频编码",
                    ArrayList<String>().apply {
                        add("物品条码：${goodsList.joinToString("、") { it.merchandiseId ?: "" }}")
                        add("物流单号：$expressNo")
                    }, )
                return
            }
            VideoUploadLog
                .helper
                .reportInfo(
                    TAG,
                    "进入录制页面",
                    ArrayList<String>().apply {
                        add("视频编码：$videoCode")
                        add("物品条码：${goodsList.joinToString("、") { it.merchandiseId ?: "" }}")
                        add("物流单号：$expressNo")
                    },
                )
            context.startActivity(Intent(context, VideoActivity::class.java).apply {
                putExtra(KEY_GOODS_LIST, goodsList as Serializable)
                putExtra(KEY_EXPRESS_NO, expressNo)
                putExtra(KEY_VIDEO_TYPE, videoType)
                putExtra(KEY_VIDEO_CODE, videoCode)
            })
        }

    }
}
