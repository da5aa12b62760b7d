package com.dh.auction.ui.login;

import static com.dh.auction.LaunchApp.findText;
import static com.dh.auction.LaunchApp.tapText;
import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.dh.auction.MainActivity;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.join.JoinAc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.login.LoginMainFragment;
import app.util2.SharedPrefs;

/**
 * The SMS and password logins against the stand-in server, as a person does them: from 我的 on
 * the main screen, its 登录 opens the login screen; the phone,
 * "获取验证码", the SMS code, the agreement and the login button log a new phone in, which then is sent to
 * join (JoinAc); "密码登录" switches to the password, with which the joined seed account logs in
 * and the screen closes with its success result. Then the rules the screen rests on: a wrong code
 * or password logs nobody in, a malformed phone gets no code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private static final String PHONE = "13912345678";
    private static final String SEED_PHONE = "13800000000";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = StubServer.startForApp();
        BaseApplication.updateLoginUser(null);
    }

    @After
    public void tearDown() {
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    private static LoginMainFragment open(LoginActivity[] screen) {
        screen[0] = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        waitForFrames(() -> screen[0].getSupportFragmentManager().findFragmentByTag("LoginMainFragment") != null);
        return (LoginMainFragment) screen[0].getSupportFragmentManager().findFragmentByTag("LoginMainFragment");
    }

    @Test
    public void smsCodeLogsANewPhoneInAndSendsItToJoin() {
        // a logged-out person opens 我的 on the main screen and taps its 登录
        SharedPrefs.putBoolean("is_security_click", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForFrames(() -> findText(main.mainBinding.bottomNav, "我的") != null);
        tapText(main.mainBinding.bottomNav, "我的");
        waitForFrames(() -> main.viewPager.getCurrentItem() == 3 && findText(main.getWindow().getDecorView(), "您还未登录") != null);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        onScreen(main.getWindow().getDecorView(), "登录").performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());

        LoginActivity[] screen = new LoginActivity[1];
        screen[0] = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
        waitForFrames(() -> screen[0].getSupportFragmentManager().findFragmentByTag("LoginMainFragment") != null);
        LoginMainFragment form = (LoginMainFragment) screen[0].getSupportFragmentManager().findFragmentByTag("LoginMainFragment");
        View root = screen[0].getWindow().getDecorView();
        assertNotNull(findText(root, "验证码登录"));
        form.phoneInput.setText(PHONE);
        tapText(root, "获取验证码");
        waitForFrames(() -> server.smsCode(PHONE) != null && findText(root, "获取验证码") == null);
        form.passwordInput.setText(server.smsCode(PHONE));
        form.agreeCheckBox.performClick();
        tapText(root, screen[0].getString(com.dh.auction.R.string.string_219));

        waitForFrames(screen[0]::isFinishing);
        assertEquals(PHONE, BaseApplication.getCurrentUser().phone);
        Intent next = shadowOf(screen[0]).getNextStartedActivity();
        assertEquals(JoinAc.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void passwordLogsTheJoinedAccountInAfterAWrongOne() {
        LoginActivity[] screen = new LoginActivity[1];
        LoginMainFragment form = open(screen);
        View root = screen[0].getWindow().getDecorView();
        tapText(root, "密码登录");
        assertNotNull(findText(root, "忘记密码"));
        form.phoneInput.setText(SEED_PHONE);
        form.passwordInput.setText("Wrong1234");
        form.agreeCheckBox.performClick();
        // ToastUtils drops a toast that follows the last one by less than 99 ms: the person's tap comes later
        com.dh.auction.MainLooper.idleFor(120);
        tapText(root, "登录");
        waitForFrames(() -> "密码错误".equals(latestToastText()));
        assertNull(BaseApplication.getCurrentUser());

        form.passwordInput.setText("Test1234");
        tapText(root, "登录");
        waitForFrames(screen[0]::isFinishing);
        assertEquals(SEED_PHONE, BaseApplication.getCurrentUser().phone);
        assertEquals(110022, shadowOf(screen[0]).getResultCode());
    }

    @Test
    public void wrongSmsCodeLogsNobodyIn() {
        LoginMainViewModel vm = new LoginMainViewModel();
        List<String> verifyResults = record(vm.getVerifyLiveData());
        List<UserInfo> users = record(vm.getUserInfoLiveData());
        List<String> codes = record(vm.getLoginCallBack());
        vm.getVerifyCode(PHONE);
        waitForFrames(() -> !verifyResults.isEmpty());
        vm.login(PHONE, "000000".equals(server.smsCode(PHONE)) ? "111111" : "000000", true);
        waitForFrames(() -> !users.isEmpty());
        assertNull(users.get(0));
        assertEquals("BU0008", codes.get(0));
    }

    @Test
    public void malformedPhoneNumbersGetNoCode() {
        // the rule is 1, then 3-9, then nine digits; the server would issue a code for any 1\d{10}
        LoginMainViewModel vm = new LoginMainViewModel();
        List<String> verifyResults = record(vm.getVerifyLiveData());
        for (String bad : new String[]{"12912345678", "1391234567", "139123456789", "2391234567a"}) {
            vm.getVerifyCode(bad);
            com.dh.auction.MainLooper.idleFor(200);
            assertNull(server.smsCode(bad));
        }
        assertTrue(verifyResults.isEmpty());
    }

    /** The shown, clickable view with this text that lies on the screen (the pager keeps its other pages beside it). */
    private static View onScreen(View v, String text) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        if (v instanceof TextView && v.isShown() && v.isClickable() && text.contentEquals(((TextView) v).getText())
                && xy[0] >= 0 && xy[0] < v.getRootView().getWidth()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T> List<T> record(LiveData<T> data) {
        List<T> values = new ArrayList<>();
        data.observeForever(values::add);
        return values;
    }

    /** The app's toasts carry their text in their own layout. */
    static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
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
