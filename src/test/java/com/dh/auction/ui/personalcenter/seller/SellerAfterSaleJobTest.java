package com.dh.auction.ui.personalcenter.seller;

import static com.dh.auction.ui.personalcenter.seller.SellerJobs.await;
import static com.dh.auction.ui.personalcenter.seller.SellerJobs.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.dh.auction.R;
import com.dh.auction.bean.mysale.AfterSaleOrderListInfo;
import com.dh.auction.ui.personalcenter.mysale.AfterSaleManageVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 45, the seller's after-sale orders (Mine "售后订单" -> AfterSaleManageAct), through
 * AfterSaleManageVM as the screen's tabs, its load-more and its refund button call it.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerAfterSaleJobTest extends SellerJobs {




    @Test
    public void pendingOrdersLoadByPageAndARefundMovesTheOrderToProcessing() {
        AfterSaleManageVM vm = new AfterSaleManageVM();
        List<AfterSaleOrderListInfo> lists = record(vm.getOrderListInfo());

        vm.getOrderListFirstPageByFirstCategory(AfterSaleManageVM.FirstCategory.Pending);
        await(() -> lists.size() == 1);
        assertEquals(30, lists.get(0).getItems().size());
        assertEquals(Boolean.TRUE, lists.get(0).getNextPage());

        // the next page is added to the list already shown
        vm.loadMoreData();
        await(() -> lists.size() == 2);
        List<AfterSaleOrderListInfo.Item> all = lists.get(1).getItems();
        assertEquals(31, all.size());
        assertEquals("SAS20260100001", all.get(0).getSaleBiddingOrderNo());
        assertEquals("SAS20260100031", all.get(30).getSaleBiddingOrderNo());

        // refund, confirmed in the screen's popup
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        List<Boolean> results = record(vm.getOperateResult());
        vm.orderRefund("SAS20260100002", activity, root, false);
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.id_user_confirm_button).performClick();
        await(() -> !results.isEmpty());
        assertTrue(results.get(0));

        vm.getOrderListFirstPageByFirstCategory(AfterSaleManageVM.FirstCategory.Pending);
        await(() -> lists.size() == 3);
        assertFalse(numbers(lists.get(2)).contains("SAS20260100002"));
        assertEquals(30, lists.get(2).getItems().size());
        assertEquals(Boolean.FALSE, lists.get(2).getNextPage());

        vm.getOrderListFirstPageByFirstCategory(AfterSaleManageVM.FirstCategory.Processing);
        await(() -> lists.size() == 4);
        assertEquals(List.of("SAS20260100002"), numbers(lists.get(3)));

        // under processing, the refund filter shows it and the return-goods filter does not
        vm.getOrderListFirstPageBySecondCategory(AfterSaleManageVM.SecondCategory.Refund);
        await(() -> lists.size() == 5);
        assertEquals(List.of("SAS20260100002"), numbers(lists.get(4)));
        vm.getOrderListFirstPageBySecondCategory(AfterSaleManageVM.SecondCategory.ReturnGoods);
        await(() -> lists.size() == 6);
        assertTrue(numbers(lists.get(5)).isEmpty());

        vm.getOrderListFirstPageByFirstCategory(AfterSaleManageVM.FirstCategory.Solved);
        await(() -> lists.size() == 7);
        assertEquals(List.of("SAS20260100032"), numbers(lists.get(6)));
    }

    private static List<String> numbers(AfterSaleOrderListInfo info) {
        List<String> out = new ArrayList<>();
        if (info.getItems() != null) {
            for (AfterSaleOrderListInfo.Item item : info.getItems()) out.add(item.getSaleBiddingOrderNo());
        }
        return out;
    }
}
