package com.dh.auction.ui.order;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dh.auction.BuyerJobs;
import com.dh.auction.ui.personalcenter.MineTab;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cn.xmplus.sdk.HYSurveyView;
import survey2.SurveyType;
import surveysdk.SurveySender;

/**
 * The survey after a timed-out order: the seed buyer's Honor 70 order (¥499) went unpaid
 * past its payment time; when the Mine tab opens, the app asks the survey service for the
 * order-timeout survey with that order's number, amount in yuan and cancel time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OrderTimeoutSurveyJobTest.SurveyRequests.class)
public class OrderTimeoutSurveyJobTest extends BuyerJobs {

    @Test
    public void timedOutOrderAsksForTheSurveyWithItsData() throws Exception {
        SurveyRequests.parameters = null;
        MineTab.show();
        waitFor(() -> SurveyRequests.parameters != null);
        assertEquals(SurveyType.SURVEY_TYPE_ORDER_TIMEOUT_NOTICE.getName(), SurveyRequests.sendId);
        JSONObject order = SurveyRequests.parameters.getJSONObject("parameters");
        assertEquals("202512210001", order.getString("orderNo"));
        assertEquals("499", order.getString("orderAmount"));
        assertEquals("1766277000000", order.getString("cancelTime"));
    }

    /** What the app sends to the survey service (its SDK's popup sender): the last survey asked for. */
    @Implements(SurveySender.class)
    public static class SurveyRequests {
        static String sendId;
        static JSONObject parameters;

        @Implementation
        protected static void send(View anchor, String sendId, JSONObject parameters, JSONObject options,
                                   HYSurveyView.Callback onCancel, HYSurveyView.Callback onSubmit,
                                   HYSurveyView.Callback onError) {
            SurveyRequests.sendId = sendId;
            SurveyRequests.parameters = parameters;
        }
    }
}
