package com.dh.auction.ui.order;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import android.widget.PopupWindow;

import com.dh.auction.BuyerJobs;
import com.dh.auction.LaunchApp;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.login.LoginMainViewModel;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** What the order-job tests share: logging in the seed buyer as the login screen does, waiting for the view models, and tapping on the screens and their popups as a person does. */
public final class OrderJobs {

    /** Waits (moving the clock) until the text is shown under root, then, a moment later as a person does, taps it; returns the tapped text view. */
    public static View tap(View root, String text) {
        BuyerJobs.waitFor(() -> LaunchApp.findText(root, text) != null);
        nextTap();
        View found = LaunchApp.findText(root, text);
        LaunchApp.tapText(root, text);
        return found;
    }

    /** Taps the shown text that contains text as a person does: the click lands on the nearest clickable view that holds it. */
    public static void tapContaining(View root, String text) {
        BuyerJobs.waitFor(() -> BuyerJobs.findTextContaining(root, text) != null);
        nextTap();
        View v = BuyerJobs.findTextContaining(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** The popup window shown after before, once it is showing. */
    public static PopupWindow shownPopup(PopupWindow before) {
        BuyerJobs.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p != before && p.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the screen that the app starts next, once it has asked for it (the app may ask after a request). */
    public static <T extends android.app.Activity> T openStarted(Class<T> expected) {
        BuyerJobs.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return BuyerJobs.openNext(expected);
    }

    /** Scrolls the list that holds view down, as a person swipes, until the text is shown in it. */
    public static void scrollTo(View view, String text) {
        View v = view;
        while (!(v instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
        for (int i = 0; i < 20 && BuyerJobs.findTextContaining(list, text) == null; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertNotNull(text, BuyerJobs.findTextContaining(list, text));
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A person's taps lie more than the app's double-tap filter (ClickFilter, 500 ms) apart. */
    public static void nextTap() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    static final String SEED_PHONE = "13800000000";

    private OrderJobs() {
    }

    /** Logs the seed buyer in by password through the login screen's view model; the stand-in server keeps the session. */
    static UserInfo login() {
        LoginMainViewModel vm = new LoginMainViewModel();
        List<UserInfo> users = record(vm.getUserInfoLiveData());
        vm.login(SEED_PHONE, "Test1234", false);
        await(() -> !users.isEmpty());
        assertNotNull("seed buyer logs in", users.get(0));
        return users.get(0);
    }

    static <T> List<T> record(LiveData<T> data) {
        List<T> values = new ArrayList<>();
        data.observeForever(values::add);
        return values;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(Supplier<Boolean> done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.get()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** ToastUtils drops a toast that follows the last one by less than 99 ms. */
    static void toastGap() {
        try {
            Thread.sleep(120);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's toasts carry their text in their own layout. */
    static String latestToastText() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        View v = toast.getView();
        String text = v == null ? null : firstText(v);
        return text != null ? text : ShadowToast.getTextOfLatestToast();
    }

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
