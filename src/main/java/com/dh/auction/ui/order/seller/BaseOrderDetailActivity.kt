/*
 * Base for seller order screens: it reads an order number and an IMEI-jump flag from the launching
 * intent, loads the order detail and a paged device list, and drives a compensation popup that can
 * cancel shipment of one item. Every request follows one path on the IO dispatcher: build a JSON
 * body, post it through NetRequestTool, extract the payload with JsonParser, decrypt it with
 * AesCipherUtils, then map it with Gson or JSONObject. Back in lifecycleScope, each launch skips
 * its UI work if the activity is finishing; otherwise it reports through setLoadingState and the
 * abstract show hooks that subclasses implement.
 */
package com.dh.auction.ui.order.seller

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dh.auction.bean.SellerOrderDetail
import com.dh.auction.bean.SellerOrderDeviceData
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.net.ApiUrls
import org.json.JSONObject
import io.reactivex.disposables.Disposable
import app.popup.SellerDamagesPopup
import app.util2.AesCipherUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.ToastUtils
abstract class BaseOrderDetailActivity : BaseSellerOrderManagerActivity() {

    /**
     * Filled once in onCreate from the intent extra, defaulting to false when the extra is absent.
     */
    var jumpFromImei = false
    private var disposable: Disposable? = null
    private var compensationPopup: SellerDamagesPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read after super.onCreate, so subclass code that runs after its own super.onCreate call
        // already sees the flag.
        jumpFromImei = readJumpImeiExtra()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this screen's scan request that carries data is
        // acknowledged; the scanned text under codedContent is logged and not used further here.
        if (SCAN_REQUEST_CODE == requestCode && resultCode == RESULT_OK && data != null) {
            LogUtil.debug(TAG, "onActivityResult = ${data.getStringExtra("codedContent")}")
            ToastUtils.showToast("已扫描")
        }
    }

    /**
     * Never returns null: a missing extra becomes an empty string, and the request then goes out
     * with an empty order number.
     */
    fun getOrderNoByIntent(): String {
        val orderNo = intent.getStringExtra(KEY_SELLER_ORDER_NO) ?: ""
        LogUtil.debug(TAG, "getOrderNoByIntent = $orderNo")
        return orderNo
    }

    private fun readJumpImeiExtra(): Boolean =
        intent.getBooleanExtra(KEY_SELLER_ORDER_JUMP_IMEI, false).also {
            LogUtil.debug(TAG, "jump = $it")
        }

    protected abstract fun showOrderDetail(orderDetail: SellerOrderDetail)

    fun loadOrderDetailByIntent() {
        loadOrderDetail(getOrderNoByIntent())
    }

    /**
     * Loading state 1 is set before the request and 2 after it; the detail is passed to
     * showOrderDetail even when parsing produced only an empty bean.
     */
    protected fun loadOrderDetail(orderNo: String?) {
        setLoadingState(1, "")

        lifecycleScope.launch {
            val orderDetail = requestOrderDetail(orderNo)
            // The activity may have started finishing while the request was in flight, so UI
            // updates are skipped in that case.
            if (isFinishing) return@launch
            setLoadingState(2, "")
            showOrderDetail(orderDetail)
        }
    }

    private suspend fun requestOrderDetail(orderNo: String?): SellerOrderDetail {
        val result: SellerOrderDetail = withContext(Dispatchers.IO) {
            val systemTime = TimeUtil.currentTimeString()
            val fullUrl = ApiUrls.sellerOrderDetailUrl
            val requestParams = JSONObject()
            requestParams.put("orderNo", orderNo)

            val postResult = NetRequestTool.getNetRequestToolInstance().postRequest(
                systemTime, "", fullUrl, requestParams.toString()
            )

            // A null response is turned into an empty string, so parsing falls through to the
            // blank check and returns the default bean.
            parseOrderDetail(postResult ?: "")
        }
        return result
    }

    private fun parseOrderDetail(postResult: String): SellerOrderDetail {
        var orderDetail = SellerOrderDetail()
        LogUtil.debug(TAG, "parseOrderDetail = $postResult")
        val dataStr = JsonParser.parseJson(postResult)
        LogUtil.debug(TAG, "parseOrderDetail = $dataStr")
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return orderDetail
        }

        // A blank decrypted payload means there is nothing to map, so the default bean is
        // returned.
        val realDataStr = AesCipherUtils.decryptAes(dataStr, "AES_KEY_16_BYTES")
        LogUtil.debug(TAG, "parseOrderDetail = $realDataStr")
        if (TextUtil.isBlankOrNullString(realDataStr)) {
            return orderDetail
        }
        try {
            val gson = Gson()
            orderDetail = gson.fromJson(
                realDataStr,
                SellerOrderDetail::class.java
            )
            // "0000" marks a successful mapping; if Gson throws, orderDetail stays the fresh
            // default without this code.
            orderDetail.result_code = "0000"

        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.debug(TAG, "parseOrderDetail e = ${e.message}")
        }
        return orderDetail
    }

    protected fun loadDeviceList(pageNum: Int, pageSize: Int) {
        setLoadingState(1, "")
        lifecycleScope.launch {
            // The order number from the intent is sent as the subOrderNo for the device list.
            val deviceData = requestDeviceList(getOrderNoByIntent(), pageNum, pageSize)
            if (isFinishing) return@launch
            setLoadingState(2, "")
            // The requested page is copied onto the result so the subclass knows which page
            // arrived, e.g. loadDeviceList(2, 20) delivers data with pageNum 2.
            deviceData.pageNum = pageNum
            showDeviceList(deviceData)
        }
    }

    private suspend fun requestDeviceList(
        subOrderNo: String,
        pageNum: Int,
        pageSize: Int
    ): SellerOrderDeviceData {
        val result = withContext(Dispatchers.IO) {
            val systemTime = TimeUtil.currentTimeString()
            val fullUrl = ApiUrls.sellerOrderMerListUrl
            val requestParams = JSONObject()
            requestParams.put("subOrderNo", subOrderNo)
            requestParams.put("pageNum", pageNum)
            requestParams.put("pageSize", pageSize)

            val postResult = NetRequestTool.getNetRequestToolInstance().postRequest(
                systemTime, "", fullUrl, requestParams.toString()
            )
            return@withContext parseDeviceResult(postResult)
        }
        return result
    }

    abstract override fun setLoadingState(state: Int, errMsg: String?)

    protected abstract fun showDeviceList(deviceData: SellerOrderDeviceData)

    private fun parseDeviceResult(postResult: String?): SellerOrderDeviceData {
        val deviceData = SellerOrderDeviceData()
        val result = postResult ?: ""
        val dataStr = JsonParser.parseJson(result)
        LogUtil.debug(TAG, "parseDeviceResult = $result \n dataStr = $dataStr")
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return deviceData
        }
        val realDataStr = AesCipherUtils.decryptAes(dataStr, "AES_KEY_16_BYTES")
        LogUtil.debug(TAG, "parseDeviceResult = $realDataStr")
        if (TextUtil.isBlankOrNullString(realDataStr)) {
            return deviceData
        }

        try {
            val jsonObject = JSONObject(realDataStr)
            // total is read only when the key exists and is not blank; otherwise it keeps the
            // bean's default.
            if (jsonObject.has("total") && !TextUtil.isBlankOrNullString(
                    jsonObject.getString("total")
                )
            ) {
                deviceData.total = jsonObject.getLong("total")
            }
            if (jsonObject.has("items") && !TextUtil.isBlankOrNullString(
                    jsonObject.getString("items")
                )
            ) {
                val itemsArray = jsonObject.getJSONArray("items")
                val gson = Gson()
                // Each item is mapped on its own, so an exception stops the loop partway: with
                // three items and a malformed third, dataList keeps two entries and result_code is
                // not set to "0000".
                for (index in 0 until itemsArray.length()) {
                    val itemString = itemsArray.getString(index)
                    val deviceItem = gson.fromJson(
                        itemString,
                        SellerOrderDeviceData.Companion.DeviceData::class.java
                    )
                    deviceData.dataList.add(deviceItem)
                }
            }
            // Reached only when every step above succeeded.
            deviceData.result_code = "0000"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deviceData

    }

    /**
     * On success the toast is shown and the state moves on to 0; on failure the state stays at 2
     * with no message.
     */
    private fun cancelGoodsSend(orderNo: String, deviceId: String?) {
        setLoadingState(1, "")
        lifecycleScope.launch {
            val success = requestGoodsCancelSend(orderNo, deviceId)
            if (isFinishing) return@launch
            setLoadingState(2, "")
            if (success) {
                ToastUtils.showCenterToast("物品已取消!")
                setLoadingState(0, "")
            }
        }
    }

    private suspend fun requestGoodsCancelSend(orderNo: String, deviceId: String?): Boolean {
        val result = withContext(Dispatchers.IO) {
            val systemTime = TimeUtil.currentTimeString()
            val fullUrl = ApiUrls.merCancelShipmentUrl
            val requestParams = JSONObject()
            requestParams.put("subOrderNo", orderNo)
            requestParams.put("merchandiseId", deviceId)

            val postResult = NetRequestTool.getNetRequestToolInstance().postRequest(
                systemTime, "", fullUrl, requestParams.toString()
            )
            return@withContext parseOrderCancel(postResult)
        }
        return result
    }

    fun showCancelCompensationDialog(
        orderNo: String?,
        deviceId: String?,
        layout: View,
    ) {
        // Without an order number the popup is never shown and no request is made.
        if (orderNo == null) return

        // The popup is created once and reused across calls.
        if (compensationPopup == null) {
            compensationPopup = SellerDamagesPopup(this)
        }
        compensationPopup?.setTitle(
            "取消此物品需要补偿买家违约金",
        )

        // The listener is replaced on every call, so a confirmation always cancels the orderNo and
        // deviceId passed most recently.
        compensationPopup?.setListener(object : SellerDamagesPopup.OnResultListener {
            override fun onResult(result: Int) {
                // 1: the user confirmed the cancellation
                if (result == 1) {
                    cancelGoodsSend(orderNo, deviceId)
                }
            }
        })
        // Cleared first so an amount from an earlier item is not shown while the new one loads.
        compensationPopup?.setValue("")
        // The fetch starts before the popup appears; its value is filled in when the response
        // arrives, unless the activity is finishing.
        getMerCompensation(orderNo, deviceId)
        compensationPopup?.shouPop(layout)
    }

    private fun getMerCompensation(orderNo: String, deviceId: String?) {
        lifecycleScope.launch {
            val compensation = requestMerCompensation(orderNo, deviceId)
            if (isFinishing) return@launch
            compensationPopup?.setValue(compensation)
        }
    }

    private suspend fun requestMerCompensation(orderNo: String, deviceId: String?): String {
        val result = withContext(Dispatchers.IO) {
            val systemTime = TimeUtil.currentTimeString()
            val fullUrl = ApiUrls.merCompensationUrl
            val requestParams = JSONObject()
            requestParams.put("subOrderNo", orderNo)
            requestParams.put("merchandiseId", deviceId)
            val json = requestParams.toString()
            LogUtil.debug(TAG, "getMerCompensationS = $json")

            val postResult = NetRequestTool.getNetRequestToolInstance().postRequest(
                systemTime, "", fullUrl, json
            )
            return@withContext parseMerCompensationResult(postResult)
        }
        return result
    }

    private fun parseMerCompensationResult(postResult: String?): String {
        LogUtil.debug(TAG, "parseMerCompensationResult = $postResult")
        val result = postResult ?: ""
        // Every stage that yields a blank string returns "", which the popup then shows as its
        // value.
        if (TextUtil.isBlankOrNullString(result)) {
            return ""
        }
        val dataStr = JsonParser.parseJson(result)
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return ""
        }
        val realDataStr = AesCipherUtils.decryptAes(dataStr, "AES_KEY_16_BYTES")
        LogUtil.debug(TAG, "parseMerCompensationResult = $realDataStr")
        if (TextUtil.isBlankOrNullString(realDataStr)) {
            return ""
        }
        val jsonObject = JSONObject(realDataStr)
        // The amount is returned as the string the server sent; if the key is absent the result is
        // "".
        if (jsonObject.has("merCompensation")) {
            return jsonObject.getString("merCompensation")
        }

        return ""
    }

    /**
     * Intent extra keys read by this class.
     */
    companion object {
        private const val TAG = "BaseOrderDetailActivity"
        private const val KEY_SELLER_ORDER_NO = "key_seller_order_no"
        private const val KEY_SELLER_ORDER_JUMP_IMEI = "key_seller_order_jump_imei"
    }
}

/**
 * Matched against the request code in onActivityResult to recognise the scan result.
 */
private const val SCAN_REQUEST_CODE = 100887
