package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.await;
import static com.dh.auction.ui.order.OrderJobs.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.PingAnPayResult;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.order.pay.OrderPayViewModel;
import com.dh.auction.ui.order.pay.PayResultForFeeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/**
 * Job 22, the older pay path's result screen: OrderPayActivity opens the service-fee payment
 * (OrderPayViewModel.getPingAnPayResultForFee) and starts PayResultForFeeActivity with its
 * transaction id; the screen polls through its 9-second countdown. The stand-in runs no cashier, so
 * the payment never completes and the screen ends on "refresh" instead of success.
 */
@RunWith(RobolectricTestRunner.class)
public class FeePayResultScreenTest {

    private StubServer server;
    private ActivityController<PayResultForFeeActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        OrderJobs.login();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    @Test
    public void unpaidFeeEndsOnRefreshNotOnSuccess() {
        OrderPayViewModel pay = new OrderPayViewModel();
        List<PingAnPayResult> opened = record(pay.getPingAnLiveData());
        pay.getPingAnPayResultForFee("50902", "");
        await(() -> !opened.isEmpty());
        assertEquals("0000", opened.get(0).resultCode);
        assertEquals("50902", opened.get(0).merchandiseId);
        assertNotNull(opened.get(0).transactionId);

        Intent intent = new Intent(BaseApplication.getAppContext(), PayResultForFeeActivity.class);
        intent.putExtra("order_pay_transaction_id", opened.get(0).transactionId);
        controller = Robolectric.buildActivity(PayResultForFeeActivity.class, intent).setup();
        PayResultForFeeActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        View paying = screen.findViewById(R.id.id_pay_result_layout);
        View refresh = screen.findViewById(R.id.id_pay_result_refresh_layout);
        assertEquals(View.VISIBLE, paying.getVisibility());

        // the countdown runs out; the last query finds the payment still open
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> refresh.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, paying.getVisibility());
        TextView title = screen.findViewById(R.id.id_pay_status_text);
        assertNotEquals(screen.getString(R.string.string_402), title.getText().toString());
    }
}
