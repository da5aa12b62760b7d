/*
 * Adds 10dp gaps between the cells of a four-column grid: above every row but the first, and to
 * the right of every cell except the last in its row.
 */
package com.dh.auction.view.search;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.ui.order.DimensionUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Example: position 5 gets a top and a right gap, position 7 only a top gap; NO_POSITION
        // (-1) gets only a right gap, since -1 % 4 is -1 in Java.
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition > 3) {// if not first line
            outRect.top = DimensionUtils.dpToPxInt(10);
        }
        if (childAdapterPosition % 4 != 3) {// if not end of line
            outRect.right = DimensionUtils.dpToPxInt(10);
        }
    }
}
