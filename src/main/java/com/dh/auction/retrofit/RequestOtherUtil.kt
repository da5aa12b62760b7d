/*
 * Wraps the app's HTTP calls for payments, joining, articles, search, accounts, withdrawals and
 * invoices as static helpers on a companion object. Each call either builds a query string or
 * turns a JSONObject into a body, then sends it through the NetRequestTool singleton or
 * RequestUtil. For invoice replies, decodeDataStrAes first decrypts the "data" field, and then
 * RequestUtil.parseResult maps the reply text onto a bean class. The suspend helpers hand blocking
 * work to Dispatchers.IO, and the many short wrappers near the end only delegate. User-info
 * loading is a chain: loadUserInfoIfNeeded calls updateUserInfoForRecycler, which calls
 * BaseApplication.updateLoginUser and then loadUserInfoIfLoggedIn, which runs
 * bidCheckStatusCoroutine; each step reads the current user that the step before it set.
 */
package com.dh.auction.retrofit

import app.net.ApiUrls
import com.dh.auction.bean.AMSListData
import com.dh.auction.bean.AccountChangeList
import com.dh.auction.bean.AccountDetailedData
import com.dh.auction.bean.AddressListDataBean
import com.dh.auction.bean.ArticleInfo
import com.dh.auction.bean.DataString
import com.dh.auction.bean.MsePayResult
import com.dh.auction.bean.PublicSwitchBean
import com.dh.auction.bean.UserInfo
import com.dh.auction.bean.home.ScreenHomeVir
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.bean.params.base.ParamsCreator
import com.dh.auction.bean.params.login.JoinParams
import com.dh.auction.bean.search.ResultData
import com.dh.auction.model.GetUserInfoViewModel
import com.dh.auction.ui.personalcenter.address.AddressListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.util2.AesCipherUtils
import app.util2.LogUtil
import app.util2.TimeUtil
import android.content.Context
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.AddressInfo
import com.dh.auction.bean.AutoInvoiceDetail
import com.dh.auction.bean.BiddingSession
import com.dh.auction.bean.CancelPayResult
import com.dh.auction.bean.ChangePayResult
import com.dh.auction.bean.HotWordResultNew
import com.dh.auction.bean.InvoiceSetting
import com.dh.auction.bean.InvoiceTitleDetail
import com.dh.auction.bean.QLDesc
import com.dh.auction.bean.WithdrawCheck
import com.dh.auction.ui.activity.price.DeviceDetailViewModelTwo
import com.dh.auction.ui.auctioncenter.AuctionViewModel
import com.dh.auction.bean.AddInvoiceTitle
import com.dh.auction.bean.PublicResultBean
import app.net.NetworkUtils2
import app.util2.HashUtils
import app.util2.SharedPrefs
import app.util2.TextUtil
import app.util2.TokenUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

open class RequestOtherUtil {

    companion object {
        /**
         * 支付
         */
        @JvmStatic
        suspend fun getWeChartPayInfoSuspend(
            payType: String,
            payParams: String
        ): MsePayResult = withContext(Dispatchers.IO) {
            // The arguments go to getWeChatPayInfo by position, so payType becomes paymentOrderNo
            // and payParams becomes paymentSubOrderNo in the query string.
            RequestUtil.parseResult(getWeChatPayInfo(payType, payParams), MsePayResult::class.java)
        }

        /**
         * 提交加入表单
         */
        suspend fun joinCommit( joinParams: JoinParams): DataString = withContext(Dispatchers.IO) {
            // The sign is built from joinParams.timestamp, and the same value is sent as the
            // request time. A null timestamp becomes "" in both places, so the two always agree.
            val joinKey = buildPersonalSign(joinParams)
            // The body is the params object flattened by ParamsCreator and wrapped by
            // AesCipherUtils.buildSecureParams, and the MD5 sign travels as the second argument.
            RequestUtil.parseResult(
                RequestUtil.postRequestWithTime(
                    ApiUrls.submitUserUrl,
                    joinKey,
                    joinParams.timestamp ?: "",
                    AesCipherUtils.buildSecureParams(ParamsCreator.getObjectParams(joinParams))
                ), DataString::class.java
            )
        }

        /**
         * 获取文章详情
         */
        suspend fun getArticleInfoPath(articleInfoPath:String): ArticleInfo = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {
                // articleInfoPath is used as the whole request URL, unlike getArticleInfo, which
                // builds its URL on ApiUrls.articleInfoUrl.
                val request = getRequest(TimeUtil.currentTimeString(), "", articleInfoPath)
                LogUtil.debug("RequestOtherUtil", "getArticleInfo = $request")
                RequestUtil.parseResult(request, ArticleInfo::class.java)
            }
        }

        /**
         * 获取文章详情
         */
        suspend fun getArticleInfo(articleId: Int): ArticleInfo = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {
                // For articleId 42, the GET goes to articleInfoUrl followed by "?id=42".
                val request = getRequest(TimeUtil.currentTimeString(), "", ApiUrls.articleInfoUrl + "?id=" + articleId)
                LogUtil.debug("RequestOtherUtil", "getArticleInfo = $request")
                RequestUtil.parseResult(request, ArticleInfo::class.java)
            }
        }


        suspend fun getAmsGoodsList(jsonObject: JSONObject): AMSListData = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {
                // The caller's JSON is sent unchanged as the body, with "" in the same slot that
                // other calls also leave empty.
                RequestUtil.parseResult(postRequest(TimeUtil.currentTimeString(), "", ApiUrls.afterSaleListUrl, jsonObject.toString()), AMSListData::class.java)
            }
        }

        //获取当前用户信息
        suspend fun getUserInfo(): UserInfo = withContext(Dispatchers.IO) {
            // The blocking view-model lookup runs on the IO dispatcher, so callers may invoke this
            // from the main thread.
            GetUserInfoViewModel.getUserInfoBean()
        }


        //获取地址列表
        suspend fun getAddressListScope(): AddressListDataBean = withContext(Dispatchers.IO) {
            AddressListViewModel.getListStatic()
        }


        /**
         * 获取搜索联想词
         */
        suspend fun getRelativeWord(word: String): ResultData = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {
                // The word is joined directly onto keyWordSearchProductUrl. For word "ip", the GET
                // goes to that URL followed by "ip".
                RequestUtil.parseResult(getRequest(TimeUtil.currentTimeString(), "", ApiUrls.keyWordSearchProductUrl + word), ResultData::class.java)
            }
        }

        /**
         * 获取为你推荐的搜索条件
         */
        suspend fun getRecommendGoodsParams(jsonObject: JSONObject): ScreenHomeVir = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {
                val postRequest = postRequest(TimeUtil.currentTimeString(), "",
                    ApiUrls.thirdLevelMerchandiseRecommendSearchConditionsUrl,
                    jsonObject.toString())
                // The bean is parsed from the output of JsonParser.parseJsonShowToast, with the
                // toast flag false, but request_code is read from the raw reply. If the raw text
                // is not JSON or has no "code", the exception is printed and request_code keeps
                // whatever parseResult gave it.
                RequestUtil.parseResult(JsonParser.parseJsonShowToast(postRequest, false), ScreenHomeVir::class.java).also { vir ->
                    try {
                        vir.request_code = JSONObject(postRequest).getString("code")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * 获取单一账户金额
         */
        suspend fun getAccountInfoDetail(accountType:Int): AccountDetailedData = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {

                val jsonObject = JSONObject()
                // For accountType 2, the body is {"accountType":2}.
                jsonObject.put("accountType",accountType)
                val postRequest = postRequest(TimeUtil.currentTimeString(), "", ApiUrls.accountBalanceUrl,jsonObject.toString())
                LogUtil.debug("RequestOtherUtil","getAccountInfoDetail = $postRequest")
                RequestUtil.parseResult(postRequest, AccountDetailedData::class.java)
            }
        }




        /**
         * 获取公共开关
         */
        suspend fun getPublicBoolean(path:String, jsonObject:JSONObject): PublicSwitchBean = withContext(Dispatchers.IO) {
            // The caller chooses the endpoint path, so this one parser serves every switch that
            // returns a PublicSwitchBean shape.
            RequestUtil.parseResult(RequestUtil.postRequest2(path, "", jsonObject.toString()), PublicSwitchBean::class.java)
        }


        suspend fun getAccountChangeListData(jsonObject: JSONObject): AccountChangeList = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {
                val postRequest = postRequest(TimeUtil.currentTimeString(), "",ApiUrls.accountChangeItemPageUrl, jsonObject.toString())
                LogUtil.debug("RequestOtherUtil","getAccountChangeListData = $postRequest")
                RequestUtil.parseResult(postRequest, AccountChangeList::class.java)
            }
        }

        suspend fun getPingAnPath(path:String,jsonObject: String): DataString = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {
                val postRequest = postRequest(TimeUtil.currentTimeString(), "",path, jsonObject)
                LogUtil.debug("RequestOtherUtil","getPingAnPath = $postRequest")
                // The fallback runs only when the parse succeeded and data is still null. Failed
                // replies, and replies whose data was already a string, come back as the parsed
                // bean unchanged.
                val bean = RequestUtil.parseResult(postRequest, DataString::class.java)
                // data 不是字符串形式时，直接取原始 JSON 中的 data 字段
                if (bean.isSuccess() && null==bean.data){
                    var data = ""
                    try {
                        // getString returns a nested object or array in its JSON text form. If
                        // "data" is missing, the new DataString carries "" but keeps the parsed
                        // code and message.
                        data = JSONObject(postRequest).getString("data")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    DataString(data).apply {
                        code = bean.code
                        message = bean.message
                    }
                } else {
                    bean
                }
            }
        }

       /**
        * There is no withContext here, so the blocking post runs on the caller's dispatcher;
        * getCancelPayResult supplies the IO switch. For id "T1", the body is
        * {"transactionId":"T1"}.
        */
       suspend fun queryCancelResult(transactionId: String): CancelPayResult {
           return RequestUtil.parseResult(
               NetRequestTool.getNetRequestToolInstance().postRequest(
                   TimeUtil.currentTimeString(),
                   "", ApiUrls.cancelPayResultQueryUrl,
                   JSONObject().apply {  put("transactionId", transactionId) }.toString()
               ), CancelPayResult::class.java)
        }

        suspend fun getAuctionSessionInfoSuspend(userId: String): BiddingSession {
            // The userId string is posted as the raw request body by getAuctionSessionInfo, and
            // getBiddingSession passes a deviceNo through this same slot.
            return RequestUtil.parseResult(getAuctionSessionInfo(userId), BiddingSession::class.java)
        }

        /**
         * Does nothing when getUserInfo returns null. Otherwise the login user is replaced before
         * loadUserInfoIfLoggedIn runs, so the sync works from the fresh user.
         */
        suspend fun updateUserInfoForRecycler(context: Context) {
            getUserInfo()?.let {
                BaseApplication.updateLoginUser(it)
                loadUserInfoIfLoggedIn(context)
            }
        }

        suspend fun getAutoInvoiceDetail(jo: JSONObject): AutoInvoiceDetail {
            // The reply's "data" field is decrypted and turned back into an object before parsing.
            // If that fails, the raw reply is parsed instead.
            return withContext(Dispatchers.IO) { RequestUtil.parseResult(decodeDataStrAes(RequestUtil.postRequest2(ApiUrls.invoiceAutoTaskDetailUrl, "", jo.toString())), AutoInvoiceDetail::class.java) }
        }

        suspend fun withDrawMake(jsonObject: JSONObject): ChangePayResult {
            // postRequestAndParse switches to IO itself, so this can be called from any
            // dispatcher.
            return postRequestAndParse(ApiUrls.withdrawFreezeInitiateUrl, jsonObject, ChangePayResult::class.java)
        }

        suspend fun getBidCheckStatus(): Int {
            return AuctionViewModel.getIdentifyCode()
        }

        suspend fun withdrawCheck(jsonObject: JSONObject): WithdrawCheck {
            return postRequestAndParse(ApiUrls.withdrawFreezeVerifyUrl, jsonObject, WithdrawCheck::class.java)
        }

        suspend fun getConfigWordNew(jsonObject: JSONObject): HotWordResultNew {
            // The raw reply is logged by also before it is parsed. There is no IO switch here;
            // getHotWords adds one.
            return RequestUtil.parseResult(
                NetRequestTool.getNetRequestToolInstance().postRequest(
                        TimeUtil.currentTimeString(),
                        "",ApiUrls.searchHotModelListUrl, jsonObject.toString()
                ).also {  LogUtil.debug("RequestOtherUtil","getConfigWordNew = $it") }, HotWordResultNew::class.java
            )
        }

        suspend fun getConfirmH5(): DataString {
            // This is a plain GET on authSubmitUrl with no parameters.
            return RequestUtil.parseResult(RequestUtil.getRequestString(ApiUrls.authSubmitUrl), DataString::class.java)
        }

        suspend fun getDefaultAddress(): AddressInfo? {
            return DeviceDetailViewModelTwo.getDefaultAddress()
        }

        suspend fun getFinenessLevelDesc(params: String): QLDesc {
            // params must already be a full query fragment. For "level=A", the URL becomes
            // finenessLevelDescUrl + "?level=A", and getQLDesc passes pbrLevel straight in.
            return RequestUtil.parseResult(
                NetRequestTool.getNetRequestToolInstance().getRequest(
                    TimeUtil.currentTimeString(),
                    "", ApiUrls.finenessLevelDescUrl + "?" + params
                    ).also {  LogUtil.debug("RequestOtherUtil","getFinenessLevelDesc = $it") }, QLDesc::class.java)
        }

        suspend fun getInVoiceSetting(): InvoiceSetting {
            // The body is an empty JSON object. The call blocks on the caller's dispatcher, and
            // getInvoiceSetting wraps it in IO.
            val ok = decodeDataStrAes(RequestUtil.postRequest2(ApiUrls.invoiceSettingUrl, "", "{}")).also {
                LogUtil.debug("RequestOtherUtil","getInVoiceSetting okhttp = $it") }
            return RequestUtil.parseResult(ok, InvoiceSetting::class.java)
        }

        suspend fun getInvoiceTitleDetail(jo: JSONObject): InvoiceTitleDetail = withContext(Dispatchers.IO) {
            // The raw reply and the request JSON are logged before decryption, so both forms show
            // up in the debug log.
            val origin= RequestUtil.postRequest2(ApiUrls.invoiceTitleDetailUrl, "", jo.toString())
            LogUtil.debug("RequestOtherUtil","getInvoiceTitleDetail = $origin - \n - ${jo.toString()}")
            val dec = decodeDataStrAes(origin).also {
                LogUtil.debug("RequestOtherUtil","getInvoiceTitleDetail okhttp = $it") }
            RequestUtil.parseResult(dec, InvoiceTitleDetail::class.java)
        }
    

        // Signs the parameter string followed by the salt: MD5, upper-cased.
        fun buildPersonalSign(join: JoinParams): String {
            // Keys are appended in alphabetical order. phone and registerRegion are added only
            // when not blank, and a null value in any other field is written by StringBuffer as
            // "null". Any type other than 1 or 2 leaves the buffer empty, so the hash of an empty
            // string is returned. Example: type 1, idCard "X", name "Y", blank phone,
            // registerRegion "R" and timestamp "T" give
            // "idCard=X&name=Y&registerRegion=R&timestamp=T&type=1&" followed by the salt.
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
                    sb.append("&timestamp=").append(join.timestamp ?: "")
                        .append("&type=").append(1)
                        .append("&").append("YOUR_SIGN_SALT")
                }
                // The company form adds company, creditCode, fddVerifyType, indivBusinessFlag and
                // license around the personal fields, in the same sorted order.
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
                    sb.append("&timestamp=").append(join.timestamp ?: "")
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
            // With "P1" and "S1", the URL is paymentChannelInfoQueryUrl +
            // "?paymentOrderNo=P1&paymentSubOrderNo=S1". A null argument is joined as the text
            // "null".
            val api =
                ApiUrls.paymentChannelInfoQueryUrl + "?paymentOrderNo=" + paymentOrderNo + "&paymentSubOrderNo=" + paymentSubOrderNo
            LogUtil.debug("RequestOtherUtil", "getWeChartPayInfo = $api")
            // This is a blocking GET with no dispatcher switch; getWeChartPayInfoSuspend calls it
            // inside Dispatchers.IO.
            val result = RequestUtil.getRequestString(api)
            LogUtil.debug("RequestOtherUtil", "getWeChartPayInfo result = $result")
            return result
        }

        /**
         * Like publicPost, this blocks the calling thread, but it parses the reply into clazz
         * instead of returning the text.
         */
        fun <T> publicPostTyped(api: String, jo: JSONObject, clazz: Class<T>): T {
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
            // Nothing happens offline. Online, the fetch starts only when no user is stored yet
            // and a non-empty token exists.
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                return
            }
            if (BaseApplication.getCurrentUser() == null) {
                val token = TokenUtil.getInstance().getToken()
                if (!token.isNullOrEmpty()) {
                    // The coroutine starts on Main, and getUserInfo inside
                    // updateUserInfoForRecycler moves the network work to IO.
                    CoroutineScope(Dispatchers.Main).launch {
                        updateUserInfoForRecycler(context)
                    }
                }
            }
        }

        fun loadUserInfoIfLoggedIn(context: Context) {
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                return
            }

            // The bid-check coroutine is launched only once a current user exists, which is why
            // updateUserInfoForRecycler stores the user before calling this.
            if (BaseApplication.getCurrentUser() != null) {
                CoroutineScope(Dispatchers.Main).launch {
                    bidCheckStatusCoroutine()
                }
            }
        }

        /** After a fresh login user is stored, the bid-check status is worked out again from it. */
        fun syncUserInfo(context: Context) {
            loadUserInfoIfLoggedIn(context)
        }

        /** Posts the JSON body to the path and parses the reply into the given bean. */
        suspend fun <T> postRequestAndParse(path: String, jsonObject: JSONObject, clazz: Class<T>): T =
            withContext(Dispatchers.IO) {
                // The blocking post from postRequestWithJson2 runs on IO, and its text goes
                // straight to parseResult.
                RequestUtil.parseResult(postRequestWithJson2(path, jsonObject), clazz)
            }

        /** Posts the JSON body to the path and returns the raw reply. */
        fun postRequestWithJson2(path: String, jsonObject: JSONObject): String {
            // The time slot is "", the same as for the other postRequest2 calls in this object.
            return RequestUtil.postRequest2(path, "", jsonObject.toString())
        }

        // Decrypts the "data" field in place; on failure the input is returned unchanged.
        fun decodeDataStrAes(jsonData: String): String {
            // Example: {"code":0,"data":"<cipher>"} becomes {"code":0,"data":{...}}. The decrypted
            // text must be a JSON object. If it is an array, not JSON, undecryptable, or "data" is
            // missing, the catch returns the input unchanged.
            var ret = ""
            try {
                val jsonObject = JSONObject(jsonData)
                ret = AesCipherUtils.decryptAes(jsonObject.getString("data"), "AES_KEY_16_BYTES")
                LogUtil.debug("RequestOtherUtil", "decodeDataStrAes = $jsonData - \n $ret - $jsonObject")
                // Replacing the string with a parsed JSONObject lets parseResult map "data" onto
                // nested bean fields instead of onto a string.
                jsonObject.put("data", JSONObject(ret))
                LogUtil.debug("RequestOtherUtil", "decodeDataStrAes okhttp 1= $jsonData")
                LogUtil.debug("RequestOtherUtil", "decodeDataStrAes okhttp 2= $ret")
                LogUtil.debug("RequestOtherUtil", "decodeDataStrAes okhttp 3= $jsonObject")
                ret = jsonObject.toString()
            }catch (e: Exception){
                e.printStackTrace()
                LogUtil.debug("RequestOtherUtil", "decodeDataStrAes = ${e.message}")
                // ret is reset here, so text that was decrypted but could not be parsed is never
                // returned.
                ret = jsonData
            }

            return ret
        }

        fun getAuctionSessionInfo(joParams: String): String {
            val currentTime = TimeUtil.currentTimeString()
            val api = ApiUrls.bidInfoSearchConditionUrl
            // Unlike the other posts, this uses the toast variant with the flag set to true, and
            // joParams is sent as the body unchanged.
            val jsonResult = NetRequestTool.getNetRequestToolInstance()
                .postRequestWithToast(currentTime, "", api, joParams, true)
            LogUtil.debug("RequestOtherUtil", "getAuctionSessionInfo = $jsonResult")
            return jsonResult
        }

        suspend fun getSessionCount() = withContext(Dispatchers.IO) {
            // Returns the Int identify code from AuctionViewModel, run on IO.
            getBidCheckStatus()
        }

        suspend fun getHotWords(jo: JSONObject) = withContext(Dispatchers.IO) {
            getConfigWordNew(jo)
        }

        suspend fun getDataString() = withContext(Dispatchers.IO) {
            getConfirmH5()
        }

        suspend fun getAddressInfo() = withContext(Dispatchers.IO) {
            getDefaultAddress()
        }

        /**
         * pbrLevel is used as the whole query string by getFinenessLevelDesc, not as a named
         * parameter.
         */
        suspend fun getQLDesc(pbrLevel: String) = withContext(Dispatchers.IO) {
            getFinenessLevelDesc(pbrLevel)
        }

        suspend fun getInvoiceSetting() = withContext(Dispatchers.IO) {
            getInVoiceSetting()
        }

        suspend fun getInvoiceTitleData(jo: JSONObject) = withContext(Dispatchers.IO) {
            invoiceTitleListCall(jo)
        }

        /**
         * Reads the stored boolean under "key_enable_browse" off the main thread.
         */
        suspend fun getBrowseEnable() = withContext(Dispatchers.IO) {
            SharedPrefs.getBoolean("key_enable_browse")
        }

        /**
         * Reads the stored boolean under "is_security_click".
         */
        suspend fun getSecurityEnable() = withContext(Dispatchers.IO) {
            SharedPrefs.getBoolean("is_security_click")
        }

        suspend fun getLicencesOcr(img: String) = withContext(Dispatchers.IO) {
            licencesOcrCoroutine(img)
        }

        suspend fun getMergeOrderTotal(selectParams: JSONObject) = withContext(Dispatchers.IO) {
            mergeOrderTotalCoroutine(selectParams)
        }

        suspend fun getOrderList(selectParams: JSONObject) = withContext(Dispatchers.IO) {
            mergePayOrderListCoroutine(selectParams)
        }

        suspend fun getAmsList(selectParams: JSONObject) = withContext(Dispatchers.IO) {
            orderGoodsManagerCoroutine(selectParams)
        }

        suspend fun getOrderGoodsParams(selectParams: JSONObject) = withContext(Dispatchers.IO) {
            orderGoodsManagerParamsCoroutine(selectParams)
        }

        suspend fun getPaymentData(userId: Long, lotId: Int) = withContext(Dispatchers.IO) {
            paymentListCoroutine(userId, lotId)
        }

        suspend fun getPublicSwitch(jo: JSONObject, type: String) = withContext(Dispatchers.IO) {
            // The argument order changes here: type becomes the request path and jo the body.
            getPublicBoolean(type, jo)
        }

        suspend fun getScreenHome(jo: JSONObject) = withContext(Dispatchers.IO) {
            getRecommendGoodsParams(jo)
        }

        suspend fun getResultData(keyWord: String) = withContext(Dispatchers.IO) {
            getRelativeWord(keyWord)
        }

        suspend fun getMsePayResult(payNo: String, subNo: String) = withContext(Dispatchers.IO) {
            // payNo and subNo reach the query string as paymentOrderNo and paymentSubOrderNo.
            getWeChartPayInfoSuspend(payNo, subNo)
        }

        suspend fun getDataStringByParams(join: JoinParams) = withContext(Dispatchers.IO) {
            joinCommit(join)
        }

        suspend fun getCancelPayResult(subOrderNo: String) = withContext(Dispatchers.IO) {
            // subOrderNo is sent as the "transactionId" field, and the blocking call gets the IO
            // switch it lacks on its own.
            queryCancelResult(subOrderNo)
        }

        suspend fun getChangePayResult(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            withDrawMake(jsonParams)
        }

        suspend fun getWithdrawCheck(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            withdrawCheck(jsonParams)
        }

        suspend fun getPublicResult(jo: JSONObject) = withContext(Dispatchers.IO) {
            val api = ApiUrls.invoiceEmailUrl
            val currentTime = ""
            val requestData = jo.toString()
            // The reply is parsed as it arrives, without the "data" decryption that
            // addInvoiceTitle applies.
            val result = RequestUtil.postRequest2(api, currentTime, requestData)
            RequestUtil.parseResult(result, PublicResultBean::class.java)
        }

        suspend fun addInvoiceTitle(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            val api = ApiUrls.invoiceTitleAddUrl
            val currentTime = ""
            val requestData = jsonParams.toString()
            val response = RequestUtil.postRequest2(api, currentTime, requestData)
            // The reply is decrypted before parsing, but the log below prints the raw encrypted
            // response.
            val result = decodeDataStrAes(response)
            LogUtil.debug("RequestOtherUtil", "addInvoiceTitle = $response")
            RequestUtil.parseResult(result, AddInvoiceTitle::class.java)
        }

        suspend fun getSwitch(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            autoInvoiceCommitCoroutine(jsonParams)
        }

        suspend fun getPayVerifyResult(subNo: String) = withContext(Dispatchers.IO) {
            cancelPayCoroutine(subNo)
        }

        suspend fun getChangeCheck(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            changeCheckCoroutine(jsonParams)
        }

        suspend fun getChangePayResultByJson(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            changePayCoroutine(jsonParams)
        }

        suspend fun getTitleAddCheck(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            checkTitleCountCoroutine(jsonParams)
        }

        suspend fun getAccountChangeDetail(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            accountChangeDetailCoroutine(jsonParams)
        }

        suspend fun getAccountChangeList(jsonParams: JSONObject) = withContext(Dispatchers.IO) {
            // Delegates to getAccountChangeListData, which already posts on IO and logs the raw
            // reply.
            getAccountChangeListData(jsonParams)
        }

        suspend fun getAccountDetailed(status: Int) = withContext(Dispatchers.IO) {
            getAccountInfoDetail(status)
        }

        suspend fun getAmsListByJson(selectParams: JSONObject) = withContext(Dispatchers.IO) {
            getAmsGoodsList(selectParams)
        }

        suspend fun getArticleInfoByName(name: String) = withContext(Dispatchers.IO) {
            getArticleInfoPath(name)
        }

        suspend fun getBiddingSession(deviceNo: String) = withContext(Dispatchers.IO) {
            // deviceNo is passed as the raw post body through getAuctionSessionInfoSuspend.
            getAuctionSessionInfoSuspend(deviceNo)
        }
    }
}
