/*
 * Shows a full-screen popup with a confirm and a cancel button and reports which one was pressed
 * through clickCallBack. initView inflates the layout, and the init block then styles the buttons
 * and wires the listeners, so binding must already be set when init runs. Showing the popup
 * switches the host activity's status bar, and the dismiss listener switches it back.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.DialPopupBinding
import app.util2.DrawableUtils
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity

/**
 * 操作按钮点击弹窗
 */
class ButtonsPopWindow(context: Context) : BaseFullScreenPopWindow(context) {

    lateinit var binding: DialPopupBinding

    /**
     * Receives 1 for confirm and 2 for cancel; neither button dismisses the popup, so the receiver
     * decides whether to close it.
     */
    var clickCallBack:((Int)->Unit)? = null
    /**
     * 渲染在屏幕上的页面显示
     */
    override fun initView(): View {
        val inflater = LayoutInflater.from(mContext)
        binding = DialPopupBinding.inflate(inflater, null, false)
        return binding.root
    }

    private fun bindListeners() {
        binding.rootContainer.setOnClickListener {
            popDismiss()
        }
        binding.confirmButton.setOnClickListener {
            clickCallBack?.invoke(1)
        }
        binding.cancelButton.setOnClickListener {
            clickCallBack?.invoke(2)
        }
    }
    /////////////////////////////////////事件点击/////////////////////////////////////////////////////////////

    /**
     * Changes the status bar according to the popup's visibility
     */
    private fun setStatusBarChange(isChange : Boolean) {
        // If the context is not a BaseStatusActivity the cast throws and the exception is only
        // printed, so the status bar stays unchanged.
        try {
            (mContext as BaseStatusActivity).setPopShowChangeStatusBar(isChange)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun shouPop(parentView: View) {
        super.shouPop(parentView)
        setStatusBarChange(true)
    }

    fun setConfirmText(text:String):ButtonsPopWindow{
        binding.confirmButton.text = text
        return this
    }

    init {
        setFocusable(true)
        binding.cancelButton.text = "取消"
        binding.cancelButton.background =
            DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.white), 13)
        binding.confirmButton.background =
            DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.white), 13)
        setPopDismissListener {
            setStatusBarChange(false)
        }
        bindListeners()
    }

    companion object
}
