// Plain stand-in for the Sensors A/B Testing SDK (com.sensorsdata.abtest, not served by any
// registry here; the experiments are a hosted service that is not rebuilt): no experiment is
// fetched, so every flag answers the default that the caller gives, as the SDK does when it has no
// result.
package com.sensorsdata.abtest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SensorsABTest {

    private static final SensorsABTest INSTANCE = new SensorsABTest();

    private SensorsABTestConfigOptions options;

    public static void startWithConfigOptions(Context context, SensorsABTestConfigOptions options) {
        INSTANCE.options = options;
    }

    public static SensorsABTest shareInstance() {
        return INSTANCE;
    }

    /** Answers defaultValue on the main thread. */
    public <T> void fastFetchABTest(String paramName, T defaultValue, OnABTestReceivedData<T> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(defaultValue));
        }
    }
}
