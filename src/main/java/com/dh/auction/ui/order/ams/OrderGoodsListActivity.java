/*
 * Shows the after-sale goods list for one bidding order passed in by the launching screen, with
 * optional keyword or barcode search over that order's goods. Requests go through AMSListViewModel
 * in pages of 30 and come back through its live data to handleListResult, which replaces or
 * appends adapter data, toggles load-more and picks an empty-state message. The isSearching flag
 * decides whether refresh, reload and load-more re-run the keyword search or the plain order list.
 * Row taps are routed by position code to detail, application, cancel-payment and commit screens;
 * cancelling an application goes through CancelPayCommitViewModel and refreshes the list on
 * success.
 */
package com.dh.auction.ui.order.ams;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.ams.AMSListTotalBean;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.order.OrderInfo;
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity;
import com.dh.auction.ui.personalcenter.ams.AMSInformationActivity;
import com.dh.auction.ui.personalcenter.ams.second.CancelPayCommitActivity;
import com.dh.auction.ui.personalcenter.ams.second.CommitDetailActivity;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yzq.zxinglibrary.android.CaptureActivity;

import com.dh.auction.ui.personalcenter.ams.AMSListViewModel;

import databinding.ActivityOrderGoodsListBinding;

import com.dh.auction.model.CancelPayCommitViewModel;


import java.util.ArrayList;
import java.util.List;

import utils.OrderLogger;


import com.scwang.smart.refresh.layout.api.RefreshLayout;

import ams.ui.AfterSaleListAdapter;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import com.dh.auction.ui.order.DimensionUtils;
import app.util2.AppExecutors;
import app.net.NetworkUtils2;
import app.popup.UserConfirmPopup;

public class OrderGoodsListActivity extends BaseStatusActivity {

    public ActivityOrderGoodsListBinding binding;
    public AMSListViewModel listViewModel;
    public CancelPayCommitViewModel cancelViewModel;
    /**
     * Fires on every text change; once the box is blank, including after the clear icon sets empty
     * text, it leaves the search and reloads page 1 of the unfiltered order list.
     */
    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtil.isBlankOrNullString(searchInput.getText().toString())) {
                showSearchMode(false);
                loadOrderList(1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public AfterSaleListAdapter adapter;
    public EditText searchInput;
    public ImageView searchIcon;
    public ImageView scanIcon;
    public ImageView clearIcon;
    public TextView titleText;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MySmartRefreshLayout refreshLayout;
    public ImageView backIcon;
    public NestedScrollView emptyScrollView;
    public ConstraintLayout emptyContainer;
    public ImageView emptyIcon;
    public TextView emptyTitle;
    public TextView emptySubtitle;
    public TextView emptyButton;
    public ConstraintLayout headerLayout;
    public ConstraintLayout loadingContainer;
    public ImageView loadingIcon;
    public OrderInfo orderInfo;
    public UserConfirmPopup cancelDialog;
    public RxPermissions permissions;

    /**
     * True while the last list request was a keyword search; loadMore, reload and refresh read it
     * to choose between searchByNo and loadOrderList.
     */
    public boolean isSearching = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        listViewModel = new ViewModelProvider(this).get(AMSListViewModel.class);
        cancelViewModel = new ViewModelProvider(this).get(CancelPayCommitViewModel.class);
        binding = ActivityOrderGoodsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        init();
        initListeners();
        initData();
    }

    public final void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        if (adapter != null) {
            adapter.cancelTimers();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleScanResult(requestCode, resultCode, data);
    }

    public final void handleScanResult(int requestCode, int resultCode, Intent data) {
        // 100880 is the request code openScanner uses, so only results from the scanner screen are
        // handled; the scanned text sits under the "codedContent" extra.
        if (requestCode == 100880 && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("codedContent");
            LogUtil.debug("OrderGoodsListActivity", "content = " + content);
            // Putting the scanned text in the box first matters because searchByNo reads the
            // search keyword from the input, not from the intent.
            searchInput.setText(content);
            searchByNo(1);
            showSearchMode(false);
        }
    }

    @Override
    public void onResume() {
        // Runs on first start and on every return from a detail or application screen, so the list
        // reflects changes made there.
        super.onResume();
        LogUtil.debug("OrderGoodsListActivity", "onResume");
        reload();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the header views are reset; isSearching and the typed text stay, so the reload in
        // onResume still repeats an active search.
        setSearchMode(false);
    }

    /**
     * checkCameraPermission is called first because it also creates the RxPermissions instance
     * that the request branch then uses.
     */
    public final void startScan() {
        if (checkCameraPermission()) {
            openScanner();
        } else {
            permissions.requestEach(Manifest.permission.CAMERA)
                    .subscribe(this::onCameraPermissionResult);
        }
    }

    public final void openScanner() {
        Intent intent = new Intent(this, CaptureActivity.class);

        // The scanner screen reads its options from this config passed as the "zxingConfig" extra;
        // beep, vibration and barcode decoding are turned on and full-screen scanning is off.
        com.yzq.zxinglibrary.bean.ZxingConfig config = new com.yzq.zxinglibrary.bean.ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(true);
        config.setReactColor(2131099938);
        config.setFrameLineColor(2131099688);
        config.setScanLineColor(2131099938);
        config.setFullScreenScan(false);
        intent.putExtra("zxingConfig", config);

        startActivityForResult(intent, 100880);
    }

    public final void refresh() {
        // A search is repeated only when there is keyword text and isSearching is still set;
        // otherwise the plain list is reloaded from page 1.
        if (!TextUtil.isBlankOrNullString(searchInput.getText().toString()) && isSearching) {
            searchByNo(1);
        } else {
            loadOrderList(1);
        }
    }

    private void onCameraPermissionResult(com.tbruyelle.rxpermissions2.Permission resp) throws Exception {
        if (resp.granted) {//权限同意
            openScanner();
        } else {//权限拒绝
            LogUtil.debug("OrderGoodsListActivity", "CAMERA Permission is denied");
            ToastUtils.showCenterToast("请前往手机设置中手动开启应用相机权限~");
        }
    }

    public final void searchByNo(int page) {
        String no = searchInput.getText().toString();
        LogUtil.debug("OrderGoodsListActivity", "no = " + no);
        // A blank keyword sends no request, so the pull-to-refresh spinner is stopped here or it
        // would keep spinning.
        if (TextUtil.isBlankOrNullString(no)) {
            isSearching = false;
            refreshLayout.finishRefresh();
            return;
        }
        // Without a parsed order number no search is sent, and isSearching keeps its previous
        // value.
        if (orderInfo != null && !TextUtil.isBlankOrNullString(orderInfo.biddingOrderNo)) {
            isSearching = true;
            // The keyword goes as the first argument, the order number second, then page size 30
            // and the page; loadOrderList sends an empty keyword in the same slot.
            listViewModel.loadList(no, orderInfo.biddingOrderNo, 30, page);
        }
    }

    public final boolean checkCameraPermission() {
        // Created lazily so startScan can rely on it being non-null after this call.
        if (permissions == null) {
            permissions = new RxPermissions(this);
        }
        boolean isGranted = permissions.isGranted(Manifest.permission.CAMERA);
        LogUtil.debug("OrderGoodsListActivity", "isGranted = " + isGranted);
        return isGranted;
    }

    public final void showSearchMode(boolean isFocus) {
        setSearchMode(true);
        if (isFocus) {
            toggleKeyboard(false);
        } else {
            toggleKeyboard(true);
        }
    }

    /**
     * True shows the input box and clear icon in place of the title and search icon; false
     * restores the title.
     */
    public final void setSearchMode(boolean isFocus) {
        if (isFocus) {
            searchIcon.setVisibility(View.INVISIBLE);
            clearIcon.setVisibility(View.VISIBLE);
            searchInput.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.INVISIBLE);
        } else {
            searchIcon.setVisibility(View.VISIBLE);
            clearIcon.setVisibility(View.INVISIBLE);
            searchInput.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both list results and cancel results come back only through these live data observers, bound
     * to this activity's lifecycle.
     */
    public final void observeData() {
        listViewModel.getLiveData().observe(this, this::onListResult);
        cancelViewModel.getLiveData().observe(this, this::onCancelResult);
    }

    public final void initListeners() {
        observeData();
        searchInput.addTextChangedListener(searchWatcher);
        searchIcon.setOnClickListener(this::onSearchIconClick);
        scanIcon.setOnClickListener(this::onScanClick);
        clearIcon.setOnClickListener(this::onClearClick);
        backIcon.setOnClickListener(this::onBackClick);
        emptyButton.setOnClickListener(this::onRetryClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        searchInput.setOnKeyListener(this::onSearchKey);
        // Visible rows are reported only when scrolling stops, so one fling produces one tracking
        // call.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll callbacks can still arrive while the activity is finishing; tracking is
                // skipped then.
                if (isFinishing()) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleItems();
                }
            }
        });
    }

    private void onRefresh(RefreshLayout layout) {
        refresh();
    }

    private void onLoadMore(RefreshLayout layout) {
        loadMore();
    }

    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Enter is consumed on both down and up so it does not reach the input's default key
        // handling, but the search runs only on up, so one press sends one request.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                searchByNo(1);
                showSearchMode(false);
            }
            return true;
        }
        return false;
    }

    @SensorsDataInstrumented
    private void onSearchIconClick(View v) {
        showSearchMode(true);
        searchInput.requestFocus();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onScanClick(View v) {
        startScan();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onClearClick(View v) {
        searchInput.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        refresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void loadMore() {
        // Pages are 30 rows, so a count that is a multiple of 30 means the last page was full and
        // another may exist. Example: 60 rows gives page 60 / 30 + 1 = 3; 45 rows is not a
        // multiple, so no request is sent and the load-more spinner is stopped.
        if (adapter != null && adapter.dataList.size() % 30 == 0) {
            int page = adapter.dataList.size() / 30 + 1;
            if (isSearching) {
                searchByNo(page);
            } else {
                loadOrderList(page);
            }
            // Returns without stopping the spinner because handleListResult stops it when the page
            // arrives.
            return;
        }
        refreshLayout.finishLoadMore();
    }

    public void toggleKeyboard(boolean isOpen) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void init() {
        // The loading animation starts here and keeps running; showLoading only shows or hides its
        // container.
        emptyContainer.setVisibility(View.VISIBLE);
        emptyIcon.setImageResource(2131624321);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) emptyIcon.getLayoutParams();
        layoutParams.topMargin = DimensionUtils.dpToPx(50);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
        loadingIcon.startAnimation(loadAnimation);
        loadingContainer.setBackgroundResource(2131100129);
        // Posted so load-more is enabled after the refresh layout has been laid out.
        refreshLayout.post(this::markNoMoreData);
        refreshLayout.autoRefresh();
        // The adapter and layout manager are created only once; trackVisibleItems and loadMore do
        // nothing while either is null.
        if (adapter == null) {
            adapter = new AfterSaleListAdapter();
            adapter.setFooterVisible(true);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

        // The empty view starts hidden; updateEmptyView shows it only after a result arrives.
        showEmptyView(false, "", "", false);
        // Whole-row taps and row button taps both end up in the same position-code routing, a row
        // tap through openDeviceDetail.
        adapter.setDetailListener(this::onItemClick)
                .setApplyListener(this::onItemButtonClick);
    }

    private void onItemClick(int parentPos, AfterSaleInformationDTOList itemData, int viewPos) {
        openDeviceDetail(parentPos, itemData, viewPos);
    }

    private void onItemButtonClick(int parentPos, AfterSaleInformationDTOList itemData, int viewPos) {
        handleItemAction(parentPos, itemData, viewPos);
    }

    private void markNoMoreData() {
        refreshLayout.setEnableLoadMore(true);
    }

    public final void initView() {
        searchInput = binding.searchInput;
        searchIcon = binding.searchIcon;
        scanIcon = binding.scanIcon;
        clearIcon = binding.clearIcon;
        titleText = binding.titleText;
        recyclerView = binding.recyclerView;
        refreshLayout = binding.refreshLayout;
        backIcon = binding.backIcon;
        headerLayout = binding.headerLayout;
        loadingContainer = binding.loadingLayout.loadingContainer;
        loadingIcon = binding.loadingLayout.loadingIcon;
        emptyScrollView = binding.emptyScrollView;
        emptyContainer = binding.emptyLayout.emptyContainer;
        emptyIcon = binding.emptyLayout.emptyIcon;
        emptyTitle = binding.emptyLayout.emptyTitle;
        emptySubtitle = binding.emptyLayout.emptySubtitle;
        emptyButton = binding.emptyLayout.emptyButton;
    }

    public final void parseIntent() {
        //从Intent中取出订单信息Json并解析
        String jsonStr = getIntent().getStringExtra("key_ams_order_no");
        try {
            orderInfo = new com.google.gson.Gson().fromJson(jsonStr, OrderInfo.class);
        } catch (Exception ignored) {
        }
        if (orderInfo == null) return;
        LogUtil.debug("OrderGoodsListActivity", "currentOrderNo = " + orderInfo.biddingOrderNo);
    }

    public final void loadOrderList(int num) {
        // Sends nothing without an order number, so the spinner started by autoRefresh would only
        // be stopped by a later result.
        if (orderInfo == null || TextUtil.isBlankOrNullString(orderInfo.biddingOrderNo)) return;
        // Cleared before the request so load-more and reload follow the plain list from now on.
        isSearching = false;
        showLoading(true);
        listViewModel.loadList("", orderInfo.biddingOrderNo, 30, num);
    }

    public final void showCancelApplyDialog(String applyNo) {
        LogUtil.debug("OrderGoodsListActivity", "applyNo = a " + applyNo);
        // The popup is built once and reused; the callback is replaced on each show so it captures
        // the applyNo of the row just tapped.
        if (cancelDialog == null) {
            cancelDialog = UserConfirmPopup.newInstance(this)
                    .setTitleText("撤销申请")
                    .setContentText("确定要撤销申请?")
                    .createPopup();
        }
        cancelDialog.setCallback(isConfirm -> onCancelConfirmResult(applyNo, isConfirm))
                .show(headerLayout);
    }

    private void onCancelConfirmResult(String applyNo, boolean isConfirm) {
        if (isConfirm) {
            cancelApply(applyNo);
        }
    }

    public final void cancelApply(String applyNo) {
        LogUtil.debug("OrderGoodsListActivity", "applyNo = " + applyNo);
        // The cancel request runs on the network executor; its outcome arrives through
        // cancelViewModel's live data and reaches handleCancelResult.
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> requestCancelApply(applyNo));
    }

    private void requestCancelApply(String applyNo) {
        cancelViewModel.cancelCommit(applyNo);
    }

    public final void trackVisibleItems() {
        if (layoutManager == null) return;
        if (adapter == null) return;
        List<AfterSaleInformationDTOList> list = adapter.dataList;
        if (list == null || list.size() == 0) return;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        LogUtil.debug("OrderGoodsListActivity", "SCROLL_STATE_IDLE =  - first = " + first + " - last = " + last);

        // The layout manager reports a negative position when no row is visible, so nothing is
        // tracked then.
        if (first < 0) return;

        // Positions can run past the data when the adapter shows a footer row. Example: 10 rows
        // with first 7 and last 10 tracks rows 7, 8 and 9, since index 10 fails the bound check in
        // the loop.
        if (last > list.size()) return;

        List<AfterSaleInformationDTOList> currentVisibleList = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            if (i < list.size()) {
                currentVisibleList.add(list.get(i));
            }
        }
        LogUtil.debug("OrderGoodsListActivity", "currentVisibleList = " + currentVisibleList.size());
        OrderLogger.trackVisible(currentVisibleList);
    }

    public final void trackItemClick(AfterSaleInformationDTOList item, String event) {
        OrderLogger.trackClick(item, event);
    }

    /**
     * Work is posted to the main thread executor, so callers on any thread can toggle the
     * indicator.
     */
    public final synchronized void showLoading(boolean isShow) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> updateLoadingVisibility(isShow));
    }

    private void updateLoadingVisibility(boolean isShow) {
        if (isFinishing()) return;
        if (loadingContainer == null) return;
        if (isShow) {
            // When the pull-to-refresh or load-more spinner is already showing, the full-screen
            // loading view is not added on top of it.
            if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) return;
            loadingContainer.setVisibility(View.VISIBLE);
        } else {
            loadingContainer.setVisibility(View.INVISIBLE);
        }
    }

    public final void reload() {
        if (isSearching) {
            searchByNo(1);
        } else {
            loadOrderList(1);
        }
    }

    private void onCancelResult(Boolean it) {
        handleCancelResult(it);
    }

    public final void handleCancelResult(boolean it) {
        // A false result does nothing, leaving the list unchanged.
        if (it) {
            ToastUtils.showCenterToast("已撤销申请");
            refresh();
        }
    }

    private void onListResult(AMSListTotalBean bean) {
        handleListResult(bean);
    }

    public final void handleListResult(AMSListTotalBean bean) {
        // Both spinners and the loading view are stopped first, whatever the outcome, so none is
        // left running after an error.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showLoading(false);
        // A null bean or any result code other than "0000" is handled as a failed request, which
        // picks an error message only when the list is empty.
        if (bean == null || !"0000".equals(bean.result_code)) {
            updateEmptyView(false);
            return;
        }
        int count = adapter.getDataCount();
        // A later page that arrives when the adapter already holds total rows is dropped and
        // load-more is turned off. Example: total 60, 60 rows shown, page 3 arrives and nothing is
        // appended.
        if (bean.pageNum != 1 && count >= bean.total) {
            refreshLayout.setEnableLoadMore(false);
            adapter.setFooterVisible(true);
            updateEmptyView(true);
            return;
        }
        LogUtil.debug("OrderGoodsListActivity", "num = " + bean.pageNum);
        // Page 1 replaces the rows and hands the adapter the current order info; later pages are
        // appended.
        if (bean.pageNum == 1) {
            adapter.replaceData(bean.dataList)
                    .orderInfo = orderInfo;
        } else {
            adapter.appendData(bean.dataList);
        }

        // Load-more stays on only while fewer rows than total are shown; the footer is visible
        // exactly when there is nothing more to load.
        if (adapter.getDataCount() >= bean.total) {
            refreshLayout.setEnableLoadMore(false);
            adapter.setFooterVisible(true);
        } else {
            refreshLayout.setEnableLoadMore(true);
            adapter.setFooterVisible(false);
        }

        updateEmptyView(true);

        // Posted so the tracking call sees positions after the RecyclerView has laid out the new
        // rows.
        recyclerView.post(this::afterListUpdated);
    }

    private void afterListUpdated() {
        trackVisibleItems();
    }

    public final void updateEmptyView(boolean isNetReqSuccess) {
        // Any rows at all hide the empty view, even when this refresh failed.
        if (adapter.getDataCount() > 0) {
            showEmptyView(false, "", "", false);
        } else {
            // Success with no rows shows the no-items message; a failure shows a busy message when
            // the network is up and a network error message when it is down, each with the retry
            // button.
            if (isNetReqSuccess) {
                showEmptyView(true, "暂无物品~", "", true);
            } else {
                if (NetworkUtils2.isNetworkAvailable(this)) {
                    showEmptyView(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true);
                } else {
                    showEmptyView(true, "网络异常", "去检查一下网络，再刷新一下试试", true);
                }
            }
        }
    }

    public final void showEmptyView(boolean isShowEmptyView, String title, String subTitle, boolean isShowOperateBtn) {
        if (isShowEmptyView) {
            emptyScrollView.setVisibility(View.VISIBLE);
            emptyTitle.setText(title);
            emptySubtitle.setText(subTitle);
            if (isShowOperateBtn) {
                emptyButton.setVisibility(View.VISIBLE);
            } else {
                emptyButton.setVisibility(View.INVISIBLE);
            }
            // The icon is picked by comparing the title with the no-items text, so changing that
            // text in updateEmptyView also changes which icon appears.
            if ("暂无物品~".equals(title)) {
                emptyIcon.setImageResource(2131624136);
            } else {
                emptyIcon.setImageResource(2131624321);
            }
        } else {
            emptyScrollView.setVisibility(View.GONE);
        }
    }

    public final void openAmsTypeSelect(AfterSaleInformationDTOList item) {
        trackItemClick(item, "B2B_APP_OrderDetail_ProductList_After_salesApplication_Click");
        Intent intent = new Intent(this, AMSTypeSelectActivity.class);
        // The row travels to the next screen as its toString() text under the extra key; the other
        // open methods pass rows the same way.
        intent.putExtra("key_order_info_for_ams", item.toString());
        startActivity(intent);
    }

    public final void handleItemAction(int parentPos, AfterSaleInformationDTOList itemData, int viewPos) {
        // Position codes from the adapter: 0 opens device detail, 1 and 2 the application
        // information, 3 the after-sale type choice, 4 cancel payment, 5 the cancel confirmation,
        // 6 the commit detail; any other code is ignored.
        switch (viewPos) {
            case 0:
                openDeviceDetail(parentPos, itemData, viewPos);
                break;

            case 1:
            case 2:
                openAmsInformation(itemData);
                break;

            case 3:
                openAmsTypeSelect(itemData);
                break;

            case 4:
                openCancelPay(itemData);
                break;

            case 5:
                showCancelApplyDialog(itemData.applyNo);
                break;
            case 6:
                openCommitDetail(itemData);
                break;
        }
    }

    public final void openDeviceDetail(int parentPos, AfterSaleInformationDTOList itemData, int viewPos) {
        LogUtil.debug("OrderGoodsListActivity", " - itemData = " + (itemData == null));
        // Only code 0 opens the detail screen, so calls from handleItemAction with other codes
        // never reach here.
        if (viewPos == 0) {
            Intent intent = new Intent(this, AMSDeviceDetailActivity.class);
            // With no row the detail screen is still started, just without the item extra.
            if (itemData != null) {
                if (orderInfo != null) {//标记是否为活动订单中的物品
                    LogUtil.debug("OrderGoodsListActivity", "currentOrderInfo.bidType = " + orderInfo.bidType);
                    // A bid type containing "活动" (activity) marks the row as part of an activity
                    // order; without orderInfo the row's flag is left unchanged.
                    if (!TextUtil.isBlankOrNullString(orderInfo.bidType) && orderInfo.bidType.contains("活动")) {
                        itemData.isInTheActivityOrder = true;
                    } else {
                        itemData.isInTheActivityOrder = false;
                    }
                }
                intent.putExtra("key_click_item_data", itemData.toString());
            }
            startActivity(intent);
        }
    }

    public final void openCommitDetail(AfterSaleInformationDTOList itemData) {
        Intent intent = new Intent(this, CommitDetailActivity.class);
        if (itemData != null) {
            intent.putExtra("key_click_item_data", itemData.toString());
        }
        startActivity(intent);
    }

    public final void openCancelPay(AfterSaleInformationDTOList itemData) {
        trackItemClick(itemData, "B2B_APP_OrderDetail_ProductList_CancelPay_Click");
        Intent intent = new Intent(this, CancelPayCommitActivity.class);
        if (itemData != null) {
            intent.putExtra("key_click_item_data", itemData.toString());
        }
        startActivity(intent);
    }

    public final void openAmsInformation(AfterSaleInformationDTOList item) {
        // Unlike the other open methods, a null row starts nothing here.
        if (item == null) return;
        Intent intent = new Intent(this, AMSInformationActivity.class);
        intent.putExtra("key_click_item_data", item.toString());
        startActivity(intent);
    }
}
