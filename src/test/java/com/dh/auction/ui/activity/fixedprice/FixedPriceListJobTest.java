package com.dh.auction.ui.activity.fixedprice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dh.auction.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import enums.BuyWay;

/**
 * Job 16 (browse a fixed-price activity): the list page opened with the arguments a home entrance
 * passes (HomeEntranceJumpUtils -> JumpUtils.openFixedPriceList) loads the landing config of that
 * entrance, then lists the seeded fixed-price goods.
 */
@RunWith(RobolectricTestRunner.class)
public class FixedPriceListJobTest {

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
    public void entranceOpensTheActivityWithItsGoods() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FixedPriceGoodsListAct.Companion.startActivity(home, false, false, "7", 7,
                BuyWay.FIXED_PRICE_SECOND.code, 5, "{}");
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(FixedPriceGoodsListAct.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 10_000;
        while (!shows(root, "iPhone 13") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("the seeded goods are listed", shows(root, "iPhone 13"));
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
