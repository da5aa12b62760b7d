/*
 * Searches bid orders by a typed bidding number and shows the results in pages of 30. Pressing
 * Enter, or returning to the screen with text already typed, calls doSearch. doSearch stores the
 * number and asks the view model for page 1. The observed LiveData result reaches onBidListLoaded,
 * which replaces or appends rows and sets the load state. Pulling up to load more reads that state
 * and the row count to request the next page. The status field, biddingNo and total are shared by
 * these paths and also build the parameters handed to the detail screen when a row is tapped.
 */
package com.dh.auction.ui.myauction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.BidOrder;
import com.dh.auction.bean.params.bidding.AuctionTransferParams;
import com.dh.auction.bean.total.MyAuctionTotalBean;
import com.dh.auction.ui.activity.auction.MyAuctionDetailActivity;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.view.AnnularProgressBar;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import databinding.SearchActivityBinding;

import app.net.ApiUrls;
import android.text.TextUtils;
import com.dh.auction.adapter.MyAuctionRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;


import com.scwang.smart.refresh.layout.api.RefreshLayout;


import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;

/**
 * 搜索报价单页面
 */

public class SearchBidActivity extends BaseStatusActivity {

    /**
     * Log tag used by every debug line in this class.
     */
    private static final String TAG = "SearchBidActivity";

    /**
     * Set in onCreate and cleared in onDestroy; the view fields below are copied from it in
     * initViews.
     */
    public SearchActivityBinding binding;
    public ConstraintLayout emptyLayout;
    public RecyclerView recyclerView;
    public MyAuctionRecyclerAdapter adapter;
    public TextView questionButton;
    public TextView rulesButton;
    /**
     * Obtained from ViewModelProvider, so it is scoped to this activity and its LiveData delivers
     * results to observeData.
     */
    public MyAuctionViewModel viewModel;
    /**
     * Bid-order category from the launching intent; it is sent with every request and mapped to
     * myAuctionType in buildTransferParams.
     */
    public int bidStatus;
    public EditText searchEdit;
    public ProgressBar progressBar;
    public ConstraintLayout contentLayout;
    public ConstraintLayout bottomLayout;
    public ImageView clearIcon;
    //当前的加载状态：0 可加载下一页，1 加载中，2 已全部加载
    public int status = 2;
    public TextView cancelButton;
    //当前输入的报价单号
    public String biddingNo = "";
    public MySmartRefreshLayout refreshLayout;
    //搜索集合的总数量
    public int total = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchActivityBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(MyAuctionViewModel.class);
        setContentView(binding.getRoot());
        initViews();
        initRecycler();
        readBidStatus();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases the view tree; the adapter's ticker is then stopped so it
        // no longer runs after the screen is gone.
        binding = null;
        MyAuctionRecyclerAdapter localBidAdapter = adapter;
        if (localBidAdapter != null) {
            localBidAdapter.clearTicker();
        }
    }

    @Override
    public void onResume() {
        // Each time the screen returns, for example from the detail page, a non-blank query is
        // searched again from page 1, so the list reflects any changes made there.
        super.onResume();
        //延迟设置页面最大的高度
        postAdjustHeight();
        String biddingNo = searchEdit.getText().toString();
        LogUtil.debug(TAG, "biddingNo = " + biddingNo);
        if (TextUtil.isBlankOrNullString(biddingNo)) {
            return;
        }
        doSearch(biddingNo);
    }

    /**
     * 更新清除图标
     */
    public static void refreshClearIcon(SearchBidActivity activity) {
        activity.updateClearIcon();
    }

    /**
     * 打开软键盘
     */
    private void showKeyboard() {
        // Works only while a view holds focus; initViews gives the search field focus before
        // posting this call.
        setSoftInputHidden(false);
    }

    /**
     * 清除搜索栏的输入
     */
    @SensorsDataInstrumented
    private void clearSearchText(View view) {
        searchEdit.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 取消按钮的点击
     */
    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        //直接关闭当前页面
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 平台规则
     */
    @SensorsDataInstrumented
    private void onRulesClick(View view) {
        openPlatformRules();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 常见问题
     */
    @SensorsDataInstrumented
    private void onQuestionClick(View view) {
        openCommonQuestions();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 软键盘的回车
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            String biddingNo = searchEdit.getText().toString();
            LogUtil.debug(TAG, "KEYCODE_ENTER = " + biddingNo);
            if (TextUtil.isBlankOrNullString(biddingNo)) {
                return true;
            }

            searchBidNo(biddingNo);
        }
        return true;
    }

    /**
     * 加载下一页
     */
    private void onRefreshRequest(RefreshLayout refresh) {
        loadMore();
    }

    /**
     * 设置RecyclerView的相关高度
     */
    private void adjustRecyclerHeight() {
        int bottom = bottomLayout.getTop();
        int top = refreshLayout.getTop();
        int height = bottom - top;
        LogUtil.debug(TAG, "heightRecycler = " + height + " - bottom = " + bottom + " - top = " + top);
        ViewGroup.LayoutParams params = refreshLayout.getLayoutParams();
        params.height = (height);
        ViewGroup.LayoutParams recyclerParams = recyclerView.getLayoutParams();
        recyclerParams.height = (height);
        recyclerView.requestLayout();
    }

    /**
     * 设置进度条的显示隐藏
     */
    private void showProgress(boolean isShow) {
        // This can run later on the main thread through showLoading, so it checks again that the
        // screen is still alive.
        if (isFinishing()) {
            return;
        }
        if (progressBar == null) {
            return;
        }
        if (isShow) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the bar's space in the layout, so nothing shifts
            // when loading toggles.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 跳转到详情
     *
     * @param item 详情的位置
     */
    public final void openBidDetail(int item) {
        LogUtil.debug(TAG, "item = " + item);
        if (adapter == null) {
            return;
        }
        Intent intent = new Intent(this, MyAuctionDetailActivity.class);
        intent.putExtra("auction_good_list", adapter.getDataListObject());
        intent.putExtra("auction_position", item);
        intent.putExtra("auction_list_params", buildTransferParams());
        startActivity(intent);
    }

    /**
     * 初始化界面
     */
    public final void initViews() {
        recyclerView = binding.recycler;
        searchEdit = binding.searchEdit;
        clearIcon = binding.clearIcon;
        contentLayout = binding.contentLayout;
        emptyLayout = binding.emptyInclude.layout;
        progressBar = binding.progressBar;
        bottomLayout = binding.bottomLayout;
        cancelButton = binding.cancelButton;
        rulesButton = binding.rulesButton;
        questionButton = binding.questionButton;
        AnnularProgressBar loadingBar = binding.loadingBar;
        TextView hintText = binding.hintText;

        refreshLayout = binding.refreshLayout;
        //设置下拉，上拉
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        hintText.setVisibility(View.INVISIBLE);
        loadingBar.setAnimating(false);
        loadingBar.setVisibility(View.GONE);
        contentLayout.setBackgroundColor(getResources().getColor(2131100132));
        //文字内容的输入监听
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.requestFocus();
        //布局完成后打开键盘
        searchEdit.post(this::showKeyboard);
    }

    /**
     * 读取之前判断的报价类型
     */
    public final void readBidStatus() {
        Intent preIntent = getIntent();
        // Falls back to 0 when the launching intent carries no status.
        bidStatus = preIntent.getIntExtra("status_search_bid", 0);
        LogUtil.debug(TAG, "bidStatus = " + bidStatus);
    }

    /**
     * 拼接网页链接
     *
     * @param type  问题类型
     * @param title 跳转时的页面标题
     */
    public final String buildWebUrl(int type, String title) {
        String baseStr = ApiUrls.rulesDetailUrl;
        baseStr += "id=" + type;
        baseStr += "&title=" + title;
        String targetEnd = "&fromApp=1";
        baseStr += targetEnd;
        LogUtil.debug(TAG, "finalStr = " + baseStr);
        return baseStr;
    }

    /**
     * 构造跳转时传递的参数
     */
    public final String buildTransferParams() {
        // Returns an empty string when there are no rows, when bidStatus is outside 0 to 3, or
        // when no number has been searched. Otherwise it serializes a type-4 parameter object in
        // which bidStatus 0 to 3 becomes myAuctionType 1 to 4.
        if (adapter != null && adapter.getDataList().isEmpty()) {
            return "";
        }
        if (bidStatus < 0 || bidStatus > 3) {
            return "";
        }
        //currentBidNo不为空
        if (TextUtil.isBlankOrNullString(biddingNo)) {
            return "";
        }
        AuctionTransferParams transferParams = new AuctionTransferParams();
        transferParams.paramsType = 4;
        transferParams.myAuctionType = bidStatus + 1;
        //当前的报价单号
        transferParams.biddingNoStr = biddingNo;
        //当前搜索集合的总数量
        transferParams.total = total;
        return transferParams.toString();
    }

    public int getStatus() {
        return status;
    }

    /**
     * 初始化集合
     */
    public final void initRecycler() {
        // The empty view starts hidden and is shown only after a response with no rows.
        emptyLayout.setVisibility(View.INVISIBLE);
        binding.emptyInclude.emptyText.setText("暂无数据");
        binding.emptyInclude.emptySubText.setText("");
        emptyLayout.setBackgroundColor(getResources().getColor(2131100129));
        //默认的提示文案
        searchEdit.setHint(getResources().getString(2131821087));
        adapter = new MyAuctionRecyclerAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 打开/关闭键盘
     *
     * @param hide 是否隐藏键盘
     */
    public final void setSoftInputHidden(boolean hide) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        if (this.getCurrentFocus() == null) {
            return;
        }
        if (hide) {
            // 隐藏键盘
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 2);
        } else {
            inputMethodManager.showSoftInput(this.getCurrentFocus(), 2);
        }
    }

    /**
     * 打开常见问题
     */
    public final void openCommonQuestions() {
        String commonUrl = buildWebUrl(1, "常见问题");
        openWebPage(commonUrl);
    }

    /**
     * 加载下一页
     */
    public final void loadMore() {
        int currentStatus = getStatus();
        LogUtil.debug(TAG, "currentStatus = " + currentStatus);
        if (currentStatus != 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        if (adapter == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        List<BidOrder> currentList = adapter.getDataList();
        if (currentList != null) {
            LogUtil.debug(TAG, "currentList size = " + currentList.size());
        }
        //请求的页数不满一页
        if (currentList == null || currentList.size() < 30) {
            refreshLayout.finishLoadMore();
            return;
        }
        //最后一页不满，没有更多数据
        if (currentList.size() % 30 != 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        //下一页
        int pageNum = currentList.size() / 30 + 1;
        LogUtil.debug(TAG, "pageNum = " + pageNum + " - bidStatus = " + bidStatus
                + " - currentBidNo = " + biddingNo);
        // biddingNo is set only by doSearch, so paging continues only the last query that was
        // actually sent.
        if (TextUtils.isEmpty(biddingNo)) {
            refreshLayout.finishLoadMore();
            return;
        }
        //页码+1再次请求
        viewModel.getDataBeanByBindingNo(biddingNo, bidStatus, pageNum, 30);
        //设置进度条可见以及加载更多的状态
        showLoading(true);
        // Status 1 makes any further pull-up exit at the first check until the response resets the
        // status.
        setLoadState(1);
    }

    /**
     * 获取搜索到的列表集合
     */
    public final void onBidListLoaded(MyAuctionTotalBean totalBean) {
        if (isFinishing()) {
            return;
        }
        //刷新完成，下拉刷新是否可以点击，上拉加载更多取消点击
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
        //隐藏进度条
        showLoading(false);
        // A null result resets the status to 0, so a later pull-up can retry.
        if (totalBean == null) {
            setLoadState(0);
            return;
        }
        if (adapter == null) {
            //没有数据
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setBackgroundColor(getResources().getColor(2131100132));
            //加载更多设置为完成
            setLoadState(0);
            return;
        }
        // Page 1 replaces the rows, since it comes from a new search, and later pages are
        // appended.
        if (totalBean.pageNum == 1) {
            adapter.setDataList(totalBean.dataList, bidStatus);
        } else {
            adapter.addDataList(totalBean.dataList);
        }
        // The long total is narrowed to int.
        setTotal((int) totalBean.total);
        List<BidOrder> currentList = adapter.getDataList();
        if (currentList == null || currentList.size() == 0) {
            //没有数据
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setBackgroundColor(getResources().getColor(2131100132));
        } else {
            //有内容
            emptyLayout.setVisibility(View.INVISIBLE);
            contentLayout.setBackgroundColor(getResources().getColor(2131099815));
        }
        if (currentList != null) {
            // For example, with a total of 75, page 1 leaves 30 rows and the status becomes 0;
            // page 3 brings the count to 75 and the status becomes 2.
            if (currentList.size() < totalBean.total) {
                setLoadState(0);
            } else {
                setLoadState(2);
            }
        } else {
            setLoadState(2);
        }
    }

    /**
     * 搜索报价单号
     */
    public final void searchBidNo(String biddingNo) {
        if (isFinishing()) {
            return;
        }
        doSearch(biddingNo);
        setSoftInputHidden(true);
    }

    /**
     * Runs on each edit to keep the clear icon in step with the text; the other two callbacks are
     * left empty.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshClearIcon(SearchBidActivity.this);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 更新清除图标
     */
    public final void updateClearIcon() {
        if (searchEdit == null) {
            return;
        }
        String searchText = searchEdit.getText().toString();
        if (TextUtil.isBlankOrNullString(searchText)) {
            clearIcon.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            contentLayout.setBackgroundColor(getResources().getColor(2131100132));
            if (adapter != null) {
                adapter.setDataList(new ArrayList<>(), bidStatus);
            }
        } else {
            clearIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 平台说明
     */
    public final void openPlatformRules() {
        String commonUrl = buildWebUrl(3, "平台规则");
        openWebPage(commonUrl);
    }

    /**
     * 请求搜索结果
     *
     * @param biddingNo 关键字
     */
    public final synchronized void doSearch(String biddingNo) {
        LogUtil.debug(TAG, "bidStatus = " + bidStatus + " - biddingNo = " + biddingNo);
        this.biddingNo = biddingNo;
        viewModel.getDataBeanByBindingNo(biddingNo, bidStatus, 1, 30);
        //设置进度条可见以及加载更多的状态
        showLoading(true);
        setLoadState(1);
    }

    /**
     * 观察数据的返回
     */
    public final void observeData() {
        // The observer is tied to this activity's lifecycle, so results arrive only while the
        // screen is active, on the main thread.
        viewModel.getLiveData().observe(this, new Observer<MyAuctionTotalBean>() {
            @Override
            public void onChanged(MyAuctionTotalBean data) {
                onBidListLoaded(data);
            }
        });
    }

    /**
     * 绑定监听
     */
    public final void bindListeners() {
        //观察数据的加载
        observeData();
        adapter.setOnItemClickListener(this::openBidDetail);
        clearIcon.setOnClickListener(this::clearSearchText);
        cancelButton.setOnClickListener(this::onCancelClick);
        rulesButton.setOnClickListener(this::onRulesClick);
        questionButton.setOnClickListener(this::onQuestionClick);
        searchEdit.setOnKeyListener(this::onSearchKey);
        refreshLayout.setOnLoadMoreListener(this::onRefreshRequest);
    }

    /**
     * 布局完成后设置高度
     */
    public final void postAdjustHeight() {
        // Posted so the measurement runs after the views have been laid out.
        refreshLayout.post(this::adjustRecyclerHeight);
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 设置状态
     */
    public void setLoadState(int state) {
        status = state;
        if (isFinishing()) {
            return;
        }
        // Only state 0 touches the refresh layout; states 1 and 2 just record the value. The
        // value is stored even while finishing.
        if (status == 0) {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 设置进度条的显示隐藏
     *
     * @param show true,ProgressBar显示
     */
    public final synchronized void showLoading(boolean show) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> showProgress(show));
    }

    /**
     * 打开Web页面
     *
     * @param webUrl Web地址
     */
    public final void openWebPage(String webUrl) {
        // Sends the built URL and asks the web screen not to show the status bar.
        Intent targetIntent = new Intent(this, TsNoTitleWebViewActivity.class);
        targetIntent.putExtra("Web_Url", webUrl);
        targetIntent.putExtra("is_show_status_bar", false);
        startActivity(targetIntent);
    }
}
