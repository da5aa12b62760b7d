/*
 * Runs a full-screen camera screen for reading text from a photo: the user takes a picture,
 * previews it, runs recognition on it and picks a result, which is returned to the calling screen.
 * The view binding, the current bitmap and the hasTaken flag are shared state; most methods reach
 * the views through safe calls, so they do nothing if binding is null. onCreate must inflate the
 * binding before listeners, camera setup and the permission request use it. Capture results flow
 * from takePhoto into currentBitmap, then to recognizeBitmap when the user saves, and finally into
 * the popup.
 */
package com.dh.auction.ui.camera.ocr

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaActionSound
import android.os.Bundle
import android.os.Vibrator
import android.provider.MediaStore
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dh.auction.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dh.camera.config.CaptureConfig
import app.binding.CameraOcrBinding
import kotlinx.coroutines.launch
import media.MediaStoreUtils
import app.popup.OcrResultPopup
import app.util2.LogUtil
import app.util2.PermissionUtils
import app.util2.TextUtil
import java.io.IOException

import app.util2.ToastUtils
class OcrCameraActivity : BaseOcrCameraActivity() {


    companion object


    /**
     * Null until initView inflates it in onCreate.
     */
    private var binding: CameraOcrBinding? = null
    private var shutterSound: MediaActionSound? = null
    /**
     * True between a saved capture and the next reset; it selects which of the two button layouts
     * updateCaptureUi shows.
     */
    private var hasTaken: Boolean = false
    /**
     * The bitmap on screen after a capture; this activity recycles it when it is replaced or the
     * activity is destroyed.
     */
    private var currentBitmap: Bitmap? = null

    /**
     * Created on first use, which is the first recognition that returns results. Action 1 closes
     * the popup and returns to live capture. Action 2 requires a non-blank selection: blank text
     * shows a toast and leaves the popup open. Otherwise the text goes back to the caller as the
     * activity result and the screen finishes.
     */
    private val recognizer: OcrResultPopup by lazy {
        val popup = OcrResultPopup.newInstance(this)
        popup.setOnActionClick {
            when (it) {
                1 -> {
                    popup.popDismiss()
                    resetCapture()
                }

                2 -> {
                    val copyText = popup.getSelectedText()
                    if (TextUtil.isBlankOrNullString(copyText)) {
                        ToastUtils.showCenterToast("请选择识别结果")
                        return@setOnActionClick
                    }
                    popup.popDismiss()
                    val intent = Intent()
                    intent.putExtra("key_sticker_return_result_uri", copyText)
                    setResult(88, intent)
                    finish()
                }
            }
        }
        popup
    }

    fun onCaptureClick(result : View) {
        vibrateShort()
        takePhoto()
        SensorsDataAutoTrackHelper.trackViewOnClick(result)
    }

    fun onSaveClick(result : View) {
        LogUtil.debug("save", "hasTake:" + hasTaken + "   currentBitmap:" + currentBitmap)
        // Recognition runs only if a capture has finished and a bitmap exists. Tapping save before
        // then only logs.
        if (hasTaken) currentBitmap?.let {
            recognizeBitmap(it)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(result)
    }

    fun onBackClick(result : View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(result)
    }

    fun onRetakeClick(result : View) {
        // 重新拍照
        resetCapture()
        SensorsDataAutoTrackHelper.trackViewOnClick(result)

    }

    /**
     * Builds a list of only the missing permissions, with an explanation text added for each one.
     * With both missing, the two explanations are joined in the order camera, then storage.
     */
    fun requestPermissions() {
        var showText = ""
        val permissions = mutableListOf<String>()
        if (!XXPermissions.isGranted(this, Permission.CAMERA)) {
            permissions.add(Permission.CAMERA)
            showText += """相机使用权限说明：
用于拍摄条码，帮助您识别录入
"""
        }
        // 存储读写权限
        if (!XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            permissions.add(Permission.MANAGE_EXTERNAL_STORAGE)
            showText += """存储权限使用说明：
用于拍照后保存照片，帮助您识别条码"""
        }

        // Nothing is requested or shown when both permissions are already held.
        if (permissions.size == 0) return
        PermissionUtils.requestPermissionsWithPop(
            this,
            window.decorView,
            showText,
            permissions,
            object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    // If the system will not ask again, each blocked permission in the list gets
                    // its own settings hint. Any other denial gets one generic toast. Either way
                    // the screen closes.
                    if (never) {
                        for (i in permissions.indices) {
                            if (Permission.CAMERA == permissions[i]) {
                                ToastUtils.showCenterToast("请前往手机设置中手动开启应用相机权限~")
                            } else if (Permission.MANAGE_EXTERNAL_STORAGE == permissions[i]) {
                                ToastUtils.showCenterToast("请前往手机设置中手动开启存储权限~")
                            }
                        }
                    } else {
                        ToastUtils.showCenterToast("获取应用权限失败")
                    }
                    finish()
                }
            })

    }

    /**
     * Posted from init, so it runs on the UI thread after onCreate returns. It binds a camera
     * controller to this activity's lifecycle and attaches it to the preview view.
     */
    private fun initController() {
        val b = binding ?: return
        val cameraController = LifecycleCameraController(this)
        cameraController.bindToLifecycle(this)
        b.surfaceView.controller = cameraController
        b.surfaceView.controller?.zoomState?.observe(this) {
        }
    }


    /**
     * The output options have the photo written to the shared image collection through the content
     * resolver rather than to a private file.
     */
    private fun takePhoto() {
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            MediaStoreUtils.createImageValues("sale")
        ).build()

        // The shutter button stays disabled until the capture either succeeds or fails, which
        // blocks overlapping captures. If the view has no controller yet, no capture is started.
        binding?.surfaceView?.controller?.let { controller ->
            binding?.takePictureButton?.isEnabled = false
            controller.takePicture(outputOptions, ContextCompat.getMainExecutor(this),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        // This is set before decoding; if decoding throws an IOException the
                        // flag is cleared again and the capture UI is restored.
                        hasTaken = true
                        shutterSound?.play(MediaActionSound.SHUTTER_CLICK)
                        vibrateDevice()
                        LogUtil.debug(
                            "OcrCameraActivity",
                            "onImageSaved = " + outputFileResults.savedUri
                        )
                        // If the save reports no Uri, this block is skipped and the capture UI is
                        // left unchanged.
                        outputFileResults.savedUri?.let {
                            try {
                                var originalBitmap = decodeAndRotateBitmap(it)

                                // 如果 originalBitmap 为 null 时的替代实现
                                if (originalBitmap == null) {
                                    originalBitmap = loadBitmapFromUri(it, binding?.image)
                                }

                                binding?.image?.setImageBitmap(originalBitmap)
                                // The old bitmap is recycled only when it is a different object.
                                // Recycling the same instance would break the bitmap just placed
                                // in the image view.
                                if (originalBitmap != currentBitmap) currentBitmap?.recycle()
                                currentBitmap = originalBitmap
                                updateCaptureUi(hasTaken)
                            } catch (e: IOException) {
                                e.printStackTrace()
                                hasTaken = false
                                updateCaptureUi(hasTaken)
                            }
                        }
                    }

                    override fun onError(exception: ImageCaptureException) {
                        binding?.takePictureButton?.isEnabled = true
                    }
                }
            )
        }
    }


    private fun vibrateDevice() {
        try {
            // Any failure to get or use the vibrator is caught and logged, so a capture never
            // fails because of vibration.
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(288L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun init() {
        binding?.root?.post {
            initController()

        }
        // Loading the click sound now lets play() in onImageSaved fire without delay. The play
        // call is a safe call because onDestroy sets this field back to null.
        shutterSound = MediaActionSound()
        shutterSound!!.load(MediaActionSound.SHUTTER_CLICK)
    }

    private fun initView() {
        binding = CameraOcrBinding.inflate(layoutInflater)

        binding?.let {
            setContentView(it.root)
            // This writes a shared setting held by CaptureConfig, not a field of this activity.
            CaptureConfig.mediaType = "IMAGE"
            it.progressText.text = "识别中..."
            val animImage: Animation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate) //载入动画
            it.imageProgress.startAnimation(animImage) //调用startAnimation()方法使动画生效  ,如果需要取消动画的话，可以调用 clearAnimation ()
        }
    }

    /**
     * The order matters here. initView creates the binding that setViewListener and init read, and
     * the permission prompt is shown last, over the content that is already set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setViewListener()
        init()
        requestPermissions()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The view's reference to the bitmap is cleared before the bitmap is recycled, so the view
        // never draws a recycled bitmap.
        binding?.image?.setImageBitmap(null)
        currentBitmap?.recycle()
        shutterSound?.release()
        shutterSound = null
    }

    override fun onResume() {
        super.onResume()
        // Queues a new camera controller on each resume. It replaces the controller currently
        // attached to the preview view.
        postControllerSetup()
    }


    /**
     * The two states mirror each other. After a capture, the frozen image with cancel and save is
     * shown and the shutter is hidden. Otherwise the live preview and an enabled shutter come
     * back.
     */
    private fun updateCaptureUi(hasTake: Boolean) {
        if (hasTake) {
            binding?.takePictureButton?.isEnabled = false
            binding?.image?.visibility = View.VISIBLE
            binding?.takePictureButton?.visibility = View.INVISIBLE
            binding?.cancelButton?.visibility = View.VISIBLE
            binding?.saveButton?.visibility = View.VISIBLE
        } else {
            binding?.takePictureButton?.isEnabled = true
            binding?.image?.visibility = View.GONE
            binding?.takePictureButton?.visibility = View.VISIBLE
            binding?.cancelButton?.visibility = View.INVISIBLE
            binding?.saveButton?.visibility = View.INVISIBLE
        }
    }


    private fun setViewListener() {
        binding?.let {
            it.backButton.setOnClickListener {
                onBackClick(it)
            }
            it.cancelButton.setOnClickListener {
                onRetakeClick(it)
            }
            it.takePictureButton.setOnClickListener {
                onCaptureClick(it)
            }
            it.saveButton.setOnClickListener {
                onSaveClick(it)
            }
        }
    }

    /**
     * Also used by the popup's first action. It clears the flag, restores the preview buttons and
     * queues a new camera controller; the old bitmap is left in place until the next capture
     * replaces it.
     */
    private fun resetCapture() {
        hasTaken = false
        updateCaptureUi(hasTaken)
        postControllerSetup()
    }

    private fun showLoading(isVisibility: Boolean) {
        // Runs on lifecycleScope, so the visibility change happens on the main thread and is
        // dropped once the activity is destroyed.
        lifecycleScope.launch {
            if (isVisibility) binding?.loadingLayout?.visibility =
                View.VISIBLE else binding?.loadingLayout?.visibility = View.GONE
        }
    }

    private fun postControllerSetup() {
        binding?.root?.post {
            setupCameraController()
        }
    }

    private fun recognizeBitmap(currentBitmap: Bitmap?) {
        currentBitmap?.let {
            // The loading layout stays visible while identifyBitmap suspends. An empty result list
            // gives a toast and does not create the popup.
            lifecycleScope.launch {
                showLoading(true)
                val content = identifyBitmap(it, 50)
                showLoading(false)
                if (content.size > 0) {
                    recognizer.setResults(content)
                    recognizer.shouPop(binding?.root)
                } else {
                    ToastUtils.showCenterToast("未识别出有效内容")
                }
            }
        }
    }

    /**
     * Does the same binding as initController but logs each zoom state change. It is called on
     * every resume and on every reset.
     */
    private fun setupCameraController() {
        val controller = LifecycleCameraController(this)
        controller.bindToLifecycle(this)
        binding?.surfaceView?.controller = controller

        // 设置预览画面
        binding?.surfaceView?.controller?.zoomState?.observe(this) {
            LogUtil.debug("OcrCameraActivity", "openPreView = $it")
        }
    }
}
