/*
 * Builds the page address and title for web-page activities and hands protocol links and images
 * off to the system. getBaseWebUrl reads the "Web_Url" extra and passes it through five append
 * helpers in a fixed order. Each helper inspects the address as already extended, so it can choose
 * between "?" and "&" and skip a parameter that is already there. Protocol saving either opens a
 * JSON-supplied file link in an outside app, or decodes a base64 image off the main thread and
 * writes it to the shared image collection as a JPEG.
 */
package com.dh.auction.ui.activity.web

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.net.ApiUrls
import app.util2.DateUtil
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.ToastUtils
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.base.BaseStatusActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Abstract base for activities that show web content; it holds no state of its own and reads
 * everything from the launching intent, the current user or device build values.
 */
abstract class BaseWebAc : BaseStatusActivity() {

    protected fun getBaseTitle(): String {
        // Falls back to the app name when the launching intent carries no "name" extra.
        val title =
            intent.getStringExtra("name") ?: resources.getString(R.string.app_name)
        LogUtil.debug("BaseWebAc", "getBaseTitle = ${title}")
        return title
    }

    protected fun getBaseWebUrl(): String {
        // A missing extra leaves an empty string, so every append step below is skipped and "" is
        // returned.
        var baseUrl = intent.getStringExtra("Web_Url") ?: ""

        // Order matters: each helper sees the result of the previous one. For an address with no
        // query that contains the real-time path, deviceId gets "?", then brand and model get "&".
        if (baseUrl.isNotEmpty()) {
            baseUrl += appendUserId(baseUrl)
        }

        if (baseUrl.isNotEmpty()) {
            baseUrl += appendDeviceId(baseUrl)
        }

        if (baseUrl.isNotEmpty()) {
            baseUrl += appendBrand(baseUrl)
        }

        if (baseUrl.isNotEmpty()) {
            baseUrl += appendModel(baseUrl)
        }

        if (baseUrl.isNotEmpty()) {
            baseUrl += appendTiYanJiaParams(baseUrl)
        }

        LogUtil.debug("BaseWebAc", "getBaseWebUrl = ${baseUrl}")
        return baseUrl
    }

    private fun appendUserId(url: String): String {
        val user = BaseApplication.getCurrentUser()
        var addStr = ""
        // Adds userId only for in-app H5 addresses, only when no userId is present yet, and only
        // while a user is signed in.
        if (url.isNotEmpty() && url.contains(ApiUrls.inAppH5Path) && !url.contains("userId=") && user != null) {
            addStr = (if (url.contains("?")) "&" else "?") + "userId=${user.id}"
        }
        LogUtil.debug("BaseWebAc", "addStr = ${addStr}")
        return addStr
    }

    private fun appendDeviceId(url: String): String {
        var addDeviceId = ""
        if (url.isNotEmpty() && url.contains(ApiUrls.PATH_AUCTION_REAL_TIME) && !url.contains("deviceId=")) {
            // Uses the analytics SDK's anonymous ID as the device identifier.
            addDeviceId =
                (if (url.contains("?")) "&" else "?") + "deviceId=${SensorsDataAPI.sharedInstance().anonymousId}"
        }
        LogUtil.debug("BaseWebAc", "addDeviceId = ${addDeviceId}")
        return addDeviceId
    }

    private fun appendBrand(url: String): String {
        var addStr = ""
        // Brand and model follow the same rule as deviceId: only for real-time auction addresses
        // and only if not already present.
        if (url.isNotEmpty() && url.contains(ApiUrls.PATH_AUCTION_REAL_TIME) && !url.contains("brand=")) {
            addStr =
                (if (url.contains("?")) "&" else "?") + "brand=${Build.BRAND}"
        }
        LogUtil.debug("BaseWebAc", "addBrand = ${addStr}")
        return addStr
    }

    private fun appendModel(url: String): String {
        var addStr = ""
        if (url.isNotEmpty() && url.contains(ApiUrls.PATH_AUCTION_REAL_TIME) && !url.contains("model=")) {
            addStr =
                (if (url.contains("?")) "&" else "?") + "model=${Build.MODEL}"
        }
        LogUtil.debug("BaseWebAc", "addModel = ${addStr}")
        return addStr
    }

    private fun appendTiYanJiaParams(url: String): String {
        val user = BaseApplication.getCurrentUser()
        var addStr = ""
        // Applies only when the address contains one of two fixed host names; with no signed-in
        // user nothing is appended.
        if (url.contains("www.xmplus.cn") || url.contains("t.xmplus.cn")) {
            if (user != null) {
                // Values fill the three placeholders in order: seller code, seller type, then user
                // id.
                val params = String.format(
                    "externalUserId=%s&_sellerType=%s&_usreId=%s",
                    user.sellerCode,
                    user.sellerType,
                    user.id
                )
                addStr =
                    if (url.contains("?")) "&$params" else "?$params"
            }
        }
        LogUtil.debug("BaseWebAc", "createTiYanJiaUrlParams = ${addStr}")
        return addStr
    }

    protected fun openInBrowser(url: String) {
        // Skips the launch once the activity is finishing.
        if (isFinishing) return
        //系统链接
        val uri = Uri.parse(url)
        val it = Intent(Intent.ACTION_VIEW, uri)
        //通过系统打开
        try {
            startActivity(it)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun saveProtocol(params: String?) {
        // A null, malformed or key-less params string yields "", so nothing is opened.
        val fileUrl = getProtocolUrl(params)
        if (TextUtil.isBlankOrNullString(fileUrl)) return

        openInBrowser(fileUrl)
    }

    private fun requestStoragePermission(params: String, view: View) {
        // Shows an explanation banner before the request; both callbacks dismiss it first.
        showPermissionTips(
            "存储使用权限说明：\n用于保存协议文件到相册",
            view
        )
        val permissions: MutableList<String> = ArrayList()
        // Requests only MANAGE_EXTERNAL_STORAGE.
        permissions.add(Permission.MANAGE_EXTERNAL_STORAGE)
        XXPermissions.with(this).permission(permissions).request(object : OnPermissionCallback {
            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                dismissPermissionTips()
                // When the user chose not to be asked again, the system settings page is opened
                // instead of asking again.
                if (doNotAskAgain) {
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(
                        this@BaseWebAc,
                        permissions
                    )
                    ToastUtils.showCenterToast("请前往手机设置中手动开启应用存储权限")
                } else {
                    ToastUtils.showCenterToast("获取应用存储权限权限失败")
                }
            }

            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                dismissPermissionTips()
                // A partial grant stops here and does not save.
                if (!allGranted) {
                    ToastUtils.showCenterToast("获取部分权限成功，但部分权限未正常授予")
                    return
                }
                onSaveRx(params)
            }
        })
    }

    private fun onSaveRx(params: String) {
        // Runs in lifecycleScope, so the save is cancelled if the activity is destroyed; a null
        // result shows no message.
        lifecycleScope.launch {
            val uri = saveProtocolToAlbum(this@BaseWebAc, params)
            if (null != uri) {
                ToastUtils.showCenterToast("保存成功")
            }
        }
    }

    companion object {
        /**
         * Expects JSON with a "base64Url" data URL. For example, "data:image/png;base64,AAA"
         * splits into ["data:image/png;", "AAA"], and element 1, "AAA", is returned.
         */
        private fun getBase64Url(params: String): String {
            var url = ""
            try {
                val obj = JSONObject(params)
                url = obj.getString("base64Url")

                val split = url.split(Regex("base64,"))
                // dropLastWhile removes trailing empty pieces, so a value ending in "base64," or
                // lacking it leaves one element. Index 1 then throws, the catch below handles it,
                // and "" is returned.
                val substringAfter = split.dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                LogUtil.debug("BaseWebAc", "getBase64Url = ${substringAfter}")
                return substringAfter
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        private fun getProtocolUrl(params: String?): String {
            LogUtil.debug("BaseWebAc", "getProtocolUrl params ${params}")
            if (params != null) {
                try {
                    val obj = JSONObject(params)
                    val url = obj.getString("fileUrl")
                    LogUtil.debug("BaseWebAc", "getProtocolUrl = ${url}")
                    return url
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return ""
        }

        private suspend fun saveProtocolToAlbum(context: Context, params: String): Uri? {
            // Decoding and writing block, so they run on the IO dispatcher; the Uri or null is
            // returned to the caller's context.
            return withContext(Dispatchers.IO) {
                val base64 = getBase64Url(params)

                val decode: ByteArray = Base64.decode(base64, Base64.DEFAULT)
                // decodeByteArray returns null for bytes that are not a decodable image;
                // writeBitmapWeb then returns null.
                val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size);

                writeBitmapWeb(
                    context,
                    bitmap,
                    "协议${DateUtil.formatTime(System.currentTimeMillis(),"yyyy_MM_dd_HH_mm_ss")}"
                )
            }
        }

        // 将图片以 JPEG 写入系统相册
        private fun writeBitmapWeb(context: Context?, bitmap: Bitmap?, name: String): Uri? {
            // A null context or bitmap falls through to the "bitmap null" log and returns null.
            if (context != null && bitmap != null) {
                if (context.contentResolver == null) return null
                LogUtil.debug("BaseWebAc", "writeBitmapWeb name = ${name}")
                val values = ContentValues()
                // These keys are MediaStore's display-name and MIME-type column names.
                values.put("_display_name", "${name}.jpg")
                values.put("mime_type", "image/jpeg")
                // Inserting first creates the media entry and gives the Uri that the bytes are
                // written to; a null Uri means the provider rejected the insert.
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (uri == null) {
                    Log.d("AlbumActivity", "uri null")
                    return null
                }
                try {
                    val stream: OutputStream = context.contentResolver.openOutputStream(uri) ?: return null
                    // use closes the stream after the JPEG is written at quality 100.
                    stream.use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream.flush()
                    }
                    Log.d("AlbumActivity", "保存成功")
                    return uri
                } catch (e: IOException) {
                    e.printStackTrace()
                    return null
                }
            }
            Log.d("AlbumActivity", "bitmap null")
            return null
        }

    }

}
