/*
 * Posts the params to a caller-given endpoint, parses the reply as PriceDataList and stamps items
 * with page and a 1-to-30 slot, as the home goods request does.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.PriceDataList
import app.util2.LogUtil
import app.util2.TimeUtil
import org.json.JSONObject

suspend fun RequestUtil.Companion.landingGoodsListCoroutine(
    url: String,
    jsonParams: JSONObject,
    currentPage: Int
) : PriceDataList{
    val result =
        NetRequestTool.getNetRequestToolInstance()
            .postRequest(TimeUtil.currentTimeString(), "", url, jsonParams.toString())
    LogUtil.debug("RequestUtil", "getHomeGoodsList = $result - $jsonParams")
    val list = parseResult(result, PriceDataList::class.java)
    var index = 0
    // Each item gets its page and its 1-based position within a block of 30
    list.data?.items?.forEach {
        it.page = currentPage
        it.position = index % 30 + 1
        index++
    }
    // pageNum is set even when data or items are null.
    list.pageNum = currentPage
    return list
}
