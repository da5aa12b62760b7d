package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.openStarted;
import static com.dh.auction.ui.order.OrderJobs.scrollTo;
import static com.dh.auction.ui.order.OrderJobs.shownPopup;
import static com.dh.auction.ui.order.OrderJobs.tap;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.ui.order.ams.AMSCommitActivity;
import com.dh.auction.ui.order.ams.AMSTypeSelectActivity;
import com.dh.auction.ui.order.ams.CommitSuccessActivity;
import com.dh.auction.ui.order.goods.GoodsManagerAc;
import com.dh.auction.ui.personalcenter.ams.AMSInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 27, asking for an after-sale service: in the goods manager a received goods offers 申请售后;
 * choosing 已收货售后 opens the request form, whose reason list comes from the server; with the
 * no-reason reason the confirmed request is submitted, and its detail shows it waiting for review.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleRequestJobTest extends BuyerJobs {

    @Test
    public void noReasonRequestIsSubmittedAndWaitsForReview() {
        GoodsManagerAc goods = Robolectric.buildActivity(GoodsManagerAc.class, MineTab.open("全部物品")).setup().get();
        RecyclerView rows = goods.findViewById(R.id.goods_rv);
        waitFor(() -> rows.getChildCount() > 0);
        scrollTo(rows.getChildAt(0), "申请售后");
        tap(rows, "申请售后");

        AMSTypeSelectActivity type = openStarted(AMSTypeSelectActivity.class);
        View typePage = type.getWindow().getDecorView();
        waitFor(() -> findTextContaining(type, "iPhone 13") != null);
        tap(typePage, "请选择售后类型");
        PopupWindow types = shownPopup(null);
        tap(types.getContentView(), "已收货售后");

        AMSCommitActivity commit = openStarted(AMSCommitActivity.class);
        View formPage = commit.getWindow().getDecorView();
        tap(formPage, "请选择售后原因");
        tap(shownPopup(types).getContentView(), "无理由售后");
        tap(formPage, "提交");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        CommitSuccessActivity done = openStarted(CommitSuccessActivity.class);
        tap(done.getWindow().getDecorView(), "售后单详情");
        AMSInformationActivity detail = openStarted(AMSInformationActivity.class);
        waitFor(() -> findTextContaining(detail, "已提交，审核中") != null);
        assertNotNull(findTextContaining(detail, "iPhone 13"));
    }
}
