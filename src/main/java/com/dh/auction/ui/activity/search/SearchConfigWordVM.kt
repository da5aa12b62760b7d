/*
 * Loads word lists for the search screens and exposes them through read-only LiveData, each backed
 * by a private mutable one. Hot and recommended words come from RequestOtherUtil inside a
 * coroutine scope that runs on the main dispatcher and lives until onCleared. Related keywords use
 * a blocking GET on the disk executor, and the JSON envelope is unwrapped by parseDataStr before
 * Gson maps it.
 */
package com.dh.auction.ui.activity.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.ApiUrls
import app.util2.AppExecutors
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.bean.AdjustPriceData
import com.dh.auction.bean.HotWordResultNew
import com.dh.auction.bean.SearchConfigWordData
import com.dh.auction.bean.search.SearchRelativeKeyWord
import com.dh.auction.bean.search.SearchRelativeKeyWordInfo
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.retrofit.RequestOtherUtil
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

import app.util2.ToastUtils
class SearchConfigWordVM : ViewModel() {
    private val _hotWord = MutableLiveData<SearchConfigWordData>()
    private val _recommendWord = MutableLiveData<SearchConfigWordData>()
    private val _relativeKeyWordList = MutableLiveData<List<SearchRelativeKeyWord>>()
    private val _adjustPriceData = MutableLiveData<AdjustPriceData>()
    /**
     * SupervisorJob keeps one failed request from cancelling the others, and onCleared cancels the
     * whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    private fun parseDataStr(result: String): String {
        if (TextUtil.isBlankOrNullString(result)) {
            return ""
        }
        try {
            val jsonObject = JSONObject(result)
            // Only a code of "0000" yields the data string; any other code shows the server
            // message as a toast and returns an empty string, and parse errors are printed and
            // also return an empty string.
            if (jsonObject.getString("code") == "0000") {
                return jsonObject.getString("data")
            } else {
                ToastUtils.showCenterToast(jsonObject.getString("message"))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    val adjustPriceData: LiveData<AdjustPriceData>
        get() = _adjustPriceData

    val hotWord: LiveData<SearchConfigWordData>
        get() = _hotWord

    fun getHotWordData(
        from: Int,
        businessModel: String?,
        callback: ((HotWordResultNew) -> Unit)?
    ) {
        scope.launch {
            val jsonObject = JSONObject().apply {
                put("dataSourceType", from)
                // When from is 2, dataSource is left out of the request, so businessModel is
                // ignored in that case.
                if (from != 2) {
                    put("dataSource", businessModel)
                }
            }
            // The callback runs on the main dispatcher, so a caller can update views directly.
            callback?.invoke(RequestOtherUtil.getHotWords(jsonObject))
        }
    }

    val recommendWord: LiveData<SearchConfigWordData>
        get() = _recommendWord

    fun getRecommendWordData() {
        scope.launch {
            _recommendWord.postValue(RequestOtherUtil.getHotWords(JSONObject().apply {
                put("dataSourceType", 2)
            }).changeHotWordList())
        }
    }

    val relativeKeyWordList: LiveData<List<SearchRelativeKeyWord>>
        get() = _relativeKeyWordList

    fun getRelativeWord(params: String) {
        // The request blocks, so it runs on the disk executor, and its result is posted back with
        // postValue rather than set.
        AppExecutors.getInstance().diskExecutor.execute {
            val currentTimeString = TimeUtil.currentTimeString()
            val result =
                NetRequestTool.getNetRequestToolInstance().getRequest(currentTimeString, "", ApiUrls.keyWordSearchProductUrl + params)
            val gson = Gson()
            val relativeKeyWordInfo =
                gson.fromJson(
                    parseDataStr(result),
                    SearchRelativeKeyWordInfo::class.java
                )
            // Gson returns null for an empty input, so a failed or rejected response posts
            // nothing, and observers keep their previous list.
            if (relativeKeyWordInfo != null && relativeKeyWordInfo.items != null) {
                _relativeKeyWordList.postValue(relativeKeyWordInfo.items)
            }
        }
    }
}
