/*
 * Fetches one page of home goods by posting the JSON params to a fixed path, parses the reply as
 * PriceDataList and stamps each item with the page number and a slot number.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.PriceDataList
import app.util2.LogUtil
import app.util2.TimeUtil
import org.json.JSONObject

suspend fun RequestUtil.Companion.homeGoodsListCoroutine(jsonParams: JSONObject, currentPage: Int) : PriceDataList{
    val result =
        NetRequestTool.getNetRequestToolInstance()
            .postRequest(
                TimeUtil.currentTimeString(),
                "",
                "api/dh/auction/activities/goods/singleListZone/merchandise",
                jsonParams.toString()
            )
    LogUtil.debug("RequestUtil", "getHomeGoodsList = $result")
    val list = parseResult(result, PriceDataList::class.java)
    var index = 0
    // Each item gets its page and its 1-based position within a block of 30
    list.data?.items?.forEach {
        it.page = currentPage
        // Index 0 gives 1, index 29 gives 30, and index 30 wraps back to 1.
        it.position = index % 30 + 1
        index++
    }

    list.pageNum = currentPage
    return list
}
