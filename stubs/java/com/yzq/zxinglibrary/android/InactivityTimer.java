// Small working replacement for the yzq zxinglibrary's InactivityTimer (com.yzq.zxinglibrary, not
// served by any registry here): closes the scan screen after five minutes without a scan, so the
// camera is not left running.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;
    private boolean running;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        this.finish = activity::finish;
        onActivity();
    }

    /** Starts the five minutes again. */
    public synchronized void onActivity() {
        handler.removeCallbacks(finish);
        running = true;
        handler.postDelayed(finish, INACTIVITY_DELAY_MS);
    }

    public synchronized void onPause() {
        handler.removeCallbacks(finish);
        running = false;
    }

    public synchronized void onResume() {
        if (!running && !activity.isFinishing()) {
            onActivity();
        }
    }

    public synchronized void shutdown() {
        onPause();
    }
}
