package com.dh.auction.ui.personalcenter.user.data;

import static com.dh.auction.LaunchApp.findText;
import static com.dh.auction.LaunchApp.tapText;
import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dh.auction.MainActivity;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.stubserver.StubLogin;
import com.dh.auction.ui.personalcenter.setting.AccountSecurityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 9 (log off the account, AccountSecurityActivity -> LogOffAccountActivity ->
 * LogOffAccountCommitActivity) against the stand-in server: from the account-security list the user
 * opens "注销账号", asks for the SMS code, types it and confirms; the commit screen checks the code, removes the account and reports success;
 * leaving it clears the user and returns home, and the account no longer logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LogOffScreenJobTest extends StubLogin.LoggedIn {

    @Test
    public void codeFromTheScreenLogsTheAccountOff() {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        waitForFrames(() -> findText(security.getWindow().getDecorView(), "注销账号") != null);
        // a person's tap comes later than the app's double-tap filter (ClickFilter) left by an earlier tap
        waitForFrames(() -> System.currentTimeMillis() - app.util2.ClickFilter.lastClickTime > app.util2.ClickFilter.clickInterval);
        tapText(security.getWindow().getDecorView(), "注销账号");
        Intent open = shadowOf(security).getNextStartedActivity();
        LogOffAccountActivity screen = Robolectric.buildActivity(LogOffAccountActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(screen.phoneText.getText().toString().contains("138****0000"));
        tapText(root, "获取验证码");
        waitForFrames(() -> server.smsCode(StubLogin.SEED_PHONE) != null);
        assertTrue(!screen.confirmButton.isEnabled());
        screen.codeInput.setText(server.smsCode(StubLogin.SEED_PHONE));
        assertTrue(screen.confirmButton.isEnabled());
        tapText(root, "确认注销");

        Intent commit = shadowOf(screen).getNextStartedActivity();
        assertEquals(LogOffAccountCommitActivity.class.getName(), commit.getComponent().getClassName());
        LogOffAccountCommitActivity result = Robolectric.buildActivity(LogOffAccountCommitActivity.class, commit).setup().get();
        waitForFrames(() -> findText(result.getWindow().getDecorView(), "注销成功") != null);

        tapText(result.getWindow().getDecorView(), "返回首页");
        assertNull(BaseApplication.getCurrentUser());
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        try {
            StubLogin.loginApp();
            throw new AssertionError("the logged-off account still logs in");
        } catch (IllegalStateException expected) {
            assertNull(BaseApplication.getCurrentUser());
        }
    }
}
