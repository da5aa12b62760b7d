/*
 * Provides an abstract collapsible card with a 48dp bold header, a 16dp arrow at its right, a thin
 * divider and a vertical content container that starts collapsed. Tapping the header toggles based
 * on the container's current visibility and animates through a delayed transition on the parent.
 * expandContent and collapseContent keep the container, divider and arrow rotation in step.
 * setNeedDivider only changes whether the next expand shows the divider.
 */
package com.dh.auction.view

import android.content.Context
import android.graphics.Typeface
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dh.auction.R
import com.dh.auction.ui.order.DimensionUtils

abstract class ExpandShrinkLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val btnShrinkOrExpand: TextView
    val ivArrow: ImageView
    val divider: View
    val contentContainer: LinearLayout
    /**
     * Only expandContent reads this flag, so changing it leaves an already visible divider in
     * place until the next expand or collapse.
     */
    private var showDivider = true

    init {
        // Header TextView (full width)
        btnShrinkOrExpand = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, // 占满宽度
                DimensionUtils.dpToPxInt(48),             // 高度 48dp
            )
            textSize = 15f
            setTextColor(ContextCompat.getColor(context, R.color.black_131415))
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER_VERTICAL // 垂直居中
            setPadding(DimensionUtils.dpToPxInt(15), 0, 0, 0)
            setOnClickListener {
                // 点击切换展开/收起，带过渡动画
                if (contentContainer.isVisible) {
                    collapseWithAnimation()
                } else {
                    expandWithAnimation()
                }
            }
        }
        addView(btnShrinkOrExpand)

        // Arrow icon at top-right of header
        ivArrow = ImageView(context).apply {
            val size = DimensionUtils.dpToPxInt(16)
            layoutParams = LayoutParams(size, size).apply {
                gravity = Gravity.RIGHT
                // A 16dp top margin centres the 16dp icon in the 48dp header: (48 − 16) / 2 = 16.
                setMargins(0, DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(15), 0)
            }
            setBackgroundResource(R.mipmap.arrow_stroke_up_gray)
            rotation = 180f
        }
        addView(ivArrow)

        // Divider 分隔线在标题下方（标题高度来自 btnShrinkOrExpand = 48dp）
        divider = View(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                DimensionUtils.dpToPx(0.5f)
            ).apply {
                // A 47dp top margin puts the 0.5dp line at the bottom edge of the 48dp header,
                // just above where the content begins.
                setMargins(DimensionUtils.dpToPxInt(15), DimensionUtils.dpToPxInt(47), DimensionUtils.dpToPxInt(15), 0) // 下移到标题底部
            }
            setBackgroundColor(ContextCompat.getColor(context, R.color.gray_F0F0F0))
            visibility = View.GONE // 默认隐藏
        }
        addView(divider)

        // Content LinearLayout below the header
        contentContainer = LinearLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                // 与标题高度对齐，从 48dp 下方开始布局内容
                setMargins(0, DimensionUtils.dpToPxInt(48), 0, 0)
            }
            // Content rows go into this container; as a FrameLayout child with a 48dp top margin
            // it sits under the header instead of overlapping it.
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE // Default collapsed
        }
        addView(contentContainer)

        // Background
        setBackgroundResource(R.drawable.shape_8_white_solid)
    }

    fun expandContent() {
        contentContainer.visibility = View.VISIBLE
        ivArrow.rotation = 0f
        if (showDivider) divider.visibility = View.VISIBLE else divider.visibility = View.GONE
    }

    fun collapseContent() {
        contentContainer.visibility = View.GONE
        divider.visibility = View.GONE
        ivArrow.rotation = 180f
    }

    fun expandWithAnimation() {
        // The view must already have a ViewGroup parent; with no parent the cast throws.
        TransitionManager.beginDelayedTransition(parent as ViewGroup)
        expandContent()
    }

    fun collapseWithAnimation() {
        TransitionManager.beginDelayedTransition(parent as ViewGroup)
        collapseContent()
    }

    fun setExpanded(expanded: Boolean) {
        // Applies the state with no transition and no parent cast, so it can be called before the
        // view is attached.
        if (expanded) expandContent() else collapseContent()
    }

    fun setNeedDivider(needDivider: Boolean) {
        showDivider = needDivider
    }

}
