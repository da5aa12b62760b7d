package com.dh.auction.ui.activity;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.dh.auction.LaunchApp;
import com.dh.auction.MainActivity;
import com.dh.auction.MainLooper;
import com.dh.auction.R;
import com.dh.auction.Screenshots;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.activity.fixedprice.FixedPriceGoodsListAct;
import com.dh.auction.ui.activity.price.DeviceDetailActivityTwo;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.auctioncenter.lan.AuctionAc;
import com.dh.auction.ui.login.LoginMainViewModel;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.auctioncenter.lan.RealTimeAc;
import com.dh.auction.view.TimerTickerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.SpecialAreaDialog;
import app.home.HomeNewFragment;
import app.login.LoginMainFragment;
import app.net.ApiUrls;
import app.util2.NewUserShareUtil;
import app.util2.SharedPrefs;
import app.util2.TimeUtil;
import app.util2.TransferKeys;

/**
 * Starting the app, at the default screen size against the stand-in server: skipping the
 * intro pages of a first start opens the main screen with the home tab under the consent popup and
 * the five labelled tabs; agreeing loads the home's entrances; a phone new to the server, logged in
 * by its SMS code, gets the buyer guide, the new-user right and the home's activity popup, and a
 * new seller the seller guide once;
 * browsing the home: its category tabs narrow the goods list, a goods row opens its detail
 * and the entrances open their lists (the auction one counting down to its session's end, as its page
 * does a minute after the start), one the
 * person may not enter its picture; a seller's closed bar of goods to reprice stays closed; each tab
 * opens its page; and the WeChat login request that the login screen sends reaches the WeChat SDK set
 * up at the start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startForApp();
        ShadowChoreographer.setPaused(true);
        BaseApplication.updateLoginUser(null);
        // the app's preferences outlive a test: a first start has neither agreed nor chosen to browse
        SharedPrefs.putBoolean("is_security_click", false);
        SharedPrefs.putBoolean("key_enable_browse", false);
        SharedPrefs.putString("key_version_name_record_for_launcher_page", "");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstStartShowsHomeUnderTheConsentPopupAndAgreeingLoadsIt() {
        LauncherAc launcher = Robolectric.buildActivity(LauncherAc.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a first start shows the intro pages, which the person skips
        LaunchApp.findText(launcher.getWindow().getDecorView(), "跳过").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the launcher opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        MainLooper.waitForFrames(() -> main.mainPopup != null && main.mainPopup.isPopupShowing());
        assertTrue(main.pagerAdapter.getFragments().get(0) instanceof HomeNewFragment);
        View decor = main.getWindow().getDecorView();
        for (String tab : new String[]{"首页", "竞拍", "发布", "消息", "我的"}) {
            assertNotNull(tab + " is not shown", LaunchApp.findText(decor, tab));
        }

        LaunchApp.tapText(main.mainPopup.mPopWindow.getContentView(), "同意");
        MainLooper.waitForFrames(() -> LaunchApp.findText(decor, "暗拍专场") != null);
        assertFalse(main.mainPopup.isPopupShowing());
        assertTrue(SharedPrefs.getBoolean("is_security_click"));
        assertNotNull(LaunchApp.findText(decor, "一口价专区"));
    }

    @Test
    public void aNewUserGetsTheGuideTheNewUserRightAndTheHomeActivityPopup() {
        String phone = "13600000001";
        SharedPrefs.putBoolean("is_security_click", true);
        // a new install: no release declined, no first login recorded, nothing shown yet, notifications allowed
        SharedPrefs.putString("ignore_version_name", "");
        SharedPrefs.putString("key_first_login_array", "");
        SharedPrefs.putBoolean("key_is_showed_search_guide", false);
        NewUserShareUtil.setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // the person starts logged out, declines the newer release and logs in from 我的
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View decor = main.getWindow().getDecorView();
        MainLooper.waitForFrames(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        LaunchApp.tapText(main.mainBinding.bottomNav, "我的");
        MainLooper.waitForFrames(() -> main.viewPager.getCurrentItem() == 3);
        controller.pause();
        // the phone registers by its SMS code and the login screen keeps the user
        logIn(vm -> {
            vm.getVerifyCode(phone);
            MainLooper.waitForFrames(() -> server.smsCode(phone) != null);
            vm.login(phone, server.smsCode(phone), true);
        });

        // back on the main screen: the buyer guide over the home tab, alone while the person reads
        // it (the switch to the home tab runs the start-up steps again), then the search guide
        controller.resume();
        MainLooper.waitForFrames(main::isGuideImageVisible);
        for (int i = 0; i < 60; i++) {
            MainLooper.idleFor(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNull(main.getSearchGuideLayout());
        assertTrue(Screenshots.popups().isEmpty());
        LaunchApp.tapText(decor, "跳过");
        MainLooper.waitForFrames(() -> main.getSearchGuideLayout() != null && main.getSearchGuideLayout().isShown());
        main.getSearchGuideLayout().performClick();
        // the new-user right, then the activity popup of the home tab, whose picture opens its article
        View[] right = new View[1];
        MainLooper.waitForFrames(() -> (right[0] = popupText("新用户专享500元保证金额度，无需缴纳保证金即可出价")) != null);
        LaunchApp.tapText(right[0].getRootView(), "我知道了");
        View[] picture = new View[1];
        MainLooper.waitForFrames(() -> (picture[0] = popupView(R.id.iv_activity)) != null);
        MainLooper.idleFor(200);
        assertEquals(1, Screenshots.popups().stream().filter(p -> p.findViewById(R.id.iv_activity) != null).count());
        // the person leaves for the home screen and comes back: the start steps run again, and the
        // open popup stays the only one
        controller.pause().stop().restart().start().resume();
        for (int i = 0; i < 60; i++) {
            MainLooper.idleFor(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(1, Screenshots.popups().stream().filter(p -> p.findViewById(R.id.iv_activity) != null).count());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        picture[0].performClick();
        Intent article = MainLooper.nextStarted();
        assertEquals(TsNoTitleWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(ApiUrls.articleDetailsFromAppUrl + "79", article.getStringExtra("Web_Url"));
        assertPopupNotBackOnceOpened(controller);
        BaseApplication.updateLoginUser(null);
    }

    /**
     * The activity popup whose picture was opened is read: back from its article, the start-up steps
     * run again, on to the time-auction tip that follows the popup, and the popup does not come back.
     */
    private static void assertPopupNotBackOnceOpened(ActivityController<MainActivity> controller) {
        SharedPrefs.putBoolean("key_time_auction_tip", false);
        controller.pause().resume();
        MainLooper.waitForFrames(() -> SharedPrefs.getBoolean("key_time_auction_tip") || popupView(R.id.iv_activity) != null);
        assertNull("the read popup is back", popupView(R.id.iv_activity));
    }

    @Test
    public void aNewSellerGetsTheSellerGuideOnce() {
        SharedPrefs.putBoolean("is_security_click", true);
        SharedPrefs.putString("ignore_version_name", "");
        SharedPrefs.putBoolean("key_is_showed_search_guide", false);
        // the seed account newly registered as a seller logs in by password
        logIn(vm -> vm.login("13800000004", "Test1234", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        MainLooper.waitForFrames(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // the seller guide's four pages over the home: 跳过 on the first three, a tap turns the page,
        // 进入首页 on the last; then the search guide follows
        MainLooper.waitForFrames(main::isGuideImageVisible);
        for (int page = 1; page < 4; page++) {
            assertNotNull("跳过 on page " + page, LaunchApp.findText(decor, "跳过"));
            assertNull(LaunchApp.findText(decor, "进入首页"));
            guidePage(main).performClick();
        }
        assertNull(LaunchApp.findText(decor, "跳过"));
        LaunchApp.tapText(decor, "进入首页");
        assertFalse(main.isGuideImageVisible());
        MainLooper.waitForFrames(() -> main.getSearchGuideLayout() != null && main.getSearchGuideLayout().isShown());

        // the guide was marked read on the server: logged in again, the seller gets the search
        // guide and no seller guide
        SharedPrefs.putBoolean("key_is_showed_search_guide", false);
        logIn(vm -> vm.login("13800000004", "Test1234", false));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.waitForFrames(() -> again.getSearchGuideLayout() != null && again.getSearchGuideLayout().isShown());
        assertFalse(again.isGuideImageVisible());
        BaseApplication.updateLoginUser(null);
    }

    /** Sends a login through the login screen's view model and keeps its user as the login screen does. */
    private static void logIn(Consumer<LoginMainViewModel> send) {
        LoginMainViewModel vm = new LoginMainViewModel();
        List<UserInfo> users = new ArrayList<>();
        vm.getUserInfoLiveData().observeForever(users::add);
        send.accept(vm);
        MainLooper.waitForFrames(() -> !users.isEmpty());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainLooper.waitForFrames(() -> login.getSupportFragmentManager().findFragmentByTag("LoginMainFragment") != null);
        ((LoginMainFragment) login.getSupportFragmentManager().findFragmentByTag("LoginMainFragment")).finishAfterLogin(users.get(0));
    }

    /** The guide's page: the picture laid over the main screen. */
    private static View guidePage(MainActivity main) {
        for (int i = main.getMainLayout().getChildCount() - 1; i >= 0; i--) {
            View v = main.getMainLayout().getChildAt(i);
            if (v instanceof ImageView && v.isShown()) return v;
        }
        throw new AssertionError("no guide page is shown");
    }

    private static View popupText(String text) {
        for (View popup : Screenshots.popups()) {
            View v = LaunchApp.findText(popup, text);
            if (v != null) return v;
        }
        return null;
    }

    private static View popupView(int id) {
        for (View popup : Screenshots.popups()) {
            View v = popup.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    @Test
    public void homeTabsNarrowTheListAndRowsAndEntrancesOpenTheirPages() {
        SharedPrefs.putBoolean("is_security_click", true);
        // the app has run a minute: the server's time it keeps is a minute old
        TimeUtil.setStartTime(TimeUtil.getStartTime() - 60_000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        MainLooper.waitForFrames(() -> findTextContaining(decor, "iPhone 13") != null);
        assertNull(findTextContaining(decor, "iPad Air 4"));

        LaunchApp.tapText(decor, "平板");
        MainLooper.waitForFrames(() -> findTextContaining(decor, "iPad Air 4") != null && findTextContaining(decor, "iPhone 13") == null);
        View row = findTextContaining(decor, "iPad Air 4");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        Intent detail = MainLooper.nextStarted();
        assertEquals(DeviceDetailActivityTwo.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("key_device_info_list_bean").contains("iPad Air 4"));
        // the detail, opened as the system does, asks for that goods and shows its price
        DeviceDetailActivityTwo shown = Robolectric.buildActivity(DeviceDetailActivityTwo.class, detail).setup().get();
        MainLooper.waitForFrames(() -> findTextContaining(shown.getWindow().getDecorView(), "2,599") != null);

        LaunchApp.tapText(decor, "一口价专区");
        assertEquals(FixedPriceGoodsListAct.class.getName(), MainLooper.nextStarted().getComponent().getClassName());
        // 暗拍专场 counts down to its session's end, six hours after the server's start
        TimerTickerView badge = (TimerTickerView) findTextContaining(decor, "后结束").getParent();
        assertEquals("05", badge.hourText.getText().toString());
        LaunchApp.tapText(decor, "暗拍专场");
        Intent auction = MainLooper.nextStarted();
        assertEquals(AuctionAc.class.getName(), auction.getComponent().getClassName());
        assertEquals(9001, auction.getIntExtra("key_entrance_id", 0));
        // an entrance the person may not enter shows the server's picture instead of opening
        LaunchApp.tapText(decor, "品牌商专场");
        MainLooper.waitForFrames(() -> ShadowDialog.getLatestDialog() instanceof SpecialAreaDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        LaunchApp.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the session's page counts it down, on its strip of the entrance's sessions, to the badge's end (within the
        // seconds by which the looper's clock, which the timers tick on, parts from the wall clock, the server's)
        View page = Robolectric.buildActivity(AuctionAc.class, auction).setup().get().getWindow().getDecorView();
        MainLooper.waitForFrames(() -> findTextContaining(page, "周一手机暗拍场") != null);
        TimerTickerView title = ((View) findTextContaining(page, "周一手机暗拍场").getParent()).findViewById(R.id.id_holder_two_timer_view);
        MainLooper.waitForFrames(() -> secondsLeft(title) > 0);
        assertTrue("the page names another end than the badge", Math.abs(secondsLeft(title) - secondsLeft(badge)) < 20);
    }

    private static long secondsLeft(TimerTickerView t) {
        String s = t.secondText.getText().toString().replaceAll("\\D", "");
        return Long.parseLong(t.hourText.getText().toString()) * 3600 + Long.parseLong(t.minuteText.getText().toString()) * 60 + Long.parseLong(s);
    }

    /** The home's marquee, one that opens nothing, is hidden once its time (a day) is up. */
    @Test
    public void theMarqueeHidesOnceItsTimeIsUp() {
        SharedPrefs.putBoolean("is_security_click", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] marquee = new View[1];
        MainLooper.waitForFrames(() -> (marquee[0] = main.findViewById(R.id.marquee_layout)) != null && marquee[0].isShown()
                && findTextContaining(marquee[0], "平台交易规则已更新") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        assertFalse(marquee[0].isShown());
    }

    /** A seller: the home's bar of goods to reprice, once closed, does not come back at the next start. */
    @Test
    public void theClosedRepriceBarStaysClosed() {
        SharedPrefs.putBoolean("is_security_click", true);
        logIn(vm -> vm.login("13800000003", "Test1234", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.waitForFrames(() -> main.findViewById(R.id.adjust_price_tip_layout) != null && main.findViewById(R.id.adjust_price_tip_layout).isShown());
        main.findViewById(R.id.btn_close_tip).performClick();
        assertFalse(main.findViewById(R.id.adjust_price_tip_layout).isShown());
        // the close reached the server before the next start
        MainLooper.idleFor(500);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.waitForFrames(() -> findTextContaining(again.getWindow().getDecorView(), "iPhone 13") != null);
        MainLooper.idleFor(500);
        assertFalse(again.findViewById(R.id.adjust_price_tip_layout).isShown());
        BaseApplication.updateLoginUser(null);
    }

    @Test
    public void eachTabOpensItsPage() {
        SharedPrefs.putBoolean("is_security_click", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        View tabs = main.mainBinding.bottomNav;
        MainLooper.waitForFrames(() -> LaunchApp.findText(decor, "暗拍专场") != null);

        LaunchApp.tapText(tabs, "消息");
        MainLooper.waitForFrames(() -> main.viewPager.getCurrentItem() == 2 && LaunchApp.findText(decor, "消息中心") != null);
        LaunchApp.tapText(tabs, "我的");
        MainLooper.waitForFrames(() -> main.viewPager.getCurrentItem() == 3 && LaunchApp.findText(decor, "您还未登录") != null);
        LaunchApp.tapText(tabs, "首页");
        MainLooper.waitForFrames(() -> main.viewPager.getCurrentItem() == 0);
        // 竞拍 opens the real-time auction page of a logged-out person, 发布 the login screen
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        LaunchApp.tapText(tabs, "竞拍");
        Intent started = MainLooper.nextStarted();
        assertEquals(RealTimeAc.class.getName(), started.getComponent().getClassName());
        // the sell button shows once its animation has played
        View sell = main.mainBinding.bottomNav.getBinding().btnSell;
        MainLooper.waitForFrames(sell::isShown);
        sell.performClick();
        started = MainLooper.nextStarted();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    /** 首页 tapped right after 消息, before the message tab has switched, keeps the home page: the later tap wins. */
    @Test
    public void theLastTappedTabWins() {
        SharedPrefs.putBoolean("is_security_click", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.mainBinding.bottomNav;
        MainLooper.waitForFrames(() -> LaunchApp.findText(main.getWindow().getDecorView(), "暗拍专场") != null);
        LaunchApp.tapText(tabs, "我的");
        MainLooper.waitForFrames(() -> main.viewPager.getCurrentItem() == 3);
        LaunchApp.tapText(tabs, "消息");
        LaunchApp.tapText(tabs, "首页");
        MainLooper.idleFor(1000);
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    @Test
    public void wechatLoginRequestReachesTheWechatSdk() {
        SharedPrefs.putBoolean("is_security_click", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View wechat = login.findViewById(R.id.id_icon_we_chart);
        // the WeChat icon and the agreement lie below the screen: the person scrolls down to them
        View scroller = wechat;
        while (!(scroller instanceof NestedScrollView)) scroller = (View) scroller.getParent();
        ((NestedScrollView) scroller).fullScroll(View.FOCUS_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        login.findViewById(R.id.id_login_agreement_layout).findViewById(R.id.id_user_agree_check_box).performClick();
        wechat.performClick();
        // the SDK answers; this machine has no WeChat app (before the start set the SDK up, the
        // request ended in "暂未能获取微信信息")
        MainLooper.waitForFrames(() -> "您还未安装微信客户端".equals(toastText()));
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : firstText(toast.getView());
    }

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A person not yet joined: the home's join banner, once closed, is gone whole, also after a tab change. */
    @Test
    public void theClosedJoinBannerIsGoneWhole() {
        SharedPrefs.putBoolean("is_security_click", true);
        // the banner shows once while the app runs: this start is the first
        TransferKeys.directAddressEnabled = false;
        String phone = "13600000012";
        logIn(vm -> {
            vm.getVerifyCode(phone);
            MainLooper.waitForFrames(() -> server.smsCode(phone) != null);
            vm.login(phone, server.smsCode(phone), true);
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home's banner (the Mine tab's has another id)
        MainLooper.waitForFrames(() -> main.findViewById(R.id.i_join_layout) != null && main.findViewById(R.id.i_join_layout).isShown());
        View banner = main.findViewById(R.id.i_join_layout);
        banner.findViewById(R.id.id_new_home_page_join_close_image).performClick();
        assertFalse(banner.findViewById(R.id.id_new_home_page_join_button).isShown());
        LaunchApp.tapText(main.mainBinding.bottomNav, "我的");
        MainLooper.waitForFrames(() -> main.viewPager.getCurrentItem() == 3);
        LaunchApp.tapText(main.mainBinding.bottomNav, "首页");
        MainLooper.waitForFrames(() -> main.viewPager.getCurrentItem() == 0);
        MainLooper.idleFor(200);
        assertFalse(banner.isShown());
        BaseApplication.updateLoginUser(null);
    }
}
