package com.dh.auction.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Each inner gap is split in half between the two neighbours, and the outer edges get none, so the
 * first and last items sit flush with the list.
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public HorizontalItemDecoration(int space, Context context) {
        this.space = dip2px(space, context);
    }

    /**
     * 获取每个列表之间的距离函数
     *
     * @param outRect：获取每一个布局的四边距
     * @param view：每个布局实体
     * @param parent：列表本身
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //获取当前的位置
        int position = parent.getChildAdapterPosition(view);
        // getAdapter() must not be null when offsets are asked for.
        int itemCount = parent.getAdapter().getItemCount();
        // With a single item, position 0 takes this branch and gets no gap on the right either.
        if (position == 0) {
            //第一个的时候，左边没有空余
            outRect.left = 0;
            //右边的空余是其他布局的一半，这样所有的布局的空余的距离都是一样的
            outRect.right = itemCount == 1 ? 0 : space / 2;
        } else if (position == (itemCount - 1)) {
            //最后一个没有右边空余，左边有空余
            outRect.left = space / 2;
            outRect.right = 0;
        } else {
            //中间的左右都有一半空余
            outRect.left = space / 2;
            // space / 2 truncates: an odd space of 5px gives 2 per side, so the visible gap is
            // 4px.
            outRect.right = space / 2;
        }


    }

    /**
     * 把 dp 转换成像素
     *
     * @param dpSpace：原始dp的数字
     * @param context：环境
     * @return 像素个数
     */
    public int dip2px(float dpSpace, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 3dp at density 1.5 is 4.5 +
        // 0.5 = 5px.
        return (int) (dpSpace * density + 0.5f);
    }
}
