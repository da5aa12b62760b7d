/*
 * Base activity that logs each lifecycle callback under one shared tag, using the concrete
 * subclass name, and then passes the callback on to the platform implementation.
 */
package com.tencent.msepay.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import util.Logger;

public abstract class BaseActivity extends Activity {

    /**
     * Subclasses that declare their own TAG only hide this field; the logging here keeps using it.
     */
    public final static String TAG = "a";

    @Override
    public void finish() {
        Logger.debug(TAG, getClass().getSimpleName() + " finish");
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Logged before super.onCreate, so the entry appears even if the platform call throws.
        Logger.debug(TAG, getClass().getSimpleName() + " onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, getClass().getSimpleName() + " onDestroy");
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new intent is first reported to the push tracking helper, and setIntent makes later
        // getIntent calls return it instead of the launching intent.
        PushAutoTrackHelper.onNewIntent(this, intent);
        Logger.debug(TAG, getClass().getSimpleName() + " onNewIntent");
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onPause() {
        Logger.debug(TAG, getClass().getSimpleName() + " onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.debug(TAG, getClass().getSimpleName() + " onResume");
        super.onResume();
    }

    @Override
    public void onStart() {
        Logger.debug(TAG, getClass().getSimpleName() + " onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Logger.debug(TAG, getClass().getSimpleName() + " onStop");
        super.onStop();
    }
}
