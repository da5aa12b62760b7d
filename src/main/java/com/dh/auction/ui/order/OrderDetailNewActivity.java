/*
 * Shows one auction order by its order number. The detail, a paged goods list and logistics data
 * are fetched through viewModel on the Rx io scheduler and bound to views on the main thread. Most
 * user actions follow one path: showLoading(true), a background call, then a main-thread handler
 * that hides loading and, on success, calls refreshOrderDetail. The orderDetail field holds the
 * last detail whose code was "0000" and is what click handlers read. Popups are built on first use
 * and reused, and onResume reloads everything visible.
 */
package com.dh.auction.ui.order;

import aftersale.OrderSensor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderDetailInfoAdapter;
import app.adapter.PayWayAdapter;
import app.adapter.PaymentListAdapter;
import app.net.NetworkUtils2;
import app.popup.AddressListPickPopWindow;
import app.popup.CancelOrderConfirmPop;
import app.popup.ConfirmReceiptPopWindow;
import app.popup.LogisticsPointPopWindow;
import app.popup.MarginGearPopup;
import app.popup.OrderCancelConfirmPopWindow;
import app.popup.OrderGoodsListByLogisticsPopWindow;
import app.popup.OrderGoodsListPopup;
import app.popup.UserConfirmPopup;
import app.util2.JumpUtils;
import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.PaymentStats;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.AppExecutors;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.Unit;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.AddressListDataBean;
import com.dh.auction.bean.DepositBalance;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.ams.AMSListTotalBean;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.order.OrderDetail;
import com.dh.auction.bean.order.OrderInfo;
import com.dh.auction.bean.order.PayInfo;
import com.dh.auction.ui.activity.price.BaseOrderPayAc;
import com.dh.auction.ui.activity.price.DetailSensor;
import com.dh.auction.ui.myauction.MyAuctionViewModel;
import com.dh.auction.ui.order.pay.PayResultOrderAc;
import com.dh.auction.ui.order.pay.VCInputAc;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import app.util2.ToastUtils;
import com.dh.auction.ui.order.DimensionUtils;
import app.util2.SensorEventReporter;

public class OrderDetailNewActivity extends OrderDetailBaseActivity {
    /**
     * The last order detail whose code was "0000". It stays null until such a response arrives and
     * is not cleared when a later reload fails, which is why handlers null-check the chain down to
     * data.orderInfo before use.
     */
    public OrderDetail orderDetail;

    /**
     * Opens the detail page for orderNo under the extra key "order_no_for_detail". It does
     * nothing, and reports nothing, when context is null or orderNo is blank.
     */
    public static void start(Context context, String orderNo) {
        if (context != null && !TextUtil.isBlankOrNullString(orderNo)) {
            Intent intent = new Intent(context, com.dh.auction.ui.order.OrderDetailNewActivity.class);
            intent.putExtra("order_no_for_detail", orderNo);
            context.startActivity(intent);
        }
    }

    /**
     * Same as start but uses startActivityForResult, so the calling activity gets requestPayOrder
     * back in its own onActivityResult when this page finishes.
     */
    public static void startForResult(Activity context, String orderNo, int requestPayOrder) {
        if (context != null && !TextUtil.isBlankOrNullString(orderNo)) {
            Intent intent = new Intent(context, com.dh.auction.ui.order.OrderDetailNewActivity.class);
            intent.putExtra("order_no_for_detail", orderNo);
            context.startActivityForResult(intent, requestPayOrder);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the click, pull-to-refresh, load-more and scroll listeners once per creation; each
        // routes to one of the handlers below.
        setViewListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared payment-timing reporter so timings gathered on this page do not carry
        // into the next payment flow.
        PaymentStats.reporter.reset();
    }

    @Override
    public void onResume() {
        // Runs on every return to the page, not only the first. It restarts the page timer,
        // reloads the order detail and reloads any open goods or logistics list, so changes made
        // on payment, address or after-sale pages appear here.
        super.onResume();

        // 页面埋点
        reportPageEnter();

        // 刷新订单详情
        refreshOrderDetail(false, false);

        // 加载物流信息
        loadMoreExpressData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug("OrderDetailNewActivity", "requestCode = " + requestCode + " - resultCode = " + resultCode + " - data null = " + (data == null));
        // Only a cancelled result for request 20030 is handled. Its data may carry an address id
        // under "transfer_address_id_change", read as 0 when the extra is missing, and that id is
        // handed to the address popup before the list is reloaded.
        if (requestCode == 20030 && resultCode == RESULT_CANCELED) {
            if (data != null) {
                long addressId = data.getLongExtra("transfer_address_id_change", 0L);
                LogUtil.debug("OrderDetailNewActivity", "address id changed result = " + addressId);
                if (addressPickPopup != null) {
                    addressPickPopup.setChangeCommitId(addressId);
                }
            }
            // The address list is reloaded even when data is null, so the popup lists entries
            // added or edited on the other page.
            getAddressList();
        }
    }

    public final void reportPageEnter() {
        // Records the page start time at once, then posts reportPageView to the main-thread
        // executor, so the bid-info timestamp is taken after the current main-thread work has run.
        PaymentStats.reporter.setTransPayPageStartTime(TimeUtil.now());
        AppExecutors.getInstance().getMainThreadExecutor().execute(this::reportPageView);
    }

    private void reportPageView() {
        // Guards the posted run: if the page began finishing between the post and now, no
        // timestamp is written.
        if (isFinishing()) {
            return;
        }
        PaymentStats.reporter.setBidInfoStartTime(TimeUtil.now());
    }

    public final void setViewListener() {
        backImage.setOnClickListener(this::onBackClick);
        adapterController.setCallback(this::onAfterSaleAction);
        refreshLayout.setOnRefreshListener(this::onRefreshEvent);
        refreshLayout.setOnLoadMoreListener(this::onScrollEvent);
        emptyRefreshButton.setOnClickListener(this::onRefreshClick);
        // Calls updateHolderPosition on every scroll event, whatever dx and dy are, so the sort
        // adapter's holder position follows the list as it moves.
        itemRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                adapterController.getSortAdapter().updateHolderPosition();
            }
        });
        customerIconImage.setOnClickListener(this::onInfoClick);
        gearValueIcon.setOnClickListener(this::onBottomClick);
        gearReChangeText.setOnClickListener(this::onServiceClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 列表项的点击事件处理
    public final void onAfterSaleAction(int actionId, String topic, int num, Object data) {
        // Action 3 and unknown ids do nothing. data is cast to the bean that matches each
        // action.
        if (actionId == 0) {
            // Action 0 opens the address picker only once a detail with both order and express
            // info has loaded. isChangePayItem is false, so a later action from the picker never
            // reopens the pay confirmation.
            if (orderDetail != null && orderDetail.data != null && orderDetail.data.orderInfo != null
                    && orderDetail.data.expressInfo != null) {
                showAddressPop(orderDetail.data.orderInfo, orderDetail.data.expressInfo, false);
            }
        } else if (actionId == 1) {
            afterSaleNavigator.openOrderSearch(this, orderNo);
        } else if (actionId == 2) {
            afterSaleNavigator.openScanPage(this, orderNo);
        } else if (actionId == 4) {
            // data is cast without a check, so callers must pass an OrderDetail.ExpressInfoBean
            // for action 4 and an AfterSaleInformationDTOList for action 6. For action 4, topic
            // carries the express number.
            showExpressPop(topic, (OrderDetail.ExpressInfoBean) data);
        } else if (actionId == 5) {
            // Action 5 ignores topic and num in effect: it reloads page 1 of the goods list with
            // toTop true.
            onPaymentAfterSale(actionId, topic, num);
        } else if (actionId == 6) {
            showAfterSalePop(actionId, topic, num, (AfterSaleInformationDTOList) data);
        }
    }

    @SensorsDataInstrumented
    private void onServiceClick(View v) {
        // Opens the deposit page for this order number.
        afterSaleNavigator.openDepositPage(orderNo, this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onInfoClick(View v) {
        shareOrderInfo();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBottomClick(View v) {
        showMarginPop();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void showMarginPop() {
        ensureDepositPop();
        // ensureDepositPop makes sure marginGearPopup exists before shouPop. The status bar is
        // dimmed here and restored by onDepositPopDismissed.
        marginGearPopup.shouPop(contentLayout);
        // 弹出底部导航栏半透明蒙层
        setStatusBarHalfDarkColor(true);
    }

    public final void ensureDepositPop() {
        // The margin popup is created only once. The same instance also receives balance data from
        // showDepositBalance, which can run before the user ever opens it.
        if (marginGearPopup != null) {
            return;
        }
        marginGearPopup = new MarginGearPopup(this);
        marginGearPopup.setPopDismissListener(this::onDepositPopDismissed);
    }

    public final void shareOrderInfo() {
        // Builds a JSON context holding the entry location and, when a detail has loaded, the
        // order number, status text and a prompt. With no detail, only the entry location is sent.
        // A JSONException from put is printed and the partly filled object still goes to
        // JumpUtils.trackAndJump.
        JSONObject jo = new JSONObject();
        try {
            jo.put("入口位置", "我的购买-订单详情页");
            if (orderDetail != null) {
                if (orderDetail.data != null) {
                    if (orderDetail.data.orderInfo != null) {
                        jo.put("订单编号:", orderDetail.data.orderInfo.biddingOrderNo);
                        jo.put("订单状态:", orderDetail.data.orderInfo.getStatusStr());
                        jo.put("提示:", "请核实用户是否咨询当前订单信息");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.debug("OrderDetailNewActivity", "jo.toString() = " + jo);
        JumpUtils.trackAndJump(this, jo, true);

    }

    public final void fetchExpressPage(int pageNum, int pageSize, String expressNo) {
        LogUtil.debug("OrderDetailNewActivity", "pageNum = " + pageNum + " - expressNo = " + expressNo);
        // A blank express number sends no request at all, so the popup keeps its current list and
        // state.
        if (TextUtil.isBlankOrNullString(expressNo)) {
            return;
        }
        // The request runs on the io scheduler and its result reaches onExpressListLoaded on the
        // main thread. The subscription replaces whatever the disposable field held before.
        disposable = io.reactivex.Observable.just(expressNo)
                .map(expressNoStr -> fetchGoodsByExpressNo(pageNum, pageSize, expressNoStr))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(listBean -> {
                    onExpressListLoaded(listBean);
                });
    }

    @SuppressWarnings("CheckResult")
    public final void onExpressListLoaded(AMSListTotalBean listBean) {
        // Results that arrive after the page began finishing are dropped.
        if (isFinishing()) {
            return;
        }
        // Results that arrive after the logistics popup was closed are also dropped, so a slow
        // page cannot fill a popup that is no longer visible.
        if (logisticsPop == null || !logisticsPop.isShowing()) {
            return;
        }
        LogUtil.debug("OrderDetailNewActivity", "listBean = " + listBean.total + " - " + listBean.pageNum + " - " + listBean.dataList.size() + " - " + listBean.result_code);
        // A failed page 1 empties the list and sets the item count to 0. A failed later page
        // leaves the goods already loaded untouched.
        if (!"0000".equals(listBean.result_code)) {
            if (listBean.pageNum == 1) {
                logisticsPop
                        .setGoodsList(new ArrayList<>())
                        .setItemCount(0);
            }
            return;
        }
        // Page 1 replaces the list and pages 2 and up append to it. In both cases the item count
        // becomes shippedNum from the response, which showAfterSaleMenu later reads as the goods
        // count.
        if (listBean.pageNum == 1) {
            logisticsPop
                    .setGoodsList(listBean.dataList)
                    .setItemCount(listBean.shippedNum);
        } else if (listBean.pageNum > 1) {
            logisticsPop.appendGoods(listBean.dataList)
                    .setItemCount(listBean.shippedNum);
        }
        // Passes true once every item is held, e.g. total 45 with 45 goods loaded. With 30 of 45
        // loaded it passes false.
        if (logisticsPop.getGoodsCount() >= listBean.total) {
            logisticsPop.setLoadingState(true);
        } else {
            logisticsPop.setLoadingState(false);
        }
    }

    private AMSListTotalBean fetchGoodsByExpressNo(int pageNum, int pageSize, String expressNoStr) throws Exception {
        LogUtil.debug("OrderDetailNewActivity", "pageNum = " + pageNum + " - pageSize = " + pageSize + " - expressNoStr = " + expressNoStr);
        // Runs on the io thread inside the Rx map. It always queries with this page's orderNo plus
        // the given express number, page number and page size.
        return viewModel.getGoodsListByExpressNo(orderNo, expressNoStr, pageNum, pageSize);
    }

    public final void loadMoreExpressData() {
        // 刷新物流数据
        if (isFinishing()) {
            return;
        }
        // The after-sale goods popup takes priority: when it is showing, only it is reloaded and
        // the logistics popup is left alone.
        if (goodsListPopup != null && goodsListPopup.isShowing()) {
            // Reloads page 1 with as many rows as are already loaded, so the list keeps its
            // length. For example, 60 loaded gives one request of size 60, and a later next-page
            // request (60 / 30 + 1 = 3 at size 30) still starts at the right offset. With nothing
            // loaded it asks for 30.
            int count = goodsListPopup.getLoadedCount();
            if (count > 0) {
                goodsListPopup.loadPage(1, count);
            } else {
                goodsListPopup.loadPage(1, 30);
            }
            return;
        }
        if (logisticsPop == null) {
            return;
        }
        // Uses the same sizing for the logistics popup. onExpressListLoaded discards the result
        // unless that popup is showing, so calling this while it is hidden has no visible effect.
        int expressCount = logisticsPop.getGoodsCount();
        if (expressCount > 0) {
            // 触发加载物流信息列表
            fetchExpressPage(1, expressCount, logisticsPop.getExpressNo());
        } else {
            // 触发加载物流信息列表
            fetchExpressPage(1, 30, logisticsPop.getExpressNo());
        }
    }

    public final void showExpressPop(String expressNo, OrderDetail.ExpressInfoBean expressInfo) {
        // The popup and its three listeners are created once; later calls only refresh its data.
        // Sale options chosen inside it go to handleAfterSaleOption with isTaxInfoInserted true,
        // so a successful action also reloads this list.
        if (logisticsPop == null) {
            logisticsPop = new OrderGoodsListByLogisticsPopWindow(this);
            logisticsPop.setListener(this::onLogisticsAction)
                    .setOrderInfo((type, data, tempBidNo) -> {
                        handleAfterSaleOption(type, data, true, tempBidNo);
                    })
                    .setPopDismissListener(this::onStatusPopDismissed);

        }

        // 弹出底部导航栏半透明蒙层
        setStatusBarHalfDarkColor(true);
        // The first page is requested before shouPop. The result is delivered on the main thread
        // only after this method returns, so by then the popup is showing and onExpressListLoaded
        // accepts it.
        fetchExpressPage(1, 30, expressNo);
        logisticsPop.setExpressInfo(expressInfo.getOldDataBean())
                .shouPop(contentLayout);
        // When a detail has loaded, the merged-order entry pairs this order's bidding number with
        // the shipment's expressNoOrderNum. Otherwise the merged order is set to null.
        if (orderDetail != null && orderDetail.data != null && orderDetail.data.orderInfo != null) {
            OrderDetail.MergeOutOfStockInfo orderInfo = new OrderDetail.MergeOutOfStockInfo();
            orderInfo.biddingOrderNo = orderDetail.data.orderInfo.biddingOrderNo;
            orderInfo.expressNoOrderNum = expressInfo.expressNoOrderNum;
            logisticsPop.logisticsManager.setOutOfStockOrders(expressInfo.mergeOutOfStockInfoList).setMergedOrder(orderInfo);
        } else {
            logisticsPop.logisticsManager.setOutOfStockOrders(expressInfo.mergeOutOfStockInfoList).setMergedOrder(null);
        }
        logisticsPop.logisticsManager.setOutOfStockOrders(expressInfo.mergeOutOfStockInfoList);
        // Passes the order's status, receiptTime and afterSaleTime into setTypeId, setOrderId and
        // setTimestamp in that order. When no detail has loaded, all three get zeros.
        if (orderDetail != null && orderDetail.data != null && orderDetail.data.orderInfo != null) {
            logisticsPop.setTypeId(orderDetail.data.orderInfo.status)
                    .setOrderId(orderDetail.data.orderInfo.receiptTime)
                    .setTimestamp(orderDetail.data.orderInfo.afterSaleTime);
        } else {
            logisticsPop.setTypeId(0)
                    .setOrderId(0L)
                    .setTimestamp(0L);
        }

    }

    @SuppressWarnings("CheckResult")
    private void onStatusPopDismissed(boolean tempShowAll) {
        // Only a dismissal flagged true restores the status text colour and empties the goods, so
        // the next showExpressPop starts from an empty list.
        if (tempShowAll) {
            setStatusTextColor(true);

            logisticsPop.clearGoods();
        }
    }

    public final void onLogisticsAction(int actionId, String param) {
        // Routes the logistics popup's actions. 0 opens the trace popup, 1 asks for the next goods
        // page, and 2 opens receipt confirmation for the express number in param; other ids do
        // nothing.
        if (actionId == 0) {
            showLogisticsPop();
        } else if (actionId == 1) {
            loadNextExpressPageIfNeeded();
        } else if (actionId == 2) {
            showAfterSaleMenu(param);
        }
    }

    public final void loadNextExpressPageIfNeeded() {
        if (isFinishing()) {
            return;
        }
        if (logisticsPop == null) {
            return;
        }
        int expressCount = logisticsPop.getGoodsCount();
        // Pages hold 30 goods, so another page exists only when the count is a positive multiple
        // of 30. 60 goods requests page 3, while 45 or 0 call finishRefresh on the popup instead.
        if (expressCount >= 30 && (expressCount % 30 == 0)) {
            // 触发加载物流信息列表
            fetchExpressPage(((expressCount / 30)) + 1, 30, logisticsPop.getExpressNo());
        } else {
            logisticsPop.finishRefresh();
        }
    }

    public final void showAfterSaleMenu(String expressNo) {
        // confirmReceiptPopup is shared with showAfterSaleOptions and showShippedPop. The count
        // and listener are set on every show, so the latest caller decides what confirming does.
        if (confirmReceiptPopup == null) {
            confirmReceiptPopup = new ConfirmReceiptPopWindow(this);
        }
        int expressCount = 0;
        if (logisticsPop != null) {
            // The count shown is the item count the logistics popup last received, i.e. shippedNum
            // from its newest page. It is 0 when that popup was never created.
            expressCount = logisticsPop.getItemCount();
        }
        confirmReceiptPopup.setGoodsCount(expressCount);
        confirmReceiptPopup.setConfirmListener(confirm -> onLogisticsConfirm(expressNo, confirm));
        confirmReceiptPopup.shouPop(contentLayout);
    }

    private void onLogisticsConfirm(String expressNo, boolean confirm) {
        if (confirm) {
            confirmReceiptByExpressNo(expressNo);
        }
    }

    public final void confirmReceiptByExpressNo(String expressNo) {
        // A blank express number stops before loading is shown.
        if (TextUtil.isBlankOrNullString(expressNo)) {
            return;
        }
        // 显示加载状态
        showLoading(true);
        // Receipt is confirmed on the io thread for this express number within this order.
        // onOrderConfirmed then hides loading.
        disposable = io.reactivex.Observable.just(expressNo).map(s -> {
                    return viewModel.receiveConfirmByExpressNo(s, orderNo);
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((ret) -> {
                    onOrderConfirmed(ret);
                });
    }

    @SuppressWarnings("CheckResult")
    private void onOrderConfirmed(Boolean ret) throws Exception {
        // 隐藏加载状态
        showLoading(false);
        // Only a true result on a live page reloads the detail and any open list; a false result
        // just leaves the screen as it was.
        if (ret && !isFinishing()) {
            refreshOrderDetail(false, false);
            // 刷新物流数据
            loadMoreExpressData();

        }
    }

    public final void showAfterSalePop(int actionId, String topic, int num, AfterSaleInformationDTOList info) {
        // The goods-list popup is built once. Its sale options go to handleAfterSaleOption with
        // isTaxInfoInserted true, so a success also reloads this popup's list.
        if (goodsListPopup == null) {
            goodsListPopup = new OrderGoodsListPopup(this);
            goodsListPopup.setSortOption((actionId1, itemData, orderId1) -> handleAfterSaleOption(actionId1, itemData, true, orderId1))
                    .setPopDismissListener(this::onAfterSalePopDismissed);

        }
        // The popup is keyed by outermostGoodsId when that is non-blank, falling back to
        // merchandiseId. The boolean given to setIdentifier records which one was used.
        final String contentId = TextUtil.isBlankOrNullString(info.outermostGoodsId) ? info.merchandiseId : info.outermostGoodsId;
        // quantity goes in as keyword text, e.g. quantity 3 becomes "3"; the transaction id is
        // this page's order number.
        goodsListPopup.setKeyword("" + info.quantity)
                .setTransactionId(orderNo)
                .setIdentifier(contentId, !TextUtil.isBlankOrNullString(info.outermostGoodsId));
        // Always starts from page 1 with 30 rows for the newly chosen item.
        goodsListPopup.loadPage(1, 30);

        // 弹出底部导航栏半透明蒙层
        setStatusBarHalfDarkColor(true);
        if (orderDetail != null && orderDetail.data != null && orderDetail.data.orderInfo != null) {
            goodsListPopup.setStatus(orderDetail.data.orderInfo.status)
                    .setOwnerId(orderDetail.data.orderInfo.receiptTime)
                    .setGoodsId(orderDetail.data.orderInfo.afterSaleTime);
        } else {
            goodsListPopup.setStatus(0)
                    .setOwnerId(0L)
                    .setGoodsId(0L);
        }
        // Filtering is enabled only when the loaded order's status is 3 or 4.
        goodsListPopup.setFilterEnabled(
                isDeliveringOrReceiving())
                .shouPop(contentLayout);
    }

    private void onAfterSalePopDismissed(boolean dismissed) {
        // Only a true dismissal flag restores the status text colour.
        if (dismissed) {
            setStatusTextColor(true);
        }
    }

    /**
     * The action id, topic and count are ignored. Page 1 of the goods list is refetched with toTop
     * true, so the list scrolls back to its start once the items arrive.
     */
    @SuppressWarnings("CheckResult")
    public final void onPaymentAfterSale(int actionId, String topic, int num) {
        // 获取商品列表
        fetchGoodsPage(1, true);
    }

    public final void showLoading(boolean showCenterLoading) {
        if (isFinishing()) {
            return;
        }
        // A request to show the centre loading view is dropped while the skeleton is visible or
        // refreshLayout.isRefreshing() is true. A request to hide it always goes through.
        if (showCenterLoading && (slippingContent.getVisibility() == View.VISIBLE || refreshLayout.isRefreshing())) {
            return;
        }
        // The identity map only routes the value through Rx, so the visibility change runs on the
        // main-thread scheduler through setProgressVisible rather than inline. The subscription
        // replaces whatever disposable held.
        disposable = io.reactivex.Observable.just(showCenterLoading).map((t -> {
                    return t;
                })).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::setProgressVisible);
    }

    public final void setLoadingState(boolean toLoadingState) {
        if (isFinishing()) {
            return;
        }
        // Without the skeleton view there is nothing to toggle.
        if (slippingContent == null) {
            return;
        }
        // Showing the skeleton is allowed only while the goods adapter is empty, so refreshing an
        // already filled page keeps its content on screen. Hiding is always allowed.
        if (!toLoadingState || adapterController.getEmptyAdapter().getItemCount() <= 0) {
            disposable = io.reactivex.Observable.just(toLoadingState).map((t -> {
                        return t;
                    })).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::setSkeletonVisible);
        }
    }

    @SuppressWarnings("CheckResult")
    public final void handleAfterSaleOption(int actionId, AfterSaleInformationDTOList info, boolean isTaxInfoInserted, String orderId) {
        // Action ids from both goods popups: 0 device detail, 1 commit detail, 2 after-sale type
        // selection, 3 withdraw the application, 4 after-sale information, 5 goods cancel, 6
        // confirm a single item. Other ids are ignored.
        switch (actionId) {
            case 0:
                afterSaleNavigator.openDeviceDetail(info, this, 1, orderId, true);
                break;
            case 1:
                afterSaleNavigator.openCommitDetail(info, this);
                break;
            case 2:
                afterSaleNavigator.openAfterSaleTypeSelect(info, this, false);
                break;
            case 3:
                showCancelApplyDialog(info, isTaxInfoInserted);
                break;
            case 4:
                afterSaleNavigator.openAfterSaleInformation(info, this);
                break;
            case 5:
                onAuctionGoodsCancel(info);
                break;
            case 6:
                showAfterSaleOptions(info, isTaxInfoInserted);
                break;
            default:
                break;
        }
    }

    public final void showAfterSaleOptions(AfterSaleInformationDTOList info, boolean isTaxInfoInserted) {
        if (confirmReceiptPopup == null) {
            confirmReceiptPopup = new ConfirmReceiptPopWindow(this);
        }
        // The receipt popup shows a count of 1 because this path confirms one item by its
        // orderDetailId.
        confirmReceiptPopup.setGoodsCount(1);
        confirmReceiptPopup.setConfirmListener(confirm -> onAfterSaleMenuConfirm(info, isTaxInfoInserted, confirm));
        confirmReceiptPopup.shouPop(contentLayout);
    }

    private void onAfterSaleMenuConfirm(AfterSaleInformationDTOList info, boolean isTaxInfoInserted, boolean confirm) {
        if (confirm) {
            confirmAfterSale(info, isTaxInfoInserted);
        }
    }

    public final void confirmAfterSale(AfterSaleInformationDTOList info, boolean isTaxInfoInserted) {
        if (info == null) {
            return;
        }
        // 显示加载状态
        showLoading(true);
        // info.orderDetailId is sent with this page's orderNo on the io thread. onReceiveConfirmed
        // then hides loading and reloads on a true result.
        disposable = io.reactivex.Observable.just(info.orderDetailId).map(s -> {
                    return viewModel.confirmByIds(s, orderNo);
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((ret) -> {
                    onAfterSaleReceiptResult(isTaxInfoInserted, ret);
                });
    }

    @SuppressWarnings("CheckResult")
    private void onAfterSaleReceiptResult(boolean isTaxInfoInserted, Boolean ret) throws Exception {
        onReceiveConfirmed(ret, isTaxInfoInserted);
    }

    @SuppressWarnings("CheckResult")
    public final void onReceiveConfirmed(boolean ret, boolean isTaxInfoInserted) {
        // 隐藏加载状态
        showLoading(false);
        if (isFinishing()) {
            return;
        }

        // On success the detail is reloaded. The open goods or logistics list is reloaded only
        // when isTaxInfoInserted is true, which both popups pass.
        if (ret) {
            // 刷新订单状态
            refreshOrderDetail(false, false);
            // 刷新物流信息
            if (isTaxInfoInserted) {
                loadMoreExpressData();
            }
        }
    }

    public final void showConfirmCancelPop() {
        // A fresh cancel-confirmation popup is created on each call, unlike the other popups,
        // which are kept and reused.
        CancelOrderConfirmPop popup = new CancelOrderConfirmPop(this);
        popup.setOnResultListener(ok -> onCancelOrderConfirmed(ok))
                .show(contentLayout);
    }

    private void onCancelOrderConfirmed(boolean isConfirmed) {
        if (isConfirmed) {
            cancelOrderAsync();
        }
    }

    public final void cancelOrderAsync() {
        // Without a loaded order there is nothing to cancel, so no loading is shown.
        if (orderDetail == null || orderDetail.data == null || orderDetail.data.orderInfo == null) {
            return;
        }
        // 显示加载状态
        showLoading(true);
        // The empty string only seeds the chain; cancelOrderRequest reads the order from the field
        // on the io thread.
        disposable = io.reactivex.Observable.just("").map(s -> {
                    return cancelOrderRequest();
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((ret) -> {
                    onCancelOrderResult(ret);
                });

    }

    @SuppressWarnings("CheckResult")
    private void onCancelOrderResult(Boolean ret) throws Exception {
        // The detail is reloaded whatever the result, so the reload's bind step hides the loading
        // view even after a failed cancel.
        refreshOrderDetail(false, false);
    }

    public final boolean cancelOrderRequest() {
        if (orderDetail == null || orderDetail.data == null || orderDetail.data.orderInfo == null) {
            return false;
        }
        int bidType = orderDetail.data.orderInfo.bidTypeCode;
        LogUtil.debug("OrderDetailNewActivity", "bidType = " + bidType);
        // bidTypeCode 3 cancels through viewModel.cancelOrder, and every other code uses
        // cancelOrderInActivity; both get the bidding order number and true. The method returns
        // false when no order has loaded.
        if (bidType == 3) {
            return viewModel.cancelOrder(orderDetail.data.orderInfo.biddingOrderNo, true);
        } else {
            return viewModel.cancelOrderInActivity(orderDetail.data.orderInfo.biddingOrderNo, true);
        }
    }

    public final void showCancelApplyDialog(AfterSaleInformationDTOList info, boolean isTaxInfoInserted) {
        // Without an apply number there is no application to withdraw, so no popup appears.
        if (info == null || TextUtil.isBlankOrNullString(info.applyNo)) {
            return;
        }
        LogUtil.debug("OrderDetailNewActivity", "applyNo = a " + info.applyNo);
        // 显示确认弹窗
        if (userConfirmPopup == null) {
            // The popup's title and text are fixed, so it is built once. setCallback runs on every
            // call so the callback captures the current info and flag.
            userConfirmPopup = UserConfirmPopup.newInstance(this)
                    .setTitleText("撤销申请")
                    .setContentText("确定要撤销申请?")
                    .createPopup();
        }
        userConfirmPopup.setCallback(ok -> onAfterSaleConfirmed(info, isTaxInfoInserted, ok)).show(contentLayout);
    }

    private void onAfterSaleConfirmed(AfterSaleInformationDTOList info, boolean isTaxInfoInserted, boolean isConfirmed) {
        if (isConfirmed) {
            cancelAfterSale(info.applyNo, isTaxInfoInserted);
        }
    }

    @SuppressWarnings("CheckResult")
    public final void cancelAfterSale(String applyNo, boolean isTaxInfoInserted) {
        LogUtil.debug("OrderDetailNewActivity", "applyNo = b " + applyNo);
        // 显示加载状态
        showLoading(true);
        // The application is withdrawn on the io thread. handleRefreshResult then hides loading
        // and reloads on a true result.
        disposable = io.reactivex.Observable.just(applyNo).map(s -> {
                    return cancelCommitRequest(s);
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ret -> {
                    onCancelAfterSaleCommitted(isTaxInfoInserted, ret);
                });
    }

    private Boolean cancelCommitRequest(String applyNo) throws Exception {
        return viewModel.cancelCommit(applyNo);
    }

    @SuppressWarnings("CheckResult")
    private void onCancelAfterSaleCommitted(boolean isTaxInfoInserted, Boolean ret) throws Exception {
        handleRefreshResult(ret, isTaxInfoInserted);
    }

    /**
     * Same steps as onReceiveConfirmed: hide loading, stop if finishing, and on success reload the
     * detail. When isTaxInfoInserted is true it also reloads the open goods or logistics list.
     */
    public final void handleRefreshResult(boolean ret, boolean isTaxInfoInserted) {
        // 隐藏加载状态
        showLoading(false);
        if (isFinishing()) {
            return;
        }
        if (ret) {
            // 刷新订单状态
            refreshOrderDetail(false, false);
            // 刷新物流信息
            if (isTaxInfoInserted) {
                loadMoreExpressData();
            }
        }
    }

    private void onContractSignRequested(boolean isSignContract) {
        // Wired to cancelPopup from showCancelOrderDialog; only a true answer opens the configured
        // page through afterSaleNavigator.
        if (isSignContract) {
            afterSaleNavigator.openConfiguredPage(this);
        }
    }

    public final void showAddressPop(OrderInfo orderInfo, OrderDetail.ExpressInfoNew expressInfo, boolean isChangePayItem) {
        // Without order info there is no order to re-address, so no popup is shown.
        if (orderInfo == null) {
            return;
        }
        // Built once. Its edit action opens the address list page, and its dismissal restores the
        // status text colour.
        if (addressPickPopup == null) {
            addressPickPopup = new AddressListPickPopWindow(this);
            addressPickPopup.setEditListener(this::onAddressPopShow)
                    .setPopDismissListener(this::onPopDismissed);

        }

        // Both listeners are rebound on every show so they capture this call's orderInfo and
        // isChangePayItem. Picking an address updates the order straight away.
        addressPickPopup.setListener((AddressListPickPopWindow.OnAddressSelectListener) info -> onAddressSelected(orderInfo, info))
              .setClickListener(action -> onPayOrderConfirmed(isChangePayItem, action));
        // Preselects the shipment's current addrId when express info exists.
        if (expressInfo != null) {
            addressPickPopup.setSelectedId(expressInfo.addrId);
        }
        addressPickPopup.shouPop(contentLayout);
        // The list is fetched after the popup is shown. onAddressGet fills it, or hides its
        // progress view on failure.
        getAddressList();
        // 弹出底部导航栏半透明蒙层
        setStatusBarHalfDarkColor(true);
    }

    private void onAddressPopShow() {
        afterSaleNavigator.openAddressList(this);
    }

    @SuppressWarnings("CheckResult")
    private void onPopDismissed(boolean t) {
        setStatusTextColor(true);
    }

    @SuppressWarnings("CheckResult")
    private void onAddressSelected(OrderInfo orderInfo, AddressInfo addressInfo) {
        updateOrderAddress(
                addressInfo,
                orderInfo.biddingOrderNo
        );
    }

    public final void updateOrderAddress(AddressInfo addressInfo, String biddingOrderNo) {
        // A null address or a blank order number stops before loading is shown.
        if (addressInfo == null) {
            return;
        }
        if (TextUtil.isBlankOrNullString(biddingOrderNo)) {
            return;
        }
        showLoading(true);
        // The empty string only seeds the chain. The address update runs on the io thread, and
        // onAddressUpdated reloads the detail whatever the result.
        disposable = io.reactivex.Observable.just("").map((t) -> {
                    return updateAddressRequest(addressInfo, biddingOrderNo, t);
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onAddressUpdated);
    }

    private Boolean updateAddressRequest(AddressInfo addressInfo, String biddingOrderNo, String t) throws Exception {
        return viewModel.updateOrderAddressStatus(addressInfo, biddingOrderNo);
    }

    @SuppressWarnings("CheckResult")
    private void onAddressUpdated(Boolean ret) throws Exception {
        // 刷新订单状态
        refreshOrderDetail(false, false);
    }

    @SuppressWarnings("CheckResult")
    private void onPayOrderConfirmed(boolean isChangePayItem, int actionId) {
        // Only action 0 with isChangePayItem true reopens the pay confirmation. isChangePayItem is
        // true only when the picker was opened from onPayConfirmSelected.
        if (actionId == 0 && isChangePayItem) {
            // 弹出付款确认弹窗
            showPayConfirmPop();
        }
    }

    /**
     * Re-shows the pay confirmation popup as showPayOrderConfirm last configured it; its address
     * text is not rebuilt here.
     */
    public final void showPayConfirmPop() {
        getMPayOrderConfirmPop();
        if (isFinishing()) {
            return;
        }
        getMPayOrderConfirmPop().shouPop(contentLayout);
        setStatusTextColor(true);
    }

    public final void showPayOrderConfirm(OrderDetail orderDetail) {
        // Express info is required because the popup text is built from it.
        if (orderDetail == null || orderDetail.data == null || orderDetail.data.expressInfo == null) {
            return;
        }
        // The address joins county and street with no separator, and the name line starts with a
        // newline. For example, county "A", address "B", recipient "C" and phone "D" give "AB" and
        // "\nC D".
        String addressText = orderDetail.data.expressInfo.customerCounty +
                orderDetail.data.expressInfo.customerAddress;
        String nameText = "\n" + orderDetail.data.expressInfo.recipient + " " + orderDetail.data.expressInfo.phone;
        getMPayOrderConfirmPop()
                .setHighlightedText(addressText, nameText);
        // The listener is rebound on each show so it captures the orderDetail passed in.
        getMPayOrderConfirmPop().setConfirmListener(type -> onPayConfirmSelected(orderDetail, type));
        getMPayOrderConfirmPop().shouPop(contentLayout);
    }

    @SuppressWarnings("CheckResult")
    private Unit onPayConfirmSelected(OrderDetail orderDetail, Integer type) {
        // Type 0 starts payment, reports it from the field detail and closes the popup. Type 1
        // closes it and opens the address picker in change-pay mode. The method returns null
        // because the Kotlin callback expects Unit.
        if (type == 0) {
            // 开始支付
            startPay();
            onPaySensor(OrderDetailNewActivity.this.orderDetail);
            getMPayOrderConfirmPop().popDismiss();
        } else if (type == 1) {
            // 设置地址
            getMPayOrderConfirmPop().popDismiss();
            showAddressPop(orderDetail.data.orderInfo, orderDetail.data.expressInfo, true);
        }
        return null;
    }

    @SuppressWarnings("CheckResult")
    public final void startPay() {
        if (orderDetail == null || orderDetail.data == null || orderDetail.data.orderInfo == null) {
            return;
        }
        OrderInfo orderInfo = orderDetail.data.orderInfo;
        // A user who fails the contract check sees the prompt instead, and no payment starts.
        if (!checkSignContract()) {
            return;
        }
        // Timing starts fresh for this attempt: the reporter is reset, then the flow start time is
        // set.
        PaymentStats.reporter.reset();
        PaymentStats.reporter.setFlowStartTime(TimeUtil.now());
        // An existing payFlow picks its route by payType. 9 goes to transPay with the recharge,
        // sub-order and transaction ids; 10 opens VCInputAc; 5 goes to orderPayNewByPayType; 12
        // goes to checkMsePayWithResult. Any other payType, or no payFlow, falls through to the
        // account check below.
        if (orderInfo.payFlow != null) {
            if (orderInfo.payFlow.payType == 9) {
                transPay(orderInfo.payFlow.rechargeId, orderInfo.payFlow.paymentSubOrderNo, orderInfo.payFlow.transactionId, orderInfo.biddingOrderNo, 0);
                return;
            } else if (orderInfo.payFlow.payType == 10) {
                // The amount is shown after NumberUtils.formatFenToYuan. ignoreResult discards the
                // page's result, so this screen refreshes through onResume instead.
                VCInputAc.Companion.start(
                        this,
                        createFlowParams(orderInfo.payFlow.rechargeId, orderInfo.payFlow.paymentSubOrderNo),
                        NumberUtils.formatFenToYuan(orderInfo.amountPrice),
                        orderInfo.payFlow.getBankInfo(),
                        orderInfo.payFlow.transactionId,
                        orderInfo.biddingOrderNo, OrderDetailNewActivity::ignoreResult);
                return;
            } else if (orderInfo.payFlow.payType == 5) {
                orderPayNewByPayType(orderInfo.payFlow.payType, orderInfo.biddingOrderNo, NumberUtils.formatFenToYuan(orderInfo.amountPrice), progressContainer, null);
                return;
            } else if ((orderInfo.payFlow.payType == 12)) {
                // onMsePayResult moves the result onto the UI thread before handlePayResult
                // touches any views. onPayPopSelected handles the popup choice.
                checkMsePayWithResult(orderInfo.payFlow.rechargeId, orderInfo.payFlow.paymentSubOrderNo, progressContainer, this::onPayPopSelected, (code, data) -> {
                    onMsePayResult(orderInfo, code, data);
                });
                return;
            }
        }

        // 检测平安开通状态
        showLoading(true);
        // The start time is taken before the check so onCheckEndTime can record the wallet
        // duration. Loading stays visible until the check returns.
        final long checkStartTime = TimeUtil.now();
        disposable = io.reactivex.Observable.just(orderInfo.biddingOrderNo)
                .map(orderNo -> {
                    return checkPingAnStatus(orderNo);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((type) -> {
                    onCheckEndTime(checkStartTime, orderInfo, type);
                });
    }

    /**
     * Returns 0 when no account step is needed, i.e. the current user's openStatus is true or the
     * account status reports opened. Otherwise it returns 1, which onCheckEndTime turns into the
     * cancel-order dialog. A null user skips the first test and relies on the second.
     */
    public static Integer checkPingAnStatus(String orderNo) throws Exception {
        UserInfo user = BaseApplication.getCurrentUser();
        Integer notRequired = 0;
        if (user != null && BaseApplication.getCurrentUser().openStatus) {
            return notRequired;
        }
        if (BaseOrderPayAc.Companion.getPingAnAccountStatus().isPingAnOpened()) {
            return notRequired;
        }
        return 1;
    }

    public final void loadDepositBalanceAsync() {
        // Fetches the balance on the io thread and hands it to onDepositBalanceChanged on the main
        // thread.
        this.disposable = io.reactivex.Observable.just("")
                .map((orderNo) -> {
                    return loadDepositBalance(orderNo);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((balance) -> {
                    onDepositBalanceChanged(balance);
                });
    }

    public final boolean checkSignContract() {
        // A missing user passes the check, so payment goes ahead. A user also passes when status
        // is 1 and buyerSignContractStatus is true.
        UserInfo user = BaseApplication.getCurrentUser();
        if (user == null) {
            return true;
        }
        if ((user.status == 1) && (user.buyerSignContractStatus)) {
            return true;
        }
        // The prompt is built once and reused. Showing it returns false, which stops startPay.
        if (secondCancelPopup == null) {
            secondCancelPopup = OrderCancelConfirmPopWindow.create(this);
            secondCancelPopup.setTitleText("提示")
                    .setContentText("为保障您的交易合规性，请先完成入驻")
                    .setContentWidth(238)
                    .setContentVisible(true)
                    .setInnerWidth(285)
                    .setTitleTopMargin(20)
                    .setTitleGravity(true)
                    .setCancelTextColor(getResources().getColor(R.color.orange_FF4C00))
                    .setConfirmText(getResources().getString(R.string.string_80))
                    .setCancelText("去入驻")
                    .setLineColor(getResources().getColor(R.color.gray_E5E5E5))
                    .build();
            secondCancelPopup.setListener(this::onSignContractConfirmed);
        }
        secondCancelPopup.show(contentLayout);
        return false;
    }

    private void onSignContractConfirmed(boolean ok) {
        // Only a true answer from the prompt opens the join page.
        if (ok) {
            afterSaleNavigator.openJoinPage(this);
        }
    }

    private void onMsePayResult(OrderInfo orderInfo, int code, HashMap param) {
        runOnUiThread(() -> {
            onPayResultRun(code, param, orderInfo);
        });
    }

    private void onPayResultRun(int code, HashMap param, OrderInfo orderInfo) {
        handlePayResult(code, param, orderInfo);
    }

    public final void handlePayResult(int code, HashMap<String, Object> param, OrderInfo orderInfo) {
        if (isFinishing()) {
            return;
        }
        // A missing map or order only shows the code and whether the order was null; nothing else
        // happens.
        if (param == null || orderInfo == null) {
            ToastUtils.showCenterToast("" + code + " - " + (orderInfo == null));
            return;
        }
        try {
            // Concatenating with "" turns a missing "pay_status" into the string "null". That
            // value falls to the default branch and is shown with the code.
            final String status = "" + param.get("pay_status");
            LogUtil.debug("OrderDetailNewActivity", "payStatus = " + status);
            LogUtil.debug("OrderDetailNewActivity", "getPayConfirmPop order detail result = " + status + " - " + getPayConfirmPop().isShowing());
            switch (status) {
                case "SUCCEEDED":
                    // 支付成功
                    getPayConfirmPop().dismiss();
                    LogUtil.debug("OrderDetailNewActivity", "getPayConfirmPop order detail mergeFlag = " + orderInfo.payFlow.payType);
                    // mergeFlag 2 or 3 sends the local broadcast "key_item_broadcast" and closes
                    // this page after 800 ms. Any other value opens PayResultOrderAc with the
                    // transaction and order numbers.
                    if (((orderInfo.payFlow.mergeFlag == 2) ||
                            (orderInfo.payFlow.mergeFlag == 3))) {
                        contentLayout.postDelayed(this::sendPaySuccessAndFinish, 800L);
                    } else {
                        PayResultOrderAc.Companion.start(this, orderInfo.payFlow.transactionId, orderInfo.biddingOrderNo);
                    }
                    break;
                case "FAILED":
                    // 支付失败
                    ToastUtils.showCenterToast("支付失败 - " + code);
                    break;
                case "UNKNOWN":
                    // 支付结果未知
                    ToastUtils.showCenterToast("支付结果未知 - " + code);
                    break;
                default:
                    ToastUtils.showCenterToast(code + " - " + status);
                    break;
            }
        } catch (Exception e) {
            // Any exception in the branches is printed and logged, and the page stays as it is.
            e.printStackTrace();
            LogUtil.debug("OrderDetailNewActivity", "getPayConfirmPop order e = " + e.getMessage());
        }
    }

    private void sendPaySuccessAndFinish() {
        // The delayed step is skipped if the page is already finishing, so neither the broadcast
        // nor a second finish happens.
        if (isFinishing()) {
            return;
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("key_item_broadcast"));
        finish();
    }

    private Unit onPayPopSelected(Integer type) {
        // Only type 1 shows the pay confirmation popup. Its listener makes the popup focusable and
        // dismisses it whatever the answer.
        if (type == 1) {
            getPayConfirmPop().setListener(this::onPayConfirmed)
                    .show(contentLayout);
        }
        return null;
    }

    private void onPayConfirmed(boolean ok) {
        getPayConfirmPop().setPopFocusable(true);
        getPayConfirmPop().dismiss();
    }

    private void onCheckEndTime(long startTime, OrderInfo orderInfo, Integer type) throws Exception {
        if (isFinishing()) {
            return;
        }
        // Type 0 keeps the loading view up because payment begins straight away; any other type
        // hides it first.
        if (type != 0) {
            showLoading(false);
        }
        // Type 0 records the check's duration (start 1000 and end 1350 give 350), then starts
        // orderPayNew with the formatted amount. onPayCheckEnd reloads the detail when that call
        // reports back. Type 1 shows the cancel-order dialog.
        switch (type) {
            case 0:
                long checkEndTime = TimeUtil.now();
                long consumeTime = checkEndTime - startTime;
                LogUtil.debug("OrderDetailNewActivity", "checkEndTime = " + checkEndTime + " - " + startTime + " - " + consumeTime);
                PaymentStats.reporter.setWalletDuration(consumeTime);

                orderPayNew(orderInfo.biddingOrderNo, NumberUtils.formatFenToYuan(orderInfo.amountPrice), progressContainer, this::onPayCheckEnd);

                break;
            case 1:
                showCancelOrderDialog();
                break;
        }
    }

    private Unit onPayCheckEnd() {
        refreshOrderDetail(false, false);
        return null;
    }

    public final void showCancelOrderDialog() {
        // Built once with fixed texts. Its listener passes the answer to onContractSignRequested.
        if (cancelPopup == null) {
            cancelPopup = OrderCancelConfirmPopWindow.create(this);
            cancelPopup.setTitleText(getResources().getString(R.string.string_398))
                    .setContentText("")
                    .setContentVisible(false)
                    .setInnerWidth(285)
                    .setTitleTopMargin(40)
                    .setTitleGravity(true)
                    .setCancelTextColor(getResources().getColor(R.color.orange_FF4C00))
                    .setConfirmText(getResources().getString(R.string.string_80))
                    .setCancelText(getResources().getString(R.string.string_399))
                    .setLineColor(getResources().getColor(R.color.gray_E5E5E5))
                    .build();
            cancelPopup.setListener(this::onContractSignRequested);
        }
        cancelPopup.show(contentLayout);
    }

    public final void showErrorState() {
        // Puts the page into a blank error layout. It hides the empty view (showErrorMessage may
        // show it again right after), resets the title and adapters, hides the timer, pay bar and
        // margin row, stops load-more and hides the skeleton.
        showEmptyState(false, "", "", false);
        timeTitleImage.setVisibility(View.INVISIBLE);
        titleText.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
        titleText.setText("订单详情");
        timerView.setVisibility(View.GONE);
        payTipText.setVisibility(View.GONE);
        adapterController.reset();
        bottomPayLayout.setVisibility(View.INVISIBLE);
        refreshLayout.setNoMoreData(true);

        gearInnerLayout.setVisibility(View.INVISIBLE);
        setLoadingState(false);
    }

    public final void loadNextGoodsPageIfNeeded() {
        // With 30 goods per page, load-more asks for page count / 30 + 1 only when the count is a
        // positive multiple of 30, e.g. 90 goods gives page 4. A count of 75 means the last page
        // was partial, so load-more just finishes.
        int goodsCount = adapterController.getEmptyAdapter().count();
        if (goodsCount >= 30 && (goodsCount % 30 == 0)) {
            // 触发加载商品列表
            fetchGoodsPage(((goodsCount / 30)) + 1, false);
            return;
        }
        refreshLayout.finishLoadMore();
    }

    public final boolean isDeliveringOrReceiving() {
        if (orderDetail.data == null || orderDetail.data.orderInfo == null) {
            return false;
        }
        int status = orderDetail.data.orderInfo.status;
        // Returns true only for status 3 or 4 of the loaded order, and false when data or
        // orderInfo is missing.
        if (status == 3 || status == 4) {
            return true;
        }
        return false;
    }

    public final void showLogisticsPop() {
        // The trace popup takes its express info and number from the logistics popup, so nothing
        // happens until that popup exists.
        if (logisticsPop == null) {
            return;
        }
        if (logisticsPointPopup == null) {
            logisticsPointPopup = new LogisticsPointPopWindow(this);
            logisticsPointPopup.setListener(this::onLogisticsPopDismiss);
        }
        // The express is added before the log arrives. appendLogInfo fills the list once the io
        // call returns.
        logisticsPointPopup.addExpress(logisticsPop.getExpressInfo());
        logisticsPointPopup.shouPop(contentLayout);

        // 触发加载物流信息
        disposable = io.reactivex.Observable.just(logisticsPop.getExpressNo())
                .map((t) -> {
                    return loadLogInfo(t);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::appendLogInfo);
    }

    private List loadLogInfo(String t) throws Exception {
        return viewModel.getLogInfo(t);
    }

    private void onLogisticsPopDismiss(int actionId) {
        // Action 0 from the trace popup also closes the logistics goods popup, if it is showing.
        if (actionId == 0) {
            if (logisticsPop != null && logisticsPop.isShowing()) {
                logisticsPop.popDismiss();
            }
        }
    }

    private void appendLogInfo(List list) throws Exception {
        // Checks run in order: trace popup closed, page finishing, null list. Any one of them
        // drops the fetched log.
        if (logisticsPointPopup == null || !logisticsPointPopup.isShowing()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (list == null) {
            return;
        }
        // The default log entry is appended after the fetched entries, so the list handed back by
        // the viewModel must be mutable.
        list.add(viewModel.getDefaultLogInfo(orderDetail));
        logisticsPointPopup.setLogList(list);
    }

    /**
     * When the countdown finishes, reloadOrderDetail runs 1500 ms later through
     * titleText.postDelayed, and checks isFinishing again at that point.
     */
    private void onCountdownFinished() {
        if (isFinishing()) {
            return;
        }
        // 延迟刷新状态
        titleText.postDelayed(() -> {
            reloadOrderDetail();
        }, 1500L);
    }

    private void reloadOrderDetail() {
        if (isFinishing()) {
            return;
        }
        refreshOrderDetail(false, false);
    }

    public final void refreshOrderDetail(boolean isFromPayReach, boolean toTop) {
        LogUtil.debug("OrderDetailNewActivity", "orderNo = " + orderNo);
        // A blank orderNo sends no request.
        if (TextUtil.isBlankOrNullString(orderNo)) {
            return;
        }
        // 显示加载状态
        showLoading(true);
        // showLoading(true) reads the skeleton and refresh state before setLoadingState(true) asks
        // for the skeleton. Both changes are delivered through Rx chains, and bindOrderDetail
        // later undoes them.
        setLoadingState(true);
        showEmptyState(
                false,
                "",
                "",
                false);
        // Records when the request is sent. onOrderDetailLoaded reports the step with network
        // availability when the result returns.
        PaymentStats.reporter.setTransPayResultTime(TimeUtil.now());
        disposable = io.reactivex.Observable.just(orderNo)
                .map(this::fetchOrderDetail)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(orderDetail1 -> {
                    onOrderDetailLoaded(isFromPayReach, toTop, orderDetail1);
                });
    }

    private void onOrderDetailLoaded(boolean isFromPayReach, boolean toTop, OrderDetail t) throws Exception {
        if (!isFinishing()) {
            // A finishing page skips the report but still calls bindOrderDetail, which returns
            // early by itself.
            PaymentStats.reporter.reportTransPayStepTwo("" + NetworkUtils2.isNetworkAvailable(this));
        }

        // 根据数据绑定各种控件展示
        bindOrderDetail(t, isFromPayReach, toTop);
    }

    private OrderDetail fetchOrderDetail(String t) throws Exception {
        // Runs on the io thread. The payment type currently selected in the pay list is sent with
        // the order number, so choosing a method and refreshing with isFromPayReach true loads the
        // detail for that method.
        Integer payMethodId = getMPayListAdapter().getMethodAdapter().getSelectedPaymentType();
        return viewModel.getOrderDetailNew(t, payMethodId);
    }

    public final void bindOrderDetail(OrderDetail orderDetail, boolean isFromPayReach, boolean toTop) {
        if (isFinishing()) {
            return;
        }
        if (orderDetail == null) {
            return;
        }
        // Status 1 without a payFlow shows the expandable method list and fetches methods. Status
        // 1 with a payFlow clears that list and shows the extra adapter holding the flow. Any
        // other status only clears the list.
        boolean hasPaymentList = (orderDetail.data != null && orderDetail.data.orderInfo != null && orderDetail.data.orderInfo.status == 1);
        boolean hasPayFlow = (orderDetail.data != null && orderDetail.data.orderInfo != null && orderDetail.data.orderInfo.payFlow != null);
        PaymentListAdapter adapter = null;
        PayWayAdapter extra = null;
        if (hasPaymentList && !hasPayFlow) {
            getMPayListAdapter().setExpandable(true);
            getMPayListAdapter().setHorizontalMargin(DimensionUtils.dpToPx(15.0F));
            adapter = this.getMPayListAdapter();
            adapter.getMethodAdapter().setSelectionListener(index -> onPayTypeSelected(index));
            // isFromPayReach is true when the refresh comes from picking a method
            // (onPayTypeSelected type 1), so the method list is not fetched again.
            if (!isFromPayReach) {
                // 获取可用支付方式
                int bidType;
                // bidTypeCode is mapped to the type the payment-list call takes: 1→5, 2→7, 6→4,
                // 7→6, anything else 0. The same table appears below and in startPaymentList.
                // bidPrice is multiplied by 100 as a long, e.g. 12 becomes 1200.
                switch (orderDetail.data.orderInfo.bidTypeCode) {
                    case 1:
                        bidType = 5;
                        break;
                    case 2:
                        bidType = 7;
                        break;
                    case 6:
                        bidType = 4;
                        break;
                    case 7:
                        bidType = 6;
                        break;
                    default:
                        bidType = 0;
                        break;
                }
                getPaymentListData(orderDetail.data.orderInfo.bidPrice * 100L, bidType, progressContainer);
            }
        } else {
            getMPayListAdapter().setDataList(null, false);
            if (hasPaymentList) {
                extra = adapterController.getExtraAdapter();
                extra.setPayFlow(orderDetail.data.orderInfo.payFlow);
                extra.setPaymentItem(null);
                int bidType;
                switch (orderDetail.data.orderInfo.bidTypeCode) {
                    case 1:
                        bidType = 5;
                        break;
                    case 2:
                        bidType = 7;
                        break;
                    case 6:
                        bidType = 4;
                        break;
                    case 7:
                        bidType = 6;
                        break;
                    default:
                        bidType = 0;
                        break;
                }
                getPaymentListDataForOnPay(orderDetail.data.orderInfo.bidPrice * 100L, bidType, orderDetail.data.orderInfo.payFlow, extra);
            }
        }

        // The adapter controller gets a flag for status 5, a flag for status 3 or 4, the pay
        // adapters chosen above (null when unused), toTop and the order number. The order number
        // is blank when no order info came back.
        String orderNo = "";
        if (orderDetail.data != null && orderDetail.data.orderInfo != null) {
            orderNo = orderDetail.data.orderInfo.biddingOrderNo;
        }

        // 设置订单列表数据
        adapterController.configure(
                orderDetail.data != null && orderDetail.data.orderInfo != null && orderDetail.data.orderInfo.status == 5,
                adapter,
                extra,
                toTop,
                orderNo,
                orderDetail.data != null && orderDetail.data.orderInfo != null && (orderDetail.data.orderInfo.status == 3 || orderDetail.data.orderInfo.status == 4)
        );
        // The refresh indicator, loading view and skeleton are cleared and the cancel reason is
        // bound before the code check, so an error response leaves no spinner behind.
        refreshLayout.finishRefresh();
        showCancelReason(orderDetail);
        showLoading(false);
        setLoadingState(false);
        // A non-"0000" code shows the error layout and message without touching the orderDetail
        // field, so handlers keep using the previous successful detail.
        if (!"0000".equals(orderDetail.code)) {
            showErrorState();

            showErrorMessage(!TextUtil.isBlankOrNullString(orderDetail.code));
            return;
        }

        // 订单详情页曝光
        OrderSensor.reportOrderDetailShow(orderDetail);
        // The field is set before the bindings and the goods fetch, so anything they trigger reads
        // the new detail.
        this.orderDetail = orderDetail;

        if (orderDetail.data == null) {
            return;
        }
        // 显示对应的状态
        bindOrderStatus(orderDetail.data.orderInfo);

        // 底部押金信息展示和绑定
        bindMarginInfo(orderDetail.data);

        // 顶部倒计时控件展示和绑定
        bindCountdown(orderDetail.data.orderInfo);

        // 快递信息
        bindExpressInfo(orderDetail.data.expressInfo, orderDetail.data.expressInfoList, orderDetail.data.orderInfo.status);


        bindPayInfo(orderDetail.data.orderInfo, orderDetail.data.payInfo);

        // 货品控件绑定
        bindOrderMerchandise(orderDetail.data.orderMerchandiseStatus);

        // The goods list is fetched last, from page 1. fetchGoodsList keeps the current row count
        // when rows are already loaded.
        fetchGoodsPage(1, false);
    }

    public final void fetchGoodsPage(int position, boolean toTop) {
        LogUtil.debug("OrderDetailNewActivity", "pageNum = " + position);
        // 显示加载状态
        showLoading(true);
        // Shows loading, queries on the io thread and delivers the page to onGoodsListLoaded on
        // the main thread.
        disposable = io.reactivex.Observable.just(position)
                .map((t) -> {
                    return fetchGoodsList(toTop, t);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    onGoodsListLoaded(t, toTop);
                });
    }

    @SuppressWarnings("CheckResult")
    public final void onGoodsListLoaded(AMSListTotalBean t, boolean toTop) {
        // Loading and load-more end before the code check, so a failed page also stops both
        // indicators and leaves the list unchanged.
        showLoading(false);
        refreshLayout.finishLoadMore();
        if (!"0000".equals(t.result_code)) {
            return;
        }
        if (orderDetail != null && orderDetail.data != null) {
            OrderSensor.reportOrderDetailFilter(orderDetail.data.orderInfo, adapterController.getSortAdapter().getFilterText());
        }
        LogUtil.debug("OrderDetailNewActivity", "listBean.pageNum = " + t.pageNum);
        // Page 1 replaces the items and pages 2 and up append. Scrolling to the top is posted to
        // itemRecycler so it runs after the current main-thread message.
        if (t.pageNum == 1) {
            adapterController.getEmptyAdapter().setItems(t.dataList);
            if (toTop) {
                itemRecycler.post(this::scrollToTop);
            }
        } else if (t.pageNum > 1) {
            adapterController.getEmptyAdapter().addItems(t.dataList);
        }
        // Marks no more data once the adapter holds at least total items, e.g. total 47 with 47
        // held. The refresh layout and the search adapter get the same flag.
        if (adapterController.getEmptyAdapter().count() >= t.total) {
            refreshLayout.setNoMoreData(true);
            adapterController.getSearchAdapter().setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
            adapterController.getSearchAdapter().setNoMoreData(false);
        }
    }

    private AMSListTotalBean fetchGoodsList(boolean isRefreshLayoutHeader, Integer t) throws Exception {
        int size;
        // A page-1 load that is not a scroll-to-top request keeps the list length, e.g. 60 rows
        // loaded gives size 60. Otherwise each page is 30. The filter index selected in the sort
        // adapter is sent too.
        if ((t == 1 && adapterController.getEmptyAdapter().count() > 0 && !isRefreshLayoutHeader)) {
            size = adapterController.getEmptyAdapter().count();
        } else {
            size = 30;
        }
        int local = adapterController.getSortAdapter().getFilterIndex();
        LogUtil.debug("OrderDetailNewActivity", "getSize = " + size + " - num = " + t + " - currentStatus = " + local);
        return viewModel.getGoodsList(orderNo, size, t, local);
    }

    private void scrollToTop() {
        if (isFinishing()) {
            return;
        }
        // Scrolls smoothly to the position the goods adapter reports, which need not be 0.
        itemRecycler.smoothScrollToPosition(
                adapterController.getEmptyAdapter().getScrollPosition()
        );
    }

    private Boolean orderConfirmRequest(String s) throws Exception {
        // Sends orderInfo.id, not the bidding number. confirmOrder has already checked that this
        // chain is non-null.
        return viewModel.orderConfirm(orderDetail.data.orderInfo.id);
    }

    @SuppressWarnings("CheckResult")
    private void onShippedConfirm(boolean confirm) {
        if (confirm) {
            confirmOrder();
        }
    }

    public final void confirmOrder() {
        if (orderDetail == null || orderDetail.data == null || orderDetail.data.orderInfo == null) {
            return;
        }
        // 显示加载状态
        showLoading(true);
        // Receipt of the whole order is confirmed on the io thread. On true, the reload passes
        // toTop true into the adapter configuration.
        disposable = io.reactivex.Observable.just("")
                .map((t) -> {
                    return orderConfirmRequest(t);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleLoadComplete);
    }

    private void handleLoadComplete(Boolean t) throws Exception {
        showLoading(false);
        if (t) {
            // 刷新数据
            refreshOrderDetail(false, true);
        }
    }

    private AddressListDataBean loadAddressList(String s) throws Exception {
        return viewModel.getAddressListDataBean();
    }

    @SuppressWarnings("CheckResult")
    public final void onAddressGet(AddressListDataBean t) {
        showLoading(false);
        if (addressPickPopup == null) {
            return;
        }
        if (t != null && "0000".equals(t.result_code)) {
            LogUtil.debug("OrderDetailNewActivity", "dataBean address = " + t.result_code);
            addressPickPopup.setAddressList(t.dataList);
        } else {
            addressPickPopup.setProgressVisible(false);
        }
    }

    public final void getAddressList() {
        // Called both when the picker opens and after returning from the address page; each call
        // replaces the list shown.
        showLoading(true);
        disposable = io.reactivex.Observable.just("")
                .map(s -> {
                    return loadAddressList(s);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((t) -> {
                    onAddressGet(t);
                });
    }

    public final void bindCountdown(OrderInfo order) {
        if (order != null && order.status == 1) {
            // The remaining time comes from the creation and expiration times. Only a positive
            // value starts the timer, and the pay tip shows only for bidTypeCode 1.
            long expirationSpace = OrderDetailInfoAdapter.calcRemainingSpace(order.gmtCreated, order.expirationTime, 0);
            LogUtil.debug("OrderDetailNewActivity", "timeSpace = " + expirationSpace);
            if (expirationSpace > 0L) {
                if (order.bidTypeCode == 1) {
                    payTipText.setVisibility(View.VISIBLE);
                } else {
                    payTipText.setVisibility(View.GONE);
                }
                timerView.setVisibility(View.VISIBLE);
                // The interval and finish listener are set before restart, so each rebind restarts
                // the countdown from the fresh remaining value.
                timerView.setInterval(expirationSpace)
                        .setFinishListener(this::onCountdownFinished)
                        .restart();
            } else {
                // Setting the interval to 0 and hiding the view keeps a timer from an earlier bind
                // off screen.
                timerView.setInterval(0L).setVisibility(View.GONE);
                payTipText.setVisibility(View.GONE);
            }
        } else {
            timerView.setInterval(0L).setVisibility(View.GONE);
            payTipText.setVisibility(View.GONE);
        }
    }

    public final void bindExpressInfo(OrderDetail.ExpressInfoNew expressInfo, ArrayList<OrderDetail.ExpressInfoBean> expressInfoList, int status) {
        // 物流信息为空直接清空
        if (expressInfo == null) {
            // No express info clears the header texts and the shipment list, and hides the
            // change-address button.
            adapterController.getHeaderAdapter().setTitle("").setSubtitle("").setShowButton(false);
            adapterController.getTitleAdapter().setData(new ArrayList<>());
            return;
        }

        // 收货地址绑定
        final String address = expressInfo.customerCounty + " " + expressInfo.customerAddress;
        // 名称和电话绑定
        final String nameText = expressInfo.recipient + " " + expressInfo.phone;
        // The header address joins county and street with a space, and the second line is
        // recipient and phone. The change-address button shows only for status 1.
        boolean isShowChangeAddress = status == 1;
        adapterController.getHeaderAdapter().setTitle(address).setSubtitle(nameText).setShowButton(isShowChangeAddress);
        // The shipment list shows only for status 4 or 5 and is emptied otherwise, so earlier
        // shipments disappear when the status changes.
        if (status == 4 || status == 5) {
            adapterController.getTitleAdapter().setData(expressInfoList);
        } else {
            adapterController.getTitleAdapter().setData(new ArrayList<>());
        }

    }

    public final void bindPayInfo(OrderInfo orderInfo, PayInfo payInfo) {
        // The footer adapter receives the order and pay info exactly as they came back.
        adapterController.getFooterAdapter().setOrderInfo(orderInfo, payInfo);
    }

    public final void bindOrderMerchandise(List<Integer> values) {
        // The merchandise status values become the sort adapter's filter options; the index chosen
        // there is what fetchGoodsList sends.
        adapterController.getSortAdapter().setFilterOptions(values, this);
    }

    public final void bindMarginInfo(OrderDetail.Data data) {
        // The margin row shows only for status 1 with isShowMargin 1, isTags 1 and
        // specialMarginGearNoLimit false. Missing data or any other combination hides it.
        if (data == null || data.orderInfo == null || (data.orderInfo.status != 1 || data.isShowMargin != 1 || data.specialMarginGearNoLimit || data.isTags != 1)) {
            // 隐藏押金和底部提示
            gearInnerLayout.setVisibility(View.GONE);
            return;
        }
        // Showing the row also starts the balance load, whose result is put into the margin popup.
        gearInnerLayout.setVisibility(View.VISIBLE);
        // 异步加载押金余额数据
        loadDepositBalanceAsync();

        // 显示所需押金信息
        String marginAmount = " ¥" + TextUtil.formatThousands("" + data.needAmount);
        // needAmount is passed through TextUtil.formatThousands after a space and a yen sign.
        // isEnough 1 then hides the shortage text and recharge link with INVISIBLE, so the row
        // keeps its layout; any other value shows both.
        gearValueText.setText(marginAmount);

        // 判断控件是否显示
        if (data.isEnough == 1) {
            // 隐藏提示
            gearLackText.setVisibility(View.INVISIBLE);
            gearReChangeText.setVisibility(View.INVISIBLE);
        } else {
            // 显示提示
            gearLackText.setVisibility(View.VISIBLE);
            gearReChangeText.setVisibility(View.VISIBLE);
        }
    }

    public static DepositBalance loadDepositBalance(String orderNo) throws Exception {
        // A null balance becomes an empty DepositBalance, so the method never returns null and the
        // Rx map always emits.
        DepositBalance balance = MyAuctionViewModel.getDepositBalance();
        if (balance == null) {
            balance = new DepositBalance();
        }
        return balance;
    }

    public final void onDepositBalanceChanged(DepositBalance balance) {
        if (isFinishing()) {
            return;
        }
        // The popup update is posted to contentLayout; showDepositBalance rechecks finishing and
        // null when it runs.
        contentLayout.post(() -> {
            showDepositBalance(balance);
        });
    }

    private void showDepositBalance(DepositBalance balance) {
        if (balance == null || isFinishing()) {
            return;
        }
        // The popup may not exist yet if the user never opened it, so it is created here to hold
        // the illustration.
        ensureDepositPop();
        final DepositBalance.GearIllustrate illustrate = balance.marginGearIllustrate;
        this.marginGearPopup.setIllustrate(illustrate);
    }

    private void onDepositPopDismissed(boolean isTemp) {
        setStatusTextColor(true);
    }

    public final void bindOrderStatus(OrderInfo order) {
        if (order == null) {
            return;
        }
        // The goods adapter gets the status first. Each known status then sets the title text,
        // colour and icon, and only statuses 1 and 4 ask for the bottom action bar.
        adapterController.getEmptyAdapter().setOrderStatus(order.status);
        switch (order.status) {
            case 1:
                // 待付款
                titleText.setText("待付款");
                titleText.setTextColor(ContextCompat.getColor(this, R.color.red_FF3232));
                timeTitleImage.setVisibility(View.VISIBLE);
                timeTitleImage.setImageResource(R.mipmap.clock_icon);
                bindActionButtons(true, order);
                break;
            case 2:
                // 待支付
                titleText.setText("待支付");
                titleText.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
                timeTitleImage.setVisibility(View.VISIBLE);
                timeTitleImage.setImageResource(R.mipmap.clock_icon);
                bindActionButtons(false, order);
                break;
            case 3:
                // 待发货
                titleText.setText("待发货");
                titleText.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
                timeTitleImage.setVisibility(View.VISIBLE);
                timeTitleImage.setImageResource(R.mipmap.clock_black_icon);
                bindActionButtons(false, order);
                break;
            case 4:
                // 待收货
                titleText.setText("待收货");
                titleText.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
                timeTitleImage.setVisibility(View.VISIBLE);
                timeTitleImage.setImageResource(R.mipmap.wait_delivery_icon);
                bindActionButtons(true, order);
                break;
            case 5:
                // 已完成
                titleText.setText("已完成");
                titleText.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
                timeTitleImage.setVisibility(View.VISIBLE);
                timeTitleImage.setImageResource(R.mipmap.order_finish_icon);
                bindActionButtons(false, order);
                break;
            case 6:
                // 已取消
                titleText.setText("已取消");
                titleText.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
                timeTitleImage.setVisibility(View.VISIBLE);
                timeTitleImage.setImageResource(R.mipmap.order_cancel_black_icon);
                bindActionButtons(false, order);
                break;
            default:
                titleText.setText("");
                timeTitleImage.setVisibility(View.INVISIBLE);
                // Unknown statuses clear the title, hide the icon and hide the action bar.
                bindActionButtons(false, order);
                break;
        }
    }

    public final void bindActionButtons(boolean showFooter, OrderInfo order) {
        // 待付款或待收货
        if (showFooter) {
            bottomPayLayout.setVisibility(View.VISIBLE);
            // 显示付款按钮
            if (order.status == 1) {
                // For status 1 the secondary button offers a pay-method change when payFlow
                // reports paying. Otherwise it offers order cancellation for bidTypeCode 6 only,
                // and is hidden for other codes.
                if ((order.payFlow != null) && order.payFlow.isPayingForType()) {
                    cancelPayButton.setText("更换支付方式");
                    cancelPayButton.setVisibility(View.VISIBLE);
                    cancelPayButton.setOnClickListener(v -> {
                        onChangePayClick(order, v);
                    });
                } else {
                    LogUtil.debug("OrderDetailNewActivity", "orderInfo.bidTypeCode = " + order.bidTypeCode);
                    if (order.bidTypeCode != 6) {
                        cancelPayButton.setVisibility(View.GONE);
                    } else {
                        cancelPayButton.setText("取消订单");
                        cancelPayButton.setVisibility(View.VISIBLE);
                        cancelPayButton.setOnClickListener(v -> {
                            onCancelOrderClick(v);
                        });
                    }
                }
                String amountStr = NumberUtils.formatFenToYuan(order.amountPrice);
                SpannableString ss = new SpannableString("立即付款￥" + amountStr);
                // The prefix "立即付款" (characters 0 to 3) is 15dp and the amount after "￥" is 18dp;
                // the "￥" at index 4 keeps the default size. For an amount of "12.50", the large
                // span covers 5 to 10.
                ss.setSpan(new AbsoluteSizeSpan(15, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(18, true), ("立即付款" + "￥").length(), ("立即付款￥" + amountStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                payButton.setVisibility(View.VISIBLE);
                payButton.setText(ss);
                payButton.setOnClickListener(v -> {
                    onPayClick(v);
                });
            } else {
                // Status 4 shows a confirm-receipt button only when confirmReceipt is 1; otherwise
                // the whole bar is hidden.
                if (order.status == 4 && order.confirmReceipt == 1) {
                    // 显示确认收货按钮
                    cancelPayButton.setVisibility(View.GONE);
                    payButton.setVisibility(View.VISIBLE);
                    payButton.setText("确认收货");
                    payButton.setOnClickListener(v -> {
                        onConfirmReceiptClick(v);
                    });
                } else {
                    bottomPayLayout.setVisibility(View.GONE);
                }
            }
            LogUtil.debug("OrderDetailNewActivity", "orderInfo.status = " + order.status + " - orderInfo.confirmReceipt = " + order.confirmReceipt);
        } else {
            bottomPayLayout.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onPayClick(View v) {
        // 点击立即付款按钮
        handlePayAction();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void handlePayAction() {
        // Reports the payment click with the prices and the first goods item, or with an empty
        // bean when the list is empty. It then pays at once when there is no express info, or asks
        // for address confirmation first.
        if (orderDetail != null && orderDetail.data != null) {
            if (orderDetail.data.orderInfo != null) {
                DetailSensor.trackingHelper.reportOrderPay(orderDetail.data.orderInfo.amountPrice, orderDetail.data.orderInfo.tradeServiceFee, orderDetail.data.orderInfo.shippingServiceFee, orderDetail.data.orderInfo.bidPrice);
                SensorEventReporter.reportOrderDetailBuyClick(orderDetail.data.orderInfo, adapterController.getEmptyAdapter().getItems().size() > 0 ? (AfterSaleInformationDTOList) adapterController.getEmptyAdapter().getItems().get(0) : new AfterSaleInformationDTOList());
            }
            if (orderDetail.data.expressInfo == null) {
                // 直接开始支付
                startPay();
            } else {
                // 点击立即付款弹出确认弹窗
                if (orderDetail.data.orderInfo != null) {
                    OrderInfo.PayFlow payFlow = orderDetail.data.orderInfo.payFlow;
                }
                showPayOrderConfirm(orderDetail);
            }
        }
    }

    @SensorsDataInstrumented
    private void onConfirmReceiptClick(View v) {
        showShippedPop();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void showShippedPop() {
        if (confirmReceiptPopup == null) {
            confirmReceiptPopup = new ConfirmReceiptPopWindow(this);
        }
        int goodsCount = 0;
        // Shows the order's shipped count, or 0 when no order info has loaded.
        if (orderDetail != null && orderDetail.data != null && orderDetail.data.orderInfo != null) {
            goodsCount = orderDetail.data.orderInfo.orderShippedNum;
        }
        confirmReceiptPopup.setGoodsCount(goodsCount);
        confirmReceiptPopup.setConfirmListener(confirm -> onShippedConfirm(confirm));
        confirmReceiptPopup.shouPop(contentLayout);
    }

    @SensorsDataInstrumented
    private void onCancelOrderClick(View v) {
        showConfirmCancelPop();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onChangePayClick(OrderInfo order, View v) {
        // Cancelling the current pay flow needs a confirmation first; onCancelPay then reports
        // progress through handleLoadingStatus.
        getConfirmPop()
                .setListener(ok -> onPayCancelConfirmed(order, ok))
                .show(contentLayout);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onPayCancelConfirmed(OrderInfo order, boolean ok) {
        if (ok) {
            onCancelPay(order.payFlow, this::handleLoadingStatus);
        }
    }

    private Unit handleLoadingStatus(Integer type) {
        // 0 hides loading, 1 shows it and 2 reloads the detail; other values do nothing.
        switch (type) {
            case 0:
                showLoading(false);
                break;
            case 1:
                showLoading(true);
                break;
            case 2:
                refreshOrderDetail(false, false);
                break;
        }
        return null;
    }

    private Unit onPayTypeSelected(Integer type) {
        // Type 1 reloads the detail with isFromPayReach true, so the new method is sent and the
        // method list is not refetched. Type 7 refetches the method list, and any other type opens
        // the pay web page for that type.
        switch (type) {
            case 1:
                refreshOrderDetail(true, false);
                break;
            case 7:
                startPaymentList();
                break;
            default:
                BaseOrderPayAc.Companion.openPayWebByType(type, this);
                break;
        }
        return null;
    }

    public final void startPaymentList() {
        if (orderDetail != null && orderDetail.data != null
                && orderDetail.data.orderInfo != null) {
            int type = 0;
            // Same mapping as in bindOrderDetail; codes it does not match leave type at 0.
            switch (orderDetail.data.orderInfo.bidTypeCode) {
                case 1:
                    type = 5;
                    break;
                case 2:
                    type = 7;
                    break;
                case 6:
                    type = 4;
                    break;
                case 7:
                    type = 6;
                    break;
            }
            getPaymentListData(orderDetail.data.orderInfo.bidPrice * 100L, type, progressContainer);
        }
    }

    @SensorsDataInstrumented
    private void onRefreshClick(View v) {
        refreshOrderDetail(false, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void showErrorMessage(boolean hasErrorCode) {
        // A non-blank error code shows the no-order text. Without a code, network availability
        // picks between the busy message and the offline message.
        if (hasErrorCode) {
            showEmptyState(true, "暂无订单信息~", "", true);
        } else if (NetworkUtils2.isNetworkAvailable(this)) {
            showEmptyState(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true);
        } else {
            showEmptyState(true, "网络异常", "去检查一下网络，再刷新一下试试", true);
        }
    }

    public final void showEmptyState(boolean show, String title, String content, boolean showRefresh) {
        LogUtil.debug("OrderDetailNewActivity", "visible = " + show + " - title = " + title + " - content = " + content + " - showButton = " + showRefresh);
        if (show) {
            defaultScroll.setVisibility(View.VISIBLE);
            emptyTipText.setText(title);
            emptyTipContentText.setText(content);
            if (showRefresh) {
                emptyRefreshButton.setVisibility(View.VISIBLE);
            } else {
                emptyRefreshButton.setVisibility(View.INVISIBLE);
            }
            // The icon follows the title: titles containing "暂无" get the no-order icon, and all
            // others get the no-network icon.
            if (!TextUtil.isBlankOrNullString(title) && title.contains("暂无")) {
                emptyIcon.setImageResource(R.mipmap.icon_without_order_default);
            } else {
                emptyIcon.setImageResource(R.mipmap.without_network_icon);
            }
        } else {
            defaultScroll.setVisibility(View.GONE);
        }
    }

    private void onRefreshEvent(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the full detail, which in turn refetches goods page 1.
        refreshOrderDetail(false, false);
    }

    private void onScrollEvent(RefreshLayout refreshLayout) {
        // Load-more only continues when the loaded count is a whole number of pages.
        loadNextGoodsPageIfNeeded();
    }

    private void setSkeletonVisible(Boolean isVisible) throws Exception {
        // Switches the skeleton between VISIBLE and GONE.
        if (isVisible) {
            slippingContent.setVisibility(View.VISIBLE);
        } else {
            slippingContent.setVisibility(View.GONE);
        }
    }

    private void setProgressVisible(Boolean isVisible) throws Exception {
        // Skipped once the page is finishing, because the value is delivered through Rx and may
        // arrive late.
        if (isFinishing()) {
            return;
        }
        if (isVisible) {
            progressContainer.setVisibility(View.VISIBLE);
        } else {
            progressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * No-op result callback given to VCInputAc; it returns null to satisfy Kotlin's Unit.
     */
    public static Unit ignoreResult(Boolean result) {
        return null;
    }

}
