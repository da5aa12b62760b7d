package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.nextTap;
import static com.dh.auction.ui.order.OrderJobs.openStarted;
import static com.dh.auction.ui.order.OrderJobs.shownPopup;
import static com.dh.auction.ui.order.OrderJobs.tap;
import static com.dh.auction.ui.order.OrderJobs.openScanner;
import static com.dh.auction.ui.order.OrderJobs.typeByHand;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.ui.activity.scan.GoodsListForScanNumActivity;
import com.dh.auction.ui.activity.scan.NumberInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Scan to receive one goods: the Mine tab's scanner (its title bar's scan icon), set to
 * goods codes, is typed into by hand (手动输入); a code shorter than the app's 19 characters is
 * refused, and a whole code finds the shipped goods, which is received. 确定 shows the background
 * the screen sets for each (dark, then orange), with no theme tint over it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsScanJobTest extends BuyerJobs {

    @Test
    public void goodsCodeFindsTheShippedGoodsWhichIsReceived() {
        NumberInputActivity input = typeByHand(openScanner("物品编码"));
        View page = input.getWindow().getDecorView();
        EditText code = input.findViewById(R.id.id_number_input_edit);
        code.setText("50905");
        assertNull("the theme tints 确定 over", input.confirmButton.getBackgroundTintList());
        tap(page, "确定");
        nextTap();
        assertNull(shadowOf(input).getNextStartedActivity());

        code.setText("1000000000000050905");
        tap(page, "确定");
        GoodsListForScanNumActivity goods = openStarted(GoodsListForScanNumActivity.class);
        waitFor(() -> findTextContaining(goods, "X80") != null);
        tap(goods.getWindow().getDecorView(), "确认收货");
        tap(shownPopup(null).getContentView(), "确认");
        waitFor(() -> findTextContaining(goods, "已完成") != null);
    }
}
