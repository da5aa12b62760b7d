/*
 * Drives order payment for the activity screens that extend it: it loads payment methods into a
 * shared list adapter, submits a pay request for the selected method, and routes the server's
 * answer to the next screen or dialog. A pay attempt runs through orderPayNew, createPayParams and
 * payNew, then branches first on the response code and then on the pay type. mOrderNo carries the
 * order number from that attempt to jumpOrderDetailCheck or jumpOrderDetailCheckWithOutPop, and
 * each of these uses it once and then clears it. Cancelling a pending payment runs a verify
 * request, then polls the cancel result every second until it succeeds, fails or passes five
 * seconds, and reports progress through callback.
 */
package com.dh.auction.ui.activity.price

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.adapter.PayWayAdapter
import app.adapter.PaymentListAdapter
import app.dialog.AbnormalAccountDialog
import app.net.ApiUrls
import app.popup.ConfirmAddressPop
import app.popup.OrderCancelConfirmPopWindow
import app.popup.PayFinishPopup
import app.util2.BlacklistDialogs
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.PaymentStats
import app.util2.SensorsUtils
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.TokenUtil
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.CancelPayResult
import com.dh.auction.bean.PayResultNew
import com.dh.auction.bean.PaymentData
import com.dh.auction.bean.PingAnAccount
import com.dh.auction.bean.order.OrderDetail
import com.dh.auction.bean.order.OrderInfo
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.ui.order.OrderDetailNewActivity
import com.dh.auction.ui.order.pay.PayResultOrderAc
import com.dh.auction.ui.order.pay.VCInputAc
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

import app.util2.ToastUtils
/**
 * Subclasses share one payment-method adapter, one pending order number and one cancel callback.
 * Because of this, only one pay attempt and one cancel flow per activity are tracked at a time.
 */
abstract class BaseOrderPayAc : BaseEpAc() {

    /**
     * When true, the order-detail jump after a pay attempt is skipped. The flag is also passed as
     * key_pay_in_order_manager to the web pages opened from instance methods; the companion's
     * openPayWebByType and showOpenPayCardPop pass false instead.
     */
    var payInOrderManager: Boolean = false

    val mPayOrderConfirmPop by lazy { ConfirmAddressPop(this) }

    /**
     * The selection state lives here: its method adapter supplies the selected pay type, the
     * selected item and the selected bank card. createPayParams, putQuickPayCard, onPaySensor and
     * createOneParams all read from it.
     */
    val mPayListAdapter by lazy { PaymentListAdapter() }

    /**
     * Shown when the pay request returns E20055. Its listener receives true to start card
     * activation through getTwoScope; false falls back to the order-detail check.
     */
    val openPayCardPop by lazy {
        OrderCancelConfirmPopWindow.create(this).apply {
            setTitleText("此银行卡未开启快捷支付功能")
            setContentText("注意:请开通选中的支付银行卡")
            setContentVisible(true)
            setInnerHeight(238)
            setInnerWidth(285)
            setTitleTopMargin(20)
            setTitleGravity(true)
            setCancelTextColor(ContextCompat.getColor(this@BaseOrderPayAc, R.color.orange_FF4C00))
            setConfirmText("取消")
            setCancelText("去开通")
            setLineColor(ContextCompat.getColor(this@BaseOrderPayAc, R.color.gray_E5E5E5))
            build()
        }
    }

    /**
     * Built lazily, like the other dialogs, so the popup is created with the activity as its
     * context only on first access.
     */
    val confirmPop by lazy {
        OrderCancelConfirmPopWindow.create(this).apply {
            build()
            setTitleText("确认更换支付方式?").setContentText("").setContentVisible(false).setConfirmText("我再想想")
                .setCancelText("确认").setTitleMinHeight(39).setTitleTextSize(15).setTitleTopMargin(30)
                .setTitleGravity(true).setTitleBold(true)
            setCancelTextColor(ContextCompat.getColor(this@BaseOrderPayAc, R.color.orange_FF4C00))
        }
    }

    /**
     * Order number of the latest pay attempt. It is set only after the pay response arrives. Null
     * means no order-detail jump is pending, so repeated jump calls do nothing.
     */
    internal var mOrderNo: String? = null

    /**
     * Start of cancel-result polling. queryCancelPayResultPost compares against it to stop once
     * more than 5000 ms have passed.
     */
    private var changeStartTime = 0L

    /**
     * Progress callback for onCancelPay. It receives 1 when cancelling starts, 0 when the verify
     * step fails, and 2 when polling ends in success, failure or timeout. It is set to null after
     * 0 and after the two final query results, but not after the timeout.
     */
    internal var callback: ((Int) -> Unit)? = null

    /**
     * Runs on the lifecycle scope, so the request is dropped if the activity is destroyed. Any
     * code other than "0000" hands the adapter a null list, so methods from an earlier load are
     * replaced, not kept. The optional loading view is shown before the request and hidden after
     * the adapter update.
     */
    fun getPaymentListData(payableAmount: Long, bizType: Int, loadingView: View? = null) {
        loadingView?.visibility = View.VISIBLE
        lifecycleScope.launch {
            val resultData = getPaymentList(payableAmount, bizType)
            if (resultData.code == "0000") {
                mPayListAdapter.setDataList(resultData.data?.paymentMethodItemList, true)
            } else {
                mPayListAdapter.setDataList(null, true)
            }
            loadingView?.visibility = View.GONE
        }
    }

    /**
     * Same load as the other overload but without a loading view. cb receives 0 after the adapter
     * update, whatever the response code, so the caller only learns that loading ended.
     */
    fun getPaymentListData(payableAmount: Long, bizType: Int, cb: ((Int) -> Unit)?) {
        lifecycleScope.launch {
            val resultData = getPaymentList(payableAmount, bizType)
            if (resultData.code == "0000") {
                mPayListAdapter.setDataList(resultData.data?.paymentMethodItemList, true)
            } else {
                mPayListAdapter.setDataList(null, true)
            }
            cb?.invoke(0)
        }
    }

    /**
     * Runs the GET on the IO dispatcher and never throws. A null response becomes an empty string.
     * Code and message are read with JSONObject first, so a Gson failure or a null Gson result
     * still yields a PaymentData carrying them. Example: a body whose code is "E1" but whose data
     * Gson cannot map gives PaymentData("E1", message, null). An empty body leaves code as "", so
     * callers see a non-"0000" code.
     */
    private suspend fun getPaymentList(payableAmount: Long, bizType: Int) =
        withContext(Dispatchers.IO) {
            val url =
                ApiUrls.paymentMethodQueryUrl + "?payableAmount=${payableAmount}&paymentBusinessType=$bizType"
            val timestamp = TimeUtil.currentTimeString()

            val signResult = NetRequestTool.getNetRequestToolInstance()
                .getRequest(timestamp, "", url) ?: ""

            var code = ""
            var message = ""
            try {
                val obj = JSONObject(signResult)
                if (obj.has("code")) {
                    code = obj.getString("code")
                }
                // A nested try, so a failure while reading message keeps the code that was already
                // read.
                try {
                    if (obj.has("message")) {
                        message = obj.getString("message")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                Gson().fromJson(signResult, PaymentData::class.java) ?: PaymentData(code, message, null)
            } catch (e: Exception) {
                e.printStackTrace()
                PaymentData(code, message, null)
            }
        }

    /**
     * Looks up the method whose paymentMethodType equals the pay type already recorded on the
     * order's pay flow and gives it to payWayAdapter. return@launch stops at the first match. If
     * the code is not "0000" or no item matches, payWayAdapter is never called.
     */
    fun getPaymentListDataForOnPay(
        payableAmount: Long,
        bizType: Int,
        payFlow: OrderInfo.PayFlow?,
        payWayAdapter: PayWayAdapter?
    ) {
        lifecycleScope.launch {
            val resultData = getPaymentList(payableAmount, bizType)
            if (resultData.code == "0000") {
                resultData.data?.paymentMethodItemList?.forEach {
                    LogUtil.debug(
                        "BaseOrderPayAc", "getPaymentListDataForOnPay = " +
                                it.paymentMethodType + " - " + payFlow?.payType
                    )
                    if (it.paymentMethodType == payFlow?.payType) {
                        payWayAdapter?.setPaymentItem(it)
                        return@launch
                    }
                }
            }
        }
    }

    /**
     * The pay branch for type 10 fills paymentOrderNo with the response's rechargeId, not with an
     * order number.
     */
    fun createFlowParams(paymentOrderNo: String?, paymentSubOrderNo: String?): JSONObject {
        val flowParams = JSONObject()
        flowParams.put("paymentOrderNo", paymentOrderNo)
        flowParams.put("paymentSubOrderNo", paymentSubOrderNo)
        return flowParams
    }

    /**
     * With no method selected, it shows a toast and hides the loading view, so no request is sent.
     * Otherwise it forwards the selected type, which then decides both the request body and the
     * response branch.
     */
    fun orderPayNew(
        orderNo: String?,
        orderType: String?,
        loadingView: View?,
        cb: (() -> Unit)? = null
    ) {
        val payType = mPayListAdapter.getMethodAdapter().selectedPaymentType
        if (payType == null) {
            ToastUtils.showCenterToast("请选择支付方式")
            loadingView?.visibility = View.GONE
            return
        }
        orderPayNewByPayType(payType, orderNo, orderType, loadingView, cb)
    }

    /**
     * Type 12 adds frontCallbackUrl with the Android and iOS return schemes. The quick-pay card is
     * added when the adapter's selected type is 10, so this check reads the adapter, not the
     * orderType argument. Example: ("A1", 5) with a non-quick method selected gives
     * {"biddingOrderNo":"A1","payType":5}. A null orderNo or orderType leaves that key out,
     * because Android's JSONObject.put drops null values.
     */
    @Throws(JSONException::class)
    fun createPayParams(orderNo: String?, orderType: Int?): String {
        val params = JSONObject()
        params.put("biddingOrderNo", orderNo)
        params.put("payType", orderType)
        if (orderType == 12) {
            val urlJson = JSONObject()
            urlJson.put("androidUrl", MsePayAppScheme)
            urlJson.put("iosUrl", IOSScheme)
            params.put("frontCallbackUrl", urlJson)
        }
        val payMethodType = mPayListAdapter.getMethodAdapter().selectedPaymentType
        if (payMethodType == 10) {
            putQuickPayCard(params)
        }
        return params.toString()
    }

    /** Quick pay's chosen card, as extJsonDTO.pinAnQuickInfo.payAccountBankCardId (merge pay sends it too). */
    fun putQuickPayCard(params: JSONObject) {
        val mjson = JSONObject()
        val bankInfo = mPayListAdapter.getMethodAdapter().bankAdapter
        // With no bank selected the id is null, so payAccountBankCardId is left out and
        // pinAnQuickInfo is an empty object.
        mjson.put("payAccountBankCardId", bankInfo.selectedBank?.bankCardId)
        val json = JSONObject()
        json.put("pinAnQuickInfo", mjson)
        params.put("extJsonDTO", json)
    }

    /**
     * Uses a fresh Main-dispatcher scope, not the lifecycle scope, so the request keeps running if
     * the activity closes. The time the request took is reported to PaymentStats before the code
     * is checked.
     */
    fun orderPayNewByPayType(
        payType: Int?,
        orderNo: String?,
        orderType: String?,
        loadingView: View?,
        cb: (() -> Unit)? = null
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            loadingView?.visibility = View.VISIBLE
            val startTime = TimeUtil.now()
            val resultData = payNew(createPayParams(orderNo, payType))

            // This check stops UI work once the activity is closing, because the scope above is
            // not cancelled with it.
            if (isFinishing || isDestroyed) {
                return@launch
            }

            val endTime = TimeUtil.now()
            val costTime = endTime - startTime

            LogUtil.debug(
                "BaseOrderPayAc",
                "orderPayNewByPayType = $startTime - $endTime - $costTime - $payType"
            )

            PaymentStats.reporter.setTransPayResultTime(costTime)

            loadingView?.visibility = View.GONE

            // Stored before branching so that dialogs and callbacks that finish later can still
            // find the order for the detail jump.
            mOrderNo = orderNo

            // On "0000" the pay type argument chooses the next step: 5 opens the result screen, 9
            // the transfer web page, 10 verification-code entry with the chosen bank's label, and
            // 12 the external pay check. Any other type ends with the loading view hidden.
            if (resultData.code == "0000") {
                when (payType) {
                    5 -> {
                        PayResultOrderAc.start(this@BaseOrderPayAc, resultData.data?.transactionId, orderNo)
                    }

                    9 -> {
                        transPay(
                            resultData.data?.rechargeId,
                            resultData.data?.paymentSubOrderNo,
                            resultData.data?.transactionId,
                            orderNo,
                            0
                        )
                    }

                    10 -> {
                        VCInputAc.start(
                            this@BaseOrderPayAc,
                            createFlowParams(
                                resultData.data?.rechargeId,
                                resultData.data?.paymentSubOrderNo
                            ),
                            orderType ?: "",
                            mPayListAdapter.getMethodAdapter().bankAdapter.bankLabel,
                            resultData.data?.transactionId,
                            orderNo
                        ) {
                            // Only a true result from code entry leads to the order-detail check;
                            // false leaves mOrderNo set.
                            if (it) {
                                jumpOrderDetailCheck()
                            }
                        }
                    }

                    12 -> {
                        checkMsePayWithResult(
                            resultData.data?.rechargeId,
                            resultData.data?.paymentSubOrderNo,
                            loadingView,
                            {
                                // 0 passes through to cb. 1 shows payConfirmPop, whose listener
                                // dismisses it and opens order detail directly, without the finish
                                // popup. Other values are ignored.
                                if (it == 0) {
                                    cb?.invoke()
                                } else if (it == 1) {
                                    payConfirmPop
                                        .setListener {
                                            LogUtil.debug(
                                                "BaseOrderPayAc",
                                                "getPayConfirmPop order detail base = " + payConfirmPop.isShowing
                                            )
                                            payConfirmPop.setPopFocusable(true)
                                            payConfirmPop.dismiss()
                                            jumpOrderDetailCheckWithOutPop()
                                        }
                                        .show(window.decorView)
                                }
                            }
                        ) { code, maps ->
                            runOnUiThread {
                                // Wrapped in runOnUiThread so the toasts and activity start in
                                // onMsePayCallBack run on the main thread, whatever thread
                                // delivers the result.
                                onMsePayCallBack(
                                    code,
                                    maps,
                                    resultData,
                                    orderNo
                                )
                            }
                        }
                    }
                }
            } else if (resultData.code == "E20055") {
                // The listener is attached after show but before any click, so either choice
                // reaches it. Both choices dismiss the dialog first.
                openPayCardPop.show(window.decorView)
                openPayCardPop.setListener {
                    openPayCardPop.dismiss()
                    if (it) {
                        getTwoScope(loadingView)
                    } else {
                        jumpOrderDetailCheck()
                    }
                }
            } else if (resultData.code == "CB1005") {
                AbnormalAccountDialog.create(this@BaseOrderPayAc).show()
            } else if (resultData.code == "CB0602") {
                // The JSON object passed here holds a single entry that marks the order-payment
                // entry point, and the server message is passed on unchanged.
                BlacklistDialogs.factory.createDialog(
                    this@BaseOrderPayAc,
                    JSONObject().apply {
                        put("入口位置:", "订单支付")
                    },
                    resultData.message
                ).show(window.decorView)
            } else {
                // The detail check runs first, while mOrderNo still holds this attempt's order.
                // After that, a non-blank message is shown and cb runs.
                jumpOrderDetailCheck()
                LogUtil.debug("BaseOrderPayAc", "resultData.message = " + resultData.message)
                if (!TextUtil.isBlankOrNullString(resultData.message)) {
                    ToastUtils.showCenterToast(resultData.message)
                }
                cb?.invoke()
            }
        }
    }

    /**
     * pay_status decides the outcome. SUCCEEDED opens the result screen with the transactionId
     * from the original pay response. FAILED and UNKNOWN show a toast with the code. Any other
     * status, including a missing one, shows code and status. Example: code 3 with status
     * "PROCESSING" shows "3 - PROCESSING". A null map shows only the code, and a finishing
     * activity shows nothing.
     */
    private fun onMsePayCallBack(
        code: Int?,
        maps: HashMap<String, Any>?,
        resultData: PayResultNew,
        orderNo: String?
    ) {
        if (isFinishing) {
            return
        }
        LogUtil.debug("BaseOrderPayAc", "checkMsePayWithResult = $code - $maps")
        if (maps != null) {
            val pay_status = maps["pay_status"]
            LogUtil.debug("BaseOrderPayAc", "checkMsePayWithResult = $pay_status")
            LogUtil.debug(
                "BaseOrderPayAc",
                "getPayConfirmPop order detail base " + pay_status + " + " + payConfirmPop.isShowing
            )
            if (pay_status == "SUCCEEDED") {
                PayResultOrderAc.start(
                    this@BaseOrderPayAc,
                    resultData.data?.transactionId, orderNo
                )
            } else if (pay_status == "FAILED") {
                ToastUtils.showCenterToast("支付失败 - $code")
            } else if (pay_status == "UNKNOWN") {
                ToastUtils.showCenterToast("支付结果未知 - $code")
            } else {
                ToastUtils.showCenterToast("$code - $pay_status")
            }
        } else {
            ToastUtils.showCenterToast("$code")
        }
    }

    /**
     * Sends the click event with the order number and a method name. The pay type already on the
     * order wins, mapped by getPayTypeString; only when it is null does the selected item's name
     * fill in. Any exception while building the properties is caught and printed, so the caller
     * continues.
     */
    fun onPaySensor(it: OrderDetail?) {
        try {
            val payMethod: String?
            val result = JSONObject()
            val orderArray = JSONArray()
            orderArray.put(it?.data?.orderInfo?.biddingOrderNo)
            result.put("order_no_list", orderArray)
            val payType = it?.data?.orderInfo?.payFlow?.payType
            if (payType != null) {
                payMethod = getPayTypeString(payType)
            } else {
                val item = (mPayListAdapter.getMethodAdapter().selectedItem)
                payMethod = item?.paymentMethodName
            }
            result.put("pay_method", payMethod)
            SensorsUtils.trackEventWithProperties(
                "B2B_APP_PendingPayment_ConfirmAndPay_Click",

                result
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Types other than 5, 9, 10 and 12 give an empty string. For example, 7 is reported as "".
     */
    private fun getPayTypeString(payType: Int): String {
        var payTypeString = ""
        when (payType) {
            5 -> payTypeString = "钱包支付"
            9 -> payTypeString = "转账支付"
            10 -> payTypeString = "快捷支付"
            12 -> payTypeString = "微企付支付"
        }
        LogUtil.debug("getPayTypeString", "getPayTypeString = $payType - $payTypeString")
        return payTypeString
    }

    /**
     * sensorView serves as the loading indicator for the two-step request. A non-blank URL opens
     * the web page with the status bar shown; a blank one falls back to the order-detail check.
     */
    fun getTwoScope(sensorView: View?) {
        sensorView?.visibility = View.VISIBLE
        lifecycleScope.launch {
            val url = getTwo()
            sensorView?.visibility = View.GONE
            if (!TextUtil.isBlankOrNullString(url)) {
                startWebActivity(url, true, this@BaseOrderPayAc, payInOrderManager)
            } else {
                jumpOrderDetailCheck()
            }
        }
    }

    /**
     * Uses up mOrderNo. With payInOrderManager off, it shows the finish popup, and a true choice
     * there opens order detail. mOrderNo is cleared in both cases, so later calls do nothing until
     * the next pay attempt.
     */
    fun jumpOrderDetailCheck() {
        mOrderNo?.let {
            if (!payInOrderManager) {
                gotoOrderDetailPop(it)
            }
            mOrderNo = null
        }
    }

    private fun gotoOrderDetailPop(orderNo: String) {
        PayFinishPopup.create(this)
            .setGradientBackground()
            .setListener {
                if (it) {
                    gotoOrderDetailReal(orderNo)
                }
            }.setFocusable(true)
            .shouPop(window.decorView)
    }

    /**
     * The order number goes out as a JSON string under order_no_for_detail; for example, "A1"
     * becomes {"orderNo":"A1"}.
     */
    private fun gotoOrderDetailReal(orderNo: String) {
        val intent = Intent(this, OrderDetailNewActivity::class.java)
        val jo = JSONObject()
        jo.put("orderNo", orderNo)
        intent.putExtra("order_no_for_detail", jo.toString())
        startActivity(intent)
    }

    /**
     * Uses up mOrderNo the same way as jumpOrderDetailCheck but opens detail at once, without the
     * finish popup.
     */
    internal fun jumpOrderDetailCheckWithOutPop() {
        mOrderNo?.let {
            if (!payInOrderManager) {
                gotoOrderDetailReal(it)
            }
            mOrderNo = null
        }
    }

    /**
     * Records the page start time for PaymentStats, then opens the transfer page without a status
     * bar. The order identifiers are added to the common H5 parameters as the query string. align
     * is sent as isMerge; the pay branch passes 0.
     */
    fun transPay(
        paymentOrderNo: String?,
        paymentSubOrderNo: String?,
        transactionId: String?,
        orderNo: String?,
        align: Int?
    ) {
        LogUtil.debug(
            "BaseOrderPayAc",
            "okhttp transPay = $paymentSubOrderNo - $transactionId - $paymentOrderNo"
        )
        PaymentStats.reporter.setTransPayPageStartTime(TimeUtil.now())

        val url = ApiUrls.transPayDetailUrl
        val publicH5Object = PayParamsCreator.getPublicH5Object()
        publicH5Object.put("paymentOrderNo", paymentOrderNo)
        publicH5Object.put("paymentSubOrderNo", paymentSubOrderNo)
        publicH5Object.put("fromPage", "appTransPay")
        publicH5Object.put("transactionId", transactionId)
        publicH5Object.put("orderNo", orderNo)
        publicH5Object.put("isMerge", align)

        startWebActivity(
            url + PayParamsCreator.toQueryString(publicH5Object),
            false,
            this@BaseOrderPayAc,
            payInOrderManager
        )
    }

    /**
     * Marks the polling start. The first real query runs one second later, scheduled by
     * queryCancelPayResultPost.
     */
    private fun queryCancelPayResult(payFlow: OrderInfo.PayFlow) {
        changeStartTime = TimeUtil.now()
        queryCancelPayResultPost(payFlow, null)
    }

    private fun queryCancelPayResultPost(
        payFlow: OrderInfo.PayFlow,
        result: CancelPayResult?
    ) {
        // Once more than 5000 ms have passed since the start, polling gives up with a toast and
        // callback 2. Otherwise the next query is posted 1000 ms later on the decor view, so polls
        // are spaced by the delay plus the request time.
        if (TimeUtil.now() - changeStartTime > 5000) {
            if (!isFinishing) {
                ToastUtils.showCenterToast("取消支付失败，请稍后重试")
                callback?.invoke(2)
            }
        } else {
            window?.decorView?.postDelayed(
                {
                    // Checked again when the delay ends, because the activity may have started
                    // finishing during the wait.
                    if (!isFinishing) {
                        queryCancelPayResultReal(payFlow)
                    }
                },
                1000
            )
        }
    }

    private fun queryCancelPayResultReal(payFlow: OrderInfo.PayFlow) {
        // Runs on the lifecycle scope, so a query still in progress is cancelled with the
        // activity.
        lifecycleScope.launch {
            val result = RequestOtherUtil.getCancelPayResult(payFlow.transactionId)
            // Status 1 means the old payment has not been released yet, so polling continues. A
            // null body counts as a failure; any other status counts as a successful change.
            val payChanged = (result.data?.status == 1)
            if (payChanged) {
                queryCancelPayResultPost(payFlow, result)
            } else if (result.data == null) {
                if (!isFinishing) {
                    ToastUtils.showCenterToast("取消支付失败，请稍后重试")
                    callback?.invoke(2)
                    callback = null
                }
            } else {
                if (!isFinishing) {
                    ToastUtils.showCenterToast("更换支付方式成功")
                    callback?.invoke(2)
                    callback = null
                }
            }
        }
    }

    /**
     * The callback is stored in the field before 1 is sent, so the polling steps can reach it
     * later. A second call replaces it. The verify request must return "0000" before polling
     * starts. Otherwise 0 is reported, the server message (or a default text when blank) is shown,
     * and the callback is cleared.
     */
    fun onCancelPay(payFlow: OrderInfo.PayFlow, callback: ((Int) -> Unit)?) {
        this.callback = callback
        callback?.invoke(1)
        lifecycleScope.launch {
            val verifyResult = RequestOtherUtil.getPayVerifyResult(payFlow.transactionId)
            if (verifyResult.code == "0000") {
                queryCancelPayResult(payFlow)
            } else {
                this@BaseOrderPayAc.callback?.invoke(0)
                ToastUtils.showCenterToast(
                    if (TextUtil.isBlankOrNullString(verifyResult.message)) {
                        "取消失败，请稍后重试"
                    } else {
                        verifyResult.message
                    }
                )
                this@BaseOrderPayAc.callback = null
            }
        }
    }

    /**
     * Pages opened with startWebActivityForResult come back with REQUEST_CODE_FOR_PAY. The
     * selection listener is then called with 7, whatever resultCode is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FOR_PAY) {
            mPayListAdapter.getMethodAdapter().selectionListener?.invoke(7)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    // 先请求第一步接口，再用其结果请求第二步，返回跳转链接
    private suspend fun getTwo(): String = withContext(Dispatchers.IO) {
        // getOneOutPut runs inside this IO block, so the two POSTs run one after the other, off
        // the main thread. The parsed output of the first step is the body of the second, and the
        // parsed result of the second is the returned link.
        val result =
            NetRequestTool.getNetRequestToolInstance().postRequestWithToast(
                TimeUtil.currentTimeString(), "",
                ApiUrls.pingAnCashierTwoUrl, getOneOutPut(), true
            )
        LogUtil.debug("BaseOrderPayAc", "get local getTwo = " + result)
        return@withContext JsonParser.parseJsonShowToast(result, true)
    }

    private fun getOneOutPut(): String {
        val twoOneResult =
            NetRequestTool.getNetRequestToolInstance().postRequestWithToast(
                TimeUtil.currentTimeString(), "",
                ApiUrls.pinganAgreeCashierUrl, createOneParams(), true
            )
        LogUtil.debug("BaseOrderPayAc", "get local = " + twoOneResult)
        return JsonParser.parseJsonShowToast(twoOneResult, true)
    }

    /**
     * memberAcctNo is the selected bank's card number. Inside frontSkipUrl, the separators are
     * written as %26 so they stay in the single params value. Example: user type 1 and token T
     * decode to isFromPACallback=1&userType=1&fromApp=1&token=T&backToApp=1. A null user or token
     * is written as the text "null" by the string template.
     */
    private fun createOneParams(): String {
        val userJson = JSONObject()
        userJson.put("memberAcctNo", mPayListAdapter.getMethodAdapter().bankAdapter.selectedBank?.bankCardNo)
        userJson.put("timestamp", TimeUtil.currentTimeString())
        userJson.put(
            "frontSkipUrl",
            ApiUrls.baseUrl + "api/dh/auction/user/pingan/agreeCashier/skipBack" +
                    "?params=" + "isFromPACallback=1" + "%26userType=${BaseApplication.getCurrentUser()?.type}" +
                    "%26fromApp=1" + "%26token=${TokenUtil.getInstance()?.token}" + "%26backToApp=1"
        )
        return userJson.toString()
    }

    companion object {
        /**
         * Matched in onActivityResult to tell pages opened by startWebActivityForResult apart from
         * other results.
         */
        private const val REQUEST_CODE_FOR_PAY = 10056

        private const val TAG = "BaseOrderPayAc"

        /**
         * Sent as iosUrl in frontCallbackUrl for pay type 12.
         */
        const val IOSScheme = "https://app.example/pay"

        /**
         * Sent as androidUrl in frontCallbackUrl for pay type 12.
         */
        const val MsePayAppScheme = "dh.pay://auction"

        /**
         * Starts the web page without asking for a result. inOrderManager is nullable and is put
         * into the intent as given.
         */
        fun startWebActivity(
            url: String,
            isShowStatusBar: Boolean,
            context: Context,
            inOrderManager: Boolean?
        ) {
            val result = Intent(context, TsNoTitleWebViewActivity::class.java)
            result.putExtra("Web_Url", url)
            result.putExtra("is_show_status_bar", isShowStatusBar)
            result.putExtra("key_pay_in_order_manager", inOrderManager)
            context.startActivity(result)
        }

        /**
         * Same extras as startWebActivity, but a result is requested, so the calling activity's
         * onActivityResult sees REQUEST_CODE_FOR_PAY.
         */
        fun startWebActivityForResult(
            url: String,
            isShowStatusBar: Boolean,
            context: Activity,
            inOrderManager: Boolean?
        ) {
            val result = Intent(context, TsNoTitleWebViewActivity::class.java)
            result.putExtra("Web_Url", url)
            result.putExtra("is_show_status_bar", isShowStatusBar)
            result.putExtra("key_pay_in_order_manager", inOrderManager)
            context.startActivityForResult(result, REQUEST_CODE_FOR_PAY)
        }

        /**
         * Maps the type to a page: 4 to funds transfer-in, 3, 6 and 8 to adding a bank, 5 to
         * banks, and 2 to the wallet. Any other type opens nothing. The common H5 parameters are
         * appended, and order-manager mode is always false.
         */
        fun openPayWebByType(payType: Int, context: Activity) {
            val u = when (payType) {
                4 -> ApiUrls.fundsTransferInUrl
                3, 6, 8 -> ApiUrls.bankAddUrl
                5 -> ApiUrls.banksUrl
                2 -> ApiUrls.myWalletUrl
                else -> null
            }

            if (u != null) {
                startWebActivityForResult(
                    u + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object()),
                    false,
                    context,
                    false
                )
            }
        }

        /**
         * Moves the blocking status request onto the IO dispatcher for coroutine callers.
         */
        suspend fun getPingAnAccountStatusScope() = withContext(Dispatchers.IO) {
            getPingAnAccountStatus()
        }

        /**
         * A null Gson result becomes an empty PayResultNew. If parsing throws, code and message
         * are read again with JSONObject, so callers still branch on the server's code when the
         * data part does not match the model.
         */
        suspend fun payNew(body: String) =
            withContext(Dispatchers.IO) {
                val payResult =
                    NetRequestTool.getNetRequestToolInstance().postRequest(
                        TimeUtil.currentTimeString(),
                        "",
                        ApiUrls.orderPayUrl,
                        body
                    )
                try {
                Gson().fromJson(payResult, PayResultNew::class.java) ?: PayResultNew()
            } catch (e: Exception) {
                e.printStackTrace()

                PayResultNew().also {
                    try {
                        val obj = JSONObject(payResult)
                        if (obj.has("code")) {
                            it.code = obj.getString("code")
                        }
                        if (obj.has("message")) {
                            it.message = obj.getString("message")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            }

        /**
         * Blocks on the network, so it should run off the main thread, as
         * getPingAnAccountStatusScope does. On a parse failure it returns a PingAnAccount holding
         * only code and message.
         */
        fun getPingAnAccountStatus(): PingAnAccount {
            val timestamp = TimeUtil.currentTimeString()
            val signResult = NetRequestTool.getNetRequestToolInstance().getRequest(
                timestamp,
                "",
                ApiUrls.pinganWalletUrl
            )
            LogUtil.debug(TAG, "getPingAnAccountStatus = " + signResult)

            return try {
                Gson().fromJson(signResult, PingAnAccount::class.java)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                PingAnAccount().also {
                    try {
                        val obj = JSONObject(signResult)
                        if (obj.has("code")) {
                            it.code = obj.getString("code")
                        }
                        if (obj.has("message")) {
                            it.message = obj.getString("message")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Builds the card-activation prompt with any Context, anchored on sensorView. The
         * listener's Boolean goes to showCancelPayRetry.
         */
        fun showOpenPayCardPop(context: Context, sensorView: View?) {
            val pop = OrderCancelConfirmPopWindow.create(context)
            pop.setTitleText(context.getString(R.string.string_398))
                .setContentText("")
                .setContentVisible(false)
                .setInnerWidth(285)
                .setTitleTopMargin(40)
                .setTitleGravity(true)
                .setCancelTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.orange_FF4C00
                    )
                )
                .setConfirmText(context.getString(R.string.string_80))
                .setCancelText(context.getString(R.string.string_399))
                .setLineColor(
                    ContextCompat.getColor(
                        context,
                        R.color.gray_E5E5E5
                    )
                )
                .build()
            pop.setListener {
                showCancelPayRetry(context, it)
            }
            pop.show(sensorView)
        }

        private fun showCancelPayRetry(
            context: Context,
            it: Boolean
        ) {
            // Only true acts, opening the account-opening page with the common H5 parameters and
            // order-manager mode off. false does nothing here.
            if (it) {
                // 跳转H5页面
                val url = ApiUrls.accountOpenUrl + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object())
                startWebActivity(url, false, context, false)
            }
        }
    }
}
