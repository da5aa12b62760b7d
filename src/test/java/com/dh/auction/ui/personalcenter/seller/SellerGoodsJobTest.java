package com.dh.auction.ui.personalcenter.seller;

import static com.dh.auction.ui.personalcenter.seller.SellerJobs.await;
import static com.dh.auction.ui.personalcenter.seller.SellerJobs.record;
import static org.junit.Assert.assertEquals;

import com.dh.auction.bean.mysale.GoodsInfo;
import com.dh.auction.bean.mysale.UnionSaleGoodsInfo;
import com.dh.auction.ui.personalcenter.mysale.UnionSaleGoodsOperateVM;
import com.dh.auction.ui.personalcenter.mysale.UnionSaleManageActViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 44, seller goods and price management (UnionSaleGoodsManageAct), through the screen's two view
 * models: UnionSaleManageActViewModel lists the goods of a tab's status codes (20 on sale, 6 taken
 * off, 17 to be listed; the price-adjust filter adds merchandiseStatus 26), UnionSaleGoodsOperateVM
 * takes goods off and changes prices.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerGoodsJobTest extends SellerJobs {




    @Test
    public void goodsTakenOffOrRepricedMoveBetweenTheTabs() {
        UnionSaleManageActViewModel list = new UnionSaleManageActViewModel();
        List<UnionSaleGoodsInfo> pages = record(list.getGoodsData());
        UnionSaleGoodsOperateVM operate = new UnionSaleGoodsOperateVM();
        List<Boolean> changes = record(operate.getDataChange());

        list.changeRequestParams(List.of(20), false);
        await(() -> pages.size() == 1);
        assertEquals(List.of("80001", "80002"), ids(pages.get(0)));
        assertEquals(Integer.valueOf(1), pages.get(0).getWaitUpdateSellerNum());

        operate.removeGoods("80002");
        await(() -> changes.size() == 1);
        list.refreshData();
        await(() -> pages.size() == 2);
        assertEquals(List.of("80001"), ids(pages.get(1)));
        list.changeRequestParams(List.of(6), false);
        await(() -> pages.size() == 3);
        assertEquals(List.of("80002", "80004"), ids(pages.get(2)));

        // the price-adjust filter shows only the goods the platform asks to reprice
        list.changeRequestParams(List.of(20), true);
        await(() -> pages.size() == 4);
        assertEquals(List.of("80001"), ids(pages.get(3)));
        operate.modifyPrice(150000L, 0L, false, "80001", false, 0L, null);
        await(() -> changes.size() == 2);
        list.refreshData();
        await(() -> pages.size() == 5);
        assertEquals(List.of(), ids(pages.get(4)));
        list.changeRequestParams(List.of(20), false);
        await(() -> pages.size() == 6);
        GoodsInfo repriced = pages.get(5).getData().getItems().get(0);
        assertEquals("150000", repriced.getReservePrice());
        assertEquals("1", repriced.getBidType());

        // a new price for goods to be listed puts them on sale
        operate.modifyPrice(0L, 99000L, true, "80003", true, 0L, null);
        await(() -> changes.size() == 3);
        list.refreshData();
        await(() -> pages.size() == 7);
        assertEquals(List.of("80001", "80003"), ids(pages.get(6)));
        assertEquals("3,6", pages.get(6).getData().getItems().get(1).getBidType());
    }

    private static List<String> ids(UnionSaleGoodsInfo info) {
        List<String> out = new ArrayList<>();
        if (info.getData() != null && info.getData().getItems() != null) {
            for (GoodsInfo g : info.getData().getItems()) out.add(g.getMerchandiseId());
        }
        return out;
    }
}
