/*
 * Runs a keyword search over the devices of one auction and shows the results in a paged list that
 * grows when the user pulls up for more. The auction arrives as JSON in the launching intent, and
 * its biddingNo is sent with every search request. The Enter key, a resume after login, and
 * pull-up load-more all request pages from the view model, whose device-list LiveData feeds
 * handleResult. loadStatus and productForSearch are shared by these paths: they decide whether
 * another page may be requested and which keyword it uses. Clearing the text resets both of them.
 */
package com.dh.auction.ui.activity.auction;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.params.bidding.AuctionTransferParams;
import com.dh.auction.bean.total.DeviceListBean;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.view.AnnularProgressBar;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import e4.SearchActivityBinding2;

import android.text.TextUtils;

import app.net.ApiUrls;
import survey2.ExperimentSwitch;

import java.util.List;

import app.auction.AuctionSensorUtil;
import com.dh.auction.ui.activity.search.SearchTracker;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;


import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.adapter.AuctionListAdapter;

import com.google.gson.Gson;

/**
 * Search screen for one auction. It holds its view references, the adapter and the paging state
 * directly as fields.
 */
public class SearchGoodsActivity extends BaseStatusActivity {
    public EditText searchInput;
    public TextView emptyText;
    public TextView emptySubText;
    public ConstraintLayout bottomLayout;
    public TextView backButton;
    public ConstraintLayout emptyLayout;
    public ConstraintLayout contentLayout;
    public RecyclerView recyclerView;
    public MySmartRefreshLayout refreshLayout;
    public ImageView clearButton;
    public ImageView scrollTopButton;
    public TextView rulesText;
    public TextView questionsText;
    public ProgressBar loadingBar;
    public AuctionListAdapter adapter;
    /**
     * Parsed from the launch intent. It stays null if the extra is blank or fails to parse, and in
     * that case no search is ever sent.
     */
    public GoodsListData goodsListData;
    public AuctionDevicesListViewModel viewModel;

    public SearchActivityBinding2 binding;

    public ConstraintLayout headerLayout;
    public AnnularProgressBar annularProgress;
    //1：加载中，0：未加载，2：加载结束
    public int loadStatus = 0;
    /**
     * Keyword of the list now on screen, with backslashes removed. loadMore pages with it, and it
     * is cleared when the input becomes blank.
     */
    public String productForSearch = "";
    /**
     * Total hit count reported by the latest response. It is passed on to the detail screen
     * through buildAuctionParams.
     */
    public long total;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: the auction data must be parsed before setupAdapter, and views must
        // be bound before it. Otherwise setupAdapter returns early or touches a null recyclerView,
        // and the list gets no layout manager or adapter.
        binding = SearchActivityBinding2.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(AuctionDevicesListViewModel.class);
        loadBiddingData();
        setContentView(binding.getRoot());
        bindViews();
        setupAdapter();
        bindListeners();
        scheduleHeightAdjust();
    }

    public final void bindViews() {
        contentLayout = binding.contentLayout;
        searchInput = binding.searchInput;
        backButton = binding.backButton;
        recyclerView = binding.recyclerView;
        emptyLayout = binding.emptyState.emptyLayout;
        emptyText = binding.emptyState.emptyText;
        emptySubText = binding.emptyState.emptySubText;
        rulesText = binding.rulesText;
        questionsText = binding.questionsText;
        bottomLayout = binding.bottomLayout;
        clearButton = binding.clearButton;
        loadingBar = binding.loadingBar;
        headerLayout = binding.headerLayout;
        annularProgress = binding.annularProgress;
        scrollTopButton = binding.scrollTopButton;
        refreshLayout = binding.refreshLayout;

        initView();
    }

    /**
     * Creates the adapter only once. It attaches the adapter to the list only when auction data
     * exists, so without that data the list stays empty.
     */
    public final void setupAdapter() {
        if (null == adapter) {
            adapter = new AuctionListAdapter();
            adapter.setFromSearch(true);
        }
        if (null == goodsListData) return;
        adapter.setGoodsInfo(goodsListData)
            .setActionListener((type, item, bean) -> onItemClick(item, bean));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void bindListeners() {
        scrollTopButton.setOnClickListener(v -> onScrollTopClick(v));
        clearButton.setOnClickListener(v -> onClearClick(v));
        backButton.setOnClickListener(v -> onBackClick(v));
        searchInput.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
        viewModel.getDeviceList().observe(this, data -> onDataLoaded(data));
        rulesText.setOnClickListener(v -> onRulesClick(v));
        questionsText.setOnClickListener(v -> onQuestionsClick(v));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isFinishing()) return;
                // canScrollVertically(-1) is false only when the list is already at its top. The
                // scroll-to-top button therefore shows only once the user has scrolled down.
                boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                if (!canScrollVertically) {
                    scrollTopButton.setVisibility(View.INVISIBLE);
                } else {
                    scrollTopButton.setVisibility(View.VISIBLE);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
    }


    private void onLoadMore(RefreshLayout layout) {
        loadMore();
    }


    private void onItemClick(int position, DeviceDetailData bean) {
        trackItemClick(bean, productForSearch);
        startActivity(buildDetailIntent(position));

    }

    @SensorsDataInstrumented
    private void onScrollTopClick(View v) {
        recyclerView.scrollToPosition(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private void onClearClick(View v) {
        searchInput.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Consumes both the down and up events of Enter, so the key does not reach the field's default
     * handling. The search runs once per press, on the up event. A blank query on the up event
     * returns false instead.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                LogUtil.debug("SearchGoodsActivity", "KEYCODE_ENTER");
                String editStr = getSearchText();
                if (TextUtil.isBlankOrNullString(editStr)) return false;

                searchFromInput(editStr);

            }
            return true;
        }
        return false;
    }

    private void onDataLoaded(DeviceListBean data) {
        handleResult(data);
    }

    @SensorsDataInstrumented
    private void onRulesClick(View v) {
        openRules();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onQuestionsClick(View v) {
        openCommonQuestions();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void adjustRecyclerHeight() {
        // Runs after layout through a post, so getTop values are measured. The list fills the
        // space between the refresh layout's top and the bottom bar's top. For example, 1800 minus
        // 200 gives a height of 1600.
        int bottomTop = bottomLayout.getTop();
        int top = refreshLayout.getTop();
        int height = bottomTop - top;
        LogUtil.debug("SearchGoodsActivity", "bottom = " + bottomTop);
        LogUtil.debug("SearchGoodsActivity", "top = " + top);
        LogUtil.debug("SearchGoodsActivity", "height = " + height);
        recyclerView.getLayoutParams().height = height;
        refreshLayout.getLayoutParams().height = height;
        recyclerView.requestLayout();
    }

    public final int getLoadStatus() {
        LogUtil.debug("SearchGoodsActivity", "loadStatus = " + loadStatus);
        return loadStatus;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the current query when ExperimentSwitch.isLoggedIn() returns true. The reload
        // keeps the list length the user had before leaving.
        if (ExperimentSwitch.isLoggedIn()) {
            final String str = getSearchText();
            searchOnResume(str);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getSearchText checks this null to return an empty string after destruction.
        binding = null;
    }

    /**
     * Unlike searchFromInput, this sends no search-submit tracking event, and it reloads at the
     * current list length instead of 30.
     */
    public final void searchOnResume(String product) {
        if (TextUtil.isBlankOrNullString(product)) return;
        searchWithCurrentPageSize(product);
        hideKeyboard();

    }

    public final void searchFromInput(String editStr) {
        if (TextUtil.isBlankOrNullString(editStr)) return;

        searchProduct(editStr);

        hideKeyboard();
    }

    public final void openWebPage(String webUrl) {
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", webUrl);
        intent.putExtra("is_show_status_bar", false);
        startActivity(intent);
    }

    public final void openRules() {
        // Ids 3 and 1 with their titles select the rules page and the common-questions page on the
        // same rules-detail endpoint.
        String webUrl = buildWebUrl(3, "平台规则");
        openWebPage(webUrl);
    }

    public final String buildWebUrl(int id, String title) {
        // For example, id 3 gives rulesDetailUrl + "id=3&title=平台规则&fromApp=1".
        String finalStr = ApiUrls.rulesDetailUrl + "id=" + id + "&title=" + title + "&fromApp=1";
        LogUtil.debug("SearchGoodsActivity", "finalStr = " + finalStr);
        return finalStr;
    }

    public final void openCommonQuestions() {
        String webUrl = buildWebUrl(1, "常见问题");
        openWebPage(webUrl);
    }

    /**
     * Assigned at field initialisation and registered in initView. Every edit to the input runs
     * resetSearchState.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            resetSearchState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * A blank input returns the screen to its idle state: the list is emptied, the status is set
     * to 0 and the keyword is cleared. With an empty keyword, loadMore refuses to request pages
     * until a new search is sent.
     */
    public final void resetSearchState() {
        if (null == searchInput) return;
        final String string = this.searchInput.getText().toString();
        if (TextUtil.isBlankOrNullString(string)) {
            clearButton.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            contentLayout.setBackgroundColor(getResources().getColor(R.color.pure_f5f5f5));
            if (null != adapter) {
                adapter.replaceItems(null);
            }
            setLoadStatus(0);
            setProductForSearch("");
            refreshLayout.setEnableLoadMore(true);

        } else {
            clearButton.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Always requests page 1 with 30 items, which replaces the list. The backslash strip turns
     * "a\b" into "ab". Status 1 is set before the request so that loadMore refuses while it is
     * pending.
     */
    public final void searchProduct(String product) {

        if (null == goodsListData) return;
        showLoading(true);
        String replaceProduct = product.replace("\\", "");
        LogUtil.debug("SearchGoodsActivity", "product = " + product + " - replaceProduct = " + replaceProduct);
        trackSearch(replaceProduct);

        setProductForSearch(replaceProduct);
        setLoadStatus(1);
        viewModel.search(goodsListData.biddingNo, replaceProduct, 1, 30);

    }

    /**
     * 搜索设备：用于回调刷新时使用，保证加载数量和原数量相同，体验比较好；
     */
    public final void searchWithCurrentPageSize(String product) {
        if (null == goodsListData) return;
        showLoading(true);

        String replaceProduct = product.replace("\\", "");
        LogUtil.debug("SearchGoodsActivity", "product = " + product + " - replaceProduct = " + replaceProduct);

        // Reloads as many rows as are shown, or 30 when the list is empty. For example, 60 rows
        // give page 1 with size 60, so the list keeps its length and later 30-item paging still
        // lines up.
        int pageSize = 30;
        if (null != adapter) {
            if (null != adapter.getItems() && adapter.getItems().size() > 0) {
                pageSize = adapter.getItems().size();
            }
        } else {
            pageSize = 30;

        }

        LogUtil.debug("SearchGoodsActivity", "pageSize = " + pageSize);

        setProductForSearch(replaceProduct);
        viewModel.search(goodsListData.biddingNo, replaceProduct, 1, pageSize);
        setLoadStatus(1);


    }

    private void showKeyboard() {
        toggleSoftInput(false);
    }

    public final void scheduleHeightAdjust() {
        // Posting defers the height calculation until after the first layout pass, when
        // bottomLayout and refreshLayout have real positions.
        refreshLayout.post(this::adjustRecyclerHeight);
    }

    public final void initView() {
        emptyLayout.setVisibility(View.INVISIBLE);
        String quest = getResources().getString(R.string.me_search_tip);
        searchInput.setHint(quest);
        emptyText.setText("暂无数据");
        emptySubText.setText("");
        emptyLayout.setBackgroundColor(getResources().getColor(R.color.pure_f0f0f0));
        searchInput.addTextChangedListener(textWatcher);

        annularProgress.setRunning(false);
        // Only pull-up loading is enabled. Pull-down refresh is disabled.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);

        headerLayout.setVisibility(View.GONE);
        annularProgress.setRunning(false);
        // Sets result code 10022 at once, so the caller receives it however the screen is closed.
        setResult(10022);

        searchInput.requestFocus();
        // Posted so the keyboard request runs after the view is attached and has focus.
        // toggleSoftInput does nothing when no view has focus.
        searchInput.post(this::showKeyboard);
    }

    public final String getSearchText() {
        if (null == binding) return "";
        final String s = this.searchInput.getText().toString();
        LogUtil.debug("SearchGoodsActivity", "editStr = " + s);
        return s;
    }

    /**
     * Reports the click with fixed source labels. The keyword argument is not sent.
     */
    public final void trackItemClick(DeviceDetailData bean, String productForSearch) {
        AuctionSensorUtil.trackProductListClick(bean, "拍卖会内搜索", "否");

    }

    public final void trackSearch(String replaceProduct) {
        SearchTracker.Companion.trackSearchSubmit("1搜索词", replaceProduct, "3搜索页", null, "");

    }

    public final void hideKeyboard() {
        toggleSoftInput(true);
    }

    /**
     * Hands the visibility change to the main-thread executor, so this may be called from any
     * thread.
     */
    public final synchronized void showLoading(boolean isShow) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> setLoadingVisible(isShow));
    }

    private void setLoadingVisible(boolean isShow) {
        if (null == loadingBar) return;
        if (isShow) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void loadBiddingData() {
        Intent intent = getIntent();
        // Reads the auction JSON. A blank value, or a parse exception that the catch swallows,
        // leaves goodsListData null.
        String stringExtra = intent.getStringExtra("key_biding_data");
        LogUtil.debug("SearchGoodsActivity", "bid data = " + stringExtra);
        if (TextUtil.isBlankOrNullString(stringExtra)) {
            LogUtil.debug("SearchGoodsActivity", "bid data null");
            return;
        }

        try {
            goodsListData = new Gson().fromJson(stringExtra, GoodsListData.class);
        } catch (Exception exception) {
        }

    }

    public final void setProductForSearch(String productForSearch) {
        this.productForSearch = productForSearch;
    }

    /**
     * Besides storing the status, this shows the adapter's bottom footer only at status 2. At
     * status 0 it enables load-more again, which undoes the disable in handleResult.
     */
    public final void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        if (null != adapter) {
            adapter.setShowBottom(this.loadStatus == 2);
        }
        if (this.loadStatus == 0) {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 加载更多
     */
    public final synchronized void loadMore() {
        LogUtil.debug("SearchGoodsActivity", "onAddUpdate");
        // Every refusal below makes the same refreshLayout.finishLoadMore() call that handleResult makes when a
        // response arrives.
        if (getLoadStatus() != 0) {  //正在加载或已加载完，不加载更多
            refreshLayout.finishLoadMore();
            return;
        }
        if (TextUtils.isEmpty(productForSearch)) {   //没有搜索关键词，不加载更多
            refreshLayout.finishLoadMore();
            return;
        }
        if (null == goodsListData) {
            refreshLayout.finishLoadMore();
            return;
        }
        if (null == adapter) {
            refreshLayout.finishLoadMore();
            return;
        }
        if (null == adapter.getItems() || adapter.getItems().size() == 0) {//列表为空，不加载更多
            refreshLayout.finishLoadMore();
            return;
        }
        // A full previous page is taken as a sign that more may exist. For example, 60 rows give
        // pageNum 60 / 30 + 1 = 3, while 45 rows stop paging here.
        if (adapter.getItems().size() % 30 != 0) {  //数据不够，不能加载更多
            refreshLayout.finishLoadMore();
            return;
        }

        int pageNum = adapter.getItems().size() / 30 + 1;
        LogUtil.debug("SearchGoodsActivity", "pageNum = " + pageNum + " - productForSearch = " + productForSearch);

        setLoadStatus(1);
        viewModel.search(goodsListData.biddingNo, productForSearch, pageNum, 30);

    }

    /**
     * Passes the detail screen the current list as exposure JSON, the search parameters and the
     * clicked position. It also sets result code 10022 for the caller.
     */
    public final Intent buildDetailIntent(int item) {
        LogUtil.debug("SearchGoodsActivity", "item = " + item);
        Intent intent = new Intent(this, MyAuctionDetailActivity.class);
        if (null != adapter) {
            intent.putExtra("auction_good_list", adapter.toExposureJson());
        }
        intent.putExtra("auction_list_params", buildAuctionParams());
        intent.putExtra("auction_position", item);
        setResult(10022);
        return intent;
    }

    public final String buildAuctionParams() {
        // Returns an empty string when the adapter has no rows. A null adapter skips this check
        // and still builds the parameters.
        if (null != adapter && adapter.getItems().isEmpty())
            return "";
        AuctionTransferParams params = new AuctionTransferParams();
        // Type 2 marks the parameters as coming from a search, together with the keyword, total
        // and auction number.
        params.paramsType = 2;
        params.productForSearch = productForSearch;
        params.total = total;
        if (null != goodsListData) {
            params.biddingNo = goodsListData.biddingNo;

        }
        return params.toString();
    }

    /**
     * true hides the keyboard and false shows it. Both act on the currently focused view and do
     * nothing if there is none.
     */
    public final void toggleSoftInput(boolean isHide) {
        InputMethodManager inputMethodManager =
            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (null == inputMethodManager) return;
        if (getCurrentFocus() == null) {
            return;
        }

        if (isHide) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        } else {

            inputMethodManager.showSoftInput(getCurrentFocus(),
                InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Every response ends the loading spinner and the load-more animation and disables load-more.
     * Load-more is enabled again only when setLoadStatus(0) runs below.
     */
    public final void handleResult(DeviceListBean data) {
        showLoading(false);
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
        if (null == data) return;
        if (null == adapter) return;
        // Page 1 replaces the list, and any later page is appended. For example, with a total of
        // 45, page 1 brings 30 rows, so 30 < 45 gives status 0 and paging stays on. Page 2 appends
        // 15, so 45 >= 45 gives status 2 and the footer shows.
        if (data.pageNum == 1) { //第一页
            adapter.replaceItems(data.items);
        } else {   //后面页数
            adapter.appendItems(data.items);
        }

        trackListLoaded(data.items, productForSearch);

        setTotal(data.total);
        List<DeviceDetailData> mTemp = adapter.getItems();
        if (null != mTemp && mTemp.size() != 0) {
            emptyLayout.setVisibility(View.INVISIBLE);
            contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
            // A response with no rows at all lands in the else branch. It shows the empty state
            // and sets status 2, which stops further paging.
            if (mTemp.size() >= data.total) {
                setLoadStatus(2);
            } else {
                setLoadStatus(0);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setBackgroundColor(getResources().getColor(R.color.pure_f5f5f5));
            setLoadStatus(2);
        }
    }

    public final void trackListLoaded(List<DeviceDetailData> dataList, String productForSearch) {
        // Counts a null item list as 0 results, so the result event is still sent.
        int count = dataList == null ? 0 : dataList.size();
        SearchTracker.Companion.trackSearchResultsReturn("1搜索词", productForSearch, "1搜索页", "", String.valueOf(count), count);

    }

    public final void setTotal(long total) {

        this.total = total;
    }
}
