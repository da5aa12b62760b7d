package com.dh.auction.ui.video.glutils

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.camera.video.FileOutputOptions
import com.dh.auction.base.BaseApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Where the evidence recordings are written (one new .mp4 per recording) and how a recorded
 * path is opened for upload.
 */
object PathUtil {

    private const val DIR_NAME = "evidence"

    private fun newFileName(): String =
        "VID_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + ".mp4"

    /** The app's own movie folder, which needs no storage permission. */
    private fun appMovieDir(context: Context): File? {
        val base = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: context.filesDir
        val dir = File(base, DIR_NAME)
        return if (dir.exists() || dir.mkdirs()) dir else null
    }

    /** A content uri as given, a file path as a file uri. */
    @JvmStatic
    fun getUriByPath(path: String): Uri =
        if (path.startsWith("content:")) Uri.parse(path) else Uri.fromFile(File(path))

    /** Output of the CameraX recorder; null when the folder cannot be created. */
    @JvmStatic
    fun getMp4FileOutputOption(): FileOutputOptions? {
        val dir = appMovieDir(BaseApplication.getAppContext()) ?: return null
        return FileOutputOptions.Builder(File(dir, newFileName())).build()
    }

    /** Output path of the Camera1 encoder on Android 10 and later; "" when there is no folder. */
    @JvmStatic
    fun getMp4PathAboveAndroidQ(context: Context): String {
        val dir = appMovieDir(context) ?: return ""
        return File(dir, newFileName()).absolutePath
    }

    /** Output path of the Camera1 encoder before Android 10: the shared Movies folder. */
    @JvmStatic
    fun getMp4PathBelowAndroidQ(): String {
        @Suppress("DEPRECATION")
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), DIR_NAME)
        if (!dir.exists() && !dir.mkdirs()) return ""
        return File(dir, newFileName()).absolutePath
    }
}
