/*
 * Fetches seller order counts and paged order lists from the server and hands the parsed beans to
 * hooks that subclasses implement. Each public load method launches a coroutine in lifecycleScope,
 * which calls a private suspend fetcher that moves to Dispatchers.IO. That fetcher sends the
 * request, unwraps the reply with JsonParser, decrypts it with AesCipherUtils, then reads the JSON
 * into a bean. Parse failures are caught and produce a bean holding default or partly filled
 * values instead of an exception, except in the wait-send count path. Results reach the hooks only
 * while the activity is not finishing.
 */
package com.dh.auction.ui.order.seller

import androidx.lifecycle.lifecycleScope
import app.net.ApiUrls
import app.util2.AesCipherUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.bean.SellerOrderListDataBean
import com.dh.auction.bean.SellerOrderStatusChargeCountBean
import com.dh.auction.bean.SellerOrderStatusCountBean
import com.dh.auction.bean.order.WaitSendCount
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.personalcenter.mysale.search.SearchTrack
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Subclasses supply the three abstract hooks below and call the load methods. Each load method
 * reports back only through its matching hook.
 */
abstract class BaseSellerOrderListActivity : BaseSellerOrderManagerActivity() {

    companion object {
        const val TAG = "BaseSellerOrderListActivity"
    }

    /**
     * Runs on lifecycleScope's main dispatcher after the IO work finishes. It is skipped if the
     * activity is finishing by then.
     */
    abstract fun onStatusCountLoaded(countBean: SellerOrderStatusCountBean)
    abstract fun onChargeCountLoaded(countBean: SellerOrderStatusChargeCountBean)
    abstract fun onOrderListLoaded(resultBean: SellerOrderListDataBean)
    /**
     * Falls back to 0 when the intent is null or the extra is missing.
     */
    fun getStatusPosition(): Int {
        var statusPosition = 0
        intent?.also {
            statusPosition = it.getIntExtra("key_seller_order_status_position", 0)
        }
        LogUtil.debug(TAG, "status position = $statusPosition")
        return statusPosition
    }

    /**
     * The coroutine is cancelled with the lifecycle. The isFinishing check also covers finish()
     * being called while the request is still in flight.
     */
    fun loadStatusCount() {
        lifecycleScope.launch {
            val countBean = getStatusCountBean()
            if (!isFinishing) {
                onStatusCountLoaded(countBean)
            }
        }
    }

    /**
     * orderStatus goes unchanged into the query string of the settlement count request.
     */
    fun loadChargeCount(orderStatus: Int) {
        lifecycleScope.launch {
            val countBean = getChargeStatusCount(orderStatus)
            if (!isFinishing) {
                onChargeCountLoaded(countBean)
            }
        }
    }

    /**
     * Each call starts its own coroutine and does not cancel earlier ones. onOrderListLoaded
     * therefore receives results in completion order, not call order.
     */
    fun loadOrderList(
        status: Int,
        settlementStatus: Int,
        pickupStatus: Int,
        pageNum: Int,
        pageSize: Int
    ) {
        lifecycleScope.launch {
            val resultBean: SellerOrderListDataBean = getOrderListReal(status, settlementStatus, pickupStatus, pageNum, pageSize)
            if (!isFinishing) {
                LogUtil.debug("SellerOrderListActivity", "onOrderListCallBack result = ${resultBean.result_code} + size = ${resultBean.dataList.size} + pageNum = ${resultBean.pageNum} + total = ${resultBean.total}")
                onOrderListLoaded(resultBean)
            }
        }
    }

    /**
     * Keyword search delivers its results through the same onOrderListLoaded hook as the filtered
     * list. A subclass cannot tell which request produced a result.
     */
    fun loadOrderListSearch(
        searchType: Int,
        input: String,
        pageNum: Int,
        pageSize: Int
    ) {
        lifecycleScope.launch {
            val resultBean: SellerOrderListDataBean = getOrderListBySearch(searchType, input, pageNum, pageSize)
            if (!isFinishing) {
                LogUtil.debug("SellerOrderListActivity", "onOrderListCallBack result = ${resultBean.result_code} + size = ${resultBean.dataList.size} + pageNum = ${resultBean.pageNum} + total = ${resultBean.total}")
                onOrderListLoaded(resultBean)
            }
        }
    }

    /**
     * Moves the blocking network call off the main thread.
     */
    private suspend fun getStatusCountBean() = withContext(Dispatchers.IO) {
        fetchStatusCount()
    }

    /**
     * Any field that is absent, blank or unparsable keeps the bean's default value. A reply
     * decoding to {"toDeliveredCount":3} sets toDeliveredCount to 3 and leaves freezeCount at its
     * default.
     */
    private fun fetchStatusCount(): SellerOrderStatusCountBean {
        val timeString = TimeUtil.currentTimeString()
        val url: String = ApiUrls.sellerOrderCountByStatusUrl
        var result: String? = NetRequestTool.getNetRequestToolInstance().getRequestWithToast(timeString, "", url, false)
        LogUtil.debug(TAG, "decodeDataStr result = $result")
        val countBean = SellerOrderStatusCountBean()
        // A blank or null reply skips unwrapping and decryption and returns the empty bean.
        if (!TextUtil.isBlankOrNullString(result)) {
            result = JsonParser.parseJsonShowToast(result, false)
            var decodeDataStr = AesCipherUtils.decryptAes(result, "AES_KEY_16_BYTES")
            LogUtil.debug(TAG, "decodeDataStr = $decodeDataStr + \n + dataStr = $result")
            if (!TextUtil.isBlankOrNullString(decodeDataStr)) {
                try {
                    val jsonObject = JSONObject(decodeDataStr)
                    // getString reads the value as text so blank values are skipped. getInt can
                    // still throw on non-numeric text. Both fields share one try, so a failure on
                    // the first leaves freezeCount unread as well.
                    if (jsonObject.has("toDeliveredCount") && !TextUtil.isBlankOrNullString(
                            jsonObject.getString("toDeliveredCount")
                        )
                    ) {
                        countBean.toDeliveredCount = jsonObject.getInt("toDeliveredCount")
                    }
                    if (jsonObject.has("freezeCount") && !TextUtil.isBlankOrNullString(
                            jsonObject.getString("freezeCount")
                        )
                    ) {
                        countBean.freezeCount = jsonObject.getInt("freezeCount")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return countBean
    }

    private suspend fun getChargeStatusCount(orderStatus: Int) = withContext(Dispatchers.IO) {
        fetchChargeStatusCountNet(orderStatus)
    }

    /**
     * Follows the same request, unwrap, decrypt and parse steps as fetchStatusCount, but reads
     * three settlement counts. For orderStatus 4 the URL ends in "?orderStatus=4". One failing
     * field stops the fields after it from being read.
     */
    private fun fetchChargeStatusCountNet(orderStatus: Int): SellerOrderStatusChargeCountBean {
        val timeString = TimeUtil.currentTimeString()
        val url: String = ApiUrls.sellerOrderCountBySettlementUrl + "?orderStatus=" + orderStatus
        var result = NetRequestTool.getNetRequestToolInstance().getRequestWithToast(timeString, "", url, false)
        LogUtil.debug(TAG, "getChargeStatusCountNet = $result")
        val countBean = SellerOrderStatusChargeCountBean()
        if (!TextUtil.isBlankOrNullString(result)) {
            result = JsonParser.parseJsonShowToast(result, false)
            val decodeDataStr = AesCipherUtils.decryptAes(result, "AES_KEY_16_BYTES")
            LogUtil.debug(TAG, "decodeDataStr = $decodeDataStr + \n + dataStr = $result")
            if (!TextUtil.isBlankOrNullString(decodeDataStr)) {
                try {
                    val jsonObject = JSONObject(decodeDataStr)
                    if (jsonObject.has("noSettlementCount") && !TextUtil.isBlankOrNullString(
                            jsonObject.getString("noSettlementCount")
                        )
                    ) {
                        countBean.noSettlementCount = jsonObject.getInt("noSettlementCount")
                    }
                    if (jsonObject.has("partSettlementCount") && !TextUtil.isBlankOrNullString(
                            jsonObject.getString("partSettlementCount")
                        )
                    ) {
                        countBean.partSettlementCount = jsonObject.getInt("partSettlementCount")
                    }
                    if (jsonObject.has("allSettlementCount") && !TextUtil.isBlankOrNullString(
                            jsonObject.getString("allSettlementCount")
                        )
                    ) {
                        countBean.allSettlementCount = jsonObject.getInt("allSettlementCount")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return countBean
    }

    /**
     * Unlike the other fetchers this one is public and suspend, so callers must be in a coroutine.
     * It does not guard against a blank response itself and leaves that to parseWaitSendCount.
     */
    suspend fun getWaitSendCount(orderStatus: Int) = withContext(Dispatchers.IO) {
        val timeString = TimeUtil.currentTimeString()
        val url: String = ApiUrls.sellerOrderCountByPickupUrl + "?orderStatus=" + orderStatus
        val result = NetRequestTool.getNetRequestToolInstance().getRequestWithToast(timeString, "", url, false)
        LogUtil.debug(TAG, "getWaitSendCount = $result")
        parseWaitSendCount(result)
    }

    /**
     * A null response is replaced with "" before unwrapping. A blank decrypted string gives a
     * default WaitSendCount. Gson parse errors are not caught here and reach the caller of
     * getWaitSendCount.
     */
    private fun parseWaitSendCount(result: String?): WaitSendCount {
        val dataStr = JsonParser.parseJsonShowToast(result ?: "", false)
        val decodeDataStr = AesCipherUtils.decryptAes(dataStr, "AES_KEY_16_BYTES")
        LogUtil.debug(TAG, "parseWaitSendCount = $decodeDataStr + \n + dataStr = $dataStr")
        if (TextUtil.isBlankOrNullString(decodeDataStr)) {
            return WaitSendCount()
        }
        return Gson().fromJson(decodeDataStr, WaitSendCount::class.java)
    }


    /**
     * pageNum is passed through so the returned bean records the requested page even when the
     * request fails.
     */
    private suspend fun getOrderListReal(
        status: Int,
        settlementStatus: Int,
        pickupStatus: Int,
        pageNum: Int,
        pageSize: Int
    ) = withContext(Dispatchers.IO) {
        val timeString = TimeUtil.currentTimeString()
        val params = buildOrderListParams(status, settlementStatus, pickupStatus, pageNum, pageSize)
        val result: String = NetRequestTool.getNetRequestToolInstance()
            .postRequest(timeString, "", ApiUrls.sellerOrderListUrl, params)
        getOrderListResultBean(result, pageNum)
    }

    /**
     * With status 4, settlementStatus 2 and pickupStatus 1 the body is status, pageNum, pageSize,
     * useCustomOrder true and settlementStatus 2. pickupStatus is dropped because status is
     * neither 3 nor 8. With status 3 and pickupStatus 2, pickupStatus is sent instead.
     * Out-of-range filter values such as 0 are always left out.
     */
    private fun buildOrderListParams(status: Int, settlementStatus: Int, pickupStatus: Int, pageNum: Int, pageSize: Int): String {
        val jsonObject = JSONObject()
        jsonObject.put("status", status)
        jsonObject.put("pageNum", pageNum)
        jsonObject.put("pageSize", pageSize)
        jsonObject.put("useCustomOrder", true)
        // Settlement and pickup filters only apply to certain order statuses
        if ((status == 4 || status == 5) && (settlementStatus == 1 || settlementStatus == 2 || settlementStatus == 3)) {
            jsonObject.put("settlementStatus", settlementStatus)
        }
        if ((status == 3 || status == 8) && (pickupStatus == 1 || pickupStatus == 2)) {
            jsonObject.put("pickupStatus", pickupStatus)
        }
        val params = jsonObject.toString()
        LogUtil.debug(TAG, "paramsObj params = $params")
        return params
    }


    /**
     * Posts to the same list URL as getOrderListReal, but sends no status or settlement filters.
     */
    private suspend fun getOrderListBySearch(
        searchType: Int,
        keyword: String,
        pageNum: Int,
        pageSize: Int
    ) = withContext(Dispatchers.IO) {
        val timeString = TimeUtil.currentTimeString()
        val params = buildSearchParams(searchType, keyword, pageNum, pageSize)
        val result: String = NetRequestTool.getNetRequestToolInstance()
            .postRequest(timeString, "", ApiUrls.sellerOrderListUrl, params)
        getOrderListResultBean(result, pageNum)
    }

    /**
     * searchType picks the single field the keyword fills: 0 is orderNo, 1 is merchandiseIdList
     * and 2 is imeiList. Types 1 and 2 wrap the keyword in a one-element array. Any other type
     * sends only the paging keys. A tracking action is recorded each time these parameters are
     * built for types 0 to 2.
     */
    private fun buildSearchParams(
        searchType: Int,
        keyword: String,
        pageNum: Int,
        pageSize: Int
    ): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("pageNum", pageNum)
            jsonObject.put("pageSize", pageSize)
            when (searchType) {
                0 -> {
                    jsonObject.put("orderNo", keyword)
                    SearchTrack.sellerTrack.trackAction("B2B_APP_joint_venture_orders_orderNo_click")
                }
                1 -> {
                    val jsonArray = JSONArray()
                    jsonArray.put(keyword)
                    jsonObject.put("merchandiseIdList", jsonArray)
                    SearchTrack.sellerTrack.trackAction("B2B_APP_joint_venture_orders_item_code_click")
                }
                2 -> {
                    val jsonArray = JSONArray()
                    jsonArray.put(keyword)
                    jsonObject.put("imeiList", jsonArray)
                    SearchTrack.sellerTrack.trackAction("B2B_APP_joint_venture_orders_imei_click")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val params = jsonObject.toString()
        LogUtil.debug(TAG, "paramsStr = $params")
        return params
    }

    // Decrypts the response data and collects the order items into the result bean
    private fun getOrderListResultBean(result: String, pageNum: Int): SellerOrderListDataBean {
        // The bean starts with only pageNum set. Each early return below hands back this empty
        // bean with result_code still at its default.
        LogUtil.debug(TAG, "result = $result")
        val bean = SellerOrderListDataBean()
        bean.pageNum = pageNum
        if (TextUtil.isBlankOrNullString(result)) {
            return bean
        }
        // Passes true here, whereas the count fetchers pass false.
        val dataStr = JsonParser.parseJsonShowToast(result, true)
        LogUtil.debug(TAG, "parseListResult = $dataStr")
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return bean
        }
        val decodeDataStr = AesCipherUtils.decryptAes(dataStr, "AES_KEY_16_BYTES")
        LogUtil.debug(TAG, "decodeDataStr = $decodeDataStr")
        if (TextUtil.isBlankOrNullString(decodeDataStr)) {
            return bean
        }
        try {
            val jsonObject = JSONObject(decodeDataStr)
            // An empty items array "[]" is not blank. It yields result_code "0000" with an empty
            // dataList, which separates an empty page from a failed request.
            if (jsonObject.has("items") && !TextUtil.isBlankOrNullString(
                    jsonObject.getString("items")
                )
            ) {
                val jsonArray = jsonObject.getJSONArray("items")
                val gson = Gson()
                // A malformed item throws out of the loop. Items already added stay in dataList,
                // while total and result_code stay unset.
                for (i in 0 until jsonArray.length()) {
                    val itemStr = jsonArray.getString(i)
                    LogUtil.debug(TAG, "itemStr = $itemStr = i  = $i")
                    val listBean = gson.fromJson<SellerOrderListDataBean.Companion.SellerOrderListBean>(
                        itemStr,
                        SellerOrderListDataBean.Companion.SellerOrderListBean::class.java
                    )
                    bean.dataList.add(listBean)
                }
                // total is only read when items was present. A reply without items leaves total at
                // its default even if total is present.
                if (jsonObject.has("total") && !TextUtil.isBlankOrNullString(
                        jsonObject.getString("total")
                    )
                ) {
                    bean.total = jsonObject.getInt("total")
                }
                // "0000" is the only result_code this method ever assigns.
                bean.result_code = "0000"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.debug(TAG, "parseListResult e = " + e.message)
        }
        return bean
    }

}
