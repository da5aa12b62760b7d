package com.dh.auction.ui.order;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.LaunchApp;
import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.ui.personalcenter.mysale.AfterSaleRecordAct;
import com.dh.auction.ui.personalcenter.mysale.ExpressDetailAct;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Following a returned parcel: the seller opens 售后完成 from the Mine tab, picks 退货, and the
 * 查看 of a record's 退回物流单号 row opens the logistics screen (ExpressDetailAct), which lists the
 * parcel's route under its number, each point under its state, and only the number for a parcel it does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressRouteScreenTest extends SellerJobs {

    @Test
    public void theReturnedParcelsRouteIsListedUnderItsNumber() {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        AfterSaleRecordAct records = Robolectric.buildActivity(AfterSaleRecordAct.class, MineTab.open("售后完成")).setup().get();
        View window = records.getWindow().getDecorView();
        awaitScreen(() -> LaunchApp.findText(window, "70032") != null);
        tap(window, "退货");
        awaitScreen(() -> LaunchApp.findText(window, "SF3000000033") != null && LaunchApp.findText(window, "70032") == null);

        ExpressDetailAct shipped = openRoute(records, "SF3000000033");
        awaitScreen(() -> findTextContaining(shipped, "顺丰速运 已收取退回快件") != null);
        assertNotNull(findTextContaining(shipped, "SF3000000033"));
        assertNotNull(findTextContaining(shipped, "退回快件已签收"));
        // each point under its state: collected (已发货), then signed; none waits for pickup
        assertNotNull(findTextContaining(shipped, "已发货"));
        assertNotNull(findTextContaining(shipped, "已签收"));
        assertNull(findTextContaining(shipped, "待取件"));
        // the latest point heads the list, as the screen marks its first row
        int[] signed = new int[2], collected = new int[2];
        findTextContaining(shipped, "退回快件已签收").getLocationInWindow(signed);
        findTextContaining(shipped, "已收取退回快件").getLocationInWindow(collected);
        assertTrue("signed above collected", signed[1] < collected[1]);

        ((RecyclerView) records.findViewById(R.id.rv_after_sale)).scrollToPosition(1);
        awaitScreen(() -> LaunchApp.findText(window, "SF3000000034") != null);
        ExpressDetailAct unknown = openRoute(records, "SF3000000034");
        awaitScreen(() -> findTextContaining(unknown, "SF3000000034") != null);
        assertNull(findTextContaining(unknown, "退回快件"));
    }

    /** Taps 查看 in the 退回物流单号 row of this number, which lies on the screen, and opens what it starts. */
    private static ExpressDetailAct openRoute(AfterSaleRecordAct records, String expressNo) {
        View row = (View) LaunchApp.findText(records.getWindow().getDecorView(), expressNo).getParent();
        View check = LaunchApp.findText(row, "查看");
        int[] at = new int[2];
        check.getLocationInWindow(at);
        assertTrue("查看 on the screen", at[1] + check.getHeight() <= records.getWindow().getDecorView().getHeight());
        check.performClick();
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(ExpressDetailAct.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ExpressDetailAct.class, open).setup().get();
    }
}
