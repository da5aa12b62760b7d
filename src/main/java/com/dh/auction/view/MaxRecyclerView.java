/*
 * Measures the list as tall as its content by replacing the incoming height spec with a very large
 * AT_MOST spec before RecyclerView measures.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 按内容完整测量高度的RecyclerView
 **/
public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // 以AT_MOST模式给出极大高度，使列表按内容完整展开
        heightSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
