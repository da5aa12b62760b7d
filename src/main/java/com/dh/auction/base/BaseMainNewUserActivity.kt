package com.dh.auction.base

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.dh.auction.MainActivity
import com.dh.auction.R
import com.dh.auction.bean.NewUserResult
import com.dh.auction.bean.NewWallet
import com.dh.auction.bean.NewsCenterBannerBean
import com.dh.auction.bean.OtaParamsBean
import com.dh.auction.bean.UserInfo
import com.dh.auction.ota.OTAViewModel
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.ui.activity.LoginActivity
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.ui.activity.web.WebViewActivity
import com.dh.auction.ui.home.NewUserCheckViewModel
import com.dh.auction.ui.issue.GoodsIssueActivity
import com.dh.auction.ui.join.JoinAc
import com.dh.auction.ui.news.NewsListViewModel
import com.dh.auction.ui.personalcenter.setting.AgreementActivity
import app.net.ApiUrls
import app.popup.NewGuestEquityPopup
import app.popup.ImageCardView
import app.popup.OrderCancelConfirmPopWindow
import app.popup.PrivacyModePopWindow
import update.UpdateManager
import app.util2.ClickFilter
import app.util2.LogUtil
import app.util2.NewUserShareUtil
import app.util2.OtaUpdater
import app.util2.PayParamsCreator
import app.util2.SensorsUtils
import app.util2.SharedPrefs
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.bean.params.ProtocolPathGetParams
import com.dh.auction.bean.params.base.ParamsCreator
import com.dh.auction.retrofit.NetRequestTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

import app.util2.ToastUtils
abstract class BaseMainNewUserActivity : BaseMainForGuideAc() {

    /**
     * Created on first use and scoped to this activity. checkAppVersion starts the request, and
     * its LiveData is observed once in onCreate.
     */
    private val otaViewModel: OTAViewModel by lazy {
        ViewModelProvider(this).get(
            OTAViewModel::class.java
        )
    }

    /**
     * Supplies the banner validity check and shows the activity push popups used by
     * showActivityPop.
     */
    private val newsListViewModel: NewsListViewModel by lazy {
        ViewModelProvider(this).get(
            NewsListViewModel::class.java
        )
    }

    /**
     * The activity popup now showing, if any. showActivityPop checks it so that a rerun of the
     * chain does not stack a second popup over the first.
     */
    private var pushPopup: ImageCardView? = null

    /**
     * Dialog that asks the user to sign the direct-seller agreement. It is built lazily so that
     * the activity's resources and context are ready before it is created.
     */
    private val signSellerPop: OrderCancelConfirmPopWindow by lazy {
        OrderCancelConfirmPopWindow
            .create(this@BaseMainNewUserActivity)
            .apply {
                setTitleText("提示")
                    .setContentText("为保证交易的公正性，请先阅读并签署直营卖家服务协议")
                    .setContentWidth(238)
                    .setContentVisible(true)
                    .setInnerWidth(285)
                    .setTitleTopMargin(20)
                    .setTitleGravity(true)
                    .setCancelTextColor(
                        ContextCompat.getColor(
                            this@BaseMainNewUserActivity,
                            R.color.orange_FF4C00
                        )
                    )
                    .setConfirmText(this@BaseMainNewUserActivity.resources.getString(R.string.string_80))
                    .setCancelText("去签约")
                    .setLineColor(ContextCompat.getColor(this@BaseMainNewUserActivity, R.color.gray_E5E5E5))
                // A true result starts the signing flow through onGotoSign. The click is tracked
                // for both buttons, with the button name chosen by the same flag.
                setListener { sure ->
                    if (sure) {
                        // to sign
                        onGotoSign()
                    }
                    // 神策埋点
                    SensorsUtils.trackEventWithProperties(
                        "B2B_SellerSignUp_PopUp_Click", JSONObject().apply {
                            put("button_name", if (sure) "去签约" else "取消")
                        })
                }
            }
    }

    /**
     * Prompt shown by onIssueClick when the seller's wallet account is not open yet.
     */
    private val openWalletPop: OrderCancelConfirmPopWindow by lazy {
        OrderCancelConfirmPopWindow
            .create(this@BaseMainNewUserActivity)
            .apply {
                setTitleText("请先开通钱包账户")
                    .setContentText("")
                    .setContentWidth(238)
                    .setContentVisible(false)
                    .setInnerWidth(285)
                    .setTitleTopMargin(20)
                    .setTitleGravity(true)
                    .setCancelTextColor(
                        ContextCompat.getColor(
                            this@BaseMainNewUserActivity,
                            R.color.orange_FF4C00
                        )
                    )
                    .setConfirmText(this@BaseMainNewUserActivity.resources.getString(R.string.string_80))
                    .setCancelText("去开通")
                    .setLineColor(ContextCompat.getColor(this@BaseMainNewUserActivity, R.color.gray_E5E5E5))
                setListener { sure ->
                    if (sure) {
                        // The open-account page URL is the base URL followed by the shared public
                        // H5 parameters turned into a query string.
                        val openAccountUrl = ApiUrls.accountOpenUrl + PayParamsCreator.toQueryString(
                            PayParamsCreator.getPublicH5Object()
                        )
                        // If the activity is finishing or the URL is blank, no page opens, and the
                        // early return also skips the click tracking below. Pops are only
                        // dismissed while the activity is still alive.
                        if (this@BaseMainNewUserActivity.isFinishing || TextUtil.isBlankOrNullString(openAccountUrl)) {
                            if (!this@BaseMainNewUserActivity.isFinishing) {
                                dismissAllPops()
                            }
                            return@setListener
                        }
                        startTitleWebView(openAccountUrl)
                    }
                    SensorsUtils.trackEventWithProperties(
                        "B2B_Wallet_PopUp_Click", JSONObject().apply {
                            put("button_name", if (sure) "确认开通" else "取消")
                        })
                }
            }
    }

    /**
     * Prompt shown when a type-2 user has no corporate bank account bound. Its cancel-labelled
     * button leads to the binding page.
     */
    private val bandCardPop: OrderCancelConfirmPopWindow by lazy {
        OrderCancelConfirmPopWindow
            .create(this@BaseMainNewUserActivity)
            .apply {
                setTitleText("请先绑定对公账号")
                    .setContentText("为保证您的资金能正常到账，请先绑定对公账号")
                    .setContentMargin(28)
                    .setContentVisible(true)
                    .setInnerMargin(45)
                    .setTitleTopMargin(20)
                    .setTitleGravity(true)
                    .setContentGravity(false)
                    .setCancelTextColor(
                        ContextCompat.getColor(
                            this@BaseMainNewUserActivity,
                            R.color.orange_FF4C00
                        )
                    )
                    .setConfirmText("暂不卖货")
                    .setCancelText("去绑定")
                    .setLineColor(ContextCompat.getColor(this@BaseMainNewUserActivity, R.color.gray_E5E5E5))
                // Only a true result opens the page. This dialog sends no tracking event for
                // either button.
                setListener { sure ->
                    if (sure) {
                        val url: String = ApiUrls.bankAddUrl + PayParamsCreator.toQueryString(
                            PayParamsCreator.getPublicH5Object().apply {
                                // bindType is set to 1 on a fresh copy of the public H5 parameters
                                // before they are turned into the bank-add URL's query string.
                                put("bindType", 1)
                            })
                        startTitleWebView(url)
                    }
                }
            }
    }

    /**
     * The privacy-protocol popup. A single instance is reused, so showProtocolPop re-registers its
     * click listener each time it is shown.
     */
    private val popWindow: PrivacyModePopWindow by lazy {
        PrivacyModePopWindow(this@BaseMainNewUserActivity)
    }

    /**
     * Created on demand by ensureNoticeDialog and then reused. checkNewUser also reads it to avoid
     * restarting the chain while it is open.
     */
    private var newUserDialog: NewGuestEquityPopup? = null
    /**
     * Anchor passed in through postShowPop. The activity and new-user popups use it and fall back
     * to the window's decor view when it is null.
     */
    private var anchorView: View? = null

    /**
     * Optional overlay switched by showLoading. It stays null until setLoadingLayout is called.
     */
    private var loadingLayout: ConstraintLayout? = null

    /**
     * Gates the auction guide in showNextGuide. enableGuide sets it, and onResume clears it when
     * nobody is logged in.
     */
    private var canShowGuide: Boolean = false

    /**
     * Starts true so the notification-permission step is offered once. checkNotifyPermission
     * clears it, and it is never set back in this class.
     */
    private var notifyPermissionPending = true

    /**
     * Called by agreeProtocol only after the privacy consent has been saved and the popup
     * dismissed, with the page value passed to showProtocolPop.
     */
    protected abstract fun onAgreeProtocol(page: Int)

    /**
     * Called before onIssueClick opens another prompt or page, so that earlier popups do not stay
     * on screen.
     */
    protected abstract fun dismissAllPops()

    /**
     * Receives the search guide's choice, which is only 1 or 2, as filtered in checkSearchGuide.
     */
    protected abstract fun onGuideSelected(i: Int)

    /**
     * Last step of the chain when tab 3 is current and enableGuide has been called.
     */
    protected abstract fun showAuctionGuide()

    /**
     * Tab index that showNextGuide compares with 3 to choose between the auction guide and the
     * time-auction tip.
     */
    protected abstract fun getCurrentTab(): Int

    /**
     * If no loading layout has been set, this does nothing. Exceptions are caught and printed, so
     * a failure here never breaks the calling flow.
     */
    protected open fun showLoading(d: Boolean) {
        try {
            loadingLayout?.let {
                it.visibility = if (d) View.VISIBLE else View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Disables the seller guide and marks it read before it is shown, so the guide appears only
     * once even if the chain runs again. Finishing with code 1 moves on to the search guide.
     */
    private fun showGuideFlow() {
        BaseMainForGuideAc.setSellerGuideEnabled(false)
        markGuideRead(1)
        setGuideList(
            mainLayout, BaseMainForGuideAc.getSellerGuideIcons()
        ).setOnFinishListener {
            LogUtil.debug(TAG, "callback = $it")
            if (it == 1) {
                // 下一个
                checkSearchGuide()
            }
        }
    }

    /**
     * True only for a logged-in user whose sellerStatus is 1. It returns false when no user is
     * logged in.
     */
    fun isSeller(): Boolean {
        val userInfo: UserInfo = BaseApplication.getCurrentUser() ?: return false
        return userInfo.sellerStatus == 1
    }

    /**
     * Entry point of the startup chain. The 10 ms delay lets the view be laid out before it is
     * used as a popup anchor, and the finishing check is repeated because the activity may close
     * during the delay.
     */
    fun postShowPop(view: View?) {
        if (isFinishing) return
        view?.postDelayed({
            if (!isFinishing) {
                setAnchorAndCheck(view)
            }
        }, 10)
    }

    /**
     * The anchor must be stored before the version check starts, because popups later in the chain
     * read anchorView.
     */
    private fun setAnchorAndCheck(view: View) {
        anchorView = view
        checkAppVersion()
    }

    protected fun enableGuide() {
        canShowGuide = true
    }

    fun getLoadingLayout(): ConstraintLayout? {
        return loadingLayout
    }

    fun setLoadingLayout(layout: ConstraintLayout?) {
        loadingLayout = layout
    }

    // 数据上报
    private fun trackSellerRelease() {
        val user: UserInfo? = BaseApplication.getCurrentUser()
        user?.let {
            try {
                val jsonObject: JSONObject = JSONObject()

                val sellerStatus = if (user.sellerStatus == 1) "生效" else "失效"
                jsonObject.put("seller_status", sellerStatus)

                val isOpenWallet = user.openStatus
                jsonObject.put("bid_user_is_open_wallet", isOpenWallet)

                val isSignContract = user.signContractStatus
                jsonObject.put("bid_user_is_sign_contract", isSignContract)

                SensorsUtils.trackEventWithProperties("B2B_APP_DirectlyproductRelease", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } ?: let {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("seller_status", "未登录")
                jsonObject.put("bid_user_is_open_wallet", false)
                jsonObject.put("bid_user_is_sign_contract", false)
                SensorsUtils.trackEventWithProperties("B2B_APP_DirectlyproductRelease", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The first call tries the notification-permission popup and continues to checkActivityPop
     * whether the popup is dismissed, is not shown, or is skipped because privacy consent is
     * missing. Later calls go straight to checkActivityPop.
     */
    private fun checkNotifyPermission() {
        LogUtil.debug(TAG, "检查消息权限弹窗 = $notifyPermissionPending")
        if (!notifyPermissionPending) {
            checkActivityPop()
        } else {
            // Cleared before the coroutine starts, so a second call made while the popup is
            // pending goes directly to the activity step.
            notifyPermissionPending = false
            this.lifecycleScope.launch {
                if (getIsAgree()) {
                    showNotifyPermissionPop(window?.decorView, { shown ->
                        LogUtil.debug(TAG, "检查消息权限弹窗 显示弹窗 $shown")
                        if (!shown) {
                            LogUtil.debug(TAG, "无---消息权限")
                            checkActivityPop()
                        }
                    }, {
                        LogUtil.debug(TAG, "dismiss---消息权限")
                        checkActivityPop()
                    })
                } else {
                    checkActivityPop()
                }
            }
        }
    }

    /**
     * When no user is logged in, the chain stops here: no banner request is made and showNextGuide
     * is never reached.
     */
    private fun checkActivityPop() {
        val user: UserInfo? = BaseApplication.getCurrentUser()
        LogUtil.debug(TAG, "活动弹窗检查 = ${user == null}")
        user?.let {
            // 活动弹窗
            this@BaseMainNewUserActivity.lifecycleScope.launch {
                val b: List<NewsCenterBannerBean.BannerBean>? =
                    RequestUtil.fetchNewsCenterBanners()
                showActivityPop(b)
            }
        }
    }

    /**
     * Shows at most the first two banners, in order. A banner is used only when its pushPage
     * matches the current page and the view model accepts it. Once the popups are handled, the
     * chain moves on to showNextGuide.
     */
    private fun showActivityPop(b: List<NewsCenterBannerBean.BannerBean>?) {
        // Each resume reruns the start chain: an activity popup still open stays the only one.
        if (pushPopup?.isShowing == true) return
        if (b.isNullOrEmpty() || isFinishing) {
            // 不能展示活动
            LogUtil.debug(TAG, "无---活动弹窗")
            if (!isFinishing) {
                showNextGuide()
            }
        } else {
            // 可以展示活动
            val pre = b[0]
            val next = if (b.size >= 2) {
                b[1]
            } else {
                null
            }

            // Maps ViewPager items to page codes: 0 gives "1", 1 gives "2", 3 gives "3", and any
            // other item gives "", which no banner is expected to match.
            val curPageType = when ((this@BaseMainNewUserActivity as MainActivity).getViewPager().currentItem) {
                0 -> "1"
                1 -> "2"
                3 -> "3"
                else -> ""
            }
            LogUtil.debug(
                TAG,
                "有---活动弹窗,是否有效" + newsListViewModel.isValidPopActivity(next) + " curPageType:" + curPageType
            )
            var anchor: ViewGroup? = null
            try {
                // A non-ViewGroup anchorView makes the cast throw, and anchor then stays null. In
                // that case the method returns without reaching showNextGuide, so the chain stops.
                anchor = anchorView?.let { it as ViewGroup } ?: (window.decorView as ViewGroup)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (anchor == null) return
            // Example: on item 1 (code "2"), if the first banner's pushPage is "1" and the
            // second's is "2", the first is skipped and only the second is shown.
            if (curPageType == pre.pushPage && newsListViewModel.isValidPopActivity(pre)) {
                pushPopup = newsListViewModel.showPushActivityPop(
                    anchor, pre,
                    {
                        // The second banner is offered only after the first popup's callback runs,
                        // so the two never appear together.
                        if (next != null && curPageType == next.pushPage && newsListViewModel.isValidPopActivity(
                                next
                            )
                        ) {
                            pushPopup = newsListViewModel.showPushActivityPop(
                                anchor, next,
                                {
                                    showNextGuide()
                                }
                            )
                        } else {
                            showNextGuide()
                        }
                    }
                )
            } else {
                if (next != null && curPageType == next.pushPage && newsListViewModel.isValidPopActivity(
                        next
                    )
                ) {
                    pushPopup = newsListViewModel.showPushActivityPop(
                        anchor, next,
                        {
                            showNextGuide()
                        }
                    )
                } else {
                    showNextGuide()
                }
            }
        }
    }

    /**
     * On tab 3, the auction guide shows only after enableGuide. If it has not been called, nothing
     * follows. On any other tab the time-auction tip is checked instead.
     */
    private fun showNextGuide() {
        if (canShowGuide && getCurrentTab() == 3 && !isFinishing) {
            showAuctionGuide()
        } else if (getCurrentTab() != 3 && !isFinishing) {
            checkTimeAuctionTip()
        }
    }

    /**
     * Opens the seller agreement submission page with the public H5 query string, through the
     * status-bar-less web view.
     */
    private fun openSellerAgreement() {
        startTitleWebView(ApiUrls.submitUserUrl + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object()))
    }

    /**
     * Checks run in a fixed order, and the first unmet condition decides the result: login, buyer
     * join, seller user id, contract signed, seller status, wallet open, and, for type 2 users
     * only, bank card binding. Only when every check passes does GoodsIssueActivity open.
     */
    fun onIssueClick(view: View?) {
        // 数据埋点
        trackSellerRelease()
        val user: UserInfo? = BaseApplication.getCurrentUser()
        user ?: let {
            // 没有登录
            val intent = Intent(this@BaseMainNewUserActivity, LoginActivity::class.java)
            startActivity(intent)
            return
        }

        val isJoin = isBuyerSigned()
        LogUtil.debug(TAG, "isJoin = $isJoin")
        if (!isJoin) {
            // 未加入买家权益
            openJoinPage()
        } else {
            // 已加入
            // 是否签约了卖家权益
            val sellerUserId = user.sellerUserId
            // A sellerUserId of 0 or less means no seller record exists, so the agreement page
            // opens instead of the contract checks below.
            if (sellerUserId <= 0L) {
                // 未签约卖家权益
                openSellerAgreement()
            } else {
                // 已签约
                // 是否有效(卖家权益)
                val signContractStatus = user.signContractStatus
                if (!signContractStatus) {
                    // 未签约
                    dismissAllPops()
                    // An unsigned contract with an inactive seller status goes back to the
                    // agreement page. An active seller who has not signed gets AgreementActivity.
                    if (user.sellerStatus != 1) {
                        // 失效;
                        openSellerAgreement()
                    } else {
                        // 生效;未签约
                        val it = Intent(this@BaseMainNewUserActivity, AgreementActivity::class.java)
                        startActivity(it)
                        // 神策
                        SensorsUtils.trackEvent("B2B_SellerSignUp_PopUp_Exposure")
                    }
                } else {
                    // 有效
                    if (user.sellerStatus != 1) {
                        // 失效
                        ToastUtils.showCenterToast("卖家账号已失效，请联系客服申请卖货")
                        dismissAllPops()
                    } else {
                        // 有效
                        // 检测钱包是否已开通
                        val openStatus = user.openStatus
                        if (!openStatus) {
                            // 未开通钱包;
                            // 弹窗提醒
                            dismissAllPops()
                            openWalletPop.show(view)
                            SensorsUtils.trackEvent("B2B_Wallet_PopUp_Exposure")
                        } else if (user.type == 2) {
                            // 检测对公账号是否绑定
                            showLoading(true)
                            // The wallet request runs in lifecycleScope. The loading overlay is
                            // hidden before the result is branched on, so it is cleared in both
                            // outcomes.
                            this.lifecycleScope.launch {
                                val wallet = getNewWallet()
                                showLoading(false)
                                if (wallet.isBindBankCard) {
                                    openGoodsIssue()
                                } else {
                                    // 检测未绑定对公账号，弹窗提示
                                    bandCardPop.show(window.decorView)
                                }
                            }
                        } else {
                            openGoodsIssue()
                        }
                    }
                }
            }
        }
    }

    protected fun openJoinPage() {
        JoinAc.start(this@BaseMainNewUserActivity)
    }

    /**
     * Requires status == 1 before the buyer contract flag counts. Any other status, or no user,
     * gives false.
     */
    fun isBuyerSigned(): Boolean {
        BaseApplication.getCurrentUser()?.let {
            if (it.status == 1) {
                return it.buyerSignContractStatus
            }
        }
        return false
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing GoodsIssueActivity in the task instead of
     * stacking a new one. The result comes back with request code 0.
     */
    private fun openGoodsIssue() {
        var intent = Intent(this@BaseMainNewUserActivity, GoodsIssueActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivityForResult(intent, 0)
    }

    /**
     * True only when this is a MainActivity whose ViewPager is on item 0. Any exception, such as a
     * failed cast, is caught and gives false.
     */
    fun isHomePage(): Boolean {
        try {
            val position = (this@BaseMainNewUserActivity as MainActivity).getViewPager()
                .getCurrentItem()
            val b = position == 0
            LogUtil.debug(TAG, "isHomePage = $b")
            return b
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        return false
    }

    /**
     * Privacy consent flag read on the IO dispatcher. agreeCommit writes this same key.
     */
    private suspend fun getIsAgree(): Boolean {
        return withContext(Dispatchers.IO) {
            SharedPrefs.getBoolean("is_security_click")
        }
    }

    /**
     * Records whether the time-auction tip has been shown. checkTimeAuctionTip sets it the first
     * time it runs.
     */
    private suspend fun getIsShowedTipPop(): Boolean {
        return withContext(Dispatchers.IO) {
            SharedPrefs.getBoolean("key_time_auction_tip")
        }
    }

    /**
     * Both flags are written synchronously on IO, so they are stored before agreeProtocol resumes
     * and calls onAgreeProtocol.
     */
    private suspend fun agreeCommit() {
        withContext(Dispatchers.IO) {
            SharedPrefs.putBooleanSync("is_security_click", true)
            SharedPrefs.putBooleanSync("key_enable_browse", true)
        }
    }

    /**
     * The listener's receiver is the click code: 1 records consent, 2 only closes the popup, and 3
     * opens the privacy protocol page without closing the popup.
     */
    fun showProtocolPop(anchorView: View, page: Int) {
        val pop: PrivacyModePopWindow = popWindow
        pop.shouPop(anchorView)
        pop.setClickListener {
            when (this) {
                1 -> {
                    agreeProtocol(page)
                }

                2 -> {
                    pop.popDismiss()
                }

                3 -> {
                    openWebView(ApiUrls.userPrivateProtocolUrl + "?" + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object()))
                }
            }
        }
    }

    /**
     * Skips to the notification step when the benefit check is disabled or no user is logged in.
     * Otherwise it asks fetchNewUserResult off the main thread and shows the benefit popup when
     * one applies.
     */
    private fun checkNewUser() {
        LogUtil.debug(TAG, "新客权益检查")
        if (!NewUserShareUtil.isEnabled()) {
            checkNotifyPermission()
            return
        }
        this@BaseMainNewUserActivity.lifecycleScope.launch {
            if (BaseApplication.getCurrentUser() == null) {
                checkNotifyPermission()
                return@launch
            }
            val newUserResult: NewUserResult = checkIsNewUserIo()

            if (newUserResult.isGetANewUserRight) {
                // 新客权益
                LogUtil.debug(TAG, "有---新客权益")
                showNewUserRight(newUserResult)
                try {
                    showNewUserPop(anchorView ?: window.decorView)
                    // Disabled only after the popup has been shown without throwing, so a failed
                    // show leaves the check enabled for the next run.
                    NewUserShareUtil.setEnabled(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val pop = newUserDialog
                // If the benefit popup is still open from an earlier run, its dismiss listener
                // will continue the chain, so this run stops here to avoid running the next step
                // twice.
                if (pop?.isShowing == true) {
                    return@launch
                }
                LogUtil.debug(TAG, "无---新客权益")
                checkNotifyPermission()
            }
        }
    }

    /**
     * Fills the shared dialog with the benefit text and expiry before showNewUserPop displays it.
     */
    private fun showNewUserRight(newUserInfo: NewUserResult) {
        // 新用户权益
        ensureNoticeDialog()
        newUserDialog?.setContentText(newUserInfo.content)
        newUserDialog?.setExpireTip(newUserInfo.invalidTime)
    }

    /**
     * Builds the dialog once with its confirm text and close button. Later calls leave the
     * existing instance unchanged.
     */
    fun ensureNoticeDialog() {
        if (newUserDialog == null) {
            newUserDialog = NewGuestEquityPopup(this@BaseMainNewUserActivity)
            newUserDialog!!.setConfirmText("我知道了")
            newUserDialog?.setCloseVisible(true)
        }
    }

    /**
     * Confirm code 1 only dismisses the popup. The dismiss listener registered below then calls
     * checkNotifyPermission, so closing the popup in either way continues the chain.
     */
    private fun showNewUserPop(anchorView: View?) {
        ensureNoticeDialog()
        val dialog = newUserDialog ?: return
        dialog.setConfirmText("我知道了")
        newUserDialog?.setActionListener { confirm ->
            // Closing the popup continues the chain through its dismiss listener alone.
            if (confirm == 1) {
                newUserDialog?.popDismiss()
            }
        }
        dialog.shouPop(anchorView)
        newUserDialog?.setPopDismissListener {
            checkNotifyPermission()
        }
    }

    /**
     * Returns an empty NewUserResult unless a user is logged in, their first login is recorded for
     * their phone, and the home page is showing. Only a "0000" result code clears the first-login
     * record and disables further checks, so a failed request is tried again on a later run.
     */
    private fun fetchNewUserResult(): NewUserResult {
        val userInfo = BaseApplication.getCurrentUser()
        return if (userInfo == null || !NewUserShareUtil.shareHelper.checkFirstLoginLogged(userInfo.phone)) {
            NewUserResult()
        } else if (!isHomePage()) {
            NewUserResult()
        } else {
            val result = NewUserCheckViewModel.Companion.loadCheck()
            if ("0000" == result.result_code) {
                NewUserShareUtil.shareHelper.saveFirstLogin(userInfo.phone, false)
                NewUserShareUtil.setEnabled(false)
            }
            result
        }
    }

    /**
     * Opens the standard WebViewActivity with the URL in the "Web_Url" extra.
     */
    private fun openWebView(url: String) {
        val intent = Intent(this@BaseMainNewUserActivity, WebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        startActivity(intent)
    }

    /**
     * Same "Web_Url" extra as openWebView, but sent to the no-title web view with the status bar
     * turned off.
     */
    fun startTitleWebView(url: String) {
        val intent = Intent(this@BaseMainNewUserActivity, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        intent.putExtra("is_show_status_bar", false)
        startActivity(intent)
    }

    /**
     * Only starts the request. The result reaches handleVersionData through the LiveData observer
     * registered in onCreate.
     */
    fun checkAppVersion() = otaViewModel.checkAppVersionInformation(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per creation and tied to this activity's lifecycle, so version results
        // are delivered only while the activity is active.
        otaViewModel.getVersionInfoLiveData().observe(this@BaseMainNewUserActivity) {
            handleVersionData(it)
        }
    }

    /**
     * Lets checkUpdateAndGuide stop the chain while the update dialog is open. Any exception while
     * reading it gives false.
     */
    fun isUpdatePopShowing(): Boolean {
        return try {
            LogUtil.debug(
                TAG,
                "isUpdateDialog = ${UpdateManager.getInstance(this@BaseMainNewUserActivity).getUpdateDialog()?.isShowing}"
            )
            return UpdateManager.getInstance(this@BaseMainNewUserActivity).getUpdateDialog()?.isShowing == true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * An updateOption of -1 or any value other than 1 or 2 skips the dialog. For option 1, the
     * dialog is skipped when the stored ignored version equals outerVersion; for example, both
     * "3.2.0" goes straight to the guides.
     */
    private fun handleVersionData(dataBean: OtaParamsBean) {
        LogUtil.debug(TAG, "版本信息检查")
        if (isFinishing) return
        val user = BaseApplication.getCurrentUser()
        LogUtil.debug(TAG, "onVersionDataReceive = dataBean$dataBean + \n userInfo?.status = ${user?.status}")
        val option = dataBean.updateOption
        if (option == -1) {
            checkUpdateAndGuide(user)
            return
        }
        if (option == 1 || option == 2) {
            if (option == 1) {
                val ignoreVersion = SharedPrefs.getString("ignore_version_name")
                LogUtil.debug(
                    TAG,
                    "ignoreVersion = $ignoreVersion - outerVersion = ${dataBean.outerVersion}"
                )
                if (!TextUtil.isBlankOrNullString(ignoreVersion) && ignoreVersion == dataBean.outerVersion) {
                    checkUpdateAndGuide(user)
                    return
                }
            }
            OtaUpdater.showUpdateDialog(
                this,
                dataBean
            ) {
                // A callback value of 1 ends the chain here. Any other value continues with the
                // buyer and seller guides.
                if (it == 1) {
                    return@showUpdateDialog
                }
                checkBuyerSellerGuide()
            }
        } else {
            checkUpdateAndGuide(user)
        }
    }

    /**
     * With no user logged in, the guides are skipped and the chain jumps to the notification step.
     * An exception from tryShowGuide is printed and ends the chain.
     */
    fun checkBuyerSellerGuide() {
        LogUtil.debug(TAG, "买卖家指引检查")
        this@BaseMainNewUserActivity.lifecycleScope.launch {
            val userInfo: UserInfo? = BaseApplication.getCurrentUser()
            if (userInfo == null) {
                checkNotifyPermission()
                return@launch
            }
            try {
                val ret = tryShowGuide(userInfo)
                if (!ret) {
                    LogUtil.debug(TAG, "无---买卖家指引")
                    checkSearchGuide()
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
    }

    /**
     * The flag is saved before the click filter is consulted, so if the filter rejects this call,
     * the tip is not offered again on later runs.
     */
    fun checkTimeAuctionTip() {
        this@BaseMainNewUserActivity.lifecycleScope.launch {
            val b = getIsShowedTipPop()
            LogUtil.debug(TAG, "checkTimeAuctionTip = $b")
            if (b) {
                return@launch
            }
            SharedPrefs.putBoolean("key_time_auction_tip", true)
            if (ClickFilter.isSecondClickAllowed())
                addGuideImage(mainLayout, R.drawable.time_line_guide_back)
        }
    }

    /**
     * Off the home page, the search guide is skipped. On it, the guide is shown unless it has
     * already been shown or closed and is not visible now.
     */
    private fun checkSearchGuide() {
        if (!isHomePage()) {
            checkNewUser()
            return
        }
        this@BaseMainNewUserActivity.lifecycleScope.launch {
            // 搜索指引已记录且未在显示时跳过
            if ((isSearchGuideShown() || isSearchGuideClosed()) && getSearchGuideLayout()?.visibility != View.VISIBLE) {
                checkNewUser()
                return@launch
            }
            showSearchGuide(mainLayout) {
                // Only choices 1 and 2 reach onGuideSelected. Every callback value continues to
                // checkNewUser.
                if (it == 1 || it == 2) {
                    onGuideSelected(it)
                }
                checkNewUser()
            }
        }
    }

    /**
     * Runs fetchNewUserResult on IO, because that path may make a blocking network call through
     * loadCheck.
     */
    private suspend fun checkIsNewUserIo(): NewUserResult {
        return withContext(Dispatchers.IO) {
            fetchNewUserResult()
        }
    }

    /**
     * Returns at once while the update dialog is showing. A status-1 user goes through
     * checkBuyerSellerGuide's coroutine; other users are checked directly, which gives a null user
     * false and leads to the search guide.
     */
    fun checkUpdateAndGuide(userInfo: UserInfo?) {
        val ret = isUpdatePopShowing()
        LogUtil.debug(TAG, "isUpdatePopShow = $ret")
        if (ret) {
            return
        }
        if (userInfo != null && userInfo.status == 1) {
            // 检查买卖指引
            checkBuyerSellerGuide()
        } else {
            try {
                val ret = tryShowGuide(userInfo)
                if (!ret) {
                    LogUtil.debug(TAG, "无---买卖家指引 ${userInfo?.status}")
                    checkSearchGuide()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns true when a guide is already visible or one was started, and false when the chain
     * should go on to the search guide. The buyer guide is checked before the seller guide, and
     * the seller guide requires the home page.
     */
    private fun tryShowGuide(user: UserInfo?): Boolean {
        if (user == null) return false
        var guide = user.newRegisterSeller
        var guide1 = user.newRegisterUser
        LogUtil.debug(
            TAG,
            "guide = $guide - $guide1 - showGuidePageUser = ${BaseMainForGuideAc.isBuyerGuideEnabled()} - showGuidePageSeller = ${BaseMainForGuideAc.isSellerGuideEnabled()}"
        )
        // If a guide is already on screen, this reports true so that no second guide is stacked on
        // it.
        if (getSearchGuideLayout()?.visibility == View.VISIBLE || isGuideImageVisible()) {
            return true
        }

        if (user.newRegisterUser && BaseMainForGuideAc.isBuyerGuideEnabled()) {
            showRegisterGuide(user)
            return true
        } else if (user.newRegisterSeller && BaseMainForGuideAc.isSellerGuideEnabled()) {
            // 卖家指引
            if (!isHomePage()) {
                return false
            }
            showGuideFlow()
            return true
        }
        return false
    }

    /**
     * Switches to tab 0 and marks the buyer guide used before showing it, so the guide appears
     * once. Finishing with code 1 leads to the seller guide if it is still pending, otherwise to
     * the search guide.
     */
    fun showRegisterGuide(userInfo: UserInfo) {
        if (this is MainActivity) {
            this.selectTab(0)
        }
        BaseMainForGuideAc.setBuyerGuideEnabled(false)
        markGuideRead(0)
        startGuide(mainLayout).setOnFinishListener {
            LogUtil.debug(TAG, "callback = $it")
            if (it == 1) {
                if (userInfo.newRegisterSeller && BaseMainForGuideAc.isSellerGuideEnabled()) {
                    LogUtil.debug(TAG, "guide = seller call")
                    try {
                        // The 10 ms delay lets the buyer guide's views settle before the seller
                        // guide list is shown over the same layout.
                        window.decorView?.postDelayed({
                            showGuideFlow()
                        }, 10)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    checkSearchGuide()
                }
            }
        }
    }

    /**
     * Fetches the signing URL for template "Template0002" and opens it only if the activity is
     * still alive and the path is not blank.
     */
    private fun onGotoSign() {
        this@BaseMainNewUserActivity.lifecycleScope.launch {
            val path = getDirectProtocolPath("Template0002")
            if (!isFinishing && !TextUtil.isBlankOrNullString(path)) {
                openProtocolWebView(path, "直营卖家服务框架协议")
            }
        }
    }

    /**
     * Consent is saved before the alias call and the callback, so getIsAgree already returns true
     * when onAgreeProtocol runs. A failure in setAlias is printed and does not stop the flow.
     */
    protected fun agreeProtocol(page: Int) {
        this@BaseMainNewUserActivity.lifecycleScope.launch {
            agreeCommit()
            try {
                (BaseApplication.getAppContext() as BaseApplication).setAlias(
                    this@BaseMainNewUserActivity
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            popWindow.popDismiss()
            onAgreeProtocol(page)
        }
    }

    /**
     * Opens the protocol page with flags for going back one step and for signed-protocol download,
     * together with an empty download URL and the given title.
     */
    protected fun openProtocolWebView(url: String?, title: String?) {
        val intent = Intent(this@BaseMainNewUserActivity, WebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        intent.putExtra("key_go_back_ones", true)
        intent.putExtra("key_download_url", "")
        intent.putExtra("name", title)
        intent.putExtra("key_for_protocol_signed_download", true)
        startActivity(intent)
    }

    companion object {
        private const val TAG = "BaseMainNewUserActivity"

        /**
         * Posts a timestamped, signed request for the template's contract URL on IO. It returns
         * data only when code is "0000" and data is not blank; otherwise it shows any non-blank
         * message as a toast and returns "".
         */
        suspend fun getDirectProtocolPath(templateId: String): String {
            return withContext(Dispatchers.IO) {
                val timestamp = TimeUtil.currentTimeString()
                val obj = ProtocolPathGetParams()
                obj.templateId = (templateId)
                obj.timestamp = (timestamp)
                val params = ParamsCreator.getObjectParams(
                    obj
                )
                val sign = ParamsCreator.getObjectSign(
                    obj
                )
                val ret = NetRequestTool.getNetRequestToolInstance().postRequest(
                    timestamp,
                    sign,
                    ApiUrls.signContractUrl,
                    params
                )
                LogUtil.debug("BaseMainNewUserActivity", "getDirectProtocolPath = $ret")
                try {
                    val json = JSONObject(ret)
                    if (json.has("code") && json.has("data") && "0000" == json.getString("code")
                        && !TextUtil.isBlankOrNullString(json.getString("data"))
                    ) {
                        return@withContext json.getString("data")
                    }
                    if (json.has("message") && !TextUtil.isBlankOrNullString(
                            json.getString(
                                "message"
                            )
                        )
                    ) {
                        ToastUtils.showCenterToast(json.getString("message"))
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                ""
            }
        }
    }

    /**
     * Clears canShowGuide when no user is logged in, so showNextGuide cannot start the auction
     * guide for a logged-out session.
     */
    override fun onResume() {
        super.onResume()
        val user = BaseApplication.getCurrentUser()
        if (user == null) {
            canShowGuide = false
        }
    }
}
