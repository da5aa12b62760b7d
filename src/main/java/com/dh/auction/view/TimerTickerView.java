/*
 * Builds a horizontal countdown row in code: a label, a day count and hour, minute and second
 * cells, split by colon cells, all plain TextViews. The constructor creates the cells, then a
 * `CountDownTimer2` from the current length and interval; `restart` starts it. Each tick goes
 * first to the optional tick listener, then to `setOnTickToView`. That method splits the remaining
 * milliseconds into fields and posts the text update to the main thread. Finishing notifies both
 * listeners. Setters return this for chaining. Subclasses override `setOnTickToView` and the
 * per-digit background hooks.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dh.auction.R;

import androidx.appcompat.content.res.AppCompatResources;

import app.util2.AppExecutors;
import app.util2.CountDownTimer2;
import app.util2.DimenUtils;
import app.util2.LogUtil;

public class TimerTickerView extends LinearLayout {

    public TextView labelText;
    public TextView dayText;
    public TextView firstColon;
    public TextView hourText;
    public TextView secondColon;
    public TextView minuteText;
    public TextView thirdColon;
    public TextView secondText;

    /**
     * Colour resource id read only while the cells are built; later changes go through
     * `setTextColorRes`.
     */
    public int textColorRes = R.color.red_FF3232;
    /**
     * Default length is 10 s, and ticks are every 1 s. Both are read once by `createTimer` during
     * construction.
     */
    public long countDownInFuture = 1000 * 10;
    public long interval = 1000;

    /**
     * Raw value passed through `DimenUtils.pxToPx` before each `setTextSize` call.
     */
    public int textSize = 12;

    /**
     * Created in the constructor but not started; `restart` starts it.
     */
    public CountDownTimer2 countDownTimer;

    public TimerTickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerTickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    public final void initViews(Context context) {
        // Children are added in display order, and every child is a TextView, which
        // `refreshTextSize` and `setTextStyle` rely on.
        setOrientation(HORIZONTAL);

        // Each cell is WRAP_CONTENT wide and MATCH_PARENT high, with a 6 dp right margin.
        // setItemRightMargin and setLabelRightMargin can later replace the margins.
        LayoutParams labelLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        labelLayoutParams.rightMargin = (int) DimenUtils.dpToPx(6);
        labelText = new TextView(context);
        // Digit and label cells are limited to one line; colon cells are not.
        labelText.setLines(1);
        labelText.setText("距结束 : ");
        labelText.setTextColor(getResources().getColor(textColorRes));
        labelText.setGravity(Gravity.CENTER);
        labelText.setTextSize(DimenUtils.pxToPx(textSize));
        addView(labelText, labelLayoutParams);

        LayoutParams dayLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dayLayoutParams.rightMargin = (int) DimenUtils.dpToPx(6);
        dayText = new TextView(context);
        dayText.setLines(1);
        dayText.setText("0天");
        dayText.setTextColor(getResources().getColor(textColorRes));
        dayText.setGravity(Gravity.CENTER);
        dayText.setTextSize(DimenUtils.pxToPx(textSize));
        addView(dayText, dayLayoutParams);

        LayoutParams firstColonLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        firstColonLayoutParams.rightMargin = (int) DimenUtils.dpToPx(6);
        firstColon = new TextView(context);
        firstColon.setText(":");
        firstColon.setTextColor(getResources().getColor(textColorRes));
        firstColon.setGravity(Gravity.CENTER);
        firstColon.setTextSize(DimenUtils.pxToPx(textSize));
        addView(firstColon, firstColonLayoutParams);

        LayoutParams hourLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        hourLayoutParams.rightMargin = (int) DimenUtils.dpToPx(6);
        hourText = new TextView(context);
        hourText.setLines(1);
        hourText.setText("00");
        hourText.setTextColor(getResources().getColor(textColorRes));
        hourText.setGravity(Gravity.CENTER);
        hourText.setTextSize(DimenUtils.pxToPx(textSize));
        addView(hourText, hourLayoutParams);

        LayoutParams secondColonLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        secondColonLayoutParams.rightMargin = (int) DimenUtils.dpToPx(6);
        secondColon = new TextView(context);
        secondColon.setText(":");
        secondColon.setTextColor(getResources().getColor(textColorRes));
        secondColon.setGravity(Gravity.CENTER);
        secondColon.setTextSize(DimenUtils.pxToPx(textSize));
        addView(secondColon, secondColonLayoutParams);

        LayoutParams minuteLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        minuteLayoutParams.rightMargin = (int) DimenUtils.dpToPx(6);
        minuteText = new TextView(context);
        minuteText.setLines(1);
        minuteText.setText("00");
        minuteText.setTextColor(getResources().getColor(textColorRes));
        minuteText.setGravity(Gravity.CENTER);
        minuteText.setTextSize(DimenUtils.pxToPx(textSize));
        addView(minuteText, minuteLayoutParams);

        LayoutParams thirdColonLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        thirdColonLayoutParams.rightMargin = (int) DimenUtils.dpToPx(6);
        thirdColon = new TextView(context);
        thirdColon.setText(":");
        thirdColon.setTextColor(getResources().getColor(textColorRes));
        thirdColon.setGravity(Gravity.CENTER);
        thirdColon.setTextSize(DimenUtils.pxToPx(textSize));
        addView(thirdColon, thirdColonLayoutParams);

        LayoutParams secondLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        secondLayoutParams.rightMargin = (int) DimenUtils.dpToPx(6);
        secondText = new TextView(context);
        secondText.setLines(1);
        secondText.setText("00");
        secondText.setTextColor(getResources().getColor(textColorRes));
        secondText.setGravity(Gravity.CENTER);
        secondText.setTextSize(DimenUtils.pxToPx(textSize));
        addView(secondText, secondLayoutParams);
        // Created last, after all cells exist, because ticks write to them.
        createTimer();
    }

    public final void createTimer(){
        // `countDownInFuture` and `interval` are copied into the timer now; writing the fields
        // afterwards does not change it.
        countDownTimer = new CountDownTimer2(countDownInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.debug("TimerTickerView", "onTick = " + millisUntilFinished);
                // The tick listener sees each tick before the cells are updated.
                setTick(millisUntilFinished);
                TimerTickerView.this.setOnTickToView(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                LogUtil.debug("TimerTickerView", "onFinish");
                notifyFinish();
            }
        };
    }

    public long getCountDownInFuture() {
        if (countDownTimer == null) {
            return 0;
        }
        // This returns the timer's value, which `setInterval` may have changed, not the field.
        return countDownTimer.getMillisInFuture();
    }

    public long getInterval() {
        if (countDownTimer == null) {
            return 0;
        }
        return countDownTimer.getCountDownInterval();
    }

    /**
     * When the day count is 0, true removes the day cell from the layout; false keeps its space
     * but hides it.
     */
    public boolean hideZeroDay = true;

    /**
     * Display mode and format type of the after-sale wait-send rows. 1, the only value any caller
     * passes, is this view's own layout and format, so the values are only kept.
     */
    public int displayMode = 1;
    public int formatType = 1;

    public TimerTickerView setDisplayMode(int mode) {
        this.displayMode = mode;
        return this;
    }

    public TimerTickerView setFormatType(int type) {
        this.formatType = type;
        return this;
    }

    public TimerTickerView setHideZeroDay(boolean hide ) {
        this.hideZeroDay = hide;
        return this;
    }

    public TimerTickerView setSeparatorColor(int color) {
        // Takes a colour resource id, resolved through resources, not a colour value.
        firstColon.setTextColor(getResources().getColor(color));
        secondColon.setTextColor(getResources().getColor(color));
        thirdColon.setTextColor(getResources().getColor(color));
        return this;
    }


    /**
     * Changes the timer's total length in milliseconds, not the tick spacing. The
     * `countDownInFuture` field is left as is, and a missing timer makes it a no-op.
     */
    public TimerTickerView setInterval(long countDownInFuture) {
        if (countDownTimer == null) {
            return this;
        }
        countDownTimer.setMillisInFuture(countDownInFuture);
        return this;
    }

    public TimerTickerView restart() {
        if (countDownTimer == null) {
            return this;
        }
        // Cancelling first makes a running countdown begin again from its full length instead of
        // being started twice.
        countDownTimer.cancel();
        countDownTimer.start();
        return this;
    }

    public TimerTickerView cancel() {
        if (countDownTimer == null) {
            return this;
        }
        countDownTimer.cancel();
        return this;
    }

    /**
     * Takes a resource id and recolours all eight cells; `textColorRes` is not updated.
     */
    public TimerTickerView setTextColorRes(int color) {
        labelText.setTextColor(getResources().getColor(color));
        dayText.setTextColor(getResources().getColor(color));
        firstColon.setTextColor(getResources().getColor(color));
        hourText.setTextColor(getResources().getColor(color));
        secondColon.setTextColor(getResources().getColor(color));
        minuteText.setTextColor(getResources().getColor(color));
        thirdColon.setTextColor(getResources().getColor(color));
        secondText.setTextColor(getResources().getColor(color));
        return this;
    }

    public final void refreshTextSize() {
        for (int i = 0; i < getChildCount(); i++) {
            // Any child that is not a TextView would throw ClassCastException here.
            TextView childAt = (TextView) getChildAt(i);
            childAt.setTextSize(DimenUtils.pxToPx(textSize));
        }
    }

    /**
     * Splits remaining time into days and wrapped fields, e.g. 90061000 ms is 90061 s: 1 day, 25 %
     * 24 = 1 hour, 1501 % 60 = 1 minute, 1 second, shown as "1天", "01", "01", "01".
     */
    public void setOnTickToView(long millisUntilFinished) {
        int day = 0;
        int hour = 0;
        int minute = 0;
        // Integer division drops the leftover milliseconds, so 999 ms shows as 0 seconds.
        long time = millisUntilFinished / 1000;
        day = (int) (time / (24 * 60 * 60));
        if (time >= 60 * 60L) {
            hour = (int) (time / (60 * 60L)) % 24;
        }
        if (time >= 60) {
            minute = (int) (time / 60L) % 60;
        }
        int second = (int) (time % 60);
        String hourStr = hour < 10 ? "0" + hour : "" + hour;
        String minuteStr = minute < 10 ? "0" + minute : "" + minute;
        String secondStr = second < 10 ? "0" + second : "" + second;

        // A copy is needed because the lambda can only capture effectively final locals.
        int finalDay = day;
        AppExecutors.getInstance()
            .getMainThreadExecutor()
            .execute(() -> updateDisplay(finalDay, hourStr, minuteStr, secondStr));

    }

    private void updateDisplay(int finalDay, String hourStr, String minuteStr, String secondStr){
        dayText.setText(finalDay + "天");
        // With one or more days the day cell and first colon are shown; with zero days the first
        // colon is always removed, and the day cell follows `hideZeroDay`.
        if (finalDay > 0) {
            dayText.setVisibility(VISIBLE);
            firstColon.setVisibility(VISIBLE);
        } else {
            if(hideZeroDay){
                dayText.setVisibility(GONE);
            } else {
                dayText.setVisibility(INVISIBLE);
            }
            firstColon.setVisibility(GONE);
        }
        hourText.setText(hourStr);
        minuteText.setText(minuteStr);
        secondText.setText(secondStr);
    }

    public void setTextStyle(Typeface tf) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is handled in its own try, so one failure does not stop the rest.
            try {
                TextView childAt = (TextView) getChildAt(i);
                childAt.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public TimerTickerView setLabelText(String labelStr) {
        labelText.setText(labelStr);
        return this;
    }

    public TimerTickerView setTextSize2(int textSize) {
        // Stores the size first because `refreshTextSize` reads the field.
        this.textSize = textSize;
        refreshTextSize();
        return this;
    }

    public TimerTickerView setLabelBackground(Drawable drawable) {
        labelText.setBackground(drawable);
        return this;
    }

    /**
     * Sets the resource on the day and digit cells only. A failure is caught and printed, and
     * cells set before it keep their new background.
     */
    public TimerTickerView setBackgroundRes(int bgRes) {
        try {

            dayText.setBackground(AppCompatResources.getDrawable(getContext(), bgRes));
            hourText.setBackground(AppCompatResources.getDrawable(getContext(), bgRes));
            minuteText.setBackground(AppCompatResources.getDrawable(getContext(), bgRes));
            secondText.setBackground(AppCompatResources.getDrawable(getContext(), bgRes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * These three hooks do nothing here; `TimerTickerHourView` overrides them to set the
     * backgrounds.
     */
    public TimerTickerView setHourBackground(Drawable drawable) {
        return this;
    }

    public TimerTickerView setMinuteBackground(Drawable drawable) {
        return this;
    }

    public TimerTickerView setSecondBackground(Drawable drawable) {
        return this;
    }

    public TimerTickerView setLabelColor(int colorRes) {
        labelText.setTextColor(getResources().getColor(colorRes));
        return this;
    }


    /**
     * Colours the day and digit cells only, from a resource id; the label and colons keep their
     * colour.
     */
    public TimerTickerView setDigitColor(int color) {
        dayText.setTextColor(getResources().getColor(color));
        hourText.setTextColor(getResources().getColor(color));
        minuteText.setTextColor(getResources().getColor(color));
        secondText.setTextColor(getResources().getColor(color));
        return this;
    }

    /**
     * The margin is in dp and applies to every cell after the label, changing their existing
     * layout params.
     */
    public TimerTickerView setItemRightMargin(int margin) {
        ((LayoutParams) dayText.getLayoutParams()).rightMargin = (int) DimenUtils.dpToPx(margin);
        ((LayoutParams) firstColon.getLayoutParams()).rightMargin = (int) DimenUtils.dpToPx(margin);
        ((LayoutParams) hourText.getLayoutParams()).rightMargin = (int) DimenUtils.dpToPx(margin);
        ((LayoutParams) secondColon.getLayoutParams()).rightMargin = (int) DimenUtils.dpToPx(margin);
        ((LayoutParams) minuteText.getLayoutParams()).rightMargin = (int) DimenUtils.dpToPx(margin);
        ((LayoutParams) thirdColon.getLayoutParams()).rightMargin = (int) DimenUtils.dpToPx(margin);
        ((LayoutParams) secondText.getLayoutParams()).rightMargin = (int) DimenUtils.dpToPx(margin);
        return this;
    }

    public TimerTickerView setLabelRightMargin(int margin) {
        ((LayoutParams) labelText.getLayoutParams()).rightMargin = (int) DimenUtils.dpToPx(margin);
        return this;
    }

    /**
     * Only the last cell, so a call after `setItemRightMargin` overrides it there.
     */
    public TimerTickerView setSecondRightMargin(int margin) {
        ((LayoutParams) secondText.getLayoutParams()).rightMargin = (int) DimenUtils.dpToPx(margin);
        return this;
    }

    /**
     * All four values are in dp and apply to the day and digit cells, not the label or colons.
     */
    public TimerTickerView setDigitPadding(int left, int top, int right, int bottom) {
        dayText.setPadding((int) DimenUtils.dpToPx(left), (int) DimenUtils.dpToPx(top), (int) DimenUtils.dpToPx(right), (int) DimenUtils.dpToPx(bottom));
        hourText.setPadding((int) DimenUtils.dpToPx(left), (int) DimenUtils.dpToPx(top), (int) DimenUtils.dpToPx(right), (int) DimenUtils.dpToPx(bottom));
        minuteText.setPadding((int) DimenUtils.dpToPx(left), (int) DimenUtils.dpToPx(top), (int) DimenUtils.dpToPx(right), (int) DimenUtils.dpToPx(bottom));
        secondText.setPadding((int) DimenUtils.dpToPx(left), (int) DimenUtils.dpToPx(top), (int) DimenUtils.dpToPx(right), (int) DimenUtils.dpToPx(bottom));
        return this;
    }

    /**
     * Gets every tick plus the finish; `OnFinishListener` gets only the finish, and both fire if
     * both are set.
     */
    public interface OnTickListener {

        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public interface OnFinishListener {

        void onFinish();
    }

    private void setTick(long millisUntilFinished) {
        if (this.tickListener == null) {
            return;
        }
        this.tickListener.onTick(millisUntilFinished);
    }

    /**
     * The tick listener is told before the finish listener; either may be absent.
     */
    public final void notifyFinish() {
        if (this.tickListener != null) {
            this.tickListener.onFinish();
        }
        if (this.finishListener != null) {
            this.finishListener.onFinish();
        }
    }

    /**
     * One listener of each kind; each setter replaces the previous one.
     */
    public TimerTickerView.OnTickListener tickListener;
    public TimerTickerView.OnFinishListener finishListener;


    public TimerTickerView setTickListener(TimerTickerView.OnTickListener tickListener) {
        this.tickListener = tickListener;
        return this;
    }

    public TimerTickerView setFinishListener(TimerTickerView.OnFinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }
}
