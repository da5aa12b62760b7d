/*
 * An abstract activity base that records video through one of two camera paths: CameraX (a
 * Recorder-backed VideoCapture plus Preview bound to this lifecycle) or a Camera1-style cameraView
 * feeding MediaMuxerWrapper with separate video and audio encoders. Start, pause, stop and
 * auto-start calls are routed to one path by the companion flag useCameraX. A subclass sets
 * binding, calls initCameraV, then autoStartCameraRecordDelay, which binds or attaches the camera
 * and calls its startRecordButton one second later. Progress returns through updateRomData, and
 * completion goes to saveUploadVideoInfo unless isBackFinish is set. If CameraX binding throws,
 * the flag flips to false and the Camera1 path is set up and started instead.
 */
package com.dh.auction.ui.video

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityVideoBinding
import app.sticker.InspectionType
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.ToastUtils
import com.dh.auction.R
import com.dh.auction.bean.video.GoodsDataBean
import com.dh.auction.bean.video.VideoEvent
import com.dh.auction.ui.activity.video.VideoUploadLog
import com.dh.auction.ui.video.encoder.MediaAudioEncoder
import com.dh.auction.ui.video.encoder.MediaEncoder
import com.dh.auction.ui.video.encoder.MediaMuxerWrapper
import com.dh.auction.ui.video.encoder.MediaVideoEncoder
import com.dh.auction.ui.video.glutils.PathUtil
import com.dh.auction.ui.video.glutils.RomUtil
import com.dh.auction.ui.video.socket.BaseSocketClientActivity
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class VideoForCameraSelectAc: BaseSocketClientActivity() {
    /**
     * When true, both the CameraX Finalize event and the Camera1 video-encoder onStopped return
     * without calling saveUploadVideoInfo.
     */
    var isBackFinish=false

    /**
     * Torch state as last requested; torchTurnOn updates it only when a bound camera exposes
     * cameraControl, and updateTorchStatus picks the icon from it.
     */
    var isTurnOn=false

    /**
     * Set to true by camera1RecordError before it stops recording.
     */
    var needShowUploadPop=false

    var recordPath=""

    /**
     * Only used here as the video code line in the error report from camera1RecordError.
     */
    public var mVideoCode=""

    companion object{
        private const val TAG="VideoForCameraSelectAc"

        private const val useCameraXKey = "auction_camera_x"
        private const val useCameraXValue = "un_use"
        /**
         * A companion field, so it is shared by every instance. errorCameraX sets it to false and
         * no shown code sets it back to true, so later instances in the same process start on
         * Camera1.
         */
        private var useCameraX = true

        /**
         * Zero-padded H:M:S text passed to updateRomData for CameraX progress, e.g. 3725 gives 1
         * h, 2 min, 5 s, so "01:02:05". Hours are not capped, so 360000 gives "100:00:00".
         */
        private fun getTimeInSecond(second:Long):String{
            val hours = if (second >= 3600) {
                (second / 3600).toInt()
            } else {
                0
            }
            val minutes = if (second >= 60) {
                (second / 60).toInt() % 60
            } else {
                0
            }
            val seconds = (second % 60).toInt()
            return "${if(hours<10)"0" else ""}$hours:${if(minutes<10)"0" else ""}$minutes:${if (seconds < 10) "0$seconds" else "$seconds"}"
        }

        /**
         * Drops leading zero units but pads the ones kept: 3725 gives "01H02Min05S", 65 gives
         * "01Min05S", 5 gives "05S" and 0 gives "00S".
         */
        fun getTimeInSecondUnit(second:Long):String{
            val hours = if (second >= 3600) {
                (second / 3600).toInt()
            } else {
                0
            }
            val minutes = if (second >= 60) {
                (second / 60).toInt() % 60
            } else {
                0
            }
            val seconds = (second % 60).toInt()
            val h="${if(hours<10)"0" else ""}${hours}"
            val mi="${if(minutes<10)"0" else ""}${minutes}"
            val s= if (seconds < 10) "0$seconds" else "$seconds"
            return if(hours>0){
                "${h}H${mi}Min${s}S"
            }else if(minutes>0){
                "${mi}Min${s}S"
            }else {
                "${s}S"
            }
        }

        /**
         * Same unit choice as getTimeInSecondUnit, but unpadded with Chinese unit words: 3725
         * gives "1时2分5秒" and 0 gives "0秒".
         */
        fun getTimeInSecondUnit86(second:Long):String{
            val hours = if (second >= 3600) {
                (second / 3600).toInt()
            } else {
                0
            }
            val minutes = if (second >= 60) {
                (second / 60).toInt() % 60
            } else {
                0
            }
            val seconds = (second % 60).toInt()
            val h="$hours"
            val mi="$minutes"
            val s="$seconds"
            return if(hours>0){
                "${h}时${mi}分${s}秒"
            }else if(minutes>0){
                "${mi}分${s}秒"
            }else {
                "${s}秒"
            }
        }

    }
    /**
     * Assigned only by the CameraX bind, so on the Camera1 path torch requests change nothing and
     * only refresh the icon.
     */
    private var xCamera: Camera?=null
    var binding:ActivityVideoBinding?=null

    //CameraX使用
    private var mCameraProvider:ProcessCameraProvider?=null
    private lateinit var mVideoCapture:VideoCapture<Recorder>
    private var recording: Recording? = null
    private var mPreview: Preview?=null

    /**
     * -1 means no data yet. Only CameraX Status events update these, so on the Camera1 path the
     * formatted getters keep returning "-1".
     */
    private var currentVideoSize:Long=-1L
    private var currentVideoDuration:Long=-1L

    var videoType=InspectionType.BuyerUnbox
    val goodsList: MutableList<GoodsDataBean> = ArrayList()
    var expressNo=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initIsUseCameraX()

    }

    /**
     * Turns the torch off when the activity is destroyed; this has an effect only if a CameraX
     * camera was bound.
     */
    override fun onDestroy() {
        super.onDestroy()
        torchTurnOn(false)
    }

    /**
     * binding must already be set: initCameraX dereferences cameraXPreView with !!, so a null
     * binding throws here.
     */
    fun initCameraV() {
        if(useCameraX){
            initCameraX()
        }else{
            initCamera1()
        }
        initCameraViewVisible()
    }

    fun autoStartCameraRecordDelay(){
        if(useCameraX){
            autoStartRecordForCameraX()
        }else{
            autoStartRecordForCamera1()
        }
    }

    /**
     * Returns the output file path, or "" when the permission or storage check fails; only the
     * Camera1 branch can throw IOException.
     */
    @Throws(IOException::class)
    fun startCameraRecord():String{
        return if(useCameraX){
            startRecordForCameraX()
        }else{
            startRecordForCamera1()
        }
    }

    fun pauseCameraRecord(){
        if(useCameraX){
            pauseCameraX()
        }else{
            pauseCamera1()
        }
    }

    fun stopCameraRecord(){
        if(useCameraX){
            stopRecordForCameraX()
        }else{
            stopRecordForCamera1()
        }
    }

    /**
     * enableTorch returns a future that is not awaited, so isTurnOn records the request, not a
     * confirmed torch state. Exceptions are logged and swallowed.
     */
    fun torchTurnOn(isTurnOn: Boolean) {
        try {
            LogUtil.debug("VideoForCameraSelectAc","torchTurnOn 1 = ${xCamera?.cameraControl==null} - $isTurnOn")
            xCamera?.let {
                val result = it.cameraControl?.let {
                    it.enableTorch(isTurnOn)
                    true
                } ?: kotlin.run {
                    false
                }
                if (result) {
                    this.isTurnOn = isTurnOn
                    LogUtil.debug("VideoForCameraSelectAc","torchTurnOn 2 = ${this.isTurnOn}")
                }
            }
            updateTorchStatus()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.debug("VideoForCameraSelectAc","torchTurnOn 3 = ${e.message}")
        }
    }

    /**
     * Shows the on or off flash icon from isTurnOn; does nothing while binding is null.
     */
    private fun updateTorchStatus() {
        try {
            binding?.let { binding ->
                if (isTurnOn) {
                    binding.flashImage.setImageResource(R.mipmap.light_on_open_icon)
                } else {
                    binding.flashImage.setImageResource(R.mipmap.light_on_close_icon)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Formats the size from the last CameraX Status event, or returns "-1" (also "0") when no
     * positive size has been seen.
     */
    val fileSizeWithUnit: String get() {
        var fileSize = if (currentVideoSize > 0L) {
            RomUtil.toFileSizeStr(currentVideoSize)
        } else currentVideoSize.toString()
        return fileSize
    }

    /**
     * Text form of the last CameraX duration via getTimeInSecondUnit; returns the raw number when
     * it is not positive.
     */
    val videoDurationWithUnit: String get() {
        var fileSize = if (currentVideoDuration > 0L) {
            getTimeInSecondUnit(currentVideoDuration)
        } else currentVideoDuration.toString()
        return fileSize
    }

    /**
     * Same as videoDurationWithUnit but uses the unpadded Chinese-unit formatter.
     */
    val videoDurationWithUnit86: String get() {
        var fileSize = if (currentVideoDuration > 0L) {
            getTimeInSecondUnit86(currentVideoDuration)
        } else currentVideoDuration.toString()
        return fileSize
    }

    /**************************************CameraX使用方法******************************************************************/
    private fun initIsUseCameraX(){
    }

    /**
     * Qualities are tried in list order, starting with HD. If none is supported, the fallback
     * takes the nearest quality at or above HD, else below it. Recorder callbacks and events run
     * on the main executor.
     */
    private fun initCameraX(){
        // QualitySelector是CameraX 提供的一个帮助类，用于从系统受支持的视频质量中进行选择。
        val qualities = listOf(Quality.HD,Quality.UHD,Quality.FHD, Quality.SD)
        val qualitySelector = QualitySelector.fromOrderedList(
            qualities,
            FallbackStrategy.higherQualityOrLowerThan(Quality.HD)
        )

//执行器，指定在哪个线程里执行录制行为，录制行为会发出callback，会发到指定的线程
        val recorder = Recorder.Builder()
            .setExecutor(ContextCompat.getMainExecutor(this))
            .setQualitySelector(qualitySelector)
            .build()
        mVideoCapture=VideoCapture.withOutput(recorder)

        mPreview =Preview.Builder().build()
        // The preview is only created here; it is attached to a camera later, in
        // autoStartRecordForCameraX.
        mPreview?.setSurfaceProvider(binding?.cameraXPreView!!.surfaceProvider)

        val future = ProcessCameraProvider.getInstance(this)
        // get() blocks the calling thread until the camera provider is available.
        mCameraProvider=future.get()
    }

    /**
     * unbindAll runs first so that repeated calls do not stack use cases on the lifecycle. Preview
     * and VideoCapture are then bound to the back camera. Any failure switches to Camera1 through
     * errorCameraX.
     */
    private fun autoStartRecordForCameraX(){
        try{
            mCameraProvider?.unbindAll()
            xCamera = mCameraProvider?.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA,mPreview,mVideoCapture )

            // The delayed start is skipped if the activity is finishing within that second.
            binding?.cameraXPreView?.postDelayed({
                if (!isFinishing) {
                    startRecordButton()
                }
            }, 1000L)//一秒后开始录制
        }catch (e: Exception) {
            Log.e(TAG, "Use case binding failed", e)
            errorCameraX()
        }
    }

    /**
     * RECORD_AUDIO is checked first because the recording below enables audio. Each event arrives
     * on the main executor and updates the cached size and duration.
     */
    private fun startRecordForCameraX(): String {
        val permission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.RECORD_AUDIO
        )
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showCenterToast("请检查录音权限")
            return ""
        }
        val fileOutputOption: FileOutputOptions? = PathUtil.getMp4FileOutputOption()
        if (fileOutputOption == null) {
            ToastUtils.showCenterToast("请检查存储权限")
            return ""
        }
        recording = mVideoCapture.output.prepareRecording(this, fileOutputOption)
            .withAudioEnabled()
            .start(ContextCompat.getMainExecutor(this),{
            when (it) {
                //录制开始
                is VideoRecordEvent.Start -> {
                    LogUtil.debug(TAG,"VideoRecordEvent Start")
                }
                //录制结束
                is VideoRecordEvent.Finalize -> {
                    LogUtil.debug(TAG,"VideoRecordEvent Finalize")
                    // isBackFinish suppresses the save when the recording ends because the user is
                    // leaving.
                    if(!isBackFinish){
                        saveUploadVideoInfo()
                    }
                }
                //录制中
                is VideoRecordEvent.Status -> {
                    LogUtil.debug(TAG,"VideoRecordEvent Status = ${it.getRecordingStats().getRecordedBytes()} - ${it.getRecordingStats().recordedDurationNanos}")
                    // Nanoseconds are truncated to whole seconds, e.g. 1999999999 ns gives 1 s.
                    val duration=((it.getRecordingStats().recordedDurationNanos) / 1000000000L)
                    val fileSize = (it.getRecordingStats().recordedBytes)
                    updateRomData(fileSize,getTimeInSecond(duration))

                    currentVideoSize = fileSize
                    currentVideoDuration = duration
                }
                //暂停录制
                is VideoRecordEvent.Pause -> {
                    LogUtil.debug(TAG,"VideoRecordEvent Pause")
                }
                is VideoRecordEvent.Resume -> {
                    LogUtil.debug(TAG,"VideoRecordEvent Resume")
                }
            }
        })
        recording?.resume()
        val path= fileOutputOption.file.path ?: ""
        return path
    }

    private fun stopRecordForCameraX(){
        recording?.stop()
    }

    private fun pauseCameraX(){
        try{
            recording?.pause()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * The flag is cleared before initCameraViewVisible so the Camera1 view becomes the visible
     * one. Any CameraX recording is paused and stopped before Camera1 is set up and auto-started.
     */
    private fun errorCameraX(){
        useCameraX = false
        pauseCameraX()
        stopRecordForCameraX()

        initCameraViewVisible()
        initCamera1()
        autoStartRecordForCamera1()
    }

    /**************************************CameraX使用方法******************************************************************/

    /**************************************Camera1使用方法******************************************************************/
    private fun initCamera1(){
        // The view is detached here and re-added by autoStartRecordForCamera1, so this must run
        // before it; adding a view that still has a parent throws on Android. A null best size is
        // ignored; any other size resizes the view and resets its video size.
        binding?.let { binding ->
            binding.root.removeView(binding.cameraView)
            binding.cameraView.setBestPreViewSizeListener {
                if(it==null){
                    return@setBestPreViewSizeListener
                }
                binding.cameraView.resizeCameraView(it)
                binding.cameraView.reSetVideoSize()
            }
        }
    }

    /**
     * Re-attaching and resuming the view starts its preview; recording then begins one second
     * later unless the activity is finishing.
     */
    private fun autoStartRecordForCamera1(){
        if(binding!=null){
            binding?.root?.addView(binding?.cameraView)
            binding?.cameraView?.onResume()

            binding?.cameraView?.postDelayed({
                if (!isFinishing) {
                    startRecordButton()
                }
            }, 1000)//一秒后开始录制
        }
    }

    @Throws(IOException::class)
    private fun startRecordForCamera1(): String {
        // The output path depends on the SDK level; a blank result stops the start and returns "".
        val videoPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PathUtil.getMp4PathAboveAndroidQ(this)
        } else {
            PathUtil.getMp4PathBelowAndroidQ()
        }
        LogUtil.debug(TAG,"videoPath:${videoPath}")
        if (TextUtil.isBlankOrNullString(videoPath)) {
            ToastUtils.showCenterToast("请检查存储权限")
            return ""
        }
        mMediaMuxerWrapper = MediaMuxerWrapper(videoPath, this)
        // A negative size from the muxer is treated as a write failure and ends recording through
        // camera1RecordError; other values go to updateRomData.
        mMediaMuxerWrapper?.setOnWriteStorageListener { romSize, durationStr ->
            if (romSize < 0) {
                camera1RecordError()
            } else {
                updateRomData(romSize,durationStr)
            }
        }
        binding?.let { binding ->
            binding.cameraView.apply {
                // Both encoders get the muxer and the shared listener. Their references are not
                // kept here, and the video encoder reaches cameraView only through onPrepared.
                MediaVideoEncoder(
                    mMediaMuxerWrapper,
                    mMediaEncoderListener,
                    videoWidth,
                    videoHeight,
                )
                MediaAudioEncoder(mMediaMuxerWrapper, mMediaEncoderListener)
            }
        }
        mMediaMuxerWrapper?.prepare()
        mMediaMuxerWrapper?.startRecording()

        return videoPath
    }

    /**
     * Pauses only the camera view; the muxer is left as it is.
     */
    private fun pauseCamera1(){
        binding?.cameraView?.onPause()
    }

    /**
     * The wrapper is cleared after stopping, so a second stop call does nothing.
     */
    private fun stopRecordForCamera1(){
        mMediaMuxerWrapper?.let {
            it.stopRecording()
            mMediaMuxerWrapper = null
        }
    }

    /**
     * Runs on the main dispatcher so that UI, toast and socket calls happen on the main thread.
     * Order: set the popup flag, stop through the subclass, tell the socket client that recording
     * stopped (videoType sent 1-based), then toast and report the codes involved.
     */
    private fun camera1RecordError(){
        lifecycleScope.launch(Dispatchers.Main) {
            needShowUploadPop=true

            stopRecord("写入视频出错")

            writeToClientSocket(gson.toJson(
                VideoEvent(
                    eventName = VideoEvent.EventName.EventStopRecord.ordinal,
                    videoType = videoType.ordinal+1,
                    eventData = ""
                )
            ))

            ToastUtils.showCenterToast("视频保存出错，已停止录制")
            VideoUploadLog.helper.reportError(
                TAG, "保存视频到相册失败",
                arrayListOf(
                    "视频编码：${mVideoCode}",
                    "物品条码：${goodsList.joinToString("、") { it.merchandiseId ?: "" }}",
                    "物流单号：${expressNo}"
                )
            )
        }
    }

    var mMediaMuxerWrapper: MediaMuxerWrapper? = null
    /*******
     * 录制监听 start
     */
    private val mMediaEncoderListener: MediaEncoder.MediaEncoderListener by lazy{
        object : MediaEncoder.MediaEncoderListener {
            override fun onPrepared(encoder: MediaEncoder) {
                if (encoder is MediaVideoEncoder) {
                    binding?.let { binding->
                        binding.cameraView.apply {
                            setVideoEncoder(encoder)
                        }
                    }
                }
            }

            override fun onStopped(encoder: MediaEncoder) {
                if (encoder is MediaVideoEncoder) {
                    // The encoder is detached from the view before any save, so the view stops
                    // feeding a stopped encoder.
                    binding?.cameraView?.setVideoEncoder(null)

                    if(isBackFinish){
                        return
                    }

                    saveUploadVideoInfo()
                }
            }
        }
    }

    /**
     * Shows exactly one of the two preview views, based on the current useCameraX value.
     */
    private fun initCameraViewVisible(){
        binding?.let { binding ->
            if(useCameraX){
                binding.cameraView.visibility=View.GONE
                binding.cameraXPreView.visibility=View.VISIBLE
            }else{
                binding.cameraXPreView.visibility=View.GONE
                binding.cameraView.visibility=View.VISIBLE
            }
        }
    }


    /**
     * Called one second after either auto-start path, if the activity is not finishing.
     */
    abstract fun startRecordButton()

    /**
     * Called when a recording completes: on CameraX Finalize or on Camera1 video-encoder stop, and
     * never while isBackFinish is true.
     */
    abstract fun saveUploadVideoInfo()

    /**
     * Called from camera1RecordError with a reason text when writing the Camera1 video fails.
     */
    abstract fun stopRecord(tag:String)

    /**
     * Receives the recorded byte count and an already formatted duration: H:M:S from
     * getTimeInSecond on CameraX, or the string supplied by MuxerWrapper on Camera1.
     */
    abstract fun updateRomData(romSize: Long, duration: String)
}
