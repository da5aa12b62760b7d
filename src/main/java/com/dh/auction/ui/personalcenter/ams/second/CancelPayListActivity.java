/*
 * Shows the user's cancel-payment applications in four status tabs, with pull-to-refresh and
 * paging. Each row can open the submit detail, open the device detail or withdraw the application.
 * loadList maps the checked tab to a CancelPayListModel request, and that model's LiveData feeds
 * onListLoaded. onListLoaded replaces or appends adapter rows, sets the no-more-data state and
 * picks the empty page. A withdraw goes through a confirm popup and then CancelPayCommitViewModel;
 * a true result reloads page 1 of the current tab. The loading overlay is shown and hidden only
 * through showProgress, on the main-thread executor.
 */
package com.dh.auction.ui.personalcenter.ams.second;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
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
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.ams.second.CancelPayItem;
import com.dh.auction.bean.ams.second.CancelPayListBean;
import com.dh.auction.model.CancelPayCommitViewModel;
import com.dh.auction.model.CancelPayListModel;
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity;
import com.dh.auction.view.AuctionOrderTabLayout;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.adapter.CancelPayListAdapter;

import app.util2.AppExecutors;
import app.util2.DimenUtils;
import app.util2.JumpUtils;
import app.util2.LogUtil;

import app.binding.ActivityCancelPayListBinding;

import app.popup.UserConfirmPopup;

import app.net.NetworkUtils2;
import app.util2.ToastUtils;

/**
 * 取消支付 - 列表页面
 */
public class CancelPayListActivity extends BaseStatusActivity {

    private static final String TAG = "CancelPayListActivity";
    public ActivityCancelPayListBinding binding;

    public ImageView backButton;
    public AuctionOrderTabLayout tabLayout;    // 选项卡
    public RecyclerView recyclerView;          // 列表
    public MySmartRefreshLayout refreshLayout; // 刷新列表控件
    public NestedScrollView emptyView;         // 空白页面
    public ConstraintLayout topLayout;         // 头部布局
    public ImageView emptyImage;               // 空白页
    public TextView emptyTitle;
    public TextView emptySubtitle;
    public TextView emptyButton;
    public ConstraintLayout loadingLayout;     // 加载条
    public ImageView loadingIcon;
    public TextView noticeText;                // 列表提示文字

    /**
     * Its LiveData emits one CancelPayListBean per request, which observeViewModels routes to
     * onListLoaded.
     */
    public CancelPayListModel model;           // 取消支付列表
    /**
     * Emits one boolean per withdraw request, handled by onCancelResult.
     */
    public CancelPayCommitViewModel commitViewModel;   // 撤销申请

    public CancelPayListAdapter adapter;       // 列表数据适配器

    /**
     * Built once with a fixed title and text. Later taps only replace its callback, so confirming
     * acts on the row tapped last.
     */
    public UserConfirmPopup confirmDialog;


    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs on the main thread through showProgress. It returns early when the activity is
     * finishing or when initView has not yet bound loadingLayout.
     */
    private void showLoadingView(boolean show) {
        if (isFinishing()) {
            return;
        }
        if (loadingLayout == null) {
            return;
        }
        if (show) {
            // The overlay is not shown while refreshLayout.isRefreshing() or H() is true. Showing it also
            // hides the empty page.
            if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                return;
            }
            updateEmptyState(false, "", "", false);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Used only when the adapter holds no rows. With isOk true it shows the no-items page without
     * a retry button. With isOk false it shows a busy message with retry when a network is
     * available, and a network-error message with retry when none is.
     */
    public final void showEmptyState(boolean isOk) {
        if (adapter.getDataCount() > 0) {
            updateEmptyState(false, "", "", false);
        } else {
            if (isOk) {
                updateEmptyState(true, "暂无物品~", "", false);
            } else {
                if (NetworkUtils2.isNetworkAvailable(this)) {
                    updateEmptyState(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true);
                } else {
                    updateEmptyState(true, "网络异常", "去检查一下网络，再刷新一下试试", true);
                }

            }
        }
    }

    @SensorsDataInstrumented
    private void openHelp(View view) {
        JumpUtils.jumpWithParams(this, JumpUtils.buildEntryPositionJson("取消支付列表-列表页"), true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final int getCurrentTab() {
        // Falls back to tab 0 when the tab layout is not bound yet.
        return tabLayout == null? 0 : tabLayout.getCheckedChildIndex();
    }
    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        // A retry always restarts from page 1 of the checked tab.
        loadList(getCurrentTab(), 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void initRes() {
        model = new ViewModelProvider(this).get(CancelPayListModel.class);
        commitViewModel = new ViewModelProvider(this).get(CancelPayCommitViewModel.class);
        // 加载条
        loadingIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate));
        loadingLayout.setBackgroundResource(R.color.transparent);
        showProgress(false);

        // 刷新列表
        refreshLayout.useClassicsFooter();

        // checkTab(1) followed by checkTab(0) leaves the first tab checked. The tab listener is
        // bound later in bindListeners, so this does not start a load.
        tabLayout.setLabelsAndRebuild(new String[]{"待审核", "已通过", "已驳回", "已取消"})
                .checkTab(1)
                .checkTab(0)
                .setEqualWidth()
                .setTextColors(R.color.black_131415, R.color.text_color_gray_666666);

        // 错误页面
        topLayout.setVisibility(View.VISIBLE);
        topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        emptyImage.setImageResource(R.mipmap.without_network_icon);
        ConstraintLayout.LayoutParams emptyImageParams = (ConstraintLayout.LayoutParams)emptyImage.getLayoutParams();
        // Moves the empty-page image 50 dp down from the top.
        emptyImageParams.topMargin = (int) DimenUtils.dpToPx(50.0F);
        updateEmptyState(false,"", "", false);
        // 列表适配器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row button taps come back as an action code, a position and an item, and onItemAction
        // dispatches them.
        adapter = CancelPayListAdapter.create().setListener((action, position, item) -> onItemAction(action, position, item));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取相关的UI控件
     */
    public final void initView() {
        backButton = binding.backImage;
        tabLayout = binding.selectorLayout;
        recyclerView = binding.recycler;
        refreshLayout = binding.listRefresh;
        emptyView = binding.scrollLayout;
        topLayout = binding.defaultLayout.container;        // 错误页面
        emptyImage = binding.defaultLayout.defaultIcon;
        emptyTitle = binding.defaultLayout.tipText;
        emptySubtitle = binding.defaultLayout.tipContentText;
        emptyButton = binding.defaultLayout.defaultRefreshButton;
        // load 加载条
        loadingLayout = binding.progressLayout.container;
        loadingIcon = binding.progressLayout.progressImage;
        // 头部提示信息
        noticeText = binding.tipText;
    }

    /**
     * finishLoadMore and finishRefresh run first, so the spinners stop even when the adapter is
     * missing. Page 1 replaces the rows and later pages append. For example, with total 23, page 1
     * with 10 rows keeps load-more on, and once page 3 brings the count to 23 the no-more-data
     * footer is set.
     */
    public final void onListLoaded(CancelPayListBean result) {
        // hide refresh
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        showProgress(false);

        if(adapter == null) {
            return;
        }

        int count = adapter.getDataCount();
        // 没有更多数据了... 置为灰色
        if (result.pageNum != 1 && count >= result.total) {
            refreshLayout.setNoMoreData(true);
            adapter.setShowMoreButton(true);
            return;
        }
        if (result.pageNum == 1) {
            adapter.setItems(result.dataList);
        } else {
            if (result.total > 1) {
                adapter.appendItems(result.dataList);
            }
        }
        if (adapter.getDataCount() >= result.total) {
            refreshLayout.setNoMoreData(true);
            adapter.setShowMoreButton(true);
        } else {
            refreshLayout.setNoMoreData(false);
            adapter.setShowMoreButton(false);
        }

        // A result code of "0000" counts as success. Any other code with an empty list shows an
        // error page.
        showEmptyState("0000".equals(result.result_code));
    }

    /**
     * 条目按钮响应
     * @param action 具体按钮 0-查看提交详情 1-撤销， 2-查看物品详情
     * @param position 列表位置
     * @param item 列表数据
     */
    public final void onItemAction(int action, int position, CancelPayItem item) {
        switch (action) {
            case 0://commit detail
                openCommitDetail(position, item);
                break;
            case 1://cancel
                showCancelDialog(position, item);
                break;
            case 2://device detail
                openDeviceDetail(position, item);
        }
    }

    /**
     * Repacks the list row into the AfterSaleInformationDTOList JSON that the detail screen reads
     * from "key_click_item_data". The row's saleOrderNo becomes biddingOrderNo and its model
     * becomes product.
     */
    public final void openCommitDetail(int position, CancelPayItem item) {
        AfterSaleInformationDTOList afterSaleItem = new AfterSaleInformationDTOList();
        afterSaleItem.id = item.id;
        afterSaleItem.biddingNo = item.biddingNo;
        afterSaleItem.product = item.model;
        afterSaleItem.evaluationLevel = item.evaluationLevel;
        afterSaleItem.skuDesc = item.skuDesc;
        afterSaleItem.applyNo = item.applyNo;
        afterSaleItem.merchandiseId = item.merchandiseId;
        afterSaleItem.biddingOrderNo = item.saleOrderNo;
        long dealPrice = 0;
        // dealPrice arrives as a string. A null or non-integer value such as "12.5" makes
        // Long.parseLong throw, and the price stays 0.
        try {
            dealPrice = Long.parseLong(item.dealPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        afterSaleItem.dealPrice = dealPrice;
        Intent intent = new Intent(CancelPayListActivity.this, CommitDetailActivity.class);
        intent.putExtra("key_click_item_data", afterSaleItem.toString());
        startActivity(intent);
    }

    /**
     * Same mapping as openCommitDetail, except that applyNo and dealPrice are not passed to the
     * device detail screen.
     */
    public final void openDeviceDetail(int position, CancelPayItem item) {
        AfterSaleInformationDTOList afterSaleItem = new AfterSaleInformationDTOList();
        afterSaleItem.id = item.id;
        afterSaleItem.biddingNo = item.biddingNo;
        afterSaleItem.product = item.model;
        afterSaleItem.evaluationLevel = item.evaluationLevel;
        afterSaleItem.skuDesc = item.skuDesc;
        afterSaleItem.merchandiseId = item.merchandiseId;
        afterSaleItem.biddingOrderNo = item.saleOrderNo;

        Intent intent = new Intent(CancelPayListActivity.this, AMSDeviceDetailActivity.class);
        intent.putExtra("key_click_item_data", afterSaleItem.toString());
        startActivity(intent);
    }

    public final void showCancelDialog(int position, CancelPayItem item) {
        if(confirmDialog == null) {
            confirmDialog = UserConfirmPopup.newInstance(this).setTitleText("撤销申请").setContentText("确定要撤销申请?");
        }
        confirmDialog.setCallback(accepted -> onCancelConfirmed(position, item, accepted)).show(binding.getRoot());
    }

    private void onCancelConfirmed(int position, CancelPayItem item, boolean accepted) {
        if(accepted) {
            cancelApply(position, item);
        }
    }

    public final void cancelApply(int position, CancelPayItem item) {
        // The outcome arrives later through commitViewModel's LiveData, not as a return value.
        commitViewModel.cancelCommit(item.applyNo);
    }

    /**
     * A false result does nothing, so the list is left as it was when a withdraw fails.
     */
    public final void onCancelResult(boolean result) {
        if(result) {
            ToastUtils.showCenterToast("已撤销申请");
            loadList(getCurrentTab(), 1);
        }
    }

    /**
     * Maps the tab index to a request. Tab 0 asks for status 1 and shows the header notice; tab 1
     * asks for statuses 3 and 4 together; tab 2 asks for status 2; tab 3 asks for status 5. Every
     * request uses the adapter's pageSize. Any other index only shows the progress overlay and
     * sends no request.
     */
    public final void loadList(int index, int page) {
        LogUtil.debug(TAG, "index = " + index);
        showProgress(true);
        switch (index) {
            case 0:
                // 待审批
                noticeText.setVisibility(View.VISIBLE);
                model.getList(1, page, CancelPayListAdapter.pageSize);
                break;
            case 1:
                noticeText.setVisibility(View.GONE);
                model.getListStatusList(new int[]{3,4}, page, CancelPayListAdapter.pageSize);
                break;
            case 2:
                noticeText.setVisibility(View.GONE);
                model.getList(2, page, CancelPayListAdapter.pageSize);
                break;
            case 3:
                noticeText.setVisibility(View.GONE);
                model.getList(5, page, CancelPayListAdapter.pageSize);
                break;
        }
    }

    private void onLoadMore(RefreshLayout refresh) {
        loadNextPage();
    }

    public final void loadNextPage() {
        int count = adapter.getDataCount();
        // The next page is requested only when the count is a nonzero exact multiple of pageSize.
        // For example, if pageSize were 10, 30 rows request page 4, while 25 or 0 rows stop and
        // call finishLoadMore().
        if (count < CancelPayListAdapter.pageSize || count % CancelPayListAdapter.pageSize != 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        // For example, with 30 rows and a pageSize of 10 this gives page 4 of the tab that is
        // checked now.
        int page = (count / CancelPayListAdapter.pageSize) + 1;
        LogUtil.debug(TAG, "pageNum = " + page);
        loadList(getCurrentTab(), page);
    }


    private void onRefresh(RefreshLayout refresh) {
        loadList(getCurrentTab(), 1);
    }

    public final void observeViewModels() {
        // Both observers use the activity as owner, so a result that arrives while the activity is
        // stopped is delivered when it becomes active again.
        model.getLiveData().observe(this, bean -> onListLoaded(bean));
        commitViewModel.getLiveData().observe(this, success -> onCancelResult(success));
    }

    public final void bindListeners() {
        backButton.setOnClickListener(v -> onBackClick(v));
        // Passes the checked value straight to onTabChanged as the tab index.
        tabLayout.setOnTabCheckedListener((radioGroup, check) -> CancelPayListActivity.this.onTabChanged(radioGroup, check));
        refreshLayout.setOnLoadMoreListener(refresh -> onLoadMore(refresh));
        refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
        emptyButton.setOnClickListener(e -> onRetryClick(e));

        // The service icon is made visible here, and a tap opens the help entry tagged with the
        // list-page position.
        binding.serviceIm.setVisibility(View.VISIBLE);
        binding.serviceIm.setOnClickListener(v -> CancelPayListActivity.this.openHelp(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initRes, and listeners and observers are set before the first
        // loadList(0, 1), so the first result reaches onListLoaded.
        binding = ActivityCancelPayListBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        initView();
        initRes();
        bindListeners();
        observeViewModels();
        loadList(0, 1);
        setContentView(rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    private void onTabChanged(RadioGroup radioGroup, int check) {
        // 清空列表数据
        adapter.clearItems();
        loadList(check, 1);
    }

    /**
     * btnAlpha only switches the retry button between VISIBLE and INVISIBLE, and INVISIBLE keeps
     * its space in the layout. The image is chosen by comparing the title with the no-items text,
     * so a change to that text in showEmptyState must also be made here.
     */
    public final void updateEmptyState(boolean show, String title, String subTitle, boolean btnAlpha) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            emptyTitle.setText(title);
            emptySubtitle.setText(subTitle);
            if (btnAlpha) {
                emptyButton.setVisibility(View.VISIBLE);
            } else {
                emptyButton.setVisibility(View.INVISIBLE);
            }
            if ("暂无物品~".equals(title)) {
                emptyImage.setImageResource(R.mipmap.icon_without_order_default);
            } else {
                emptyImage.setImageResource(R.mipmap.without_network_icon);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Posting through the main-thread executor lets callers on any thread show or hide the
     * overlay. synchronized guards only the posting; the view work runs later on the main thread.
     */
    public final synchronized void showProgress(final boolean show) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> showLoadingView(show));
    }

}
