package com.dh.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dh.auction.bean.event.HomeEvent;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.auctioncenter.lan.AuctionAc;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import app.net.ApiUrls;
import app.util2.SharedPrefs;

/**
 * Job 53, push and in-app links: while the main screen runs, a HomeEvent opens the auction of its
 * number (type 1) or an article (type 4), and a local push broadcast ("filter_push_local") of type
 * 6 opens the joint merchant's goods page at the tab it names (numbers given 1-based).
 */
@RunWith(RobolectricTestRunner.class)
public class PushRouteJobTest extends SellerJobs {

    @Test
    public void eventsAndPushesOpenTheirPages() {
        ShadowChoreographer.setPaused(true);
        SharedPrefs.putBoolean("is_security_click", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;

        EventBus.getDefault().post(event(1, "A202601010001", null));
        Intent auction = next();
        assertEquals(AuctionAc.class.getName(), auction.getComponent().getClassName());
        assertEquals("A202601010001", auction.getStringExtra("key_auction_no"));

        EventBus.getDefault().post(event(4, "79", null));
        Intent article = next();
        assertEquals(TsNoTitleWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(ApiUrls.articleDetailsFromAppUrl + "79", article.getStringExtra("Web_Url"));

        ShadowLog.clear();
        Intent push = new Intent("filter_push_local").putExtra("type", 6).putExtra("urlOrNum", "2").putExtra("subBizId", "3");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> opened = ShadowLog.getLogsForTag("FlutterBoost").stream().map(l -> l.msg).collect(Collectors.toList());
        // (main screens that earlier tests left open receive it too)
        assertTrue(opened.toString(), !opened.isEmpty());
        for (String o : opened) {
            assertTrue(o, o.startsWith("open JointMerchantGoodsListPage ") && o.contains("index=1") && o.contains("subBizId=2"));
        }
        main.pause().stop().destroy();
    }

    private static HomeEvent event(int type, String urlOrNum, String subBizId) {
        HomeEvent e = new HomeEvent();
        e.type = type;
        e.urlOrNum = urlOrNum;
        e.subBizId = subBizId;
        return e;
    }

    private static Intent next() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no screen opened", i != null);
        return i;
    }
}
