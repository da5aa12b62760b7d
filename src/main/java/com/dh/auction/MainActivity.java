/*
 * Runs the app's main tabbed screen: a ViewPager2 with five fragment pages, switched only through
 * a bottom navigation view, plus the security-protocol popup, badge counts on the nav and routing
 * of push broadcasts and EventBus messages to web, native or Flutter pages. onCreate wires it in
 * order: views and the local receiver, a background restore of the stored user, the pager and view
 * models, the agreement check, nav and LiveData listeners, EventBus, a process lifecycle observer
 * and a bound upload service. SharedPrefs reads run on AppExecutors' disk or network executors and
 * post UI work back through the main-thread executor. The "is_security_click" pref gates AB-test
 * fetching, the badge clear and the popup, and "key_enable_browse" allows browsing without it.
 * onDestroy undoes each registration made at creation.
 */
package com.dh.auction;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.ViewPagerAdapter;
import app.auction.TrackedFragment;
import app.binding.HomeProgressBinding;
import app.binding.MainBinding;
import survey2.ExperimentSwitch;
import app.home.HomeNewFragment;
import app.net.ApiUrls;
import app.net.NetworkUtils2;
import app.personal.LoginPromptFragment;
import app.personal.PersonalCenterFragment;
import app.popup.BaseFullScreenPopWindow;
import app.popup.SecurityProtocolPopup;
import app.ui.news.NewsMainFragment;
import app.util2.AesCipherUtils;
import app.util2.AppExecutors;
import app.util2.DeviceSituationUtil2;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;
import app.util2.SharedPrefs;
import app.util2.TextUtil;
import app.util2.TokenUtil;
import app.util2.ToastUtils;

import cn.jpush.android.api.JPushInterface;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseMainNewUserActivity;
import com.dh.auction.bean.NewsTotalBean;
import com.dh.auction.bean.OrderCountBean;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.event.HomeEvent;
import com.dh.auction.model.CornerCountModel;
import com.dh.auction.model.GetUserInfoViewModel;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.auctioncenter.AuctionViewModel;
import com.dh.auction.ui.auctioncenter.lan.AuctionAc;
import com.dh.auction.ui.auctioncenter.lan.RealTimeAc;
import com.dh.auction.ui.video.VideoUploadService;
import com.dh.auction.view.BottomNavView;
import com.dh.auction.view.HomeTabBtn;
import com.dh.auction.view.web.MySimpleWebView;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.qiyukf.unicorn.api.Unicorn;
import com.sensorsdata.abtest.SensorsABTest;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import home.special.SpecialAreaCallback;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with NetRequestTool in initRes, so that tool can call onRestartRequested later;
 * the overridden hooks come from BaseMainNewUserActivity.
 */
public class MainActivity extends BaseMainNewUserActivity implements NetRequestTool.ResumeCallback {

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press always differs by more than 2000 ms and so always shows the toast.
     */
    public long lastBackPressTime = 0L;

    /**
     * 页面是否 resume
     */
    public boolean isResumed = false;

    /**
     * 当前列表适配器
     */
    public ViewPagerAdapter pagerAdapter;
    /**
     * Security protocol popup built by showMainPopup; onKeyDown checks it so back is not handled
     * past a visible popup, and onDestroy dismisses it.
     */
    public SecurityProtocolPopup mainPopup;
    /**
     * Created in initRes; its LiveData feeds updatePersonalCorner, so initRes must run before
     * setListener and before any badge refresh.
     */
    public CornerCountModel cornerCountModel;
    /**
     * Created in initRes; its news-count and user-info LiveData drive updateMyAuctionCorner and
     * onUserInfoUpdated through setListener.
     */
    public GetUserInfoViewModel userInfoViewModel;

    public boolean bindFlag = true;

    /**
     * 只第一次进去引导页面弹窗
     */
    public boolean signPromptPending = true;

    /**
     * Assigned in onCreate and set to null in onDestroy, so code that can run after destroy either
     * checks it or catches the resulting exception.
     */
    public MainBinding mainBinding;

    /**
     * Assigned in bindInitView from the binding; getCurrentTab and selectTab tolerate it being
     * null.
     */
    public ViewPager2 viewPager;

    /**
     * Root view used as the anchor for popups and for posted or delayed UI work.
     */
    public ConstraintLayout rootLayout;


    /**
     * Zeroes both nav badges when no user is logged in; the catch covers a call arriving after
     * mainBinding was cleared.
     */
    private void resetCornerCounts() {
        try {
            mainBinding.bottomNav.setMyAuctionCornerCount(0L);
            mainBinding.bottomNav.setPersonalCornerCount(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the disk executor; asks for order counts with a flag that is true only for a seller
     * of type 2, and for news counts. Results come back through the LiveData observed in
     * setListener, not as return values.
     */
    private void refreshCornerCounts() {
        UserInfo currentUser = BaseApplication.getCurrentUser();
        cornerCountModel.getOrderCount(currentUser != null && currentUser.sellerType == 2);
        userInfoViewModel.getNewsCenterCount(0);
    }


    /**
     * Stores the auction identify code into the static UserInfo.bidPriceStatus; called off the
     * main thread by loadBidPriceStatusIfLogged.
     */
    public static void loadIdentifyCode() {
        UserInfo.bidPriceStatus = AuctionViewModel.getIdentifyCode();
    }

    /**
     * Created lazily by releaseWebView only to clear the web cache.
     */
    public MySimpleWebView webView;

    @Override
    public int getCurrentTab() {
        // Returns -1 until bindInitView has assigned the pager.
        if (viewPager == null) {
            return -1;
        }
        return viewPager.getCurrentItem();
    }

    /**
     * Called on the network executor from initPushBadge, so the pref reads stay off the UI thread
     * and only the state handling is posted to the main thread.
     */
    private void refreshAgreementState() {
        boolean isAgree = SharedPrefs.getBoolean("is_security_click");
        boolean isEnableBrowse = SharedPrefs.getBoolean("key_enable_browse");
        LogUtil.debug("MainActivity", "isAgree = " + isAgree + " - isEnableBrowse = " + isEnableBrowse);
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> handleAgreementState(isAgree, isEnableBrowse));

    }

    /**
     * Set by the process observer when the app goes to background while this screen is current;
     * handleAgreementState consumes it once to hide the loading state on home.
     */
    public boolean setPendingHome = false;

    /**
     * 刷新状态
     *
     * @param isAgree       是否同意协议
     * @param isEnableBrowse 是否可以浏览
     */
    private void handleAgreementState(boolean isAgree, boolean isEnableBrowse) {
        // Browsing is enough to clear the pending loading and refresh the badges; for example
        // isAgree false with isEnableBrowse true does this and then returns before the user-info
        // and AB-test work, which needs agreement.
        if (isAgree || isEnableBrowse) {
            if (viewPager.getCurrentItem() == 0 && setPendingHome) {
                setLoadingVisible(false);
            }
            setPendingHome = false;
            refreshCorners();
        }
        if (!isAgree) {
            return;
        }
        // Agreed path: refresh badge counts, request fresh user info, then hide the footer and
        // refetch AB tests.
        prefetchUserSetting();
        dismissAllPops();
        refreshHomeState();
    }

    /**
     * Hops to the disk executor for the pref reads, then back to the main thread if either flag is
     * set.
     */
    public void refreshCorners() {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> prefetchIfAgreed());
    }

    private void prefetchIfAgreed() {
        boolean isAgree = SharedPrefs.getBoolean("is_security_click");
        boolean isEnableBrowse = SharedPrefs.getBoolean("key_enable_browse");
        LogUtil.debug("MainActivity", "isAgree = " + isAgree + " - isEnableBrowse = " + isEnableBrowse);
        if (!isAgree && !isEnableBrowse) {
            return;
        }
        // Only posts the base class's popup on rootLayout; nothing runs when neither agreement nor
        // browsing is allowed.
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> clearLoadingRoot());
    }

    /**
     * 安全协议弹窗
     */
    public final void checkAsyncSecurity() {
        // Pref read happens on the network executor so onCreate does not block on it.
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> checkSecurityAgreement());
    }

    private void checkSecurityAgreement() {
        boolean isAgree = SharedPrefs.getBoolean("is_security_click");
        SharedPrefs.getBoolean("key_enable_browse");
        // Only the agreement flag decides here; when it is false the popup is scheduled on the
        // main thread.
        if (isAgree) {
            return;
        }
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> scheduleMainPopup());
    }

    /**
     * Shows pager page 2, which is NewsMainFragment in the order built by initRes, after
     * requesting user info and badge counts.
     */
    public final void openSecondTab() {
        fetchNewUserInfo();
        refreshCorners();
        viewPager.setCurrentItem(2, false);
        prefetchUserSetting();
        setStatusTextColor(true);
        if (BaseApplication.getCurrentUser() == null) {
            setStatusTextColor(true);
        }
    }


    /**
     * Shows page 3 (PersonalCenterFragment). A logged user whose status is not 1 or whose contract
     * is unsigned gets the join page once per activity instance; signPromptPending is cleared
     * before opening it so later visits skip it.
     */
    public final void openFourthTab() {
        fetchNewUserInfo();
        refreshCorners();
        viewPager.setCurrentItem(3, false);
        setStatusTextColor(true);
        UserInfo currentUser = BaseApplication.getCurrentUser();
        if (currentUser != null) {
            if (currentUser.status != 1 || !currentUser.signContractStatus) {
                if (!signPromptPending) {
                    return;
                }
                signPromptPending = false;
                openJoinPage();
            }
        }
    }

    /**
     * Shows page 0 after requesting fresh user info and badge counts; the loading state is turned
     * off through the tab controller.
     */
    public final void goHome() {
        dismissAllPops();
        refreshCorners();
        setLoadingVisible(false);
        viewPager.setCurrentItem(0, false);
        prefetchUserSetting();
        setStatusTextColor(true);
    }

    private static final String TAG = "MainActivity";

    /**
     * Maps the nav index to an action: index 1 does not change the pager page but opens the
     * real-time auction screen, and index 4 calls onIssueClick on the root layout.
     * refreshHomeState runs for every index, including ones with no case.
     */
    private void onPageItemSelectChange(int itemId) {
        LogUtil.debug(TAG, "on item listener = " + itemId);
        switch (itemId) {
            case 0:
                goHome();
                showLoading(false);
                break;
            case 1:
                openAuctionRealTime();
                showLoading(false);
                break;
            case 2:
                openSecondTab();
                showLoading(false);
                break;
            case 3:
                openFourthTab();
                showLoading(false);
                break;
            case 4:
                onIssueClick(rootLayout);
                break;
        }
        refreshHomeState();
    }

    /**
     * Only moves the bottom nav's selection; the pager is not touched here. Position 1 is always
     * ignored, as are positions at or past the adapter's item count (5 pages) and calls before the
     * views exist.
     */
    public void selectTab(int position) {
        if (position == 1) {
            return;
        }
        if (viewPager == null || position >= pagerAdapter.getItemCount() || mainBinding == null) {
            return;
        }
        BottomNavView bottomView = mainBinding.bottomNav;
        if (bottomView != null) {
            bottomView.setCurSelectedIndex(position);
        }
    }


    /**
     * Switches to home, then passes the activity number to the tab controller if one has been
     * registered through setTabController.
     */
    public final void setActivityNo(String activityNo) {
        LogUtil.debug(TAG, "setActivityNo = " + activityNo);
        selectTab(0);
        if (tabController == null) {
            return;
        }
        LogUtil.debug(TAG, "setActivityNo = 1 = " + activityNo);
        tabController.onMessage(activityNo);
    }

    /**
     * Hands the loading container to the base class, starts the rotating icon and gives the layout
     * a rounded 8-radius translucent background; requireNonNull throws if the base class returns
     * no layout, and that is caught with the rest.
     */
    public final void setupLoadingView() {
        try {
            setLoadingLayout(mainBinding.loadingBinding.container);
            HomeProgressBinding loadingBinding = mainBinding.loadingBinding;
            View progressBarImage = loadingBinding.progressImage;
            TextView progressTextView = loadingBinding.progressText;
            Animation rotateAnimation = AnimationUtils.loadAnimation(MainActivity.this,
                    com.dh.auction.R.anim.unfinish_rotate);
            progressBarImage.startAnimation(rotateAnimation);
            progressTextView.setTextColor(Color.WHITE);
            ConstraintLayout loadingLayout = Objects.requireNonNull(getLoadingLayout());
            loadingLayout.setBackground(
                    DrawableUtils.roundedSolid(ContextCompat.getColor(this,
                            R.color.black_halt_transparent_99), 8));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sets the app-level flag true only for the "show" variant, then sends a local broadcast so
     * screens listening for "action_buy_button_show" reread it.
     */
    private void onBuyButtonShowResult(String result) {
        LogUtil.debug(TAG, "buy_button_show result = " + result);
        ((BaseApplication) BaseApplication.getAppContext()).isSplashShown = ("show".equals(result));
        Intent intent = new Intent();
        intent.setAction("action_buy_button_show");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Sets the app-level flag true only when the variant is "short".
     */
    public static void onPayingStepsResult(String result) {
        LogUtil.debug(TAG, "paying_steps result = " + result);
        ((BaseApplication) BaseApplication.getAppContext()).isLoginPending = ("short".equals(result));
    }

    /**
     * Maps the two named variants to 1 and 2; any other result, including null, gives 0.
     */
    public static void onBidGuidanceResult(String result) {
        LogUtil.debug(TAG, "Bid_Guidance result = " + result);
        if ("XSZDYJ".equals(result)) {
            ((BaseApplication) BaseApplication.getAppContext()).pendingTaskCount = 1;
        } else if ("XSYJCGLBFB".equals(result)) {
            ((BaseApplication) BaseApplication.getAppContext()).pendingTaskCount = 2;
        } else {
            ((BaseApplication) BaseApplication.getAppContext()).pendingTaskCount = 0;
        }
    }

    /**
     * Stores the inverse of the experiment result in the app's push flag.
     */
    public static void onDeliveryTimeResult(Boolean result) {
        LogUtil.debug(TAG, "delivery_time result = " + result);
        ((BaseApplication) BaseApplication.getAppContext()).isPushEnabled = !result;
    }

    /**
     * Stores the inverse of the experiment result in the static debug flag.
     */
    public static void onZfanResult(Boolean result) {
        LogUtil.debug(TAG, "ZFAN result = " + result);
        BaseApplication.isDebugMode = !result;
    }

    /**
     * Copies the experiment result into the static flag as is.
     */
    public static void onTitleImageResult(Boolean result) {
        LogUtil.debug(TAG, "displayTheTitleImage result = " + result);
        BaseApplication.isInitialized = result;
    }


    /**
     * Set through setTabController; until then setActivityNo, setLoadingVisible and hideLoading do
     * nothing.
     */
    public SpecialAreaCallback tabController;
    /**
     * Dismissed and released in onStop.
     */
    public BaseFullScreenPopWindow loadingDialog;

    /**
     * Handles the security popup's actions: 0 initializes SDKs and enters, 1 closes the screen, 2
     * and 3 open protocol pages in an external viewer with the public H5 query string, and 5 shows
     * the popup state and loading without initializing SDKs or fetching AB tests. Other values are
     * ignored.
     */
    private void onMainPagePopItemSelected(int action) {
        switch (action) {
            case 0:
                enterHomeWithPermission();
                DeviceSituationUtil2.Companion.checkSwitchStatus();
                break;
            case 1:
                finish();
                break;
            case 2:
                openExternalUrl(ApiUrls.platformServiceProtocolUrl + "?" + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object()));
                break;
            case 3:
                openExternalUrl(ApiUrls.userPrivateProtocolUrl + "?" + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object()));
                break;
            case 5:
                setLoadingVisible(true);
                clearLoadingRoot();
                DeviceSituationUtil2.Companion.checkSwitchStatus();
                break;
            default:
                break;
        }
    }

    /**
     * SDK initialization is skipped when the application context is null; fetchAbTests returns
     * early unless the agreement pref is already true.
     */
    public final void enterHomeWithPermission() {
        Context context = BaseApplication.getAppContext();
        if (context != null) {
            ((BaseApplication) context).initSdks(this);
        }
        setLoadingVisible(true);
        clearLoadingRoot();
        fetchAbTests();
    }

    /**
     * 用户信息更新回调
     *
     * @param userInfo 最新用户信息
     */
    public final void onUserInfoUpdated(UserInfo userInfo) {
        // A null emission from the LiveData is ignored so the stored login user is never cleared
        // here.
        if (userInfo == null) {
            return;
        }
        BaseApplication.updateLoginUser(userInfo);
        refreshHomeState();
        enableGuide();
        LogUtil.debug(TAG, "userInfo = " + userInfo.status);
    }

    /**
     * Skipped while finishing; a failure to start the viewer, such as no app able to open the URI,
     * is caught and logged.
     */
    public final void openExternalUrl(String url) {
        if (isFinishing()) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Does nothing until the user has agreed. Starts six experiment fetches; each callback only
     * updates app-level flags, with "" as the default for string experiments and FALSE for boolean
     * ones.
     */
    public final void fetchAbTests() {
        try {
            if (!SharedPrefs.getBoolean("is_security_click")) {
                return;
            }
            SensorsABTest.shareInstance().fastFetchABTest("buy_button_1", "", result -> onBuyButtonShowResult(result));

            SensorsABTest.shareInstance().fastFetchABTest("paying_steps", "", result -> onPayingStepsResult(result));

            SensorsABTest.shareInstance().fastFetchABTest("Bid_Guidance", "", result -> onBidGuidanceResult(result));

            SensorsABTest.shareInstance().fastFetchABTest("YJSDSJ", Boolean.FALSE, result -> onDeliveryTimeResult(result));

            SensorsABTest.shareInstance().fastFetchABTest("ZFAN", Boolean.FALSE, result -> onZfanResult(result));

            SensorsABTest.shareInstance().fastFetchABTest("displayTheTitleImage", Boolean.FALSE, result -> onTitleImageResult(result));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Positions 0 to 3 go through selectTab, so 1 changes nothing; for 0 the first page is cast to
     * HomeNewFragment and refreshed, with a cast or index failure caught. Position 4 calls
     * onIssueClick, and larger values are ignored.
     */
    @Override
    public void onAgreeProtocol(int position) {
        if (position < 4) {
            selectTab(position);
            if (position == 0) {
                try {
                    ((HomeNewFragment) pagerAdapter.getFragments().get(0)).refreshOnVisible();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } else if (position == 4) {
            onIssueClick(rootLayout);
        }
    }

    /**
     * Relies on page 0 being HomeNewFragment; any cast or lookup failure is caught.
     */
    @Override
    public void onGuideSelected(int status) {
        try {
            HomeNewFragment fragment = (HomeNewFragment) pagerAdapter.getFragments().get(0);
            fragment.onSearchClick(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op until a tab controller is registered.
     */
    public final void setLoadingVisible(boolean visible){
        if (tabController == null) {
            return;
        }
        tabController.onEnabledChanged(visible);
    }

    /**
     * Unicorn init is posted so it runs after the root view is attached. Swiping is disabled so
     * pages change only through the nav, and an offscreen limit of 4 keeps all other pages alive.
     * The order of addFragmentClass fixes the indices used elsewhere: 0 home, 2 news, 3 personal
     * center.
     */
    public final void initRes() {
        rootLayout.post(Unicorn::initSdk);
        cornerCountModel = new ViewModelProvider(this).get(CornerCountModel.class);
        userInfoViewModel = new ViewModelProvider(this).get(GetUserInfoViewModel.class);
        //设置不可滑动
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(4);
        NetRequestTool.getNetRequestToolInstance().setMainPageResume(this);
        pagerAdapter = new ViewPagerAdapter(this);
        pagerAdapter.addFragmentClass(HomeNewFragment.class);
        pagerAdapter.addFragmentClass(TrackedFragment.class);
        pagerAdapter.addFragmentClass(NewsMainFragment.class);
        pagerAdapter.addFragmentClass(PersonalCenterFragment.class);
        pagerAdapter.addFragmentClass(LoginPromptFragment.class);
        viewPager.setAdapter(pagerAdapter);
    }




    /**
     * Requests fresh user info only when a user is logged in and the network is available; the
     * result arrives in onUserInfoUpdated.
     */
    @Override
    public void dismissAllPops() {
        if (BaseApplication.getCurrentUser() == null) {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            LogUtil.debug(TAG, "check net !");
            return;
        }
        userInfoViewModel.getNewUserInfo();
    }

    /**
     * Registered for FLAG_PUSH_LOCAL in bindInitView and also called directly by
     * handleH5RegisterIntent with the launch intent. A missing subBizId becomes "", which later
     * fails to parse and yields index 0.
     */
    public final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
            if (intent != null) {
                String urlOrNum = intent.getStringExtra("urlOrNum");
                int type = intent.getIntExtra("type", 0);
                String subBizId = intent.getStringExtra("subBizId");
                if (subBizId == null) {
                    subBizId = "";
                }
                LogUtil.debug(TAG, "mBroadcastReceiver = " + urlOrNum + " - " + type + " - " + subBizId);
                handleBizRoute(type, urlOrNum, subBizId);
            }
        }
    };

    private static final String FLAG_PUSH_LOCAL = "filter_push_local";

    /**
     * subBizId is 1-based and becomes 0-based: "3" gives 2, "0" stays 0, and "" or text gives 0
     * because the parse error is caught. Types 5 to 8 open Flutter pages with request code 996 and
     * a fresh UUID per open; type 6 shifts urlOrNum the same way, type 5 passes it raw, and other
     * types do nothing.
     */
    public final void handleBizRoute(int type, String urlOrNum, String subBizId) {
        int subBizIdIndex = 0;
        try {
            subBizIdIndex = Integer.parseInt(subBizId);
            if (subBizIdIndex > 0) {
                subBizIdIndex = subBizIdIndex - 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "subBizIdIndex = " + subBizIdIndex + " - " + subBizId);
        if (type == 5) {
            Map<String, Object> mapTemp = PayParamsCreator.getUserParams();
            mapTemp.put("index", "" + urlOrNum);
            mapTemp.put("subBizId", "" + subBizIdIndex);
            FlutterBoostRouteOptions msg = new FlutterBoostRouteOptions.Builder().pageName("SellerDirectagentGoodsListPage").arguments(mapTemp).requestCode(996).uniqueId(UUID.randomUUID().toString()).build();
            FlutterBoost.instance().open(msg);
        } else if (type == 6) {
            Map<String, Object> mapTemp = PayParamsCreator.getUserParams();
            int index = 0;
            try {
                index = Integer.parseInt(urlOrNum);
                if (index > 0) {
                    index = index - 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.debug(TAG, "urlOrNum = " + index + " - " + urlOrNum);
            mapTemp.put("index", "" + index);
            mapTemp.put("pendingListingIndex", "1");
            mapTemp.put("platformRemoval", "true");
            mapTemp.put("subBizId", "" + subBizIdIndex);
            //联合商户
            FlutterBoostRouteOptions msg = new FlutterBoostRouteOptions.Builder().pageName("JointMerchantGoodsListPage").arguments(mapTemp).requestCode(996).uniqueId(UUID.randomUUID().toString()).build();
            FlutterBoost.instance().open(msg);
        } else if (type == 8) {
            openPriceAdjustment();
        } else if (type == 7) {
            Map<String, Object> mapTemp = PayParamsCreator.getUserParams();
            FlutterBoostRouteOptions msg = new FlutterBoostRouteOptions.Builder().pageName("MyAuctionPage").arguments(mapTemp).requestCode(996).uniqueId(UUID.randomUUID().toString()).build();
            FlutterBoost.instance().open(msg);
        }
    }

    /**
     * Extra keys read by TsNoTitleWebViewActivity for its URL and status-bar flag.
     */
    private static final String COMMON_WEB_ACTIVITY_URL = "Web_Url";
    private static final String COMMON_WEB_STATUS_BAR = "is_show_status_bar";


    /**
     * Order matters: the binding must exist before bindInitView, and initRes must create the view
     * models before setListener. The stored-user restore ends in a main-thread task that uses
     * userInfoViewModel; it is queued, so it runs after this method returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug(TAG, "onCreate");
        mainBinding = MainBinding.inflate(getLayoutInflater());
        setContentView(mainBinding.getRootView());
        bindInitView();
        loadUserInfoFromStorage();
        initRes();
        checkAsyncSecurity();
        bindBottomNavListeners();
        setListener();
        EventBus.getDefault().register(this);
        // ProcessLifecycleOwner reports pause for the whole app going to background, not for this
        // activity; the flag is set only if this activity is the current one then.
        processObserver = new DefaultLifecycleObserver() {
            @Override
            public void onPause(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
                if (((BaseApplication) BaseApplication.getAppContext()).currentActivity() instanceof MainActivity) {
                    setPendingHome = true;
                }
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
            }
        };
        ProcessLifecycleOwner.get().getLifecycle().addObserver(processObserver);
        // Restores the nav index saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            selectTab(savedInstanceState.getInt("curFragmentIndex"));
        }
        // Callbacks are empty; the binding with BIND_AUTO_CREATE keeps VideoUploadService running
        // while this activity is bound, until onDestroy unbinds it.
        videoServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        bindService(new Intent(this, VideoUploadService.class), videoServiceConnection, BIND_AUTO_CREATE);
    }

    public ServiceConnection videoServiceConnection;

    private DefaultLifecycleObserver processObserver;

    /**
     * Result 110022 selects home and 110023 refreshes the footer and AB tests; other results are
     * only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w(TAG, "requestCode = " + requestCode + " - resultCode = " + resultCode);
        if (resultCode == 110022) {
            selectTab(0);
        } else if (resultCode == 110023) {
            refreshHomeState();
        }
    }

    /**
     * Undoes the service binding, process observer, EventBus and local receiver registrations from
     * creation, and dismisses a visible popup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug(TAG, "onDestroy");
        unbindService(videoServiceConnection);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(processObserver);
        if (mainPopup != null && mainPopup.isPopupShowing()) {
            mainPopup.popDismiss();
        }
        mainBinding = null;
        releaseWebView();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);

    }

    /**
     * Delivered on the main thread. Types 3 and 4 need a non-blank urlOrNum; type 4 opens an
     * article by appending it to the article URL with the status bar hidden. Type 7 is not handled
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceive(HomeEvent homEvent) {
        if (homEvent == null) {
            LogUtil.debug(TAG, "event null");
            return;
        }
        LogUtil.debug(TAG, "event data = " + homEvent.toString());
        switch (homEvent.type) {
            case 1:
                openAuctionByNo(homEvent.urlOrNum);
                break;
            case 2:
                setActivityNo(homEvent.urlOrNum);
                break;
            case 3:
                if (TextUtil.isBlankOrNullString(homEvent.urlOrNum)) {
                    return;
                }
                startTitleWebView(homEvent.urlOrNum);
                break;
            case 4:
                if (TextUtil.isBlankOrNullString(homEvent.urlOrNum)) {
                    return;
                }
                Intent intent = new Intent(MainActivity.this, TsNoTitleWebViewActivity.class);
                intent.putExtra(COMMON_WEB_ACTIVITY_URL, ApiUrls.articleDetailsFromAppUrl + homEvent.urlOrNum);
                intent.putExtra(COMMON_WEB_STATUS_BAR, false);
                startActivity(intent);
                break;
            case 5:
            case 6:
                LogUtil.debug(TAG, "onEventBusReceive = " + homEvent.urlOrNum + " - " + homEvent.type);
                handleBizRoute(homEvent.type, homEvent.urlOrNum, homEvent.subBizId);
                break;
            case 8:
                openPriceAdjustment();
                break;
            default:
                break;
        }
    }


    /**
     * 重复点退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Nothing is done unless the base class consumed the key. For back: a visible popup
        // returns false, page 1 goes home, and otherwise a press within 2000 ms of the last toast
        // releases the web cache; for example a toast at 10000 ms and a press at 11500 ms gives
        // 1500, so the cache is cleared and the base result is returned.
        boolean consumed = super.onKeyDown(keyCode, event);
        if (!consumed) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mainPopup != null && mainPopup.isPopupShowing()) {
                return false;
            }
            if (viewPager != null && viewPager.getCurrentItem() == 1) {
                selectTab(0);
                return false;
            }
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showCenterToast("再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
                return false;
            } else {
                releaseWebView();
            }
        }
        return consumed;
    }

    /**
     * setIntent must come before handleH5RegisterIntent, which reads getIntent(). The extras are
     * checked independently: 100001 selects home, 1314 opens login, and the exit flag finishes the
     * screen.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debug(TAG, "onNewIntent");
        if (intent == null) {
            return;
        }
        setIntent(intent);
        int resultCode = intent.getIntExtra("logoff_success_home", 0);
        LogUtil.debug(TAG, "on new resultCode = " + resultCode);
        if (resultCode == 100001) {
            selectTab(0);
        }
        int jumpLoginCode = intent.getIntExtra("main_jump_login", 0);
        if (jumpLoginCode == 1314) {
            Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(loginIntent);
        }
        boolean flagApp = intent.getBooleanExtra("flag_exit_app", false);
        if (flagApp) {
            finish();
        }
        handleH5RegisterIntent();
    }




    /**
     * Cleared here so restartActivity knows whether the screen is in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * initPushBadge refreshes the agreement state and clears the push badge; the device switch
     * status is checked on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        initPushBadge();
        DeviceSituationUtil2.Companion.checkSwitchStatus();
        showLoading(false);
    }

    /**
     * Saves the nav index that onCreate passes to selectTab after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mainBinding == null) {
            return;
        }
        BottomNavView bottomView = mainBinding.bottomNav;
        if (bottomView != null) {
            outState.putInt("curFragmentIndex", bottomView.getCurSelectedIndex());
        }
    }

    /**
     * Dismisses any loading dialog when the screen stops and drops the reference.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (loadingDialog != null) {
            loadingDialog.popDismiss();
            loadingDialog = null;
        }
    }

    /**
     * Guarded against finishing because it runs from a delayed post; a new popup is built each
     * time.
     */
    private void showMainPopup() {
        if (isFinishing()) {
            return;
        }
        mainPopup = SecurityProtocolPopup.create(this);
        mainPopup.setClickListener(this::onMainPagePopItemSelected).shouPop(rootLayout);
    }

    /**
     * navTop is read inside a post so it holds the laid-out top, not 0 before layout.
     */
    public final void bindBottomNavListeners() {
        mainBinding.bottomNav.setOnBottomNavigationViewItemChangeListener(this::onPageItemSelectChange);
        mainBinding.bottomNav.setCallbackByType(this::onCornerCallback);
        mainBinding.bottomNav.post(() -> navTop = mainBinding.bottomNav.getTop());
    }

    /**
     * Top of the bottom navigation bar in the main layout, once laid out; the tab fragments size
     * their lists down to it.
     */
    public static int navTop;

    /**
     * Type 1 from the nav shows the protocol popup with the given count; null is returned as the
     * Kotlin Unit value.
     */
    private Unit onCornerCallback(Integer type, Integer count) {
        if(type == 1){
            showProtocolPop(rootLayout, count);
        }
        return null;
    }

    /**
     * With no user, the badges are zeroed on the nav's UI thread; otherwise the count requests go
     * to the disk executor.
     */
    public void prefetchUserSetting() {
        if (BaseApplication.getCurrentUser() == null) {
            LogUtil.debug(TAG, "getUserInfo null");
            try {
                mainBinding.bottomNav.post(() -> resetCornerCounts());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        }
        LogUtil.debug(TAG, "checkCorners");
        AppExecutors.getInstance().getDiskExecutor().execute(() -> refreshCornerCounts());
    }


    /**
     * 设置监听
     */
    public final void setListener() {
        // Each LiveData is bound to this activity's lifecycle, so updates stop after destroy.
        userInfoViewModel.getNewsCenterLiveData().observe(this, this::updateMyAuctionCorner);
        cornerCountModel.getLiveData().observe(this, this::updatePersonalCorner);
        userInfoViewModel.getUserInfoLiveData().observe(this, this::onUserInfoUpdated);
    }

    /**
     * The badge is the contact-service unread count plus the news total from getUnreadCornerCount.
     */
    public final void updateMyAuctionCorner(NewsTotalBean newsTotalBean) {
        BottomNavView bottomView = mainBinding.bottomNav;
        if (bottomView != null) {
            bottomView.setMyAuctionCornerCount(getUnreadCornerCount(newsTotalBean));
        }
    }

    /**
     * The 20 ms delay lets the layout settle before the popup is anchored on rootLayout.
     */
    public final void scheduleMainPopup() {
        if (rootLayout == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        rootLayout.postDelayed(() -> showMainPopup(), 20L);
    }

    /**
     * Sums five order counts; for example 2 unpaid and 1 after-sale with the rest 0 shows 3. A
     * null bean leaves the badge unchanged.
     */
    public final void updatePersonalCorner(OrderCountBean orderCountBean) {
        if (orderCountBean == null) {
            return;
        }
        LogUtil.debug(TAG, "order = " + orderCountBean.toString());
        int pzhOrCount = orderCountBean.unpaid + orderCountBean.afterSale + orderCountBean.merchandiseCountCancelPayApplying
                + orderCountBean.directAgentOrderCountToBeDelivered + orderCountBean.waitConfirmNum_;
        BottomNavView bottomView = mainBinding.bottomNav;
        if (bottomView != null) {
            bottomView.setPersonalCornerCount(pzhOrCount);
        }
    }

    /**
     * Proceeds when there is a logged user or a non-blank token and the network is available. On
     * an exception it falls back to dismissAllPops, which needs a logged user.
     */
    public void fetchNewUserInfo() {
        try {
            if (BaseApplication.getCurrentUser() == null && TextUtil.isBlankOrNullString(TokenUtil.TokenUtilHolder.getInstance().getToken())) {
                return;
            }
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                LogUtil.debug(TAG, "check net !");
                return;
            }
            userInfoViewModel.getNewUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
            dismissAllPops();
        }
    }

    /**
     * No user opens the native real-time screen, status other than 1 opens the join page, and
     * status 1 opens the H5 bidding page.
     */
    public final void openAuctionRealTime() {
        UserInfo currentUser = BaseApplication.getCurrentUser();
        if (currentUser == null) {
            RealTimeAc.Companion.start(this);
            return;
        }
        if (currentUser.status != 1) {
            openJoinPage();
            return;
        }
        openAuctionRealTimeWeb();
    }

    public void openAuctionByNo(String auctionNo) {
        LogUtil.debug(TAG, "auction no = " + auctionNo);
        AuctionAc.Companion.launchByAuctionNo(this, auctionNo);
    }

    /**
     * The bidding URL carries the public H5 parameters as its query string.
     */
    public void openAuctionRealTimeWeb() {
        String url = ApiUrls.biddingH5Url + "?" + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object());
        LogUtil.debug(TAG, "auction real time = " + url);
        startTitleWebView(url);
    }

    /**
     * Passes true to the controller's visibility callback; no-op without a controller.
     */
    public final void hideLoading() {
        if (tabController == null) {
            return;
        }
        tabController.onVisibleChanged(true);
    }

    /**
     * Posts the base class's popup on the root layout.
     */
    public final void clearLoadingRoot() {
        postShowPop(rootLayout);
    }


    /**
     * Always selects home. When the screen is not resumed, CLEAR_TOP with SINGLE_TOP brings the
     * existing instance to the front and delivers the intent to onNewIntent.
     */
    public final void restartActivity() {
        selectTab(0);
        if (!isResumed) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * Posts through the root layout when it exists so the controller call runs on the UI thread.
     */
    public final void hideLoadingOnLayout() {
        if (rootLayout == null) {
            hideLoading();
        } else {
            rootLayout.post(this::hideLoading);
        }
    }

    /**
     * Skipped when no user is logged in; the lookup runs on the disk executor.
     */
    public final void loadBidPriceStatusIfLogged() {
        if (BaseApplication.getCurrentUser() != null) {
            AppExecutors.getInstance().getDiskExecutor().execute(MainActivity::loadIdentifyCode);
        }
    }

    /**
     * Hides the nav footer (the catch covers a cleared binding) and refetches AB tests, which
     * themselves require agreement.
     */
    public final void refreshHomeState() {
        LogUtil.debug(TAG, "has = " + isSeller());
        try {
            mainBinding.bottomNav.setFooterVisible(false);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        fetchAbTests();
    }


    /**
     * Creates a web view on first use just to call clearWebCache on it.
     */
    public final void releaseWebView() {
        if (webView == null) {
            webView = new MySimpleWebView(this);
        }
        webView.clearWebCache();
    }

    /**
     * The agreement state refresh is queued first; the badge clear then reads the pref on the
     * calling thread and is skipped until the user has agreed.
     */
    public final void initPushBadge() {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> refreshAgreementState());
        try {
            boolean isAgree = SharedPrefs.getBoolean("is_security_click");
            LogUtil.debug(TAG, "isAgree = " + isAgree);
            if (!isAgree) {
                return;
            }
            JPushInterface.setBadgeNumber(this, 0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * synchronized only covers queuing; decoding and saving run later on the main thread.
     */
    public final synchronized void saveUserInfoAsync(String userInfoStr) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> decodeAndSaveUserInfo(userInfoStr));
    }

    /**
     * Keeps the stored encrypted text in userInfoStrForLocalSave and parses the decrypted JSON. A
     * blank decryption or null parse returns without further work; a parse exception falls back to
     * a network fetch. A status of 4 shows a toast after the user is saved.
     */
    private void decodeAndSaveUserInfo(String userInfoStr) {
        String userInfoStrForLocalSave = userInfoStr;
        userInfoStr = AesCipherUtils.decryptAes(userInfoStr, "AES_KEY_16_BYTES");

        LogUtil.debug(TAG, "userInfoStr decode = " + userInfoStr);
        if (TextUtil.isBlankOrNullString(userInfoStr)) {
            return;
        }
        try {
            UserInfo userInfo = new Gson().fromJson(userInfoStr, UserInfo.class);
            if (userInfo == null) {
                return;
            }
            LogUtil.debug(TAG, "userInfoStr = " + userInfo.toString());
            userInfo.userInfoStrForLocalSave = userInfoStrForLocalSave;
            BaseApplication.updateLoginUser(userInfo);
            dismissAllPops();
            if (userInfo.status == 4) {
                ToastUtils.showCenterToast(getResources().getString(R.string.string_233));
            }
            handleH5RegisterIntent();
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtil.debug(TAG, "userInfoStr = Exception");
            fetchNewUserInfo();
        }
        hideLoadingOnLayout();
    }

    /**
     * The SharedPrefs read runs on the network executor, away from onCreate.
     */
    public final void loadUserInfoFromStorage() {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> restoreUserInfo());
    }

    /**
     * With no stored user, the launch intent is still handled so push and phone links work when
     * logged out.
     */
    private void restoreUserInfo() {
        final String userInfoStr = SharedPrefs.getString("user_info_after_login");
        LogUtil.debug(TAG, "userInfoStr = " + userInfoStr);
        if (TextUtil.isBlankOrNullString(userInfoStr)) {
            handleH5RegisterIntent();
            return;
        }
        saveUserInfoAsync(userInfoStr);
        loadBidPriceStatusIfLogged();
    }

    /**
     * Relies on page 3 being PersonalCenterFragment; a cast or lookup failure is caught.
     */
    @Override
    public void showAuctionGuide() {
        try {
            ((PersonalCenterFragment) pagerAdapter.getFragments().get(3)).showAuctionGuide();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 获取联系人未读消息数
     */
    public final int getUnreadMessageCount() {
        // Negative counts are clamped to 0.
        int counts = Unicorn.getUnreadCount();
        return counts <= 0 ? 0 : counts;
    }

    /**
     * Adds the clamped contact-service count and, when a bean is present, its total unread count;
     * a null bean counts as 0.
     */
    public final long getUnreadCornerCount(NewsTotalBean newsTotalBean) {
        long count = 0;
        count += getUnreadMessageCount();
        if (newsTotalBean != null) {
            count += newsTotalBean.getTotalUnreadCount();
        }
        LogUtil.debug(TAG, "getUnreadCornerCount = " + count);
        return count;
    }

    /**
     * Opens login with the phone from the launch URI only when a phone is present and the user is
     * not logged in. It reads getIntent(), so onNewIntent must call setIntent first. A push tapped
     * while this screen was not running started it with the push's fields (PushMessageReceiver):
     * they are routed as the push broadcast is, now that the stored user is back.
     */
    public final void handleH5RegisterIntent() {
        if (FLAG_PUSH_LOCAL.equals(getIntent().getAction())) {
            runOnUiThread(() -> broadcastReceiver.onReceive(this, getIntent()));
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            String phone = uri.getQueryParameter("phone");
            LogUtil.debug(TAG, "getH5RegisterPhone:phone" + phone + " isLogin: " + ExperimentSwitch.isLogin());
            if (!TextUtil.isEmptyOrNullString(phone) && !ExperimentSwitch.isLogin()) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("phone", phone);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the Flutter price adjustment page at index 0; any failure building or opening the
     * route is caught.
     */
    public final void openPriceAdjustment() {
        try {
            Map<String, Object> mapTemp = PayParamsCreator.getUserParams();
            mapTemp.put("index", "0");
            FlutterBoostRouteOptions msg = new FlutterBoostRouteOptions.Builder().pageName("PriceAdjustmentPage").arguments(mapTemp).requestCode(996).uniqueId(UUID.randomUUID().toString()).build();
            FlutterBoost.instance().open(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    /**
     * 绑定界面初始化
     */
    public final void bindInitView() {
        // The receiver is registered before any stored-user restore can replay the launch intent
        // through it, and it is unregistered in onDestroy. setupLoadingView needs the binding, and
        // the root layout is handed to the base class.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(FLAG_PUSH_LOCAL));
        viewPager = mainBinding.pager;
        rootLayout = mainBinding.rootContainer;
        setupLoadingView();
        setMainLayout(rootLayout);
    }

    /**
     * Stores the controller used by setActivityNo, setLoadingVisible and hideLoading.
     */
    public void setTabController(SpecialAreaCallback mInterface) {
        this.tabController = mInterface;
    }


    /**
     * Reads through the binding, so it must not be called after onDestroy.
     */
    public HomeTabBtn getHomeTabButton() {
        return mainBinding.bottomNav.getBinding().homeTab;
    }

    /**
     * Called by NetRequestTool after initRes registered this screen; switches to home and brings
     * the screen forward if it is not resumed.
     */
    @Override
    public void onRestartRequested() {
        restartActivity();
    }
}
