/*
 * Fetches search-screen data (keyword suggestions, level names, quality levels and product
 * properties) on a background executor and publishes each result through its own LiveData. Each
 * instance method builds a request, sends it through NetRequestTool, unwraps the reply with
 * parseDataStr or RequestUtil.parseResult, then calls postValue, which is required because the
 * work runs off the main thread. The companion functions make blocking requests for properties,
 * saved filter lists and a boolean insert result, and each has a suspend wrapper that moves it
 * onto Dispatchers.IO. Calls need no particular order, and a later result simply replaces the
 * earlier value.
 */
package com.dh.auction.ui.activity.fixedprice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.BooleanResponse
import com.dh.auction.bean.MineFilterListBean
import com.dh.auction.bean.home.DeviceListTotal
import com.dh.auction.bean.home.PropertyListBean
import com.dh.auction.bean.home.ScreenBrandForSearch
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.bean.params.base.ParamsCreator
import com.dh.auction.bean.params.bidding.HomePropertyListParams
import com.dh.auction.bean.search.SearchRelativeKeyWord
import com.dh.auction.bean.search.SearchRelativeKeyWordInfo
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.retrofit.RequestUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.net.ApiUrls
import app.util2.AppExecutors
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.util2.ToastUtils
class SearchByFixedPriceVM : ViewModel() {
    /**
     * getRelativeWord posts an empty list rather than null when the response carries no items.
     */
    private val _relativeKeyWordList: MutableLiveData<List<SearchRelativeKeyWord>> = MutableLiveData()
    val relativeKeyWordList: LiveData<List<SearchRelativeKeyWord>> get() = _relativeKeyWordList

    private val _goodsListData: MutableLiveData<DeviceListTotal> = MutableLiveData()
    val goodsListData: LiveData<DeviceListTotal> get() = _goodsListData

    /**
     * Declared nullable, but getLevelListData always posts a list, which is empty when the request
     * fails.
     */
    private val _levelList: MutableLiveData<List<ScreenBrandForSearch.Level>?> = MutableLiveData()
    val levelList: LiveData<List<ScreenBrandForSearch.Level>?> get() = _levelList

    /**
     * loadQualityData posts nothing on a failed or blank response, so observers keep the previous
     * value.
     */
    private val _qualities: MutableLiveData<List<ScreenBrandForSearch.Level>?> = MutableLiveData()
    val qualities: LiveData<List<ScreenBrandForSearch.Level>?> get() = _qualities

    private val _properties: MutableLiveData<PropertyListBean> = MutableLiveData()
    val properties: LiveData<PropertyListBean> get()=_properties

    // Returns the "data" field when the response code is "0000", otherwise shows the message and returns ""
    private fun parseDataStr(dataStr: String): String {
        // A blank reply returns early, so a failed request never reaches the JSON parser.
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return ""
        }
        try {
            val jsonObject = JSONObject(dataStr)
            // getString throws if "code" or "data" is missing, and the catch below turns that into
            // "". When "data" is an array such as ["A","B"], its JSON text is returned for the
            // caller to parse again.
            if (jsonObject.getString("code") == "0000") {
                return jsonObject.getString("data")
            } else {
                // Any code other than "0000" counts as failure: the server message is shown and
                // the caller receives "".
                ToastUtils.showCenterToast(jsonObject.getString("message"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Turns a JSON array of strings into Level objects with only the name set, skipping blank
     * entries, so ["A","","B"] yields two levels, A and B. A malformed array keeps the entries
     * read before the error.
     */
    private fun getLevelList(data: String): List<ScreenBrandForSearch.Level> {
        val levelList = ArrayList<ScreenBrandForSearch.Level>()
        if (TextUtil.isBlankOrNullString(data)) {
            return levelList
        }
        try {
            val jsonArray = JSONArray(data)
            val length = jsonArray.length()
            for (i in 0 until length) {
                val name = jsonArray.getString(i)
                if (!TextUtil.isBlankOrNullString(name)) {
                    val level = ScreenBrandForSearch.Level()
                    level.name = name
                    levelList.add(level)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return levelList
    }

    fun getPropertyList(productId: Int) {
        // Runs the blocking companion request on the disk executor and posts whatever bean it
        // returns, including an empty one.
        AppExecutors.getInstance().diskExecutor.execute {
            _properties.postValue(getPropertyListStatic(productId))
        }
    }

    fun getLevelListData(pageId: Long, keyword: String) {
        AppExecutors.getInstance().diskExecutor.execute {
            // The body carries the fuzzy model keyword and the landing page id, and it is sent
            // with an empty sign string.
            val timestamp = TimeUtil.currentTimeString()
            val params: MutableMap<String, Any> = HashMap()
            params["modelFuzzy"] = keyword
            params["landingPageId"] = pageId
            val requestJson = Gson().toJson(params)
            val jsonBack = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp,
                "", ApiUrls.levelSearchGoodsConditionsUrl,
                requestJson
            )
            // A failed request gives "" here, then an empty list is posted, which clears any
            // levels shown before.
            val dataStr = parseDataStr(jsonBack)
            val levelList = getLevelList(dataStr)
            _levelList.postValue(levelList)
        }
    }


    fun getRelativeWord(keyword: String, keyWordSearchType: Int) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            // The keyword is URL-encoded as UTF-8 so spaces or "&" cannot break the query string,
            // so "a b" is sent as "a+b".
            val requestJson = NetRequestTool.getNetRequestToolInstance().getRequest(
                timestamp,
                "", ApiUrls.keyWordSearchProductUrl +
                        "?" +
                        "content=" +
                        java.net.URLEncoder.encode(keyword, "UTF-8") +
                        "&" +
                        "dataSourceType=" +
                        keyWordSearchType
            )
            val dataStr = parseDataStr(requestJson)
            val gson = Gson()
            // Gson returns null for the empty string that parseDataStr gives on failure, which is
            // why the items lookup below uses a safe call.
            val searchRelativeKeyWordInfo = gson.fromJson(
                dataStr,
                SearchRelativeKeyWordInfo::class.java
            )
            var keyWordList =
                searchRelativeKeyWordInfo?.items
            if (keyWordList == null) {
                keyWordList = ArrayList<SearchRelativeKeyWord>()
            }
            _relativeKeyWordList.postValue(keyWordList)
        }
    }

    fun loadQualityData() {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            val requestJson =
                NetRequestTool.getNetRequestToolInstance().getRequest(timestamp, "", ApiUrls.finenessUrl)
            val dataStr = parseDataStr(requestJson)
            // Returning here skips the post, unlike getLevelListData, which posts an empty result.
            if (TextUtil.isBlankOrNullString(dataStr)) {
                return@execute
            }
            val gson = Gson()
            // The TypeToken keeps the element type so that Gson builds Level objects instead of
            // generic maps.
            val values = gson.fromJson<List<ScreenBrandForSearch.Level>>(
                dataStr,
                object : TypeToken<List<ScreenBrandForSearch.Level>>() {}.type
            )
            _qualities.postValue(values)
        }
    }

    companion object {
        private const val TAG: String = "SearchByFixedPriceVM"

        /**
         * Suspend form of getPropertyListStatic for coroutine callers, so the blocking request
         * runs on the IO dispatcher.
         */
        suspend fun getPropertyListStaticScope(productId: Int): PropertyListBean {
            return withContext(Dispatchers.IO) {
                getPropertyListStatic(productId)
            }
        }

        fun getPropertyListStatic(productId: Int): PropertyListBean {
            val homePropertyListParams = HomePropertyListParams()
            homePropertyListParams.productId = productId
            val timestamp = TimeUtil.currentTimeString()
            // Unlike the other requests in this class, this body is signed from the params object
            // before it is sent.
            val signStr = ParamsCreator.getObjectSign(homePropertyListParams)
            val requestJson = ParamsCreator.getObjectParams(homePropertyListParams)
            val jsonBack = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp, signStr,
                ApiUrls.getAttributeUrl, requestJson
            )
            LogUtil.debug(
                TAG, "getPropertyListStatic = $jsonBack"
            )
            // A blank reply yields a default bean, so callers get a non-null object instead of a
            // parse attempt.
            if (TextUtil.isBlankOrNullString(jsonBack)) {
                return PropertyListBean()
            }
            return RequestUtil.parseResult(
                jsonBack,
                PropertyListBean::class.java
            )
        }

        suspend fun getMineFilterListBeanScope(type: Int): MineFilterListBean {
            return withContext(Dispatchers.IO) {
                getMineFilterListBean(type)
            }
        }

        fun getMineFilterListBean(newCategoryType: Int): MineFilterListBean {
            // With no logged-in user, no request is made and an empty bean is returned.
            if (BaseApplication.getCurrentUser() == null) {
                return MineFilterListBean()
            }
            val timestamp = TimeUtil.currentTimeString()
            val memberIdMap = JSONObject()
            // A type of 0 leaves the key out, so the request body is just "{}" and the server
            // applies its own default.
            if (newCategoryType != 0) {
                try {
                    memberIdMap.put("type", newCategoryType)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            val requestJson = memberIdMap.toString()
            val jsonBack = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp,
                "", ApiUrls.myFiltersPurchaseListUrl, requestJson
            )
            if (TextUtil.isBlankOrNullString(jsonBack)) {
                return MineFilterListBean()
            }
            return RequestUtil.parseResult(
                jsonBack,
                MineFilterListBean::class.java
            )
        }

        suspend fun getBooleanResponseScope(params: String): BooleanResponse {
            return withContext(Dispatchers.IO) {
                getBooleanResponse(params)
            }
        }

        fun getBooleanResponse(requestJson: String): BooleanResponse {
            val timestamp = TimeUtil.currentTimeString()
            val jsonBack = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp,
                "", ApiUrls.myFiltersPurchaseInsertUrl, requestJson
            )
            // The raw reply goes to JsonParser before the blank check, so that helper also sees
            // empty or failed responses.
            JsonParser.parseJsonShowToastNew(jsonBack, true)
            // A blank reply gives a default BooleanResponse, and anything else is parsed into one.
            return if (TextUtil.isBlankOrNullString(jsonBack)) {
                BooleanResponse()
            } else RequestUtil.parseResult(
                jsonBack,
                BooleanResponse::class.java
            )
        }
    }

}
