/*
 * Fetches a page of order merchandise by handing the caller's JSON to publicPostTyped, which
 * returns AMSListData directly.
 */
package com.dh.auction.retrofit

import app.net.ApiUrls
import com.dh.auction.bean.AMSListData
import org.json.JSONObject

suspend fun orderGoodsManagerCoroutine(
    jsonObject: JSONObject
): AMSListData = RequestOtherUtil.publicPostTyped(
    ApiUrls.orderMerchandisePageUrl,
    jsonObject,
    AMSListData::class.java
)
