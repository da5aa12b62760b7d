/*
 * Drives a logistics pickup-reservation flow for screens that extend this abstract activity, using
 * pop windows to pick a courier company, a pickup address and a time slot, then posting the
 * reservation. The courier list is fetched on every onStart and cached in logCompany. showTimePop
 * opens the time pop window, fills in goods and companies, resolves an address (the primary one is
 * fetched when none is given) and then loads time slots for it. The selections held by
 * timePopWindow are read back when the user reserves. Network calls run on Dispatchers.IO, and
 * results are applied in lifecycleScope; a successful reservation is reported to the subclass
 * through onRefreshResult.
 */
package com.dh.auction.ui.personalcenter.ams

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.net.ApiUrls
import app.net.NetworkUtils2
import app.popup.ButtonsPopWindow
import app.popup.LogReservationPopWindow
import app.popup.LogReservationPopWindow2
import app.popup.OrderCancelConfirmPopWindow
import app.util2.HashUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.ToastUtils
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.AddressInfo
import com.dh.auction.bean.LogCompany
import com.dh.auction.bean.LogReservationData
import com.dh.auction.bean.ams.LogTimeList
import com.dh.auction.bean.ams.WaitSendData
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.ui.personalcenter.address.AddressListViewModel
import com.dh.auction.ui.personalcenter.address.UserAddressPickerActivity
import com.google.gson.Gson
import app.config.StickerConfig
import app.fragment.PermissionRequester
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

abstract class BaseAMSManagerActivity: BaseStatusActivity() {
    var anchorView: View? = null
    private var logCompany: LogCompany? = null
    /**
     * Built on first use and shared by every flow below, so the address, company and time it holds
     * are what reservationLog later sends. Action codes 0, 1 and 6 reload time slots; other codes
     * not listed in the when block are ignored.
     */
    private val timePopWindow by lazy {
        LogReservationPopWindow2(this).apply {
            // Actions reported by the reservation pop window
            onSelectListener = {
                when (it) {
                    0, 1, 6 -> {
                        loadTimePickData()
                    }

                    2 -> {
                        // Opens the address picker with the currently chosen address id. The
                        // picker returns the chosen address as a JSON string.
                        PermissionRequester(this@BaseAMSManagerActivity).requestPermissionWithClass(StickerConfig().apply {
                            addressId = getAddressId().toInt()
                        }, UserAddressPickerActivity::class.java) { address ->
                            if (!TextUtil.isBlankOrNullString(address)) {
                                try {
                                    // Malformed JSON is caught and ignored, so the pop window
                                    // keeps its previous address.
                                    val addressInfo = Gson().fromJson(address, AddressInfo::class.java);
                                    applyAddress(addressInfo)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    3 -> {
                        showTimePop(anchorView!!)
                    }

                    5 -> {
                        onReserveClicked()
                    }

                    7 -> {
                        reserveCompany(false, getAddress())
                    }
                }
            }
        }
    }

    /**
     * Action 2 closes this window and reopens the time pop with this window's goods and address,
     * with isExpressSelected set to true. That flag makes a later reserve go through confirmPop
     * first.
     */
    val logReservationPopWindow by lazy {
        LogReservationPopWindow(this).apply {
            setOnActionListener { type, _, _ ->
                when (type) {
                    1 -> {
                        popDismiss()
                    }

                    2 -> {
                        popDismiss()
                        showTimePop(anchorView, goodsList, toAddressInfo(), true)
                    }

                    3 -> {
                        showCallDialog(expressPhone)
                    }
                }
            }
        }
    }

    private val buttonsPopWindow by lazy {
        ButtonsPopWindow(this)
    }

    /**
     * Confirmation dialog shown before changing an existing shipment. Built once and reused; its
     * listener is replaced on each reserve.
     */
    private val confirmPop by lazy {
        OrderCancelConfirmPopWindow.create(this).also {
            it.setClippingDisabled()
            it.setTitleText("温馨提示")
            it.setContentText("一经确认，原物流包裹内所有机器的物流信息同步修改")
            it.setContentVisible(true)
            it.setInnerWidth(325)
            it.setTitleTopMargin(30)
            it.setTitleGravity(true)
            it.setContentTextColor(R.color.black_131415)
            it.setCancelTextColor(ContextCompat.getColor(this, R.color.orange_FF4C00))
        }
    }

    override fun onStart() {
        super.onStart()
        // Posted to the decor view so it runs after the window is attached. isOnStart = true only
        // refreshes the company cache without touching the address; because this is onStart,
        // returning from the picker activity refetches too.
        window.decorView.post {
            reserveCompany(true, null)
        }
    }

    private fun parseTimeSpaceResult(result: String?): LogTimeList {
        LogUtil.debug(TAG, "parseTimeSpaceResult = $result")
        val listData =
            Gson().fromJson(result ?: "", LogTimeList::class.java)
        return listData ?: LogTimeList()
    }

    private fun onReserveClicked() {
        // The listener receives a Boolean; only true goes on to reserve, so cancelling leaves the
        // pop window open.
        if (timePopWindow.hasExpressSelected) {
            confirmPop.setListener {
                if (it) reserveLog()
            }
            confirmPop.show(anchorView)
        } else {
            reserveLog()
        }
    }

    fun showCallDialog(expressPhone: String?) {
        // A null number becomes "", which is used both in the button label and in the dial URI.
        val phone = expressPhone ?: ""
        buttonsPopWindow.setConfirmText("呼叫 $phone")
            .clickCallBack = {
                when (it) {
                    1 -> {
                        buttonsPopWindow.popDismiss()
                        dialPhone(phone)
                    }

                    2 -> {
                        buttonsPopWindow.popDismiss()
                    }
                }
            }
        // Button 1 dials and button 2 only dismisses; both close the window first.
        buttonsPopWindow.shouPop(anchorView!!)
    }

    fun showTimePop(
        anchorView: View?, goodsList: ArrayList<WaitSendData>?, addressInfo: AddressInfo?, isExpressSelected: Boolean
    ) {
        // The window is shown before it is filled, so it first appears with its old data.
        timePopWindow.shouPop(anchorView!!)
        timePopWindow.setExpressList(goodsList ?: ArrayList()).hasExpressSelected = isExpressSelected
        // With a cached successful company list, companies and the address are applied at once.
        // reserveCompany below still refetches and then handles the address again, so address and
        // slot loading can run twice.
        logCompany?.takeIf {
            it.isSuccess
        }?.run {
            timePopWindow.setExpressCompanies(this, NetworkUtils2.isNetworkAvailable(this@BaseAMSManagerActivity))
            handleAddressResult(addressInfo)
        }
        reserveCompany(false, addressInfo)
    }

    fun openTimePop(view: View?, goodsList: ArrayList<WaitSendData>?) {
        showTimePop(view, goodsList, null, false)
    }

    private fun dialPhone(phone: String?) {
        try {
            // ACTION_DIAL only opens the dialer with the number prefilled; failures such as no
            // dialer app are swallowed.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Upper-case MD5 of the timestamp joined with the shared sign secret
    private fun generateSign(timestamp: String?): String {
        // For example, timestamp "T" hashes the text "timestamp=T&" followed by the fixed string.
        val sb = StringBuffer()
        sb.append("timestamp=").append(timestamp).append("&")
            .append("YOUR_SIGN_SECRET")
        val encrypt = HashUtils.md5Hex(sb.toString())
        val uppercaseValue = encrypt.uppercase(Locale.getDefault())
        LogUtil.debug(TAG, "md5 = $uppercaseValue")
        return uppercaseValue
    }

    private fun buildExpressNoParams(expressNo: String?): String {
        val jsonObject = JSONObject()
        try {
            // org.json drops a key whose value is null, so a null expressNo sends "{}".
            jsonObject.put("expressNo", expressNo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val result = jsonObject.toString()
        LogUtil.debug(TAG, "getExpressNoParams = $result")
        return result
    }

    private fun buildReservationParams(
        expressId: Int,
        orderNos: JSONArray?,
        time: String?,
        name: String?,
        phone: String?,
        region: String?,
        addr: String?
    ): String {
        // A null argument leaves its key out of the body, while expressCompany is always present
        // as an Int.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("expressCompany", expressId)
            jsonObject.put("afterOrderNoList", orderNos)
            jsonObject.put("sendStartTime", time)
            jsonObject.put("sendName", name)
            jsonObject.put("sendPhone", phone)
            jsonObject.put("sendCounty", region)
            jsonObject.put("sendAddress", addr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val result = jsonObject.toString()
        LogUtil.debug(TAG, "getReservationParams = $result")
        return result
    }

    private fun buildTimePickParams(orderNo: String?, region: String?, addressDetail: String?, expressId: Int): String {
        // Same null-omitting rule applies. Only expressCompany is guaranteed to appear.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("orderNo", orderNo)
            jsonObject.put("shipperRegion", region)
            jsonObject.put("shipperAddress", addressDetail)
            jsonObject.put("expressCompany", expressId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val result = jsonObject.toString()
        LogUtil.debug(TAG, "getTimePickParams = $result")
        return result
    }

    private fun loadTimePickData() {
        // All four request values are read from the current pop-window selections, so this must
        // run after the address and company are set.
        loadTimePickDataScope(
            timePopWindow.getExpressCompany(),
            timePopWindow.getRegion(),
            timePopWindow.getAddressDetail(),
            timePopWindow.getExpressCompany2()
        )
    }

    private fun applyAddress(addressInfo: AddressInfo?) {
        // Time slots depend on the shipper region and address, so every address change reloads
        // them.
        timePopWindow.setAddress(addressInfo)
        loadTimePickData()
    }

    private fun handleAddressResult(address: AddressInfo?) {
        // With no address supplied, the user's primary address is fetched. The result is applied
        // even when it is null.
        if (address == null) {
            loadDefaultAddress()
        } else {
            applyAddress(address)
        }
    }

    private fun parseDefaultAddressResult(result: String?): AddressInfo? {
        LogUtil.debug(TAG, "parseDefaultAddressResult = $result")
        val data = AddressListViewModel.delWithAddressListResult(result)
        // Returns the first entry marked primary. Returns null when parsing fails, the list is
        // missing, or no entry is primary.
        if (data != null && data.dataList != null) {
            for (i in data.dataList!!.indices) {
                val addressInfo = data.dataList!![i]
                if (addressInfo.isPrimary) {
                    return addressInfo
                }
            }
        }
        return null
    }

    private fun parseReservationResult(result: String?): Boolean {
        LogUtil.debug(TAG, "parseReservationResult = $result")
        return try {
            val jsonObject = JSONObject(result ?: "")
            // Any non-blank server message is toasted, whether or not the call succeeded.
            if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                ToastUtils.showCenterToast(jsonObject.getString("message"))
            }
            // Success needs code "0000" plus a boolean data of true. A missing key gives false,
            // and a non-boolean data or unparsable body throws, which the catch turns into false.
            if (jsonObject.has("code") && "0000" == jsonObject.getString("code")) {
                if (jsonObject.has("data")) {
                    jsonObject.getBoolean("data")
                } else {
                    false
                }
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun reserveLog() {
        lifecycleScope.launch {
            // On failure the pop window stays open so the user can retry. On success the subclass
            // gets method 1 with an empty id before the window closes.
            if (reservationLog()) {
                onRefreshResult(1, "")
                timePopWindow.popDismiss()
            }
        }
    }

    private suspend fun reservationLog() = withContext(Dispatchers.IO) {
        // Selections are read from the pop window at send time. A missing address sends empty
        // strings for name, phone, region and address, and this request carries an empty sign.
        val expressCompany = timePopWindow.getExpressCompany2()
        val orderNos = timePopWindow.getCompanyJsonArray()
        val time = timePopWindow.getTime()
        val addressInfo = timePopWindow.getAddress()
        val name = addressInfo?.name ?: ""
        val phone = addressInfo?.phone ?: ""
        val region = addressInfo?.region ?: ""
        val addr = addressInfo?.addr ?: ""
        val resultStr = NetRequestTool.getNetRequestToolInstance().postRequest(
            TimeUtil.currentTimeString(),
            "",
            ApiUrls.afterSaleReserveLogisticsUrl,
            buildReservationParams(expressCompany, orderNos, time, name, phone, region, addr)
        )
        val result = parseReservationResult(resultStr)
        if (result) {
            ToastUtils.showToast("预约物流成功")
        }
        return@withContext result
    }

    /**
     * Called with method 1 and an empty returnID after a successful reservation.
     */
    abstract fun onRefreshResult(method: Int, returnID: String?)

    private fun loadDefaultAddress() {
        lifecycleScope.launch {
            // The launch starts on the main thread, and the IO work happens inside
            // getDefaultAddress.
            val address = getDefaultAddress()
            applyAddress(address)
        }
    }

    private suspend fun getDefaultAddress(): AddressInfo? = withContext(Dispatchers.IO) {
        val timestamp = TimeUtil.currentTimeString()
        // This is the only request here that carries a computed sign; the others pass an empty
        // one.
        val sign = generateSign(timestamp)
        val resultStr = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, ApiUrls.getAddrUrl, "{}")
        return@withContext parseDefaultAddressResult(resultStr)
    }

    private suspend fun getExpressNoInfo(expressNo: String?): LogReservationData? = withContext(Dispatchers.IO) {
        val result = NetRequestTool.getNetRequestToolInstance().postRequest(
            TimeUtil.currentTimeString(),
            "",
            ApiUrls.afterSaleLogisticsInfoUrl,
            buildExpressNoParams(expressNo)
        )
        LogUtil.debug(TAG, "getExpressNoInfo = $result")
        val json = JsonParser.parseJson(result)
        // A blank parsed payload yields null, which is still passed to bindReservation.
        return@withContext if (TextUtil.isBlankOrNullString(json)) {
            null
        } else {
            Gson().fromJson(json, LogReservationData::class.java)
        }
    }

    fun getExpressNoInfoScope(expressNo: String?) {
        lifecycleScope.launch {
            val logReservationData = getExpressNoInfo(expressNo)
            // The window is bound even when the lookup returned null.
            logReservationPopWindow.bindReservation(logReservationData)
        }
    }

    private fun reserveCompany(isOnStart: Boolean, address: AddressInfo?) {
        lifecycleScope.launch {
            // The result is cached even when unsuccessful; showTimePop only reuses the cache when
            // isSuccess is true.
            val result = RequestUtil.fetchLogCompany()
            logCompany = result
            timePopWindow.setExpressCompanies(result, NetworkUtils2.isNetworkAvailable(this@BaseAMSManagerActivity))
            // On start only the companies are refreshed. Otherwise the address is resolved next,
            // which in turn loads time slots.
            if (!isOnStart) handleAddressResult(address)
        }
    }

    private suspend fun getTimePickData(
        orderNo: String?,
        region: String?,
        addressDetail: String?,
        expressId: Int
    ) = withContext(Dispatchers.IO) {
        val resultStr = NetRequestTool.getNetRequestToolInstance().postRequest(
            TimeUtil.currentTimeString(),
            "",
            ApiUrls.afterSaleReservePickupSliceTimeUrl,
            buildTimePickParams(orderNo, region, addressDetail, expressId)
        )
        return@withContext parseTimeSpaceResult(resultStr)
    }

    private fun loadTimePickDataScope(
        orderNo: String?,
        region: String?,
        addressDetail: String?,
        expressId: Int
    ) {
        lifecycleScope.launch {
            val listData = getTimePickData(orderNo, region, addressDetail, expressId)
            // The list is set even when null, and the red tip follows for both null and empty
            // lists. A non-empty list leaves the tip unchanged.
            timePopWindow.setTimeList(listData.data)
            LogUtil.debug(TAG, "listData.code = ${listData.code} - ${listData.message}")
            if (listData.data != null) {
                if (listData.data!!.size == 0) {
                    timePopWindow.setTipColor(R.color.red_FF3232).setTipText("没有可预约时间，请重新预约或选择自行寄回")
                }
            } else {
                timePopWindow.setTipColor(R.color.red_FF3232).setTipText("没有可预约时间，请重新预约或选择自行寄回")
            }
        }
    }

    companion object {
        /**
         * Log tag used by every debug line in this class.
         */
        private const val TAG = "BaseAMSManagerActivity"
    }
}
