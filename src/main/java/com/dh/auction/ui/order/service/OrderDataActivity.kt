/*
 * Base activity that loads paged goods and order lists from two service endpoints and turns each
 * reply into a bean. Subclasses call the suspend getters from a coroutine; these move to the IO
 * dispatcher, build a JSON body stamped with the current time, post it through NetRequestTool and
 * parse the reply. The parsed bean is stamped with the requested page number. A null, blank or
 * unparsable reply yields a fresh default bean rather than an exception. mapStatusCode and
 * adjustPageNum prepare the arguments callers pass in.
 */
package com.dh.auction.ui.order.service

import app.net.ApiUrls
import app.util2.LogUtil
import app.util2.TimeUtil
import app.util2.TextUtil
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.ServiceGoodsBean
import com.dh.auction.bean.ServiceOrderBean
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

abstract class OrderDataActivity: BaseStatusActivity() {

    companion object {
        private const val TAG = "OrderDataActivity"
    }

    /**
     * 调整pageNum：每页加1，第一页除外
     */
    protected fun adjustPageNum(pageNum: Int) = if (pageNum > 1) pageNum + 1 else pageNum

    /**
     * Status is added only when positive, so a 0 from mapStatusCode leaves the status key out of
     * the body. The JSONException that put can throw is only printed, and whatever was put so far
     * is still sent.
     */
    private fun buildRequestParams(status: Int, pageSize: Int, pageNum: Int, timestamp: String): String {
        val paramsObj = JSONObject()
        try {
            if (status > 0) {
                paramsObj.put("status", status)
            }
            paramsObj.put("pageSize", pageSize)
            paramsObj.put("pageNum", pageNum)
            paramsObj.put("timestamp", timestamp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val paramsStr = paramsObj.toString()
        LogUtil.debug(TAG, "paramsStr = $paramsStr")
        return paramsStr
    }

    private fun fetchGoodsList(status: Int, pageSize: Int, pageNum: Int): ServiceGoodsBean {
        // One time string is passed both as postRequest's first argument and as the timestamp
        // inside the body, so the two always match.
        val timeStr = TimeUtil.currentTimeString()
        val resultStr = NetRequestTool.getNetRequestToolInstance()
            .postRequest(
                timeStr,
                "",
                ApiUrls.zhichiMerchandiseUrl,
                buildRequestParams(status, pageSize, pageNum, timeStr)
            )
        val result = parseGoodsResult(resultStr)
        // The page number is set even on a default bean, so the caller can still tell which page a
        // failed request was for.
        result.pageNum = pageNum
        return result
    }

    private fun fetchOrderList(status: Int, pageSize: Int, pageNum: Int): ServiceOrderBean {
        val timeStr = TimeUtil.currentTimeString()
        val resultStr = NetRequestTool.getNetRequestToolInstance()
            .postRequest(
                timeStr,
                "",
                ApiUrls.zhichiInfoUrl,
                buildRequestParams(status, pageSize, pageNum, timeStr)
            )
        val result = parseOrderResult(resultStr)
        result.pageNum = pageNum
        return result
    }

    /**
     * A null reply becomes an empty string before JsonParser sees it. A blank JsonParser result
     * short-circuits to a default bean.
     */
    private fun parseGoodsResult(resultStr: String?): ServiceGoodsBean {
        var result = resultStr
        if (result == null) {
            result = ""
        }
        LogUtil.debug(TAG, "resultStr = $result")
        result = JsonParser.parseJsonShowToastNew(result, true)
        return if (TextUtil.isBlankOrNullString(result)) {
            ServiceGoodsBean()
        } else {
            try {
                val gson = Gson()
                val list: ServiceGoodsBean? =
                    gson.fromJson(result, ServiceGoodsBean::class.java)
                if (list != null) {
                    // result_code is forced to "0000" only on a bean Gson actually produced.
                    // Fallback beans keep their default code.
                    list.result_code ="0000"
                    LogUtil.debug(TAG, "total = " + list.total)
                    if (list.items != null) {
                        LogUtil.debug(TAG, "total = list - " + list.items!!.size)
                    }
                }
                // Both a null from Gson and any parse exception below end in a default bean.
                list ?: ServiceGoodsBean()
            } catch (e: Exception) {
                e.printStackTrace()
                ServiceGoodsBean()
            }
        }
    }

    /**
     * Same steps as parseGoodsResult, with ServiceOrderBean as the target type.
     */
    private fun parseOrderResult(resultStr: String?): ServiceOrderBean {
        var result = resultStr
        if (result == null) {
            result = ""
        }
        LogUtil.debug(TAG, "resultStr = $result")
        result = JsonParser.parseJsonShowToastNew(result, true)
        return if (TextUtil.isBlankOrNullString(result)) {
            ServiceOrderBean()
        } else {
            try {
                val gson = Gson()
                val list: ServiceOrderBean? =
                    gson.fromJson(result, ServiceOrderBean::class.java)
                if (list != null) {
                    list.result_code ="0000"
                    LogUtil.debug(TAG, "total = " + list.total)
                    if (list.items != null) {
                        LogUtil.debug(TAG, "total = list - " + list.items!!.size)
                    }
                }
                list ?: ServiceOrderBean()
            } catch (e: Exception) {
                e.printStackTrace()
                ServiceOrderBean()
            }
        }
    }

    /**
     * 与设计约定跟服务进行映射
     */
    protected fun mapStatusCode(status: Int): Int {
        // Only 4 and 5 are swapped: 4 gives 5 and 5 gives 4. Values 1 to 3 pass through unchanged.
        // Any other value, such as 0 or 7, gives 0, which buildRequestParams then leaves out of
        // the request body.
        val code = when (status) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 5
            5 -> 4
            else -> 0
        }
        return code
    }

    /**
     * 商品列表
     */
    protected suspend fun getGoodsListS(status: Int, pageSize: Int, pageNum: Int): ServiceGoodsBean {
        // The blocking post and parse run on Dispatchers.IO, so a caller on the main dispatcher is
        // suspended instead of blocked.
        return withContext(Dispatchers.IO) {
            fetchGoodsList(status, pageSize, pageNum)
        }
    }

    /**
     * 服务列表
     */
    protected suspend fun getOrderListS(status: Int, pageSize: Int, pageNum: Int): ServiceOrderBean {
        // Same as getGoodsListS but against the order endpoint, returning ServiceOrderBean.
        return withContext(Dispatchers.IO) {
            fetchOrderList(status, pageSize, pageNum)
        }
    }

    /**
     * 商品信息
     */
    protected fun onGoodsData(goods: ServiceGoodsBean.Companion.Goods) {

    }

    /**
     * 服务信息
     */
    protected open fun onOrderData(order: ServiceOrderBean.Companion.OrderData) {

    }
}
