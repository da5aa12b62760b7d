/*
 * Collects a price feedback report in a bottom-sheet popup and posts it as JSON. Callers fill the
 * fixed request fields through the chained setters, then show the popup; each showing clears the
 * inputs and the tag selection. Text watchers trim and restyle the price and reason fields as the
 * user types. The tag adapter's selection decides whether the free-text reason group is shown and
 * which reason is sent. Submit validates the inputs, posts on the IO dispatcher and handles the
 * reply on the main thread.
 */
package app.popup

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.adapter.FlowViewAdapter
import app.binding.PriceFeedbackPopBinding
import app.net.ApiUrls
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.ToastUtils
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.home.ScreenHomeVir
import com.dh.auction.retrofit.NetRequestTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class PriceFeedbackPop(context: Context) : FullScreenPop(context) {
    /**
     * Request body shared by the setters and submitFeedback; it is never cleared, so fields set
     * for one showing are still sent on later ones unless overwritten.
     */
    private val params = JSONObject()
    private lateinit var binding: PriceFeedbackPopBinding
    /**
     * Four fixed reason tags; their list order gives the positions that the tag click listener
     * passes to setSelectedPosition.
     */
    private val tags = arrayListOf<ScreenHomeVir.ParamsTAG>().apply{
        this += ScreenHomeVir.ParamsTAG().apply { this.name = "价格无参考性"   }
        this += ScreenHomeVir.ParamsTAG().apply { this.name = "不符合市场行情" }
        this += ScreenHomeVir.ParamsTAG().apply { this.name = "影响报价"    }
        this += ScreenHomeVir.ParamsTAG().apply { this.name = "其他原因"    }
    }
    private val tagAdapter = FlowViewAdapter()
    /**
     * When false, applyStatusBarChange does nothing on both show and dismiss.
     */
    private var changeStatusBar = true

    init {
        // This block reads binding, so initView must already have assigned it by the time init
        // runs.
        binding.run {
            setFocusable(true)
            title.text = "价格问题反馈"
            cancelBt.text = "取消"
            confirmBt.text = "提交"
            signOne.text = "*"
            headOne.text = "市场行情价"
            rmbIcon.text = "￥"
            priceEt.hint = "请输入正整数的价格"
            signTwo.text = "*"
            headTwo.text = "反馈原因"
            signThree.text = "*"
            headThree.text = "其他原因"
            reasonEt.hint = "请输入合理的价格反馈原因"
        }

        setAnimationStyle(R.style.Animation_bottom_Sheet)
        binding.priceEt.background =
            DrawableUtils.roundedStroke(ContextCompat.getColor(mContext, R.color.gray_DDDDDD),ContextCompat.getColor(mContext, R.color.gray_F5F6F8),1,5)
        binding.reasonEt.background =
            DrawableUtils.roundedStroke(ContextCompat.getColor(mContext, R.color.gray_DDDDDD),ContextCompat.getColor(mContext, R.color.gray_F5F6F8),1,5)
        // The adapter is attached before setData and refresh so that the flow view can draw the
        // four tags.
        binding.reason.setFlowAdapter(tagAdapter)
        tagAdapter.setData(tags)
        binding.reason.refresh()
        initListeners()
        // Starts the counter at "0/50".
        updateReasonCount()
    }

    private fun initListeners() {
        // Lifts the whole sheet above the soft keyboard. For example, an IME bottom inset of 800
        // px becomes a bottom margin of 800 px, and an inset of 0 drops the margin again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v: View, insets: WindowInsetsCompat ->
            val oldLP = v.layoutParams
            // A fresh FrameLayout.LayoutParams keeps only the width and height, so any other
            // margins or gravity on the old params are lost.
            val lp = FrameLayout.LayoutParams(oldLP.width, oldLP.height)
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            lp.bottomMargin = imeBottom
            v.layoutParams = lp
            LogUtil.debug("PriceFeedbackPop", "setOnApplyWindowInsetsListener = ${lp.bottomMargin}")
            // Consuming the insets stops child views from applying them a second time.
            WindowInsetsCompat.CONSUMED
        }

        setPopDismissListener { fullScreen -> onPopDismissed(fullScreen) }

        tagAdapter.setOnTagClickListener { position, _ ->
            tagAdapter.setSelectedPosition(position)
            binding.reason.refresh()
            updateTagsVisibility()
            // The keyboard is kept only when the "other" group is visible, because that is the
            // only case with a reason field to type into.
            if (!tagAdapter.hasOtherReason()) {
                hideKeyboard()
            }
        }

        binding.rootLayout.setOnClickListener { onCloseClick(it) }
        binding.innerLayout.setOnClickListener { onBlankClick(it) }
        binding.cancelBt.setOnClickListener { onCancelClick(it) }
        binding.confirmBt.setOnClickListener { onSubmitClick(it) }

        binding.priceEt.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

                // Runs after every edit, including the setText calls made inside checkPriceInput,
                // so that method re-enters itself once.
                override fun afterTextChanged(ed: Editable) {
                    checkPriceInput()
                }
            })
        }
        binding.reasonEt.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(ed: Editable) {
                    // Truncation runs first so that the counter shows the trimmed length.
                    checkReasonInput()
                    updateReasonCount()
                }
            })
        }
    }

    /**
     * 弹窗消失关闭
     */
    private fun onPopDismissed(fullScreen: Boolean) {
        applyStatusBarChange(false)
        hideKeyboard()
    }

    /**
     * 点击关闭弹窗
     */
    fun onCloseClick(v: View) {
        popDismiss()
    }

    /**
     * 点击输入区域
     */
    fun onBlankClick(v: View) {
        hideKeyboard()
    }

    /**
     * 取消按钮
     */
    fun onCancelClick(v: View?) {
        popDismiss()
    }

    /**
     * 点击提交
     */
    fun onSubmitClick(v: View?) {
        // The checks run in field order and stop at the first failure, so only one toast appears.
        if (TextUtil.isBlankOrNullString(binding.priceEt.text.toString())) {
            ToastUtils.showCenterToast("市场行情价必填")
            return
        }
        // parsePrice returns 0 for text it cannot parse, so such input also lands here as "< 2".
        if (parsePrice() < 2) {
            ToastUtils.showCenterToast("市场行情价必须 ≥ 2")
            return
        }
        // The keyboard is hidden here, likely so that the tag list is in view when the toast
        // appears.
        if (!tagAdapter.hasSelection()) {
            hideKeyboard()
            ToastUtils.showCenterToast("反馈原因必填")
            return
        }
        if (tagAdapter.hasOtherReason()) {
            if (TextUtil.isBlankOrNullString(binding.reasonEt.text.toString())) {
                ToastUtils.showCenterToast("其他原因必填")
                return
            }
        }

        submitFeedback()
    }

    override fun initView(): View {
        binding = PriceFeedbackPopBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    /**
     * Reset runs after super.shouPop. clearInputs fires both watchers, which restores the hint
     * style and sets the counter back to "0/50".
     */
    override fun shouPop(view: View?) {
        super.shouPop(view)
        scrollToTop()
        applyStatusBarChange(true)
        resetState()
        clearInputs()
    }

    /**
     * Returns this so that calls can be chained before showing the popup.
     */
    fun putParams(biddingNo: String, goodsId: String, skuCode: String, referPrice: Long): PriceFeedbackPop {
        params.put("biddingNo", biddingNo)
        params.put("goodsId", goodsId)
        params.put("skuCode", skuCode)
        params.put("referPrice", referPrice)
        return this
    }

    /** The seller's own device: its code is the goods id that putParams sends. */
    fun setDeviceCode(deviceCode: String): PriceFeedbackPop {
        params.put("goodsId", deviceCode)
        return this
    }

    fun setReferPrice(referPrice: Long): PriceFeedbackPop {
        params.put("referPrice", referPrice)
        return this
    }

    fun setAutoChangeStatusBar(auto: Boolean) {
        changeStatusBar = auto
    }
    private fun checkPriceInput() {
        //输入为0
        try {
            // Only a lone "0" is cleared; "05" is kept, and parsePrice reads it as 5.
            if ("0" == binding.priceEt.text.toString()) {
                binding.priceEt.setText("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //最多输入5位
        try {
            // For example, typing "123456" becomes "12345" with the cursor at the end. The setText
            // call re-enters this method, and the second pass finds 5 characters and stops.
            if (binding.priceEt.text.toString().length > 5) {
                val priceStr: String = binding.priceEt.text.toString().substring(0, 5)
                binding.priceEt.setText(priceStr)
                binding.priceEt.setSelection(binding.priceEt.text.toString().length)
                ToastUtils.showCenterToast("市场行情价最多填5位数")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //input tips style
        try {
            // Empty input keeps the smaller normal hint style; any text switches the field to 16sp
            // bold.
            if (TextUtil.isBlankOrNullString(binding.priceEt.text.toString())) {
                binding.priceEt.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                binding.priceEt.setTypeface(
                    Typeface.defaultFromStyle(Typeface.NORMAL))
            } else {
                binding.priceEt.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
                binding.priceEt.setTypeface(
                    Typeface.defaultFromStyle(Typeface.BOLD))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 监听输入
     */
    private fun checkReasonInput() {
        //最多输入50个字
        try {
            // Same trimming as the price field: 51 characters become the first 50, and the watcher
            // fires again with the trimmed text.
            if (binding.reasonEt.text.toString().length > 50) {
                val priceStr: String = binding.reasonEt.text.toString().substring(0, 50)
                binding.reasonEt.setText(priceStr)
                binding.reasonEt.setSelection(binding.reasonEt.text.toString().length)
                ToastUtils.showCenterToast("其他原因最多填写50个字")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 文本长度总数
     */
    private fun updateReasonCount() {
        try {
            val inputSize = binding.reasonEt.text.toString().length
            val s = "$inputSize/50"
            binding.inputNum.text = s
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns 0 when the text is empty or is not a valid Long.
     */
    private fun parsePrice(): Long {
        var priceInt: Long = 0
        try {
            priceInt = binding.priceEt.text.toString().toLong()
            LogUtil.debug("PriceFeedbackPop", "priceInt = $priceInt - $priceInt")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LogUtil.debug("PriceFeedbackPop", "priceInt = $priceInt")
        return priceInt
    }

    private fun clearInputs(){
        binding.priceEt.setText("")
        binding.reasonEt.setText("")
    }

    private fun resetState() {
        tagAdapter.clearSelection()
        binding.reason.refresh()
        updateTagsVisibility()
    }

    /**
     * When the "other" tag is selected, the typed text replaces the tag's own reason.
     */
    private fun getReason(): String {
        if (tagAdapter.hasOtherReason()) {
            return binding.reasonEt.text.toString()
        }
        return tagAdapter.getSelectedReason()
    }

    private fun hideKeyboard() {
        try {
            binding.priceEt.clearFocus()
            binding.reasonEt.clearFocus()
            // Each field's own window token is used, so the keyboard is hidden whichever field
            // held focus.
            val imm = binding.priceEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                binding.priceEt.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            val immReason = binding.reasonEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            immReason.hideSoftInputFromWindow(binding.reasonEt.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.debug("PriceFeedbackPop", "hideInput = " + e.message)
        }
    }

    private fun scrollToTop() {
        binding.scrollView.scrollTo(0, 0)
    }

    private fun updateTagsVisibility() {
        binding.otherGroup.visibility = if (tagAdapter.hasOtherReason()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun submitFeedback() {
        // The entered price is multiplied by 100, so 150 is sent as wantReferPrice 15000. Both
        // wantReferPrice and reason overwrite any earlier values in params before the body is
        // serialised.
        val body = ((parsePrice() * 100).also { params.put("wantReferPrice", it) }).run {
            params.put("reason", getReason())
            params.toString()
        }
        // The network call runs on the IO dispatcher, and its result is posted back to the Main
        // dispatcher for the UI work.
        CoroutineScope(Dispatchers.IO).launch {
            val currentTime = TimeUtil.currentTimeString()
            val nonce = ""
            val request = NetRequestTool.getNetRequestToolInstance().postRequest(
                currentTime,
                nonce,
                ApiUrls.referPriceFeedbackAltUrl,
                body
            )
            CoroutineScope(Dispatchers.Main).launch {
                onFeedbackResult(request)
            }
        }
    }

    private fun onFeedbackResult(result: String) {
        try {
            // A reply that arrives after the popup has closed is dropped.
            if (!isShowing) {
                return
            }
            LogUtil.debug("PriceFeedbackPop", "result = $result")
            val dataJObj = JSONObject(result)
            // Only the code "0000" counts as success. Any other code shows the server message, or
            // "请求异常" when the message is missing or blank.
            if (dataJObj.has("code") && dataJObj.getString("code") == "0000") {
                ToastUtils.showCenterToast("提交成功")
                popDismiss()
            } else {
                val message = if (dataJObj.has("message") &&
                    !TextUtil.isBlankOrNullString(dataJObj.getString("message"))) {
                    dataJObj.getString("message")
                } else {
                    "请求异常"
                }
                ToastUtils.showCenterToast(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyStatusBarChange(showStatusBar: Boolean) {
        if (!changeStatusBar) {
            return
        }
        try {
            // If mContext is not a BaseStatusActivity, the cast throws and is caught, so the
            // status bar stays unchanged.
            val activity = mContext as BaseStatusActivity
            activity.setPopShowChangeStatusBar(showStatusBar)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Equivalent to calling the constructor directly.
         */
        fun create(context: Context): PriceFeedbackPop = PriceFeedbackPop(context)
    }
}
