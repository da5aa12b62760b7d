package com.dh.auction.ui.auctioncenter.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.ui.activity.auction.AuctionDevicesListActivity;
import com.dh.auction.ui.activity.search.PreciseSearchResultAct;
import com.dh.auction.ui.auctioncenter.search.AuctionSearchInputAc;
import com.dh.auction.view.HotWordEditText;
import com.dh.auction.view.TimerTickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Browsing an auction session opened as a home entrance opens it
 * (HomeEntranceJumpUtils -> AuctionAc.launchByEntrance): an entrance without a session opens
 * nothing; the session's entrance shows its name and countdown (hours from now) at the top and lists its two lots;
 * its search box finds a typed model's lots of the session on 暗拍; the home's entrance of two sessions shows
 * them on its strip and lists the lots of the one tapped, and once the first has ended, the one left.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionSessionJobTest extends BuyerJobs {

    @Test
    public void entranceOpensTheSessionWithItsLots() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AuctionAc.Companion.launchByEntrance(home, 0);
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AuctionAc.Companion.launchByEntrance(home, 3);
        AuctionAc session = openNext(AuctionAc.class);
        waitFor(() -> findTextContaining(session, "iPhone 12") != null && findTextContaining(session, "Xiaomi 12") != null);
        assertTrue("the session's name is on the screen", onScreen(findTextContaining(session, "周一手机暗拍场")));
        assertTrue("its countdown is on the screen", onScreen(session.findViewById(R.id.time_ticker)));
        // the session ends six hours after the server started: the countdown stands at 05 hours
        com.dh.auction.view.TimerTickerHourView ticker = session.findViewById(R.id.time_ticker);
        waitFor(() -> "05".contentEquals(ticker.hourText.getText()));
        assertTrue("a lot's bid button is on the screen", onScreen(session.findViewById(R.id.bit_bt)));

        session.findViewById(R.id.search_im).performClick();
        AuctionSearchInputAc input = openNext(AuctionSearchInputAc.class);
        ((android.widget.EditText) input.findViewById(R.id.et_keyword)).setText("iPhone");
        input.findViewById(R.id.btn_search).performClick();
        PreciseSearchResultAct found = openNext(PreciseSearchResultAct.class);
        waitFor(() -> findTextContaining(found, "周一手机暗拍场") != null && findTextContaining(found, "iPhone 12") != null);
        assertNull(findTextContaining(found, "Xiaomi 12"));
    }

    /** A word typed into the session's search box and erased again: searching the empty box looks for its hot word. */
    @Test
    public void anEmptiedSearchBoxSearchesItsHotWord() {
        AuctionSearchInputAc input = Robolectric.buildActivity(AuctionSearchInputAc.class).setup().get();
        HotWordEditText box = input.findViewById(R.id.et_keyword);
        waitFor(() -> !box.getCurHotWord().isEmpty());
        String word = box.getCurHotWord();
        box.setText("iPhone");
        box.setText("");
        input.findViewById(R.id.btn_search).performClick();
        openNext(PreciseSearchResultAct.class);
        assertEquals(word, box.getText().toString());
    }

    /** The devices list opened without its session's data: its search icon opens nothing. */
    @Test
    public void aDeviceListWithoutItsSessionOpensNoSearch() {
        AuctionDevicesListActivity list = Robolectric.buildActivity(AuctionDevicesListActivity.class).setup().get();
        list.findViewById(R.id.id_device_list_search).performClick();
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The home's 暗拍专场 holds two sessions: its customer-service bubble's 咨询客服 opens the chat; the strip shows both, their countdowns on painted cells; the later one tapped lists its own lots; once the first has ended, the page shows the later one alone. */
    @Test
    public void stripOfTwoSessionsListsTheTappedOnesLots() {
        AuctionAc session = openFromHome("暗拍专场", AuctionAc.class);
        waitFor(() -> findTextContaining(session, "iPhone 12") != null);
        // the day's customer-service bubble beside the floating entry: its 咨询客服 opens the chat from this session
        waitFor(() -> findTextContaining(session, "咨询客服") != null);
        View consult = findTextContaining(session, "咨询客服");
        assertTrue(onScreen(consult));
        consult.performClick();
        assertTrue(ShadowLog.getLogsForTag("Unicorn").stream().anyMatch(item -> item.msg.startsWith("openServiceActivity") && item.msg.contains("\"入口位置\":\"周一手机暗拍场\"")));
        assertNull(findTextContaining(session, "咨询客服"));
        View strip = session.findViewById(R.id.bid_rv);
        assertTrue("the strip is on the screen", onScreen(strip));
        assertNotNull(findTextContaining(strip, "周一手机暗拍场"));
        View later = findTextContaining(strip, "周一晚间暗拍场");
        while (!later.isClickable()) later = (View) later.getParent();
        TimerTickerView ticker = later.findViewById(R.id.id_holder_two_timer_view);
        assertNotNull("the countdown's digits sit on a cell", ticker.hourText.getBackground());
        later.performClick();
        waitFor(() -> findTextContaining(session, "P40") != null);
        assertNull(findTextContaining(session, "iPhone 12"));

        // the first session's six hours run out: its countdown ends, the page reloads and shows the session left
        server.passTime(Duration.ofHours(6));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofHours(6));
        waitFor(() -> findTextContaining(session, "周一手机暗拍场") == null && findTextContaining(session, "周一晚间暗拍场") != null);
        assertNotNull(findTextContaining(session, "P40"));
    }

    private static boolean onScreen(View v) {
        Rect r = new Rect();
        return v.isShown() && v.getGlobalVisibleRect(r) && r.bottom <= v.getRootView().getHeight();
    }
}
