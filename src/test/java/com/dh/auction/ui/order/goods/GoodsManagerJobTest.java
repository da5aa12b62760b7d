package com.dh.auction.ui.order.goods;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.BuyerJobs.waitFor;

import com.dh.auction.BuyerJobs;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 24, purchased-goods management: GoodsManagerAc lists the goods of the buyer's orders with
 * their count.
 */
@RunWith(RobolectricTestRunner.class)
// the generated layouts stack all their views in one column: a tall screen leaves the list room
@Config(qualifiers = "w360dp-h1600dp")
public class GoodsManagerJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        BuyerJobs.login();
    }

    @After
    public void tearDown() {
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    @Test
    public void purchasedGoodsAreListed() {
        GoodsManagerAc screen = Robolectric.buildActivity(GoodsManagerAc.class).setup().get();
        waitFor(() -> findTextContaining(screen, "共3个物品") != null);
        waitFor(() -> findTextContaining(screen, "Redmi Note 12") != null);
    }
}
