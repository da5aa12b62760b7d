package com.dh.auction.ui.personalcenter.seller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dh.auction.LaunchApp;
import com.dh.auction.MainActivity;
import com.dh.auction.MainLooper;
import com.dh.auction.ui.personalcenter.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 44, the seller's goods and prices, as the seed seller reaches them: the Mine tab's seller
 * counters open the Flutter goods pages (the engine is a stand-in that records each route) on the
 * counter's tab: 待调价 the price-adjust page; in 联营 mode (a joint seller's first) 待确认 and 销售中
 * the joint goods list; in 直营 mode 检测中, 待确认 and 销售中 the direct goods list.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerGoodsJobTest extends SellerJobs {

    @Test
    public void theMineTabsSellerCountersOpenTheGoodsPagesOnTheirTabs() {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        MainActivity main = MineTab.show();

        assertOpens(main, "待调价", "PriceAdjustmentPage", 0);

        // a joint seller's goods show in 联营 mode first, once the seller's profile has loaded
        MainLooper.waitForFrames(() -> LaunchApp.findText(main.getWindow().getDecorView(), "联营") != null);
        assertOpens(main, "待确认", "JointMerchantGoodsListPage", 1);

        tapAfterAPause(main, "直营");
        assertOpens(main, "检测中", "SellerDirectagentGoodsListPage", 1);
        assertOpens(main, "待确认", "SellerDirectagentGoodsListPage", 2);
        assertOpens(main, "销售中", "SellerDirectagentGoodsListPage", 4);

        tapAfterAPause(main, "联营");
        assertOpens(main, "销售中", "JointMerchantGoodsListPage", 3);
    }

    /** Taps the counter and checks the Flutter route it opened, with its tab index. */
    private static void assertOpens(MainActivity main, String counter, String page, int index) {
        int before = routes().size();
        tapAfterAPause(main, counter);
        List<String> routes = routes();
        assertTrue(counter + " opens a page", routes.size() == before + 1);
        String route = routes.get(before);
        assertTrue(route, route.startsWith("open " + page + " (") && route.matches("(?s).*[{ ]index=" + index + "[,}].*"));
    }

    /** Taps less than half a second apart count as one (ClickFilter): the person waits, on both clocks. */
    private static void tapAfterAPause(MainActivity main, String entry) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainLooper.idleFor(600);
        MineTab.tap(main, entry);
    }

    private static List<String> routes() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlutterBoost")) {
            if (item.msg.startsWith("open ")) out.add(item.msg);
        }
        return out;
    }
}
