/*
 * Red rounded style of the base countdown: white digits, 3 dp horizontal digit padding, red text
 * colour, and no day value or first colon. All of it is set once in the constructor, after the
 * base class has built its views.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dh.auction.R;

public class TimerTickerViewStyleOne extends TimerTickerView {

    public TimerTickerViewStyleOne(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerTickerViewStyleOne(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initStyleOne(context);
    }

    public final void initStyleOne(Context context) {
        setDigitColor(R.color.white);
        setBackgroundRes(R.drawable.shape_corner_solid_5_red);
        setDigitPadding(3, 0, 3, 0);
        setTextColorRes(R.color.red_FF3232);
        hideSecondaryViews();
    }

    /**
     * The null checks let this run even when the base class has not created these children.
     */
    public final void hideSecondaryViews() {
        if (dayText != null) {
            dayText.setVisibility(GONE);
        }
        if (firstColon != null) {
            firstColon.setVisibility(GONE);
        }
    }
}
