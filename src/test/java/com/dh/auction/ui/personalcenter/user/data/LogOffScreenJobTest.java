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
 * Logging off the account (AccountSecurityActivity -> LogOffAccountActivity ->
 * LogOffAccountCommitActivity) against the stand-in server: from the account-security list the user
 * opens "注销账号", asks for the SMS code, types it and confirms; the commit screen checks the code and the account's
 * conditions. An account that holds nothing (13800000005) is removed: success, leaving clears the user and returns home,
 * and the account no longer logs in. The seed buyer, with its wallet balance, unfinished orders, open after-sale
 * requests and money in its 充值缴费账户, is refused with those reasons, and 返回首页 returns home still logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class LogOffScreenJobTest extends StubLogin.LoggedIn {

    private static final String CLEAR_PHONE = "13800000005";

    @Test
    public void codeFromTheScreenLogsTheAccountOff() {
        StubLogin.loginApp(CLEAR_PHONE);
        LogOffAccountCommitActivity result = confirmWithCode(CLEAR_PHONE, "138****0005");
        waitForFrames(() -> findText(result.getWindow().getDecorView(), "注销成功") != null);

        tapText(result.getWindow().getDecorView(), "返回首页");
        assertNull(BaseApplication.getCurrentUser());
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        try {
            StubLogin.loginApp(CLEAR_PHONE);
            throw new AssertionError("the logged-off account still logs in");
        } catch (IllegalStateException expected) {
            assertNull(BaseApplication.getCurrentUser());
        }
    }

    @Test
    public void accountThatStillHoldsMoneyOrdersAndAfterSalesIsRefusedWithItsReasons() {
        LogOffAccountCommitActivity result = confirmWithCode(StubLogin.SEED_PHONE, "138****0000");
        View root = result.getWindow().getDecorView();
        waitForFrames(() -> findText(root, "注销失败") != null);
        assertEquals(View.VISIBLE, result.reasonTitleText.getVisibility());
        assertEquals("失败原因:", result.reasonTitleText.getText().toString());
        assertEquals("1. 账号存在未完成的中标订单\n2. 钱包余额不为0\n3. 存在未结束的售后订单\n4. 充值缴费账户不为0\n", result.reasonText.getText().toString());

        tapText(root, "返回首页");
        assertEquals(StubLogin.SEED_PHONE, BaseApplication.getCurrentUser().phone);
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(StubLogin.SEED_PHONE, StubLogin.loginApp().phone);
    }

    /** From the account-security list: 注销账号, the SMS code asked for, typed and 确认注销; the commit screen that opens. */
    private LogOffAccountCommitActivity confirmWithCode(String phone, String masked) {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        waitForFrames(() -> findText(security.getWindow().getDecorView(), "注销账号") != null);
        // a person's tap comes later than the app's double-tap filter (ClickFilter) left by an earlier tap
        waitForFrames(() -> System.currentTimeMillis() - app.util2.ClickFilter.lastClickTime > app.util2.ClickFilter.clickInterval);
        tapText(security.getWindow().getDecorView(), "注销账号");
        Intent open = shadowOf(security).getNextStartedActivity();
        LogOffAccountActivity screen = Robolectric.buildActivity(LogOffAccountActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(screen.phoneText.getText().toString().contains(masked));
        tapText(root, "获取验证码");
        waitForFrames(() -> server.smsCode(phone) != null);
        assertTrue(!screen.confirmButton.isEnabled());
        screen.codeInput.setText(server.smsCode(phone));
        assertTrue(screen.confirmButton.isEnabled());
        tapText(root, "确认注销");

        Intent commit = shadowOf(screen).getNextStartedActivity();
        assertEquals(LogOffAccountCommitActivity.class.getName(), commit.getComponent().getClassName());
        return Robolectric.buildActivity(LogOffAccountCommitActivity.class, commit).setup().get();
    }
}
