/*
 * Builds a rounded white pill with a question label and an orange consult button in code, starts
 * hidden, and shows itself on a timer. setCanShowTime records a start time, and schedule posts
 * showRunnable for whatever remains of SHOW_DELAY_MILLIS. canShow blocks every request to become
 * VISIBLE, including through the setVisibility override, and turning it off cancels any pending
 * post. The override reports only real visibility changes to the listener, and the pending post is
 * dropped when the view leaves its window.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Customer-service prompt on a goods page. It starts hidden. After setCanShowTime it appears once
 * SHOW_DELAY_MILLIS have passed from that time, provided setCanShow has not turned it off.
 * Visibility changes are reported to the OnVisibilityChangedListener.
 */
public class MyCustomerServiceView extends LinearLayout {
    /**
     * Measured from canShowTime: a start time 5,000 ms in the past leaves a 10,000 ms wait.
     */
    private static final long SHOW_DELAY_MILLIS = 15_000;

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(int visibility);
    }

    private final TextView btnToCustomerService;
    /**
     * Goes through the overridden setVisibility, so when it fires it still checks canShow and
     * notifies the listener.
     */
    private final Runnable showRunnable = () -> setVisibility(VISIBLE);
    private boolean canShow = true;
    /**
     * Zero until setCanShowTime is called; setCanShow(true) only schedules once this is positive.
     */
    private long canShowTime;
    private OnVisibilityChangedListener onVisibilityChangedListener;

    public MyCustomerServiceView(Context context) {
        this(context, null);
    }

    public MyCustomerServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (10 * density);
        setPadding(padding, padding / 2, padding / 2, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(20 * density);
        setBackground(background);

        TextView tipText = new TextView(context);
        tipText.setText("对商品有疑问？");
        tipText.setTextColor(Color.parseColor("#131415"));
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(tipText);

        btnToCustomerService = new TextView(context);
        btnToCustomerService.setText("咨询客服");
        btnToCustomerService.setTextColor(Color.WHITE);
        btnToCustomerService.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        btnToCustomerService.setPadding(padding, padding / 3, padding, padding / 3);
        GradientDrawable buttonBack = new GradientDrawable();
        buttonBack.setColor(Color.parseColor("#FF4C00"));
        buttonBack.setCornerRadius(16 * density);
        btnToCustomerService.setBackground(buttonBack);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = padding;
        addView(btnToCustomerService, params);
        // Starts hidden through super, bypassing the override's change reporting.
        super.setVisibility(GONE);
    }

    public TextView getBtnToCustomerService() {
        return btnToCustomerService;
    }

    /** false hides the prompt and keeps it hidden; true lets a scheduled prompt appear. */
    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
        if (!canShow) {
            // Drops a pending show so nothing stays queued after the prompt is turned off.
            removeCallbacks(showRunnable);
            setVisibility(GONE);
        } else if (canShowTime > 0) {
            // Re-arms the timer from the stored start time; if the wait has already passed, the
            // show is posted with zero delay.
            schedule();
        }
    }

    /** Starts the wait from the given time (System.currentTimeMillis based). */
    public void setCanShowTime(long time) {
        canShowTime = time;
        schedule();
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        onVisibilityChangedListener = listener;
    }

    private void schedule() {
        // Clears any earlier post first, so repeated calls leave at most one pending show.
        removeCallbacks(showRunnable);
        // Nothing to wait for when showing is blocked or the prompt is already up.
        if (!canShow || getVisibility() == VISIBLE) {
            return;
        }
        // Remaining wait, floored at 0: with canShowTime 20,000 ms ago, 15,000 − 20,000 = −5,000
        // becomes 0, and the show is posted at once.
        long delay = Math.max(0, canShowTime + SHOW_DELAY_MILLIS - System.currentTimeMillis());
        postDelayed(showRunnable, delay);
    }

    @Override
    public void setVisibility(int visibility) {
        // Requests to show are silently ignored while canShow is false, whoever makes them.
        if (visibility == VISIBLE && !canShow) {
            return;
        }
        // Read before super changes it, so the listener hears only real transitions; GONE to GONE
        // is not reported.
        boolean changed = getVisibility() != visibility;
        super.setVisibility(visibility);
        if (changed && onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityChanged(visibility);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Otherwise the posted runnable would still be queued after the view leaves its window.
        removeCallbacks(showRunnable);
        super.onDetachedFromWindow();
    }
}
