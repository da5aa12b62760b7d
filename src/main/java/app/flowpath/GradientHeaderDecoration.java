/*
 * Decorates a SearchHistoryAdapter list: items of view type 2 get a 12dp top gap and a gradient
 * drawable behind them, and the visible run of items is outlined by one stroked rounded rectangle.
 * onDraw walks the visible children in order, reusing the shared bounds field for each, takes the
 * rectangle's top, bottom and corner radii from the item types it meets, and draws the outline
 * once after the loop. With any other adapter, both overrides do nothing.
 */
package app.flowpath;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

import app.adapter.SearchHistoryAdapter;

import app.util2.DimenUtils;

/**
 * 顶部渐变色
 */
public class GradientHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Reused for every child in onDraw and read by drawHeaderBackground, so it only holds the
     * bounds of the child just measured.
     */
    public final Rect bounds = new Rect();
    public final float radius = DimenUtils.dpToPx(12f);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof SearchHistoryAdapter)) {
            return;
        }

        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int type = ((SearchHistoryAdapter) adapter).getItemViewType(childAdapterPosition);

        if (type == 2) {
            outRect.top = (int) DimenUtils.dpToPx(12f);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof SearchHistoryAdapter)) {
            return;
        }
        SearchHistoryAdapter headerAdapter = (SearchHistoryAdapter) adapter;

        float topRadius = 0;
        float botRadius = 0;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        // left and right end up taken from the last visible child; with no children the rectangle
        // stays all zero.
        for (int index = 0; index < parent.getChildCount(); index++) {
            View view = parent.getChildAt(index);
            parent.getDecoratedBoundsWithMargins(view, bounds);

            left = bounds.left;
            right = bounds.right;

            int childAdapterPosition = parent.getChildAdapterPosition(view);
            int type = ((SearchHistoryAdapter) adapter).getItemViewType(childAdapterPosition);

            switch (type) {
                // Setting top to the view's own top leaves out the 12dp offset, so the gradient
                // covers only the header view; it is drawn at once because the next child
                // overwrites bounds.
                case 2:
                    // 实时更新当前Bounds.top
                    bounds.top = view.getTop();
                    top = bounds.top;
                    // 实时更新当前顶部圆角
                    topRadius = radius;
                    // 一旦取到顶部的信息，就赶紧绘制渐变色
                    drawHeaderBackground(parent, canvas);
                    break;
                // Top comes from the first visible child only when it is type 3, bottom from the
                // last visible child, and the bottom corners round only when that child is the
                // adapter's final item.
                case 3:
                    // 第一个Item
                    if (index == 0) {
                        top = bounds.top;
                    }

                    // 最后一个可见Item，更新bottom
                    if (index == parent.getChildCount() - 1) {
                        bottom = bounds.bottom;
                    }

                    // 当开始绘制最后一个Item时，绘制圆角
                    int count = headerAdapter.getItemCount() - 1;
                    if (childAdapterPosition == count) {
                        botRadius = radius;
                    }
                    break;
            }
        }

        Rect rect = new Rect(left, top, right, bottom);
        drawCornerBackground(canvas, topRadius, botRadius, rect);
    }

    public final void drawCornerBackground(Canvas canvas, float topRadius, float botRadius, Rect rect) {
        // 绘制圆角背景
        GradientDrawable background = new GradientDrawable();
        // The eight values are x and y radii for top-left, top-right, bottom-right and
        // bottom-left, so the top and bottom corners are set separately.
        background.setCornerRadii(new float[]{topRadius, topRadius, topRadius, topRadius, botRadius, botRadius, botRadius, botRadius});
        background.setStroke((int) DimenUtils.dpToPx(1f), 0xFFFFE5DA);
        background.setBounds(rect);
        background.draw(canvas);
    }

    /**
     * 绘制渐变色背景
     */
    public final void drawHeaderBackground(RecyclerView parent, Canvas canvas) {
        Drawable drawable = ContextCompat.getDrawable(parent.getContext(), R.drawable.gradient_hot_search_title);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }
}
