/*
 * Shows a full-screen picker with two option cards and a cancel button. Tapping the first card
 * reports 1 to onSelected and the second reports 2, and neither closes the popup. initView
 * inflates the binding through the host Activity's inflater. init then sets the cancel text and
 * the gray rounded card backgrounds and wires the clicks. setExactSendMode and setBatchSendMode
 * fill both cards with preset titles, icons and descriptions, and the single setters can change
 * either card on its own by chaining.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.PopWindowIssueSelectBinding
import app.util2.DrawableUtils
import com.dh.auction.R

class ShipModePopup(context: Context?) : BaseFullScreenPopWindow(context) {

    private lateinit var binding: PopWindowIssueSelectBinding
    var onSelected: ((Int) -> Unit)? = null

    //提供静态方法，创建弹窗对象
    companion object {
        fun create(context: Context?): ShipModePopup {
            return ShipModePopup(context)
        }
    }

    init {
        setFocusable(true)
        setClippingStatus()
        // setupViews reads binding, so initView must have assigned it before this block runs, or
        // the lateinit access throws.
        setupViews()
    }

    fun setupViews() {
        binding.bottomButton.text = "取消"
        binding.includeOne.layout.background = DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.gray_F5F6F8), 8)
        binding.includeTwo.layout.background = DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.gray_F5F6F8), 8)
        bindClicks()
    }

    fun bindClicks() {
        // The backdrop and the cancel button both close the popup without calling onSelected.
        binding.container.setOnClickListener { popDismiss() }
        // 拦截内容区域的点击，避免关闭弹窗
        binding.innerLayout.setOnClickListener {  }
        binding.bottomButton.setOnClickListener { popDismiss() }
        binding.includeOne.layout.setOnClickListener { onSelected?.invoke(1) }
        binding.includeTwo.layout.setOnClickListener { onSelected?.invoke(2) }
    }

    override fun initView(): View {
        binding = PopWindowIssueSelectBinding.inflate((mContext as Activity).layoutInflater)
        return binding.root
    }

    fun setTitle(title: String?) = apply { binding.title.text = title }
    fun setExactIcon(resId: Int) = apply { binding.includeOne.image.setImageResource(resId) }
    fun setExactTitle(text: String?) = apply { binding.includeOne.title.text = text }
    fun setExactDesc(text: String?) = apply { binding.includeOne.content.text = text }
    fun setQuickIcon(resId: Int) = apply { binding.includeTwo.image.setImageResource(resId) }
    fun setQuickTitle(text: String?) = apply { binding.includeTwo.title.text = text }
    fun setQuickDesc(text: String?) = apply { binding.includeTwo.content.text = text }
    /**
     * INVISIBLE rather than GONE keeps the second card's space, so the first card's position does
     * not shift when it is hidden.
     */
    fun setQuickVisible(visible: Boolean) = apply { binding.includeTwo.layout.visibility = if (visible) View.VISIBLE else View.INVISIBLE }

    /**
     * In this preset, card one (exact shipping) maps to 1 and card two (quick shipping) maps to 2
     * in onSelected.
     */
    fun setExactSendMode() = apply {
        setTitle("选择直营发货模式")
        setExactIcon(R.mipmap.icon_exact_send)
        setExactTitle("精准发货")
        setExactDesc(mContext.resources.getString(R.string.string_284))
        setQuickIcon(R.mipmap.icon_quick_send)
        setQuickTitle("快速发货")
        setQuickDesc(mContext.resources.getString(R.string.string_286))
    }
    /**
     * Reuses the same two cards, so single listing reports 1 and batch listing reports 2.
     */
    fun setBatchSendMode() = apply {
        setTitle("选择联营上架类型")
        setExactIcon(R.mipmap.icon_one_send)
        setExactTitle("单台发布")
        setExactDesc(mContext.resources.getString(R.string.string_286_1))
        setQuickIcon(R.mipmap.icon_more_send)
        setQuickTitle("批量发布")
        setQuickDesc(mContext.resources.getString(R.string.string_286_2))
    }
}
