package com.dh.auction.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dh.auction.LaunchApp;
import com.dh.auction.MainActivity;
import com.dh.auction.base.BaseApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.home.HomeNewFragment;

/**
 * Job 1 (start the app): skipping the intro pages of a first start opens the main screen, which
 * shows the home tab as its first page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void launcherOpensHomeTab() {
        ShadowChoreographer.setPaused(true);
        BaseApplication.updateLoginUser(null);
        LauncherAc launcher = Robolectric.buildActivity(LauncherAc.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a first start shows the intro pages, which the person skips
        LaunchApp.findText(launcher.getWindow().getDecorView(), "跳过").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the launcher opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.pagerAdapter.getFragments().get(0) instanceof HomeNewFragment);
        assertTrue(main.pagerAdapter.getFragments().get(0).isResumed());
    }
}
