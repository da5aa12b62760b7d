package com.dh.auction.ui.personalcenter.discuss;

import static com.dh.auction.ui.order.OrderJobs.shownPopup;
import static com.dh.auction.ui.order.OrderJobs.tap;
import static com.dh.auction.ui.order.OrderJobs.tapContaining;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.MineTab;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 29, the buyer's bargaining (我的议价): on first opening the rules card is shown and put away;
 * 议价中 (from the Mine tab) lists a bid waiting for the seller under its auction session, with the
 * session's count and total of bids, whose bids open from 查看全部议价商品 (both, once pulled down), and 议价结束 has none yet.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyerBargainingJobTest extends BuyerJobs {

    @Test
    public void bidWaitingForTheSellerIsListedUnderItsSession() {
        ValdeNorListActivity screen = Robolectric.buildActivity(ValdeNorListActivity.class, MineTab.open("我的议价")).setup().get();
        View page = screen.getWindow().getDecorView();
        assertNotNull(findTextContaining(screen, "议价规则说明"));
        tap(page, "我知道了");

        waitFor(() -> findTextContaining(screen, "周一手机暗拍场") != null);
        waitFor(() -> findTextContaining(screen, "iPhone 12") != null);
        assertNotNull(findTextContaining(screen, "(待商家议价)"));
        // the session's total is the sum of its two bids (¥1,350 and ¥1,080)
        assertNotNull(findTextContaining(screen, "本场议价 2 件  合计 ¥2,430"));
        // the session has two bids and lists one: the rest open over the list
        tapContaining(page, "查看全部议价商品");
        View all = shownPopup(null).getContentView();
        waitFor(() -> findTextContaining(all, "周一手机暗拍场") != null);
        waitFor(() -> findTextContaining(all, "iPhone 12") != null);
        // pulled down, the popup asks for the session's bids and lists the other one too
        ((SmartRefreshLayout) all.findViewById(R.id.goods_refresh)).autoRefresh();
        waitFor(() -> findTextContaining(all, "Xiaomi 12") != null);
        all.findViewById(R.id.close_image).performClick();

        tap(page, "议价结束");
        waitFor(() -> findTextContaining(screen, "暂无议价商品~") != null);
    }
}
