/*
 * Provides a base screen with suspend helpers that cancel a payment or recharge, query that
 * cancellation's outcome, and submit a verification code for a payment. Each helper switches to
 * Dispatchers.IO, posts a JSON body through NetRequestTool with the current time string, and maps
 * the reply onto a result bean with Gson. If Gson throws, a blank bean is built and filled with
 * "code" and "message" read directly from the reply, so parse failures never reach the caller.
 * buildCheckParams writes the check flag and code into a JSONObject and returns its text, a string
 * getVerifyResult can post.
 */
package com.dh.auction.ui.order.pay

import app.net.ApiUrls
import app.util2.TimeUtil
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.CancelPayResult
import com.dh.auction.bean.PayVerifyResult
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// 验证码输入页面基类
abstract class VCInputBase : BaseStatusActivity() {

    companion object {}

    /**
     * rechargeCancel picks the recharge cancel endpoint over the ordinary one; tradeNo is sent as
     * "transactionId", and org.json drops a key put with a null value, so a null tradeNo sends an
     * empty object.
     */
    suspend fun cancelPay(tradeNo: String?, rechargeCancel: Boolean): CancelPayResult = withContext(Dispatchers.IO) {
        val cancelPayUrl = if (rechargeCancel) {
            ApiUrls.rechargeCancelUrl
        } else {
            ApiUrls.cancelPayUrl
        }
        val jsonObject = JSONObject()
        jsonObject.put("transactionId", tradeNo)
        val resultStr = NetRequestTool.getNetRequestToolInstance()
            .postRequest(TimeUtil.currentTimeString(), "", cancelPayUrl, jsonObject.toString())
        var resultObj: CancelPayResult
        try {
            resultObj = Gson().fromJson(resultStr, CancelPayResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            // Starts blank so any field the reply lacks stays empty; if the reply is not JSON at
            // all, this blank result is returned.
            resultObj = CancelPayResult("", "", null)
            try {
                val json = JSONObject(resultStr);
                if (json.has("code")) {
                    resultObj.code = json.getString("code")
                }
                if (json.has("message")) {
                    resultObj.message = json.getString("message")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return@withContext resultObj
    }

    /**
     * Same request and fallback as cancelPay, but against the endpoints that report the result of
     * an earlier cancel.
     */
    suspend fun queryCancelResult(tradeNo: String?, rechargeCancel: Boolean): CancelPayResult = withContext(Dispatchers.IO) {
        val cancelPayUrl = if (rechargeCancel) {
            ApiUrls.rechargeCancelResultUrl
        } else {
            ApiUrls.cancelPayResultQueryUrl
        }
        val jsonObject = JSONObject()
        jsonObject.put("transactionId", tradeNo)
        val resultStr = NetRequestTool.getNetRequestToolInstance()
            .postRequest(TimeUtil.currentTimeString(), "", cancelPayUrl, jsonObject.toString())
        var resultObj: CancelPayResult
        try {
            resultObj = Gson().fromJson(resultStr, CancelPayResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            resultObj = CancelPayResult("", "", null)
            try {
                val json = JSONObject(resultStr);
                if (json.has("code")) {
                    resultObj.code = json.getString("code")
                }
                if (json.has("message")) {
                    resultObj.message = json.getString("message")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return@withContext resultObj
    }

    /**
     * The caller's string is posted unchanged as the body.
     */
    suspend fun getVerifyResult(postUrlResultString: String?): PayVerifyResult = withContext(Dispatchers.IO) {
        val resultStr = NetRequestTool.getNetRequestToolInstance()
            .postRequest(TimeUtil.currentTimeString(), "", ApiUrls.paymentStartCheckMessageUrl, postUrlResultString);
        var resultObj: PayVerifyResult
        try {
            resultObj = Gson().fromJson(resultStr, PayVerifyResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback mirrors the cancel helpers: blank code and message, overwritten by
            // whichever keys the raw JSON holds.
            resultObj = PayVerifyResult("", "")
            try {
                val json = JSONObject(resultStr);
                if (json.has("code")) {
                    resultObj.code = json.getString("code")
                }
                if (json.has("message")) {
                    resultObj.message = json.getString("message")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return@withContext resultObj
    }



    /**
     * Mutates obj in place. With an empty obj, successState 1 and code "123456" the result is
     * {"checkMessageFlag":1,"checkMessage":"123456"}; a null code leaves any existing
     * "checkMessage" in obj as it was.
     */
    fun buildCheckParams(obj: JSONObject, successState: Int, verifyCode: String?): String {
        obj.put("checkMessageFlag", successState)
        if (verifyCode != null) {
            obj.put("checkMessage", verifyCode)
        }
        return obj.toString()
    }
}
