/*
 * Paints a horizontal bar of fixed colour and height under each visible RecyclerView row except
 * the last visible one. The bar spans the list's width inside its left and right padding.
 */
package app.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint = new Paint();
    /**
     * Height in pixels, used as given.
     */
    public final int dividerHeight;

    public ListDividerDecoration(int color, int dividerHeight) {
        paint.setColor(color);
        this.dividerHeight = dividerHeight;
    }

    /**
     * Drawing happens after the rows, and getItemOffsets is not overridden, so no space is
     * reserved. Each bar covers the first dividerHeight pixels below its row.
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // 分割线的left right位置
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // 遍历可见项，绘制每据之间的分割线
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            // The loop bound of childCount - 1 leaves the last visible child without a bar: with 5
            // visible children, 4 bars are drawn.
            View view = parent.getChildAt(i);

            // The cast requires children to carry RecyclerView.LayoutParams; adding bottomMargin
            // places the bar below the row's margin.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            // 分割线的top位置
            int top = view.getBottom() + params.bottomMargin;

            // 绘制分割线
            canvas.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
