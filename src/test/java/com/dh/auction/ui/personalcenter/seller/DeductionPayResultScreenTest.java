package com.dh.auction.ui.personalcenter.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.ui.issue.DeductionPayResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * Job 47, seller fee deductions: DeductionListActivity starts DeductionPayResultActivity with the
 * chosen record numbers ("record_list"); the screen starts the batch deduction and polls its
 * outcome. Fees within the seller balance are taken; a batch beyond it fails, and a record already
 * paid is not taken twice.
 */
@RunWith(RobolectricTestRunner.class)
public class DeductionPayResultScreenTest extends SellerJobs {

    private final List<ActivityController<DeductionPayResultActivity>> screens = new ArrayList<>();


    @After
    public void closeScreens() {
        for (ActivityController<DeductionPayResultActivity> c : screens) c.pause().stop().destroy();
    }

    @Test
    public void feesWithinTheBalanceArePaidOnceAndABatchBeyondItFails() {
        DeductionPayResultActivity paid = open("DR202601060001", "DR202601060002");
        String success = paid.getString(R.string.string_402);
        awaitPolling(() -> success.contentEquals(paid.payStatusText.getText()));
        assertEquals(View.VISIBLE, paid.payResultLayout.getVisibility());
        assertEquals(View.INVISIBLE, paid.payResultRefreshLayout.getVisibility());

        // 2500.00 against the 920.00 left
        DeductionPayResultActivity shortOfBalance = open("DR202601060003");
        String failed = shortOfBalance.getString(R.string.deduction_pay_result_failed);
        awaitPolling(() -> failed.contentEquals(shortOfBalance.payStatusText.getText()));

        // a record already paid: the deduction is refused and the screen never reports success
        DeductionPayResultActivity again = open("DR202601060001");
        awaitPolling(() -> again.payResultViewModel.getGoPayResult().getValue() != null);
        assertNotEquals("0000", again.payResultViewModel.getGoPayResult().getValue().code);
        assertNotEquals(success, again.payStatusText.getText().toString());
    }

    /** Lets the screen's countdown run (its status queries go out at 4 s, 2 s and 0 s of each 5-second round). */
    private static void awaitPolling(Supplier<Boolean> done) {
        for (int i = 0; i < 20 && !done.get(); i++) {
            SellerJobs.await(() -> true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, done.get());
    }

    private DeductionPayResultActivity open(String... recordNos) {
        Intent intent = new Intent(BaseApplication.getAppContext(), DeductionPayResultActivity.class);
        intent.putStringArrayListExtra("record_list", new ArrayList<>(Arrays.asList(recordNos)));
        ActivityController<DeductionPayResultActivity> c = Robolectric.buildActivity(DeductionPayResultActivity.class, intent).setup();
        screens.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }
}
