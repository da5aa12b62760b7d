package com.dh.auction.retrofit

import android.content.Context

import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.AddInvoiceTitle
import com.dh.auction.bean.PublicResultBean
import com.dh.auction.bean.params.login.JoinParams

import app.net.ApiUrls
import app.net.NetworkUtils2
import app.util2.AesCipherUtils
import app.util2.HashUtils
import app.util2.LogUtil
import app.util2.SharedPrefs
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.TokenUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import java.util.Locale

class RequestOtherUtil {
    companion object {
        // Signs the parameter string followed by the salt: MD5, upper-cased.
        fun buildPersonalSign(join: JoinParams): String {
            val sb = StringBuffer()
            when (join.type) {
                1 -> {
                    sb.append("idCard=").append(join.idCard)
                        .append("&name=").append(join.name)
                    if (!TextUtil.isBlankOrNullString(join.phone)) {
                        sb.append("&phone=").append(join.phone)
                    }
                    if (!TextUtil.isBlankOrNullString(join.registerRegion)) {
                        sb.append("&registerRegion=").append(join.registerRegion)
                    }
                    sb.append("&timestamp=").append(join.timestamp)
                        .append("&type=").append(1)
                        .append("&").append("YOUR_SIGN_SALT")
                }
                2 -> {
                    sb.append("company=").append(join.company)
                        .append("&creditCode=").append(join.creditCode)
                        .append("&fddVerifyType=").append(join.fddVerifyType)
                        .append("&idCard=").append(join.idCard)
                        .append("&indivBusinessFlag=").append(join.indivBusinessFlag)
                        .append("&license=").append(join.license)
                        .append("&name=").append(join.name)
                    if (!TextUtil.isBlankOrNullString(join.phone)) {
                        sb.append("&phone=").append(join.phone)
                    }
                    if (!TextUtil.isBlankOrNullString(join.registerRegion)) {
                        sb.append("&registerRegion=").append(join.registerRegion)
                    }
                    sb.append("&timestamp=").append(join.timestamp)
                        .append("&type=").append(2)
                        .append("&").append("YOUR_SIGN_SALT")
                }
                else -> {}
            }
            val ret = sb.toString()
            val sign = HashUtils.md5Hex(ret).uppercase(Locale.getDefault())
            LogUtil.debug("RequestOtherUtil", "getPersonalSign = $sign")
            return sign
        }

        fun getWeChatPayInfo(paymentOrderNo: String?, paymentSubOrderNo: String?): String {
            val api =
                ApiUrls.paymentChannelInfoQueryUrl + "?paymentOrderNo=" + paymentOrderNo + "&paymentSubOrderNo=" + paymentSubOrderNo
            LogUtil.debug("RequestOtherUtil", "getWeChartPayInfo = $api")
            val result = RequestUtil.getRequestString(api)
            LogUtil.debug("RequestOtherUtil", "getWeChartPayInfo result = $result")
            return result
        }

        fun <T> publicPostTyped(api: String, jo: JSONObject, clazz: Class<T>): T? {
            val currentTime = TimeUtil.currentTimeString()
            val jsonResult =
                NetRequestTool.getNetRequestToolInstance().postRequest(currentTime, "", api, jo.toString())
            LogUtil.debug("RequestOtherUtil", "publicPost = $api = $jsonResult")
            return RequestUtil.parseResult(jsonResult, clazz)
        }

        fun publicPost(api: String, jo: JSONObject): String {
            val currentTime = TimeUtil.currentTimeString()
            val jsonResult =
                NetRequestTool.getNetRequestToolInstance().postRequest(currentTime, "", api, jo.toString())
            LogUtil.debug("RequestOtherUtil", "publicPost = $api = $jsonResult")
            return jsonResult
        }

        fun loadUserInfoIfNeeded(context: Context) {
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                return
            }
            if (BaseApplication.getCurrentUser() == null) {
                val token = TokenUtil.getInstance().getToken()
                if (!token.isNullOrEmpty()) {
                    CoroutineScope(Dispatchers.Main).launch {
                        UpdateUserInfoCoroutine(context)
                    }
                }
            }
        }

        fun loadUserInfoIfLoggedIn(context: Context) {
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                return
            }

            if (BaseApplication.getCurrentUser() != null) {
                CoroutineScope(Dispatchers.Main).launch {
                    BidCheckStatusCoroutine()
                }
            }
        }

        // Decrypts the "data" field in place; on failure the input is returned unchanged.
        fun decodeDataStrAes(jsonData: String): String {
            var ret = ""
            try {
                val jsonObject = JSONObject(jsonData)
                ret = AesCipherUtils.decryptAes(jsonObject.getString("data"), "AES_KEY_16_BYTES")
                LogUtil.debug("RequestOtherUtil", "decodeDataStrAes = $jsonData - \n $ret - $jsonObject")
                jsonObject.put("data", JSONObject(ret))
                LogUtil.debug("RequestOtherUtil", "decodeDataStrAes okhttp 1= $jsonData")
                LogUtil.debug("RequestOtherUtil", "decodeDataStrAes okhttp 2= $ret")
                LogUtil.debug("RequestOtherUtil", "decodeDataStrAes okhttp 3= $jsonObject")
                ret = jsonObject.toString()
            }catch (e: Exception){
                e.printStackTrace()
                LogUtil.debug("RequestOtherUtil", "decodeDataStrAes = ${e.message}")
                ret = jsonData
            }

            return ret
        }

        suspend fun getAddressListScope() = withContext(Dispatchers.IO) {
            AddressListScopeCoroutine()
        }

        fun getAuctionSessionInfo(joParams: String): String {
            val currentTime = TimeUtil.currentTimeString()
            val api = ApiUrls.bidInfoSearchConditionUrl
            val jsonResult = NetRequestTool.getNetRequestToolInstance()
                .postRequestWithToast(currentTime, "", api, joParams, true)
            LogUtil.debug("RequestOtherUtil", "getAuctionSessionInfo = $jsonResult")
            return jsonResult
        }

        suspend fun getSessionCount() = withContext(Dispatchers.IO) {
            BidCheckStatusSuspend()
        }

        suspend fun getHotWords(jo: JSONObject) = withContext(Dispatchers.IO) {
            ConfigWordNewSuspend(jo)
        }

        suspend fun getDataString() = withContext(Dispatchers.IO) {
            ConfirmH5Suspend()
        }

        suspend fun getAddressInfo() = withContext(Dispatchers.IO) {
            DefaultAddressSuspend()
        }

        suspend fun getQLDesc(pbrLevel: String) = withContext(Dispatchers.IO) {
            FinenessLevelDescSuspend(pbrLevel)
        }

        suspend fun getInvoiceSetting() = withContext(Dispatchers.IO) {
            InvoiceSettingSuspend()
        }

        suspend fun getInvoiceTitleDetail(jo: JSONObject) = withContext(Dispatchers.IO) {
            InvoiceTitleDetailSuspend(jo)
        }

        suspend fun getInvoiceTitleData(jo: JSONObject) = withContext(Dispatchers.IO) {
            InvoiceTitleListCall(jo)
        }

        suspend fun getBrowseEnable() = withContext(Dispatchers.IO) {
            SharedPrefs.getBoolean("key_enable_browse")
        }

        suspend fun getSecurityEnable() = withContext(Dispatchers.IO) {
            SharedPrefs.getBoolean("is_security_click")
        }

        suspend fun getLicencesOcr(img: String) = withContext(Dispatchers.IO) {
            LicencesOcrCoroutine(img)
        }

        suspend fun getMergeOrderTotal(selectParams: JSONObject) = withContext(Dispatchers.IO) {
            MergeOrderTotalCoroutine(selectParams)
        }

        suspend fun getOrderList(selectParams: JSONObject) = withContext(Dispatchers.IO) {
            MergePayOrderListCoroutine(selectParams)
        }

        suspend fun getAmsList(selectParams: JSONObject) = withContext(Dispatchers.IO) {
            OrderGoodsManagerCoroutine(selectParams)
        }

        suspend fun getOrderGoodsParams(selectParams: JSONObject) = withContext(Dispatchers.IO) {
            OrderGoodsManagerParamsCoroutine(selectParams)
        }

        suspend fun getPaymentData(userId: Long, lotId: Int) = withContext(Dispatchers.IO) {
            PaymentListCoroutine(userId, lotId)
        }

        suspend fun getPingAnPath(paymentOrderNo: String, paymentSubOrderNo: String) =
            withContext(Dispatchers.IO) {
                PingAnPathCoroutine(paymentSubOrderNo, paymentOrderNo)
            }

        suspend fun getPublicSwitch(jo: JSONObject, type: String) = withContext(Dispatchers.IO) {
            PublicBooleanCoroutine(type, jo)
        }

        suspend fun getScreenHome(jo: JSONObject) = withContext(Dispatchers.IO) {
            RecommendGoodsParamsCoroutine(jo)
        }

        suspend fun getResultData(keyWord: String) = withContext(Dispatchers.IO) {
            RelativeWordCoroutine(keyWord)
        }

        suspend fun getUserInfo() = withContext(Dispatchers.IO) {
            UserInfoCoroutine()
        }

        suspend fun getMsePayResult(payNo: String, subNo: String) = withContext(Dispatchers.IO) {
            WeChatPayInfoCoroutine(payNo, subNo)
        }

        suspend fun getDataStringByParams(join: JoinParams) = withContext(Dispatchers.IO) {
            JoinCommitCoroutine(join)
        }

        suspend fun getCancelPayResult(subOrderNo: String) = withContext(Dispatchers.IO) {
            QueryCancelResultSuspend(subOrderNo)
        }

        suspend fun getChangePayResult(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            WithdrawMakeSuspend(jsonParams)
        }

        suspend fun getWithdrawCheck(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            WithdrawCheckSuspend(jsonParams)
        }

        suspend fun getPublicResult(jo: JSONObject) = withContext(Dispatchers.IO) {
            val api = ApiUrls.invoiceEmailUrl
            val currentTime = ""
            val requestData = jo.toString()
            val result = RequestUtil.postRequest2(api, currentTime, requestData)
            RequestUtil.parseResult(result, PublicResultBean::class.java)
        }

        suspend fun addInvoiceTitle(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            val api = ApiUrls.invoiceTitleAddUrl
            val currentTime = ""
            val requestData = jsonParams.toString()
            val result1 = RequestUtil.postRequest2(api, currentTime, requestData)
            val result = decodeDataStrAes(result1)
            LogUtil.debug("RequestOtherUtil", "addInvoiceTitle = $result1")
            RequestUtil.parseResult(result, AddInvoiceTitle::class.java)
        }

        suspend fun getSwitch(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            AutoInvoiceCommitCoroutine(jsonParams)
        }

        suspend fun getPayVerifyResult(subNo: String) = withContext(Dispatchers.IO) {
            CancelPayCoroutine(subNo)
        }

        suspend fun getChangeCheck(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            ChangeCheckCoroutine(jsonParams)
        }

        suspend fun getChangePayResultByJson(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            ChangePayCoroutine(jsonParams)
        }

        suspend fun getTitleAddCheck(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            CheckTitleCountCoroutine(jsonParams)
        }

        suspend fun getAccountChangeDetail(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            AccountChangeDetailCoroutine(jsonParams)
        }

        suspend fun getAccountChangeList(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            AccountChangeListCoroutine(jsonParams)
        }

        suspend fun getAccountDetailed(status: Int) = withContext(Dispatchers.IO) {
            AccountInfoDetailCoroutine(status)
        }

        suspend fun getAmsListByJson(selectParams: JSONObject) = withContext(Dispatchers.IO) {
            AmsGoodsListCoroutine(selectParams)
        }

        suspend fun getArticleInfo(placardId: Int) = withContext(Dispatchers.IO) {
            ArticleInfoCoroutine(placardId)
        }

        suspend fun getArticleInfoByName(name: String) = withContext(Dispatchers.IO) {
            ArticlePathCoroutine(name)
        }

        suspend fun getBiddingSession(deviceNo: String) = withContext(Dispatchers.IO) {
            AuctionSessionInfoSuspend(deviceNo)
        }

        suspend fun getAutoInvoiceDetail(selectParams: JSONObject) = withContext(Dispatchers.IO) {
            AutoInvoiceDetailSuspend(selectParams)
        }
    }
}
