package com.dh.auction.ui.activity.search;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.BuyerJobs.waitFor;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dh.auction.BuyerJobs;
import com.dh.auction.LaunchApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Global keyword search, from the home tab's search box (HomeView opens
 * SearchByKeyWordActivity): a model no goods has shows the empty result, on 暗拍 too; back on the search
 * screen, the brand "apple" lists its two goods and no other, and 成色等级's 99新 leaves iPad Air 4;
 * "Mate 40 Pro" on 暗拍 lists none while their session has not begun, and once it has, its two lots under
 * it: 成色等级's 成色 95新 leaves the one of that fineness, its 等级 B the one of that level.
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
        // 成色等级 offers the fineness of the goods listed: 99新 leaves iPad Air 4
        LaunchApp.tapText(results.getWindow().getDecorView(), "成色等级");
        View fineness = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> LaunchApp.findText(fineness, "99新") != null);
        LaunchApp.tapText(fineness, "99新");
        findTextContaining(fineness, "确认(1)").performClick();
        waitFor(() -> findTextContaining(results, "iPhone 13") == null && findTextContaining(results, "iPad Air 4") != null);
        results.finish();

        // "Mate 40 Pro" is held by 9002 alone, which opens three hours after the start: until then no session is under way
        PreciseSearchResultAct notOpen = bidTab(search, "Mate 40 Pro");
        waitFor(() -> findTextContaining(notOpen, "暗拍暂未开场或暂无库存") != null);
        assertNull(findTextContaining(notOpen, "周一晚间暗拍场"));
        notOpen.finish();

        server.passTime(Duration.ofHours(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        PreciseSearchResultAct lots = bidTab(search, "Mate 40 Pro");
        View decor = lots.getWindow().getDecorView();
        waitFor(() -> findTextContaining(lots, "周一晚间暗拍场") != null && findTextContaining(lots, "¥2,600") != null && findTextContaining(lots, "¥2,800") != null);
        // 成色等级: its 成色 95新 leaves the lot of that fineness; then, 95新 taken back, its 等级 B the one of that level
        LaunchApp.tapText(decor, "成色等级");
        View levels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> LaunchApp.findText(levels, "95新") != null && LaunchApp.findText(levels, "B") != null);
        LaunchApp.tapText(levels, "95新");
        findTextContaining(levels, "确认(1)").performClick();
        waitFor(() -> findTextContaining(lots, "¥2,600") == null && findTextContaining(lots, "¥2,800") != null);
        LaunchApp.tapText(decor, "成色等级");
        LaunchApp.tapText(levels, "95新");
        LaunchApp.tapText(levels, "B");
        findTextContaining(levels, "确认(1)").performClick();
        waitFor(() -> findTextContaining(lots, "¥2,800") == null && findTextContaining(lots, "¥2,600") != null);
    }

    /** The word searched from the search screen, the result's 暗拍 tab tapped. */
    private static PreciseSearchResultAct bidTab(SearchByKeyWordActivity search, String word) {
        search.binding.etKeyword.setText(word);
        search.binding.btnSearch.performClick();
        PreciseSearchResultAct result = openNext(PreciseSearchResultAct.class);
        View decor = result.getWindow().getDecorView();
        waitFor(() -> LaunchApp.findText(decor, "暗拍") != null);
        LaunchApp.tapText(decor, "暗拍");
        return result;
    }
}
