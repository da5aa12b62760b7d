package com.dh.auction;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.AddAddressBean;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.login.LoginMainViewModel;
import com.dh.auction.ui.personalcenter.address.AddAddressViewModel;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util2.TimeUtil;

/** What the buyer-job tests share: the stand-in server with the seed buyer logged in as the login screen does it, screens opened as the app opens them, and their texts. */
public abstract class BuyerJobs {

    protected StubServer server;

    @Before
    public void startServerAndLogIn() throws Exception {
        server = StubServer.startForApp();
        login();
    }

    @After
    public void logOutAndStopServer() {
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    /** Logs the seed buyer (13800000000) in by password through the login screen's view model, keeping the user as the login screen does. */
    public static void login() {
        ShadowChoreographer.setPaused(true);
        LoginMainViewModel vm = new LoginMainViewModel();
        List<UserInfo> users = new ArrayList<>();
        vm.getUserInfoLiveData().observeForever(users::add);
        vm.login(com.dh.auction.stubserver.StubLogin.SEED_PHONE, "Test1234", false);
        waitFor(() -> !users.isEmpty());
        assertNotNull("seed buyer logs in", users.get(0));
        // as LoginMainFragment.onLoginSuccess keeps the user
        BaseApplication.updateLoginUser(users.get(0));
    }

    /** The buyer saved a primary receiving address before, through the app's add-address view model. */
    public static void saveAddress() {
        AddAddressViewModel addresses = new AddAddressViewModel();
        List<Boolean> saved = new ArrayList<>();
        addresses.getLiveData().observeForever(saved::add);
        AddAddressBean address = new AddAddressBean();
        address.name = "Han Meimei";
        address.phone = "13700000000";
        address.region = "广东省 深圳市 南山区";
        address.addr = "科技园 2 号";
        address.isPrimary = true;
        address.timestamp = TimeUtil.currentTimeString();
        addresses.addNewAddress(address, true);
        waitFor(() -> !saved.isEmpty());
    }

    /** Moves the clock in 20 ms steps (frames run, the server answers) until the condition holds; gives up at the MainLooper.Deadline. */
    public static void waitFor(BooleanSupplier condition) {
        MainLooper.Deadline deadline = new MainLooper.Deadline();
        while (!condition.getAsBoolean()) {
            if (deadline.passed()) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The main screen's home tab (the consent already given), its entrance of that name tapped: the screen it opens. */
    public static <T extends Activity> T openFromHome(String entrance, Class<T> expected) {
        app.util2.SharedPrefs.putBoolean("is_security_click", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        waitFor(() -> LaunchApp.findText(decor, entrance) != null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        LaunchApp.tapText(decor, entrance);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return openNext(expected);
    }

    /** Opens the screen that the app asked to start last, as the system would. */
    public static <T extends Activity> T openNext(Class<T> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The first shown TextView under v whose text contains the given text, or null. */
    public static TextView findTextContaining(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findTextContaining(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextView findTextContaining(Activity a, String text) {
        return findTextContaining(a.getWindow().getDecorView(), text);
    }
}
