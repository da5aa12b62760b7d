package com.dh.auction.base;

import android.view.animation.AnimationUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.util.ReflectionHelpers;

import app.util2.ClickFilter;
import app.util2.ScreenBrightnessUtil;
import app.util2.SharedPrefs;
import app.util2.TimeUtil;
import app.util2.ToastNewUtils;
import app.util2.ToastUtils;
import lifecycle.LifecycleDispatcher;

/**
 * The application of every test: Robolectric starts it in place of the manifest's BaseApplication
 * (Test + its name, in its package), a new one before each test, in one JVM whose static fields
 * outlive the test. It puts back what a new process of the app starts with, then starts the app.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // the previous test's last tap and toast: this test may start within their filters' time
        // (half a second, a tenth), and its first tap or toast would be dropped
        ClickFilter.lastClickTime = 0;
        ClickFilter.lastSecondClickTime = 0;
        ToastUtils.lastShowTime = 0;
        ToastNewUtils.lastShowTime = 0;
        // toasts, preferences, the user and the lifecycle listeners of the previous application
        ToastUtils.normalToast = ToastUtils.recToast = ToastUtils.successToast = ToastNewUtils.toast = null;
        SharedPrefs.auctionPrefs = SharedPrefs.pushPrefs = null;
        SharedPrefs.auctionEditor = SharedPrefs.pushEditor = null;
        setUserInfo(null);
        LifecycleDispatcher.InstanceHolder.INSTANCE = new LifecycleDispatcher();
        ScreenBrightnessUtil.INSTANCE.setPauseCount(0);
        // the local broadcasts' receivers, among them the main screens a test left running
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // the main thread's animation clock never goes back: it reports at least the last time it
        // reported, which the previous test's clock (reset for this one) may have run past, so that
        // every animation of a frame (a pager turning a page) stood still until this clock caught up
        ReflectionHelpers.<ThreadLocal<?>>getStaticField(AnimationUtils.class, "sAnimationState").remove();
        // likewise the picture selector's last tap, on that clock (it drops a tap within 600 ms after
        // it): no tap yet, as in a new process
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        // the time the process started, which the auction countdowns count from
        TimeUtil.startTime = System.currentTimeMillis();
        super.onCreate();
    }
}
