/*
 * Polls a payment-check request for an order and pay number, retrying while the reply code is
 * E20033, then passes the reply to a callback that either opens WeChat payment with the returned
 * redirect URL or shows a toast. checkMsePayWithResult is the entry point. checkMsePay stamps
 * checkMseStartTime, and checkMsePayInternal reads it on each retry, so the time window covers the
 * whole polling run. Subclasses also get a lazily built confirmation popup that changes how the
 * back key is handled while it shows.
 */
package com.dh.auction.ui.order.pay

import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.MsePayResult
import com.dh.auction.retrofit.RequestOtherUtil
import app.popup.OrderCancelConfirmPopWindow
import app.util2.LogUtil
import app.util2.TimeUtil
import wechat.PayCallback
import wechat.WxPayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.util2.ToastUtils
/**
 * Base activity that polls the MSE payment check and starts the WeChat payment.
 */
abstract class MsePayAc : BaseStatusActivity() {

    /**
     * Built on first access, which includes the isShowing check in onKeyDown; the chained setters
     * style it as a yes/no question with hidden content text.
     */
    val payConfirmPop: OrderCancelConfirmPopWindow by lazy {
        OrderCancelConfirmPopWindow.create(this).let {
            it.setClippingDisabled()
            it.setTitleText("${"是否已完成支付"}?")
                .setContentText("")
                .setContentVisible(false)
                .setConfirmText("否")
                .setCancelText("是")
                .setInnerMargin(39)
                .setContentMargin(15)
                .setTitleTopMargin(30)
                .setTitleGravity(true)
                .setContentGravity(true)
                .setPopFocusable(false)

            it.setCancelTextColor(ContextCompat.getColor(this, R.color.orange_FF4C00))
            it
        }
    }

    /**
     * Reset by checkMsePay and read by every retry to measure elapsed time.
     */
    private var checkMseStartTime: Long = 0

    fun checkMsePayWithResult(
        orderNo: String?,
        payNo: String?,
        loadingView: View?,
        clickResult: ((result: Int) -> Unit)?,
        payCallback: PayCallback?,
    ) {
        loadingView?.visibility = View.VISIBLE
        // The callback runs after the request finishes, so it rechecks isFinishing before touching
        // views or starting payment.
        checkMsePay(orderNo, payNo) {
            if (isFinishing) {
                return@checkMsePay
            }
            loadingView?.visibility = View.GONE
            if (it.isSuccess) {
                val redirectFrontUrl = it.data?.redirectFrontUrl
                LogUtil.debug(TAG, "checkMsePayWithResult = $redirectFrontUrl")
                // Reports 1 on success before the WeChat payment starts; any failure reports 0,
                // including E20033 once the retry window has run out.
                clickResult?.invoke(1)
                WxPayHelper.getInstance(
                    this,
                    "YOUR_WECHAT_APP_ID"
                )
                    .pay(redirectFrontUrl, payCallback)

            } else {
                clickResult?.invoke(0)

                if (it.code == "E20033") {
                    ToastUtils.showCenterToast("腾讯微企付服务异常，请稍后重试")
                } else {
                    ToastUtils.showCenterToast(it.message ?: "")
                }

            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super keeps the default back action from running
            // while the popup is showing.
            if (payConfirmPop.isShowing) {
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * 检测支付结果
     */
    private fun checkMsePay(orderNo: String?, payNo: String?, result: ((result: MsePayResult) -> Unit)?) {
        checkMseStartTime = TimeUtil.now()
        checkMsePayInternal(orderNo, payNo, result)
    }

    private fun checkMsePayInternal(orderNo: String?, payNo: String?, result: ((result: MsePayResult) -> Unit)?) {
        if (isFinishing) {
            return
        }
        lifecycleScope.launch {
            // Null order or pay numbers are sent as empty strings.
            val msePayResult = RequestOtherUtil.getMsePayResult(orderNo ?: "", payNo ?: "")
            // "E20033" is retried once per second for up to 8 seconds
            if (msePayResult.code == "E20033") {
                val nowTime = TimeUtil.now()

                val elapsedTime = nowTime - checkMseStartTime
                LogUtil.debug(TAG, "checkMsePayInternal = $nowTime - $checkMseStartTime - $elapsedTime")
                // Example: with a start of 0, an E20033 reply at 3000 gives 3000 < 8000, so it
                // waits and retries; a reply at 8000 or later goes to result unchanged.
                if (elapsedTime < 8000) {
                    if (sleepOneSecond() == 1) {
                        // Each retry launches a new coroutine but keeps the original start time.
                        checkMsePayInternal(orderNo, payNo, result)
                    }
                } else {
                    result?.invoke(msePayResult)
                }
            } else {
                result?.invoke(msePayResult)
            }
        }
    }

    private suspend fun sleepOneSecond(): Int {
        return withContext(Dispatchers.IO) {
            // Sleeping on the IO dispatcher keeps the main thread free between polls.
            Thread.sleep(1000)
            1
        }
    }


    companion object {
        private const val TAG = "MsePayAc"
    }

}
