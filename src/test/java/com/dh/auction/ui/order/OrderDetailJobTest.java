package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.nextTap;
import static com.dh.auction.ui.order.OrderJobs.openStarted;
import static com.dh.auction.ui.order.OrderJobs.pickCodeType;
import static com.dh.auction.ui.order.OrderJobs.scrollTo;
import static com.dh.auction.ui.order.OrderJobs.shownPopup;
import static com.dh.auction.ui.order.OrderJobs.tap;
import static com.dh.auction.ui.order.OrderJobs.tapContaining;
import static com.dh.auction.ui.order.OrderJobs.touch;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.PopupWindow;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.MineTab;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An order's detail: from the 待收货 tab the two-goods order opens its detail with the
 * address, the parcel and both goods; the parcel lists its goods and, under 详细信息, its route;
 * 物品筛选's 已发货 lists both (shipped) goods;
 * 确认收货 (closed once by mistake); the goods bar's scan of the parcel's number finds both goods, shipped, which its
 * bottom 确认收货 counts, the parcel's line opens its goods, and one goods' own 确认收货 there receives it, which then offers 申请售后; the parcel's 确认收货
 * receives the other, and the order is done.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobTest extends BuyerJobs {

    @Test
    public void parcelRouteIsShownAndBothGoodsAreReceived() {
        OrderManageActivity list = Robolectric.buildActivity(OrderManageActivity.class, MineTab.open("待收货")).setup().get();
        waitFor(() -> findTextContaining(list, "iPhone 11") != null);
        scrollTo(findTextContaining(list, "iPhone 11"), "Reno 8");
        tapContaining(list.getWindow().getDecorView(), "Reno 8");

        OrderDetailNewActivity detail = openNext(OrderDetailNewActivity.class);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> findTextContaining(detail, "顺丰速运 SF1000000002") != null);
        assertNotNull(findTextContaining(detail, "Sample Buyer 13800000000"));

        tapContaining(page, "顺丰速运 SF1000000002");
        PopupWindow parcel = shownPopup(null);
        waitFor(() -> findTextContaining(parcel.getContentView(), "详细信息") != null);
        tap(parcel.getContentView(), "详细信息");
        PopupWindow route = shownPopup(parcel);
        waitFor(() -> findTextContaining(route.getContentView(), "顺丰速运 已收取快件") != null);
        route.dismiss();
        parcel.dismiss();

        // 物品筛选 offers the states of the order's goods; the shipped ones, tapped by the word, are listed
        scrollTo(findTextContaining(detail, "顺丰速运 SF1000000002"), "物品筛选");
        tapContaining(page, "物品筛选");
        tap(shownPopup(route).getContentView(), "已发货");
        waitFor(() -> findTextContaining(detail, "物品筛选： 已发货") != null);
        // the list comes again from its top, once the shipped goods are answered
        long reloaded = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > reloaded);
        scrollTo(detail.itemRecycler, "Reno 8");
        scrollTo(detail.itemRecycler, "X80");

        tap(page, "确认收货");
        PopupWindow confirm = shownPopup(route);
        assertNotNull(findTextContaining(confirm.getContentView(), "确认收到 2 个物品？"));
        tap(confirm.getContentView(), "取消");
        // the goods bar's scan icon, on 快递单号, scans the parcel: its bottom 确认收货 counts both goods; a goods' own
        // 确认收货 receives it, which then offers 申请售后, and the bar goes with one goods left
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        nextTap();
        detail.findViewById(R.id.id_order_detail_new_scan_image).performClick();
        pickCodeType(openStarted(OrderDetailNewScanActivity.class), "快递单号").handleDecode(new Result("SF1000000002", null, null, null));
        OrderDetailNewSearchActivity found = openStarted(OrderDetailNewSearchActivity.class);
        // the parcel's line over the goods, its arrow touched, opens the parcel's goods
        waitFor(() -> findTextContaining(found.recyclerView, "（2 件）") != null);
        touch(found.findViewById(R.id.id_search_result_more_icon_image));
        PopupWindow sheet = shownPopup(confirm);
        waitFor(() -> findTextContaining(sheet.getContentView(), "共 2 件") != null);
        sheet.dismiss();
        tap(found.bottomLayout, "确认收货");
        PopupWindow both = shownPopup(sheet);
        assertNotNull(findTextContaining(both.getContentView(), "确认收到 2 个物品？"));
        tap(both.getContentView(), "取消");
        tap(found.recyclerView, "确认收货");
        PopupWindow one = shownPopup(confirm);
        tap(one.getContentView(), "确认");
        waitFor(() -> findTextContaining(found.recyclerView, "申请售后") != null && !found.bottomLayout.isShown());
        // the parcel's own 确认收货 takes the other: it asks no more and its goods offer 申请售后
        detail.itemRecycler.scrollToPosition(0);
        tapContaining(page, "顺丰速运 SF1000000002");
        PopupWindow goods = shownPopup(one);
        View bar = goods.getContentView().findViewById(R.id.id_order_detail_new_express_bottom_layout);
        // its list read afresh (Reno 8, received on the search screen, offers 申请售后) before its bar is tapped
        waitFor(() -> bar.isShown() && findTextContaining(goods.getContentView(), "申请售后") != null);
        tap(bar, "确认收货");
        PopupWindow rest = shownPopup(goods);
        assertNotNull(findTextContaining(rest.getContentView(), "确认收到 1 个物品？"));
        tap(rest.getContentView(), "确认");
        waitFor(() -> !bar.isShown() && findTextContaining(goods.getContentView(), "确认收货") == null);
        nextTap();
        goods.getContentView().findViewById(R.id.id_logistics_list_close_image).performClick();
        waitFor(() -> findTextContaining(detail, "已完成") != null);
    }
}
