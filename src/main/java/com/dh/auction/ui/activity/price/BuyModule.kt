/*
 * Runs a quick-buy flow for a goods list inside an abstract activity layer. The flow loads an
 * item's price detail and the user's wallet in parallel, then passes a chain of gates: stock,
 * login, onboarding, buy notice, wallet account and default address. After the gates it opens the
 * commit-orders popup, where buy counts are re-checked with the server, service fees and payment
 * methods are reloaded, and the order is submitted. The lazily built popups and a few fields are
 * shared between these steps: currentData, respondError, buyChecking, mResult and the cached buy
 * notice. The steps run in a fixed order (onCheckBeforeByListData, doubleCheckBeforeBuy,
 * dealWithCheck, onCheckBeforeBuy, onCheckAccountOnline, onCheckAddressOnline, onBuy), and a
 * failed detail load falls back to opening the detail activity.
 */
package com.dh.auction.ui.activity.price

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.AddressInfo
import com.dh.auction.bean.AddressListDataBean
import com.dh.auction.bean.BuyNoticeBean
import com.dh.auction.bean.DeliveryTimeInfo
import com.dh.auction.bean.DepositBalance
import com.dh.auction.bean.NewWallet
import com.dh.auction.bean.PingAnPayResult
import com.dh.auction.bean.PriceDetail
import com.dh.auction.bean.PriceDetailBuyCheckResult
import com.dh.auction.bean.TsPayResult
import com.dh.auction.bean.home.DevicesList
import com.dh.auction.ui.activity.LoginActivity
import com.dh.auction.ui.activity.fixedprice.RecommendFixedPriceListAct
import com.dh.auction.ui.activity.fixedprice.RecommendGoodsListAct
import com.dh.auction.ui.order.OrderDetailNewActivity
import com.dh.auction.ui.order.pay.PayResultActivity
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.util.NetworkUtils
import config.AppConfig
import dialog.BalanceDialog
import app.dialog.AbnormalAccountDialog
import app.dialog.QuickPayNoticeDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.popup.AddressListPickPopWindow
import app.popup.BuyNoticePopWindow
import com.dh.auction.view.pop.CommitOrdersPopWindow
import app.popup.MarginGearPopup
import app.popup.InputNumberPopup
import app.popup.TipPopWindow
import app.util2.AppExecutors
import app.util2.PopManager
import app.util2.LogUtil
import app.util2.SensorEventReporter
import app.util2.UrlUtil

import app.util2.ToastUtils
import app.util2.TextUtil
import app.popup.ConfirmPopWindow
import app.util2.NumberUtils
import app.util2.SharedPrefs
/**
 * Abstract, so a concrete activity must extend it; the detail, wallet, address, fee and payment
 * requests it calls are inherited from BuyBaseModel.
 */
abstract class BuyModule : BuyBaseModel() {

    companion object {
        private const val TAG = "BuyModule"
    }

    //提示弹窗
    private val tipPop: TipPopWindow by lazy {
        TipPopWindow(this)
    }

    //地址选择
    internal val mAddressListPickPopWindow: AddressListPickPopWindow by lazy {
        AddressListPickPopWindow(this)
    }

    //提交订单弹窗
    internal val mCommitOrdersPopWindow: CommitOrdersPopWindow by lazy {
        // One ConcatAdapter in the popup's pay list shows the convenient-goods adapter first and
        // the payment adapter after it. On dismiss, the status bar is restored. If the last count
        // check or submit set respondError, the detail data is fetched again so the list matches
        // the server.
        CommitOrdersPopWindow(this).apply {
            binding.rvPayList.setAdapter(ConcatAdapter(getConvenientAdapter(), mPayListAdapter))
            setOnPopDismissListener {
                changeStatusBarColor()
                if (respondError) {
                    getDetailDataForUpdateList()
                }
            }
        }
    }

    /**
     * Shown from onBuy when a convenient item's count is lowered to zero (action type 2 with count
     * 0); confirming removes that item from the adapter and recomputes the price.
     */
    private val deleteConfirmPop: ConfirmPopWindow by lazy {
        ConfirmPopWindow.create(this).apply {
            setTitle("扣减为0将删除此商品，确认删除？").setContentText("")
                .setContentVisible(false).setPopWidth(310).setTitleMarginTop(45)
                .setShowCancel(true).setConfirmColor(ContextCompat.getColor(this@BuyModule, R.color.orange_FF4C00))
                .setCancelText("再想想").setConfirmText("删除")
                .setDividerColor(ContextCompat.getColor(this@BuyModule, R.color.gray_E5E5E5)).build()
        }
    }

    //数字弹窗
    private val numInputPop: InputNumberPopup by lazy {
        InputNumberPopup(this)
    }

    //购买须知
    private val buyNoticePopWindow: BuyNoticePopWindow by lazy {
        // Built with empty content; showBuyNoticePop sets the real text from buyNoticeBean before
        // each show.
        BuyNoticePopWindow.create(this, "")
    }

    //快捷支付
    private val quickPayDialog: QuickPayNoticeDialog by lazy {
        QuickPayNoticeDialog(this)
    }

    //余额不足
    private val balanceDialog: BalanceDialog by lazy {
        BalanceDialog(this)
    }

    /**
     * Shown by checkJoin when the logged-in user's status is not 1 or the buyer contract is
     * unsigned; only the confirm button leads to comeToJoinPageBuy, and cancel just closes it.
     */
    private val gotoJoinPopWindow: ConfirmPopWindow by lazy {
        ConfirmPopWindow.create(this).apply {
            setTitle("提示")
            setContentText("为保障您的交易合规性，请先完成入驻")
            setContentWidth(238)
            setContentVisible(true)
            setPopWidth(285)
            setTitleMarginTop(20)
            setShowCancel(true)
            setConfirmColor(resources.getColor(R.color.orange_FF4C00))
            setCancelText(resources.getString(R.string.string_80))
            setConfirmText("去入驻")
            setDividerColor(resources.getColor(R.color.gray_E5E5E5))
            build()
            setListener {
                if (it) {
                    comeToJoinPageBuy()
                }
            }
        }
    }

    /**
     * Offered by onCheckAccountOnline when the wallet is not opened but the account query returned
     * "0000"; confirm starts pingAnAccountOpen and the purchase does not continue on its own.
     */
    private val openAccountConfirmPopWindow: ConfirmPopWindow by lazy {
        ConfirmPopWindow.create(this).apply {
            setTitle(resources.getString(R.string.string_398))
            setContentText("")
            setContentVisible(false)
            setPopWidth(285)
            setTitleMarginTop(40)
            setShowCancel(true)
            setConfirmColor(ContextCompat.getColor(this@BuyModule, R.color.orange_FF4C00))
            setCancelText(resources.getString(R.string.string_80))
            setConfirmText(resources.getString(R.string.string_399))
            setDividerColor(ContextCompat.getColor(this@BuyModule, R.color.gray_E5E5E5))
            build()
            setListener {
                if (it) {
                    pingAnAccountOpen()
                }
            }
        }
    }

    //保证金档位说明
    private val mMarginGearPopWindow: MarginGearPopup by lazy {
        MarginGearPopup(this)
    }

    /**
     * Loading view handed in by the list caller; it is passed on to orderPayNew after a successful
     * main purchase.
     */
    private var mLoadingView: View? = null

    /**
     * Replaced on every submit that returns "0000", whatever its responseCode; endTime becomes 0
     * when the response has no data.
     */
    private var mResult: TsPayResult? = null
    /**
     * Fetched in onResume until it becomes non-null; while it is null, showBuyNoticePop skips the
     * notice and goes straight to the account check.
     */
    private var buyNoticeBean: BuyNoticeBean? =
        null

    /**
     * Set by checkResultPop to true for any responseCode other than 0, including null, and cleared
     * when onBuy shows the popup; the popup's dismiss listener reads it to decide whether to
     * reload the detail data.
     */
    private var respondError = false

    /**
     * Consent flags cached by getIsInternetEnable; once either one is true, SharedPrefs is no
     * longer read.
     */
    private var saveIsAgree: Boolean = false
    private var saveIsEnableBrowse: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handles the payment-method selection callback. Type 1 re-queries the service fee without
        // reloading the payment list, and type 7 reloads the payment list for the order total. Any
        // other type opens the pay web page for that type. For type 7, goods amount 12 with
        // shipping 500 and service 30 gives 12*100+500, then +30 = 1730.
        mPayListAdapter.getMethodAdapter().setSelectionListener {
            LogUtil.debug("BuyModule", "callback type = $it")
            if (it == 1) {
                updateServiceFee(false)
            } else if (it == 7) {
                val finalPrice =
                    mCommitOrdersPopWindow.getGoodsAmount() * 100 + mCommitOrdersPopWindow.getShippingAmount()
                getPaymentListData(
                    finalPrice + mCommitOrdersPopWindow.getServiceAmount(),
                    4
                )
            } else {
                BaseOrderPayAc.openPayWebByType(it, this)
            }
        }
    }

    /**
     * While the commit popup is showing, back first collapses the price detail and a second back
     * dismisses the popup. super.onKeyDown is skipped in that case, so its default back handling
     * does not run for that key press.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtil.debug(TAG, "keyCode = $keyCode")
        if (keyCode == KeyEvent.KEYCODE_BACK && mCommitOrdersPopWindow.isPopShowing()) {
            if (mCommitOrdersPopWindow.isPriceDetailShowing()) {
                mCommitOrdersPopWindow.showPriceDetail(false)
            } else {
                mCommitOrdersPopWindow.popDismiss()
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    //配置StatusBar
    private fun changeStatusBarColor() {
        if (mCommitOrdersPopWindow.isPopShowing()) {
            setStatusBarHalfDarkColor(true)
        } else if (mAddressListPickPopWindow.isShowing) {
            setStatusBarHalfDarkColor(true)
        } else {
            setStatusTextColor(true)
        }
    }

    /**
     * 预检查状态
     */
    internal fun dealWithCheck(
        itemId: String?,
        landingPageId: Int = -1,
        entranceType: Int = 1,
        entranceTypeId: Int = -1,
        buyWay: Int = 0,
        fromPage: Int = 0,
        icsId: Int = -1,
        response: PriceDetail,
        value: NewWallet
    ) {
        // Continues only when the code is "0000" and data is present, starting the gate chain with
        // an empty convenient list. Every other result toasts the server message if it is not
        // blank, then opens the detail page with the same entrance parameters.
        if ("0000" == response.code) {
            val dataBean = response.data
            if (dataBean != null) {
                onCheckBeforeBuy(dataBean, ArrayList(), value)
                return
            }
        }

        if (!TextUtil.isBlankOrNullString(response.message)) {
            ToastUtils.showCenterToast(response.message)
        }
        toDetailPage(
            itemId,
            landingPageId,
            entranceType,
            entranceTypeId,
            buyWay,
            fromPage,
            icsId
        )
    }

    /**
     * Entry point from a list item. It stores the loading view, view path and current device, then
     * writes the entrance values into this activity's own intent so later reads see them, such as
     * getDetailFromStr and the copy in toDetailPage. With a null deviceBean only the three fields
     * are set and nothing is loaded.
     */
    fun onCheckBeforeByListData(
        deviceBean: DevicesList?,
        itemId: String?,
        landingPageId: Int = -1,
        entranceType: Int = 1,
        entranceTypeId: Int = -1,
        buyWay: Int = 0,
        fromPage: Int = 0,
        icsId: Int = -1,
        mLoadingView: View?,
        detailFrom: Int,
        view_p: String
    ) {
        this.mLoadingView = mLoadingView
        view_path = view_p
        currentData = deviceBean
        if (deviceBean != null) {
            try {
                LogUtil.debug(
                    TAG,
                    "onCheckBeforeByListData = $landingPageId - $entranceType - $entranceTypeId - $buyWay - $fromPage"
                )
                // These extras overwrite values in the current activity's intent rather than a new
                // one, so each list tap replaces the previous tap's values.
                intent.putExtra("key_landing_page_id", landingPageId)
                intent.putExtra("entrance_type_from", entranceType)
                intent.putExtra("entranceId", entranceTypeId)
                intent.putExtra("buyWay", buyWay)
                intent.putExtra("key_from_page", fromPage)
                intent.putExtra("key_intent_price_detail_from", detailFrom)
                doubleCheckBeforeBuy(
                    deviceBean,
                    itemId,
                    landingPageId,
                    entranceType,
                    entranceTypeId,
                    buyWay,
                    fromPage,
                    icsId
                )
            } catch (e: Exception) {
                // Catches only exceptions thrown while the extras are written and the two loads
                // are launched; an exception inside the launched coroutines does not reach this
                // handler.
                toDetailPage(
                    itemId,
                    landingPageId,
                    entranceType,
                    entranceTypeId,
                    buyWay,
                    fromPage,
                    icsId
                )
            }
        }
    }

    /**
     * Starts two coroutines on lifecycleScope, one for the detail and one for the wallet. Each
     * stores its result in a shared local and continues only if the other result is already
     * present. dealWithCheck therefore runs once, from whichever load finishes second. If either
     * load yields null, dealWithCheck is not reached.
     */
    private fun doubleCheckBeforeBuy(
        deviceBean: DevicesList,
        itemId: String?,
        landingPageId: Int = -1,
        entranceType: Int = 1,
        entranceTypeId: Int = -1,
        buyWay: Int = 0,
        fromPage: Int = 0,
        icsId: Int = -1
    ) {
        var priceDetailValue: PriceDetail? = null
        var walletValue: NewWallet? = null
        showProgressMain(true, window.decorView)
        //详情数据加载
        lifecycleScope.launch {
            priceDetailValue = getDetailData(
                deviceBean.id,
                deviceBean.goodsId,
                landingPageId
            )
            //两份数据都返回后再检查
            val detail = priceDetailValue ?: return@launch
            val wallet = walletValue ?: return@launch
            dealWithCheck(
                itemId,
                landingPageId,
                entranceType,
                entranceTypeId,
                buyWay,
                fromPage,
                icsId,
                detail,
                wallet
            )
        }

        //钱包数据加载
        lifecycleScope.launch {
            walletValue = getNewWallet()
            val wallet = walletValue ?: return@launch
            val detail = priceDetailValue ?: return@launch
            dealWithCheck(
                itemId,
                landingPageId,
                entranceType,
                entranceTypeId,
                buyWay,
                fromPage,
                icsId,
                detail,
                wallet
            )
        }
    }


    /**
     * 更新详情弹窗列表数据
     */
    private fun getDetailDataForUpdateList() {
        // Does nothing without currentData; otherwise re-fetches the detail with the landing page
        // id and passes the data to onDataListUpdate only on code "0000", ignoring other results.
        val updateInfo = currentData ?: return
        lifecycleScope.launch {
            val result = getDetailData(
                updateInfo.id.toLong(),
                updateInfo.goodsId,
                landingPageIdByIntent
            )
            if ("0000" == result.code) {
                onDataListUpdate(result.data)
            }
        }
    }

    /**
     * Reads the detail-from extra, which defaults to 0, and maps it to a page name through the
     * tracking helper. For example, a value of 5 inside RecommendGoodsListAct or
     * RecommendFixedPriceListAct is sent as 6.
     */
    internal fun getDetailFromStr(): String {
        var detailFrom = intent.getIntExtra("key_intent_price_detail_from", 0)
        if (detailFrom == 5 && (this is RecommendFixedPriceListAct || this is RecommendGoodsListAct)) {
            detailFrom = 6
        }
        return DetailSensor.trackingHelper.getPageFromName(detailFrom)
    }

    /**
     * Opens DeviceDetailActivityTwo with the item id under key_device_info_list_bean. A
     * non-negative icsId becomes the request code for startActivityForResult; the default -1
     * starts the activity with no result expected. Unlike the other methods, buyWay defaults to 1
     * here.
     */
    private fun toDetailPage(
        registerNumber: String?,
        landingPageId: Int = -1,
        entranceType: Int = 1,
        entranceTypeId: Int = -1,
        buyWay: Int = 1,
        fromPage: Int = 0,
        icsId: Int = -1
    ) {
        val intent = Intent(this, DeviceDetailActivityTwo::class.java)
        intent.putExtra("key_device_info_list_bean", registerNumber)
        intent.putExtra("key_from_page", fromPage)
        intent.putExtra("key_landing_page_id", landingPageId)
        intent.putExtra("entrance_type_from", entranceType)
        intent.putExtra("entranceId", entranceTypeId)
        intent.putExtra("buyWay", buyWay)
        // Copied from this activity's intent, which onCheckBeforeByListData may just have
        // overwritten.
        intent.putExtra(
            "key_intent_price_detail_from",
            getIntent().getIntExtra("key_intent_price_detail_from", 0)
        )
        if (icsId >= 0) {
            startActivityForResult(intent, icsId)
        } else {
            startActivity(intent)
        }
    }

    /**
     * 验证购买信息相关
     */
    private fun onCheckBeforeBuy(
        response: PriceDetail.DataBean?,
        addressList: ArrayList<PriceDetail.DataBean.ConvenientData>,
        value: NewWallet
    ) {
        // Gate order: ignore the call if the popup is already up, then handle missing data, sold
        // out, no logged-in user and an unfinished onboarding. Next comes the buy notice, which is
        // shown if the main item (non-suit only), any suit member or any convenient item has
        // isTagsV2 == 1 and PopManager allows it. Only then does the account check run.
        if (mCommitOrdersPopWindow.isPopShowing()) {
            return
        }
        if (null == response) {
            ToastUtils.showCenterToast("暂无物品信息")
            return
        }
        // && binds tighter than ||, so this reads as (suit with suitStock <= 0) or (non-suit with
        // stock <= 0); a suit with suitStock 0 but stock 5 is still treated as sold out.
        if (response.isSuit && response.suitStock <= 0 ||
            !response.isSuit && response.stock <= 0
        ) {
            ToastUtils.showCenterToast("商品已售罄，补货中...")
            return
        }


        if (BaseApplication.getUserInfo() == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        if (!checkJoin(window.decorView)) return
        //需要先阅读购买须知
        if (!response.isSuit && response.isTagsV2 == 1 && PopManager.shouldShowBuyNotice()) {
            showBuyNoticePop(response, addressList, value)
            return
        }
        if (response.isSuit) {
            if (!response.suitMerchandiseList.isNullOrEmpty()) {
                // forEach is inline, so this return leaves onCheckBeforeBuy itself: at most one
                // notice popup is shown and onCheckAccountOnline is not reached.
                response.suitMerchandiseList?.forEach {
                    if (it.isTagsV2 == 1 && PopManager.shouldShowBuyNotice()) {
                        showBuyNoticePop(response, addressList, value)
                        return
                    }
                }
            }
        }
        if (response.convenientlyMerchandiseList != null && response.convenientlyMerchandiseList.size > 0) {
            response.convenientlyMerchandiseList.forEach {
                if (it.isTagsV2 == 1 && PopManager.shouldShowBuyNotice()) {
                    showBuyNoticePop(response, addressList, value)
                    return
                }
            }
        }
        onCheckAccountOnline(response, addressList, value)
    }

    private fun checkJoin(view: View): Boolean {
        // A null user passes here; onCheckBeforeBuy has already sent users who are not logged in
        // to login before calling this.
        BaseApplication.getUserInfo()?.let {
            if (it.status != 1 || !it.buyerSignContractStatus) {
                gotoJoinPopWindow.show(view)
                return false
            }
        }
        return true
    }

    private fun onCheckAccountOnline(
        response: PriceDetail.DataBean,
        addressList: ArrayList<PriceDetail.DataBean.ConvenientData>,
        value: NewWallet
    ) {
        // An unopened wallet stops the flow. Query code "0000" offers account opening; any other
        // code toasts the server message, or a generic error when the message is blank.
        if (!value.openStatus) {
            if ("0000" == value.pingAnResultCode) {
                openAccountConfirmPopWindow.show(window.decorView)
            } else {
                if (TextUtil.isBlankOrNullString(value.message)) {
                    ToastUtils.showCenterToast("接口异常，请稍后再试~")
                } else {
                    ToastUtils.showCenterToast(value.message)
                }
            }
            return
        }
        //获取默认地址
        onCheckAddressOnline(response, addressList)
    }

    private fun onCheckAddressOnline(
        response: PriceDetail.DataBean,
        addressList: java.util.ArrayList<PriceDetail.DataBean.ConvenientData>
    ) {
        LogUtil.debug(TAG, "showProgressMain 4")
        // The default address is loaded in a coroutine, but onBuy below is called at once. The
        // popup opens before the address arrives, and setDefaultAddress fills it in later; the
        // picker's estimated time uses -1 as its second argument.
        lifecycleScope.launch {
            val addressInfoNew = getDefaultAddress()
            LogUtil.debug(TAG, "showProgressMain 5")
            mCommitOrdersPopWindow.setDefaultAddress(addressInfoNew)
            mAddressListPickPopWindow.updateEstimatedTime(
                response.getGoodsIdByChoose(),
                -1
            )
            mAddressListPickPopWindow.updateInformation(
                mCommitOrdersPopWindow.getAddressInfo(), true
            )
            mAddressListPickPopWindow.setOnMessageListener { msg ->
                ToastUtils.showCenterToast(msg)
            }
        }
        onBuy(response, addressList)
    }

    /**
     * 弹窗相关
     */
    private fun onBuy(
        response: PriceDetail.DataBean,
        addressList: ArrayList<PriceDetail.DataBean.ConvenientData>
    ) {
        // Configures and shows the commit popup. Action types: 1 and 2 change the main or
        // convenient count, 3 submits the main buy, and 6 and 7 open number input that feeds back
        // as type 1 or type 2. Type 8 opens the convenient item's detail, and 9 submits with
        // isMainBuy false, which skips the payment-method check. All actions are ignored while a
        // count check is in flight.
        mCommitOrdersPopWindow
            .setConvenientList(addressList)
            .setData(response, 1)
            .updatePriceView()
            .setOnBuyActionListener { type, count, goodsDetail, goodsData ->
                if (buyChecking) return@setOnBuyActionListener
                when (type) {
                    1, 2 -> {
                        LogUtil.debug(TAG, "onBuy = $type + $count")
                        // For example, type 2 with count 0 asks for delete confirmation, type 1
                        // with count 0 does nothing, and type 2 with count 3 goes to the server
                        // check.
                        if (type == 2 && count == 0) {
                            deleteConfirmPop.show(window.decorView)
                            // The listener is replaced on every show, so confirming always removes
                            // the goodsData of the latest request.
                            deleteConfirmPop.setListener {
                                if (it) {
                                    mCommitOrdersPopWindow.getConvenientAdapter().removeItem(goodsData)
                                    mCommitOrdersPopWindow.updatePriceView()
                                }
                            }
                        } else if (type != 1 || count > 0) {
                            onBuyCountCheck(type, count, goodsDetail, goodsData)
                        }
                    }
                    3 -> {
                        onByCommit(true)
                    }
                    6 -> {//机型手动输入
                        numInputPop.setInputText(count.toString())
                            .setResultListener { num ->
                                onBuyCountCheck(1, num, goodsDetail, goodsData)
                            }
                        numInputPop.shouPop(window.decorView)
                    }
                    7 -> {
                        //单品手动输入
                        numInputPop.setInputText(count.toString())
                            .setResultListener { num ->
                                onBuyCountCheck(2, num, goodsDetail, goodsData)
                            }
                        numInputPop.shouPop(window.decorView)
                    }
                    8 -> {//单品跳转
                        goodsData?.let {
                            onDeviceDetail(getDeviceListDetail(it))
                        }
                    }
                    9 -> {
                        onByCommit(false)
                    }
                }
            }
            .setEnterState(true)
            .setOnOptionClickListener {
                onBuyOption(response, it)
            }.showPop(window.decorView)
        // After showing, the fee is queried with newQuery true, so the payment list is reloaded
        // too. The deposit balance is then loaded, and respondError is cleared for the new popup
        // session.
        updateServiceFee(true)
        showBalanceValue(response)

        respondError = false
        changeStatusBarColor()
    }

    /**
     * Ignored while a count check is in flight. Option 0 opens the address picker at the current
     * address, 1 adds a default address and 2 opens the add-address popup. Options 3 and 4 go to
     * the two deposit pages, and 5 shows the margin gear popup without dimming.
     */
    private fun onBuyOption(response: PriceDetail.DataBean, type: Int) {
        if (buyChecking) return
        when (type) {
            0 -> {
                onAddressChangePop(
                    mCommitOrdersPopWindow.getAddressInfo(),
                    response.getGoodsIdByChoose()
                )
            }
            1 -> {
                addDefaultAddress()
            }
            2 -> {
                addressAddPop(window.decorView)
            }
            3 -> {
                onGoToDepositPage(window.decorView)
            }
            4 -> {
                gotoDepositPage()
            }
            5 -> {
                showMarginGearPopWindow(false)
            }
        }
    }

    /**
     * With isGear true, the popup gets a dimmed background and the status bar goes half dark, and
     * the text colour comes back on dismiss. With false, the background is transparent and the
     * status bar is left alone. The dismiss listener is set before showing, and the background
     * after.
     */
    private fun showMarginGearPopWindow(isGear: Boolean) {
        mMarginGearPopWindow.setPopDismissListener {
            if (isGear)
                setStatusTextColor(true)
        }
        mMarginGearPopWindow.shouPop(window.decorView)
        if (isGear) {
            mMarginGearPopWindow.setMainBackgroundColor(R.color.black_halt_transparent_99)
            setStatusBarHalfDarkColor(true)
        } else {
            mMarginGearPopWindow.setMainBackgroundColor(R.color.transparent)
        }
    }


    private fun showBuyNoticePop(
        response: PriceDetail.DataBean,
        addressList: ArrayList<PriceDetail.DataBean.ConvenientData>,
        value: NewWallet
    ) {
        // The notice is shown only if its content has loaded. Agreeing continues to the account
        // check, and declining only toasts a reminder. With no content, the account check runs
        // right away.
        val noticeContent = buyNoticeBean?.getContent()
        noticeContent?.let {
            buyNoticePopWindow.setContent(noticeContent)
            buyNoticePopWindow.show(window.decorView)
            buyNoticePopWindow.setOnStateChangeListener {
                if (it) {
                    onCheckAccountOnline(response, addressList, value)
                } else {
                    ToastUtils.showCenterToast("请先阅读购买须知")
                }
            }
        } ?: run {
            onCheckAccountOnline(response, addressList, value)
            return
        }
    }

    /**
     * True from the start of a count check until its response arrives; while set, onBuy actions
     * and onBuyOption are ignored.
     */
    private var buyChecking = false

    /**
     * Type 1 re-checks the main or suit count and type 2 a convenient item, matching the 6→1 and
     * 7→2 mapping in onBuy. The popup shows loading and buyChecking blocks other actions until the
     * server answers. The result is applied only if the code is "0000" with data and the popup is
     * still showing; otherwise the server message is toasted.
     */
    internal fun onBuyCountCheck(
        type: Int,
        count: Int,
        goodsDetail: PriceDetail.DataBean?,
        goodsData: PriceDetail.DataBean.ConvenientData?
    ) {
        mCommitOrdersPopWindow.setLoading(true)
        buyChecking = true
        lifecycleScope.launch {
            val checkParams = getNumCheckParams(
                type,
                count,
                goodsDetail,
                goodsData,
                landingPageIdByIntent
            )
            val checkResult = getCheckResult(checkParams)
            // Loading is cleared only while the popup is still up. buyChecking below is reset in
            // every case, even when the activity is finishing.
            if (!isFinishing && mCommitOrdersPopWindow.isPopShowing()) {
                mCommitOrdersPopWindow.setLoading(false)
            }
            buyChecking = false
            if ("0000" == checkResult.code && checkResult.data != null &&
                !isFinishing && mCommitOrdersPopWindow.isPopShowing()
            ) {
                checkResultPop(checkResult, true)
                if (type == 1) {//套装增加
                    // The main count is kept only on responseCode 0; for example, asking for 3 and
                    // getting responseCode 2 resets the popup to the latest info with count 1.
                    mCommitOrdersPopWindow.setData(
                        checkResult.data?.latestInfo,
                        if (checkResult.data?.responseCode == 0) count else 1
                    )
                } else if (type == 2) {
                    // For convenient items, responseCode 0 puts the requested count on the
                    // matching latest item, or removes the item if it is no longer listed. Codes 4
                    // and 9 always remove it. Any other code replaces it with the latest version,
                    // or removes it when the code is 10 or no match is found.
                    val responseCode = checkResult.data?.responseCode
                    if (responseCode == 0) {
                        val latestData = mCommitOrdersPopWindow.getConvenientAdapter().findByGoodsId(
                            goodsData,
                            checkResult.data?.latestInfo?.convenientlyMerchandiseList
                        )
                        if (latestData != null) {
                            latestData.buyCount = count
                            mCommitOrdersPopWindow.getConvenientAdapter().replaceItem(latestData)
                        } else {
                            mCommitOrdersPopWindow.getConvenientAdapter().removeItem(goodsData)
                        }
                    } else if (responseCode == 4 || responseCode == 9) {
                        mCommitOrdersPopWindow.getConvenientAdapter().removeItem(goodsData)
                    } else {
                        val latestData = mCommitOrdersPopWindow.getConvenientAdapter().findByGoodsId(
                            goodsData,
                            checkResult.data?.latestInfo?.convenientlyMerchandiseList
                        )
                        if (latestData != null) {
                            if (checkResult.data?.responseCode == 10) {
                                mCommitOrdersPopWindow.getConvenientAdapter().removeItem(goodsData)
                            } else {
                                mCommitOrdersPopWindow.getConvenientAdapter().replaceItem(latestData)
                            }
                        } else {
                            mCommitOrdersPopWindow.getConvenientAdapter().removeItem(goodsData)
                        }
                    }
                }
                // Price and fee are recomputed after every successful check, so the fee request
                // sees the new counts.
                mCommitOrdersPopWindow.updatePriceView()
                updateServiceFee(true)
            } else {
                if (!TextUtil.isBlankOrNullString(checkResult.message)) {
                    ToastUtils.showCenterToast(checkResult.message)
                }
            }

        }
    }

    private fun checkResultPop(result: PriceDetailBuyCheckResult, isRefresh: Boolean) {
        // There are two paths. The toast path takes codes 7..12, plus codes 2 and 5 when isRefresh
        // is true, which happens after count checks. The popup path takes the other codes in
        // 1..10, so codes 2 and 5 get a tip popup after a submit but only a toast after a count
        // check. Null and 0 return at once.
        val responseCode = result.data?.responseCode
        respondError = responseCode != 0
        var tip: String? = "套装库存不足，请重新确认购买数量"
        val isSuit = result.data?.latestInfo?.isSuit == true
        if (!(isRefresh && (responseCode == 2 || responseCode == 5)) &&
            !(responseCode != null && responseCode in 7..12)
        ) {
            if (responseCode == null || responseCode !in 1..10) return
            val title = when (responseCode) {
                1, 4 -> "商品已售罄"
                2, 5 -> "库存不足"
                3, 6 -> "商品有变动"
                else -> ""
            }
            tip = when (responseCode) {
                1 -> "抱歉，您抢购的商品已被抢光"
                // For suits, the stock tip keeps the suit wording from the initial value of tip.
                2 -> if (isSuit) tip else "商品库存不足，请重新确认购买数量"
                3 -> if (isSuit) "套装商品有变动，请重新选购" else "商品有变动，请重新选购"
                4 -> "抱歉，您选购的顺手买商品已被抢光"
                5 -> "顺手买商品库存不足，请重新确认购买数量"
                6 -> "顺手买商品有变动，请重新选购"
                else -> {
                    if (responseCode in 7..10) {
                        checkResultLeavePop(result, isRefresh)
                    }
                    ""
                }
            }
            if (responseCode in 7..10) {
                ToastUtils.showCenterToast(result.message)
            }
            if (!TextUtil.isBlankOrNullString(tip)) {
                // The popup is shown only for a non-blank tip; its confirm listener closes it when
                // the button value is 1.
                tipPop.setTitle(title).setContent(tip).shouPop(window.decorView)
            }
            tipPop.setOnConfirmListener {
                if (it == 1) {
                    tipPop.popDismiss()
                }
            }

            // Code 1 closes the commit popup, so the buy cannot go on with the sold-out item.
            if (responseCode == 1 || responseCode == 7 || responseCode == 8) {
                mCommitOrdersPopWindow.popDismiss()
            }
            // Codes 3 and 6 copy the new page version id into the current bean. These codes come
            // from a non-null data, so the !! holds on this path.
            if (responseCode == 3 || responseCode == 6) {
                mCommitOrdersPopWindow.getCurrentBean()?.modelMerchandiseDetailPageVersionId =
                    result.data!!.latestInfo?.modelMerchandiseDetailPageVersionId
            }
            return
        }
        // Codes 11 and 12 share the wording about a changed order amount; codes 7 to 10 show the
        // server message as it stands.
        tip = when (responseCode) {
            2 -> if (isSuit) tip else "商品库存不足，请重新确认购买数量"
            5 -> "顺手买商品库存不足，请重新确认购买数量"
            11, 12 -> "订单金额有变化，请重新确认价格明细"
            7, 8, 9, 10 -> result.message
            else -> ""
        }
        ToastUtils.showCenterToast(tip)
    }

    private fun checkResultLeavePop(result: PriceDetailBuyCheckResult, isRefresh: Boolean) {

    }

    private fun onByCommit(isMainBuy: Boolean) {

        // For the main buy, analytics gets the final price as goods amount plus
        // divideAndRoundLong(shipping + service + extra, 100). For example, goods 12.0 with
        // shipping 500, service 30 and extra 0 adds NumberUtils' rounding of 530/100 to 12.
        if (isMainBuy) {
            val buyCount = mCommitOrdersPopWindow.getBuyCount()
            val endPrice = mCommitOrdersPopWindow.getGoodsAmount()
            val deliverCost = mCommitOrdersPopWindow.getShippingAmount()
            val reductionPrice =
                mCommitOrdersPopWindow.getServiceAmount() + mCommitOrdersPopWindow.getExtraAmount()
            val finalPrice = endPrice + NumberUtils.divideAndRoundLong(deliverCost + reductionPrice, 100)
            val dataBean = mCommitOrdersPopWindow.getCurrentBean()
            onSensorBuyConfirm(buyCount, finalPrice, dataBean, currentData?.experimentId)
        }

        // The main buy needs a payment method; a type 9 submit (isMainBuy false) skips this check.
        if (isMainBuy && mPayListAdapter.getMethodAdapter().getSelectedPaymentType() == null) {
            ToastUtils.showCenterToast("请选择支付方式")
            return
        }
        mCommitOrdersPopWindow.setLoading(true)
        lifecycleScope.launch {
            val orderParams = getBuyParamsObj(
                mCommitOrdersPopWindow.getBuyCount(),
                mCommitOrdersPopWindow.getCurrentBean(),
                mCommitOrdersPopWindow.getConvenientAdapter().items,
                mCommitOrdersPopWindow.getAddressInfo()
            )
            // landingPageId is sent only when positive, and entranceId only when the entrance type
            // is not 1; entranceType and buyWay are always sent.
            orderParams.put("entranceType", entranceTypeByIntent)
            val landingPageId = landingPageIdByIntent
            if (landingPageId > 0) {
                orderParams.put("landingPageId", landingPageId)
            }
            orderParams.put("buyWay", buyWayByIntent)
            if (entranceTypeByIntent != 1) {
                orderParams.put("entranceId", entranceIdByIntent)
            }
            // Fee fields are included only when the fee response is "0000" with data and the
            // matching switch is true. updateServiceFee sets mFeeData to null while a request is
            // pending, so a submit during that window sends no fee fields.
            val serviceFeeData = mCommitOrdersPopWindow.mFeeData
            if (serviceFeeData?.code == "0000") {
                val feeData = serviceFeeData.data
                if (feeData != null) {
                    if (feeData.tradeServiceFeeSwitch == true) {
                        orderParams.put(
                            "serviceFee",
                            feeData.amountTradeServiceFeeBeforeReduce
                        )
                        orderParams.put("reductionServiceFee", feeData.amountTradeServiceFee)
                    }
                    if (feeData.shippingServiceFeeSwitch == true) {
                        orderParams.put("shippingServiceFee", feeData.shippingServiceFee)
                    }
                }
            }
            val result = buyCommit(orderParams.toString())
            // If the activity is finishing, nothing else runs here, and the popup's loading state
            // is not cleared.
            if (isFinishing) {
                return@launch
            }
            mCommitOrdersPopWindow.setLoading(false)
            when {
                // CB0600 and CB1005 get their own popup or dialog. Any other non-"0000" code
                // toasts the server message, or a network or generic message when that message is
                // blank.
                result.code == "CB0600" -> {
                    PopManager.showPopup(this@BuyModule, result.message)
                }
                result.code == "CB1005" -> {
                    AbnormalAccountDialog.create(this@BuyModule).show()
                }
                "0000" != result.code -> {
                    if (!TextUtil.isBlankOrNullString(result.message)) {
                        ToastUtils.showCenterToast(result.message)
                    } else {
                        if (!NetworkUtils.isNetworkAvailable(this@BuyModule)) {
                            ToastUtils.showCenterToast("网络异常,请检查网络状态~")
                        } else {
                            ToastUtils.showCenterToast("接口异常，稍后再试或联系客服反馈~")
                        }
                    }
                }
                else -> {
                    mResult = TsPayResult().apply {
                        orderNo = result.data?.orderNo
                        endTime = result.data?.endTime ?: 0L
                        resultCode = result.code
                    }
                    // Any responseCode other than 0, including null, means the order was not
                    // placed as shown, so the popup is rebuilt from the latest info and the user
                    // is told why.
                    val responseCode = result.data?.responseCode
                    if (responseCode != 0) {
                        // Except for the amount-change codes 11 and 12, only convenient items
                        // still present in the latest list with stock above 0 are kept. For
                        // example, an item whose latest stock is 0 is dropped.
                        if (responseCode != 11 && responseCode != 12) {
                            //保留仍有库存的顺手买商品
                            val checkedList = ArrayList<PriceDetail.DataBean.ConvenientData>()
                            mCommitOrdersPopWindow.getConvenientAdapter().items.forEach {
                                val latestData = mCommitOrdersPopWindow.getConvenientAdapter().findByGoodsId(
                                    it,
                                    result.data?.latestInfo?.convenientlyMerchandiseList
                                )
                                if (latestData != null && latestData.stock > 0) {
                                    checkedList.add(latestData)
                                }
                            }
                            mCommitOrdersPopWindow.getConvenientAdapter().setItems(checkedList)
                        }
                        // Codes 11 and 12 keep the chosen count; every other code resets it to 1.
                        // checkResultPop then runs with isRefresh false, so codes 2 and 5 get a
                        // popup.
                        mCommitOrdersPopWindow.setData(
                            result.data?.latestInfo,
                            if (responseCode == 11 || responseCode == 12) mCommitOrdersPopWindow.getBuyCount() else 1
                        ).updatePriceView()
                        checkResultPop(result, false)
                        // The latest shipping fee is written into the cached fee data, which is
                        // then applied again; updateServiceFee then fetches a fresh fee.
                        val feeData = mCommitOrdersPopWindow.mFeeData?.data
                        if (feeData != null) {
                            feeData.shippingServiceFee = result.data?.latestInfo?.shippingServiceFee
                        }
                        mCommitOrdersPopWindow.setFeeData(mCommitOrdersPopWindow.mFeeData)
                        mCommitOrdersPopWindow.updateFeeView()
                        updateServiceFee(true)
                    } else {
                        //刷新详情弹窗
                        getDetailDataForUpdateList()
                        mCommitOrdersPopWindow.popDismiss()
                        if (isMainBuy) {
                            orderPayNew(
                                result.data?.orderNo,
                                mCommitOrdersPopWindow.getPayInfo(),
                                mLoadingView
                            )
                        } else {
                            // Inside apply, this is the order number string; with no order number,
                            // only the success toast is shown.
                            result.data?.orderNo?.apply {
                                val jsonObject = JSONObject()
                                jsonObject.put("orderNo", this)
                                OrderDetailNewActivity.start(
                                    this@BuyModule,
                                    jsonObject.toString()
                                )
                            }
                            ToastUtils.showCenterToast(result.data?.commitSuccessMsg)
                        }
                    }
                }
            }
        }

    }

    private fun popForOrderDetail(view: View) {
        val dataBean = mResult
        dataBean?.let {
            val orderNo = dataBean.orderNo
            if (orderNo == null) {
                return
            }
            gotoOrderDetail(dataBean, view)
        }
    }

    private fun quickPay(orderNo: String) {
        showProgressMain(true, window.decorView)
        lifecycleScope.launch {
            val payResult = getPingAnPayResult(orderNo)
            onPingAnPayResult(payResult, orderNo)
        }
        mCommitOrdersPopWindow.popDismiss()
    }

    /**
     * 余额不足
     */
    private fun showBalanceDialog(status: Int) {
        var url = ""
        url = if (status == 1) {
            AppConfig.H5_NEW_WALLET_INVEST
        } else {
            AppConfig.H5_NEW_MY_WALLET
        }

        balanceDialog.show()
        balanceDialog.setConfirmText("去充值")
        balanceDialog.setOnActionListener(object : BalanceDialog.OnActionListener {
            override fun onAction(action: Int) {
                showProgressMain(false, window.decorView)
                mCommitOrdersPopWindow.popDismiss()
                if (action == 1) {//去充值
                    val containParams = UrlUtil.appendCommonParams(url)
                    if (TextUtil.isBlankOrNullString(containParams)) return
                    startNoTitleWebView(containParams)
                }
            }
        })
    }

    /**
     * A null address is ignored. Otherwise the address and delivery time are set with enter state
     * false, and the commit popup is shown again over the picker.
     */
    private fun onAddressChange(addressInfo: AddressInfo?, deliveryTimeInfo: DeliveryTimeInfo? = null) {

        LogUtil.debug(TAG, "addressInfo = ${addressInfo == null}")
        if (addressInfo == null) {
            return
        }
        LogUtil.debug(TAG, "addressInfo = $addressInfo")
        mCommitOrdersPopWindow.setAddress(addressInfo, deliveryTimeInfo).setEnterState(false)
        mCommitOrdersPopWindow.showPop(window.decorView)
    }


    /**
     * Loads the buy notice on each resume until it has been fetched once, and only while one of
     * the consent flags allows network use.
     */
    override fun onResume() {
        super.onResume()
        buyNoticeBean ?: run {
            lifecycleScope.launch {
                if (!getIsInternetEnable())
                    return@launch
                val value = getBuyNoticeBean()
                buyNoticeBean = value
            }
        }
    }

    /**
     * Runs on the IO dispatcher. The fast path returns true only when a cached flag is already
     * true, so false values are read from SharedPrefs again on every call.
     */
    private suspend fun getIsInternetEnable(): Boolean {
        return withContext(Dispatchers.IO) {
            LogUtil.debug(TAG, "getIsInternetEnable = $saveIsAgree - $saveIsEnableBrowse")
            if (saveIsAgree || saveIsEnableBrowse) {
                return@withContext true
            }
            saveIsAgree = SharedPrefs.getBoolean("is_security_click")
            saveIsEnableBrowse = SharedPrefs.getBoolean("key_enable_browse")
            LogUtil.debug(TAG, "getIsInternetEnable 1 = $saveIsAgree - $saveIsEnableBrowse")
            return@withContext (saveIsAgree || saveIsEnableBrowse)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 10030 with result code 0: an address id above 0 is selected in the picker and
        // marked for commit, and the address list is reloaded even if there is no data.
        if (requestCode == 10030) {
            if (resultCode == 0) {
                data?.let {
                    val addressId =
                        it.getLongExtra("transfer_address_id_change", 0)
                    LogUtil.debug(TAG, "address id changed result = $addressId")
                    if (addressId > 0) {
                        mAddressListPickPopWindow.selectItem(addressId)
                        mAddressListPickPopWindow.setChangeCommitId(addressId)
                    }
                }
                getAddressList()
            }
        }
        // Request 10031 with result code 0: the returned address JSON is parsed and applied
        // through onAddressNew.
        if (requestCode == 10031) {
            if (resultCode == 0) {
                data?.let {
                    val addressStr = data.getStringExtra("transfer_primary_address")
                    addressStr?.let {
                        onAddressNew(it)
                    }

                }
            }
        }
    }

    /**
     * The dismiss listener is attached only if setEditListener returns the picker, because of the
     * safe call. Choosing an address re-shows the commit popup with the picker's delivery info.
     * The list is loaded after showing, so the picker opens before the list arrives.
     */
    private fun onAddressChangePop(addressInfo: AddressInfo?, goodsId: String) {
        mAddressListPickPopWindow.setEditListener {
            onEditAddress()
        }?.setPopDismissListener {
            changeStatusBarColor()
        }
        mAddressListPickPopWindow.updateEstimatedTime(goodsId, -1)
        mAddressListPickPopWindow.setListener { addressId ->
            onAddressChange(addressId, mAddressListPickPopWindow.deliveryInfo)
        }
        addressInfo?.apply {
            mAddressListPickPopWindow.setSelectedId(this.id)
        }
        mAddressListPickPopWindow.shouPop(window.decorView)
        getAddressList()
        changeStatusBarColor()
    }

    /**
     * Fetches the address list in a coroutine and hands the result to onAddressGet.
     */
    private fun getAddressList() {
        lifecycleScope.launch {
            val dataBean = getAddressListScope()
            onAddressGet(dataBean)
        }
    }

    private fun onAddressGet(dataBean: AddressListDataBean?) {
        val mAddressListPickPopWindow = mAddressListPickPopWindow
        // A null body or a result code other than "0000" only hides the picker's progress; the
        // current list is kept.
        if (dataBean == null || "0000" != dataBean.result_code) {
            mAddressListPickPopWindow.setProgressVisible(false)
            return
        }
        LogUtil.debug(TAG, "dataBean address = ${dataBean.result_code}")
        mAddressListPickPopWindow.setAddressList(dataBean.dataList)
    }

    private fun onAddressNew(addressStr: String) {
        LogUtil.debug(TAG, "return addressStr = $addressStr")
        // Blank input is ignored. Malformed JSON is caught and printed, and a null parse result is
        // skipped, so the popup address stays the same.
        if (TextUtil.isBlankOrNullString(addressStr)) {
            return
        }
        try {
            val info = Gson().fromJson(addressStr, AddressInfo::class.java)
            info?.let {
                onAddressChange(info)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs only when the popup shows a balance. The response is dropped if the popup's current
     * bean no longer equals response, the activity is finishing or the popup has closed. This
     * keeps a slow deposit request from overwriting newer data.
     */
    private fun showBalanceValue(response: PriceDetail.DataBean) {
        if (!mCommitOrdersPopWindow.isShowBalance()) return
        lifecycleScope.launch {
            val depositBalance = getDeposit()
            if (mCommitOrdersPopWindow.getCurrentBean() != response || isFinishing || !mCommitOrdersPopWindow.isPopShowing()) {
                return@launch
            }
            mMarginGearPopWindow.setIllustrate(depositBalance.marginGearIllustrate)
            // && binds tighter than ||: an empty record (id 0 and userId 0) or the no-limit flag
            // shows balance 0 with -1 as the second value.
            if (depositBalance.id == 0 && depositBalance.userId == 0L || depositBalance.specialMarginGearNoLimit) {
                mCommitOrdersPopWindow.setMarginNoLimit(depositBalance.specialMarginGearNoLimit)
                mCommitOrdersPopWindow.setBalance(0L, -1L)
            } else {
                val availableAmount = depositBalance.gearAvailableAmount
                val withdrawalAmount = depositBalance.showWithholdAmount
                // Balance is the available amount minus the withheld amount, floored at 0. For
                // example, 5000 and 1200 give 3800, and 5000 and 7000 give 0.
                var balanceAmount = availableAmount - withdrawalAmount
                if (balanceAmount < 0) {
                    balanceAmount = 0
                }
                mCommitOrdersPopWindow.setMarginNoLimit(depositBalance.specialMarginGearNoLimit)
                mCommitOrdersPopWindow.setBalance(availableAmount, balanceAmount)
            }
        }
    }

    private suspend fun getDeposit(): DepositBalance = withContext(Dispatchers.IO) {
        // The coroutine object is created and invoked on the IO dispatcher, so showBalanceValue
        // does not block the main thread.
        GetDepositCoroutine()()
    }

    /**
     * Always hides progress, but opens the pay result page only for a non-blank trade number; from
     * is passed as the order number extra.
     */
    private fun gotoPayResultCheck(tradeNo: String?, from: String?) {
        showProgressMain(false, window.decorView)
        if (!TextUtil.isBlankOrNullString(tradeNo)) {
            val intent = Intent(
                this@BuyModule,
                PayResultActivity::class.java
            )
            intent.putExtra("order_pay_transaction_id", tradeNo)
            intent.putExtra("transfer_order_no_to_pay", from)
            intent.putExtra("order_pay_is_activity_status", true)
            startActivity(intent)
        }
    }

    /**
     * Queries the pay result for one order on the IO dispatcher; the caller passes the result to
     * onPingAnPayResult.
     */
    internal suspend fun getPingAnPayResult(orderNo: String): PingAnPayResult =
        withContext(Dispatchers.IO) {
            PingAnResultCoroutine(orderNo)()
        }

    internal fun onPingAnPayResult(pingAnPayResult: PingAnPayResult, from: String?) {
        showProgressMain(false, window.decorView)
        // A blank or non-"0000" result returns without opening the result page. CB0600 shows a
        // popup on the main-thread executor, CB0712 opens the deposit page, and any other code is
        // dropped without a message.
        if (TextUtil.isBlankOrNullString(pingAnPayResult.resultCode) || "0000" != pingAnPayResult.resultCode) {
            if (pingAnPayResult.resultCode == "CB0600") {
                AppExecutors.getInstance().getMainThreadExecutor().execute {
                    PopManager.showPopup(this, null)
                }
            } else if ("CB0712" == pingAnPayResult.resultCode) {
                onGoToDepositPage(window.decorView)
            }
            return
        }
        if (!TextUtil.isBlankOrNullString(pingAnPayResult.transactionId)) {
            gotoPayResultCheck(pingAnPayResult.transactionId, from)
        }
    }

    /**
     * onByCommit passes the buy count as buyPrice. A null bean sends empty picture lists; the
     * source label is fixed and the page name comes from getDetailFromStr.
     */
    private fun onSensorBuyConfirm(buyPrice: Int, finalPrice: Double, goodsData: PriceDetail.DataBean?,experimentId :String?) {
        SensorEventReporter.reportActivityBuy2Click(
            "",
            buyPrice,
            finalPrice,
            if (goodsData == null) "" else SensorEventReporter.joinOptionPictureUrls(goodsData.normalItemList),
            if (goodsData == null) "" else SensorEventReporter.joinOptionPictureUrls(goodsData.defectiveItemList),
            goodsData,
            experimentId,
            "列表",
            getDetailFromStr()
        )
    }

    private fun updateServiceFee(newQuery: Boolean) {
        // No-op unless the popup is showing. The fee data is cleared and loading is shown before
        // the request, so views and submits cannot use an old fee while the new one is pending.
        if (!mCommitOrdersPopWindow.isPopShowing()) return
        mCommitOrdersPopWindow.setLoading(true)
        mCommitOrdersPopWindow.setFeeData(null)
        lifecycleScope.launch {
            val orderParams = getServiceFeeObj(
                mCommitOrdersPopWindow.getBuyCount(),
                mCommitOrdersPopWindow.getCurrentBean(),
                mCommitOrdersPopWindow.getConvenientAdapter().items,
                mPayListAdapter.getMethodAdapter().getSelectedPaymentType()
            )
            val result = getServiceFeeData(orderParams.toString())
            mCommitOrdersPopWindow.setFeeData(result)
            mCommitOrdersPopWindow.setLoading(false)
            mCommitOrdersPopWindow.updateFeeView()
            // When newQuery is true, the payment list is reloaded for the full total; for example,
            // goods 12, shipping 500 and service 30 give 1730. Selection type 1 passes false, so
            // choosing that method does not reload the list.
            if (newQuery) {
                val finalPrice =
                    mCommitOrdersPopWindow.getGoodsAmount() * 100 + mCommitOrdersPopWindow.getShippingAmount() + mCommitOrdersPopWindow.getServiceAmount()
                getPaymentListData(
                    finalPrice,
                    4
                )
            }
        }
    }

}
