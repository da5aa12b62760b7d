package com.dh.auction.ui.activity.search;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.BuyerJobs.waitFor;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.dh.auction.BuyerJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13, global keyword search, from the home tab's search box (HomeView opens
 * SearchByKeyWordActivity): a model no goods has shows the empty result; back on the search
 * screen, the brand "apple" lists its two goods and no other.
 */
@RunWith(RobolectricTestRunner.class)
public class KeywordSearchJobTest extends BuyerJobs {

    @Test
    public void typedWordListsTheMatchingGoods() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SearchByKeyWordActivity.start(home, "1首页", "", "全局搜索");
        SearchByKeyWordActivity search = openNext(SearchByKeyWordActivity.class);

        search.binding.etKeyword.setText("Nokia 3310");
        search.binding.btnSearch.performClick();
        PreciseSearchResultAct none = openNext(PreciseSearchResultAct.class);
        waitFor(() -> findTextContaining(none, "暂无匹配货品") != null);
        none.finish();

        search.binding.etKeyword.setText("apple");
        search.binding.btnSearch.performClick();
        PreciseSearchResultAct results = openNext(PreciseSearchResultAct.class);
        waitFor(() -> findTextContaining(results, "iPhone 13") != null && findTextContaining(results, "iPad Air 4") != null);
        assertNull(findTextContaining(results, "Mate 40 Pro"));
    }
}
