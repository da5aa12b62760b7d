/*
 * Turns the countdown row into an hours-minutes-seconds display without a day cell. Hours are not
 * wrapped at 24. `showTick` selects the mode. When true, timer ticks update the hour, minute and
 * second cells. When false, ticks are ignored, the seconds, day and two colon cells are hidden,
 * and `setStartDateStamp` can show a fixed start time as hour and minute. It also fills in the
 * per-digit background hooks that the base class leaves empty.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.util2.AppExecutors;

public class TimerTickerHourView extends TimerTickerView {

    /**
     * Checked both when a tick arrives and again when the posted update runs.
     */
    public boolean showTick = true;

    public TimerTickerHourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnTickToView(long millisUntilFinished) {

        if (!showTick) {
            return;
        }
        int hour = 0;
        int minute = 0;
        // The whole remaining time goes into hours, e.g. 93784000 ms is 93784 s, giving 26 h, 3
        // min, 4 s and the texts "26", "03", "04".
        long time = millisUntilFinished / 1000;
        if (time >= 60 * 60L) {
            hour = (int) (time / (60 * 60L));
        }
        if (time >= 60) {
            minute = (int) (time / 60L) % 60;
        }
        int second = (int) (time % 60);
        // Only values below 10 are padded; 100 or more hours show three digits.
        String hourStr = hour < 10 ? "0" + hour : "" + hour;
        String minuteStr = minute < 10 ? "0" + minute : "" + minute;
        String secondStr = second < 10 ? "0" + second : "" + second;

        // Cell texts are changed on the main thread executor.
        AppExecutors.getInstance()
            .getMainThreadExecutor()
            .execute(new Runnable() {
                @Override
                public void run() {
                    // Checked again because `setShowTick(false)` may run between posting and
                    // running, and a stale tick would overwrite a start time shown by
                    // `setStartDateStamp`.
                    if (!showTick) {
                        return;
                    }
                    updateTexts(hourStr, minuteStr, secondStr);
                }
            });

    }

    private void updateTexts(String hourStr, String minuteStr, String secondStr){
        // The day cell and first colon are forced hidden on each tick, since `setShowTick(true)`
        // makes them visible.
        if (dayText.getVisibility() != GONE || firstColon.getVisibility() != GONE) {
            dayText.setVisibility(GONE);
            firstColon.setVisibility(GONE);
        }
        hourText.setText(hourStr);
        minuteText.setText(minuteStr);
        secondText.setText(secondStr);
    }

    /**
     * Switching back on shows the day cell, but the next tick hides it again through
     * `updateTexts`.
     */
    public void setShowTick(boolean showTick) {
        this.showTick = showTick;
        if (showTick) {
            firstColon.setVisibility(VISIBLE);
            thirdColon.setVisibility(VISIBLE);
            secondText.setVisibility(VISIBLE);
            dayText.setVisibility(VISIBLE);
        } else {
            firstColon.setVisibility(GONE);
            thirdColon.setVisibility(GONE);
            secondText.setVisibility(GONE);
            dayText.setVisibility(GONE);
        }
    }

    public void setStartDateStamp(long startDate) {
        // Formats in the device's default locale and time zone; "HH:mm" always splits into two
        // parts.
        SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String startDateStr = simpleDate.format(startDate);
        String[] dateStr = startDateStr.split(":");
        // While ticking, the start time is ignored so it cannot fight with the countdown.
        if (!showTick) {
            hourText.setText(dateStr[0]);
            minuteText.setText(dateStr[1]);
        }
    }

    @Override
    public TimerTickerView setHourBackground(Drawable drawable) {
        hourText.setBackground(drawable);
        return this;
    }

    @Override
    public TimerTickerView setMinuteBackground(Drawable drawable) {
        minuteText.setBackground(drawable);
        return this;
    }

    @Override
    public TimerTickerView setSecondBackground(Drawable drawable) {
        secondText.setBackground(drawable);
        return this;
    }

    /**
     * The same drawable object is set on all three digit cells.
     */
    public TimerTickerView setAllBackground(Drawable drawable) {
        hourText.setBackground(drawable);
        minuteText.setBackground(drawable);
        secondText.setBackground(drawable);
        return this;
    }
}
