/*
 * Shows the outcome of a payment or recharge by querying the server for a transaction and
 * switching the screen between pending, success, failure and unsettled states. Started through the
 * companion, it queries once on create, and a pending answer starts a one-second countdown that
 * queries once more when it runs out. If that second query is still pending, the screen offers a
 * refresh button, which re-arms the countdown and queries again. The account-change flag in the
 * intent picks the query URL and hides the order-related buttons. Timing and outcomes go to the
 * shared payment reporter, which is reset when the screen is destroyed.
 */
package com.dh.auction.ui.order.pay

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.PayResultBinding2
import app.net.ApiUrls
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.PaymentStats
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.MainActivity
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.OrderData
import com.dh.auction.bean.PayResult
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.order.OrderDetailNewActivity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PayResultOrderAc : BaseStatusActivity() {

    private var binding: PayResultBinding2? = null

    /**
     * Seconds left before the follow-up query; it is decremented after each display and set back
     * to 6 when it runs out.
     */
    private var countdown = 6
    /**
     * True while a pending answer may still start the countdown; once the countdown expires it
     * becomes false, so a second pending answer ends in the unsettled state until refresh sets it
     * back.
     */
    private var keepPolling = true

    companion object {
        /**
         * These are held in the companion, so every instance shares them and each start call
         * replaces them, including for a screen already open. They are also put in the intent so
         * a recreated screen can take them back.
         */
        private var transactionId: String? = null
        private var orderNo: String? = null

        fun start(context: Context, transactionId: String?, orderNo: String?) {
            this.transactionId = transactionId
            this.orderNo = orderNo
            val intent = Intent(context, PayResultOrderAc::class.java)
            intent.putExtra("key_transaction_id", transactionId)
            intent.putExtra("key_order_no", orderNo)
            context.startActivity(intent)
        }

        fun startFromAccountChange(
            context: Context,
            transactionId: String?,
            orderNo: String?,
            isFromAccountChange: Boolean
        ) {
            this.transactionId = transactionId
            this.orderNo = orderNo
            val intent = Intent(context, PayResultOrderAc::class.java)
            intent.putExtra("key_is_from_account_change", isFromAccountChange)
            intent.putExtra("key_transaction_id", transactionId)
            intent.putExtra("key_order_no", orderNo)
            context.startActivity(intent)
        }
    }

    /**
     * Runs from a post on the decor view, so the elapsed time covers onCreate up to the first pass
     * of the main thread's queue after it. That time goes to the reporter's code-input field.
     * Nothing is reported if the screen is already finishing.
     */
    private fun reportPageLoadTime(startTime: Long) {
        if (isFinishing) {
            return
        }
        val currentTime = TimeUtil.now()
        val s = currentTime - startTime
        LogUtil.debug("PayOrderAc", "onSensorForPage = ${currentTime} - ${startTime} - $s")
        PaymentStats.reporter.setCodeInputTime(s)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * For an account change the screen just closes. Otherwise main is brought forward with
     * clear-top and single-top, which drops any activities stacked above an existing main
     * instance.
     */
    private fun onHomeClick(view: View) {
        if (isFromAccountChange()) {
            finish()
        } else {
            startMainActivity()
        }
    }

    /**
     * With no order number, a local broadcast is sent in place of opening a detail page; either
     * way this screen closes.
     */
    private fun onViewOrderClick(view: View) {
        if (TextUtil.isBlankOrNullString(orderNo)) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("key_item_broadcast"))
        } else {
            openOrderDetail(orderNo)
        }
        finish()
    }


    /**
     * Repaying goes through the order detail page, and nothing opens when the order number is
     * blank. The screen closes in both cases.
     */
    private fun onRepayClick(view: View) {
        if (!TextUtil.isBlankOrNullString(orderNo)) {
            openOrderDetail(orderNo)
        }
        finish()
    }

    /**
     * Setting the flag first lets a pending answer start a new countdown rather than falling
     * straight back to the unsettled state.
     */
    private fun onRefreshClick(view: View) {
        keepPolling = true
        fetchPayResult()
    }

    private fun onResultTextClick(view: View) {
    }

    /**
     * Posted one second at a time by updateCountdown; the guard stops the chain once the screen is
     * finishing or destroyed.
     */
    private fun tickCountdown() {
        if (isFinishing || isDestroyed) return
        updateCountdown()
    }


    private fun startMainActivity() {
        val homeIntent = Intent(this@PayResultOrderAc, MainActivity::class.java)
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        homeIntent.putExtra("logoff_success_home", 100001)
        startActivity(homeIntent)
    }

    /**
     * Builds a body with only the transaction id. Android's JSONObject drops a key whose value is
     * null, so a missing id gives "{}".
     */
    private fun buildRequestParams(): String {
        val jsonObject = JSONObject()
        jsonObject.put("transactionId", transactionId)
        val params = jsonObject.toString()
        LogUtil.debug("PayOrderAc", "createParams = $params")
        return params
    }

    /**
     * The initial visibilities match pending state 0 of showPayStatus, so the screen looks the
     * same before and after the first pending answer.
     */
    private fun bindInitView() {

        this@PayResultOrderAc.binding = PayResultBinding2.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)

        binding?.apply {
            countTv.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(this@PayResultOrderAc, R.color.blue_eaf3ff),
                200
            )
            countTv.text = "6"
            resultIm.setImageResource(R.mipmap.pay_result_success_icon)
            resultTitle.text = "支付处理中..."
            resultContent.text = "支付成功前，请尽量不要退出哦"
            backBt.text = "返回首页"
            backBt.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(this@PayResultOrderAc, R.color.gray_f2f2f2),
                200
            )
            checkBt.text = "查看订单"
            rePayBt.text = "重新支付"
            refreshBt.text = "刷新"
            title.text = "支付结果"
            errorIm.setImageResource(R.mipmap.pay_result_error)
            loadingLayout.progressImage.startAnimation(
                AnimationUtils.loadAnimation(
                    this@PayResultOrderAc,
                    R.anim.unfinish_rotate
                )
            )
            loadingLayout.progressText.setTextColor(Color.WHITE)
            loadingLayout.container.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(this@PayResultOrderAc, R.color.black_halt_transparent_99),
                8
            )

            countTv.visibility = View.VISIBLE
            errorIm.visibility = View.GONE
            resultIm.visibility = View.GONE
            backBt.visibility = View.GONE
            checkBt.visibility = View.GONE
            rePayBt.visibility = View.GONE
            refreshBt.visibility = View.GONE
        }

        setViewListener()

    }

    /**
     * Each call records a new pay start time. lifecycleScope runs on the main thread, so the
     * overlay can be toggled around the suspending request, and the coroutine is cancelled when
     * the screen is destroyed.
     */
    private fun fetchPayResult() {
        PaymentStats.reporter.setPayStartTime(TimeUtil.now())
        lifecycleScope.launch {
            binding?.loadingLayout?.container?.visibility = View.VISIBLE
            val response = requestPayResult()
            binding?.loadingLayout?.container?.visibility = View.GONE
            // A non-success code, including an empty result from a failed parse, is reported and
            // shown like a failed payment.
            if (response.code != "0000") {
                PaymentStats.reporter.reportOrderPayment("接口请求报错")
                PaymentStats.reporter.reportQuickPayStepTwo("接口请求报错")
                showPayStatus(2)
            } else {
                //支付状态：1待处理，2处理成功，3处理失败，4已取消
                when (response.data?.status) {
                    1 -> {
                        // First pending answer: show the countdown. A pending answer after the
                        // countdown expired is reported with the cancel label and shown as
                        // unsettled.
                        if (keepPolling) {
                            showPayStatus(0)
                            updateCountdown()
                        } else {
                            PaymentStats.reporter.reportOrderPayment("取消")
                            PaymentStats.reporter.reportQuickPayStepTwo("取消")
                            showPayStatus(3)
                        }
                    }

                    2 -> {
                        PaymentStats.reporter.reportOrderPayment("支付成功")
                        PaymentStats.reporter.reportQuickPayStepTwo("支付成功")
                        showPayStatus(1)
                    }

                    3 -> {
                        PaymentStats.reporter.reportOrderPayment("支付失败")
                        PaymentStats.reporter.reportQuickPayStepTwo("支付失败")
                        showPayStatus(2)
                    }

                    4 -> {
                        PaymentStats.reporter.reportOrderPayment("取消")
                        PaymentStats.reporter.reportQuickPayStepTwo("取消")
                        showPayStatus(3)
                    }
                }
            }
        }
    }

    private fun isFromAccountChange(): Boolean {
        return intent.getBooleanExtra("key_is_from_account_change", false)
    }

    /**
     * The blocking request runs on the IO dispatcher. The account-change flag picks the recharge
     * URL over the order URL, and a body that Gson cannot parse becomes an empty PayResult.
     */
    private suspend fun requestPayResult(): PayResult = withContext(Dispatchers.IO) {
        val json = NetRequestTool.getNetRequestToolInstance().postRequest(
            TimeUtil.currentTimeString(),
            "",
            if (isFromAccountChange()) ApiUrls.rechargePayResultUrl else ApiUrls.orderPayResultQueryUrl,
            buildRequestParams()
        )
        try {
            Gson().fromJson(json, PayResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            PayResult()
        }
    }

    /**
     * The detail screen receives the order as the string form of an OrderData holding only the
     * order number.
     */
    private fun openOrderDetail(orderNo: String?) {
        val intent = Intent(this@PayResultOrderAc, OrderDetailNewActivity::class.java)
        val data = OrderData()
        data.orderNo = orderNo
        intent.putExtra("order_no_for_detail", data.toString())
        startActivity(intent)
    }

    private fun scheduleSensorReport() {
        val startTime = TimeUtil.now()
        // runs before the binding exists, so post on the window's decor view
        window.decorView.post { reportPageLoadTime(startTime) }
    }

    /**
     * Intent extras overwrite the shared companion values only when they are present; otherwise
     * the values from the last start call stay in use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("key_transaction_id")?.let { transactionId = it }
        intent.getStringExtra("key_order_no")?.let { orderNo = it }
        scheduleSensorReport()
        bindInitView()
        fetchPayResult()
    }

    override fun onDestroy() {
        super.onDestroy()
        PaymentStats.reporter.reset()
    }

    /**
     * Each call shows the current value before decrementing it. Starting from 6, the screen shows
     * 6 down to 1 over five one-second delays, and the follow-up query runs about five seconds
     * after the first pending answer.
     */
    private fun updateCountdown() {
        if (isFinishing || isDestroyed) return
        binding?.countTv?.text = countdown.toString()
        if (--countdown <= 0) {
            countdown = 6
            keepPolling = false
            fetchPayResult()
        } else {
            // The tick is posted on the title view, so it runs on the main thread.
            binding?.title?.postDelayed(this@PayResultOrderAc::tickCountdown, 1000)
        }
    }

    /**
     * Status 0 is pending, 1 success, 2 failure and anything else unsettled. An account-change
     * failure shows no bottom button, leaving only the top back icon.
     */
    private fun showPayStatus(status: Int) {
        binding?.apply {
            when (status) {
                0 -> {
                    resultTitle.text = "支付处理中..."
                    resultContent.text = "支付成功前，请尽量不要退出哦~"
                    countTv.visibility = View.VISIBLE
                    errorIm.visibility = View.GONE
                    resultIm.visibility = View.GONE
                    backBt.visibility = View.GONE
                    checkBt.visibility = View.GONE
                    rePayBt.visibility = View.GONE
                    refreshBt.visibility = View.GONE
                }

                1 -> {
                    resultTitle.text = "支付成功"
                    // Recharges show an empty line instead of the shipping message, and they hide
                    // the view-order button.
                    resultContent.text = if (isFromAccountChange()) "" else "我们将尽快安排为你发货~"
                    resultIm.setImageResource(R.mipmap.pay_result_success_icon)
                    countTv.visibility = View.INVISIBLE
                    errorIm.visibility = View.GONE
                    resultIm.visibility = View.VISIBLE
                    backBt.visibility = View.VISIBLE
                    if (isFromAccountChange()) {
                        backBt.text = "完成"
                    } else {
                        backBt.text = "返回首页"
                    }
                    checkBt.visibility = if (isFromAccountChange()) View.GONE else View.VISIBLE
                    rePayBt.visibility = View.GONE
                    refreshBt.visibility = View.GONE
                }

                2 -> {
                    resultTitle.text = "支付失败"
                    resultContent.text = "网络异常或服务器异常，请尝试重新支付~"
                    resultIm.setImageResource(R.mipmap.pay_result_fail_icon)
                    countTv.visibility = View.INVISIBLE
                    errorIm.visibility = View.GONE
                    resultIm.visibility = View.VISIBLE
                    backBt.visibility = View.GONE
                    checkBt.visibility = View.GONE
                    rePayBt.visibility = if (isFromAccountChange()) View.GONE else View.VISIBLE
                    refreshBt.visibility = View.GONE
                }

                else -> {
                    resultTitle.text = "支付结果正在努力返还"
                    resultContent.text = "别急，刷新试试~"
                    countTv.visibility = View.INVISIBLE
                    errorIm.visibility = View.VISIBLE
                    resultIm.visibility = View.GONE
                    backBt.visibility = View.GONE
                    checkBt.visibility = View.GONE
                    rePayBt.visibility = View.GONE
                    refreshBt.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Listeners are attached once, from bindInitView after the binding exists; the title click
     * handler is empty.
     */
    private fun setViewListener() {
        binding?.apply {
            backIm.setOnClickListener(::onBackClick)
            title.setOnClickListener(::onResultTextClick)
            backBt.setOnClickListener(::onHomeClick)
            checkBt.setOnClickListener(::onViewOrderClick)
            rePayBt.setOnClickListener(::onRepayClick)
            refreshBt.setOnClickListener(::onRefreshClick)
        }
    }

}
