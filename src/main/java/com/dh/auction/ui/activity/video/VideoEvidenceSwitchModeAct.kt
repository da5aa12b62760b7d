/*
 * Lets the user choose between recording on this phone alone and cooperative recording, where two
 * phones are linked through a bound socket service, and shows whether the other phone is
 * connected. onCreate builds the views, registers a handler for socket service messages, then
 * binds the service; every connect or disconnect signal ends in updateConnectionState, which
 * redraws the role buttons and the take-video button. The phone that shows the QR code must be on
 * Wi-Fi, and the other phone scans that code through a scan screen whose result is passed to
 * connectToServerSocket. When a start-record event arrives over the socket, a video code is
 * fetched from the view model and the video screen is opened. The chosen method and role are also
 * written into static fields on VideoEvidenceEntranceAct for the recording screens to read.
 */
package com.dh.auction.ui.activity.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.dh.auction.R
import com.dh.auction.bean.video.VideoEvent
import com.dh.auction.bean.video.VideoEventGoodsData
import com.dh.auction.ui.activity.scan.PureScanActivity
import com.dh.auction.ui.activity.scan.VideoEvidenceGoodsScanActivity
import com.dh.auction.ui.video.VideoActivity
import com.dh.auction.ui.video.VideoUploadVM
import com.dh.auction.ui.video.socket.BaseSocketClientActivity
import com.dh.auction.ui.video.socket.SocketService

import video.VideoMode

import kotlinx.coroutines.launch

import xa.VideoEvidenceSwitchBinding

import app.util2.ToastUtils
import app.util2.TextUtil
import com.dh.auction.ui.order.DimensionUtils
class VideoEvidenceSwitchModeAct : BaseSocketClientActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before any view or service callback uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: VideoEvidenceSwitchBinding

    /**
     * Scoped to this activity and kept across configuration changes; here it is used only to fetch
     * the video code for a new recording.
     */
    private val uploadVM : VideoUploadVM by viewModels()

    /**
     * Starts as SingleMode to match the first tab, and only onModeChecked changes it;
     * updateConnectionState and the take-video click both read it.
     */
    private var recordMode = VideoMode.SingleMode

    companion object {
    }

    /**
     * Returns true only when there is an active network and it uses Wi-Fi transport. A missing
     * network or missing capabilities gives false. API 23+ checks NetworkCapabilities, and older
     * versions fall back to the NetworkInfo type.
     */
    private fun isWifiConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                ?: return false

            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo ?: return false
            return networkInfo.type == ConnectivityManager.TYPE_WIFI
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoEvidenceSwitchBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Views and click listeners are set up before the service is bound, so early service
        // callbacks find the binding ready.
        initView()
        setCallBackListener()
        bindSocketService()
    }

    override fun onSocketServiceConnected() {
        // Only a confirmed connection is pushed to the views; a null binder or an unconnected
        // socket leaves them unchanged.
        if(getBinder()?.isConnected() == true){
            updateConnectionState(true)
        }
    }

    override fun onSocketServiceDisconnected() {
        // The disconnect signal can still arrive while the activity is being torn down, and the
        // views are not touched then.
        if(isDestroyed){
            return
        }

        updateConnectionState(false)
    }

    private fun startVideoActivity(videoEvent: VideoEvent, videoCode: String) {
        // A blank code means the view model returned nothing, so the user is told to retry and no
        // screen opens.
        if (TextUtil.isBlankOrNullString(videoCode)) {
            ToastUtils.showCenterToast("网络异常，无法获取视频编码，请再试试～")
            return
        }
        val videoEventGoodsBean =
            getGson().fromJson(videoEvent.eventData, VideoEventGoodsData::class.java)
        // videoType is shifted down by one before it is passed on, so an event with videoType 1
        // arrives as 0.
        VideoActivity.startActivity(
            this,
            videoEvent.videoType - 1,
            videoEventGoodsBean.goodsList,
            videoEventGoodsBean.expressNo,
            videoCode
        )
    }

    private fun setCallBackListener() {
        setOnServiceMsgCallback { type, msg ->
            when (type) {
                // Both connection roles react the same way: a toast, the QR popup closed, and the
                // connected state shown.
                SocketService.Companion.TypeMsgToActivity.STATES_CLIENT_CONNECTED -> {
                    ToastUtils.showCenterToast("已连接拍摄端")
                    qrCodePopDismiss()
                    updateConnectionState(true)
                }

                SocketService.Companion.TypeMsgToActivity.STATES_CLIENT_DIS_CONNECT -> {
                    updateConnectionState(false)
                }

                SocketService.Companion.TypeMsgToActivity.STATES_SERVER_CONNECTED -> {
                    ToastUtils.showCenterToast("已连接控制端")
                    qrCodePopDismiss()
                    updateConnectionState(true)
                }

                SocketService.Companion.TypeMsgToActivity.STATES_SERVER_DIS_CONNECTED -> {
                    updateConnectionState(false)
                }

                SocketService.Companion.TypeMsgToActivity.STATES_SERVER_SEND_FROM_CLIENT -> {
                    if (!msg.isNullOrEmpty()) {
                        val videoEvent = parseEventData(msg)
                        videoEvent?.let {
                            // eventName is an ordinal into EventName; getOrNull sends an
                            // out-of-range index to the else branch instead of throwing.
                            when (VideoEvent.EventName.values().getOrNull(videoEvent.eventName)) {
                                // Fetch a video code from the server, then start recording
                                VideoEvent.EventName.EventStartRecord -> lifecycleScope.launch {
                                    // The loading view stays visible while the request is
                                    // suspended; the coroutine belongs to lifecycleScope, so it is
                                    // cancelled if the activity is destroyed.
                                    binding.loadingView.visibility = View.VISIBLE
                                    // A null result becomes an empty string, and
                                    // startVideoActivity then shows the network error toast.
                                    val videoCode = uploadVM.getVideoCode() ?: ""
                                    binding.loadingView.visibility = View.GONE
                                    startVideoActivity(videoEvent, videoCode)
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 1 matches the scan launched by the control-end button; the scanned text
            // comes back in the "codedContent" extra.
            1 -> if (Activity.RESULT_OK == resultCode) {
                if (data == null) {
                    return
                }
                val codeContent = data.getStringExtra("codedContent") ?: return
                if (TextUtil.isBlankOrNullString(codeContent)) {
                    return
                }
                // Scanned text equal to this phone's own address is rejected, because a phone
                // cannot connect to itself.
                if (codeContent == getBinder()?.getIpWithHost()) {
                    ToastUtils.showCenterToast("请用控制端手机扫码连接")
                    return
                }

                connectToServerSocket(codeContent)
            }
        }
    }

    private fun updateConnectionState(isConnected: Boolean) {
        if (isConnected) {
            // The role label is written before the views are styled, so the recording screens can
            // report which end this phone is.
            VideoEvidenceEntranceAct.recordingPort = if (getBinder()?.isCameraEnd() == true) "拍摄端" else "控制端"
            binding.tvConnectState.text = "已连接"
            binding.viewConnectState.isSelected = true
            // Both role buttons are disabled while connected, so the role cannot change
            // mid-session.
            binding.btnVideoEnd.isEnabled = false
            binding.btnControlEnd.isEnabled = false
            // An alpha of 0.5 also works as the blocked flag in onClick: the camera end cannot
            // start recording from here, only the control end can.
            binding.btnTakeVideo.alpha = if (getBinder()?.isCameraEnd() == true) 0.5f else 1f
            if (getBinder()?.isCameraEnd() == true) {
                binding.btnVideoEnd.setBackgroundResource(R.drawable.shape_12_orange_stroke)
                binding.tvVideoEnd.setTextColor(
                    ContextCompat.getColor(this, R.color.orange_FF4C00)
                )
                binding.btnControlEnd.background = null
                binding.tvControlEnd.setTextColor(
                    ContextCompat.getColor(this, R.color.black_131415)
                )
            } else {
                binding.btnVideoEnd.background = null
                binding.tvVideoEnd.setTextColor(
                    ContextCompat.getColor(this, R.color.black_131415)
                )
                binding.btnControlEnd.setBackgroundResource(R.drawable.shape_12_orange_stroke)
                binding.tvControlEnd.setTextColor(
                    ContextCompat.getColor(this, R.color.orange_FF4C00)
                )
            }
        } else {
            binding.tvConnectState.text = "未连接"
            binding.viewConnectState.isSelected = false
            binding.btnVideoEnd.isEnabled = true
            binding.btnControlEnd.isEnabled = true
            // After a disconnect, take-video stays usable only in single mode; cooperative mode
            // needs a connection first.
            binding.btnTakeVideo.alpha = if (recordMode == VideoMode.SingleMode) 1f else 0.5f
            binding.btnVideoEnd.background = null
            binding.btnControlEnd.background = null
            binding.tvVideoEnd.setTextColor(
                ContextCompat.getColor(this, R.color.black_131415)
            )
            binding.tvControlEnd.setTextColor(
                ContextCompat.getColor(this, R.color.black_131415)
            )
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.btn_back -> finish()
            // The check compares exactly against 0.5f, the same literal every branch sets, so the
            // equality holds.
            R.id.btn_take_video -> if (v.alpha == 0.5f) {
                ToastUtils.showCenterToast("请先完成设备连接")
            } else VideoEvidenceGoodsScanActivity.startActivity(this, recordMode)
            R.id.btn_control_end -> startActivityForResult(
                Intent(
                    this,
                    PureScanActivity::class.java
                ), 1
            )

            // Showing the QR code requires Wi-Fi, since both phones must share the same network
            // for the socket link.
            R.id.btn_video_end -> if (!isWifiConnected(this)) {
                ToastUtils.showCenterToast("请连接 WIFI")
            } else showQrCodePop(binding.root)

            else -> {}
        }
    }

    // Index 0 is local recording, any other index is cooperative recording
    private fun onModeChecked(radioGroup: RadioGroup, checkedId: Int) {
        recordMode = if (checkedId == 0) VideoMode.SingleMode else VideoMode.CooperateMode
        // The recording screens report the chosen method (the tab's title) and, for cooperative
        // recording, this phone's role.
        VideoEvidenceEntranceAct.recordingMethod = if (checkedId == 0) "本机录制" else "协同录制"
        // Switching tabs re-applies the visibility and button state right away.
        updateModeViews()
    }

    private fun updateModeViews() {
        if (recordMode == VideoMode.SingleMode) {
            binding.layoutSingleMode.visibility = View.VISIBLE
            binding.layoutCooperateMode.visibility = View.GONE
            // Single mode needs no partner phone, so take-video is fully enabled whatever the
            // socket state.
            binding.btnTakeVideo.alpha = 1f
        } else {
            binding.layoutSingleMode.visibility = View.GONE
            binding.layoutCooperateMode.visibility = View.VISIBLE
            // A null binder (service not yet bound) counts as disconnected.
            val isConnected = getBinder()?.isConnected() == true
            updateConnectionState(isConnected)
        }
    }

    private fun initView() {
        // The title order must match onModeChecked, where index 0 is read as local recording.
        binding.modeSwitchGroup.setTitles(arrayOf("本机录制", "协同录制")).setTextBold(false).setTextSize(DimensionUtils.dpToPx(15f).toInt())
            .setTextColorRes(R.color.black_131415, R.color.text_color_gray_666666).setCheckedChangeListener(::onModeChecked)
        // Set here to match the default first tab, so the field holds a value before any tab
        // change.
        VideoEvidenceEntranceAct.recordingMethod = "本机录制"
        binding.btnBack.setOnClickListener(this)
        binding.btnTakeVideo.setOnClickListener(this)
        binding.btnVideoEnd.setOnClickListener(this)
        binding.btnControlEnd.setOnClickListener(this)
        binding.tvSingleTips.text = SpannableString(
            "1.为避免视频录制失败,请彻底关闭蓝牙，不要接听来电，不要查看短信和消息通知, 关闭闹钟; \n2.请不要将带有磁性感应的卡片靠近录制手机(如门禁卡、交通卡、身份证、银行卡等); \n3.注意手机剩余存储容量和电量。"
        ).apply {
            // Each highlighted phrase is located with indexOf in the same literal, so it must
            // appear there word for word; otherwise indexOf returns -1 and the span range is
            // invalid.
            val start1: Int =
                "1.为避免视频录制失败,请彻底关闭蓝牙，不要接听来电，不要查看短信和消息通知, 关闭闹钟; \n2.请不要将带有磁性感应的卡片靠近录制手机(如门禁卡、交通卡、身份证、银行卡等); \n3.注意手机剩余存储容量和电量。"
                    .indexOf("关闭蓝牙，不要接听来电，不要查看短信和消息通知, 关闭闹钟;")
            // 0xFF131415 is a Long literal in Kotlin; toInt keeps the same ARGB bits as an opaque
            // colour int.
            setSpan(
                ForegroundColorSpan(0xFF131415.toInt()),
                start1,
                start1 + "关闭蓝牙，不要接听来电，不要查看短信和消息通知, 关闭闹钟;".length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val start2: Int =
                "1.为避免视频录制失败,请彻底关闭蓝牙，不要接听来电，不要查看短信和消息通知, 关闭闹钟; \n2.请不要将带有磁性感应的卡片靠近录制手机(如门禁卡、交通卡、身份证、银行卡等); \n3.注意手机剩余存储容量和电量。"
                    .indexOf("请不要将带有磁性感应的卡片靠近录制手机")
            setSpan(
                ForegroundColorSpan(0xFF131415.toInt()),
                start2,
                start2 + "请不要将带有磁性感应的卡片靠近录制手机".length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val start4: Int =
                "1.为避免视频录制失败,请彻底关闭蓝牙，不要接听来电，不要查看短信和消息通知, 关闭闹钟; \n2.请不要将带有磁性感应的卡片靠近录制手机(如门禁卡、交通卡、身份证、银行卡等); \n3.注意手机剩余存储容量和电量。"
                    .indexOf("剩余存储容量和电量。")
            setSpan(
                ForegroundColorSpan(0xFF131415.toInt()),
                start4,
                start4 + "剩余存储容量和电量。".length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // The description is held in a variable so the highlight lookup searches exactly the text
        // that is displayed.
        val introText = "选择两台设备，一台作为拍摄端，一台作为控制端，两台设备需在同一WIFI环境下，登录同一账号"
        binding.tvCooperateDesc.text = SpannableString(introText).apply {
            val scanStart = introText.indexOf("同一WIFI环境下，登录同一账号")
            setSpan(
                ForegroundColorSpan(0xFF131415.toInt()),
                scanStart,
                scanStart + "同一WIFI环境下，登录同一账号".length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        val text =
            "1.拍摄端请在系统设置中关闭蓝牙；\n" +
                    "2.请关闭消息通知和闹钟，录制时不要拔打电话或断开当前网络连接；\n" +
                    "3.请勿将带有磁性感应的卡片靠近拍摄端（如门禁卡、交通卡、身份证、银行卡等)；\n" +
                    "4.拍摄端录制时请勿离开当前录制界面;\n" +
                    "5.注意拍摄端的剩余电量和存储空间(建议大于5G)。"
        binding.tvCooperateTips.text = SpannableString(text).apply {
            // indexOf returns the first match, which is the one highlighted if a phrase repeats.
            val bluetoothStart = text.indexOf("关闭蓝牙")
            setSpan(
                ForegroundColorSpan(0xFF131415.toInt()),
                bluetoothStart,
                bluetoothStart + "关闭蓝牙".length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val messageStart = text.indexOf("关闭消息通知和闹钟")
            setSpan(
                ForegroundColorSpan(0xFF131415.toInt()),
                messageStart,
                messageStart + "关闭消息通知和闹钟".length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val warningStart = text.indexOf("不要拔打电话或断开当前网络连接")
            setSpan(
                ForegroundColorSpan(0xFF131415.toInt()),
                warningStart,
                warningStart + "不要拔打电话或断开当前网络连接".length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // The end offset is the start plus the phrase length, so the span covers exactly that
            // phrase.
            val cardStart = text.indexOf("请勿将带有磁性感应的卡片靠近拍摄端")
            setSpan(
                ForegroundColorSpan(0xFF131415.toInt()),
                cardStart,
                cardStart + "请勿将带有磁性感应的卡片靠近拍摄端".length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val leaveStart = text.indexOf("请勿离开当前录制界面")
            setSpan(
                ForegroundColorSpan(0xFF131415.toInt()),
                leaveStart,
                leaveStart + "请勿离开当前录制界面".length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
}
