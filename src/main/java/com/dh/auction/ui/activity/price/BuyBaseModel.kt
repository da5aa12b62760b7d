/*
 * Builds the JSON bodies a fixed-price buy screen sends for its quantity check, buy commit and
 * service-fee quote, working from a PriceDetail.DataBean that is either a single goods item or a
 * suit of goods, plus optional convenient add-on items. The suspend helpers run their network and
 * repository calls on Dispatchers.IO and fall back to empty result objects when the response is
 * blank. Entrance type, entrance id, landing page id, buy way and source page are read from the
 * launching Intent on every access, and they are copied into several of the payloads. Navigation
 * helpers open the address, web, login, device detail, order detail and payment screens. Address
 * and payment results return through onActivityResult with request codes 10030, 10031 and 10088.
 */
package com.dh.auction.ui.activity.price

import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.AddressInfo
import com.dh.auction.bean.AddressListDataBean
import com.dh.auction.bean.BuyNoticeBean
import com.dh.auction.bean.Intent.NewDeviceDetailChange
import com.dh.auction.bean.NewWallet
import com.dh.auction.bean.OrderData
import com.dh.auction.bean.PriceDetail
import com.dh.auction.bean.PriceDetail.DataBean
import com.dh.auction.bean.PriceDetailBuyCheckResult
import com.dh.auction.bean.ServiceFee
import com.dh.auction.bean.TsPayResult
import com.dh.auction.bean.UserInfo
import com.dh.auction.bean.home.DevicesList
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.ui.join.JoinAc
import com.dh.auction.ui.order.OrderDetailNewActivity
import com.dh.auction.ui.order.pay.OrderPayActivity
import com.dh.auction.ui.order.pay.OrderPayViewModel
import com.dh.auction.ui.personalcenter.address.AddressListViewModel
import com.dh.auction.ui.personalcenter.address.UserAddressAddActivity
import com.dh.auction.ui.personalcenter.address.UserAddressListActivity

import enums.BuyWay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.net.ApiUrls

import app.popup.OrderCancelPopWindow
import app.popup.PayFinishPopup
import app.popup.UserConfirmPopup2

import survey2.BehaviorRepository
import survey2.ExperimentSwitch
import survey2.PageKeys

import home.special.ActivityTracker

import app.util2.LogUtil
import app.util2.NumberUtils
import app.util2.PayParamsCreator
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.TokenUtil
import app.util2.TransferKeys

import com.google.gson.Gson

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.util2.ToastUtils
/**
 * Abstract Activity base for buy flows. Subclasses supply the screen, and this class supplies the
 * payload builders, IO calls and navigation. currentData and view_path are the only state held
 * here.
 */
abstract class BuyBaseModel : BaseOrderPayAc() {
    var currentData: DevicesList?=null
    /**
     * Sent unchanged as the view_path field of the pay analytics JSON in newGotoPay. It stays
     * empty unless a subclass assigns it first.
     */
    var view_path: String = ""

    @Throws(JSONException::class)
    private fun getLadderArray(list: ArrayList<DataBean.StepPrice>?): JSONArray {
        val jsonArray = JSONArray()
        if (list != null) {
            for (item in list) {
                val obj = JSONObject()
                obj.put("minNum", item.minNum)
                obj.put("maxNum", item.maxNum?.toInt())
                obj.put("price", item.price)
                jsonArray.put(obj)
            }
        }
        return jsonArray
    }

    /**
     * The order detail screen gets the order number wrapped in an OrderData and passed as that
     * object's toString() form under order_no_for_detail, not as the raw order number.
     */
    private fun getOrderIntent(result: TsPayResult): Intent {
        val intent = Intent(this, OrderDetailNewActivity::class.java)
        val orderData = OrderData()
        orderData.orderNo = result.orderNo
        intent.putExtra("order_no_for_detail", orderData.toString())
        return intent
    }

    /**
     * The request code 10031 identifies this address-creation result in onActivityResult. The
     * directAddressPrimaryKey extra is always set to true.
     */
    fun addDefaultAddress() {
        val intent = Intent(this, UserAddressAddActivity::class.java)
        intent.putExtra(TransferKeys.directAddressPrimaryKey, true)
        startActivityForResult(intent, 10031)
    }

    /**
     * Shows the prompt for a missing address. A false answer closes the prompt with no further
     * action, and only true opens the add-address screen.
     */
    fun addressAddPop(view: View?) {
        val window = OrderCancelPopWindow.create(this)
        window.setupTexts()
        window.setListener { add: Boolean ->
                if (add) {
                    addDefaultAddress()
                }
            }
            .show(view)
    }

    /**
     * Wraps the blocking static address-list fetch in an IO context, so callers on the main
     * dispatcher can await it without blocking the UI thread.
     */
    suspend fun getAddressListScope(): AddressListDataBean {
        return withContext(Dispatchers.IO) { AddressListViewModel.getListStatic() }
    }

    /**
     * Builds the buy-commit body. It holds mainGoodsId, activitiesNo, the recipient address, the
     * main goods (normalMerchandise for a single item, suitMerchandiseList for a suit), any
     * convenient add-ons and the page version id.
     */
    @Throws(JSONException::class)
    fun getBuyParamsObj(
        count: Int,
        bean: DataBean?,
        converList: ArrayList<DataBean.ConvenientData>?,
        data: AddressInfo?
    ): JSONObject {
        val jsonObject = JSONObject()
        // The main goods id is the first suit member's id only for a suit with a non-empty member
        // list. Otherwise the bean's own goodsId is used. When bean is null, put(null) leaves
        // mainGoodsId out.
        if (null != bean && bean.isSuit && null != bean.suitMerchandiseList
            && bean.suitMerchandiseList.isNotEmpty()
        ) {
            jsonObject.put("mainGoodsId", bean.suitMerchandiseList[0].goodsId)
        } else {
            jsonObject.put("mainGoodsId", bean?.goodsId)
        }
        jsonObject.put("activitiesNo", bean?.activitiesNo)
        // Recipient fields are sent only when an address was resolved. A null address produces a
        // body with no recipient data.
        if (data != null) {
            jsonObject.put("recipient", data.name)
            jsonObject.put("phone", data.phone)
            jsonObject.put("customerCounty", data.region)
            jsonObject.put("customerAddress", data.addr)
        }
        bean?.let {
            // A single item uses the caller's count directly as buyCount. The nested page version
            // id is converted with toInt().
            if (!it.isSuit) {
                val goodObj = JSONObject()
                goodObj.put("goodsId", it.goodsId)
                goodObj.put("showConfig", it.showConfig)
                goodObj.put("buyCount", count)
                goodObj.put("singlePrice", it.singlePrice)
                goodObj.put("ladderPriceList", getLadderArray(bean.ladderPriceList))
                goodObj.put("modelMerchandiseDetailPageVersionId", it.modelMerchandiseDetailPageVersionId?.toInt())
                jsonObject.put("normalMerchandise", goodObj)
            }
        }
        bean?.let {
            if (it.isSuit) {
                val jsonArray = JSONArray()
                if (null != it.suitMerchandiseList) {
                    for (item in it.suitMerchandiseList) {
                        val goodObj = JSONObject()
                        goodObj.put("goodsId", item.goodsId)
                        goodObj.put("showConfig", item.showConfig)
                        // Each suit member's quantity scales with the number of suits. For
                        // example, proportion 2 and count 3 gives buyCount 6.
                        goodObj.put("buyCount", item.proportion * count)
                        goodObj.put("singlePrice", item.singlePrice)
                        goodObj.put("ladderPriceList", getLadderArray(item.ladderPriceList))
                        goodObj.put("modelMerchandiseDetailPageVersionId", item.modelMerchandiseDetailPageVersionId?.toInt())
                        jsonArray.put(goodObj)
                    }
                }
                jsonObject.put("suitMerchandiseList", jsonArray)
            }
        }
        // Convenient add-ons keep their own buyCount rather than count. A non-null but empty list
        // still sends an empty convenientlyMerchandiseList array.
        converList?.let {
            val jsonArray = JSONArray()
            for (item in converList) {
                val goodObj = JSONObject()
                goodObj.put("goodsId", item.goodsId)
                goodObj.put("showConfig", item.showConfig)
                goodObj.put("buyCount", item.buyCount)
                goodObj.put("singlePrice", item.singlePrice)
                goodObj.put("ladderPriceList", getLadderArray(item.ladderPriceList))
                jsonArray.put(goodObj)
            }
            jsonObject.put("convenientlyMerchandiseList", jsonArray)
        }
        // The top-level page version id is put as stored on the bean, without the toInt()
        // conversion used inside the goods objects.
        jsonObject.put("modelMerchandiseDetailPageVersionId", bean?.modelMerchandiseDetailPageVersionId)
        return jsonObject
    }

    @Throws(JSONException::class)
    fun getCheckObj(
        type: Int,
        count: Int,
        bean: DataBean?,
        listItem: DataBean.ConvenientData?
    ): JSONObject {
        val jsonObject = JSONObject()
        bean?.let {
            if (bean.isSuit && null != bean.suitMerchandiseList && bean.suitMerchandiseList.isNotEmpty()) {
                jsonObject.put("mainGoodsId", bean.suitMerchandiseList[0].goodsId)
            } else {
                jsonObject.put("mainGoodsId", bean?.goodsId)
            }
        }
        // In the type 1 branch, a suit's member quantities are again proportion × count, so the
        // check and the commit describe the same amounts.
        when (type) {
            1 -> {
                if (bean != null && bean.isSuit) {
                    val jsonArray = JSONArray()
                    if (bean.suitMerchandiseList != null) {
                        for (item in bean.suitMerchandiseList) {
                            val goodObj = JSONObject()
                            goodObj.put("goodsId", item.goodsId)
                            goodObj.put("showConfig", item.showConfig)
                            goodObj.put("buyCount", item.proportion * count)
                            goodObj.put("singlePrice", item.singlePrice)
                            goodObj.put("ladderPriceList", getLadderArray(item.ladderPriceList))
                            goodObj.put("modelMerchandiseDetailPageVersionId",
                                item.modelMerchandiseDetailPageVersionId?.toInt())
                            jsonArray.put(goodObj)
                        }
                    }
                    jsonObject.put("suitMerchandiseList", jsonArray)
                } else {
                    bean?.let {
                        if (!it.isSuit) {
                            val goodsObject = JSONObject()
                            goodsObject.put("goodsId", it.goodsId)
                            goodsObject.put("showConfig", it.showConfig)
                            goodsObject.put("buyCount", count)
                            goodsObject.put("singlePrice", it.singlePrice)
                            goodsObject.put("ladderPriceList", getLadderArray(it.ladderPriceList))
                            goodsObject.put("modelMerchandiseDetailPageVersionId", it.modelMerchandiseDetailPageVersionId?.toInt())
                            jsonObject.put("normalMerchandise", goodsObject)
                        }
                    }
                }
            }
            2 ->{
                // For type 2 the item's buyCount is replaced by count, so the check asks about the
                // quantity the user is choosing, not the item's stored buyCount.
                listItem?.let {
                    val arry = JSONArray()
                    val item = JSONObject()
                    item.put("goodsId", listItem.goodsId)
                    item.put("showConfig", listItem.showConfig)
                    item.put("buyCount", count)
                    item.put("singlePrice", listItem.singlePrice)
                    item.put("ladderPriceList", getLadderArray(listItem.ladderPriceList))
                    arry.put(item)
                    jsonObject.put("convenientlyMerchandiseList", arry)
                }
            }
        }
        return jsonObject
    }

    /**
     * Produces a JSON string with a single-element dataArray, holding the NewDeviceDetailChange
     * string for the add-on's brand, goods and experiment ids, and currentPosition 0. Any
     * exception is printed and "" is returned.
     */
    fun getDeviceListDetail(data: DataBean.ConvenientData): String {
        try {
            val jsonObject = JSONObject()
            val array = JSONArray()
            val deviceDetailChange = NewDeviceDetailChange()
            deviceDetailChange.id = data.brandId
            deviceDetailChange.goodsId = data.goodsId
            deviceDetailChange.experimentId = data.experimentId
            array.put(deviceDetailChange.toString())
            jsonObject.put("dataArray", array)
            jsonObject.put("currentPosition", 0)
            return jsonObject.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Adds landingPageId to the check object only when pageId is non-null and above 0. For
     * example, -1 (the missing-extra default) and 0 are both left out. The resulting string is
     * logged before it is returned.
     */
    fun getNumCheckParams(type: Int, count: Int, bean: DataBean?,
                        listItem: DataBean.ConvenientData?, pageId: Int?): String {
        val obj = getCheckObj(type, count, bean, listItem)
        pageId?.run {
            if (pageId > 0) {
                obj.put("landingPageId", pageId)
            }
        }
        val json = obj.toString()
        LogUtil.debug(TAG, "getNumCheckParams = $json + ${bean?.goodsId} + ${bean == null}")
        return json
    }

    /**
     * Reads key_from_page on every access. If the extra is missing or reading it throws, the value
     * is 0, and newGotoPay treats 0 as no source page.
     */
    val pageFrom: Int get() {
        try {
            val from: Int = intent.getIntExtra("key_from_page", 0)
            LogUtil.debug(TAG, "from = $from")
            return from
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Builds the service-fee quote body. The type argument is written as the main item's num, and
     * payType is added only when it is non-null.
     */
    fun getServiceFeeObj(type: Int, bean: DataBean?, beanList: ArrayList<DataBean.ConvenientData>?,
                        payType: Int?): JSONObject {
        val params = JSONObject()
        val pageId = landingPageIdByIntent
        // landingPageIdByIntent defaults to -1, so activityLandingPageId is sent only for a real
        // positive page id.
        if (pageId > 0) {
            params.put("activityLandingPageId", pageId)
        }
        payType?.run {
            params.put("payType", this)
        }
        // entranceId is always -1 in this body, while onDataListUpdate and onDeviceDetail pass the
        // Intent's entranceId.
        params.put("entranceId", -1)
        params.put("entranceType", entranceTypeByIntent)
        val items = JSONArray()
        bean?.let {
            val itemObj = JSONObject()
            // A suit is priced at suitPrice and a single item at singlePrice. Each suit member is
            // also listed with num = proportion × type; for example, 3 suits with proportion 2
            // gives num 6.
            itemObj.put("price", if (it.isSuit) it.suitPrice else it.singlePrice)
            itemObj.put("num", type)
            if (!it.isSuit) {
                itemObj.put("goodsId", it.goodsId)
            } else {
                // A suit with a null or empty member list gets no goodsId and no nested items,
                // only price and num.
                if (null != it.suitMerchandiseList && it.suitMerchandiseList.isNotEmpty()) {
                    val suitBeanList = JSONArray()
                    itemObj.put("goodsId", it.suitMerchandiseList[0].goodsId)
                    for (item in it.suitMerchandiseList) {
                        val obj = JSONObject()
                        obj.put("price", item.singlePrice)
                        obj.put("num", item.proportion * type)
                        obj.put("goodsId", item.goodsId)
                        suitBeanList.put(obj)
                    }
                    itemObj.put("items", suitBeanList)
                }
            }
            items.put(itemObj)
        }
        // Add-ons are appended as flat items using their own buyCount, after the main item when a
        // bean is present.
        if (null != beanList && beanList.isNotEmpty()) {
            for (item in beanList) {
                val obj = JSONObject()
                obj.put("price", item.singlePrice)
                obj.put("num", item.buyCount)
                obj.put("goodsId", item.goodsId)
                items.put(obj)
            }
        }
        params.put("items", items)
        LogUtil.debug(TAG, "getServiceFeeObj = $params")
        return params
    }

    /**
     * Opens the deposit recharge web page. It needs both a non-blank token and a current user with
     * a non-blank phone; otherwise it shows the login-info toast and stops.
     */
    fun gotoDepositPage() {
        val token: String? = TokenUtil.getInstance().token
        if (TextUtil.isBlankOrNullString(token)) {
            ToastUtils.showCenterToast("获取登录信息失败")
            return
        }
        val info: UserInfo? = BaseApplication.getCurrentUser()
        if (null == info || TextUtil.isBlankOrNullString(info.phone)) {
            ToastUtils.showCenterToast("获取登录信息失败")
            return
        }
        val key: Int = 39
        val phone: String = info.phone
        val longTime: Long = TimeUtil.now()
        var path: String = ApiUrls.depositUrl
        // The URL is depositUrl followed by PayParamsCreator's query string built from token, the
        // fixed key 39, phone, the current time and the fixed value 2, followed by the isRecharge
        // flag.
        val params: String = PayParamsCreator.buildTypeParams(
            token,
            key,
            phone,
            longTime,
            2
        )
        path += params
        path += "&isRecharge=1" /* 处理充值需求 */
        LogUtil.debug(TAG, "deposit path = $path")
        startTitleWebViewBuy(path)
    }

    /**
     * After payment, the finish popup opens the order detail screen only when its listener reports
     * true. Otherwise it simply closes.
     */
    fun gotoOrderDetail(tsPayResult: TsPayResult, view: View?) {
        PayFinishPopup.create(this)
            .setGradientBackground()
            .setListener { goOrder: Boolean ->
                if (goOrder)
                    startActivity(getOrderIntent(tsPayResult))
            }
            .setFocusable(true)
            .shouPop(view)
    }

    /**
     * Sends a local price broadcast on action_price_broadcast_filter for the current bean. Nothing
     * is sent when the bean is null, and JSON errors are printed and dropped.
     */
    fun onDataListUpdate(currentBean: DataBean?) {
        currentBean?.run {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("isSuit", isSuit)
                // A suit reports suitPrice and suitStock under the same singlePrice and stock keys
                // used for a single item. If the suit has no members, goodsId is left out.
                if (isSuit) {
                    if (null != suitMerchandiseList && suitMerchandiseList.size > 0) {
                        jsonObject.put("goodsId", suitMerchandiseList[0].goodsId)
                    }
                    jsonObject.put("singlePrice", suitPrice)
                    jsonObject.put("stock", suitStock)
                } else {
                    jsonObject.put("goodsId", currentBean.goodsId)
                    jsonObject.put("singlePrice", currentBean.singlePrice)
                    jsonObject.put("stock", currentBean.stock)
                }
                jsonObject.put("entranceType", entranceTypeByIntent)
                jsonObject.put("entranceId", entranceIdByIntent)
                val broadcastIntent = Intent()
                broadcastIntent.action = "action_price_broadcast_filter"
                broadcastIntent.putExtra("key_price_intent_data", jsonObject.toString())
                LocalBroadcastManager.getInstance(this@BuyBaseModel).sendBroadcast(broadcastIntent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Logged-out users are sent to login instead, and nothing is passed on. The detail screen
     * always receives the convenient-buy code as buyWay, together with the entrance and
     * landing-page extras of this Intent.
     */
    fun onDeviceDetail(s: String?) {
        if (ExperimentSwitch.isLoggedIn()) {
            val intent = Intent(this, DeviceDetailActivityTwo::class.java).apply {
            putExtra("key_device_info_list_bean", s)
            putExtra("key_landing_page_id", landingPageIdByIntent)
            putExtra("entrance_type_from", entranceTypeByIntent)
            putExtra("entranceId", entranceIdByIntent)
            putExtra("buyWay", BuyWay.CONVENIENT_BUY.code)
        }
            startActivity(intent)
        } else {
            ExperimentSwitch.goToLogin(this)
        }

    }

    /**
     * The request code 10030 marks the address picker result in onActivityResult.
     */
    fun onEditAddress() {
        val intent = Intent(this, UserAddressListActivity::class.java)
        startActivityForResult(intent, 10030)
    }

    /**
     * 保证金不足时弹出的充值对话框
     * */
    fun onGoToDepositPage(view: View?) {
        // gotoDepositPage runs only when the confirm listener receives true. Any other outcome is
        // only logged.
        UserConfirmPopup2.create(this)
            .setTitleText("充值提示")
            .setContentText("当换专项保证金不足，请先充值")
            .setCancelText("去充值")
            .setConfirmText("取消")
            .setOutsideColor(ContextCompat.getColor(this, R.color.black_halt_transparent))
            .disableClipping()
            .setConfirmListener { confirm ->
                LogUtil.debug(TAG,"confirm = $confirm")
                if (confirm) {
                    gotoDepositPage()
                }
            }
            .startSlideAnimation()
            .show(view)
    }

    /**
     * Opens the account-opening page. If PayParamsCreator returns a blank path, the method returns
     * silently without opening a page.
     */
    fun pingAnAccountOpen() {
        val path = PayParamsCreator.getDepositPathWithPrefix(ApiUrls.accountOpenUrl)
        if (TextUtil.isBlankOrNullString(path)) {
            return
        }
        startTitleWebViewBuy(path)
    }

    /**
     * Same target and extras as startTitleWebViewBuy: the URL goes under Web_Url and the status
     * bar is hidden.
     */
    fun startNoTitleWebView(url: String) {
        val intent = Intent(this, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        intent.putExtra("is_show_status_bar", false)
        startActivity(intent)
    }

    fun startTitleWebViewBuy(url: String) {
        val intent = Intent(this, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        intent.putExtra("is_show_status_bar", false)
        startActivity(intent)
    }

    /**
     * Posts the commit body to the goods buy endpoint. A blank response becomes an empty
     * PriceDetailBuyCheckResult, and anything else is parsed by RequestUtil.parseResult.
     */
    suspend fun buyCommit(param: String?): PriceDetailBuyCheckResult {
        return withContext(Dispatchers.IO) {
            val json: String = NetRequestTool.getNetRequestToolInstance()
                .postRequest(TimeUtil.currentTimeString(),
                    "",
                    "api/dh/auction/activities/goods/buy", param)
            LogUtil.debug(TAG, "getCheckResult = $json")
            if (TextUtil.isBlankOrNullString(json)) return@withContext PriceDetailBuyCheckResult()
            RequestUtil.parseResult(json, PriceDetailBuyCheckResult::class.java)
        }
    }

    fun comeToJoinPageBuy() {
        JoinAc.start(this, 0)
    }

    /**
     * Loads the buy notice rich text on IO. A null result is passed through to the caller.
     */
    suspend fun getBuyNoticeBean(): BuyNoticeBean? {
        return withContext(Dispatchers.IO) { DeviceDetailViewModelTwo.getBuyNoticeRichTxtStatic() }
    }

    /**
     * Defaults to 0 when the launching Intent has no buyWay extra.
     */
    val buyWayByIntent: Int get() = getIntent().getIntExtra("buyWay", 0)

    /**
     * Posts the check body to the activities buy-check URL. A blank response becomes an empty
     * result object, and anything else is parsed directly with Gson.
     */
    suspend fun getCheckResult(param: String?): PriceDetailBuyCheckResult {
        return withContext(Dispatchers.IO) {
            val json: String = NetRequestTool.getNetRequestToolInstance()
                .postRequest(TimeUtil.currentTimeString(),
                    "",
                    ApiUrls.activitiesBuyCheckUrl, param)
            LogUtil.debug(TAG, "getCheckResult = $json")
            if (TextUtil.isBlankOrNullString(json)) return@withContext PriceDetailBuyCheckResult()
            Gson().fromJson(json, PriceDetailBuyCheckResult::class.java)
        }
    }

    suspend fun getDefaultAddress(): AddressInfo? {
        return withContext(Dispatchers.IO) { DeviceDetailViewModelTwo.getDefaultAddress() }
    }

    /**
     * Requests the merchandise info in simple form. landingPageId is included when it is 0 or
     * more, so 0 is sent here although the other builders drop it.
     */
    suspend fun getDetailData(brandId: Long?, goodsId: String?, landingPageId: Int): PriceDetail {
        return withContext(Dispatchers.IO) {
            val json = JSONObject()
            json.put("id", brandId)
            json.put("goodsId", goodsId)
            if (landingPageId >= 0) {
                json.put("landingPageId", landingPageId)
            }
            json.put("loadSimpleInfo", true)
            val response: String = NetRequestTool.getNetRequestToolInstance()
                .postRequestWithToast(
                    TimeUtil.currentTimeString(), "",
                    "api/dh/auction/activities/goods/merchandise/info",
                    json.toString(), false)
            if (TextUtil.isBlankOrNullString(response)) {
                return@withContext PriceDetail()
            }
            try {
                val jsonObject = JSONObject(response)
                // When the data field is a null string, a bare PriceDetail with only the response
                // code (or "") is returned. If the field is missing, getString throws, the
                // exception is printed, and the full response still goes to Gson.
                if (TextUtil.isNullString(jsonObject.getString("data"))) {
                    val beanError = PriceDetail()
                    beanError.code = if (jsonObject.has("code")) {
                        jsonObject.getString("code")
                    } else {
                        ""
                    }
                    return@withContext beanError
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            Gson().fromJson(response, PriceDetail::class.java)
        }
    }

    /**
     * The defaults (entrance type 1, entrance id 0, landing page -1) apply whenever an extra is
     * absent. The >0 and >=0 checks elsewhere rely on -1 meaning no landing page.
     */
    val entranceTypeByIntent: Int get() = getIntent().getIntExtra("entrance_type_from", 1)
    val entranceIdByIntent: Int get() = getIntent().getIntExtra("entranceId", 0)
    val landingPageIdByIntent: Int get() = getIntent().getIntExtra("key_landing_page_id", -1)
    /**
     * The empty NewWallet is filled in place by OrderPayViewModel on IO, and that same instance is
     * returned.
     */
    suspend fun getNewWallet(): NewWallet {
        return withContext(Dispatchers.IO) {
            val wallet = NewWallet()
            OrderPayViewModel.getPingAnWallet(wallet)
            wallet
        }
    }

    /**
     * Logs the outgoing body and the raw reply. A blank reply yields an empty ServiceFee, and
     * anything else is parsed with Gson.
     */
    suspend fun getServiceFeeData(param: String?): ServiceFee {
        return withContext(Dispatchers.IO) {
            LogUtil.debug(TAG, "getServiceFeeData = $param")
            val json: String = NetRequestTool.getNetRequestToolInstance()
                .postRequest(TimeUtil.currentTimeString(),
                    "",
                    ApiUrls.activitiesMerchandiseInfoPriceUrl, param)
            LogUtil.debug(TAG, "getServiceFeeData = $json")
            if (TextUtil.isBlankOrNullString(json)) return@withContext ServiceFee()
            Gson().fromJson(json, ServiceFee::class.java)
        }
    }

    /**
     * Returns how many records BehaviorRepository counts for the pay-confirm dialog key over the
     * last 30 days for the current user. It returns 0 when there is no user or the user id is not
     * positive.
     */
    suspend fun getTime(): Int {
        return withContext(Dispatchers.IO) {
            val user: UserInfo = BaseApplication.getCurrentUser() ?: return@withContext 0
            if (user.id <= 0) return@withContext 0
            return@withContext BehaviorRepository(BaseApplication.getAppContext())
                .countRecent30Days(user.id.toString(), PageKeys.showPayConfirmDialog)
        }
    }

    fun newGotoPay(
        singleService: kotlin.Boolean,
        goPayPrice: kotlin.Long,
        orderNo: String?,
        countDown: kotlin.Long?,
        bean: DataBean?,
        goodsNo: Int,
        experimentId: String?,
        fromPage: Int
    ) {
        // The intent is built and started on the main dispatcher, and the pay screen's result
        // returns with request code 10088.
        CoroutineScope(Dispatchers.Main).launch {
            val intent = Intent(this@BuyBaseModel, OrderPayActivity::class.java)
            intent.putExtra("transfer_order_no_to_pay", orderNo)
            intent.putExtra("transfer_count_down_for_pay", countDown)
            intent.putExtra("order_pay_is_activity_status", true)
            intent.putExtra("goods_tag", bean?.let { it.isTagsV2 })
            intent.putExtra("from_good_detail", true)
            // The amount goes under transfer_order_price_and_service when singleService is true,
            // and under transfer_order_value otherwise.
            if (singleService) {
                intent.putExtra("transfer_order_price_and_service", goPayPrice)
            } else {
                intent.putExtra("transfer_order_value", goPayPrice)
            }
            // The tracker order JSON and key_from_page are attached only when a source page was
            // given (fromPage not 0).
            if (fromPage != 0) {
                intent.putExtra("device_params_by_pay", ActivityTracker.tracker
                    .buildOrderJson(bean, "" + goPayPrice, orderNo, goodsNo))
                intent.putExtra("key_from_page", fromPage)
            }
            try {
                val dataObject = JSONObject()
                // Uses the same main-goods rule as the request builders, except that a suit with
                // no members reports "" instead of leaving goods_id out.
                val goodsId: String? = if (bean != null && bean.isSuit) {
                    if (null != bean.suitMerchandiseList && bean.suitMerchandiseList.isNotEmpty()) {
                        bean.suitMerchandiseList[0].goodsId
                    } else {
                        ""
                    }
                } else {
                    bean?.goodsId
                }
                // For singleService the displayed price is goPayPrice divided by 100 through
                // NumberUtils; for example, 12300 becomes "123". Otherwise the raw value is shown.
                val showPrice = if (singleService) {
                    (NumberUtils.divideAndRoundLong(goPayPrice, 100L).toString())
                } else {
                    goPayPrice.toString()
                }
                dataObject.put("order_no", orderNo)
                dataObject.put("order_price", showPrice)
                dataObject.put("order_type", "一口价")
                dataObject.put("goods_id", goodsId)
                dataObject.put("experimentId", experimentId)
                dataObject.put("fall_activity_name", bean?.activityLandingName)
                dataObject.put("activity_page_id", bean?.let {
                    // A landing page id of 0 or less becomes null, which leaves activity_page_id
                    // out of the analytics JSON.
                    if (it.landingPageId > 0) {
                        it.landingPageId.toString()
                    } else {
                        null
                    }
                })
                dataObject.put("goods_no", goodsNo.toString())
                dataObject.put("view_path", view_path)
                intent.putExtra("key_sensor_params_pay", dataObject.toString())
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            startActivityForResult(intent, 10088)
        }
    }

    companion object {
        const val TAG = "BuyBaseModel"
    }
}
