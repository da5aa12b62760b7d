/*
 * Half-red rounded style of the base countdown: white digits, 3 dp horizontal digit padding, red
 * text and a 3 dp right margin between items. It is applied once after the base constructor and
 * does not hide the day view itself.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dh.auction.R;

public class TimerTickerViewStyleThree extends TimerTickerView {

    public TimerTickerViewStyleThree(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerTickerViewStyleThree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initStyleThree(context);
    }

    private void initStyleThree(Context context) {
        setDigitColor(R.color.white);
        setBackgroundRes(R.drawable.shape_corner_solid_2_half_red);
        setDigitPadding(3, 0, 3, 0);
        setTextColorRes(R.color.red_FF3232);
        setItemRightMargin(3);
    }
}
