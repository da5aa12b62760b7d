/*
 * Shows a full-screen privacy choice popup whose body text carries a clickable policy link, with
 * buttons to agree to the full mode or to continue in browse mode. Every user choice goes through
 * a single receiver lambda as an integer code: 1 for the top button, 2 for the bottom button and 3
 * for the link. init relies on initView having already inflated the binding. The chained setters
 * can replace the default texts afterwards. shouPop switches the status bar, and the dismiss
 * listener restores it when passed true.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.dh.auction.R
import app.binding.PrivacyPopupBinding
import app.util2.ColoredClickableSpan
import app.util2.LogUtil
import com.dh.auction.base.BaseStatusActivity

class PrivacyModePopWindow(context: Context) : FullScreenPop(context) {
    /**
     * The lambda is called with the code as its receiver, so invoke(1) runs it with this == 1.
     */
    private var clickListener: (Int.() -> Unit?)? = null
    private lateinit var binding: PrivacyPopupBinding

    init {
        setFocusable(true)
        setAnimationStyle(R.style.Animation_bottom_Sheet)
        // The span offsets 8 to 17 cover exactly the policy phrase and its trailing comma, because
        // the lead-in is 8 characters and the phrase plus comma is 9; editing either string means
        // adjusting these bounds.
        val contentSpannableString =
            SpannableString(
                StringBuilder()
                    .append("建议您阅读并确认")
                    .append("个人信息保护政策，")
                    .append("如您点击【同意并使用】将进入完整功能模式。完整功能服务模式下，我们将在您使用具体功能时，在征询您的授权同意后触发信息收集。如您不同意，可选择继续使用浏览模式，该模式下部分功能将受限，您仅能使用首页浏览功能。浏览模式下，我们不收集您的个人信息，我们需要联网权限以展示内容。")
                    .toString()
            )
        // privacy policy link
        contentSpannableString.setSpan(object : ColoredClickableSpan(
            ContextCompat.getColor(mContext, R.color.blue_5098FF)
        ) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                LogUtil.debug("PrivacyModePopWindow", "MyClickableSpan")
                clickListener?.invoke(3)
            }
        }, 8, "建议您阅读并确认个人信息保护政策，".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.popContent.text = contentSpannableString
        // LinkMovementMethod is needed for taps on the span to reach onClick, and setPrivacyText
        // sets it again for replacement text.
        binding.popContent.movementMethod = LinkMovementMethod.getInstance()
        binding.popContent.setHintTextColor(Color.TRANSPARENT)
        binding.popTitle.text = "使用完整功能模式"
        binding.popBottomBtn.text = "继续使用浏览模式"
        binding.popTopBtn.text = "同意并使用"
        binding.popLayout.visibility = View.VISIBLE
        // The status bar is reset only when the dismiss listener is passed true.
        setPopDismissListener { isChangeStatusBar ->
            if (isChangeStatusBar) {
                changeStatusBar(false)
            }
        }
        bindClickListeners()
    }


    override fun initView(): View {
        binding = PrivacyPopupBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }


     fun setPrivacyText(privacyText: SpannableString): PrivacyModePopWindow {
        binding.popContent.movementMethod = LinkMovementMethod.getInstance()
        binding.popContent.setHintTextColor(Color.TRANSPARENT)
        binding.popContent.text = privacyText
        return this
    }
    fun setFullModeText(text:String): PrivacyModePopWindow {
        binding.popTitle.text = text
        return this
    }
    fun setBrowseText(text:String): PrivacyModePopWindow {
        binding.popBottomBtn.text = text
        return this
    }

    fun setAgreeText(text:String): PrivacyModePopWindow {
        binding.popTopBtn.text = text
        return this
    }


    fun setClickListener(listener: (Int.() -> Unit?)?) {
        this.clickListener = listener
    }

    fun getClickListener(): (Int.() -> Unit?)? {
        return clickListener
    }

    fun bindClickListeners() {
        binding.popLayout.setOnClickListener {
            popDismiss()
        }
        // The empty listener makes the inner panel consume its own taps, so only taps outside it
        // reach popLayout and dismiss the popup.
        binding.popInnerLayout.setOnClickListener {

        }
        binding.popTopBtn.setOnClickListener {
            clickListener?.invoke(1)
        }
        binding.popBottomBtn.setOnClickListener {
            clickListener?.invoke(2)
        }

    }

    override fun shouPop(v: View) {
        super.shouPop(v)
        changeStatusBar(true)
    }
    fun changeStatusBar(isChange:Boolean) {
        try {
            (mContext as BaseStatusActivity).setPopShowChangeStatusBar(isChange)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object

}
