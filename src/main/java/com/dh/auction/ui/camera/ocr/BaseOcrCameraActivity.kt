/*
 * Loads, rotates and uploads photos for full-screen portrait camera screens, then reads text or
 * bank cards from them. Subclasses get window setup in onCreate and system-bar hiding in onStart,
 * and they load pictures from a Uri with rotation based on the EXIF tag. identifyBitmap and
 * identifyBankBitmap share one pipeline on the IO dispatcher: upload the bitmap, ask OSS for the
 * stored size, pick a quality suffix from it, and pass the resulting URL to ImageRecognizer. A
 * failed upload gives an empty result instead of an exception.
 */
package com.dh.auction.ui.camera.ocr

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.AliOssBean
import com.dh.auction.bean.OcrScanBankCardBean
import com.dh.auction.retrofit.NetRequestTool
import id.BitmapUtil
import files.FileUtil
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ocr.ImageRecognizer
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil

/**
 * OCR基础
 */
abstract class BaseOcrCameraActivity : BaseStatusActivity() {

    /**
     * Must run before any content view is attached, because requestWindowFeature is rejected after
     * that; onCreate calls it right after super.onCreate, so subclasses should set their layout
     * afterwards.
     */
    fun setFullscreenPortrait() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * The returned bitmap is turned only by its EXIF tag. When that bitmap is taller than wide,
     * the view's current drawable is turned 90 degrees instead, so a 3000x4000 photo comes back
     * unchanged while the view rotates.
     */
    fun loadBitmapFromUri(uri: Uri, imageView: ImageView?): Bitmap {
        var bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
        bitmap = rotateByExif(bitmap, uri)
        val w = bitmap.width
        val h = bitmap.height
        if (h > w) {
            rotateImageView(imageView)
        }
        return bitmap
    }

    /**
     * Blocks on a network call to the OSS image-info endpoint, expecting JSON such as
     * {"FileSize":{"value":"..."}}. A blank reply, a missing key, a blank value or a parse or
     * number error each give -1, which computeQualitySuffix treats as small and so adds no suffix.
     */
    private fun queryFileSize(originUrl: String): Long {
        val infoPath = "$originUrl?x-oss-process=image/info"
        val result = NetRequestTool.getNetRequestToolInstance().getRequest("", "", infoPath)
        LogUtil.debug(TAG, "infoPath = " + infoPath + "result = " + result)
        if (TextUtil.isBlankOrNullString(result)) {
            return -1L
        }
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.has("FileSize")) {
                val fileSize = jsonObject.getString("FileSize")
                if (TextUtil.isBlankOrNullString(fileSize)) {
                    return -1L
                }
                val fileSizeObject = JSONObject(fileSize)
                if (fileSizeObject.has("value")) {
                    val value = fileSizeObject.getString("value")
                    if (TextUtil.isBlankOrNullString(value)) {
                        return -1L
                    }
                    val valueLong = value.toLong()
                    LogUtil.debug(TAG, "valueLong = $valueLong")
                    return valueLong
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return -1L
        }
        return -1L
    }

    /**
     * ORC OSS 质量Suffix
     */
    private fun computeQualitySuffix(originalSize: Long): String {
        // 7M以下无需处理
        if (originalSize < 7000000L) { // < 7M
            return ""
        }
        return if (originalSize < 10000000L) { // < 10M
            "?x-oss-process=image/quality,q_50"
        } else { // >=10M
            // Quality falls as size grows: 12,000,000 bytes gives q_50 and 20,000,000 gives q_30,
            // while anything over 600,000,000 would give 0, which is clamped to 1.
            var quality = 600000000L / originalSize
            if (quality <= 0L) {
                quality = 1L
            }
            LogUtil.debug(TAG, "computeCrossQuality = $quality")
            "?x-oss-process=image/quality,q_$quality"
        }
    }

    companion object {
        private const val TAG = "BaseOcrCameraActivity"
        /**
         * Caps each side requested from decodeSampled in decodeAndRotateBitmap.
         */
        private const val MAX_PIXEL = 4096
    }

    /**
     * Filters while rotating the whole region from (0,0); a 90 degree turn swaps the output's
     * width and height.
     */
    private fun rotateBitmapMatrix(
        bitmap: Bitmap,
        angle: Float,
        width: Int,
        height: Int,
    ): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    fun rotateBitmap(bitmap: Bitmap, angle: Float): Bitmap {
        return rotateBitmapMatrix(bitmap, angle, bitmap.width, bitmap.height)
    }

    /**
     * Reopens the Uri to read the orientation and applies only the three plain rotations. Normal,
     * missing or mirrored tags, and any IOException, return the input unchanged.
     */
    private fun rotateByExif(bitmap: Bitmap, uri: Uri): Bitmap {
        var retBitmap = bitmap
        try {
            val inputStream = contentResolver.openInputStream(uri)
            val exif = inputStream.use { ExifInterface(it!!) }
            val orientation: Int = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_270 -> retBitmap = rotateBitmap(bitmap, 270f)
                ExifInterface.ORIENTATION_ROTATE_90 -> retBitmap = rotateBitmap(bitmap, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> retBitmap = rotateBitmap(bitmap, 180f)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return retBitmap
    }

    /**
     * Uses its own orientation table, unlike rotateByExif: a normal tag turns 90 degrees, 180
     * turns -90, 270 turns 180, and any other tag keeps the sampled bitmap. Any exception returns
     * null.
     */
    fun decodeAndRotateBitmap(uri: Uri): Bitmap? {
        var srcBitmap: Bitmap? = null
        var finalBitmap: Bitmap? = null
        return try {
            val path = FileUtil.getPathFromUri(this, uri)
            val options: BitmapFactory.Options = BitmapFactory.Options()
            // Only bounds are read here, so no pixels are decoded and outWidth and outHeight get
            // filled.
            options.inJustDecodeBounds = true
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            srcBitmap = BitmapFactory.decodeFile(path, options)
            LogUtil.debug(
                TAG,
                "rotateBitmapIfNeeded outWidth = ${options.outWidth} - ${options.outHeight}"
            )
            // For example, a 6000x3000 image gives reqWidth 4090 and reqHeight 3000.
            val reqWidth = if (options.outWidth >= MAX_PIXEL) MAX_PIXEL - 6 else options.outWidth
            val reqHeight = if (options.outHeight >= MAX_PIXEL) MAX_PIXEL - 6 else options.outHeight
            val sampledBitmap = BitmapUtil.decodeSampled(path, reqWidth, reqHeight)

            val inputStreamRawBits =
                contentResolver.openInputStream(uri)
            val exifRawBits = ExifInterface(inputStreamRawBits!!)
            inputStreamRawBits.close()
            val orientation: Int = exifRawBits.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            LogUtil.debug(TAG, "rotateBitmapIfNeeded orientation = $orientation")
            when (orientation) {
                ExifInterface.ORIENTATION_NORMAL -> finalBitmap = rotateBitmap(sampledBitmap, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> finalBitmap = rotateBitmap(sampledBitmap, -90f)
                ExifInterface.ORIENTATION_ROTATE_270 -> finalBitmap = rotateBitmap(sampledBitmap, 180f)
                else -> finalBitmap = sampledBitmap
            }
            srcBitmap?.recycle()
            // The sampled bitmap is recycled only when a rotation made a new one, so the returned
            // bitmap is never a recycled one.
            if (finalBitmap != sampledBitmap) {
                sampledBitmap.recycle()
            }
            finalBitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Acts only when the view shows a BitmapDrawable, and replaces it with a copy turned 90
     * degrees.
     */
    private fun rotateImageView(view: ImageView?) {
        if (view == null) {
            return
        }
        val drawable: Drawable? = view.drawable
        val bitmapDrawable = if (drawable is BitmapDrawable) drawable else null
        val bitmap =
            bitmapDrawable?.bitmap
                ?: return
        val newBitmap: Bitmap? = rotateBitmap(bitmap, 90f)
        view.setImageBitmap(newBitmap)
    }

    /**
     * Runs from onStart, so the immersive flags are set again each time the activity becomes
     * visible. Sticky mode lets bars that are swiped in hide again.
     */
    private fun hideSystemUi() {
        val window = window ?: return
        val decorView = window.decorView ?: return
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    protected fun vibrateShort() {
        try {
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            // Gives [10, 60]: wait 10 ms, then vibrate 60 ms. A repeat index of -1 plays the
            // pattern once.
            val pattern = LongArray(2) {
                it * 50L + 10L
            }   // OFF/ON/OFF/ON...

            vibrator.vibrate(pattern, -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Blocks on the network, so it must run off the main thread, as both identify methods do. An
     * empty compressed array returns a default AliOssBean without uploading; callers judge success
     * by result_code and url.
     */
    private fun uploadBitmap(bitmap: Bitmap, uploadType: Int): AliOssBean {
        LogUtil.debug(TAG, "uploadBitmap = $uploadType")
        val data: ByteArray = BitmapUtil.compress(bitmap, uploadType)
        LogUtil.debug(TAG, "uploadBitmap = ${data.size}")
        if (data.isEmpty()) {
            return AliOssBean()
        }
        //blocking
        val uploadResult = ImageRecognizer.uploadImage(
            data, TimeUtil.getStartTime().toString() + "_scan.jpg", 5
        )
        LogUtil.debug(TAG, "uploadBitmap = $uploadResult")
        return uploadResult
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFullscreenPortrait()
    }

    override fun onStart() {
        super.onStart()
        hideSystemUi()
    }

    /**
     * Upload, size lookup and recognition run in sequence on Dispatchers.IO. A code other than
     * "0000" or a blank url gives an empty list. For example, a 12,000,000-byte upload is read
     * from the url followed by ?x-oss-process=image/quality,q_50.
     */
    suspend fun identifyBitmap(bitmap: Bitmap, type: Int): ArrayList<String> {
        return withContext(Dispatchers.IO) {
            val result: AliOssBean = uploadBitmap(bitmap, type)
            if (("0000" != result.result_code || TextUtil.isBlankOrNullString(result.url))) {
                return@withContext arrayListOf()
            }
            val originUrl: String = result.url
            val originalSize = queryFileSize(originUrl)
            val qualitySuffix = computeQualitySuffix(originalSize)
            val finalUrl = "${result.url}$qualitySuffix"
            LogUtil.debug(TAG, "ocr finalUrl = $finalUrl")
            ImageRecognizer.recognizeText(finalUrl)
        }
    }

    /**
     * Follows the identifyBitmap pipeline but ends in bank-card recognition, and a failed upload
     * returns an empty OcrScanBankCardBean.
     */
    suspend fun identifyBankBitmap(bitmap: Bitmap, type: Int): OcrScanBankCardBean {
        return withContext(Dispatchers.IO) {
            val result: AliOssBean = uploadBitmap(bitmap, type)
            if (("0000" != result.result_code || TextUtil.isBlankOrNullString(result.url))) {
                return@withContext OcrScanBankCardBean()
            }
            val originUrl: String = result.url
            val originalSize = queryFileSize(originUrl)
            val qualitySuffix = computeQualitySuffix(originalSize)
            val finalUrl = "${result.url}$qualitySuffix"
            LogUtil.debug(TAG, "ocr finalUrl = $finalUrl")
            ImageRecognizer.recognizeBankCard(finalUrl)
        }
    }
}
