package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.openStarted;
import static com.dh.auction.ui.order.OrderJobs.tap;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.dh.auction.BuyerJobs;
import com.dh.auction.ui.personalcenter.ams.AMSInformationActivity;
import com.dh.auction.ui.personalcenter.ams.AMSListActivity;
import com.dh.auction.ui.personalcenter.ams.AMSProgressDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 28, following after-sale requests from the Mine tab's 售后管理 (PersonalBaseFragment
 * .openAmsList): the request waiting for review is urged from its detail; under 待处理 the
 * request the platform offers a make-up for shows its steps and is accepted, which ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleListJobTest extends BuyerJobs {

    @Test
    public void waitingRequestIsUrgedAndMakeUpOfferAccepted() {
        AMSListActivity list = Robolectric.buildActivity(AMSListActivity.class).setup().get();
        View page = list.getWindow().getDecorView();
        waitFor(() -> findTextContaining(list, "iPhone 11") != null);
        tap(page, "查看售后");

        AMSInformationActivity waiting = openStarted(AMSInformationActivity.class);
        View detail = waiting.getWindow().getDecorView();
        waitFor(() -> findTextContaining(waiting, "已提交，审核中") != null);
        tap(detail, "催审核");
        waitFor(() -> findTextContaining(waiting, "已催审") != null);
        waiting.finish();

        tap(page, "待处理");
        waitFor(() -> findTextContaining(list, "Mate 30") != null);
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
}
