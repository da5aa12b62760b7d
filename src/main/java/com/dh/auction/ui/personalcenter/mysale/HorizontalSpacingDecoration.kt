/*
 * Spaces a horizontal RecyclerView's items: only the first item gets a 15dp left inset, and every
 * item gets 10dp on its right, so neighbouring tags sit 10dp apart.
 */
package com.dh.auction.ui.personalcenter.mysale

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.ui.order.DimensionUtils

class HorizontalSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // 第一项设置左边距
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = DimensionUtils.dpToPxInt(15)
        }
        outRect.right = DimensionUtils.dpToPxInt(10)
    }
}
