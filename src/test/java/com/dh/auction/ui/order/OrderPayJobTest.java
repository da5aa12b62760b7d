package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.nextTap;
import static com.dh.auction.ui.order.OrderJobs.openStarted;
import static com.dh.auction.ui.order.OrderJobs.shownPopup;
import static com.dh.auction.ui.order.OrderJobs.tap;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.ui.order.pay.PayResultOrderAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 22, paying an order: the Mine tab's 待付款 entry lists the two unpaid orders; 立即付款 opens
 * the order's detail with the wallet chosen, its pay button asks to confirm the address (closed
 * once by mistake), and the payment opens the result screen. The stand-in runs no cashier, so the
 * result stays unpaid: after its countdown the screen offers a refresh, never success.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayJobTest extends BuyerJobs {

    @Test
    public void unpaidOrderIsPaidFromItsDetailAndStaysUnpaid() {
        // as PersonalBaseFragment.openOrderList(1) opens the 待付款 tab
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), OrderManageActivity.class).putExtra("current_status_key", 1);
        OrderManageActivity list = Robolectric.buildActivity(OrderManageActivity.class, tab).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor(() -> findTextContaining(list, "nova 9") != null && findTextContaining(list, "您存在较多待支付订单") != null);
        tap(root, "立即付款");

        OrderDetailNewActivity detail = openNext(OrderDetailNewActivity.class);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> findTextContaining(detail, "钱包支付") != null);
        tap(page, "立即付款￥599");
        // closed by mistake, then paid
        shownPopup(null).getContentView().findViewById(R.id.close_im).performClick();
        nextTap();
        detail.findViewById(R.id.id_order_detail_pay_button).performClick();
        tap(shownPopup(null).getContentView(), "确认并支付");

        PayResultOrderAc result = openStarted(PayResultOrderAc.class);
        waitFor(() -> findTextContaining(result, "支付处理中") != null);
        waitFor(() -> findTextContaining(result, "支付结果正在努力返还") != null);
        assertNotNull(findTextContaining(result, "刷新"));
    }
}
