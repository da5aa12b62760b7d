/*
 * Horizontal strip with an after-sale status label and a detail label; the detail shows either a
 * refund or top-up amount or a live appeal countdown. bindData picks the status text from the
 * order, process-method and merchandise codes. It also resets the old countdown and, when a
 * deadline is still ahead, stores the seconds left and an end callback. A Timer started on attach
 * takes one second off remainingSeconds each second under the view's lock and posts a redraw to
 * the main thread. Once the count drops below zero the callback fires a single time and later
 * ticks leave the count unchanged. Detaching cancels the timer.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.ui.order.DimensionUtils;

import app.util2.AppExecutors;
import app.util2.DateUtil;
import app.util2.LogUtil;
import app.util2.TimeUtil;

import kotlin.Unit;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

public final class AfterSaleStatusDescView extends LinearLayout {
    public final TextView statusText;
    public final TextView detailText;
    public Timer countDownTimer;
    /**
     * A negative value means idle, and the tick task then leaves it unchanged. Zero still gets one
     * more tick, down to -1.
     */
    public long remainingSeconds;
    /**
     * updateCountDownText calls this once when the count is negative, then clears it.
     */
    public Function0<Unit> onCountDownEndsCallback;

    /**
     * Synchronized on the view, the same monitor the tick task locks. A zero value posts no
     * redraw, so bindData can reset the count without painting countdown text.
     */
    private final synchronized void setCountTime(long cnt) {
        this.remainingSeconds = cnt;
        if (cnt != 0L) {
            postCountDownUpdate();
        }
    }

    public final void bindData(AfterSaleInformationDTOList data,
                               Function0<Unit> callback) {
        String text = "";
        // Order status 14 comes first. Otherwise process methods 2, 5 and 7 depend on the
        // merchandise status: 5 gives success, 4, 6 or 7 give failure, and any other value gives
        // an empty label. Methods 1, 6, 4 and 3 each map to one label, and unknown codes give an
        // empty label.
        statusText.setText(data.afterSaleOrderStatus == 14 ? "售后驳回" :
                data.processMethod == 2
                        || data.processMethod == 5
                        || data.processMethod == 7 ?
                        (data.afterSaleMerchandiseStatus == 5 ?
                                "售后成功" :
                                (data.afterSaleMerchandiseStatus == 4
                                        || data.afterSaleMerchandiseStatus == 6
                                        || data.afterSaleMerchandiseStatus == 7 ? "售后失败，物品退回" : "")) :
                        data.processMethod == 1 ? "补差" :
                                data.processMethod == 6 ? "退款成功" :
                                        data.processMethod == 4 ? "售后已关闭" :
                                                data.processMethod == 3 ? "售后驳回" : "");
        detailText.setText("");
        // The old callback is cleared before the reset, so the reset's tick down to -1 cannot fire
        // it.
        onCountDownEndsCallback = null;
        setCountTime(0L);
        if (data.afterSaleOrderStatus == 14) {
            long cnt = TimeUtil.getStartTime();
            // Milliseconds left, truncated to whole seconds, plus one: 5500 ms left gives 5 + 1 =
            // 6.
            long end = (data.overTime - cnt) / 1000L + 1L;
            LogUtil.debug("SharedPreferencesPlugin",
                    "dataBean.overTime = " + DateUtil.formatTime(data.overTime, "yyyy年MM月dd日 HH:mm:ss")
                            + " \nserviceTime = " + DateUtil.formatTime(cnt, "yyyy年MM月dd日 HH:mm:ss")
                            + "\noverTimeSpace = " + end);
            // If no time is left, the else branches are skipped and the detail stays empty.
            if (end > 0L) {
                detailText.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
                setCountTime(end);
                // Stored after the count is set. setCountTime has already posted the first redraw.
                onCountDownEndsCallback = callback;
                return;
            }
        } else if (data.isAppeal == 1 && data.afterSaleTimeout != null && (data.afterSaleTimeout > 0L) && (data.afterSaleTimeout - TimeUtil.getStartTime() > 0L)) {
            detailText.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
            setCountTime((data.afterSaleTimeout - TimeUtil.getStartTime()) / 1000L + 1L);
            onCountDownEndsCallback = callback;
            return;
        } else if (data.refundMoney > 0.0f) {
            detailText.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_FF4C00));
            TextView textView = detailText;
            if (data.afterSaleMerchandiseStatus == 5) {
                // Amounts are cast to int, so 12.9 shows as ¥12. Merchandise status 5 allows more
                // process methods to show a refund than other statuses do.
                text = data.processMethod == 1 ? "已补差 ¥" + ((int) data.refundMoney) : data.processMethod == 2
                        || data.processMethod == 5
                        || data.processMethod == 7
                        || data.processMethod == 6 ? "退款 ¥" + ((int) data.refundMoney) : "";
            } else {
                text =
                        data.processMethod == 1 ? "已补差 ¥" + ((int) data.refundMoney) : data.processMethod == 6 ? "退款 ¥" + ((int) data.refundMoney) : "";
            }
            textView.setText(text);
        }
    }

    /**
     * Cancelling stops further ticks but leaves remainingSeconds and the callback as they are, so
     * a pending callback never fires.
     */
    public final void stopCountDown() {
        Timer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        countDownTimer = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any existing timer is cancelled first, so attaching again never leaves two tasks
        // ticking.
        stopCountDown();
        countDownTimer = new Timer();
        // The first tick comes after one second and then every second, on the timer's own thread.
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (AfterSaleStatusDescView.this) {
                    if (remainingSeconds < 0L) {
                        return;
                    }
                    // This goes through setCountTime, which posts a redraw for any non-zero
                    // result. The tick posts another one below, so a tick down to zero still
                    // redraws once.
                    setRemainingSeconds(AfterSaleStatusDescView.this, remainingSeconds + -1L);
                }
                onCountDownTick(AfterSaleStatusDescView.this);
            }
        }, 1000L, 1000L);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }

    public AfterSaleStatusDescView(Context context,
                                   AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextView statusView = new TextView(context);
        statusView.setTextSize(12.0F);
        statusView.setTextColor(ContextCompat.getColor(context, R.color.orange_FF4C00));
        statusView.setTypeface(Typeface.DEFAULT_BOLD);
        android.widget.LinearLayout.LayoutParams statusParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        statusParams.setMargins(DimensionUtils.dpToPxInt(12), 0, 0, 0);
        statusParams.gravity = Gravity.CENTER_VERTICAL;
        addView(statusView, statusParams);
        this.statusText = statusView;
        TextView detailView = new TextView(context);
        detailView.setTextSize(12.0F);
        detailView.setTextColor(ContextCompat.getColor(context, R.color.black_131415));
        detailView.setTypeface(Typeface.DEFAULT_BOLD);
        android.widget.LinearLayout.LayoutParams detailParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        detailParams.setMargins(DimensionUtils.dpToPxInt(16), 0, 0, 0);
        detailParams.gravity = Gravity.CENTER_VERTICAL;
        addView(detailView, detailParams);
        this.detailText = detailView;
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setBackgroundResource(R.drawable.shape_4_gray_solid);
    }

    // mask 中置位的参数取默认值：2 为 attrs，4 为 defStyleAttr
    public AfterSaleStatusDescView(Context context,
                                   AttributeSet attrs,
                                   int defStyleAttr,
                                   int mask,
                                   DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AfterSaleStatusDescView(Context context,
                                   AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public static final void setRemainingSeconds(AfterSaleStatusDescView view, long seconds) {
        view.setCountTime(seconds);
    }

    public static final long getRemainingSeconds(AfterSaleStatusDescView view) {
        return view.remainingSeconds;
    }

    public static final void onCountDownTick(AfterSaleStatusDescView view) {
        view.postCountDownUpdate();
    }

    public final void postCountDownUpdate() {
        // Ticks run off the main thread, so text changes are handed to the main-thread executor.
        AppExecutors.getInstance().getMainThreadExecutor().execute(new Runnable() {
            public final void run() {
                updateCountDownText(AfterSaleStatusDescView.this);
            }
        });
    }

    public static final void updateCountDownText(AfterSaleStatusDescView view) {
        // The count is read when the posted task runs, not when it was posted, so queued updates
        // all show the latest value.
        long seconds = view.remainingSeconds;
        if (seconds < 0L) {
            Function0<Unit> callback = view.onCountDownEndsCallback;
            if (callback != null) {
                callback.invoke();
            }
            view.onCountDownEndsCallback = null;
            return;
        }
        // Seconds are dropped: 3725 s gives 1 hour and 62 % 60 = 2 minutes, shown as 1时02分.
        long hours = TimeUnit.SECONDS.toHours(seconds);
        long minutes =
                TimeUnit.SECONDS.toMinutes(seconds) % 60L;
        String time = String.format("%d时%02d分", hours, minutes);
        SpannableString span = new SpannableString("如需申诉请于" + time + "内申请");
        // The prefix contains no digits, so the first match is the inserted time, and only that
        // part is coloured orange.
        int start = StringsKt.indexOf(span, time, 0, false);
        int end = time.length() + start;
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.orange_FF4C00)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        view.detailText.setText(span);
    }

    public final Function0<Unit> getOnCountDownEndsCallback() {
        return this.onCountDownEndsCallback;
    }

    public final void setOnCountDownEndsCallback(Function0<Unit> callback) {
        this.onCountDownEndsCallback = callback;
    }

}
