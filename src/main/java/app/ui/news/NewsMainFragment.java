/*
 * Drives the message-center screen, which shows one of three panels depending on the current user
 * in BaseApplication: a login prompt, an account tip, or the news list. onCreateView inflates the
 * binding, caches its views into fields, sets up adapters and the view model, wires click handlers
 * and starts observing LiveData, in that order. loadNewsData asks NewsListViewModel for data, and
 * onNewsCenterLoaded receives it; the result of markAllNewsRead comes back through
 * onClearUnreadChanged. refreshAccountStatus chooses the panel and is called from onResume, the
 * local login broadcast and onLogout. Item and banner clicks lead to Flutter pages, a web view,
 * native activities or an EventBus HomeEvent.
 */
package app.ui.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.NewsTotalBean;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.event.HomeEvent;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.activity.web.WebViewActivity;
import com.dh.auction.ui.flutter.MyFlutterActivity;
import com.dh.auction.ui.join.JoinAc;
import com.dh.auction.ui.news.NewsListViewModel;
import com.dh.auction.ui.news.SystemNewsListActivity;
import com.dh.auction.ui.personalcenter.setting.SettingActivity;
import com.dh.auction.view.CircleWithOvalIndicator;
import com.dh.auction.view.MySmartRefreshLayout;
import com.qiyukf.unicorn.api.msg.UnicornMessageBuilder;
import com.qiyukf.unicorn.api.pop.POPManager;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Map;

import app.adapter.NewsCenterBannerAdapter;
import app.adapter.NewsMainAdapter;

import org.json.JSONObject;

import app.util2.JumpUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.PayParamsCreator;
import app.util2.ClickFilter;
import app.util2.ToastUtils;
import app.util2.DimenUtils;
import app.util2.AppExecutors;

import app.binding.DefaultLoginBinding;
import app.binding.BroadcastNewsBinding;
import app.binding.DefaultJoinBinding;
import app.binding.NewsMainBinding;

import app.popup.UserConfirmPopup;

public class NewsMainFragment extends Fragment {

    /**
     * Host activity, set in onAttach. It serves as the Context for views and intents and receives
     * refreshCorners after unread messages are cleared.
     */
    public MainActivity mainActivity;
    /**
     * Set to null in onDestroyView. The view fields below keep their own references to the bound
     * views.
     */
    public NewsMainBinding binding;
    public NewsListViewModel viewModel;
    public NewsMainAdapter newsAdapter;

    public ProgressBar progressBar;
    public ConstraintLayout clAuthPrompt;

    public TextView tvTitle, tvEmpty, tvLoginHint, tvLoginSubHint;
    public ConstraintLayout clAccountTip;
    public ImageView ivEmpty;
    public Banner bannerView;
    public NewsCenterBannerAdapter announcementAdapter;
    public NestedScrollView scrollLogin, scrollAccount;

    public Button btnLogin;
    public TextView tvAccountTitle, tvAccountAction;
    public Button btnAccountAction;
    public RecyclerView rvNews;
    public MySmartRefreshLayout refreshLayout;
    public ImageView ivSetting;
    /**
     * Visible while the list is in its normal state; tapping it swaps in tvTabLabel through
     * switchTab(false).
     */
    public ImageView ivTabIndicator;
    /**
     * tvTabLabel is the binding's clearNewsButton; tapping it marks all news read. switchTab
     * always shows exactly one of it and ivTabIndicator.
     */
    public TextView tvTabLabel, tvUnreadCount, tvOfficialNotice;
    public ImageView ivOfficialNotice;
    public View bgGradient;
    public ConstraintLayout clLoginTip;

    public ConstraintLayout clAnnouncement;

    /**
     * The host must be a MainActivity, or the cast throws ClassCastException. Both overloads store
     * the same host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    /**
     * The receiver is registered here, after onAttach has set mainActivity, and unregistered in
     * onDestroy, so it lives as long as the fragment instance rather than its view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLoginReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The order of the calls below matters: bindViews fills the fields that initViews
        // configures, and initViews creates newsAdapter, announcementAdapter and viewModel before
        // bindListeners and observeViewModel use them.
        binding = NewsMainBinding.inflate(getLayoutInflater());
        bindViews();
        initViews();
        bindListeners();
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Copies views out of the root binding and its three included layouts: the login panel, the
     * account panel and the announcement strip.
     */
    public final void bindViews() {
        clAuthPrompt = binding.clAuthPrompt;
        ivTabIndicator = binding.ivTabIndicator;
        tvTabLabel = binding.clearNewsButton;
        refreshLayout = binding.newsMainRefreshLayout;
        rvNews = binding.newsMainRecyclerView;
        progressBar = binding.newsCenterWaitBar;

        DefaultLoginBinding loginBinding = binding.includeNewsCenterLoginLayout;
        clLoginTip = loginBinding.contentLayout;
        scrollLogin = loginBinding.loginScrollView;
        tvTitle = loginBinding.logoutTitleText;
        tvEmpty = loginBinding.tvEmpty;
        ivEmpty = loginBinding.ivEmpty;
        tvLoginHint = loginBinding.loginTipText;
        tvLoginSubHint = loginBinding.loginContentText;
        btnLogin = loginBinding.defaultLoginButton;

        DefaultJoinBinding joinBinding = binding.iJoin;
        clAccountTip = joinBinding.contentRoot;
        scrollAccount = joinBinding.scrollView;
        ivSetting = joinBinding.imSetting;
        tvAccountTitle = joinBinding.titleText;
        tvAccountAction = joinBinding.loginTipText;
        btnAccountAction = joinBinding.joinButton;

        BroadcastNewsBinding broadcastLayout = binding.includeNewsBroadcastLayout;
        clAnnouncement = broadcastLayout.rootLayout;
        bgGradient = broadcastLayout.systemBannerBackView;
        tvUnreadCount = broadcastLayout.broadcastNewsUnreadPoint;
        tvOfficialNotice = broadcastLayout.broadcastNewsNextText;
        ivOfficialNotice = broadcastLayout.broadcastNewsTitleImage;
        bannerView = broadcastLayout.broadcastNewsBanner;
    }

    public final void initViews() {
        //背景渐变
        int[] colors = {ContextCompat.getColor(mainActivity, R.color.red_FFF2EC),
                ContextCompat.getColor(mainActivity, R.color.white)};
        // Pale-to-white left-to-right gradient with a corner radius of 8 behind the announcement
        // strip.
        bgGradient.setBackground(DrawableUtils.gradientCorners(colors, 8, GradientDrawable.Orientation.LEFT_RIGHT, 0));

        //广播消息
        announcementAdapter = new NewsCenterBannerAdapter(new ArrayList<>());
        // The banner starts empty and is filled by updateAnnouncements. addBannerLifecycleObserver
        // ties its 5000 ms auto-loop to this fragment's lifecycle.
        bannerView.setAdapter(announcementAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleWithOvalIndicator(mainActivity))
                .setIndicatorSelectedColor(getResources().getColor(R.color.orange_FF4C00))
                .setIndicatorNormalColor(getResources().getColor(R.color.gray_d9d9d9))
                .setIndicatorSpace((int) DimenUtils.dpToPx(7))
                .setLoopTime(5000)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, (int) DimenUtils.dpToPx(10)));


        //个人中心
        tvAccountTitle.setText(getResources().getString(R.string.title_new_center));
        // Account panel: the action text opens the logout confirmation and the button opens the
        // join page (see bindListeners).
        tvAccountAction.setVisibility(View.VISIBLE);
        btnAccountAction.setText(getResources().getString(R.string.string_405));

        //未登录
        tvTitle.setText(getResources().getString(R.string.title_new_center));
        tvLoginHint.setText(getResources().getString(R.string.string_161_2));
        tvLoginSubHint.setText(getResources().getString(R.string.string_161_1));
        // INVISIBLE rather than GONE, so the empty-state text still takes its space in the login
        // layout.
        tvEmpty.setVisibility(View.INVISIBLE);
        btnLogin.setText(getResources().getString(R.string.string_162));

        // 消息列表
        newsAdapter = new NewsMainAdapter();
        rvNews.setLayoutManager(new LinearLayoutManager(mainActivity));
        rvNews.setAdapter(newsAdapter);

        // The list supports pull-to-refresh only; each refresh calls loadNewsData and is finished
        // in onNewsCenterLoaded.
        refreshLayout.setEnableLoadMore(false);

        // Scoped to this fragment, so the view model and its LiveData survive view recreation.
        viewModel = new ViewModelProvider(this).get(NewsListViewModel.class);

        tvTabLabel.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(mainActivity, R.color.gray_eeeeee), 50));

        tvUnreadCount.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(mainActivity, R.color.orange_FF4C00), 50));

        // Hidden until updateAnnouncements receives a non-empty announcement list.
        clAnnouncement.setVisibility(View.GONE);
    }

    /**
     * Listens for the local "filter_login_change" action; loginReceiver then re-evaluates which
     * panel to show.
     */
    public final void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("filter_login_change");
        LocalBroadcastManager.getInstance(mainActivity).registerReceiver(loginReceiver, filter);
    }

    /**
     * Observers are tied to the view lifecycle, so callbacks stop after onDestroyView and are not
     * delivered twice when the view is recreated.
     */
    public final void observeViewModel() {
        viewModel.getNewsCenterLiveData().observe(getViewLifecycleOwner(), bean -> {
            onNewsCenterLoaded(bean);
        });

        viewModel.getClearUnreadMessageListLiveData().observe(getViewLifecycleOwner(), isSuccess -> {
            onClearUnreadChanged(isSuccess);
        });

    }

    public final void bindListeners() {
        // 消息列表item点击事件
        newsAdapter.setListener((tag, messageType) -> {
            onMessageItemClick(tag, messageType);
        });
        // 消息列表刷新事件
        refreshLayout.setOnRefreshListener(layout -> {
            onRefreshEvent(layout);
        });
        // Tapping the indicator reveals the mark-read label. Touching the list, the auth prompt or
        // the refresh area switches back.
        ivTabIndicator.setOnClickListener(v -> {
            onTabNewsClick(v);
        });
        tvTabLabel.setOnClickListener(v -> {
            onMarkReadClick(v);
        });
        btnLogin.setOnClickListener(v -> {
            onLoginClick(v);
        });
        // Opens the logout confirmation dialog, not the login screen.
        tvAccountAction.setOnClickListener(v -> {
            onLoginTipClick(v);
        });
        btnAccountAction.setOnClickListener(v -> {
            onJoinClick(v);
        });
        clAuthPrompt.setOnClickListener(v -> {
            onTabMessageClick(v);
        });
        refreshLayout.setOnClickListener(v -> {
            onRefreshAreaClick(v);
        });
        tvOfficialNotice.setOnClickListener(v -> {
            onOfficialNoticeTextClick(v);
        });
        tvUnreadCount.setOnClickListener(v -> {
            onUnreadClick(v);
        });
        ivOfficialNotice.setOnClickListener(v -> {
            onNoticeIconClick(v);
        });
        announcementAdapter.setOnItemClickListener((position, bean, size) -> {
            onBannerItemClick(position, bean, size);
        });
        ivSetting.setOnClickListener(v -> {
            onSettingClick(v);
        });
        // Catches taps on the account panel so they are only recorded by the analytics helper.
        clAccountTip.setOnClickListener(v -> {
            onSectionClick(v);
        });
        bindTouchListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindTouchListener() {
        // Any touch on the list resets the tab state. The handler returns false, so the
        // RecyclerView still receives the event and scrolls normally.
        rvNews.setOnTouchListener((v, event) -> {
            return onRecyclerTouch(v, event);
        });
    }

    /**
     * Posts to the main-thread executor, so this is safe to call from view-model callbacks on any
     * thread.
     */
    public final void setProgressVisibleAsync(boolean show) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            setProgressVisible(show);
        });
    }

    private void setProgressVisible(boolean show) {
        // Show updates are dropped while the fragment is not resumed. Hide updates always apply.
        if (show && !isResumed()) {
            return;
        }
        // Hiding uses INVISIBLE, so the progress bar keeps its layout space.
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows progress and asks the view model to clear unread news. The progress bar is hidden
     * again when onClearUnreadChanged receives the result.
     */
    public final void markAllNewsRead() {
        setProgressVisibleAsync(true);
        viewModel.clearUnreadNews(0);
        // The customer-service unread count is cleared directly, separately from the view-model
        // request.
        clearServiceUnread();
    }

    /**
     * Does nothing when no user is logged in; otherwise it clears the unread count for the current
     * customer-service session.
     */
    public final void clearServiceUnread() {
        UserInfo user = BaseApplication.getCurrentUser();
        if (user == null) {
            return;
        }
        String sessionId = UnicornMessageBuilder.getSessionId();
        POPManager.clearUnreadCount(sessionId);
    }

    private boolean onRecyclerTouch(View v, MotionEvent event) {
        switchTab(true);
        return false;
    }

    /**
     * isNews true shows the indicator and hides the mark-read label; false does the reverse.
     */
    public final void switchTab(boolean isNews) {
        if (isNews) {
            ivTabIndicator.setVisibility(View.VISIBLE);
            tvTabLabel.setVisibility(View.INVISIBLE);
        } else {
            ivTabIndicator.setVisibility(View.INVISIBLE);
            tvTabLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The popup is anchored to clAuthPrompt with an empty body text. Its callback logs out only
     * when the user confirms.
     */
    public final void showConfirmDialog() {
        UserConfirmPopup popup = UserConfirmPopup.newInstance(mainActivity)
                .setTitleText(getResources().getString(R.string.string_187))
                .setContentText("")
                .createPopup();
        popup.setCallback(this::onLoginConfirmed);
        popup.show(clAuthPrompt);
    }

    /**
     * Within this class every caller passes false, which opens the Flutter official-notice page
     * with the user parameters. Passing true opens the native system list instead and forwards the
     * flag as an extra.
     */
    public final void openNoticePage(boolean isActivityNotification) {
        if (isActivityNotification) {
            Intent intent = new Intent(mainActivity, SystemNewsListActivity.class);
            intent.putExtra("key_is_activity_notification", isActivityNotification);
            startActivity(intent);
        } else {
            Map<String, Object> params = PayParamsCreator.getUserParams();
            MyFlutterActivity.Companion.starAuctionFlutterActivity("OfficialNoticePage", 667, params);
        }
    }

    /**
     * Copies ten routing fields of the banner item into the user parameter map and opens the
     * Flutter rich-text notice page with them.
     */
    public final void openRichTextPage(NewsTotalBean.NewsCenterBannerBean newsCenterBannerBean) {
        Map<String, Object> params = PayParamsCreator.getUserParams();
        params.put("firstTitle", newsCenterBannerBean.firstTitle);
        params.put("forwardUrl", newsCenterBannerBean.forwardUrl);
        params.put("richTextId2", newsCenterBannerBean.richTextId2);
        params.put("forwardUrl2", newsCenterBannerBean.forwardUrl2);
        params.put("biddingStatus", newsCenterBannerBean.biddingStatus);
        params.put("forwardPageType", newsCenterBannerBean.forwardPageType);
        params.put("richTextId", newsCenterBannerBean.richTextId);
        params.put("forwardPage", newsCenterBannerBean.forwardPage);
        params.put("forwardPage2", newsCenterBannerBean.forwardPage2);
        params.put("forwardPageType2", newsCenterBannerBean.forwardPageType2);
        MyFlutterActivity.Companion.starAuctionFlutterActivity("OfficialNoticeHtmlchildPage", 667, params);
    }

    public final void openWebPage(String forwardUrl, String title) {
        // Skipped when ClickFilter rejects the click or the fragment has no host, so rapid repeat
        // taps open at most one web view.
        if (ClickFilter.isClickAllowed() && mainActivity != null) {
            Intent intent = new Intent(mainActivity, WebViewActivity.class);
            intent.putExtra("Web_Url", forwardUrl);
            intent.putExtra("is_show_status_bar", true);
            intent.putExtra("name", title);
            intent.putExtra("is_show_title_layout", true);
            mainActivity.startActivity(intent);
        }
    }

    /**
     * Posted from refreshAccountStatus, so it runs after the newly visible panel has been laid out
     * and fullScroll can reach its bottom.
     */
    private void scrollLoginPanel() {
        scrollLogin.fullScroll(View.FOCUS_DOWN);
    }

    private void scrollAccountPanel() {
        scrollAccount.fullScroll(View.FOCUS_DOWN);
    }

    private void onLoginConfirmed(boolean confirmed) {
        if (confirmed) {
            onLogout();
        }
    }

    /**
     * Ignores a null bean, a missing announcement block or any resultCode other than "0000",
     * leaving the banner as it was.
     */
    public final void updateAnnouncements(NewsTotalBean totalBean) {
        if (totalBean == null || totalBean.mAnnouncements == null || !"0000".equals(totalBean.resultCode)) {
            return;
        }
        // The adapter receives the list even when it is null or empty; only the strip's visibility
        // depends on the size.
        announcementAdapter.setDatas(totalBean.mAnnouncements.dataList);
        if (totalBean.mAnnouncements.dataList == null || totalBean.mAnnouncements.dataList.size() == 0) {
            clAnnouncement.setVisibility(View.GONE);
        } else {
            clAnnouncement.setVisibility(View.VISIBLE);
        }
        if (totalBean.mAnnouncements.unReadCount > 0) {
            tvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }

        // Counts above 99 are shown as a fixed ellipsis label: 120 becomes that label, while 7 is
        // shown as "7". The badge is hidden when the count is 0 or less.
        String unreadCount = totalBean.mAnnouncements.unReadCount > 99 ? "···" : totalBean.mAnnouncements.unReadCount+"";
        tvUnreadCount.setText(unreadCount);
    }

    /**
     * Called for every emission of the news LiveData. It ends the pull-to-refresh animation and
     * hides progress before updating the list and the banner.
     */
    public final void onNewsCenterLoaded(NewsTotalBean totalBean) {
        refreshLayout.finishRefresh();
        setProgressVisibleAsync(false);
        newsAdapter.setNewsData(totalBean);
        updateAnnouncements(totalBean);
    }

    /**
     * Runs whether the clear succeeded or not. It always reloads the news and asks the activity to
     * refresh its corners, but only clears the unread state in the list on success.
     */
    public final void onClearUnreadChanged(boolean isSuccess) {
        setProgressVisibleAsync(false);
        if (isSuccess) {
            switchTab(true);
            newsAdapter.clearUnread();
        }
        newsAdapter.setClearFinished(true);
        loadNewsData();
        mainActivity.refreshCorners();
    }

    /**
     * The result arrives later through the news-center LiveData observer, not as a return value.
     */
    public final void loadNewsData() {
        viewModel.getNewsTitleAnTotal(0);
    }

    /**
     * Clears the stored user before refreshAccountStatus runs, so the login panel is shown.
     */
    public final void onLogout() {
        viewModel.logoutNewsCenter();
        BaseApplication.updateLoginUser(null);
        refreshAccountStatus();
    }

    public final void openJoinPage() {
        JoinAc.Companion.start(mainActivity, 0);
    }

    /**
     * Passes an empty JSON object to JumpUtils.
     */
    public final void openExternalPage() {
        JSONObject object = new JSONObject();
        JumpUtils.trackAndJump(mainActivity, object, true);
    }

    /**
     * Maps list message types to pages. Types 0 to 2 send messageType one higher (type 1 sends
     * "2"), type 4 sends "4", type 6 sends "5", type 5 opens the active-notice page and type 3
     * opens the external page. Any other value does nothing.
     */
    public final void onMessageTypeClick(int messageType) {
        if (messageType >=0 && messageType <= 2){
            Map<String, Object> params = PayParamsCreator.getUserParams();
            params.put("messageType",""+(messageType+1));
            MyFlutterActivity.Companion.starAuctionFlutterActivity("CommonNoticePage",667, params);
        }else if (messageType == 3){
            openExternalPage();
        }else if (messageType == 4){
            Map<String, Object> params = PayParamsCreator.getUserParams();
            params.put("messageType","4");
            MyFlutterActivity.Companion.starAuctionFlutterActivity("CommonNoticePage",667, params);
        }else if (messageType==5){
            MyFlutterActivity.Companion.starAuctionFlutterActivity("MessageActiveNoticePage",667,PayParamsCreator.getUserParams());
        }else if (messageType == 6){
            Map<String, Object> params = PayParamsCreator.getUserParams();
            params.put("messageType","5");
            MyFlutterActivity.Companion.starAuctionFlutterActivity("CommonNoticePage",667, params);
        }
    }

    //广播item点击
    public final void onBannerItemClick(int position, NewsTotalBean.NewsCenterBannerBean newsCenterBannerBean, int size) {
        if (newsCenterBannerBean == null) {
            return;
        }
        // A positive richTextId takes priority over any forwardUrl. A URL is opened only when
        // richTextId is exactly 0, so a negative id with a URL falls through to the last branch.
        if (newsCenterBannerBean.richTextId > 0){
            openRichTextPage(newsCenterBannerBean);
        }else if (!TextUtil.isBlankOrNullString(newsCenterBannerBean.forwardUrl) && newsCenterBannerBean.richTextId == 0) {
            openWebPage(newsCenterBannerBean.forwardUrl, newsCenterBannerBean.firstTitle);
        } else {
            boolean isJump = false;
            // Types 1 and 4 jump only when biddingStatus is 2 or 6. Status 1 shows the not-started
            // toast, and any other status shows one of two ended toasts, chosen by whether
            // forwardPageType is 1. Every other type jumps unconditionally.
            if (newsCenterBannerBean.type == 1 || newsCenterBannerBean.type == 4) {
                if (newsCenterBannerBean.biddingStatus == 2 || newsCenterBannerBean.biddingStatus == 6) {
                    isJump = true;
                } else {
                    if (newsCenterBannerBean.biddingStatus == 1) {
                        ToastUtils.showCenterToast("场次暂未开始，先逛逛别的场次");
                    } else {
                        ToastUtils.showCenterToast(newsCenterBannerBean.forwardPageType == 1 ? "场次已结束" : "活动已结束");
                    }
                }
            } else {
                isJump = true;
            }
            // The jump is sent as a HomeEvent on the default EventBus, carrying the banner's
            // forwardPageType and forwardPage.
            if (isJump) {
                HomeEvent homeEvent = new HomeEvent();
                homeEvent.type = newsCenterBannerBean.forwardPageType;
                homeEvent.urlOrNum = newsCenterBannerBean.forwardPage;
                EventBus.getDefault().post(homeEvent);
            }
        }
    }

    /**
     * Chooses the visible panel. With no user, the login tip is shown. User status 1 or 3 hides
     * both tips and reloads the news. Any other status shows the account tip.
     */
    public final void refreshAccountStatus() {
        UserInfo user = BaseApplication.getCurrentUser();
        if (user == null) {
            clLoginTip.setVisibility(View.VISIBLE);
            clAccountTip.setVisibility(View.INVISIBLE);
            scrollLogin.post(this::scrollLoginPanel);
            return;
        }
        LogUtil.debug("NewsMainFragment", "checkAccountStatus = " + user.status);
        if (user.status == 1 || user.status == 3) {
            clLoginTip.setVisibility(View.INVISIBLE);
            clAccountTip.setVisibility(View.INVISIBLE);
            // The adapter is prepared before the load request, so the list is ready for the result
            // that arrives through the LiveData observer.
            newsAdapter.prepareLoad();
            loadNewsData();
        } else {
            clLoginTip.setVisibility(View.INVISIBLE);
            clAccountTip.setVisibility(View.VISIBLE);
            scrollAccount.post(this::scrollAccountPanel);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Resets the tab state, then re-checks the user on every resume. This also covers login
        // broadcasts that loginReceiver ignored while the fragment was not resumed.
        switchTab(true);
        refreshAccountStatus();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // Hides any spinner left from a pending request. This hide applies even though the
        // fragment is no longer resumed.
        setProgressVisibleAsync(false);
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(mainActivity).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Broadcasts are dropped unless the fragment is resumed, because onResume calls
     * refreshAccountStatus anyway.
     */
    public final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            LogUtil.debug("NewsMainFragment", "loginListener = " + isResumed());
            if (!isResumed()) {
                return;
            }
            refreshAccountStatus();
        }
    };

    /**
     * This and the next two handlers all open the official-notice page, so the notice text, the
     * unread badge and the notice icon act the same way.
     */
    @SensorsDataInstrumented
    private void onOfficialNoticeTextClick(View v) {
        openNoticePage(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onUnreadClick(View v) {
        openNoticePage(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNoticeIconClick(View v) {
        openNoticePage(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSettingClick(View v) {
        startActivity(new Intent(mainActivity, SettingActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onMessageItemClick(int tag, int messageType) {
        onMessageTypeClick(messageType);
    }

    private void onRefreshEvent(RefreshLayout layout) {
        loadNewsData();
    }

    @SensorsDataInstrumented
    private void onTabNewsClick(View v) {
        switchTab(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Starts the clear request; the label is hidden again by onClearUnreadChanged only when the
     * clear succeeds.
     */
    @SensorsDataInstrumented
    private void onMarkReadClick(View v) {
        markAllNewsRead();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLoginClick(View v) {
        startActivity(new Intent(mainActivity, LoginActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLoginTipClick(View v) {
        showConfirmDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onJoinClick(View v) {
        openJoinPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The auth prompt and the refresh area only restore the default tab state.
     */
    @SensorsDataInstrumented
    private void onTabMessageClick(View v) {
        switchTab(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRefreshAreaClick(View v) {
        switchTab(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Swallows clicks so they do not reach the views behind the account tip.
     *
     * @param v v
     */
    @SensorsDataInstrumented
    public static void onSectionClick(View v) {
        // Static because it uses no fragment state and only records the click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
