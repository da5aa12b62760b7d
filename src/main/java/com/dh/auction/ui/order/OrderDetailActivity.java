/*
 * Shows the details of one auction order and lets the user pay, cancel, edit the delivery address,
 * confirm receipt and browse express tracking, depending on the order's status. The order number
 * comes from the launch intent, and every onResume asks OrderDetailViewModel for a fresh detail.
 * Each result goes through onOrderLoaded, which resets the screen in initView and then has
 * bindOrderStatus pick one of six status layouts built from the address, item, payment and express
 * binders. Network and disk work runs on AppExecutors background executors, and UI changes are
 * posted back through the main-thread executor. Paying runs checkAddressBeforePay, then an
 * optional address confirmation that a "don't remind" box silences for a week, then
 * checkAddressThenPay's settlement check, then checkPayStatus, and ends in openPayPage or a notice
 * dialog. Dialogs are built lazily and reused, while orderData, currentOrderNo and lastOrderDetail
 * carry order state between loads.
 */
package com.dh.auction.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.AddressListDataBean;
import com.dh.auction.bean.LogInfo;
import com.dh.auction.bean.OrderData;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.order.ExpressInfo;
import com.dh.auction.bean.order.OrderDetailInfo;
import com.dh.auction.bean.order.OrderInfo;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.join.JoinHomePageActivity;
import com.dh.auction.ui.order.ams.OrderGoodsListActivity;
import com.dh.auction.ui.order.pay.OrderPayActivity;
import com.dh.auction.ui.personalcenter.address.UserAddressListActivity;
import com.dh.auction.view.DashViewKt;
import com.dh.auction.view.OvalButton;
import com.dh.auction.view.TimerTickerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import databinding.ActivityOrderDetailBinding;
import databinding.AddressSectionBinding;
import databinding.EmptyStateBinding;
import databinding.ExpressSectionBinding;
import databinding.LoadingStateBinding;
import databinding.PayStatusBinding;
import databinding.PaymentListBinding;

import common.ConfigKeys;

import java.util.List;

import util.ConfigReader;
import util.LoginChecker;
import util.OrderLogger;

import dialog.AddressPickerDialog;
import dialog.AddressSelectDialog;
import dialog.AlertDialogBuilder;
import dialog.ExpressListDialog;

import adapter.ExpressAdapter;
import adapter.OrderDetailAdapter;

import viewmodel.OrderDetailViewModel;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import com.dh.auction.ui.order.DimensionUtils;
import app.util2.AppExecutors;
import app.util2.TimeUtil;
import app.net.NetworkUtils2;
import app.util2.SharedPrefs;
import dialog.ConfirmDialog;

/**
 * View fields are filled once by bindViews, and dialogs are created on first use and kept for the
 * life of the activity, so later calls only rebind their listeners and data.
 */
public class OrderDetailActivity extends BaseStatusActivity {

    // 支付剩余时间倒计时
    public TimerTickerView countdownView;

    /**
     * Anchor view passed to every popup and dialog that this activity shows.
     */
    public ConstraintLayout rootLayout;

    /**
     * Item section; initView makes it INVISIBLE, so it keeps its space, and each status handler
     * makes it visible again.
     */
    public ConstraintLayout contentLayout;
    public ImageView backButton;
    /**
     * Copies whatever text expirationNoText currently shows.
     */
    public ImageView copyButton;

    // 收货地址
    public ConstraintLayout addressLayout;
    public TextView recipientText;
    public TextView phoneText;
    public TextView addressText;
    /**
     * Only status 1 shows this entry with a listener that opens the address picker; the other
     * statuses hide it.
     */
    public TextView addressEditText;

    // 无收货地址
    public TextView addAddressText;
    // 物流单号
    public ConstraintLayout expressLayout;
    /**
     * Courier logo, shown only when the selected express number has an icon URL.
     */
    public ImageView expirationIconView;
    public TextView expirationCompanyText;
    /**
     * Divider shown and hidden together with the courier logo.
     */
    public DashViewKt dashView;
    public TextView expirationNoText;

    /**
     * Lists the order's item rows through orderAdapter.
     */
    public RecyclerView orderRecyclerView;
    /**
     * Opens OrderGoodsListActivity for the order last bound in bindOrderList.
     */
    public OvalButton goodsListButton;
    /**
     * Lists the payment rows through paymentAdapter; shown only when the detail carries payInfo.
     */
    public RecyclerView paymentRecyclerView;
    /**
     * Confirm-receipt bar; updateScrollHeight uses it as the bottom edge when the action bar is
     * not visible.
     */
    public LinearLayout receiptLayout;
    public Button confirmReceiptButton;
    /**
     * Bottom bar with the pay and cancel buttons, used only by statuses 1 and 2.
     */
    public ConstraintLayout actionLayout;
    public Button secondaryButton;
    public Button primaryButton;
    public RecyclerView expressRecyclerView;
    /**
     * Expand and collapse toggle for the tracking list, shown only when there is more than one log
     * entry.
     */
    public CheckBox expandCheckBox;
    public ConstraintLayout paymentLayout;

    public ConstraintLayout tipLayout;
    /**
     * Both adapters share one type; this one holds item rows and paymentAdapter holds payment
     * rows.
     */
    public OrderDetailAdapter orderAdapter;
    public OrderDetailAdapter paymentAdapter;
    /**
     * Created on the first order that has an express number, together with the list's layout
     * manager.
     */
    public ExpressAdapter expressAdapter;
    /**
     * Empty until parseIntentOrder reads the intent; reloadOrder always sends the current value to
     * the ViewModel.
     */
    public String currentOrderNo = "";
    /**
     * Parsed from the intent JSON; each successful load overwrites its id and bidType, which
     * refreshOrderData and deleteOrderRecord then read.
     */
    public OrderData orderData = null;
    public AlertDialogBuilder joinDialog;
    public OrderDetailViewModel orderViewModel;
    /**
     * True only between onResume and onPause, so a countdown that ends in the background does not
     * start a refresh.
     */
    public boolean resumed = false;
    public ExpressListDialog expressDialog;
    public AddressPickerDialog addressDialog;
    /**
     * Starts true; once an address update result is true it becomes false, and
     * checkAddressBeforePay then skips the weekly confirmation prompt.
     */
    public boolean addressChecked = true;
    public AddressSelectDialog addressPicker;
    public ConfirmDialog confirmDialog;
    /**
     * Fallback bottom edge for the scroll area when neither bottom bar is visible.
     */
    public View bottomAnchorView;
    public AlertDialogBuilder cancelDialog;
    public NestedScrollView scrollView;
    /**
     * Last successful detail; null until the first success, and onStart and onStop page tracking
     * do nothing while it is null.
     */
    public OrderDetailInfo lastOrderDetail;
    public TextView auctionHintText;
    public ConstraintLayout timerLayout;

    public ConstraintLayout loadingLayout;
    public ImageView loadingIcon;
    public ConstraintLayout emptyLayout;
    public ImageView emptyImage;
    public TextView emptyTitleText;
    public TextView emptySubtitleText;
    public TextView retryText;
    public TextView expandText;
    /**
     * Cleared in onDestroy, and scheduleHeightUpdate checks it before posting work.
     */
    public ActivityOrderDetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must be inflated before setContentView, and bindViews must run before
        // bindListeners and init because both read the view fields.
        super.onCreate(savedInstanceState);
        binding = ActivityOrderDetailBinding.inflate(getLayoutInflater());
        orderViewModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        setContentView(binding.getRoot());
        bindViews();
        bindListeners();
        init();
        // The order number must be parsed here, before onResume calls reloadOrder.
        parseIntentOrder();
        scheduleHeightUpdate();
        // Called last so every section starts hidden until the first detail arrives.
        initView();

    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("OrderDetailActivity", "onPause");
        // Keeps refreshOrderIfVisible from starting a refresh while the screen is not in the
        // foreground.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("OrderDetailActivity", "onResume");
        resumed = true;
        // The first load also happens here rather than in onCreate, so returning from the pay page
        // or the address list always shows the latest state.
        reloadOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown ticker before the binding reference is dropped.
        if (countdownView != null) {
            countdownView.stop();
        }
        // 防止内存泄漏，ViewBinding在Activity销毁时置空
        binding = null;
    }

    /**
     * Runs before every redraw, so each status handler starts from hidden sections and a stopped
     * countdown and only turns on the parts its status needs.
     */
    public final void initView() {
        // 重置界面状态
        showEmptyState(false, "", "", false);
        auctionHintText.setVisibility(View.GONE);
        // 隐藏支付剩余时间视图
        timerLayout.setVisibility(View.GONE);
        countdownView.setVisibility(View.GONE);
        // 设置倒计时标题
        countdownView.setTitle("付款倒计时");
        countdownView.setTitleColorRes(R.color.common_btn_text_normal_color);
        // Stops any countdown left over from the previous detail before a new one may start.
        countdownView.stop();
        // 隐藏添加收货地址文本
        addAddressText.setVisibility(View.GONE);
        // 收货地址
        addressLayout.setVisibility(View.GONE);
        expressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.INVISIBLE);
        paymentLayout.setVisibility(View.GONE);
        // 确认收货
        receiptLayout.setVisibility(View.GONE);
        // 操作按钮布局隐藏
        actionLayout.setVisibility(View.GONE);
    }

    /**
     * Adapters are created only when absent, so calling this again keeps their data.
     */
    public final void init() {
        // 初始化列表适配器
        if (orderAdapter == null) {
            orderAdapter = new OrderDetailAdapter();
        }
        if (paymentAdapter == null) {
            paymentAdapter = new OrderDetailAdapter();
        }
        // 设置RecyclerView布局管理器和适配器
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerView.setAdapter(orderAdapter);
        paymentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        paymentRecyclerView.setAdapter(paymentAdapter);
        // Matches the collapsed width that onExpandToggled restores when the toggle is unchecked.
        expandCheckBox.setMinimumWidth((int) DimensionUtils.dpToPx(175.0F));
        // 加载Loading动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.progress_loading_rotate);
        // The spinner runs continuously; setLoadingVisible only toggles the visibility of its
        // layout.
        loadingIcon.startAnimation(animation);
        loadingLayout.setBackgroundResource(R.color.common_loading_bg);
        emptyLayout.setVisibility(View.GONE); // 隐藏空状态
        // The same image that showEmptyState uses for every title other than "暂无数据".
        emptyImage.setImageResource(2131624321);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) emptyImage.getLayoutParams();
        // Set during onCreate, before the first layout pass, so no explicit requestLayout is made
        // here.
        params.topMargin = (int) DimensionUtils.dpToPx(50.0F);
    }

    /**
     * Wires static click handlers and three ViewModel streams; each stream handler is registered
     * through i with this activity.
     */
    public final void bindListeners() {
        // 设置返回按钮点击事件
        backButton.setOnClickListener(this::onBackClick);
        // 设置复制按钮点击事件
        copyButton.setOnClickListener(this::onCopyClick);
        // 设置快递信息区域点击事件
        expandText.setOnClickListener(view -> onExpressTextClick(view));
        // 设置重试按钮点击事件
        retryText.setOnClickListener(this::onEmptyRetryClick);

        // Every loaded detail redraws the whole screen.
        orderViewModel.getOrderDetailData().i(this, orderInfo -> this.onOrderLoaded(orderInfo));
        // Address list results are used only if the address picker has been opened.
        orderViewModel.getAddressListData().i(this, dataBean -> this.onAddressListLoaded(dataBean));
        // The result of an address update both adjusts addressChecked and triggers a reload.
        orderViewModel.getAddressUpdateResult().i(this, addressChecked -> this.checkAddressFlag(addressChecked));
    }

    /**
     * Copies views out of the root and nested bindings into fields; every other method reads the
     * fields, not the binding.
     */
    public final void bindViews() {
        // 绑定根布局
        rootLayout = binding.rootLayout;
        // 绑定返回按钮和倒计时视图
        backButton = binding.backButton;
        auctionHintText = binding.auctionHintText;
        timerLayout = binding.timerLayout;
        countdownView = binding.countdownView;
        scrollView = binding.scrollView;

        // Recipient card fields; the add-address prompt sits in the root binding instead.
        AddressSectionBinding addressSection = binding.addressSection;
        addressLayout = addressSection.addressLayout;
        recipientText = addressSection.recipientText;
        phoneText = addressSection.phoneText;
        addressText = addressSection.addressText;
        addressEditText = addressSection.addressEditText;
        addAddressText = binding.addAddressText;

        // 快递信息
        ExpressSectionBinding expressSection = binding.expressSection;
        expressLayout = expressSection.expressLayout;
        expirationIconView = expressSection.expirationIconView;
        expirationCompanyText = expressSection.expirationCompanyText;
        dashView = expressSection.dashView;
        expirationNoText = expressSection.expirationNoText;
        expressRecyclerView = expressSection.expressRecyclerView;
        expandCheckBox = expressSection.expandCheckBox;

        // 绑定订单列表相关视图
        PayStatusBinding payStatus = binding.orderSection;
        contentLayout = payStatus.contentLayout;
        orderRecyclerView = payStatus.orderRecyclerView;
        goodsListButton = payStatus.goodsListButton;
        PaymentListBinding paymentList = binding.paymentSection;
        paymentLayout = paymentList.paymentLayout;
        paymentRecyclerView = paymentList.paymentRecyclerView;
        receiptLayout = binding.receiptLayout;
        confirmReceiptButton = binding.confirmReceiptButton;
        actionLayout = binding.actionLayout;
        secondaryButton = binding.secondaryButton;
        primaryButton = binding.primaryButton;
        bottomAnchorView = binding.bottomAnchorView;
        expandText = expressSection.expandText;
        copyButton = expressSection.copyButton;

        LoadingStateBinding loadingState = binding.loadingSection;
        loadingLayout = loadingState.loadingLayout;
        loadingIcon = loadingState.loadingIcon;

        EmptyStateBinding emptyState = binding.emptySection;
        emptyLayout = emptyState.emptyLayout;
        emptyImage = emptyState.emptyImage;
        emptyTitleText = emptyState.emptyTitleText;
        emptySubtitleText = emptyState.emptySubtitleText;
        retryText = emptyState.retryText;
        tipLayout = binding.tipSection.tipLayout;
    }

    /**
     * A usable detail is non-null, has result_code "0000" and carries orderInfo; any other
     * response takes the error branch.
     */
    public final void bindOrderStatus(OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo != null && "0000".equals(orderDetailInfo.result_code) && orderDetailInfo.orderInfo != null) {
            // Copies id and bidTypeCode into orderData so that confirm-receipt and the timer
            // refresh use the server's values rather than the intent's.
            if (orderData != null) {
                LogUtil.debug("OrderDetailActivity", "id = " + orderDetailInfo.orderInfo.id + " - bidTypeCode = " + orderDetailInfo.orderInfo.bidTypeCode);
                orderData.id = orderDetailInfo.orderInfo.id;
                orderData.bidType = orderDetailInfo.orderInfo.bidTypeCode;
            }

            LogUtil.debug("OrderDetailActivity", "status = " + orderDetailInfo.orderInfo.status);
            LogUtil.debug("OrderDetailActivity", "confirmReceipt = " + orderDetailInfo.orderInfo.confirmReceipt);
            // 根据订单状态显示不同的界面
            switch (orderDetailInfo.orderInfo.status) {
                case 1:
                    showPendingOrderState(orderDetailInfo);
                    break;
                case 2:
                    showWaitingPayState(orderDetailInfo);
                    break;
                case 3:
                    showShippedState(orderDetailInfo);
                    break;

                case 4:
                    showReceiptState(orderDetailInfo);
                    break;
                case 5:
                    showClosedState(orderDetailInfo);
                    break;
                case 6:
                    showCompletedState(orderDetailInfo);
                    break;
            }
            // Address dialogs are closed for every status except 1, the only one that offers
            // address editing.
            if (orderDetailInfo.orderInfo.status != 1) {
                dismissDialogs();
            }
            // The visible bottom bars may have changed, so the scroll height is measured again
            // after layout.
            scheduleHeightUpdate();
        } else {
            // Passes true when the code was "0000" but orderInfo was missing, which shows the
            // empty-order message; a null detail or another code passes false.
            showLoadError(orderDetailInfo != null && "0000".equals(orderDetailInfo.result_code));
            dismissDialogs();
        }
    }


    /**
     * Status 1 handler. The bidType text is checked for "一口价" (3), then "暗拍" (1, which also shows
     * a hint), then "活动" (6), and otherwise gives 0; the first match wins. bidType must not be
     * null here.
     */
    public final void showPendingOrderState(OrderDetailInfo orderDetailInfo) {
        LogUtil.debug("OrderDetailActivity", "bid type = " + orderDetailInfo.orderInfo.bidType);
        int activity = 0;
        if (orderDetailInfo.orderInfo.bidType.contains("一口价")) {
            activity = 3;
        } else if (orderDetailInfo.orderInfo.bidType.contains("暗拍")) {
            auctionHintText.setVisibility(View.VISIBLE);
            auctionHintText.setText(getResources().getString(R.string.hint_text_ams_secret_auction));
            activity = 1;
        } else if (orderDetailInfo.orderInfo.bidType.contains("活动")) {
            activity = 6;
        }
        // 显示支付倒计时
        timerLayout.setVisibility(View.VISIBLE);
        countdownView.setVisibility(View.VISIBLE);
        // The bid-type code takes part in computing the remaining payment time.
        long endTime = OrderDetailAdapter.getPayRemainTime(orderDetailInfo.orderInfo.gmtCreated, orderDetailInfo.orderInfo.expirationTime, activity);
        // A positive value starts the ticker, which calls onTimerExpired at zero; zero or less
        // shows a stopped countdown at zero.
        if (endTime > 0L) {
            // 设置倒计时结束后的操作
            countdownView.setRemainTime(endTime)
                    .setOnFinishListener(this::onTimerExpired)
                    .start(); // 开始倒计时
        } else {
            countdownView.setRemainTime(0L)
                    .stop();
        }
        // 显示收货地址
        addressLayout.setVisibility(View.VISIBLE);
        bindAddressInfo(orderDetailInfo);
        addressEditText.setVisibility(View.VISIBLE);
        // Attached after bindAddressInfo, so it replaces the tracking-only listener that method
        // may have set.
        addressEditText.setOnClickListener(view -> onEditAddressClick(orderDetailInfo, view));
        // 显示物品列表
        contentLayout.setVisibility(View.VISIBLE);
        bindOrderList(orderDetailInfo);
        // Only statuses 1 and 2 show this bar; initView hides it for the others.
        actionLayout.setVisibility(View.VISIBLE);
        primaryButton.setText("立即付款");
        primaryButton.setTextColor(getResources().getColor(2131100132));
        primaryButton.setBackground(d.a_2.b(this, 2131231074));
        primaryButton.setOnClickListener(view -> onPayClick(orderDetailInfo, view));
        // INVISIBLE rather than GONE keeps the button's place in the constraint layout.
        secondaryButton.setVisibility(View.INVISIBLE);
        // Codes 3 and 6 get a cancel button next to a 215dp pay button, code 1 gets a 345dp pay
        // button alone, and code 0 leaves the button's layout params as they were.
        if (activity == 3 || activity == 6) {
            secondaryButton.setVisibility(View.VISIBLE);
            // A separate variable is needed because activity is reassigned above and cannot be
            // captured by the lambda.
            int cancelType = activity;
            secondaryButton.setOnClickListener(view -> onCancelOrderClick(orderDetailInfo, cancelType, view));
            // 调整付款按钮的约束参数
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) primaryButton.getLayoutParams();
            params.width = (int) DimensionUtils.dpToPx(215.0F);
            params.rightMargin = (int) DimensionUtils.dpToPx(15.0F);
            primaryButton.requestLayout();
        } else if (activity == 1) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) primaryButton.getLayoutParams();
            params.width = (int) DimensionUtils.dpToPx(345.0F);
            params.rightMargin = (int) DimensionUtils.dpToPx(20.0F);
            primaryButton.requestLayout();
        }
    }

    /**
     * Status 2 handler: the same bidType mapping and countdown as status 1, but the timer calls
     * onTimerFinished and the address is read-only.
     */
    public final void showWaitingPayState(OrderDetailInfo orderDetailInfo) {
        LogUtil.debug("OrderDetailActivity", "bid type = " + orderDetailInfo.orderInfo.bidType);
        int activity = 0;
        if (orderDetailInfo.orderInfo.bidType.contains("一口价")) {
            activity = 3;
        } else if (orderDetailInfo.orderInfo.bidType.contains("暗拍")) {
            activity = 1;
            auctionHintText.setVisibility(View.VISIBLE);
            auctionHintText.setText(getResources().getString(R.string.hint_text_ams_secret_auction));
        } else if (orderDetailInfo.orderInfo.bidType.contains("活动")) {
            activity = 6;
        }
        // 显示支付倒计时
        timerLayout.setVisibility(View.VISIBLE);
        countdownView.setVisibility(View.VISIBLE);
        long endTime = OrderDetailAdapter.getPayRemainTime(orderDetailInfo.orderInfo.gmtCreated, orderDetailInfo.orderInfo.expirationTime, activity);
        if (endTime > 0L) {
            // 设置倒计时结束后的操作
            countdownView.setRemainTime(endTime)
                    .setOnFinishListener(this::onTimerFinished)
                    .start(); // 开始倒计时
        } else {
            countdownView.setRemainTime(0L)
                    .stop();
        }
        // 显示收货地址
        addressLayout.setVisibility(View.VISIBLE);
        bindAddressInfo(orderDetailInfo);
        addressEditText.setVisibility(View.GONE);
        // 显示物品列表
        contentLayout.setVisibility(View.VISIBLE);
        bindOrderList(orderDetailInfo);
        actionLayout.setVisibility(View.VISIBLE);
        // This button is wired to onTrackOrderClick, which records the click through OrderLogger
        // and Sensors.
        primaryButton.setText("取消支付");
        primaryButton.setTextColor(getResources().getColor(R.color.common_btn_text_normal_color));
        primaryButton.setBackground(getResources().getDrawable(2131231127));
        primaryButton.setOnClickListener(view -> onTrackOrderClick(orderDetailInfo, view));
        secondaryButton.setVisibility(View.INVISIBLE);

        // Only the width is set to 345dp; the right margin keeps whatever value it already had.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) primaryButton.getLayoutParams();
        params.width = (int) DimensionUtils.dpToPx(345.0F);
        primaryButton.requestLayout();

    }


    /**
     * Returns true to let payment go on when no user info exists, or when the user has status 1
     * and a signed contract; otherwise it shows the settlement prompt and returns false.
     */
    public final boolean checkSignedIn() {
        UserInfo info = BaseApplication.getUserInfo();
        if (info == null) {
            return true;
        }
        if (info.status == 1 && info.signContractStatus) {
            return true;
        }
        // 未完成入驻时提示去入驻
        if (joinDialog == null) {
            joinDialog = AlertDialogBuilder.with(this);
            joinDialog
                    .setTitle("提示")
                    .setMessage("为保障您的交易合规性，请先完成入驻")
                    .setMessageWidth(238)
                    .setMessageVisible(true)
                    .setDialogWidth(285)
                    .setTitleTopMargin(20)
                    .setTitleBold(true)
                    .setNegativeTextColor(getResources().getColor(R.color.aoi_common_color_grey_333))
                    .setNegativeText(getResources().getString(R.string.dialog_negative_cancel))
                    .setPositiveText("去入驻")
                    .setPositiveTextColor(getResources().getColor(R.color.common_color_red))
                    .build();
            // Confirming opens the settlement home page; cancelling does nothing.
            joinDialog.setOnResultListener(confirmed -> onJoinDialogConfirm(confirmed));
        }
        joinDialog.showPopup(rootLayout);
        return false;
    }

    /**
     * Status 3: read-only address, items and payment rows, with no bottom bar and no express
     * section.
     */
    public final void showShippedState(OrderDetailInfo info) {
        addressLayout.setVisibility(View.VISIBLE);
        bindAddressInfo(info);
        addressEditText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        bindOrderList(info);
        bindPaymentList(info);
    }


    /**
     * Status 4: like status 3, plus the express section and a receipt bar when confirmReceipt is
     * 1.
     */
    public final void showReceiptState(OrderDetailInfo info) {
        addressLayout.setVisibility(View.VISIBLE);
        bindAddressInfo(info);
        addressEditText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        bindOrderList(info);
        bindPaymentList(info);
        LogUtil.debug("OrderDetailActivity", "confirmReceipt = " + info.orderInfo.confirmReceipt);
        if (info.orderInfo.confirmReceipt == 1) {
            receiptLayout.setVisibility(View.VISIBLE);
            confirmReceiptButton.setOnClickListener(view -> onConfirmReceiptClick(info, view));
        } else {
            // INVISIBLE keeps the bar's space, but updateScrollHeight checks for VISIBLE only, so
            // the scroll area then extends to bottomAnchorView.
            receiptLayout.setVisibility(View.INVISIBLE);
        }
        bindExpressInfo(info);
    }

    /**
     * Status 5: address, items, payment and express sections with no buttons.
     */
    public final void showClosedState(OrderDetailInfo info) {
        addressLayout.setVisibility(View.VISIBLE);
        bindAddressInfo(info);
        addressEditText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        bindOrderList(info);
        bindPaymentList(info);
        bindExpressInfo(info);
    }


    /**
     * Status 6: the same sections as status 5, with express bound before payment.
     */
    public final void showCompletedState(OrderDetailInfo info) {
        addressLayout.setVisibility(View.VISIBLE);
        bindAddressInfo(info);
        addressEditText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        bindOrderList(info);
        bindExpressInfo(info);
        bindPaymentList(info);
    }

    /**
     * Leaves the section hidden, as initView set it, when there is no express number; the list
     * adapter and layout manager are attached only the first time.
     */
    public final void bindExpressInfo(OrderDetailInfo info) {
        if (info == null || info.expressInfo == null || TextUtil.isBlankOrNullString(info.expressInfo.expressNo)) {
            return;
        }
        expressLayout.setVisibility(View.VISIBLE);
        if (expressAdapter == null) {
            expressAdapter = new ExpressAdapter();
            expressRecyclerView.setAdapter(expressAdapter);
            expressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        LogUtil.debug("OrderDetailActivity", "expressNo = " + info.expressInfo.expressNo);
        List<ExpressInfo.ExpressNoBean> beanList = info.expressInfo.expressNoBeanList;
        // An express number with no bean list hides the section again.
        if (beanList == null || beanList.size() <= 0) {
            expressLayout.setVisibility(View.GONE);
            return;
        }
        setupExpressDialog(info, beanList);

        // With several numbers the user chooses one from the dialog before any tracking loads;
        // with one, its tracking loads at once.
        if (beanList.size() > 1) {
            expandText.setVisibility(View.VISIBLE);
            // Replaces the tracking-only listener set in bindListeners.
            expandText.setOnClickListener(this::onExpressListClick);
        } else {
            expandText.setVisibility(View.INVISIBLE);
            loadExpressDetail(info, beanList.get(0));
        }
    }

    /**
     * The dialog is reused, but its item listener is attached again each time so it captures the
     * current detail.
     */
    public final void setupExpressDialog(OrderDetailInfo info, List<ExpressInfo.ExpressNoBean> beanList) {
        if (expressDialog == null) {
            expressDialog = new ExpressListDialog(this);
        }
        expressDialog
                .setOnItemClickListener((position, bean) -> onExpressSelected(info, position, bean)).setOnDismissListener(this::onExpressDialogDismiss);
        expressDialog.setData(beanList);
    }

    /**
     * Restores the status bar style that onExpressListClick changed.
     */
    private void onExpressDialogDismiss() {
        setPopShowChangeStatusBar(false);
    }

    /**
     * Shown when the pay-status check returns a value other than 0 or 1; the positive button opens
     * the payment notice page.
     */
    public final void showCancelConfirmDialog() {
        if (cancelDialog == null) {
            cancelDialog = AlertDialogBuilder.with(this);
            cancelDialog
                    .setTitle(getResources().getString(R.string.dialog_title_warning_pay_warning))
                    .setMessage("")
                    .setMessageVisible(false)
                    .setDialogWidth(285)
                    .setTitleTopMargin(40)
                    .setTitleBold(true)
                    .setNegativeTextColor(getResources().getColor(R.color.aoi_common_color_grey_333))
                    .setNegativeText(getResources().getString(R.string.dialog_negative_cancel))
                    .setPositiveText(getResources().getString(R.string.dialog_positive_pay))
                    .setPositiveTextColor(getResources().getColor(R.color.common_color_red))
                    .build();
            cancelDialog.setOnResultListener(flag -> onNoticeDialogConfirm(flag));
        }
        cancelDialog.showPopup(rootLayout);
    }

    /**
     * Built once, but the confirm listener is set again on every call so it acts on the detail
     * being shown now.
     */
    public final void showConfirmReceiptDialog(OrderDetailInfo info) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitle("").setMessage("您是否确认收货？").setConfirmText("确认收货").setCancelText("暂不确认").build();
        }
        confirmDialog.setOnConfirmListener(flag -> onConfirmReceiptResult(info, flag));
        confirmDialog.showPopup(rootLayout);
    }

    public final void logOrderView(OrderDetailInfo orderInfo) {
        OrderLogger.trackCancelPayClick(orderInfo);
    }

    /**
     * Forwards the express number and whether server log entries were found to OrderLogger.
     */
    public static void saveStatisticsData(OrderDetailInfo orderDetailInfo, String expirationNo, boolean useNetData) {
        OrderLogger.trackExpressQuery(orderDetailInfo, expirationNo, useNetData);
    }

    /**
     * Called from the network executor, so the statistics call is posted to the main thread.
     */
    public final synchronized void loadExpressData(OrderDetailInfo orderDetailInfo, String expirationNo, boolean useNetData) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> saveStatisticsData(orderDetailInfo, expirationNo, useNetData));
    }

    /**
     * Records the click only.
     */
    @SensorsDataInstrumented
    public static void onAddAddressClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Records the click only.
     */
    @SensorsDataInstrumented
    public static void onAddressCardClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Does nothing until bindExpressInfo has created the dialog; onExpressDialogDismiss undoes the
     * status bar change.
     */
    @SensorsDataInstrumented
    private void onExpressListClick(View view) {
        if (expressDialog != null) {
            setPopShowChangeStatusBar(true);
            expressDialog.showPopup(rootLayout);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEditAddressClick(OrderDetailInfo orderDetailInfo, View view) {
        openAddressPicker(orderDetailInfo.orderInfo, orderDetailInfo.expressInfo);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * When the address confirmation dialog is showing, it is shown again with the new detail so
     * its text stays current.
     */
    public final void bindAddressInfo(OrderDetailInfo orderDetailInfo) {
        // 地址确认框正在显示时同步刷新其内容
        if (addressDialog != null && addressDialog.isShowing()) {
            openAddressDialog(orderDetailInfo);
        }
        //需要判空不然空指针
        if (orderDetailInfo.expressInfo == null) {
            return;
        }
        // An address counts as complete only when both county and street are non-blank; otherwise
        // the add prompt replaces the card.
        if (!TextUtil.isBlankOrNullString(orderDetailInfo.expressInfo.customerCounty)
                && !TextUtil.isBlankOrNullString(orderDetailInfo.expressInfo.customerAddress)) {
            addAddressText.setVisibility(View.GONE);
            // 设置收件人信息
            recipientText.setText(orderDetailInfo.expressInfo.recipient);
            phoneText.setText(orderDetailInfo.expressInfo.phone);

            // Joined without a separator, so county "A" and street "B1" display as "AB1".
            String customerAddress = orderDetailInfo.expressInfo.customerCounty + orderDetailInfo.expressInfo.customerAddress;
            addressText.setText(customerAddress);

            //设置地址点击事件
            addressEditText.setOnClickListener(view -> onAddressCardClick(view));
        } else {
            // 显示添加地址文本
            addAddressText.setVisibility(View.VISIBLE);
            addAddressText.setOnClickListener(view -> onAddAddressClick(view));
            addressLayout.setVisibility(View.GONE);
        }
    }

    //绑定订单列表
    public final void bindOrderList(OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo == null || orderDetailInfo.orderInfo == null) {
            return;
        }
        int status = orderDetailInfo.orderInfo.status;
        List<OrderDetailAdapter.OrderDetailItem> listInfos;
        //状态为4或5时展示的条目不同
        if (status == 4 || status == 5) {
            listInfos = OrderDetailAdapter.buildReceiptOrderItems(orderDetailInfo.orderInfo);
        } else {
            listInfos = OrderDetailAdapter.buildOrderItems(orderDetailInfo.orderInfo);
        }
        if (orderAdapter == null) {
            return;
        }
        //设置数据
        orderAdapter.setData(listInfos);
        // Rebound on each bind so the goods list opens for the current order.
        goodsListButton.setOnClickListener(view -> onGoodsListClick(orderDetailInfo.orderInfo, view));
    }

    /**
     * The caller must pass a non-null detail; without payInfo the payment section stays hidden,
     * and statuses 1 and 2 never call this.
     */
    public final void bindPaymentList(OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo.payInfo == null) {
            return;
        }
        List<OrderDetailAdapter.OrderDetailItem> listInfo = OrderDetailAdapter.buildPayItems(orderDetailInfo.payInfo);
        if (paymentAdapter == null) {
            return;
        }
        paymentLayout.setVisibility(View.VISIBLE);
        paymentAdapter.setData(listInfo);
    }

    /**
     * Puts orderInfo.toString() under "key_ams_order_no"; with no orderInfo the page starts
     * without that extra.
     */
    public final void openGoodsList(OrderInfo orderInfo) {
        Intent intent = new Intent(this, OrderGoodsListActivity.class);
        if (orderInfo != null) {
            intent.putExtra("key_ams_order_no", orderInfo.toString());
        }
        startActivity(intent);
    }

    @SensorsDataInstrumented
    private void onGoodsListClick(OrderInfo orderInfo, View view) {
        openGoodsList(orderInfo);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs on the network executor. Code 3 and code 6 choose the cancel call, any other code sends
     * nothing, and the order is reloaded in every case after orderInfo has been checked.
     */
    private void cancelOrderRequest(OrderDetailInfo orderDetailInfo, int activity) {
        if (orderDetailInfo.orderInfo == null) {
            return;
        }
        setLoading(true);
        if (activity == 3) {
            // Passes true here, while refreshOrderData passes false to the same calls.
            orderViewModel.cancelFixedPriceOrder(orderDetailInfo.orderInfo.biddingOrderNo, true);
        } else if (activity == 6) {
            orderViewModel.cancelActivityOrder(orderDetailInfo.orderInfo.biddingOrderNo, true);
        }
        reloadOrder();
    }

    /**
     * Records the cancel click, then shows a new, uncached ConfirmDialog; only a confirmed result
     * goes on to cancel.
     */
    public final void startCancelOrder(OrderDetailInfo orderInfo, int bidType) {
        LogUtil.debug("OrderDetailActivity", "bidType = " + bidType);
        trackCancelClick(orderInfo, "B2B_APP_OrderCancelClick");
        new ConfirmDialog(this).setOnConfirmListener(flag -> onCancelConfirmed(orderInfo, bidType, flag))
                .showPopup(rootLayout);
    }

    public final void trackCancelClick(OrderDetailInfo orderDetailInfo, String eventCode) {
        OrderLogger.trackEvent(orderDetailInfo, eventCode);
    }

    /**
     * Needs an address and a non-blank order number; the result comes back through
     * getAddressUpdateResult to checkAddressFlag, whose reload ends in onOrderLoaded clearing the
     * loading state.
     */
    public final void updateAddress(AddressInfo addressInfo, String orderNo) {
        if (addressInfo == null || TextUtil.isBlankOrNullString(orderNo)) {
            return;
        }
        setLoading(true);
        //修改地址请求
        orderViewModel.updateOrderAddress(addressInfo, orderNo);
    }

    /**
     * Runs on the main thread and returns early if the activity is finishing.
     */
    private void bindExpressContent(ExpressInfo.ExpressNoBean expressNoBean, List logInfoList) {
        if (isFinishing()) return;

        expirationNoText.setText(expressNoBean.expirationNo);
        LogUtil.debug("OrderDetailActivity", "expirationIcon = " + expressNoBean.expirationIcon);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) expirationCompanyText.getLayoutParams();
        // With no icon the logo and divider hide and the company text moves to a 20dp margin; with
        // an icon the margin is 8dp and Glide loads the logo.
        if (TextUtil.isBlankOrNullString(expressNoBean.expirationIcon)) {
            expirationIconView.setVisibility(View.GONE);
            dashView.setVisibility(View.GONE);
            params.leftMargin = (int) DimensionUtils.dpToPx(20.0F);
            expirationCompanyText.requestLayout();
        } else {
            expirationIconView.setVisibility(View.VISIBLE);
            dashView.setVisibility(View.VISIBLE);
            params.leftMargin = (int) DimensionUtils.dpToPx(8.0F);
            expirationCompanyText.requestLayout();
            Glide.with(this).load(expressNoBean.expirationIcon).into(expirationIconView);
        }
        if (TextUtil.isBlankOrNullString(expressNoBean.expirationCompany)) {
            expirationCompanyText.setText("物流单号 ");
        } else {
            expirationCompanyText.setText(expressNoBean.expirationCompany + " ");
        }


        expressAdapter.setData(logInfoList);
        // The list always holds the extra order-placed entry, so one server entry gives a size of
        // 2 and shows the toggle, while zero server entries give 1 and hide it.
        if (logInfoList.size() > 1) {
            expandCheckBox.setVisibility(View.VISIBLE);
            expandCheckBox.setOnCheckedChangeListener((button, checked) -> onExpandToggled(button, checked));
            // Set after the listener is attached: a checked box fires onExpandToggled(false) and
            // collapses the list, and an unchecked box fires nothing.
            expandCheckBox.setChecked(false);
        } else {
            expandCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the order-placed entry that ends every tracking list; its scan time is the payment
     * time when payInfo exists and the default value otherwise.
     */
    public final LogInfo buildLogInfo(OrderDetailInfo data) {
        LogInfo logInfo = new LogInfo();
        logInfo.status = 0;
        logInfo.remark = "商品已经下单";
        if (data.payInfo != null) {
            logInfo.scanTime = data.payInfo.gmtPay;
            LogUtil.debug("OrderDetailActivity", "gmtPay = " + data.payInfo.gmtPay);
        }
        return logInfo;
    }

    /**
     * Runs on the network executor. A null result records statistics with false and binds nothing,
     * so any tracking already shown stays.
     */
    private void loadExpressInfo(ExpressInfo.ExpressNoBean expressNoBean, OrderDetailInfo orderDetailInfo) {
        setLoading(true);
        List logInfoList = orderViewModel.queryExpressLogs(expressNoBean.expirationNo);
        if (isFinishing()) {
            return;
        }
        setLoading(false);
        if (logInfoList == null) {
            loadExpressData(orderDetailInfo, expressNoBean.expirationNo, false);
            return;
        }
        // Statistics get true only when the server returned entries; the size is read before the
        // synthetic entry is added.
        loadExpressData(orderDetailInfo, expressNoBean.expirationNo, logInfoList.size() > 0);
        // 末尾追加一条下单记录
        logInfoList.add(buildLogInfo(orderDetailInfo));
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> bindExpressContent(expressNoBean, logInfoList));
    }

    /**
     * The flag means the response code was success; it picks the message, and every message offers
     * a retry.
     */
    public final void showLoadError(boolean isNetworkOk) {
        if (isNetworkOk) {
            // 请求成功但没有订单信息
            showEmptyState(true, "暂无订单信息~", "", true);
        } else {
            // On a failed response, the device's network availability decides between the busy
            // message and the network error message.
            if (NetworkUtils2.isNetworkAvailable(this)) {
                // 服务器繁忙，请稍后再试试
                showEmptyState(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true);
            } else {
                // 网络异常
                showEmptyState(true, "网络异常", "去检查一下网络，再刷新一下试试", true);
            }
        }
    }

    /**
     * The notice URL comes from ConfigReader; a blank value opens nothing.
     */
    public final void openHelpPage() {
        String website = ConfigReader.getString(ConfigKeys.PAY_NOTICE_URL_KEY);
        if (TextUtil.isBlankOrNullString(website)) {
            return;
        }
        openWebPage(website);
    }

    public final void openWebPage(String website) {
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", website);
        intent.putExtra("is_show_status_bar", false);
        startActivity(intent);
    }

    /**
     * Runs after the address step. Users who fail the settlement check see the prompt instead, and
     * the rest have their pay status queried on the network executor.
     */
    public final void checkAddressThenPay(OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo == null || orderDetailInfo.orderInfo == null) {
            return;
        }
        if (!checkSignedIn()) {
            return;
        }
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> checkPayStatus(orderDetailInfo));
    }

    /**
     * Runs on the disk executor; reads when the user last chose not to be reminded about the
     * address.
     */
    private void loadAddressUncheckedTime(OrderDetailInfo orderDetailInfo) {
        setLoading(true);
        long timeUnchecked = SharedPrefs.getLong("order_confirm_address_unchecked");
        // 页面已结束则不再继续
        if (isFinishing()) {
            return;
        }
        setLoading(false);
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> checkAddressUnchecked(timeUnchecked, orderDetailInfo));
    }

    /**
     * Example: a mark saved three days ago gives 259200000 ms, which is within 604800000, so
     * payment goes on directly; eight days gives 691200000, so the confirmation dialog opens.
     */
    private void checkAddressUnchecked(long timeUnchecked, OrderDetailInfo orderDetailInfo) {
        // 现在时间与上次勾选不再提示的时间差
        long space = TimeUtil.now() - timeUnchecked;
        LogUtil.debug("OrderDetailActivity", "space = " + space + " - timeUnchecked = " + timeUnchecked);
        // 一周（604800000毫秒）内不再弹出地址确认框
        if (space <= 604800000L) {
            checkAddressThenPay(orderDetailInfo);
        } else {
            openAddressDialog(orderDetailInfo);
        }
    }

    /**
     * Built once; the address text, the recipient text (name, a space, then phone) and the action
     * listener are refreshed on every call.
     */
    public final void openAddressDialog(OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo == null || orderDetailInfo.expressInfo == null) {
            return;
        }
        if (addressDialog == null) {
            addressDialog = new AddressPickerDialog(this);
        }
        String customerAddress = orderDetailInfo.expressInfo.customerCounty + orderDetailInfo.expressInfo.customerAddress;
        String recipient = orderDetailInfo.expressInfo.recipient + " " + orderDetailInfo.expressInfo.phone;
        addressDialog
                .setAddress(customerAddress)
                .setRecipient(recipient);
        addressDialog.setOnActionListener((which, checked) -> onAddressPickerResult(orderDetailInfo, which, checked));
        addressDialog.show(rootLayout);
    }

    /**
     * Runs on the network executor. Status 1 shows the "already processing" toast and stops; every
     * other value goes to onPayStatusChecked on the main thread.
     */
    private void checkPayStatus(OrderDetailInfo orderDetailInfo) {
        setLoading(true);
        int payType = orderViewModel.getPayStatus(orderDetailInfo.orderInfo.biddingOrderNo);
        setLoading(false);
        LogUtil.debug("OrderDetailActivity", "canPayStatus = " + payType);
        if (payType == 1) {
            ToastUtils.showCenterToast("订单处理中，请勿重复付款~");
            return;
        }
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> onPayStatusChecked(payType, orderDetailInfo));
    }

    /**
     * Action 0 closes this dialog and opens the address picker; action 1 goes on to payment. The
     * don't-remind timestamp is saved only when the box is checked together with action 1.
     */
    private void onAddressPickerResult(OrderDetailInfo orderDetailInfo, int which, boolean checked) {
        if (which == 0) {
            addressDialog.dismiss();
            openAddressPicker(orderDetailInfo.orderInfo, orderDetailInfo.expressInfo);
        } else if (which == 1) {
            checkAddressThenPay(orderDetailInfo);
        }
        if (checked) {
            if (which == 1) {
                long timeUnchecked = TimeUtil.now();
                LogUtil.debug("OrderDetailActivity", "timeUnchecked = " + timeUnchecked);
                // 记录勾选不再提示的时间
                SharedPrefs.putLong("order_confirm_address_unchecked", timeUnchecked);
            }
        }
    }


    /**
     * Showing is immediate, while hiding waits 500 ms, so a quick reload still leaves the tip
     * briefly visible.
     */
    private void setTipVisibleDelayed(boolean show) {
        if (show) {
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.postDelayed(this::hideTip, 500L);
        }
    }

    //地址选择框关闭
    private void onAddressPickerCancel(boolean confirmed) {
        setPopShowChangeStatusBar(false);
    }

    /**
     * Reads JSON from the "order_no_for_detail" extra. A blank extra or a failed parse leaves
     * orderData null and currentOrderNo empty.
     */
    public final void parseIntentOrder() {
        String stringExtra = getIntent().getStringExtra("order_no_for_detail");
        if (TextUtil.isBlankOrNullString(stringExtra)) {
            return;
        }
        com.google.gson.Gson gson = new com.google.gson.Gson();
        try {
            orderData = gson.fromJson(stringExtra, OrderData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (orderData == null) {
            return;
        }
        currentOrderNo = orderData.orderNo;
        LogUtil.debug("OrderDetailActivity", "currentOrderNo = " + currentOrderNo);
        TextUtil.isBlankOrNullString(currentOrderNo);
    }

    /**
     * Called from lifecycle, retry and background flows; setLoading posts its change to the main
     * thread, and the result arrives through getOrderDetailData.
     */
    public final void reloadOrder() {
        setLoading(true);
        showEmptyState(false, "", "", false);
        //加载订单数据
        orderViewModel.loadOrderDetail(currentOrderNo);
    }

    public final void trackOrderView(OrderDetailInfo orderDetailInfo) {
        logOrderView(orderDetailInfo);
    }

    /**
     * Returns early when the activity is finishing, because this runs 500 ms after it was posted.
     */
    private void hideTip() {
        if (isFinishing()) return;
        tipLayout.setVisibility(View.GONE);
    }


    /**
     * The order matters: initView resets the screen, then the loading and tip states are cleared,
     * then bindOrderStatus draws, and cacheOrder runs last so the first success starts page
     * tracking.
     */
    private void onOrderLoaded(OrderDetailInfo info) {

        initView();
        setLoading(false);
        setTipVisible(false);
        bindOrderStatus(info);
        trackOrderDetailLoaded(info);
        cacheOrder(info);
    }


    /**
     * Only successful responses are cached. The first one triggers onStartTrack, because onStart
     * already ran with a null cache; failures keep the previous value.
     */
    public final void cacheOrder(OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo != null && "0000".equals(orderDetailInfo.result_code)) {
            if (lastOrderDetail == null) {
                onStartTrack(orderDetailInfo);
            }
            lastOrderDetail = orderDetailInfo;
        }
    }

    /**
     * Ignored when the picker has never been opened. A successful response fills the list;
     * anything else marks the load as failed.
     */
    public final void onAddressListLoaded(AddressListDataBean dataBean) {
        if (addressPicker == null) {
            return;
        }
        if (dataBean != null && "0000".equals(dataBean.result_code)) {
            LogUtil.debug("OrderDetailActivity", "dataBean address = " + dataBean.result_code);
            addressPicker.setAddressList(dataBean.dataList);
            return;
        }
        addressPicker.setLoadSuccess(false);
    }

    /**
     * Sends the chosen address for the order that was captured when the picker was last opened.
     */
    private void onAddressSelected(OrderInfo info, AddressInfo addressInfo) {
        updateAddress(addressInfo, info.biddingOrderNo);
    }

    private void onJoinDialogConfirm(boolean confirmed) {
        if (confirmed) {
            openJoinHome();
        }
    }

    /**
     * 0 opens the pay page; any other value, which cannot be 1 here, shows the notice dialog.
     */
    private void onPayStatusChecked(int canPayStatus, OrderDetailInfo orderDetailInfo) {
        if (isFinishing()) return;
        if (canPayStatus == 0) {
            openPayPage(orderDetailInfo.orderInfo);
        } else {
            showCancelConfirmDialog();
        }
    }

    // 根据底部可见控件计算滚动区域高度
    private void updateScrollHeight() {
        if (isFinishing()) return;
        int bottomPos;
        if (actionLayout.getVisibility() == View.VISIBLE) {
            bottomPos = actionLayout.getTop();
        } else if (receiptLayout.getVisibility() == View.VISIBLE) {
            bottomPos = receiptLayout.getTop();
        } else {
            bottomPos = bottomAnchorView.getTop();
        }
        int topPos = scrollView.getTop();
        int height = bottomPos - topPos;
        LogUtil.debug("OrderDetailActivity", "bottom = " + bottomPos + " - top = " + topPos + " - height = " + height);
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        params.height = height;
        scrollView.setLayoutParams(params);
    }

    /**
     * hide is used rather than dismiss, and the chosen number's tracking then loads in the
     * background.
     */
    private void onExpressSelected(OrderDetailInfo orderDetailInfo, int index, ExpressInfo.ExpressNoBean expressNoBean) {
        // 列表弹框消失
        expressDialog.hide();
        loadExpressDetail(orderDetailInfo, expressNoBean);
    }

    @SensorsDataInstrumented
    private void onExpandToggled(CompoundButton buttonView, boolean isChecked) {
        // The expanded label uses a 76dp minimum width and the collapsed label 175dp.
        expressAdapter.setExpanded(isChecked);
        if (isChecked) {
            expandCheckBox.setMinimumWidth((int) DimensionUtils.dpToPx(76.0F));
            expandCheckBox.setText("收起");
        } else {
            expandCheckBox.setMinimumWidth((int) DimensionUtils.dpToPx(175.0F));
            expandCheckBox.setText("点击查看更多物流信息");
        }
        // Scrolls up by as much as 2000 pixels, stopping at the top, after the list changes size.
        scrollView.smoothScrollBy(0, -2000);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * Moves the tracking query off the main thread; loadExpressInfo posts the result back.
     */
    public final void loadExpressDetail(OrderDetailInfo orderDetailInfo, ExpressInfo.ExpressNoBean expressNoBean) {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> loadExpressInfo(expressNoBean, orderDetailInfo));
    }

    /**
     * The deadline is gmtCreated plus expirationTime scaled by 1000; for example 1000000 plus 1800
     * × 1000 gives 2800000.
     */
    public final void openPayPage(OrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        saveOrderExtra(orderInfo);
        long time = orderInfo.gmtCreated + (orderInfo.expirationTime * 1000L);
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("transfer_order_no_to_pay", orderInfo.biddingOrderNo);
        intent.putExtra("transfer_order_value", orderInfo.bidPrice);
        intent.putExtra("transfer_count_down_for_pay", time);
        // Unlike the status handlers, this line checks bidType for blank before looking for "活动".
        intent.putExtra("order_pay_is_activity_status", !TextUtil.isBlankOrNullString(orderInfo.bidType) && orderInfo.bidType.contains("活动"));
        startActivity(intent);
    }

    /**
     * Posts the payment tracking call to the main thread.
     */
    public final synchronized void saveOrderExtra(OrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        LogUtil.debug("OrderDetailActivity", "orderNo = " + orderInfo.biddingOrderNo);
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> com.dh.auction.ui.order.OrderDetailActivity.saveBidInfo(orderInfo));
    }

    public final void openJoinHome() {
        Intent intent = new Intent(this, JoinHomePageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Does nothing on the first start, before any detail has loaded.
        onStartTrack(lastOrderDetail);
    }

    public final void onStopTrack(OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo == null) {
            return;
        }
        OrderLogger.trackPageEnd(orderDetailInfo);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends page tracking only when a detail has loaded.
        onStopTrack(lastOrderDetail);
    }

    public final void onStartTrack(OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo == null) {
            return;
        }
        OrderLogger.trackPageStart();
    }

    /**
     * Ignored while paused, because onResume reloads anyway; otherwise the refresh runs on the
     * network executor.
     */
    public final void refreshOrderIfVisible() {
        if (!resumed) return;
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> refreshOrderData());

    }

    public final void trackOrderDetailLoaded(OrderDetailInfo orderDetailInfo) {
        OrderLogger.trackOrderDetail(orderDetailInfo);
    }

    /**
     * Runs on the network executor. Without orderData it only reloads; with code 3 or code 6 in
     * orderData.bidType it first sends the matching call with false for currentOrderNo.
     */
    private void refreshOrderData() {
        if (orderData == null) {
            reloadOrder();
            return;
        }
        String orderNo = orderData.orderNo;
        int activity = orderData.bidType;
        LogUtil.debug("OrderDetailActivity", "orderNo = " + orderNo + " - bidType = " + activity + " - currentOrderNo = " + currentOrderNo);
        if (activity == 3) {
            orderViewModel.cancelFixedPriceOrder(currentOrderNo, false);
        } else if (activity == 6) {
            orderViewModel.cancelActivityOrder(currentOrderNo, false);
        }
        reloadOrder();
    }

    /**
     * Countdown end for status 2.
     */
    private void onTimerFinished() {
        refreshOrderIfVisible();
    }

    /**
     * Countdown end for status 1.
     */
    private void onTimerExpired() {
        refreshOrderIfVisible();
    }

    /**
     * Runs on the network executor; sends the receipt confirmation with the id last copied in
     * bindOrderStatus, then reloads.
     */
    private void deleteOrderRecord() {
        if (orderData == null) {
            return;
        }
        setLoading(true);
        orderViewModel.confirmReceipt(orderData.id);
        reloadOrder();
    }

    /**
     * Only a confirmed result records the click and sends the request.
     */
    private void onConfirmReceiptResult(OrderDetailInfo info, boolean confirmed) {
        if (!confirmed) {
            return;
        }
        trackPayClick(info);
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> deleteOrderRecord());
    }

    public final void trackPayClick(OrderDetailInfo orderDetailInfo) {
        OrderLogger.trackConfirmReceipt(orderDetailInfo);
    }

    /**
     * The title "暂无数据" selects a different image, and any other title uses the default one.
     */
    public final void showEmptyState(boolean show, String title, String emptyText, boolean refresh) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTitleText.setText(title);
            emptySubtitleText.setText(emptyText);
            if (refresh) {
                retryText.setVisibility(View.VISIBLE);
            } else {
                retryText.setVisibility(View.INVISIBLE);
            }
            if ("暂无数据".equals(title)) {
                emptyImage.setImageResource(2131624136);
            } else {
                emptyImage.setImageResource(2131624321);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static so that the posted lambda in saveOrderExtra can call it without the instance.
     */
    public static void saveBidInfo(OrderInfo orderInfo) {
        OrderLogger.trackOrderPay(orderInfo.biddingOrderNo, orderInfo.bidPrice);
    }

    /**
     * Closes the address picker and the confirmation dialog if they are showing; dialogs that were
     * never built are skipped.
     */
    public final void dismissDialogs() {
        if (addressPicker != null && addressPicker.isShowing()) {
            addressPicker.dismiss();
        }
        if (addressDialog != null && addressDialog.isShowing()) {
            addressDialog.dismiss();
        }
    }

    /**
     * The add, dismiss and close listeners are set once, while the selection listener is rebound
     * each time so it uses the current order. The list is requested after showing and arrives in
     * onAddressListLoaded.
     */
    public final void openAddressPicker(OrderInfo orderInfo, ExpressInfo expressInfo) {
        if (orderInfo == null) {
            return;
        }
        if (addressPicker == null) {
            addressPicker = new AddressSelectDialog(this);
            addressPicker
                    .setOnAddAddressListener(this::openAddressList)
                    .setOnDismissListener(confirmed -> onAddressPickerCancel(confirmed));
            addressPicker.setOnCloseListener(position -> onAddressPickerTab(position));
        }
        addressPicker.setOnAddressSelectedListener(info -> onAddressSelected(orderInfo, info));
        if (expressInfo != null) {
            // Preselects the order's current address when express info exists.
            addressPicker.setCurrentAddressId(expressInfo.addrId);
        }
        addressPicker.show(rootLayout);
        refreshAddressList();
        setPopShowChangeStatusBar(true);
    }

    public final void refreshAddressList() {
        orderViewModel.loadAddressList();
    }

    public final void openAddressList() {
        Intent intent = new Intent(this, UserAddressListActivity.class);
        // Request code 20030 is matched in onActivityResult.
        startActivityForResult(intent, 20030);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug("OrderDetailActivity", "requestCode = " + requestCode + " - resultCode = " + resultCode + " - data null = " + (data == null));
        // Handles only request 20030 with result code 0; the address list is refreshed even when
        // no data comes back.
        if (requestCode == 20030 && resultCode == 0) {
            if (data != null) {
                // Defaults to 0 when the extra is absent.
                long addressId = data.getLongExtra("transfer_address_id_change", 0L);
                LogUtil.debug("OrderDetailActivity", "address id changed result = " + addressId);
                if (addressPicker != null) {
                    addressPicker.notifyAddressChanged(addressId);
                }
            }
            refreshAddressList();
        }
    }

    /**
     * Position 0 goes back to the address confirmation dialog.
     */
    private void onAddressPickerTab(int position) {
        if (position == 0) {
            showAddressDialog();
        }
    }

    public final void showAddressDialog() {
        // The confirmation dialog exists only after the pay flow has opened it once.
        if (addressDialog == null || isFinishing()) {
            return;
        }
        addressDialog.show(rootLayout);
        setPopShowChangeStatusBar(false);
    }

    /**
     * Copies the number shown on screen under the clip label "saleCopy" and does nothing if the
     * clipboard service is unavailable.
     */
    public final void copyExpressNo() {
        String copyStr = expirationNoText.getText().toString();
        LogUtil.debug("OrderDetailActivity", "copyStr = " + copyStr);
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (cmb == null) return;
        cmb.setPrimaryClip(ClipData.newPlainText("saleCopy", copyStr));
        ToastUtils.showCenterToast("复制成功");
    }

    /**
     * Skips the confirmation prompt when there is no express info or addressChecked is false;
     * otherwise the saved time is read on the disk executor.
     */
    public final void checkAddressBeforePay(OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo == null) {
            return;
        }
        if (orderDetailInfo.expressInfo == null) {
            checkAddressThenPay(orderDetailInfo);
            return;
        }
        if (!addressChecked) {
            checkAddressThenPay(orderDetailInfo);
            return;
        }
        AppExecutors.getInstance().getDiskExecutor().execute(() -> loadAddressUncheckedTime(orderDetailInfo));
    }

    /**
     * Main-thread only; INVISIBLE keeps the layout's space.
     */
    private void setLoadingVisible(boolean visible) {

        if (isFinishing()) return;
        if (loadingLayout == null) return;
        if (visible) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Safe to call from any thread because the change is posted to the main thread.
     */
    public final synchronized void setLoading(boolean isLoading) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> setLoadingVisible(isLoading));
    }

    /**
     * Posts to the main thread; does nothing while finishing or before the tip view is bound.
     */
    public final void setTipVisible(boolean show) {
        if (isFinishing() || tipLayout == null) {
            return;
        }
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> setTipVisibleDelayed(show));
    }

    @SensorsDataInstrumented
    private void onCopyClick(View view) {
        copyExpressNo();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onExpressTextClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmReceiptClick(OrderDetailInfo info, View view) {
        showConfirmReceiptDialog(info);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTrackOrderClick(OrderDetailInfo orderDetailInfo, View view) {
        trackOrderView(orderDetailInfo);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCancelConfirmed(OrderDetailInfo orderDetailInfo, int activity, boolean confirmed) {
        if (confirmed) {
            trackCancelClick(orderDetailInfo, "B2B_APP_OrderCancelSubmitClick");
            AppExecutors.getInstance().getNetworkExecutor().execute(() -> cancelOrderRequest(orderDetailInfo, activity));
        }
    }

    @SensorsDataInstrumented
    private void onCancelOrderClick(OrderDetailInfo orderDetailInfo, int activity, View view) {
        startCancelOrder(orderDetailInfo, activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * When the user is not logged in, only the click is recorded.
     */
    @SensorsDataInstrumented
    private void onPayClick(OrderDetailInfo orderDetailInfo, View view) {
        if (!LoginChecker.isLoggedIn()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        checkAddressBeforePay(orderDetailInfo);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEmptyRetryClick(View view) {
        // The tip shows now and is hidden 500 ms after the next load result arrives.
        setTipVisible(true);
        reloadOrder();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only the confirm choice opens the notice page.
     */
    private void onNoticeDialogConfirm(boolean confirmed) {
        if (confirmed) {
            openHelpPage();
        }
    }

    /**
     * Posting waits for the pending layout, so the bar positions read by updateScrollHeight are
     * current; nothing is posted after onDestroy.
     */
    public final void scheduleHeightUpdate() {
        if (binding == null) {
            return;
        }
        // 等布局完成后再计算滚动区域高度
        Runnable updateTask = this::updateScrollHeight;
        scrollView.post(updateTask);
    }

    /**
     * A true result permanently switches off the weekly address prompt; a reload follows either
     * way.
     */
    private void checkAddressFlag(Boolean addressChecked) {
        if (addressChecked) {
            this.addressChecked = false;
        }
        reloadOrder();
    }

}
