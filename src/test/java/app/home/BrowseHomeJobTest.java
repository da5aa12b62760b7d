package app.home;

import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dh.auction.LaunchApp;
import com.dh.auction.MainActivity;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.activity.fixedprice.FixedPriceGoodsListAct;
import com.dh.auction.ui.activity.price.DeviceDetailActivityTwo;
import com.dh.auction.ui.auctioncenter.lan.AuctionAc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.util2.SharedPrefs;

/**
 * Job 12, browse home, at the default screen size against the stand-in server: once the person has
 * agreed, the home tab lists the goods of its first category tab (手机); the 平板 tab narrows the
 * list to tablets; a goods row opens its detail; the 一口价专区 and 暗拍专场 entrances open the
 * fixed-price list and the auction session.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseHomeJobTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startForApp();
        ShadowChoreographer.setPaused(true);
        BaseApplication.updateLoginUser(null);
        SharedPrefs.putBoolean("is_security_click", true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tabsNarrowTheListAndRowsAndEntrancesOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        waitForFrames(() -> holding(decor, "iPhone 13") != null);
        assertNull(holding(decor, "iPad Air 4"));

        LaunchApp.tapText(decor, "平板");
        waitForFrames(() -> holding(decor, "iPad Air 4") != null && holding(decor, "iPhone 13") == null);
        tap(holding(decor, "iPad Air 4"));
        Intent detail = next();
        assertEquals(DeviceDetailActivityTwo.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("key_device_info_list_bean").contains("iPad Air 4"));

        LaunchApp.tapText(decor, "一口价专区");
        assertEquals(FixedPriceGoodsListAct.class.getName(), next().getComponent().getClassName());
        LaunchApp.tapText(decor, "暗拍专场");
        Intent auction = next();
        assertEquals(AuctionAc.class.getName(), auction.getComponent().getClassName());
        assertEquals(9001, auction.getIntExtra("key_entrance_id", 0));
    }

    private static Intent next() {
        Intent[] started = new Intent[1];
        waitForFrames(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The shown TextView whose text holds this text (a goods row's title joins its tags and model), or null. */
    private static TextView holding(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = holding(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }
}
