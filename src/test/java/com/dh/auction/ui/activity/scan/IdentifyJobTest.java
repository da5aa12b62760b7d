package com.dh.auction.ui.activity.scan;

import static com.dh.auction.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dh.auction.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.adapter.ImeiResultAdapter;
import app.util2.TransferKeys;

/**
 * Job 49 (anti-counterfeit identify): the result screen sends the typed codes to the check and
 * shows the codes that failed it under the "not passed" tab; when every code passes it shows the
 * all-passed view with the passed codes and no tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentifyJobTest {

    private static final String GENUINE = "490154203237518";
    private static final String GENUINE_2 = "356938035643809";
    private static final String FAKE = "490154203237519";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void failedCodesAreListedUnderNotPassed() {
        IdentifyListResultActivity activity = open("[\"" + GENUINE + "\",\"" + FAKE + "\"]");
        ImeiResultAdapter adapter = (ImeiResultAdapter) activity.resultList.getAdapter();
        waitFor(() -> activity.listData != null && "0000".equals(activity.listData.resultCode));

        assertEquals(Arrays.asList(FAKE), adapter.imeis);
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
        assertEquals(View.GONE, activity.passLayout.getVisibility());
    }

    @Test
    public void allPassedShowsPassViewWithoutTabs() {
        IdentifyListResultActivity activity = open("[\"" + GENUINE + "\",\"" + GENUINE_2 + "\"]");
        ImeiResultAdapter adapter = (ImeiResultAdapter) activity.resultList.getAdapter();
        waitFor(() -> activity.listData != null && "0000".equals(activity.listData.resultCode));

        assertEquals(Arrays.asList(GENUINE, GENUINE_2), adapter.imeis);
        assertTrue(adapter.identifySuccess);
        assertEquals(View.VISIBLE, activity.passLayout.getVisibility());
        assertEquals(View.GONE, activity.tabLayout.getVisibility());
    }

    private static IdentifyListResultActivity open(String imeiArray) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentifyListResultActivity.class);
        intent.putExtra(TransferKeys.imeiListKey, imeiArray);
        ActivityController<IdentifyListResultActivity> controller =
                Robolectric.buildActivity(IdentifyListResultActivity.class, intent).setup();
        return controller.get();
    }

}
