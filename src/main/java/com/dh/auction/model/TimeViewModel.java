/*
 * Counts elapsed milliseconds with a Handler loop that publishes the running total once per
 * second, and supports pause, resume and reset. The total survives a pause because startTime is
 * shifted back by the time already elapsed on each start.
 */
package com.dh.auction.model;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TimeViewModel extends ViewModel {
    private long startTime = 0;
    private long elapsedTime = 0;
    private boolean isRunning = false;

    private final MutableLiveData<Long> durationLiveData = new MutableLiveData<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the ViewModel, which
     * has to be the main thread because each tick uses setValue.
     */
    private final Handler handler = new Handler();
    private final Runnable updateTimer = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                elapsedTime = System.currentTimeMillis() - startTime;
                durationLiveData.setValue(elapsedTime);
                handler.postDelayed(this, 1000); // 每秒更新一次
            }
        }
    };

    public void startTimer() {
        isRunning = true;
        // Shifting the start back keeps the count continuous: if paused at 5000 ms, the next tick
        // after a restart reports 5000 plus the time since the restart.
        startTime = System.currentTimeMillis() - elapsedTime;
        // post runs the first tick right away instead of after a one-second delay.
        handler.post(updateTimer);
    }

    public void pauseTimer() {
        isRunning = false;
        handler.removeCallbacks(updateTimer);
    }

    public void resetTimer() {
        pauseTimer();
        elapsedTime = 0;
        durationLiveData.setValue(0L);
    }

    public MutableLiveData<Long> getDurationLiveData() {
        return durationLiveData;
    }

    public long getTotalDuration() {
        return elapsedTime;
    }

    @Override
    protected void onCleared() {
        // Removes pending ticks so the Runnable stops posting once the ViewModel is cleared.
        handler.removeCallbacks(updateTimer);
    }
}
