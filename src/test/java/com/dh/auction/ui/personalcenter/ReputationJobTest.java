package com.dh.auction.ui.personalcenter;

import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dh.auction.LaunchApp;
import com.dh.auction.MainActivity;
import com.dh.auction.MainLooper;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.ui.flutter.MyFlutterActivity;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.util2.SharedPrefs;

/**
 * Reputation: the seed seller's credit score shows beside the phone on the Mine tab, and
 * tapping it opens the Flutter reputation page (DhReputationPage).
 */
@RunWith(RobolectricTestRunner.class)
public class ReputationJobTest extends SellerJobs {

    @Test
    public void theSellersScoreOnTheMineTabOpensTheReputationPage() {
        ShadowChoreographer.setPaused(true);
        login("13800000003");
        // the Flutter engine as the application starts it once the consent is stored
        SharedPrefs.putBoolean("is_security_click", true);
        ((BaseApplication) RuntimeEnvironment.getApplication()).initSdks(null);
        MainActivity main = MineTab.show();
        View decor = main.getWindow().getDecorView();
        waitForFrames(() -> LaunchApp.findText(decor, "信誉分98") != null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        LaunchApp.tapText(decor, "信誉分98");
        Intent started = MainLooper.nextStarted();
        assertEquals(MyFlutterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("DhReputationPage", started.getStringExtra("url"));
    }
}
