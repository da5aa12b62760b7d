package com.dh.auction.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.order.OrderDetail;
import com.dh.auction.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Job 23, the order detail (OrderDetailNewActivity) through OrderDetailNewViewModel as the screen
 * calls it off the main thread: the detail of an order with its delivery address, and changing that
 * address while the order is not shipped.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobTest {

    private StubServer server;
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        OrderJobs.login();
    }

    @After
    public void tearDown() {
        io.shutdownNow();
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    @Test
    public void unpaidOrderTakesANewAddressAndTheDetailShowsIt() throws Exception {
        OrderDetailNewViewModel vm = new OrderDetailNewViewModel();
        OrderDetail before = background(() -> vm.getOrderDetailNew("202601030001", null));
        assertNotNull(before.data);
        assertEquals(1, before.data.orderInfo.status);
        assertEquals("Sample Buyer", before.data.expressInfo.recipient);

        AddressInfo info = new AddressInfo();
        info.name = "李四";
        info.phone = "13700000000";
        info.region = "浙江省 杭州市 西湖区";
        info.addr = "文三路 8 号";
        assertTrue(background(() -> vm.updateOrderAddressStatus(info, "202601030001")));

        OrderDetail after = background(() -> vm.getOrderDetailNew("202601030001", null));
        assertEquals("李四", after.data.expressInfo.recipient);
        assertEquals("浙江省 杭州市 西湖区", after.data.expressInfo.customerCounty);
        assertEquals("文三路 8 号", after.data.expressInfo.customerAddress);
    }

    @Test
    public void shippedOrderKeepsItsAddressAndAnUnknownOrderHasNoDetail() throws Exception {
        OrderDetailNewViewModel vm = new OrderDetailNewViewModel();
        AddressInfo info = new AddressInfo();
        info.name = "李四";
        info.phone = "13700000000";
        info.region = "浙江省";
        info.addr = "文三路";
        OrderJobs.toastGap();
        assertFalse(background(() -> vm.updateOrderAddressStatus(info, "202601010001")));
        assertEquals("订单已发货，不能修改地址", OrderJobs.latestToastText());
        assertEquals("Sample Buyer", background(() -> vm.getOrderDetailNew("202601010001", null)).data.expressInfo.recipient);

        OrderDetail none = background(() -> vm.getOrderDetailNew("999", null));
        assertEquals(null, none.data);
    }

    private <T> T background(Callable<T> call) throws Exception {
        return io.submit(call).get();
    }
}
