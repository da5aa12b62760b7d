/*
 * Sends a pay request for the deduction records passed in the intent, then polls for the outcome
 * and shows success, failure or a waiting state. Polling is driven by a five-second countdown that
 * starts on each resume. It queries on the ticks that read four and two seconds and again when it
 * ends, but only once the pay request was accepted. Pay and status replies come back through two
 * LiveData streams. Result 2 shows success and 3 or 4 shows failure; anything else leaves the
 * countdown running or, once it has ended, shows a refresh layout whose button restarts it. A
 * shown result stops the countdown and keeps later resumes from restarting it.
 */
package com.dh.auction.ui.issue;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.DeductionPayBean;
import com.dh.auction.bean.DeductionPayResultBean;

import java.util.List;

import app.binding.PayResultBinding;
import app.util2.AppExecutors;
import app.util2.CountDownTimer2;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;

public class DeductionPayResultActivity extends BaseStatusActivity {
    public PayResultBinding binding = null;
    public ImageView payResultBackImage,payResultImage;
    public ConstraintLayout payResultLayout;
    public TextView tvCountDownText;
    public TextView payStatusText,resultContentText;
    public Button payStatusButton;
    public ConstraintLayout payResultRefreshLayout;
    public Button payRefreshButton;
    public Button btnFeeConfirm;
    public Button btnFeeRePay;
    public ConstraintLayout rootLayout;
    public ConstraintLayout innerLayout;
    /**
     * Record numbers from the intent; both the pay request and the status queries send this list
     * and skip when it is null or empty.
     */
    public List<String> recordNos = null;
    public DeductionPayResultViewModel payResultViewModel;
    public CountDownTimer2 countDownTimer2;
    /**
     * True while the countdown is ticking; a pending status reply switches to the refresh layout
     * only when this is false.
     */
    public boolean isPayIng = false;
    /**
     * Set once the pay request is accepted and saved across recreation; status queries are sent
     * only while it is true.
     */
    public boolean isPaySuccess = false;
    /**
     * Set by the success or failure screen so that onResume does not restart polling, and cleared
     * when the retry state is shown.
     */
    private boolean isResultShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PayResultBinding.inflate(getLayoutInflater());
        payResultViewModel = new DeductionPayResultViewModel();
        setContentView(binding.getRoot());
        // The replies are observed before the pay request goes out: the view model drops a reply
        // that arrives before its LiveData was asked for.
        observeLiveData();
        // Reading the intent also sends the pay request, once per screen: a recreated screen only
        // reads the records again and goes on querying.
        if (savedInstanceState == null) {
            getIntentData();
        } else {
            recordNos = getIntent().getStringArrayListExtra("record_list");
            isPaySuccess = savedInstanceState.getBoolean("is_pay_success");
        }
        // LiveData observers are not called before the screen starts, so the views bound here are
        // ready when replies arrive.
        bindInitView();
        initRes();
        setViewListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the accepted flag is saved; the records are read from the intent again.
        outState.putBoolean("is_pay_success", isPaySuccess);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the countdown, and with it the status queries, unless a result is shown.
        if (!isResultShown) {
            postRetryState();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping cancels polling, and onResume restarts it from five seconds.
        stopCountDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void getIntentData() {
        if (getIntent() == null) {
            return;
        }
        recordNos = getIntent().getStringArrayListExtra("record_list");
        submitPay();
    }

    public final void initRes() {
        tvCountDownText.setBackground(DrawableUtils.strokedRounded(getResources().getColor(R.color.red_FF3232),50,1));
        // The loading overlay starts hidden; showProgress toggles it.
        rootLayout.setVisibility(View.GONE);
        rootLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        innerLayout.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.black_halt_transparent_99),16));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)innerLayout.getLayoutParams();
        // The overlay's inner box is fixed at 88 dp square.
        params.width = (int) DimenUtils.dpToPx(88);
        params.height = (int) DimenUtils.dpToPx(88);
        innerLayout.requestLayout();
    }

    public final void bindInitView() {
        payResultBackImage = binding.payResultBackImage;
        payResultLayout = binding.payResultLayout;
        tvCountDownText = binding.tvCountDownText;
        payResultImage = binding.payResultImage;
        payStatusText = binding.payStatusText;
        resultContentText = binding.resultContentText;
        payStatusButton = binding.payStatusButton;
        payResultRefreshLayout = binding.payResultRefreshLayout;
        payRefreshButton = binding.payRefreshButton;
        rootLayout = binding.includePayResultLoading.rootLayout;
        innerLayout = binding.includePayResultLoading.innerLayout;
        btnFeeConfirm = binding.btnFeeConfirm;
        btnFeeRePay = binding.btnFeeRePay;
    }

    public final void setViewListener() {
        payResultBackImage.setOnClickListener(v -> {
            onBackPressed();
        });
        payStatusButton.setOnClickListener(v -> {
            onBackPressed();
        });
        payRefreshButton.setOnClickListener(v -> {
            // The refresh layout's button returns to the countdown, which restarts the queries.
            showRetryState();
        });
    }

    public final void observeLiveData() {
        // 发起支付
        payResultViewModel.getGoPayResult().observe(this,this::onPayResponse);
        // 查询支付状态
        payResultViewModel.getPayResult().observe(this,this::onPayResultReceived);
    }

    public final void onPayResponse(DeductionPayBean deductionPayBean) {
        // A missing field, a false data flag or a code other than 0000 is treated as failure code
        // 3, which shows the failed screen and stops the countdown.
        if (deductionPayBean == null || deductionPayBean.data == null || !deductionPayBean.data || !deductionPayBean.code.equals("0000")) {
            handleResult(3);
            return;
        }
        isPaySuccess = true;
        // An accepted request queries at once instead of waiting for the next tick.
        queryPayIfNeeded(false);
    }

    public final void onPayResultReceived(DeductionPayResultBean payResultBean) {
        // A failed status query is ignored, so the countdown's later queries try again.
        if (payResultBean == null || payResultBean.data == null || !payResultBean.code.equals("0000")) {
            return;
        }
        handleResult(payResultBean.data.result);
    }

    public final void handleResult(int resultCode) {
        // Hides the loading overlay for every outcome.
        showProgress(false);
        // 2 显示成功，3、4 显示失败
        switch (resultCode) {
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
                // While the countdown runs, a pending result changes nothing; after it ends, the
                // refresh layout is shown.
                if (!isPayIng) {
                    showLoadingState();
                }
        }
    }

    public final void showLoadingState() {
        payResultLayout.setVisibility(View.INVISIBLE);
        payResultRefreshLayout.setVisibility(View.VISIBLE);
    }

    public final void showSuccessState() {
        payResultLayout.setVisibility(View.VISIBLE);
        payResultRefreshLayout.setVisibility(View.INVISIBLE);
        tvCountDownText.setVisibility(View.INVISIBLE);
        payResultImage.setVisibility(View.VISIBLE);
        payResultImage.setImageResource(R.mipmap.pay_result_success_icon);
        payStatusText.setText(getResources().getString(R.string.string_402));
        payStatusText.setPadding(0,0,0,0);
        resultContentText.setText(getResources().getString(R.string.deduction_pay_result_successed));
        resultContentText.setVisibility(View.GONE);
        btnFeeConfirm.setOnClickListener(this::onDoneClick);
        isResultShown = true;
    }

    public final void showFailedState() {
        payResultLayout.setVisibility(View.VISIBLE);
        payResultRefreshLayout.setVisibility(View.INVISIBLE);
        tvCountDownText.setVisibility(View.INVISIBLE);
        payResultImage.setVisibility(View.VISIBLE);
        payResultImage.setImageResource(R.mipmap.pay_result_failed_icon);
        payStatusText.setText(getResources().getString(R.string.deduction_pay_result_failed));
        payStatusText.setPadding(0,0,0,(int) DimenUtils.dpToPx(12));
        resultContentText.setText("");
        resultContentText.setVisibility(View.GONE);
        // 监听
        btnFeeConfirm.setOnClickListener(this::onBackClick);
        // Retry sends the pay request again, as the first start does, and restarts the countdown.
        btnFeeRePay.setOnClickListener(this::onRetryClick);
        isResultShown = true;
    }

    public final void showRetryState() {
        payResultLayout.setVisibility(View.VISIBLE);
        payResultRefreshLayout.setVisibility(View.INVISIBLE);
        tvCountDownText.setVisibility(View.VISIBLE);
        payResultImage.setVisibility(View.INVISIBLE);
        payStatusText.setText(getResources().getString(R.string.string_400));
        payStatusText.setPadding(0,0,0,0);
        resultContentText.setText(getResources().getString(R.string.string_401));
        resultContentText.setVisibility(View.VISIBLE);
        isResultShown = false;
        startCountDown();
    }

    public final void startCountDown() {
        if (countDownTimer2 == null) {
            // The timer is made once and reused; cancelling before each start means a restart
            // never leaves two runs going.
            countDownTimer2 = new CountDownTimer2(5) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isFinishing()) return;
                    // Whole seconds left, truncated; for example, 3999 ms gives 3.
                    int time = (int)(millisUntilFinished/1000);
                    tvCountDownText.setText(time+"");
                    // Marks the countdown as running so that handleResult does not swap a pending
                    // reply to the refresh layout.
                    isPayIng = true;
                    if (time == 4 || time == 2) {
                        queryPayIfNeeded(false);
                    }
                }

                @Override
                public void onFinish() {
                    if (isFinishing()) return;
                    tvCountDownText.setText(0 + "");
                    // With the countdown over, a pending reply to this last query can show the
                    // refresh layout.
                    isPayIng = false;
                    queryPayIfNeeded(false);
                }
            };
        }
        countDownTimer2.cancel();
        countDownTimer2.setSecondsInFuture(5);
        countDownTimer2.start();
    }

    public final void stopCountDown() {
        if (countDownTimer2 == null) return;
        isPayIng = false;
        countDownTimer2.cancel();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onRetryClick(View v) {
        submitPay();
        showRetryState();
    }

    private void onDoneClick(View v) {
        finish();
    }

    public final void queryPayIfNeeded(boolean isForce) {
        // The overlay is shown only when forced; whether a query is sent still depends on
        // isPaySuccess.
        if (isForce) {
            showProgress(true);
        }
        // Until the pay request is accepted there is nothing to query, so ticks pass without
        // requests.
        if (isPaySuccess) {
            queryPayResult();
        }
    }

    public final void submitPay() {
        if (recordNos == null || recordNos.size() == 0) {
            return;
        }
        payResultViewModel.pay(recordNos);
    }

    public final void queryPayResult() {
        if (recordNos == null || recordNos.size() == 0) {
            return;
        }
        payResultViewModel.queryPayResult(recordNos);
    }

    public final void postRetryState() {
        if (payResultLayout == null) {
            return;
        }
        // Queues showRetryState on the view's message queue so it runs after onResume returns.
        payResultLayout.post(this::showRetryState);
    }

    /**
     * Callable from any thread; the visibility change is handed to the main thread executor.
     */
    public final synchronized void showProgress(boolean show) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> setProgressVisible(show));
    }

    private void setProgressVisible(boolean show) {
        if (show) {
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
        }
    }
}
