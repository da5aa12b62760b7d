package com.dh.auction.ui.activity.price;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.BuyerJobs.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.BuyerJobs;
import com.dh.auction.LaunchApp;
import com.dh.auction.MainLooper;
import com.dh.auction.R;
import com.dh.auction.bean.AddAddressBean;
import com.dh.auction.ui.activity.des.LevelListActivity;
import com.dh.auction.ui.activity.fixedprice.FixedPriceGoodsListAct;
import com.dh.auction.ui.personalcenter.address.AddAddressViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.util2.TimeUtil;


/**
 * Fixed-price goods detail: from the fixed-price list the home's 一口价专区 opens, tapping a
 * goods opens DeviceDetailActivityTwo with that goods' model, price and stock and its buy button
 * on the screen; "成色等级说明" explains the goods' fineness and level, its 了解更多 the kinds of level
 * (商品说明), a level opening its page; 配送至 names the buyer's
 * primary address and opens the delivery sheet with their addresses (one only tapped there, the sheet
 * then closed, is not the one ordered to). 下一台 steps onto a suit being
 * readied for the shelf, its notice and no buy button; 上一台 back, 立即购买 orders the goods shown.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailJobTest extends BuyerJobs {

    @Test
    public void tappedGoodsShowsItsDetail() {
        saveAddress();
        FixedPriceGoodsListAct list = openFromHome("一口价专区", FixedPriceGoodsListAct.class);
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
        // 了解更多: 商品说明's tabs list each kind of level; a level's row opens its page
        LaunchApp.tapText(pop, "了解更多");
        LevelListActivity more = openNext(LevelListActivity.class);
        waitFor(() -> findTextContaining(more, "95新：外观有轻微使用痕迹") != null && findTextContaining(more, "等级说明") != null);
        LaunchApp.tapText(more.getWindow().getDecorView(), "等级说明");
        waitFor(() -> findTextContaining(more, "B：功能正常，外观有划痕或掉漆") != null);
        MainLooper.idleFor(600);
        LaunchApp.tapText(more.getWindow().getDecorView(), "B：功能正常，外观有划痕或掉漆");
        assertTrue(MainLooper.nextStarted().getStringExtra("Web_Url").contains("id=402&title=B"));
        more.finish();

        // 配送至 the person's primary address; tapping its words opens the delivery sheet listing their addresses
        waitFor(() -> findTextContaining(detail, "配送至: 广东省 深圳市 南山区科技园 2 号") != null);
        LaunchApp.tapText(detail.getWindow().getDecorView(), "配送至: 广东省 深圳市 南山区科技园 2 号");
        View sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> findTextContaining(sheet, "科技园 2 号") != null && findTextContaining(sheet, "Han Meimei 13700000000") != null
                && onScreen(findTextContaining(sheet, "Han Meimei 13700000000")));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // 下一台: the suit being readied for the shelf shows its notice and no 立即购买 to start an order with
        View buy = detail.findViewById(R.id.id_device_detail_next_button);
        LaunchApp.tapText(detail.getWindow().getDecorView(), "下一台");
        waitFor(() -> findTextContaining(detail, "上架准备中，请稍后再来") != null);
        assertFalse(buy.isShown());
        // 上一台 back to the Mate 40 Pro: its 立即购买 opens the order popup at its price
        MainLooper.idleFor(600);
        LaunchApp.tapText(detail.getWindow().getDecorView(), "上一台");
        waitFor(() -> findTextContaining(detail, "库存 2") != null && onScreen(buy));
        MainLooper.idleFor(600);
        buy.performClick();
        waitFor(() -> detail.getMCommitOrdersPopWindow().isShowing());
        View order = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> findTextContaining(order, "2,199") != null);
    }

    /**
     * In the delivery sheet the person taps their other address, then closes the sheet without 确定:
     * 配送至 still names the primary address, and 立即购买 orders to it, not to the one only tapped.
     */
    @Test
    public void anAddressTappedButNotConfirmedIsNotOrderedTo() {
        saveAddress();
        AddAddressViewModel addresses = new AddAddressViewModel();
        List<Boolean> saved = new ArrayList<>();
        addresses.getLiveData().observeForever(saved::add);
        AddAddressBean other = new AddAddressBean();
        other.name = "Li Lei";
        other.phone = "13600000000";
        other.region = "北京市 北京市 海淀区";
        other.addr = "中关村 1 号";
        other.timestamp = TimeUtil.currentTimeString();
        addresses.addNewAddress(other, true);
        waitFor(() -> !saved.isEmpty());

        FixedPriceGoodsListAct list = openFromHome("一口价专区", FixedPriceGoodsListAct.class);
        waitFor(() -> findTextContaining(list, "Mate 40 Pro") != null);
        list.binding.appBarLayout.setExpanded(false, false);
        waitFor(() -> card(list, "Mate 40 Pro").getGlobalVisibleRect(new Rect()));
        card(list, "Mate 40 Pro").performClick();
        DeviceDetailActivityTwo detail = openNext(DeviceDetailActivityTwo.class);
        View buy = detail.findViewById(R.id.id_device_detail_next_button);
        waitFor(() -> findTextContaining(detail, "配送至: 广东省 深圳市 南山区科技园 2 号") != null && onScreen(buy));
        LaunchApp.tapText(detail.getWindow().getDecorView(), "配送至: 广东省 深圳市 南山区科技园 2 号");
        View sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the other address is below the primary one: the person scrolls the sheet's list to it
        waitFor(() -> findTextContaining(sheet, "Li Lei 13600000000") != null);
        ((RecyclerView) sheet.findViewById(R.id.add_rv)).scrollToPosition(1);
        waitFor(() -> onScreen(findTextContaining(sheet, "Li Lei 13600000000")));
        LaunchApp.tapText(sheet, "Li Lei 13600000000");
        MainLooper.idleFor(600);
        sheet.findViewById(R.id.close_im).performClick();

        MainLooper.idleFor(600);
        buy.performClick();
        waitFor(() -> detail.getMCommitOrdersPopWindow().isShowing());
        View order = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> findTextContaining(order, "科技园 2 号") != null || findTextContaining(order, "中关村 1 号") != null);
        assertNull("the address only tapped is not the one ordered to", findTextContaining(order, "中关村 1 号"));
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
