/*
 * Converts density-independent and scale-independent sizes to pixels using the display metrics of
 * the application context.
 */
package com.dh.auction.ui.order;

import com.dh.auction.base.BaseApplication;

public final class DimensionUtils {
    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example,
     * 10dp at density 2.75 gives 27.5 + 0.5 = 28, which truncates to 28px.
     */
    public static final int dpToPx(float dp) {
        float density = BaseApplication.getAppContext().getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5F);
    }

    public static final int dpToPxInt(int dp) {
        float dpValue = (float)dp;
        float density = BaseApplication.getAppContext().getResources().getDisplayMetrics().density;
        return (int)(dpValue * density + 0.5F);
    }

    public static final float spToPx(float sp) {
        return BaseApplication.getAppContext().getResources().getDisplayMetrics().scaledDensity * sp;
    }
}
