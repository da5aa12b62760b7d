/*
 * Restyles the base countdown for a home special-area card. It sets a white rounded background,
 * removes the label, day and first colon, and applies bold 10-size digits after construction. It
 * overrides setOnTickToView to compute hours with no day rollover and hands the padded strings to
 * updateViews on the main thread. updateViews reads the public flags set through the setters at
 * every tick. When ready or small, only countDownName shows in the seconds view; otherwise hours,
 * minutes and seconds show, with the name joined to the hours (type 1) or to the seconds (any
 * other type).
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.dh.auction.R;

import java.util.concurrent.TimeUnit;

import app.util2.AppExecutors;
import app.util2.DrawableUtils;
import app.util2.LogUtil;

public class TimerTickerViewStyleHomeSpecialArea extends TimerTickerView {

    /**
     * Runs from the constructor after the base class has built its views. The bold style is posted
     * rather than applied directly, so it runs after the current construction work. A later
     * setBottomStyle(true) posts its normal style behind it, so the normal style wins.
     */
    private void initStyleHomeSpecialArea(Context context) {
        setBackground(DrawableUtils.roundedSolid(Color.WHITE, 11));
        setDigitColor(R.color.white);
        setDigitPadding(0, 0, 0, 0);
        setTextColorRes(R.color.orange_FF4D00);
        setItemRightMargin(0);
        hideCountdownViews();
        doNothing();

        post(() -> {
            applyBoldStyle();
        });
    }

    public final void doNothing() {
    }

    /**
     * Hides the label, the day value and its colon. The null checks let this run even if the base
     * class left any of them unset.
     */
    public final void hideCountdownViews() {
        if (labelText != null) {
            labelText.setVisibility(GONE);
        }
        if (dayText != null) {
            dayText.setVisibility(GONE);
        }
        if (firstColon != null) {
            firstColon.setVisibility(GONE);
        }

        setHideZeroDay(true);
    }

    private void applyBoldStyle() {
        setTextSize2(10);

        setBoldTypeface();
    }

    /**
     * Used for the bottom style: size 9 and normal weight, instead of the default size 10 and
     * bold.
     */
    private void applyNormalStyle() {
        setTextSize2(9);

        setNormalTypeface();
    }

    /**
     * Display flags that updateViews reads at each tick, so a change shows from the next tick on.
     * isReadyStart takes precedence over isSmall.
     */
    public boolean isSmall;
    public boolean isReadyStart;
    public int countdownType;
    public String countDownName;
    public boolean bottomStyle = false;
    /**
     * Assigned after initStyleHomeSpecialArea has run; showReadyText uses it to look up the grey
     * colour.
     */
    public Context context;

    public void setIsReadyStart(boolean isReadyStart) {
        this.isReadyStart = isReadyStart;
    }

    public void setCountdownType(int countdownType) {
        this.countdownType = countdownType;
    }

    public void setIsSmall(boolean isSmall) {
        this.isSmall = isSmall;
    }

    public void setCountDownName(String countDownName) {
        this.countDownName = countDownName;
    }

    public TimerTickerViewStyleHomeSpecialArea(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerTickerViewStyleHomeSpecialArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initStyleHomeSpecialArea(context);
        this.context = context;
    }

    public final void setBoldTypeface() {
        if (hourText != null) {
            hourText.setTypeface(null, Typeface.BOLD);
        }
        if (minuteText != null) {
            minuteText.setTypeface(null, Typeface.BOLD);
        }
        if (secondText != null) {
            secondText.setTypeface(null, Typeface.BOLD);
        }
        if (secondColon != null) {
            secondColon.setTypeface(null, Typeface.BOLD);
        }
        if (thirdColon != null) {
            thirdColon.setTypeface(null, Typeface.BOLD);
        }
    }

    public final void setNormalTypeface() {
        if (hourText != null) {
            hourText.setTypeface(null, Typeface.NORMAL);
        }
        if (minuteText != null) {
            minuteText.setTypeface(null, Typeface.NORMAL);
        }
        if (secondText != null) {
            secondText.setTypeface(null, Typeface.NORMAL);
        }
        if (secondColon != null) {
            secondColon.setTypeface(null, Typeface.NORMAL);
        }
        if (thirdColon != null) {
            thirdColon.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Runs on the main thread from setOnTickToView, and hides the first colon again on every tick.
     * In the ready and small cases it hides the hours, the minutes and both colons, and the
     * seconds view shows only countDownName, so the time strings are ignored.
     */
    private void updateViews(String hour, String minute, String second) {

        if (firstColon != null) {
            firstColon.setVisibility(GONE);
        }
        LogUtil.debug("setOnTickToView", "setOnTickToView: isReadyStart: " + isReadyStart +
                " isSmall: " + isSmall);
        if (isReadyStart) {

            if (hourText != null) {
                hourText.setVisibility(GONE);
            }
            if (minuteText != null) {
                minuteText.setVisibility(GONE);
            }
            if (secondColon != null) {
                secondColon.setVisibility(GONE);
            }
            if (thirdColon != null) {
                thirdColon.setVisibility(GONE);
            }

            secondText.setText(countDownName);
        } else if (isSmall) {

            if (hourText != null) {
                hourText.setVisibility(GONE);
            }
            if (minuteText != null) {
                minuteText.setVisibility(GONE);
            }
            if (secondColon != null) {
                secondColon.setVisibility(GONE);
            }
            if (thirdColon != null) {
                thirdColon.setVisibility(GONE);
            }

            secondText.setText(countDownName);
        } else {
            if (hourText != null) {
                hourText.setVisibility(VISIBLE);
            }
            if (minuteText != null) {
                minuteText.setVisibility(VISIBLE);
            }
            if (secondText != null) {
                secondText.setVisibility(VISIBLE);
            }
            if (secondColon != null) {
                secondColon.setVisibility(VISIBLE);
            }
            if (thirdColon != null) {
                thirdColon.setVisibility(VISIBLE);
            }

            // Type 1 puts the name before the hours, other types after the seconds
            if (countdownType == 1) {
                // Bottom style sets all three digit views to 9 sp and uses a span to shrink only
                // the name part to 8 dp. For example, name "AB" and hour "05" give "AB05", with
                // the span over indices 0 to 2.
                if (bottomStyle) {
                    minuteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    secondText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    hourText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

                    String name = "" + countDownName;
                    SpannableString ss1 = new SpannableString(name + hour);
                    ss1.setSpan(new AbsoluteSizeSpan(8, true), 0,
                            name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    hourText.setText(ss1);
                } else {
                    hourText.setText(countDownName + hour);
                }
                minuteText.setText("" + minute);
                secondText.setText(second);
            } else {

                // Here the name follows the seconds, so the span starts at second.length().
                // Seconds "07" and name "AB" give "07AB", with the 8 dp span over indices 2 to 4.
                if (bottomStyle) {
                    secondText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    hourText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    minuteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

                    String name = "" + countDownName;
                    SpannableString ss1 = new SpannableString(second + name);
                    ss1.setSpan(new AbsoluteSizeSpan(8, true), second.length(),
                            (second + name).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    secondText.setText(ss1);
                } else {
                    secondText.setText(second + countDownName);
                }
                hourText.setText("" + hour);
                minuteText.setText("" + minute);

            }
        }
    }

    /**
     * Shows the same name-only layout as the ready case and greys the seconds text. It relies on
     * the context field, so it must be called after construction. A later tick in the full-time
     * case does not restore the text colour.
     */
    public void showReadyText() {
        if (hourText != null) {
            hourText.setVisibility(GONE);
        }
        if (minuteText != null) {
            minuteText.setVisibility(GONE);
        }
        if (secondColon != null) {
            secondColon.setVisibility(GONE);
        }
        if (thirdColon != null) {
            thirdColon.setVisibility(GONE);
        }

        secondText.setText(countDownName);
        secondText.setTextColor(context.getResources().getColor(R.color.text_color_gray_999999));
    }


    /**
     * Only true changes styling; false records the flag but leaves the current size and weight in
     * place. The 9 sp sizes and the 8 dp name span of the bottom style are applied at each tick by
     * updateViews.
     */
    public void setBottomStyle(boolean bottomStyle) {
        this.bottomStyle = bottomStyle;

        if (bottomStyle) {
            post(() -> {
                applyNormalStyle();
            });
        }
    }

    /**
     * There is no day field here: hours keep counting past 24. For example, 90061000 ms is 90061
     * s, which gives 25 h, (90061 % 3600) / 60 = 1 min and 1 s, shown as "25", "01", "01".
     * Leftover milliseconds are dropped.
     */
    @Override
    public void setOnTickToView(long millisUntilFinished) {

        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        String hourString = hours < 10 ? "0" + hours : "" + hours;
        String minuteString = minutes < 10 ? "0" + minutes : "" + minutes;
        String secondString = seconds < 10 ? "0" + seconds : "" + seconds;

        // View updates are posted to the main-thread executor, so the caller's thread does not
        // matter.
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            updateViews(hourString, minuteString, secondString);
        });
    }
}
