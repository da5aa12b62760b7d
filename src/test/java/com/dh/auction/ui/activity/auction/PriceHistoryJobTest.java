package com.dh.auction.ui.activity.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.dh.auction.bean.AuctionPriceHistory;
import com.dh.auction.bean.BeanWithOutData;
import com.dh.auction.retrofit.RequestUtil;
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
 * Auction goods, a bid and its history: a bid placed through the app's bid request
 * (RequestUtil.getBidDealPrice, in yuan as the bid popup sends it) shows on the price-history
 * screen of that lot, in yuan with its total; a bid under the start price is refused and leaves no history.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceHistoryJobTest {

    // seed session 9001, lot 70001 (start price 150000 fen)
    private static final long BIDDING_NO = 9001L;
    private static final long LOT_ID = 70001L;

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = StubServer.startForApp();
        StubLogin.seedAccount(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void placedBidIsInThePriceHistory() {
        BeanWithOutData low = RequestUtil.Companion.getBidDealPrice(String.valueOf(BIDDING_NO), String.valueOf(LOT_ID), 1000L, null, 0, 1, 0);
        assertNotEquals("0000", low.getCode());
        BeanWithOutData placed = RequestUtil.Companion.getBidDealPrice(String.valueOf(BIDDING_NO), String.valueOf(LOT_ID), 1600L, null, 0, 1, 0);
        assertEquals("0000", placed.getCode());

        Intent intent = new Intent()
                .putExtra("bidding_no_price", BIDDING_NO)
                .putExtra("goods_id_price", LOT_ID);
        PriceHistoryActivity screen = Robolectric.buildActivity(PriceHistoryActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        while (screen.adapter.history.isEmpty() && System.currentTimeMillis() < end) {
            // the clock moves on, so that a layout pass waiting for its frame lets the posted reply run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertEquals(1, screen.adapter.history.size());
        AuctionPriceHistory h = screen.adapter.history.get(0);
        assertEquals(1600L, h.bidPrice);
        assertEquals(1600L, h.getAllBidPrice());
        assertEquals(LOT_ID, h.bidMerchandiseDetailId);
        assertEquals(BIDDING_NO, h.biddingNo);
    }
}
