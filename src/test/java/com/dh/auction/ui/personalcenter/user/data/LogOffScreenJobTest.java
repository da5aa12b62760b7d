package com.dh.auction.ui.personalcenter.user.data;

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
import com.dh.auction.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Job 9 (log off the account, AccountSecurityActivity -> LogOffAccountActivity ->
 * LogOffAccountCommitActivity) against the stand-in server: the user asks for the SMS code, types
 * it and confirms; the commit screen checks the code, removes the account and reports success;
 * leaving it clears the user and returns home, and the account no longer logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LogOffScreenJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = StubServer.startForApp();
        StubLogin.loginApp();
    }

    @After
    public void tearDown() {
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    @Test
    public void codeFromTheScreenLogsTheAccountOff() {
        LogOffAccountActivity screen = Robolectric.buildActivity(LogOffAccountActivity.class).setup().get();
        assertTrue(screen.phoneText.getText().toString().contains("138****0000"));
        screen.verifyText.performClick();
        waitForFrames(() -> server.smsCode(StubLogin.SEED_PHONE) != null);
        assertTrue(!screen.confirmButton.isEnabled());
        screen.codeInput.setText(server.smsCode(StubLogin.SEED_PHONE));
        assertTrue(screen.confirmButton.isEnabled());
        screen.confirmButton.performClick();

        Intent commit = shadowOf(screen).getNextStartedActivity();
        assertEquals(LogOffAccountCommitActivity.class.getName(), commit.getComponent().getClassName());
        LogOffAccountCommitActivity result = Robolectric.buildActivity(LogOffAccountCommitActivity.class, commit).setup().get();
        waitForFrames(() -> result.resultTitle.getText().length() > 0);
        assertEquals(View.VISIBLE, result.resultPanel.getVisibility());
        assertEquals("注销成功", result.resultTitle.getText().toString());

        result.resultButton.performClick();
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
