package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.await;
import static com.dh.auction.ui.order.OrderJobs.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.PingAnPayResult;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.order.pay.OrderPayViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 22, paying an order on the older path (OrderPayActivity -> PayResultActivity) through
 * OrderPayViewModel: the payment is opened for an unpaid order only, and as the stand-in runs no
 * cashier it stays "paying" (status 1), never paid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        OrderJobs.login();
    }

    @After
    public void tearDown() {
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    @Test
    public void unpaidOrderOpensAPaymentThatStaysUnpaid() {
        OrderPayViewModel vm = new OrderPayViewModel();
        List<PingAnPayResult> opened = record(vm.getPingAnLiveData());
        List<Integer> status = record(vm.getPingAnPayStatusLiveData());

        vm.getPingAnPayResult("202601030001");
        await(() -> !opened.isEmpty());
        assertEquals("0000", opened.get(0).resultCode);
        assertEquals("202601030001", opened.get(0).orderNo);
        assertNotNull(opened.get(0).transactionId);

        // PayResultActivity polls the result: still paying (1), neither paid (2) nor failed (3/4)
        vm.getPingAnPayFinalResult(opened.get(0).transactionId);
        await(() -> !status.isEmpty());
        assertEquals(Integer.valueOf(1), status.get(0));

        vm.getPingAnPayFinalResult("no-such-payment");
        await(() -> status.size() == 2);
        assertEquals(Integer.valueOf(-1), status.get(1));
    }

    @Test
    public void paidOrderIsNotOpenedForPaymentAgain() {
        OrderPayViewModel vm = new OrderPayViewModel();
        List<PingAnPayResult> opened = record(vm.getPingAnLiveData());
        OrderJobs.toastGap();
        vm.getPingAnPayResult("202601020001");
        await(() -> !opened.isEmpty());
        assertNotEquals("0000", opened.get(0).resultCode);
        assertNull(opened.get(0).transactionId);
        assertEquals("订单已支付或已取消", OrderJobs.latestToastText());
    }
}
