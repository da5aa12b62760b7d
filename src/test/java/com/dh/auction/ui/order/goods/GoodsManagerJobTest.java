package com.dh.auction.ui.order.goods;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.BuyerJobs.waitFor;

import com.dh.auction.BuyerJobs;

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
public class GoodsManagerJobTest extends BuyerJobs {


    @Test
    public void purchasedGoodsAreListed() {
        GoodsManagerAc screen = Robolectric.buildActivity(GoodsManagerAc.class).setup().get();
        waitFor(() -> findTextContaining(screen, "共11个物品") != null);
        waitFor(() -> findTextContaining(screen, "Redmi Note 12") != null);
    }
}
