/*
 * Shows a full-screen input dialog for a tag name, with a live character counter and cancel and
 * complete buttons. shouPop shows the window, then focuses the field and opens the soft keyboard
 * after a short delay. popDismiss clears the field and hides the keyboard before the base
 * dismissal. Complete shows a toast when the field is empty; otherwise it passes the text to
 * onConfirm and leaves the dialog open.
 */
package app.popup

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binding.PopWindowManageOftenBuyTagsBinding
import app.util2.ToastUtils
import androidx.core.content.ContextCompat
import com.dh.auction.R

class TagInputPopup(context: Context) : BaseFullScreenPopWindow(context), View.OnClickListener {

    private lateinit var binding: PopWindowManageOftenBuyTagsBinding
    val inputMethodManager by lazy {
        mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    private var text: String

    var onConfirm: ((String) -> Unit)? = null

    init {
        setFocusable(true)
        setClippingStatus()
        text = ""
    }

    private class CharCountWatcher(
        private val binding: PopWindowManageOftenBuyTagsBinding
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Shows the current length against 15; for example, "abc" gives "3/15" and a null
            // Editable gives "0/15". The limit is only displayed here and is not enforced.
            binding.tvInputCount.text = "${s?.toString()?.length?:0}/15"
        }
    }

    override fun initView(): View {
        binding = PopWindowManageOftenBuyTagsBinding.inflate(LayoutInflater.from(mContext), null, false)
        binding.etInput.addTextChangedListener(CharCountWatcher(binding))
        binding.btnCancel.setOnClickListener(this)
        binding.btnComplete.setOnClickListener(this)
        return binding.root
    }

    fun setText(value: String) {
        text = value
        // Sets the text color on every call, and the color stays after clearText.
        binding.etInput.setTextColor(ContextCompat.getColor(mContext, R.color.orange_FF4C00))
        binding.etInput.setText(text)
    }

    fun showKeyboard() {
        binding.etInput.requestFocus()
        // showSoftInput is posted to run 100 ms later, after the window opened in shouPop, rather
        // than straight after requestFocus.
        binding.etInput.postDelayed({ showKeyboardNow() }, 100)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> {
                popDismiss()
            }
            R.id.btn_complete -> {
                // Only a truly empty field is rejected; whitespace-only input such as " " passes
                // through to onConfirm.
                if (binding.etInput.text.isEmpty()) {
                    ToastUtils.showCenterToast("请输入标签名")
                } else {
                    onConfirm?.invoke(binding.etInput.text.toString())
                }
            }
        }
    }

    override fun popDismiss() {
        // Clearing first fires the watcher, so the counter is back to "0/15" the next time the
        // dialog is shown.
        clearText()
        hideKeyboard()
        super.popDismiss()
    }

    override fun shouPop(parent: View) {
        super.shouPop(parent)
        showKeyboard()
    }

    private fun showKeyboardNow() {
        inputMethodManager.showSoftInput(binding.etInput, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        binding.etInput.clearFocus()
        inputMethodManager.hideSoftInputFromWindow(
            binding.etInput.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    fun clearText() {
        binding.etInput.setText("")
    }
}
