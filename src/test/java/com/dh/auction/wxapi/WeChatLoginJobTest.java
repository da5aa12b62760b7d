package com.dh.auction.wxapi;

import static com.dh.auction.LaunchApp.tapText;
import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.join.JoinAc;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import app.login.LoginMainFragment;

/**
 * Logging in with WeChat against the stand-in server. WeChat itself is not on the machine, so
 * the test gives WXEntryActivity the authorization answers WeChat would send. A WeChat account that
 * no phone is bound to is asked to bind one: on BindAccountActivity the person enters the phone and
 * its SMS code, which binds the account and logs the phone in (the login screen takes the user and
 * sends the new account to join); the next WeChat login goes straight in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginJobTest {

    private static final String PHONE = "13912340005";
    private static final String WECHAT_CODE = "wechat-account-1";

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

    private static LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        waitForFrames(() -> login.getSupportFragmentManager().findFragmentByTag("LoginMainFragment") != null);
        LoginMainFragment form = (LoginMainFragment) login.getSupportFragmentManager().findFragmentByTag("LoginMainFragment");
        form.agreeCheckBox.performClick();
        form.wechatIcon.performClick();
        return login;
    }

    /** WeChat's answer to an authorization request. */
    private static WXEntryActivity weChatAnswers(String state) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = WECHAT_CODE;
        resp.state = state;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void unboundWeChatBindsAPhoneBySmsAndThenLogsItIn() throws Exception {
        // WeChat, another app, hands its answer to the entry screen, which must be open to it
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), WXEntryActivity.class), 0).exported);
        LoginActivity login = openLogin();
        // the person reads the WeChat tap's toast before WeChat answers: ToastUtils drops a toast within 99 ms of the last
        com.dh.auction.MainLooper.idleFor(150);
        int toasts = ShadowToast.shownToastCount();
        WXEntryActivity entry = weChatAnswers("dh_auction_app_wx_state_login");
        // no phone bound yet (the server's answer is shown): the app asks WeChat to authorize the binding
        waitForFrames(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(entry.isFinishing());
        WXEntryActivity bindAnswer = weChatAnswers("dh_auction_app_wx_state_bind");
        Intent bindIntent = shadowOf(bindAnswer).getNextStartedActivity();
        assertEquals(BindAccountActivity.class.getName(), bindIntent.getComponent().getClassName());

        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class, bindIntent).setup().get();
        View root = bind.getWindow().getDecorView();
        bind.phoneEdit.setText(PHONE);
        tapText(root, "获取验证码");
        waitForFrames(() -> server.smsCode(PHONE) != null);
        bind.passwordEdit.setText(server.smsCode(PHONE));
        bind.agreeCheckBox.performClick();
        tapText(root, "绑定并登录");

        waitForFrames(() -> bind.isFinishing() && login.isFinishing());
        assertEquals(PHONE, BaseApplication.getCurrentUser().phone);
        assertEquals(JoinAc.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // the bound WeChat account now logs straight in
        BaseApplication.updateLoginUser(null);
        assertNull(BaseApplication.getCurrentUser());
        LoginActivity again = openLogin();
        weChatAnswers("dh_auction_app_wx_state_login");
        waitForFrames(again::isFinishing);
        assertEquals(PHONE, BaseApplication.getCurrentUser().phone);
    }
}
