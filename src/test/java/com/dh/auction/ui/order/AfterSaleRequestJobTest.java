package com.dh.auction.ui.order;

import static com.dh.auction.BuyerJobs.waitFor;
import static com.dh.auction.ui.order.OrderJobs.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ClickFilter;

import com.dh.auction.LaunchApp;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.ams.AMSListTotalBean;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.order.ams.AMSCommitActivity;
import com.dh.auction.ui.order.ams.AMSTypeSelectActivity;
import com.dh.auction.ui.personalcenter.ams.AMSListViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Job 27, asking for an after-sale service: AMSTypeSelectActivity ("已收货售后") opens
 * AMSCommitActivity, which offers the server's reasons for the goods; with the no-reason reason
 * (no video needed) the confirmed request reaches the server and is then listed as waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleRequestJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        OrderJobs.login();
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    @Test
    public void noReasonRequestReachesTheServer() {
        AMSTypeSelectActivity type = Robolectric.buildActivity(AMSTypeSelectActivity.class, typeScreen()).setup().get();
        type.findViewById(R.id.type_lt).performClick();
        PopupWindow typePop = shownPopup();
        LaunchApp.tapText(typePop.getContentView(), "已收货售后");

        Intent next = shadowOf(type).getNextStartedActivityForResult().intent;
        assertEquals(AMSCommitActivity.class.getName(), next.getComponent().getClassName());
        AMSCommitActivity commit = Robolectric.buildActivity(AMSCommitActivity.class, next).setup().get();
        RecyclerView.Adapter<?> reasons = commit.getMAmsReasonPop().getAdapter();
        waitFor(() -> reasons.getItemCount() == 2);

        commit.getMBinding().newReason.titleLayout.performClick();
        PopupWindow reasonPop = shownPopup();
        RecyclerView list = reasonPop.getContentView().findViewById(R.id.reason_rv);
        RecyclerView.ViewHolder noReason = list.getAdapter().createViewHolder(list, 0);
        bind(list.getAdapter(), noReason, 1);
        assertEquals("无理由售后", ((android.widget.TextView) noReason.itemView.findViewById(666)).getText().toString());
        noReason.itemView.performClick();

        // taps of a person lie more than the click filter's half second apart
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ClickFilter.lastClickTime = 0;
        commit.getMBinding().commitButton.performClick();
        LaunchApp.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(commit::isFinishing);
        // the type screen closes too on the commit screen's answer
        shadowOf(type).receiveResult(next, shadowOf(commit).getResultCode(), null);
        assertTrue(type.isFinishing());

        AMSListViewModel vm = new AMSListViewModel();
        List<AMSListTotalBean> pages = record(vm.getLiveData());
        vm.getAmsListForGoodsNo(new int[]{1}, "50902", 20, 1);
        waitFor(() -> pages.size() == 1);
        assertEquals(1, pages.get(0).dataList.size());
        assertEquals("202601020001", pages.get(0).dataList.get(0).biddingOrderNo);
        assertTrue(pages.get(0).dataList.get(0).afterSaleOrderNo.startsWith("AS"));
    }

    @Test
    public void notReceivedChoiceOpensTheFormInItsNotReceivedMode() {
        AMSTypeSelectActivity type = Robolectric.buildActivity(AMSTypeSelectActivity.class, typeScreen()).setup().get();
        type.findViewById(R.id.type_lt).performClick();
        LaunchApp.tapText(shownPopup().getContentView(), "未收货退款 针对物品漏发、少发情况");

        Intent next = shadowOf(type).getNextStartedActivityForResult().intent;
        AMSCommitActivity commit = Robolectric.buildActivity(AMSCommitActivity.class, next).setup().get();
        RadioGroup mode = commit.getMBinding().typeSelect.typeSelectRadioGroup;
        waitFor(() -> mode.getCheckedRadioButtonId() != View.NO_ID);
        assertEquals(R.id.id_not_receive_button, mode.getCheckedRadioButtonId());
    }

    /** The goods of the seed's order as the goods manager hands them on. */
    private static Intent typeScreen() {
        return new Intent(RuntimeEnvironment.getApplication(), AMSTypeSelectActivity.class)
                .putExtra("key_order_info_for_ams", "{\"biddingOrderNo\":\"202601020001\",\"merchandiseId\":\"50902\","
                        + "\"product\":\"Redmi Note 12\",\"dealPrice\":899,\"evaluationLevel\":\"A\",\"afterSaleTypeList\":[1,2]}");
    }

    /** The popup window shown last, once it is showing. */
    private static PopupWindow shownPopup() {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p != before && p.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @SuppressWarnings("unchecked")
    private static void bind(RecyclerView.Adapter<?> adapter, RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter).bindViewHolder(holder, position);
    }
}
