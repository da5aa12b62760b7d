package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import app.util2.AppExecutors;
import app.util2.DrawableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Shows the remaining countTime in seconds as H:MM:SS followed by suffixStr, and ticks once a
 * second while attached. A countTime of -1 means no countdown is running or it has ended.
 */
public final class AuctionCountDownView extends AppCompatTextView {
    public boolean showCountDown;
    public Function0<Unit> onCountDownEndsCallback;
    public String suffixStr;
    public Timer timer;
    public long countTime;

    // Bits 2 and 4 of the mask select the default attribute set and style.
    public AuctionCountDownView(Context context, AttributeSet set, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : set, (i2 & 4) != 0 ? 0 : i);
    }

    public static final void onTimerTick(AuctionCountDownView auctionCountDownView) {
        auctionCountDownView.scheduleTextUpdate();
    }

    public static final void updateCountDownText(AuctionCountDownView auctionCountDownView) {
        long j = auctionCountDownView.countTime;
        // Reached when a tick takes the count from 0 to -1. The callback is cleared so it runs at
        // most once.
        if (j < 0) {
            Function0<Unit> function0 = auctionCountDownView.onCountDownEndsCallback;
            if (function0 != null) {
                function0.invoke();
            }
            auctionCountDownView.onCountDownEndsCallback = null;
            return;
        }
        if (auctionCountDownView.showCountDown) {
            long hours = TimeUnit.SECONDS.toHours(j);
            long millis = TimeUnit.SECONDS.toMinutes(auctionCountDownView.countTime);
            long j2 = 60;
            long j3 = millis % j2;
            long j4 = TimeUnit.SECONDS.toSeconds(auctionCountDownView.countTime) % j2;
            // Hours are not wrapped at 24: 3725 seconds gives "1:02:05" and 90000 gives
            // "25:00:00".
            String format = String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(j3), Long.valueOf(j4)}, 3));
            auctionCountDownView.setText(format + auctionCountDownView.suffixStr);
        }
    }

    public final void cancelTimer() {
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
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
        // Dropping any earlier timer keeps a re-attach from running two timers that would each
        // decrement.
        cancelTimer();
        Timer timer2 = new Timer();
        this.timer = timer2;
        // The task runs on the Timer's own thread, so text updates go through scheduleTextUpdate
        // to the main thread. Counting stops once countTime is below 0.
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (AuctionCountDownView.this) {
                    long j = AuctionCountDownView.this.getCountTime();
                    if (j >= 0) {
                        long j2 = AuctionCountDownView.this.getCountTime();
                        AuctionCountDownView.this.setCountTime(j2 + -1);
                        AuctionCountDownView.onTimerTick(AuctionCountDownView.this);
                    }
                }
            }
        }, 1000, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
    }

    public final void scheduleTextUpdate() {
        AuctionCountDownView auctionCountDownView = this;
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> updateCountDownText(auctionCountDownView));
    }

    public final synchronized void setCountTime(long j) {
        this.countTime = j;
        // Values of 0 or less schedule no redraw here.
        if (j > 0) {
            scheduleTextUpdate();
        }
    }

    public final void setOnCountDownEndsCallback(Function0<Unit> function0) {
        this.onCountDownEndsCallback = function0;
    }

    public final void setShowCountDown(boolean z) {
        this.showCountDown = z;
    }

    public final void setSuffixStr(String str) {
        this.suffixStr = str;
    }

    public final void setTimer(Timer timer2) {
        this.timer = timer2;
    }

    public AuctionCountDownView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.showCountDown = true;
        this.suffixStr = "";
        // The timer does not decrement until a value of 0 or more is set.
        this.countTime = -1;
        setBackground(DrawableUtils.roundedSolid(-1, 11));
    }

    public AuctionCountDownView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
