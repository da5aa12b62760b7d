/*
 * Walks the privacy-consent withdrawal through real screens with frames paused, so every wait goes
 * through awaitScreen, which moves the main looper's clock in 20 ms rounds. SellerJobs has already
 * started the server and logged the seed account in, so the final null user shows that the
 * withdrawal itself logged out. No activity starts by itself: each started intent is taken from
 * the shadow and built by hand.
 */
package com.dh.auction.ui.personalcenter.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.util2.SharedPrefs;

/**
 * Settings: the Mine tab's gear opens the settings, whose "隐私" opens PrivacyActivity, whose button withdraws the
 * consent to the privacy policy: after the popup's "撤回并退出" the user is logged out, the consent
 * is no longer stored and the main screen restarts to exit.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyWithdrawJobTest extends SellerJobs {

    @Test
    public void withdrawingConsentLogsOutAndRestartsTheApp() {
        // From here, frames run only as the clock moves, hence idleFor and awaitScreen instead of
        // await.
        ShadowChoreographer.setPaused(true);
        // Stored first, so the closing check that it is false proves the withdrawal cleared it.
        SharedPrefs.putBoolean("is_security_click", true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // the person scrolls down to the entry
        ((RecyclerView) settings.findViewById(R.id.id_setting_item_recycler_view)).scrollToPosition(5);
        // The scroll is only requested; half a second of clock lets the paused frames lay the row
        // out so that tap can find its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(settings.getWindow().getDecorView(), "隐私");
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), open.getComponent().getClassName());

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, open).setup().get();
        View withdraw = privacy.findViewById(R.id.id_setting_logout_button);
        awaitScreen(withdraw::isShown);
        withdraw.performClick();
        awaitScreen(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(pop.getContentView(), "撤回并退出");

        // peek leaves the intent queued, for the next line to take and check.
        awaitScreen(() -> shadowOf(privacy).peekNextStartedActivity() != null);
        Intent restart = shadowOf(privacy).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // A bit test, since the restart intent may carry other flags alongside CLEAR_TOP.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(BaseApplication.getCurrentUser());
        assertFalse(SharedPrefs.getBoolean("is_security_click"));
    }
}
