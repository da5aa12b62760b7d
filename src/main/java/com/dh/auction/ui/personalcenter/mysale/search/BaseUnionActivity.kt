/*
 * Searches union sale goods by item code or IMEI. getOrderListBySearch switches to the IO
 * dispatcher, so it can be called from a main-thread coroutine. It builds the JSON request body,
 * posts it, and turns the encrypted response into a UnionSaleGoodsInfo.
 */
package com.dh.auction.ui.personalcenter.mysale.search

import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.mysale.GoodsListInfo
import com.dh.auction.bean.mysale.UnionSaleGoodsInfo
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.ApiUrls
import org.json.JSONObject
import app.util2.AesCipherUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil

/**
 * 联营商品搜索：组装参数、请求并解析结果
 */
abstract class BaseUnionActivity : BaseStatusActivity(){
    /**
     * Type 0 adds merchandiseId and type 1 adds imei, each after logging its own tracking action.
     * Any other type sends only paging and source. For example, (1, "123", 2, 30) gives
     * {"pageNum":2,"pageSize":30,"imei":"123","source":1}. On an exception, the fields added so
     * far are still returned.
     */
    private fun buildSearchParams(type: Int, value : String, pageNum: Int, pageSize: Int): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("pageNum", pageNum)
            jsonObject.put("pageSize", pageSize)
            when (type) {
                0 -> {
                    SearchTrack.sellerTrack.trackAction("B2B_APP_joint_venture_goods_item_code_click")
                    jsonObject.put("merchandiseId", value)
                }
                1 -> {
                    SearchTrack.sellerTrack.trackAction("B2B_APP_joint_venture_goods_imei_click")
                    jsonObject.put("imei", value)
                }
            }
            jsonObject.put("source", 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val paramsStr = jsonObject.toString()
        LogUtil.debug("BaseSellerOrderListActivity", "paramsStr = $paramsStr")
        return paramsStr
    }

    private fun parseUnionResult(result: String, resultType: Int): UnionSaleGoodsInfo {
        LogUtil.debug(
            "BaseUnionActivity",
            "result = $result"
        )
        val structure = JsonParser.parseJsonShowToastNew(result, true)

        // A blank extracted payload gives an empty item list with zero counts, instead of an
        // exception.
        if (TextUtil.isBlankOrNullString(structure)) {
            return UnionSaleGoodsInfo(GoodsListInfo(java.util.ArrayList(), 0, 0), 0, 0, 0, 0)
        } else {
            // The payload is AES-encrypted and is decrypted here before Gson reads it.
            val dataStrDecode = AesCipherUtils.decryptAes(structure, "AES_KEY_16_BYTES")

            val unionSaleGoodsInfo: UnionSaleGoodsInfo =
                Gson().fromJson(dataStrDecode, UnionSaleGoodsInfo::class.java)

            // Every decoded result gets result_code "0000", whatever the response contained.
            unionSaleGoodsInfo.result_code = "0000"

            LogUtil.debug(
                "BaseUnionActivity",
                "dataStrDecode = $dataStrDecode =\n total = ${unionSaleGoodsInfo.data?.items?.size}"
            )

            LogUtil.debug(
                "BaseUnionActivity",
                "data total = ${unionSaleGoodsInfo.data?.total}"
            )
            return unionSaleGoodsInfo
        }
    }

    protected suspend fun getOrderListBySearch(type: Int, value : String, pageNum: Int, pageSize: Int): UnionSaleGoodsInfo {
        return withContext(Dispatchers.IO){
            // The current time string is sent as the sign value.
            val sign = TimeUtil.currentTimeString()
            val params = buildSearchParams(type, value,  pageNum, pageSize)
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                sign, "", ApiUrls.merchandiseListV2Url, params
            )
            var unionItem: UnionSaleGoodsInfo = parseUnionResult(result, pageNum)
            unionItem
        }
    }
}
