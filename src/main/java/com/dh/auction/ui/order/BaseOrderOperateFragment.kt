/*
 * Gives order-list fragments a shared set of order actions: paying, cancelling, confirming
 * receipt, changing the delivery address and showing the margin popup. Subclasses supply the root
 * view that anchors every popup, the OrderViewModel, list refresh, the loading indicator and
 * lookup of an order by number; the base class drives popups and network calls and calls back into
 * those. Payment flows branch in payOrder and then go through payImmediately or a web or input
 * activity, and most of them end on the order detail page. Cancelling a payment is a verify step
 * followed by a timed polling loop. Popups are created once, kept in fields and reused, and the
 * status bar is restyled when they open and close.
 */
package com.dh.auction.ui.order

import aftersale.OrderSensor

import androidx.lifecycle.lifecycleScope

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.AddressInfo
import com.dh.auction.bean.AddressListDataBean
import com.dh.auction.bean.CancelPayResult
import com.dh.auction.bean.DepositBalance
import com.dh.auction.bean.OrderManageItemData
import com.dh.auction.ui.activity.price.BaseOrderPayAc
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.ui.join.JoinAc
import com.dh.auction.ui.myauction.MyAuctionViewModel
import com.dh.auction.ui.order.pay.MsePayAc
import com.dh.auction.ui.order.pay.VCInputAc
import com.dh.auction.ui.personalcenter.address.UserAddressListActivity
import com.dh.auction.retrofit.RequestOtherUtil
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

import app.net.ApiUrls
import app.popup.AddressListPickPopWindow
import app.popup.CancelOrderConfirmPop
import app.popup.ConfirmReceiptPopWindow
import app.popup.MarginGearPopup
import app.popup.OrderCancelConfirmPopWindow
import app.util2.AppExecutors
import app.util2.LogUtil
import app.util2.NumberUtils
import app.util2.PayParamsCreator
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.TokenUtil
import app.util2.ToastUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

import org.json.JSONObject

import app.util2.SensorEventReporter

abstract class BaseOrderOperateFragment : Fragment() {

    /**
     * Anchor view for every popup shown here and the view that delayed cancel-pay polls are posted
     * on; when it is null, no poll is scheduled.
     */
    abstract val rootView: View?
    abstract val viewModel: OrderViewModel?

    private var addressPop: AddressListPickPopWindow? = null
    /**
     * Each popup is created on first use and reused afterwards, so listeners are set again on
     * every show and must not capture stale orders.
     */
    private var cancelPop: CancelOrderConfirmPop? = null
    private var quantityPop: ConfirmReceiptPopWindow? = null
    private var marginPop: MarginGearPopup? = null

    /**
     * Order whose payment check reported status 1 and has not yet delivered a final result;
     * onResume opens its detail page if the user comes back first.
     */
    private var pendingOrder: OrderManageItemData? = null
    /**
     * Start time of the current cancel-pay polling run, in the same clock as TimeUtil.now();
     * queryCancelPayResultReal measures the 5-second timeout from it.
     */
    private var lastPayTime: Long = 0
    /**
     * Set to false for one dismiss when the address-list activity returns, so dismissAddressPop
     * reopens the selector instead of closing it.
     */
    private var addressPopDismissable = true
    /**
     * Public, and holds the number of the order whose address change was last sent to the view
     * model.
     */
    var changingOrderNo = ""

    /**
     * Built on the first read of confirmPop, with whatever context the fragment has at that
     * moment; the highlight colour is applied only if that context is non-null.
     */
    private val confirmPopLazy = lazy {
        OrderCancelConfirmPopWindow.create(context).apply {
            build()
            setTitleText("确认更换支付方式?")
                .setContentText("")
                .setContentVisible(false)
                .setConfirmText("我再想想")
                .setCancelText("确认")
                .setInnerMargin(39)
                .setContentMargin(15)
                .setTitleTopMargin(30)
                .setTitleGravity(true)
                .setContentGravity(true)
            context?.let {
                setCancelTextColor(ContextCompat.getColor(it, R.color.orange_FF4C00))
            }
        }
    }

    val confirmPop: OrderCancelConfirmPopWindow
        get() = confirmPopLazy.value

    companion object

    /**
     * Carries the payment order pair to VCInputAc in payOrder; null values are passed to put as
     * they are.
     */
    fun buildPaymentJson(paymentOrderNo: String?, paymentSubOrderNo: String?) = JSONObject().apply {
        put("paymentOrderNo", paymentOrderNo)
        put("paymentSubOrderNo", paymentSubOrderNo)
    }


    /**
     * Returns true to let payment continue when there is no current user, or when the user has
     * status 1 and a signed contract. Otherwise it shows a prompt whose cancel-side button leads
     * to JoinAc and returns false, so payImmediately stops.
     */
    private fun checkContractSigned(): Boolean {
        val user = BaseApplication.getCurrentUser() ?: return true
        if (user.status == 1 && user.signContractStatus) {
            return true
        }
        val pop = OrderCancelConfirmPopWindow.create(context)
        pop.setTitleText("提示")
            .setContentText("为保障您的交易合规性，请先完成入驻")
            .setContentWidth(238)
            .setContentVisible(true)
            .setInnerWidth(285)
            .setTitleTopMargin(20)
            .setTitleGravity(true)
            .setCancelTextColor(resources.getColor(R.color.orange_FF4C00))
            .setConfirmText(resources.getString(R.string.string_80))
            .setCancelText("去入驻")
            .setLineColor(resources.getColor(R.color.gray_E5E5E5))
            .build()
        // The listener fires with true only for the button that starts the join flow; any other
        // choice just closes the prompt.
        pop.setListener { confirmed ->
            if (confirmed) gotoJoin()
        }
        pop.show(rootView)
        return false
    }

    /**
     * The status bar extra is always false for this page.
     */
    fun openWebPage(url: String) {
        val intent = Intent(activity, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        intent.putExtra("is_show_status_bar", false)
        startActivity(intent)
    }

    /**
     * isNeedQuery is stored under the status bar extra, and isRefundTips travels under the
     * order-manager pay key for the web activity to read.
     */
    fun openWebPageWithPay(url: String?, isNeedQuery: Boolean, context: Context, isRefundTips: Boolean?) {
        val intent = Intent(context, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        intent.putExtra("is_show_status_bar", isNeedQuery)
        intent.putExtra("key_pay_in_order_manager", isRefundTips)
        context.startActivity(intent)
    }

    /**
     * Opens the transfer-payment web page for payType 9 orders.
     */
    fun transPayOnline(tpsTradeNo: String?, outTradeNo: String?, bankInfo: String?, orderNo: String?) {
        LogUtil.debug(
            "OrderManageFragment",
            "okhttp transPay = $outTradeNo - $bankInfo - $tpsTradeNo"
        )
        // Without an attached context nothing is logged beyond the debug line and no page opens.
        context?.let { context ->
            val url = ApiUrls.transPayDetailUrl + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object().apply {
                put("paymentOrderNo", tpsTradeNo)
                put("paymentSubOrderNo", outTradeNo)
                put("fromPage", "appTransPay")
                put("transactionId", bankInfo)
                put("orderNo", orderNo)
            })
            openWebPageWithPay(url, false, context, true)
        }
    }

    /**
     * Needs both a non-blank token and a current user with a phone number; if either is missing
     * the same failure toast is shown and no page opens.
     */
    fun gotoDepositPage(orderNo: String) {
        val token = TokenUtil.getInstance().getToken()
        if (TextUtil.isBlankOrNullString(token)) {
            ToastUtils.showCenterToast("获取登录信息失败")
            return
        }
        val user = BaseApplication.getCurrentUser()
        if (user != null && !TextUtil.isBlankOrNullString(user.phone)) {
            val path = ApiUrls.depositUrl + PayParamsCreator.buildOrderParams(token, 39, user.phone, TimeUtil.now(), orderNo)
            LogUtil.debug("BaseOrderOperateFragment", "gotoDepositPage = path = $path")
            openWebPage(path)
            return
        }
        ToastUtils.showCenterToast("获取登录信息失败")
    }

    /**
     * The detail screen receives the order number wrapped in a JSON string, not as a plain extra.
     */
    fun openOrderDetail(order: OrderManageItemData) {
        val intent = Intent(activity, OrderDetailNewActivity::class.java)
        val idJSON = JSONObject().apply {
            put("orderNo", order.orderNo.toString())
        }
        intent.putExtra("order_no_for_detail", idJSON.toString())
        // Flagged before leaving so the view model can keep the list's paging when the user
        // returns.
        setRememberPage(true)
        startActivity(intent)
    }

    /**
     * Creates the margin popup once; closing it restores the transparent status bar.
     */
    fun ensureMarginPop() {
        if (marginPop == null) {
            marginPop = MarginGearPopup(requireContext())
            marginPop?.setPopDismissListener { setStatusBarTransparent(true) }
        }
    }

    /**
     * Does nothing for a null address or a blank order number. Loading is switched on here and not
     * switched off in this class.
     */
    fun changeOrderAddress(addressInfo: AddressInfo?, orderNo: String) {
        addressInfo?.run {
            if (!TextUtil.isBlankOrNullString(orderNo)) {
                setLoading(true)
                changingOrderNo = orderNo
                viewModel?.changeOrderAddress(addressInfo, orderNo)
            }
        }
    }

    /**
     * Ignored if no address popup exists yet or the result is null. A result_code other than
     * "0000" only hides the popup's progress indicator and leaves its current list untouched.
     */
    fun onAddressListLoaded(dataBean: AddressListDataBean?) {
        if (addressPop != null && dataBean != null) {
            if (dataBean.result_code != "0000") {
                addressPop?.setProgressVisible(false)
                return
            }
            LogUtil.debug("BaseOrderOperateFragment", "dataBean address = " + dataBean.result_code)
            addressPop?.setAddressList(dataBean.dataList)
        }
    }

    /**
     * Hooks each list screen must provide: payByType handles payType 12 for payOrder, and
     * findOrderByNo lets dismissAddressPop reopen the selector for an order.
     */
    abstract fun refreshList()
    abstract fun setLoading(isLoading: Boolean)
    abstract fun findOrderByNo(orderNo: String?): OrderManageItemData?
    abstract fun payByType(order: OrderManageItemData)

    fun onAddressPopCancel() {

    }

    /**
     * Verifies the transaction id of the payment flow, with a null id sent as an empty string.
     * Code "0000" starts the polling loop, and loading then stays on; any other code ends loading
     * and shows the server message, or a fallback message when that is blank.
     */
    fun verifyCancelPay(order: OrderManageItemData) {
        setLoading(true)
        lifecycleScope.launch {
            val rechargeId = order.payFlow?.transactionId
            val result = RequestOtherUtil.getPayVerifyResult(rechargeId.orEmpty())
            if (result.code == "0000") {
                queryCancelPayResult(order)
            } else {
                setLoading(false)
                ToastUtils.showCenterToast(if (!TextUtil.isBlankOrNullString(result.message)) result.message else "取消失败，请稍后重试")
            }
        }
    }

    /**
     * The host activity must be an MsePayAc; if it is not, the cast throws, and the exception is
     * caught and only logged.
     */
    fun checkMsePayResult(order: OrderManageItemData, buttonView: View?) {
        context?.let { context ->
            try {
                val payActivity = context as MsePayAc
                payActivity.checkMsePayWithResult(
                    order.payFlow?.rechargeId, order.payFlow?.paymentSubOrderNo, buttonView,
                    { status ->
                        if (status == 1) {
                            // The first callback reports an in-progress check; keeping the order
                            // lets onResume open its detail page if the final result is not back
                            // yet.
                            pendingOrder = order
                        }
                    },
                    { payStatus, map ->
                        pendingOrder = null
                        // The final result may arrive off the main thread, so handling is posted
                        // to the UI thread.
                        LogUtil.debug("BaseOrderOperateFragment", "checkMsePayWithResult = $payStatus - $map")
                        payActivity.runOnUiThread { handleMsePayStatus(payStatus, map, order, buttonView) }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.debug("BaseOrderOperateFragment", "onCheckMsePayWithResult = ${e.message}")
            }
        }
    }

    /**
     * Request code 20030 is what onActivityResult checks to recognise the return from the address
     * list.
     */
    fun gotoAddressList() {
        startActivityForResult(Intent(activity, UserAddressListActivity::class.java), 20030)
    }

    /**
     * Reads "pay_status" from the result map. SUCCEEDED normally opens the detail page. FAILED,
     * UNKNOWN and any other value show a toast with the pay status and then open the detail page
     * too. A null map shows only the pay status before opening it.
     */
    fun handleMsePayStatus(
        payStatus: Int?,
        map: HashMap<String, Any>?,
        order: OrderManageItemData,
        buttonView: View?
    ) {
        if (map != null) {
            val status = map["pay_status"]
            LogUtil.debug("BaseOrderOperateFragment", "checkMsePayWithResult = $status")
            if (status == "SUCCEEDED") {
                when {
                    // For merge flags 2 and 3 a list broadcast is sent 800 ms later instead of
                    // opening the detail page. If the context is gone or buttonView is null, the
                    // let block yields null and the elvis falls back to openOrderDetail.
                    order.payFlow?.mergeFlag == 2 || order.payFlow?.mergeFlag == 3 -> {
                        context?.let { view ->
                            buttonView?.postDelayed({
                                LocalBroadcastManager.getInstance(view)
                                    .sendBroadcast(Intent("key_item_broadcast"))
                            }, 800)
                        } ?: openOrderDetail(order)
                    }
                    else -> openOrderDetail(order)
                }
            } else if (status == "FAILED") {
                ToastUtils.showCenterToast("支付失败 - $payStatus")
                openOrderDetail(order)
            } else if (status == "UNKNOWN") {
                ToastUtils.showCenterToast("支付结果未知 - $payStatus")
                openOrderDetail(order)
            } else {
                ToastUtils.showCenterToast("$payStatus - $status")
                openOrderDetail(order)
            }
        } else {
            ToastUtils.showCenterToast("$payStatus")
            openOrderDetail(order)
        }
    }

    /**
     * A null order is ignored. The selected id defaults to 0 when the order has no address id, and
     * the order number is stored as the popup's extra text so dismissAddressPop can find the order
     * again.
     */
    fun showAddressSelector(data: OrderManageItemData?) {
        data ?: return
        if (addressPop == null) {
            addressPop = AddressListPickPopWindow(context)
        }
        addressPop?.let { pop ->
            pop.setEditListener { gotoAddressList() }
                .setPopDismissListener { setStatusBarTransparent(true) }
            pop.setClickListener { index ->
                if (index == 0) onAddressPopCancel()
            }
            pop.setListener { info -> changeOrderAddress(info, data.orderNo.toString()) }
            pop.setSelectedId(data.addrId ?: 0L)
            pop.setExtraText(data.orderNo.toString())
        }
        LogUtil.debug("BaseOrderOperateFragment", "addrId = ${data.addrId} - ${data.customerCounty} - ${data.customerAddress}")
        addressPop?.shouPop(rootView)
        // Refreshed after showing so the list reloads each time the popup opens;
        // onAddressListLoaded fills the popup when given a result.
        refreshAddressList()
        setStatusBarLight(true)
    }

    /**
     * Only a payment flow that reports isPayingForType branches on payType: 9 opens the transfer
     * page, 10 opens VCInputAc, and 12 is handed to the subclass. Any other type in that state
     * does nothing. Orders without such a flow go to payImmediately.
     */
    fun payOrder(order: OrderManageItemData) {
        val payFlow = order.payFlow
        if (payFlow != null && payFlow.isPayingForType()) {
            if (payFlow.payType == 9) {
                transPayOnline(payFlow.rechargeId, payFlow.paymentSubOrderNo, payFlow.transactionId, order.orderNo.toString())
            } else if (payFlow.payType == 10) {
                // The amount is in fen and is converted to a yuan string, with a null amount
                // treated as 0 and a null format result sent as an empty string. When VCInputAc
                // reports true, payment goes on through payImmediately.
                context?.run {
                    VCInputAc.start(
                        this,
                        buildPaymentJson(payFlow.rechargeId, payFlow.paymentSubOrderNo),
                        NumberUtils.formatFenToYuan(order.amountPrice ?: 0) ?: "",
                        payFlow.bankInfo,
                        payFlow.transactionId,
                        order.orderNo.toString()
                    ) { if (it) payImmediately(order) }
                }
            } else if (payFlow.payType == 12) {
                payByType(order)
            }
        } else {
            payImmediately(order)
        }
    }

    fun showCancelQuantityPop(order: OrderManageItemData) {
        if (quantityPop == null) {
            quantityPop = ConfirmReceiptPopWindow(context)
        }
        // Shows the goods still to receive, with nulls counted as 0; for example 5 total and 2
        // cancelled gives 3.
        quantityPop!!.setGoodsCount((order.orderMechandiseTotalNum ?: 0) - (order.orderMechandiseCancelNum ?: 0))
        quantityPop?.setConfirmListener {
            trackOrderView(order)
            // orderConfirm blocks, so it runs on the disk executor, with a null order id sent as
            // 0. Only a true result goes back to the main thread.
            AppExecutors.getInstance().diskExecutor.execute {
                setLoading(true)
                val result = viewModel?.orderConfirm(order.id ?: 0) ?: false
                setLoading(false)
                if (!result) return@execute
                AppExecutors.getInstance().mainThreadExecutor.execute {
                    // Skips the toast and refresh if the fragment has been detached in the
                    // meantime.
                    if (context == null) return@execute
                    ToastUtils.showSuccessToastAsync("收货成功", 130, 130)
                    setRememberPage(true)
                    refreshList()
                }
            }
        }
        quantityPop?.shouPop(rootView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.debug("BaseOrderOperateFragment", "requestCode = $requestCode - resultCode = $resultCode - data null = ${data == null}")
        // Any return from the address list, with any result code, makes the next dismissAddressPop
        // reopen the selector once.
        if (requestCode == 20030) {
            addressPopDismissable = false
        }
        // An edited address comes back with RESULT_CANCELED and an id extra. A missing extra reads
        // as 0 and is ignored, while a positive id is committed to the popup and the list is
        // reloaded.
        if (requestCode == 20030 && resultCode == Activity.RESULT_CANCELED && data != null) {
            val addressId = data.getLongExtra("transfer_address_id_change", 0)
            LogUtil.debug("BaseOrderOperateFragment", "address id changed result = $addressId")
            if (addressId > 0) {
                addressPop?.setChangeCommitId(addressId)
                refreshAddressList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.debug("BaseOrderOperateFragment", "checkMsePayWithResult resume")
        // Covers a payment check whose final result never arrived while the user was away: the
        // detail page opens once and the pending order is cleared.
        pendingOrder?.let {
            openOrderDetail(it)
            pendingOrder = null
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    /**
     * Reports the buy click, then requires a signed contract. A user whose account is not yet
     * opened has its status checked again asynchronously: if it is now open the detail page opens,
     * otherwise the open-card popup is shown. A null user skips that check.
     */
    fun payImmediately(orderBean: OrderManageItemData) {
        SensorEventReporter.reportOrderListBuyClick(orderBean)
        //入驻判断
        if (!checkContractSigned()) return
        val currentUser = BaseApplication.getCurrentUser()
        if (currentUser != null && !currentUser.openStatus) { //当前未开通
            lifecycleScope.launch {
                setLoading(true)
                val pingAnAccountResult = BaseOrderPayAc.getPingAnAccountStatusScope()
                setLoading(false)
                if (pingAnAccountResult.isPingAnOpened()) {
                    openOrderDetail(orderBean)
                } else {
                    context?.let {
                        BaseOrderPayAc.showOpenPayCardPop(it, rootView)
                    }
                }
            }
            return
        }
        openOrderDetail(orderBean)
    }

    fun queryCancelPayResult(order: OrderManageItemData) {
        // Starts a new polling run. With instant responses, checks at about 0, 1, 2, 3, 4 and 5
        // seconds all pass, because 5000 is not greater than 5000, and the check after that times
        // out.
        lastPayTime = TimeUtil.now()
        queryCancelPayResultReal(order, null)
    }

    fun queryCancelPayResultReal(order: OrderManageItemData, result: CancelPayResult?) {
        // On timeout the toast and refresh happen only while the fragment is resumed, and polling
        // stops either way.
        if (TimeUtil.now() - lastPayTime > 5_000) { //超时状态
            if (isResumed) {
                ToastUtils.showCenterToast("取消支付失败，请稍后重试")
                refreshList()
            }
            return
        }
        // The next poll runs one second later and only if the fragment is still resumed;
        // refreshOrder calls back here while the status stays 1.
        rootView?.postDelayed({ if (isResumed) refreshOrder(order) }, 1_000)
    }

    /**
     * Called when the popup should close. After a return from the address list, the one-shot flag
     * is reset and the selector is shown again for the order stored in its extra text. If that
     * text is blank or the order is no longer in the list, the popup closes instead.
     */
    fun dismissAddressPop() {
        if (addressPop?.isShowing != true) {
            return
        }
        if (addressPopDismissable) {
            addressPop?.popDismiss()
            return
        }
        addressPopDismissable = true
        val extra = addressPop?.extraText ?: ""
        if (TextUtil.isBlankOrNullString(extra)) {
            addressPop?.popDismiss()
            return
        }
        val order = findOrderByNo(extra)
        if (order == null) {
            addressPop?.popDismiss()
            return
        }
        showAddressSelector(order)
    }

    /**
     * Only bidType 3 and 6 have a cancel call, and any other type cancels nothing. On success,
     * back on the main thread, the list is refreshed with its page remembered.
     */
    fun showCancelPop(order: OrderManageItemData) {
        trackEvent(order, "B2B_APP_OrderCancelClick")
        if (cancelPop == null) {
            cancelPop = CancelOrderConfirmPop(context)
        }
        cancelPop?.setOnResultListener {
            if (it) {
                trackEvent(order, "B2B_APP_OrderCancelSubmitClick")
                AppExecutors.getInstance().diskExecutor.execute {
                    setLoading(true)
                    val result = when (order.bidType) {
                        3 -> {
                            viewModel?.cancelOrder(order.orderNo.toString(), true) ?: false
                        }
                        6 -> {
                            viewModel?.cancelOrderInActivity(order.orderNo.toString(), true) ?: false
                        }
                        else -> false
                    }
                    setLoading(false)
                    if (!result) return@execute
                    AppExecutors.getInstance().mainThreadExecutor.execute {
                        if (context == null) return@execute
                        setRememberPage(true)
                        refreshList()
                    }
                }
            }
        }?.show(rootView)
    }

    /**
     * Despite the name, true gives a semi-transparent dark bar without the light-status-bar flag,
     * used while a popup is open, and false gives an opaque white bar with the flag.
     */
    fun setStatusBarLight(isLight: Boolean) {
        val window = activity?.window ?: return
        val decorView = window.decorView ?: return
        if (!isLight) { //表示不透明
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = resources.getColor(R.color.white)
        } else { //透明
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = resources.getColor(R.color.black_halt_transparent_99)
        }
    }

    /**
     * The draws-system-bar-backgrounds flag is needed for the transparent statusBarColor to take
     * effect. hasFocus chooses whether the light-status-bar flag is set.
     */
    fun setStatusBarTransparent(hasFocus: Boolean) {
        val window = activity?.window ?: return
        val decorView = window.decorView ?: return
        if (hasFocus) {
            //改变状态栏字体颜色为黑色
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        //重新设置状态栏透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.transparent)
    }

    /**
     * Controls the margin popup, not the address popup. Hiding before the popup exists does
     * nothing. Showing starts the balance load first, so its result may arrive after the popup is
     * already visible.
     */
    fun setAddressPopVisible(isVisible: Boolean) {
        if (!isVisible && marginPop == null) return
        if (!isVisible) {
            marginPop?.popDismiss()
            return
        }
        loadDepositBalance()
        ensureMarginPop()
        marginPop?.shouPop(rootView)
        setStatusBarLight(true)
    }

    private fun loadDepositBalance() {
        // The seed value only starts the chain. The blocking balance call runs on the io
        // scheduler, and a null result is replaced with an empty DepositBalance because RxJava map
        // may not emit null.
        Observable.just("")
            .map { MyAuctionViewModel.getDepositBalance() ?: DepositBalance() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onDepositBalanceLoaded)
    }

    private fun onDepositBalanceLoaded(balance: DepositBalance?) {
        // Results that arrive after the fragment has stopped being resumed are dropped;
        // ensureMarginPop covers a result that arrives before the popup exists.
        if (!isResumed) return
        ensureMarginPop()
        marginPop?.run { balance?.run { setIllustrate(balance.marginGearIllustrate) } }
    }

    fun trackEvent(order: OrderManageItemData, eventName: String) {
        OrderSensor.reportOrderCancel(order, eventName)
    }

    fun trackOrderView(order: OrderManageItemData) {
        OrderSensor.reportOrderCancelPay(order)
    }

    /**
     * This override and the lifecycle ones below only forward their events to the analytics helper
     * after calling super.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    fun refreshOrder(order: OrderManageItemData) {
        lifecycleScope.launch {
            val result =
                RequestOtherUtil.getCancelPayResult(order.payFlow?.transactionId.orEmpty())
            // Status 1 means the cancel is still pending, so polling continues. A missing data
            // object is reported as a failure. Any other status is reported as a successful
            // switch of payment method.
            if (result.data?.status == 1) {
                queryCancelPayResultReal(order, result)
                return@launch
            }
            if (result.data == null) {
                if (isResumed) {
                    ToastUtils.showCenterToast("取消支付失败，请稍后重试")
                    refreshList()
                }
                return@launch
            }
            if (isResumed) {
                ToastUtils.showCenterToast("更换支付方式成功")
                refreshList()
            }
        }
    }

    /**
     * Passes the flag to the view model; openOrderDetail, receipt confirmation and cancellation
     * set it before the list is reloaded or left.
     */
    fun setRememberPage(isNeedRemember: Boolean) {
        viewModel?.setRememberPageSize(isNeedRemember)
    }

    /**
     * Only starts the request through the view model; results come back through
     * onAddressListLoaded.
     */
    fun refreshAddressList() {
        viewModel?.getAddressList()
    }

    fun gotoJoin() {
        JoinAc.start(this)
    }
}
