/*
 * Lets the user view and save the address that invoices are emailed to. onCreate sets up the
 * screen, limits the field to email characters and 64 characters, and then loadSettingStatus fills
 * the field from the stored setting. Each text change restyles the confirm button. Submitting runs
 * checkInput before sending the address, and the screen closes shortly after the save succeeds.
 * The loading overlay stays visible while either request is running.
 */
package com.dh.auction.ui.personalcenter.invoice

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.binding.EmailAddBinding
import app.util2.DrawableUtils
import com.dh.auction.R
import com.dh.auction.retrofit.RequestOtherUtil
import me.jessyan.autosize.internal.CancelAdapt
import org.json.JSONObject

import app.util2.ToastUtils
class EmailAc  : BaseInvoiceAc(), CancelAdapt {

    /**
     * Assigned in onCreate; every later access goes through safe calls, so a null binding makes
     * those calls do nothing.
     */
    private var binding: EmailAddBinding? = null

    fun onCancelClick(view: View?) {
        finish()
    }

    fun onSubmitClick(view: View?){
        onCommit()
    }

    /**
     * Validation errors show a toast and send no request. The overlay is hidden after the response
     * whatever the result, and the coroutine is tied to the activity lifecycle.
     */
    fun onCommit() {
        if (!checkInput(true)) {
            return
        }
        showLoading(true)
        lifecycleScope.launch {
            val request = JSONObject()
            request.put("email", binding?.inputEdit?.text?.toString())
            val resp = RequestOtherUtil.getPublicResult(request)
            setLoading(false)
            if (resp.isSuccess) {
                ToastUtils.showCenterToast("邮箱添加成功")
                // The screen finishes 300 ms after the success toast is shown, through the root
                // view's message queue.
                binding?.root?.postDelayed({ finish() }, 300L)
            } else {
                ToastUtils.showCenterToast(resp.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding  = EmailAddBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        val loadingBinding = binding?.loadingView
        binding?.apply {
            inputTitle.setText("发票邮箱地址")
            // The email filter runs before the length filter, so rejected characters never count
            // toward the 64-character limit.
            inputEdit.filters = arrayOf(emailFilter, InputFilter.LengthFilter(64))
            titleBar.titleContainer.visibility = View.VISIBLE
            titleBar.titleText.text = "邮箱管理"
            // Inside this nested apply the receiver is the loading view binding, so the activity
            // is referred to as this@EmailAc.
            loadingBinding?.apply {
                progressImage.startAnimation(AnimationUtils.loadAnimation(this@EmailAc, R.anim.unfinish_rotate))
                progressText.setTextColor(Color.WHITE)
                container.background = DrawableUtils.roundedSolid(
                    ContextCompat.getColor(this@EmailAc, R.color.black_halt_transparent_99), 8)
            }
            confirmButton.setText("保存")
            tipText.setText("温馨提示：发票将发送至您最近一次填写的邮箱地址，请注意及时更新最新接收邮箱。")
            inputEdit.hint = "请输入邮箱地址"
            inputEdit.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // This also fires when loadSettingStatus calls setText, so the button style
                // matches the loaded address.
                override fun afterTextChanged(s: Editable?) {
                   refreshButton()
                }

            })
            titleBar.titleBackImage.setOnClickListener { view: View? -> onCancelClick(view) }
            confirmButton.setOnClickListener { view: View? -> onSubmitClick(view) }
        }
        loadSettingStatus()
    }

    /**
     * Initialized when the activity is constructed, so it exists before onCreate installs it as a
     * filter.
     */
    private val emailFilter = InputFilter { source, start, end, dest, dstart, dend ->
        filterEmailChars(source, start, end, dest, dstart, dend)
    }

    // The back key only hides the loading overlay while it is shown
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && (binding?.loadingLayout?.visibility == View.VISIBLE)) {
            showLoading(false)
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    fun loadSettingStatus() {
        showLoading(true)
        lifecycleScope.launch {
            val response = RequestOtherUtil.getInvoiceSetting()
            // When the activity is finishing, the field is not filled and the overlay is left
            // unchanged. A null data or email clears the field.
            if (isFinishing) {
                return@launch
            }
            binding?.inputEdit?.setText(response.data?.email)
            setLoading(false)
        }
    }

    fun showLoading(show: Boolean) {
        binding?.loadingLayout?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun checkInput(showTip: Boolean): Boolean {
        val text = binding?.inputEdit?.text?.toString() ?: return false
        if (text.length < 10) {
            if (showTip) {
                ToastUtils.showCenterToast("至少输入10个字数")
            }
            return false
        }
        if (!isValidEmail(text)) {
            if (showTip) {
                ToastUtils.showCenterToast("请输入正确的邮箱地址")
            }
            return false
        }
        return true
    }

    fun isInputEmpty() = binding?.inputEdit?.text?.toString().isNullOrEmpty()

    fun updateButtonBackground() {
        // An empty field gets the half gradient and any text gets the full one. This only changes
        // the look; the button stays clickable, and checkInput still guards the submit.
        binding?.confirmButton?.background = if (isInputEmpty()) {
            androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half)
        } else {
            androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient)
        }
    }

    // Rejects any input that contains a character not allowed in an email address
    private fun filterEmailChars(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning "" drops the whole inserted chunk, not just the bad characters, so pasting "a
        // b" inserts nothing. Deletions have start equal to end, so the loop is skipped and null
        // keeps the edit as is.
        val allowed = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789._%+-@"
        for (i in start until end) {
            if (!allowed.contains(source[i])) {
                return ""
            }
        }
        return null
    }

    fun setLoading(boolean: Boolean) {
        showLoading(boolean)
    }

    fun isValidEmail(email: String): Boolean {
        val pattern = Patterns.EMAIL_ADDRESS
        return pattern.matcher(email).matches()
    }

    fun refreshButton() {
        updateButtonBackground()
    }

    companion object {
        /**
         * Starts the screen with no extras; it loads its own state from the server in onCreate.
         */
        fun start(context: Context) {
            val intent = Intent(context, EmailAc::class.java)
            context.startActivity(intent)
        }
    }

}
