/*
 * First step of changing the bound phone number: it confirms the current number by sending it a
 * code and checking the 6-digit code the user types. The current user's number comes from
 * BaseApplication and is shown masked. Requests go through UpdatePhoneNumberViewModel on the disk
 * executor, and successes are posted back to the main thread. There, a valid code clears the field
 * and opens UpdatePNCommitActivity for the new number. A 60-second countdown blocks repeated code
 * requests, and a result code of 6699 from a started activity closes this screen.
 */
package com.dh.auction.ui.personalcenter.user.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.UserInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.LogOffBinding;
import app.util2.AppExecutors;
import app.util2.CountDownTimer2;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class UpdatePhoneNumberActivity extends BaseStatusActivity {

    /**
     * Set in onCreate and nulled in onDestroy; late callbacks check it before touching views.
     */
    public LogOffBinding binding = null;

    public CountDownTimer2 countDownTimer = null;

    public UpdatePhoneNumberViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LogOffBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(UpdatePhoneNumberViewModel.class);
        setContentView(binding.getRoot());
        // Both init and setListener need the inflated binding, so they run after setContentView.
        init();
        setListener();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any activity started from here that returns 6699
        // closes this one; other results leave the user on this screen.
        if (resultCode == 6699) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        if (null == countDownTimer) {
            return;
        }
        countDownTimer.cancel();
    }


    /**
     * The confirm button is enabled only for a non-blank code of exactly 6 characters; for
     * example, 5 characters keep it disabled with the _half background.
     */
    public final void updateButtonOnTextChange() {
        if (!TextUtil.isBlankOrNullString(binding.idLogOffVerifyNumberEdit.getText().toString()) && binding.idLogOffVerifyNumberEdit.getText().toString().length() == 6) {
            binding.idLogOffLoginButton.setEnabled(true);
            binding.idLogOffLoginButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient));
        } else {
            binding.idLogOffLoginButton.setEnabled(false);
            binding.idLogOffLoginButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient_half));
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateButtonOnTextChange();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Does nothing without a logged-in user. Type 3 is passed to the code request unchanged, and
     * the countdown starts only when the request reports success.
     */
    public final void requestVerifyCode() {
        UserInfo info = BaseApplication.getCurrentUser();
        if (info == null) {
            return;
        }
        AppExecutors.getInstance().getDiskExecutor().execute(() -> checkPhoneAndStartCountdown(info));
    }

    private void checkPhoneAndStartCountdown(UserInfo info) {
        if (viewModel.getVerify(info.phone, 3))
            AppExecutors.getInstance().getMainThreadExecutor().execute(this::startCountdownOnWorker);
    }

    private void startCountdownOnWorker() {
        startCountdown();
    }

    @SensorsDataInstrumented
    private void onBackButtonClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads the typed code on the worker thread and navigates only when the server answers with
     * code 0000. On failure the view model shows the server's message and the user stays on this
     * screen.
     */
    public final void verifyOldPhoneAsync() {
        UserInfo info = BaseApplication.getCurrentUser();
        if (info == null) {
            return;
        }
        AppExecutors.getInstance().getDiskExecutor().execute(() -> verifyOldPhone(info));
    }

    private void verifyOldPhone(UserInfo info) {
        boolean result = viewModel.verifyOrigPhone(info.phone, binding.idLogOffVerifyNumberEdit.getText().toString());
        LogUtil.debug("UpdatePhoneNumberActivity", "success = " + result);
        if (result) {
            AppExecutors.getInstance().getMainThreadExecutor().execute(this::onOldPhoneVerified);
        }
    }

    /**
     * Skips navigation when the activity was destroyed while the request was running.
     */
    private void onOldPhoneVerified() {
        if (binding == null) {
            return;
        }
        navigateToCommit();
    }

    /**
     * Clearing the field means a return to this screen needs a newly typed code. onActivityResult
     * looks only at the result code, never at request code 6688.
     */
    public final void navigateToCommit() {
        binding.idLogOffVerifyNumberEdit.setText("");
        startActivityForResult(new Intent(this,UpdatePNCommitActivity.class),6688);

    }

    /**
     * The title, label and watcher are always set. Without a user, the phone tip keeps its layout
     * text; otherwise the number is shown after masking through TextUtil.maskRange with 3 and 6.
     */
    public final void init() {
        binding.idLogOffLoginButton.setText(getResources().getString(R.string.string_198));
        binding.idLogOffTitleText.setText("更换手机号");
        binding.idLogOffVerifyNumberEdit.addTextChangedListener(textWatcher);
        UserInfo info = BaseApplication.getCurrentUser();
        if (info == null) {
            return;
        }
        String phone = TextUtil.maskRange(info.phone, 3, 6);
        binding.idCurrentBandPhoneTip.setText(getResources().getString(R.string.string_189) + phone + "，");
    }

    /**
     * Same pattern as the new-number screen: the timer is created once, then cancelled, reset to
     * 60 seconds and restarted after every successful request, and each tick shows whole seconds
     * left.
     */
    public final void startCountdown() {
        LogUtil.debug("UpdatePhoneNumberActivity", "verifyOnTick");
        if (binding == null) {
            return;
        }
        if (null == countDownTimer) {
            countDownTimer = new CountDownTimer2(60) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.idLogOffGetVerifyCodeButton.setEnabled(false);
                    binding.idLogOffGetVerifyCodeButton.setText(millisUntilFinished / 1000 + "S后重新获取");
                }

                @Override
                public void onFinish() {
                    binding.idLogOffGetVerifyCodeButton.setText(getResources().getString(R.string.string_63));
                    binding.idLogOffGetVerifyCodeButton.setEnabled(true);
                }
            };

        }
        countDownTimer.cancel();
        countDownTimer.setSecondsInFuture(60);
        countDownTimer.start();
    }

    /**
     * The confirm click repeats the blank check. Blank input only records the click and returns;
     * otherwise the old-number check starts on a worker thread.
     */
    public final void setListener() {
        binding.idLogOffBackImage.setOnClickListener(this::onBackButtonClick);
        binding.idLogOffGetVerifyCodeButton.setOnClickListener(v -> {
            requestVerifyCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.idLogOffLoginButton.setOnClickListener(v -> {
            if (TextUtil.isBlankOrNullString(binding.idLogOffVerifyNumberEdit.getText().toString())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            verifyOldPhoneAsync();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
