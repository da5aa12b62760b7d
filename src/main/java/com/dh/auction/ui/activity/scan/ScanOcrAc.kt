/*
 * Abstract capture screen that adds photo recognition on top of camera scanning. uploadPhoto
 * pauses the camera, shows the photo overlay and runs ImageRecognizer in lifecycleScope. The
 * result goes straight back to the caller, goes to a lazily built selection popup, or leads back
 * to scanning. The overlay's visibility is the shared state that the back key, the close button
 * and late recognition results all check or reset.
 */
package com.dh.auction.ui.activity.scan

import android.content.Intent
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.dh.auction.R
import com.yzq.zxinglibrary.view.ViewfinderView

import kotlinx.coroutines.launch

import ocr.ImageRecognizer

import org.json.JSONException
import org.json.JSONObject

import app.popup.OcrResultPopup

import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.ToastUtils
abstract class ScanOcrAc : CaptureNewActivity() {

    companion object

    /**
     * Held photo; clearBitmap recycles it and sets it to null, so it must not be used after that.
     */
    var bitmap: Bitmap? = null

    /**
     * Built on first use; inside apply, this is the popup, so the listener gets both the popup and
     * this activity to call back into.
     */
    private val ocrHelperLazy = lazy {
        OcrResultPopup.create(this).apply {
            setScanResultListener(ScanResultListener(this, this@ScanOcrAc))
        }
    }

    private val ocrHelper
        get() = ocrHelperLazy.value

    fun setOverlayVisible(show: Boolean) {
        binding?.run {
            if (show) {
                photoLt.visibility = View.VISIBLE
            } else {
                photoLt.visibility = View.GONE
            }
        }
    }

    /**
     * Restores live scanning: restarts the camera, hides the overlay, frees the photo and hides
     * loading; used by the close button, back key, popup return and failed recognition.
     */
    fun resetScan() {
        startCamera()
        adjustMaskLater()
        setOverlayVisible(false)
        clearBitmap()
        showLoading(false)
    }

    fun showScanOverlay() {
        // 暂停扫码
        releaseCamera()
        setOverlayVisible(true)
    }

    fun uploadPhoto(bitmap: Bitmap) {
        showScanOverlay()
        lifecycleScope.launch {
            showLoading(true)
            val idList = ImageRecognizer.recognize(bitmap, 80)
            showLoading(false)

            // The user may have closed the overlay or left while recognition ran; in that case the
            // result is dropped rather than applied to a reset screen.
            if (isFinishing) return@launch
            if (binding?.photoLt?.visibility != View.VISIBLE) return@launch

            if (idList.isNotEmpty()) {
                // For example ["A1"] returns A1 at once, while ["A1","B2"] or a lone [""] opens
                // the popup with the first entry selected.
                if (idList.size == 1 && idList[0].isNotEmpty()) {
                    returnScanResult(idList[0])
                } else {
                    ocrHelper.setData(idList)
                    ocrHelper.shouPop(binding?.root)
                    ocrHelper.setSelectedPosition(0)
                }
            } else {
                ToastUtils.showCenterToast("未能识别到图片内容，请重试~")
                resetScan()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clearBitmap()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the photo overlay is shown, back returns to scanning and skips super, so the
            // base back handling does not run this time.
            if (binding?.photoLt?.visibility == View.VISIBLE) {
                // 恢复扫码
                resetScan()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun showLoading(show: Boolean) {
        // Any exception here is printed and swallowed.
        try {
            if (show) {
                binding.loadingLayout.visibility = View.VISIBLE

            } else {
                binding.loadingLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets up the loading indicator with its text, spinning animation and rounded background of
     * radius 8, and makes the close button return to scanning.
     */
    fun initViews2() {
        try {
            binding?.run {
                progressText.text = "识别中..."
                imageProgress.startAnimation(
                        AnimationUtils.loadAnimation(this@ScanOcrAc,
                                R.anim.unfinish_rotate))
                loadingLayout.background = DrawableUtils.roundedSolid(
                        ContextCompat.getColor(this@ScanOcrAc, R.color.black_halt_transparent_99), 8)
                viewfinderView.setScanRecStyle(ViewfinderView.ScanRecStyle.MATCH_WIDTH)
                photoClose.setOnClickListener {
                    resetScan()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The id is wrapped as {"scanResult": id} and sent back under key_sticker_return_result_uri
     * with result code 88 before finishing.
     */
    fun returnScanResult(id: String?) {
        val obj = JSONObject()
        try {
            obj.put("scanResult", id)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val result = obj.toString()
        LogUtil.debug("ScanOcrAc", "result = $result")
        val intent = Intent()
        intent.putExtra("key_sticker_return_result_uri", result)
        setResult(88, intent)
        finish()
    }

    fun clearBitmap() {
        try {
            if (binding != null) {
                // The image view is cleared before recycling, since drawing a recycled bitmap
                // throws.
                binding?.photoIm?.setImageBitmap(null)
            }
            if (bitmap != null) {
                bitmap?.recycle()
            }
            bitmap = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
