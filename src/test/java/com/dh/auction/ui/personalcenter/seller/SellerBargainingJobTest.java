package com.dh.auction.ui.personalcenter.seller;

import static com.dh.auction.ui.personalcenter.seller.SellerJobs.await;
import static com.dh.auction.ui.personalcenter.seller.SellerJobs.record;
import static org.junit.Assert.assertEquals;

import com.dh.auction.bean.AuctionDiscussResultBean;
import com.dh.auction.bean.discuss.AuctionDiscussListBean;
import com.dh.auction.ui.personalcenter.discuss.AuctionDiscussListViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 46, seller bargaining (Mine "暗拍议价" -> AuctionDiscussActivity), through
 * AuctionDiscussListViewModel as the screen asks it: the pending tab (status 1) with its
 * joint/direct counts, agree and reject of one bid, and the record tab (status 2) by result.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerBargainingJobTest extends SellerJobs {




    @Test
    public void agreedAndRejectedBidsLeaveThePendingTabForTheRecordsOfTheirResult() {
        AuctionDiscussListViewModel vm = new AuctionDiscussListViewModel();
        List<AuctionDiscussListBean> lists = record(vm.getLiveData());
        List<AuctionDiscussResultBean> results = record(vm.getDiscussResultLiveData());

        // pending, joint goods only (filter 2, sellType 1); the counts cover both kinds
        vm.getListData(1, 1, 30, null, null, "", 0, 0f, 0f, 2, 1, true, "", "", "", -1);
        await(() -> lists.size() == 1);
        AuctionDiscussListBean pending = lists.get(0);
        assertEquals("0000", pending.result_code);
        assertEquals(List.of("71001", "71002"), ids(pending));
        assertEquals(2, pending.sellerNum);
        assertEquals(1, pending.directNum);
        assertEquals(1, pending.pageNum);

        vm.discussSingle(2, pending.dataList.get(0));
        await(() -> results.size() == 1);
        assertEquals("0000", results.get(0).code);
        vm.discussSingle(1, pending.dataList.get(1));
        await(() -> results.size() == 2);
        assertEquals("0000", results.get(1).code);

        vm.getListData(1, 1, 30, null, null, "", 0, 0f, 0f, 0, 0, true, "", "", "", -1);
        await(() -> lists.size() == 2);
        assertEquals(List.of("71003"), ids(lists.get(1)));
        assertEquals(0, lists.get(1).sellerNum);
        assertEquals(1, lists.get(1).directNum);

        // records: controlResult 0 is "agreed" (result 2), 1 is "rejected" (result 3)
        vm.getListData(2, 1, 30, null, null, "", 0, 0f, 0f, 4, 0, true, "", "", "", 0);
        await(() -> lists.size() == 3);
        assertEquals(List.of("71001", "71004"), ids(lists.get(2)));
        vm.getListData(2, 1, 30, null, null, "", 0, 0f, 0f, 4, 0, true, "", "", "", 1);
        await(() -> lists.size() == 4);
        assertEquals(List.of("71002"), ids(lists.get(3)));
        assertEquals(3, lists.get(3).dataList.get(0).result);

        // a bid already handled is not handled again
        vm.discussSingle(1, pending.dataList.get(0));
        await(() -> results.size() == 3);
        assertEquals("400", results.get(2).code);
    }

    @Test
    public void aBatchHandlesTheChosenBidsOrAllPendingBidsThatMatchTheFilter() {
        AuctionDiscussListViewModel vm = new AuctionDiscussListViewModel();
        List<AuctionDiscussListBean> lists = record(vm.getLiveData());
        List<AuctionDiscussResultBean> results = record(vm.getDiscussResultLiveData());
        vm.getListData(1, 1, 30, null, null, "", 0, 0f, 0f, 0, 0, true, "", "", "", -1);
        await(() -> lists.size() == 1);
        List<AuctionDiscussListBean.DiscussBean> pending = lists.get(0).dataList;
        assertEquals(List.of("71001", "71002", "71003"), ids(lists.get(0)));

        // chosen bids only (selectMode 1): reject the second
        vm.discussBatch(0, false, null, null, "", 0, 0f, 0f, 1, List.of(pending.get(1)), 0);
        await(() -> results.size() == 1);
        assertEquals("0000", results.get(0).code);
        assertEquals(List.of(64002), results.get(0).data.ids);

        // all joint bids up to 2000 yuan: the 2600-yuan bid is outside the range
        vm.discussBatch(2, true, null, null, "", 1, 0f, 2000f, 0, pending, 1);
        await(() -> results.size() == 2);
        assertEquals(List.of(), results.get(1).data.ids);
        // all direct bids up to 1000 yuan are agreed
        vm.discussBatch(2, true, null, null, "", 1, 0f, 1000f, 0, pending, 2);
        await(() -> results.size() == 3);
        assertEquals(List.of(64003), results.get(2).data.ids);

        vm.getListData(1, 1, 30, null, null, "", 0, 0f, 0f, 0, 0, true, "", "", "", -1);
        await(() -> lists.size() == 2);
        assertEquals(List.of("71001"), ids(lists.get(1)));
        vm.getListData(2, 1, 30, null, null, "", 0, 0f, 0f, 4, 0, true, "", "", "", 1);
        await(() -> lists.size() == 3);
        assertEquals(List.of("71002"), ids(lists.get(2)));
        vm.getListData(2, 1, 30, null, null, "", 0, 0f, 0f, 4, 0, true, "", "", "", 0);
        await(() -> lists.size() == 4);
        assertEquals(List.of("71003", "71004"), ids(lists.get(3)));
    }

    private static List<String> ids(AuctionDiscussListBean bean) {
        List<String> out = new ArrayList<>();
        for (AuctionDiscussListBean.DiscussBean b : bean.dataList) out.add(b.merchandiseId);
        return out;
    }
}
