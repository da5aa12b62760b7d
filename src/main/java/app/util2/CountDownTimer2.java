/*
 * Counts down to a deadline on the Handler of the thread that builds the timer, calling onTick at
 * roughly fixed intervals and onFinish once the deadline passes. start fixes the deadline from
 * SystemClock.elapsedRealtime and posts message 1, and each handled message schedules the next.
 * cancel and release end the chain by setting cancelled and removing pending messages.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer2 {
    private long millisInFuture;
    private long countDownInterval = 1000L;
    private boolean cancelled = false;
    private long stopTimeMillis;
    /**
     * Bound to the constructing thread's Looper, so the timer must be created on a thread that has
     * one. Message handling and start/cancel share the instance lock.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer2.this) {
                // 解除定时器
                if (cancelled) {
                    return;
                }

                // 计算剩余时间(距离倒计时结束的毫秒数)
                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    // 倒计时完成的部分逻辑代码
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    // 执行倒计时中刷新
                    onTick(millisLeft);
                    // 获得耗时时间
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    // 初始化出倒计时时间
                    long delay;
                    // Subtracting the time onTick took keeps ticks on schedule: with a 1000 ms
                    // interval and a 30 ms tick, the next comes in 970 ms, and with 400 ms left it
                    // comes in 370 ms. If onTick ran past an interval, whole intervals are added,
                    // so 2500 ms becomes 500 ms and the missed ticks are skipped.
                    if (millisLeft < countDownInterval) {
                        // 如果延迟时间小于指定的Interval时间, 需要将延迟时间减去已执行代码所花费的时间
                        delay = millisLeft - lastTickDuration;
                        // 小于0时立即触发下一次
                        if (delay < 0) delay = 0;
                    } else {
                        delay = countDownInterval - lastTickDuration;
                        // 尽可能延迟时间减去所用时间接近我们需要的时间间隔
                        while (delay < 0) delay += countDownInterval;
                    }
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };

    /**
     * 基于 Handler 的定时器
     * @param millisInFuture  总时间
     * @param countDownInterval  间隔时间
     */
    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public CountDownTimer2(int duration) {
        this.millisInFuture = duration * 1000L;
        this.countDownInterval = 1000L;
    }

    /**
     * 取消定时器
     */
    final public synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    /**
     * Like cancel, but also drops the Handler reference.
     */
    final public synchronized void release() {
        cancelled = true;
        handler.removeMessages(1);
        handler = null;
    }

    /**
     * Each call restarts from the full duration and clears cancelled. A non-positive duration
     * calls onFinish at once without posting. setMillisInFuture changes apply only at the next
     * start.
     */
    final public synchronized CountDownTimer2 start() {
        cancelled = false;
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        // 触发handler发送
        handler.removeMessages(1);
        handler.sendMessage(handler.obtainMessage(1));

        return this;
    }

    abstract public void onFinish();

    abstract public void onTick(long millisUntilFinished);

    public long getCountDownInterval() {
        return countDownInterval;
    }

    public long getMillisInFuture() {
        return millisInFuture;
    }

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public void setSecondsInFuture(int secondInFuture) {
        this.millisInFuture = secondInFuture * 1000L;
    }
}
