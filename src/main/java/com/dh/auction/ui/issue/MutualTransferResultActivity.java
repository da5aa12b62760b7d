/*
 * Shows the outcome of a transfer whose amount arrives in the "transfer_money" extra and is logged
 * as fen. On first creation it submits the transfer through the view model. The submit response
 * supplies outTransactionId, and status queries then run with that id. A five-second countdown
 * queries again at 4, 2 and 0 seconds, and handleResultStatus maps each status to the processing,
 * form, success or failure view. outTransactionId survives recreation through saved state.
 * countingDown decides whether a pending status shows the form, and isResultShown keeps onResume
 * from replacing a final result.
 */
package com.dh.auction.ui.issue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.MutualTransferQueryResultBean;
import com.dh.auction.bean.MutualTransferResultBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.PayResultBinding;
import app.binding.ProgressPopBinding;
import app.util2.AppExecutors;
import app.util2.CountDownTimer2;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class MutualTransferResultActivity extends BaseStatusActivity {

    /**
     * Built with new rather than through a ViewModelProvider, so each activity instance, including
     * one recreated after rotation, gets its own instance.
     */
    public MutualTransferResultViewModel viewModel;



    public PayResultBinding binding;


    public TextView titleText;
    public ConstraintLayout statusLayout;
    public TextView countdownText;
    public ImageView statusIcon;
    public TextView statusTitle;
    public TextView statusSubtitle;

    public Button backButton;
    public ConstraintLayout formLayout;

    public Button retryButton;
    public ConstraintLayout progressLayout;
    public ConstraintLayout progressBox;
    public ImageView backIcon;
    public Button primaryButton;
    public Button secondaryButton;

    public CountDownTimer2 countDownTimer;

    /**
     * Empty until a submit succeeds. While empty, queryTransferResult does nothing and a retry
     * submits again.
     */
    public String outTransactionId ="";

    /**
     * Zero, which is also Bundle.getLong's default when the extra is missing, makes
     * confirmTransfer send nothing.
     */
    public long transferMoney =0;

    /**
     * Set on each tick and cleared at finish or by stopCountDown. While true, pending or unknown
     * statuses leave the processing view in place.
     */
    public boolean countingDown =false;

    /**
     * Set by showSuccess and showFailed and cleared by showProcessingState.
     */
    private boolean isResultShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= PayResultBinding.inflate(getLayoutInflater());
        viewModel=new MutualTransferResultViewModel();
        setContentView(binding.getRoot());
        // Only a fresh start submits the transfer. A recreated activity restores the amount from
        // the intent and the id from saved state, so it does not submit a second time.
        if (savedInstanceState == null) {
            getIntentData();
        } else {
            transferMoney = getIntent().getExtras().getLong("transfer_money");
            outTransactionId = savedInstanceState.getString("out_transaction_id", "");
        }
        // bindInitView must run first, because initRes, setViewListener and the observers use the
        // view fields it assigns.
        bindInitView();
        initRes();
        setViewListener();
        observeViewModel();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("out_transaction_id", outTransactionId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the processing state again and restarts the countdown, unless a result
        // is shown. Posting to statusLayout defers this until the view is attached.
        if (!isResultShown) {
            showProcessingDelayed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the countdown so its queries stop while the screen is hidden; onResume starts it
        // again.
        stopCountDown();
    }

    /**
     * The retry logic is shared with secondaryButton, which showFailed wires up.
     */
    public final void setViewListener() {
        backIcon.setOnClickListener(this::onBackClick);
        backButton.setOnClickListener(this::onBackClick);
        retryButton.setOnClickListener(this::onRetryClick);
    }

    public final void bindInitView(){

        backIcon = binding.payResultBackImage;
        titleText =binding.payResultTitleText;
        statusLayout =binding.payResultLayout;
        countdownText =binding.tvCountDownText;
        statusIcon =binding.payResultImage;
        statusTitle =binding.payStatusText;
        statusSubtitle =binding.resultContentText;
        backButton =binding.payStatusButton;
        formLayout =binding.payResultRefreshLayout;
        retryButton =binding.payRefreshButton;
        // The progress overlay and its inner box come from the included loading layout.
        ProgressPopBinding progressPopBinding = binding.includePayResultLoading;
        progressLayout = progressPopBinding.rootLayout;
        progressBox = progressPopBinding.innerLayout;

        primaryButton =binding.btnFeeConfirm;
        secondaryButton =binding.btnFeeRePay;
    }
    public final void initRes() {

        countdownText.setBackground(DrawableUtils.strokedRounded(
                getResources().getColor(R.color.red_FF3232), 50, 1
        ));

        // The overlay starts hidden; showProgress toggles it later.
        progressLayout.setVisibility(View.GONE);
        progressLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

        progressBox.setBackground(
                DrawableUtils.roundedSolid(
                        getResources().getColor(R.color.black_halt_transparent_99),
                        16
                )
        );

       // The cast requires progressBox's parent to be a ConstraintLayout. requestLayout applies
       // the new 88dp square size.
       ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) progressBox.getLayoutParams();
        params.width=(int) DimenUtils.dpToPx(88);
        params.height=(int) DimenUtils.dpToPx(88);
        progressBox.requestLayout();
        titleText.setText(getResources().getString(R.string.mutual_transfer_title));

    }


    /**
     * LiveData delivers these values on the main thread, and only while the activity is at least
     * started; on becoming active again it delivers the latest value.
     */
    public final void observeViewModel() {
        viewModel.getMutualTransferResultLiveData().observe(this, this::handleTransferResult);
        viewModel.getMutualTransferQueryResultLiveData().observe(this, this::handleQueryResult);
    }

    //展示处理中
    public final void showProcessingState() {
        statusLayout.setVisibility(View.VISIBLE);
        formLayout.setVisibility(View.INVISIBLE);
        countdownText.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.INVISIBLE);
        statusTitle.setText(getResources().getString(R.string.mutual_transfer_process));
        statusTitle.setPadding(0,0,0,0);
        statusSubtitle.setText(getResources().getString(R.string.string_401));
        statusSubtitle.setVisibility(View.VISIBLE);
        isResultShown = false;
        // Each time the processing state is shown, a fresh countdown begins, with its own queries
        // at 4, 2 and 0 seconds.
        startCountDown();
    }

    public final void showProcessingDelayed() {
        if (statusLayout == null) return;

        statusLayout.post(this::showProcessingState);
    }

    //展示成功
    public final void showSuccess() {
        statusLayout.setVisibility(View.VISIBLE);
        formLayout.setVisibility(View.INVISIBLE);
        countdownText.setVisibility(View.INVISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.mipmap.pay_result_success_icon);
        statusTitle.setText(getResources().getString(R.string.mutual_transfer_successed));
        statusTitle.setPadding(0,0,0, 0);
        statusSubtitle.setText(getResources().getString(R.string.string_403));
        statusSubtitle.setVisibility(View.GONE);
        // Click listeners for the primary and secondary buttons are assigned only when a final
        // state is shown.
        primaryButton.setOnClickListener(this::onDoneClick);
        isResultShown = true;
    }

    //展示失败
    public final void showFailed(){
        statusLayout.setVisibility(View.VISIBLE);
        formLayout.setVisibility(View.INVISIBLE);
        countdownText.setVisibility(View.INVISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.mipmap.pay_result_failed_icon);
        statusTitle.setText(getResources().getString(R.string.mutual_transfer_failed));
        statusTitle.setPadding(0,0,0, (int) DimenUtils.dpToPx(12));
        statusSubtitle.setText("");
        statusSubtitle.setVisibility(View.GONE);
        primaryButton.setOnClickListener((v)->closeOnClick(v));
        // Retry restarts the countdown and queries with the stored id. It submits again only when
        // no id was received.
        secondaryButton.setOnClickListener((v)->onRetryClick(v));
        isResultShown = true;
    }

    public final void showForm(){
        statusLayout.setVisibility(View.INVISIBLE);
        formLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only code "0000" with non-null data counts as accepted. Anything else, including an
     * unparsable (null) response, is shown as failure through status 3.
     */
    public final void handleTransferResult(MutualTransferResultBean transferResultBean) {
        if (transferResultBean == null
                || transferResultBean.data == null
                || !transferResultBean.code.equals("0000")) {
            handleResultStatus(3);
            return;
        }

        final MutualTransferResultBean.DataDTO data = transferResultBean.data;
        // Storing the id enables polling; the first query runs immediately, without the loading
        // overlay.
        outTransactionId =data.outTransactionId;
        queryTransferResult(false);
    }


    /**
     * A failed or unparsable query is ignored and the current view stays as it is, so a later
     * countdown query can still settle the result.
     */
    public final void handleQueryResult(MutualTransferQueryResultBean queryResultBean) {
        if (queryResultBean == null || queryResultBean.data == null||!queryResultBean.code.equals("0000")){
            return;
        }
        handleResultStatus(queryResultBean.data.result);
    }


    //处理转出结果
    public final void handleResultStatus(int result) {
        // Clears any loading overlay first, through the main-thread executor.
        showProgress(false);
        // Status 2 is success; 3 and 4 are failure and stop the countdown; 1 and any other value
        // are pending. Example: status 1 at the 4-second query leaves the processing view because
        // countingDown is true. At 0, onFinish clears countingDown before querying, so status 1
        // then shows the form.
        switch (result) {
            case 1:
                if (!countingDown) {
                    showForm();
                }
                break;
            case 2: // 转出成功
                showSuccess();
                stopCountDown();
                break;
            case 3: // 转出失败
            case 4:
                showFailed();
                stopCountDown();
                break;
            default:
                if (!countingDown){
                    showForm();
                }
                break;
        }
    }


    @SensorsDataInstrumented
    private void onRetryClick(View view){
        // The submit is repeated only without an id. Either way the processing view and a new
        // countdown follow, and the countdown queries start working once an id arrives.
        if (TextUtil.isNullString(outTransactionId)) {
            confirmTransfer();
        }
        showProcessingState();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void closeOnClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onDoneClick(View view){
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The timer is created once and reused. cancel comes before restarting, so calls from onResume
     * and retry never leave two countdowns running.
     */
    public final void startCountDown() {
        if (countDownTimer ==null){
            countDownTimer=new CountDownTimer2(5) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Stops UI updates and queries once the activity is finishing.
                    if (isFinishing())return;
                    // Whole seconds, truncated: 4,900 ms left gives 4.
                    int s=(int) (millisUntilFinished/1000);
                    String text=""+s;
                    countdownText.setText(text);
                    countingDown =true;
                    // 倒计时中途查询结果
                    if (s==4||s==2){
                        queryTransferResult(false);
                    }
                }

                @Override
                public void onFinish() {
                    if (isFinishing())return;
                    countdownText.setText("0");
                    // Cleared before the last query, so a still-pending status now shows the form
                    // instead of the processing view.
                    countingDown =false;
                    queryTransferResult(false);
                }
            };
        }
        countDownTimer.cancel();
        countDownTimer.setSecondsInFuture(5);
        countDownTimer.start();
    }

    public final void stopCountDown(){
        if (countDownTimer ==null)return;
        countingDown =false;
        countDownTimer.cancel();
    }

    public final void getIntentData() {
        if (getIntent()==null)return;
        // Runs only on first creation and submits at once after reading the amount.
        transferMoney=getIntent().getExtras().getLong("transfer_money");
        LogUtil.debug("MutualTransferResultActivity","转出金额 transferMoney: "+ transferMoney +"分");
        confirmTransfer();
    }

    public final void confirmTransfer(){
        if (transferMoney ==0)return;
        viewModel.confirmTransfer(transferMoney);
    }

    public final void queryTransferResult(boolean showLoading){
        // Polling is impossible until the submit response has supplied an id.
        if (TextUtil.isNullString(outTransactionId))return;
        if (showLoading){showProgress(true);}
        viewModel.queryTransferResult(outTransactionId);
    }

    /**
     * Runs the change through the main-thread executor, so callers on any thread can use it.
     */
    public final synchronized void showProgress(boolean bl) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> setProgressVisible(bl));
    }

    private void setProgressVisible(boolean bl) {
        if (bl) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }




}
