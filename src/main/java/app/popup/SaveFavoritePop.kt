/*
 * Shows a full-screen dialog that asks for a name under which to save the current filters, and
 * reports the choice through listener. Each show clears the input, and through the text watcher
 * this resets the "n/8" counter and the dimmed save button. It also syncs the status bar with the
 * host activity, focuses the field and opens the keyboard after a short delay. A window-inset
 * listener lifts the content above the keyboard. Save with a non-blank name sends (1, name), the
 * cancel button sends (0, "") and a tap on the background only dismisses.
 */
package app.popup

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import app.binding.SaveFrequentPopBinding
import app.util2.DrawableUtils
import app.util2.TextUtil
import app.util2.ToastUtils

class SaveFavoritePop(con: Context) : FullScreenPop(con) {
    /**
     * The first argument is 1 for save, with the entered name, and 0 for the cancel button, with
     * an empty string.
     */
    var listener: ((Int, String?) -> Unit)? = null

    private lateinit var binding: SaveFrequentPopBinding

    /**
     * Uses binding, so initView must have run before this block; otherwise the lateinit access
     * throws.
     */
    init {
        // Lets the popup take focus so the EditText can receive keyboard input.
        setFocusable(true)
        binding.title.text = "保存我的常购"
        binding.content.text = "将当前筛选项保存为我的常购，以便下次快速筛选"
        binding.btnCancel.text = "取消"
        binding.btnSave.text = "保存"
        binding.inputEt.background = DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.gray_F5F6F8), 4)
        binding.inputEt.hint = "请输入自定义名称"
        binding.inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateCounter()
                updateSaveButton()
            }
        })
        bindListeners()
    }

    override fun initView(): View {
        binding = SaveFrequentPopBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    private fun bindListeners() {
        // A tap on the background dismisses without notifying listener.
        binding.root.setOnClickListener {
            onCancelClicked(it)
        }
        // The empty handler consumes taps on the content, so they do not reach root and dismiss
        // the popup.
        binding.innerLayout.setOnClickListener {
            onEmptyClick(it)
        }
        // The cancel button notifies listener with (0, "") before dismissing, unlike a background
        // tap.
        binding.btnCancel.setOnClickListener {
            onSaveDefaultClicked(it)
        }
        binding.btnSave.setOnClickListener {
            onSaveClicked(binding, it)
        }
        setPopDismissListener { isDismiss -> onPopDismiss(isDismiss) }


        //设置键盘弹起事件
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            applyBottomInset(
                view,
                windowInsets
            )
        }
    }

    override fun shouPop(view: View?) {
        super.shouPop(view)
        // Resetting to empty fires afterTextChanged, so the counter shows 0/8 and the save button
        // shows the half variant.
        binding.inputEt.setText("")
        updateStatusBar()
        focusInputDelayed()
    }

    private fun focusInputDelayed() {
        if (!isShowing) {
            return
        }
        binding.inputEt.requestFocus()
        // The keyboard is requested 150 ms after the field takes focus.
        binding.inputEt.postDelayed({
            showSoftKeyboard()
        }, 150)
    }

    private fun applyBottomInset(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val params = view.layoutParams
        // Builds new params with only width, height and the keyboard's bottom inset as margin. For
        // example, a keyboard 600 px high gives bottomMargin 600, and hiding it gives 0. Returning
        // CONSUMED keeps the insets from reaching child views.
        val marginParams = FrameLayout.LayoutParams(params.width, params.height)
        val inset = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        marginParams.bottomMargin = inset
        view.layoutParams = marginParams
        return WindowInsetsCompat.CONSUMED
    }

    private fun onCancelClicked(view: View) {
        popDismiss()
    }

    private fun onSaveDefaultClicked(view: View) {
        listener?.invoke(0, "")
        popDismiss()
    }


    private fun onSaveClicked(binding: SaveFrequentPopBinding, view: View) {
        val text = binding.inputEt.text
        // A blank name shows a toast and keeps the popup open.
        if (TextUtil.isBlankOrNullString(text?.toString())) {
            ToastUtils.showCenterToast("请输入自定义名称")
        } else {
            listener?.invoke(1, text?.toString())
            popDismiss()
        }
    }

    private fun onEmptyClick(view: View) {

    }

    private fun onPopDismiss(dismiss: Boolean) {
        updateStatusBar()
    }

    private fun showSoftKeyboard() {
        try {
            val imm =
                binding.inputEt.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(
                binding.inputEt,
                InputMethodManager.SHOW_IMPLICIT
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun updateSaveButton() {
        try {
            val len = binding.inputEt.text.toString().length
            // Any non-empty text, even spaces only, shows the full gradient; empty text shows the
            // half variant.
            binding.btnSave.background = if (len > 0) AppCompatResources.getDrawable(
                mContext,
                R.drawable.shape_50_solid_orange_gradient
            ) else AppCompatResources.getDrawable(
                mContext,
                R.drawable.shape_50_solid_orange_gradient_half
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun updateStatusBar() {
        try {
            (mContext as BaseStatusActivity).setPopShowChangeStatusBar(isShowing)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateCounter() {
        try {
            val len = binding.inputEt.text.toString().length
            // Three characters show "3/8"; this only displays the count and does not limit input.
            binding.tvTip.text = "$len/8"
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {

    }
}
