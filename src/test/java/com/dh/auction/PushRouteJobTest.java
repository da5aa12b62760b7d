package com.dh.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.event.HomeEvent;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.flutter.MyFlutterActivity;
import com.dh.auction.ui.order.seller.SellerOrderListActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.auctioncenter.lan.AuctionAc;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import app.login.LoginMainFragment;
import app.net.ApiUrls;
import app.util2.SharedPrefs;
import cn.jpush.android.service.PushService;

/**
 * Push and in-app links: while the main screen runs, a HomeEvent opens the auction of its
 * number (type 1) or an article (type 4), and a tapped push of type 6, which the app's push receiver
 * hands on to it, opens the joint merchant's Flutter goods page at the tab it names (numbers given
 * 1-based); a native route that the Flutter page pushes opens its native screen; with the app closed,
 * a tapped push opens the main screen and then its page (type 7, my auctions). A link to the app's
 * own address (dh.pay://auction) opened from outside reaches the main screen, which opens login
 * with the link's phone.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRouteJobTest extends SellerJobs {

    @Test
    public void eventsAndPushesOpenTheirPages() {
        ShadowChoreographer.setPaused(true);
        SharedPrefs.putBoolean("is_security_click", true);
        // as the application starts the SDKs at a start with the consent stored
        ((BaseApplication) RuntimeEnvironment.getApplication()).initSdks(null);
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

        // a push whose notification the person taps, delivered by the push SDK (stand-in) once it has started
        assertTrue(PushService.openNotification(RuntimeEnvironment.getApplication(), "商品待上架", "您有商品待上架",
                "{\"type\":6,\"urlOrNum\":\"2\",\"subBizId\":\"3\"}"));
        // the broadcast reaches the receiver on a later turn of the looper
        Intent flutter = MainLooper.nextStarted();
        assertEquals(MyFlutterActivity.class.getName(), flutter.getComponent().getClassName());
        assertEquals("JointMerchantGoodsListPage", flutter.getStringExtra("url"));
        Map<?, ?> params = (Map<?, ?>) flutter.getSerializableExtra("url_param");
        assertEquals("1", params.get("index"));
        assertEquals("2", params.get("subBizId"));

        // the Flutter page opens; from it the person goes on to the joint orders, a native page
        Robolectric.buildActivity(MyFlutterActivity.class, flutter).setup();
        FlutterBoost.instance().getPlugin().getDelegate().pushNativeRoute(new FlutterBoostRouteOptions.Builder()
                .pageName("JointOrderListPage").arguments(new HashMap<>()).build());
        assertEquals(SellerOrderListActivity.class.getName(), next().getComponent().getClassName());
        main.pause().stop().destroy();

        // with the app closed, a tapped push (type 7) opens the main screen, and it the push's page
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        assertTrue(PushService.openNotification(RuntimeEnvironment.getApplication(), "竞拍结果", "您的竞拍已出结果",
                "{\"type\":7}"));
        Intent start = MainLooper.nextStarted();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, start).setup();
        Intent page = MainLooper.nextStarted();
        assertEquals(MyFlutterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("MyAuctionPage", page.getStringExtra("url"));
    }

    @Test
    public void aLinkToTheAppsAddressOpensLoginWithItsPhone() {
        ShadowChoreographer.setPaused(true);
        BaseApplication.updateLoginUser(null);
        SharedPrefs.putBoolean("is_security_click", true);
        // a link opened from outside (a browser, the pay cashier): the system resolves it to its screen
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dh.pay://auction?phone=13712345678"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull("nothing takes the link", resolved);
        link.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        assertEquals(MainActivity.class.getName(), resolved.activityInfo.name);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Robolectric.buildActivity(MainActivity.class, link).setup();
        Intent started = MainLooper.nextStarted();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        MainLooper.waitForFrames(() -> login.getSupportFragmentManager().findFragmentByTag("LoginMainFragment") != null);
        LoginMainFragment form = (LoginMainFragment) login.getSupportFragmentManager().findFragmentByTag("LoginMainFragment");
        MainLooper.waitForFrames(() -> "13712345678".contentEquals(form.phoneInput.getText()));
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
