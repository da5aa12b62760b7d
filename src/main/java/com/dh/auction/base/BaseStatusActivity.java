package com.dh.auction.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.dh.auction.R;

import app.popup.MessagePop;
import app.popup.NotifyPermissionRequestPop;
import app.popup.ProgressPopup;
import app.util2.AppExecutors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 基础activity
 */
public abstract class BaseStatusActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    /**
     * Pins the font scale to 1 on every lookup, so text ignores the system font size setting. This
     * changes the configuration of the returned Resources in place.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = 1f;//1f：默认字体缩放
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * True while the screen is in the foreground (resumed), as the search screens check before
     * showing a dialog or survey.
     */
    public boolean isActivityVisible() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * When a popup is shown, the status bar gets a half-dark tint. When it is gone, the bar goes
     * back to transparent with dark text.
     */
    public void setPopShowChangeStatusBar(boolean isPopwindowShow){
        if(isPopwindowShow){
            setStatusBarHalfDarkColor(true);
        }else{
            setStatusTextColor(true);
        }
    }

    /**
     * The status bar behind a popup: true while it shows, false once it is gone.
     */
    public void setStatusBarColor(boolean isPopShow) {
        setPopShowChangeStatusBar(isPopShow);
    }

    /**
     * Asks for the notification permission through NotifyPermissionRequestPop when its rules allow
     * it (Android 13+, not granted, fewer than 3 denials a week apart).
     */
    public void showNotifyPermissionPop(View anchor) {
        showNotifyPermissionPop(anchor, null, null);
    }

    /**
     * shownCallback gets whether the pop was shown; dismissCallback runs when a shown pop closes.
     */
    public void showNotifyPermissionPop(View anchor, Function1<? super Boolean, Unit> shownCallback,
                                        Function0<Unit> dismissCallback) {
        boolean shown = false;
        if (anchor != null && !isFinishing()) {
            NotifyPermissionRequestPop pop = new NotifyPermissionRequestPop(this);
            pop.setPopDismissListener(data -> {
                setPopShowChangeStatusBar(false);
                if (dismissCallback != null) {
                    dismissCallback.invoke();
                }
            });
            shown = pop.showIfNeeded(anchor);
        }
        if (shownCallback != null) {
            shownCallback.invoke(shown);
        }
    }

    public void setStatusBarHalfDarkColor(boolean setAfrerDark) {
        setStatusBarHalfDarkColor(setAfrerDark, R.color.black_halt_transparent_99);
    }

    /**
     * Returns quietly if the window or its decor view is not available yet.
     */
    public void setStatusBarHalfDarkColor(boolean setAfrerDark, int darkColor) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        // Both branches replace every system UI flag rather than adding to them. true gives a dark
        // tint, false gives a white bar with dark text.
        if (setAfrerDark) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(getResources().getColor(darkColor));
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Paints the status bar with the given color resource, e.g. a dark tint behind a popup.
     */
    public void setActivityStatusBarColor(int colorRes) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setStatusBarColor(getResources().getColor(colorRes));
    }

    // 透明状态栏，isDarkMode 为 true 时状态栏文字为深色
    public void setStatusTextColor(boolean isDarkMode) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        View decor = window.getDecorView();
        if (isDarkMode) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Required for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.transparent));

    }


    private MessagePop permissionTips;
    private ProgressPopup progressPopup;

    /**
     * With true, hides the soft keyboard from the focused view; with false, shows it for that view.
     */
    public void inputKeyBoardDismiss(boolean dismiss) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (manager == null || focus == null) {
            return;
        }
        if (dismiss) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            manager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Shows why a permission is asked for, over the given view, while the system request is open.
     */
    public void showPermissionTips(String tips, View view) {
        if (permissionTips == null) {
            permissionTips = new MessagePop(this);
        }
        permissionTips.setMessage(tips);
        permissionTips.shouPop(view);
    }

    public void dismissPermissionTips() {
        if (permissionTips == null || !permissionTips.isShowing()) {
            return;
        }
        permissionTips.popDismiss();
    }

    /**
     * Shows or hides the loading spinner over the anchor's window; callable from any thread.
     */
    public void showProgressMain(boolean showOrHide, View anchor) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            if (showOrHide) {
                if (anchor == null || isFinishing()) {
                    return;
                }
                if (progressPopup == null) {
                    progressPopup = ProgressPopup.create(this)
                            .setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                if (!progressPopup.isShowing()) {
                    progressPopup.show(anchor);
                }
            } else if (progressPopup != null && progressPopup.isShowing()) {
                progressPopup.dismiss();
            }
        });
    }

    public static final class Companion {
    }
}
