/*
 * Base activity that shows a draggable new-customer credit badge and two popups. On each resume,
 * checkNewUserMargin waits until the badge layout has processed its queued work, then loads the
 * eligibility check in lifecycleScope. It either shows the badge with its value text and fills the
 * limit popup, or hides the badge. Tapping the badge with code 1 opens the limit popup;
 * setCreditValueAndShow stores a credit figure and opens the insufficient-credit popup, whose true
 * callback builds payment parameters and opens a web page. initDragLayout must run first, because
 * checkNewUserMargin does nothing while dragLayout is null.
 */
package com.dh.auction.ui.auctioncenter.lan

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.auction.AuctionSensorUtil
import app.net.ApiUrls
import app.popup.NewGuestEquityPopup
import app.popup.OrderCancelConfirmPopWindow
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.TokenUtil
import com.dh.auction.base.BaseApplication
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.NewUserResult
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.ui.home.NewUserCheckViewModel
import com.dh.auction.view.ViewDragLayout
import kotlinx.coroutines.launch

import app.util2.ToastUtils
abstract class BaseAuctionNewUser : BaseStatusActivity() {

    companion object

    private var dragLayout: ViewDragLayout? = null
    /**
     * 新客体验额度
     */
    private var creditValue: Long? = 0L

    private val limitPop: NewGuestEquityPopup by lazy {
        NewGuestEquityPopup(this).apply {
            setConfirmText("我知道了")
            setTitleText("限额说明")
            // Action code 1 dismisses the popup; referring to limitPop here is fine because the
            // listener runs only after the lazy value exists.
            setActionListener {
                if (it == 1) {
                    limitPop.popDismiss()
                }
            }
        }
    }


    val changePop : OrderCancelConfirmPopWindow by lazy {
        OrderCancelConfirmPopWindow.create(this).apply {
            setTitleText("额度不足")
            setContentText("当前已达到新客免保证金出价上限，立即充值500元暗拍保证金，继续出价。")
            setConfirmText("取消")
            setCancelText("去充值")
            setContentGravity(false)
            setContentWidth(247)
            build()
            // On true, the stored credit is tracked and the deposit page opens; false does nothing
            // here.
            setListener {
                if (it) {
                    AuctionSensorUtil.trackNewUserValueIn("B2B_APP_insufficient_credit_limit_confirm_click",(creditValue?:0L))
                    openDepositPage(this@BaseAuctionNewUser)
                }
            }
        }
    }

    fun initDragLayout(context: Context?, parent : ConstraintLayout) {
        // With a null context no layout is built, and the later callback setup is then a no-op.
        context?.let {
            dragLayout = ViewDragLayout(context).apply {
                addDefaultChild()
                attachTo(parent)
                // Hidden until a check result says the user qualifies.
                visibility = View.GONE
            }
        }
        setupDragCallback()
    }

    override fun onResume() {
        super.onResume()
        checkNewUserMargin()
    }

    fun checkNewUserMargin() {

        // The check is skipped when no user is logged in.
        dragLayout?.post {
            BaseApplication.getCurrentUser()?.let {
                lifecycleScope.launch {
                    val result = NewUserCheckViewModel.loadCheckSuspend()
                    // Stops views being touched once the activity began finishing during the
                    // suspend call.
                    if (isFinishing) return@launch
                    showNewUserResult(result)
                }
            }
        }

    }

    /**
     * For example, an eligible result makes the badge visible with its text and stores content and
     * expiry in the limit popup, while an ineligible one only hides the badge.
     */
    private fun showNewUserResult(result: NewUserResult) {
        if (result.isGetANewUserRight()) {
            dragLayout?.apply {
                visibility = View.VISIBLE
                setDefaultValueText(result.getShowValueText())
            }
            fillPopup(result)
        } else {
            dragLayout?.visibility = View.GONE
        }
    }

    private fun fillPopup(result: NewUserResult) {
        limitPop.apply {
            setContentText(result.getContent())
            setExpireTip(result.getInvalidTime())
        }
    }

    fun setCreditValueAndShow(view: View, creditValue: Long?) {
        this.creditValue = creditValue
        changePop.show(view)
    }

    private fun showLimitPop(rootView: View) {
        // Content is blank until fillPopup has run, so a tap before a qualifying result shows
        // nothing.
        if (TextUtil.isBlankOrNullString(limitPop.getContentText())) return
        limitPop.shouPop(rootView)
    }

    private fun openDepositPage(activity: FragmentActivity?) {
        val userToken = TokenUtil.getInstance().token
        // A missing token or a missing phone gives the same toast, and no page is opened.
        if (TextUtil.isBlankOrNullString(userToken)) {
            ToastUtils.showCenterToast("获取登录信息失败")
            return
        }
        val user =
            BaseApplication.getCurrentUser()
        if (user == null || TextUtil.isBlankOrNullString(user.phone)) {
            ToastUtils.showCenterToast("获取登录信息失败")
            return
        }
        val phone = user.phone
        val params: String =
            PayParamsCreator.buildPinganParams(
                userToken,
                39,
                phone,
                TimeUtil.now()
            )
        // Parameters are appended directly to the base deposit address.
        val path = ApiUrls.depositUrl + params
        // The parameters carry the login token, so only the base address is logged
        LogUtil.debug("BaseAuctionNewUser", "deposit path = ${ApiUrls.depositUrl}")
        startWebPage(activity, path, false)
    }


    private fun setupDragCallback() {
        dragLayout?.apply {
            clickCallback = {
                if (it == 1) {
                    dragLayout?.let {
                        // Resets the confirm label before each showing.
                        this@BaseAuctionNewUser.setConfirmText("我知道了")
                        showLimitPop(it)
                    }
                }
            }
        }
    }

    private fun startWebPage(activity: FragmentActivity?, url: String, isShowStatusBar: Boolean) {
        if (activity == null) return
        val intent = Intent(activity, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        // The deposit page is opened with the status bar flag set to false.
        intent.putExtra("is_show_status_bar", isShowStatusBar)
        activity.startActivity(intent)
    }

    private fun setConfirmText(value: String) {
        limitPop.setConfirmText(value)
    }

}
