/*
 * Shows a full-height confirmation popup asking the seller to enter the item's IMEI. createView
 * inflates the layout, binds the views with findViewById and wires the clicks, and init then uses
 * those views, so it relies on createView having run first. onShown plays a slide-in animation on
 * the inner panel and recolors the status bar, and the dismiss listener restores it. Only the
 * confirm button reaches the OnConfirmClickListener, with flag 1, while cancel or a tap outside
 * the panel just dismisses.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import app.util2.DrawableUtils
import app.util2.TranslateAnimUtils

/**
 * 卖家确认弹出框，用于选择是否去录入IMEI
 */
class SellerConfirmPop(context: Context) : BasePopWindow(context) {

    private lateinit var mainLayout: ConstraintLayout
    private lateinit var innerLayout: ConstraintLayout
    private lateinit var titleText: TextView
    private lateinit var confirmButton: TextView
    private lateinit var cancelButton: TextView
    private var confirmClickListener: OnConfirmClickListener? = null

    init {
        setFocusable(true)
        // The default window animation is turned off because startEnterAnimation animates
        // innerLayout itself when the popup is shown.
        setAnimationStyle(0)  // 使用自定义动画
        // Full height lets mainLayout cover the screen, so a tap outside innerLayout lands on
        // mainLayout and dismisses.
        popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT

        // 设置文本内容
        titleText.text = "请完成物品的IMEI录入"
        confirmButton.text = "去录入"
        cancelButton.text = "取消"

        // 设置内部布局的圆角背景
        innerLayout.background = DrawableUtils.leftRoundedSolid(
            ContextCompat.getColor(context, R.color.gray_F5F6F8),
            16
        )

        // 关闭时恢复状态栏
        setOnDismissListener2 {
            changeStatusBar(false)
        }
    }

    override fun createView(): View {
        val rootView = LayoutInflater.from(context).inflate(R.layout.pop_window_seller_confirm, null, false)
        // 手动绑定 views
        mainLayout = rootView.findViewById<ConstraintLayout>(R.id.id_seller_confirm_main_layout)!!
        innerLayout = rootView.findViewById<ConstraintLayout>(R.id.id_seller_confirm_inner_layout)!!
        titleText = rootView.findViewById<TextView>(R.id.id_seller_confirm_title_text)!!
        confirmButton = rootView.findViewById<TextView>(R.id.id_seller_confirm_confirm_button)!!
        cancelButton = rootView.findViewById<TextView>(R.id.id_seller_confirm_cancel_button)!!
        initListeners()
        return rootView
    }

    override fun onShown() {
        startEnterAnimation()
        changeStatusBar(true)
    }

    /**
     * 改变状态栏
     */
    private fun changeStatusBar(isPop: Boolean) {
        // If the context is not a BaseStatusActivity, the cast fails and the exception is printed,
        // which leaves the status bar unchanged.
        try {
            (context as BaseStatusActivity).setPopShowChangeStatusBar(isPop)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * 初始化监听器
     */
    private fun initListeners() {
        mainLayout.setOnClickListener {
            dismiss()
        }

        // The empty listener makes innerLayout consume taps so they do not fall through to the
        // dismiss on mainLayout.
        innerLayout.setOnClickListener {
            // 点击内部区域不关闭弹窗
        }

        confirmButton.setOnClickListener {
            // 点击确定：返回 1
            dismiss()
            notifyConfirm(1)
        }

        cancelButton.setOnClickListener {
            // 点击取消：关闭弹窗
            dismiss()
        }
    }

    /**
     * 开始进入动画
     */
    private fun startEnterAnimation() {
        val translateAnimation = TranslateAnimUtils.createTranslate(
            0f, 0f, 600f, 0f, 200
        )
        innerLayout.startAnimation(translateAnimation)
    }

    /**
     * 通知确定按钮被点击
     * @param confirmFlag 1表示点击确定
     */
    private fun notifyConfirm(confirmFlag: Int) {
        confirmClickListener?.onClick(confirmFlag)
    }

    /**
     * 设置确定点击监听器
     */
    fun setConfirmClickListener(onConfirmClickListener: OnConfirmClickListener) {
        confirmClickListener = onConfirmClickListener
    }

    /**
     * 确定点击监听接口
     */
    interface OnConfirmClickListener {
        fun onClick(confirmFlag: Int)
    }

    companion object {
    }
}
