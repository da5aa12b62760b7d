/*
 * Runs an after-sale list screen with a horizontal tab row, a filter tag row that appears only on
 * tabs 2 and 4, a paged list inside a pull-to-refresh layout, and a search field that takes typed
 * or scanned numbers. Most list loads go through the view model, and its LiveData result is
 * rendered by handleAmsListResult with afterSaleListAdapter. When tab 2 and tag 2 are selected,
 * isSearchModeActive swaps in afterSaleLogAdapter. Those rows are fetched on an RxJava io thread
 * and rendered by handleExpressData instead. Badge counts follow a second chain: refreshOrderCount
 * feeds updateOrderBadge, which starts refreshSendBackCount, which then feeds updateTabCounts. The
 * isSearchMode flag and the two adapters' item counts decide which loader runs and which page is
 * requested.
 */
package com.dh.auction.ui.personalcenter.ams;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.AfterSaleExpressData;
import com.dh.auction.bean.AfterSaleNumCount;
import com.dh.auction.bean.OrderCountBean;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.ams.AMSListTotalBean;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.model.CornerCountModel;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.TabRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.Unit;

import java.util.ArrayList;

import app.adapter.AfterSaleLogAdapter;

import ams.ui.AfterSaleListAdapter;
import ams.ui.AmsTabAdapter;

import app.aftersale.FilterTagAdapter;

import app.util2.AppExecutors;
import app.util2.DrawableUtils;
import app.util2.DimenUtils;
import app.util2.JumpUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

import app.binding.ActivityAmsListBinding;

import app.net.NetworkUtils2;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Scan state, the permission helper, addDisposable, the status and filter arrays, and the network
 * getters are called here without being defined here, so they come from BaseAmsListActivity.
 */
public class AMSListActivity extends BaseAmsListActivity {
    public AMSListViewModel viewModel;
    public CornerCountModel cornerCountModel;
    public ActivityAmsListBinding binding;
    public ImageView backButton;
    public EditText searchEdit;
    public ImageView searchButton;
    public ImageView scanButton;
    public TabRecyclerView tabRecycler;
    public TextView titleText;
    public MySmartRefreshLayout refreshLayout;
    public NestedScrollView defaultScrollLayout;
    public ConstraintLayout progressContainer;
    public ImageView progressImage;
    public ImageView clearSearchButton;
    public AfterSaleListAdapter afterSaleListAdapter;
    public AfterSaleLogAdapter afterSaleLogAdapter;
    public AmsTabAdapter tabAdapter;
    public FilterTagAdapter filterAdapter;
    /**
     * Set true once a number search starts and false on any tab click. reloadFirstPage and
     * loadNextPage use it to choose between loadPage and loadAmsList.
     */
    public boolean isSearchMode = false;
    public RecyclerView listRecycler;
    private static final String TAG = "AMSListActivity";
    /**
     * Used both as the request size and for paging arithmetic. A loaded count that is not a
     * multiple of 30 means the last page came back short.
     */
    private static final int DEFAULT_PAGE_SIZE = 30;
    public ConstraintLayout emptyContainer;
    public ImageView emptyIcon;
    public TextView emptyTitleText;
    public TextView emptyTipContentText;
    public TextView emptyRefreshButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAmsListBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(AMSListViewModel.class);
        cornerCountModel = new ViewModelProvider(this).get(CornerCountModel.class);
        setContentView(binding.getRoot());
        // initView must run after the binding is inflated, and init must create the adapters
        // before setViewListener attaches listeners to them. Reordering these calls would
        // dereference null fields.
        initView();
        init();
        setViewListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (afterSaleListAdapter != null) {
            // The list adapter owns timers, so they are cancelled when the screen is destroyed.
            afterSaleListAdapter.cancelTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge counts on every resume, so they reflect work done on other screens.
        refreshOrderCount();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.debug(TAG, "come back onStart");
        // If a scan was launched, returning from it only clears the flag and skips the reload,
        // because the scan result starts its own search. Any other return refreshes the list when
        // it holds data.
        if (getScanStarted()) {
            setScanStarted(false);
        } else {
            reloadIfEmpty();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen restores the title view and cancels the pending page-show tracking.
        switchSearchUi(false);
        trackPageState(false);
    }

    public final void setViewListener() {
        // Each LiveData emission refreshes the badge counts before rendering the page.
        viewModel.getLiveData().observe(this, this::onAmsTotalLoaded);
        searchButton.setOnClickListener(v -> onSearchFocusClick(v));
        scanButton.setOnClickListener(v -> onScanClick(v));
        clearSearchButton.setOnClickListener(v -> onClearSearchClick(v));
        emptyRefreshButton.setOnClickListener(v -> onEmptyRefreshClick(v));
        refreshLayout.setOnRefreshListener(this::onRefreshEvent);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreEvent);
        backButton.setOnClickListener(v -> onBackClick(v));
        // setDetailListener returns the adapter, which allows the apply listener to be chained.
        afterSaleListAdapter.setDetailListener(this::onListItemAction).setApplyListener(this::onAmsItemClick);
        afterSaleLogAdapter.setActionListener((type, position, expressData, devicePosition, device) -> onExpressAction(type, position, expressData, devicePosition, device));
        searchEdit.setOnKeyListener((v, keyCode, event) -> onSearchKeyEvent(v, keyCode, event));
        binding.patchButton.setOnClickListener(v -> onBatchOperationsClick(v));
        binding.serviceIm.setVisibility(View.VISIBLE);
        binding.serviceIm.setOnClickListener(v -> onOrderListClick(v));
    }

    private void onAmsTotalLoaded(AMSListTotalBean amsTotalBean) {
        refreshOrderCount();
        handleAmsListResult(amsTotalBean);
    }

    @SensorsDataInstrumented
    private void onSearchFocusClick(View view) {
        showSearchMode(true);
        searchEdit.requestFocus();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onScanClick(View view) {
        // Scans are ignored while the loading overlay is visible, but the click is still reported
        // to the analytics helper.
        if (progressContainer != null && progressContainer.getVisibility() == View.VISIBLE) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        requestCameraPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onClearSearchClick(View view) {
        searchEdit.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEmptyRefreshClick(View view) {
        reloadFirstPage(DEFAULT_PAGE_SIZE, false, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Posted in init, so the footer starts in the no-more-data state until a real result sets it.
     */
    private void onRefreshPosted() {
        refreshLayout.setNoMoreData(true);
    }

    private void onRefreshEvent(RefreshLayout event) {
        reloadFirstPage(DEFAULT_PAGE_SIZE, false, false);
    }

    private void onLoadMoreEvent(RefreshLayout event) {
        loadNextPage();
    }

    public final void reloadIfEmpty() {
        // Reloads only a non-empty list and does nothing when it is empty. The page size becomes
        // max(count, 30) so one request refetches every row already shown. For example, 75 rows
        // reload as page 1 with size 75.
        int total = isSearchModeActive() ? afterSaleLogAdapter.getItemCount() : afterSaleListAdapter.getDataCount();
        if (total > 0) {
            reloadFirstPage(Math.max(total, DEFAULT_PAGE_SIZE), false, true);
        }
    }

    @SensorsDataInstrumented
    private void onOrderListClick(View view) {
        // Opens a page chosen by JumpUtils and passes an entry-position JSON built from this
        // page's label.
        JumpUtils.jumpWithParams(
                AMSListActivity.this,
                JumpUtils.buildEntryPositionJson("我的购买-售后列表页"),
                true
        );
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBatchOperationsClick(View view) {
        startActivity(new Intent(AMSListActivity.this, WaitSendBackListActivity.class));
        // Opens the batch send-back list and records a tracking event for the batch button.
        AMSSensorTracker.Companion.trackAction("B2B_APP_After_Pending_BatchOperations_click", null, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean onSearchKeyEvent(View v, int keyCode, KeyEvent event) {
        // Returning false lets the field handle the key normally.
        if (binding == null) {
            return false;
        }
        // Both the down and up events are consumed so the field
        // never receives Enter, but the search runs only on the up event, once per press. A blank
        // field is consumed and ignored.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (TextUtil.isBlankOrNullString(searchEdit.getText().toString())) {
                    return true;
                }
                // Runs the search from page 1. showSearchMode then keeps the search field visible
                // and hides the keyboard.
                loadPage(1, DEFAULT_PAGE_SIZE, false, false);
                showSearchMode(false);
            }
            return true;
        }
        return false;
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTabItemClick(View itemView, int clickPosition, AmsTabAdapter.TabItem item) {
        LogUtil.debug(TAG, "clickPosition = " + clickPosition);
        if (binding == null) {
            return;
        }
        // Tab 2 gets the status labels and tab 4 gets the filter labels, each with the first tag
        // selected. Any other tab empties the tag row.
        if (clickPosition == 2) {
            filterAdapter.replaceTags(FilterTagAdapter.options.getStatusLabels());
            filterAdapter.setSelectedPosition(0);
        } else if (clickPosition == 4) {
            filterAdapter.replaceTags(FilterTagAdapter.options.getFilterLabels());
            filterAdapter.setSelectedPosition(0);
        } else {
            filterAdapter.replaceTags(new ArrayList<>());
        }
        // Clears the search state and the old tab's rows before loading, so stale rows never show
        // under the new tab.
        isSearchMode = false;
        String searchNo = searchEdit.getText().toString();
        afterSaleListAdapter.clearData();
        // 清空搜索内容会通过 TextWatcher 触发重新加载，否则直接加载列表
        if (!TextUtil.isBlankOrNullString(searchNo)) {
            searchEdit.setText("");
        } else {
            loadAmsList(1, DEFAULT_PAGE_SIZE, false, false);
        }
    }

    private Unit onFilterTagSelected(Integer selectedPosition) {
        // Tag changes matter only on tabs 2 and 4, the only tabs that show the tag row. The null
        // returned is the Kotlin callback's Unit result.
        if (tabAdapter.getSelectedPosition() != 2 && tabAdapter.getSelectedPosition() != 4) {
            return null;
        }
        if (tabAdapter.getSelectedPosition() == 2 && filterAdapter.getSelectedPosition() == 1) {
            AMSSensorTracker.Companion.trackAction("B2B_APP_After_Pending_WaitingList_click", null, null);
        }
        afterSaleListAdapter.clearData();
        reloadFirstPage(DEFAULT_PAGE_SIZE, false, false);
        return null;
    }

    public void onListItemAction(int pos, AfterSaleInformationDTOList list, int type) {
        // 0 点击 item 进入详情，1 重新加载列表
        if (type == 0) {
            Intent intent = new Intent(this, AMSDeviceDetailActivity.class);
            if (list != null) {
                // The item is passed as its toString text under "key_click_item_data". A null item
                // opens the detail screen with no extra.
                intent.putExtra("key_click_item_data", list.toString());
            }
            startActivity(intent);
        } else if (type == 1) {
            // Refetches every row already loaded in one page, with a minimum of 30, so the list
            // keeps its length after the item changes.
            reloadFirstPage(Math.max(afterSaleListAdapter.getDataCount(), DEFAULT_PAGE_SIZE), false, true);
        }
    }

    private Unit onExpressAction(Integer orderStatus, Integer responseType, AfterSaleExpressData.Companion.ExpressData expressData, Integer position, AfterSaleExpressData.Companion.DeviceInExpress device) {
        // Adapts the adapter's Kotlin callback to the inherited handler and passes the root view
        // as the anchor.
        onExpressItemClick(orderStatus, responseType, expressData, binding.getRoot(), position, device);
        return null;
    }

    private void onCameraPermissionResult(Permission permissionResult) throws Exception {
        if (permissionResult.granted) {
            // 权限为授权
            startScan();
        } else {
            LogUtil.debug(TAG, "CAMERA Permission is denied");
            ToastUtils.showCenterToast("请前往手机设置中手动开启应用相机权限~");
        }
        // The permission explanation shown in requestCameraPermission is dismissed whether the
        // permission was granted or denied.
        dismissPermissionTips();
    }

    private AfterSaleNumCount fetchAmsCount(String input) throws Exception {
        // The input string is only the seed value of the Rx chain and is ignored.
        return getAfterSaleNumCount();
    }

    /**
     * Sets the tab 2 badge from the total. While tab 2 is selected, it also rewrites tags 0 to 3
     * with their counts appended. For example, sendBackNum 3 gives "待寄回 3", while null or 0 leaves
     * the bare label.
     */
    public final void updateTabCounts(AfterSaleNumCount data) {
        if (tabAdapter == null) {
            return;
        }
        tabAdapter.setBadgeCount(2, data.getTotal());
        if (filterAdapter != null && tabAdapter.getSelectedPosition() == 2) {
            String makeUpText = "补差待确认";
            if (data.getMakeUpNum() != null && data.getMakeUpNum() > 0){
                makeUpText = "补差待确认 " + data.getMakeUpNum();
            }
            filterAdapter.updateTag(
                    0,
                    makeUpText
            );
            String sendBackText = "待寄回";
            if (data.getSendBackNum() != null && data.getSendBackNum() > 0){
                sendBackText = "待寄回 " + data.getSendBackNum();
            }
            filterAdapter.updateTag(
                    1,
                    sendBackText
            );
            String collectionText = "待揽件";
            if (data.getCollectionNum() != null && data.getCollectionNum() > 0){
                collectionText = "待揽件 " + data.getCollectionNum();
            }
            filterAdapter.updateTag(
                    2,
                    collectionText
            );
            String appealText = "可申诉";
            if (data.getAppealNum() != null && data.getAppealNum() > 0){
                appealText = "可申诉 " + data.getAppealNum();
            }
            filterAdapter.updateTag(
                    3,
                    appealText
            );
            // The send-back count decides whether the batch bar shows, with null treated as 0.
            updateSendBackBadge(data.getSendBackNum() == null ? 0 : data.getSendBackNum());
        }
    }

    public final void loadNextPage() {
        // A result of 0 means the last page was short, so there is nothing further to request.
        int pageNumber = nextPageNumber();
        if (pageNumber <= 0) {
            return;
        }
        if (isSearchMode) {
            loadPage(pageNumber, DEFAULT_PAGE_SIZE, true, false);
        } else {
            // If the log view is active, loadAmsList redirects to loadSearchPages, which computes
            // its own page from the log adapter's count.
            loadAmsList(pageNumber, DEFAULT_PAGE_SIZE, true, false);
        }
    }

    public final void trackPageState(boolean visible) {
        if (visible) {
            AMSSensorTracker.Companion.trackPendingShow();
        } else {
            AMSSensorTracker.Companion.cancelPendingShow();
        }
    }

    private AfterSaleExpressData fetchSearchData(int page, int pageSize, String input, String result) throws Exception {
        // The result argument is the Rx seed and is not used. Only the page, size and input reach
        // the request.
        return getAfterSaleExpressData(page, pageSize, input);
    }

    public final void handleExpressData(AfterSaleExpressData data) {
        // Both indicators are finished because the same handler serves pull-to-refresh and
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showProgress(false);
        if (data.getPageNum() != null) {
            // Page 1 replaces the rows and later pages append. A null page number, or one below 1,
            // leaves the rows unchanged.
            if (data.getPageNum() == 1) {
                afterSaleLogAdapter.setData(data.getItems());
            } else if (data.getPageNum() > 1) {
                afterSaleLogAdapter.appendData(data.getItems());
            }
        }
        // Paging stops once the loaded rows reach the total. A null total counts as 0, which also
        // stops paging.
        refreshLayout.setNoMoreData(afterSaleLogAdapter.getItemCount() >= (data.getTotal() == null ? 0 : data.getTotal()));
        // A "0000" result code counts as success, so an empty success shows the no-items state
        // instead of an error.
        showEmptyState("0000".equals(data.getResult_code()));
        // Passing 0 always hides the batch bar while the log rows are shown.
        updateSendBackBadge(0);
        trackPageState(true);
    }

    public final void handleScanResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the scanner request is handled. Other activity results
        // fall through untouched.
        if (requestCode == getScanRequestCode() && resultCode == Activity.RESULT_OK) {
            //处理扫描结果（在界面上显示）
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                LogUtil.debug(TAG, "content = " + content);
                // The scanned text is written into the field. A non-empty value does not trigger
                // the watcher's reload, so the explicit loadPage below runs the search.
                searchEdit.setText(content);
                loadPage(1, DEFAULT_PAGE_SIZE, false, false);
                showSearchMode(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG, "come back onActivityResult");
        // Any returning activity result clears the scan flag before the result is inspected.
        setScanStarted(false);
        handleScanResult(requestCode, resultCode, data);
    }

    public final void requestCameraPermission() {
        if (checkCameraPermission()) {
            startScan();
        } else {
            // The explanation is shown before the system prompt. If no permission helper exists,
            // the method returns without requesting the permission.
            showPermissionTips("相机使用权限说明：\n用于扫描识别二维码、条形码确认快递单号、imei码、SN码、物品编码等。", binding.getRoot());
            if (getPermissionHelper() == null) {
                return;
            }
            // Each permission result is passed to onCameraPermissionResult, which starts the scan
            // or shows a toast.
            addDisposable(getPermissionHelper()
                    .requestEach(Manifest.permission.CAMERA)
                    .subscribe(this::onCameraPermissionResult));
        }
    }

    public final void reloadFirstPage(int pageSize, boolean reverse, boolean keepPaging) {
        // Routes by the search flag, so a refresh repeats a running search instead of resetting it
        // to the plain list.
        if (isSearchMode) {
            loadPage(1, pageSize, reverse, keepPaging);
        } else {
            loadAmsList(1, pageSize, reverse, keepPaging);
        }
    }

    public final void loadSearchResult(int page, int pageSize, String input) {
        showProgress(true);
        // Starts from a placeholder value, runs the request on the io scheduler and delivers the
        // result on the main thread.
        addDisposable(Observable.just("")
                .map(i -> fetchSearchData(page, pageSize, input, i))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleExpressData));
    }

    public final void loadSearchPages(boolean reverse, boolean keepPaging, String input) {
        // The reverse path is load-more. A count below 30, or one that is not a multiple of 30,
        // refetches everything from page 1 with size max(count, 30), so 45 rows give page 1 with
        // size 45. Otherwise it requests the next page: 60 rows give page 3 with size 30.
        if (reverse) {
            int itemCount = afterSaleLogAdapter.getItemCount();
            if (itemCount < DEFAULT_PAGE_SIZE || itemCount % DEFAULT_PAGE_SIZE != 0) {
                loadSearchResult(1, Math.max(afterSaleLogAdapter.getItemCount(), DEFAULT_PAGE_SIZE), input);
            } else {
                loadSearchResult(itemCount / DEFAULT_PAGE_SIZE + 1, DEFAULT_PAGE_SIZE, input);
            }
        } else {
            // keepPaging refetches all rows shown so far in one request. Otherwise the list
            // restarts at a single page of 30.
            if (keepPaging) {
                loadSearchResult(1, Math.max(afterSaleLogAdapter.getItemCount(), DEFAULT_PAGE_SIZE), input);
            } else {
                loadSearchResult(1, DEFAULT_PAGE_SIZE, input);
            }
        }
    }

    public final void loadPage(int page, int pageSize, boolean reverse, boolean keepPaging) {
        String no = searchEdit.getText().toString();
        LogUtil.debug(TAG, "no = " + no);
        // In the log view, a blank field loads unfiltered log rows. A number runs loadSearchPages,
        // which ignores the page and pageSize passed here.
        if (isSearchModeActive()) {
            if (TextUtil.isBlankOrNullString(no)) {
                loadSearchResult(1, DEFAULT_PAGE_SIZE, "");
                return;
            }
            loadSearchPages(reverse, keepPaging, no);
            isSearchMode = true;
        } else {
            int status = tabAdapter.getSelectedPosition();
            if (TextUtil.isBlankOrNullString(no)) {
                // A blank field outside the log view ends any pull-to-refresh and reloads the
                // tab's first page.
                refreshLayout.finishRefresh();
                loadAmsList(1, DEFAULT_PAGE_SIZE, false, false);
            } else {
                showProgress(true);
                // The number search goes through the view model, and its result returns through
                // the LiveData to handleAmsListResult.
                viewModel.getAmsListForGoodsNo(getTabStatusArray(status), no, pageSize, page);
                isSearchMode = true;
            }
        }
    }

    public final int nextPageNumber() {
        // Always counts the list adapter's rows, even in the log view. For example, 60 rows give
        // page 3, 0 rows give page 1, and 45 rows end the load-more and return 0.
        int count = afterSaleListAdapter.getDataCount();
        if (count % DEFAULT_PAGE_SIZE != 0) {
            refreshLayout.finishLoadMore();
            return 0;
        }
        int newPageNum = count / DEFAULT_PAGE_SIZE + 1;
        LogUtil.debug(TAG, "newPageNum = " + newPageNum);
        return newPageNum;
    }

    public final void showSearchMode(boolean clearFocus) {
        // The argument has no effect. The search field is always shown and the keyboard hidden.
        switchSearchUi(true);
        hideInputManager();
    }

    public final void switchSearchUi(boolean showSearch) {
        if (showSearch) {
            searchButton.setVisibility(View.GONE);
            clearSearchButton.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.VISIBLE);
            // The title is made INVISIBLE rather than GONE, so it keeps its space in the toolbar.
            titleText.setVisibility(View.INVISIBLE);
        } else {
            searchButton.setVisibility(View.VISIBLE);
            clearSearchButton.setVisibility(View.INVISIBLE);
            searchEdit.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    public final void initView() {
        // Caches the binding's views in fields. The methods below read these fields, so this must
        // run before init.
        searchEdit = binding.idAmsSearchListEdit;
        searchButton = binding.idAmsListSearchImage;
        scanButton = binding.idScanImage;
        clearSearchButton = binding.idSearchNoDeleteIcon;
        titleText = binding.idGoodsListTitleText;
        tabRecycler = binding.idAmsListTabRecycler;
        listRecycler = binding.idAmsListRecycler;
        refreshLayout = binding.idAmsListRefreshLayout;
        backButton = binding.idAmsListBackImage;
        defaultScrollLayout = binding.idAmsListDefaultScrollLayout;
        emptyContainer = binding.defaultLayout.container;
        emptyIcon = binding.defaultLayout.defaultIcon;
        emptyTitleText = binding.defaultLayout.tipText;
        emptyTipContentText = binding.defaultLayout.tipContentText;
        emptyRefreshButton = binding.defaultLayout.defaultRefreshButton;
        progressContainer = binding.progressLayout.container;
        progressImage = binding.progressLayout.progressImage;
    }

    public final void init() {
        binding.tipText.setText("温馨提示：多台机器待寄回，建议您批量操作，可加快平台收货和售后处理进度");
        binding.patchButton.setText("批量寄出");
        // A rounded orange solid background with radius 50.
        binding.patchButton.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.orange_FF4C00), 50));

        // 初始化 FilterTagAdapter
        filterAdapter = new FilterTagAdapter();
        filterAdapter.setOnItemSelectedListener(this::onFilterTagSelected);
        binding.rvFilter.setAdapter(filterAdapter);
        // The first tag gets a 15dp left inset, and every tag gets a 10dp right gap.
        binding.rvFilter.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State rlv) {
                super.getItemOffsets(outRect, view, parent, rlv);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = (int) DimenUtils.dpToPx(15);
                }
                outRect.right = (int) DimenUtils.dpToPx(10);
            }
        });
        // 默认展示无网络的数据
        emptyContainer.setVisibility(View.VISIBLE);
        emptyContainer.setBackgroundColor(
                ContextCompat.getColor(this, R.color.transparent)
        );
        emptyIcon.setImageResource(R.mipmap.without_network_icon);
        ((ConstraintLayout.LayoutParams) emptyIcon.getLayoutParams()).topMargin =
                (int) DimenUtils.dpToPx(50);
        showEmptyLayout(false, "", "", false);
        // 加载动画
        final Animation progressAnimation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
        // The rotation is started once and keeps spinning whenever the progress container is made
        // visible.
        progressImage.startAnimation(progressAnimation);
        progressContainer.setBackgroundResource(R.color.transparent);
        refreshLayout.initHeaderAndFooter(this);
        refreshLayout.post(this::onRefreshPosted);
        searchEdit.addTextChangedListener(searchWatcher);
        // 初始化 AfterSaleListAdapter
        afterSaleListAdapter = new AfterSaleListAdapter();
        afterSaleLogAdapter = new AfterSaleLogAdapter();
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Gives the first row a 10dp top inset and every row 15dp side insets and a 10dp bottom
        // gap.
        listRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State rlv) {
                super.getItemOffsets(outRect, view, parent, rlv);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) DimenUtils.dpToPx(10);
                }
                outRect.left = (int) DimenUtils.dpToPx(15);
                outRect.right = (int) DimenUtils.dpToPx(15);
                outRect.bottom = (int) DimenUtils.dpToPx(10);
            }
        });
        // 初始化 AmsTabAdapter
        tabAdapter = new AmsTabAdapter();
        tabAdapter.setTabs(tabAdapter.buildStatusTabs());
        tabRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabRecycler.setAdapter(tabAdapter);
        // The tab click listener is attached before the first tab is selected.
        tabAdapter.setOnTabClickListener(this::onTabItemClick).selectTab(0);
    }

    /**
     * Reacts only when the field becomes blank. It hides the keyboard and reloads page 1, which is
     * how the clear button and tab switches restore the unfiltered list. Non-blank edits do
     * nothing, and searching waits for Enter or a scan.
     */
    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtil.isBlankOrNullString(searchEdit.getText().toString())) {
                showSearchMode(false);
                loadPage(1, DEFAULT_PAGE_SIZE, false, false);
                LogUtil.debug(TAG, "onTextChanged = ");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public final synchronized void updateOrderBadge(OrderCountBean orderCountBean) {
        // Every order count result also starts the send-back count refresh, even when the bean is
        // null.
        if (!isFinishing()) {
            refreshSendBackCount();
        }
        if (!isFinishing() && tabAdapter != null && orderCountBean != null) {
            // Tab 3's badge shows the after-sale receipt count from the order count bean.
            tabAdapter.setBadgeCount(3, orderCountBean.afterSaleReceipt);
        }
    }

    public final void handleAmsListResult(AMSListTotalBean amsTotalBean) {
        // Page-show tracking runs only while tab 2 is selected.
        trackPageState(tabAdapter.getSelectedPosition() == 2);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showProgress(false);
        if (afterSaleListAdapter == null) {
            return;
        }
        if (amsTotalBean != null && "0000".equals(amsTotalBean.result_code)) {
            int afterSaleListAdapterAfterSaleSize = afterSaleListAdapter.getDataCount();
            // If a later page arrives when the list already holds the total, its rows are
            // discarded and the end of paging is marked. This prevents duplicate rows.
            if (amsTotalBean.pageNum != 1 && afterSaleListAdapterAfterSaleSize >= amsTotalBean.total) {
                refreshLayout.setNoMoreData(true);
                afterSaleListAdapter.setFooterVisible(true);
                showEmptyState(true);
                return;
            }
            LogUtil.debug(TAG, "num = " + amsTotalBean.pageNum);
            if (amsTotalBean.pageNum == 1) {
                afterSaleListAdapter.replaceData(amsTotalBean.dataList);
            } else {
                afterSaleListAdapter.appendData(amsTotalBean.dataList);
            }
            int curtSize = afterSaleListAdapter.getDataCount();
            // For example, with a total of 65, appending page 3 brings the list to 65. That
            // reaches the total, so the footer shows and load-more stops.
            if (curtSize >= amsTotalBean.total) {
                refreshLayout.setNoMoreData(true);
                afterSaleListAdapter.setFooterVisible(true);
            } else {
                refreshLayout.setNoMoreData(false);
                afterSaleListAdapter.setFooterVisible(false);
            }
            showEmptyState(true);
            updateSendBackBadge(curtSize);
        } else {
            // A null bean or a non-"0000" code goes to the error branch of the empty state.
            showEmptyState(false);
        }
    }

    public final void updateSendBackBadge(int size) {
        int selectTabPosition = tabAdapter.getSelectedPosition();
        int selectTagPosition = filterAdapter.getSelectedPosition();
        // The batch bar shows only with more than one row on tab 2 with tag 1 selected. A single
        // row hides it.
        if (size > 1 && selectTabPosition == 2 && selectTagPosition == 1) {
            // 有数据：显示批量条形区域
            binding.dispatchLayout.setVisibility(View.VISIBLE);
        } else {
            // 无数据：隐藏批量条形区域
            binding.dispatchLayout.setVisibility(View.GONE);
        }
    }

    public final void showEmptyState(boolean isSuccess) {
        // Counts the rows of whichever adapter is current. Any rows hide the empty layout
        // regardless of success.
        int itemCount = isSearchModeActive()
                ? afterSaleLogAdapter.getItemCount()
                : afterSaleListAdapter.getDataCount();
        if (itemCount > 0) {
            showEmptyLayout(false, "", "", false);
        } else if (isSuccess) {
            showEmptyLayout(true, "暂无物品~", "", false);
        } else {
            // A failed load picks its message from the network state, and both messages offer the
            // refresh button.
            if (NetworkUtils2.isNetworkAvailable(this)) {
                showEmptyLayout(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true);
            } else {
                showEmptyLayout(true, "网络异常", "去检查一下网络，再刷新一下试试", true);
            }
        }
    }

    public final void showEmptyLayout(boolean showEmptyLayout, String tipString, String tipContentString, boolean showRefreshBtn) {
        if (showEmptyLayout) {
            defaultScrollLayout.setVisibility(View.VISIBLE);
            emptyTitleText.setText(tipString);
            emptyTipContentText.setText(tipContentString);
            if (showRefreshBtn) {
                emptyRefreshButton.setVisibility(View.VISIBLE);
            } else {
                emptyRefreshButton.setVisibility(View.INVISIBLE);
            }
            // The icon is chosen by comparing the title with the no-items text. Any other title
            // gets the network icon.
            if ("暂无物品~".equals(tipString)) {
                emptyIcon.setImageResource(R.mipmap.icon_without_order_default);
            } else {
                emptyIcon.setImageResource(R.mipmap.without_network_icon);
            }
        } else {
            defaultScrollLayout.setVisibility(View.GONE);
        }
    }

    public final synchronized void showProgress(boolean show) {
        // 展示进度条
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> updateProgressVisibility(show));
    }

    private void updateProgressVisibility(boolean show) {
        // 判断当前页面是否为活动状态，非活动状态则不用加载进度条直接返回
        if (isFinishing()) {
            return;
        }
        if (progressContainer == null) {
            return;
        }
        if (show) {
            // No overlay is shown while the pull-to-refresh or load-more indicator is already
            // running, which avoids showing two spinners.
            if (refreshLayout.isRefreshing() ||
                    refreshLayout.isLoading()) {
                return;
            }
            // 加载前让默认数据暂时隐藏
            showEmptyLayout(false, "", "", false);
            // 显示加载动画
            progressContainer.setVisibility(View.VISIBLE);
        } else {
            progressContainer.setVisibility(View.GONE);
        }
    }

    private OrderCountBean loadOrderCount(String input) throws Exception {
        UserInfo currentUser = BaseApplication.getCurrentUser();
        // A missing user counts as false. Only sellerType 2 sets the flag passed to the count
        // request.
        boolean isPatTerUser = currentUser != null && currentUser.sellerType == 2;
        return cornerCountModel.getOrderCount(isPatTerUser);
    }

    public final void refreshOrderCount() {
        // Loads the order counts on the io scheduler and applies them on the main thread.
        // updateOrderBadge then starts the send-back count refresh.
        addDisposable(Observable.just("")
                .map(this::loadOrderCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateOrderBadge));
    }

    public final void refreshSendBackCount() {
        addDisposable(Observable.just("")
                .map(this::fetchAmsCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateTabCounts));
    }

    public final void loadAmsList(int page, int pageSize, boolean reverse, boolean keepPaging) {
        // The log view has its own loader. It receives an empty input, and the page arguments here
        // are ignored.
        if (isSearchModeActive()) {
            loadSearchPages(reverse, keepPaging, "");
            return;
        }
        int status = tabAdapter.getSelectedPosition();
        int typePosition = filterAdapter.getSelectedPosition();
        LogUtil.debug(TAG, "status = " + status + " - pageNum = " + page);
        showProgress(true);
        // The result arrives asynchronously through the LiveData observer, not as a return value.
        viewModel.getAmsListInAms(
                getSubTabStatusArray(status, typePosition),
                pageSize,
                page,
                getFilterIndexArray(status, typePosition)
        );
        // 状态 2、4 显示标签栏
        if (status == 2 || status == 4){
            binding.rvFilter.setVisibility(View.VISIBLE);
        }else {
            // On tabs without the tag row, the tag is reset to 0, so a stale tag cannot affect the
            // next request.
            filterAdapter.setSelectedPosition(0);
            binding.rvFilter.setVisibility(View.GONE);
        }
    }

    public final boolean isSearchModeActive() {
        int status = tabAdapter.getSelectedPosition();
        int typePosition = filterAdapter.getSelectedPosition();
        LogUtil.debug(TAG, "status = " + status + " - typePosition = " + typePosition);
        boolean isAfterSaleLog = (status == 2 && typePosition == 2);
        // Each check also swaps the list adapter, so every caller keeps the visible list in step
        // with the current selection.
        switchAdapter(isAfterSaleLog);
        return isAfterSaleLog;
    }

    public final void switchAdapter(boolean isAfterSaleLog) {
        if (isAfterSaleLog) {
            // The adapter is set only when it differs, so repeated checks do not reset the list's
            // views.
            if (listRecycler.getAdapter() != afterSaleLogAdapter) {
                listRecycler.setAdapter(afterSaleLogAdapter);
            }
        } else {
            if (listRecycler.getAdapter() != afterSaleListAdapter) {
                listRecycler.setAdapter(afterSaleListAdapter);
            }
        }
    }
}
