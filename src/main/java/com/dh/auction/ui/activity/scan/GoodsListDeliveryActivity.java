/*
 * Lists the bidding orders and devices tied to one scanned express tracking number, and lets the
 * user mark the parcel or single devices as received. onCreate reads the number from the intent,
 * stacks order rows, device rows and a footer in one RecyclerView, starts observing the ViewModel
 * and asks for page 1. Each listing result comes back through onExpressResult, which fills the
 * adapters and sets the empty view, footer and load-more state. Receive actions go through the
 * ViewModel, and a successful receive reloads the list. Every child screen opened for a result
 * uses one request code, and returning from it also reloads.
 */
package com.dh.auction.ui.activity.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BiddingOrderAdapter;
import app.adapter.BottomAdapter;
import app.adapter.GoodsDeviceAdapter;
import app.binding.OrderSearchByScanBinding;
import app.popup.ConfirmReceiptPopWindow;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.PingAnAccount;
import com.dh.auction.bean.order.BiddingOrderDTO;
import com.dh.auction.bean.order.ExpressResultDeviceItem;
import com.dh.auction.bean.order.ScanExpressNoResult;
import com.dh.auction.ui.activity.price.BaseOrderPayAc;
import com.dh.auction.ui.order.OrderDetailNewActivity;
import com.dh.auction.ui.order.ams.AMSTypeSelectActivity;
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity;
import com.dh.auction.ui.personalcenter.ams.AMSInformationActivity;
import com.dh.auction.ui.personalcenter.ams.second.CancelPayCommitActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.Unit;

import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util2.ToastUtils;
import com.dh.auction.adapter.SpecialRecyclerAdapter.SpaceItemDecoration;

public class GoodsListDeliveryActivity extends BaseStatusActivity {

    private static final String TAG = "GoodsListDeliveryActivity";
    /**
     * Shared by every child screen started for a result; onActivityResult reloads on this code
     * whatever the resultCode is.
     */
    private static final int REQUEST_CODE_ORDER_DETAIL = 10056;
    /**
     * Page size for listing requests; loadNextPage works out the next page number from the device
     * count divided by this value.
     */
    private static final long PAGE_SIZE = 30L;

    public OrderSearchByScanBinding binding;
    public GoodsListViewModel viewModel;

    public BiddingOrderAdapter goodsAdapter;
    public GoodsDeviceAdapter deviceAdapter;
    public BottomAdapter statusHelper;

    public ConfirmReceiptPopWindow confirmPopup;

    /**
     * Scanned tracking number, trimmed; used for the title, for copying and for every listing and
     * receive request.
     */
    public String scanNumber = "";

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OrderSearchByScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters: the number must be read before initRes puts it in the title, and the
        // observers must exist before the first request is sent.
        getIntentData();
        initRes();
        setViewListener();
        observeViewModel();

        loadGoodsPage(1L, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any return from detail, cancel-pay or after-sale screens, because their
        // outcome may change order and device states.
        if (requestCode == REQUEST_CODE_ORDER_DETAIL) {
            reloadGoodsList();
        }
    }

    /**
     * Trims only when the extra is not blank, so a blank value is kept as it is.
     */
    public final void getIntentData() {
        Intent intent = getIntent();
        scanNumber = intent.getStringExtra("scan_number");
        if (!TextUtil.isBlankOrNullString(scanNumber)) {
            scanNumber = scanNumber.trim();
        }
        LogUtil.debug(TAG, "deliveryNum = " + scanNumber);
    }

    public final void initRes() {
        binding.tvTitle.setText("快递单号 " + scanNumber);

        // Scoped to this activity, so the same ViewModel and its LiveData are reused across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(GoodsListViewModel.class);

        goodsAdapter = new BiddingOrderAdapter(this);
        deviceAdapter = new GoodsDeviceAdapter(this);

        statusHelper = new BottomAdapter(this);
        // ConcatAdapter 会按顺序显示：先显示 goodsAdapter，再显示 deviceAdapter，最后显示 statusHelper
        ConcatAdapter concatAdapter = new ConcatAdapter(goodsAdapter, deviceAdapter, statusHelper);

        // One vertical list shows orders first, then devices, then the status footer, so scrolling
        // and paging apply to all of them together.
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(concatAdapter);
        binding.recyclerview.addItemDecoration(new SpaceItemDecoration());

        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        // Starts with no more data so load-more stays off until updateListState compares the
        // loaded count with the server total.
        binding.refreshLayout.setNoMoreData(true);
    }

    public final void setViewListener() {
        binding.btnBack.setOnClickListener(this::onBackClick);

        binding.btnCopy.setOnClickListener(v -> {
            TextUtil.copyToClipboard(scanNumber, this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.btnReceived.setOnClickListener(v -> {
            showShipPopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        goodsAdapter.setOnItemClick(this::onOrderSelected);
        deviceAdapter.setItemClickListener(this::onDetailClick);
        deviceAdapter.setActionListener(this::onItemActionSelected);

        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    public final void observeViewModel() {
        viewModel.getExpressNoResultLiveData().observe(this, this::onExpressResult);
        viewModel.getReceiveResultLiveData().observe(this, this::onReceiveResult);
    }

    /**
     * Refreshes every row already loaded in one request: the current device count is used as the
     * page size and page 1 is asked for. For example, with 60 devices shown, the request is size
     * 60, page 1. With nothing shown it falls back to a normal first page.
     */
    public final void reloadGoodsList() {
        long currentCount = deviceAdapter.getDeviceCount();
        if (currentCount > 0) {
            showProgress(true);
            viewModel.getGoodsListByDeliveryNum(scanNumber, currentCount, 1);
        } else {
            loadGoodsPage(1L, true);
        }
    }

    /**
     * Adapter commit callback; returns null as the Kotlin Unit value the callback type expects.
     */
    private Unit onListTotalChanged(int total) {
        updateListState(total);
        return null;
    }

    /**
     * The request is sent first and the spinner shown after; pull-to-refresh passes false because
     * the refresh header already shows progress.
     */
    public final void loadGoodsPage(long pageNum, boolean showLoading) {
        viewModel.getGoodsListByDeliveryNum(scanNumber, PAGE_SIZE, pageNum);
        if (showLoading) {
            showProgress(true);
        }
    }

    /**
     * Handles both first-page and later-page results; the spinner and both refresh states are
     * always cleared first so a failed request does not leave them running.
     */
    public final void onExpressResult(@Nullable ScanExpressNoResult result) {
        showProgress(false);
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();

        // An incomplete result changes no list; the empty view is shown only if no orders are on
        // screen yet, so content already loaded stays visible.
        if (result == null || result.getBiddingOrderDTOList() == null || result.getOrderDetailDTOS() == null) {
            if (goodsAdapter.getCurrentList().isEmpty()) {
                binding.groupEmpty.setVisibility(View.VISIBLE);
            }
            return;
        }

        // A missing total counts as 0, which makes updateListState treat the list as complete.
        int totalCount = 0;
        if (result.getOrderDetailDTOS().getTotal() != null) {
            totalCount = result.getOrderDetailDTOS().getTotal();
        }

        final int finalTotalCount = totalCount;

        // Registered before the lists are submitted so that updateListState runs with this
        // result's total once the device adapter has finished committing its list.
        deviceAdapter.setCommitCallback( () -> onListTotalChanged(finalTotalCount));
        deviceAdapter.setBiddingOrders(result.getBiddingOrderDTOList());

        // Page 1 replaces the order list and the device list; any other page leaves the order list
        // as it is and hands devices to submitListKeepCount.
        if (result.getPageNum() != null && result.getPageNum() == 1L) {
            goodsAdapter.submitList(result.getBiddingOrderDTOList());
            deviceAdapter.submitListWithFooter(result.getOrderDetailDTOS().getItems(), finalTotalCount);
        } else {
            deviceAdapter.submitListKeepCount(result.getOrderDetailDTOS().getItems(), finalTotalCount);
        }

        // The whole-parcel receive button follows the shipped count of the latest result.
        updateShippedNumVisibility(result.getShippedNum());
    }

    /**
     * On success the loaded rows are reloaded so their states update before the success toast;
     * failure only shows a toast.
     */
    private void onReceiveResult(@Nullable Boolean success) {
        showProgress(false);
        if (success) {
            reloadGoodsList();
            ToastUtils.showSuccessToastAsync("收货成功", 130, 130);
        } else {
            ToastUtils.showCenterToast("收货失败");
        }
    }

    /**
     * One popup instance is shared with single-device receipt. Its goods count comes from the last
     * listing result's shippedNum; if that is missing, the count set by an earlier call stays, for
     * example 1 after a single-device confirmation.
     */
    public final void showShipPopup() {
        if (confirmPopup == null) {
            confirmPopup = new ConfirmReceiptPopWindow(this);
        }
        ScanExpressNoResult result = viewModel.getExpressNoResultLiveData().getValue();
        if (result != null && result.getShippedNum() != null) {
            confirmPopup.setGoodsCount(result.getShippedNum().intValue());
        }
        // The listener is set again on every show because the shared popup may still hold a
        // single-device listener.
        confirmPopup.setConfirmListener(this::receiveExpress);
        confirmPopup.shouPop(binding.getRoot());
    }

    /**
     * Receives the whole parcel by tracking number; the result arrives in onReceiveResult.
     */
    private void receiveExpress(boolean callService) {
        showProgress(true);
        viewModel.expressReceive(scanNumber);
    }

    /**
     * Passes the device as a JSON string under key_click_item_data. afterSaleTypeList is added
     * only when present, and a JSONException is ignored, so the detail screen may get fewer keys.
     */
    public final void openDeviceDetail(ExpressResultDeviceItem item) {
        if (item == null) {
            return;
        }

        Intent intent = new Intent(this, AMSDeviceDetailActivity.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("biddingNo", item.getBiddingNo());
            jsonObject.put("merchandiseId", item.getMerchandiseId());
            jsonObject.put("biddingOrderNo", item.getBiddingOrderNo());
            jsonObject.put("comeFromDiscuss", false);
            jsonObject.put("afterSaleTimeout", item.getAfterSaleTimeout());
            if (item.getAfterSaleTypeList() != null) {
                jsonObject.put("afterSaleTypeList", new JSONArray(item.getAfterSaleTypeList()));
            }
        } catch (JSONException ignored) {
        }
        intent.putExtra("key_click_item_data", jsonObject.toString());
        startActivity(intent);
    }

    /**
     * Adapter click callbacks return Kotlin Unit, so these wrappers forward the call and return
     * null.
     */
    private Unit onDetailClick(ExpressResultDeviceItem item) {
        openDeviceDetail(item);
        return null;
    }

    private Unit onOrderSelected(BiddingOrderDTO orderDTO) {
        handleOrderInfo(orderDTO);
        return null;
    }

    private Unit onItemActionSelected(ExpressResultDeviceItem item, GoodsDeviceAdapter.OrderAction action) {
        dispatchItemAction(item, action);
        return null;
    }

    private void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadNextPage();
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadGoodsPage(1L, false);
    }

    /**
     * Asks for a page only when the loaded count is a non-zero multiple of the page size; a
     * partial last page means everything is loaded. For example, 60 devices gives 60 / 30 + 1 =
     * page 3; 45 or 20 devices requests nothing.
     */
    public final void loadNextPage() {
        long currentCount = deviceAdapter.getDeviceCount();
        if (currentCount < PAGE_SIZE || currentCount % PAGE_SIZE != 0) {
            return;
        }
        long nextPage = currentCount / PAGE_SIZE + 1;
        LogUtil.debug(TAG, "currentSize = " + currentCount + " - pageNum = " + nextPage);
        loadGoodsPage(nextPage, true);
    }

    /**
     * Opens order detail directly unless the order status is 1, a user is logged in and that
     * user's openStatus is false; only that case checks the payment account first.
     */
    public final void handleOrderInfo(BiddingOrderDTO orderInfo) {
        if (orderInfo == null) {
            return;
        }

        LogUtil.debug(TAG, "orderInfo.getStatus() = " + orderInfo.getStatus());
        if (orderInfo.getStatus() == null || orderInfo.getStatus() != 1
                || BaseApplication.getCurrentUser() == null
                || BaseApplication.getCurrentUser().openStatus) {
            openOrderDetail(orderInfo);
            return;
        }

        // The account query runs on the io scheduler and the answer is handled on the main thread;
        // an error is only logged, so nothing opens.
        Observable.just(orderInfo)
                .map(GoodsListDeliveryActivity::fetchPingAnAccount)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(account -> handlePingAnAccount(orderInfo, account),
                        throwable -> LogUtil.debug(TAG, "getPingAnAccountStatus error = " + throwable));
    }

    /**
     * Blocking account-status query; called from the io scheduler in handleOrderInfo.
     */
    public static PingAnAccount fetchPingAnAccount(BiddingOrderDTO order) throws Exception {
        return BaseOrderPayAc.Companion.getPingAnAccountStatus();
    }

    /**
     * The answer arrives asynchronously, so a closing activity must not open screens or popups.
     */
    private void handlePingAnAccount(BiddingOrderDTO orderInfo, PingAnAccount account) throws Exception {
        if (isFinishing()) {
            return;
        }
        // An opened account leads to order detail; otherwise the open-card popup is shown instead.
        if (account.isPingAnOpened()) {
            openOrderDetail(orderInfo);
        } else {
            BaseOrderPayAc.Companion.showOpenPayCardPop(this, binding.getRoot());
        }
    }

    /**
     * Unlike the other payload builders, a JSONException here is rethrown unchecked rather than
     * swallowed.
     */
    public final void openOrderDetail(BiddingOrderDTO order) {
        if (order == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo", order.getOrderNo());
        } catch (JSONException exception) {
            throw new RuntimeException(exception);
        }
        OrderDetailNewActivity.startForResult(this, jsonObject.toString(), REQUEST_CODE_ORDER_DETAIL);
    }

    /**
     * Needs both the order detail id and the bidding order number; without either no popup
     * appears. The count is fixed at 1 for one device.
     */
    public final void showConfirmReceivedPopup(ExpressResultDeviceItem item) {
        if (item.getOrderDetailId() == null || item.getBiddingOrderNo() == null) {
            return;
        }
        if (confirmPopup == null) {
            confirmPopup = new ConfirmReceiptPopWindow(this);
        }
        confirmPopup.setGoodsCount(1);
        confirmPopup.setConfirmListener(callService -> receiveDevice(item, callService));
        confirmPopup.shouPop(binding.getRoot());
    }

    /**
     * Result comes back through the same receive LiveData as the whole-parcel receipt, so
     * onReceiveResult handles both.
     */
    private void receiveDevice(ExpressResultDeviceItem item, boolean callService) {
        showProgress(true);
        viewModel.deviceReceive(item.getOrderDetailId(), item.getBiddingOrderNo());
    }

    /**
     * Actions not listed here are ignored.
     */
    public final void dispatchItemAction(ExpressResultDeviceItem info, GoodsDeviceAdapter.OrderAction action) {
        if (action == GoodsDeviceAdapter.OrderAction.CancelPay) {
            openCancelPay(info);
        } else if (action == GoodsDeviceAdapter.OrderAction.ConfirmReceived) {
            showConfirmReceivedPopup(info);
        } else if (action == GoodsDeviceAdapter.OrderAction.RequestSaleService) {
            openAfterSaleTypeSelect(info);
        } else if (action == GoodsDeviceAdapter.OrderAction.ToSaleServiceDetail) {
            openAfterSaleInformation(info);
        }
    }

    /**
     * dealPrice must be a whole-number string; null is sent as 0. If building the JSON fails, the
     * screen still opens without key_click_item_data.
     */
    public final void openCancelPay(ExpressResultDeviceItem info) {
        Intent intent = new Intent(this, CancelPayCommitActivity.class);
        try {
            JSONObject object = new JSONObject();
            object.put("biddingNo", info.getBiddingNo());
            object.put("merchandiseId", info.getMerchandiseId());
            object.put("biddingOrderNo", info.getBiddingOrderNo());
            object.put("evaluationLevel", info.getEvaluationLevel());
            object.put("product", info.getModel());
            object.put("skuDesc", info.getSkuDesc());
            object.put("dealPrice", Long.parseLong(info.getDealPrice() == null ? "0" : info.getDealPrice()));
            object.put("tradeServiceFeeSwitch", info.getTradeServiceFeeSwitch());
            object.put("tradeServiceFee", info.getTradeServiceFee());
            object.put("reduceTradeServiceFee", info.getReduceTradeServiceFee());
            if (info.getAfterSaleTypeList() != null) {
                object.put("afterSaleTypeList", new JSONArray(info.getAfterSaleTypeList()));
            }
            intent.putExtra("key_click_item_data", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startActivityForResult(intent, REQUEST_CODE_ORDER_DETAIL);
    }

    /**
     * Unlike the other builders, this one also sends merchandiseType, brand and category, and
     * forwards the key_origin_page_to_scan extra this screen received. On a JSONException nothing
     * is started.
     */
    public final void openAfterSaleTypeSelect(ExpressResultDeviceItem info) {
        try {
            JSONObject clickItemData = new JSONObject();
            clickItemData.put("merchandiseId", info.getMerchandiseId());
            clickItemData.put("evaluationLevel", info.getEvaluationLevel());
            clickItemData.put("product", info.getModel());
            clickItemData.put("skuDesc", info.getSkuDesc());
            clickItemData.put("dealPrice", Long.parseLong(info.getDealPrice() == null ? "0" : info.getDealPrice()));
            clickItemData.put("biddingOrderNo", info.getBiddingOrderNo());
            clickItemData.put("biddingNo", info.getBiddingNo());
            clickItemData.put("merchandiseType", info.getBidType());

            // 售后申请超时状态
            clickItemData.put("afterSaleTimeout", info.getAfterSaleTimeout());
            clickItemData.put("brand", info.getBrand());
            clickItemData.put("category", info.getCategory());

            if (info.getAfterSaleTypeList() != null) {
                JSONArray afterSaleTypeList = new JSONArray(info.getAfterSaleTypeList());
                clickItemData.put("afterSaleTypeList", afterSaleTypeList);
            }

            AMSTypeSelectActivity.startMeForResult(GoodsListDeliveryActivity.this, REQUEST_CODE_ORDER_DETAIL, clickItemData.toString(),
                    getIntent().getStringExtra("key_origin_page_to_scan"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null device does nothing. On a JSONException the information screen still opens, without
     * the payload extra.
     */
    public final void openAfterSaleInformation(ExpressResultDeviceItem info) {
        if (info == null) {
            return;
        }

        Intent intent = new Intent(this, AMSInformationActivity.class);
        try {
            JSONObject clickItemData = new JSONObject();
            clickItemData.put("merchandiseId", info.getMerchandiseId());
            clickItemData.put("evaluationLevel", info.getEvaluationLevel());
            clickItemData.put("product", info.getModel());
            clickItemData.put("skuDesc", info.getSkuDesc());
            clickItemData.put("dealPrice", Long.parseLong(info.getDealPrice() == null ? "0" : info.getDealPrice()));
            clickItemData.put("biddingOrderNo", info.getBiddingOrderNo());
            clickItemData.put("biddingNo", info.getBiddingNo());
            clickItemData.put("merchandiseType", info.getBidType());

            // 售后申请超时状态
            clickItemData.put("afterSaleTimeout", info.getAfterSaleTimeout());

            if (info.getAfterSaleTypeList() != null) {
                JSONArray afterSaleTypeList = new JSONArray(info.getAfterSaleTypeList());
                clickItemData.put("afterSaleTypeList", afterSaleTypeList);
            }

            intent.putExtra("key_click_item_data", clickItemData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startActivityForResult(intent, REQUEST_CODE_ORDER_DETAIL);
    }

    /**
     * Runs after each device list commit. The empty view follows the visible device count; when
     * visible devices reach the total, the footer shows and load-more stops. For example, 45 of 45
     * shows the footer, 30 of 45 keeps load-more on, and a total of 0 always counts as complete.
     */
    public final void updateListState(int totalCount) {
        long visibleCount = deviceAdapter.getDeviceCount();

        if (visibleCount == 0) {
            binding.groupEmpty.setVisibility(ViewGroup.VISIBLE);
        } else {
            binding.groupEmpty.setVisibility(ViewGroup.GONE);
        }

        boolean showLoadMore = visibleCount >= totalCount;
        statusHelper.setVisible(showLoadMore);
        binding.refreshLayout.setNoMoreData(showLoadMore);
    }

    /**
     * The whole-parcel receive group shows only for a positive shipped count; null or 0 hides it.
     */
    public final void updateShippedNumVisibility(Long shippedNum) {
        if (shippedNum == null || shippedNum <= 0) {
            binding.groupBtnReceived.setVisibility(ViewGroup.GONE);
        } else {
            binding.groupBtnReceived.setVisibility(ViewGroup.VISIBLE);
        }
    }

    private void setProgressVisible(boolean visible) {
        if (visible) {
            binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.loadingLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Visibility is changed through the main-thread executor, so callers on any thread can use
     * this; synchronized only covers posting the task.
     */
    public final synchronized void showProgress(boolean visible) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(
                () -> setProgressVisible(visible));
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
