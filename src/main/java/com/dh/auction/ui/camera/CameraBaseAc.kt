/*
 * Base camera screen that shows a CameraX preview, takes photos into the MediaStore and hands each
 * saved result to the subclass's onImageSaved. The zoom list drives the camera through
 * setZoomScale. The controller's zoom state flows back to highlight the matching list entry and
 * show a ratio toast, so both stay in sync. The nullable binding is set in onCreate before init
 * and bindListeners, which both read it. The shutter sound is loaded in init and released in
 * onDestroy.
 */
package com.dh.auction.ui.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.media.MediaActionSound
import android.os.Bundle
import android.os.Vibrator
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.LocalPhoto

import app.adapter.NumberSelectAdapter
import app.binding.CameraBinding
import media.MediaStoreUtils
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Locale

import kotlin.math.max
import kotlin.math.min

abstract class CameraBaseAc : BaseStatusActivity() {

    /**
     * Created on first use, which is when init assigns it to scaleRv. Only selections of type 2
     * change zoom. List positions 0, 1 and 2 become steps 1, 2 and 3; any other position becomes
     * step 5, half the maximum ratio.
     */
    private val adapter by lazy {
        NumberSelectAdapter().also { adapter ->
            adapter.setOnItemSelectedListener { type, value ->
                if (type == 2){
                    val progress = when(value){
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        else -> 5
                    }
                    setZoomScale(progress)
                }
            }
        }
    }

    var binding: CameraBinding? = null
    val photos = ArrayList<LocalPhoto>()
    protected var shutterSound: MediaActionSound? = null

    abstract fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults)

    @SuppressLint("ClickableViewAccessibility")
    private fun setPreviewTouch(view: PreviewView){
        // Returns false so the touch still reaches PreviewView's own handling, where the
        // controller performs tap-to-focus. This listener only starts the focus indicator, and
        // only while a controller is bound and the shutter button is visible.
        view.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN){
                if (binding?.preView?.controller != null && binding?.takeBt?.visibility == View.VISIBLE){
                    focusAt(event)
                }
            }
            false
        }
    }

    private fun focusAt(event: MotionEvent){
        Log.e("wcj","focus")
        //点击的位置
        val x = event.x

        val y = event.y
        // The indicator is drawn at the raw touch point in the preview's pixel space, and
        // bindCamera clears it when tapToFocusState changes.
        binding?.focusView?.startFocus(Point(x.toInt(),y.toInt()))
    }

    private fun setZoomScale(step: Int){
        val zoomState = binding?.preView?.controller?.zoomState?.value
        if (zoomState != null){
            val maxZoomRatio = zoomState.maxZoomRatio
            val minZoomRatio = zoomState.minZoomRatio
            // Zoom ratio is step tenths of the maximum, clamped into [min, max]. With max 10, step = 2
            // gives 2.0; with max 8, step = 1 gives 0.8, which is raised to a min of 1.0.
            val newProgress = min( max(maxZoomRatio * step / 10, minZoomRatio), maxZoomRatio)
            LogUtil.debug("CameraBaseAc","setCameraScale = $step - $newProgress")

            binding?.preView?.controller?.setZoomRatio(newProgress)
        }
    }

    private fun bindListeners(){
        binding?.let {
            it.back.setOnClickListener { view ->
                finish()
            }
            it.takeBt.setOnClickListener { view ->
                takePicture()
                it.bmTip.visibility = View.GONE
            }
            setPreviewTouch(it.preView)
        }
    }

    /**
     * The change is posted to the main thread through lifecycleScope, so callers on any thread may
     * use it. Calls made while the activity is finishing are dropped. When enableBack is true, the
     * finish button is disabled for as long as the overlay shows; otherwise its state is left
     * alone.
     */
    fun showProgressView(show: Boolean, enableBack: Boolean){
        if (isFinishing) return

        lifecycleScope.launch(Dispatchers.Main) {
            //不可取消
            if (enableBack){
                binding?.finishButton?.isEnabled = !show
            }
            binding?.loadingLayout?.container?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    @SuppressLint("RestrictedApi")
    private fun bindCamera(){
        binding?.let {
            val cameraController = LifecycleCameraController(this)
            cameraController.bindToLifecycle(this)
            it.preView.controller = cameraController
            it.preView.controller?.tapToFocusState?.observe(this) { _ ->
                it.focusView.onFocusFinished()
            }
            // Converts the ratio back to tenths of the maximum, the inverse of setZoomScale. For
            // example, ratio 1.0 with max 4 gives 2.5, shown as "2.5X", and selects entry 1.
            it.preView.controller?.zoomState?.observe(this) { state ->
                //获取缩放比例
                val progress = state.zoomRatio * 10 / state.maxZoomRatio
                val progressString = String.format(Locale.CHINA,"%.1f",progress) + "X"
                // Truncation picks the entry: 0.x and 1.x give 0, 2.x gives 1 and 3.x gives 2.
                // Anything from 4 up, including the step-5 choice, passes -1 to setSelectedIndex.
                val adapterIndex = when(progress.toInt()){
                    0, 1 -> 0
                    2 -> 1
                    3 -> 2
                    else -> -1
                }
                LogUtil.debug("CameraBaseAc","progress = $progress - $progressString - $adapterIndex")
                adapter.setSelectedIndex(adapterIndex)
                it.toastTv.setTextToast(progressString)
            }
        }
    }

    companion object {
        /**
         * Returns a new bitmap of the full source rotated by degrees, with filtering on. For 90 or
         * 270 degrees the width and height swap. The source is not recycled here.
         */
        fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(degrees)
            return Bitmap.createBitmap(bitmap,0,0, bitmap.width, bitmap.height, matrix, true)
        }
    }

    /**
     * Each shot is inserted into the external images collection using content values from
     * MediaStoreUtils. The shutter button is disabled while a capture is pending and re-enabled in
     * both callbacks, which run on the main executor, so a second tap cannot start another
     * capture. With no controller bound yet, nothing happens.
     */
    private fun takePicture(){
        val outputOptions = ImageCapture.OutputFileOptions.Builder(contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStoreUtils.createImageValues("sale"))
                .build()
        binding?.preView?.controller?.let { controller ->
            controller.imageCaptureMode = ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY
            binding?.takeBt?.isEnabled = false
            controller.takePicture(outputOptions,ContextCompat.getMainExecutor(this@CameraBaseAc),
                    object :ImageCapture.OnImageSavedCallback {
                        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                            // Sound and vibration follow the finished write, not the moment of
                            // capture.
                            shutterSound?.play(0)
                            vibrateDevice()
                            LogUtil.debug("CameraBaseAc","onImageSaved = ${outputFileResults.savedUri}")
                            binding?.takeBt?.isEnabled = true
                            // The qualified call reaches the activity's abstract method rather
                            // than this callback's own override.
                            this@CameraBaseAc.onImageSaved(outputFileResults)
                        }

                        override fun onError(exception: ImageCaptureException) {
                            Log.e("CameraBaseAc", "takePicture onError", exception)
                            binding?.takeBt?.isEnabled = true
                        }

                    }
            )
        }
    }

    @Suppress("DEPRECATION")
    private fun vibrateDevice(){
        try {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(288)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Every step is a null-safe call on binding and silently does nothing if binding is unset, so
     * this must run after inflation.
     */
    fun init(){
        shutterSound = MediaActionSound()
        shutterSound?.load(0)
        // post delays binding until the preview is attached, and the isFinishing check skips it if
        // the activity closed in the meantime.
        binding?.preView?.post {
            if (!isFinishing){
                bindCamera()
            }
        }
        binding?.scaleRv?.background = DrawableUtils.roundedSolid(ContextCompat.getColor(this,R.color.black_halt_transparent),50)
        binding?.scaleRv?.layoutManager = LinearLayoutManager(binding?.scaleRv?.context)
        binding?.scaleRv?.adapter = adapter
        binding?.preGuideView?.background = DrawableUtils.roundedStrokeAll(ContextCompat.getColor(this,R.color.white),20,1f)
        binding?.loadingLayout?.container?.setBackgroundResource(R.color.transparent)
        binding?.loadingLayout?.container?.visibility = View.GONE
        binding?.loadingLayout?.progressText?.text = "处理中.."
        binding?.loadingLayout?.progressText?.setTextColor(ContextCompat.getColor(this,R.color.white))
        binding?.loadingLayout?.progressImage?.animation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate)
        binding?.loadingLayout?.container?.background = DrawableUtils.roundedSolid(ContextCompat.getColor(this,R.color.black_halt_transparent_99),16)
        binding?.loadingLayout?.container?.setPadding(
            DimenUtils.dpToPx(10f).toInt(),
            DimenUtils.dpToPx(15f).toInt(),
            DimenUtils.dpToPx(10f).toInt(),
            DimenUtils.dpToPx(15f).toInt()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init and bindListeners, which read it.
        binding = CameraBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        init()
        bindListeners()
    }

    override fun onDestroy() {
        // The sound is released before super so the player is freed even though the activity is
        // being torn down.
        shutterSound?.release()
        shutterSound = null
        super.onDestroy()
    }
}
