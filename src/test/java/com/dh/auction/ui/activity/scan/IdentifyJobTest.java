/*
 * Drives the anti-counterfeit identify flow through the helpers inherited from SellerJobs (login,
 * tap, awaitScreen, latestToastText). Robolectric only records the Intent a screen asks to start,
 * so each next screen is built by hand from that Intent. The first test goes from the capture
 * screen to the input screen and then to the list result. The second builds the result screen
 * directly from an Intent holding a JSON array of codes. Both wait for listData's resultCode to be
 * "0000" before reading the adapter, because the result is filled in after setup.
 */
package com.dh.auction.ui.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dh.auction.LaunchApp;
import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;

import app.adapter.ImeiResultAdapter;
import app.util2.TransferKeys;

/**
 * Anti-counterfeit identify: from the Mine tab's 防伪鉴别 the seller types the codes by
 * hand (手动输入), first taps 立即鉴别 with none and is told to enter one, adds two codes (确认添加) and
 * has them checked; the result screen lists the code that failed under 未通过. When every code
 * passes it shows the all-passed view with the passed codes and no tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentifyJobTest extends SellerJobs {

    private static final String GENUINE = "490154203237518";
    private static final String GENUINE_2 = "356938035643809";
    /**
     * Differs from GENUINE only in its last digit. The test expects this code alone under the
     * failed list.
     */
    private static final String FAKE = "490154203237519";

    @Test
    public void typedCodesAreCheckedAndTheFailedOneListed() {
        // Only this test opens the capture screen, so only it grants the camera permission; the
        // second test grants none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        login("13800000003");
        // Choreographer frames are held back, so state that exists only after layout, such as
        // imeiPopup, can only be reached through the awaitScreen polls.
        ShadowChoreographer.setPaused(true);
        Intent open = MineTab.open("防伪鉴别");
        IdentifyCaptureActivity capture = Robolectric.buildActivity(IdentifyCaptureActivity.class, open).setup().get();
        awaitScreen(() -> LaunchApp.findText(capture.getWindow().getDecorView(), "手动输入") != null);
        tap(capture.getWindow().getDecorView(), "手动输入");

        // getNextStartedActivity takes the Intent off the capture screen's record, so each started
        // screen is consumed once.
        IdentifyInputActivity input = Robolectric.buildActivity(IdentifyInputActivity.class,
                shadowOf(capture).getNextStartedActivity()).setup().get();
        View screen = input.getWindow().getDecorView();
        // the list of added codes is made once the screen is laid out
        awaitScreen(() -> input.imeiPopup != null);
        tap(screen, "立即鉴别");
        awaitScreen(() -> "请输入正确的IMEI/SN编号".equals(latestToastText()));

        EditText field = input.findViewById(R.id.id_number_input_edit);
        // The empty field is the sign that the screen took the code, so the next code is typed
        // only after it clears.
        for (String code : new String[]{GENUINE, FAKE}) {
            field.setText(code);
            awaitScreen(() -> field.length() > 0);
            tap(screen, "确认添加");
            awaitScreen(() -> field.length() == 0);
        }
        // The counter reaching 2 confirms that both adds were accepted before checking starts.
        awaitScreen(() -> LaunchApp.findText(screen, "已录入2个") != null);
        tap(screen, "立即鉴别");

        IdentifyListResultActivity result = Robolectric.buildActivity(IdentifyListResultActivity.class,
                shadowOf(input).getNextStartedActivity()).setup().get();
        awaitScreen(() -> result.listData != null && "0000".equals(result.listData.resultCode));
        // The adapter holds only the failing code: GENUINE, which passed, is not listed.
        assertEquals(Arrays.asList(FAKE), ((ImeiResultAdapter) result.resultList.getAdapter()).imeis);
        assertTrue(result.tabLayout.isShown());
        assertEquals(View.GONE, result.passLayout.getVisibility());
    }

    @Test
    public void allPassedShowsPassViewWithoutTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentifyListResultActivity.class);
        // This builds ["490154203237518","356938035643809"], the same codes a manual entry would
        // pass on.
        intent.putExtra(TransferKeys.imeiListKey, "[\"" + GENUINE + "\",\"" + GENUINE_2 + "\"]");
        IdentifyListResultActivity activity = Robolectric.buildActivity(IdentifyListResultActivity.class, intent).setup().get();
        // The adapter is read before the wait and checked after it. The test therefore expects
        // this same adapter to be filled in place, not replaced.
        ImeiResultAdapter adapter = (ImeiResultAdapter) activity.resultList.getAdapter();
        await(() -> activity.listData != null && "0000".equals(activity.listData.resultCode));

        assertEquals(Arrays.asList(GENUINE, GENUINE_2), adapter.imeis);
        assertTrue(adapter.identifySuccess);
        assertEquals(View.VISIBLE, activity.passLayout.getVisibility());
        assertEquals(View.GONE, activity.tabLayout.getVisibility());
    }
}
