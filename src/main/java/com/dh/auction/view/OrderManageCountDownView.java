/*
 * Shows a remaining time in seconds as a live "days天:hh:mm:ss" or "hh:mm:ss" countdown. A
 * java.util.Timer subtracts one from countTime every second on its own thread. Each tick then
 * posts updateCountDisplay to the main-thread executor, which redraws the text. The timer starts
 * when the view is attached to a window and is cancelled when it is detached. When a refresh finds
 * the count at zero, the end callback runs and is cleared. Callers set countTime through
 * setCountTime, which shares the view's monitor with the timer's decrement.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;

import kotlin.Unit;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util2.AppExecutors;

import app.binding.WaitForPayBinding;

public final class OrderManageCountDownView extends LinearLayout {
    public WaitForPayBinding binding;
    public Timer timer;
    /**
     * Written on the timer thread and read on the main thread, so it is volatile. The decrement
     * and setCountTime both lock on this view, so an external set never interleaves with a tick.
     */
    public volatile long countTime;
    /**
     * Run on the main thread the first time a refresh sees a zero count, then set to null so it
     * fires at most once per assignment.
     */
    public Function0<Unit> onCountDownEndsCallback;

    /**
     * Runs on the main thread through scheduleRefresh. It splits countTime into day, hour, minute
     * and second fields and writes them to tvCountDown.
     */
    public static final void updateCountDisplay(OrderManageCountDownView orderManageCountDownView) {
        Intrinsics.checkNotNullParameter(orderManageCountDownView, "this$0");
        long count = orderManageCountDownView.countTime;
        TextView textView = null;
        // At zero the text is not updated, so it keeps the last value shown, for example
        // "00:00:01".
        if (count == 0) {
            Function0<Unit> callback = orderManageCountDownView.onCountDownEndsCallback;
            if (callback != null) {
                callback.invoke();
            }
            orderManageCountDownView.onCountDownEndsCallback = null;
            return;
        }
        // Example: 90060 seconds gives 1 day, (25 % 24) = 1 hour, (1501 % 60) = 1 minute and 0
        // seconds.
        long days = TimeUnit.SECONDS.toDays(count);
        long hours = TimeUnit.SECONDS.toHours(count) % 24;
        long mins = TimeUnit.SECONDS.toMinutes(count) % 60;
        long secs = TimeUnit.SECONDS.toSeconds(count) % 60;
        WaitForPayBinding waitForPayBinding = orderManageCountDownView.binding;
        if (waitForPayBinding != null) {
            textView = waitForPayBinding.tvCountDown;
        }
        if (textView != null) {
            // The minimum width is measured from a sample string of wide "8" digits plus 8dp. This
            // stops the text box from changing size as the digits change; there is one sample for
            // one-digit days and one for two-digit days.
            if (days > 0) {
                float minWidth = 0.0f;
                if (days > 9) {
                    WaitForPayBinding waitForPayBinding2 = orderManageCountDownView.binding;
                    if (waitForPayBinding2 != null) {
                        minWidth = waitForPayBinding2.tvCountDown.getPaint().measureText("88天:88:88:88") + DimensionUtils.dpToPxInt(8);
                    }
                } else {
                    WaitForPayBinding waitForPayBinding3 = orderManageCountDownView.binding;
                    if (waitForPayBinding3 != null) {
                        minWidth = waitForPayBinding3.tvCountDown.getPaint().measureText("8天:88:88:88") + DimensionUtils.dpToPxInt(8);
                    }
                }
                WaitForPayBinding waitForPayBinding4 = orderManageCountDownView.binding;
                TextView textView2 = waitForPayBinding4 == null ? null : waitForPayBinding4.tvCountDown;
                if (textView2 != null) {
                    textView2.setMinimumWidth((int) minWidth);
                }
                String format = String.format("%02d:%02d:%02d", hours, mins, secs);
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                // Example: 90060 seconds is shown as "1天:01:01:00".
                textView.setText(days + "天:" + format);
                return;
            }
            // Under one day only hours, minutes and seconds are shown; for example, 3725 seconds
            // is shown as "01:02:05".
            WaitForPayBinding waitForPayBinding5 = orderManageCountDownView.binding;
            float minWidth2 = 0.0f;
            if (waitForPayBinding5 != null) {
                minWidth2 = waitForPayBinding5.tvCountDown.getPaint().measureText("88:88:88") + DimensionUtils.dpToPxInt(8);
            }
            WaitForPayBinding waitForPayBinding6 = orderManageCountDownView.binding;
            TextView textView3 = waitForPayBinding6 == null ? null : waitForPayBinding6.tvCountDown;
            if (textView3 != null) {
                textView3.setMinimumWidth((int) minWidth2);
            }
            String format2 = String.format("%02d:%02d:%02d", hours, mins, secs);
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            textView.setText(format2);
        }
    }

    /**
     * Timer.cancel stops all future ticks. Nulling the field lets a later startTimer create a
     * fresh timer.
     */
    public final void cancelTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        this.timer = null;
    }

    public final void startTimer() {
        // Cancelling first keeps at most one timer per view, even if the view is attached again.
        cancelTimer();
        Timer timer = new Timer();
        this.timer = timer;
        if (timer != null) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (OrderManageCountDownView.this) {
                        // At zero or below the task returns without posting a refresh. So a count
                        // that starts at 0 never triggers the end callback from the timer.
                        if (OrderManageCountDownView.this.getCountTime() <= 0) {
                            return;
                        }
                        OrderManageCountDownView orderManageCountDownView = OrderManageCountDownView.this;
                        orderManageCountDownView.setCountTime(orderManageCountDownView.getCountTime() - 1);
                    }
                    // Called outside the lock. The delay is 0, so the first tick runs at once and
                    // the first value shown is one less than the value set.
                    OrderManageCountDownView.this.scheduleRefresh();
                }
            }, 0, 1000);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
    }

    /**
     * Mask 4 selects the default defstyleAttr of 0, while attributeSet is passed through as given.
     */
    public OrderManageCountDownView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public OrderManageCountDownView(Context context, AttributeSet attributeSet, int defstyleAttr) {
        super(context, attributeSet, defstyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with attachToRoot true puts the layout's children inside this view, which is
        // why bind(this) can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_order_manage_countdown_view, this, true);
        this.binding = WaitForPayBinding.bind(this);
        setBackgroundResource(R.drawable.shape_8_alpha_orange_solid);
    }

    // Default-arguments constructor: bits set in the mask select the default values.
    public OrderManageCountDownView(Context context, AttributeSet attributeSet, int defstyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defstyleAttr);
    }

    public final void scheduleRefresh() {
        AppExecutors.getInstance().getMainThreadExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                OrderManageCountDownView.updateCountDisplay(OrderManageCountDownView.this);
            }
        });
    }

    public final WaitForPayBinding getBinding() {
        return this.binding;
    }

    public final long getCountTime() {
        return this.countTime;
    }

    public final Function0<Unit> getOnCountDownEndsCallback() {
        return this.onCountDownEndsCallback;
    }

    public final void setBinding(WaitForPayBinding waitForPayBinding) {
        this.binding = waitForPayBinding;
    }

    public final synchronized void setCountTime(long count) {
        this.countTime = count;
    }

    public final void setOnCountDownEndsCallback(Function0<Unit> callback) {
        this.onCountDownEndsCallback = callback;
    }
}
