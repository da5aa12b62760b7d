/*
 * Shows the user's orders in tabs by status and pages them through OrderViewModel; the list and
 * the dialogs react to its LiveData. Each load passes a tab index that is remapped to a request
 * type. Results land in onOrdersLoaded, which fills OrderListAdapter, sets the refresh footer and
 * the empty state, and then settles any open address picker. Item buttons lead to pay, cancel,
 * detail, confirm-receipt and countdown-expiry flows. Blocking ViewModel calls run on the network
 * or disk executor, and their results are posted back to the main thread. The pay flow can go
 * through a contract check, a pay-status check and an address confirmation (remembered for seven
 * days), or through an address picker, before OrderPayActivity opens.
 */
package com.dh.auction.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.AddressListDataBean;
import com.dh.auction.bean.OrderData;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.total.PageNumTotalBean;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.join.JoinHomePageActivity;
import com.dh.auction.ui.myauction.MyAuctionActivity;
import com.dh.auction.ui.order.pay.OrderPayActivity;
import com.dh.auction.ui.personalcenter.address.UserAddressListActivity;
import com.dh.auction.view.AuctionOrderTabLayout;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import databinding.ActivityOrderListBinding;

import java.util.List;

import app.util2.JumpUtils;
import utils.OrderLogger;

import dialog.AddressPickerDialog;
import app.popup.AddressListPickPopWindow;

import app.net.NetworkUtils2;

import com.dh.auction.adapter.OrderListAdapter;

import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import com.dh.auction.ui.order.DimensionUtils;
import app.util2.AppExecutors;
import app.util2.TimeUtil;
import app.util2.SharedPrefs;
import app.popup.OrderCancelConfirmPopWindow;

public class OrderListActivity extends BaseStatusActivity {

    private static final String TAG = "OrderListActivity";

    /**
     * Request code for UserAddressListActivity; onActivityResult matches on it to learn that the
     * user came back from editing addresses.
     */
    private static final int REQUEST_ADDRESS_CODE = 20030;
    /**
     * Seven days in milliseconds, 604,800,000. The product fits in an int, so it does not overflow
     * before being widened to long.
     */
    private static final long WEEK_TIME = 7 * 24 * 60 * 60 * 1000;
    /**
     * SharedPrefs key for the time at which the user last chose to pay from the address
     * confirmation with "remember" ticked.
     */
    private static final String TODAY_END_TIME_KEY = "order_confirm_address_unchecked";
    /**
     * showEmptyView compares the title against this text to choose the empty-orders image over the
     * generic one.
     */
    private static final String NO_DATA_TIP = "暂无数据";

    public ActivityOrderListBinding binding;

    public ConstraintLayout rootView;
    public HorizontalScrollView tabScrollView;
    public AuctionOrderTabLayout tabLayout;
    public ImageView backButton;
    public TextView myAuctionView;
    public RecyclerView recyclerView;
    public TextView payTipView;
    public OrderListAdapter adapter;
    public TextView emptyTitleView, emptySubtitleView, retryView;
    public OrderViewModel viewModel;
    public MySmartRefreshLayout refreshLayout;
    public ConstraintLayout loadingLayout, emptyLayout;
    public ImageView loadingImage, emptyImageView;
    public ImageView backToTopButton;
    public NestedScrollView scrollContainer;
    public int currentStatus = 0;//0-全部,1-待付款，2-已付款，3-待收货，4-已完成，5-已取消
    public boolean isResumed = false;
    public boolean rememberPageSize = false;
    /**
     * Order number whose address change was just submitted. checkAndPay skips the address
     * confirmation for this order, and a failed change resets it to empty.
     */
    public String pendingOrderNo = "";
    /**
     * Cleared when the user returns from the address list; processPendingAddress then reopens the
     * picker with fresh data instead of dismissing it, and sets the flag back.
     */
    public boolean addressNeedsRefresh = true;
    public OrderCancelConfirmPopWindow confirmReceiptDialog, cancelOrderDialog;
    public AddressListPickPopWindow addressPicker;
    public OrderCancelConfirmPopWindow promptDialog;
    public OrderCancelConfirmPopWindow joinHintDialog;
    public AddressPickerDialog addressConfirmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView, and the views are read from it in
        // bindViews.
        binding = ActivityOrderListBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        setContentView(binding.getRoot());
        // The call order matters. Views must be bound before initViews uses them, currentStatus
        // must be read before initViews checks the tab, and the adapter must exist before
        // setViewListener attaches its button listener.
        bindViews();
        readIntentStatus();
        initViews();
        setViewListener();
    }

    @Override
    public void onDestroy() {
        // Stops the adapter's countdown ticker so that it no longer calls back into an activity
        // that is gone.
        super.onDestroy();
        if (adapter != null) {
            adapter.clearTicker();
        }
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug(TAG, "onPause");
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResumed gates onTickFinish, so expiry callbacks that arrive while the screen is paused
        // are ignored.
        isResumed = true;
        // The list reloads on every return to this screen. This is how a rememberPageSize set
        // before opening detail or paying takes effect.
        loadOrders();
        updateTopMargin();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.debug(TAG, "onStop");
    }

    /**
     * 为 true 时下次加载按当前已加载条数请求，避免刷新后只剩第一页数据
     */
    public final boolean isRememberPageSize() {
        LogUtil.debug(TAG, "isRememberPageSize = " + rememberPageSize);
        return rememberPageSize;
    }

    /**
     * Logs the order number, then posts the analytics report to the main thread, so callers on any
     * thread can use it.
     */
    public final synchronized void trackOrderNo(final OrderData orderData) {
        if (orderData == null) {
            return;
        }
        LogUtil.debug(TAG, "orderNo = " + orderData.orderNo);
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> reportOrderClick(orderData));
    }

    public static void reportOrderClick(OrderData orderData) {
        OrderLogger.trackPayClick(orderData.orderNo, orderData.bidPrice);
    }

    public final void loadOrders() {
        // The empty view is hidden up front and shown again only by showEmptyState once a result
        // arrives.
        showEmptyView(false, "", "", false);
        if (tabLayout == null) {
            return;
        }
        // The tab index is read from the tab layout rather than from currentStatus, so a load
        // follows the tab that is checked now.
        final int loadType = tabLayout.getCheckedChildIndex();
        LogUtil.debug(TAG, "loadType = " + loadType);
        int pageSize = 10;

        // The flag is consumed here. When it is set, page 1 asks for as many rows as are loaded,
        // so a reload keeps the user's scroll depth. With 30 rows loaded, the request is page 1 of
        // size 30; with 10 or fewer it stays at 10.
        if (isRememberPageSize()) {
            setRememberPageSize(false);
            if (adapter != null && adapter.getDataList() != null) {
                final int currentSize = adapter.getDataList().size();
                LogUtil.debug(TAG, "currentSize = " + currentSize);
                if (currentSize > 10) {
                    pageSize = currentSize;
                }
            }
        }
        setLoading(true);
        int realLoadType = loadType;
        // Tab indexes above 1 are shifted by one when passed to the request: 0→0, 1→1, 2→3, 3→4,
        // 4→5, 5→6. So request type 2 is never sent from these tabs.
        if (loadType > 1) {
            realLoadType = loadType + 1;
        }
        LogUtil.debug(TAG, "loadPageSize = " + pageSize);
        viewModel.getOrderList(realLoadType, 1, pageSize);
    }

    public final void initViews() {
        // The adapter is created here, before setViewListener attaches its button listener.
        adapter = new OrderListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        showEmptyView(false, "", "", false);//初始隐藏空视图
        loadingImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.load_anim));
        loadingLayout.setBackgroundResource(R.color.bg_transparent_trans);
        refreshLayout.setEnableLoadMore(true);
        // autoRefresh fires the refresh listener, which is attached later in setViewListener.
        refreshLayout.autoRefresh();
        emptyLayout.setVisibility(View.GONE);
        emptyImageView.setImageResource(R.mipmap.default_img);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                emptyImageView.getLayoutParams();
        layoutParams.topMargin = DimensionUtils.dpToPx(50);
        payTipView.setText(getResources().getString(R.string.all_pay_tip));
        tabLayout.clearCheck();
        // The label order sets the tab indexes that loadOrders, loadNextPage and
        // updatePayTipVisibility switch on. check(currentStatus) selects the tab that the intent
        // asked for.
        tabLayout.setLabelsAndRebuild(new String[]{"全部", "待付款", "已付款"
                , "待收货", "已完成", "已取消"}).setTabSize(93, 2)
                .setTextColors(R.color.orange_FA7819, R.color.orange_FE6E01)
                .check(currentStatus);
        // Tabs past index 3 sit off-screen on the right. The scroll is posted so that it runs
        // after the tab row has been laid out.
        if (currentStatus > 3) {
            tabScrollView.post(this::scrollTabsToEnd);
        }

        updatePayTipVisibility();
    }

    public final void setViewListener() {
        // LiveData observers are registered with this activity as owner, so they only deliver
        // while it is started and stop on destroy.
        observeViewModel();
        backToTopButton.setOnClickListener(view -> {
            onBackToTopClick(view);
        });
        backButton.setOnClickListener(view -> {
            onBackClick(view);
        });
        // The second listener argument is passed on as the tab index that onTabSelected uses.
        tabLayout.setOnTabCheckedListener((group, checkedId) -> {
            onTabChecked(group, checkedId);
        }).setOnScrollListener((direction, scrollLength) -> {
            onTabScroll(direction, scrollLength);
        });
        myAuctionView.setOnClickListener(view -> {
            onMyAuctionClick(view);
        });
        adapter.setOnButtonClickListener((clickType, orderData) -> {
            onItemAction(clickType, orderData);
        });
        retryView.setOnClickListener(view -> {
            onRetryClick(view);
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        scrollContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
        });
    }

    public final void bindViews() {
        rootView = binding.rootLayout;
        recyclerView = binding.recyclerView;
        backButton = binding.tabBar.back;
        tabScrollView = binding.tabBar.tabScroll;
        tabLayout = binding.tabBar.tabLayout;

        refreshLayout = binding.refreshLayout;
        payTipView = binding.payTip;
        myAuctionView = binding.myAuction;
        emptyLayout = binding.emptyState.container;
        emptyImageView = binding.emptyState.image;
        emptyTitleView = binding.emptyState.title;
        emptySubtitleView = binding.emptyState.subtitle;
        retryView = binding.emptyState.retry;

        backToTopButton = binding.backToTop;
        scrollContainer = binding.scrollView;
        loadingLayout = binding.loadingState.container;
        loadingImage = binding.loadingState.image;
    }

    /**
     * Routes each adapter button to its flow. PAY_CANCEL also records an analytics event, and
     * other click types are ignored.
     */
    public final void handleOrderAction(OrderListAdapter.ClickType clickType, OrderData orderData) {
        LogUtil.debug(TAG, "clickType = " + clickType);
        switch (clickType) {
            case PAY_IMMEDIATELY:
                onPayClick(orderData);
                break;
            case PAY_CANCEL:
                onPayCancelled(orderData);
                trackPayCancel(orderData);
                break;
            case ORDER_CANCEL:
                showCancelDialog(orderData);
                break;
            case CHECK:
                openOrderDetail(orderData);
                break;
            case CONFIRM_TAKE_OVER:
                showConfirmReceiptDialog(orderData);
                break;
            case TICK_FINISH:
                onTickFinish(orderData);
                break;
            default:
                break;
        }
    }

    public final void onPayClick(final OrderData data) {
        if (data == null) {
            return;
        }
        // When the contract check fails it has already shown the join prompt, so nothing else
        // happens.
        if (!isContractSigned()) {
            return;
        }
        // The pay-status check blocks on the ViewModel, so it runs on the network executor.
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            startPayFlow(data);
        });
    }

    public final void showContactServiceDialog(OrderData data, int canPayStatus) {
        // The dialog is built once and reused. Its listener only opens the service web page on
        // confirm.
        if (promptDialog == null) {
            promptDialog = OrderCancelConfirmPopWindow.create(this);
            promptDialog.setTitleText(getResources().getString(R.string.prompt))
                    .setContentText("")
                    .setContentVisible(false)
                    .setInnerWidth(285)
                    .setTitleTopMargin(40)
                    .setCancelVisible(true)
                    .setCancelTextColor(getResources().getColor(R.color.black_202020))
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setConfirmText(getResources().getString(R.string.contact_service))
                    .setConfirmTextColor(2131099806)
                    .build();
            promptDialog.setListener(confirmValue -> onServiceDialogResult(confirmValue));
        }
        promptDialog.show(rootView);
    }

    public final void openServiceWeb() {
        JumpUtils.jumpWithoutParams(this);
    }

    public final void onPayCancelled(OrderData orderData) {
    }

    /**
     * Before opening detail, the current row count is marked to be kept, so that the reload in
     * onResume returns as many rows.
     */
    public final void openOrderDetail(OrderData orderData) {
        final Intent intent = new Intent(this, OrderDetailNewActivity.class);
        // The extra carries orderData.toString(), not the orderNo field.
        intent.putExtra("order_no_for_detail", orderData.toString());
        setRememberPageSize(true);
        startActivity(intent);
    }

    public final void trackOrderView(OrderData orderData) {
        OrderLogger.trackConfirmReceipt(orderData);
    }

    public final void trackPayCancel(OrderData orderData) {
        OrderLogger.trackPayCancel(orderData);
    }

    public final void trackOrderEvent(OrderData orderData, String eventName) {
        OrderLogger.trackEvent(orderData, eventName);
    }

    public final void showConfirmReceiptDialog(OrderData orderData) {
        // The dialog is built once, but the listener is replaced on every show so that the result
        // applies to the order that was tapped.
        if (confirmReceiptDialog == null) {
            confirmReceiptDialog = new OrderCancelConfirmPopWindow(this);
            confirmReceiptDialog.setTitleText("")
                    .setContentText("您是否确认收货？")
                    .setConfirmText("暂不确认")
                    .setCancelText("确认收货")
                    .build();
        }
        confirmReceiptDialog.setListener(isConfirm -> {
            onConfirmReceiptResult(orderData, isConfirm);
        });
        confirmReceiptDialog.show(rootView);
    }

    public final void updatePayTipVisibility() {
        if (isFinishing()) {
            return;
        }

        // The tip is shown only on tab index 1; every other tab hides it.
        final int typeIndex = tabLayout.getCheckedChildIndex();
        LogUtil.debug(TAG, "typeIndex = " + typeIndex);
        switch (typeIndex) {
            case 1://待付款
                payTipView.setVisibility(View.VISIBLE);
                break;
            default://全部 已付款 待收货 已完成 已取消
                payTipView.setVisibility(View.GONE);
        }
    }

    public final void onTabSelected(int tabIndex) {
        backToTopButton.setVisibility(View.INVISIBLE);
        // The old tab's rows are cleared at once so they never show under the new tab while its
        // first page loads.
        adapter.setDataList(new java.util.ArrayList<>());
        loadOrders();
        updatePayTipVisibility();
        // Called after updatePayTipVisibility, so the margin matches the tip's new visibility.
        resetScrollPosition();
        updateTopMargin();

        // Tabs 0 to 2 fit at the left end of the strip and later tabs at the right end, so the
        // strip is snapped to the matching end.
        if (tabIndex < 3) {
            tabScrollView.fullScroll(View.FOCUS_LEFT);
        } else {
            tabScrollView.fullScroll(View.FOCUS_RIGHT);
        }
    }

    /**
     * 根据付款提示是否可见调整列表的顶部间距
     */
    public final void updateTopMargin() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                scrollContainer.getLayoutParams();
        if (payTipView.getVisibility() == View.VISIBLE) {
            layoutParams.topMargin = DimensionUtils.dpToPx(30);
        } else {
            layoutParams.topMargin = 0;
        }
    }

    public final void resetScrollPosition() {
        if (scrollContainer == null) {
            return;
        }
        final int scrollY = scrollContainer.getScrollY();
        LogUtil.debug(TAG, "scrollY = " + scrollY);
        // Scrolling by minus the current offset brings the list back to the top.
        scrollContainer.smoothScrollBy(0, -scrollY);
    }

    public final void openAddressList() {
        Intent intent = new Intent(this, UserAddressListActivity.class);
        startActivityForResult(intent, REQUEST_ADDRESS_CODE);
    }

    public final void showCancelDialog(OrderData orderData) {
        // The click is tracked before the dialog is shown, so it is recorded whether or not the
        // user goes on to submit.
        trackOrderEvent(orderData, "B2B_APP_OrderCancelClick");
        if (cancelOrderDialog == null) {
            cancelOrderDialog = new OrderCancelConfirmPopWindow(this);
            cancelOrderDialog.build();
        }
        // The listener is rebound on every show so that submitting cancels the order that was just
        // tapped.
        cancelOrderDialog.setListener(isSubmit -> {
            onCancelDialogResult(orderData, isSubmit);
        }).show(rootView);
    }


    /**
     * Called when an order's countdown ends. A null order means a plain reload. Otherwise the
     * order is closed on the network executor, and reloadIfActive reloads afterwards.
     */
    public final synchronized void onTickFinish(OrderData orderData) {
        LogUtil.debug(TAG, "isResume = " + isResumed);
        // Ticks that finish while the screen is paused are dropped; onResume reloads anyway.
        if (!isResumed) {
            return;
        }
        if (orderData == null) {
            loadOrders();
        } else {
            AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
                closeExpiredOrder(orderData);
            });
        }
    }

    /**
     * The retry link is made INVISIBLE rather than GONE, so the layout keeps its space.
     */
    public final void showEmptyView(boolean isVisible, String title, String subTitle, boolean showRequest) {
        if (isVisible) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTitleView.setText(title);
            emptySubtitleView.setText(subTitle);
            if (showRequest) {
                retryView.setVisibility(View.VISIBLE);
            } else {
                retryView.setVisibility(View.INVISIBLE);
            }
            if (NO_DATA_TIP.equals(title)) {
                emptyImageView.setImageResource(R.mipmap.default_order_empty_img);
            } else {
                emptyImageView.setImageResource(R.mipmap.default_img);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Posts to the main thread so that background executors can toggle the overlay. The actual
     * checks happen in setLoadingVisible.
     */
    public final synchronized void setLoading(boolean isVisible) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            setLoadingVisible(isVisible);
        });
    }

    public final void updateBackToTop() {
        if (isFinishing()) {
            return;
        }

        // The button is shown only while the list is scrolled away from the top.
        if (scrollContainer.getScrollY() == 0) {
            backToTopButton.setVisibility(View.INVISIBLE);
        } else {
            backToTopButton.setVisibility(View.VISIBLE);
        }
    }

    private void setLoadingVisible(final boolean visible) {
        if (loadingLayout == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (visible) {
            // The centre overlay is not shown while the pull-to-refresh or load-more indicator is
            // active, so two spinners never show at once.
            if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                return;
            }
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG, "requestCode = " + requestCode + " - resultCode = "
                + resultCode + " - data null = " + (data == null));
        if (requestCode == REQUEST_ADDRESS_CODE) {
            // Any return from the address list marks the picker for reopening with fresh data.
            // processPendingAddress does this after the onResume reload.
            addressNeedsRefresh = false;
        }
        if (requestCode == REQUEST_ADDRESS_CODE
                && resultCode == RESULT_CANCELED &&
                data != null) {
            // A positive id means an address was changed on that screen. The picker is told which
            // one, and the address list is fetched again.
            long addrIdChange = data.getLongExtra("transfer_address_id_change", 0L);
            LogUtil.debug(TAG, "address id changed result = " + addrIdChange);
            if (addrIdChange <= 0) {
                return;
            }
            if (addressPicker != null) {
                addressPicker.setChangeCommitId(addrIdChange);
            }
            refreshAddressData();

        }
    }

    public final void openJoinPage() {
        Intent intent = new Intent(this, JoinHomePageActivity.class);
        startActivity(intent);
    }

    public final void loadNextPage() {
        LogUtil.debug(TAG, "refreshOrderList");
        if (adapter == null) {
            return;
        }

        if (tabLayout == null) {
            return;
        }

        List<OrderData> list = adapter.getDataList();
        // More pages are requested only when the row count is a positive multiple of 10. Otherwise
        // the last page was short, and the load-more footer is closed.
        if (list == null || list.size() < 10) {
            refreshLayout.finishLoadMore();
            return;
        }

        final int remainder = list.size() % 10;
        if (remainder > 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        // With 20 rows loaded the next page number is 20 / 10 + 1 = 3; with 25 rows the remainder
        // check above has already stopped.
        final int pageNum = list.size() / 10 + 1;
        final int loadType = tabLayout.getCheckedChildIndex();
        LogUtil.debug(TAG, "loadPage = " + pageNum + " - loadType = " + loadType);
        // 与首页请求使用同样的类型映射
        final int realLoadType = loadType > 1 ? loadType + 1 : loadType;
        viewModel.getOrderList(realLoadType, pageNum, 10);
    }

    // 监听来自 ViewModel 的数据变化
    public final void observeViewModel() {
        // Both the first-page and the next-page results arrive through this one LiveData, and they
        // are told apart by pageNum.
        viewModel.getLiveData().observe(this, pageNumTotalBean -> {
            onOrdersLoaded(pageNumTotalBean);
        });
        observeData();
    }

    public final void onOrdersLoaded(PageNumTotalBean data) {
        // Both indicators and the overlay are finished before any early return, so a failed or
        // null result never leaves a spinner running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        setLoading(false);
        if (data == null) {
            processPendingAddress();
            return;
        }
        if (adapter == null) {
            processPendingAddress();
            return;
        }
        List<OrderData> list = adapter.getDataList();
        final boolean isLoadMore = data.pageNum > 1;
        // A later page is dropped when the list already holds total rows, and the footer then
        // shows no more data.
        if (isLoadMore && list.size() >= data.total) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(true);
            processPendingAddress();
            return;
        }
        // Page 1 replaces the list (refresh, tab switch or remembered size); later pages are
        // appended to the adapter's own list.
        if (data.pageNum == 1) {
            adapter.setDataList(data.list);
        } else {
            adapter.getDataList().addAll(data.list);
            adapter.notifyDataSetChanged();
        }

        // Example: total 23 after pages 1 and 2 gives 20 rows, so more data is allowed; the third
        // page brings 23 and ends paging.
        if (adapter.getDataList().size() >= data.total) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(false);
        }
        // Runs after the list is updated, so that an open address picker can be rebuilt from the
        // newest copy of its order.
        processPendingAddress();

        LogUtil.debug(TAG, "pageNum = " + data.pageNum + " - total = " + data.total);
        showEmptyState(data);
    }

    public final void showEmptyState(PageNumTotalBean data) {
        boolean dataAvailable = false;
        // Result code "0000" marks a successful query. An empty list then shows the no-data tip,
        // and any other empty outcome offers retry. Which message appears depends on whether the
        // network is available.
        boolean queryStatusSuccess = data != null && "0000".equals(data.result_code);
        if (queryStatusSuccess) {
            dataAvailable = true;
        }
        // The empty view depends on the adapter's row count, not on the size of this page.
        if (adapter.getItemCount() == 0) {
            if (dataAvailable) {
                showEmptyView(true, NO_DATA_TIP, "", false);
            } else {
                if (NetworkUtils2.isNetworkAvailable(this)) {
                    showEmptyView(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true);
                } else {
                    showEmptyView(true, "网络异常", "去检查一下网络，再刷新一下试试", true);
                }
            }
        } else {
            showEmptyView(false, "", "", false);
        }
    }

    public final void setRememberPageSize(boolean isRemember) {
        rememberPageSize = isRemember;
    }

    /**
     * If the address of this very order was just changed successfully, the confirmation is
     * skipped. Otherwise the remembered time is read on the disk executor.
     */
    public final void checkAndPay(OrderData orderData) {
        if (orderData == null) {
            return;
        }
        if (TextUtil.isBlankOrNullString(pendingOrderNo)
                || !pendingOrderNo.equals(orderData.orderNo)) {
            AppExecutors.getInstance().getDiskExecutor().execute(() -> {
                checkAddressUnchecked(orderData);
            });
        } else {
            openPayPage(orderData);
        }
    }

    public final void observeData() {
        viewModel.getAddressLiveData().observe(this, dataBean -> {
            onAddressListLoaded(dataBean);
        });

        viewModel.getChangeOrderAddressLiveData().observe(this, isSubmit -> {
            onOrderStatusChanged(isSubmit);
        });
    }

    /**
     * Results are ignored when no picker exists. On a missing or failed response, the picker's
     * progress indicator is stopped and its list is left as it was.
     */
    public final void onAddressListLoaded(AddressListDataBean dataBean) {
        if (addressPicker == null) {
            return;
        }
        if (dataBean == null || !"0000".equals(dataBean.result_code)) {
            addressPicker.setProgressVisible(false);
            return;
        }
        LogUtil.debug(TAG, "dataBean address = " + dataBean.result_code);
        addressPicker.setAddressList(dataBean.dataList);
    }

    public final void processPendingAddress() {
        // Every load result closes the address confirmation dialog if it is open.
        if (addressConfirmDialog != null && addressConfirmDialog.isShowing()) {
            addressConfirmDialog.dismiss();
        }
        if (addressPicker == null) {
            return;
        }
        if (!addressPicker.isShowing()) {
            return;
        }
        // Set means the picker was not just returned to from the address list, so it is closed. A
        // return from that list reopens it instead, with the order found again by number.
        if (addressNeedsRefresh) {
            addressPicker.popDismiss();
            return;
        }
        addressNeedsRefresh = true;
        // showAddressPicker stores the order number here, which lets the freshly loaded row be
        // found.
        String orderNo = addressPicker.getExtraText();
        if (TextUtil.isBlankOrNullString(orderNo)) {
            addressPicker.popDismiss();
            return;
        }
        if (adapter == null) {
            addressPicker.popDismiss();
            return;
        }
        OrderData latestOrder = adapter.findOrder(orderNo);
        if (latestOrder == null) {
            addressPicker.popDismiss();
            return;
        }
        showAddressPicker(latestOrder);
    }

    public final void openWebPage(String outUrl) {
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", outUrl);
        intent.putExtra("is_show_status_bar", false);
        startActivity(intent);
    }

    /**
     * A failed change clears pendingOrderNo, so the next pay for that order asks for the address
     * again. Either way the list reloads.
     */
    private void onOrderStatusChanged(Boolean isSuccess) {
        if (!isSuccess) {
            pendingOrderNo = "";
        }
        loadOrders();
    }

    public final boolean isContractSigned() {
        UserInfo userInfo = BaseApplication.getUserInfo();
        // With no user info, the check passes and payment goes on.
        if (userInfo == null) {
            return true;
        }
        // Passes only for status 1 with the contract signed. Any other case shows the join prompt
        // and returns false.
        if (userInfo.status == 1 && userInfo.signContractStatus) {
            return true;
        }
        if (joinHintDialog == null) {
            joinHintDialog = OrderCancelConfirmPopWindow.create(this);
            joinHintDialog.setTitleText("提示")
                    .setContentText("为保障您的交易合规性，请先完成入驻")
                    .setContentWidth(238)
                    .setContentVisible(true)
                    .setInnerWidth(285)
                    .setTitleTopMargin(20)
                    .setCancelVisible(true)
                    .setCancelTextColor(getResources().getColor(R.color.black_202020))
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setConfirmText("去入驻")
                    .setConfirmTextColor(2131099806)
                    .build();
            joinHintDialog.setListener(confirmValue -> onJoinDialogResult(confirmValue));
        }
        joinHintDialog.show(rootView);
        return false;
    }

    public final void showAddressConfirm(OrderData orderData) {
        if (orderData == null) {
            return;
        }
        if (addressConfirmDialog == null) {
            addressConfirmDialog = new AddressPickerDialog(this);
        }
        // The dialog shows the order's county and address, then recipient and phone. Its action
        // callback is rebound to this order on every show.
        String addressTip = orderData.customerCounty + orderData.customerAddress;
        String infoTip = orderData.recipient + " " + orderData.phone;
        addressConfirmDialog.setAddress(addressTip).setContact(infoTip);
        addressConfirmDialog.setOnActionListener((action, remember) -> onAddressConfirmAction(orderData, action, remember));
        addressConfirmDialog.showPopup(rootView);
    }

    private void checkAddressUnchecked(OrderData orderData) {
        // Runs on the disk executor. setLoading posts to the main thread, and the decision is
        // posted there too.
        setLoading(true);
        long uncheckConfirmTime = SharedPrefs.getLong(TODAY_END_TIME_KEY);
        if (isFinishing()) {
            return;
        }
        setLoading(false);
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            onUncheckedTimeLoaded(uncheckConfirmTime, orderData);
        });
    }

    private void onUncheckedTimeLoaded(long uncheckedTime, OrderData orderData) {
        final long currentTime = TimeUtil.now();
        // Example: if the last remembered time was 3 days ago, space is 259,200,000, which is at
        // most WEEK_TIME, so payment opens directly; after 8 days the address confirmation is
        // shown.
        final long space = currentTime - uncheckedTime;
        LogUtil.debug(TAG, "space = " + space + " - timeUnchecked = " + uncheckedTime);
        if (space <= WEEK_TIME) {
            openPayPage(orderData);
        } else {
            showAddressConfirm(orderData);
        }
    }

    public final void showAddressPicker(OrderData orderData) {
        if (orderData == null) {
            return;
        }
        // The popup and its edit, dismiss and address-count listeners are created once; only the
        // selection listener below is rebound per order.
        if (addressPicker == null) {
            addressPicker = new AddressListPickPopWindow(this);
            addressPicker.setEditListener(() -> {
                openAddressList();
            }).setPopDismissListener(isEdit -> {
                onAddressPickerChanged(isEdit);
            });
            addressPicker.setOnAddressCountListener(selectedId -> {
                onAddressCountResult(selectedId);
            });
        }
        addressPicker.setListener(addressInfo -> {
            onAddressSelected(orderData, addressInfo);
        });
        addressPicker.setSelectedId(orderData.addrId);
        // The order number is kept in the popup so that processPendingAddress can find this order
        // again after a reload.
        addressPicker.setExtraText(orderData.orderNo);
        LogUtil.debug(TAG, "addrId = " + orderData.addrId + " - " + orderData.customerCounty
                + " - " + orderData.customerAddress);
        addressPicker.shouPop(rootView);
        // The address list is requested after the popup is shown; onAddressListLoaded fills it
        // when the result arrives.
        refreshAddressData();
        setPopShowChangeStatusBar(true);
    }

    public final void openPayPage(OrderData orderData) {
        if (orderData == null) {
            return;
        }
        // The countdown end is gmtCreated plus expirationTime seconds as milliseconds, for example
        // 1,000,000 + 1800 × 1000 = 2,800,000. The 1000L keeps the product in long.
        final long timeForCountDown = orderData.gmtCreated + orderData.expirationTime * 1000L;
        trackOrderNo(orderData);
        final Intent payIntent = new Intent(this, OrderPayActivity.class);
        payIntent.putExtra("transfer_order_no_to_pay", orderData.orderNo);
        payIntent.putExtra("transfer_order_value", orderData.bidPrice);
        payIntent.putExtra("transfer_count_down_for_pay", timeForCountDown);
        // The flag is true only for bidType 6 or 3.
        payIntent.putExtra("order_pay_is_activity_status",
                orderData.bidType == 6
                        || orderData.bidType == 3);
        startActivity(payIntent);
    }

    public final void updateOrderAddress(AddressInfo addressInfo, String orderNo) {
        if (addressInfo == null || TextUtil.isBlankOrNullString(orderNo)) {
            return;
        }
        setLoading(true);
        // Recorded before the request, so that a successful change lets checkAndPay skip the
        // confirmation for this order.
        pendingOrderNo = orderNo;
        viewModel.changeOrderAddress(addressInfo, orderNo);
    }

    /**
     * Runs on the network executor. Status 1 stops with a toast; any other status is passed to the
     * main thread, where 0 goes on to pay and anything else opens the service dialog.
     */
    private void startPayFlow(OrderData data) {
        setLoading(true);
        final int canPayStatus = viewModel.checkOrderForPay(data.orderNo);
        setLoading(false);
        LogUtil.debug(TAG, "canPayStatus = " + canPayStatus);
        if (canPayStatus == 1) {
            ToastUtils.showCenterToast("订单处理中，请勿重复付款~");
            return;
        }
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            onCanPayResult(canPayStatus, data);
        });
    }

    public final void refreshAddressData() {
        viewModel.getAddressList();
    }

    /**
     * 将 Tab 栏滚动到最右侧
     */
    private void scrollTabsToEnd() {
        if (isFinishing()) {
            return;
        }
        tabScrollView.fullScroll(View.FOCUS_RIGHT);
    }

    public final void readIntentStatus() {
        // Defaults to tab 0 when the extra is absent; initViews checks this tab.
        currentStatus = getIntent().getIntExtra("current_status_key", 0);
        LogUtil.debug(TAG, "currentStatus = " + currentStatus);
    }

    private void cancelOrderInBackground(OrderData orderData) {
        if (orderData == null) {
            return;
        }
        setLoading(true);
        boolean checkResult = false;
        // Only bidType 3 and bidType 6 have a cancel call here. For any other type the result
        // stays false, and no reload follows.
        if (orderData.bidType == 3) {
            checkResult = viewModel.cancelOrder(orderData.orderNo, true);
        } else if (orderData.bidType == 6) {
            checkResult = viewModel.cancelOrderInActivity(orderData.orderNo, true);
        }
        setLoading(false);
        if (!checkResult) {
            return;
        }
        // The reload keeps the loaded row count, so the list does not shrink to the first page.
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            reloadAfterCancel();
        });
    }

    private void onCancelDialogResult(OrderData orderData, boolean isSubmit) {
        if (isSubmit) {
            trackOrderEvent(orderData, "B2B_APP_OrderCancelSubmitClick");
            AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
                cancelOrderInBackground(orderData);
            });
        }
    }

    private void onJoinDialogResult(boolean isGoJoin) {
        if (isGoJoin) {
            openJoinPage();
        }
    }

    private void onAddressPickerChanged(boolean isSelect) {
        setPopShowChangeStatusBar(true);
    }

    private void onAddressConfirmAction(OrderData orderData, int action, boolean remember) {
        // Action 0 switches from the confirmation to the address picker for the same order; action
        // 1 goes straight to payment.
        if (action == 0) {
            addressConfirmDialog.dismiss();
            showAddressPicker(orderData);
        } else if (action == 1) {
            openPayPage(orderData);
        }
        // The time is stored only when paying with "remember" ticked, which suppresses the
        // confirmation for the next WEEK_TIME.
        if (remember && action == 1) {
            final long currentTime = TimeUtil.now();
            LogUtil.debug(TAG, "timeUnchecked = " + currentTime);
            SharedPrefs.putLong(TODAY_END_TIME_KEY, currentTime);
        }
    }

    /**
     * Passes false where a user cancel passes true. Unlike a user cancel, it reloads whatever the
     * call returned, and for any bidType.
     */
    private void closeExpiredOrder(OrderData orderData) {
        setLoading(true);
        if (orderData.bidType == 3) {
            viewModel.cancelOrder(orderData.orderNo, false);
        } else if (orderData.bidType == 6) {
            viewModel.cancelOrderInActivity(orderData.orderNo, false);
        }
        setLoading(false);
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            reloadIfActive();
        });
    }

    private void confirmReceiptInBackground(OrderData orderData) {
        setLoading(true);
        // Confirms by the order's id field, not its order number. The reload is posted only on
        // success.
        boolean result = viewModel.orderConfirm(orderData.id);
        setLoading(false);
        if (!result) {
            return;
        }
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            reloadAfterReceipt();
        });
    }

    @SensorsDataInstrumented
    private void onBackToTopClick(View view) {
        resetScrollPosition();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTabScroll(int direction, int scrollLength) {
        HorizontalScrollView tabScrollView = this.tabScrollView;
        if (tabScrollView == null) {
            return;
        }
        // Direction 0 scrolls the tab strip left by the given length, and 1 scrolls it right;
        // other values do nothing.
        if (direction == 0) {
            tabScrollView.smoothScrollBy(-scrollLength, 0);
        } else if (direction == 1) {
            tabScrollView.smoothScrollBy(scrollLength, 0);
        }
    }

    private void onScrollChanged(NestedScrollView view, int x, int y,
                                 int oldX, int oldY) {
        updateBackToTop();
    }

    private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        loadOrders();
    }

    private void onServiceDialogResult(boolean isService) {
        if (isService) {
            openServiceWeb();
        }
    }

    private void onAddressCountResult(int addressCount) {
        // With no addresses returned, the address confirmation dialog is shown again if it exists.
        if (addressCount == 0) {
            showUncheckedDialog();
        }
    }

    private void onAddressSelected(OrderData orderData, AddressInfo addressInfo) {
        updateOrderAddress(addressInfo, orderData.orderNo);
    }

    @SensorsDataInstrumented
    private void onMyAuctionClick(View view) {
        startActivity(new Intent(this, MyAuctionActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTabChecked(RadioGroup group, int tabIndex) {
        onTabSelected(tabIndex);
    }

    private void onItemAction(OrderListAdapter.ClickType clickType, OrderData orderData) {
        handleOrderAction(clickType, orderData);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        loadOrders();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        loadNextPage();
    }

    private void onConfirmReceiptResult(OrderData orderData, boolean isSubmit) {
        // The event is tracked for either dialog choice; only a submit goes on to the network
        // call.
        trackOrderView(orderData);
        if (!isSubmit) {
            return;
        }
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            confirmReceiptInBackground(orderData);
        });
    }

    public final void showUncheckedDialog() {
        // This reuses the dialog created by showAddressConfirm; if that never ran, nothing is
        // shown.
        if (addressConfirmDialog != null && !isFinishing()) {
            addressConfirmDialog.showPopup(rootView);
            setPopShowChangeStatusBar(true);
        }
    }

    private void onCanPayResult(int canPayStatus, OrderData data) {
        // The status check may finish after the user leaves, so a finishing activity shows
        // nothing.
        if (isFinishing()) {
            return;
        }
        if (canPayStatus == 0) {
            checkAndPay(data);
        } else {
            showContactServiceDialog(data, canPayStatus);
        }

    }

    private void reloadAfterReceipt() {
        if (isFinishing()) {
            return;
        }
        // The loaded row count is kept so the reload shows the updated orders without the list
        // dropping back to the first page.
        setRememberPageSize(true);
        loadOrders();
    }

    private void reloadAfterCancel() {
        if (isFinishing()) {
            return;
        }
        setRememberPageSize(true);
        loadOrders();
    }

    private void reloadIfActive() {
        // Reached from the network executor after an expiry, so the reload is skipped if the
        // screen is closing.
        if (isFinishing()) {
            return;
        }
        loadOrders();
    }
}
