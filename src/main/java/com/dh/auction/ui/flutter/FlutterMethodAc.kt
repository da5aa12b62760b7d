/*
 * Connects Flutter pages hosted by FlutterBoost with the app's native Android screens, in both
 * directions. The companion functions open Flutter routes with the user parameters from
 * PayParamsCreator and forward Flutter analytics calls to SensorsUtils. Subclasses of this
 * abstract activity call the instance methods to start native screens, some with request codes.
 * onActivityResult matches those same request codes and sends results back to Flutter through the
 * static MyFlutterActivity.mMethodChannel. The order-detail path may start one coroutine job,
 * which is kept in a field so it can be replaced or cancelled on destroy.
 */
package com.dh.auction.ui.flutter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import app.crypto.AESUtil
import app.net.ApiUrls
import app.sticker.InspectionRecord
import app.util2.JumpUtils
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.SensorsUtils
import app.util2.TextUtil
import app.util2.ToastUtils
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.DirectAddressTotalBean
import com.dh.auction.bean.event.HomeEvent
import com.dh.auction.ui.activity.des.LevelListActivity
import com.dh.auction.ui.activity.price.BaseOrderPayAc
import com.dh.auction.ui.activity.scan.ScanForSellerOrderActivity
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.ui.activity.web.WebViewActivity
import com.dh.auction.ui.issue.OrderDetailActivity
import com.dh.auction.ui.issue.SendOutActivity
import com.dh.auction.ui.issue.SendOutChangeActivity
import com.dh.auction.ui.order.OrderDetailNewActivity
import com.dh.auction.ui.order.seller.ChangePickingAc
import com.dh.auction.ui.order.seller.SellerOrderListActivity
import com.dh.auction.ui.personalcenter.address.SellerAddressAddActivity
import com.dh.auction.ui.personalcenter.address.SellerAddressListAc
import com.dh.auction.ui.personalcenter.ams.AMSInformationActivity
import com.dh.auction.ui.personalcenter.discuss.AuctionDiscussActivity
import com.dh.auction.ui.personalcenter.mysale.UnionSaleGoodsDetailAct
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import io.flutter.plugin.common.MethodCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import java.util.UUID
import org.json.JSONObject

import app.util2.ClickFilter
abstract class FlutterMethodAc : FlutterBoostActivity() {

    companion object {

        const val TAG = "FlutterMethodAc"

        /**
         * Request codes shared by the launchers below and onActivityResult; changing one means
         * changing the matching branch there too.
         */
        const val ADDRESS_EDIT_CODE = 15586
        const val DISCUSS_LIST = 16698

        const val SCAN_RESULT = 8890


        /**
         * Opens the shared Flutter page with the user parameters plus the raw H5 parameter string
         * under "H5Params". A fresh random uniqueId is generated on every call, so each call opens
         * its own container.
         */
        fun h5ToFlutterPublic(h5Param: String?) {

            FlutterBoost.instance().open(
                FlutterBoostRouteOptions.Builder().pageName("goToCommonFlutterPage").
                    arguments(PayParamsCreator.getUserParams().apply {

                        // The try only guards the put and the log; the page is opened even if they
                        // throw.
                        try {
                            put("H5Params", h5Param)
                            LogUtil.debug(TAG, "h5ToFlutterPublic = ${this}")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }).requestCode(868)
                    .uniqueId(UUID.randomUUID().toString()).build()
            )

        }


        /**
         * Returns the string value of key from a JSON object text, or "" on any failure. For
         * example, a null or empty jsonStr makes JSONObject("") throw, and a missing key makes
         * getString throw; both fall through to "".
         */
        fun getH5ParamsInObj(key: String, jsonStr: String?): String {
            var tempJsonStr = jsonStr
            if (tempJsonStr == null) {
                tempJsonStr = ""
            }
            try {
                val obj = JSONObject(tempJsonStr)
                return obj.getString(key)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Same as toSellerGoodsParamsDetail with an empty merchandiseId, so the page is always
         * addressed by id.
         */
        fun toSellerGoodsDetail(type: Int, id: String?, collect: String? = "", _scroll: String? = "") {
            toSellerGoodsParamsDetail(type, id, collect, _scroll, "")
        }

        /**
         * Builds the "data" map for a goods detail page. A non-blank merchandiseId wins over id,
         * and only one of the two keys is sent. Optional keys are added only when non-blank. type
         * 2 opens DirectGoodsDetailPage; any other value, such as 1 or 0, opens
         * JointGoodsDetailPage.
         */
        fun toSellerGoodsParamsDetail(
            type: Int,
            id: String?,
            collect: String? = "",
            _scroll: String? = "",
            merchandiseId: String? = ""
        ) {

            val dataMap = HashMap<String, Any?>()
            if (!TextUtil.isBlankOrNullString(merchandiseId)) {
                dataMap["merchandiseId"] = merchandiseId
            } else {
                dataMap["id"] = id
            }
            if (!TextUtil.isBlankOrNullString(collect)) {
                dataMap["merchandiseStatusCollect"] = collect
            }
            if (!TextUtil.isBlankOrNullString(_scroll)) {
                dataMap["h5ScrollHeight"] = _scroll
            }

            LogUtil.debug(TAG, "dataMap = ${dataMap}")
            FlutterBoost.instance().open(
                FlutterBoostRouteOptions.Builder().pageName(if (type == 2) "DirectGoodsDetailPage" else "JointGoodsDetailPage")
                    .arguments(PayParamsCreator.getUserParams().apply {
                        put("data", dataMap)
                    }).requestCode(868)
                    .uniqueId(UUID.randomUUID().toString()).build()
            )

        }


        /**
         * Sends a Flutter analytics call to SensorsUtils. The whole argument map, including
         * "event" and "event_type", is serialized and passed as the properties. Any exception,
         * including a ClassCastException when arguments is not a map, is caught and the event is
         * dropped.
         */
        fun sensorForFlutter(call: MethodCall?) {

            try {

                val params = call?.arguments as Map<String, Any>?

                if (params == null) return
                val jsonObjStr = Gson().toJson(params).toString()
                val eventStr = if (params["event"] != null) (params["event"].toString()) else null
                // Built with a string template, so a missing event_type becomes the text "null"
                // and takes the else branch. Numeric 1 and string "1" both give "1".
                val eventType = "${params["event_type"]}"

                val properties = JSONObject(jsonObjStr)
                LogUtil.debug(TAG, "sensorForFlutter \n- ${eventStr} - ${eventType} - \n - ${properties}")
                // Only "1" sends the event without properties; every other value sends it with the
                // full property object.
                when (eventType) {
                    "1" -> SensorsUtils.trackEvent(eventStr)
                    "2" -> SensorsUtils.trackEventWithProperties(eventStr, properties)
                    else -> SensorsUtils.trackEventWithProperties(eventStr, properties)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }


    /**
     * Does the same as the companion sensorForFlutter but logs under a different tag. eventStr is
     * null when the "event" key is absent.
     */
    fun sensorForFlutter(call: MethodCall?) {

        try {

            val params = call?.arguments as Map<String, Any>?

            if (params == null) return
            val jsonObjStr = Gson().toJson(params).toString()
            val eventStr = if (params["event"] != null) (params["event"].toString()) else null
            val eventType = "${params["event_type"]}"

            val properties = JSONObject(jsonObjStr)
            LogUtil.debug("sensorForFlutter", "sensorForFlutter \n- ${eventStr} - ${eventType} - \n - ${properties}")
            when (eventType) {
                "1" -> SensorsUtils.trackEvent(eventStr)
                "2" -> SensorsUtils.trackEventWithProperties(eventStr, properties)
                else -> SensorsUtils.trackEventWithProperties(eventStr, properties)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * true applies the half-dark status bar overlay used while a popup mask is shown. false goes
     * back to a transparent bar with light-status-bar styling.
     */
    fun setPopShowChangeStatusBar(isShowMask: Boolean) {
        if (isShowMask) {
            setStatusBarHalfDarkColor(true)
        } else {
            setStatusTextColor(true)
        }
    }


    /**
     * false gives a light status bar style on white. true clears the light flag and colors the bar
     * with resColor, a color resource id. The layout stays fullscreen in both cases, so content is
     * drawn under the bar.
     */
    fun setStatusBarHalfDarkColor(isChange: Boolean, resColor: Int) {
        val window = window ?: return
        val decorView = window.decorView ?: return
        if (!isChange) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = resources.getColor(R.color.white)
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = resources.getColor(resColor)
        }
    }

    /**
     * Uses black_halt_transparent_99 as the overlay color for the two-argument version.
     */
    fun setStatusBarHalfDarkColor(isChange: Boolean) {
        var resColor = R.color.black_halt_transparent_99
        setStatusBarHalfDarkColor(isChange, resColor)
    }


    /**
     * isStyle1 true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. The bar is transparent either way, and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect.
     */
    fun setStatusTextColor(isStyle1: Boolean) {
        val window = window ?: return
        val decorView = window.decorView ?: return
        if (isStyle1) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.transparent)
    }


    /**
     * Posts an EventMessage that carries only the action, with both other fields empty.
     */
    public fun sendMsg(action: String) {

        EventBusUtils.post(
            EventMessage(action, "", "")
        )
    }

    fun sendMsg(msg: EventMessage) {
        EventBusUtils.post(msg)
    }

    /**
     * Opens the untitled web view with the status bar hidden. Unlike the other overloads, it has
     * no click filter and no blank-URL check.
     */
    fun startTitleWebView(h5Url: String?) {

        val intent = Intent(this, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", h5Url)
        intent.putExtra("is_show_status_bar", false)
        startActivity(intent)

    }

    fun startTitleWebView(
        activity: Activity?,
        h5Url: String?,
        isShowStatusBar: Boolean,
        isShowTitleLayout: Boolean,
        name: String? = ""
    ) {
        // Does nothing if the activity is null or ClickFilter rejects a repeated tap.
        if (activity != null && ClickFilter.isClickAllowed()) {
            val intent = Intent(activity, TsNoTitleWebViewActivity::class.java)
            intent.putExtra("Web_Url", h5Url)
            intent.putExtra("is_show_status_bar", isShowStatusBar)
            intent.putExtra("name", name)
            intent.putExtra("is_show_title_layout", isShowTitleLayout)
            activity.startActivity(intent)
        }
    }

    /**
     * Uses WebViewActivity, not the untitled one, with the status bar and title shown. Blank or
     * null URLs are ignored.
     */
    fun startTitleWebView(h5Url: String?, name: String?, context: Context) {
        if (ClickFilter.isClickAllowed() && !TextUtil.isBlankOrNullString(h5Url)) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("Web_Url", h5Url)
            intent.putExtra("is_show_status_bar", true)
            intent.putExtra("name", name)
            intent.putExtra("is_show_title_layout", true)
            context.startActivity(intent)
        }
    }

    fun startTradeRule() {
        var rulesUrl = ApiUrls.directSellerRulesUrl
        startTitleWebView(rulesUrl)
    }

    fun toSaleOrderManagerList() {
        val intent = Intent(this, SellerOrderListActivity::class.java)
        intent.putExtra("key_seller_order_status_position", 0)
        startActivity(intent)
    }

    fun toUnionGoodsDetail(options: FlutterBoostRouteOptions) {
        // Reads the "ID" argument as a string, or "" if it is missing, so the detail screen is
        // always started.
        var ID = options.arguments()?.get("ID")?.toString() ?: ""
        UnionSaleGoodsDetailAct.openSellerGoodsDetail(this, ID)
    }

    fun startDiscuss() {
        AuctionDiscussActivity.startForResult(this, DISCUSS_LIST)
    }

    /**
     * Builds rulesUrl + query string from the public H5 parameters, with id 6, a title and fromApp
     * 1 added before the string is made.
     */
    fun startDetailRule() {
        var rulesUrl = ApiUrls.rulesDetailUrl
        var params = PayParamsCreator.getPublicH5Object()
        params.put("id", 6)
        params.put("title", "联营卖家交易规则")
        params.put("fromApp", 1)

        val sb = StringBuilder()
        sb.append(rulesUrl).append(PayParamsCreator.toQueryString(params))

        startTitleWebView(sb.toString())
    }

    fun toAddressAdd(options: FlutterBoostRouteOptions) {
        SellerAddressAddActivity.start(this, ADDRESS_EDIT_CODE, 0, true, "")
    }

    /**
     * Only addressType "3" opens the address list. Any other value, or a missing one, does
     * nothing. The result returns under ADDRESS_EDIT_CODE.
     */
    fun toAddressList(options: FlutterBoostRouteOptions) {

        var addressType = options.arguments()?.get("addressType")?.toString()
        if (addressType == "3") {
            SellerAddressListAc.startActivityForResult(this,
                0, 0, ADDRESS_EDIT_CODE)
        }

    }

    fun startGoodsDesPage() {
        var intent = Intent(this, LevelListActivity::class.java)
        startActivity(intent)
    }


    /**
     * Request code 144 is the one onActivityResult matches, together with result code 88, to send
     * the chosen address to Flutter.
     */
    fun changeSendAddress() {

        SellerAddressListAc.startActivityForResult(this,
            1, 1, 144)

    }

    /**
     * Fills the InspectionRecord sent to the scanner. Each argument is parsed in its own try, so a
     * bad value leaves only that field at its default.
     */
    fun toScanNew(options: FlutterBoostRouteOptions) {

        var config = InspectionRecord()

        try {
            var selectType = options.arguments()?.get("selectType")?.toString()
            // For example, selectType "2" gives count 2 and a missing value gives 0. A non-numeric
            // value throws and count keeps the value InspectionRecord gives it.
            config.count = if (selectType != null) (selectType.toInt()) else 0
            LogUtil.debug("toScanNew", "selectType = ${selectType} - config.count = ${config.count}")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            var scanType = options.arguments()?.get("scanType")?.toString()
            // scanType "8" disables the option. A missing value or any other number enables it. A
            // non-numeric value throws, so enabled is not set.
            config.enabled = scanType == null || scanType.toInt() != 8
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val intent = Intent(this, ScanForSellerOrderActivity::class.java)
        intent.putExtra("key_sticker_config", config)
        startActivityForResult(intent, SCAN_RESULT)

    }

    /**
     * Routes each result by request code back to Flutter. If mMethodChannel is null, the safe
     * calls send nothing.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.debug("onActivityResult", "requestCode = ${requestCode} - resultCode = ${resultCode}")
        if (requestCode == ADDRESS_EDIT_CODE) {
            // Address edits and discussion lists send their Flutter callback whatever the
            // resultCode is.
            MyFlutterActivity.mMethodChannel?.invokeMethod("finish_mine_address_method", "");
        } else if (requestCode == DISCUSS_LIST) {
            MyFlutterActivity.mMethodChannel?.invokeMethod("finish_sale_bidBargaining_method", "")
        } else if (requestCode == SCAN_RESULT) {
            // Only result code 88 passes a scan result. Other result codes send nothing to
            // Flutter.
            if (resultCode == 88) {
                var resultStr = data?.getStringExtra("key_sticker_return_result_uri") ?: ""
                // The result is passed through AESUtil.convert before it is parsed as JSON.
                resultStr = AESUtil.convert(resultStr)

                // If parsing or the "scanType" lookup throws, resultStr keeps the value from the
                // first conversion. Otherwise it is converted again from the serialized object.
                try {
                    val scanResult = JSONObject(resultStr)
                    scanResult.put("scanType", scanResult.getString("scanType"))
                    resultStr = AESUtil.convert(scanResult.toString())
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                LogUtil.debug("onActivityResult", "resultStr = ${resultStr} - ${MyFlutterActivity.mMethodChannel == null}")
                MyFlutterActivity.mMethodChannel?.invokeMethod("scancode_toflutter_method", resultStr)
            }
        } else if (requestCode == 144 && resultCode == 88) {

            // The address comes back as JSON under the same extra key the scanner uses.
            var info: String? = data?.getStringExtra("key_sticker_return_result_uri")
            LogUtil.debug(TAG, "METHOD_select_address_method = ${info}")
            if (!TextUtil.isBlankOrNullString(info)) {

                try {
                    // The send* keys are what the Flutter "select_address_method" handler
                    // receives. For example, province "A", city "B" and county "C" become
                    // sendCounty "A B C".
                    val addressInfoBean = Gson().fromJson(info, DirectAddressTotalBean.DirectAddressBean::class.java)
                    var directAddressObj = JSONObject().apply {
                        put("sendName", addressInfoBean.contactName)
                        put("sendPhone", addressInfoBean.contactPhone)
                        put("sendCounty", "${addressInfoBean.province} ${addressInfoBean.city} ${addressInfoBean.county}")
                        put("sendAddress", addressInfoBean.address)
                    }

                    MyFlutterActivity.mMethodChannel?.invokeMethod("select_address_method", directAddressObj.toString())
                    LogUtil.debug(TAG, "METHOD_select_address_method = ${directAddressObj}")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    LogUtil.debug(TAG, "METHOD_select_address_method = ${e.message}")
                }

            }
        }

    }

    /**
     * An opened account goes straight to the new order detail screen. With no current user or an
     * unopened account, the payment account status is checked first.
     */
    fun onOrderDetail(params: String) {

        var userInfo = BaseApplication.getCurrentUser()
        if (userInfo == null || (userInfo != null && !userInfo.openStatus)) {
            // Without an opened account, ask for the Ping An account state before showing the order
            accountStatusJob?.cancel()
            // The previous job is cancelled above, so at most one check is pending.
            // this@FlutterMethodAc is needed because inside launch, this is the CoroutineScope.
            accountStatusJob = CoroutineScope(Dispatchers.Main).launch {
                var result = BaseOrderPayAc.getPingAnAccountStatusScope()
                if (result.isPingAnOpened()) {
                    jumpToOrderDetail(params)
                } else {
                    BaseOrderPayAc.showOpenPayCardPop(this@FlutterMethodAc, window.decorView)
                }
            }

        } else {
            jumpToOrderDetail(params)
        }

    }

    /**
     * Holds the pending account-status check so onDestroy can cancel it. This stops a jump or
     * popup after the activity is gone.
     */
    private var accountStatusJob: Job? = null

    override fun onDestroy() {
        accountStatusJob?.cancel()
        accountStatusJob = null
        super.onDestroy()
    }

    /**
     * Opens the OrderDetailActivity screen, while jumpToOrderDetail opens OrderDetailNewActivity.
     */
    fun goToOrderDetail(orderNum: String) {
        OrderDetailActivity.start(this, orderNum)
    }

    private fun jumpToOrderDetail(orderNum: String) {
        OrderDetailNewActivity.start(this, orderNum)
    }


    /**
     * Starts the ship-out screen for a Flutter order. If params is not valid JSON, obj stays
     * empty, orderNum is "", and a toast is shown instead.
     */
    fun onOrderSend(params: String?) {

        var obj = JSONObject()
        try {
            obj = JSONObject(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LogUtil.debug(TAG, "onOrderSend = ${params} - ${obj}")

        var orderType = if (obj.has("viewType")) obj.getString("viewType") else ""
        var orderNum = if (obj.has("orderNo")) obj.getString("orderNo") else ""

        if (TextUtil.isBlankOrNullString(orderNum)) {
            ToastUtils.showCenterToast("Flutter订单号为空")
            return
        }

        var estimatedGoodsList = if (obj.has("estimatedGoodsList")) obj.getString("estimatedGoodsList") else ""
        var isFromeOrderPage = if (obj.has("isFromeOrderPage")) "false" == obj.getString("isFromeOrderPage") else false

        // viewType "0" starts SendOutActivity and "1" starts SendOutChangeActivity. Any other
        // value starts nothing, even when the order number is valid.
        if (orderType == "0") {
            SendOutActivity.startActivityForResult(this, orderNum, 0, estimatedGoodsList, 10096, isFromeOrderPage)
        } else if (orderType == "1") {
            SendOutChangeActivity.startForResult(this, orderNum, 0, estimatedGoodsList, 10096, isFromeOrderPage)
        }

    }

    /**
     * Nothing opens when orderNo is null. orderNo is sent under the key "merchandiseId", and a
     * null biddingOrderNo leaves its key out, because JSONObject.put with null removes the
     * mapping.
     */
    fun onAfterSaleInfo(orderNo: String?, biddingOrderNo: String?) {
        if (orderNo != null) {
            val intent = Intent(
                this,
                AMSInformationActivity::class.java
            )
            intent.putExtra("key_click_item_data",
                JSONObject().apply {
                    put("merchandiseId", orderNo)
                    put("biddingOrderNo", biddingOrderNo)
                }.toString())
            startActivity(intent)
        }
    }


    /**
     * Copies every entry of "otherParams" to the top level of obj, overwriting keys with the same
     * name. For example, {"a":1,"otherParams":{"b":2}} becomes {"a":1,"otherParams":{...},"b":2}.
     */
    fun onServiceChart(info: String?, type: Int) {
        var obj = JSONObject()
        try {

            obj = JSONObject(info)
            if (obj.has("otherParams")) {
                var otherParams = obj.getJSONObject("otherParams")
                val iterator = otherParams.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    // Each key has its own try, so one failing entry does not stop the others from
                    // being copied.
                    try {
                        if (otherParams.has(key)) otherParams?.get(key)?.let { obj.put(key, it) }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        LogUtil.debug("onServiceChart", "onServiceChart = ${e.message}")
                    }
                }
            }

            LogUtil.debug("onServiceChart", "onServiceChart = ${obj}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // type 0 and 1 both call trackAndJump with the same arguments; other values do nothing. If
        // info could not be parsed, an empty object is passed.
        when (type) {
            0 -> JumpUtils.trackAndJump(this, obj, false)
            1 -> JumpUtils.trackAndJump(this, obj, false)
        }

    }

    /**
     * Reads the seal-bag fields from the Flutter JSON. Missing or non-numeric counts become 0, and
     * missing strings become "".
     */
    fun changeSealBag(data: String?) {

        var obj = JSONObject()
        try {
            obj = JSONObject(data)
        } catch (e: Exception) { e.printStackTrace() }
        LogUtil.debug(TAG, "changeSealBag = ${data} - ${obj}")

        val reBindSealBagLimitCount = if (obj.has("reBindSealBagLimitCount")) (obj.getString("reBindSealBagLimitCount").toIntOrNull() ?: 0) else 0
        val bindSealBagCodeCount = if (obj.has("bindSealBagCodeCount")) (obj.getString("bindSealBagCodeCount").toIntOrNull() ?: 0) else 0
        val orderStatus = if (obj.has("orderStatus")) (obj.getString("orderStatus") ?: "") else ""
        val imei = if (obj.has("imei")) (obj.getString("imei") ?: "") else ""
        val merchandiseId = if (obj.has("merchandiseId")) (obj.getString("merchandiseId") ?: "") else ""
        val oldSealBagCode = if (obj.has("oldSealBagCode")) (obj.getString("oldSealBagCode") ?: "") else ""
        val subOrderNo = if (obj.has("subOrderNo")) (obj.getString("subOrderNo") ?: "") else ""

        // For example, limit 3 and bound count 1 give 3 + 1 - 1 = 3; with nothing bound it is
        // limit + 1. The value is not clamped, so bound counts above limit + 1 give a negative
        // number.
        var activityCount = reBindSealBagLimitCount + 1 - bindSealBagCodeCount
        ChangePickingAc.start(this,
            orderStatus, reBindSealBagLimitCount, activityCount, imei, merchandiseId, oldSealBagCode, subOrderNo)

    }

    /**
     * Only the string values "1" or "2" match here, so a numeric 1 from Flutter does nothing. Each
     * match posts a HomeEvent with that type and the forwardPage text, then finishes this
     * activity.
     */
    fun jumpToBidPage(map: Map<String, Any>) {
        if (map["activeNoticeClickType"] == "1") {
            val homeEvent = HomeEvent()
            homeEvent.type = 1
            homeEvent.urlOrNum = map["forwardPage"]?.toString()
            EventBus.getDefault().post(homeEvent)
            finish()
        } else if (map["activeNoticeClickType"] == "2") {
            val homeEvent = HomeEvent()
            homeEvent.type = 2
            homeEvent.urlOrNum = map["forwardPage"]?.toString()
            EventBus.getDefault().post(homeEvent)
            finish()
        }
    }
}
