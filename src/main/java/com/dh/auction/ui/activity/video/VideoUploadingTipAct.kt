/*
 * Shows the status screen for a video handed off to background upload, and sends the user back to
 * the evidence entrance screen when they leave. When a video extra is present, it binds
 * VideoUploadService and registers uploadCallback. A success for the same video id switches the
 * views to the success state and sends an upload-finish event over the client socket. A failure
 * shows a toast whose text depends on network availability. Socket messages handled in
 * setCallBackListener can also close the screen or mark the upload done. Every exit path launches
 * VideoEvidenceEntranceAct with an action code and then finishes.
 */
package com.dh.auction.ui.activity.video

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.VideoUploadingTipBinding
import app.net.NetworkUtils2
import app.util2.LogUtil
import app.util2.SensorsUtils
import app.util2.TextUtil
import com.dh.auction.R
import com.dh.auction.bean.video.UploadVideo
import com.dh.auction.bean.video.VideoEvent
import com.dh.auction.ui.video.VideoUploadService
import com.dh.auction.ui.video.socket.BaseSocketClientActivity
import com.dh.auction.ui.video.socket.SocketService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.util2.ToastUtils
class VideoUploadingTipAct : BaseSocketClientActivity() {

    companion object {

        /**
         * The video goes under "key_video_data", which onCreate reads back with
         * getSerializableExtra and casts to UploadVideo.
         */
        fun startWithVideo(context: Context, video: UploadVideo) {
            val intent = Intent(context, VideoUploadingTipAct::class.java)
            intent.putExtra("key_video_data", video)
            context.startActivity(intent)
        }

        /**
         * Without the extra, uploadVideo stays null, so no upload service is bound, the success
         * branch returns early and getVideoSize returns 0.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, VideoUploadingTipAct::class.java))
        }
    }

    private lateinit var binding: VideoUploadingTipBinding
    private var uploadVideo: UploadVideo? = null
    /**
     * Set when the service connects, and cleared on disconnect and in onDestroy so the callback
     * does not stay registered on the service.
     */
    private var uploadBinder: VideoUploadService.UploadBinder? = null
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Only a binder of this class is accepted; any other IBinder leaves uploadBinder null
            // and registers no callback.
            if (service is VideoUploadService.UploadBinder) {
                val binder = service.apply {
                    uploadBinder = this
                }
                binder.setUploadCallback(uploadCallback)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            uploadBinder?.setUploadCallback(null)
            uploadBinder = null
        }
    }

    /**
     * Receives the video, an ignored Int and a status. It switches to the main dispatcher in
     * lifecycleScope because it touches views, and coroutines still pending when the activity is
     * destroyed are cancelled.
     */
    val uploadCallback: (UploadVideo, Int, VideoUploadService.UploadStatus) -> Unit = { video, _, status ->
        lifecycleScope.launch(Dispatchers.Main) {
            when (status) {
                VideoUploadService.UploadStatus.UploadSuccess -> {
                    // Statuses for other videos are ignored; only a matching id changes this
                    // screen.
                    val upVideo = uploadVideo ?: return@launch
                    if (video.id == upVideo.id) {
                        binding.tip1.text = "上传成功"
                        binding.tip2.text = "视频已上传至物品"
                        binding.ivFlag.setImageResource(R.drawable.ic_video_success)
                        // isSelected doubles as the uploaded flag that onViewUploadClick reads to
                        // choose action 2 over 1.
                        binding.ivFlag.isSelected = true
                        binding.ivFlag.background = null
                        // Tells the other socket side that the upload finished, with 0 and an
                        // empty string as payload.
                        writeToClientSocket(gson.toJson(
                            VideoEvent(
                                VideoEvent.EventName.EventUploadFinish.ordinal,
                                0,
                                ""
                            )
                        ))
                    }
                }
                VideoUploadService.UploadStatus.UploadParamsFailed, VideoUploadService.UploadStatus.UploadSummitFailed -> {
                    // Both failure statuses show the same retry hint; only the cause named in the
                    // toast changes with network availability.
                    val isAvailable = NetworkUtils2.isNetworkAvailable(this@VideoUploadingTipAct)
                    val text = if (isAvailable) "接口异常，请到“已录制-未上传”点击重新上传" else "网络异常，请到“已录制-未上传”点击重新上传"
                    ToastUtils.showCenterToast(text)
                }
                else -> {}
            }
        }
    }

    //神策打点-完成上传
    private fun onFinishClick(view: View) {
        SensorsUtils.trackEvent("B2B_APP_finishUploadVideo_click")
        finishWithEvent()
    }

    //神策打点-查看上传视频
    private fun onViewUploadClick(binding: VideoUploadingTipBinding, view: View) {
        SensorsUtils.trackEvent("B2B_APP_ViewUploadVideo_click")
        // Reads the flag set by either success path, so after a success the action is 2 and before
        // it the action is 1.
        val isUpload = binding.ivFlag.isSelected
        finishWithEvent(if (isUpload) 2 else 1)
    }

    private fun onContinueRecordClick(view: View) {
        SensorsUtils.trackEvent("B2B_APP_ContinueToRecord_click")
        finishWithEvent(3)
    }

    /**
     * Returns the size in bytes, or 0 in each of these cases: no video, null cursor, no row,
     * missing column, an exception, or a file that does not exist.
     */
    private fun getVideoSize(): Long {
        var videoSize = 0L
        uploadVideo?.let {
            // content: URIs are measured through the ContentResolver's MediaStore SIZE column; any
            // other path is treated as a file-system path.
            if (it.videoPath.startsWith("content:")) {
                try {
                    val cursor = this.contentResolver.query(Uri.parse(it.videoPath),
                        arrayOf(MediaStore.Video.Media.SIZE),
                        null,
                        null,
                        null)
                        ?: return videoSize
                    // use closes the cursor even if reading it throws.
                    cursor.use {
                        if (cursor.moveToFirst()) {
                            val durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)
                            if (durationIndex != -1) {
                                videoSize = cursor.getLong(durationIndex)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val file = File(it.videoPath)
                if (file.exists()) {
                    videoSize = file.length()
                }
            }
        }
        return videoSize
    }

    /**
     * Default action 0 serves the finish button and back press. The same exit event, with the
     * action as a string, goes to both the server and the client sockets; receivers parse it with
     * toIntOrNull and fall back to 0.
     */
    private fun finishWithEvent(action: Int = 0) {
        writeToServerSocket(gson.toJson(
            VideoEvent(VideoEvent.EventName.EventExit.ordinal, 1, action.toString())
        ))
        writeToClientSocket(gson.toJson(
            VideoEvent(VideoEvent.EventName.EventExit.ordinal, 1, action.toString())
        ))
        VideoEvidenceEntranceAct.launchWithAction(this@VideoUploadingTipAct, action)
        finish()
    }

    private fun initView() {
        // A size of 0 from getVideoSize always takes the else branch, so an unreadable or missing
        // video shows the normal uploading text.
        if (getVideoSize() >= 5368709120L) {    //5G以上
            binding.tip1.text = "视频时间过长，正在尝试后台上传"
            binding.tip2.text = "如发现上传失败，请使用邮箱上传"
            binding.ivFlag.setImageResource(R.drawable.ic_video_uploading2)
        } else {
            binding.tip1.text = "视频正在上传中"
            binding.tip2.text = "视频已在后台为您上传，您可同时录制其他视频"
            binding.ivFlag.setImageResource(R.drawable.ic_video_uploading1)
            // Only this branch sets the orange background; the success paths later clear it.
            binding.ivFlag.setBackgroundResource(R.drawable.ps_orange_oval)
        }
        binding.btFinish.text = "完成"
        binding.btFinish.setOnClickListener { onFinishClick(it) }
        binding.btnComplete.setOnClickListener { onViewUploadClick(binding,it) }
        binding.btnRecord.setOnClickListener { onContinueRecordClick(it) }
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.tvTip.movementMethod = LinkMovementMethod.getInstance()//激活超链接
        binding.tvTip.text = SpannableString("""1. 视频上传成功后最多保存60天，请在此时间内处理相关售后物品；
2. 视频过大可选择发送至平台邮箱：
videosupport@mail.example 复制，
邮件标题设置为申请售后的物品编码。""").let { spannableStr ->
            val copy = "videosupport@mail.example 复制"
            // The copy text must appear verbatim in the literal above, because indexOf supplies
            // the span start and the end is start plus its length.
            val start = spannableStr.toString().indexOf(copy)
            val end = start + copy.length
            val colorSpan = ForegroundColorSpan(0xFF5098FF.toInt())
            // The color span and the clickable span cover the same range; EmailClickableSpan also
            // sets the same color while drawing and removes the default underline.
            spannableStr.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableStr.setSpan(EmailClickableSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableStr
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoUploadingTipBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // If the extra is absent, uploadVideo stays null.
        intent.getSerializableExtra("key_video_data")?.let {
            uploadVideo = it as UploadVideo
        }
        // initView must run after uploadVideo is read, since getVideoSize depends on it.
        initView()
        setCallBackListener()
        bindSocketService()
        uploadVideo?.let {
            val serviceIntent = Intent(this, VideoUploadService::class.java)
            // BIND_AUTO_CREATE creates the service if it is not running. The bind happens only
            // when a video exists, matching the conditional unbindService in onDestroy.
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)
        }
    }

    override fun onDestroy() {
        // The callback is cleared before unbinding so the service holds no reference to this
        // activity after it is destroyed.
        uploadBinder?.setUploadCallback(null)
        uploadBinder = null
        uploadVideo?.let {
            unbindService(serviceConnection)
        }
        super.onDestroy()
    }

    /**
     * Back press takes the same exit path with action 0 instead of simply finishing.
     */
    override fun onBackPressed() {
        finishWithEvent()
    }

    override fun onSocketServiceConnected() {
    }

    override fun onSocketServiceDisconnected() {
    }

    private fun setCallBackListener() {
        // Messages the server sends to this client handle both exit and upload finish. Messages a
        // client sends to this server handle only exit.
        setOnServiceMsgCallback { type, content ->
            when (type) {
                SocketService.Companion.TypeMsgToActivity.STATES_CLIENT_SEND_FROM_SERVER -> {
                    if (content != null && content.isNotEmpty()) {
                        parseEventData(content)?.let {
                            // getOrNull turns an out-of-range ordinal into null, which falls into
                            // the else branch.
                            val eventName = VideoEvent.EventName.values().getOrNull(it.eventName)
                            LogUtil.debug("VideoUploadingTipAct", "VideoUploadingTipAct eventName = $eventName")
                            when (eventName) {
                                VideoEvent.EventName.EventExit -> {
                                    // The isFinishing guard stops a second launch when this
                                    // activity has already started finishing, for example from its
                                    // own finishWithEvent.
                                    if (!isFinishing) {
                                        // Non-numeric eventData becomes action 0. Unlike
                                        // finishWithEvent, this path writes nothing back to the
                                        // sockets.
                                        VideoEvidenceEntranceAct.launchWithAction(this@VideoUploadingTipAct, it.eventData.toIntOrNull() ?: 0)
                                        finish()
                                    }
                                }
                                VideoEvent.EventName.EventUploadFinish -> {
                                    // Applies the same success views as uploadCallback but sends
                                    // no socket event, so an incoming finish event is not echoed
                                    // back.
                                    binding.tip1.text = "上传成功"
                                    binding.tip2.text = "视频已上传至物品"
                                    binding.ivFlag.setImageResource(R.drawable.ic_video_success)
                                    binding.ivFlag.isSelected = true
                                    binding.ivFlag.background = null
                                }
                                else -> {}
                            }
                        }
                    }
                }
                SocketService.Companion.TypeMsgToActivity.STATES_SERVER_SEND_FROM_CLIENT -> {
                    if (content != null && content.isNotEmpty()) {
                        parseEventData(content)?.let {
                            val eventName = VideoEvent.EventName.values().getOrNull(it.eventName)
                            LogUtil.debug("VideoUploadingTipAct", "VideoUploadingTipAct eventName = $eventName")
                            when (eventName) {
                                VideoEvent.EventName.EventExit -> {
                                    if (!isFinishing) {
                                        VideoEvidenceEntranceAct.launchWithAction(this@VideoUploadingTipAct, it.eventData.toIntOrNull() ?: 0)
                                        finish()
                                    }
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

    /**
     * On tap, copies the address to the clipboard through TextUtil; updateDrawState keeps the link
     * in the same blue as the color span and without an underline.
     */
    class EmailClickableSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            TextUtil.copyToClipboard("videosupport@mail.example", widget.context)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = 0xFF5098FF.toInt()
            ds.isUnderlineText = false
        }
    }
}
