/*
 * Runs a withdrawal screen where the user types an amount in yuan, which is checked against a
 * maximum the server reports in fen and then submitted as fen. onCreate builds the views and
 * attaches the input filter and a text watcher. onResume fetches the limit and the tip article.
 * Every edit and every limit response calls refreshInputState, which redraws the error tip, button
 * background and hint from the shared binding and withdrawCheck. The confirm button submits only
 * once a limit is known; until then each tap fetches the limit again.
 */
package com.dh.auction.ui.personalcenter.change

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import app.binding.ChangeWithdrawalBinding
import app.util2.LogUtil
import app.util2.NumberUtils
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.WithdrawCheck
import com.dh.auction.retrofit.RequestOtherUtil
import kotlinx.coroutines.launch
import org.json.JSONObject

import app.util2.ToastUtils
class WithdrawalAc : BaseStatusActivity() {

    companion object Launcher {
        /**
         * Opens the screen with the given context and passes no extras or flags.
         */
        fun start(context: Context){
            val target = WithdrawalAc::class.java
            val intent = Intent(context, target)
            context.startActivity(intent)
        }
    }
    /**
     * Set in onCreate; every later access goes through ?. so calls before inflation do nothing.
     */
    private var binding: ChangeWithdrawalBinding? = null
    /**
     * Latest getAccountInfo result, null until the first response arrives; maxWithdrawAmount is in
     * fen, as the movePointRight(2) comparisons and formatFenToYuan show.
     */
    private var withdrawCheck: WithdrawCheck? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangeWithdrawalBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.apply {
            itemTitle.titleBackImage.visibility = View.VISIBLE
            itemTitle.titleText.text = "账户提现"
            rmbIcon.text = "¥"
            titleText.text = "提现金额(元)"
            tipText.text = ""

            allButton.text = "全部"
            confirmButton.text = "确认提现"

            // Starts with the same half drawable that updateSubmitBackground uses for the
            // not-allowed state.
            confirmButton.background = AppCompatResources.getDrawable(this@WithdrawalAc, com.dh.auction.R.drawable.shape_50_solid_orange_gradient_half)
            val numberFont = Typeface.createFromAsset(assets, "D-DIN-PRO-600-SemiBold.otf")
            inputEdit.typeface = numberFont

            //只允许一个小数点，小数点后最多2位
            inputEdit.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                filterAmountInput(source, start, end, dest, dstart, dend)
            })

            inputEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Runs on every edit, including setText from the all button, so the tip,
                    // button background and hint follow the input.
                    refreshInputState()
                    //根据内容调整input edit文字大小
                    val editContent = inputEdit.text?.toString()
                    // Empty text gets 16sp so the hint fits, and digits get 40sp.
                    if (editContent.isNullOrEmpty()) {
                        inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    } else {
                        inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
                    }
                    //input edit文字光标在最后
                    inputEdit.setSelection(editable?.length ?: 0)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        setViewListener()
    }

    override fun onResume() {
        super.onResume()
        // getAccountInfo only launches a request, so refreshInputState here uses the previous
        // withdrawCheck; the coroutine refreshes again when the response arrives.
        getAccountInfo()
        refreshInputState()
        getArticleInfo()
    }

    fun setViewListener() {
        binding?.let { changeWithdrawalBinding ->
            changeWithdrawalBinding.run {
                itemTitle.titleBackImage.setOnClickListener {
                    finish()
                }
                //填入最大值
                allButton.setOnClickListener {
                    // Does nothing while the limit is unknown; setText fires the TextWatcher,
                    // which refreshes state and moves the cursor.
                    withdrawCheck?.data?.maxWithdrawAmount?.let { amount ->
                        inputEdit.setText(NumberUtils.formatFenToYuan(amount))
                        //这里的光标移动在TextWatcher里做了
                    }
                }
                confirmButton.setOnClickListener {
                    val maxWithdrawAmount = withdrawCheck?.data?.maxWithdrawAmount
                    // Without a limit the amount cannot be checked, so the tap fetches it again
                    // instead of submitting.
                    if(maxWithdrawAmount == null){
                        getAccountInfo();
                        return@setOnClickListener
                    }
                    val editContent = inputEdit.text?.toString()
                    if (editContent.isNullOrEmpty()) {
                        ToastUtils.showCenterToast("请输入提现金额")
                        return@setOnClickListener
                    }
                    // The filter accepts a lone ".", which toBigDecimalOrNull turns into null, so
                    // it gets the same toast as empty input.
                    val value = inputEdit.text?.toString()?.toBigDecimalOrNull()
                    if (value == null || value.signum() <= 0) {
                        ToastUtils.showCenterToast("请输入提现金额")
                        return@setOnClickListener
                    }
                    // For example, "12.34" becomes 1234 fen; with a maximum of 1000 fen it is
                    // rejected, while "10" (1000 fen) passes. This is the same comparison that
                    // isWithdrawAllowed and updateErrorTip use.
                    if (value.movePointRight(2) > maxWithdrawAmount.toBigDecimal()) {
                        ToastUtils.showCenterToast("输入金额不能超过可提现金额")
                        return@setOnClickListener
                    }
                    // The request carries the amount in fen, the same scaled value that passed the
                    // limit check.
                    makeWithdraw(value.movePointRight(2).toLong())
                }
            }
        }
    }

    private fun getAccountInfo() {
        if(isFinishing){
            return
        }
        showLoading(true, "余额查询中...")
        lifecycleScope.launch {
            val params = JSONObject()
            params.put("accountType", 1)
            val bean = RequestOtherUtil.getWithdrawCheck(params)
            showLoading(false)
            withdrawCheck = bean
            // Read after withdrawCheck is replaced, so the success branch below checks the fresh
            // data.
            val data = withdrawCheck?.data;
            refreshInputState()
            updateWithdrawButton()
            if (!bean.isSuccess) {
                ToastUtils.showCenterToast(bean.message)
            }else{
                // This only shows a toast; hasProcessingWithdraw does not change
                // isWithdrawAllowed, so the button state still depends only on the amount and the
                // limit.
                if(data?.maxWithdrawAmount == null || data?.hasProcessingWithdraw == true){
                    ToastUtils.showCenterToast("当前有处理中的提现")
                }
            }
        }
    }

    //获取文章内容
    private fun getArticleInfo(){
        // Once tip text is shown, later onResume calls skip the request; an empty or failed result
        // leaves it empty, so the request is retried on the next resume.
        val tipContent = binding?.tipContent?.text?.toString()
        if(!tipContent.isNullOrEmpty()){
            return
        }
        lifecycleScope.launch {
            val bean = RequestOtherUtil.getArticleInfo(327)
            if(bean.isSuccess){
                binding?.apply {
                    if(bean.data?.content?.isNullOrEmpty() == false){
                        // Removes every run from "<" to the next ">" and trims, so "<p>Note</p>"
                        // becomes "Note".
                        this.tipContent.text = bean.data?.content?.let { Regex("<[^>]*>").replace(it, "").trim() }
                    }
                    if(bean.data?.name?.isNullOrEmpty() == false){
                        // The article name only decides whether the fixed title is set; the name
                        // itself is not displayed.
                        tipTitle.text = "温馨提示"
                    }
                }
            }
        }
    }

    /**
     * True only for a positive parsable amount whose fen value is at most the known maximum; "0",
     * "." and any input before the limit arrives all give false.
     */
    private fun isWithdrawAllowed(): Boolean {
        val value = binding?.inputEdit?.text?.toString()?.toBigDecimalOrNull()
        val max = withdrawCheck?.data?.maxWithdrawAmount
        return value != null && max != null && value.signum() > 0 && value.movePointRight(2) <= max.toBigDecimal()
    }

    private fun showLoading(enable: Boolean, message: String = "努力加载中...") {
        binding?.let {
            it.loadingView.run {
                // The message is replaced only when showing; hiding keeps the previous text.
                visibility = if (enable) {
                    tv.text = message
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Each helper treats a null limit as unknown, so this can run before the first response.
     */
    private fun refreshInputState() {
        updateErrorTip()
        updateSubmitBackground()
        updateHint()
    }

    private fun updateSubmitBackground() {
        binding?.confirmButton?.background = if (isWithdrawAllowed()) {
            AppCompatResources.getDrawable(this@WithdrawalAc, com.dh.auction.R.drawable.shape_50_solid_orange_gradient)
        } else {
            AppCompatResources.getDrawable(this, com.dh.auction.R.drawable.shape_50_solid_orange_gradient_half)
        }
    }

    private fun updateHint(){
        binding?.let {
            LogUtil.debug("WithdrawalAc", "updateHint = ${withdrawCheck?.data?.maxWithdrawAmount}")
            if(withdrawCheck?.data?.maxWithdrawAmount == null){
                it.inputEdit.hint = ""
            }else{
                // The !! relies on the null check just above, because both run on the main thread
                // without anything in between.
                it.inputEdit.hint = "可提现金额${NumberUtils.formatFenToYuan(withdrawCheck?.data?.maxWithdrawAmount!!)}元"
            }
        }
    }
    private fun updateErrorTip() {
        val value = binding?.inputEdit?.text?.toString()?.toBigDecimalOrNull()
        val max = withdrawCheck?.data?.maxWithdrawAmount
        // Only an amount above the limit shows the tip; zero or an unknown limit hide it and are
        // left to the confirm checks.
        if (value == null || max == null) {
            binding?.tipText?.visibility = View.GONE
        } else if (value.movePointRight(2) > max.toBigDecimal()) {
            binding?.tipText?.visibility = View.VISIBLE
            binding?.tipText?.text = "输入金额不能超过可提现金额"
        } else {
            binding?.tipText?.visibility = View.GONE
        }
    }

    private fun updateWithdrawButton() {
        // A missing limit counts as 0, so the all button is hidden until a positive maximum
        // arrives.
        binding?.allButton?.visibility = if ((withdrawCheck?.data?.maxWithdrawAmount ?: 0L) > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    //提现请求
    private fun makeWithdraw(amount: Long) {
        showLoading(true, "处理中...")
        lifecycleScope.launch {
            val params = JSONObject()
            params.put("accountType", 1)
            params.put("withdrawAmount", amount)
            val bean = RequestOtherUtil.getChangePayResult(params)
            // Once the screen is finishing after the request returns, loading, toasts and the
            // finish call are all skipped.
            if (isFinishing) {
                return@launch
            }
            showLoading(false)
            if (bean.isSuccess) {
                ToastUtils.showCenterToast("提现已发起成功")
                binding?.apply {
                    // finish is posted to the view's queue, so it runs after this callback has
                    // returned and the toast has been shown.
                    containerLayout?.post {
                        finish()
                    }
                }

            } else {
                // A null server message falls back to a fixed failure text.
                ToastUtils.showCenterToast(bean.message ?: "银行服务调用失败，请稍后重试")
            }
        }
    }
    /**
     * 金额输入过滤器，限制输入为最多两位小数的数字
     *
     * @param source 新输入的字符
     * @param start 新输入字符的起始位置
     * @param end 新输入字符的结束位置
     * @param dest 原始的输入文本
     * @param dstart 原始文本中的起始位置
     * @param dend 原始文本中的结束位置
     * @return 过滤后的文本，返回null表示接受输入
     */
    private fun filterAmountInput(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // 处理空输入
        if (source.isEmpty()) return null

        // 构建新文本
        val newText = StringBuilder()
            .append(dest.subSequence(0, dstart))
            .append(source.subSequence(start, end))
            .append(dest.subSequence(dend, dest.length))
            .toString()

        // 处理空文本或单个小数点情况
        if (newText.isEmpty() || newText == ".") return null

        // 1. 检查小数点数量（最多一个）
        if (newText.count { it == '.' } > 1) return ""

        // 2. 检查有效数字格式
        val bigDecimal = newText.toBigDecimalOrNull() ?: return ""

        // 3. 检查小数位数量（最多2位）
        if (bigDecimal.scale() > 2) return ""

        // 接受输入
        return null
    }

}
