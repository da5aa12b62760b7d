/*
 * Abstract base activity that builds and sends after-sale submissions and handles the media
 * attached to them. `amsCommit` turns the form data into either a first-submission or a follow-up
 * JSON body. It posts that body through `NetRequestTool` and reduces the reply, via
 * `delWithCommitResult`, to the response's `data` string or the literal "false".
 * `delWithUploadParams` fetches upload parameters and starts one OSS upload per local item on IO
 * coroutines, logging each stage to `VideoUploadLog`. `sensorForStart` publishes the order info on
 * `AmsBaseVideoAdapter`'s shared `afterSaleInformation` field, which `onDestroy` clears.
 * `getUploadedVideos` fetches and decrypts the recent video list, and the show methods open a
 * player or web page behind a click filter.
 */
package com.dh.auction.ui.order.ams

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.adapter.AmsBaseVideoAdapter
import app.net.ApiUrls
import app.upload.OssUploader
import app.upload.UploadParamsApi
import app.util2.AesCipherUtils
import app.util2.ClickFilter
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.FileUploadParams
import com.dh.auction.bean.ams.AfterSaleInformationDTOList
import com.dh.auction.bean.video.UploadedVideo2
import com.dh.auction.bean.video.UploadedVideoListBean2
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.fixedprice.parseDataStr
import com.dh.auction.ui.activity.video.VideoPlayerAct
import com.dh.auction.ui.activity.video.VideoUploadLog
import com.dh.auction.ui.activity.web.WebViewActivity
import com.dh.auction.ui.video.glutils.PathUtil
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.util2.ToastUtils
abstract class AmsCommitDataActivity : BaseStatusActivity(){
    companion object {
        private const val TAG = "AmsCommitDataActivity"
    }
    /**
     * Returns the server's `data` string on success and "false" on any failure. The result comes
     * straight from the synchronous `postRequest` return value of the chosen submit path.
     */
    fun amsCommit(
        isFirstCommit: Boolean,
        afterSaleType: Int,
        afterSaleInfo: AfterSaleInformationDTOList?,
        compensateSituation: String?,
        localVideo: List<AmsBaseVideoAdapter.Companion.LocalUploadData>,
        cloudVideo: List<UploadedVideo2>,
        itemStatusArray: JSONArray?,
        phoneImages: String,
        compensateType: Int,
        compensateAmount: Long,
        merchandiseType:Int?
    ): String {
        // Without order info no request can be filled in. "false" is the same failure value
        // `delWithCommitResult` returns, so callers check a single sentinel.
        if (afterSaleInfo == null) {
            return "false"
        }

        // Joins the non-blank urls of local items with commas; for example, urls "a", null, "b"
        // give "a,b". A comma is added only once the builder already holds text, so there is never
        // a leading separator.
        val conflictPhoneVideo: StringBuilder = StringBuilder()
        for (item in localVideo) {
            val url = item.url
            if (!TextUtil.isBlankOrNullString(url)) {
                if (conflictPhoneVideo.toString().isNotEmpty()) {
                    conflictPhoneVideo.append(",")
                }
                conflictPhoneVideo.append(url)
            }
        }

        val conditionArray = JSONArray()
        // Cloud video ids are collected for afterSaleType 1 or for any follow-up submission. A
        // first submission of type 0 therefore sends an empty array.
        if (afterSaleType == 1 || !isFirstCommit) {
            for (video in cloudVideo) {
                conditionArray.put(video.id)
            }
        }

        // afterSaleType 0 maps to videoType 2 and every other value maps to 1. Only videoType 1
        // enables the compensation and reason fields in the body builders.
        val videoType =
            if (afterSaleType == 0) 2 else 1
        if (isFirstCommit) {
            var auctionHouseNo = ""
            // A biddingNo of zero or below leaves `auctionHouseNo` empty, and that empty string is
            // what gets sent as saleBiddingNo.
            if (afterSaleInfo.biddingNo > 0) {
                auctionHouseNo = afterSaleInfo.biddingNo.toString()
            }
            // Argument order matters here: `biddingOrderNo` fills the `orderNo` slot and
            // `auctionHouseNo` fills `optionLotId`. The product's `merchandiseType` becomes
            // `bidTypeValue`, which is sent as saleBidType. Phone images are passed only when
            // videoType is 1.
            return commitFirstAms(
                videoType,
                conflictPhoneVideo.toString(),
                compensateSituation,
                afterSaleInfo.biddingOrderNo,
                auctionHouseNo,
                afterSaleInfo.merchandiseId ?: "",
                afterSaleInfo.merchandiseType.toLong(),
                afterSaleInfo.imei,
                conditionArray,
                itemStatusArray,
                if (videoType == 1) phoneImages else "",
                compensateType,
                compensateAmount,
                merchandiseType
            )
        } else {
            // Follow-ups always use videoType 1, whatever the afterSaleType, and always pass
            // `phoneImages`. `merchandiseId` ends up in oldMerchandiseId and `saleOrderNo` ends up
            // in afterSaleOrderNo.
            return commitSecondAms(
                1,
                conflictPhoneVideo.toString(),
                compensateSituation,
                afterSaleInfo.merchandiseId,
                afterSaleInfo.saleOrderNo,
                conditionArray,
                phoneImages,
                compensateType,
                compensateAmount,
                itemStatusArray,
                merchandiseType
            )
        }
    }

    private fun commitSecondAms(
        videoType: Int,
        phoneVideo: String,
        compensateSituation: String?,
        optionLotId: String?,
        orderNo: String?,
        galleryVideoIdArray: JSONArray?,
        phoneOriginImages: String,
        compensateType: Int,
        compensateAmount: Long,
        itemStatusArray: JSONArray?,
        merchandiseType: Int?
    ): String {
        // The follow-up body is built before the request; see `paramsSecondAms` for which keys it
        // contains.
        val paramStr = paramsSecondAms(
            videoType,
            phoneVideo,
            compensateSituation,
            optionLotId,
            orderNo,
            galleryVideoIdArray,
            phoneOriginImages,
            compensateType,
            compensateAmount,
            itemStatusArray,
            merchandiseType
        )
        val timeStamp = TimeUtil.currentTimeString()
        // Follow-ups post to `afterSaleInformationUrl`, while first submissions post to
        // `afterSaleSubmitUrl`.
        val strResult: String = NetRequestTool.getNetRequestToolInstance().postRequest(
            timeStamp, "", ApiUrls.afterSaleInformationUrl,
            paramStr
        )
        return delWithCommitResult(strResult)
    }

    private fun commitFirstAms(
        videoType: Int,
        phoneVideo: String,
        compensateSituation: String?,
        orderNo: String,
        optionLotId: String?,
        merchandiseId: String,
        bidTypeValue: Long,
        imei: String?,
        galleryVideoIdArray: JSONArray?,
        itemStatusArray: JSONArray?,
        phoneOriginImages: String,
        compensateType: Int,
        compensateAmount: Long,
        merchandiseType: Int?
    ): String {
        val paramsStr = getFirstAmsParamsStr(
            videoType,
            phoneVideo,
            compensateSituation,
            orderNo,
            optionLotId,
            merchandiseId,
            bidTypeValue,
            imei,
            galleryVideoIdArray,
            itemStatusArray,
            phoneOriginImages,
            compensateType,
            compensateAmount,
            merchandiseType
        )
        val timeStamp = TimeUtil.currentTimeString()
        val strResult: String = NetRequestTool.getNetRequestToolInstance().postRequest(
            timeStamp, "", ApiUrls.afterSaleSubmitUrl,
            paramsStr
        )
        return delWithCommitResult(strResult)
    }

    /**
     * Success means a `code` of exactly "0000", and the `data` field is then returned as a string.
     * Otherwise a non-blank server `message` is shown as a toast and "false` is returned.
     * Malformed JSON or a missing `data` key throws a `JSONException`, which is caught and also
     * yields "false".
     */
    private fun delWithCommitResult(strResult: String): String {
        LogUtil.debug(TAG, "result = $strResult")
        if (TextUtil.isBlankOrNullString(strResult)) {
            return "false"
        }
        try {
            val result = JSONObject(strResult)
            if (result.has("code") && result.getString("code") == "0000") {
                return result.getString("data")
            } else {
                if (result.has("message") && !TextUtil.isBlankOrNullString(
                        result.getString("message")
                    )
                ) {
                    ToastUtils.showCenterToast(result.getString("message"))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return "false"
    }

    /**
     * If building throws, `paramsStr` stays an empty string, and that empty body is still posted
     * by `commitFirstAms`.
     */
    private fun getFirstAmsParamsStr(
        videoType: Int,
        phoneVideo: String,
        compensateSituation: String?,
        orderNo: String,
        optionLotId: String?,
        merchandiseId: String,
        bidTypeValue: Long,
        imei: String?,
        galleryVideoIdArray: JSONArray?,
        itemStatusArray: JSONArray?,
        phoneOriginImages: String,
        compensateType: Int,
        compensateAmount: Long,
        merchandiseType: Int?
    ): String {
        var paramsStr = ""
        try {
            val jObj = JSONObject()
            jObj.put("afterSaleType", videoType)
            // With org.json, putting a null value removes the key. A null `compensateSituation`
            // therefore leaves extraExplain out of the body entirely.
            jObj.put("extraExplain", compensateSituation)
            jObj.put("saleBiddingOrderNo", orderNo)
            jObj.put("saleBiddingNo", optionLotId)
            jObj.put("oldMerchandiseId", merchandiseId)
            jObj.put("saleBidType", bidTypeValue)
            // A `merchandiseType` of 2 omits every media and compensation field. Null or any other
            // value includes them.
            if (!(merchandiseType != null && merchandiseType == 2)) {
                if (videoType == 1) {
                    jObj.put("makeUpDifferenceType", compensateType)
                    // The amount is sent only for compensateType 2. For example, type 2 with
                    // amount 1500 writes both keys, while type 1 writes only makeUpDifferenceType.
                    if (compensateType == 2) {
                        jObj.put("makeUpDifferenceAmount", compensateAmount)
                    }
                }
                jObj.put("videoFile", phoneVideo)
                // When `galleryVideoIdArray` is null, no newVideoFile key is written.
                jObj.put("newVideoFile", galleryVideoIdArray)
                if (phoneOriginImages.isNotEmpty()) {
                    jObj.put(
                        "phoneImages", phoneOriginImages
                    )
                }
            }
            if (imei != null) {
                jObj.put("imei", imei)
            }
            // Reason answers are sent only for videoType 1, and only when an array was given.
            if (itemStatusArray != null && videoType == 1) {
                jObj.put("reasonAnswerList", itemStatusArray)
            }
            paramsStr = jObj.toString()
            LogUtil.debug(TAG, "paramsStr = $paramsStr")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return paramsStr
    }

    /**
     * Parses order info from the "key_order_info_for_ams" intent extra. On any parse exception it
     * falls back to a default-constructed DTO.
     */
    private fun getOrderInfoForAliRecord(): AfterSaleInformationDTOList {
        val key = intent.getStringExtra("key_order_info_for_ams")
        LogUtil.debug(TAG, "getOrderInfoForAliRecord = $key")
        try {
            return Gson().fromJson(
                key,
                AfterSaleInformationDTOList::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return AfterSaleInformationDTOList()
    }

    /**
     * Unlike the first-submission builder, makeUpDifferenceType is written here even when
     * `merchandiseType` is 2. Only the amount and the media fields sit inside that guard. `jObj`
     * is created outside the try, so keys written before an exception still reach the request.
     */
    private fun paramsSecondAms(
        videoType: Int,
        phoneVideo: String,
        compensateSituation: String?,
        lotId: String?,
        orderNo: String?,
        galleryVideoIdArray: JSONArray?,
        phoneOriginImages: String,
        compensateType: Int,
        compensateAmount: Long,
        itemStatusArray: JSONArray?,
        merchandiseType: Int?
    ): String {
        val jObj = JSONObject()
        try {
            jObj.put("afterSaleType", videoType)
            if (videoType == 1 && itemStatusArray != null) {
                jObj.put("reasonAnswerList", itemStatusArray)
            }
            jObj.put("extraExplain", compensateSituation)

            jObj.put("oldMerchandiseId", lotId)
            jObj.put("afterSaleOrderNo", orderNo)
            if (videoType == 1) {
                jObj.put("makeUpDifferenceType", compensateType)
            }

            if (!(merchandiseType != null && merchandiseType == 2)) {
                jObj.put("videoFile", phoneVideo)
                jObj.put("newVideoFile", galleryVideoIdArray)

                if (videoType == 1 && compensateType == 2) {
                    jObj.put("makeUpDifferenceAmount", compensateAmount)
                }
                if (phoneOriginImages.isNotEmpty()) {
                    jObj.put("phoneImages", phoneOriginImages)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        val paramStr = jObj.toString()
        LogUtil.debug(TAG, "paramsStr = $paramStr")
        return paramStr
    }

    /**
     * Reports the result of fetching upload parameters: an info report when `result_code` is
     * "0000" and an error report otherwise. Each report carries the order description, a media
     * label chosen from the MIME type (blank for anything other than video/mp4 or image/jpeg) and
     * the size of the whole list. The count text reads "null" when the list is null.
     */
    private fun sensorForLoadParams(localVideos: ArrayList<AmsBaseVideoAdapter.Companion.LocalUploadData>?, mediaType: String,params: FileUploadParams){
        if(params.result_code == "0000"){
            VideoUploadLog.reportInfo(
                TAG,
                "本地视频参数下载",
                VideoUploadLog.describeSaleOrder(getOrderInfoForAliRecord(),params).apply {
                    add(
                        "文件类型："+
                                when(mediaType){
                                    "video/mp4" -> {"视频"}
                                    "image/jpeg" -> {"照片"}
                                    else -> {""}
                                }

                    )
                    add(
                        "上传数量： " +
                                "${localVideos?.let { it.size }}"

                    )
                },
            )
        }else{
            VideoUploadLog.reportError(
                TAG,
                "本地视频参数下载",
                VideoUploadLog.describeSaleOrder(getOrderInfoForAliRecord(),params).apply {
                    add(
                        "文件类型："+
                                when(mediaType){
                                    "video/mp4" -> {"视频"}
                                    "image/jpeg" -> {"照片"}
                                    else -> {""}
                                }

                    )
                    add(
                        "上传数量： " +
                                "${localVideos?.let { it.size }}"
                    )
                },
            )
        }
    }
    /**
     * Stores the order info on the adapter's shared static field before any upload starts. It
     * stays there until `onDestroy` sets it back to null.
     */
    private fun sensorForStart(localVideos: ArrayList<AmsBaseVideoAdapter.Companion.LocalUploadData>?, mediaType: String){
        val orderInfoForAliRecord = getOrderInfoForAliRecord()
        AmsBaseVideoAdapter.afterSaleInformation = orderInfoForAliRecord
        //埋点
        VideoUploadLog.reportInfo(
            TAG,
            "本地视频开始上传",
            VideoUploadLog.describeSaleOrder(orderInfoForAliRecord, null).apply {
                add(
                    "文件类型："+
                            when(mediaType){
                                "video/mp4" -> {"视频"}
                                "image/jpeg" -> {"照片"}
                                else -> {""}
                            }
                )
                add(
                    "上传数量： " +
                            "${localVideos?.let { it.size }}"
                )
            },
        )
    }

    /**
     * Each local item gets its own IO coroutine in `lifecycleScope`, so uploads run concurrently
     * and are cancelled when the activity's lifecycle ends. A null list only produces the start
     * report.
     */
    fun delWithUploadParams(localVideos: ArrayList<AmsBaseVideoAdapter.Companion.LocalUploadData>?, mediaType: String) {
        //埋点
        sensorForStart(localVideos,mediaType)
        //获取上传参数并开始本地上传
        localVideos?.forEach {
            lifecycleScope.launch(Dispatchers.IO) {
                var uploadParams: FileUploadParams = UploadParamsApi.helper.fetchUploadParams(5)
               // Runs once per item, so a list of three produces three parameter reports, each
               // stating the full count.
               sensorForLoadParams(localVideos,mediaType,uploadParams)
                // The parameters and the task are kept on the item so its progress and result
                // callbacks, and any later code, can reach them.
                it.uploadParams = uploadParams
                // The upload is started whatever the `result_code` of the parameters.
                it.uploadTask = OssUploader.helper.asyncUpload(PathUtil.getUriByPath(it.localPath),mediaType,uploadParams, it.progressCallBack,it.resultCallBack)

                // Blocks this coroutine until the upload ends, so any parameter error toast
                // appears only after the upload attempt has finished.
                it.uploadTask?.waitUntilFinished()
                if (uploadParams.result_code != "0000" && !TextUtil.isBlankOrNullString(uploadParams.message)) {
                    ToastUtils.showCenterToast(uploadParams.message)
                }
            }
        }
    }

    /**
     * Clears the shared adapter field so the order info does not outlive this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        AmsBaseVideoAdapter.afterSaleInformation = null
    }

    //最近上传的视频信息
    fun getUploadedVideos(merchandiseId: String? =null): UploadedVideoListBean2 {
        val timeStamp = TimeUtil.currentTimeString()
        // Requests the first page of up to 9 videos, with an optional merchandise filter. For
        // example, "M1" gives "?pageSize=9&pageNum=1&merchandiseId=M1", while a blank id adds
        // nothing.
        val queryStr =
            "?pageSize=9&pageNum=1" + (if (TextUtil.isBlankOrNullString(merchandiseId)) "" else "&merchandiseId=${merchandiseId}")
        val getVideoStr: String = NetRequestTool.getNetRequestToolInstance().getRequest(
            timeStamp,
            "",
            ApiUrls.videoPageListUrl + queryStr
        )
        val uploadedVideoDataStr = parseDataStr(getVideoStr)
        if (!TextUtil.isBlankOrNullString(uploadedVideoDataStr)) {
            // The `data` payload extracted by `parseDataStr` is AES-decrypted with the given key
            // string before Gson parses it.
            val curTimeStr = AesCipherUtils.decryptAes(uploadedVideoDataStr, "AES_KEY_16_BYTES")
            val data = Gson().fromJson(curTimeStr, UploadedVideoListBean2::class.java)
            val items = data.items
            if (items!=null){
                for (videoBean in items) {
                    // Every returned video starts out checked.
                    videoBean.isChecked = true
                }
            }

            // `result_code` is set to "0000" so callers treat any decoded page as a success.
            data.result_code = "0000"
            return data
        }
        // A blank or missing `data` payload yields an empty, unchecked page instead of null.
        return UploadedVideoListBean2(arrayListOf(), false, 0, 0, 0)
    }

    fun showVideo(path: String) {
        // `ClickFilter` drops rapid repeat taps, so the player is not launched twice.
        if (!ClickFilter.isClickAllowed()) {
            return
        }
        if (TextUtil.isBlankOrNullString(path)) {
            // 打开链接不正确
            return
        }
        VideoPlayerAct.launcher.start(this, path, true)
    }
    /**
     * Only an item with a non-null, non-blank `url` opens the player. The `return` inside the
     * `let` exits `onShowVideo` itself.
     */
    fun onShowVideo(item: AmsBaseVideoAdapter.Companion.LocalUploadData?) {
        item?.let {
            it.url?.let {
                LogUtil.debug(TAG, "onShowVideo = $it")

                if(!TextUtil.isBlankOrNullString(it)){
                    showVideo(path = it)
                }
                return
            }
        }
    }
    /**
     * Opens the url in `WebViewActivity`, with the extras setting a blank name and turning off the
     * customer service entry and the title layout. It is guarded by the same click filter and
     * blank check as `showVideo`.
     */
    fun showUrl(url: String?) {
        if (!ClickFilter.isClickAllowed()) {
            return
        }
        if (TextUtil.isBlankOrNullString(url)) {
            return
        }
        startActivity(
            Intent(
                this@AmsCommitDataActivity,
                WebViewActivity::class.java
            ).apply {
                putExtra("Web_Url", url)
                putExtra("name", " ")
                putExtra("key_is_show_customer_service", false)
                putExtra("is_show_title_layout", false)
            })
    }
}
