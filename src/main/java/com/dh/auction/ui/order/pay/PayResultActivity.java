/*
 * Shows the outcome of an order payment and keeps polling until the payment settles. onCreate
 * reads the transaction id, order number and activity-goods flag from the Intent, binds the views,
 * and subscribes to two OrderPayViewModel LiveData streams: an int status handled by
 * onPayStatusChanged and a PingAnPayResult handled by handlePayResult. On each resume without a
 * success status (2), the screen either re-queries by order number after a failure or posts the
 * paying view. The paying view starts a 7-second countdown that asks for the final result by
 * transaction id, both while counting and at the end. The payStatus field holds the latest
 * observed status and decides what onResume and the primary button do. onStop cancels the
 * countdown, so it restarts on the next resume.
 */
package com.dh.auction.ui.order.pay;

import survey2.BehaviorRecord;
import survey2.BehaviorRepository;
import survey2.PageKeys;
import survey2.SurveyDialogUtils;
import survey2.SurveyParams;
import survey2.SurveyType;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.binding.PayResultBinding;
import app.binding.ProgressPopBinding;
import app.net.ApiUrls;
import app.popup.UserConfirmPopup2;
import app.util2.AppExecutors;
import app.util2.CountDownTimer2;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;
import app.util2.PopManager;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.TokenUtil;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.PingAnPayResult;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.survey.AppDatabase;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.order.OrderDetailNewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import app.util2.ToastUtils;

public class PayResultActivity extends BaseStatusActivity {

    /**
     * Transaction id used when polling for the final result. It becomes "" when the Intent lacks
     * it, and handlePayResult replaces it when a 0000 response carries a non-blank one.
     */
    public String transactionId = "";
    /**
     * Order number used for the order-level query, the order detail screen and the survey request.
     * It is "" when absent from the Intent.
     */
    public String orderNo = "";
    /**
     * Becomes true on every countdown tick and false when the countdown finishes or is stopped.
     * While it is true, onPayStatusChanged keeps the paying view up for statuses other than 2, 3
     * and 4.
     */
    public boolean isTimerRunning = false;


    /**
     * A successful payment leads to the survey step in showTiYanJiaDialog only when this is true.
     */
    public boolean isActivityGoods = false;
    //  支付状态：1 支付中，2 成功，3/4 失败
    public int payStatus = 1;

    public OrderPayViewModel viewModel;
    public PayResultBinding binding;

    public ConstraintLayout resultLayout;
    public ImageView backButton;
    public TextView timerText;
    public ImageView statusIcon;
    public TextView titleText;
    public TextView contentText;
    public Button primaryButton;
    public Button secondaryButton;
    public ConstraintLayout loadingLayout;
    public Button confirmButton;
    public ConstraintLayout progressLayout;
    public ConstraintLayout timerLayout;
    /**
     * Created lazily by the first startCountDown and reused afterwards, so this screen holds at
     * most one timer.
     */
    public CountDownTimer2 countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PayResultBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(PayResultActivity.this)
                .get(OrderPayViewModel.class);
        setContentView(binding.getRoot());

        getIntentData();
        bindInitView();
        initRes();
        setViewListener();
        observePayStatus();
    }

    @Override
    public void onResume() {
        super.onResume();

        //  支付成功后不再查询
        if (payStatus != 2) {
            // After a failure, re-query by order number, which also shows the progress overlay.
            // Any other status, including the initial 1, restarts the paying view and its
            // countdown.
            if (payStatus == 3 || payStatus == 4) {
                queryPayResult();
            } else { //  未知
                schedulePayingState();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here stops ticks and queries while the screen is not visible. onResume starts
        // them again unless the status is 2.
        stopCountDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Null extras become "" so later string building and queries don't receive null. A missing
     * Intent leaves the field defaults in place.
     */
    public final void getIntentData() {
        Intent intentData = getIntent();
        if (intentData == null) return;
        transactionId = intentData.getStringExtra("order_pay_transaction_id");
        orderNo = intentData.getStringExtra("transfer_order_no_to_pay");
        isActivityGoods = intentData.getBooleanExtra("order_pay_is_activity_status", false);
        if (transactionId == null) {
            transactionId = "";
        }
        if (orderNo == null) {
            orderNo = "";
        }
    }

    public final void bindInitView() {

        backButton = binding.payResultBackImage;

        resultLayout = binding.payResultLayout;
        timerText = binding.tvCountDownText;

        statusIcon = binding.payResultImage;
        titleText = binding.payStatusText;
        contentText = binding.resultContentText;
        primaryButton = binding.payStatusButton;

        // 重新刷新的界面
        loadingLayout = binding.payResultRefreshLayout;
        confirmButton = binding.payRefreshButton;

        //  查询loading
        ProgressPopBinding progressBeforePay = binding.includePayResultLoading;
        progressLayout = progressBeforePay.rootLayout;
        timerLayout = progressBeforePay.innerLayout;

        secondaryButton = binding.payStatusBackHomeButton;
    }

    /**
     * Styles the shared views: a rounded timer badge, and a hidden, transparent progress overlay
     * whose inner panel is an 88dp square. The cast below requires timerLayout's parent to be a
     * ConstraintLayout; otherwise it throws ClassCastException.
     */
    public final void initRes() {

        timerText.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.pay_result_timer_bg_color), 50));
        progressLayout.setVisibility(View.GONE);
        progressLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        timerLayout.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.black_halt_transparent_99), 16));
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) timerLayout.getLayoutParams();
        layoutParams.width = (int) DimenUtils.dpToPx(88.0F);
        layoutParams.height = (int) DimenUtils.dpToPx(88.0F);
        timerLayout.requestLayout();

        secondaryButton.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.gray_f2f2f2), 50));
    }

    public final void observePayStatus() {

        // Status updates drive the result views. PingAnPayResult responses can hand over a new
        // transaction id, run a popup or offer a recharge dialog.
        viewModel.getPingAnPayStatusLiveData().observe(this, this::onPayStatusChanged);

        viewModel.getPingAnLiveData().observe(this, result -> handlePingAnResult(result));
    }

    public final void setViewListener() {

        backButton.setOnClickListener(v -> {
            // 返回上一级界面
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The action follows the last stored status: order detail after success, an order-level
        // re-query after failure. For any other status the click only records the tracking event.
        primaryButton.setOnClickListener(v -> {

            //  查看订单
            if (payStatus == 2) {
                openOrderDetail();
            } else if (payStatus == 3 || payStatus == 4) {
                queryPayResult();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The refresh layout's button restarts the paying view with a fresh countdown instead of
        // querying directly.
        confirmButton.setOnClickListener(v -> {
            //  重新查询支付结果
            //  显示支付中界面
            showPayingState();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        secondaryButton.setOnClickListener(v -> {
            //  回到主界面
            openMainActivity();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Stores the status for onResume and the primary button, hides the progress overlay and sets
     * the buttons before switching the main views.
     */
    public final void onPayStatusChanged(int payStatus) {
        this.payStatus = payStatus;
        showProgress(false);
        updateButtons(payStatus);

        switch (payStatus) {
            case 2:
                showSuccessState();
                stopCountDown();
                showTiYanJiaDialog();
                break;
            case 3:
            case 4:
                showFailedState();
                stopCountDown();
                break;
            default:
                // A non-final status that arrives mid-countdown keeps the paying view. Once the
                // countdown has finished or been stopped, it switches to the refresh layout, e.g.
                // a status of 1 arriving after the end query.
                if (!isTimerRunning) {
                    showLoadingState();
                }
        }
    }

    public final void schedulePayingState() {
        if (resultLayout == null) return;

        // View.post defers showPayingState to the main thread's message queue. The null check
        // covers calls made before bindInitView has run.
        resultLayout.post(this::showPayingState);
    }

    /**
     * Switches to the counting view: timer badge visible, status icon hidden, both buttons hidden
     * through updateButtons(1), and the 7-second countdown (re)started.
     */
    public final void showPayingState() {

        resultLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);

        timerText.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.INVISIBLE);

        titleText.setText(getResources().getString(R.string.string_400));
        titleText.setPadding(0, 0, 0, 0);

        contentText.setText(getResources().getString(R.string.pay_result_paying_content));
        contentText.setVisibility(View.VISIBLE);

        startCountDown();

        updateButtons(1);
    }

    /**
     * The buttons for this state are set by updateButtons in onPayStatusChanged, not here.
     */
    public final void showSuccessState() {

        resultLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);

        timerText.setVisibility(View.INVISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.mipmap.pay_result_success_icon);

        titleText.setText(getResources().getString(R.string.string_402));
        titleText.setPadding(0, 0, 0, 0);

        contentText.setText(getResources().getString(R.string.pay_result_success_content));
        contentText.setVisibility(View.VISIBLE);
    }

    /**
     * As with success, the button labels and visibility come from updateButtons, which runs before
     * this method in onPayStatusChanged.
     */
    public final void showFailedState() {

        resultLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);

        timerText.setVisibility(View.INVISIBLE);

        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.mipmap.pay_result_failed_icon);

        titleText.setText("支付失败");
        titleText.setPadding(0, 0, 0, 0);

        contentText.setText(getResources().getString(R.string.pay_result_fail_content));
        contentText.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the result panel and shows the refresh layout, whose button re-enters the paying view.
     */
    public final void showLoadingState() {

        resultLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Statuses 3 and 4 share one label, and every status other than 2, 3 and 4 hides both buttons.
     * The default branch sitting before case 3 doesn't affect matching, because each branch ends
     * with break.
     */
    public final void updateButtons(int status) {
        switch (status) {
            case 2:

                primaryButton.setText("查看订单");
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);
                break;
            default:
                primaryButton.setVisibility(View.INVISIBLE);
                secondaryButton.setVisibility(View.INVISIBLE);
                break;
            case 3:
            case 4:
                primaryButton.setText("重新支付");
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    public final void openOrderDetail() {

        Intent intent = new Intent(PayResultActivity.this, OrderDetailNewActivity.class);
        // The detail screen receives a JSON object string holding the order number, e.g.
        // {"orderNo":"A1"} for order A1.
        String params = "{\"orderNo\":\"" + orderNo + "\"}";
        intent.putExtra("order_no_for_detail", params);
        startActivity(intent);
    }

    public final void openMainActivity() {
        Intent intent = new Intent(PayResultActivity.this, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP removes the activities above an existing MainActivity
        // and delivers this Intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("logoff_success_home", 100001);
        startActivity(intent);
    }

    // 7 秒倒计时，剩 4 秒和 2 秒时查询支付结果，结束时再查询一次
    public final void startCountDown() {

        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer2(7) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks arriving after finish() has been called are ignored, so no views
                    // update and no queries start on a closing screen.
                    if (isFinishing()) return;
                    // Whole seconds left, truncated: 4999 ms gives 4. The queries below therefore
                    // fire on ticks whose truncated value is 4 or 2.
                    int second = (int) (millisUntilFinished / 1000L);
                    timerText.setText(second + "");
                    isTimerRunning = true;

                    // Intermediate queries run without showing the progress overlay.
                    if (second == 4 || second == 2) {
                        queryFinalPayResult(false);
                    }
                }

                @Override
                public void onFinish() {
                    if (isFinishing()) return;
                    timerText.setText("0");
                    isTimerRunning = false;

                    // The last query shows the overlay. isTimerRunning is already false at this
                    // point, so a following status other than 2, 3 or 4 leads onPayStatusChanged
                    // to the refresh layout.
                    queryFinalPayResult(true);
                }
            };
        }
        // Cancel before resetting so that a repeat call, from the refresh button or a later
        // onResume, restarts from 7 instead of leaving the old run going.
        countDownTimer.cancel();
        countDownTimer.setSecondsInFuture(7);
        countDownTimer.start();
    }

    public final void stopCountDown() {
        if (countDownTimer == null) return;
        // Clearing the flag lets later non-final statuses show the refresh layout.
        isTimerRunning = false;
        countDownTimer.cancel();
    }

    public final void queryPayResult() {
        //  transactionId 定时器会轮训
        viewModel.getPingAnPayResult(orderNo);
        // The overlay shown here is hidden again by handlePingAnResult or onPayStatusChanged.
        showProgress(true);
    }

    public final void queryFinalPayResult(boolean isEnd) {
        if (isEnd) {
            showProgress(true);
        }
        viewModel.getPingAnPayFinalResult(transactionId);
    }

    /**
     * Routed through the main-thread executor, so the overlay can be toggled from callers on any
     * thread.
     */
    public final synchronized void showProgress(boolean visible) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> setProgressVisible(visible));
    }

    private void setProgressVisible(boolean visible) {
        if (visible) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    private void handlePingAnResult(PingAnPayResult result) {
        showProgress(false);
        handlePayResult(result);
    }

    /**
     * Dispatches on resultCode. 0000 with a non-blank transactionId adopts that id and restarts
     * the paying countdown, so final-result polling uses it; 0000 with a blank id does nothing.
     * CB0600 runs the popup task on the main thread. CB0712 offers a recharge dialog for the
     * response's order number. Any other code does nothing beyond the overlay already hidden by
     * handlePingAnResult.
     */
    public final void handlePayResult(PingAnPayResult result) {
        if (!TextUtil.isBlankOrNullString(result.resultCode) && result.resultCode.equals("0000")) {
            if (!TextUtil.isBlankOrNullString(result.transactionId)) {
                transactionId = result.transactionId;
                schedulePayingState();
            }
        } else if ("CB0600".equals(result.resultCode)) {
            AppExecutors.getInstance().getMainThreadExecutor().execute(this::runPendingTask);
        } else if ("CB0712".equals(result.resultCode)) {
            showRechargeDialog(result.orderNo);
        }
    }

    /**
     * The confirm flag reported by the popup goes to onConfirmDeposit: true opens the deposit page
     * and false shows a toast. The popup is shown on the root layout.
     */
    public final void showRechargeDialog(String orderNo) {
        //  充值
        UserConfirmPopup2.create(this)
                .setTitleText("充值提示")
                .setContentText("当换专项保证金不足，请先充值")
                .setCancelText("去充值")
                .setConfirmText("取消")
                .setOutsideColor(getResources().getColor(R.color.black_halt_transparent))
                .disableClipping()
                .setConfirmListener(confirm -> onConfirmDeposit(orderNo, confirm))
                .startSlideAnimation()
                .show(binding.payResultRoot);
    }

    private void onConfirmDeposit(String orderNo, boolean confirm) {
        LogUtil.debug("PayResultActivity", "confirm = " + confirm);
        if (confirm) {  //  去充值
            openDepositWebPage(orderNo);
        } else {
            ToastUtils.showCenterToast("商品已在支付列表中，请尽快付款~");
        }
    }

    /**
     * Requires a non-blank token and a current user with a non-blank phone. If either is missing,
     * it shows the same toast and stops.
     */
    public final void openDepositWebPage(String orderNo) {
        //  打开 H5 界面
        String token = TokenUtil.TokenUtilHolder.getInstance().getToken();
        if (TextUtil.isBlankOrNullString(token)) {
            ToastUtils.showCenterToast("获取登录信息失败");
            return;
        }
        UserInfo currentUser = BaseApplication.getCurrentUser();
        if (currentUser == null || TextUtil.isBlankOrNullString(currentUser.phone)) {
            ToastUtils.showCenterToast("获取登录信息失败");
            return;
        }
        String phone = currentUser.phone;
        long time = TimeUtil.now();

        // The query string is built from the token, the constant 39, the phone, the current time
        // and the order number, then appended to ApiUrls.depositUrl.
        String params = PayParamsCreator.buildOrderParams(token, 39,
                phone, time, orderNo);
        String depositUrl = ApiUrls.depositUrl + params;
        LogUtil.debug("PayResultActivity", "deposit path = " + depositUrl);

        startTitleWebView(depositUrl);
    }

    /**
     * Passes the URL and a false is_show_status_bar extra to the web screen.
     */
    public final void startTitleWebView(String url) {
        Intent webIntent = new Intent(PayResultActivity.this, TsNoTitleWebViewActivity.class);
        webIntent.putExtra("Web_Url", url);
        webIntent.putExtra("is_show_status_bar", false);
        startActivity(webIntent);
    }

    /**
     * Reached only on status 2. The survey work goes to the disk executor because it writes to and
     * reads from the local database.
     */
    public final void showTiYanJiaDialog() {
        LogUtil.debug("PayResultActivity", "isActivityGoods: " + isActivityGoods);
        if (!isActivityGoods) return;

        AppExecutors.getInstance().getDiskExecutor().execute(this::trackSurvey);
    }

    /**
     * Skips users who are absent or whose id is not positive. It stores one success record for the
     * user, reads the combined count for that user and page key, and sends that count as
     * sellerType with the survey request.
     */
    private void trackSurvey() {
        UserInfo currentUser = BaseApplication.getCurrentUser();
        if (currentUser == null) return;
        if (currentUser.id <= 0) return;

        BehaviorRecord behaviorRecord = new BehaviorRecord(String.valueOf(currentUser.id),
                PageKeys.orderPaySuccess, 1, System.currentTimeMillis());

        AppDatabase appDatabase = AppDatabase.getDatabase(getApplicationContext());
        appDatabase.getUserBehaviorDao().insert(behaviorRecord);

        BehaviorRepository behaviorRepository = new BehaviorRepository(getApplicationContext());
        int count = behaviorRepository.sumCount(String.valueOf(currentUser.id), PageKeys.orderPaySuccess);
        LogUtil.debug("showTiYanJiaDialog", "count: " + count);

        SurveyParams params = new SurveyParams();
        params.surveyType = SurveyType.SURVEY_TYPE_BUY_FIX_GOODS.id;
        params.userId = String.valueOf(currentUser.id);
        params.sellerType = count;
        params.orderNo = orderNo;

        SurveyDialogUtils.requestSurvey(binding.getRoot(), params);
    }

    /**
     * Shows the PopManager popup with a null second argument; it is reached only from the CB0600
     * branch.
     */
    private void runPendingTask() {
        PopManager.showPopup(this, null);
    }
}
