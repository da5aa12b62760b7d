/*
 * Keeps the paged, status-filtered list of consigned goods for a screen and exposes it through
 * LiveData. changeRequestParams or refreshData loads page 1, which replaces the list. loadMoreData
 * requests the next page, and that result is appended to the current list on the main thread.
 * Requests run on the disk executor against the shared fields statusList, isAdjustPrice and
 * curPageNum. A request whose filters changed while it was in flight is dropped, and a failed
 * later page rolls the page counter back so the next call retries that page. refreshItemData
 * fetches one item by code and posts it separately.
 */
package com.dh.auction.ui.personalcenter.mysale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dh.auction.bean.mysale.UnionSaleGoodsInfo
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import app.net.ApiUrls
import org.json.JSONObject
import app.util2.AesCipherUtils
import app.util2.AppExecutors
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.ToastUtils
/**
 * 联销我的寄卖ViewModel
 */
class UnionSaleManageActViewModel : ViewModel() {
    /**
     * An empty list blocks every list load until changeRequestParams sets a filter.
     */
    private var statusList: List<Int> = emptyList()
    /**
     * Numbers the last requested page from 1; it changes only on the main thread.
     */
    private var curPageNum: Int = 1
    private val gson: Gson = Gson()

    /**
     * 是否是调价
     */
    private var isAdjustPrice = false

    private val _goodsData = MutableLiveData<UnionSaleGoodsInfo>()

    /**
     * 联销商品数据
     */
    val goodsData: LiveData<UnionSaleGoodsInfo>
        get() = _goodsData

    /**
     * Receives the single item fetched by refreshItemData, separate from the full list.
     */
    private val _refreshItemData = MutableLiveData<UnionSaleGoodsInfo>()

    val refreshItemData: LiveData<UnionSaleGoodsInfo>
        get() = _refreshItemData

    /**
     * Posted true only when page 1 fails; a failed later page only rolls back curPageNum.
     */
    private var _loadListError = MutableLiveData<Boolean>()

    /**
     * 加载列表出错
     */
    val loadListError: LiveData<Boolean>
        get() = _loadListError

    /**
     * 改变请求分状态，需要请求那些状态的数据。不会在原有所选的基础上面进行状态的新增
     * <br/>注意：只会在第一页重新加载数据
     *
     * @param statusList 商品状态列表
     * @param isAdjustPrice 是否是调价
     */
    fun changeRequestParams(statusList: List<Int>, isAdjustPrice: Boolean = false) {
        // Replaces the whole filter rather than adding to it, and then loads page 1.
        this.statusList = statusList
        this.isAdjustPrice = isAdjustPrice
        loadDataListFirstPage()
    }

    /**
     * 获取当前的状态
     */
    val curStatus: List<Int> get() = this.statusList

    /**
     * 加载更多数据
     */
    fun loadMoreData() {
        // Increments the page before the request; loadDataList rolls it back if that page fails.
        curPageNum++
        loadDataList()
    }

    /**
     * 刷新对应的item数据
     *
     * @param deviceCode 商品条码
     */
    fun refreshItemData(deviceCode: String) {
        // Sends the item code with the current status filter and no paging. A blank response posts
        // nothing, so observers get no signal on failure.
        if (deviceCode.isEmpty()) return
        val curStatusList = this.statusList
        AppExecutors.getInstance().diskExecutor.execute {
            val currentTime = TimeUtil.currentTimeString()
            val postDataMap = mapOf(
                "merchandiseId" to deviceCode,
                "statusList" to curStatusList,
                "source" to 1
            )
            val postDataStr = gson.toJson(postDataMap)
            val refreshResultStr = NetRequestTool.getNetRequestToolInstance()
                .postRequest(
                    currentTime,
                    "",
                    ApiUrls.merchandiseListV2Url,
                    postDataStr
                )
            val jsonData = parseDataStr(refreshResultStr)
            if (!TextUtil.isBlankOrNullString(jsonData)) {
                val jsonStr = AesCipherUtils.decryptAes(jsonData, "AES_KEY_16_BYTES")
                val dataBack = gson.fromJson(jsonStr, UnionSaleGoodsInfo::class.java)
                _refreshItemData.postValue(dataBack)
            }
        }

    }

    /**
     * 移除列表中的条目
     */
    fun removeGoodsDataItem(deviceCode: String) {
        // Removes the first item with a matching merchandiseId from the current list in place. No
        // new value is posted, so observers are not notified.
        val oldDataValue = _goodsData.value
        if (oldDataValue != null) {
            oldDataValue.data?.items?.let { oldList ->
                var index = -1
                for ((i, value) in oldList.withIndex()) {
                    if (value.merchandiseId == deviceCode) {
                        index = i
                        break
                    }
                }
                if (index != -1) {
                    oldList.removeAt(index)
                }
            }
        }
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        loadDataListFirstPage()
    }

    /**
     * 加载第一页数据
     */
    private fun loadDataListFirstPage() {
        curPageNum = 1
        loadDataList()
    }

    /**
     * 加载数据列表
     */
    private fun loadDataList() {
        // Copies the shared state first, so the background task works with the values that were
        // current when the call was made.
        if (statusList.isEmpty()) return
        val curStatusList = this.statusList
        val pageNum = curPageNum
        val isAdjustPrice = this.isAdjustPrice
        AppExecutors.getInstance().diskExecutor.execute {
            val currentTime = TimeUtil.currentTimeString()
            val postDataMap = mutableMapOf(
                "statusList" to curStatusList,
                "source" to 1,
                "pageNum" to pageNum,
                "pageSize" to PAGE_SIZE
            )
            // The adjust-price mode adds merchandiseStatus 26 to the request body.
            if (isAdjustPrice) {
                postDataMap["merchandiseStatus"] = 26
            }
            val postDataStr = gson.toJson(postDataMap)
            val refreshResultStr = NetRequestTool.getNetRequestToolInstance()
                .postRequest(
                    currentTime,
                    "",
                    ApiUrls.merchandiseListV2Url,
                    postDataStr
                )
            val jsonData = parseDataStr(refreshResultStr)
            if (!TextUtil.isBlankOrNullString(jsonData)) {
                val jsonStr = AesCipherUtils.decryptAes(jsonData, "AES_KEY_16_BYTES")
                // If the status filter or adjust-price flag changed while this request was in
                // flight, the result is dropped. The lists are compared by content.
                if (curStatusList != statusList || isAdjustPrice != this@UnionSaleManageActViewModel.isAdjustPrice) return@execute
                val dataBack = gson.fromJson(jsonStr, UnionSaleGoodsInfo::class.java)
                // Page 1 replaces the whole LiveData value.
                if (pageNum == 1) {
                    _goodsData.postValue(dataBack)
                } else {
                    // The merge runs on the main thread, so it reads _goodsData.value and
                    // curPageNum from a single thread.
                    AppExecutors.getInstance().mainThreadExecutor.execute merge@{
                        // A page that is no longer the current one is dropped.
                        if (pageNum != curPageNum) return@merge
                        val oldData = _goodsData.value
                        // A later page that arrives before any page-1 data exists is discarded.
                        if (oldData != null) {
                            val oldList = oldData.data?.items ?: ArrayList()
                            val addList = dataBack.data?.items
                            if (addList != null) {
                                oldList.addAll(addList)
                            }
                            oldData.data?.items = oldList
                            _goodsData.value = oldData
                        }
                    }
                }
            } else {
                // A blank or failed response for page 1 raises the error flag.
                if (pageNum == 1) {
                    _loadListError.postValue(true)
                } else {
                    AppExecutors.getInstance().mainThreadExecutor.execute {
                        // Rolls back only if no newer page was requested. For example, if page 3
                        // fails while curPageNum is 3, the counter drops to 2 and the next
                        // loadMoreData asks for page 3 again.
                        if (curPageNum == pageNum) curPageNum--
                    }
                }
            }
        }
    }

    /**
     * Returns the encrypted "data" field when "code" is "0000". For any other code it shows
     * "message" in a toast and returns "". A blank input or unparsable JSON also returns "".
     */
    private fun parseDataStr(dataStr: String?): String {
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return ""
        }
        try {
            val jsonObject = JSONObject(dataStr)
            val returnCode = jsonObject.getString("code")
            return if (returnCode == "0000") {
                val jsonData = jsonObject.getString("data")
                jsonData //jsonData为经过AES加密后的字符串
            } else {
                val errorMsg = jsonObject.getString("message")
                ToastUtils.showCenterToast(errorMsg)
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    companion object {
        /**
         * Number of items requested per page.
         */
        const val PAGE_SIZE = 30
    }
}
