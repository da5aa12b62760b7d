package com.dh.auction.ui.personalcenter.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.LaunchApp;
import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.ui.personalcenter.mysale.AfterSaleDetailAct;
import com.dh.auction.ui.personalcenter.mysale.AfterSaleManageAct;
import com.dh.auction.ui.personalcenter.mysale.AfterSaleRecordAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Job 45, the seller's after-sale orders, as Mine "售后订单" opens them (AfterSaleManageAct): the
 * seller opens two pending orders in turn from their detail screens: agrees to the return of the
 * first (after cancelling the confirmation once) and makes up a difference on the second (an amount
 * above what the buyer paid is refused); both move to 处理中, and 售后完成 (AfterSaleRecordAct)
 * (from the Mine tab too) lists the solved order.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerAfterSaleJobTest extends SellerJobs {

    @Test
    public void theSellerTakesOneOrderBackAndMakesUpTheOtherFromTheirDetail() {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        ActivityController<AfterSaleManageAct> listScreen = Robolectric.buildActivity(AfterSaleManageAct.class,
                MineTab.open("售后订单")).setup();
        AfterSaleManageAct list = listScreen.get();
        RecyclerView orders = list.findViewById(R.id.rv_after_sale);

        for (String goods : new String[]{"70001", "70002"}) {
            // the order comes first: the list has dropped the one handled before it
            awaitScreen(() -> shownText(list, goods) && (goods.equals("70001") || !shownText(list, "70001")));
            // the price the buyer paid, in yuan: ¥1,500 and ¥1,501
            String paid = goods.equals("70001") ? "¥1,500" : "¥1,501";
            assertNotNull(LaunchApp.findText(list.getWindow().getDecorView(), paid));
            tap(list.getWindow().getDecorView(), "处理售后");
            Intent open = shadowOf(list).getNextStartedActivity();
            assertEquals(goods, open.getStringExtra("key_goods_id"));
            listScreen.pause().stop();
            ActivityController<AfterSaleDetailAct> detailScreen = Robolectric.buildActivity(AfterSaleDetailAct.class, open).setup();
            AfterSaleDetailAct detail = detailScreen.get();
            View returnGoods = detail.findViewById(R.id.btn_return_goods);
            awaitScreen(() -> returnGoods.isShown() && returnGoods.getHeight() > 0);
            View price = LaunchApp.findText(detail.getWindow().getDecorView(), paid);
            assertNotNull("成交价 " + paid, price);
            assertNotNull(LaunchApp.findText((View) price.getParent(), "成交价"));

            if (goods.equals("70001")) {
                // a second thought: the confirmation is cancelled and nothing changes
                tap(detail.getWindow().getDecorView(), "退货");
                tap(confirmPopup().getContentView(), "取消");
                awaitScreen(() -> !confirmPopup().isShowing());
                assertEquals(View.VISIBLE, returnGoods.getVisibility());
                tap(detail.getWindow().getDecorView(), "退货");
                tap(confirmPopup().getContentView(), "确定");
            } else {
                // the seller makes up a difference, at most what the buyer paid (成交价 ¥1,501)
                tap(detail.getWindow().getDecorView(), "补差");
                View makeUp = confirmPopup().getContentView();
                awaitScreen(() -> onScreen(LaunchApp.findText(makeUp, "补差金额")) && onScreen(LaunchApp.findText(makeUp, "取消"))
                        && onScreen(LaunchApp.findText(makeUp, "确定")) && onScreen(makeUp.findViewById(R.id.et_input_price))
                        && onScreen(LaunchApp.findText(makeUp, "¥1,501")));
                EditText amount = makeUp.findViewById(R.id.et_input_price);
                amount.setText("1502");
                tap(makeUp, "确定");
                awaitScreen(() -> LaunchApp.toasted("请输入正确的补差金额"));
                amount.setText("100");
                tap(makeUp, "确定");
                awaitScreen(() -> !confirmPopup().isShowing());
            }
            // the detail reloads: the order is handled, its buttons are gone
            awaitScreen(() -> !returnGoods.isShown());
            // back to the list, which reloads
            detailScreen.pause().stop().destroy();
            listScreen.restart().resume();
        }
        awaitScreen(() -> !shownText(list, "70001") && !shownText(list, "70002") && shownText(list, "70003"));

        tap(list.getWindow().getDecorView(), "处理中");
        awaitScreen(() -> orders.getAdapter().getItemCount() == 2 && shownText(list, "70001"));
        orders.scrollToPosition(1);
        awaitScreen(() -> shownText(list, "70002"));

        AfterSaleRecordAct records = Robolectric.buildActivity(AfterSaleRecordAct.class, MineTab.open("售后完成")).setup().get();
        awaitScreen(() -> shownText(records, "70032") && shownText(records, "¥1,531"));
        assertFalse(shownText(records, "70001"));
    }

    private static PopupWindow confirmPopup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        return pop;
    }

    /** Shown, with a size, within the window: a person sees it. */
    private static boolean onScreen(View v) {
        if (v == null || !v.isShown() || v.getHeight() == 0) return false;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1] >= 0 && at[1] + v.getHeight() <= v.getRootView().getHeight() && at[0] >= 0 && at[0] + v.getWidth() <= v.getRootView().getWidth();
    }

    private static boolean shownText(Activity a, String text) {
        return LaunchApp.findText(a.getWindow().getDecorView(), text) != null;
    }
}
