/*
 * Lists bill flow records for three tabs, in pages of 10, with a pull-to-refresh and load-more
 * list, a date-range popup and a status popup. Every full reload goes through loadBills, which
 * clears the list and requests page 1 with the current tab, dates and status code. Load-more goes
 * through loadNextPage, which works out the next page from the row count. Both paths post results
 * to the same LiveData, which feeds onFlowDataLoaded. That method stops the refresh animations,
 * replaces or appends the rows, sets the no-more-data flag and picks the empty, no-network or busy
 * state. The popups are created lazily on first use and are read for filter values, with defaults
 * when they don't exist yet.
 */
package com.dh.auction.ui.personalcenter.bill;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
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
import com.dh.auction.bean.BillFlow;
import com.dh.auction.bean.total.BillFlowBean;
import com.dh.auction.view.AuctionOrderTabLayout;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.adapter.BillFlowAdapter;

import app.binding.BillFlowBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.net.NetworkUtils2;

import app.popup.DateRangePopup;
import app.popup.FilterPopup;

import app.util2.DimenUtils;
import app.util2.LogUtil;

public class BillFlowActivity extends BaseStatusActivity {


    /**
     * Inflated in onCreate and set to null in onDestroy. bindViews copies its children into the
     * fields below.
     */
    public BillFlowBinding binding;
    //emptyLayout
    public NestedScrollView emptyScrollView;
    public ConstraintLayout emptyLayout;

    public ImageView emptyIcon;
    public TextView emptyTitleText;
    public TextView emptySubtitleText;
    public TextView retryText;
    //progressLayout
    public ConstraintLayout progressLayout;
    public ImageView progressIcon;

    public ImageView backButton;
    public TextView statusFilterLabel;
    public ImageView filterIcon;
    public RecyclerView recyclerView;
    public BillFlowAdapter adapter;
    public ConstraintLayout rootLayout;

    public AuctionOrderTabLayout tabLayout;
    public HorizontalScrollView tabScrollView;

    public MySmartRefreshLayout refreshLayout;

    /**
     * Both popups stay null until first opened. The getters below return "" or 0 while they are
     * null, so requests before then carry no date or status filter.
     */
    public DateRangePopup timeFilterPopup;
    public FilterPopup statusFilterPopup;

    public BillFlowViewModel viewModel;

    /**
     * Callback for the tab layout's scroll listener. Direction 0 scrolls the tab strip left by dx;
     * any other value scrolls it right.
     */
    private void scrollTabBy(int dir, int dx) {
        if (dir == 0) {
            tabScrollView.scrollBy(-dx, 0);
        } else {
            tabScrollView.scrollBy(dx, 0);
        }
    }

    /**
     * Runs when a date range is picked. It marks the time button as selected, labels it with the
     * range text, and reloads the current tab from page 1.
     */
    private void applyTimeFilterSelection() {
        binding.btnTimeFilter.setSelected(true);
        binding.btnTimeFilter.setText(getTimeFilterText());
        int type = getSelectedTabIndex();
        loadBills(type);
    }

    @SensorsDataInstrumented
    private void onStatusFilterClick(View v) {
        showStatusPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        int tabIndex = getSelectedTabIndex();
        loadBills(tabIndex);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTimeFilterClick(View v) {
        showTimePopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns both filter buttons to unselected, with their default labels.
     */
    public final void resetFilterLabels() {
        binding.btnTimeFilter.setSelected(false);
        binding.btnTimeFilter.setText("时间筛选");
        binding.btnStatusFilter.setSelected(false);
        binding.btnStatusFilter.setText("全部状态");
    }

    public final void resetTimePopup() {
        if (timeFilterPopup == null) return;
        timeFilterPopup.resetToToday();
        timeFilterPopup.clearSelection();
    }

    public final void dismissStatusPopup() {
        if (statusFilterPopup == null) return;
        statusFilterPopup.resetFilter();
    }

    public final void showTimePopup() {
        if (timeFilterPopup == null) {
            initTimePopup();
        }
        timeFilterPopup.show(binding.getRoot());
    }

    /**
     * The empty icon is chosen by comparing the title with the no-data title that showListState
     * passes. Any other title, such as a network or busy message, gets the no-network icon. The
     * retry text becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    public final void showEmptyState(boolean show, String title, String tip, boolean showButton) {
        if (show) {
            emptyScrollView.setVisibility(View.VISIBLE);
            emptyTitleText.setText(title);
            emptySubtitleText.setText(tip);
            if (showButton) {
                retryText.setVisibility(View.VISIBLE);
            } else {
                retryText.setVisibility(View.INVISIBLE);
            }
            if ("暂无流水~".equals(title)) {
                emptyIcon.setImageResource(R.mipmap.icon_without_order_default);
            } else {
                emptyIcon.setImageResource(R.mipmap.without_network_icon);
            }
        } else {
            emptyScrollView.setVisibility(View.GONE);
        }
    }

    public final void showStatusPopup() {
        if (statusFilterPopup == null) {
            initStatusPopup();
        }
        statusFilterPopup.show(binding.btnStatusFilter);
    }

    /**
     * Passes the record's toString() as the bill_detail extra; a null record starts the detail
     * screen with no extra.
     */
    public final void openBillDetail(BillFlow flow) {
        Intent intent = new Intent();
        intent.setClass(BillFlowActivity.this, BillFlowDetailActivity.class);
        if (flow != null) {
            intent.putExtra("bill_detail", flow.toString());
        }
        startActivity(intent);
    }

    public final void bindViews() {
        //empty
        emptyScrollView = binding.idBillListDefaultScrollLayout;
        emptyLayout = binding.includeWithoutBillListDefaultLayout.container;
        emptyIcon = binding.includeWithoutBillListDefaultLayout.defaultIcon;
        emptyTitleText = binding.includeWithoutBillListDefaultLayout.tipText;
        emptySubtitleText = binding.includeWithoutBillListDefaultLayout.tipContentText;
        retryText = binding.includeWithoutBillListDefaultLayout.defaultRefreshButton;
        //top
        backButton = binding.idBillFlowListBackImage;
        statusFilterLabel = binding.idBillFlowListText;
        recyclerView = binding.idBillListRecycler;
        rootLayout = binding.rootLayout;
        //bottom
        filterIcon = binding.idBillFlowGoToTopImage;
        //tabs
        tabLayout = binding.idBillFlowTypeSelector;
        tabScrollView = binding.idBillFlowTypeScrollView;
        refreshLayout = binding.idFlowListRefreshLayout;
        //progress
        progressLayout = binding.idBillListProgressLayout.container;
        progressIcon = binding.idBillListProgressLayout.progressImage;
    }

    /**
     * Chooses what to show after a response. Any rows hide the empty state. With no rows, a good
     * server reply shows the no-data message. A failed reply shows a busy message with retry when
     * the network is available, and a network-error message with retry when it is not.
     */
    public final void showListState(boolean rightServer) {
        if (adapter == null) return;
        int dataCount = adapter.getDataCount();

        if (dataCount > 0) {
            showEmptyState(false, "", "", false);
        } else if (rightServer) {
            showEmptyState(true, "暂无流水~", "", false);
        } else {
            if (NetworkUtils2.isNetworkAvailable(BillFlowActivity.this)) {
                showEmptyState(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true);
            } else {
                showEmptyState(true, "网络异常", "去检查一下网络，再刷新一下试试", true);
            }
        }
    }


    /**
     * Falls back to 0, the first tab, when the tab layout is not bound.
     */
    public final int getSelectedTabIndex() {
        if (tabLayout == null) return 0;
        int type = tabLayout.getCheckedChildIndex();
        LogUtil.debug("BillFlowActivity", "type = " + type);
        return type;
    }

    /**
     * Returns the popup's end date-time. loadBills and loadNextPage pass it as the sixth request
     * argument, after the value from getEndDate.
     */
    public final String getStartDate() {
        if (timeFilterPopup == null) return "";
        return timeFilterPopup.buildEndDateTime();
    }

    /**
     * Only indexes 0 to 3 load; anything else does nothing. The list is cleared before the
     * request, so during loading the empty state and the list are both blank and only the progress
     * overlay shows. Arguments are page 1, size 10, the popup's start date-time (from getEndDate),
     * its end date-time (from getStartDate) and the status code.
     */
    public final void loadBills(int billTypeSelector) {
        if (billTypeSelector == 0
                || 1 == billTypeSelector
                || 2 == billTypeSelector
                || 3 == billTypeSelector) {
            showProgress(true);
            showEmptyState(false, "", "", false);
            adapter.clearFlows();
            viewModel.getFlowDataList(billTypeSelector, 1, 10, getEndDate(), getStartDate(), getStatusFilter());
        }
    }

    public final String getTimeFilterText() {
        if (timeFilterPopup == null) return "";
        return timeFilterPopup.buildRangeText();
    }

    /**
     * Returns the popup's start date-time, which the requests pass as the fifth argument.
     */
    public final String getEndDate() {
        if (timeFilterPopup == null) return "";
        return timeFilterPopup.buildStartDateTime();
    }

    /**
     * 0 when the status popup has never been opened. The popup listener treats 0 as all statuses.
     */
    public final int getStatusFilter() {
        if (statusFilterPopup == null) return 0;
        return statusFilterPopup.getSelectedFilter();
    }


    /**
     * Sets up the list and adapter, the spinning progress icon, and the empty view, which is
     * pushed down 50 dp and hidden. It then configures the refresh header and footer, the three
     * tabs and the filter button arrows. The tabs check index 1 and then index 0, before
     * setListener attaches the tab listener, so these checks start no load.
     */
    public final void initViews() {
        viewModel = new ViewModelProvider(this).get(BillFlowViewModel.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillFlowAdapter();
        recyclerView.setAdapter(adapter);
        //progress
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
        progressIcon.startAnimation(animation);
        progressLayout.setBackgroundResource(R.color.transparent);
        //empty
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        emptyIcon.setImageResource(R.mipmap.without_network_icon);
        ((ConstraintLayout.LayoutParams) emptyIcon.getLayoutParams()).topMargin = (int) DimenUtils.dpToPx(50.0F);
        showEmptyState(false, "", "", false);
        //刷新footer
        refreshLayout.useDateClassicsHeader();
        refreshLayout.useClassicsFooter();
        tabLayout.setLabelsAndRebuild(new String[]{"订单流水", "保证金流水", "售后流水"})
                .setAnimParams(90, 2)
                .checkTab(1)
                .checkTab(0)
                .setWrapContent()
                .setItemRightMargin(20)
                .setItemLeftMargin(25)
                .setTextColors(R.color.black_131415, R.color.text_color_gray_666666)
                .setOnScrollListener(this::scrollTabBy);
        showEmptyState(false, "", "", false);
        //initFilter
        binding.btnTimeFilter.setUnSelectDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.mipmap.arrow_time_filter_black));
        binding.btnTimeFilter.setSelectedDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.mipmap.arrow_time_filter_red));
        binding.btnStatusFilter.setUnSelectDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.mipmap.arrow_time_filter_black));
        binding.btnStatusFilter.setSelectedDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.mipmap.arrow_time_filter_red));
    }


    /**
     * The date popup's selection callback is applyTimeFilterSelection.
     */
    public final void initTimePopup() {
        timeFilterPopup = DateRangePopup.create(this);
        timeFilterPopup.setOnDateSelectedListener(this::applyTimeFilterSelection);
    }

    /**
     * Codes 0, 2 and 3 each set the status button's label and selected state. Any other code
     * leaves the button as it was but still reloads the current tab.
     */
    public final void initStatusPopup() {
        statusFilterPopup = FilterPopup.create(this);
        statusFilterPopup.setOnSelectListener2(new FilterPopup.FilterListener() {
            @Override
            public void onFilterChanged() {
                int filter_code = statusFilterPopup.getSelectedFilter();
                if (filter_code == 0) {
                    binding.btnStatusFilter.setSelected(false);
                    binding.btnStatusFilter.setText("全部状态");
                } else if (filter_code == 2) {
                    binding.btnStatusFilter.setSelected(true);
                    binding.btnStatusFilter.setText("成功");
                } else if (filter_code == 3) {
                    binding.btnStatusFilter.setSelected(true);
                    binding.btnStatusFilter.setText("失败");
                }
                loadBills(getSelectedTabIndex());
            }
        });
    }

    /**
     * Views must be bound before initViews, and initViews creates the adapter and view model that
     * setListener and observeData use. The first load is posted, so it runs after onCreate
     * returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BillFlowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        initViews();
        setListener();
        observeData();
        postInitialLoad();
    }

    /**
     * The image bound as filterIcon scrolls the list back to its first row. Tab checks,
     * pull-to-refresh and retry all reload from page 1; load-more requests the next page.
     */
    public final void setListener() {
        //scroll to top icon
        filterIcon.setOnClickListener(v -> {
            recyclerView.smoothScrollToPosition(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //back
        backButton.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //text click
        statusFilterLabel.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        adapter.setOnItemClickListener(this::openBillDetail);
        //tabLayout
        tabLayout.setOnTabCheckedListener(this::onTabSelected);
        //刷新
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        retryText.setOnClickListener(this::onRetryClick);
        //timeChoice
        binding.btnTimeFilter.setOnClickListener(this::onTimeFilterClick);
        binding.btnStatusFilter.setOnClickListener(this::onStatusFilterClick);
    }

    /**
     * The overlay is not shown while refreshLayout.isRefreshing() or H() returns true.
     */
    public final void showProgress(boolean show) {
        if (show) {
            if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                return;
            }
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pages hold 10 rows. With fewer than 10 rows, or a count that is not a multiple of 10, there
     * is no next page, so load-more just finishes. For example, 20 rows request page 3, while 25
     * rows stop.
     */
    public final synchronized void loadNextPage() {
        if (adapter == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        int currentSize = adapter.getDataCount();
        LogUtil.debug("BillFlowActivity", "currentSize = " + currentSize);
        if (currentSize < 10 || currentSize % 10 > 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        int getPageNum = currentSize / 10 + 1;
        LogUtil.debug("BillFlowActivity", "getPageNum = " + getPageNum);
        int selectedTabIndex = getSelectedTabIndex();
        if (selectedTabIndex == 0
                || 1 == selectedTabIndex
                || 2 == selectedTabIndex
                || 3 == selectedTabIndex) {
            showProgress(true);
            viewModel.getFlowDataList(selectedTabIndex, getPageNum, 10, getEndDate(), getStartDate(), getStatusFilter());
        }
    }

    /**
     * Both refresh animations are stopped on every response, so whichever one started the request
     * ends here. Only a non-null bean with result code 0000 counts as success; anything else goes
     * to showListState(false).
     */
    public final void onFlowDataLoaded(BillFlowBean bean) {
        //结束刷新
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        //隐藏加载动画
        showProgress(false);
        if (bean != null && "0000".equals(bean.result_code)) {
            //错误
            if (adapter == null) {
                refreshLayout.setNoMoreData(true);
                adapter.setShowFooter(true);
                showListState(true);
                return;
            }
            int currentSize = adapter.getDataCount();
            int pageNum = bean.pageNum;
            // A later page that arrives when the list already holds the total is dropped: its rows
            // are not appended and no more data is set.
            if (pageNum > 1 && currentSize >= bean.total) {
                refreshLayout.setNoMoreData(true);
                adapter.setShowFooter(true);
                showListState(true);
                return;
            }
            // Page 1 replaces the rows and later pages append. For example, total 23: page 3
            // brings 3 rows, the count reaches 23, and further load-more is disabled.
            if (pageNum > 1) {
                adapter.appendFlows(bean.dataList);
            } else {
                adapter.setFlows(bean.dataList);
            }
            if (adapter.getDataCount() >= bean.total) {
                refreshLayout.setNoMoreData(true);
                adapter.setShowFooter(true);
            } else {
                refreshLayout.setNoMoreData(false);
                adapter.setShowFooter(false);
            }
            showListState(true);
        } else {
            showListState(false);
        }
    }

    /**
     * A tab change first resets the status popup, the date popup and both filter labels, so the
     * new tab loads unfiltered. It also sets no-more-data until the response clears it.
     */
    public final void onBillTypeSelected(int billTypeSelector) {
        dismissStatusPopup();
        resetTimePopup();
        resetFilterLabels();
        LogUtil.debug("BillFlowActivity", "billTypeSelector index = " + billTypeSelector);
        filterIcon.setVisibility(View.INVISIBLE);
        refreshLayout.setNoMoreData(true);
        loadBills(billTypeSelector);
    }

    /**
     * The RadioGroup callback's id argument is passed on directly as the tab index.
     */
    private void onTabSelected(RadioGroup group, int id) {
        onBillTypeSelected(id);
    }

    private void loadInitialData() {
        loadBills(0);
    }

    private void onLoadMore(RefreshLayout refreshEvent) {
        loadNextPage();
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        loadBills(getSelectedTabIndex());
    }

    public final void observeData() {
        viewModel.getBeanLiveData().observe(this, this::onFlowDataLoaded);
    }

    /**
     * Posting to a view's queue runs the first loadBills(0) after the current onCreate pass.
     */
    public final void postInitialLoad() {
        backButton.post(this::loadInitialData);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the progress overlay before the binding is released; the overlay is a separately
        // held field, so this still works.
        showProgress(false);
        binding = null;
    }
}
