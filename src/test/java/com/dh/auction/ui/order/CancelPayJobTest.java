package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.await;
import static com.dh.auction.ui.order.OrderJobs.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.ams.second.CancelPayListBean;
import com.dh.auction.model.CancelPayCommitViewModel;
import com.dh.auction.model.CancelPayListModel;
import com.dh.auction.model.CancelPayViewModel;
import com.dh.auction.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 25, asking to cancel the payment of paid goods: CancelPayCommitActivity submits through
 * CancelPayViewModel, CancelPayListActivity lists by tab (CancelPayListModel) and withdraws a
 * waiting request (CancelPayCommitViewModel).
 */
@RunWith(RobolectricTestRunner.class)
public class CancelPayJobTest {

    private static final String PAID_ORDER = "202601020001";
    private static final String PAID_GOODS = "50902";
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
    public void requestIsListedAsWaitingAndCanBeWithdrawnOnce() {
        CancelPayViewModel submit = new CancelPayViewModel();
        List<String> applyNos = record(submit.getLiveData());
        submit.cancelPayApplyCommit(PAID_GOODS, PAID_ORDER, "不想要了", "拍错了");
        await(() -> !applyNos.isEmpty());
        String applyNo = applyNos.get(0);
        assertFalse(applyNo.isEmpty());

        // tab 0 (待审批) lists status 1
        CancelPayListModel list = new CancelPayListModel();
        List<CancelPayListBean> pages = record(list.getLiveData());
        list.getList(1, 1, 10);
        await(() -> pages.size() == 1);
        assertEquals(1, pages.get(0).dataList.size());
        assertEquals(applyNo, pages.get(0).dataList.get(0).applyNo);
        assertEquals(1, pages.get(0).dataList.get(0).status);
        assertEquals("Redmi Note 12", pages.get(0).dataList.get(0).model);

        CancelPayCommitViewModel withdraw = new CancelPayCommitViewModel();
        List<Boolean> withdrawn = record(withdraw.getLiveData());
        withdraw.cancelCommit(applyNo);
        await(() -> withdrawn.size() == 1);
        assertTrue(withdrawn.get(0));

        // now under tab 3 (status 5), no longer waiting, and it cannot be withdrawn twice
        list.getList(5, 1, 10);
        await(() -> pages.size() == 2);
        assertEquals(applyNo, pages.get(1).dataList.get(0).applyNo);
        list.getList(1, 1, 10);
        await(() -> pages.size() == 3);
        assertTrue(pages.get(2).dataList.isEmpty());
        OrderJobs.toastGap();
        withdraw.cancelCommit(applyNo);
        await(() -> withdrawn.size() == 2);
        assertFalse(withdrawn.get(1));
        assertEquals("申请已处理，不可撤销", OrderJobs.latestToastText());
    }

    @Test
    public void shippedGoodsAndASecondWaitingRequestAreRefused() {
        CancelPayViewModel submit = new CancelPayViewModel();
        List<String> applyNos = record(submit.getLiveData());

        // the seed's shipped order 202601010001
        OrderJobs.toastGap();
        submit.cancelPayApplyCommit("50901", "202601010001", "不想要了", "");
        await(() -> applyNos.size() == 1);
        assertEquals("", applyNos.get(0));
        assertEquals("订单当前状态不可申请取消支付", OrderJobs.latestToastText());

        submit.cancelPayApplyCommit(PAID_GOODS, PAID_ORDER, "不想要了", "");
        await(() -> applyNos.size() == 2);
        assertFalse(applyNos.get(1).isEmpty());
        OrderJobs.toastGap();
        submit.cancelPayApplyCommit(PAID_GOODS, PAID_ORDER, "不想要了", "");
        await(() -> applyNos.size() == 3);
        assertEquals("", applyNos.get(2));
        assertEquals("该商品已有待审批的申请", OrderJobs.latestToastText());
    }
}
