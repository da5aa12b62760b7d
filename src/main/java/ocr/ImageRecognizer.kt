package ocr

import android.graphics.Bitmap
import android.net.Uri
import app.net.ApiUrls
import app.upload.MediaUtil
import app.upload.OssCredentials
import app.upload.OssUploader
import app.upload.UploadParamsApi
import app.upload.UploadRequestFactory
import app.upload.UploadResultParser
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.AliOssBean
import com.dh.auction.bean.OcrScanBankCardBean
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import id.BitmapUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Text recognition (OCR) through the app's own server: the picture is uploaded to OSS with the
 * upload params of the given type, and the server reads the uploaded picture's url (text lines,
 * bank card). uploadImage, recognizeText and recognizeBankCard block; call them off the main
 * thread. recognize does all three steps on the IO dispatcher.
 */
object ImageRecognizer {

    private const val TAG = "ImageRecognizer"

    /**
     * Uploads the JPEG bytes under the given local file name. A failed params request, write or
     * upload gives a bean whose result_code is not "0000".
     */
    @JvmStatic
    fun uploadImage(data: ByteArray, name: String, type: Int): AliOssBean {
        val params = UploadParamsApi.helper.fetchUploadParams(type)
        if ("0000" != params.result_code) {
            LogUtil.debug(TAG, "uploadImage params = ${params.result_code}")
            return AliOssBean()
        }
        val file = File(BaseApplication.getAppContext().cacheDir, name)
        try {
            file.writeBytes(data)
            val provider = OssCredentials.helper.createCredentialProvider(
                params.AccessKeyId, params.AccessKeySecret, params.SecurityToken
            )
            val client = OssUploader.helper.createClient(params.endpoint ?: "", provider)
            val metadata = MediaUtil.helper.buildMetadata(MediaUtil.helper.getMediaType(name))
            val request = UploadRequestFactory.helper.buildRequest(params, Uri.fromFile(file), metadata)
            val uploaded = UploadResultParser.helper.parseResult(client.resumableUpload(request))
            val bean = AliOssBean()
            bean.result_code = uploaded.result_code
            bean.id = uploaded.id
            bean.url = uploaded.url
            bean.filename = name
            return bean
        } catch (e: Exception) {
            e.printStackTrace()
            return AliOssBean()
        } finally {
            file.delete()
        }
    }

    /** The lines of text read from the picture at the url; empty when nothing was read. */
    @JvmStatic
    fun recognizeText(url: String): ArrayList<String> {
        val lines = ArrayList<String>()
        val result = postUrl(ApiUrls.orcScanUrl, url)
        val dataStr = JsonParser.parseJsonShowToast(result, false)
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return lines
        }
        try {
            val array = JSONArray(dataStr)
            for (i in 0 until array.length()) {
                val line = array.optString(i)
                if (!TextUtil.isBlankOrNullString(line)) {
                    lines.add(line)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return lines
    }

    /** The bank card read from the picture at the url. */
    @JvmStatic
    fun recognizeBankCard(url: String): OcrScanBankCardBean {
        val result = postUrl(ApiUrls.ocrBankCardUrl, url)
        try {
            Gson().fromJson(result, OcrScanBankCardBean::class.java)?.let { return it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return OcrScanBankCardBean()
    }

    /** Posts the picture's url as the one field "url" and returns the reply. */
    private fun postUrl(api: String, url: String): String? {
        val params = JSONObject().apply { put("url", url) }
        val result = NetRequestTool.getNetRequestToolInstance()
            .postRequest(TimeUtil.currentTimeString(), "", api, params.toString())
        LogUtil.debug(TAG, "postUrl = $api = $result")
        return result
    }

    /** Compresses the bitmap at the given JPEG quality, uploads it and reads its text lines. */
    suspend fun recognize(bitmap: Bitmap, quality: Int): List<String> {
        return withContext(Dispatchers.IO) {
            val data = BitmapUtil.compress(bitmap, quality)
            if (data.isEmpty()) {
                return@withContext arrayListOf<String>()
            }
            val uploaded = uploadImage(data, TimeUtil.getStartTime().toString() + "_scan.jpg", 5)
            if ("0000" != uploaded.result_code || TextUtil.isBlankOrNullString(uploaded.url)) {
                return@withContext arrayListOf<String>()
            }
            recognizeText(uploaded.url)
        }
    }
}
