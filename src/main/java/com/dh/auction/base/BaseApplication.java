package com.dh.auction.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.flutter.MyFlutterActivity;
import com.dh.auction.wxapi.WXEntryActivity;

import java.lang.ref.WeakReference;

import app.util2.LogUtil;
import app.util2.ScreenBrightnessUtil;
import app.util2.SensorsUtils;
import app.util2.SharedPrefs;
import app.util2.TextUtil;
import app.util2.TokenUtil;
import cn.jpush.android.api.JPushInterface;
import lifecycle.ActivityLifecycleForwarder;
import lifecycle.LifecycleDispatcher;
import lifecycle.LifecycleListener;

/**
 * The application of the manifest. It holds the application context and the logged-in user,
 * tracks the activity in front through the lifecycle dispatcher, and is the store owner of the
 * view models shared across screens. The SDKs start only after the privacy protocol is agreed:
 * at once when the agreement is already stored, otherwise when a screen calls initSdks after the
 * user agrees.
 */
public class BaseApplication extends Application implements ViewModelStoreOwner {

    private static final String TAG = "BaseApplication";
    private static final String KEY_USER_INFO = "user_info_after_login";
    private static final String KEY_SECURITY_CLICK = "is_security_click";

    private static BaseApplication instance;

    /**
     * The logged-in user, null while logged out.
     */
    private static UserInfo currentUser;

    /**
     * A/B results, set by MainActivity.
     */
    public static boolean isDebugMode = false;
    public static boolean isInitialized = false;

    public boolean isSplashShown = false;
    public boolean isLoginPending = false;
    public int pendingTaskCount = 0;
    public boolean isPushEnabled = false;

    private final ViewModelStore viewModelStore = new ViewModelStore();
    private boolean sdkStarted = false;
    private WeakReference<Activity> currentActivityRef;

    public static Context getAppContext() {
        return instance;
    }

    public static Context getBaseApplicationContext() {
        return instance;
    }

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    public static UserInfo getUserInfo() {
        return currentUser;
    }

    /**
     * Sets the user in memory only; nothing is stored or cleared.
     */
    public static void setUserInfo(UserInfo userInfo) {
        currentUser = userInfo;
    }

    /**
     * Login, refresh and logout. A user is kept in memory and its encrypted form stored, so
     * MainActivity can restore it at the next start. Null logs out: the stored user and the
     * session token are removed.
     */
    public static void updateLoginUser(UserInfo userInfo) {
        currentUser = userInfo;
        if (userInfo != null) {
            if (!TextUtil.isBlankOrNullString(userInfo.userInfoStrForLocalSave)) {
                SharedPrefs.putString(KEY_USER_INFO, userInfo.userInfoStrForLocalSave);
            }
        } else {
            SharedPrefs.putString(KEY_USER_INFO, "");
            TokenUtil.getInstance().clearToken();
        }
        if (instance != null && instance.sdkStarted) {
            SensorsUtils.loginUser(userInfo);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder());
        LifecycleDispatcher.getInstance().addListener(new CurrentActivityTracker());
        // Flutter pages open through FlutterBoost, and WeChat hands its callbacks to WXEntryActivity,
        // which may start in a new process: both are set up with the application
        MyFlutterActivity.Companion.initFlutterBoost(this);
        WXEntryActivity.initWxApi(this);
        if (isPrivacyAccepted()) {
            initSdks(null);
        }
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    /**
     * True once the privacy protocol is agreed.
     */
    public boolean isPrivacyAccepted() {
        return SharedPrefs.getBoolean(KEY_SECURITY_CLICK);
    }

    /**
     * The resumed activity, or the last one resumed while it is still alive.
     */
    public Activity currentActivity() {
        return currentActivityRef == null ? null : currentActivityRef.get();
    }

    /**
     * Starts the SDKs once; later calls do nothing.
     */
    public void initSdks(Activity activity) {
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;
        LogUtil.debug(TAG, "initSdks from " + (activity == null ? "application" : activity.getClass().getSimpleName()));
        SensorsUtils.initSensors(this);
        JPushInterface.init(this);
        if (currentUser != null) {
            SensorsUtils.loginUser(currentUser);
        }
    }

    /**
     * Binds the push alias to the logged-in user id.
     */
    public void setAlias(Context context) {
        UserInfo user = currentUser;
        if (user == null) {
            return;
        }
        JPushInterface.setAlias(context.getApplicationContext(), (int) user.id, String.valueOf(user.id));
    }

    private class CurrentActivityTracker implements LifecycleListener {
        @Override
        public void onActivityResumed(Activity activity) {
            currentActivityRef = new WeakReference<>(activity);
            // the buy, pay and bid popups open only while a screen is resumed (ScreenBrightnessUtil)
            ScreenBrightnessUtil.INSTANCE.setPauseCount(ScreenBrightnessUtil.INSTANCE.getPauseCount() + 1);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivityRef != null && currentActivityRef.get() == activity) {
                currentActivityRef = null;
            }
        }

        @Override public void onBackground(Activity activity) {}
        @Override public void onForeground(Activity activity) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityPaused(Activity activity) {
            ScreenBrightnessUtil.INSTANCE.setPauseCount(ScreenBrightnessUtil.INSTANCE.getPauseCount() - 1);
        }
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivityPreStarted(@NonNull Activity activity) {}
        @Override public void onActivityPostStarted(@NonNull Activity activity) {}
        @Override public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}
        @Override public void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}
        @Override public void onActivityPreResumed(@NonNull Activity activity) {}
        @Override public void onActivityPostResumed(@NonNull Activity activity) {}
        @Override public void onActivityPreSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
        @Override public void onActivityPostSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
        @Override public void onActivityPrePaused(@NonNull Activity activity) {}
        @Override public void onActivityPostPaused(@NonNull Activity activity) {}
        @Override public void onActivityPreStopped(@NonNull Activity activity) {}
        @Override public void onActivityPostStopped(@NonNull Activity activity) {}
        @Override public void onActivityPreDestroyed(@NonNull Activity activity) {}
        @Override public void onActivityPostDestroyed(@NonNull Activity activity) {}
    }
}
