/*
 * Shows a countdown as a horizontal row of text views (title, day, hours, ':', minutes, ':',
 * seconds) driven by a CountDownTimer2. The constructor builds the children in initViews, which
 * ends by creating the timer from the default duration and interval fields. Each timer tick first
 * reaches the optional TimerListener through dispatchTick and then repaints the digits through
 * dispatchTickView. The finish callback reaches both listeners through notifyFinish.
 * startCountDown paints a value and hands it to the timer, and restart is the method that cancels
 * and starts the timer.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dh.auction.R;

import app.util2.AppExecutors;
import app.util2.CountDownTimer2;
import app.util2.DimenUtils;
import app.util2.LogUtil;

public class TimerTickerViewNoMargin extends LinearLayout {
    /**
     * Read by initViews during construction, because field initializers run before the constructor
     * body. Assigning it later does not recolour the existing children; setTimeColor or
     * setSeparatorColor do that.
     */
    public int textColorRes = R.color.orange_FF4C00;

    public CountDownTimer2 countDownTimer;
    /**
     * Duration and interval are used only when createTimer builds the timer. startCountDown passes
     * its own value straight to the timer and leaves this field as it is.
     */
    public long countDownInFutureMillis = 10000;
    public long intervalMillis = 1000;
    /**
     * Like textColorRes, this is applied only while initViews creates the children.
     */
    public int textSizeSp = 12;
    public TimerListener tickListener;
    public FinishListener finishListener;

    public TimerTickerViewNoMargin(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerTickerViewNoMargin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * When the day count is zero, true removes the day text from the layout (GONE), while false
     * keeps its space (INVISIBLE).
     */
    public boolean hideDayWhenZero = true;
    public TextView titleView;
    public TextView dayView;
    public TextView hourView;
    public TextView minuteView;
    public TextView secondView;
    public TextView daySeparator;
    public TextView hourSeparator;
    public TextView minuteSeparator;

    /**
     * Splits the remaining time into whole days, hours within the day, minutes and seconds,
     * dropping leftover milliseconds, and pads the last three to two digits. For example, 90061000
     * ms is 90061 s, which gives day 1, hour 25 % 24 = 1, minutes 1501 % 60 = 1 and second 1,
     * shown as "1天 ", "01", "01", "01". 999 ms shows all zeros.
     */
    private void setOnTickToView(long millisUntilFinished) {
        long timeInSeconds = millisUntilFinished / 1000;

        int day;
        int hour = 0;
        int minutes = 0;
        int second;

        day = (int) (timeInSeconds / (24 * 3600L));

        if (timeInSeconds >= 3600) {
            hour = (int) ((timeInSeconds / 3600) % 24);
        }

        if (timeInSeconds >= 60) {
            minutes = (int) ((timeInSeconds / 60) % 60);
        }

        second = (int) (timeInSeconds % 60);

        String hourString;
        String minuteString;
        String secondString;

        if (hour < 10) {
            hourString = "0" + hour;
        } else {
            hourString = "" + hour;
        }

        if (minutes < 10) {
            minuteString = "0" + minutes;
        } else {
            minuteString = "" + minutes;
        }

        if (second < 10) {
            secondString = "0" + second;
        } else {
            secondString = "" + second;
        }

        // These are effectively final copies, so the lambda below can capture them.
        int finalDay = day;
        String finalHourString = hourString;
        String finalMinuteString = minuteString;
        String finalSecondString = secondString;
        // All view changes are posted to the main-thread executor, so this method may be called
        // from whichever thread delivers the timer ticks.
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            dayView.setText(finalDay + "天 ");
            // A positive day count always shows the day text; a zero count follows
            // hideDayWhenZero.
            if (finalDay > 0) {
                dayView.setVisibility(VISIBLE);
                daySeparator.setVisibility(VISIBLE);
            } else {
                if (hideDayWhenZero) {
                    dayView.setVisibility(GONE);
                    daySeparator.setVisibility(GONE);
                } else {
                    dayView.setVisibility(INVISIBLE);
                    daySeparator.setVisibility(VISIBLE);
                }
            }
            hourView.setText(finalHourString);
            minuteView.setText(finalMinuteString);
            secondView.setText(finalSecondString);
        });
    }

    /**
     * Forwards a tick to the TimerListener if one is set. With no listener, ticks only repaint the
     * view.
     */
    private void setTick(long millisUntilFinished) {
        if (tickListener == null) {
            return;
        }

        tickListener.onTick(millisUntilFinished);
    }

    /**
     * Builds the timer from the current countDownInFutureMillis and intervalMillis and stores it
     * in countDownTimer, replacing any earlier one. Each tick informs the listener before the
     * repaint is posted, so a listener sees the value before the digits change.
     */
    public final void createTimer() {
        countDownTimer = new CountDownTimer2(countDownInFutureMillis, intervalMillis) {

            @Override
            public void onFinish() {
                LogUtil.debug("TimerTickerViewNoMargin", "onFinish");
                dispatchFinish(TimerTickerViewNoMargin.this);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.debug("TimerTickerViewNoMargin", "onTick = " + millisUntilFinished);
                dispatchTick(TimerTickerViewNoMargin.this, millisUntilFinished);
                dispatchTickView(TimerTickerViewNoMargin.this, millisUntilFinished);
            }
        };
    }

    /**
     * Tells the TimerListener first and then the FinishListener. Either may be null and is then
     * skipped; when both are set, both are told.
     */
    public final void notifyFinish() {
        if (tickListener != null) {
            tickListener.onFinish();
        }
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    /**
     * Adds the children in display order: title, day, hours, ':', minutes, ':', seconds. Each gets
     * its own LayoutParams filling the parent's height, and only the title and seconds get a 6 dp
     * right margin. The digits start as "0天", "10", "00", "00" until the first tick or
     * startCountDown. The method ends with createTimer, so a timer exists once the constructor
     * returns.
     */
    public final void initViews(Context context) {
        this.setOrientation(HORIZONTAL);

        LayoutParams childTextParam = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        childTextParam.rightMargin = (int) DimenUtils.dpToPx(6);

        titleView = new TextView(context);
        titleView.setLines(1);
        titleView.setText("");
        titleView.setTextColor(getResources().getColor(textColorRes));
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(DimenUtils.pxToPx(textSizeSp));
        addView(titleView, childTextParam);

        LayoutParams dayParam = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dayParam.rightMargin = 0;

        dayView = new TextView(context);
        dayView.setLines(1);
        dayView.setText("0天");
        dayView.setTextColor(getResources().getColor(textColorRes));
        dayView.setGravity(Gravity.CENTER);
        dayView.setTextSize(DimenUtils.pxToPx(textSizeSp));
        addView(dayView, dayParam);

        // The day separator is created but never added to the layout
        LayoutParams separatorParam = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        separatorParam.rightMargin = 0;

        daySeparator = new TextView(context);
        daySeparator.setText(":");
        // Starts transparent, unlike the other separators; setSeparatorColor gives it a visible
        // colour.
        daySeparator.setTextColor(getResources().getColor(R.color.transparent));
        daySeparator.setGravity(Gravity.CENTER);
        daySeparator.setTextSize(DimenUtils.pxToPx(textSizeSp));

        LayoutParams hourParam = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        hourParam.rightMargin = 0;

        hourView = new TextView(context);
        hourView.setLines(1);
        hourView.setText("10");
        hourView.setTextColor(getResources().getColor(textColorRes));
        hourView.setGravity(Gravity.CENTER);
        hourView.setTextSize(DimenUtils.pxToPx(textSizeSp));
        addView(hourView, hourParam);

        LayoutParams hourSeparatorParam = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        hourSeparatorParam.rightMargin = 0;

        hourSeparator = new TextView(context);
        hourSeparator.setText(":");
        hourSeparator.setTextColor(getResources().getColor(textColorRes));
        hourSeparator.setGravity(Gravity.CENTER);
        hourSeparator.setTextSize(DimenUtils.pxToPx(textSizeSp));
        addView(hourSeparator, hourSeparatorParam);

        LayoutParams minutesParam = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        minutesParam.rightMargin = 0;

        minuteView = new TextView(context);
        minuteView.setLines(1);
        minuteView.setText("00");
        minuteView.setTextColor(getResources().getColor(textColorRes));
        minuteView.setGravity(Gravity.CENTER);
        minuteView.setTextSize(DimenUtils.pxToPx(textSizeSp));
        addView(minuteView, minutesParam);

        LayoutParams minutesSeparatorParam = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        minutesSeparatorParam.rightMargin = 0;

        minuteSeparator = new TextView(context);
        minuteSeparator.setText(":");
        minuteSeparator.setTextColor(getResources().getColor(textColorRes));
        minuteSeparator.setGravity(Gravity.CENTER);
        minuteSeparator.setTextSize(DimenUtils.pxToPx(textSizeSp));
        addView(minuteSeparator, minutesSeparatorParam);

        LayoutParams secondParam = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        secondParam.rightMargin = (int) DimenUtils.dpToPx(6);

        secondView = new TextView(context);
        secondView.setLines(1);
        secondView.setText("00");
        secondView.setTextColor(getResources().getColor(textColorRes));
        secondView.setGravity(Gravity.CENTER);
        secondView.setTextSize(DimenUtils.pxToPx(textSizeSp));
        addView(secondView, secondParam);

        createTimer();
    }

    public TimerTickerViewNoMargin setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;

        return this;
    }

    /**
     * This and getInterval read from the timer, not from the fields, and return 0 when there is no
     * timer.
     */
    public long getCountDownInFuture() {
        if (countDownTimer == null) {
            return 0;
        }

        return countDownTimer.getMillisInFuture();
    }

    public long getInterval() {
        if (countDownTimer == null) {
            return 0;
        }

        return countDownTimer.getCountDownInterval();
    }

    public TimerTickerViewNoMargin setTitleColor(int colorRes) {
        titleView.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    public TimerTickerViewNoMargin setTitle(String text) {
        titleView.setText(text);
        return this;
    }

    public TimerTickerViewNoMargin setSeparatorColor(int colorRes) {
        daySeparator.setTextColor(getResources().getColor(colorRes));
        hourSeparator.setTextColor(getResources().getColor(colorRes));
        minuteSeparator.setTextColor(getResources().getColor(colorRes));

        return this;
    }

    public TimerTickerViewNoMargin setTimeColor(int colorRes) {
        dayView.setTextColor(getResources().getColor(colorRes));
        hourView.setTextColor(getResources().getColor(colorRes));
        minuteView.setTextColor(getResources().getColor(colorRes));
        secondView.setTextColor(getResources().getColor(colorRes));

        return this;
    }

    /**
     * Paints the given value at once so the digits are right before the first tick, then passes
     * the value to the timer as its duration. It does not call start, so ticking begins only after
     * restart.
     */
    public TimerTickerViewNoMargin startCountDown(long countDownInFutureMillis) {
        if (countDownTimer == null) {
            return this;
        }

        setOnTickToView(countDownInFutureMillis);
        countDownTimer.setMillisInFuture(countDownInFutureMillis);

        return this;
    }

    public TimerTickerViewNoMargin cancel() {
        if (countDownTimer == null) {
            return this;
        }

        countDownTimer.cancel();

        return this;
    }

    /**
     * Cancels any current run before calling start. Call this after startCountDown to begin
     * ticking.
     */
    public TimerTickerViewNoMargin restart() {
        if (countDownTimer == null) {
            return this;
        }
        countDownTimer.cancel();
        countDownTimer.start();

        return this;
    }

    /**
     * The arguments are in dp and converted to pixels per side. Only the four digit views get the
     * padding, not the title or the separators.
     */
    public TimerTickerViewNoMargin setTimePadding(int left, int top, int right, int bottom) {
        dayView.setPadding((int) DimenUtils.dpToPx(left), (int) DimenUtils.dpToPx(top),
                (int) DimenUtils.dpToPx(right), (int) DimenUtils.dpToPx(bottom));
        hourView.setPadding((int) DimenUtils.dpToPx(left), (int) DimenUtils.dpToPx(top),
                (int) DimenUtils.dpToPx(right), (int) DimenUtils.dpToPx(bottom));
        minuteView.setPadding((int) DimenUtils.dpToPx(left), (int) DimenUtils.dpToPx(top),
                (int) DimenUtils.dpToPx(right), (int) DimenUtils.dpToPx(bottom));
        secondView.setPadding((int) DimenUtils.dpToPx(left), (int) DimenUtils.dpToPx(top),
                (int) DimenUtils.dpToPx(right), (int) DimenUtils.dpToPx(bottom));

        return this;
    }

    /**
     * Static bridges that the anonymous timer in createTimer calls to reach the view's private
     * tick handlers.
     */
    public static void dispatchTick(TimerTickerViewNoMargin view, long millisUntilFinished) {
        view.setTick(millisUntilFinished);
    }

    public static void dispatchTickView(TimerTickerViewNoMargin view, long millisUntilFinished) {
        view.setOnTickToView(millisUntilFinished);
    }

    public static void dispatchFinish(TimerTickerViewNoMargin view) {
        view.notifyFinish();
    }

    /**
     * Receives every tick with the remaining milliseconds, plus the finish event. FinishListener
     * serves callers that need only the finish.
     */
    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public interface FinishListener {

        void onFinish();
    }
}
