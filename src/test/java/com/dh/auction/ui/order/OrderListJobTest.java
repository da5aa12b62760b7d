package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.nextTap;
import static com.dh.auction.ui.order.OrderJobs.openStarted;
import static com.dh.auction.ui.order.OrderJobs.scrollTo;
import static com.dh.auction.ui.order.OrderJobs.shownPopup;
import static com.dh.auction.ui.order.OrderJobs.tap;
import static com.dh.auction.ui.order.OrderJobs.pickCodeType;
import static com.dh.auction.ui.order.OrderJobs.typeByHand;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.ui.activity.scan.CaptureForOrderManageActivity;
import com.dh.auction.ui.activity.scan.NumberInputActivity;
import com.dh.auction.ui.order.ams.AMSTypeSelectActivity;
import com.dh.auction.ui.personalcenter.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The order list: the Mine tab's 待收货 entry lists the two shipped orders with their parcel
 * (count and latest route point); 确认收货 asks to confirm the count (cancelled once by mistake,
 * then confirmed) and the received order leaves the tab; the list's search finds an order by its
 * number. An unpaid fixed-price order's 取消订单 asks first (取消 keeps it, 确定 cancels it). The list's
 * scanner, given a parcel's number by hand, lists its goods to receive with their prices; one is received,
 * then the rest by the parcel's own 确认收货, which counts them; a goods received offers 申请售后.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobTest extends BuyerJobs {

    @Test
    public void shippedOrderIsReceivedAndAnOrderIsFoundByItsNumber() {
        OrderManageActivity list = Robolectric.buildActivity(OrderManageActivity.class, MineTab.open("待收货")).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor(() -> findTextContaining(list, "iPhone 11") != null);
        assertNotNull(findTextContaining(list, "顺丰快递 SF1000000001"));
        assertNotNull(findTextContaining(list, "（1 件）"));
        assertNotNull(findTextContaining(list, "快件已到达 深圳南山集散中心"));

        tap(root, "确认收货");
        PopupWindow confirm = shownPopup(null);
        assertNotNull(findTextContaining(confirm.getContentView(), "确认收到 1 个物品？"));
        tap(confirm.getContentView(), "取消");
        nextTap();
        tap(root, "确认收货");
        tap(shownPopup(null).getContentView(), "确认");
        // the second shipped order moves up in its place
        waitFor(() -> findTextContaining(list, "iPhone 11") == null && findTextContaining(list, "Reno 8") != null);
        assertNotNull(findTextContaining(list, "（2 件）"));

        nextTap();
        list.findViewById(R.id.btn_search).performClick();
        OrderSearchByNumberAct search = openNext(OrderSearchByNumberAct.class);
        EditText number = search.findViewById(R.id.et_keyword);
        number.setText("202601020001");
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> findTextContaining(search, "Redmi Note 12") != null);
        assertEquals(null, findTextContaining(search, "nova 9"));
    }

    @Test
    public void unpaidFixedPriceOrderIsCancelledAfterASecondThought() {
        OrderManageActivity list = Robolectric.buildActivity(OrderManageActivity.class, MineTab.open("待付款")).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor(() -> findTextContaining(list, "nova 9") != null);
        tap(root, "取消订单");
        PopupWindow ask = shownPopup(null);
        assertNotNull(findTextContaining(ask.getContentView(), "确定要取消该订单吗？"));
        // the first thought was a mistake: the order stays
        tap(ask.getContentView(), "取消");
        nextTap();
        assertNotNull(findTextContaining(list, "nova 9"));
        tap(root, "取消订单");
        tap(shownPopup(null).getContentView(), "确定");
        waitFor(() -> findTextContaining(list, "nova 9") == null);
    }

    @Test
    public void scannedParcelListsItsGoodsToReceive() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        OrderManageActivity list = Robolectric.buildActivity(OrderManageActivity.class, MineTab.open("待收货")).setup().get();
        waitFor(() -> findTextContaining(list, "iPhone 11") != null);
        list.findViewById(R.id.btn_scan).performClick();
        NumberInputActivity input = typeByHand(pickCodeType(openStarted(CaptureForOrderManageActivity.class), "快递单号"));
        ((EditText) input.findViewById(R.id.id_number_input_edit)).setText("SF1000000002");
        tap(input.getWindow().getDecorView(), "确定");

        OrderSearchByScanAct parcel = openStarted(OrderSearchByScanAct.class);
        waitFor(() -> findTextContaining(parcel, "1399.0") != null);
        View received = parcel.findViewById(R.id.btn_received);
        waitFor(received::isShown);
        scrollTo(findTextContaining(parcel, "Reno 8"), "1199.0");
        assertEquals(null, findTextContaining(parcel, "已完成"));
        tap(row(findTextContaining(parcel, "Reno 8")), "确认收货");
        tap(shownPopup(null).getContentView(), "确认");
        waitFor(() -> findTextContaining(parcel, "已完成") != null);

        // the parcel's own 确认收货 counts what is left of it and takes it; the goods received offers 申请售后
        nextTap();
        received.performClick();
        PopupWindow rest = shownPopup(null);
        assertNotNull(findTextContaining(rest.getContentView(), "确认收到 1 个物品？"));
        tap(rest.getContentView(), "确认");
        waitFor(() -> findTextContaining(parcel, "待收货") == null && !received.isShown());
        scrollTo(findTextContaining(parcel, "Reno 8"), "X80");
        tap(row(findTextContaining(parcel, "X80")), "申请售后");
        AMSTypeSelectActivity type = openStarted(AMSTypeSelectActivity.class);
        waitFor(() -> findTextContaining(type, "X80") != null);
    }

    /** The list's row that shows this view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
