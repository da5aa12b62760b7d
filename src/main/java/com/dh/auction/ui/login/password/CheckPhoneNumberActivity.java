/*
 * Runs the first step of a password change: the user proves control of a phone number by
 * requesting a verification code and typing it in, then moves to ChangePasswordActivity with the
 * number and code. When a user is logged in, their stored phone number is shown masked and used;
 * otherwise the user types an 11-digit number. onCreate binds the views, sets up the screen for
 * the login state and wires the listeners, and text watchers keep the next button and clear icons
 * in step with the inputs. A send tap asks SendMessageViewModel for a code and starts a 60-second
 * countdown, and the view model's LiveData result sets codeSent, which the next step requires.
 */
package com.dh.auction.ui.login.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.model.SendMessageViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.CountDownTimer2;
import app.util2.LogUtil;
import app.util2.TextUtil;

import app.binding.CheckPhoneNumberBinding;

import app.net.NetworkUtils2;
import app.util2.ToastUtils;

public class CheckPhoneNumberActivity extends BaseStatusActivity {
    private static final String TAG = "CheckPhoneNumberActivity";

    /**
     * Inflated in onCreate and set to null in onDestroy; the view fields below are copied from it
     * in initView.
     */
    public CheckPhoneNumberBinding binding;

    public ImageView backButton;
    public TextView phoneTitleView;
    public TextView maskedPhoneView;
    public TextView phoneHintView;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeButton;
    public TextView nextButton;
    public TextView clearPhoneButton;
    public TextView clearCodeButton;

    public TextWatcher phoneTextWatcher;
    public CountDownTimer2 countDownTimer;
    public SendMessageViewModel viewModel;
    /**
     * Set to true only by a successful send result and never set back to false here, so one
     * success keeps the next step open for the rest of this screen's life.
     */
    public boolean codeSent = false;

    /**
     * Attached to the code field in both login states, so each edit re-evaluates the next button
     * and the code clear icon.
     */
    public TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateNextButtonState();
            updateClearCodeButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Enables the next button only when the inputs are complete. Logged out needs an 11-character
     * phone and a 6-character code; logged in needs only the 6-character code, because the phone
     * comes from the stored user. For example, a 10-character phone with a 6-character code keeps
     * the half-tone background and leaves the button disabled.
     */
    public final void updateNextButtonState() {
        UserInfo user = BaseApplication.getCurrentUser();

        if (user == null) {
            String phoneNumber = phoneInput.getText().toString();
            String verificationCode = codeInput.getText().toString();

            if (phoneNumber.length() != 11 || verificationCode.length() != 6) {
                nextButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient_half));
                nextButton.setEnabled(false);
            } else {
                nextButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient));
                nextButton.setEnabled(true);
                // The keyboard is hidden as soon as the inputs are complete, so the user can tap
                // next straight away.
                hideInputManager();
            }
        } else {
            if (codeInput.getText().toString().length() != 6) {
                nextButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient_half));
                nextButton.setEnabled(false);
            } else {
                nextButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient));
                nextButton.setEnabled(true);
                hideInputManager();
            }
        }
    }

    public final void updateClearCodeButton() {
        String codeStr = codeInput.getText().toString();

        if (TextUtil.isBlankOrNullString(codeStr)) {
            clearCodeButton.setVisibility(View.VISIBLE);
        } else {
            clearCodeButton.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateClearPhoneButton() {
        String phoneStr = phoneInput.getText().toString();

        if (TextUtil.isBlankOrNullString(phoneStr)) {
            clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            clearPhoneButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Request code 0; the result code comes back in onActivityResult.
     */
    public final void openChangePassword(String phoneNumber, String verificationCode) {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        intent.putExtra("key_change_phone_number", phoneNumber);
        intent.putExtra("key_change_verify_code", verificationCode);
        startActivityForResult(intent, 0);
    }

    /**
     * Checks the network, picks the phone number (typed and checked for 11 digits when logged out,
     * stored when logged in), asks the view model to send the code and starts the countdown.
     */
    public final void sendVerifyCode() {
        // check network status
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showCenterToast("请检查网络连接");
            return;
        }

        String validPhoneNumber;
        UserInfo user = BaseApplication.getCurrentUser();

        if (user == null) {
            validPhoneNumber = phoneInput.getText().toString();

            if (!TextUtil.isValidPhone11(validPhoneNumber)) {
                ToastUtils.showCenterToast("请输入正确手机号");
                return;
            }
        } else {
            // The stored number is not passed through isValidPhone11 here; verifyAndProceed checks
            // it later.
            validPhoneNumber = user.phone;
        }

        viewModel.sendMessage(validPhoneNumber, 7);
        // The countdown starts as soon as the request is issued, without waiting for the result,
        // which arrives later through onSendCodeResult.
        startCountDown();
    }

    /**
     * Checks in order: a code was sent successfully, the phone passes isValidPhone11, and the code
     * is exactly six characters. The first check that fails shows its toast and stops, and only
     * when all three pass is ChangePasswordActivity opened.
     */
    public final void verifyAndProceed() {
        if (!codeSent) {
            ToastUtils.showCenterToast("请先获取验证码");
            return;
        }

        String validPhoneNumber;
        UserInfo user = BaseApplication.getCurrentUser();

        if (user == null) {
            validPhoneNumber = phoneInput.getText().toString();
        } else {
            validPhoneNumber = user.phone;
        }

        if (!TextUtil.isValidPhone11(validPhoneNumber)) {
            ToastUtils.showCenterToast("手机号不正确");
            return;
        }

        String verificationCode = codeInput.getText().toString();

        if (TextUtil.isBlankOrNullString(verificationCode) || verificationCode.length() != 6) {
            ToastUtils.showCenterToast("请输入6位数正确验证码");
            return;
        }
        openChangePassword(validPhoneNumber, verificationCode);
    }

    /**
     * A failed send shows nothing and leaves codeSent unchanged, so the user must send again once
     * the countdown ends.
     */
    public final void onSendCodeResult(boolean success) {
        LogUtil.debug(TAG, "success = code " + success);

        if (success) {
            codeSent = true;
            ToastUtils.showCenterToast("验证码已发送，请注意查收");
        }
    }

    /**
     * Builds the timer once and reuses it on later sends. While it runs, the send button is
     * disabled and grey; when it finishes, the button is enabled again in red.
     */
    public final void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer2(60) {
                @Override
                public void onFinish() {
                    sendCodeButton.setText(getResources().getString(R.string.string_63));
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setTextColor(getResources().getColor(R.color.red_FF3232));
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    sendCodeButton.setEnabled(false);
                    // The tick value is divided by 1000 with integer division, so 45999 shows as
                    // 45.
                    sendCodeButton.setText(millisUntilFinished / 1000L + "S后重新获取");
                    sendCodeButton.setTextColor(getResources().getColor(R.color.text_color_gray_999999));
                }
            };
        }

        // Cancelling and resetting to 60 first makes every send restart the full countdown, even
        // if one is still running.
        countDownTimer.cancel();
        countDownTimer.setSecondsInFuture(60);
        countDownTimer.start();
    }

    /**
     * Reads no intent extras; it sets up the screen from the current login state. Logged out shows
     * the phone field and its watcher. Logged in hides the phone field and clear icon and shows
     * the stored number with masking applied by TextUtil.maskRange(phone, 3, 6).
     */
    public final void getIntentData() {
        UserInfo user = BaseApplication.getCurrentUser();

        if (user == null) {
            phoneTitleView.setVisibility(View.GONE);
            maskedPhoneView.setVisibility(View.GONE);
            phoneHintView.setVisibility(View.GONE);
            phoneInput.setVisibility(View.VISIBLE);
            initPhoneWatcher();
            // The phone watcher is attached only when the phone field is visible.
            phoneInput.addTextChangedListener(phoneTextWatcher);
        } else {
            phoneTitleView.setVisibility(View.VISIBLE);
            maskedPhoneView.setVisibility(View.VISIBLE);
            maskedPhoneView.setText(TextUtil.maskRange(user.phone, 3, 6));
            phoneHintView.setVisibility(View.VISIBLE);
            phoneInput.setVisibility(View.GONE);
            clearPhoneButton.setVisibility(View.GONE);
        }

        codeInput.addTextChangedListener(codeTextWatcher);
    }

    /**
     * Needs the focused view's window token, so it does nothing when no view has focus or the
     * input service is missing.
     */
    public void hideInputManager() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm == null) {
            return;
        }

        if (this.getCurrentFocus() == null) {
            return;
        }

        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Must run before getIntentData and setListener, which use these fields.
     */
    public final void initView() {
        backButton = binding.checkPhoneNumberBackImage;
        phoneTitleView = binding.beCheckPhoneTitleText;
        maskedPhoneView = binding.beCheckPhoneContentText;
        phoneHintView = binding.phoneNumberInputTip;
        phoneInput = binding.checkPhoneNumberEdit;
        codeInput = binding.checkVerifyNumberEdit;
        sendCodeButton = binding.checkVerifyCodeButton;
        nextButton = binding.checkNextStepButton;
        clearPhoneButton = binding.passwordInputTip;
        clearCodeButton = binding.checkTipText;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.debug(TAG, "resultCode = " + resultCode);
        // When ChangePasswordActivity returns 10080, the stored login user is cleared and the same
        // code is passed to this screen's caller before it closes.
        if (resultCode == 10080) {
            // 退出登录状态
            BaseApplication.updateLoginUser(null);
            setResult(10080);
            CheckPhoneNumberActivity.this.finish();
        }
    }

    /**
     * Order matters: the binding must exist before initView, and the view model must exist before
     * setListener observes it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CheckPhoneNumberBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(SendMessageViewModel.class);
        setContentView(binding.getRoot());
        initView();
        getIntentData();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;

        // The timer is released and dropped when the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.release();
            countDownTimer = null;
        }
    }

    public final void setListener() {
        backButton.setOnClickListener(view -> onBackClick(view));
        sendCodeButton.setOnClickListener(view -> {
            sendVerifyCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        nextButton.setOnClickListener(view -> {
            verifyAndProceed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Observing with this activity as lifecycle owner ties delivery of send results to the
        // activity's lifecycle.
        viewModel.getLiveData().observe(this, result -> onSendResultObserved(result));
    }

    /**
     * Builds the phone watcher only once. Each edit updates the next button and the phone clear
     * icon, and moves focus to the code field when the phone reaches 11 characters.
     */
    public final void initPhoneWatcher() {
        if (phoneTextWatcher == null) {
            phoneTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateNextButtonState();

                    String validPhoneNumber = phoneInput.getText().toString();
                    // move focus to the code field once the phone number is complete
                    if (!TextUtil.isBlankOrNullString(validPhoneNumber) && validPhoneNumber.length() == 11) {
                        codeInput.requestFocus();
                    }

                    updateClearPhoneButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
        }
    }

    private void onSendResultObserved(Boolean result) {
        // The boxed LiveData value is unboxed here into the boolean parameter.
        onSendCodeResult(result);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // Behaves like the system back key, then records the click for analytics.
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
