package com.dh.auction.ui.activity.price;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.BuyerJobs.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.ui.activity.fixedprice.FixedPriceGoodsListAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import enums.BuyWay;

/**
 * Job 17, fixed-price goods detail: from the fixed-price list a home entrance opens, tapping a
 * goods opens DeviceDetailActivityTwo with that goods' model, price and stock and its buy button
 * on the screen; "成色等级说明" explains the goods' fineness and level.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailJobTest extends BuyerJobs {

    @Test
    public void tappedGoodsShowsItsDetail() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // as HomeEntranceJumpUtils opens a fixed-price entrance
        FixedPriceGoodsListAct.Companion.startActivity(home, false, false, "7", 7, BuyWay.FIXED_PRICE_SECOND.code, 5, "{}");
        FixedPriceGoodsListAct list = openNext(FixedPriceGoodsListAct.class);
        waitFor(() -> findTextContaining(list, "Mate 40 Pro") != null);
        // a swipe up folds the activity header away, as the list scrolls under the filter bar
        list.binding.appBarLayout.setExpanded(false, false);
        // its card shows at least in part, where a person taps it
        waitFor(() -> card(list, "Mate 40 Pro").getGlobalVisibleRect(new Rect()));
        card(list, "Mate 40 Pro").performClick();

        DeviceDetailActivityTwo detail = openNext(DeviceDetailActivityTwo.class);
        waitFor(() -> findTextContaining(detail, "Mate 40 Pro") != null && findTextContaining(detail, "库存 2") != null);
        assertTrue("the price shows", findTextContaining(detail, "2,199") != null);
        // the buy button on the screen, once the page has laid out its data
        waitFor(() -> onScreen(detail.findViewById(R.id.id_device_detail_next_button)));

        findTextContaining(detail, "成色等级说明").performClick();
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> findTextContaining(pop, "外观有明显使用痕迹") != null && findTextContaining(pop, "外观有划痕或掉漆") != null);
    }

    /** The goods card (the clickable row) that shows the given text. */
    static View card(Activity a, String text) {
        View v = findTextContaining(a, text);
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    /** Whether the view lies whole within the window. */
    static boolean onScreen(View v) {
        Rect r = new Rect();
        int height = v.getRootView().getHeight();
        return v.isShown() && v.getGlobalVisibleRect(r) && r.height() == v.getHeight() && r.bottom <= height;
    }
}
