/*
 * Base screen for order details. It inflates the order detail binding, reads the order number from
 * the launching intent, copies views into public fields and sets up the list, the timer, the
 * refresh, the loading state and the empty state, which subclasses then fill. onCreate fixes the
 * order of these steps: inflate the binding, read the order number, set the content view, run
 * initViews to copy views out of the binding, then run initRes to configure them and create the
 * view model, adapter controller and after-sale navigator. Cancelling payment starts in
 * onAuctionGoodsCancel, which picks one of two confirmation popups. When confirmed, either popup
 * passes the data to afterSaleNavigator.openCancelPayCommit.
 */
package com.dh.auction.ui.order;

import aftersale.AfterSaleNavigator;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterController;
import app.auction.AuctionSensorUtil;
import app.binding.OrderDetailNewBinding;
import app.popup.AddressListPickPopWindow;
import app.popup.ConfirmReceiptPopWindow;
import app.popup.LogisticsPointPopWindow;
import app.popup.MarginGearPopup;
import app.popup.OrderCancelConfirmPopWindow;
import app.popup.OrderGoodsListByLogisticsPopWindow;
import app.popup.OrderGoodsListPopup;
import app.popup.SellerDamagesPopup;
import app.popup.UserConfirmPopup;
import app.util2.DimenUtils;
import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.TextUtil;

import com.dh.auction.R;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.order.OrderDetail;
import com.dh.auction.bean.order.OrderInfo;
import com.dh.auction.ui.activity.price.BaseOrderPayAc;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.TimerTickerView;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OrderDetailBaseActivity extends BaseOrderPayAc {

    /**
     * Assigned in onCreate before initViews runs. Every view field below is copied from it, so
     * none of them holds a view until onCreate has run.
     */
    public OrderDetailNewBinding binding;
    public ConstraintLayout contentLayout;
    public ConstraintLayout titleLayout;
    public ImageView backImage;
    public TextView titleText;
    public ImageView timeTitleImage;
    public TimerTickerView timerView;
    public TextView payTipText;
    public RecyclerView itemRecycler;
    public ConstraintLayout bottomPayLayout;
    public TextView payButton;
    public TextView cancelPayButton;
    public MySmartRefreshLayout refreshLayout;

    public ConstraintLayout progressContainer;
    public ImageView progressImage;
    public NestedScrollView defaultScroll;
    public ConstraintLayout emptyContainer;
    public ImageView emptyIcon;
    public TextView emptyTipText;
    public TextView emptyTipContentText;
    public TextView emptyRefreshButton;

    public ConstraintLayout slippingContent;
    public ImageView customerIconImage;

    public ConstraintLayout gearInnerLayout;
    public TextView gearValueText;
    public ImageView gearValueIcon;
    public TextView gearLackText;
    public TextView gearReChangeText;

    public TextView cancelReasonTipText;

    /**
     * Created in initRes through ViewModelProvider, so it is scoped to this activity and kept
     * across configuration changes.
     */
    public OrderDetailNewViewModel viewModel;

    public AdapterController adapterController;
    /**
     * Empty until onCreate replaces it with getIntentOrderNo, which also returns empty when the
     * intent carries no usable number.
     */
    public String orderNo = "";

    public OrderGoodsListByLogisticsPopWindow logisticsPop;
    public OrderGoodsListPopup goodsListPopup;
    public LogisticsPointPopWindow logisticsPointPopup;
    public MarginGearPopup marginGearPopup;

    public OrderCancelConfirmPopWindow cancelPopup;
    public OrderCancelConfirmPopWindow secondCancelPopup;

    public AddressListPickPopWindow addressPickPopup;
    public ConfirmReceiptPopWindow confirmReceiptPopup;

    public UserConfirmPopup userConfirmPopup;

    /**
     * Built on first use in showCancelPayTip and reused after that.
     */
    public SellerDamagesPopup sellerDamagesPopup;

    /**
     * Assigned in initRes. Both cancel popups call it when confirmed, so neither may be shown
     * before initRes has run.
     */
    public AfterSaleNavigator afterSaleNavigator;

    /**
     * Built on first use in showNewUserMarginPopup and reused after that.
     */
    public OrderCancelConfirmPopWindow refundPopup;

    /**
     * Released in onDestroy if it is still active.
     */
    public io.reactivex.disposables.Disposable disposable;

    /**
     * A result of 1 from the seller damages popup means go ahead with the cancel commit. Any other
     * value does nothing.
     */
    private void onCancelPayResult(AfterSaleInformationDTOList data, int result) {
        if (result == 1) {
            afterSaleNavigator.openCancelPayCommit(data,this);
        }
    }

    /**
     * Returns the formatted penalty for cancelling payment: 2% of dealPrice, kept between 10 and
     * 500. For example, a dealPrice of 300 gives 6, which is raised to 10, and 10000 gives 200,
     * which is kept as is. Null data or a dealPrice of zero or less returns an empty string.
     */
    public final String formatDealPriceValue(AfterSaleInformationDTOList data) {
        String valueStr = "";
        if (data != null && data.dealPrice > 0) {
            // 2% of the deal price, at least 10
            double value = NumberUtils.divideAndRound(2 * data.dealPrice, 100);
            if (value < 10) {
                value = 10;
            }
            // The upper cap: a dealPrice of 50000 gives 1000, which is cut to 500.
            if (value > 500) {
                value = 500;
            }
            valueStr = NumberUtils.formatMoney(value);
            LogUtil.debug(
                    "OrderDetailBaseActivity",
                    "valueStr = " + valueStr + " - finalValue = " + value + " - data.dealPrice = " + data.dealPrice + " - " + 2 * data.dealPrice
            );
        }
        return valueStr;
    }

    /**
     * The extra "order_no_for_detail" holds a JSON object, not a bare number. The method returns
     * its "orderNo" field, or an empty string when the extra is blank, the key is missing, the
     * value is blank or the JSON cannot be parsed.
     */
    public String getIntentOrderNo() {
        String orderNoBean = getIntent().getStringExtra("order_no_for_detail");
        LogUtil.debug(
                "OrderDetailBaseActivity",
                "order no bean = " + orderNoBean
        );
        if (TextUtil.isBlankOrNullString(orderNoBean)) {
            return "";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(orderNoBean);
                // Both the key check and the non-blank check are needed, so that a present but
                // blank number is treated the same as a missing one.
                if (jsonObject.has("orderNo") && !TextUtil.isBlankOrNullString(jsonObject.getString("orderNo"))) {
                    String orderNo = jsonObject.getString("orderNo");
                    LogUtil.debug(
                            "OrderDetailBaseActivity",
                            "getIntentOrderNo = " + orderNo
                    );
                    return orderNo;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Copies views out of the binding, including its included layouts (progress, empty state, gear
     * panel). It must run after the binding is inflated and before initRes, which uses these
     * fields.
     */
    public void initViews() {
        contentLayout = binding.contentLayout;
        titleLayout = binding.orderDetailNewTitleLayout;
        backImage = binding.orderDetailNewBackImage;
        titleText = binding.orderDetailNewTitleText;
        timeTitleImage = binding.orderDetailNewTimeTitleImage;
        timerView = binding.orderDetailNewTimerView;
        payTipText = binding.orderDetailNewPayTipText;
        itemRecycler = binding.orderDetailNewItemRecycler;
        bottomPayLayout = binding.orderDetailNewBottomPayLayout;
        payButton = binding.orderDetailPayButton;
        cancelPayButton = binding.orderDetailCancelPayButton;
        refreshLayout = binding.orderDetailNewRefreshLayout;
        progressContainer = binding.progressLayout.container;
        progressImage = binding.progressLayout.progressImage;

        defaultScroll = binding.orderDetailNewDefaultScroll;
        emptyContainer = binding.defaultLayoutInclude.container;
        emptyIcon = binding.defaultLayoutInclude.defaultIcon;
        emptyTipText = binding.defaultLayoutInclude.tipText;
        emptyTipContentText = binding.defaultLayoutInclude.tipContentText;

        emptyRefreshButton = binding.defaultLayoutInclude.defaultRefreshButton;

        slippingContent = binding.slippingLayout.root;
        customerIconImage = binding.orderDetailCustomerIconImage;

        gearInnerLayout = binding.includeOrderDetailGearLayout.idLackMargin;
        gearValueText = binding.includeOrderDetailGearLayout.idMarginNeedValueText;
        gearValueIcon = binding.includeOrderDetailGearLayout.idMarginNeedValueIconImage;
        gearLackText = binding.includeOrderDetailGearLayout.idLackMarginText;
        gearReChangeText = binding.includeOrderDetailGearLayout.idMarginReChangeText;
        cancelReasonTipText = binding.orderCancelReasonTipText;
    }

    /**
     * Picks the confirmation to show: users who used the new-user margin credit get the margin
     * notice, everyone else gets the penalty tip. Null data is ignored.
     */
    public void onAuctionGoodsCancel(AfterSaleInformationDTOList data) {
        if (data == null) {
            return;
        }
        LogUtil.debug("OrderDetailBaseActivity",
                "onAuctionGoodsCancel = " + data.usedNewUserExpectMarginCredit
        );
        if (data.usedNewUserExpectMarginCredit) {
            showNewUserMarginPopup(data);
        } else {
            showCancelPayTip(data);
        }
    }

    public final void showCancelPayTip(AfterSaleInformationDTOList data) {
        if (data == null) {
            return;
        }
        // The popup is created once, with its title and tip image. The listener and the value are
        // set again on every call, so they use this call's data rather than the data of the first
        // call.
        if (sellerDamagesPopup == null) {
            sellerDamagesPopup = new SellerDamagesPopup(this);
            sellerDamagesPopup.setTitle("取消支付后将扣除违约金");
            sellerDamagesPopup.setTipImageVisible(true);
        }
        // The popup reports an integer result, which onCancelPayResult checks for 1.
        sellerDamagesPopup.setListener(integer -> onCancelPayResult(data, integer));
        sellerDamagesPopup.setValue(formatDealPriceValue(data));
        sellerDamagesPopup.shouPop(contentLayout);
    }

    public final void showNewUserMarginPopup(AfterSaleInformationDTOList data) {
        if (data == null) {
            return;
        }
        // Built once, with fixed texts and styling, then reused. The content width 235 and the top
        // margin 0 are passed to the popup builder as they stand.
        if (refundPopup == null) {
            (refundPopup = OrderCancelConfirmPopWindow.create(
                    this
            ).setTitleText(
                    ""
            ).setContentText(
                    "本次取消金额将占用您新客期间免保证金出价额度，请知悉。"
            ).setConfirmText(
                    "再想想"
            ).setCancelText(
                    "确认"
            ).setContentGravity(
                    false
            ).setContentWidth(
                    235
            ).setContentTextColor(
                    R.color.black_131415
            ).setConfirmTextColor(
                    R.color.black_131415
            ).setTitleTopMargin(
                    0
            )).build();
        }
        // Replaced on every call so the listener captures the current data.
        refundPopup.setListener(
                isConfirm -> {
                    if (isConfirm) {
                        // The tracking event, keyed by biddingNo, is sent before navigating. It
                        // fires only when the listener receives true.
                        AuctionSensorUtil.trackNewUserValueIn("B2B_APP_cancel_payment_confirmation_click", data.biddingNo);
                        afterSaleNavigator.openCancelPayCommit(data,this);
                    }
                }
        );
        refundPopup.show(contentLayout);
    }

    /**
     * Shows the cancel reason only when the order status is 6 and the reason is not blank. A
     * missing detail, missing data, missing order info, any other status or a blank reason hides
     * the text.
     */
    public void showCancelReason(OrderDetail orderDetail){
        if(orderDetail!= null && orderDetail.data != null
                && orderDetail.data.orderInfo != null && orderDetail.data.orderInfo.status == 6
                && !TextUtil.isBlankOrNullString(orderDetail.data.orderInfo.cancelReason)){
            cancelReasonTipText.setVisibility(View.VISIBLE);
            cancelReasonTipText.setText(orderDetail.data.orderInfo.cancelReason);
        }else{
            cancelReasonTipText.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the views copied by initViews and creates the view model, adapter controller and
     * after-sale navigator. It must run after initViews.
     */
    public void initRes() {
        payTipText.setText("超时未支付或取消支付会收订单金额2%的罚款，最低10元/台，封顶500元");
        setPayInOrderManager(true);
        viewModel = new ViewModelProvider(this).get(OrderDetailNewViewModel.class);
        itemRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapterController = new AdapterController();
        // The sort adapter is tied to the count text, container, check box and expand and collapse
        // icons of the search top layout, and then all the controller's adapters are set on the
        // list.
        adapterController.getSortAdapter().withTitleView(binding.searchTopLayoutInclude.numText).withLayout(binding.searchTopLayoutInclude.container).withCheckBox(binding.searchTopLayoutInclude.checkMoreBox).withExpandIcon(binding.searchTopLayoutInclude.scanImage).withCollapseIcon(binding.searchTopLayoutInclude.searchImage);
        itemRecycler.setAdapter(adapterController.getAdapters());
        timerView.setItemRightMargin(0).setTextColorRes(R.color.black_131415).setLabelText("等待付款");
        Animation progressAnimation = AnimationUtils.loadAnimation(
                this,
                R.anim.unfinish_rotate
        );
        // The loading spinner starts rotating here and keeps rotating until the view is hidden or
        // the animation is cleared elsewhere.
        progressImage.startAnimation(progressAnimation);
        progressContainer.setBackgroundResource(R.color.transparent);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.useClassicsFooter();
        refreshLayout.setNoMoreData(true);

        afterSaleNavigator = new AfterSaleNavigator();

        cancelPayButton.setText("取消订单");

        // The empty or no-network state is visible at start and the default scroll is hidden,
        // until a subclass shows loaded content.
        emptyContainer.setVisibility(View.VISIBLE);
        defaultScroll.setVisibility(View.GONE);
        emptyIcon.setImageResource(R.mipmap.without_network_icon);

        ConstraintLayout.LayoutParams emptyIconParams = (ConstraintLayout.LayoutParams) emptyIcon.getLayoutParams();
        // Changes the existing layout params object in place, setting a top margin of 50dp
        // converted to pixels.
        emptyIconParams.topMargin = (int) DimenUtils.dpToPx(50f);

        try {
            // OR-ing the flag onto the current flags adds an underline and keeps the other paint
            // flags, such as anti-aliasing.
            gearReChangeText.getPaint().setFlags(gearReChangeText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before the order number is read and before setContentView,
        // because initViews and initRes both need its views.
        binding = OrderDetailNewBinding.inflate(getLayoutInflater());
        orderNo = getIntentOrderNo();
        setContentView(binding.getRoot());
        initViews();
        initRes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Skips a null subscription or one that is already disposed. Any exception thrown
            // while disposing is only printed.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
