/*
 * Asks the server for the current user's new-user margin/credit check and turns the reply into a
 * NewUserResult. The companion functions make a blocking request and parse it, so any caller can
 * use them. loadCheckSuspend and the ViewModel's private getNewUserCheck run that work on
 * Dispatchers.IO, and getNewUserMarginCheck publishes the result through liveData. With no
 * logged-in user, no request is made and an empty NewUserResult comes back. A successful parse
 * also overwrites the class-level NewUserResult.mRightsAndInterestsId, which is state shared with
 * other readers.
 */
package com.dh.auction.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.ApiUrls
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.NewUserResult
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewUserCheckViewModel : ViewModel() {

    companion object {
        private const val TAG = "NewUserCheckViewModel"

        /**
         * 请求数据
         */
        fun fetchCheck(showToast: Boolean): NewUserResult {
            // Without a logged-in user the network call is skipped, so callers still get a
            // non-null default result.
            if (BaseApplication.getCurrentUser() == null) {
                return NewUserResult()
            }

            // Blocks the calling thread; the suspend wrappers below move it to Dispatchers.IO.
            val result = NetRequestTool.getNetRequestToolInstance()
                .getRequestWithToast(
                    TimeUtil.currentTimeString(),
                    "",
                    ApiUrls.newUserExpectMarginCreditUrl,
                    false
                )

            return parseResult(result, showToast)
        }

        fun parseResult(result: String?, showToast: Boolean): NewUserResult {
            LogUtil.debug(TAG, "parseResult = $result")
            // A null response becomes "" before parsing, and showToast is passed through
            // unchanged.
            val data = JsonParser.parseJsonShowToastNew(result ?: "", showToast)
            // A blank or null data part gives a default result instead of a Gson parse of nothing.
            if (TextUtil.isBlankOrNullString(data)) {
                return NewUserResult()
            }
            // Any Gson failure is logged and falls back to a default result, so this never throws
            // to callers.
            return try {
                //解析数据
                val showMarginResult = Gson().fromJson(data, NewUserResult::class.java)
                //手动设置请求成功
                showMarginResult.result_code = "0000"
                //缓存权益ID
                NewUserResult.mRightsAndInterestsId = showMarginResult.rightsAndInterestsId
                showMarginResult
            } catch (e: Exception) {
                e.printStackTrace()
                NewUserResult()
            }
        }

        /**
         * 请求数据
         */
        fun loadCheck() = fetchCheck(false)

        /**
         * 请求数据
         */
        suspend fun loadCheckSuspend(): NewUserResult {
            // Same as loadCheck (showToast false) but suspends on Dispatchers.IO instead of
            // blocking the caller.
            return withContext(Dispatchers.IO) {
                loadCheck()
            }
        }
    }

    /**
     * Written only on the main thread: directly when no user is logged in, or from the
     * viewModelScope coroutine after the IO work.
     */
    val liveData = MutableLiveData<NewUserResult>()

    fun getNewUserMarginCheck() {
        if (BaseApplication.getCurrentUser() == null) {
            liveData.value = NewUserResult()
            return
        }
        // viewModelScope resumes on the main dispatcher, so assigning value after the IO call is
        // allowed, and it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val result = getNewUserCheck()
            liveData.value = result
        }
    }

    private suspend fun getNewUserCheck(): NewUserResult {
        return withContext(Dispatchers.IO) {
            loadCheck()
        }
    }
}
