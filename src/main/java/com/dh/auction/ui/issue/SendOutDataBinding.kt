/*
 * Loads a sale order, decrypts its data field, and uses it to prefill the sender address, the
 * receiving depository, the courier discount badges and the device count. Two pieces of shared
 * state link the screen: selectedAddress and selectedTime. Refreshing the address reloads the
 * depository list, and that reload can show a station tip; with no address it also clears the
 * pickup slots. The slot picked in the time popup is stored in selectedTime and shown as a label.
 * getReservationParams then gathers the slot, both addresses and the intent's device array into
 * one JSON string.
 */
package com.dh.auction.ui.issue

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.adapter.DateUtils
import app.dialog.AddressChangeNoticeDialog
import app.dialog.CustomDialog
import app.net.ApiUrls
import app.popup.ConfirmDeliveryPopWindow
import app.popup.PickupTimePop
import app.util2.AesCipherUtils
import app.util2.DateUtil
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.ToastUtils
import com.dh.auction.R
import com.dh.auction.bean.Depository
import com.dh.auction.bean.DirectAddressTotalBean
import com.dh.auction.bean.SaleOrderDetail
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.personalcenter.address.SellerAddressListAc
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Base activity layer holding address, depository and pickup-time state; subclasses supply
 * delivery and logistics modes through getDeliveryMode and getLogisticsMode.
 */
abstract class SendOutDataBinding : SendOutBaseView() {

    // Sender address chosen by the user or taken from the order.
    var selectedAddress: DirectAddressTotalBean.DirectAddressBean? = null

    // Selected pickup slot text.
    var selectedTime: String? = ""
        /**
         * Only setSendTime writes this. getSendStartTime and formatTimeLabel parse it as "day
         * HH:mm-HH:mm", with the day and range split on a space.
         */
        private set

    // Pickup time picker.
    private val pickupTimePop by lazy {
        PickupTimePop(this).apply {
            // Index 1 is treated as confirmation: it stores the popup's full slot text with
            // isToday set to true, so a near slot is labelled with the today wording rather than
            // the immediate-pickup wording.
            setClickCallBack { index ->
                if (index == 1) {
                    setSendTime(getSelectedFullText(), true)
                    popDismiss()
                }
            }
            // Undoes the status bar change that bindClicks applies when the popup opens.
            setPopDismissListener {
                setPopShowChangeStatusBar(false)
            }
        }
    }
    val confirmDeliveryPop by lazy { ConfirmDeliveryPopWindow(this) }
    val addressChangeNoticePop by lazy { AddressChangeNoticeDialog(this) }
    private val tipDialog by lazy { CustomDialog(this) }

    // Fetches the order detail; its data field comes encrypted.
    private suspend fun queryOrderDetail(orderNo: String): SaleOrderDetail {
        // Runs on the IO dispatcher so the blocking request stays off the main thread; the caller
        // resumes on its own context.
        return withContext(Dispatchers.IO) {
            val requestUrl = ApiUrls.directAgentOrderInfoUrl + "?orderNo=$orderNo"
            val response = NetRequestTool.getNetRequestToolInstance().getRequest(
                TimeUtil.currentTimeString(),
                "",
                requestUrl
            )
            LogUtil.debug("SendOutDataBindActivity", "getOrderDetail = $response")
            try {
                val result = JSONObject(response)
                // The encrypted string under "data" is replaced by the decrypted JSON object, so
                // Gson can map it onto the nested bean in a single pass.
                result.put(
                    "data", JSONObject(
                        AesCipherUtils.decryptAes(
                            result.getString("data"),
                            "AES_KEY_16_BYTES"
                        )
                    )
                )
                LogUtil.debug("SendOutDataBindActivity", "getOrderDetail = \n $result")
                Gson().fromJson(result.toString(), SaleOrderDetail::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                SaleOrderDetail()
            }
        }
    }

    /**
     * Shows the station tip dialog only when a depository is selected, its name is non-null and
     * does not contain the station literal, and the server's pop flag is true.
     */
    fun checkStationTip() {
        val depository = addressAdapter.getSelectedDepository() ?: return
        val name = depository.depositoryName
        if (name == null || name.contains("深圳站")) return
        lifecycleScope.launch {
            if (queryStationTip()) {
                val spannableString =
                    SpannableString("$name 目前可支持手机、平板、笔记本、耳机和智能手表手环检测,其他品类请选择 【深圳站】 检测。")
                // Bolds the depository name, for example characters 0 to 3 for a three-character
                // name.
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    name.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Bolds the bracketed station text. Its bounds are the lengths of two prefixes of
                // the message, so these literals must stay identical to the message text or the
                // span will land on the wrong characters.
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    "$name 目前可支持手机、平板、笔记本、耳机和智能手表手环检测,其他品类请选择 ".length,
                    "$name 目前可支持手机、平板、笔记本、耳机和智能手表手环检测,其他品类请选择 【深圳站】".length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tipDialog.show()
                tipDialog.setContentSpannable(spannableString)
            }
        }
    }

    /**
     * Returns the server's "pop" flag. A response without "data", an undecryptable payload or a
     * missing flag throws inside the try and gives false.
     */
    suspend fun queryStationTip(): Boolean {
        return withContext(Dispatchers.IO) {
            val response = NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(),
                "",
                ApiUrls.fastDeliveryPopUrl,
                "{}"
            )
            LogUtil.debug("SendOutDataBindActivity", "getStationTip = $response")
            try {
                val result = JSONObject(response)
                if (result.has("data")) {
                    result.put(
                        "data",
                        JSONObject(AesCipherUtils.decryptAes(result.getString("data"), "AES_KEY_16_BYTES"))
                    )
                }
                val show = result.getJSONObject("data").getBoolean("pop")
                LogUtil.debug("SendOutDataBindActivity", "getStationTip = $result - show = $show")
                show
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * The loading indicator is cleared after the query returns, on every path, because
     * queryOrderDetail never throws.
     */
    fun loadOrderDetail() {
        showLoading(true)
        lifecycleScope.launch {
            val orderDetail = queryOrderDetail(getIntentOrderNo())
            showLoading(false)
            orderDetail.data?.estimatedGoodsNum?.let {
                try {
                    // Stores the order's device count in the intent, where getIntentDeviceNum
                    // reads it back. A value that fails toInt leaves the extra unset.
                    intent.putExtra("intent_device_num", it.toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Courier discount badges.
            binding?.run {
                val discountOne = orderDetail.data?.sfDiscountV2
                val discountTwo = orderDetail.data?.jdDiscountV2
                sfDiscountText.run {
                    visibility = if (!TextUtil.isBlankOrNullString(discountOne)) {
                        background = DrawableUtils.solidWithRadii(
                            ContextCompat.getColor(
                                this@SendOutDataBinding,
                                R.color.red_FF3232
                            ), floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 0f, 0f)
                        )
                        text = discountOne
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                jdDiscountText.run {
                    visibility = if (!TextUtil.isBlankOrNullString(discountTwo)) {
                        background = DrawableUtils.solidWithRadii(
                            ContextCompat.getColor(
                                this@SendOutDataBinding,
                                R.color.red_FF3232
                            ), floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 0f, 0f)
                        )
                        text = discountTwo
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }

            // Prefill the sender address from the order, else load the default one.
            val sendAddress = orderDetail.data?.logisticsRecordDTO?.sendAddress
            // sendCounty is split on single spaces into province, city and county. For example, "A
            // B" gives province A, city B and an empty county.
            if (sendAddress != null) {
                selectedAddress = DirectAddressTotalBean.DirectAddressBean().apply {
                    contactPhone = orderDetail.data?.logisticsRecordDTO?.sendPhone
                    address = orderDetail.data?.logisticsRecordDTO?.sendAddress
                    contactName = orderDetail.data?.logisticsRecordDTO?.sendName
                    orderDetail.data?.logisticsRecordDTO?.sendCounty?.split(" ")?.let { list ->
                        province = if (list.isNotEmpty()) list[0] else ""
                        city = if (list.size > 1) list[1] else ""
                        county = if (list.size > 2) list[2] else ""
                    }
                }
            } else {
                // loadDirectDefaultAddress launches its own coroutine, so this null is set first
                // and its result overwrites it later; that coroutine also refreshes the view
                // itself.
                loadDirectDefaultAddress()
                selectedAddress = null
            }

            // Restore the receiving depository from the order.
            orderDetail.data?.logisticsRecordDTO?.receiveCounty?.let { city ->
                addressAdapter.setSelectedDepository(Depository().apply {
                    // The order's receiveCounty becomes the depository's customerCounty, which
                    // getReservationParams sends back unchanged.
                    this.customerCounty = city
                    this.customerAddress = orderDetail.data?.logisticsRecordDTO?.receiveAddress
                    this.name = orderDetail.data?.logisticsRecordDTO?.receive
                    this.phone = orderDetail.data?.logisticsRecordDTO?.receivePhone
                })
            }

            // Only a prefilled address refreshes here; the default-address path refreshes after
            // its own load.
            selectedAddress?.run {
                refreshAddressView()
            }
        }
    }

    // Total device quantity = sum(estimatedGoodsNum).
    fun getIntentDeviceArrayNum(): Int {
        // Example: [{"estimatedGoodsNum":2},{"estimatedGoodsNum":3}] gives 5. An entry that cannot
        // be read as an object or lacks the key is skipped and adds nothing.
        val array = getDeviceArray()
        if (array.length() == 0) return 0
        var total = 0
        for (i in 0 until array.length()) {
            try {
                val estimatedGoodsNum = JSONObject(array.getString(i)).getInt("estimatedGoodsNum")
                total += estimatedGoodsNum
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LogUtil.debug("SendOutDataBindActivity", "getIntentDeviceArrayNum = $total")
        return total
    }

    fun getIntentDeviceArray(): String {
        return try {
            // A missing extra yields an empty string, which getDeviceArray turns into an empty
            // array.
            intent.getStringExtra("intent_device_array") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getIntentOrderNo(): String {
        return try {
            intent.getStringExtra("intent_order_no") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getIntentDeviceNum(): Int {
        return try {
            // Returns 0 when the extra is absent; loadOrderDetail may have written it from the
            // order.
            intent.getIntExtra("intent_device_num", 0)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun getDeviceArray(): JSONArray {
        return try {
            // An empty or malformed extra makes the JSONArray constructor throw, so the catch
            // returns an empty array.
            val array = JSONArray(getIntentDeviceArray())
            LogUtil.debug("SendOutDataBindActivity", "getDeviceArray = $array")
            array
        } catch (e: Exception) {
            e.printStackTrace()
            JSONArray()
        }
    }

    fun getDeviceNum(): Int {
        val num = getIntentDeviceArrayNum()
        // The summed device array wins; a total of 0, including for an empty array, falls back to
        // the intent count.
        return if (num > 0) num else getIntentDeviceNum()
    }

    fun getSendStartTime(): String {
        try {
            // Example: "D 09:00-11:00" gives "D 09:00". Text without a space makes the index
            // lookup throw, so the raw selectedTime is returned; null gives "".
            selectedTime?.run {
                val dayAndTime = split(" ")
                val timeRange = dayAndTime[1].split("-")
                val params = "${dayAndTime[0]} ${timeRange[0]}"
                LogUtil.debug("SendOutDataBindActivity", "params = $params")
                return params
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return selectedTime ?: ""
    }

    // Parameters used to create the reservation order.
    fun getReservationParams(
        deliveryMode: Int,
        expressCompanyVal: Int,
        orderNo: String,
        enterOrderSources: Int,
        userId: Int
    ): String {
        val params = JSONObject()
        params.put("deliveryMode", deliveryMode)
        // expressCompany is only sent for the values 0, 1 and 2; any other value leaves the key
        // out.
        if (expressCompanyVal == 0 || expressCompanyVal == 1 || expressCompanyVal == 2) {
            params.put("expressCompany", expressCompanyVal)
        }
        params.put("orderNo", orderNo)

        // The key is always present, as an empty array, unless the intent's device array replaces
        // it below.
        params.put("enterItemInfoDTOS", JSONArray())

        // Courier pickup carries the time slot and both addresses.
        if (deliveryMode == 1 && (expressCompanyVal == 1 || expressCompanyVal == 2)) {
            params.put("sendStartTime", getSendStartTime())
            addressAdapter.getSelectedDepository()?.run {
                params.put("recipient", name)
                params.put("phone", phone)
                params.put("customerAddress", customerAddress)
                params.put("customerCounty", customerCounty)
            }
            selectedAddress?.run {
                params.put("sendCounty", "$province $city $county")
                params.put("sendAddress", address)
                params.put("sendPhone", contactPhone)
                params.put("sendName", contactName)
            }
        }

        // Courier 0: send the waybill number typed by the user.
        if (deliveryMode == 1 && expressCompanyVal == 0) {
            // When the binding or its text is null, the value is null, and org.json's put with
            // null removes the key, so expressNo is then left out.
            binding?.etKeyword?.text?.toString().run {
                params.put("expressNo", this)
            }
        }

        // Devices passed in through the intent replace the empty list.
        val deviceArray = getDeviceArray()
        if (deviceArray.length() > 0) {
            params.put("enterItemInfoDTOS", deviceArray)
        }

        // receiveId is added only for order source 2.
        if (enterOrderSources == 2) {
            params.put("receiveId", userId)
        }

        val paramsJson = params.toString()
        LogUtil.debug("SendOutDataBindActivity", "getReservationParams = $paramsJson")
        return paramsJson
    }

    // True when no time is picked, the slot is today and its end hour is one or two hours from now.
    fun isTodayWithinOneHour(date: String, startTime: String?): Boolean {
        // Any nonzero count from the popup's getTimeCount makes this false before the date is
        // checked.
        if (pickupTimePop.getTimeCount() != 0) return false

        // The day label must equal the literal used for today.
        if ("今天" == DateUtils.Instance.getDayLabel(date)) {
            try {
                val currentStr = TimeUtil.getStartTime()
                val currentHour = DateUtil.getHourOfDay(currentStr)
                // formatTimeLabel passes the slot's end hour here. Example: current hour 14 with
                // end "16" gives 2, so true; "17" gives 3 and "14" gives 0, both false. A null or
                // non-numeric hour throws and is caught, giving false.
                val hoursAhead = startTime!!.toInt() - currentHour
                if (hoursAhead > 0 && hoursAhead < 3) return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Turns "day HH:mm-HH:mm" into a display label: a fixed near-term wording chosen by isToday,
     * or the day label followed by the range. Input that does not split as expected throws, and
     * the input is then returned unchanged.
     */
    fun formatTimeLabel(date: String?, isToday: Boolean): String? {
        try {
            date?.split(" ")?.run {
                val timeRang = this[1].split("-")
                val startTime = timeRang[0].split(":")
                val endTime = timeRang[1].split(":")

                return if (isTodayWithinOneHour(
                        this[0],
                        endTime[0]
                    )
                ) {
                    if (isToday) "今天 一小时内" else "立即上门"
                } else {
                    "${DateUtils.Instance.getDayLabel(this[0])} ${startTime[0]}:${startTime[1]}-${endTime[0]}:${endTime[1]}"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.debug("SendOutDataBindActivity", "")
        }
        return date
    }

    /**
     * Same parsing as formatTimeLabel, but it keeps the raw day text and never applies the
     * near-term wording.
     */
    fun formatTimeLabelPlain(date: String?): String? {
        try {
            date?.split(" ")?.run {
                val timeRang = this[1].split("-")
                val startTime = timeRang[0].split(":")
                val endTime = timeRang[1].split(":")

                return "${this[0]} ${startTime[0]}:${startTime[1]}-${endTime[0]}:${endTime[1]}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.debug("SendOutDataBindActivity", "")
        }
        return date
    }

    /**
     * Open so subclasses can react to slot changes. A blank date picks a prompt: a booking prompt
     * when days are available, the immediate-pickup wording when there is no address, otherwise
     * the cannot-book wording.
     */
    open fun setSendTime(date: String?, isToday: Boolean) {
        selectedTime = date
        if (!TextUtil.isBlankOrNullString(date)) {
            binding?.timePickText?.text = formatTimeLabel(date, isToday)
        } else {
            binding?.timePickText?.text = when {
                pickupTimePop.getDayCount() > 0 -> "预约时间"
                selectedAddress == null -> "立即上门"
                else -> "无法预约"
            }
        }
    }

    fun loadDepositAddressList(privateOrderNo: String, city: String?) {
        showLoading(true)
        // When the delivery mode is 1, logistics modes 1 and 2 are passed through and every other
        // value becomes 0; any other delivery mode sends -1.
        val logisticsMode = if (getDeliveryMode() == 1) {
            val mode = getLogisticsMode()
            if (mode == 1 || mode == 2) mode else 0
        } else {
            -1
        }
        lifecycleScope.launch {
            val list = getDepositAddressList(
                privateOrderNo,
                city,
                logisticsMode
            )
            showLoading(false)
            // checkStationTip runs after updateList, so the tip is based on the depository
            // selected after the list changes.
            addressAdapter.updateList(list)
            checkStationTip()
        }
    }

    fun loadDirectDefaultAddress() {
        showLoading(true)
        lifecycleScope.launch {
            val address = getDirectDefaultAddress()
            showLoading(false)
            selectedAddress = address
            refreshAddressView()
        }
    }

    // Loads pickup time slots for the sender address; clears them when there is none.
    fun loadSliceTimeSpace() {
        // Pickup slots exist only for logistics modes 1 and 2; other modes leave the popup and
        // time state untouched.
        if (getLogisticsMode() != 1 && getLogisticsMode() != 2) return
        selectedAddress?.run {
            showLoading(true)
            val job = lifecycleScope.launch {
                // Slots are requested for the sender's region and street address, the logistics
                // mode and the selected depository's address.
                val logTimeList = getTimePickData(
                    "$province $city $county",
                    address ?: "",
                    getLogisticsMode(),
                    addressAdapter.getSelectedDepository()?.address ?: ""
                )
                showLoading(false)
                pickupTimePop.updateData(logTimeList.data)
                refreshTimeState()
            }
            if (job != null) return
        }
        // With no sender address, the popup is emptied, and refreshTimeState then shows the
        // no-slot notice.
        pickupTimePop.updateData(ArrayList())
        refreshTimeState()
    }

    // Shows the sender address and reloads the depositories for it.
    override fun refreshAddressView() {
        binding?.run {
            // With an address, depositories are filtered by its province; without one, the slots
            // are cleared and depositories load with an empty city.
            selectedAddress?.let { bean ->
                sendWayContent.text =
                    "${bean.province}${bean.city}${bean.county}${bean.address}\n${bean.contactName} ${bean.contactPhone}"
                sendWayContent.setTextColor(ContextCompat.getColor(this@SendOutDataBinding, R.color.gray_333333))
                // The empty listener replaces the open-address listener that the no-address branch
                // installs.
                sendWayContent.setOnClickListener { }
                changeAddressText.visibility = View.VISIBLE
                loadDepositAddressList(getIntentOrderNo(), bean.province)
            } ?: run {
                sendWayContent.text = "请添加发货地址 >"
                sendWayContent.setTextColor(ContextCompat.getColor(this@SendOutDataBinding, R.color.orange_FF4C00))
                sendWayContent.setOnClickListener {
                    openAddressList()
                }
                changeAddressText.visibility = View.INVISIBLE
                loadSliceTimeSpace()
                loadDepositAddressList(getIntentOrderNo(), "")
            }
        }
    }

    // Opens the sender address list for a result.
    fun openAddressList() {
        // The result comes back in onActivityResult, matched by ACTIVITY_REQUEST_CODE.
        SellerAddressListAc.startActivityForResult(this, 1, 1, ACTIVITY_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 88 carries an address, as JSON under the extra key below; a blank value
        // is ignored.
        if (requestCode == ACTIVITY_REQUEST_CODE && resultCode == 88) {
            val addressJson = data!!.getStringExtra("key_sticker_return_result_uri")
            if (!TextUtil.isBlankOrNullString(addressJson)) {
                selectedAddress = Gson().fromJson(
                    addressJson,
                    DirectAddressTotalBean.DirectAddressBean::class.java
                )
                refreshAddressView()
                // The toast asks the user to confirm the pickup time again, because the address
                // change can change the available slots.
                ToastUtils.showCenterToast("请再次确认【预约上门时间】")
            }
        }
    }

    /**
     * Returns this so the text and color setters can be chained.
     */
    fun setTimeContentText(content: String): SendOutDataBinding {
        binding?.timeContent?.text = content
        return this
    }

    fun setTimeContentColor(color: Int): SendOutDataBinding {
        binding?.timeContent?.setTextColor(ContextCompat.getColor(this, color))
        return this
    }

    private fun refreshTimeState() {
        binding?.run {
            // With days available, the picker is enabled and the current selectedTime is shown
            // again with isToday set to false.
            if (pickupTimePop.getDayCount() > 0) {
                timePickText.setTextColor(ContextCompat.getColor(this@SendOutDataBinding, R.color.orange_FF4C00))
                timePickText.isEnabled = true
                timePickArrow.visibility = View.VISIBLE
                setSendTime(selectedTime, false)
                setTimeContentText("以物流公司上门时间为准")
                setTimeContentColor(R.color.text_color_gray_999999)
            } else {
                // Without slots, the picker stays enabled only when there is no address, so a tap
                // reaches the add-address toast in bindClicks.
                if (selectedAddress == null) {
                    timePickText.setTextColor(
                        ContextCompat.getColor(
                            this@SendOutDataBinding,
                            R.color.orange_FF4C00
                        )
                    )
                    timePickText.isEnabled = true
                    timePickArrow.visibility = View.VISIBLE
                } else {
                    timePickText.setTextColor(
                        ContextCompat.getColor(
                            this@SendOutDataBinding,
                            R.color.text_color_gray_999999
                        )
                    )
                    timePickText.isEnabled = false
                    timePickArrow.visibility = View.INVISIBLE
                }
                // Clears the stored slot and closes the popup, so a stale time is not sent with
                // the reservation.
                setSendTime("", false)
                pickupTimePop.popDismiss()
                setTimeContentColor(R.color.red_FF3232)
                setTimeContentText("没有可预约时间，请重新预约或选择自行寄回")
            }
        }
    }

    // Address change and pickup time clicks.
    fun bindClicks() {
        binding?.run {
            changeAddressText.setOnClickListener { openAddressList() }

            // A sender address is required before picking a time.
            timePickText.setOnClickListener {
                if (selectedAddress == null) {
                    ToastUtils.showCenterToast("请添加发货地址")
                    return@setOnClickListener
                }
                pickupTimePop.shouPop(rootLayout)
                setPopShowChangeStatusBar(true)
            }
        }
    }

    /**
     * Same display as refreshAddressView, but it reloads neither depositories nor slots.
     */
    fun refreshAddressViewPlain() {
        binding?.run {
            selectedAddress?.let { bean ->
                sendWayContent.text =
                    "${bean.province}${bean.city}${bean.county}${bean.address}\n${bean.contactName} ${bean.contactPhone}"
                sendWayContent.setTextColor(ContextCompat.getColor(this@SendOutDataBinding, R.color.gray_333333))
                sendWayContent.setOnClickListener { }
                changeAddressText.visibility = View.VISIBLE
            } ?: run {
                sendWayContent.text = "请添加发货地址 >"
                sendWayContent.setTextColor(ContextCompat.getColor(this@SendOutDataBinding, R.color.orange_FF4C00))
                sendWayContent.setOnClickListener {
                    openAddressList()
                }
                changeAddressText.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners are bound first. The popup has no data yet, so refreshTimeState takes the
        // no-slot branch here.
        bindClicks()
        refreshTimeState()
    }

    companion object {
        /**
         * Request code for the address list, checked in onActivityResult.
         */
        private const val ACTIVITY_REQUEST_CODE = 0x89
    }

}
