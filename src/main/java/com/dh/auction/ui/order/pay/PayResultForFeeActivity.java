/*
 * Shows the outcome of a fee payment and reports it to the calling screen through activity result
 * codes. onCreate reads the transaction id from the Intent and observes only the status LiveData
 * of OrderPayViewModel. Every onResume posts the paying view, which sets result 1 and starts a
 * 9-second countdown that queries the final result by transaction id at 7, 5 and 2 seconds left
 * and again at the end. onPayStatusChanged then switches to the success view (result 2), the
 * failure view (result 3) or, once the countdown is over, the refresh layout. The buttons in those
 * views can replace the result with 4 or 5 before closing the screen.
 */
package com.dh.auction.ui.order.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.binding.PayResultBinding;
import app.binding.ProgressPopBinding;
import app.util2.AppExecutors;
import app.util2.CountDownTimer2;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 支付成功或者失败后的界面
 */
public class PayResultForFeeActivity extends BaseStatusActivity {

    /**
     * Used for every final-result query; it becomes "" when the Intent lacks it and is never
     * updated afterwards.
     */
    public String transactionId = "";
    /**
     * True on every countdown tick and false after the countdown finishes or is stopped; it is
     * read by onPayStatusChanged.
     */
    public boolean isTimerRunning = false;

    public OrderPayViewModel viewModel;
    public PayResultBinding binding;

    public ConstraintLayout resultLayout;
    public ImageView backButton;
    public TextView timerText;
    public ImageView statusIcon;
    public TextView titleText;
    public TextView contentText;
    public Button primaryButton;
    public ConstraintLayout loadingLayout;
    public Button confirmButton;
    public ConstraintLayout progressLayout;
    public ConstraintLayout timerLayout;
    /**
     * Button row shown only in the failure view.
     */
    public ConstraintLayout failureLayout;
    /**
     * Bound to btnFeeConfirm. In the failure view it closes the screen and leaves result 3 in
     * place.
     */
    public Button retryButton;
    /**
     * Bound to btnFeeRePay. In the failure view it sets result 4 and closes the screen.
     */
    public Button cancelButton;
    /**
     * Spinner shown in the paying view; the countdown text stays hidden in this screen.
     */
    public ProgressBar progressBar;

    public CountDownTimer2 countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PayResultBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(PayResultForFeeActivity.this)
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

        // No status is stored here, so each resume returns to the paying view and result 1, even
        // after a success or failure was shown.
        schedulePayingState();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopCountDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void getIntentData() {
        Intent intentData = getIntent();
        if (intentData == null) return;
        transactionId = intentData.getStringExtra("order_pay_transaction_id");
        if (transactionId == null) {
            transactionId = "";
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

        failureLayout = binding.payResultForFeeLayout;
        retryButton = binding.btnFeeConfirm;
        cancelButton = binding.btnFeeRePay;

        progressBar = binding.payLoadingProgress;
    }

    public final void initRes() {

        timerText.setBackground(DrawableUtils.strokedRounded(getResources().getColor(R.color.red_FF3232), 50, 1.0F));
        progressLayout.setVisibility(View.GONE);
        progressLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        timerLayout.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.black_halt_transparent_99), 16));
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) timerLayout.getLayoutParams();
        layoutParams.width = (int) DimenUtils.dpToPx(88.0F);
        layoutParams.height = (int) DimenUtils.dpToPx(88.0F);
        timerLayout.requestLayout();

        // The label is set once here. The click handler is attached only when the success view
        // appears.
        primaryButton.setText("查看物品");
        primaryButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        primaryButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
    }

    public final void observePayStatus() {

        // Only statuses are observed, and this screen makes no order-level query.
        viewModel.getPingAnPayStatusLiveData().observe(this, this::onPayStatusChanged);
    }

    public final void setViewListener() {

        backButton.setOnClickListener(v -> {
            // Closing through the back image keeps whatever result the current view last set.
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        confirmButton.setOnClickListener(v -> {
            //  重新查询支付结果
            //  显示支付中界面
            showPayingState();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * 根据支付状态切换界面
     */
    public final void onPayStatusChanged(int payStatus) {
        // Unlike the order screen, the status is not stored, and buttons are handled inside each
        // view method.
        showProgress(false);
        switch (payStatus) {
            case 2:
                showSuccessState();
                stopCountDown();
                break;
            case 3:
            case 4:
                showFailedState();
                stopCountDown();
                break;
            default:
                // A non-final status waits while the countdown runs; once the countdown has
                // finished or been stopped, it shows the refresh layout.
                if (!isTimerRunning) {
                    showLoadingState();
                }
        }
    }

    /**
     * 在界面布局完成后显示支付中界面
     */
    public final void schedulePayingState() {
        if (resultLayout == null) return;
        resultLayout.post(this::showPayingState);
    }

    public final void showPayingState() {
        // The spinner takes the place of the countdown number, which stays invisible even while
        // the timer runs.
        progressBar.setVisibility(View.VISIBLE);

        resultLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);

        timerText.setVisibility(View.INVISIBLE);
        statusIcon.setVisibility(View.INVISIBLE);

        titleText.setText(getResources().getString(R.string.string_400));
        titleText.setPadding(0, 0, 0, 0);

        contentText.setText(getResources().getString(R.string.string_401));
        contentText.setVisibility(View.VISIBLE);

        primaryButton.setVisibility(View.INVISIBLE);

        failureLayout.setVisibility(View.INVISIBLE);

        // Result 1 marks the paying state in case the screen closes now, e.g. through the back
        // image.
        setResult(1);

        startCountDown();
    }

     /**
      * 显示重新刷新界面
      */
    public final void showLoadingState() {

        resultLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 展示支付失败的页面
     */
    public final void showFailedState() {

        // Hides the spinner, since polling has ended with a failure.
        progressBar.setVisibility(View.INVISIBLE);

        resultLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);

        timerText.setVisibility(View.INVISIBLE);

        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.mipmap.pay_result_failed_icon);

        titleText.setText("支付失败");
        // Adds 12dp below the title while the content text is removed with GONE. The other views
        // reset this padding to 0.
        titleText.setPadding(0, 0, 0, (int) DimenUtils.dpToPx(12.0F));

        contentText.setText("");
        contentText.setVisibility(View.GONE);

        failureLayout.setVisibility(View.VISIBLE);

        primaryButton.setVisibility(View.INVISIBLE);

        // Listeners are set on each entry into the failure view; setting them again replaces the
        // previous ones.
        retryButton.setOnClickListener(v -> {
            onBackClick(v);
        });

        cancelButton.setOnClickListener(v -> {
            onRetryClick(v);
        });

        // Result 3 stays in place if the screen is closed by the back image or the retry button.
        setResult(3);
    }

    public final void showSuccessState() {

        progressBar.setVisibility(View.INVISIBLE);

        resultLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);

        timerText.setVisibility(View.INVISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.mipmap.pay_result_success_icon);

        titleText.setText(getResources().getString(R.string.string_402));
        titleText.setPadding(0, 0, 0, 0);

        contentText.setText("");
        contentText.setVisibility(View.VISIBLE);

        failureLayout.setVisibility(View.INVISIBLE);

        primaryButton.setVisibility(View.VISIBLE);
        // Attached here rather than in setViewListener, so the button has no click handler until
        // the first success.
        primaryButton.setOnClickListener(this::onViewGoodsClick);

        setResult(2);
    }

    /**
     * 点击确定，关闭界面
     */
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击重新支付，返回结果后关闭界面
     */
    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        // Result 4 replaces the 3 set by the failure view before the screen closes.
        setResult(4);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 查看物品，返回结果后关闭界面
     */
    @SensorsDataInstrumented
    private void onViewGoodsClick(View view) {
        // Result 5 replaces the 2 set by the success view before the screen closes.
        setResult(5);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void startCountDown() {

        if (countDownTimer == null) {
            // Built once and reused. Every start cancels it and resets it to 9 seconds, so
            // repeated paying views restart from 9.
            countDownTimer = new CountDownTimer2(9) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks arriving after finish() has been called neither touch the views nor
                    // start queries.
                    if (isFinishing()) return;
                    // Truncated seconds left, e.g. 6999 ms gives 6. Silent queries run on ticks
                    // whose value is 7, 5 or 2.
                    int second = (int) (millisUntilFinished / 1000L);
                    timerText.setText(second + "");
                    isTimerRunning = true;

                    if (second == 7 || second == 5 || second == 2) {
                        queryFinalPayResult(false);
                    }
                }

                @Override
                public void onFinish() {
                    if (isFinishing()) return;
                    timerText.setText("0");
                    isTimerRunning = false;

                    // Only this end query shows the progress overlay, which onPayStatusChanged
                    // hides again.
                    queryFinalPayResult(true);
                }
            };
        }
        countDownTimer.cancel();
        countDownTimer.setSecondsInFuture(9);
        countDownTimer.start();
    }

    public final void stopCountDown() {
        if (countDownTimer == null) return;
        // Clearing the flag lets later non-final statuses show the refresh layout.
        isTimerRunning = false;
        countDownTimer.cancel();
    }


    public final void queryFinalPayResult(boolean isEnd) {
        if (isEnd) {
            showProgress(true);
        }
        viewModel.getPingAnPayFinalResult(transactionId);
    }

    /**
     * Posts the overlay change to the main-thread executor, so it can be called from any thread.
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
}
