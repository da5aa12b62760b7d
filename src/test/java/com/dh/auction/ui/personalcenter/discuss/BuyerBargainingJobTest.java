package com.dh.auction.ui.personalcenter.discuss;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.BuyerJobs.waitFor;

import com.dh.auction.BuyerJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 29, the buyer's bargaining: ValdeNorListActivity lists the bids waiting for the seller's
 * answer under their auction session.
 */
@RunWith(RobolectricTestRunner.class)
// the generated layouts stack all their views in one column: a tall screen leaves the list room
@Config(qualifiers = "w360dp-h1600dp")
public class BuyerBargainingJobTest extends BuyerJobs {


    @Test
    public void bidsUnderBargainingAreListedBySession() {
        ValdeNorListActivity screen = Robolectric.buildActivity(ValdeNorListActivity.class).setup().get();
        waitFor(() -> findTextContaining(screen, "周一手机暗拍场") != null);
        waitFor(() -> findTextContaining(screen, "iPhone 12") != null);
    }
}
