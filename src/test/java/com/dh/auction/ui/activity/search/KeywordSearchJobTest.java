package com.dh.auction.ui.activity.search;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.BuyerJobs.waitFor;
import static org.junit.Assert.assertNull;

import com.dh.auction.BuyerJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 13, global keyword search: the word typed on SearchByKeyWordActivity opens
 * PreciseSearchResultAct, which lists the fixed-price goods whose model matches it.
 */
@RunWith(RobolectricTestRunner.class)
// the generated layout stacks all its views in one column: a tall screen leaves the list room
@Config(qualifiers = "w360dp-h1600dp")
public class KeywordSearchJobTest extends BuyerJobs {


    @Test
    public void typedWordListsTheMatchingGoods() {
        SearchByKeyWordActivity search = Robolectric.buildActivity(SearchByKeyWordActivity.class).setup().get();
        search.binding.etKeyword.setText("iphone");
        search.binding.btnSearch.performClick();

        PreciseSearchResultAct results = BuyerJobs.openNext(PreciseSearchResultAct.class);
        waitFor(() -> findTextContaining(results, "iPhone 13") != null);
        assertNull(findTextContaining(results, "Mate 40 Pro"));
    }
}
