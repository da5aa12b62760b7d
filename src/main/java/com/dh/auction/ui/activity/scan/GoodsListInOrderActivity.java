/*
 * Shows the goods in one order, loaded in pages from GoodsListViewModel and delivered back through
 * LiveData. onCreate reads the order number and key from the Intent, builds the views, registers
 * listeners and the observer, then asks for page 1 with the loading overlay. onGoodsListLoaded
 * either replaces or appends adapter rows depending on the response's pageNum, records bidType and
 * orderId, and toggles load-more and the empty view. Tapping the title opens order detail,
 * sometimes after a background pay-account check. Returning from screens started with 10056
 * reloads every row shown so far in a single request.
 */
package com.dh.auction.ui.activity.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.OrderData;
import com.dh.auction.bean.PingAnAccount;
import com.dh.auction.bean.order.OrderGoodsDetailInfo;
import com.dh.auction.bean.total.ScanGoodsListBean;
import com.dh.auction.ui.activity.price.BaseOrderPayAc;
import com.dh.auction.ui.order.DimensionUtils;
import com.dh.auction.ui.order.OrderDetailNewActivity;
import com.dh.auction.ui.order.ams.AMSTypeSelectActivity;
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity;
import com.dh.auction.ui.personalcenter.ams.AMSInformationActivity;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import adapter.GoodsInOrderAdapter;

import app.util2.TransferKeys;

import io.reactivex.Observable;

import databinding.LoadingBinding;
import databinding.ActivityGoodsListInOrderBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util2.AppExecutors;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

//查询物品列表界面
public class GoodsListInOrderActivity extends BaseStatusActivity {
    public ActivityGoodsListInOrderBinding binding;
    public GoodsListViewModel viewModel;
    public ConstraintLayout headerLayout;
    public ImageView backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public MySmartRefreshLayout refreshLayout;
    public NestedScrollView emptyScrollView;
    public TextView countText;
    public ConstraintLayout loadingLayout;
    public ConstraintLayout loadingBox;
    public TextView loadingText;
    public GoodsInOrderAdapter adapter;


    /**
     * Both keys come from the launching Intent and are sent unchanged with every list request.
     */
    public String orderNo;
    public String orderKey;
    /**
     * bidType and orderId stay 0 until a successful response fills them in, so opening order
     * detail before then sends zeros.
     */
    public int bidType;
    public long orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
        //绑定初始View
        bindInitView();
        initRes();
        setViewListener();
        observeGoodsList();
        requestGoodsPage(1, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void getIntentData() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra(TransferKeys.orderNoKey);
        orderKey = intent.getStringExtra(TransferKeys.orderKeyKey);
    }

    public final void bindInitView() {
        binding = ActivityGoodsListInOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        headerLayout = binding.headerLayout;
        backButton = binding.backImage;
        recyclerView = binding.goodsRecycler;
        refreshLayout = binding.refreshLayout;
        titleView = binding.titleText;
        countText = binding.countText;
        emptyScrollView = binding.emptyScroll;
        LoadingBinding loadingBinding = binding.loadingLayout;
        loadingLayout = loadingBinding.loadingContainer;
        loadingBox = loadingBinding.loadingBox;
        loadingText = loadingBinding.loadingText;
    }

    public final void initRes() {
        // Gives the overlay box a translucent rounded background and fixes it at 109dp square.
        loadingBox.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.black_halt_transparent_99), 16));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) loadingBox.getLayoutParams();
        layoutParams.width = (int) DimensionUtils.dpToPx(109);
        layoutParams.height = (int) DimensionUtils.dpToPx(109);
        loadingBox.requestLayout();
        // The overlay starts hidden and is shown only through showProgress(true).
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        loadingText.setText(" 努力查询中...");

        viewModel = new ViewModelProvider(this).get(GoodsListViewModel.class);
        refreshLayout.setEnableRefresh(true);
        adapter = new GoodsInOrderAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setFooterEnabled(true);
        // Load-more starts disabled; the first successful response re-enables it if the server
        // total exceeds the rows loaded.
        refreshLayout.setNoMoreData(true);
    }

    public final void setViewListener() {
        backButton.setOnClickListener(this::onBackClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreRequest);
        titleView.setOnClickListener(view -> {
            checkPingAnAccountThenOpenOrder();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        adapter.setOnItemClickListener((pos, goodsDetailInfo, opType) -> {
            onItemClick(goodsDetailInfo, opType);
        });
    }

    public final void checkPingAnAccountThenOpenOrder() {
        // When there is a current user whose openStatus is false, the account status is fetched on
        // the io scheduler and handled on the main thread; errors are only logged, so nothing
        // opens. With no user or openStatus true, order detail opens at once.
        if (BaseApplication.getCurrentUser() != null && !BaseApplication.getCurrentUser().openStatus) {
            // just("") emits a single dummy item whose only job is to drive the map step.
            Observable.just("").map(event -> {
                return getPingAnAccount(event);
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(pingAnAccount -> {
                onPingAnAccountResult(pingAnAccount);
            }, throwable -> {
                LogUtil.debug("GoodsListInOrderActivity", "getPingAnAccount error = " + throwable.getMessage());
            });
        } else {
            openOrderDetail();
        }
    }

    public final void openOrderDetail() {
        OrderData orderData = new OrderData();
        // The long orderId is cast to int to fit OrderData.id.
        orderData.id = (int) orderId;
        orderData.orderNo = orderNo;
        orderData.bidType = bidType;
        OrderDetailNewActivity.startForResult(this, orderData.toString(), 10056);
    }

    /**
     * The event argument is ignored; the method exists to serve as the map function, and it makes
     * a call that runs on the io thread.
     */
    public static PingAnAccount getPingAnAccount(String event) throws Exception {
        return BaseOrderPayAc.Companion.getPingAnAccountStatus();
    }

    private void onPingAnAccountResult(PingAnAccount pingAnAccount) throws Exception {
        // The result can arrive after the screen has begun closing, so it is dropped in that case.
        if (isFinishing()) {
            return;
        }
        if (pingAnAccount.isPingAnOpened()) {
            openOrderDetail();
        } else {
            BaseOrderPayAc.Companion.showOpenPayCardPop(this, binding.getRoot());
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 without the overlay, since the refresh header already
        // shows progress.
        requestGoodsPage(1, false);
    }

    private void onLoadMoreRequest(RefreshLayout refreshLayout) {
        onLoadMore();
    }

    private void onItemClick(OrderGoodsDetailInfo goodsDetailInfo, int type) {
        onItemAction(goodsDetailInfo, type);
    }

    public final void refreshGoodsList() {
        // Asks for page 1 with a page size equal to the current row count, so one response
        // replaces everything shown. For example, with 60 rows it requests page 1 of size 60; with
        // none it falls back to the usual 30-row first page.
        long total = adapter.getDataSize();
        if (total == 0) {
            requestGoodsPage(1, true);
            return;
        }
        showProgress(true);
        viewModel.getDataListByOrderNo(orderNo, orderKey, total, 1);
    }

    public final void requestGoodsPage(long pageNum, boolean isShowDialog) {
        // The overlay appears only for a first page requested with the flag; onLoadMore passes
        // true but with pageNum above 1, so no overlay appears there.
        if (pageNum == 1 && isShowDialog) {
            showProgress(true);
        }
        viewModel.getDataListByOrderNo(orderNo, orderKey, 30, pageNum);
    }

    public final void observeGoodsList() {
        viewModel.getGoodsListLiveData().observe(this, this::onGoodsListLoaded);
    }

    public final void onGoodsListLoaded(ScanGoodsListBean bean) {
        // Both the refresh and load-more indicators are stopped on every response, success or
        // failure, so neither spinner stays stuck.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        //关闭等待框
        showProgress(false);
        if (bean == null || TextUtil.isBlankOrNullString(bean.resultCode)
                || !"0000".equals(bean.resultCode)) {
            // A failed first page clears the list and shows the empty view. A failed later page
            // keeps the rows already loaded, and a null bean changes nothing.
            if (bean != null && bean.pageNum == 1) {
                adapter.setDataList(null, 0, 0, 0);
                emptyScrollView.setVisibility(View.VISIBLE);
            }
            return;
        }
        //初始化数据
        bidType = bean.bidType;
        orderId = bean.id;
        // A page-1 response also carries status, receiptTime and afterSaleTime for the adapter;
        // later pages only append rows.
        if (bean.pageNum == 1) {
            adapter.setDataList(bean.dataList, bean.status, bean.receiptTime, bean.afterSaleTime);
        } else {
            adapter.addDataList(bean.dataList);
        }
        long dataSize = adapter.getDataSize();
        // Compares the rows held against the server total. For example, with total 75, after page
        // 1 (30 rows) more can load, and after page 3 (75 rows) loading stops.
        if (dataSize >= bean.total) {
            refreshLayout.setNoMoreData(true);
            adapter.setAllLoaded(true);
        } else {
            refreshLayout.setNoMoreData(false);
            adapter.setAllLoaded(false);
        }
        if (dataSize == 0) {
            emptyScrollView.setVisibility(View.VISIBLE);
        } else {
            emptyScrollView.setVisibility(View.GONE);
        }

        // The count shows the server total, not the number of rows loaded so far.
        String showCount = bean.total + "个物品";
        countText.setText(showCount);
    }

    public final void openDeviceDetail(OrderGoodsDetailInfo goodsData) {
        if (goodsData == null) {
            return;
        }
        Intent intent = new Intent(this, AMSDeviceDetailActivity.class);
        // The passed item is changed in place: bidType 6 marks it as in an activity order before
        // it is serialized.
        if (bidType == 6) {
            goodsData.isInTheActivityOrder = true;
        } else {
            goodsData.isInTheActivityOrder = false;
        }
        intent.putExtra("key_click_item_data", goodsData.toString());
        // Started without a request code, so coming back does not reload the list.
        startActivity(intent);
    }

    public final void openAmsInformation(OrderGoodsDetailInfo goodsData) {
        if (goodsData == null) {
            return;
        }
        Intent intent = new Intent(this, AMSInformationActivity.class);
        intent.putExtra("key_click_item_data", goodsData.toString());
        // Started with 10056, so coming back triggers refreshGoodsList.
        startActivityForResult(intent, 10056);
    }

    public final void openAmsTypeSelect(OrderGoodsDetailInfo goodsData) {
        Intent intent = new Intent(this, AMSTypeSelectActivity.class);
        // Uses a different extra key from the other two detail screens.
        intent.putExtra("key_order_info_for_ams", goodsData.toString());
        startActivityForResult(intent, 10056);
    }

    public final void onItemAction(OrderGoodsDetailInfo goodsData, int action) {
        // Action codes come from the adapter's click callback; values other than 0, 1 and 2 are
        // ignored.
        if (action == 0) {
            openDeviceDetail(goodsData);
        } else if (action == 1) {
            openAmsInformation(goodsData);
        } else if (action == 2) {
            openAmsTypeSelect(goodsData);
        }
    }

    /**
     * The next page is requested when the loaded count is a nonzero multiple of 30. With 60 rows
     * this asks for page 3; with 45 rows page 1 is reloaded with 60 rows; with 0 rows it stops here.
     */
    public final void onLoadMore() {
        long total = adapter.getDataSize();
        if (total < 30 || (total % 30) != 0) {
            if (total > 0) {
                // This reload goes straight to the view model and does not show the overlay.
                viewModel.getDataListByOrderNo(orderNo, orderKey, ((total / 30) + 1) * 30, 1);
            } else {
                // No request is made, so the footer's loading state must be ended here or it would
                // keep spinning.
                refreshLayout.finishLoadMore();
            }
            return;
        }
        long pageNum = (total / 30) + 1;
        LogUtil.debug("GoodsListInOrderActivity", "pageNum = " + pageNum);
        requestGoodsPage(pageNum, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, reloads the list for request 10056.
        if (requestCode == 10056) {
            refreshGoodsList();
        }
    }

    //显示或隐藏加载框
    public final synchronized void showProgress(final boolean isDisplay) {
        // Posting to the main-thread executor lets this be called from any thread; synchronized
        // only covers the posting step.
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> setLoadingVisibility(isDisplay));
    }

    private void setLoadingVisibility(boolean isSHow) {
        // The posted task may run after finish() has been called, so views are left untouched
        // then.
        if (isFinishing()) {
            return;
        }
        if (isSHow) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }
}
