package com.dh.auction.ui.personalcenter.seller;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.dh.auction.LaunchApp;
import com.dh.auction.MainLooper;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.flutter.MyFlutterActivity;
import com.dh.auction.ui.login.LoginMainViewModel;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * What the seller-job tests share: the stand-in server with the seed account logged in as the login
 * screen does it, and waiting for the view models.
 */
public abstract class SellerJobs {

    protected StubServer server;

    @Before
    public void startServerAndLogIn() throws Exception {
        server = StubServer.startForApp();
        // ToastUtils keeps its toast in a static field: one made by an earlier test belongs to that
        // test's application, whose toasts this test can't see
        ToastUtils.normalToast = null;
        login();
    }

    @After
    public void logOutAndStopServer() {
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    public static void login() {
        login("13800000000");
    }

    /** Logs a seed account in by password and keeps it as the login screen does. */
    public static UserInfo login(String phone) {
        LoginMainViewModel vm = new LoginMainViewModel();
        List<UserInfo> users = record(vm.getUserInfoLiveData());
        vm.login(phone, "Test1234", false);
        await(() -> !users.isEmpty());
        assertNotNull("seed account logs in", users.get(0));
        BaseApplication.updateLoginUser(users.get(0));
        return users.get(0);
    }

    /** The text of the app's latest toast, which carries it in its own layout (ToastUtils). */
    public static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        List<View> views = new ArrayList<>(List.of(toast.getView()));
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
            if (v instanceof ViewGroup) for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) views.add(((ViewGroup) v).getChildAt(j));
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The screen that a Flutter page's native route opens: the page (MyFlutterActivity) starts, with
     * the Flutter engine as the application starts it once the consent is stored, and pushes the route.
     */
    public static Intent fromFlutterRoute(String route) {
        return fromFlutterRoute(route, new HashMap<>());
    }

    /** The screen that a Flutter page's native route with these arguments opens. */
    public static Intent fromFlutterRoute(String route, Map<String, Object> arguments) {
        SharedPrefs.putBoolean("is_security_click", true);
        ((BaseApplication) RuntimeEnvironment.getApplication()).initSdks(null);
        Intent flutter = new Intent(RuntimeEnvironment.getApplication(), MyFlutterActivity.class);
        flutter.putExtra("url", route);
        MyFlutterActivity page = Robolectric.buildActivity(MyFlutterActivity.class, flutter).setup().get();
        FlutterBoost.instance().getPlugin().getDelegate().pushNativeRoute(new FlutterBoostRouteOptions.Builder()
                .pageName(route).arguments(arguments).build());
        Intent open = shadowOf(page).getNextStartedActivity();
        assertNotNull(route, open);
        return open;
    }

    public static <T> List<T> record(LiveData<T> data) {
        List<T> values = new ArrayList<>();
        data.observeForever(values::add);
        return values;
    }

    /** Taps the shown text as a person would: on the nearest clickable view around it. */
    public static void tap(View root, String text) {
        View v = LaunchApp.findText(root, text);
        assertNotNull(text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Like await, for screens with paused frames (ShadowChoreographer.setPaused(true)): moves the
     * clock 20 ms a round, so that the frames which lift layout barriers run.
     */
    public static void awaitScreen(Supplier<Boolean> done) {
        MainLooper.Deadline deadline = new MainLooper.Deadline();
        while (!done.get()) {
            if (deadline.passed()) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void await(Supplier<Boolean> done) {
        MainLooper.Deadline deadline = new MainLooper.Deadline();
        while (!deadline.passed()) {
            shadowOf(Looper.getMainLooper()).idle();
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
}
