/*
 * Shows a full-screen confirmation popup with a title, optional content text and one confirm
 * button. initView inflates the layout through the host Activity's layout inflater, so the context
 * must be an Activity, and then wires the clicks. A tap outside the inner content dismisses the
 * popup. The confirm button reports 1 to onSelected and leaves the popup open. Every text setter
 * returns the popup for chaining, but setContentVisible does not.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.view.View
import app.binding.SingleButtonConfirmBinding

class ConfirmPopup(context: Context?) : BaseFullScreenPopWindow(context) {

    /**
     * Assigned only in initView, so calling any setter before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SingleButtonConfirmBinding
    var onSelected: ((Int) -> Unit)? = null

    //提供静态方法，创建弹窗对象
    companion object {
        fun create(context: Context?): ConfirmPopup {
            return ConfirmPopup(context)
        }
    }

    fun setupPopup() {
    }

    fun bindClicks() {
        binding.rootLayout.setOnClickListener { popDismiss() }
        // 拦截内容区域的点击，避免关闭弹窗
        binding.innerLayout.setOnClickListener {  }
        binding.confirmButton.setOnClickListener { onSelected?.invoke(1) }
    }

    override fun initView(): View {
        binding = SingleButtonConfirmBinding.inflate((mContext as Activity).layoutInflater)
        bindClicks()
        return binding.root
    }

    fun setTitleText(text: String?) = apply { binding.titleText.text = text }
    fun setContentText(text: String?) = apply { binding.contentText.text = text }
    fun setContentVisible(visible: Boolean) {
        binding.contentText.visibility = if (visible) View.VISIBLE else View.GONE
    }
    fun setConfirmText(text: String?) = apply { binding.confirmButton.text = text }

    init {
        setClippingStatus()
        setFocusable(true)
        setupPopup()
    }
}
