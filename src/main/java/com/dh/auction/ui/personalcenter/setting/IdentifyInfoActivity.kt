/*
 * Runs a two-step flow for rebinding an account to a new phone number: first a form, then a
 * confirmation after real-name verification. In step one the user enters an optional original
 * phone, an ID number and a new phone; a valid form is sent through the base class's
 * getIdentifyUrl, and openFaceVerify receives the returned status. When a result arrives with
 * request code 10019, the screen switches to step two. Confirming step two calls
 * getIdentifyResult; status 1 logs the current user out, opens login and closes the screen. The
 * nullable binding is cleared in onDestroy, so each helper returns early once it is gone.
 */
package com.dh.auction.ui.personalcenter.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.binding.IdentifyInfoBinding
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import kotlinx.coroutines.launch

import app.util2.ToastUtils
/**
 * 资料辅助验证
 */
class IdentifyInfoActivity : IdentifyBaseInfoActivity() {

    companion object {
        const val TAG = "IdentifyInfoActivity"
    }

    /**
     * A single shared watcher instance is registered on all three inputs, so onDestroy can remove
     * it from each field using the same reference.
     */
    private val textWatcher: InputTextWatcher = InputTextWatcher()

    private inner class InputTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            // Passes false so typing only restyles the submit button and never pops a toast on
            // each keystroke.
            updateSubmitButton(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setViewListener()
    }

    private fun initView() {
        // Binding is assigned before everything else, because every later setup step and listener
        // reads it through the null-guarded field.
        binding = IdentifyInfoBinding.inflate(layoutInflater)
        val currentBinding = binding ?: return
        setContentView(currentBinding.root)

        // 标题和分组文本
        currentBinding.titleText.text = "资料辅助验证"
        currentBinding.primaryPhoneText.text = "原手机号码"
        currentBinding.primaryPhoneEdit.hint = "请填写账号绑定的手机号码"
        currentBinding.numText.text = "身份证号码"
        currentBinding.numEdit.hint = "请填写账号绑定的身份证号码"
        currentBinding.numTip.text = "身份证号码仅用于匹配真实账号信息"
        currentBinding.infoText.text = "新手机号码"
        currentBinding.infoEdit.hint = "手机号必须为当前您本人的可用手机号"
        currentBinding.infoTip.text = "资料辅助验证通过后，账号将自动绑定此手机号。"
        currentBinding.confirmButton.text = "去实名认证"

        // 步骤文本
        currentBinding.oneStepNum.text = "1"
        currentBinding.oneStepText.text = "个人资料"
        currentBinding.twoStepNum.text = "2"
        currentBinding.twoStepText.text = "实名认证"
        // 默认第一步选中
        setStepStyle(currentBinding.oneStepNum, currentBinding.oneStepText, true)
        // 默认第二步未选中
        setStepStyle(currentBinding.twoStepNum, currentBinding.twoStepText, false)

        // 输入监听
        currentBinding.numEdit.addTextChangedListener(textWatcher)
        currentBinding.infoEdit.addTextChangedListener(textWatcher)
        currentBinding.primaryPhoneEdit.addTextChangedListener(textWatcher)
        currentBinding.numEdit.setOnFocusChangeListener { view, hasFocus ->
            onIdNumFocusChanged(view, hasFocus)
        }
        currentBinding.infoEdit.setOnFocusChangeListener { view, hasFocus ->
            onInfoFocusChanged(view, hasFocus)
        }

        // 第二步初始文案
        currentBinding.resultTitleText.text = "请确认已完成实名认证"
        currentBinding.resultContentText.text = "确认实名认证通过则手机号修改成功"
        currentBinding.resultConfirmButton.text = "确认"

        // 默认显示第一步
        currentBinding.innerResultLayout.visibility = View.GONE
        // The original-phone row is hidden when IdentifySelectActivity.helper.isHidden is false,
        // and validateForm checks that field only while this row is visible.
        if (!IdentifySelectActivity.helper.isHidden) {
            currentBinding.primaryPhoneLayout.visibility = View.GONE
        }

        // 初始化 loading 样式
        currentBinding.loadingLayout.progressImage.startAnimation(
            AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate)
        )
        currentBinding.loadingLayout.progressText.setTextColor(Color.WHITE)
        currentBinding.loadingLayout.container.background = DrawableUtils.roundedSolid(
            ContextCompat.getColor(this, R.color.black_halt_transparent_99),
            8
        )
        showLoading(false)

        // 初始进度条颜色
        currentBinding.progressLine.setLineColorRes(R.color.white_cccccc)
    }

    /**
     * 设置监听
     */
    private fun setViewListener() {
        val currentBinding = binding ?: return
        currentBinding.backImage.setOnClickListener { onBackClick(it) }
        currentBinding.closeImage.setOnClickListener { onCloseClick(it) }
        currentBinding.confirmButton.setOnClickListener { onSubmitClick(it) }
        currentBinding.resultConfirmButton.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * 关闭按钮点击事件
     *
     * @param view 关闭按钮实例
     */
    fun onCloseClick(view: View?) {
        finish()
    }

    /**
     * 页面销毁时移除输入监听
     */
    override fun onDestroy() {
        super.onDestroy()
        val currentBinding = binding
        if (currentBinding != null) {
            try {
                currentBinding.numEdit.removeTextChangedListener(textWatcher)
                currentBinding.infoEdit.removeTextChangedListener(textWatcher)
                currentBinding.primaryPhoneEdit.removeTextChangedListener(textWatcher)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding = null
    }

    /**
     * 重写返回键，第二步先返回第一步
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // On step two, back returns to step one and skips super, so the default back handling does
        // not run for this key press.
        if (keyCode == KeyEvent.KEYCODE_BACK && isSecondStepVisible()) {
            showStep(false)
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 第一步返回事件
     */
    private fun onBackClick(view: View?) {
        if (isSecondStepVisible()) {
            showStep(false)
            return
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.debug(TAG, "requestCode = $requestCode")
        // Only request code 10019 advances the screen, and resultCode is not checked, so any
        // return with that code shows step two.
        if (requestCode == 10019) {
            showStep(true)
        }
    }

    /**
     * 提交事件
     */
    private fun onSubmitClick(view: View?) {
        // The button is never disabled for invalid input; a tap re-runs validation with toasts so
        // the first failing field is reported.
        if (updateSubmitButton(true)) {
            submitIdentifyInfo()
        }
    }

    /**
     * 更新按钮样式
     */
    private fun updateSubmitButton(showToast: Boolean): Boolean {
        val currentBinding = binding ?: return false
        // Any nonzero code, including -1 when the binding is gone, gives the faded background and
        // returns false; only 0 gives the full gradient and allows submission.
        return if (validateForm(showToast) != 0) {
            currentBinding.confirmButton.background =
                ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half)
            false
        } else {
            currentBinding.confirmButton.background =
                ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient)
            true
        }
    }

    /**
     * 验证表单
     */
    private fun validateForm(showToast: Boolean): Int {
        val currentBinding = binding ?: return -1
        if (currentBinding.primaryPhoneLayout.visibility == View.VISIBLE) {
            val oldPhoneStr = currentBinding.primaryPhoneEdit.text.toString()
            if (TextUtil.isBlankOrNullString(oldPhoneStr)) {
                if (showToast) ToastUtils.showNormalToast(
                    "请输入原手机号码",
                    Gravity.TOP,
                    0,
                    DimenUtils.dpToPx(22f).toInt()
                )
                return 3
            }
            // Phone checks in order: not blank, starts with "1", exactly 11 characters. For
            // example, "1380013800" passes the first two checks but has length 10, so it returns
            // 5.
            if (!oldPhoneStr.startsWith("1")) {
                if (showToast) ToastUtils.showNormalToast(
                    "请输入正确的原手机号码",
                    Gravity.TOP,
                    0,
                    DimenUtils.dpToPx(22f).toInt()
                )
                return 4
            }
            if (oldPhoneStr.length != 11) {
                if (showToast) ToastUtils.showNormalToast(
                    "请输入正确的原手机号码",
                    Gravity.TOP,
                    0,
                    DimenUtils.dpToPx(22f).toInt()
                )
                return 5
            }
        }
        val idNumStr = currentBinding.numEdit.text.toString()
        if (TextUtil.isBlankOrNullString(idNumStr)) {
            if (showToast) ToastUtils.showNormalToast(
                "请输入身份证号码",
                Gravity.TOP,
                0,
                DimenUtils.dpToPx(22f).toInt()
            )
            return 1
        }
        // Only the length is checked: any 18 characters pass, while a 15-character number returns
        // 2.
        if (idNumStr.length != 18) {
            if (showToast) ToastUtils.showNormalToast(
                "请输入正确的身份证号码",
                Gravity.TOP,
                0,
                DimenUtils.dpToPx(22f).toInt()
            )
            return 2
        }
        val phoneStr = currentBinding.infoEdit.text.toString()
        if (TextUtil.isBlankOrNullString(phoneStr)) {
            if (showToast) ToastUtils.showNormalToast(
                "请输入手机号码",
                Gravity.TOP,
                0,
                DimenUtils.dpToPx(22f).toInt()
            )
            return 3
        }
        if (!phoneStr.startsWith("1")) {
            if (showToast) ToastUtils.showNormalToast(
                "请输入正确的手机号码",
                Gravity.TOP,
                0,
                DimenUtils.dpToPx(22f).toInt()
            )
            return 4
        }
        if (phoneStr.length != 11) {
            if (showToast) ToastUtils.showNormalToast(
                "请输入正确的手机号码",
                Gravity.TOP,
                0,
                DimenUtils.dpToPx(22f).toInt()
            )
            return 5
        }
        return 0
    }

    /**
     * 证件号码失焦事件
     *
     * @param view     聚焦的控件实例
     * @param hasFocus 是否获得焦点
     */
    private fun onIdNumFocusChanged(view: View?, hasFocus: Boolean) {
        LogUtil.debug(TAG, "idNumEdit = $hasFocus")
        if (!hasFocus) {
            // The whole form is validated, not just this field, so leaving the ID field while the
            // original phone is still empty shows the original-phone toast.
            validateForm(true)
        }
    }

    /**
     * 输入辅助控件的失焦事件
     *
     * @param view     聚焦的控件实例
     * @param hasFocus 是否获得焦点
     */
    private fun onInfoFocusChanged(view: View?, hasFocus: Boolean) {
        LogUtil.debug(TAG, "infoEdit = $hasFocus")
        if (!hasFocus) {
            validateForm(true)
        }
    }

    /**
     * 设置步骤图标的颜色
     *
     * @param stepNumView 图标控件实例
     * @param stepTextView 文字控件实例
     * @param selected 是否选中
     */
    private fun setStepStyle(
        stepNumView: TextView,
        stepTextView: TextView,
        selected: Boolean
    ) {
        // Selected steps get an orange number background and dark text; unselected steps get a
        // grey background and grey text.
        if (selected) {
            stepNumView.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(this, R.color.orange_FF9600),
                50
            )
            stepTextView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black_131415
                )
            )
        } else {
            stepNumView.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(this, R.color.white_cccccc),
                50
            )
            stepTextView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color_gray_999999
                )
            )
        }
    }

    /**
     * 展示第一步或第二步的内容
     *
     * @param secondStep 是否第二步
     */
    private fun showStep(secondStep: Boolean) {
        val currentBinding = binding ?: return
        if (secondStep) {
            // The two inner layouts are swapped together, and isSecondStepVisible relies on that
            // pairing to detect step two.
            currentBinding.innerInputLayout.visibility = View.GONE
            currentBinding.innerResultLayout.visibility = View.VISIBLE
            // The connecting line turns orange only on step two and goes back to grey when the
            // screen returns to step one.
            currentBinding.progressLine.setLineColorRes(R.color.orange_FF9600)
            setStepStyle(currentBinding.twoStepNum, currentBinding.twoStepText, true)
        } else {
            currentBinding.innerInputLayout.visibility = View.VISIBLE
            currentBinding.innerResultLayout.visibility = View.GONE
            currentBinding.progressLine.setLineColorRes(R.color.white_cccccc)
            setStepStyle(currentBinding.twoStepNum, currentBinding.twoStepText, false)
        }
    }

    /**
     * 第二步点击确认事件
     */
    private fun onConfirmClick(view: View?) {
        fetchIdentifyResult()
    }

    /**
     * 展示或隐藏 loading 状态
     *
     * @param show 是否展示
     */
    private fun showLoading(show: Boolean) {
        val currentBinding = binding ?: return
        if (show) {
            currentBinding.loadingLayout.container.visibility = View.VISIBLE
        } else {
            currentBinding.loadingLayout.container.visibility = View.GONE
        }
    }

    /**
     * 是否已经展示第二步
     */
    private fun isSecondStepVisible(): Boolean {
        val currentBinding = binding ?: return false
        // Step two counts as shown only when the input layout is not visible and the result layout
        // is visible.
        return currentBinding.innerInputLayout.visibility != View.VISIBLE &&
            currentBinding.innerResultLayout.visibility == View.VISIBLE
    }

    /**
     * 提交资料辅助校验
     */
    private fun submitIdentifyInfo() {
        showLoading(true)
        // The back, close and both confirm buttons are disabled while the request runs, so the
        // same request is not sent twice.
        setActionsEnabled(false)
        lifecycleScope.launch {
            // infoInput, oldPhone and idCardNum come from the base class, and this method does not
            // set them from the edit fields.
            val validateStatus = getIdentifyUrl(infoInput, oldPhone, idCardNum)
            // If the activity is finishing after the suspend call returns, the coroutine stops
            // before touching the views, whose binding may already be cleared.
            if (isFinishing) return@launch
            showLoading(false)
            setActionsEnabled(true)
            // A null status becomes an empty string, so openFaceVerify is still called when the
            // request returns nothing.
            openFaceVerify(validateStatus ?: "")
        }
    }

    /**
     * 获取校验结果
     */
    private fun fetchIdentifyResult() {
        showLoading(true)
        setActionsEnabled(false)
        lifecycleScope.launch {
            val verifyStatus = getIdentifyResult()
            if (isFinishing) return@launch
            showLoading(false)
            setActionsEnabled(true)
            // Only status 1 counts as success; for any other value the buttons are re-enabled and
            // the screen stays on step two without a message.
            if (verifyStatus == 1) {
                ToastUtils.showSuccessToastAsync("手机号修改成功!", 120, 120)
                // 刷新数据
                if (BaseApplication.getCurrentUser() != null) {
                    BaseApplication.updateLoginUser(null)
                    navigateToLogin()
                }
                finish()
            }
        }
    }

    /**
     * 设置按钮可点击状态
     */
    private fun setActionsEnabled(enabled: Boolean) {
        val currentBinding = binding ?: return
        // These four controls are the only ones toggled; the text fields stay editable during a
        // request.
        currentBinding.backImage.isEnabled = enabled
        currentBinding.closeImage.isEnabled = enabled
        currentBinding.confirmButton.isEnabled = enabled
        currentBinding.resultConfirmButton.isEnabled = enabled
    }
}
