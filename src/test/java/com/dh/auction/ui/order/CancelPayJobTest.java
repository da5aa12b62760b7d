package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.nextTap;
import static com.dh.auction.ui.order.OrderJobs.openStarted;
import static com.dh.auction.ui.order.OrderJobs.scrollTo;
import static com.dh.auction.ui.order.OrderJobs.shownPopup;
import static com.dh.auction.ui.order.OrderJobs.tap;
import static com.dh.auction.ui.order.OrderJobs.tapContaining;
import static com.dh.auction.LaunchApp.toasted;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dh.auction.BuyerJobs;
import com.dh.auction.LaunchApp;
import com.dh.auction.MainLooper;
import com.dh.auction.R;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.stubserver.StubLogin;
import com.dh.auction.ui.order.pay.PayResultOrderAc;
import com.dh.auction.ui.order.pay.VCInputAc;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.ui.personalcenter.ams.second.CancelPayCommitActivity;
import com.dh.auction.ui.personalcenter.ams.second.CancelPayListActivity;
import com.dh.auction.ui.personalcenter.ams.second.CommitDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.util2.GlobalFlags;
import app.util2.SensorEventReporter;

/**
 * Asking not to pay for won auction goods (取消支付): in the two-goods auction order on the
 * 待付款 tab, one goods' 取消支付 warns of the penalty (2% of its price) and opens the request;
 * submitting before a reason is picked is refused, then a reason is picked and the request submitted; it shows its
 * record, is listed under the Mine tab's 取消支付 as waiting and is withdrawn there. A payment under
 * way is given up instead: nova 9 paid by quick pay (the SMS code given, 支付处理中) reads 快捷支付中 on
 * 待付款; its 更换支付方式, put off once (我再想想), then confirmed, ends the payment and the order waits again.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelPayJobTest extends BuyerJobs {

    @Test
    public void requestForOneWonGoodsIsSubmittedListedAndWithdrawn() {
        OrderManageActivity list = Robolectric.buildActivity(OrderManageActivity.class, MineTab.open("待付款")).setup().get();
        waitFor(() -> findTextContaining(list, "nova 9") != null);
        scrollTo(findTextContaining(list, "nova 9"), "iPhone 12");
        tapContaining(list.getWindow().getDecorView(), "iPhone 12");

        OrderDetailNewActivity detail = openNext(OrderDetailNewActivity.class);
        waitFor(() -> findTextContaining(detail, "Sample Buyer 13800000000") != null);
        scrollTo(findTextContaining(detail, "Sample Buyer 13800000000"), "P40");
        tapContaining(detail.getWindow().getDecorView(), "P40");
        PopupWindow goods = shownPopup(null);
        // the ¥599 goods: its price, and 2% of it as the penalty
        waitFor(() -> LaunchApp.findText(goods.getContentView(), "599.0") != null);
        tap(goods.getContentView(), "取消支付");
        View penalty = shownPopup(goods).getContentView();
        assertNotNull(LaunchApp.findText(penalty, "¥11.98"));
        tap(penalty, "确认");

        CancelPayCommitActivity request = openStarted(CancelPayCommitActivity.class);
        View form = request.getWindow().getDecorView();
        waitFor(() -> LaunchApp.findText(form, "￥599") != null);
        // no reason picked yet: nothing is submitted
        tap(form, "提交申请");
        nextTap();
        assertNull(shadowOf(request).getNextStartedActivity());
        tap(form, "请选择");
        PopupWindow reasons = shownPopup(goods);
        tap(reasons.getContentView(), "不想要了");
        tap(reasons.getContentView(), "提交");
        waitFor(() -> findTextContaining(request, "不想要了") != null);
        tap(form, "提交申请");

        CommitDetailActivity detailOfRequest = openStarted(CommitDetailActivity.class);
        waitFor(() -> findTextContaining(detailOfRequest, "提交取消支付申请") != null);
        assertNotNull(findTextContaining(detailOfRequest, "不想要了"));

        CancelPayListActivity requests = Robolectric.buildActivity(CancelPayListActivity.class, MineTab.open("取消支付")).setup().get();
        View page = requests.getWindow().getDecorView();
        waitFor(() -> findTextContaining(requests, "P40") != null);
        tap(page, "撤销申请");
        tap(shownPopup(reasons).getContentView(), "确定");
        waitFor(() -> findTextContaining(requests, "P40") == null);
        nextTap();
        tap(page, "已取消");
        waitFor(() -> findTextContaining(requests, "P40") != null);
    }

    @Test
    public void submittedRequestIsReportedWithTheGoodsCategory() {
        AfterSaleInformationDTOList goods = new AfterSaleInformationDTOList();
        goods.category = "手机";
        goods.brand = "Huawei";
        GlobalFlags.setEnabled(true);
        try {
            SensorEventReporter.reportCancelPaySubmit(goods, "A1");
        } finally {
            GlobalFlags.setEnabled(false);
        }
        assertTrue(ShadowLog.getLogsForTag("SensorsUtils").stream().anyMatch(item -> item.msg.contains("\"category\":\"手机\"")));
    }

    @Test
    public void quickPaymentUnderWayIsGivenUpFromTheList() {
        OrderManageActivity list = Robolectric.buildActivity(OrderManageActivity.class, MineTab.open("待付款")).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor(() -> findTextContaining(list, "nova 9") != null);
        tap(root, "立即付款");
        OrderDetailNewActivity detail = openNext(OrderDetailNewActivity.class);
        tap(detail.getWindow().getDecorView(), "更多付款方式");
        tapContaining(detail.getWindow().getDecorView(), "(1234)");
        detail.findViewById(R.id.id_order_detail_pay_button).performClick();
        tap(shownPopup(null).getContentView(), "确认并支付");
        VCInputAc sms = openStarted(VCInputAc.class);
        waitFor(() -> toasted("验证码已发送，请注意查收~"));
        MainLooper.idleFor(150);
        ((EditText) sms.findViewById(R.id.vc_input)).setText(server.smsCode(StubLogin.SEED_PHONE));
        PayResultOrderAc result = openStarted(PayResultOrderAc.class);
        waitFor(() -> findTextContaining(result, "支付处理中") != null);

        OrderManageActivity again = Robolectric.buildActivity(OrderManageActivity.class, MineTab.open("待付款")).setup().get();
        View page = again.getWindow().getDecorView();
        waitFor(() -> findTextContaining(again, "快捷支付中") != null);
        assertNotNull(findTextContaining(again, "去支付"));
        // put off once: the payment stays under way
        tap(page, "更换支付方式");
        tap(shownPopup(null).getContentView(), "我再想想");
        nextTap();
        assertNotNull(findTextContaining(again, "快捷支付中"));
        tap(page, "更换支付方式");
        tap(shownPopup(null).getContentView(), "确认");
        waitFor(() -> toasted("更换支付方式成功"));
        waitFor(() -> findTextContaining(again, "等待付款") != null && findTextContaining(again, "快捷支付中") == null);
    }
}
