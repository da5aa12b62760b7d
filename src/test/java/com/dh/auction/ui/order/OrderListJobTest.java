package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.await;
import static com.dh.auction.ui.order.OrderJobs.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.OrderManageItemData;
import com.dh.auction.bean.total.OrderManageItemListBean;
import com.dh.auction.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Job 23, the order list (Mine -> OrderManageActivity / OrderManageFragment) through OrderViewModel
 * as BaseOrderOperateFragment calls it: the list by status tab, confirming receipt of a shipped
 * order, cancelling an unpaid one-price order. The confirm and cancel calls block, so they run off
 * the main thread as the fragment runs them on the disk executor.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobTest {

    private StubServer server;
    private final ExecutorService disk = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        OrderJobs.login();
    }

    @After
    public void tearDown() {
        disk.shutdownNow();
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    @Test
    public void shippedOrderIsReceivedOnceAndMovesToTheDoneTab() throws Exception {
        OrderViewModel vm = new OrderViewModel();
        List<OrderManageItemListBean> pages = record(vm.getOrderManageLiveData());

        vm.getOrderList(0, 1, 20);
        await(() -> pages.size() == 1);
        assertEquals(1, pages.get(0).getPageNum());
        OrderManageItemData shipped = find(pages.get(0), 202601010001L);
        assertEquals(Integer.valueOf(4), shipped.getStatus());

        assertTrue(background(() -> vm.orderConfirm(shipped.getId())));
        vm.getOrderList(5, 1, 20);
        await(() -> pages.size() == 2);
        assertEquals(Integer.valueOf(5), find(pages.get(1), 202601010001L).getStatus());
        vm.getOrderList(4, 1, 20);
        await(() -> pages.size() == 3);
        assertTrue(pages.get(2).getItems().isEmpty());

        OrderJobs.toastGap();
        assertFalse(background(() -> vm.orderConfirm(shipped.getId())));
        assertEquals("订单未发货", OrderJobs.latestToastText());
    }

    @Test
    public void unpaidOrderIsCancelledButAPaidOneIsNot() throws Exception {
        OrderViewModel vm = new OrderViewModel();
        List<OrderManageItemListBean> pages = record(vm.getOrderManageLiveData());
        vm.getOrderList(1, 1, 20);
        await(() -> pages.size() == 1);
        OrderManageItemData unpaid = find(pages.get(0), 202601030001L);
        assertEquals(Integer.valueOf(3), unpaid.getBidType());

        assertTrue(background(() -> vm.cancelOrder(String.valueOf(unpaid.getOrderNo()), true)));
        vm.getOrderList(6, 1, 20);
        await(() -> pages.size() == 2);
        assertEquals(Integer.valueOf(6), find(pages.get(1), 202601030001L).getStatus());

        OrderJobs.toastGap();
        assertFalse(background(() -> vm.cancelOrder("202601020001", true)));
        assertEquals("订单当前状态不可取消", OrderJobs.latestToastText());
    }

    private boolean background(Callable<Boolean> call) throws Exception {
        return disk.submit(call).get();
    }

    private static OrderManageItemData find(OrderManageItemListBean page, long orderNo) {
        assertNotNull(page.getItems());
        for (OrderManageItemData o : page.getItems()) {
            if (o.getOrderNo() != null && o.getOrderNo() == orderNo) return o;
        }
        throw new AssertionError("order " + orderNo + " not listed");
    }
}
