/*
 * Builds a centred horizontal row of small dots in code. setPoints recreates the children as 5dp
 * square views with 2dp side margins, then calls setChecked to style them. setChecked restyles
 * every dot on each call, widening the selected one to 12dp in solid white and leaving the rest
 * 5dp in half-transparent white. Both return this so calls can be chained.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of page dots under a banner. setPoints makes one dot per page; setChecked highlights one.
 */
public class PointIndexLayout extends LinearLayout {

    public PointIndexLayout(Context context) {
        this(context, null);
    }

    public PointIndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Replaces the dots with count new ones, none checked. */
    public PointIndexLayout setPoints(int count) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // Truncated to int: at density 2.75 this gives 13px.
        int size = (int) (5 * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = (int) (2 * density);
            params.rightMargin = (int) (2 * density);
            addView(dot, params);
        }
        // -1 matches no index, so this only gives the new dots their unselected look and width.
        setChecked(-1);
        return this;
    }

    /** Highlights the dot at position; an index outside the dots highlights none. */
    public PointIndexLayout setChecked(int position) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            GradientDrawable drawable = new GradientDrawable();
            // 5dp is more than half the 5dp height, so each small dot draws as a circle and the
            // 12dp one as a pill.
            drawable.setCornerRadius(5 * density);
            drawable.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            dot.setBackground(drawable);
            LayoutParams params = (LayoutParams) dot.getLayoutParams();
            // Set again so the width change takes effect in the next layout.
            params.width = (int) ((i == position ? 12 : 5) * density);
            dot.setLayoutParams(params);
        }
        return this;
    }
}
