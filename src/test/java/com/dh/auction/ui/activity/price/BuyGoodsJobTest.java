package com.dh.auction.ui.activity.price;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.BuyerJobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import com.dh.auction.BuyerJobs;
import com.dh.auction.LaunchApp;
import com.dh.auction.MainLooper;
import com.dh.auction.R;
import com.dh.auction.bean.order.OrderDetail;
import com.dh.auction.ui.activity.fixedprice.FixedPriceGoodsListAct;
import com.dh.auction.ui.order.OrderDetailNewActivity;
import com.dh.auction.ui.order.OrderDetailNewViewModel;
import com.dh.auction.ui.order.OrderJobs;
import com.dh.auction.ui.order.pay.PayResultOrderAc;
import com.dh.auction.ui.order.pay.VCInputAc;
import com.dh.auction.ui.personalcenter.address.UserAddressAddActivity;
import com.dh.auction.view.NumInputView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util2.ClickFilter;
import enums.BuyWay;

/**
 * Buying fixed-price goods: on the goods detail "立即购买" opens the order popup; a buyer
 * with no primary address is asked for one (the harmless mistake) and adds it from there, then
 * takes two with "+" and "确认下单" places one unpaid order for both, to that address. Paid by quick pay and
 * given up, the order is placed all the same.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyGoodsJobTest extends BuyerJobs {

    @Test
    public void confirmedOrderIsPlacedForTheBuyer() throws Exception {
        DeviceDetailActivityTwo detail = openOrderPopup();
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> findTextContaining(pop, "无收货地址") != null);
        tap(pop.findViewById(R.id.id_order_commit_without_address_layout));
        UserAddressAddActivity add = openNext(UserAddressAddActivity.class);
        add.nameEdit.setText("Han Meimei");
        add.phoneEdit.setText("13700000000");
        add.regionEdit.setText("广东省 深圳市 南山区");
        add.addrEdit.setText("科技园 2 号");
        add.saveButton.performClick();
        waitFor(add::isFinishing);
        Shadows.shadowOf(detail).receiveResult(new Intent(detail, UserAddressAddActivity.class),
                Shadows.shadowOf(add).getResultCode(), Shadows.shadowOf(add).getResultIntent());
        waitFor(() -> findTextContaining(pop, "科技园 2 号") != null);

        NumInputView count = pop.findViewById(R.id.num_input);
        tap(count.getAddButton());
        waitFor(() -> count.getValue() == 2);
        // the order total follows the quantity: two at 2,199
        waitFor(() -> findTextContaining(pop, "4,398") != null);
        tap(findTextContaining(pop, "确认下单"));

        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailNewActivity.class.getName(), next.getComponent().getClassName());
        String orderNo = new JSONObject(next.getStringExtra("order_no_for_detail")).getString("orderNo");
        ExecutorService io = Executors.newSingleThreadExecutor();
        OrderDetail order = io.submit(() -> new OrderDetailNewViewModel().getOrderDetailNew(orderNo, null)).get();
        io.shutdown();
        assertEquals(1, order.data.orderInfo.status);
        assertEquals(2 * 219900, order.data.orderInfo.amountPrice);
        assertEquals("Han Meimei", order.data.expressInfo.recipient);
        assertEquals("科技园 2 号", order.data.expressInfo.customerAddress);
    }

    /**
     * Paid by quick pay from the order popup: the person mistypes the bank's SMS code (refused) and gives
     * the payment up; the app tells of the placed order and 查看订单 opens it, unpaid. From there quick pay is tried
     * again with the right code, which the bank's stand-in leaves in hand (支付处理中).
     */
    @Test
    public void quickPayGivenUpLeadsToTheOrderAndCanBeTriedAgain() {
        saveAddress();
        DeviceDetailActivityTwo detail = openOrderPopup();
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> findTextContaining(pop, "科技园 2 号") != null);
        VCInputAc vc = payByQuickPay(pop, pop.findViewById(R.id.buy_button));
        ((EditText) vc.findViewById(R.id.vc_input)).setText("000000");
        waitFor(() -> LaunchApp.toasted("验证码错误"));
        vc.findViewById(R.id.back_im).performClick();
        OrderJobs.tap(OrderJobs.shownPopup(null).getContentView(), "放弃");
        waitFor(vc::isFinishing);
        View finished = OrderJobs.shownPopup(null).getContentView();
        assertNotNull(LaunchApp.findText(finished, "订单已提交"));
        OrderJobs.tap(finished, "查看订单");

        OrderDetailNewActivity order = OrderJobs.openStarted(OrderDetailNewActivity.class);
        View page = order.getWindow().getDecorView();
        OrderJobs.tap(page, "更多付款方式");
        VCInputAc again = payByQuickPay(page, order.findViewById(R.id.id_order_detail_pay_button));
        ((EditText) again.findViewById(R.id.vc_input)).setText(server.smsCode(com.dh.auction.stubserver.StubLogin.SEED_PHONE));
        PayResultOrderAc result = OrderJobs.openStarted(PayResultOrderAc.class);
        waitFor(() -> findTextContaining(result, "支付处理中") != null);
    }

    /** Picks the card of quick pay under root, pays with the pay button and waits for the bank's SMS code to be sent. */
    private static VCInputAc payByQuickPay(View root, View payButton) {
        OrderJobs.tapContaining(root, "(1234)");
        tap(payButton);
        OrderJobs.tap(OrderJobs.shownPopup(null).getContentView(), "确认并支付");
        VCInputAc vc = OrderJobs.openStarted(VCInputAc.class);
        waitFor(() -> LaunchApp.toasted("验证码已发送，请注意查收~"));
        MainLooper.idleFor(150);
        return vc;
    }

    /** From the fixed-price list, the Mate 40 Pro's detail and its order popup, as a person opens them. */
    private static DeviceDetailActivityTwo openOrderPopup() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FixedPriceGoodsListAct.Companion.startActivity(home, false, false, "7", 7, BuyWay.FIXED_PRICE_SECOND.code, 5, "{}");
        FixedPriceGoodsListAct list = openNext(FixedPriceGoodsListAct.class);
        waitFor(() -> findTextContaining(list, "Mate 40 Pro") != null);
        list.binding.appBarLayout.setExpanded(false, false);
        waitFor(() -> GoodsDetailJobTest.card(list, "Mate 40 Pro").getGlobalVisibleRect(new Rect()));
        GoodsDetailJobTest.card(list, "Mate 40 Pro").performClick();
        DeviceDetailActivityTwo detail = openNext(DeviceDetailActivityTwo.class);
        waitFor(() -> findTextContaining(detail, "库存 2") != null);

        tap(detail.findViewById(R.id.id_device_detail_next_button));
        waitFor(() -> detail.getMCommitOrdersPopWindow().isShowing());
        return detail;
    }

    /** A person's next tap comes later than the app's double-tap filter (ClickFilter, 500 ms). */
    private static void tap(View v) {
        waitFor(() -> System.currentTimeMillis() - ClickFilter.lastClickTime > ClickFilter.clickInterval);
        v.performClick();
    }
}
