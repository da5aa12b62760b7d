package com.dh.auction.ui.personalcenter.setting;

import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;

import com.dh.auction.stubserver.StubServer;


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
 * Job 2 (app update check, Settings -> VersionUpdateActivity) against the stand-in server, whose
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
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newerReleaseIsOfferedWithItsLog() {
        VersionUpdateActivity screen = Robolectric.buildActivity(VersionUpdateActivity.class).setup().get();
        waitForFrames(() -> "首个版本".contentEquals(screen.versionLogText.getText())
                && screen.loadingLayout.getVisibility() == View.GONE);
        assertEquals("当前版本V1.0.0", screen.versionText.getText().toString());

        com.dh.auction.LaunchApp.tapText(screen.getWindow().getDecorView(), "检查更新");
        waitForFrames(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1.1.0", shadowOf(dialog).getTitle().toString());
        assertEquals("1. 新增发票抬头管理\n2. 修复已知问题", shadowOf(dialog).getMessage().toString());
    }
}
