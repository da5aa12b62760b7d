package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.personalcenter.mysale.ExpressDetailAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 23, following a parcel: the logistics screen (ExpressDetailAct, opened with the order's
 * express number) lists the parcel's route under a header with the number.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressRouteScreenTest {

    private StubServer server;
    private ActivityController<ExpressDetailAct> controller;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        OrderJobs.login();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    @Test
    public void routeOfTheShippedParcelIsListedUnderItsNumber() {
        RecyclerView list = open("SF1000000001");
        await(() -> list.getAdapter() != null);
        assertEquals("header and two route points", 3, list.getAdapter().getItemCount());
        layout(list);
        assertTrue(containsText(list, "物流单号：  SF1000000001"));
        assertTrue(containsText(list, "顺丰速运 已收取快件"));
    }

    @Test
    public void unknownNumberShowsOnlyTheHeader() {
        RecyclerView list = open("YT0000000");
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private RecyclerView open(String expressNo) {
        Intent intent = new Intent(BaseApplication.getAppContext(), ExpressDetailAct.class);
        intent.putExtra("key_express_no", expressNo);
        controller = Robolectric.buildActivity(ExpressDetailAct.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_express);
        assertNotNull(list);
        return list;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static boolean containsText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text.trim())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (containsText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
