/*
 * Supports after-sale list screens of items waiting to be sent. It builds a paged request body
 * filtered to after-sale order status 13, posts it off the main thread and parses the reply into a
 * WaitSendList. Subclasses supply loadData, and the anchor for reservation pop windows is set
 * through setupContainer.
 */
package com.dh.auction.ui.personalcenter.ams

import android.view.View
import com.dh.auction.bean.WaitSendList
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.ApiUrls
import org.json.JSONArray
import org.json.JSONObject
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil

abstract class WSBaseActivity : BaseAMSManagerActivity() {

    abstract fun loadData()

    /**
     * The view the reservation pop windows hang from.
     */
    fun setupContainer(container: View?) {
        // Stores the view in the inherited anchorView field.
        anchorView = container
    }

    /**
     * For example, pageNum 2 and pageSize 20 give a body with pageNum 2, pageSize 20 and
     * afterSaleOrderStatusList [13].
     */
    fun buildWaitListRequest(pageNum: Int, pageSize: Int): String {
        val json = JSONObject()
        try {
            json.put("pageNum", pageNum)
            json.put("pageSize", pageSize)
            val jsonArray = JSONArray()
            jsonArray.put(13)
            json.put("afterSaleOrderStatusList", jsonArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val param = json.toString()
        LogUtil.debug("WSBaseActivity", "")
        return param
    }

    fun parseWaitList(result: String?): WaitSendList {
        // A null result is treated as an empty string, and a blank parse result gives a default
        // WaitSendList. Otherwise the Gson bean is returned with result_code forced to "0000".
        val param: String = result?:""
        LogUtil.debug("WSBaseActivity", "parseListResult = $result")
        val parseStr = JsonParser.parseJson(param)
        if (TextUtil.isBlankOrNullString(parseStr)) {
            return WaitSendList()
        }
        return Gson().fromJson(parseStr, WaitSendList::class.java).apply {
            result_code = "0000"
        }
    }

    suspend fun getWaitDataList(pageNum: Int, pageSize: Int): WaitSendList =
        withContext(Dispatchers.IO) {
            val param = buildWaitListRequest(pageNum, pageSize)

            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(), "", ApiUrls.afterSaleListUrl, param
            )
            // The requested page number is copied onto the result so the caller knows which page
            // it holds.
            parseWaitList(result).apply {
                this.pageNum = pageNum
            }
        }

    companion object
}
