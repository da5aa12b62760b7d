/*
 * Runs the checkout screen for either an order or a service-fee item. It reads the payment target
 * from intent extras. On each resume it asks OrderPayViewModel for the wallet and the purchase
 * notice, and renders the wallet state to decide whether the pay button is enabled. A pay tap goes
 * through doPay, which calls the view model with the order number if one is present and otherwise
 * with the service-fee item. The result comes back through a LiveData observer and either opens a
 * result screen or offers a top-up. Order payments replace this screen, while fee payments wait
 * for request code 88 and pass the outcome back to the caller.
 */
package com.dh.auction.ui.order.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.BuyNoticeBean;
import com.dh.auction.bean.NewWallet;
import com.dh.auction.bean.PingAnPayResult;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.view.TimerTickerView;

import app.net.ApiUrls;

import databinding.OrderPayBinding;

import app.popup.UserConfirmPopup2;
import app.popup.ConfirmPopWindow;
import app.popup.BuyNoticePopWindow;

import androidx.core.content.ContextCompat;

import tracking.PayLogger;

import app.util2.TokenUtil;
import app.util2.NumberUtils;
import app.util2.SensorsUtils;
import app.util2.SensorEventReporter;
import app.util2.PayParamsCreator;

import app.util2.ToastUtils;
import app.util.LogUtils;
import app.util2.TextUtil;
import com.dh.auction.ui.order.DimensionUtils;
import app.util2.AppExecutors;
import app.util2.TimeUtil;
import app.net.NetworkUtils2;
import app.util2.DrawableUtils;

public class OrderPayActivity extends BaseStatusActivity {

    private static final String TAG = "OrderPayActivity";

    private ConstraintLayout anchorView;
    private ImageView rechargeArea;
    private ConstraintLayout topLayout;
    private ConstraintLayout walletLayout;
    private Button payButton;
    private TextView orderValueText;
    private TextView orderNoText;
    private TextView helpButton;
    private ConstraintLayout accountLayout;
    private ImageView walletIcon;
    private TextView walletTitleText;
    private TextView balanceText;
    private TextView statusText;
    private ImageView checkIcon;
    private TextView errorText;
    private ConstraintLayout maskLayout;
    private ConstraintLayout loadingLayout;
    private ConstraintLayout countdownLayout;
    private TimerTickerView countdownView;

    /**
     * Last wallet delivered by the view model. It is null until one arrives and is reset to null
     * by showNoWallet. doPay refuses to pay while it is null, and reportOrderPay reads its
     * available balance.
     */
    private NewWallet wallet;
    private OrderPayViewModel viewModel;
    /**
     * Compared directly with wallet.auctionAcctAvailBal in renderWallet; a value of 0 means no
     * order amount, so the balance check against it is skipped.
     */
    private long orderValue;//订单价格
    /**
     * Never null after readIntentExtras. An empty value sends payment and the labels down the
     * service-fee path instead.
     */
    private String orderNo = "";//orderNo
    /**
     * Forwarded to PayResultActivity. When true, it hides the cancel button of the exit dialog.
     */
    private boolean isActivityStatus = false;
    /**
     * Built on first use by showExitTip and reused afterwards.
     */
    private ConfirmPopWindow tipDialog;//弹窗

    /**
     * A non-blank value selects the service-fee flow, but only when orderNo is blank. In
     * openPayResult it also decides whether the result screen is started for a result.
     */
    private String serviceFeeMerchandiseId = "";
    private long serviceFeeValue;
    /**
     * Sent along with the fee payment request in doPay.
     */
    private String serviceNewAddress = "";
    /**
     * Set only in the fee flow, so onActivityResult can hand it back to the caller.
     */
    private String transactionId = "";//支付流水号

    OrderPayBinding binding;
    private long countdownMillis = 0;//倒计时

    /**
     * When true, the purchase notice is skipped before paying.
     */
    private boolean fromGoodDetail = false;

    private BuyNoticePopWindow noticeDialog;

    private BuyNoticeBean buyNoticeBean;//购买须知弹窗

    /**
     * When nonzero, it takes precedence over orderValue for the displayed amount and is shown
     * divided by 100, e.g. 250000 displays as 2500.
     */
    private long priceAndService = 0;

    /**
     * A value of 1 makes the pay tap show the purchase notice first, unless the screen was opened
     * from the detail page.
     */
    private int goodsTag;//商品标签

    /**
     * Makes reportWalletShow fire once per activity instance, even though the wallet reloads on
     * every resume.
     */
    private boolean walletReported = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OrderPayBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this)
                .get(OrderPayViewModel.class);
        setContentView(binding.getRoot());
        //读取传递的信息
        readIntentExtras();
        initView();
        bindViews();
        setViewListener();
    }

    /**
     * A missing intent leaves every field at its default, so the labels show "--" and doPay
     * refuses with a toast. String extras may come back null; only orderNo is normalised to empty
     * here, and the other strings go through TextUtil's blank-or-null checks.
     */
    private void readIntentExtras() {
        Intent mIntent = getIntent();
        if (mIntent == null) {
            return;
        }
        //支付倒计时
        countdownMillis = mIntent.getLongExtra("transfer_count_down_for_pay", 0);

        //待支付订单 订单号
        orderNo = mIntent.getStringExtra("transfer_order_no_to_pay");

        orderValue = mIntent.getLongExtra("transfer_order_value", 0);

        isActivityStatus = mIntent.getBooleanExtra("order_pay_is_activity_status", false);

        serviceFeeMerchandiseId = mIntent.getStringExtra("service_fee_merchandise_id");

        serviceFeeValue = mIntent.getLongExtra("service_fee_pay_value", 0);

        serviceNewAddress = mIntent.getStringExtra("service_fee_pay_address_change");

        //商品标签
        goodsTag = mIntent.getIntExtra("goods_tag", 0);

        //是否从详情过来
        fromGoodDetail = mIntent.getBooleanExtra("from_good_detail", false);

        LogUtils.debugTagged(TAG, "serviceNewAddress = " + serviceNewAddress);

        priceAndService = mIntent.getLongExtra("transfer_order_price_and_service", 0);

        if (orderNo == null) {
            orderNo = "";
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshViewModel();
        loadOrderData();
    }

    private void loadOrderData() {
        viewModel.getBuyNoticeRichTxt();
    }

    /**
     * Returns the source page code from the intent, or 0 when the extra is absent; any exception
     * while reading it also yields 0.
     */
    private int getFromPage() {
        try {
            Intent intent = getIntent();
            int fromPage = intent.getIntExtra("key_from_page", 0);
            LogUtils.debugTagged(TAG, "from = " + fromPage);
            return fromPage;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Disables paying and shows the mask until the next wallet emission runs handleWalletLoaded,
     * which clears the mask and lets renderWallet decide the button state.
     */
    private void refreshViewModel() {
        viewModel.getNewWallet();
        setPayEnabled(false);
        setLoading(true);
    }

    private void setViewListener() {
        rechargeArea.setOnClickListener(this::onBackClick);
        payButton.setOnClickListener(this::onPayClick);
        helpButton.setOnClickListener(this::onHelpClick);
        observeViewModel();
    }

    /**
     * Builds the deposit URL from the login token, the user's phone, the current time and the
     * order number. Both a non-blank token and a phone are required; otherwise the same
     * login-failure toast is shown.
     */
    private void openDepositPage(String orderNo) {
        String loginToken = TokenUtil.Companion.getInstance().getToken();
        if (TextUtil.isBlankOrNullString(loginToken)) {
            ToastUtils.showCenterToast("获取登录信息失败");
            return;
        }
        UserInfo mUserinfo = BaseApplication.getUserInfo();
        if (mUserinfo != null && !TextUtil.isBlankOrNullString(mUserinfo.phone)) {
            String phone = mUserinfo.phone;
            String path = ApiUrls.depositUrl
                    + PayParamsCreator.buildOrderParams(loginToken, 39,
                    phone, TimeUtil.now(), orderNo);

            LogUtils.debugTagged(TAG, "deposit path = " + path);

            openWebPage(path);
            return;
        }
        ToastUtils.showCenterToast("获取登录信息失败");
    }

    /**
     * An empty service-fee id means an order payment, and PayResultActivity replaces this screen.
     * Otherwise the transaction id is stored and PayResultForFeeActivity is started with request
     * code 88, keeping this activity alive for onActivityResult.
     */
    private void openPayResult(String transactionId) {
        if (TextUtil.isBlankOrNullString(serviceFeeMerchandiseId)) {
            Intent mIntent = new Intent(this, PayResultActivity.class);
            mIntent.putExtra("order_pay_transaction_id", transactionId);
            mIntent.putExtra("transfer_order_no_to_pay", orderNo);
            mIntent.putExtra("order_pay_is_activity_status", isActivityStatus);
            startActivity(mIntent);
            finish();
        } else {
            this.transactionId = transactionId;
            Intent mIntent = new Intent(this, PayResultForFeeActivity.class);
            mIntent.putExtra("order_pay_transaction_id", transactionId);
            startActivityForResult(mIntent, 88);
        }
    }

    /**
     * Receives every pay result the view model posts, not only failures. It clears the mask and
     * re-enables the button before handlePayResult routes the result.
     */
    private void handlePingAnFailure(PingAnPayResult it) {
        setLoading(false);
        setPayEnabled(true);
        handlePayResult(it);
    }

    /**
     * Runs on each wallet emission, so the countdown is recomputed and restarted on every load.
     */
    private void handleWalletLoaded(NewWallet wallet) {
        setLoading(false);
        applyWallet(wallet);
        startCountdown(true);
    }

    /**
     * Only code "0000" with a non-blank transaction id opens a result screen; "0000" without an id
     * does nothing further. Code "CB0712" prompts a top-up using the order number carried in the
     * result. Any other code is ignored apart from the button re-enabling done by the caller.
     */
    private void handlePayResult(PingAnPayResult payResult) {
        if (!TextUtil.isBlankOrNullString(payResult.resultCode)
                && payResult.resultCode.equals("0000")) {
            if (!TextUtil.isBlankOrNullString(payResult.transactionId)) {
                openPayResult(payResult.transactionId);
            }
        } else {
            if ("CB0712".equals(payResult.resultCode)) {
                showRechargeTip(payResult.orderNo);
            }
        }
    }

    private void showRechargeTip(String orderNo) {
        // UserConfirmPopup2 reports its cancel-side button as the positive choice, so "去充值" goes there.
        UserConfirmPopup2.create(this).setTitleText("充值提示")
                .setContentText("当换专项保证金不足，请先充值")
                .setCancelText("去充值").setConfirmText("取消")
                .setOutsideColor(getResources().getColor(R.color.black_halt_transparent))
                .disableClipping()
                .setConfirmListener(confirm -> onRechargeTipResult(orderNo, confirm))
                .startSlideAnimation()
                .show(anchorView);
    }

    /**
     * A true confirm opens the deposit web page for the order. A false one leaves the order unpaid
     * and shows a reminder toast.
     */
    private void onRechargeTipResult(String orderNo, boolean confirm) {
        LogUtils.debugTagged(TAG, "confirm = " + confirm);
        if (confirm) {
            openDepositPage(orderNo);
        } else {
            ToastUtils.showCenterToast("商品已在支付列表中，请尽快付款~");
        }
    }

    //购买须知
    private void handleBuyNotice(BuyNoticeBean it) {
        setBuyNotice(it);
    }

    /**
     * The observers follow this activity's lifecycle, so a value posted while it is stopped is
     * delivered when it becomes active again.
     */
    private void observeViewModel() {
        viewModel.getPingAnLiveData()
                .observe(this, this::handlePingAnFailure);
        viewModel.getNewWalletLiveData()
                .observe(this, this::handleWalletLoaded);
        viewModel.getBuyNoticeLiveData()
                .observe(this, this::handleBuyNotice);
    }

    private void onBackClick(View view) {
        showExitTip();
    }

    /**
     * With tag 1 and not from the detail page, the notice is shown only when the network is
     * available; without a network the tap goes straight to doPay.
     */
    private void onPayClick(View view) {
        //标签为1且不是从详情页进入时，先弹出购买须知
        if (goodsTag == 1 && !fromGoodDetail) {
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                doPay();
            } else {
                showBuyNotice();
            }
        } else {
            doPay();
        }
    }

    private void onHelpClick(View view) {
        TextUtil.copyToClipboard(orderNo, this);
    }

    /**
     * Attached by renderWallet when the balance is short and no bank card is bound.
     */
    private void onBindCardClick(View view) {
        openPayInfoUrl(ApiUrls.bankAddUrl);
    }

    /**
     * Attached by renderWallet when the balance is short but a card is bound.
     */
    private void onServiceFeeClick(View view) {
        openServiceUrl(ApiUrls.fundsTransferInUrl);
    }

    /**
     * Attached by renderWallet when the wallet has not been opened.
     */
    private void onBankCardClick(View view) {
        openServiceUrl(ApiUrls.accountOpenUrl);
    }

    /**
     * Attached by renderWallet when wallet data failed to load, so tapping the account row reloads
     * it.
     */
    private void onRefreshClick(View view) {
        refreshViewModel();
    }

    /**
     * Sent only from the service-fee branch of doPay.
     */
    private void trackPayClick() {
        SensorsUtils.trackEvent("B2B_APP_Directlyconfirmproductsendbackpayclick");
    }

    /**
     * Sent just before the exit dialog closes the page.
     */
    private void trackExitCancel() {
        SensorsUtils.trackEvent("B2B_APP_Directlyconfirmproductsendbackcancelpayclick");
    }

    /**
     * An order number takes precedence over the service-fee id. The mask and the disabled button
     * stay until the pay-result observer clears them, which blocks a second tap while a request is
     * outstanding.
     */
    private void doPay() {
        if (wallet == null) {
            ToastUtils.showCenterToast("暂无支付信息");
            return;
        }

        if (TextUtil.isBlankOrNullString(orderNo) && TextUtil.isBlankOrNullString(serviceFeeMerchandiseId)) {
            ToastUtils.showCenterToast("暂无法获取订单信息");
            return;
        }
        if (!TextUtil.isBlankOrNullString(orderNo)) {
            viewModel.getPingAnPayResult(orderNo);
        } else {
            if (!TextUtil.isBlankOrNullString(serviceFeeMerchandiseId)) {
                trackPayClick();
                viewModel.getPingAnPayResultForFee(serviceFeeMerchandiseId, serviceNewAddress);
            }
        }
        setLoading(true);
        setPayEnabled(false);
        reportOrderPay();
    }

    /**
     * Swaps the background between the full and half-strength gradient drawables, so the look
     * matches the enabled flag.
     */
    private void setPayEnabled(boolean enabled) {
        payButton.setEnabled(enabled);
        if (enabled) {
            payButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
        } else {
            payButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
        }
    }

    /**
     * Only a false result closes the page, after the exit event is sent; a true result keeps the
     * user on the payment screen.
     */
    private void onExitConfirmed(boolean confirmed) {
        if (!confirmed) {
            trackExitCancel();
            finish();
        }

    }

    /**
     * Only the cancel-button visibility is refreshed on each call, because the dialog itself is
     * kept from the first build.
     */
    private void showExitTip() {
        //退出对话框
        if (tipDialog == null) {
            tipDialog = ConfirmPopWindow.create(this)
                    .setTitle(getResources().getString(R.string.string_394))
                    .setContentText(getResources().getString(R.string.string_395))
                    .setContentVisible(true)
                    .setShowCancel(true)
                    .setContentWidth(250).setPopWidth(285).setTitleMarginTop(30)
                    .setTitleBold(true)
                    .setConfirmColor(getResources().getColor(R.color.orange_FF4C00))
                    .setConfirmText(getResources().getString(R.string.string_397))
                    .setCancelText(getResources().getString(R.string.string_396))
                    .setDividerColor(getResources().getColor(R.color.gray_E5E5E5))
                    .build();
            tipDialog.setListener(this::onExitConfirmed);
        }
        // For activity orders the cancel button is hidden.
        tipDialog.setShowCancel(!isActivityStatus);
        tipDialog.show(anchorView);
    }

    /**
     * 购买须知Dialog
     */
    private void showBuyNotice() {
        // Needs notice content loaded by loadOrderData. A positive state dismisses the dialog and
        // pays; a negative one does not dismiss it and shows a reminder toast instead.
        if (buyNoticeBean != null && buyNoticeBean.getContent() != null) {
            noticeDialog = BuyNoticePopWindow.create(this, buyNoticeBean.getContent());
            noticeDialog.setContent(buyNoticeBean.getContent());
            noticeDialog.show(anchorView);
            noticeDialog.setOnStateChangeListener(new BuyNoticePopWindow.OnStateChangeListener() {
                @Override
                public void onStateChanged(boolean isPositive) {
                    if (isPositive) {
                        noticeDialog.dismiss();
                        doPay();
                    } else {
                        ToastUtils.showCenterToast("请先阅读购买须知");
                    }
                }
            });
        }

    }

    /**
     * Each emission replaces the notice used by the next showBuyNotice call.
     */
    private void setBuyNotice(BuyNoticeBean it) {
        buyNoticeBean = it;
        LogUtils.debugTagged(TAG, "buyNoticeBean  = " + it.getContent());
    }

    /**
     * Opens the URL in the title-less web view with the status bar hidden. This activity stays on
     * the stack, so onResume reloads the wallet on return.
     */
    private void openWebPage(String url) {
        Intent i = new Intent(this, TsNoTitleWebViewActivity.class);
        i.putExtra("Web_Url", url);
        i.putExtra("is_show_status_bar", false);
        startActivity(i);
    }

    /**
     * PayParamsCreator may return a blank URL, in which case the tap does nothing.
     */
    private void openPayInfoUrl(String path) {
        String url = PayParamsCreator.getBindCardPath(path);
        if (TextUtil.isBlankOrNullString(url)) {
            return;
        }
        openWebPage(url);
    }

    /**
     * Same as openPayInfoUrl, but the URL is built with the deposit prefix.
     */
    private void openServiceUrl(String path) {
        String url = PayParamsCreator.getDepositPathWithPrefix(path);
        if (TextUtil.isBlankOrNullString(url)) {
            return;
        }
        openWebPage(url);
    }

    /**
     * Caches the binding's views in fields, including those inside the wallet and loading
     * includes. It must run before bindViews and setViewListener use them.
     */
    private void initView() {
        anchorView = binding.anchorView;
        rechargeArea = binding.rechargeArea;
        topLayout = binding.topLayout;
        walletLayout = binding.walletLayout;
        payButton = binding.payButton;
        orderValueText = binding.orderValueText;
        orderNoText = binding.orderNoText;
        helpButton = binding.helpButton;
        accountLayout = binding.walletInclude.accountLayout;
        walletIcon = binding.walletInclude.walletIcon;
        walletTitleText = binding.walletInclude.walletTitleText;
        balanceText = binding.walletInclude.balanceText;
        statusText = binding.walletInclude.statusText;
        checkIcon = binding.walletInclude.checkIcon;
        errorText = binding.walletInclude.errorText;
        maskLayout = binding.loadingInclude.maskLayout;
        loadingLayout = binding.loadingInclude.loadingLayout;
        countdownLayout = binding.countdownLayout;
        countdownView = binding.countdownView;

    }

    /**
     * Sets the initial state: rounded white cards, an 88 dp loading box, a hidden mask, a disabled
     * pay button and an empty wallet row, then fills in the order labels. The enable near the top
     * is overridden by setPayEnabled(false) further down.
     */
    private void bindViews() {
        topLayout.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.white), 8));
        walletLayout.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.white), 8));
        payButton.setEnabled(true);

        countdownView.setLabelText("付款倒计时:")
                .setHideZeroDay(true)
                .setTextColorRes(R.color.red_FF3232);
        walletIcon.setImageResource(R.mipmap.icon_ping_an_wallet);
        walletTitleText.setText(getResources().getString(R.string.string_388));
        maskLayout.setVisibility(View.GONE);
        maskLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

        loadingLayout.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.black_halt_transparent_99), 16));

        // The loading box is resized in code to 88 dp square, converted to pixels; requestLayout
        // applies the new size.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) loadingLayout.getLayoutParams();
        layoutParams.width = DimensionUtils.dpToPx(88);
        layoutParams.height = DimensionUtils.dpToPx(88);
        loadingLayout.requestLayout();

        setPayEnabled(false);
        showNoWallet();
        refreshOrderInfo();
    }

    /**
     * Uses the same precedence as doPay: order number first, then the service-fee id, otherwise
     * dashes. For orders, orderValue is shown unchanged unless priceAndService overrides it.
     */
    private void refreshOrderInfo() {
        if (!TextUtil.isBlankOrNullString(orderNo)) {
            String orderValueStr = "" + orderValue;
            if (priceAndService != 0) {
                orderValueStr = "" + NumberUtils.divideAndRound(priceAndService, 100);
            }
            orderValueText.setText(orderValueStr);
            String no = "订单编号: " + orderNo;
            orderNoText.setText(no);
        } else {
            if (!TextUtil.isBlankOrNullString(serviceFeeMerchandiseId)) {
                //服务费支付
                String orderValueStr = "" + serviceFeeValue;
                orderValueText.setText(NumberUtils.toPlainString2(orderValueStr));
                String idStr = "物品编码: " + serviceFeeMerchandiseId;
                orderNoText.setText(idStr);
            } else {
                orderValueText.setText("--");
                orderNoText.setText("--");
            }
        }
    }

    /**
     * Clearing the wallet field here means doPay refuses payment until a new wallet loads.
     */
    private void showNoWallet() {
        walletLayout.setVisibility(View.VISIBLE);
        accountLayout.setVisibility(View.VISIBLE);
        balanceText.setText("");
        statusText.setText("");
        statusText.setVisibility(View.INVISIBLE);
        checkIcon.setVisibility(View.INVISIBLE);
        wallet = null;
    }

    /**
     * Posts the mask change to the main-thread executor, so callers on any thread can use it.
     */
    private synchronized void setLoading(boolean loading){
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {

            if (loading) {
                maskLayout.setVisibility(View.VISIBLE);
            } else {
                maskLayout.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Disables paying first; only the last branch of renderWallet enables it again, after every
     * check has passed.
     */
    private void applyWallet(NewWallet wallet) {
        setPayEnabled(false);
        this.wallet = wallet;
        if (wallet == null) {
            showNoWallet();
            return;
        }
        walletLayout.setVisibility(View.VISIBLE);
        renderWallet(wallet);
        reportWalletShow(wallet);
    }

    /**
     * Reports the displayed balance with the order amount, or with the fee amount when there is no
     * order amount. If both are 0 nothing is sent, but the report is still marked done.
     */
    private void reportWalletShow(NewWallet wallet) {
        if (wallet == null) {
            return;
        }
        if (walletReported) {
            return;
        }
        walletReported = true;
        if (orderValue > 0) {
            SensorEventReporter.reportActivityBuy2Show("" + wallet.getPingAnAccountShowValue(), orderValue);
        } else {
            if (serviceFeeValue > 0) {
                SensorEventReporter.reportActivityBuy2Show("" + wallet.getPingAnAccountShowValue(), serviceFeeValue);
            }
        }
    }


    /**
     * Sends a pay log only when the caller supplied device_params_by_pay and a wallet is loaded.
     */
    private void reportOrderPay() {
        Intent i = getIntent();
        if (i == null) {
            return;
        }
        if (wallet == null) {
            return;
        }
        String orderData = i.getStringExtra("device_params_by_pay");
        if (TextUtil.isBlankOrNullString(orderData)) {
            return;
        }

        LogUtils.debugTagged(TAG, "orderData = " + orderData);

        int from = getFromPage();
        // Source code 1 logs as from an order, 2 as from a result, and anything else, including
        // the default 0, as from home.
        if (from == 1) {
            PayLogger.INSTANCE.reportPayFromOrder("" + wallet.auctionAcctAvailBal, orderData);
        } else {
            if (from == 2) {
                PayLogger.INSTANCE.reportPayFromResult("" + wallet.auctionAcctAvailBal, orderData);
            } else {
                PayLogger.INSTANCE.reportPayFromHome("" + wallet.auctionAcctAvailBal, orderData);
            }
        }
    }

    /**
     * Checks run in order and the first match returns. A result code other than "0000" shows a
     * failure row that reloads on tap. An unopened wallet links to account opening. A short
     * balance links to card binding if no card is bound, or to the funds-in page if one is.
     * Example: balance 5000, orderValue 8000, card bound shows string_390 with the button still
     * disabled.
     */
    private void renderWallet(NewWallet wallet) {
        accountLayout.setVisibility(View.VISIBLE);
        if (TextUtil.isBlankOrNullString(wallet.pingAnResultCode)
                || !wallet.pingAnResultCode.equals("0000")) {
            //获取数据失败
            balanceText.setText("（数据获取失败）");
            balanceText.setTextColor(getResources().getColor(R.color.text_color_gray_999999));
            statusText.setVisibility(View.INVISIBLE);
            errorText.setVisibility(View.VISIBLE);
            checkIcon.setVisibility(View.VISIBLE);
            checkIcon.setImageResource(R.mipmap.checked_box_unchecked);
            accountLayout.setOnClickListener(this::onRefreshClick);
            return;
        } else {
            //获取到数据
            errorText.setVisibility(View.INVISIBLE);
        }

        //未开通钱包
        if (!wallet.openStatus) {
            balanceText.setText("");
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(this.getResources().getString(R.string.string_ten));
            checkIcon.setVisibility(View.INVISIBLE);
            accountLayout.setOnClickListener(this::onBankCardClick);
            return;
        }
        String balance = "（" + wallet.getPingAnAccountShowValue() + "）";
        balanceText.setText(balance);
        balanceText.setTextColor(getResources().getColor(R.color.black_131415));

        //支付账户余额与订单金额比较
        if ((orderValue > 0 && wallet.auctionAcctAvailBal < orderValue)
                || (serviceFeeValue > 0 && wallet.auctionAcctAvailBal < serviceFeeValue)) {
            if (!wallet.isBindBankCard) {
                //余额不足且未绑卡
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("余额不足，绑卡充值");
                checkIcon.setVisibility(View.INVISIBLE);
                accountLayout.setOnClickListener(this::onBindCardClick);
                return;
            }
        }
        //余额不足
        if ((orderValue > 0 && wallet.auctionAcctAvailBal < orderValue)
                || (serviceFeeValue > 0 && wallet.auctionAcctAvailBal < serviceFeeValue)) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(this.getResources().getString(R.string.string_390));
            checkIcon.setVisibility(View.INVISIBLE);
            accountLayout.setOnClickListener(this::onServiceFeeClick);
            return;
        }
        statusText.setText("");
        statusText.setVisibility(View.INVISIBLE);
        checkIcon.setVisibility(View.VISIBLE);
        checkIcon.setImageResource(R.mipmap.checked_box_checked_orange_new);
        setPayEnabled(true);
        // The empty listener replaces any earlier handler, so tapping a ready account row does
        // nothing.
        accountLayout.setOnClickListener((v) -> {
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the exit dialog and skips the superclass handling, so the activity is not
        // finished directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitTip();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        startCountdown(false);
    }

    /**
     * Finish listener for the ticker; it hides the bar when the deadline passes while the screen
     * is open.
     */
    private void hideCountdown() {
        countdownView.cancel();
        countdownLayout.setVisibility(View.GONE);
    }

    /**
     * countdownMillis is an absolute deadline, compared with TimeUtil.now(). For example,
     * a deadline of 100000 with a current time of 40000 leaves 60000 to run. A missing extra (0)
     * or a passed deadline gives space <= 0 and hides the bar. This runs on every wallet load, so
     * the ticker is stopped before it is re-armed.
     */
    private void startCountdown(boolean start) {
        if (start) {
            long now = TimeUtil.now();
            long space = countdownMillis - now;
            LogUtils.debugTagged(TAG, "space = " + space + " - " + countdownMillis);
            if (space > 0) {
                countdownLayout.setVisibility(View.VISIBLE);
                countdownView.cancel()
                        .setInterval(space)
                        .setFinishListener(this::hideCountdown)
                        .restart();
            } else {
                countdownLayout.setVisibility(View.GONE);
                countdownView.cancel();
            }
        } else {
            countdownView.cancel();
        }
    }

    /**
     * Handles only request 88 from the fee result screen and returns the fee item id and the
     * transaction id to the caller. Codes 1 and 3 become RESULT_OK, 5 becomes 2, and 2 becomes 1.
     * Any other code leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.debugTagged(TAG, "resultCode = " + resultCode + " - requestCode = " + requestCode);

        if (requestCode == 88) {
            Intent intent = new Intent();
            intent.putExtra("service_fee_merchandise_id", serviceFeeMerchandiseId);
            intent.putExtra("order_pay_transaction_id", transactionId);

            switch (resultCode) {
                case 1:
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case 3:
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case 5:
                    setResult(2, intent);
                    finish();
                    break;
                case 2:
                    setResult(1, intent);
                    finish();
                    break;
            }


        }
    }
}
