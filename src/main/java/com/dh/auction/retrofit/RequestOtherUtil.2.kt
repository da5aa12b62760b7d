package com.dh.auction.retrofit

import android.content.Context
import app.net.ApiUrls
import app.util2.LogUtil
import app.util2.TimeUtil
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.AddressInfo
import com.dh.auction.bean.AutoInvoiceDetail
import com.dh.auction.bean.BiddingSession
import com.dh.auction.bean.CancelPayResult
import com.dh.auction.bean.ChangePayResult
import com.dh.auction.bean.DataString
import com.dh.auction.bean.HotWordResultNew
import com.dh.auction.bean.InvoiceSetting
import com.dh.auction.bean.InvoiceTitleDetail
import com.dh.auction.bean.QLDesc
import com.dh.auction.bean.WithdrawCheck
import com.dh.auction.ui.activity.price.DeviceDetailViewModelTwo
import com.dh.auction.ui.auctioncenter.AuctionViewModel
import org.json.JSONObject

class RequestOtherUtil {
    companion object {
       /**
        * The body carries only transactionId, and the first argument is the current time string
        * taken on each call.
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
            return RequestUtil.parseResult(getAuctionSessionInfo(userId), BiddingSession::class.java)
        }

        /**
         * Does nothing when getUserInfo returns null. Otherwise the login user is replaced before
         * syncUserInfo runs, so the sync works from the fresh user.
         */
        suspend fun updateUserInfoForRecycler(context: Context) {
            getUserInfo()?.let {
                BaseApplication.updateLoginUser(it)
                syncUserInfo(context)
            }
        }

        /**
         * The raw response goes through decodeDataStrAes before parsing. Passing the undecoded
         * text to parseResult would not yield an AutoInvoiceDetail.
         */
        suspend fun getAutoInvoiceDetail(jo: JSONObject): AutoInvoiceDetail {
            return  RequestUtil.parseResult(decodeDataStrAes(RequestUtil.postRequest2(ApiUrls.invoiceAutoTaskDetailUrl, "", jo.toString())), AutoInvoiceDetail::class.java)
        }

        suspend fun withDrawMake(jsonObject: JSONObject): ChangePayResult {
            return postForResult(ApiUrls.withdrawFreezeInitiateUrl, jsonObject, ChangePayResult::class.java)
        }

        suspend fun getBidCheckStatus(): Int {
            return AuctionViewModel.getIdentifyCode()
        }

        suspend fun withdrawCheck(jsonObject: JSONObject): WithdrawCheck {
            return postForResult(ApiUrls.withdrawFreezeVerifyUrl, jsonObject, WithdrawCheck::class.java)
        }

        suspend fun getConfigWordNew(jsonObject: JSONObject): HotWordResultNew {
            return RequestUtil.parseResult(
                NetRequestTool.getNetRequestToolInstance().postRequest(
                        TimeUtil.currentTimeString(),
                        "",ApiUrls.searchHotModelListUrl, jsonObject.toString()
                ).also {  LogUtil.debug("RequestOtherUtil","getConfigWordNew = $it") }, HotWordResultNew::class.java
            )
        }

        suspend fun getConfirmH5(): DataString {
            return RequestUtil.parseResult(RequestUtil.getRequestString(ApiUrls.authSubmitUrl), DataString::class.java)
        }

        suspend fun getDefaultAddress(): AddressInfo {
            return DeviceDetailViewModelTwo.getDefaultAddress()
        }

        /**
         * params is appended after "?" as given, so the caller must pass an already encoded query
         * string such as "a=1&b=2". An empty string leaves a trailing "?".
         */
        suspend fun getFinenessLevelDesc(params: String): QLDesc {
            return RequestUtil.parseResult(
                NetRequestTool.getNetRequestToolInstance().getRequest(
                    TimeUtil.currentTimeString(),
                    "", ApiUrls.finenessLevelDescUrl + "?" + params
                    ).also {  LogUtil.debug("RequestOtherUtil","getFinenessLevelDesc = $it") }, QLDesc::class.java)
        }

        /**
         * Posts an empty JSON object "{}" as the body. Like the other invoice calls, it decodes
         * with decodeDataStrAes before parsing.
         */
        suspend fun getInVoiceSetting(): InvoiceSetting {
            val ok = decodeDataStrAes(RequestUtil.postRequest2(ApiUrls.invoiceSettingUrl, "", "{}")).also {
                LogUtil.debug("RequestOtherUtil","getInVoiceSetting okhttp = $it") }
            return RequestUtil.parseResult(ok, InvoiceSetting::class.java)
        }

        /**
         * The raw response and request body are logged before decoding, and the decoded text after
         * it.
         */
        suspend fun getInvoiceTitleDetail(jo: JSONObject): InvoiceTitleDetail {
            val origin= RequestUtil.postRequest2(ApiUrls.invoiceTitleDetailUrl, "", jo.toString())
            LogUtil.debug("RequestOtherUtil","getInvoiceTitleDetail = $origin - \n - ${jo.toString()}")
            val dec = decodeDataStrAes(origin).also {
                LogUtil.debug("RequestOtherUtil","getInvoiceTitleDetail okhttp = $it") }
            return RequestUtil.parseResult(dec, InvoiceTitleDetail::class.java)
        }
    }
}
