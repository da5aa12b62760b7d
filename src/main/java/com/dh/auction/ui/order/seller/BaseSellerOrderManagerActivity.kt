/*
 * Runs a seller's order actions: showing and booking a logistics pickup, confirming shipment out
 * of stock, cancelling with compensation, showing tracking numbers and opening the picking page.
 * Each network action launches a coroutine in lifecycleScope and sends a POST or GET through
 * NetRequestTool on Dispatchers.IO. It parses the JSON reply, and some replies are first passed
 * through JsonParser.parseJson and AesCipherUtils.decryptAes. Unless the activity is finishing, it
 * then updates a popup or calls the subclass's setLoadingState. The two
 * SellerReservationLogPopWindow instances are created lazily by initPopups, which each logistics
 * entry point calls first. The reservation popup's directAddress and the deliveryInfo field are
 * shared state that putSendAddress reads when building request bodies, and an address picked
 * elsewhere returns through onActivityResult.
 */
package com.dh.auction.ui.order.seller

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.DirectAddressTotalBean
import com.dh.auction.bean.SellerDeliveryInfo
import com.dh.auction.bean.SellerLogRecord
import com.dh.auction.bean.SellerReservation
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.personalcenter.address.SellerAddressListAc
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.ToastUtils
import app.util2.AesCipherUtils
import app.popup.OrderCancelConfirmPopWindow
import app.popup.SellerConfirmPop
import app.popup.SellerDamagesPopup
import app.popup.SellerLogPopup
import app.popup.SellerReservationLogPopWindow
import app.net.ApiUrls

/**
 * Subclasses implement setLoadingState. It receives 1 before each loading request and 2 after it,
 * 0 after a success, and 3 with the order number from the CB0028 branch of confirmOutOfStock or
 * from the send-way popup's confirm.
 */
abstract class BaseSellerOrderManagerActivity : BaseStatusActivity() {
    /**
     * 赔偿弹框
     */
    private var damagesPopup: SellerDamagesPopup? = null

    /**
     * 物流信息弹框
     */
    private var logPopup: SellerLogPopup? = null

    /**
     * 预约界面 dialog
     */
    private var reservationPopup: SellerReservationLogPopWindow? = null

    /**
     * 物流弹框
     */
    private var logisticsPopup: SellerReservationLogPopWindow? = null

    /**
     * 发货方式弹框
     */
    private var sendWayPopup: SellerConfirmPop? = null

    /**
     * 再次询问的 dialog
     */
    private var warningDialog: OrderCancelConfirmPopWindow? = null

    /**
     * 默认地址信息
     */
    private var deliveryInfo: SellerDeliveryInfo? = null


    /**
     * Each popup is built only while its field is null, so the repeated calls from checkLog and
     * appointmentLogistics keep the instance, its texts and its button listeners. Both address
     * buttons of the reservation popup open the address list with request code 137, the code
     * onActivityResult waits for.
     */
    fun initPopups() {
        if (reservationPopup == null) {
            reservationPopup = SellerReservationLogPopWindow(this)
            reservationPopup?.changeAddressBt?.visibility = View.VISIBLE
            reservationPopup?.changeAddressBt?.text = "修改"
            reservationPopup?.changeAddressBt?.setOnClickListener {
                // 修改地址
                SellerAddressListAc.startActivityForResult(this@BaseSellerOrderManagerActivity, 1, 1, 137)
            }

           // The span covers indices 0 up to 7, exclusive. That is the six characters of the first
           // line plus the newline at index 6, so only the first line turns orange and the add
           // prompt keeps its default color.
           val  addAddressTipsStr = SpannableString("暂无发货地址\n请添加发货地址 >")
            addAddressTipsStr.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange_FF4C00)),
                0,
                7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            reservationPopup?.addNewAddressTv?.text = addAddressTipsStr
            reservationPopup?.addNewAddressTv?.setOnClickListener {
                // 添加发货地址
                SellerAddressListAc.startActivityForResult(this@BaseSellerOrderManagerActivity, 1, 1, 137)
            }

            reservationPopup?.setWayEnabled(false)
            reservationPopup?.setConfirmText("确认预约")
            reservationPopup?.setTitle("预约物流")
        }

        // This popup hides its reservation section and only shows an existing record; checkLog
        // sets its confirm listener.
        if (logisticsPopup == null) {
            logisticsPopup = SellerReservationLogPopWindow(this)
            logisticsPopup?.setReservationVisible(false)
            logisticsPopup?.setConfirmText("确认")
            logisticsPopup?.setTitle("已预约物流")
        }
    }

    /**
     * 查看赔偿
     */
    fun requestGetCompensation(orderNo: String?) {
        // The amount is written to whatever getDamagesPopup returns when the request finishes, so
        // a popup set through setDamagesPopup in the meantime receives it.
        lifecycleScope.launch {
            val compensation = getCompensationSuspend(orderNo)
            if (isFinishing) return@launch
            getDamagesPopup()?.setValue(compensation)
        }
    }

    /**
     * 查看物流信息
     */
    fun checkLog(orderNo: String?, layout: View) {
        // Two coroutines run independently. One loads the account sending address and whitelist
        // flag, the other the order's last logistics record. Both resume on lifecycleScope's main
        // dispatcher, so the captured locals are only touched on one thread. Each stores its
        // result and then checks for the other, so whichever finishes second calls
        // fillLogisticsInfo.
        initPopups()
        // The account address fetched here goes into a local, not into this field, so clearing it
        // keeps putSendAddress from falling back to an earlier fetch.
        deliveryInfo = null
        var sendingInfo: SellerDeliveryInfo? = null
        var logRecord: SellerLogRecord? = null

        // 发货地址
        lifecycleScope.launch {
            val info = getOrderSendingAddressSuspend()
            sendingInfo = info
            val isWhite = isInWhiteList()
            if (isFinishing) return@launch
            // With hasDirectAddress false, only the reservation popup's text is filled, which
            // leaves the logistics popup free for the record's address.
            fillDeliveryInfo(info, isWhite, false)
            sendingInfo?.let { currentInfo ->
                logRecord?.let { fillLogisticsInfo(currentInfo, it) }
            }
        }

        // 预约发货记录
        lifecycleScope.launch {
            val record = getLogRecordSuspend(orderNo)
            logRecord = record
            // 更新物流记录
            logisticsPopup?.logRecord = record
            if (isFinishing) return@launch
            showLogRecord(record)
            sendingInfo?.let { currentInfo ->
                logRecord?.let { fillLogisticsInfo(currentInfo, it) }
            }
        }

        // Type 1 only dismisses. Type 2 dismisses and starts the booking flow with useLog true, so
        // the address from the record just shown is preferred over the account address.
        logisticsPopup?.setTypeListener(object : SellerReservationLogPopWindow.TypeClickListener {
            override fun onTypeClick(type: Int) {
                when (type) {
                    1 -> {
                        // 已看
                        logisticsPopup?.dismiss()
                    }
                    2 -> {
                        // 去发货
                        logisticsPopup?.dismiss()
                        appointmentLogistics(orderNo, layout, true)
                    }
                }
            }
        })

        // The popup is shown at once, and its fields fill in as the two coroutines complete.
        logisticsPopup?.show(layout)
    }

    /**
     * 物流预约
     */
    fun appointmentLogistics(orderNo: String?, layout: View, useLog: Boolean = false) {
        // Clearing deliveryInfo means putSendAddress uses only the address set later in this flow:
        // the record's address, one returned by getSendingAddress, or one picked on the address
        // page.
        initPopups()
        deliveryInfo = null
        // A stored record is reused only when the caller asks for it and the record is set and parsed.
        if (useLog && logisticsPopup?.logRecord?.result_code == "0000") {
            // 使用物流记录中的地址
            val logRecord = logisticsPopup?.logRecord
            // sendCounty is split on single spaces into province, city and county. For example, "P
            // C D" fills all three, "P C" leaves county unset, and parts after the third are
            // ignored. This mirrors the "province city county" format putSendAddress writes.
            logRecord?.let { item ->
                reservationPopup?.apply {
                    val addressBean = DirectAddressTotalBean.DirectAddressBean().apply {
                        contactName = item.sendName
                        contactPhone = item.sendPhone
                        address = item.sendAddress
                        val split = item.sendCounty?.split(" ")
                        split?.let {
                            if (split.isNotEmpty()) {
                                province = split[0]
                            }
                            if (split.size > 1) {
                                city = split[1]
                            }
                            if (split.size > 2) {
                                county = split[2]
                            }
                        }
                    }
                    directAddress = addressBean
                }
            }
            // Called with nulls, the display falls back only on the directAddress just assigned.
            updateAddressDisplay(null, null)
        } else {
            // The stored record is dropped so a later useLog call cannot reuse it.
            // getSendingAddress fills the popup asynchronously, and updateSendingPopup is an empty
            // hook here.
            logisticsPopup?.logRecord = null
            getSendingAddress()
            updateSendingPopup()
        }

        // Type 1 is the confirm button. When the popup reports isTimeOutWarn, the warning dialog
        // asks first, and its confirm also ends in doAppointment.
        reservationPopup?.setTypeListener(object : SellerReservationLogPopWindow.TypeClickListener {
            override fun onTypeClick(type: Int) {
                if (type == 1) {
                    // 确定预约物流
                    val popup = reservationPopup
                    if (popup != null && popup.isTimeOutWarn()) {
                        // 显示信息给用户确认选择预约
                        showWarningDialog(layout, orderNo)
                    } else {
                        doAppointment(orderNo)
                    }
                }
            }
        })

        // The order number is kept on the popup so onActivityResult can reload pickup times for
        // the same order after an address change.
        reservationPopup?.extraInfo = orderNo

        // Type 1 carries the chosen express company and reloads the pickup times for it; other
        // types are ignored.
        reservationPopup?.setSelectCallback { type, expressCompany ->
            when (type) {
                1 -> getReservationTimeDataMain(orderNo, expressCompany)
                else -> {}
            }
        }

        reservationPopup?.show(layout)
    }

    /**
     * 查看发货状态更新物流信息
     */
    private fun fillLogisticsInfo(deliveryInfo: SellerDeliveryInfo, logRecord: SellerLogRecord) {
        // The record's address wins only when result_code is "0000", which parseLogRecord sets on
        // a successful parse, and both phone and address are non-blank. The text is the county
        // followed directly by the address, so "P C D" and "Road 1" give "P C DRoad 1". Otherwise
        // the account address fills both popups, and the reservation popup's directAddress is
        // cleared as a side effect.
        if (logRecord.result_code == "0000" && !TextUtil.isBlankOrNullString(logRecord.sendPhone)
            && !TextUtil.isBlankOrNullString(logRecord.sendAddress)
        ) {
            updateLogisticsInfo("${if (logRecord.sendCounty == null) "" else logRecord.sendCounty}${if (logRecord.sendAddress == null) "" else logRecord.sendAddress}",
                "${logRecord.sendName} ${logRecord.sendPhone}")
        } else {
            fillDeliveryInfo(deliveryInfo, false, true)
        }
    }

    /**
     * 更新发货弹框，空实现
     */
    fun updateSendingPopup() {}

    /**
     * showCompensationPopup creates a popup only when this field is null, so an instance supplied
     * here is kept and reused.
     */
    fun setDamagesPopup(item: SellerDamagesPopup?) {
        damagesPopup = item
    }

    /**
     * 查看赔偿的弹窗实例
     */
    fun getDamagesPopup(): SellerDamagesPopup? {
        return damagesPopup
    }

    /**
     * 查看赔偿
     */
    private suspend fun getCompensationSuspend(orderNo: String?): String = withContext(Dispatchers.IO) {
        // The body is {"orderNo": …}. JSONObject.put with a null value removes the key, so a null
        // orderNo sends {}.
        val nowDateTime = TimeUtil.currentTimeString()
        val jsonObject = JSONObject()
        jsonObject.put("orderNo", orderNo)
        val parameter = jsonObject.toString()
        LogUtil.debug("BaseSellerOrderActivity", "getCompensationS = ${parameter}")
        val url = ApiUrls.compensationUrl
        val result = NetRequestTool.getNetRequestToolInstance()
            .postRequest(nowDateTime, "", url, parameter)

        parseCompensation(result)
    }

    /**
     * 构建请求预约时间数据参数
     */
    private fun buildReservationParams(orderNo: String?, expressCompany: Int): String {
        // Any exception while filling is printed and not rethrown, so the body sent holds whatever
        // was put before the failure.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("orderNo", orderNo)
            jsonObject.put("expressCompany", expressCompany)

            // 发货信息
            putSendAddress(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val reqParameter = jsonObject.toString()
        LogUtil.debug(
            "BaseSellerOrderActivity",
            "getReservationParams = ${orderNo} \n ${reqParameter}"
        )
        return reqParameter
    }

    /**
     * Puts the sending address: the one chosen in the reservation popup, else the account's
     * sending address when it was read successfully.
     */
    private fun putSendAddress(jsonObject: JSONObject) {
        // The chosen address writes sendCounty as province, city and county joined by spaces, for
        // example "P C D". If no address is chosen and deliveryInfo is null or its result_code is
        // not "0000", no address keys are added at all.
        reservationPopup?.directAddress?.let {
            jsonObject.put(
                "sendCounty",
                "${it.province} ${it.city} ${it.county}"
            )
            jsonObject.put("sendAddress", it.address)
            jsonObject.put("sendPhone", it.contactPhone)
            jsonObject.put("sendName", it.contactName)
        } ?: deliveryInfo?.let {
            if (it.result_code == "0000") {
                jsonObject.put("sendCounty", it.deliveryRegion.toString())
                jsonObject.put("sendAddress", it.deliveryAddr)
                jsonObject.put("sendPhone", it.deliveryPhone)
                jsonObject.put("sendName", it.deliveryName)
            }
        }
    }

    /**
     * 获取预约物流数据
     */
    private fun getReservationTimeDataMain(orderNo: String?, expressCompany: Int) {
        // The reply is applied only while the popup is still showing and the activity is not
        // finishing, so a late reply for a dismissed popup is dropped.
        lifecycleScope.launch {
            val result = getReservationTimeData(orderNo, expressCompany)
            val popup = reservationPopup
            if (popup != null && !isFinishing && popup.isShowing()) {
                popup.setReservation(result)
            }
        }
    }

    /**
     * 获取预约物流数据
     */
    private suspend fun getReservationTimeData(orderNo: String?, expressCompany: Int): SellerReservation = withContext(
        Dispatchers.IO) {
        val nowDateTime = TimeUtil.currentTimeString()
        val parameter = buildReservationParams(orderNo, expressCompany)
        val url = ApiUrls.reservePickupTimeUrl
        val result = NetRequestTool.getNetRequestToolInstance()
            .postRequest(nowDateTime, "", url, parameter)

        parseReservationResult(result)
    }

    /**
     * 物流预约 请求物流数据
     */
    fun appointLogistics(orderNo: String?, expressCompany: Int, sendWay: Int, sendStartTime: String?) {
        // The call order is 1 first, then 0 with the marker "onAppointmentLogistics" on success or
        // 0 with "" on failure, then 2. If the activity is finishing when the reply arrives, none
        // of the later calls happen.
        setLoadingState(1, "")
        lifecycleScope.launch {
            val success = appointLogisticsSuspend(orderNo, expressCompany, sendWay, sendStartTime)
            if (isFinishing) return@launch
            if (success) {
                ToastUtils.showSuccessToast(130, 130, "物流预约成功")
                setLoadingState(0, "onAppointmentLogistics")
            } else {
                setLoadingState(0, "")
            }
            setLoadingState(2, "")
        }
    }

    /**
     * 物流预约 请求物流数据
     */
    private fun doAppointment(orderNo: String?) {
        val popup = reservationPopup
        // The popup's selected type is sent as expressCompany, or 0 without a popup. The sendWay
        // value of -1 makes appointLogisticsSuspend leave that key out. The popup is dismissed
        // right after the request starts, not after it returns.
        val selectedType = popup?.selectedType ?: 0
        val pickupNote = popup?.getSendStartTime() ?: ""
        appointLogistics(orderNo, selectedType, -1, pickupNote)
        reservationPopup?.dismiss()
    }

    /**
     * 物流预约 请求物流数据
     */
    private suspend fun appointLogisticsSuspend(orderNo: String?, expressCompany: Int, sendWay: Int, sendStartTime: String?): Boolean = withContext(
        Dispatchers.IO) {
        val nowDateTime = TimeUtil.currentTimeString()
        val jsonObject = JSONObject()

        // Only a positive sendWay is written, so the -1 passed by doAppointment sends no sendWay
        // key.
        if (sendWay > 0) {
            jsonObject.put("sendWay", sendWay)
        }
        // 发货地址
        putSendAddress(jsonObject)

        // A null sendStartTime removes the key instead of sending a JSON null, as org.json's put
        // does.
        jsonObject.put("sendStartTime", sendStartTime)
        jsonObject.put("orderNo", orderNo)
        jsonObject.put("expressCompany", expressCompany)
        val reqParameter = jsonObject.toString()
        LogUtil.debug("BaseSellerOrderActivity", "onAppointmentLogistics = ${reqParameter}")
        val url = ApiUrls.sellerOrderReservationUrl
        val result = NetRequestTool.getNetRequestToolInstance()
            .postRequest(nowDateTime, "", url, reqParameter)

        parseAppointmentResult(result)
    }

    /**
     * 申请取消操作
     */
    private fun orderCancel(orderNo: String?) {
        // The call order is 1, then 2, then 0 only when the cancel succeeded. A failure message is
        // toasted inside parseOrderCancel.
        setLoadingState(1, "")
        lifecycleScope.launch {
            val cancelled = orderCancelSuspend(orderNo)
            if (isFinishing) return@launch
            setLoadingState(2, "")
            if (cancelled) {
                ToastUtils.showCenterToast("订单已取消!")
                setLoadingState(0, "")
            }
        }
    }

    /**
     * 取消订单
     */
    private suspend fun orderCancelSuspend(orderNo: String?): Boolean = withContext(
        Dispatchers.IO) {
        requestOrderCancel(orderNo)
    }

    /**
     * 取消订单请求
     */
    private fun requestOrderCancel(orderNo: String?): Boolean {
        // A null order number returns false without sending any request.
        if (orderNo == null) return false
        val jsonObject = JSONObject()
        jsonObject.put("orderNo", orderNo)
        val parameter = jsonObject.toString()
        LogUtil.debug("BaseSellerOrderActivity", "orderCancel = $parameter")
        val nowDateTime = TimeUtil.currentTimeString()
        val result = NetRequestTool.getNetRequestToolInstance()
            .postRequest(nowDateTime, "", ApiUrls.directAgentCancelV2Url, parameter)
        return parseOrderCancel(result)
    }

    /**
     * 确认出库 带 loading
     */
    fun confirmOutOfStock(orderNo: String?, anchor: View?, useSendWay: Boolean) {
        // 带loading的确认
        setLoadingState(1, "")
        // The code comes from parseResultCode, which also toasts any message in the reply. "0000"
        // shows a success toast and sends state 0. "CB0028" hands the order to the subclass with
        // state 3 when useSendWay is set, and otherwise opens the send-way popup first. Any other
        // code, including "" for a blank reply, only ends the loading state.
        lifecycleScope.launch {
            val result = confirmOutOfStockSuspend(orderNo)
            if (isFinishing) return@launch
            setLoadingState(2, "")
            when (result) {
                "0000" -> {
                    ToastUtils.showSuccessToast(130, 130, "出库成功")
                    setLoadingState(0, "")
                }
                "CB0028" -> {
                    if (useSendWay) {
                        setLoadingState(3, orderNo)
                    } else {
                        // 显示发货方式选择
                        showSendWayMenu(orderNo, anchor)
                    }
                }
            }
        }
    }

    /**
     * 确认出库点击
     */
    fun confirmOutOfStockSimple(orderNo: String?, anchor: View?) {
        // Because useSendWay is false, a CB0028 reply always goes through the send-way popup
        // before state 3 is sent.
        confirmOutOfStock(orderNo, anchor, false)
    }

    /**
     * 确认出库
     */
    private suspend fun confirmOutOfStockSuspend(orderNo: String?): String = withContext(
        Dispatchers.IO) {
        val nowDateTime = TimeUtil.currentTimeString()
        val jsonObject = JSONObject()
        jsonObject.put("orderNo", orderNo)
        val parameter = jsonObject.toString()
        val url = ApiUrls.outOfStockUrl
        val result = NetRequestTool.getNetRequestToolInstance()
            .postRequest(nowDateTime, "", url, parameter)

        parseConfirmOutOfStock(result)
    }

    /**
     * 获取物流请求记录
     */
    private suspend fun getLogRecordSuspend(orderNo: String?): SellerLogRecord = withContext(Dispatchers.IO) {
        // The last record for the order is fetched; parseLogRecord then marks a successfully
        // parsed record with result_code "0000".
        val nowDateTime = TimeUtil.currentTimeString()
        val url = ApiUrls.lastLogisticsRecordUrl
        val jsonObject = JSONObject()
        jsonObject.put("orderNo", orderNo)
        val parameter = jsonObject.toString()
        val result = NetRequestTool.getNetRequestToolInstance()
            .postRequest(nowDateTime, "", url, parameter)
        parseLogRecord(result)
    }

    /**
     * 获取发货地址
     */
    fun getSendingAddress() {
        // Unlike checkLog, this stores the fetch in deliveryInfo so putSendAddress can fall back
        // to it. It passes hasDirectAddress true, so the logistics popup text is updated as well.
        lifecycleScope.launch {
            val info = getOrderSendingAddressSuspend()
            deliveryInfo = info
            val isWhite = isInWhiteList()
            if (isFinishing) return@launch
            fillDeliveryInfo(info, isWhite, true)
        }
    }

    /**
     * 获取订单发货地址
     */
    private suspend fun getOrderSendingAddressSuspend(): SellerDeliveryInfo = withContext(Dispatchers.IO) {
        val nowDateTime = TimeUtil.currentTimeString()
        val requestBaseUrl = ApiUrls.sellerOrderSendingAddrUrl

        val result = NetRequestTool.getNetRequestToolInstance()
            .getRequestWithToast(nowDateTime, "", requestBaseUrl, true)

        parseSendingResult(result)
    }

    /**
     * 获取当前用户是否是白名单
     */
    private suspend fun isInWhiteList(): Boolean = withContext(Dispatchers.IO) {
        // The result is true only when the reply's code is "0000" and it has a data field that
        // reads as a boolean. A blank reply, another code, a missing field or any parse error
        // gives false.
        val nowDateTime = TimeUtil.currentTimeString()
        val requestBaseUrl = ApiUrls.reservationWhiteUserUrl

        val resultData = NetRequestTool.getNetRequestToolInstance()
            .postRequestWithToast(nowDateTime, "", requestBaseUrl, "{}", true)
        LogUtil.debug("BaseSellerOrderActivity", "isWhiteList = $resultData")
        if (TextUtil.isBlankOrNullString(resultData)) return@withContext false
        try {
            val jsonObject = JSONObject(resultData)
            if (jsonObject.has("code") && "0000" == jsonObject.getString("code")) {
                if (jsonObject.has("data")) {
                    return@withContext jsonObject.getBoolean("data")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        false
    }

    /**
     * 更新物流信息
     */
    fun updateLogisticsInfo(address: String?, phoneName: String?) {
        // This writes only to the logistics popup; updateAddressDisplay fills the reservation
        // popup.
        logisticsPopup?.setLogAddress(address)
        logisticsPopup?.setLogNamePhoneText(phoneName)
    }

    /**
     * 更新地址显示
     */
    fun updateAddressDisplay(reserContent: String?, contentText: String?) {
        // A chosen directAddress always takes precedence over the passed texts. Its text is
        // "province city county" followed directly by the address, so "P C D" and "Road 1" give "P
        // C DRoad 1". A null argument leaves that line unchanged, while an empty string replaces
        // it.
        reservationPopup?.setReservationVisible(false)
        reservationPopup?.directAddress?.let {
            val addressContent = "${it.province} ${it.city} ${it.county}${it.address}"
            val addressName = "${it.contactName} ${it.contactPhone}"
            reservationPopup?.setLogAddress(addressContent)
            reservationPopup?.setLogNamePhoneText(addressName)
        } ?: run {
            if (reserContent != null) {
                reservationPopup?.setLogAddress(reserContent, true)
            }
            if (contentText != null) {
                reservationPopup?.setLogNamePhoneText(contentText)
            }
        }
    }

    /**
     * 设置最新的发货地址数据
     */
    private fun fillDeliveryInfo(deliveryInfo: SellerDeliveryInfo, isWhiteList: Boolean, hasDirectAddress: Boolean) {
        // The chosen address is cleared first, so the account address replaces any record or
        // picked address, and putSendAddress then falls back to deliveryInfo.
        reservationPopup?.directAddress = null

        var reserContent: String? = null
        var contentText: String? = null

        // 发货地址
        val deliveryRegion = deliveryInfo.deliveryRegion
        val deliveryAddr = deliveryInfo.deliveryAddr
        // Region and address are joined with no separator, and name and phone with one space. When
        // one part is blank only the other is used, for example region "R" with a blank address
        // gives "R". When both are blank the result is "", so the popup line is emptied rather
        // than left unchanged.
        if (TextUtil.isBlankOrNullString(deliveryRegion) && TextUtil.isBlankOrNullString(deliveryAddr)) {
            reserContent = ""
        } else {
            if (TextUtil.isBlankOrNullString(deliveryRegion)) {
                reserContent = deliveryAddr
            } else if (TextUtil.isBlankOrNullString(deliveryAddr)) {
                reserContent = deliveryRegion
            } else {
                reserContent = "$deliveryRegion$deliveryAddr"
            }
        }

        // 联系人信息
        val deliveryName = deliveryInfo.deliveryName
        val deliveryPhone = deliveryInfo.deliveryPhone
        if (TextUtil.isBlankOrNullString(deliveryName) && TextUtil.isBlankOrNullString(deliveryPhone)) {
            contentText = ""
        } else {
            if (TextUtil.isBlankOrNullString(deliveryName)) {
                contentText = deliveryPhone
            } else if (TextUtil.isBlankOrNullString(deliveryPhone)) {
                contentText = deliveryName
            } else {
                contentText = "$deliveryName $deliveryPhone"
            }
        }

        // This is true from getSendingAddress and from the fallback in fillLogisticsInfo.
        // checkLog's own fill passes false so the record can set the logistics popup's text.
        if (hasDirectAddress) {
            updateLogisticsInfo(reserContent, contentText)
        }

        // 更新地址显示
        updateAddressDisplay(reserContent, contentText)
    }

    /**
     * 解析返回结果的 code，有 message 时提示
     */
    fun parseResultCode(resultData: String?): String {
        // Any non-blank message is toasted before the code is read, whatever the code is. The
        // method returns the code, or "" when the reply or the code field is blank or missing.
        val result = resultData ?: ""
        if (TextUtil.isBlankOrNullString(result)) return ""
        val jsonObject = JSONObject(result)
        if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
            ToastUtils.showCenterToast(jsonObject.getString("message"))
        }
        if (jsonObject.has("code") && !TextUtil.isBlankOrNullString(jsonObject.getString("code"))) {
            return jsonObject.getString("code")
        }
        return ""
    }

    /**
     * 解析物流预约结果
     */
    private fun parseAppointmentResult(resultData: String?): Boolean {
        // The message is toasted only when the code is not "0000". A blank reply returns false
        // without a toast.
        LogUtil.debug("BaseSellerOrderActivity", "parseAppointmentLogistics = $resultData")
        val result = resultData ?: ""
        if (TextUtil.isBlankOrNullString(result)) return false
        val jsonObject = JSONObject(result)
        if (jsonObject.has("code") && "0000" == jsonObject.getString("code")) {
            return true
        }
        if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
            ToastUtils.showCenterToast(jsonObject.getString("message"))
        }
        return false
    }

    /**
     * 解析赔偿金额
     */
    private fun parseCompensation(resultData: String?): String {
        // The reply goes through JsonParser.parseJson and then decryptAes. The method returns
        // orderCompensation, or "" when the reply, the parsed data, the decrypted text or the
        // field is blank or missing.
        LogUtil.debug("BaseSellerOrderActivity", "parseCompensationResult = $resultData")
        val result = resultData ?: ""
        if (TextUtil.isBlankOrNullString(result)) return ""
        val parseJson = JsonParser.parseJson(result)
        if (TextUtil.isBlankOrNullString(parseJson)) return ""
        val decrypt = AesCipherUtils.decryptAes(parseJson, "AES_KEY_16_BYTES")
        LogUtil.debug("BaseSellerOrderActivity", "parseCompensationResult = $decrypt")
        if (TextUtil.isBlankOrNullString(decrypt)) return ""
        val dataObj = JSONObject(decrypt)
        if (dataObj.has("orderCompensation")) {
            return dataObj.getString("orderCompensation")
        }
        return ""
    }

    /**
     * 解析取消订单结果
     */
    fun parseOrderCancel(result: String): Boolean {
        // A code other than "0000", a blank reply or any parse exception gives false. Only a
        // non-success reply with a message shows a toast.
        LogUtil.debug("BaseSellerOrderActivity", "parseOrderCancel = $result")
        if (TextUtil.isBlankOrNullString(result)) return false
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.has("code") && "0000" == jsonObject.getString("code")) {
                return true
            }
            if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                ToastUtils.showCenterToast(jsonObject.getString("message"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 解析预约时间数据
     */
    private fun parseReservationResult(resultData: String?): SellerReservation {
        // A null reply becomes "" before parsing, and a blank data string gives a default
        // SellerReservation instead of a Gson parse.
        val result = resultData ?: ""
        LogUtil.debug("BaseSellerOrderActivity", "parseReservationResult = $resultData")
        val dataStr = JsonParser.parseJson(result)
        if (TextUtil.isBlankOrNullString(dataStr)) return SellerReservation()
        return Gson().fromJson(dataStr, SellerReservation::class.java)
    }

    /**
     * 解析发货请求
     */
    private fun parseSendingResult(resultData: String): SellerDeliveryInfo {
        // A blank reply or blank parsed data gives a default SellerDeliveryInfo. So does a Gson
        // failure on the decrypted text, whose exception is printed.
        LogUtil.debug("BaseSellerOrderActivity", "parseSendingResult = $resultData")
        if (TextUtil.isBlankOrNullString(resultData)) return SellerDeliveryInfo()
        val parseJson = JsonParser.parseJson(resultData)
        if (TextUtil.isBlankOrNullString(parseJson)) return SellerDeliveryInfo()
        val decrypt = AesCipherUtils.decryptAes(parseJson, "AES_KEY_16_BYTES")
        LogUtil.debug("BaseSellerOrderActivity", "parseSendingResult = $decrypt")
        var item: SellerDeliveryInfo
        try {
            item = Gson().fromJson(decrypt, SellerDeliveryInfo::class.java)
        } catch (e: Exception) {
            item = SellerDeliveryInfo()
            e.printStackTrace()
        }
        return item
    }

    /**
     * 确认出库
     */
    private fun parseConfirmOutOfStock(resultData: String?): String {
        LogUtil.debug("BaseSellerOrderActivity", "parseConfirmOutOfStock = $resultData")
        return parseResultCode(resultData)
    }


    /**
     * 获取物流请求记录
     */
    private fun parseLogRecord(resultData: String): SellerLogRecord {
        // Only a successful Gson parse gets result_code "0000". Records from the blank path or the
        // exception path do not receive this assignment, so appointmentLogistics and
        // fillLogisticsInfo will not reuse them.
        var record: SellerLogRecord
        LogUtil.debug("BaseSellerOrderActivity", "parseLogRecord = $resultData")
        val parseJson = JsonParser.parseJson(resultData)
        if (TextUtil.isBlankOrNullString(parseJson)) return SellerLogRecord()
        val decrypt = AesCipherUtils.decryptAes(parseJson, "AES_KEY_16_BYTES")
        LogUtil.debug("BaseSellerOrderActivity", "parseLogRecord = $decrypt")
        try {
            record = Gson().fromJson(decrypt, SellerLogRecord::class.java)
            record.result_code = "0000"
        } catch (e: Exception) {
            record = SellerLogRecord()
            e.printStackTrace()
        }

        return record
    }

    /**
     * 查看物流
     * @param expressNos 物流号集合，用逗号分隔
     * @param layout 锚点 View
     */
    fun showExpressNos(expressNos: String?, layout: View) {
        // A blank value returns before any popup is created. Numbers are split on commas without
        // trimming, so "A1,B2" gives ["A1", "B2"] and "A1, B2" keeps the leading space on the
        // second number.
        LogUtil.debug("BaseSellerOrderActivity", "expressNos = $expressNos")
        if (TextUtil.isBlankOrNullString(expressNos)) return

        if (logPopup == null) {
            logPopup = SellerLogPopup(this)
        }

        val split = expressNos?.split(",")
        logPopup?.updateLogs(split ?: emptyList())
        logPopup?.show(layout)
    }

    /**
     * 显示赔偿弹窗
     * @param orderNo 订单号
     * @param layout 锚点 View
     */
    fun showCompensationPopup(orderNo: String?, layout: View) {
        // The value is reset to "" before the request so an amount left from an earlier order is
        // not shown. The listener is replaced each time, so confirm type 1 cancels the order
        // passed in this call.
        if (orderNo == null) return
        if (damagesPopup == null) {
            damagesPopup = SellerDamagesPopup(this)
        }

        damagesPopup?.setTitle("取消此订单需要补偿买家违约金")
        damagesPopup?.setListener(object : SellerDamagesPopup.OnResultListener {
            override fun onResult(type: Int) {
                if (type == 1) {
                    // 确定取消
                    orderCancel(orderNo)
                }
            }
        })
        damagesPopup?.setValue("")
        requestGetCompensation(orderNo)
        damagesPopup?.shouPop(layout)
    }

    /**
     * 显示发货方式选择弹窗
     * @param orderNo 订单号
     * @param anchor 锚点 View
     */
    private fun showSendWayMenu(orderNo: String?, anchor: View?) {
        // The listener is replaced on each call, so a confirm with type 1 passes the order number
        // from the latest call to setLoadingState with state 3.
        if (sendWayPopup == null) {
            sendWayPopup = SellerConfirmPop(this)
        }
        sendWayPopup?.setConfirmClickListener(object : SellerConfirmPop.OnConfirmClickListener {
            override fun onClick(type: Int) {
                if (type == 1) {
                    // 确认后交给子类处理
                    setLoadingState(3, orderNo)
                }
            }
        })
        sendWayPopup?.show(anchor)
    }

    /**
     * 显示物流记录
     * @param sellerLogRecord 物流记录数据
     */
    private fun showLogRecord(sellerLogRecord: SellerLogRecord) {
        // Carrier codes 1 and 2 map to named carriers, and any other value shows the generic
        // label.
        val name = when (sellerLogRecord.expressCompany) {
            1 -> "顺丰物流"
            2 -> "京东物流"
            else -> "物流"
        }
        logisticsPopup?.setReservationLogName(name)
        logisticsPopup?.setReservationLogNo(sellerLogRecord.expressNo)
        logisticsPopup?.setReservationLogTime(sellerLogRecord.gmtCreated)
        logisticsPopup?.setRecordContent(sellerLogRecord.reservePickupTime)
    }

    /**
     * 临近最晚发货时间时再次确认预约
     */
    private fun showWarningDialog(view: View?, orderNo: String?) {
        // The dialog and its styling are built only once. The listener is replaced on each call,
        // so a confirmed result books the order passed in the latest call through doAppointment.
        if (warningDialog == null) {
            warningDialog = OrderCancelConfirmPopWindow.create(this)
            warningDialog?.build()
            warningDialog?.setTitleText("温馨提示")
                ?.setContentText("临近最晚发货时间，当前预约可能存在订单超时\\自动取消的风险，是否继续预约？")
                ?.setContentVisible(true)
                ?.setContentTextColor(R.color.black_131415)
                ?.setTitleTopMargin(30)
                ?.setInnerWidth(295)
                ?.setInnerHeight(265)
                ?.setCancelVisible(true)
                ?.setCancelText("继续")
                ?.setCancelTextColor(ContextCompat.getColor(this, R.color.orange_FF4C00))
        }
        warningDialog?.setListener { confirmed ->
            if (confirmed) {
                doAppointment(orderNo)
            }
        }
        warningDialog?.show(view)
    }

    /**
     * 打开拣货页面
     * @param orderNo 订单号
     * @param orderAmount 订单金额
     * @param orderTime 下单时间
     * @param hasAccessories 是否有配件
     */
    fun openPickingPage(
        orderNo: String?,
        orderAmount: String?,
        orderTime: String?,
        hasAccessories: Boolean
    ) {
        // The order number, amount, time and accessory flag are passed to PickingActivity under
        // these extra keys.
        val intent = Intent(this, PickingActivity::class.java)
        intent.putExtra("key_seller_order_no", orderNo)
        intent.putExtra("transaction_amount", orderAmount)
        intent.putExtra("transaction_time", orderTime)
        intent.putExtra("key_hasAccessory", hasAccessories)
        startActivity(intent)
    }

    /**
     * 更新加载状态，由子类实现
     */
    abstract fun setLoadingState(state: Int, orderNo: String?)

    /**
     * activity返回值处理
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 137, the one used by both address buttons, with result code 88 is
        // handled. The extra holds JSON that Gson parses into a DirectAddressBean, which becomes
        // the chosen address. Pickup times are then reloaded for the order stored in extraInfo and
        // the currently selected company, or 0 without a popup.
        super.onActivityResult(requestCode, resultCode, data)
        // 地址选择页返回
        if (requestCode == 137 && resultCode == 88) {
            val addAddressResult = data?.getStringExtra("key_sticker_return_result_uri")
            if (!TextUtil.isBlankOrNullString(addAddressResult)) {
                reservationPopup?.directAddress = Gson().fromJson(addAddressResult, DirectAddressTotalBean.DirectAddressBean::class.java)
                updateAddressDisplay(null, null)
                getReservationTimeDataMain(reservationPopup?.extraInfo, reservationPopup?.selectedType ?: 0)
            }
        }
    }

    companion object {
    }
}
