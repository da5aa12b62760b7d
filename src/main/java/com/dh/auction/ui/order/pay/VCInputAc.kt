/*
 * Runs the SMS-code step of a quick payment. A caller stores the amount, bank text, order data and
 * request params in companion fields, then launches the activity. When the screen opens it
 * requests a code (type 3) and shows the keyboard. Six entered digits are submitted as type 4
 * through getVerifyResult, and success opens PayResultOrderAc. Back actions open a confirm popup,
 * and giving up calls cancelPay and then polls queryCancelResult about once a second for up to
 * five seconds. Companion state is shared by all instances, so the last start call decides what
 * any open screen shows.
 */
package com.dh.auction.ui.order.pay

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.AcVcInputBinding
import kotlinx.coroutines.launch
import app.popup.OrderCancelConfirmPopWindow
import app.util2.CountDownTimer2
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.PaymentStats
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.R
import me.jessyan.autosize.internal.CancelAdapt
import org.json.JSONObject

import app.util2.ToastUtils
class VCInputAc : VCInputBase(), CancelAdapt {

    private lateinit var binding: AcVcInputBinding
    /**
     * Set when the cancel request succeeds; handleCancelResult measures the polling window from
     * this time.
     */
    private var startTime: Long = 0L

    companion object {
        /**
         * These fields are static and each start call overwrites them; onDestroy resets
         * cancelCallback but leaves the other fields as they are.
         */
        private var cancelCallback: ((Boolean) -> Unit)? = null

        private var payValue: String = ""
        private var bankInfo: String = ""
        private var orderNo: String? = ""
        private var payType: String? = ""
        /**
         * Base request object; buildCheckParams builds every send and verify request from it.
         */
        private var params: JSONObject = JSONObject()

        /**
         * The arguments go into companion fields rather than intent extras, so they must be set
         * before startActivity; no extra is added, so isFromAccountChange() returns false.
         */
        fun start(
            context: Context,
            params: JSONObject,
            payValue: String,
            bankInfo: String,
            orderNo: String?,
            payType: String?,
            callback: ((Boolean) -> Unit)?
        ) {
            this.payValue = payValue
            this.cancelCallback = callback
            this.params = params
            this.bankInfo = bankInfo
            this.orderNo = orderNo
            this.payType = payType
            val intent = Intent(context, VCInputAc::class.java)
            context.startActivity(intent)
        }

        /**
         * Same as start, plus a boolean extra. isFromAccountChange reads that extra to choose the
         * cancel-polling branch and passes it to cancelPay, queryCancelResult and
         * PayResultOrderAc.
         */
        fun startFromAccountChange(
            context: Context,
            params: JSONObject,
            payValue: String,
            bankInfo: String,
            orderNo: String?,
            payType: String?,
            isFromAccountChange: Boolean,
            callback: ((Boolean) -> Unit)?
        ) {
            this.payValue = payValue
            this.cancelCallback = callback
            this.params = params
            this.bankInfo = bankInfo
            this.orderNo = orderNo
            this.payType = payType
            val intent = Intent(context, VCInputAc::class.java)
            intent.putExtra("key_is_from_account_change", isFromAccountChange)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so it is created on first use. On each tick the label shows the whole seconds left,
     * for example 42,300 ms gives "重新发送42s". When it finishes it marks countTv selected, which is
     * the flag the resend click checks.
     */
    private val countdown by lazy {
        object : CountDownTimer2(60) {
            override fun onFinish() {
                // Timer callbacks can arrive after the screen starts closing, so views are touched
                // only while it is alive.
                if (!isFinishing && !isDestroyed) {
                    binding.countTv.text = "重新发送"
                    binding.countTv.isSelected = true
                    binding.countTv.setTextColor(ContextCompat.getColor(this@VCInputAc, R.color.blue_5098FF))
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (!isFinishing && !isDestroyed) {
                    binding.countTv.text = "重新发送${millisUntilFinished / 1000}s"
                    binding.countTv.isSelected = false
                    binding.countTv.setTextColor(ContextCompat.getColor(this@VCInputAc, R.color.gray_BBBBBB))
                }
            }
        }
    }

    /**
     * Lazily built confirm popup. A false listener argument starts cancelPay, and a true one only
     * dismisses it.
     */
    private val cancelPayPop by lazy {
        OrderCancelConfirmPopWindow.create(this).apply {
            setTitleText("是否放弃本次快捷支付？")
            setContentText("")
            setContentVisible(false)
            setContentWidth(238)
            setInnerWidth(285)
            setTitleTopMargin(20)
            setTitleGravity(true)
            setCancelTextColor(ContextCompat.getColor(this@VCInputAc, R.color.orange_FF4C00))
            setConfirmText("放弃")
            setCancelText("继续支付")
            setLineColor(ContextCompat.getColor(this@VCInputAc, R.color.gray_E5E5E5))
            setClippingDisabled()
            setListener {
                dismiss()
                if (it) {
                    dismiss()
                } else {
                    cancelPay()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initRes and setViewListener, since both use it.
        binding = AcVcInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRes()
        setViewListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback stops a later cancel poll from reaching the caller's closure after
        // this screen is gone.
        cancelCallback = null
        try {
            countdown.cancel()
            countdown.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Resets the payment timing markers so a later payment starts with fresh stats.
        PaymentStats.reporter.resetQuickPayOneSpace()
        PaymentStats.reporter.resetTransPayStart()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key opens the cancel popup instead of being passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelPayPop()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen reports the step-one time again.
        scheduleTimeUpdate()
    }

    fun initRes() {
        binding.title.text = "快捷支付短信验证"
        binding.rmbTitle.text = "支付金额"
        binding.rmbValue.text = payValue
        binding.rmbIcon.text = "￥"
        binding.tipTv.text = "验证码已发送至${bankInfo}预留的手机号码"
        // The hint stays hidden until a code send succeeds or returns E20036.
        binding.tipTv.visibility = View.INVISIBLE
        binding.countTv.text = ""
        binding.countTv.isSelected = false

        //初始化loading图标
        val anim = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate)
        binding.loadingLayout.progressImage.startAnimation(anim)
        binding.loadingLayout.progressText.setTextColor(Color.WHITE)
        binding.loadingLayout.container.background =
            DrawableUtils.roundedSolid(
                ContextCompat.getColor(this, R.color.black_halt_transparent_99),
                8
            )

        setLoading(false, "")

        // Focus comes first, and after 250 ms showKeyboard both opens the keyboard and fires the
        // first code request.
        binding.vcInput.requestFocus()
        binding.vcInput.postDelayed({
            showKeyboard()
        }, 250)
    }

    fun setViewListener() {
        // The empty handler consumes taps, so while the loading cover is visible the views under
        // it cannot be clicked.
        binding.coverView.setOnClickListener {
        }

        //点击返回
        binding.backIm.setOnClickListener {
            showCancelPayPop()
        }

        //点击发送验证码
        binding.countTv.setOnClickListener {
            // Resending works only when countTv is selected, which happens after the countdown
            // ends or a send fails.
            if(binding.countTv.isSelected){
                startVerify(3)
            }
        }

        binding.vcInput.setOnTextChangeListener { text, isComplete ->
            LogUtil.debug("VCInputAc", "text = $text - isComplete = $isComplete")
            // Submits automatically once the input reports six characters and completion.
            if (text?.length == 6 && isComplete) {
                startVerify(4)
            }
        }
    }

    private fun showCancelPayPop() {
        cancelPayPop.show(binding.root)
    }

    private fun showKeyboard() {
        startVerify(3)

        val imm = binding.vcInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //显示软键盘
        imm.showSoftInput(binding.vcInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Shows or hides the loading box and the tap-blocking cover together.
     */
    private fun setLoading(isShow: Boolean, loadingText: String) {
        binding.loadingLayout.run {
            container.visibility = if (isShow) View.VISIBLE else View.GONE
            progressText.text = loadingText
        }
        binding.coverView.visibility = if(isShow) View.VISIBLE else View.GONE
    }

    private fun restartCountdown() {
        // Cancelling first keeps repeated sends from running two timers at once.
        countdown.cancel()
        countdown.setSecondsInFuture(60)
        countdown.start()
    }

    private fun scheduleTimeUpdate() {
        // The time is taken before posting, so the report uses the resume time rather than the
        // time the post runs.
        val currentTime = TimeUtil.now()
        binding.root.post (Runnable {
            if(!isFinishing) {
                PaymentStats.reporter.reportQuickPayStepOne(currentTime)
            }
        })
    }

    /**
     * Poll loop for the cancel status. While less than 5000 ms have passed since startTime, it
     * waits 1 s, queries, and calls itself again. Only when the window has expired is the msg of
     * that call shown. Starting at t=0, this gives about five queries, and only the last failure
     * message is toasted.
     */
    private fun handleCancelResult(msg: String) {
        if (isFinishing || isDestroyed){
            return
        }
        setLoading(true, "取消中...")
        val currentTime = TimeUtil.now()
        val space = currentTime - startTime
        LogUtil.debug("VCInputAc", "space = $space")
        if (space >= 5000) {
            if (!TextUtil.isBlankOrNullString(msg)) {
                ToastUtils.showCenterToast(msg)
            }
            setLoading(false, "")
        } else {
            binding.countTv.postDelayed({
                if (!isFinishing && !isDestroyed) {
                    lifecycleScope.launch {
                        val result = queryCancelResult(orderNo, isFromAccountChange())
                        if (isFromAccountChange()) {
                            if (result.code == "0000") {
                                // In the account-change branch, status 2 means cancelled. Statuses
                                // 1, 3 and any other value keep polling with a failure text kept
                                // for the final toast.
                                when (result.data?.status) {
                                    1 -> {
                                        handleCancelResult("取消失败，请稍后重试")
                                    }

                                    2 -> {
                                        cancelCallback?.invoke(true)
                                        finish()
                                    }

                                    3 -> {
                                        handleCancelResult("取消失败")
                                    }

                                    else -> {
                                        handleCancelResult("取消失败，请稍后重试")
                                    }
                                }
                            } else {
                                handleCancelResult("")
                            }
                        } else {
                            if (result.code == "0000") {
                                // In the normal branch, status 2 or 4 counts as cancelled. Any
                                // other result polls again, carrying the server message or a
                                // default text.
                                if (result.data?.status == 2 || result.data?.status == 4) {
                                    cancelCallback?.invoke(true)
                                    finish()
                                    return@launch
                                }
                            }
                            handleCancelResult(if (TextUtil.isBlankOrNullString(result.message)) "取消失败，请稍后重试" else result.message
                                ?: "")
                        }
                    }
                }
            }, 1000)
        }
    }

    /**
     * Type 3 asks the server to send a code, with a null verifyCode. Type 4 submits the six typed
     * digits for checking.
     */
    private fun startVerify(type: Int) {
        if (type == 4) { //判断用户输入的验证码是否正确
            val textString = binding.vcInput.text?.toString()
            if (textString?.length != 6) {
                ToastUtils.showCenterToast("请输入正确的验证码")
                return
            }
        }
        val verifyCode = if (type == 3) {
            null
        } else {
            binding.vcInput.text?.toString()
        }
        // Reads the companion params, so it uses whatever the latest start call stored.
        val checkParams = buildCheckParams(VCInputAc.params, type, verifyCode)

        // Records the verify-end timestamp before the request is sent.
        if (type == 4) PaymentStats.reporter.setCodeVerifyEnd(TimeUtil.now())

        lifecycleScope.launch {
            if (type == 4) { //点击验证调用验证接口，发送验证码无需设置loading
                setLoading(true, "校验中...")
            }
            val result = getVerifyResult(checkParams)
            setLoading(false, "")
            if (result.code == "0000") {
                // Sending succeeded: show the server message or a default, reveal the hint, and
                // restart the resend countdown.
                if (type == 3) {
                    ToastUtils.showCenterToast(
                        if (TextUtil.isBlankOrNullString(result.message)) "验证码已发送，请注意查收~"
                        else result.message
                    )
                    binding.tipTv.visibility = View.VISIBLE
                    restartCountdown()
                } else {
                    // Verification passed: record the timestamp, open the result screen with the
                    // same order data, and close this screen.
                    PaymentStats.reporter.setCodeVerifyStart(TimeUtil.now())
                    PayResultOrderAc.startFromAccountChange(this@VCInputAc, orderNo, payType, isFromAccountChange())
                    finish()
                }
            } else if (type == 3) {
                if (result.code == "E20036") { //返回该code码时同样展示提示并重新倒计时
                    binding.tipTv.visibility = View.VISIBLE
                    restartCountdown()
                } else {
                    // Any other send failure re-enables resend at once instead of waiting for a
                    // countdown.
                    binding.countTv.text = "重新发送"
                    binding.countTv.isSelected = true
                    binding.countTv.setTextColor(ContextCompat.getColor(this@VCInputAc, R.color.blue_5098FF))
                    if (!TextUtil.isBlankOrNullString(result.message)) {
                        ToastUtils.showCenterToast(result.message)
                    }
                }
            } else {
                // A failed verification only shows the server message; the typed code stays in
                // place for another try.
                if (!TextUtil.isBlankOrNullString(result.message)) {
                    ToastUtils.showCenterToast(result.message)
                }
            }
        }
    }

    private fun cancelPay() {
        lifecycleScope.launch {
            val result = cancelPay(orderNo, isFromAccountChange())
            if (result.code == "0000") {
                // startTime is set only when the server accepts the cancel, and it opens the
                // five-second window before the first poll.
                startTime = TimeUtil.now()
                handleCancelResult("")
            } else {
                // A rejected cancel request toasts a message and starts no polling.
                ToastUtils.showCenterToast(
                    if (!TextUtil.isBlankOrNullString(result.message)) result.message
                    else "取消失败，请稍后重试"
                )
            }
        }
    }

    private fun isFromAccountChange(): Boolean {
        // Returns false unless the screen was launched through startFromAccountChange with true.
        return intent.getBooleanExtra("key_is_from_account_change", false)
    }
}
