/*
 * Runs a screen that reuses the log-off layout to collect a six-character code for the signed-in
 * user's phone, before changing the margin password. A text watcher turns the confirm button on
 * only when the code field holds exactly six characters. getVerify asks the view model for a code
 * on the network executor and, on success, starts a 60-second countdown on the get-code button on
 * the main thread. verifyOrigPhone sends the phone and the typed code the same way and calls
 * modify on the main thread only when the server accepts them. Both read the phone from
 * BaseApplication's user info and stop early when it is null.
 */
package com.dh.auction.ui.personalcenter.user.margin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.databinding.ActivityLogOffBinding;
import com.dh.auction.util.MyCountDownTimer;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;

public class UpdateMarginPasswordActivity extends BaseStatusActivity {

    private static final String TAG = "UpdateMarginPasswordActivity";
    private ActivityLogOffBinding binding;
    /**
     * Created lazily by the first verifyOnTick call and reused for every later countdown;
     * onDestroy cancels it.
     */
    private MyCountDownTimer myCountDownTimer;
    private UpdateMarginViewModel mViewModel;

    /**
     * Re-checks the code field after every edit, so the button state follows typing, pasting and
     * clearing.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textChange();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Disables the button and gives it the half-transparent background when the field is blank or
     * its length is not 6; for example "12345" disables it and "123456" enables it.
     */
    private void textChange() {
        if (TextUtil.isBlankOrNullString(binding.idLogOffVerifyNumberEdit.getText().toString()) || binding.idLogOffVerifyNumberEdit.getText().toString().length() != 6) {
            binding.idLogOffLoginButton.setEnabled(false);
            binding.idLogOffLoginButton.setBackground(getResources().getDrawable(R.drawable.shape_corners_5_red_to_white_half_transparent));
        } else {
            binding.idLogOffLoginButton.setEnabled(true);
            binding.idLogOffLoginButton.setBackground(getResources().getDrawable(R.drawable.shape_corner_solid_5_red));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView, and init and setListener run after it
        // because both touch the bound views; ViewModelProvider scopes the view model to this
        // activity.
        binding = ActivityLogOffBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(UpdateMarginViewModel.class);
        setContentView(binding.getRoot());

        init();
        setListener();
    }

    private void init() {
        // The title is set before the null check, so it shows even when there is no user; without
        // user info, the phone tip and the button label keep their layout defaults.
        binding.idLogOffTitleText.setText(getResources().getString(R.string.string_196));
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo == null) {
            return;
        }
        String phone = userInfo.phone;
        String tipValue = TextUtil.maskRange(phone, 3, 6);
        binding.idCurrentBandPhoneTip.setText(getResources().getString(R.string.string_189) + tipValue);
        binding.idLogOffLoginButton.setText(getResources().getString(R.string.string_198));
    }

    private void setListener() {
        binding.idLogOffVerifyNumberEdit.addTextChangedListener(textWatcher);
        binding.idLogOffBackImage.setOnClickListener(v -> {
            onBackPressed();
        });

        binding.idLogOffGetVerifyCodeButton.setOnClickListener(v -> {
        });

        binding.idLogOffLoginButton.setOnClickListener(v -> {
            TextUtil.isBlankOrNullString(binding.idLogOffVerifyNumberEdit.getText().toString());
        });
    }

    private void getVerify() {
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo == null) {
            return;
        }

        // The request runs on the network executor because the view model returns the server
        // result directly to the caller.
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            boolean verifyGet = mViewModel.getVerify(userInfo.phone, 3);
            if (verifyGet) {
                // The countdown starts only after a successful request, and it is posted to the
                // main thread because it changes views and MyCountDownTimer binds its Handler to
                // the looper of the thread that creates it.
                AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                    verifyOnTick();
                });
            }
        });
    }

    private void verifyOrigPhone() {
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo == null) {
            return;
        }
        // The view model is called only when a user exists; a failed check shows nothing here
        // beyond the view model's own toast.
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            boolean success = mViewModel.verifyOrigPhone(userInfo.phone, binding.idLogOffVerifyNumberEdit.getText().toString());
            LogUtil.debug(TAG, "success = " + success);
            if (success) {
                AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                    modify();
                });
            }
        });
    }

    private void modify() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancelling and then resetting to 60 seconds before start makes a repeated request restart
     * the count from 60 rather than continue the old one. Each tick shows whole seconds left:
     * 59,400 ms remaining shows as 59. onFinish restores the label and enables the button again.
     */
    private void verifyOnTick() {
        LogUtil.debug(TAG, "verifyOnTick");
        if (myCountDownTimer == null) {
            myCountDownTimer = new MyCountDownTimer(60) {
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
        myCountDownTimer.cancel();
        myCountDownTimer.setMillisInFutureInSecond(60);
        myCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled in this same main-thread call, so no queued tick runs against the
        // cleared binding.
        binding = null;
        if (myCountDownTimer == null) {
            return;
        }
        myCountDownTimer.cancel();
    }
}
