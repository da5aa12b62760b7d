/*
 * Fetches an order's detail for the order screens. getOrderDetail sends a GET request with the
 * order number as a query parameter and decrypts the response's "data" field with AES. It then
 * replaces that field with the parsed object and maps the whole envelope into SaleOrderDetail.
 */
package com.dh.auction.ui.issue

import com.dh.auction.bean.SaleOrderDetail
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import app.net.ApiUrls
import app.util2.AesCipherUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

import app.util2.ToastUtils
abstract class OrderDetailData : BaseExpressListPopActivity() {

    companion object {}

    suspend fun getOrderDetail(orderNo: String): SaleOrderDetail =withContext(Dispatchers.IO) {
        // orderNo is appended as it is; for example, "A12" gives the URL ending in ?orderNo=A12.
        val url = ApiUrls.directAgentOrderInfoUrl+"?orderNo=$orderNo"
        val response = NetRequestTool.getNetRequestToolInstance()
            .getRequest(TimeUtil.currentTimeString(), "", url)
        LogUtil.debug("OrderDetailData","getOrderDetail = $response")
        return@withContext try{
            val jsonObject = JSONObject(response)
            // A non-blank message is shown even when the request succeeded, and before decryption,
            // so it still appears if a later step fails.
            if(jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))){
                ToastUtils.showCenterToast(jsonObject.getString("message"))
            }
            // The encrypted string in "data" is replaced by the decrypted JSON object so Gson can
            // bind it as a nested object. If decryption or parsing throws, the catch returns an
            // empty SaleOrderDetail.
            jsonObject.put("data", JSONObject(AesCipherUtils.decryptAes(jsonObject.getString("data"),"AES_KEY_16_BYTES")))
            LogUtil.debug("OrderDetailData","getOrderDetail = \n $jsonObject")
            Gson().fromJson(jsonObject.toString(),SaleOrderDetail::class.java)
        }catch (e : Exception){e.printStackTrace();SaleOrderDetail()}
    }


}
