package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.nextTap;
import static com.dh.auction.ui.order.OrderJobs.openStarted;
import static com.dh.auction.ui.order.OrderJobs.shownPopup;
import static com.dh.auction.ui.order.OrderJobs.tap;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.ui.activity.scan.GoodsListForScanNumActivity;
import com.dh.auction.ui.activity.scan.NumberInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 26, scan to receive one goods: the Mine tab's scanner, set to goods codes, is typed into by
 * hand (CaptureForAppActivity.openManualInput); a code shorter than the app's 19 characters is
 * refused, and a whole code finds the shipped goods, which is received.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsScanJobTest extends BuyerJobs {

    @Test
    public void goodsCodeFindsTheShippedGoodsWhichIsReceived() {
        Intent byHand = new Intent(RuntimeEnvironment.getApplication(), NumberInputActivity.class)
                .putExtra("input_number_type", 1).putExtra("key_origin_page_to_scan", "personal");
        NumberInputActivity input = Robolectric.buildActivity(NumberInputActivity.class, byHand).setup().get();
        View page = input.getWindow().getDecorView();
        EditText code = input.findViewById(R.id.id_number_input_edit);
        code.setText("50905");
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
