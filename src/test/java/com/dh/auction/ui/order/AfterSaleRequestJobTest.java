package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.openStarted;
import static com.dh.auction.ui.order.OrderJobs.scrollTo;
import static com.dh.auction.ui.order.OrderJobs.shownPopup;
import static com.dh.auction.ui.order.OrderJobs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.BuyerJobs;
import com.dh.auction.LaunchApp;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Asking for an after-sale service: in the goods manager (the purchased goods) a received
 * goods offers 申请售后; its type choice and its request form show the goods' deal price (¥1299, as
 * the list shows it). Choosing 已收货售后 opens the request form (which names that type, its box unfolding to the
 * order's two types, 已收货售后 and 未收到货), whose reason list comes from the
 * server; for goods that differ from the report the buyer first asks for a make-up above half the
 * price and is told the limit (649.5 元), then settles for the no-reason reason, and the confirmed
 * request is submitted; its detail shows it waiting for review. The order's other goods (¥599)
 * shows its own price when its request is started.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleRequestJobTest extends BuyerJobs {

    @Test
    public void requestShowsTheDealPriceAndIsSubmittedWithoutReason() {
        ActivityController<GoodsManagerAc> goodsScreen = Robolectric.buildActivity(GoodsManagerAc.class, MineTab.open("全部物品")).setup();
        GoodsManagerAc goods = goodsScreen.get();
        RecyclerView rows = goods.findViewById(R.id.goods_rv);
        waitFor(() -> rows.getChildCount() > 0);
        scrollTo(rows.getChildAt(0), "iPhone 13");
        View iPhone = row(rows, "iPhone 13");
        assertNotNull(LaunchApp.findText(iPhone, "1299.0"));
        tap(iPhone, "申请售后");

        AMSTypeSelectActivity type = openStarted(AMSTypeSelectActivity.class);
        View typePage = type.getWindow().getDecorView();
        waitFor(() -> findTextContaining(type, "iPhone 13") != null && shownPrice(type, "1299"));
        tap(typePage, "请选择售后类型");
        PopupWindow types = shownPopup(null);
        tap(types.getContentView(), "已收货售后");

        AMSCommitActivity commit = openStarted(AMSCommitActivity.class);
        View formPage = commit.getWindow().getDecorView();
        waitFor(() -> shownPrice(commit, "1299"));
        // the form names the type picked
        assertEquals("已收货售后", ((android.widget.TextView) commit.findViewById(R.id.id_select_type_check_box)).getText().toString());
        // unfolded, the type box offers the order's two types (its afterSaleTypeList holds 2, 未收货退款)
        View box = commit.findViewById(R.id.id_select_type_check_box);
        tap(box, "已收货售后");
        android.widget.RadioGroup choices = commit.findViewById(R.id.id_type_select_radio_group);
        waitFor(() -> choices.getVisibility() == View.VISIBLE);
        java.util.List<String> offered = new java.util.ArrayList<>();
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (choices.getChildAt(i).getVisibility() == View.VISIBLE) offered.add(((android.widget.TextView) choices.getChildAt(i)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("已收货售后", "未收到货"), offered);
        tap(box, "已收货售后");
        waitFor(() -> choices.getVisibility() == View.GONE);
        tap(formPage, "请选择售后原因");
        PopupWindow reasons = shownPopup(types);
        tap(reasons.getContentView(), "质检与实际不符");
        // the make-up the buyer expects may be half the deal price at most: 700 is refused, 600 is not
        swipeTo(commit.findViewById(R.id.make_bt));
        tap(formPage, "期望补差");
        EditText amount = commit.findViewById(R.id.make_et);
        amount.setText("700");
        waitFor(() -> findTextContaining(commit, "金额不能超过649.5元") != null);
        amount.setText("600");
        waitFor(() -> findTextContaining(commit, "金额不能超过") == null);

        // the buyer asks without a reason after all, which needs no evidence
        swipeTo(LaunchApp.findText(formPage, "质检与实际不符"));
        tap(formPage, "质检与实际不符");
        waitFor(reasons::isShowing);
        tap(reasons.getContentView(), "无理由售后");
        tap(formPage, "提交");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        CommitSuccessActivity done = openStarted(CommitSuccessActivity.class);
        tap(done.getWindow().getDecorView(), "售后单详情");
        AMSInformationActivity detail = openStarted(AMSInformationActivity.class);
        waitFor(() -> findTextContaining(detail, "已提交，审核中") != null);
        assertNotNull(findTextContaining(detail, "iPhone 13"));

        // back in the goods manager, the order's other goods
        goodsScreen.resume();
        scrollTo(rows, "Xiaomi 12");
        tap(row(rows, "Xiaomi 12"), "申请售后");
        AMSTypeSelectActivity other = openStarted(AMSTypeSelectActivity.class);
        waitFor(() -> findTextContaining(other, "Xiaomi 12") != null && shownPrice(other, "599"));
        assertNull(LaunchApp.findText(other.getWindow().getDecorView(), "1299"));
    }

    /** The list's row that shows the goods. */
    private static View row(RecyclerView rows, String goods) {
        View v = LaunchApp.findText(rows, goods);
        while (v.getParent() != rows) v = (View) v.getParent();
        return v;
    }

    /** The deal price shows beside 成交价, laid out on the screen. */
    private static boolean shownPrice(Activity screen, String price) {
        View v = screen.findViewById(R.id.id_ams_item_del_price_content);
        return v != null && price.contentEquals(((android.widget.TextView) v).getText()) && v.getWidth() > 0;
    }

    /** Scrolls the form, as a person swipes, until the view lies in the screen's middle. */
    private static void swipeTo(View v) {
        View p = v;
        while (!(p instanceof NestedScrollView)) p = (View) p.getParent();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        p.scrollBy(0, at[1] - v.getRootView().getHeight() / 3);
        waitFor(() -> v.getHeight() > 0);
    }
}
