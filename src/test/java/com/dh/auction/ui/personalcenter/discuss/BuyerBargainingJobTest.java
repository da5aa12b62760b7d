package com.dh.auction.ui.personalcenter.discuss;

import static com.dh.auction.ui.order.OrderJobs.shownPopup;
import static com.dh.auction.ui.order.OrderJobs.tap;
import static com.dh.auction.ui.order.OrderJobs.tapContaining;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.MineTab;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.AuctionCardBinding;
import app.valdenor.ValdeNorListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The buyer's bargaining (我的议价): on first opening the rules card is shown and put away;
 * 议价中 (from the Mine tab) lists a bid waiting for the seller under its auction session (none under one not begun), with the
 * session's count and total of bids, whose bids open from 查看全部议价商品 (both, once pulled down); 品类机型 offers the
 * models of the buyer's bids and narrows the count and total to the chosen one (the session line held over the list too,
 * its countdown running). 议价结束 lists the ended bargainings of
 * the month, 近3个月 the older one too, and 议价失败 the rejected one only.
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
        assertNull("a session not begun has no bids to bargain", findTextContaining(screen, "周一晚间暗拍场"));
        assertNotNull(findTextContaining(screen, "(待商家议价)"));
        // the session's total is the sum of its two bids (¥1,350 and ¥1,080)
        assertNotNull(findTextContaining(screen, "本场议价 2 件  合计 ¥2,430"));
        ValdeNorListFragment bidding = (ValdeNorListFragment) screen.pagerAdapter.getFragments().get(0);
        assertEquals("本场议价 2 件  合计 ¥2,430", drawnSessionLine(bidding).leftBottomText.getText().toString());
        // the session has two bids and lists one: the rest open over the list
        tapContaining(page, "查看全部议价商品");
        View all = shownPopup(null).getContentView();
        waitFor(() -> findTextContaining(all, "周一手机暗拍场") != null);
        waitFor(() -> findTextContaining(all, "iPhone 12") != null);
        // pulled down, the popup asks for the session's bids and lists the other one too
        ((SmartRefreshLayout) all.findViewById(R.id.goods_refresh)).autoRefresh();
        waitFor(() -> findTextContaining(all, "Xiaomi 12") != null);
        all.findViewById(R.id.close_image).performClick();

        // 品类机型 offers the models of the buyer's own bids; iPhone 12 chosen counts and sums its bid alone
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(page, "品类机型");
        View models = shownPopup(before).getContentView();
        tapContaining(models, "iPhone 12");
        assertNull("the seller's models are not the buyer's", findTextContaining(models, "iPhone 13"));
        tapContaining(models, "确认");
        waitFor(() -> findTextContaining(screen, "本场议价 1 件  合计 ¥1,350") != null);
        // so does the session line held over the list's top, its countdown running
        waitFor(() -> "本场议价 1 件  合计 ¥1,350".contentEquals(drawnSessionLine(bidding).leftBottomText.getText()));
        TextView seconds = drawnSessionLine(bidding).tickerTimer.secondText;
        String shown = seconds.getText().toString();
        waitFor(() -> !shown.contentEquals(seconds.getText()));

        // 议价结束 lists the bargaining that ended within the month (近一个月), not the older one
        tap(page, "议价结束");
        waitFor(() -> findTextContaining(screen, "上周手机暗拍场") != null && findTextContaining(screen, "iPhone 11") != null);
        assertNull(findTextContaining(screen, "十月手机暗拍场"));
        // the agreed goods counts its piece, as its session's 议价成功 1 件
        assertNotNull(findTextContaining(screen, "(成功1件)"));

        // 近3个月 (on the 议价结束 page, not the 议价中 one beside it) reaches back to the October session
        View ended = screen.pagerAdapter.getFragments().get(1).getView();
        before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(ended, "近一个月");
        tap(shownPopup(before).getContentView(), "近3个月");
        waitFor(() -> findTextContaining(screen, "十月手机暗拍场") != null);

        // 议价失败 keeps the rejected bargaining only
        tap(ended, "议价失败");
        waitFor(() -> findTextContaining(screen, "十月手机暗拍场") != null && findTextContaining(screen, "上周手机暗拍场") == null);
    }

    /** The session line as the 议价中 list draws it over its top. */
    private static AuctionCardBinding drawnSessionLine(ValdeNorListFragment page) {
        RecyclerView list = page.recyclerView;
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        return AuctionCardBinding.bind(page.adapter.getStickyDecoration().headerView);
    }
}
