/*
 * Drives the forgotten-password flow on Robolectric against the server that setUp starts. The
 * single test goes from the login screen in password mode to CheckPhoneNumberActivity, then to
 * ChangePasswordActivity, and finally logs in through LoginMainViewModel. The steps must run in
 * order, because each screen is built from the intent its predecessor started. The test shares two
 * things with the app: the server field and the app-wide current login user. The await helper runs
 * the main looper until a condition holds or a 15 second limit passes.
 */
package com.dh.auction.ui.login.password;

import static com.dh.auction.LaunchApp.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.login.LoginMainViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Forgotten password, logged out: the login screen's "忘记密码" opens CheckPhoneNumberActivity
 * (phone, SMS code, next), which opens ChangePasswordActivity with the phone and code, which sets the new password;
 * the account then logs in with the new password only.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordJobTest {

    /**
     * This account already exists on the server, and its old password Test1234 is checked at the
     * end to be refused.
     */
    private static final String SEED_PHONE = "13800000000";

    private StubServer server;

    /**
     * The server starts before any screen is built, so every request goes to it; the app user is
     * cleared so the login screen opens logged out.
     */
    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        BaseApplication.updateLoginUser(null);
    }

    /**
     * Stops the server started in setUp once the test ends.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void codeCheckedPhoneSetsANewPassword() {
        // the login screen's "忘记密码", shown in password mode
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // The login fragment is added after setup, so tapping before it exists would find none of
        // its texts.
        await(() -> login.getSupportFragmentManager().findFragmentByTag("LoginMainFragment") != null);
        tapText(login.getWindow().getDecorView(), "密码登录");
        tapText(login.getWindow().getDecorView(), "忘记密码");
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(CheckPhoneNumberActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<CheckPhoneNumberActivity> check = Robolectric.buildActivity(CheckPhoneNumberActivity.class, open).setup();
        CheckPhoneNumberActivity checkScreen = check.get();
        View checkRoot = checkScreen.getWindow().getDecorView();
        assertEquals(View.VISIBLE, checkScreen.phoneInput.getVisibility());

        // next before any code was sent stays here
        checkScreen.phoneInput.setText(SEED_PHONE);
        checkScreen.codeInput.setText("123456");
        tapText(checkRoot, "下一步");
        // getNextStartedActivity gives null when nothing was started, so null shows that the check
        // screen would not go on without a sent code.
        assertNull(shadowOf(checkScreen).getNextStartedActivity());

        tapText(checkRoot, "获取验证码");
        // The code is read from the server only after the screen reports it sent, so smsCode does
        // not return before the request is made.
        await(() -> checkScreen.codeSent);
        String code = server.smsCode(SEED_PHONE);
        assertNotNull(code);
        assertFalse(checkScreen.sendCodeButton.isEnabled());

        checkScreen.codeInput.setText(code);
        tapText(checkRoot, "下一步");
        Intent next = shadowOf(checkScreen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<ChangePasswordActivity> change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup();
        ChangePasswordActivity changeScreen = change.get();
        View changeRoot = changeScreen.getWindow().getDecorView();
        // digits only: refused before any request, with its reason under the field
        changeScreen.passwordInput.setText("12345678");
        changeScreen.confirmPasswordInput.setText("12345678");
        tapText(changeRoot, "确定");
        assertEquals(View.VISIBLE, changeScreen.passwordError.getVisibility());
        assertEquals(changeScreen.getString(com.dh.auction.R.string.string_222), changeScreen.passwordError.getText().toString());
        // confirmation differs
        changeScreen.passwordInput.setText("NewPass99");
        changeScreen.confirmPasswordInput.setText("NewPass98");
        tapText(changeRoot, "确定");
        assertEquals(View.VISIBLE, changeScreen.confirmPasswordError.getVisibility());
        assertFalse(changeScreen.isFinishing());

        changeScreen.confirmPasswordInput.setText("NewPass99");
        tapText(changeRoot, "确定");
        await(changeScreen::isFinishing);
        // 10080 is the success result; the same code is handed to the check screen below, which
        // then finishes too.
        assertEquals(10080, shadowOf(changeScreen).getResultCode());

        // the result closes the check screen as well
        shadowOf(checkScreen).receiveResult(next, 10080, null);
        assertTrue(checkScreen.isFinishing());

        LoginMainViewModel vm = new LoginMainViewModel();
        List<UserInfo> users = record(vm.getUserInfoLiveData());
        // The observer records one value per login, with null for a refused login, so sizes 1 and
        // 2 match the old and the new password.
        vm.login(SEED_PHONE, "Test1234", false);
        await(() -> users.size() == 1);
        assertNull(users.get(0));
        vm.login(SEED_PHONE, "NewPass99", false);
        await(() -> users.size() == 2);
        assertEquals(SEED_PHONE, users.get(1).phone);
    }

    /**
     * observeForever keeps every emitted value, nulls included, in arrival order, and the observer
     * is never removed.
     */
    private static <T> List<T> record(LiveData<T> data) {
        List<T> values = new ArrayList<>();
        data.observeForever(values::add);
        return values;
    }

    /**
     * On each pass the loop runs all pending main-looper tasks, tests done, then sleeps 20 ms so
     * background work can post its result. For example, a condition met on the third pass returns
     * after about 40 ms, and one never met fails after 15000 ms.
     */
    private static void await(Supplier<Boolean> done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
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
