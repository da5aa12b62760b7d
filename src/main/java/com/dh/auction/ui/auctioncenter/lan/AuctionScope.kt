/*
 * Runs the auction screen's network requests on the IO dispatcher behind suspend functions, so a
 * coroutine caller gets a parsed bean without blocking the main thread. The search-condition and
 * count requests are posted and parsed here. Blank or unparseable results become an empty bean or
 * -1 rather than an exception. The other lookups hand off to helpers in RequestUtil,
 * SearchByFixedPriceVM and AuctionViewModel. Only the device-list call is kept in requestCall.
 * That lets cancelRequest abort it while getGoodsDataList is blocked in execute, and
 * getGoodsDataList clears the field once the call finishes.
 */
package com.dh.auction.ui.auctioncenter.lan

import kotlinx.coroutines.Dispatchers
import com.dh.auction.bean.BidAreaDetail
import com.dh.auction.bean.BooleanResponse
import com.dh.auction.bean.SortBean
import com.dh.auction.bean.home.ScreenHome
import com.dh.auction.bean.home.ScreenHomeVir
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.bean.params.bidding.DeviceListParams
import com.dh.auction.bean.total.DeviceListBean
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.ui.activity.fixedprice.SearchByFixedPriceVM
import com.dh.auction.ui.auctioncenter.AuctionViewModel
import app.net.ApiUrls
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import okhttp3.ResponseBody
import org.json.JSONObject

abstract class AuctionScope : BaseAuctionNewUser() {

    companion object

    /** The running device list call, kept so that it can be cancelled. */
    var requestCall: Call<ResponseBody>? = null

    /**
     * Blocking, so it is only reached through getBranchAndModelListScope on Dispatchers.IO. The
     * one requestTime string goes both into the body's timestamp and into postRequest's first
     * argument, so the two carry the same value.
     */
    private fun requestScreenHome(categoryId: Long, dataSource: String?): ScreenHome {
        val requestTime = TimeUtil.currentTimeString()
        val bizParams = JSONObject().apply {
            put("sourceType",1)
            put("categoryId",categoryId)
            put("timestamp",requestTime)
            put("dataSource", dataSource)
        }
        val result = NetRequestTool.getNetRequestToolInstance().postRequest(requestTime, "",
            "api/dh/auction/bid/series/model/searchConditions", bizParams.toString())
        return parseScreenHome(result)
    }

    /**
     * When JsonParser.parseJson yields a blank or null string, a default ScreenHome is returned
     * instead of parsing, so callers never get null.
     */
    private fun parseScreenHome(result: String): ScreenHome {
        LogUtil.debug("AuctionScope", "result = $result")
        val dataStr = JsonParser.parseJson(result)
        return if(TextUtil.isBlankOrNullString(dataStr)){
            ScreenHome()
        }else RequestUtil.parseResult(dataStr, ScreenHome::class.java)
    }

    suspend fun getBranchAndModelListScope(categoryId: Long, dataSource: String?): ScreenHome {
        return withContext(Dispatchers.IO) {
            requestScreenHome(categoryId, dataSource)
        }
    }

    suspend fun getSortListScope(dataSource: String?): List<SortBean> {
        return withContext(Dispatchers.IO) {
            RequestUtil.getSortListByDataSource(dataSource)
        }
    }

    /**
     * Posts to the same endpoint as requestScreenHome but without categoryId or timestamp, and
     * parses into ScreenHomeVir. request_code is set to "0000" only on a parsed result; the empty
     * default from a blank response keeps its own value.
     */
    suspend fun getTypeListByDataSource(dataSource: String): ScreenHomeVir {
        return withContext(Dispatchers.IO) {
            val bizParams = JSONObject().apply {
                put("sourceType", 1)
                put("dataSource", dataSource)
            }
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(), "", "api/dh/auction/bid/series/model/searchConditions", bizParams.toString())
            val dataStr = JsonParser.parseJson(result)
            LogUtil.debug("AuctionScope", "getTypeListByDataSource = $result \n dataStr = $dataStr")
            if (TextUtil.isBlankOrNullString(dataStr))
                ScreenHomeVir()
            else
                RequestUtil.parseResult(dataStr, ScreenHomeVir::class.java).apply {
                    this.request_code = "0000"
                }
        }
    }

    suspend fun getGoodsDataList(requestParams: DeviceListParams, tabList: List<String>, tabId: Long): DeviceListBean {
        return withContext(Dispatchers.IO) {
            var exceptionMsg = ""
            // Stored before execute, so cancelRequest on another thread can reach the call while
            // it is in flight.
            requestCall = AuctionViewModel.getAuctionDeviceListCall(requestParams, tabId)
            var response: Response<ResponseBody>? = null
            try {
                response = requestCall?.execute()
            } catch (e: Exception) {
                e.printStackTrace()
                exceptionMsg =  e.message?:""
                LogUtil.debug(
                    "AuctionScope", "getGoodsDataList = " + e.message + " - " + e.javaClass.toString()
                )
            }
            val result = NetRequestTool.getNetRequestToolInstance().parseCallResultByRespond(response)
            // Cleared after the call ends, so a later cancelRequest does not act on a finished
            // call.
            requestCall = null
            AuctionViewModel.parseDeviceListResultAfter(result, requestParams.pageNum,
                requestParams, tabList, tabId).apply {
                // Stays an empty string when execute did not throw.
                this.exceptionMsg = exceptionMsg
            }
        }
    }

    /**
     * The finally clause clears requestCall even if cancel throws.
     */
    fun cancelRequest(){
        try {
            requestCall?.cancel()
        }catch (e: Exception){
            e.printStackTrace()
        }finally {
            requestCall = null
        }
    }

    suspend fun getCountScope(): Long{
        return withContext(Dispatchers.IO) {
            val resultJson = NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(),
                "",
                ApiUrls.bidCountUrl,
                "{}"
            )
            // Stays -1 when the body is not JSON or "data" is missing or not numeric. For example,
            // {"data":5} gives 5 and {} gives -1.
            var count = -1L
            try{
                val jo = JSONObject(resultJson)
                count = jo.getLong("data")
            }catch (e: Exception){
                e.printStackTrace()
            }
            count
        }
    }

    suspend fun getBidList(jsonObject: JSONObject): BidAreaDetail {
        return withContext(Dispatchers.IO) {
            RequestUtil.getBidDetail(jsonObject)
        }
    }

    suspend fun saveMineFilterSuspend(jsonStr: String): BooleanResponse {
        return withContext(Dispatchers.IO) {
            SearchByFixedPriceVM.getBooleanResponse(jsonStr)
        }
    }
}
