/*
 * Counts down countTime seconds, once a second, while the view is attached, and shows the value as
 * H:MM:SS followed by suffixStr. On attach, a java.util.Timer task decrements countTime under the
 * view's lock and posts updateCountDownText to the main thread. On detach, the timer is cancelled.
 * When the count drops below zero, the end callback runs once and is cleared. countTime starts at
 * -1, so the timer task changes nothing until setCountTime supplies a non-negative value.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import app.util2.AppExecutors;
import app.util2.DrawableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuctionCountDownView extends AppCompatTextView {
    public boolean showCountDown;
    public Function0<Unit> onCountDownEndsCallback;
    public String suffixStr;
    public Timer timer;
    /**
     * Seconds left; a negative value means idle or finished.
     */
    public long countTime;

    // Bits 2 and 4 of the mask select the default attribute set and style.
    public AuctionCountDownView(Context context, AttributeSet set, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final void onTimerTick(AuctionCountDownView auctionCountDownView) {
        auctionCountDownView.scheduleTextUpdate();
    }

    /**
     * Runs on the main thread. Example: count 3725 gives hours 1, total minutes 62 so minutes 2,
     * and seconds 5, producing "1:02:05".
     */
    public static final void updateCountDownText(AuctionCountDownView auctionCountDownView) {
        long count = auctionCountDownView.countTime;
        // Trace of the last ticks: at 1 the task sets 0 and the text shows 0:00:00; at 0 it sets
        // -1 and this branch fires the callback. The task's >= 0 check then stops further
        // decrements.
        if (count < 0) {
            Function0<Unit> callback = auctionCountDownView.onCountDownEndsCallback;
            if (callback != null) {
                callback.invoke();
            }
            // Clearing the callback means it fires only once, even if more updates are posted.
            auctionCountDownView.onCountDownEndsCallback = null;
            return;
        }
        // With showCountDown false the text is left alone, but the count still runs and the end
        // callback still fires.
        if (auctionCountDownView.showCountDown) {
            long hours = TimeUnit.SECONDS.toHours(count);
            long totalMinutes = TimeUnit.SECONDS.toMinutes(auctionCountDownView.countTime);
            long minutes = totalMinutes % 60;
            long seconds = TimeUnit.SECONDS.toSeconds(auctionCountDownView.countTime) % 60;
            String format = String.format("%d:%02d:%02d", hours, minutes, seconds);
            auctionCountDownView.setText(format + auctionCountDownView.suffixStr);
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is nulled and the next
     * attach builds a new one.
     */
    public final void cancelTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        this.timer = null;
    }

    public final long getCountTime() {
        return this.countTime;
    }

    public final Function0<Unit> getOnCountDownEndsCallback() {
        return this.onCountDownEndsCallback;
    }

    public final String getSuffixStr() {
        return this.suffixStr;
    }

    public final Timer getTimer() {
        return this.timer;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cancelling first keeps a repeated attach from leaving two timers decrementing the same
        // count.
        cancelTimer();
        Timer timer = new Timer();
        this.timer = timer;
        // The first tick comes one second after attach, then every second, on the timer's own
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This locks the same monitor as the synchronized setCountTime, so the
                // read-decrement-write cannot interleave with an outside setCountTime.
                synchronized (AuctionCountDownView.this) {
                    if (AuctionCountDownView.this.getCountTime() >= 0) {
                        AuctionCountDownView.this.setCountTime(AuctionCountDownView.this.getCountTime() - 1);
                        AuctionCountDownView.onTimerTick(AuctionCountDownView.this);
                    }
                }
            }
        }, 1000, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // countTime keeps its value while detached, so a reattached view resumes from there; time
        // spent detached is not subtracted.
        cancelTimer();
    }

    public final void scheduleTextUpdate() {
        // The timer thread must not touch the view, so the text update is handed to the
        // main-thread executor.
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> updateCountDownText(this));
    }

    /**
     * A positive value is shown at once. Zero or a negative value only stores the count and leaves
     * the text until the next tick.
     */
    public final synchronized void setCountTime(long count) {
        this.countTime = count;
        if (count > 0) {
            scheduleTextUpdate();
        }
    }

    public final void setOnCountDownEndsCallback(Function0<Unit> callback) {
        this.onCountDownEndsCallback = callback;
    }

    public final void setShowCountDown(boolean show) {
        this.showCountDown = show;
    }

    public final void setSuffixStr(String suffix) {
        this.suffixStr = suffix;
    }

    public final void setTimer(Timer timer) {
        this.timer = timer;
    }

    public AuctionCountDownView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.showCountDown = true;
        this.suffixStr = "";
        this.countTime = -1;
        setBackground(DrawableUtils.roundedSolid(Color.WHITE, 11));
    }

    public AuctionCountDownView(Context context, AttributeSet attributeSet) {
        // Mask 4 turns defStyleAttr into 0; bit 2 is clear, so the XML attributes are still passed
        // through.
        this(context, attributeSet, 0, 4, null);
    }
}
