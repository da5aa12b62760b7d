package com.dh.auction.ui.activity.price;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.BuyerJobs.waitFor;

import android.content.Intent;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.ui.activity.search.PreciseSearchResultAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 17, fixed-price goods detail: tapping a goods row of the search results opens
 * DeviceDetailActivityTwo, which shows that goods' model and stock from the server.
 */
@RunWith(RobolectricTestRunner.class)
// the generated layouts stack all their views in one column: a tall screen leaves the lists room
@Config(qualifiers = "w360dp-h1600dp")
public class GoodsDetailJobTest extends BuyerJobs {


    @Test
    public void tappedGoodsShowsItsDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreciseSearchResultAct.class);
        intent.putExtra("key_word", "Mate");
        intent.putExtra("key_type", 1);
        PreciseSearchResultAct results = Robolectric.buildActivity(PreciseSearchResultAct.class, intent).setup().get();
        waitFor(() -> findTextContaining(results, "Mate 40 Pro") != null);
        results.findViewById(R.id.main_layout).performClick();

        DeviceDetailActivityTwo detail = BuyerJobs.openNext(DeviceDetailActivityTwo.class);
        waitFor(() -> findTextContaining(detail, "Mate 40 Pro") != null && findTextContaining(detail, "库存 2") != null);
    }
}
