package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.await;
import static com.dh.auction.ui.order.OrderJobs.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.order.ExpressResultDeviceItem;
import com.dh.auction.bean.order.ScanExpressNoResult;
import com.dh.auction.bean.order.ScanProductNoResult;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.activity.scan.GoodsListViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 26, scan to find and receive goods (CaptureForAppActivity / NumberInputActivity ->
 * GoodsListForScanNumActivity by goods number, GoodsListDeliveryActivity by express number), through
 * GoodsListViewModel as those screens call it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsScanJobTest {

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
    public void scannedGoodsNumberIsReceivedOnceAndTheParcelThenReadsAsReceived() {
        GoodsListViewModel vm = new GoodsListViewModel();
        List<ScanProductNoResult> byGoods = record(vm.getScanProductNoResultData());
        List<Boolean> received = record(vm.getReceiveResultLiveData());
        List<ScanExpressNoResult> byExpress = record(vm.getExpressNoResultLiveData());

        vm.getGoodsListByGoodsNum("50901");
        await(() -> !byGoods.isEmpty());
        ScanProductNoResult found = byGoods.get(0);
        assertNotNull(found.getBiddingOrderDTO());
        assertEquals(Long.valueOf(202601010001L), found.getBiddingOrderDTO().getOrderNo());
        assertEquals(Integer.valueOf(4), found.getBiddingOrderDTO().getStatus());
        ExpressResultDeviceItem item = found.getOrderDetailDTOS().get(0);

        // as GoodsListForScanNumActivity confirms receipt of the row
        vm.deviceReceive(item.getOrderDetailId(), item.getBiddingOrderNo());
        await(() -> received.size() == 1);
        assertTrue(received.get(0));
        vm.deviceReceive(item.getOrderDetailId(), item.getBiddingOrderNo());
        await(() -> received.size() == 2);
        assertFalse(received.get(1));

        vm.getGoodsListByDeliveryNum("SF1000000001", 20, 1);
        await(() -> !byExpress.isEmpty());
        ScanExpressNoResult parcel = byExpress.get(0);
        assertEquals(Integer.valueOf(5), parcel.getBiddingOrderDTOList().get(0).getStatus());
        assertEquals(Integer.valueOf(5), parcel.getOrderDetailDTOS().getItems().get(0).getOrderMerchandiseStatus());
        assertEquals(Long.valueOf(1L), parcel.getPageNum());
    }

    @Test
    public void unknownNumbersGiveTheEmptyResultsTheScreensShowAsNothingFound() {
        GoodsListViewModel vm = new GoodsListViewModel();
        List<ScanProductNoResult> byGoods = record(vm.getScanProductNoResultData());
        List<ScanExpressNoResult> byExpress = record(vm.getExpressNoResultLiveData());
        vm.getGoodsListByGoodsNum("12345");
        vm.getGoodsListByDeliveryNum("YT0000", 20, 3);
        await(() -> !byGoods.isEmpty() && !byExpress.isEmpty());
        assertNull(byGoods.get(0).getBiddingOrderDTO());
        assertNull(byExpress.get(0).getBiddingOrderDTOList());
        // the page asked for is kept even on the fallback
        assertEquals(Long.valueOf(3L), byExpress.get(0).getPageNum());
    }
}
