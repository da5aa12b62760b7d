package com.dh.auction.ui.auctioncenter.lan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dh.auction.LaunchApp;
import com.dh.auction.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * Job 19 (browse an auction session): the auction page opened as a home entrance opens it
 * (HomeEntranceJumpUtils -> AuctionAc.launchByEntrance) shows the entrance's session and the
 * seeded lots of that session.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionSessionJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void entranceOpensTheSessionWithItsLots() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AuctionAc.Companion.launchByEntrance(home, 3);
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(AuctionAc.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 10_000;
        while (!shows(root, "iPhone 12") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNotNull(LaunchApp.findText(root, "周一手机暗拍场"));
        assertTrue("the session's lots are listed", shows(root, "iPhone 12"));
    }

    /** Whether a shown TextView under v has a text that contains part. */
    static boolean shows(View v, String part) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), part)) return true;
            }
        }
        return false;
    }
}
