package com.dh.auction.ui.activity.search;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.BuyerJobs.waitFor;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.dh.auction.BuyerJobs;
import com.dh.auction.LaunchApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 13, global keyword search, from the home tab's search box (HomeView opens
 * SearchByKeyWordActivity): a model no goods has shows the empty result, on 暗拍 too; back on the search
 * screen, the brand "apple" lists its two goods and no other; "Mate 40 Pro" on 暗拍 lists its two lots under
 * their session not begun, and 成色等级 B leaves the one of that level.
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
        LaunchApp.tapText(none.getWindow().getDecorView(), "暗拍");
        waitFor(() -> findTextContaining(none, "暗拍暂未开场或暂无库存") != null);
        none.finish();

        search.binding.etKeyword.setText("apple");
        search.binding.btnSearch.performClick();
        PreciseSearchResultAct results = openNext(PreciseSearchResultAct.class);
        waitFor(() -> findTextContaining(results, "iPhone 13") != null && findTextContaining(results, "iPad Air 4") != null);
        assertNull(findTextContaining(results, "Mate 40 Pro"));
        results.finish();

        search.binding.etKeyword.setText("Mate 40 Pro");
        search.binding.btnSearch.performClick();
        PreciseSearchResultAct lots = openNext(PreciseSearchResultAct.class);
        View decor = lots.getWindow().getDecorView();
        waitFor(() -> LaunchApp.findText(decor, "暗拍") != null);
        LaunchApp.tapText(decor, "暗拍");
        waitFor(() -> findTextContaining(lots, "周一晚间暗拍场") != null && findTextContaining(lots, "¥2,600") != null && findTextContaining(lots, "¥2,800") != null);
        LaunchApp.tapText(decor, "成色等级");
        View levels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> LaunchApp.findText(levels, "B") != null);
        LaunchApp.tapText(levels, "B");
        findTextContaining(levels, "确认(1)").performClick();
        waitFor(() -> findTextContaining(lots, "¥2,800") == null && findTextContaining(lots, "¥2,600") != null);
    }
}
