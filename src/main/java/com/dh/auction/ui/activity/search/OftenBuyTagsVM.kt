/*
 * Keeps a user's saved often-buy tags in sync with the server, covering add, paged listing,
 * reordering, delete, pin, unpin and rename, with each network call run on the disk executor and
 * results published through LiveData. Server replies go through parseDataStr, which yields the
 * "data" field only when "code" is "0000". Two page cursors drive two lists: the plain tag list
 * and the ordered list used while sorting. A first-page load replaces a list and later pages
 * append to its current value. Delete, pin and unpin reload the first plain page when the server
 * answers "true", while renaming patches the loaded list in place.
 */
package com.dh.auction.ui.activity.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dh.auction.bean.search.AddOftenBuyTagBody
import com.dh.auction.bean.search.OftenBuyTag
import com.dh.auction.bean.search.OftenBuyTagListInfo
import com.dh.auction.bean.search.SearchModelRequestBody
import com.dh.auction.bean.search.SearchRequestBody
import com.dh.auction.bean.search.TagSortBody
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson

import app.net.ApiUrls
import app.util2.AppExecutors
import app.util2.TextUtil
import app.util2.TimeUtil
import org.json.JSONObject

import app.util2.ToastUtils
class OftenBuyTagsVM : ViewModel() {
    companion object {
        /**
         * Sent as "pageSize" in every list request, so each page asks for 30 tags.
         */
        const val pageSize: Int = 30
    }

    private val gson: Gson = Gson()
    private val _tagsList: MutableLiveData<List<OftenBuyTag>> = MutableLiveData()
    private val _sortTagsList: MutableLiveData<List<OftenBuyTag>> = MutableLiveData()
    private val _addTagResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Page cursors start at 1. The loadMore methods increment them before requesting, whether or
     * not the previous page arrived.
     */
    private var curPageIndex: Int = 1
    private var curSortPageIndex: Int = 1

    /**
     * Returns the "data" field as a string on code "0000". Otherwise it shows the server message
     * and returns "". Blank input or malformed JSON also gives "", which callers treat as failure
     * or no data.
     */
    private fun parseDataStr(netResponseStr: String): String {
        if (TextUtil.isBlankOrNullString(netResponseStr)) {
            return ""
        }
        try {
            val jObject = JSONObject(netResponseStr)
            if (jObject.getString("code") == "0000") {
                return jObject.getString("data")
            } else {
                ToastUtils.showCenterToast(jObject.getString("message"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun addOftenBuyTag(
        title: String,
        selectedModelInfoRecord: HashMap<Int, SearchModelRequestBody>?,
        userAddedList: List<String>?
    ) {
        // A null or empty selection sends nothing and leaves addTagResult unchanged.
        if (selectedModelInfoRecord.isNullOrEmpty()) {
            return
        }
        val curUserAddedList: List<String> = userAddedList ?: listOf()

        val curSearchModelRequestBodyList = mutableListOf<SearchModelRequestBody>()
        // Values come in HashMap iteration order, not in key order.
        curSearchModelRequestBodyList.addAll(selectedModelInfoRecord.values)

        // The first SearchRequestBody argument is true exactly when the user-added list is empty,
        // including when it was null.
        val addOftenBuyTagBody = AddOftenBuyTagBody(
            title,
            SearchRequestBody(
                curUserAddedList.isEmpty(),
                curUserAddedList,
                curSearchModelRequestBodyList,
                null,
                0
            )
        )

        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp: String = TimeUtil.currentTimeString()
            val requestJson = gson.toJson(addOftenBuyTagBody)
            val netResponseStr: String =
                NetRequestTool.getNetRequestToolInstance().postRequest(
                    timestamp, "", ApiUrls.myFiltersPurchaseInsertUrl, requestJson
                )
            val jsonObjectStr = parseDataStr(netResponseStr)
            // Only a data value of exactly "true" counts as success. postValue is used because
            // this runs off the main thread.
            _addTagResult.postValue(jsonObjectStr == "true")
        }
    }

    val addTagResult: LiveData<Boolean>
        get() = _addTagResult

    val sortTagsList: LiveData<List<OftenBuyTag>>
        get() = _sortTagsList

    val tagsList: LiveData<List<OftenBuyTag>>
        get() = _tagsList

    /**
     * Resets the plain-list cursor before fetching, so the result replaces _tagsList instead of
     * appending.
     */
    fun loadTagListFirstPage() {
        curPageIndex = 1
        loadTagList(curPageIndex)
    }

    fun loadMoreTagList() {
        curPageIndex += 1
        loadTagList(curPageIndex)
    }

    /**
     * Same as loadTagListFirstPage but for the ordered list, which feeds sortTagsList.
     */
    fun loadTagSortListFirstPage() {
        curSortPageIndex = 1
        loadTagList(curSortPageIndex, true)
    }

    fun loadMoreTagSortList() {
        curSortPageIndex += 1
        loadTagList(curSortPageIndex, true)
    }

    /**
     * An empty list sends nothing. Otherwise the server gets each tag's new 1-based position.
     */
    fun sortOftenBuyTags(tags: List<OftenBuyTag>) {
        if (tags.isEmpty()) {
            return
        }
        AppExecutors.getInstance().diskExecutor.execute {
            val timeStamp: String = TimeUtil.currentTimeString()
            val tagSortBodies = mutableListOf<TagSortBody>()
            // Positions follow list order. For example, [tag id 7, tag id 3] becomes (7, 1) and
            // (3, 2). A null id is sent as 0.
            tags.forEachIndexed { index, buyTag ->
                tagSortBodies.add(TagSortBody(buyTag.id ?: 0, index + 1))
            }
            // The body has the form {"dtoList": [...]}.
            val requestJson =
                gson.toJson(mapOf<String, MutableList<TagSortBody>>("dtoList" to tagSortBodies))
            NetRequestTool.getNetRequestToolInstance().postRequest(
                timeStamp,
                "",
                ApiUrls.OFTEN_BUY_TAG_SORT_URL,
                requestJson
            )
            // The sort response is not checked. The plain list is reloaded from page 1, and the
            // sort list is cleared with an empty list.
            loadTagListFirstPage()
            val defaultList = mutableListOf<OftenBuyTag>()
            _sortTagsList.postValue(defaultList)
        }
    }

    /**
     * Fetches one page from the ordered-list URL or the plain-list URL, decodes it as
     * OftenBuyTagListInfo and either replaces or extends the matching LiveData.
     */
    private fun loadTagList(pageIndex: Int, isOrderedList: Boolean = false) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp: String = TimeUtil.currentTimeString()
            val pageInfo: MutableMap<String, Any> = mutableMapOf(
                "pageNum" to pageIndex,
                "pageSize" to pageSize,
                "timestamp" to timestamp
            )
            val requestJson = gson.toJson(pageInfo)
            val requestUrl =
                if (isOrderedList) {
                    ApiUrls.OFTEN_BUY_ORDERED_LIST_URL
                } else {
                    ApiUrls.myFiltersPurchaseListUrl
                }

            val netResponseStr = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp,
                "",
                requestUrl,
                requestJson
            )
            val jsonObjectStr = parseDataStr(netResponseStr)
            val tagListInfo =
                if (TextUtil.isBlankOrNullString(jsonObjectStr)) {
                    null
                } else {
                    Gson().fromJson(jsonObjectStr, OftenBuyTagListInfo::class.java)
                }

            // When the data is blank, fails to parse or has no items, nothing is posted and the
            // previous list stays.
            var curTagList: List<OftenBuyTag>? = tagListInfo?.items
            if (curTagList != null) {
                if (isOrderedList) {
                    // Page 1 is posted as is and replaces the sort list.
                    if (pageIndex == 1) {
                        // 刷新第一页
                    } else {
                        // Later pages are appended to the list currently held in _sortTagsList, or
                        // to an empty list if it has none.
                        val originalTagsList: List<OftenBuyTag>? = _sortTagsList.value
                        val updatedPeopleList: MutableList<OftenBuyTag> =
                            originalTagsList?.toMutableList() ?: mutableListOf()
                        updatedPeopleList.addAll(curTagList)

                        curTagList = updatedPeopleList
                    }
                    _sortTagsList.postValue(curTagList)
                } else {
                    if (pageIndex == 1) {
                        // pinning stays possible only while fewer than three tags are pinned
                        val lastPinnedIndex = curTagList.indexOfLast {
                            it.topping != null && it.topping == 1
                        }
                        val canPinTagValue = lastPinnedIndex + 1 < 3
                        curTagList.forEach { buyTag ->
                            buyTag.canPinTag = canPinTagValue
                        }
                    } else {
                        // Later pages keep the pin flag computed on page 1 by copying it from the
                        // first loaded tag.
                        val originalTagsList: List<OftenBuyTag>? = _tagsList.value
                        val updatedPeopleList: MutableList<OftenBuyTag> =
                            originalTagsList?.toMutableList() ?: mutableListOf()
                        val firstTagItem = if (updatedPeopleList.isEmpty()) {
                            null
                        } else {
                            updatedPeopleList[0]
                        }
                        // Pinning is allowed when nothing has been loaded yet.
                        val canPinTagValue = firstTagItem?.canPinTag ?: true
                        curTagList.forEach { buyTag ->
                            buyTag.canPinTag = canPinTagValue
                        }
                        updatedPeopleList.addAll(curTagList)

                        curTagList = updatedPeopleList
                    }
                    _tagsList.postValue(curTagList)
                }
            }
        }
    }

    fun clearAddTagResultStatus() {
        // Uses setValue, so this must be called on the main thread. Resetting lets observers
        // ignore an earlier true result.
        _addTagResult.value = false
    }

    /**
     * Sent as a GET with the id appended directly to the delete URL. The list is reloaded only on
     * a "true" reply.
     */
    fun deleteTag(tagId: Int) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timeStamp: String = TimeUtil.currentTimeString()
            val netResponseStr = NetRequestTool.getNetRequestToolInstance().getRequest(
                timeStamp,
                "",
                ApiUrls.myFiltersPurchaseDeleteUrl + "${tagId}"
            )
            val jsonObjectStr = parseDataStr(netResponseStr)
            if (jsonObjectStr == "true") {
                loadTagListFirstPage()
            }
        }
    }

    /**
     * Posts {"id", "timestamp"} to the top URL. On "true" the first page is reloaded, which also
     * recomputes canPinTag.
     */
    fun pinTag(tagId: Int) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp: String = TimeUtil.currentTimeString()
            val pageInfo: MutableMap<String, Any> = mutableMapOf(
                "id" to tagId,
                "timestamp" to timestamp
            )
            val requestJson = gson.toJson(pageInfo)
            val netResponseStr = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp,
                "",
                ApiUrls.myFiltersPurchaseTopUrl,
                requestJson
            )
            val jsonObjectStr = parseDataStr(netResponseStr)
            if (jsonObjectStr == "true") {
                loadTagListFirstPage()
            }
        }
    }

    /**
     * Mirrors pinTag but uses the unpin URL.
     */
    fun unpinTag(tagId: Int) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp: String = TimeUtil.currentTimeString()
            val pageInfo: MutableMap<String, Any> = mutableMapOf(
                "id" to tagId,
                "timestamp" to timestamp
            )
            val requestJson = gson.toJson(pageInfo)
            val netResponseStr = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp,
                "",
                ApiUrls.OFTEN_BUY_UNPIN_URL,
                requestJson
            )
            val jsonObjectStr = parseDataStr(netResponseStr)
            if (jsonObjectStr == "true") {
                loadTagListFirstPage()
            }
        }
    }

    /**
     * On a "true" reply, only the matching tag's title is changed locally and no reload happens.
     */
    fun modifyTagTitle(tagId: Int, title: String) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp: String = TimeUtil.currentTimeString()
            val pageInfo: MutableMap<String, Any> = mutableMapOf(
                "id" to tagId,
                "title" to title,
                "timestamp" to timestamp
            )
            val requestJson = gson.toJson(pageInfo)
            val netResponseStr = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp,
                "",
                ApiUrls.myFiltersPurchaseUpdateUrl,
                requestJson
            )
            val jsonObjectStr = parseDataStr(netResponseStr)
            if (jsonObjectStr == "true") {
                ToastUtils.showCenterToast("修改成功！")

                val originalTagsList: List<OftenBuyTag>? = _tagsList.value
                val updatedTagsList: MutableList<OftenBuyTag>? =
                    originalTagsList?.toMutableList()
                // indexOfFirst returns -1 for a missing id, and takeIf turns that into null. The
                // result is also null when no list has been loaded.
                val changeIndex = updatedTagsList?.indexOfFirst { it.id == tagId }.takeIf {
                    it != -1
                }

                if (updatedTagsList != null && changeIndex != null) {
                    val changedTag: OftenBuyTag = updatedTagsList[changeIndex]
                    // copy puts a new tag object at that position rather than changing the old
                    // one, and the list posted is a fresh copy.
                    updatedTagsList[changeIndex] = changedTag.copy(title = title)
                    _tagsList.postValue(updatedTagsList)
                }
            }
        }
    }
}
