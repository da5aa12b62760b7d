/*
 * Shows the payment account's balance, available and frozen amounts, plus a tip article, and links
 * to withdrawal, the transaction list and recharge. Balance and tip load in lifecycleScope
 * coroutines on every resume and on pull-to-refresh, with a loading overlay over the account call.
 * Recharge first runs a server check: success opens ChangePop, and a pending payment goes either
 * to a transfer web page or to VCInputAc, depending on payType. ChangePop reports user actions
 * through payCallback, wired in setViewListener, which opens the quick-pay prompt, handles pay
 * results or launches web pages for result. Returns under request code 10058 re-run the pop's
 * method selection while it is showing.
 */
package com.dh.auction.ui.personalcenter.change

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.AccountDetailedData
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.ui.order.pay.VCInputAc
import app.binding.AcChangeBinding
import kotlinx.coroutines.launch
import app.net.ApiUrls
import org.json.JSONObject
import app.popup.ChangePop
import app.popup.OrderCancelConfirmPopWindow
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.NumberUtils
import app.util2.PayParamsCreator
import app.util2.PaymentStats
import app.util2.TimeUtil
import app.util2.TokenUtil

import app.util2.ToastUtils
import app.net.NetworkUtils2
class ChangeAc : BaseStatusActivity() {
    /**
     * Assigned in onCreate; every use goes through a safe call, so view updates do nothing while
     * it is unset.
     */
    private var binding: AcChangeBinding? = null
    /**
     * Created on first getChargePop(), which setViewListener calls during onCreate, so one
     * ChangePop instance serves the whole activity.
     */
    private val chargePopLazy = lazy {
        ChangePop.create(this@ChangeAc)
    }
    /**
     * Built and configured once, on the first type -1 callback from ChangePop, then reused for
     * every later show.
     */
    private val openPayCardPopLazy = lazy {
        OrderCancelConfirmPopWindow.create(this@ChangeAc).apply {
            setTitleText("此银行卡未开启快捷支付功能")
            setContentText("注意:请开通选中的支付银行卡")
            setContentVisible(true)
            setContentWidth(238)
            setInnerWidth(285)
            setTitleTopMargin(20)
            setTitleGravity(true)
            setCancelTextColor(ContextCompat.getColor(this@ChangeAc, R.color.orange_FF4C00))
            setConfirmText("取消")
            setCancelText("去开通")
            setLineColor(ContextCompat.getColor(this@ChangeAc, R.color.gray_E5E5E5))
            build()
        }
    }

    companion object{
        /**
         * Launches this screen with a plain intent and no extras.
         */
        fun start(context: Context){
            context.startActivity(Intent(context, ChangeAc::class.java))
        }
    }

    fun onBackClick(v: View){
        finish()
    }

    /**
     * Pull-to-refresh handler; getArticleInfo returns at once if the tip text is already filled,
     * so in practice only the balance reloads.
     */
    fun onRefresh(){
        getArticleInfo()
        getAccountInfo()
    }

    fun onTransactionDetailClick(v: View){
        ChangeListAc.start(this)
    }

    fun onWithdrawClick(v: View){
        WithdrawalAc.start(this@ChangeAc)
    }

    fun onRechargeClick(v: View){
        onChangeCheck()
    }


    /**
     * Resets the three amounts to "--" through the failure branch of showAccountInfo before the
     * request, so stale values never stay on screen while loading.
     */
    private fun getAccountInfo(){
        if (isFinishing) return
        showAccountInfo(null)
        binding?.refreshView?.let {
            // The overlay is skipped during a pull-to-refresh so the header indicator is not
            // doubled.
            if(!it.isRefreshing())showLoading(true)
        }
        lifecycleScope.launch {
            val data = RequestOtherUtil.getAccountDetailed(1)
            // Ends the refresh header and hides the overlay on every result, success or not.
            binding?.refreshView?.finishRefresh()
            showAccountInfo(data)
            showLoading(false)
        }
    }

    /**
     * Fetches article 326 only while the tip view is empty, so after one non-empty load later
     * resumes make no request.
     */
    private fun getArticleInfo() {
        val content = binding?.tipContent?.text?.toString()
        if (!content.isNullOrEmpty()) return
        lifecycleScope.launch {
            val result = RequestOtherUtil.getArticleInfo(326)
            if (result.isSuccess) {
                if (result.data?.content.isNullOrEmpty().not()) {
                    // strip HTML tags from the article content
                    binding?.tipContent?.text =
                        result.data?.content?.replace("<[^>]*>".toRegex(), "")?.trim()
                }
                if (result.data?.name.isNullOrEmpty().not()) {
                    // A non-empty article name only triggers a fixed title; the name itself is not
                    // shown.
                    binding?.tipTitle?.text = "温馨提示"
                }

            }
        }
    }

    /**
     * Builds the body of the first quick-pay request from the card number selected in ChangePop,
     * the current time and a return URL.
     */
    fun createOneParams(): String {
        val data = JSONObject()
        data.put("memberAcctNo", getChargePop().payAdapter.methodAdapter.bankInfo.bank?.bankCardNo)
        data.put("timestamp", TimeUtil.currentTimeString())
        val url = ApiUrls.baseUrl + "api/dh/auction/user/pingan/agreeCashier/skipBack"
        // The inner parameters are joined with %26 rather than "&", so they stay inside the single
        // params value of the skipBack URL instead of becoming separate query parameters. User
        // type and token are inserted as they are at call time.
        data.put("frontSkipUrl", url + "?params=isFromPACallback=1%26userType=${BaseApplication.getCurrentUser()?.type}%26fromApp=1%26token=${TokenUtil.getInstance()?.token}%26backToApp=1")
        return data.toString()
    }

    private fun showAccountInfo(accountDetailedData: AccountDetailedData?){
        binding?.let {
            // Missing balance fields count as 0L before formatting; any failed or null result
            // shows "--" and toasts the response message, which is null when there is no result.
            if(accountDetailedData != null && accountDetailedData.isSuccess){
                it.totalValue.text = NumberUtils.formatFenToYuanTwoDecimals(accountDetailedData.data?.balance?:0L)
                it.useValue.text = NumberUtils.formatFenToYuanTwoDecimals(accountDetailedData.data?.availableAmount?:0L)
                it.unUseValue.text = NumberUtils.formatFenToYuanTwoDecimals(accountDetailedData.data?.frozenAmount?:0L)
            }else{
                it.totalValue.text = "--"
                it.useValue.text = "--"
                it.unUseValue.text = "--"
                ToastUtils.showCenterToast(accountDetailedData?.message)
            }
        }
    }

    /**
     * 缴纳账户充值校验
     */
    private fun onChangeCheck(){
        showLoading(true)
        // The check is sent with accountType 1, and the overlay is hidden before any branch runs.
        lifecycleScope.launch {
            val data = JSONObject()
            data.put("accountType", 1)
            val result = RequestOtherUtil.getChangeCheck(data)
            showLoading(false)
            if (result.isSuccess) {
                if (result.data?.success == true) {
                    // Passing check: the recharge pop is anchored to the root layout.
                    binding?.rootLayout?.let { getChargePop().shouPop(it) }
                }else if (result.data?.failureScene == 1) {
                    when (result.data.payType) {
                        5 -> {
                            ToastUtils.showCenterToast("充值支付正在处理中，请稍后重试")
                        }
                        9 -> {
                            ToastUtils.showCenterToast("存在充值中的支付流水")
                            // Resumes the pending payment in the transfer web page, with an empty
                            // order number since this is an account recharge.
                            payByTransfer(result.data.paymentOrderNo, result.data.paymentSubOrderNo, result.data.transactionId, "")
                        }
                        10 -> {
                            ToastUtils.showCenterToast("存在充值中的支付流水")
                            val data = JSONObject()
                            data.put("paymentOrderNo", result.data.paymentOrderNo)
                            data.put("paymentSubOrderNo", result.data.paymentSubOrderNo)
                            // Resumes the pending payment in the code input screen, using the
                            // amount currently typed in ChangePop and its selected bank account;
                            // the completion callback is empty.
                            VCInputAc.startFromAccountChange(
                                context = this@ChangeAc,
                                params = data,
                                payValue = getChargePop().binding.valueEt.text.toString(),
                                bankInfo = getChargePop().payAdapter.methodAdapter.bankInfo.bankAccountNo,
                                orderNo = result.data.transactionId,
                                payType = "",
                                isFromAccountChange = true
                            ) {

                            }

                        }
                    }
                } else {
                    // Any other failure scene is shown as its raw code appended to the message.
                    ToastUtils.showCenterToast("充值校验失败:" + result.data?.failureScene)
                }
            }else{
                // The server message wins; only when it is null does the network state choose
                // between a retry hint and a connection error.
                ToastUtils.showCenterToast(result.message?:if (NetworkUtils2.isNetworkAvailable(this@ChangeAc)) {
                    "校验失败,请稍后重试"
                } else {
                    "网络异常，请检查网络连接"
                })
            }
        }
    }

    /**
     * Chains two requests: the first posts createOneParams() to the agree-cashier URL, and its
     * non-empty string data becomes the body of the second. The second's data is the URL opened in
     * the web view. The overlay is hidden on every path.
     */
    private fun onPingAnQuick(){
        showLoading(true)
        lifecycleScope.launch {
            val result = RequestOtherUtil.getPingAnPath(ApiUrls.pinganAgreeCashierUrl, createOneParams())
            LogUtil.debug("ChangeAc", "onPingAnQuick = ${result.data} - \n${result.isSuccess} - ${!result.data.isNullOrEmpty()}")
            if(result.isSuccess && result.data.isNullOrEmpty().not()) {
                val resultTwo = RequestOtherUtil.getPingAnPath(ApiUrls.pingAnCashierTwoUrl, result.data)
                showLoading(false)
                if (resultTwo.isSuccess && resultTwo.data.isNullOrEmpty().not()) {
                    // Started without a result, so returning from this page refreshes only through
                    // onResume, not refreshAfterResult.
                    openWebPage(resultTwo.data, this@ChangeAc, true)
                } else {
                    ToastUtils.showCenterToast(resultTwo.message)
                }
            }else{
                showLoading(false)
                ToastUtils.showCenterToast(result.message)
            }
        }
    }

    /**
     * Always flags the page with key_pay_in_order_manager true, whatever the caller passes for the
     * status bar.
     */
    private fun openWebPage(url: String, context: Context, isShowStatusBar: Boolean = false){
        val intent = Intent(context, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        intent.putExtra("is_show_status_bar", isShowStatusBar)
        intent.putExtra("key_pay_in_order_manager", true)
        context.startActivity(intent)
    }

    private fun openWebPageForResult(
        url: String?,
        isShowStatusBar: Boolean,
        activity: Activity,
        payForOrderManager: Boolean?
    ) {
        val intent = Intent(activity, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        intent.putExtra("is_show_status_bar", isShowStatusBar)
        intent.putExtra("key_pay_in_order_manager", payForOrderManager)
        // 10058 is the only request code onActivityResult acts on.
        activity.startActivityForResult(intent, 10058)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10058) {
            // Result handling is skipped once the activity is finishing; posting defers the
            // refresh until the root view's next message-queue pass.
            if (isFinishing) return
            binding?.rootLayout?.post {
                refreshAfterResult()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusTextColor(false)
        binding = AcChangeBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.let {
            it.titleTv.text = "充值缴费账户"
            it.titleBt.text = "账户流水"
            it.mTitle.text = "账户余额(元)"
            // Hint colour 0 is fully transparent, so no hint text is visible while the tip is
            // empty; the link movement method keeps any links in the tip clickable.
            it.tipContent.setHintTextColor(0)
            it.tipContent.movementMethod = LinkMovementMethod.getInstance()
            it.useTitle.text = "可用余额"
            it.unUseTitle.text = "冻结余额"
            it.leftBt.text = "提现"
            it.rightBt.text = "充值"
            it.refreshView.setEnableLoadMore(false)
            it.refreshView.useSmartHeader()
            it.refreshView.getRefreshHeader()?.view?.setBackgroundResource(R.color.transparent)
            // Fills the recharge button with a left-to-right gradient between the two yellows.
            it.rightBt.background = DrawableUtils.gradientCorners(
                intArrayOf(
                    ContextCompat.getColor(this, R.color.yellow_E9BF8B),
                    ContextCompat.getColor(this, R.color.yellow_F9E1BA)
                ),
                50,
                GradientDrawable.Orientation.LEFT_RIGHT,
                5
            )
        }
        // Must run after binding is set, because it wires listeners through binding and registers
        // payCallback on the chargePop.
        setViewListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from web pages, so the balance is always
        // re-fetched when the screen comes back.
        getAccountInfo()
        getArticleInfo()
    }

    fun payByTransfer(pyOrderNo: String?, pySubOrderNo: String?, transactionId: String?, orderNo:String) {
        LogUtil.debug("ChangeAc", "okhttp transPay = $pySubOrderNo - $transactionId - $pyOrderNo")
        // Records the payment start time in PaymentStats before leaving for the web page.
        PaymentStats.orderPayTime = TimeUtil.now()
        val url: String = ApiUrls.chargePriceTransPayDetailUrl
        val data = PayParamsCreator.getPublicH5Object()
            .apply {
                put("paymentOrderNo", pyOrderNo)
                put("paymentSubOrderNo", pySubOrderNo)
                put("fromPage", "chargePriceAccount")
                put("transactionId", transactionId)
                put("orderNo", orderNo)
                put("isMerge", false)
            }
        // The shared H5 fields plus the payment identifiers become one query string; fromPage is
        // fixed to chargePriceAccount and isMerge to false.
        val payUrl = url + PayParamsCreator.toQueryString(data)
        openWebPage(payUrl, this)
    }

    private fun setViewListener(){
        binding?.let {
            it.backIm.setOnClickListener{view -> onBackClick(view)}
            it.refreshView.setOnRefreshListener { onRefresh() }
            it.titleBt.setOnClickListener{v -> onTransactionDetailClick(v)}
            it.leftBt.setOnClickListener{v -> onWithdrawClick(v)}
            it.rightBt.setOnClickListener{v -> onRechargeClick(v)}
            // type selects the action; payResult is read only for type 0, and types not listed are
            // ignored.
            getChargePop().payCallback = { type, payResult ->
                when(type){
                    -1 ->{
                        openPayCardPop.apply {
                            show(this@ChangeAc.window.decorView)
                            // A true result from the prompt starts the quick-pay chain and closes
                            // the recharge pop; the prompt is dismissed in both cases.
                            setListener {
                                dismiss()
                                if(it){
                                    onPingAnQuick()
                                    getChargePop().popDismiss()
                                }
                            }
                        }
                    }
                    // Same payType routing as onChangeCheck, except that type 5 closes the pop and
                    // reloads the balance instead of toasting.
                    0 ->{
                        when (payResult?.payType) {
                            5 -> {
                                getChargePop().popDismiss()
                                getAccountInfo()
                            }
                            9 -> {
                                getChargePop().popDismiss()
                                payByTransfer(payResult.paymentOrderNo, payResult.paymentSubOrderNo, payResult.transactionId, "")
                            }
                            10 -> {
                                getChargePop().popDismiss()
                                val data = JSONObject()
                                data.put("paymentOrderNo", payResult.paymentOrderNo)
                                data.put("paymentSubOrderNo", payResult.paymentSubOrderNo)
                                VCInputAc.startFromAccountChange(
                                    context = this@ChangeAc,
                                    params = data,
                                    payValue = getChargePop().binding.valueEt.text.toString(),
                                    bankInfo = getChargePop().payAdapter.methodAdapter.bankInfo.bankAccountNo,
                                    orderNo = payResult.transactionId,
                                    payType = "",
                                    isFromAccountChange = true
                                ) {

                                }

                            }
                        }
                    }
                    // Types 3, 6 and 8 open the same bank-add page. All web pages in this branch
                    // are started for result, so coming back triggers refreshAfterResult.
                    3, 6 ->{
                        val url: String = ApiUrls.bankAddUrl
                        val data = PayParamsCreator.getPublicH5Object()
                        val payUrl = url + PayParamsCreator.toQueryString(data)
                        openWebPageForResult(payUrl, false, this, false)
                    }
                    4 ->{
                        val url: String = ApiUrls.fundsTransferInUrl
                        val data = PayParamsCreator.getPublicH5Object()
                        val payUrl = url + PayParamsCreator.toQueryString(data)
                        openWebPageForResult(payUrl, false, this, false)
                    }
                    5 ->{
                        val url: String = ApiUrls.banksUrl
                        val data = PayParamsCreator.getPublicH5Object()
                        val payUrl = url + PayParamsCreator.toQueryString(data)
                        openWebPageForResult(payUrl,false,this,false)
                    }
                    2 ->{
                        val url: String = ApiUrls.myWalletUrl
                        val data = PayParamsCreator.getPublicH5Object()
                        val payUrl = url + PayParamsCreator.toQueryString(data)
                        openWebPageForResult(payUrl,false,this,false)
                    }
                    8 ->{
                        val url: String = ApiUrls.bankAddUrl
                        val data = PayParamsCreator.getPublicH5Object()
                        val payUrl = url + PayParamsCreator.toQueryString(data)
                        openWebPageForResult(payUrl,false,this,false)
                    }
                }
            }
        }
    }

    /**
     * Only acts while the recharge pop is showing; it invokes the method adapter's selection
     * listener with 7, so the pop updates its payment methods after the web page closes.
     */
    fun refreshAfterResult() {
        if (!isFinishing && getChargePop().isShowing) {
            getChargePop().payAdapter.methodAdapter.selectionListener?.invoke(7)
        }
    }


    /**
     * Reads the lazy value, creating ChangePop on the first call.
     */
    private fun getChargePop() = chargePopLazy.value


    private val openPayCardPop: OrderCancelConfirmPopWindow
        get() = openPayCardPopLazy.value

    private fun showLoading(show: Boolean){
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        binding?.loadingView?.visibility = if(show) View.VISIBLE else View.GONE
    }
}
