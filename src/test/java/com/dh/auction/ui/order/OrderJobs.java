package com.dh.auction.ui.order;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.login.LoginMainViewModel;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** What the order-job tests share: logging in the seed buyer as the login screen does, and waiting for the view models. */
final class OrderJobs {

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
