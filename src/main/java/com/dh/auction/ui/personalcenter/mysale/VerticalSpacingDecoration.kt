/*
 * Spaces a vertical list of cards: the first card gets 10dp above it, and every card gets 15dp on
 * both sides and 10dp below, so cards sit 10dp apart.
 */
package com.dh.auction.ui.personalcenter.mysale

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.ui.order.DimensionUtils

class VerticalSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // 第一项设置顶部边距
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DimensionUtils.dpToPxInt(10)
        }
        outRect.left = DimensionUtils.dpToPxInt(15)
        outRect.right = DimensionUtils.dpToPxInt(15)
        outRect.bottom = DimensionUtils.dpToPxInt(10)
    }
}
