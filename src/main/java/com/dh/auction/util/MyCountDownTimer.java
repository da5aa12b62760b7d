package com.dh.auction.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 定时器框架，仿CountDownTimer实现，算是借鉴其思想，最后的引用。
 * 使用方式和CountDownTimer相同(不同主要在于重新定义了销毁方法和添加了setCountdownInterval(long mCountdownInterval)方法)。
 */
public abstract class MyCountDownTimer {
    /**
     * The interval in millis that the user receives callbacks
     */
    private long mCountdownInterval = 1000;

    /**
     * Elapsed-realtime millis when the countdown should stop.
     */
    private long mStopTimeInFuture;

    /**
     * boolean representing if the timer was cancelled
     */
    private boolean mCancelled = false;

    /**
     * The duration for countings ，ms
     */
    private long mMillisInFuture;

    private static final int MSG = 1;

    public MyCountDownTimer(int countdown) {
        mMillisInFuture = countdown*1000L;
        mCountdownInterval = 1000;
    }

    /**
     * @param millisInFuture The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * 释放管理Handler对象的资源
     */
    public final synchronized void release(){
        mCancelled = true;
        mHandler.removeMessages(MSG);
        mHandler = null;
    }

    /**
     * Start the countdown.
     */
    public synchronized final MyCountDownTimer start() {
        mCancelled = false;
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.removeMessages(MSG);
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }
    
    public void setMillisInFuture(long millisInFuture){
    	mMillisInFuture = millisInFuture;
    }
    
    public void setMillisInFutureInSecond(int millisInFutureInSecond){
        mMillisInFuture = millisInFutureInSecond*1000L;
    }

    public long getMillisInFuture(){
        return mMillisInFuture;
    }

    public void setCountdownInterval(long mCountdownInterval){
        this.mCountdownInterval = mCountdownInterval;
    }

    public long getCountdownInterval(){
        return this.mCountdownInterval;
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    private Handler mHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {

            synchronized (MyCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay;

                    if (millisLeft < mCountdownInterval) {
                        // just delay until done
                        delay = millisLeft - lastTickDuration;
                        if (delay < 0) {
                            delay = 0;
                        }
                    } else {
                        delay = mCountdownInterval - lastTickDuration;

                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (delay < 0) {
                            delay += mCountdownInterval;
                        }
                    }

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
