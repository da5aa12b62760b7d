/*
 * Shows the notification messages of one category, picked by an intent extra, with "全部"/"未读" tabs,
 * pull-to-refresh and load-more in pages of 30. onCreate binds the views, reads the category,
 * builds the adapter and tabs, wires the listeners and then observes NewsListViewModel. Every
 * query goes through fetchMessages or reloadMessages, and every list result comes back through
 * onMessageListLoaded, which rebuilds the adapter contents and the paging state. Item clicks mark
 * messages read through the view model and open the matching detail screen. A clear-unread result
 * triggers a full reload, and the loading overlay is always switched on the main thread.
 */
package com.dh.auction.ui.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.NewsCenterBannerBean;
import com.dh.auction.bean.NewsListTotalBean;
import com.dh.auction.bean.OrderData;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.ui.flutter.FlutterMethodAc;
import com.dh.auction.ui.issue.DeductionListActivity;
import com.dh.auction.ui.order.OrderDetailNewActivity;
import com.dh.auction.ui.personalcenter.ams.AMSInformationActivity;
import com.dh.auction.view.AuctionOrderTabLayout;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import app.adapter.NewsTradeAdapter;

import app.util2.AppExecutors;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.TransferKeys;

import app.binding.TradeNewsListBinding;

import app.popup.BottomSelectPopup;
import app.util.LogUtils;

/**
 * 消息列表页
 */
@Deprecated
public class TradeNewsActivity extends BaseStatusActivity {

    /**
     * Created in initRes, so it must exist before observeViewModel or any fetch runs.
     */
    public NewsListViewModel newsListViewModel;
    public TradeNewsListBinding binding;

    public TextView titleText;//页面title
    public ImageView editButton, backButton;//编辑按钮 返回
    public TextView clearUnreadButton;
    public MySmartRefreshLayout refreshLayout;
    public AuctionOrderTabLayout tabLayout;

    //列表
    public RecyclerView recyclerView;

    /**
     * Category code from the intent. It picks the title, is sent with every list query, and
     * changes the clear-unread argument when it is 4.
     */
    public int newsType = 0;

    public NewsTradeAdapter adapter;
    public BottomSelectPopup actionPopup;
    public NestedScrollView emptyScrollView;
    public ConstraintLayout anchorLayout;

    //加载布局
    public ConstraintLayout loadingLayout, loadingIconLayout;
    public TextView loadingText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the view fields are set here first, initRes creates the adapter that
        // setViewListener attaches to, and observing comes last.
        bindInitView();
        getIntentData();
        initRes();
        setViewListener();
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The popup is dismissed before the binding is dropped, so it does not outlive the window
        // it is anchored to.
        dismissPopup();

        binding = null;

        if (adapter != null) {
            // The adapter owns timers that must be stopped here, or they keep running after the
            // screen is gone.
            adapter.releaseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTopTabVisible(true);
        // Runs on the first start as well as on every return from a detail screen, so read states
        // changed elsewhere show up in the list.
        reloadMessages();
    }

    /**
     * 绑定布局
     */
    public final void bindInitView() {
        binding = TradeNewsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        anchorLayout = binding.contentLayout;
        backButton = binding.tradeListBackImage;
        titleText = binding.tradeNewsTitleText;
        editButton = binding.clearTradeNewsIcon;
        clearUnreadButton = binding.clearNewsButton;
        tabLayout = binding.tradeNewsTypeLayout;
        refreshLayout = binding.tradeNewsRefreshLayout;
        recyclerView = binding.tradeNewsRecycler;
        loadingLayout = binding.newsListLoadingLayout.rootLayout;
        loadingIconLayout = binding.newsListLoadingLayout.innerLayout;
        loadingText = binding.newsListLoadingLayout.progressText;
        emptyScrollView = binding.defaultScrollLayoutTwo;
    }

    /**
     * 获取传参数据
     */
    public final void getIntentData() {
        // Falls back to 1 ("交易通知") when the caller sends no type.
        newsType = getIntent().getIntExtra(TransferKeys.transferNewsTypeKey, 1);
        LogUtils.debugTagged("TradeNewsActivity", "newsType = " + newsType);
    }

    /**
     * 初始化资源
     */
    public final void initRes() {
        newsListViewModel = new ViewModelProvider(this).get(NewsListViewModel.class);

        adapter = new NewsTradeAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Ends with index 0 checked. The tab listener is only attached later in setViewListener,
        // so these checks do not reach onTabChecked and start no query.
        tabLayout.setLabelsAndRebuild(new String[]{"全部", "未读"})
                .setEqualWidth()
                .setTextColors(R.color.gray_333333, R.color.text_color_gray_666666)
                .checkTab(1)
                .checkTab(0);
        // Load-more stays off until the first response decides whether more pages exist.
        refreshLayout.setNoMoreData(true);

        loadingIconLayout.setBackground(DrawableUtils
                .roundedSolid(getResources().getColor(R.color.black_halt_transparent_99), 16));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) loadingIconLayout.getLayoutParams();
        // The loading box is fixed at a 109dp square.
        layoutParams.width = (int) DimenUtils.dpToPx(109.0F);
        layoutParams.height = (int) DimenUtils.dpToPx(109.0F);
        loadingIconLayout.requestLayout();

        // The overlay starts hidden and transparent; showLoading toggles it later.
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        loadingText.setText(" 努力查询中...");

        clearUnreadButton.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.gray_eeeeee), 50));

        // Codes without a case, such as 5 or 6, keep whatever title the layout sets.
        switch (newsType) {
            case 1:
                titleText.setText("交易通知");
                break;
            case 2:
                titleText.setText("直营售卖");
                break;
            case 3:
                titleText.setText("联营售卖");
                break;
            case 4:
                titleText.setText("售后通知");
                break;
            case 7:
                titleText.setText("平台消息");
                break;
        }
    }

    /**
     * Returns false so the touch still reaches the list for scrolling; any touch only resets the
     * top bar to its edit-icon state.
     */
    private boolean onRecyclerTouch(View v, MotionEvent event) {
        setTopTabVisible(true);
        return false;
    }

    private boolean onScrollTouch(View v, MotionEvent event) {
        setTopTabVisible(true);
        return false;
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onRefresh(RefreshLayout event) {
        // A pull refresh reloads page 1 without the overlay, because the pull indicator already
        // shows progress.
        fetchFirstPage(false);
    }

    private void onLoadMoreEvent(RefreshLayout event) {
        onLoadMore();
    }

    @SensorsDataInstrumented
    private void onTopBarClick(View v) {
        setTopTabVisible(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 初始化监听器
     */
    public final void setViewListener() {
        //返回
        backButton.setOnClickListener(this::onBackClick);

        //刷新
        refreshLayout.setOnRefreshListener(this::onRefresh);

        //上拉加载
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreEvent);

        //切换
        tabLayout.setOnTabCheckedListener(this::onTabChecked);

        //编辑
        editButton.setOnClickListener(v -> {
            // Edit mode only swaps the icons: the edit icon hides and the clear-unread button
            // appears.
            setTopTabVisible(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //清除未读
        clearUnreadButton.setOnClickListener(v -> {
            clearUnread();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        adapter.setListener(this::handleItemClick);

        anchorLayout.setOnClickListener(this::onTopBarClick);

        setScrollTouchListeners();

    }

    /**
     * The adapter reports a click-type code: 0 long press, 1 order message, 4 mark read, 5 to 7
     * seller goods, 8 after-sale, 9 platform message, 10 deductions, 3 reload. Unknown codes are
     * ignored.
     */
    public final void handleItemClick(int itemClickType, NewsListTotalBean.NewsListBean newsBean) {

        if (newsBean == null) {
            return;
        }

        switch (itemClickType) {
            case 0: //长按，弹出多选操作框
                showActionPopup(newsBean);
                break;
            case 1:  //点击，消息标记为已读并跳转对应页面
                // Marks the message read before opening the page, without the overlay, and only if
                // it is still unread.
                markReadIfUnread(newsBean);
                openOrderDetail(newsBean);
                break;
            case 4: //点击，标记已读
                showLoading(true, "");
                markNewsRead(newsBean, true);
                break;

            case 5:
            case 6:
            case 7:
                markReadIfUnread(newsBean);
                // Opens the seller goods detail with the message id and the fixed mode 2.
                FlutterMethodAc.Companion.toSellerGoodsDetail(2, newsBean.id, "", "");
                break;
            case 8:
                markReadIfUnread(newsBean);
                // Only the merchandise id and product text are copied into the after-sale object.
                AfterSaleInformationDTOList afterSaleInformationDTOList = new AfterSaleInformationDTOList();
                afterSaleInformationDTOList.merchandiseId = newsBean.merchandiseId;
                afterSaleInformationDTOList.product = newsBean.brandModels;
                openAfterSaleInfo(afterSaleInformationDTOList);
                break;
            //平台消息
            case 9:
                markReadIfUnread(newsBean);
                NewsCenterBannerBean.BannerBean bannerBean = new NewsCenterBannerBean.BannerBean();
                bannerBean.content = newsBean.text;
                bannerBean.sendTime = newsBean.smsTime;
                bannerBean.firstTitle = newsBean.sceneName;
                // The detail screen reads this static field, so it must be set before the activity
                // starts.
                NewsDetailActivity.currentBanner = bannerBean;
                startActivity(new Intent(this, NewsDetailActivity.class));
                break;
            case 10:
                markReadIfUnread(newsBean);
                startActivity(new Intent(this, DeductionListActivity.class));
                break;
            case 3:
                reloadMessages();
                break;
            default:
        }
    }

    public final void openOrderDetail(NewsListTotalBean.NewsListBean newsBean) {
        OrderData orderData = new OrderData();
        orderData.orderNo = newsBean.orderNo;
        orderData.bidType = newsBean.bidType;
        // The order id is narrowed to int, so a value beyond the int range would wrap.
        orderData.id = (int) newsBean.orderId;

        Intent intent = new Intent(this, OrderDetailNewActivity.class);
        // The order is passed as its toString() text under the detail screen's key.
        intent.putExtra("order_no_for_detail", orderData.toString());
        startActivity(intent);
    }

    public final void markReadIfUnread(NewsListTotalBean.NewsListBean newsBean) {
        // Status 1 is the unread state, so messages that are already read send no request.
        if (newsBean.status == 1) {
            markNewsRead(newsBean, false);
        }
    }

    /**
     * 弹窗确认后标记已读
     */
    private void readNewsAfterPopup(NewsListTotalBean.NewsListBean newsBean, boolean isReturn) {
        // The popup calls back with a boolean, and only a true value marks the message read, with
        // the overlay shown.
        if (isReturn) {
            showLoading(true, "");
            markNewsRead(newsBean, true);
        }
    }

    public final void openAfterSaleInfo(AfterSaleInformationDTOList afterSaleInformationDTOList) {
        if (afterSaleInformationDTOList == null) {
            return;
        }
        Intent intent = new Intent(this, AMSInformationActivity.class);
        intent.putExtra("key_click_item_data", afterSaleInformationDTOList.toString());
        startActivity(intent);
    }

    public final void showActionPopup(NewsListTotalBean.NewsListBean newsBean) {

        // One popup is reused. Its listener is replaced on every call so that confirming acts on
        // the most recently pressed message.
        if (actionPopup == null) {
            actionPopup = new BottomSelectPopup(this);
        }

        actionPopup.setListener((item) -> {
            readNewsAfterPopup(newsBean, item);
        });

        // Scenes 7 and 9 show "我知道了" instead of "标记已读", but confirming marks the message read
        // either way.
        switch (newsBean.scene) {
            case 7:
            case 9:
                actionPopup.setConfirmText("我知道了");
                break;
            default:
                actionPopup.setConfirmText("标记已读");
                break;
        }

        actionPopup.shouPop(anchorLayout);
    }

    public final void dismissPopup() {
        if (actionPopup != null) {
            actionPopup.popDismiss();
        }
    }

    /**
     * 顶部tabLayout切换回调
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        // Switching tabs scrolls to the top and reloads page 1 with the overlay, using the newly
        // checked read filter.
        recyclerView.smoothScrollToPosition(0);
        setTopTabVisible(true);
        fetchMessages(1, getCheckedTabType(), true);
    }

    public final int getCheckedTabType() {
        if (tabLayout == null) {
            return 0;
        }
        // Index 1 (未读) maps to read type 1, and anything else maps to 0. A missing tab layout also
        // yields 0.
        return tabLayout.getCheckedChildIndex() == 1 ? 1 : 0;
    }

    public final void updateUnreadTab(long unreadTotal) {
        if (tabLayout == null) {
            return;
        }
        // A count of 100 gives "未读(99+)", and a count of 5 gives "未读(5)".
        String unreadText = unreadTotal > 99
                ? "未读(99+)"
                : "未读(" + unreadTotal + ")";
        tabLayout.setTabText(1, unreadText);
    }

    public final void fetchMessages(long pageNum, int readType, boolean showLoading) {
        // The overlay is shown only for page 1; load-more pages rely on the footer spinner.
        if (pageNum == 1 && showLoading) {
            showLoading(true, " 努力查询中...");
        }
        // The page size of 30 must match the 30 used in nextPageNum and reloadMessages.
        newsListViewModel.getMessageListByType(pageNum, 30, newsType, readType);
    }

    public final void fetchFirstPage(boolean showLoading) {
        fetchMessages(1, getCheckedTabType(), showLoading);
    }

    public final void onLoadMore() {
        long pageNum = nextPageNum();
        // When there is no next page, both refresh states are still finished so the spinner stops.
        if (pageNum == -1) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            return;
        }
        fetchMessages(pageNum, getCheckedTabType(), false);
    }

    public final long nextPageNum() {
        if (adapter == null) {
            return -1;
        }
        long size = adapter.getListSize();
        // The next page is derived from the loaded count. For example, 60 items give page 3, while
        // 45 or 20 give -1, because a partial page means the end was reached.
        if (size < 30 || size % 30 != 0) {
            return -1;
        }
        long pageNum = size / 30 + 1;
        LogUtils.debugTagged("TradeNewsActivity", "pageNum = " + pageNum);
        return pageNum;
    }

    public final void observeViewModel() {
        newsListViewModel.getMessageListLiveData().observe(this, this::onMessageListLoaded);
        newsListViewModel.getClearUnreadMessageListLiveData().observe(this, this::onClearUnreadDone);
    }

    public final void onMessageListLoaded(NewsListTotalBean obj) {
        // Every response, failed or not, stops the spinners, hides the overlay and refreshes the
        // unread count.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showLoading(false, " 努力查询中...");
        updateUnreadTab(obj.unreadTotal);

        // Any result code other than "0000" counts as a failure. On page 1 the list is cleared,
        // and the empty view appears when nothing is left.
        if (!"0000".equals(obj.resultCode)) {
            if (obj.pageNum == 1) {
                adapter.setData(new ArrayList<>());
            }
            if (adapter.getListSize() == 0) {
                refreshLayout.setNoMoreData(true);
                emptyScrollView.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Page 1, which includes the widened reload from reloadMessages, replaces the list; later
        // pages append to it.
        if (obj.pageNum == 1) {
            adapter.setData(obj.dataList);
        } else {
            adapter.appendData(obj.dataList);
        }

        long size = adapter.getListSize();
        if (size == 0) {
            refreshLayout.setNoMoreData(true);
            emptyScrollView.setVisibility(View.VISIBLE);
        } else {
            emptyScrollView.setVisibility(View.INVISIBLE);
            // Once the loaded count reaches the server total, load-more is disabled and the end
            // footer is shown.
            if (size >= obj.total) {
                refreshLayout.setNoMoreData(true);
                adapter.setFooterVisible(true);
            } else {
                refreshLayout.setNoMoreData(false);
                adapter.setFooterVisible(false);
            }
        }
    }

    public final void onClearUnreadDone(boolean isClearSuccess) {
        // The success flag is not checked: the top bar resets and the list reloads in both cases.
        setTopTabVisible(true);
        showLoading(false, " 努力查询中...");
        reloadMessages();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setScrollTouchListeners() {
        recyclerView.setOnTouchListener(this::onRecyclerTouch);
        emptyScrollView.setOnTouchListener(this::onScrollTouch);
    }

    /**
     * Posts the change to the main-thread executor, so any thread may call it; the view updates
     * later, not inside this call.
     */
    public final synchronized void showLoading(boolean isShow, String content) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> updateLoadingView(isShow, content));
    }

    private void updateLoadingView(boolean isShow, String content) {
        // Skips the update when the activity is closing, because the posted task may run after
        // finish().
        if (isFinishing()) {
            return;
        }
        if (isShow) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
        loadingText.setText(content);
    }

    /**
     * 是否显示清空和编辑
     */
    public final void setTopTabVisible(boolean targetVisible) {
        // INVISIBLE keeps the hidden button's space, so the top bar does not shift when the two
        // buttons swap.
        if (targetVisible) {
            editButton.setVisibility(View.VISIBLE);
            clearUnreadButton.setVisibility(View.INVISIBLE);
        } else {
            editButton.setVisibility(View.INVISIBLE);
            clearUnreadButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 标记消息为已读
     */
    public final void markNewsRead(NewsListTotalBean.NewsListBean newsBean, boolean isJumpPage) {
        if (isFinishing() || newsListViewModel == null || newsBean == null) {
            return;
        }
        LogUtils.debugTagged("TradeNewsActivity", " - scene = " + newsBean.scene + " - status = " + newsBean.status);
        // isJumpPage selects the returning view-model calls, used when the result should refresh
        // the list. Scenes 10 to 12 are marked through the by-type call with type 5.
        if (isJumpPage) {
            switch (newsBean.scene) {
                case 10:
                case 11:
                case 12:
                    newsListViewModel.readNewsInOneByTypeReturn(newsBean.id, 5);
                    break;
                default:
                    newsListViewModel.readNewsInOne(newsBean.id);
            }
        } else {
            switch (newsBean.scene) {
                case 10:
                case 11:
                case 12:
                    LogUtils.debugTagged("TradeNewsActivity", "newsBean.scene = " + newsBean.scene);
                    newsListViewModel.readNewsInOneByType(newsBean.id, 5);
                    break;
                default:
                    newsListViewModel.readNewsInOneUnReturn(newsBean.id);
            }
        }
    }

    /**
     * 清空全部消息所有未读
     */
    public final void clearUnread() {
        showLoading(true, "");
        // Category 4 clears unread messages with type 5; every other category passes its own code.
        if (newsType == 4) {
            newsListViewModel.clearUnreadNews(newsType + 1);
        } else {
            newsListViewModel.clearUnreadNews(newsType);
        }
    }

    //刷新消息列表
    public final void reloadMessages() {
        // Without an adapter, only page 1 is requested.
        if (adapter == null) {
            fetchFirstPage(true);
            return;
        }
        long size = adapter.getListSize();
        LogUtils.debugTagged("TradeNewsActivity", "currentSize = " + size);
        // With fewer than 30 items loaded, a normal page 1 request is enough.
        if (size < 30) {
            fetchFirstPage(true);
            return;
        }
        showLoading(true, " 努力查询中...");
        // Re-requests everything already loaded as one page 1 of that size. For example, with 60
        // loaded it asks for page 1 with size 60, so the list keeps its length and nextPageNum
        // still gives page 3.
        newsListViewModel.getMessageListByType(1, size, newsType, getCheckedTabType());
    }
}
