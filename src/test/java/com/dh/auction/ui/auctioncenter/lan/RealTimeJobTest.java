/*
 * Drives the 竞拍 tab of the main screen twice, first as a logged-out person and then after login,
 * and checks which screen each tap asks to start. Each check reads the application's queue of
 * started activities, and next() takes from it the start that it inspects.
 */
package com.dh.auction.ui.auctioncenter.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dh.auction.BuyerJobs;
import com.dh.auction.LaunchApp;
import com.dh.auction.MainActivity;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.ApiUrls;
import app.util2.SharedPrefs;

/**
 * Real-time auction from the 竞拍 tab: a logged-out person gets the real-time page, whose
 * 进入竞价 asks them to log in; once logged in, the tab opens the bidding H5 page.
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeJobTest extends BuyerJobs {

    @Test
    public void auctionTabOpensTheBiddingPage() {
        // Clearing the login user makes the first pass run as a logged-out person.
        BaseApplication.updateLoginUser(null);
        SharedPrefs.putBoolean("is_security_click", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        View tabs = main.mainBinding.bottomNav;
        // Waiting for the home tab's 暗拍专场 text makes sure the home content has loaded before any
        // tab is tapped.
        waitFor(() -> LaunchApp.findText(decor, "暗拍专场") != null);

        LaunchApp.tapText(tabs, "竞拍");
        RealTimeAc realTime = opened(RealTimeAc.class);
        LaunchApp.tapText(realTime.getWindow().getDecorView(), "进入竞价");
        // next() removes this login start from the queue, so the later next() sees only the start
        // made after logging in.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        realTime.finish();

        login();
        LaunchApp.tapText(tabs, "竞拍");
        Intent web = next();
        assertEquals(TsNoTitleWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL must begin with biddingH5Url directly followed by '?', so the page is opened
        // with a query string appended.
        assertTrue(web.getStringExtra("Web_Url").startsWith(ApiUrls.biddingH5Url + "?"));
    }

    private static Intent next() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns; assigning it inside the lambda
        // keeps the intent the wait found instead of polling the queue again.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The screen the app asked to start, once it has asked (starts may be posted). */
    private static <T extends android.app.Activity> T opened(Class<T> screen) {
        // Peeking leaves the start queued instead of taking it before openNext is called.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return openNext(screen);
    }
}
