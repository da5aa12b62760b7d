package com.dh.auction.ui.personalcenter.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;


import com.dh.auction.LaunchApp;
import com.dh.auction.R;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.issue.DeductionListActivity;
import com.dh.auction.ui.issue.DeductionPayResultActivity;
import com.dh.auction.ui.flutter.MyFlutterActivity;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;

import app.net.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

/**
 * Seller fee deductions, as the Flutter page DeductOrPayView opens them (DeductionListActivity):
 * the first fee's 查看详情 opens its order; the seller taps 立即支付 with nothing chosen (and is told to
 * choose), chooses the two fees within the balance and pays; DeductionPayResultActivity reports the deduction taken. A fee beyond the
 * balance asks first: 去充值 opens the seller wallet's recharge page for the shortfall, 取消 opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DeductionPayResultScreenTest extends SellerJobs {

    @Test
    public void theSellerPaysTwoChosenFeesFromTheBalance() {
        DeductionListActivity list = openFees();
        View root = list.getWindow().getDecorView();

        // the first row's 查看详情 opens that fee's order, and leaves the fee unticked (立即支付 asks for one)
        tap(root, "查看详情");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertNotNull(detail);
        assertTrue(detail.getStringExtra("Web_Url"), detail.getStringExtra("Web_Url").endsWith("orderNo=202601020001"));
        tap(root, "立即支付");
        awaitScreen(() -> "请选择扣款项~".equals(latestToastText()));

        tap(root, "¥30.00");
        // the list redraws its rows before the next tap lands on one
        awaitScreen(() -> "30.00".contentEquals(list.waitPayBinding.totalText.getText()) && !list.recyclerView.hasPendingAdapterUpdates());
        tap(root, "¥50.00");
        awaitScreen(() -> "80.00".contentEquals(list.waitPayBinding.totalText.getText()));
        tap(root, "立即支付");
        Intent open = shadowOf(list).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(List.of("DR202601060001", "DR202601060002"), open.getStringArrayListExtra("record_list"));

        DeductionPayResultActivity result = Robolectric.buildActivity(DeductionPayResultActivity.class, open).setup().get();
        String success = result.getString(R.string.string_402);
        awaitScreen(() -> success.contentEquals(result.payStatusText.getText()));
        assertEquals(View.VISIBLE, result.payResultLayout.getVisibility());
    }

    @Test
    public void aFeeBeyondTheBalanceOffersTheRecharge() {
        DeductionListActivity list = openFees();
        View root = list.getWindow().getDecorView();
        // all three fees, with the 违约金 of 2500.00
        list.findViewById(R.id.all_check).performClick();
        awaitScreen(() -> "2580.00".contentEquals(list.waitPayBinding.totalText.getText()));

        // the balance of 1000.00 falls 1580.00 short: the dialog's 取消 declines
        tap(root, "立即支付");
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(dialog, "取消");
        assertNull(shadowOf(list).getNextStartedActivity());

        tap(root, "立即支付");
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "去充值");
        Intent recharge = shadowOf(list).getNextStartedActivity();
        assertEquals(TsNoTitleWebViewActivity.class.getName(), recharge.getComponent().getClassName());
        String url = recharge.getStringExtra("Web_Url");
        assertTrue(url, url.startsWith(ApiUrls.sellerWalletRechargeUrl) && url.contains("totalAmount=158000"));
    }

    @Test
    public void aTurnedResultScreenKeepsTheDeductionTaken() {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DeductionPayResultActivity.class)
                .putStringArrayListExtra("record_list", new ArrayList<>(List.of("DR202601060001")));
        ActivityController<DeductionPayResultActivity> screen = Robolectric.buildActivity(DeductionPayResultActivity.class, open).setup();
        String success = screen.get().getString(R.string.string_402);
        awaitScreen(() -> success.contentEquals(screen.get().payStatusText.getText()));

        // turning the phone recreates the screen: the fee is not paid again, and it still reports it taken
        Bundle state = new Bundle();
        screen.pause().stop().saveInstanceState(state).destroy();
        DeductionPayResultActivity turned = Robolectric.buildActivity(DeductionPayResultActivity.class, open).setup(state).get();
        awaitScreen(() -> success.contentEquals(turned.payStatusText.getText()));
    }

    @Test
    public void aPayThatDidNotGoOutIsSentAgainOnRetry() throws Exception {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DeductionPayResultActivity.class)
                .putStringArrayListExtra("record_list", new ArrayList<>(List.of("DR202601060001")));
        // the server can't be reached: the pay is not taken, and the screen says so
        String at = server.baseUrl();
        server.stop();
        System.setProperty(StubServer.PROPERTY, at);
        DeductionPayResultActivity result = Robolectric.buildActivity(DeductionPayResultActivity.class, open).setup().get();
        String failed = result.getString(R.string.deduction_pay_result_failed);
        awaitScreen(() -> failed.contentEquals(result.payStatusText.getText()));

        // back online, 重新支付 pays again and the deduction is taken
        server = StubServer.startForApp();
        login("13800000003");
        result.btnFeeRePay.performClick();
        String success = result.getString(R.string.string_402);
        awaitScreen(() -> success.contentEquals(result.payStatusText.getText()));
    }

    /** The seed seller's fees as the Flutter page of fees (DeductOrPayView) opens them, through its route. */
    private static DeductionListActivity openFees() {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        DeductionListActivity list = Robolectric.buildActivity(DeductionListActivity.class,
                fromFlutterRoute(MyFlutterActivity.METHOD_DE_FEE)).setup().get();
        awaitScreen(() -> LaunchApp.findText(list.getWindow().getDecorView(), "¥30.00") != null && list.newWallet != null);
        return list;
    }
}
