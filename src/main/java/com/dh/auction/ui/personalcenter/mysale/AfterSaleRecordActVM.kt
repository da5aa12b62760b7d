/*
 * Loads the seller's after-sale records page by page, 30 at a time and filtered by category, and
 * publishes the accumulated list through recordListInfo. getOrderListFirstPageByCategory and
 * refreshData reset to page 1 and loadMoreData advances one page. All three hand off to
 * loadAfterSaleRecordList, which snapshots the category and page before posting on the IO
 * dispatcher. Results are decrypted and applied on the main thread only if the category and list
 * generation still match, so stale responses from an earlier category or refresh never reach
 * observers.
 */
package com.dh.auction.ui.personalcenter.mysale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.ApiUrls
import app.util2.AesCipherUtils
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.bean.mysale.AfterSaleRecordListInfo
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

import app.util2.ToastUtils
class AfterSaleRecordActVM : ViewModel() {

    /**
     * The ordinal is sent as sellerDealStatus; for example, Refund goes out as 3. All is ordinal 0
     * and sends no status filter at all.
     */
    enum class RecordCategory {All, MakeUpTheDiff, ReturnGoods, Refund, Appeal }

    private var _curCategory = RecordCategory.All.ordinal

    /**
     * Starts at 0, so a loadMoreData call before any first-page load turns it into page 1, which
     * is then treated as a fresh list.
     */
    private var _curPageNum = 0
    /**
     * Bumped on each page-1 load. A later-page response tagged with an older value is dropped; for
     * example, page 3 of generation 1 is ignored if it arrives after a refresh has set generation
     * 2.
     */
    private var _listGeneration = 0

    private val gson = Gson()

    private var _recordListInfo = MutableLiveData<AfterSaleRecordListInfo>()
    val recordListInfo: LiveData<AfterSaleRecordListInfo>
        get() = _recordListInfo

    private fun loadAfterSaleRecordList() {
        val category = _curCategory
        val pageNum = _curPageNum
        if (pageNum == 1) _listGeneration++
        val generation = _listGeneration
        viewModelScope.launch(Dispatchers.IO) {
            val timeStamp = TimeUtil.currentTimeString()
            val paramMap = if (category == RecordCategory.All.ordinal) {
                mapOf("pageNum" to pageNum, "pageSize" to 30)
            } else {
                mapOf("sellerDealStatus" to category, "pageNum" to pageNum, "pageSize" to 30)
            }
            val jsonStr = gson.toJson(paramMap)
            val resultJson = NetRequestTool.getNetRequestToolInstance()
                .postRequest(timeStamp, "", ApiUrls.sellerAftersaleRecordsUrl, jsonStr)
            val dataStr = parseDataStr(resultJson)
            if (!TextUtil.isBlankOrNullString(dataStr)) {
                val decryptedStr = AesCipherUtils.decryptAes(dataStr, "AES_KEY_16_BYTES")
                val curInfo = gson.fromJson(decryptedStr, AfterSaleRecordListInfo::class.java)
                withContext(Dispatchers.Main) {
                    // If the category changed or the list was restarted while the request was in
                    // flight, the response is discarded.
                    if (category != _curCategory || generation != _listGeneration) {
                        return@withContext
                    }
                    // Page 1 replaces the list, and later pages append to the current value. If
                    // nothing has been set yet, a later page is discarded.
                    if (pageNum == 1) {
                        _recordListInfo.value = curInfo
                    } else {
                        // The new items are appended onto the current value object in place, and
                        // the object is reassigned so observers are notified.
                        _recordListInfo.value?.let { recordListInfo ->
                            val itemList = recordListInfo.items?.toMutableList() ?: ArrayList()
                            curInfo.items?.let { itemList.addAll(it) }
                            recordListInfo.items = itemList
                            _recordListInfo.value = recordListInfo
                        }
                    }
                }
            } else {
                // A failed later page is requested again on the next load-more
                withContext(Dispatchers.Main) {
                    // The rollback applies only if no other load has moved the page on in the
                    // meantime. For example, if page 3 fails the counter goes back to 2, so the
                    // next loadMoreData asks for page 3 again.
                    if (pageNum > 1 && pageNum == _curPageNum && generation == _listGeneration) {
                        _curPageNum--
                    }
                }
            }
        }
    }

    /**
     * 拿到接口返回的data字符串并加上toast提示等
     */
    private fun parseDataStr(json: String?): String {
        // Returns an empty string for a blank response, for JSON that fails to parse, or for a
        // code other than "0000", in which case the message is first shown as a toast. Only a
        // "0000" response yields its data field.
        if(TextUtil.isBlankOrNullString(json))
            return ""
        var result = ""
        try {
            val jObj = JSONObject(json)
            if (jObj.getString("code") == "0000") {
                result = jObj.getString("data")
            }else{
                ToastUtils.showCenterToast(jObj.getString("message"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Also switches the category. Responses still in flight for the previous category are
     * discarded by the check in loadAfterSaleRecordList.
     */
    fun getOrderListFirstPageByCategory(category: RecordCategory) {
        _curCategory = category.ordinal
        _curPageNum = 1
        loadAfterSaleRecordList()
    }

    fun loadMoreData() {
        _curPageNum++
        loadAfterSaleRecordList()
    }

    fun refreshData(){
        _curPageNum = 1
        loadAfterSaleRecordList()
    }
}
