package com.dh.auction.ui.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.dh.auction.BuyerJobs;
import com.dh.auction.ui.personalcenter.mysale.ExpressDetailAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 23, following a parcel: the logistics screen, opened with a parcel's number as
 * ExpressDetailAct.start does, lists the route of a shipped parcel under its number, and only the
 * number for a parcel it does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressRouteScreenTest extends BuyerJobs {

    @Test
    public void routeOfTheShippedParcelIsListedUnderItsNumber() {
        ExpressDetailAct unknown = open("SF0000000000");
        waitFor(() -> findTextContaining(unknown, "SF0000000000") != null);
        assertNull(findTextContaining(unknown, "已收取快件"));

        ExpressDetailAct shipped = open("SF1000000001");
        waitFor(() -> findTextContaining(shipped, "顺丰速运 已收取快件") != null);
        assertNotNull(findTextContaining(shipped, "SF1000000001"));
        assertNotNull(findTextContaining(shipped, "快件已到达 深圳南山集散中心"));
    }

    private static ExpressDetailAct open(String expressNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpressDetailAct.class).putExtra("key_express_no", expressNo);
        return Robolectric.buildActivity(ExpressDetailAct.class, intent).setup().get();
    }
}
