/*
 * Wraps several backend calls as suspend functions in a companion object, and each one moves its
 * work onto the IO dispatcher with withContext. Each function takes its URL from ApiUrls and
 * serializes any JSONObject argument with toString. It sends the request through
 * RequestUtil.postRequest2, or through getRequestString for the Ping An account status. It then
 * passes the raw reply to RequestUtil.parseResult with the bean class to build. The functions
 * share no state and need no call order.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.PingAnAccount
import com.dh.auction.bean.PublicResultBean
import com.dh.auction.bean.QuestionData
import com.dh.auction.bean.SignPath
import com.dh.auction.bean.UserInfoResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import app.net.ApiUrls
import app.util2.LogUtil

class RequestOtherTwoUtil {
    companion object {

        /**
         * 获取用户信息
         * */
        suspend fun getUserInfo(): UserInfoResult? =
            withContext(Dispatchers.IO) {
                val url = ApiUrls.profileUrl
                // The body is the literal empty JSON object, so no fields are sent.
                RequestUtil.parseResult(RequestUtil.postRequest2(url, "", "{}"), UserInfoResult::class.java)
            }

        suspend fun codeCommit(jo: JSONObject): UserInfoResult? =
            withContext(Dispatchers.IO) {
                val url = ApiUrls.MANAGER_INVAD
                val data = jo.toString()
                val result = RequestUtil.postRequest2(url, "", data)
                // Logs the raw reply before parsing, so the server text stays visible even if it
                // cannot be mapped onto UserInfoResult.
                LogUtil.debug("RequestOtherTwoUtil", "codeCommit = $result")
                RequestUtil.parseResult(result, UserInfoResult::class.java)
            }

        /**
         * 提交问卷信息
         * */
        suspend fun questionSubmit(jo: JSONObject): PublicResultBean? =
            withContext(Dispatchers.IO) {
                val url = ApiUrls.businessAnswerSubmitUrl
                val data = jo.toString()
                RequestUtil.parseResult(RequestUtil.postRequest2(url, "", data), PublicResultBean::class.java)
            }

        /**
         * 获取问卷列表
         * */
        suspend fun getBusinessQuestionList(jo: JSONObject): QuestionData? =
            withContext(Dispatchers.IO) {
                val url = ApiUrls.businessQuestionnaireUrl
                val data = jo.toString()
                RequestUtil.parseResult(RequestUtil.postRequest2(url, "", data), QuestionData::class.java)
            }

        /**
         * 获取签约链接
         * */
        suspend fun getSignPath(jo: JSONObject): SignPath? =
            withContext(Dispatchers.IO) {
                val url = ApiUrls.signContractUrl
                val data = jo.toString()
                RequestUtil.parseResult(RequestUtil.postRequest2(url, "", data), SignPath::class.java)
            }

        /**
         * 获取平安账户状态
         * */
        suspend fun getPingAnAccountStatus(): PingAnAccount? =
            withContext(Dispatchers.IO) {
                val url = ApiUrls.pinganWalletUrl
                // Calls getRequestString with only the URL, so unlike the other functions here no
                // JSON body is built.
                RequestUtil.parseResult(RequestUtil.getRequestString(url), PingAnAccount::class.java)
            }
    }
}
