/*
 * Orange outlined style of the base countdown, with a gradient label reading "距结束" and the day
 * slot kept when zero. It edits the base children's LayoutParams in place. That requires the base
 * class to have created the label and every digit and colon view inside this LinearLayout before
 * initStyleTwo runs.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dh.auction.R;

import androidx.appcompat.content.res.AppCompatResources;

import app.util2.DimenUtils;

public class TimerTickerViewStyleTwo extends TimerTickerView {

    public TimerTickerViewStyleTwo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerTickerViewStyleTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initStyleTwo(context);
    }

    private void initStyleTwo(Context context) {
        setHideZeroDay(false);

        // A failure to load either drawable is only printed, and the rest of the styling still
        // runs.
        try {
            setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_corner_stroke_50_orange));
            setLabelBackground(AppCompatResources.getDrawable(context, R.drawable.shape_50_solid_orange_gradient));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setLabelColor(R.color.white);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) labelText.getLayoutParams();
        params.width = (int) DimenUtils.dpToPx(55);
        params.rightMargin = (int) DimenUtils.dpToPx(15);

        // The margins below close all gaps between the day, the colons and the digits, leaving 3
        // dp after the label and 6 dp after the seconds.
        labelText.setText("距结束");

        ((LinearLayout.LayoutParams) labelText.getLayoutParams()).rightMargin = (int) DimenUtils.dpToPx(3);
        ((LinearLayout.LayoutParams) dayText.getLayoutParams()).rightMargin = 0;
        ((LinearLayout.LayoutParams) firstColon.getLayoutParams()).rightMargin = 0;
        ((LinearLayout.LayoutParams) hourText.getLayoutParams()).rightMargin = 0;
        ((LinearLayout.LayoutParams) secondColon.getLayoutParams()).rightMargin = 0;
        ((LinearLayout.LayoutParams) minuteText.getLayoutParams()).rightMargin = 0;
        ((LinearLayout.LayoutParams) thirdColon.getLayoutParams()).rightMargin = 0;
        ((LinearLayout.LayoutParams) secondText.getLayoutParams()).rightMargin = (int) DimenUtils.dpToPx(6);
    }
}
