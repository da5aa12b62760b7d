package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.await;
import static com.dh.auction.ui.order.OrderJobs.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.OrderInfoDTO;
import com.dh.auction.bean.total.OrderSearchByScanDeviceListBean;
import com.dh.auction.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 23, scanning a parcel on the order screens (CaptureForOrderManageActivity -> OrderSearchByScanAct):
 * the express number finds the order and its goods, receiving the parcel finishes the order.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanReceiveJobTest {

    private static final String EXPRESS_NO = "SF1000000001";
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
    public void scannedExpressNumberFindsTheShippedOrderAndReceivingItFinishesIt() {
        OrderSearchByScanVm vm = new OrderSearchByScanVm();
        List<List<OrderInfoDTO>> orders = record(vm.getOrderInfoList());
        List<OrderSearchByScanDeviceListBean> devices = record(vm.getDeviceList());
        List<Boolean> received = record(vm.getAllDeviceReceiveResult());

        vm.setExpressNo(EXPRESS_NO);
        await(() -> !orders.isEmpty() && !devices.isEmpty());
        assertEquals(1, orders.get(0).size());
        assertEquals(Long.valueOf(202601010001L), orders.get(0).get(0).getOrderNo());
        assertEquals(Integer.valueOf(4), orders.get(0).get(0).getOrderStatus());
        assertNotNull(devices.get(0).getItems());
        assertEquals(1, devices.get(0).getItems().size());
        assertEquals(Long.valueOf(50901L), devices.get(0).getItems().get(0).getMerchandiseId());

        vm.expressReceive(EXPRESS_NO);
        await(() -> !received.isEmpty());
        assertTrue(received.get(0));

        // the same parcel again: nothing is left to receive, and the order now reads as done
        OrderJobs.toastGap();
        vm.expressReceive(EXPRESS_NO);
        await(() -> received.size() == 2);
        assertFalse(received.get(1));
        assertEquals("该快递单号下没有待收货的商品", OrderJobs.latestToastText());
        vm.setExpressNo(EXPRESS_NO);
        await(() -> orders.size() == 2);
        assertEquals(Integer.valueOf(5), orders.get(1).get(0).getOrderStatus());
    }

    @Test
    public void aGoodsNumberOfNoOrderFindsNothing() {
        OrderSearchByScanVm vm = new OrderSearchByScanVm();
        List<List<OrderInfoDTO>> orders = record(vm.getOrderInfoList());
        vm.setProductCode("99999999");
        await(() -> !orders.isEmpty());
        assertTrue(orders.get(0).isEmpty());
    }
}
