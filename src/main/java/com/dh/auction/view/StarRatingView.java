/*
 * Builds a small credit widget by inflating a layout into this LinearLayout, then holds its level
 * text and star bar. `setRating` drives both from one integer level. A tap on the level text goes
 * to the optional `RatingIconClickListener` and then to the analytics click tracker. Both
 * constructors run `initView`, so the child views exist before any setter is called.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StarRatingView extends LinearLayout {

    public TextView levelText;
    public MyRatingBar ratingBar;

    public StarRatingView(Context context) {
        super(context);
        initView(context);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.seller_credit_view_layout, this, true);
        levelText = findViewById(R.id.seller_level);
        ratingBar = findViewById(R.id.rating_bar);
        // Only the level text is clickable; taps on the star bar do not reach the listener.
        levelText.setOnClickListener(v -> onLevelClick(v));
    }

    @SensorsDataInstrumented
    private void onLevelClick(View v) {
        if(clickListener != null){
            clickListener.onIconClick();
        }
        // Tracking runs whether or not a listener is set, and after it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setRating(int level) {
        ratingBar.setStar(level);
        // The same level feeds the stars and the text, e.g. level 3 gives "3星商家".
        levelText.setText(String.format("%s星商家", level));
    }

    public interface RatingIconClickListener{
        void onIconClick();
    }


    public RatingIconClickListener clickListener;
    public void setOnClickRatingIconListener(RatingIconClickListener listener){
        clickListener = listener;
    }

}
