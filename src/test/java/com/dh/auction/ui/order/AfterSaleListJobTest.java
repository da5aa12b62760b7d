package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.openStarted;
import static com.dh.auction.ui.order.OrderJobs.shownPopup;
import static com.dh.auction.ui.order.OrderJobs.tap;
import static com.dh.auction.ui.order.OrderJobs.tapContaining;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dh.auction.BuyerJobs;
import com.dh.auction.LaunchApp;
import com.dh.auction.R;
import com.dh.auction.ui.order.ams.AMSCommitActivity;
import com.dh.auction.ui.order.ams.CommitSuccessActivity;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.ui.personalcenter.ams.AMSInformationActivity;
import com.dh.auction.ui.personalcenter.ams.AMSListActivity;
import com.dh.auction.ui.personalcenter.ams.AMSProgressDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Following after-sale requests from the Mine tab's 售后 (PersonalBaseFragment
 * .openAmsList): the request waiting for review (已收货售后) is urged from its detail; under 待处理 the
 * request the platform offers a make-up for (tagged 补差) shows its steps and is accepted, which ends it.
 * Then the goods waiting to be sent back show where they go, a pickup slot is picked (上门取件),
 * but they are sent by the buyer with their number (or booked: 查看预约信息 reads the booking back, and the
 * courier assigned is called from there), and a rejected
 * no-reason request (tagged 驳回) is appealed (too short an explanation first), which moves it to 售后处理中;
 * a booked pickup waits under 待揽件, and a rejected request is applied for again (申诉), back under review.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleListJobTest extends BuyerJobs {

    @Test
    public void waitingRequestIsUrgedAndMakeUpOfferAccepted() {
        AMSListActivity list = Robolectric.buildActivity(AMSListActivity.class, MineTab.open("售后")).setup().get();
        View page = list.getWindow().getDecorView();
        waitFor(() -> findTextContaining(list, "iPhone 11") != null);
        tap(page, "查看售后");

        AMSInformationActivity waiting = openStarted(AMSInformationActivity.class);
        View detail = waiting.getWindow().getDecorView();
        waitFor(() -> findTextContaining(waiting, "已提交，审核中") != null);
        // it names its type (1) as the type choice does
        assertEquals("已收货售后", ((TextView) waiting.findViewById(R.id.id_select_type_check_box)).getText().toString());
        tap(detail, "催审核");
        waitFor(() -> findTextContaining(waiting, "已催审") != null);
        waiting.finish();

        tap(page, "待处理");
        waitFor(() -> findTextContaining(list, "Mate 30") != null);
        // tagged by how the platform handles it: a make-up
        assertNotNull(LaunchApp.findText(page, "补差"));
        tap(page, "查看售后");
        AMSInformationActivity offer = openStarted(AMSInformationActivity.class);
        View offerPage = offer.getWindow().getDecorView();
        waitFor(() -> findTextContaining(offer, "您的售后已通过，建议补差50元") != null);
        assertNotNull(findTextContaining(offer, "待确认"));
        tap(offerPage, "售后进度");
        AMSProgressDetailActivity steps = openStarted(AMSProgressDetailActivity.class);
        waitFor(() -> findTextContaining(steps, "您的售后已通过，建议补差50元") != null);
        assertNotNull(findTextContaining(steps, "已提交，审核中"));
        steps.finish();
        tap(offerPage, "同意补差");
        waitFor(() -> findTextContaining(offer, "接受补差建议，补差退款将原路退回") != null);
        assertNotNull(findTextContaining(offer, "售后结束"));
    }
    @Test
    public void goodsAreSentBackAndARejectionIsAppealed() {
        AMSListActivity list = Robolectric.buildActivity(AMSListActivity.class, MineTab.open("售后")).setup().get();
        View page = list.getWindow().getDecorView();
        AMSInformationActivity back = openSendBack(list);
        View backPage = back.getWindow().getDecorView();
        // the detail tells where to send them back
        waitFor(() -> findTextContaining(back, "Sample Returns 075500000000") != null);
        assertNotNull(findTextContaining(back, "售后仓 3 号"));
        // 上门取件 offers tomorrow's pickup slots; the buyer picks one, then closes it to send the goods himself
        PopupWindow booking = pickPickupSlot(backPage);
        booking.getContentView().findViewById(R.id.close_image).performClick();
        tap(backPage, "自行寄回");
        PopupWindow numberPop = shownPopup(booking);
        View number = numberPop.getContentView();
        ((EditText) number.findViewById(R.id.id_upload_log_no_edit)).setText("SF2000000001");
        tap(number, "确认");
        waitFor(() -> findTextContaining(back, "待平台收货，物流单号: SF2000000001") != null);
        back.finish();

        tapContaining(page, "可申诉");
        waitFor(() -> findTextContaining(list, "iPhone XR") != null);
        // tagged as rejected
        assertNotNull(LaunchApp.findText(page, "驳回"));
        tap(page, "查看售后");
        AMSInformationActivity rejected = openStarted(AMSInformationActivity.class);
        View rejectedPage = rejected.getWindow().getDecorView();
        waitFor(() -> findTextContaining(rejected, "无理由驳回待确认") != null);
        tap(rejectedPage, "申诉");
        PopupWindow appealPop = shownPopup(numberPop);
        View appeal = appealPop.getContentView();
        EditText why = appeal.findViewById(R.id.et_addition);
        // too short an explanation is refused and the form stays
        why.setText("不符");
        tap(appeal, "提交");
        assertTrue(appealPop.isShowing());
        why.setText("屏幕完好，与质检报告一致，请复核");
        tap(appeal, "提交");
        rejected.finish();

        tap(page, "售后处理中");
        waitFor(() -> findTextContaining(list, "iPhone XR") != null);
    }

    /** The goods to send back are fetched instead: the booked pickup reads back (查看预约信息), its courier called from there. */
    @Test
    public void pickupIsBookedAndItsCourierCalled() {
        AMSListActivity list = Robolectric.buildActivity(AMSListActivity.class, MineTab.open("售后")).setup().get();
        AMSInformationActivity back = openSendBack(list);
        View backPage = back.getWindow().getDecorView();
        PopupWindow booking = pickPickupSlot(backPage);
        tap(booking.getContentView(), "确认预约");
        waitFor(() -> findTextContaining(back, "预约成功，请等待快递员上门取件") != null);

        tap(backPage, "查看预约信息");
        View info = shownPopup(booking).getContentView();
        waitFor(() -> findTextContaining(info, "同包裹物品列表 (1)") != null && findTextContaining(info, "Galaxy S20") != null);
        assertNotNull(findTextContaining(info, " 10:00:00"));
        assertNotNull(findTextContaining(info, "13912340001"));
        // the courier is called from the booking
        info.findViewById(R.id.phone_image).performClick();
        waitFor(() -> findTextContaining(shownPopup(null).getContentView(), "呼叫 13912340001") != null);
        back.finish();

        // 待揽件 lists the booked parcel with its goods
        tapContaining(list.getWindow().getDecorView(), "待揽件");
        waitFor(() -> findTextContaining(list, "顺丰速运 SF") != null && findTextContaining(list, "Galaxy S20") != null);
    }

    /** A rejected request is applied for again from the list's 申诉, with a new explanation: it waits for review again. */
    @Test
    public void rejectedRequestIsAppliedForAgain() {
        AMSListActivity list = Robolectric.buildActivity(AMSListActivity.class, MineTab.open("售后")).setup().get();
        View page = list.getWindow().getDecorView();
        tap(page, "待处理");
        // counted with the rejected no-reason request, which 可申诉 lists too; 待处理's list shows first
        waitFor(() -> findTextContaining(list, "可申诉 2") != null && findTextContaining(list, "Mate 30") != null);
        tapContaining(page, "可申诉");
        waitFor(() -> findTextContaining(list, "P30") != null);
        tap(page, "申诉");
        AMSCommitActivity form = openStarted(AMSCommitActivity.class);
        View formPage = form.getWindow().getDecorView();
        tap(formPage, "请选择售后原因");
        tap(shownPopup(null).getContentView(), "无理由售后");
        ((EditText) form.findViewById(R.id.id_supply_edit_text)).setText("边框磕碰在质检照片里可见，请复核");
        tap(formPage, "提交");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        CommitSuccessActivity done = openStarted(CommitSuccessActivity.class);
        assertNotNull(findTextContaining(done, "提交成功"));
        done.finish();

        // back on the list, its tabs swiped to the start: 售后待审核 holds it again
        list.tabRecycler.scrollBy(-list.tabRecycler.getWidth(), 0);
        tap(page, "售后待审核");
        waitFor(() -> findTextContaining(list, "P30") != null && findTextContaining(list, "iPhone 11") != null);
    }

    /** Under 待处理 › 待寄回, the request waiting for its goods opened. */
    private static AMSInformationActivity openSendBack(AMSListActivity list) {
        View page = list.getWindow().getDecorView();
        tap(page, "待处理");
        // the person sees 待处理's list before choosing its 待寄回 (the list shows whichever reply comes last)
        waitFor(() -> findTextContaining(list, "Mate 30") != null);
        tapContaining(page, "待寄回");
        waitFor(() -> findTextContaining(list, "Galaxy S20") != null);
        tap(page, "查看售后");
        return openStarted(AMSInformationActivity.class);
    }

    /** 上门取件 with tomorrow's 10:00-11:00 slot picked: the booking popup. */
    private static PopupWindow pickPickupSlot(View backPage) {
        tap(backPage, "上门取件");
        PopupWindow booking = shownPopup(null);
        tap(booking.getContentView(), "预约时间 >");
        tap(shownPopup(booking).getContentView(), "10:00-11:00");
        waitFor(() -> findTextContaining(booking.getContentView(), "10:00") != null);
        return booking;
    }
}
