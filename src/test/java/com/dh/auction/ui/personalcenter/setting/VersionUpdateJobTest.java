/*
 * Walks the update check from settings to the update dialog with frames paused, so each wait runs
 * through waitForFrames. Setup pauses the choreographer, starts the server, marks the installed
 * package as 1.0.0 and only then logs in; teardown logs out and stops the server. Each tap is
 * preceded by waitOutClickFilter, because ClickFilter drops a tap that follows the last one too
 * closely.
 */
package com.dh.auction.ui.personalcenter.setting;

import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.stubserver.StubLogin;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.personalcenter.MineTab;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The app update check (Mine -> settings -> 关于示例拍卖 -> VersionUpdateActivity) against the stand-in server, whose
 * newest release is 1.1.0: the screen of the installed 1.0.0 shows that version's log, and "check
 * for updates" offers 1.1.0 with its log in the update dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = StubServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric keeps package info mutable; set before any screen is built, this is the
        // version the screen later shows as 当前版本V1.0.0.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        StubLogin.loginApp();
    }

    @After
    public void tearDown() {
        // The logged-in user is static application state; clearing it keeps this test's user out
        // of the next test.
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    @Test
    public void newerReleaseIsOfferedWithItsLog() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, MineTab.openSettings()).setup().get();
        View list = settings.getWindow().getDecorView();
        waitForFrames(() -> com.dh.auction.LaunchApp.findText(list, "关于示例拍卖") != null);
        waitOutClickFilter();
        com.dh.auction.LaunchApp.tapText(list, "关于示例拍卖");
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(VersionUpdateActivity.class.getName(), open.getComponent().getClassName());
        VersionUpdateActivity screen = Robolectric.buildActivity(VersionUpdateActivity.class, open).setup().get();
        // Waits for the loaded log and the hidden loading layout together, so the version text
        // below is read after loading has ended.
        waitForFrames(() -> "首个版本".contentEquals(screen.versionLogText.getText())
                && screen.loadingLayout.getVisibility() == View.GONE);
        assertEquals("当前版本V1.0.0", screen.versionText.getText().toString());

        waitOutClickFilter();
        com.dh.auction.LaunchApp.tapText(screen.getWindow().getDecorView(), "检查更新");
        waitForFrames(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's title is the offered version, and its message is the release log with its
        // lines joined by \n.
        assertEquals("1.1.0", shadowOf(dialog).getTitle().toString());
        assertEquals("1. 新增发票抬头管理\n2. 修复已知问题", shadowOf(dialog).getMessage().toString());
    }

    /** Taps less than half a second apart count as one (ClickFilter): the person waits after the last. */
    private static void waitOutClickFilter() {
        // lastClickTime is static, so a tap from an earlier test counts too; the strict > keeps
        // waiting while exactly clickInterval has passed.
        waitForFrames(() -> System.currentTimeMillis() - app.util2.ClickFilter.lastClickTime > app.util2.ClickFilter.clickInterval);
    }
}
