/*
 * Builds, sends and parses the after-sale search requests shared by the search screens.
 * searchSaleOrderList and searchSaleRecordList differ only in URL, the isOrderList flag and the
 * result type. Each switches to Dispatchers.IO, builds a JSON body with buildSearchParams, posts
 * it, and parses the reply. The parser takes the data string from JsonParser, decrypts it with
 * AesCipherUtils and maps it with Gson. result_code is set to "0000" only after that succeeds, and
 * a blank data string or any exception yields an empty info that callers read as failure.
 */
package com.dh.auction.ui.personalcenter.mysale.search

import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.mysale.AfterSaleOrderListInfo
import com.dh.auction.bean.mysale.AfterSaleRecordListInfo
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import app.net.ApiUrls
import app.util2.AesCipherUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * 售后搜索相关请求方法公共基类
 */
abstract class BaseSearchDataActivity : BaseStatusActivity() {

    companion object{
        private const val TAG = "BaseSearchDataActivity"
    }

    /**
     * 构造搜索参数
     */
    fun buildSearchParams(
        searchByType: Int,
        value: String,
        page: Int,
        pageSize: Int,
        isOrderList: Boolean
    ): String {
        val paramsJson = JSONObject()
        try {
            paramsJson.put("pageNum", page)
            paramsJson.put("pageSize", pageSize)
            // Type 0 sends the value as orderNo, 1 as a one-element merchandiseIdList, and 2 as a
            // one-element imeiList. Any other type sends only the paging fields and records no
            // action. For example, type 2 with value "X", page 1 and size 20 gives pageNum 1,
            // pageSize 20 and imeiList ["X"].
            when (searchByType) {
                // order number
                0 -> {
                    paramsJson.put("orderNo", value)
                    // The action name passed to SearchTrack depends on both the search type and
                    // whether the order list or the record list is searching.
                    SearchTrack.sellerTrack.trackAction(
                        if (isOrderList) "B2B_APP_after_sales_orders_orderNo__click" else "B2B_APP_after_sales_completion_orderNo_click"
                    )
                }
                // item code
                1 -> {
                    val merchandiseIdList = JSONArray()
                    merchandiseIdList.put(value)
                    paramsJson.put("merchandiseIdList", merchandiseIdList)
                    SearchTrack.sellerTrack.trackAction(
                        if (isOrderList) "B2B_APP_after_sales_orders_item_code_click" else "B2B_APP_after_sales_completion_item_code_click"
                    )
                }
                // IMEI
                2 -> {
                    val imeiList = JSONArray()
                    imeiList.put(value)
                    paramsJson.put("imeiList", imeiList)
                    SearchTrack.sellerTrack.trackAction(
                        if (isOrderList) "B2B_APP_after_sales_orders_imei_click" else "B2B_APP_after_sales_completion_imei_click"
                    )
                }
            }
        } catch (e: Exception) {
            // If a put fails, the trace is printed and the fields already added are still
            // serialized and sent.
            e.printStackTrace()
        }
        val paramsStr = paramsJson.toString()
        LogUtil.debug("BaseSellerOrderListActivity", "paramsStr = $paramsStr")
        return paramsStr
    }

    /**
     * 售后订单搜索结果
     */
    suspend fun searchSaleOrderList(
        searchByType: Int,
        value: String,
        page: Int,
        pageSize: Int
    ): AfterSaleOrderListInfo {
        // Runs the blocking post and the parsing off the caller's thread; the caller's coroutine
        // resumes with the parsed object.
        return withContext(Dispatchers.IO) {
            val timestamp = TimeUtil.currentTimeString()
            val params = buildSearchParams(searchByType, value, page, pageSize, true)
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp, "",
                ApiUrls.sellerAftersaleOrderListUrl,
                params
            )
            parseSaleOrderListResult(result)
        }
    }

    /**
     * 售后记录搜索结果
     */
    suspend fun searchSaleRecordList(
        searchByType: Int,
        value: String,
        page: Int,
        pageSize: Int
    ): AfterSaleRecordListInfo {
        // Same flow as searchSaleOrderList, but posts to the records URL with the record-list
        // action names.
        return withContext(Dispatchers.IO) {
            val timestamp = TimeUtil.currentTimeString()
            val params = buildSearchParams(searchByType, value, page, pageSize, false)
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp, "",
                ApiUrls.sellerAftersaleRecordsUrl,
                params
            )
            parseAfterSaleRecordListResult(result)
        }
    }

    /**
     * 售后列表搜索结果解析
     */
    private fun parseSaleOrderListResult(result: String): AfterSaleOrderListInfo {
        LogUtil.debug(TAG, "result = $result")
        var afterSaleOrderListInfo: AfterSaleOrderListInfo
        // A blank or null data string returns an empty info at once. Its empty result_code makes
        // the caller's "0000" check treat it as a failure.
        val dataStr = JsonParser.parseJsonShowToastNew(result, true)
        if (TextUtil.isBlankOrNullString(dataStr)) {
            afterSaleOrderListInfo = AfterSaleOrderListInfo(ArrayList(), false, 0, 0, 0, "")
            return afterSaleOrderListInfo
        }
        try {
            // The data string is decrypted before Gson maps it. Success is marked by reaching the
            // assignment of "0000", not by any field in the decoded payload.
            val dataStrDecode = AesCipherUtils.decryptAes(dataStr, "AES_KEY_16_BYTES")
            afterSaleOrderListInfo = Gson().fromJson(
                dataStrDecode,
                AfterSaleOrderListInfo::class.java
            )
            afterSaleOrderListInfo.result_code = "0000"
            LogUtil.debug(
                TAG,
                "total = " + afterSaleOrderListInfo.total + " =\n dataStrDecode = " + dataStrDecode
            )
        } catch (e: Exception) {
            e.toString()
            // A decryption or mapping failure gives the same empty object as a blank response, so
            // callers cannot tell the two apart.
            afterSaleOrderListInfo = AfterSaleOrderListInfo(ArrayList(), false, 0, 0, 0, "")
        }
        return afterSaleOrderListInfo
    }

    /**
     * 售后记录搜索结果解析
     */
    private fun parseAfterSaleRecordListResult(result: String): AfterSaleRecordListInfo {
        // Mirrors parseSaleOrderListResult step for step, producing the AfterSaleRecordListInfo
        // read by AfterSaleRecordSearchActivity.
        LogUtil.debug(TAG, "result = $result")
        var afterSaleRecordListInfo: AfterSaleRecordListInfo
        val dataStr = JsonParser.parseJsonShowToastNew(result, true)
        if (TextUtil.isBlankOrNullString(dataStr)) {
            afterSaleRecordListInfo = AfterSaleRecordListInfo(ArrayList(), false, 0, 0, 0, "")
            return afterSaleRecordListInfo
        }
        try {
            val dataStrDecode = AesCipherUtils.decryptAes(dataStr, "AES_KEY_16_BYTES")
            afterSaleRecordListInfo = Gson().fromJson(
                dataStrDecode,
                AfterSaleRecordListInfo::class.java
            )
            // Overwrites whatever result_code Gson mapped, so the record screen's "0000" check
            // passes for every successfully decoded page.
            afterSaleRecordListInfo.result_code = "0000"
            LogUtil.debug(
                TAG,
                "total = " + afterSaleRecordListInfo.total + " =\n dataStrDecode = " + dataStrDecode
            )
        } catch (e: Exception) {
            e.toString()
            afterSaleRecordListInfo = AfterSaleRecordListInfo(ArrayList(), false, 0, 0, 0, "")
        }
        return afterSaleRecordListInfo
    }
}
