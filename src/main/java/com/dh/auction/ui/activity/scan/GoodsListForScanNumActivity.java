/*
 * Shows the order and devices that match one scanned goods number, and sends taps on them to order
 * detail, device detail, after-sale, cancel-pay and receipt flows. onCreate runs a fixed sequence:
 * it inflates the binding, reads the number from the intent, builds the view model and the
 * adapters, attaches listeners, observes LiveData and then requests the list. Results arrive
 * through the view model's LiveData in onScanProductResult and onReceiveResult, and both hide the
 * loading layer. The list reloads on pull-to-refresh, after a successful receipt, and whenever a
 * screen started with the shared request code returns.
 */
package com.dh.auction.ui.activity.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.PingAnAccount;
import com.dh.auction.bean.order.BiddingOrderDTO;
import com.dh.auction.bean.order.ExpressResultDeviceItem;
import com.dh.auction.bean.order.ScanProductNoResult;
import com.dh.auction.ui.activity.price.BaseOrderPayAc;
import com.dh.auction.ui.order.OrderDetailNewActivity;
import com.dh.auction.ui.order.ams.AMSTypeSelectActivity;
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity;
import com.dh.auction.ui.personalcenter.ams.AMSInformationActivity;
import com.dh.auction.ui.personalcenter.ams.second.CancelPayCommitActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.adapter.BiddingOrderAdapter;
import app.adapter.GoodsDeviceAdapter;
import app.binding.OrderSearchByScanBinding;
import app.popup.ConfirmReceiptPopWindow;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util2.ToastUtils;
import com.dh.auction.adapter.SpecialRecyclerAdapter.SpaceItemDecoration;

public class GoodsListForScanNumActivity extends BaseStatusActivity {

    private static final String TAG = "GoodsListForScanNumActivity";

    /**
     * Shared by the order detail, cancel-pay, after-sale detail and after-sale request screens.
     * onActivityResult reloads the list whenever this code comes back, whatever the result code.
     */
    private static final int REQUEST_CODE_TO_REFRESH_DATA_FROM_SALE_SERVICE = 10056;

    public OrderSearchByScanBinding binding;
    /**
     * Stays empty until getIntentData runs, then holds the "scan_number" extra, which is null if
     * the extra is absent. The same value feeds the title, the copy button and every list request.
     */
    public String goodsNum = "";

    /**
     * Created on the first confirmReceive and reused after that. Each use replaces its confirm
     * listener, so a confirmation always acts on the latest tapped device.
     */
    public ConfirmReceiptPopWindow receiveConfirmPopup;

    public GoodsListViewModel viewModel;

    public BiddingOrderAdapter orderListAdapter;
    public GoodsDeviceAdapter goodsListAdapter;


    /**
     * The progress layer shown here stays up until onReceiveResult hides it when the receipt
     * LiveData fires.
     */
    private void receiveGoods(ExpressResultDeviceItem item, boolean sureConfirmed) {
        showProgress(true);
        viewModel.deviceReceive(item.getOrderDetailId(),item.getBiddingOrderNo());
    }

    /**
     * Runs on the main thread after the account lookup. The isFinishing check keeps a closing
     * screen from opening a page or pop-up. An opened account goes straight to order detail;
     * otherwise the pop-up for opening the pay card is shown.
     */
    private void handlePingAnAccount(BiddingOrderDTO orderDTO, PingAnAccount pingAnAccount)throws Exception {
        if(isFinishing()){
            return;
        }
        if (pingAnAccount.isPingAnOpened()) {
            openOrderDetailPage(orderDTO);
        } else {
            BaseOrderPayAc.Companion.showOpenPayCardPop(this, binding.getRoot());
        }
    }


    /**
     * Has to run first, because every later step reads views through binding.
     */
    public final void bindInitView() {
        binding = OrderSearchByScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public final void getIntentData(){
        // Only a non-blank value is trimmed, so " A12 " becomes "A12" while null or blank input is
        // kept as it is.
        goodsNum = getIntent().getStringExtra("scan_number");
        if (!TextUtil.isBlankOrNullString(goodsNum)){
            goodsNum = goodsNum.trim();
        }
        LogUtil.debug(TAG, "goodsNumStr = " + goodsNum);
    }

    public final void initRes() {
        binding.tvTitle.setText("物品编码 " + goodsNum);
        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(GoodsListViewModel.class);

        orderListAdapter = new BiddingOrderAdapter(this);
        goodsListAdapter = new GoodsDeviceAdapter(this);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // A single list shows the one order row first and then the device rows.
        binding.recyclerview.setAdapter(new ConcatAdapter(orderListAdapter, goodsListAdapter));
        binding.recyclerview.addItemDecoration(new SpaceItemDecoration());
        // Only pull-to-refresh is enabled; the goods-number lookup is not paged, so load-more is
        // off and no-more-data is set from the start.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setNoMoreData(true);
    }

    /**
     * Calling the view model getters here creates their LiveData. The view model drops results
     * while that LiveData is still null, so this has to run before loadGoodsList.
     */
    public final void observeLiveData() {
        viewModel.getScanProductNoResultData().observe(this,
                scanProductNoResult ->{onScanProductResult(scanProductNoResult);
        } );

        viewModel.getReceiveResultLiveData().observe(this,
                receiveResult ->{onReceiveResult(receiveResult);
                } );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: initRes creates viewModel and the adapters that setViewListener and
        // observeLiveData use, and the observers must exist before loadGoodsList sends its
        // request.
        super.onCreate(savedInstanceState);
        bindInitView();
        getIntentData();
        initRes();
        setViewListener();
        observeLiveData();
        loadGoodsList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored; returning with this request code is enough to
        // reload.
        if (requestCode == REQUEST_CODE_TO_REFRESH_DATA_FROM_SALE_SERVICE) {
           loadGoodsList();
        }
    }

    public final void setViewListener() {
        // Every listener here refers to adapters and views created in initRes.
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnCopy.setOnClickListener(v->{
            TextUtil.copyToClipboard(goodsNum,GoodsListForScanNumActivity.this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        orderListAdapter.setOnItemClick(m->onOrderClick(m));
        goodsListAdapter.setItemClickListener(m->onDeviceDetailClick(m));
        goodsListAdapter.setActionListener((m,n)->onSaleActionSelected(m,n));
        // Pull-to-refresh repeats the same full lookup; onScanProductResult calls finishRefresh
        // when the reply arrives.
        binding.refreshLayout.setOnRefreshListener(m->onRefresh(m));
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows the progress layer; the reply reaches onScanProductResult on the main thread through
     * LiveData.
     */
    public final void loadGoodsList() {
        showProgress(true);
        viewModel.getGoodsListByGoodsNum(goodsNum);
    }

    /**
     * The view model sends an empty result rather than null when a request or parse fails. In that
     * case the rows already shown are kept, and the empty view appears only if no order was shown
     * before. For example, a failed reload after a receipt leaves the old rows in place.
     */
    public final void onScanProductResult(ScanProductNoResult result) {
        showProgress(false);
        binding.refreshLayout.finishRefresh();

        if (result == null
                || result.getBiddingOrderDTO() == null
                || result.getOrderDetailDTOS() == null) {

            if (orderListAdapter.getCurrentList().isEmpty()) {
                binding.groupEmpty.setVisibility(View.VISIBLE);
            }
            return;
        }
            // The single order is wrapped in a list, and the same list goes to both adapters so
            // device rows can read their order.
            List<BiddingOrderDTO> list = new ArrayList<>();
            list.add(result.getBiddingOrderDTO());
            orderListAdapter.submitList(list);
        goodsListAdapter.setBiddingOrders(list);

        goodsListAdapter.submitList(result.getOrderDetailDTOS());
        // Forces all device rows to rebind after the new list and orders are set.
        goodsListAdapter.notifyDataSetChanged();
        binding.groupEmpty.setVisibility(View.GONE);
        binding.refreshLayout.setNoMoreData(true);
    }

    /**
     * The receipt LiveData only ever carries a non-null Boolean, so unboxing here does not fail.
     * On success the list reloads before the toast shows.
     */
    private void onReceiveResult(Boolean result) {
        showProgress(false);
        if (result ) {
            loadGoodsList();
            ToastUtils.showSuccessToast(130, 130, "收货成功");
        } else {
            ToastUtils.showToast("收货失败");
        }
    }

    /**
     * The Unit return type lets this method be passed where the adapter expects a Kotlin function.
     */
    private Unit onOrderClick(BiddingOrderDTO orderDTO) {
        handleOrderClick(orderDTO);
        return null;
    }

    private Unit onDeviceDetailClick(ExpressResultDeviceItem item) {
        openDeviceDetail(item);
        return null;
    }

    private Unit onSaleActionSelected(ExpressResultDeviceItem item,GoodsDeviceAdapter.OrderAction action) {
        dispatchSaleAction(item, action);
        return null;
    }

    private void onRefresh(RefreshLayout m) {
        loadGoodsList();
    }

    public final void handleOrderClick(BiddingOrderDTO orderInfo) {
        if (orderInfo == null) {
            return;
        }
        LogUtil.debug(TAG, "orderInfo.getStatus() = " + orderInfo.getStatus());
        // The PingAn account is fetched only when the status is 1, a current user exists and that
        // user's openStatus is false. Every other case, including a null status or no user, opens
        // the detail page directly.
        if (orderInfo.getStatus() != null && orderInfo.getStatus() == 1 && BaseApplication.getCurrentUser() != null && !BaseApplication.getCurrentUser().openStatus) {
            // The account lookup runs on the io scheduler and its result is handled on the main
            // thread. Errors are only logged, so on failure nothing opens.
            Observable.just(orderInfo)
                    .map(m -> fetchPingAnAccount(m))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(m -> handlePingAnAccount(orderInfo,m),
                            e -> LogUtil.debug(TAG, "account status error = " + e));
        }else {
            openOrderDetailPage(orderInfo);
        }
    }

    /**
     * The order number is passed as a JSON string. If it is null, JSONObject.put drops the key and
     * the detail page receives "{}".
     */
    public final void openOrderDetailPage(BiddingOrderDTO orderInfo){
        JSONObject orderParams = new JSONObject();
        try {
            orderParams.put("orderNo", orderInfo.getOrderNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OrderDetailNewActivity.startForResult(this,orderParams.toString(),REQUEST_CODE_TO_REFRESH_DATA_FROM_SALE_SERVICE);
    }

    /**
     * Called inside the io-scheduler map step of handleOrderClick; the order argument is not used
     * for the lookup.
     */
    public static PingAnAccount fetchPingAnAccount(BiddingOrderDTO m)throws Exception {
        return BaseOrderPayAc.Companion.getPingAnAccountStatus();
    }

    /**
     * Posts to the main-thread executor, so it can be called from any thread; the view change
     * always happens on the main thread.
     */
    public final synchronized void showProgress(boolean show) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(
                () -> setLoadingVisible(show));
    }

    private void setLoadingVisible(boolean visible) {
        if (visible) {
            binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.loadingLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Started with startActivity, not for a result, so returning from device detail does not
     * reload the list. The after-sale type list is added only when it is non-null.
     */
    public final void openDeviceDetail(ExpressResultDeviceItem item){
        if (item == null) {
            return;
        }
        Intent intent = new Intent(this, AMSDeviceDetailActivity.class);
        JSONObject orderParams = new JSONObject();
        try {
            orderParams.put("biddingNo",item.getBiddingNo());
            orderParams.put("merchandiseId", item.getMerchandiseId());
            orderParams.put("biddingOrderNo",item.getBiddingOrderNo());
            orderParams.put("comeFromDiscuss",false);
            orderParams.put("afterSaleTimeout",item.getAfterSaleTimeout());
            if(item.getAfterSaleTypeList()!=null)
                orderParams.put("afterSaleTypeList",new JSONArray(item.getAfterSaleTypeList()));
        } catch (JSONException e) {
        }
        intent.putExtra("key_click_item_data",orderParams.toString());
        startActivity(intent);
    }

    /**
     * Any action not matched here is ignored.
     */
    public final void dispatchSaleAction(ExpressResultDeviceItem item,GoodsDeviceAdapter.OrderAction action) {
        if (action == GoodsDeviceAdapter.OrderAction.ConfirmReceived) { //收货
            confirmReceive(item);
        } else if (action == GoodsDeviceAdapter.OrderAction.RequestSaleService) { //申请售后
            openSaleServiceRequest(item);
        } else if (action == GoodsDeviceAdapter.OrderAction.ToSaleServiceDetail) { //售后详情
            openSaleServiceDetail(item);
        } else if (action == GoodsDeviceAdapter.OrderAction.CancelPay) { //取消支付
            openCancelPay(item);
        }
    }

    /**
     * A null deal price becomes 0, and "1500" becomes 1500L. A non-numeric price throws
     * NumberFormatException, which the JSONException handler does not catch. If a JSONException
     * skips the putExtra, the screen still opens without data.
     */
    public final void openCancelPay(ExpressResultDeviceItem item){
        Intent intent = new Intent(this, CancelPayCommitActivity.class);
        JSONObject orderParams = new JSONObject();
        try {
            orderParams.put("biddingNo", item.getBiddingNo());
            orderParams.put("merchandiseId", item.getMerchandiseId());
            orderParams.put("biddingOrderNo", item.getBiddingOrderNo());
            orderParams.put("evaluationLevel", item.getEvaluationLevel());
            orderParams.put("product", item.getModel());
            orderParams.put("skuDesc", item.getSkuDesc());
            orderParams.put("dealPrice", Long.parseLong(
                    item.getDealPrice() == null ? "0" : item.getDealPrice()));
            orderParams.put("tradeServiceFeeSwitch",item.getTradeServiceFeeSwitch());
            orderParams.put("tradeServiceFee",item.getTradeServiceFee());
            orderParams.put("reduceTradeServiceFee",item.getReduceTradeServiceFee());
            intent.putExtra("key_click_item_data",orderParams.toString());
        }catch (JSONException e) {
            e.printStackTrace();
        }
        startActivityForResult(intent,REQUEST_CODE_TO_REFRESH_DATA_FROM_SALE_SERVICE);
    }

    /**
     * A null item returns early. It sends the same price rule and type list as the cancel-pay
     * flow, plus the bid type as merchandiseType.
     */
    public final void openSaleServiceDetail(ExpressResultDeviceItem item) {
        if(item == null){
            return;
        }
        Intent intent = new Intent(this, AMSInformationActivity.class);
        JSONObject orderParams = new JSONObject();
        try {
            orderParams.put("merchandiseId", item.getMerchandiseId());
            orderParams.put("evaluationLevel", item.getEvaluationLevel());
            orderParams.put("product", item.getModel());
            orderParams.put("skuDesc", item.getSkuDesc());
            orderParams.put("dealPrice", Long.parseLong(
                    item.getDealPrice() == null ? "0" : item.getDealPrice()));
            orderParams.put("biddingOrderNo",item.getBiddingOrderNo());
            orderParams.put("biddingNo",item.getBiddingNo());
            orderParams.put("merchandiseType",item.getBidType());
            orderParams.put("afterSaleTimeout",item.getAfterSaleTimeout());
            if(item.getAfterSaleTypeList()!=null)
                orderParams.put("afterSaleTypeList",new JSONArray(item.getAfterSaleTypeList()));
            intent.putExtra("key_click_item_data",orderParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startActivityForResult(intent,REQUEST_CODE_TO_REFRESH_DATA_FROM_SALE_SERVICE);
    }



    /**
     * The launch sits inside the try, so a JSONException skips opening the screen entirely. The
     * "key_origin_page_to_scan" extra this activity received is passed on unchanged.
     */
    public final void openSaleServiceRequest(ExpressResultDeviceItem item) {
        try {
            JSONObject params = new JSONObject();
            params.put("merchandiseId", item.getMerchandiseId());
            params.put("evaluationLevel", item.getEvaluationLevel());
            params.put("product", item.getModel());
            params.put("skuDesc", item.getSkuDesc());
            params.put("dealPrice", Long.parseLong(
                    item.getDealPrice() == null ? "0" : item.getDealPrice()));
            params.put("biddingOrderNo",item.getBiddingOrderNo());
            params.put("biddingNo",item.getBiddingNo());
            params.put("merchandiseType",item.getBidType());
            params.put("afterSaleTimeout",item.getAfterSaleTimeout());
            params.put("brand",item.getBrand());
            params.put("category",item.getCategory());
            if(item.getAfterSaleTypeList()!=null)
                params.put("afterSaleTypeList",new JSONArray(item.getAfterSaleTypeList()));
            AMSTypeSelectActivity.startMeForResult(this,REQUEST_CODE_TO_REFRESH_DATA_FROM_SALE_SERVICE,params.toString(),getIntent().getStringExtra("key_origin_page_to_scan"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns early unless both the detail id and the bidding order number are present, since
     * deviceReceive needs both. The pop-up always confirms a count of one device.
     */
    public final void confirmReceive(ExpressResultDeviceItem item) {
        if (item.getOrderDetailId() == null || item.getBiddingOrderNo() == null) {
            return;
        }
        if (receiveConfirmPopup == null) {
            receiveConfirmPopup = new ConfirmReceiptPopWindow(this);
        }
        receiveConfirmPopup.setGoodsCount(1);
        receiveConfirmPopup.setConfirmListener(m ->receiveGoods(item,m));
        receiveConfirmPopup.shouPop(binding.getRoot());
    }
}
