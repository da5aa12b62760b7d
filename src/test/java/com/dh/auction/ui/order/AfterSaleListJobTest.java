package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.await;
import static com.dh.auction.ui.order.OrderJobs.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.ams.AMSListTotalBean;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.personalcenter.ams.AMSListViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 28, following after-sale requests (Mine -> AMSListActivity), through AMSListViewModel as the
 * list's tabs and its goods-number search call it: tab 0 is status 1 (waiting for review), the
 * finished tab status 5.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleListJobTest {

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
    public void waitingRequestIsUnderTheFirstTabAndFoundByItsGoodsNumber() {
        AMSListViewModel vm = new AMSListViewModel();
        List<AMSListTotalBean> pages = record(vm.getLiveData());

        vm.getAmsListInAms(new int[]{1}, 20, 1, null);
        await(() -> pages.size() == 1);
        assertEquals(1, pages.get(0).dataList.size());
        assertEquals("AS202601050001", pages.get(0).dataList.get(0).afterSaleOrderNo);
        assertEquals(1, pages.get(0).dataList.get(0).afterSaleOrderStatus);
        assertEquals(1, pages.get(0).pageNum);

        vm.getAmsListInAms(new int[]{5}, 20, 2, new int[]{1, 2});
        await(() -> pages.size() == 2);
        assertTrue(pages.get(1).dataList == null || pages.get(1).dataList.isEmpty());
        assertEquals(2, pages.get(1).pageNum);

        vm.getAmsListForGoodsNo(new int[]{1}, "50901", 20, 1);
        await(() -> pages.size() == 3);
        assertEquals("202601010001", pages.get(2).dataList.get(0).biddingOrderNo);
        vm.getAmsListForGoodsNo(new int[]{1}, "50902", 20, 1);
        await(() -> pages.size() == 4);
        assertTrue(pages.get(3).dataList == null || pages.get(3).dataList.isEmpty());
    }
}
