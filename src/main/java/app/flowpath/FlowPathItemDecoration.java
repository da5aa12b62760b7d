/*
 * Pads every item 15dp on left and right and adds 10dp below each item except adapter position 0.
 */
package app.flowpath;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.ui.order.DimensionUtils;

/**
 * 自定义定义Item的边界
 */
public final class FlowPathItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without a known position yields -1 here, so it also gets the bottom gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.bottom = DimensionUtils.dpToPxInt(10);
        }
        outRect.left = DimensionUtils.dpToPxInt(15);
        outRect.right = DimensionUtils.dpToPxInt(15);

    }
}
