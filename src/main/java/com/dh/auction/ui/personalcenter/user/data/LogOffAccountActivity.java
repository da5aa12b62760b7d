/*
 * Screen where a signed-in user confirms account log-off by entering a six-character verification
 * code. onCreate inflates the binding, copies its views into fields, sets the content view, fills
 * texts and gets the ViewModel in init, then wires listeners. Each edit of the code field
 * refreshes the confirm button, the echo text and the clear icon. Confirming only checks the code
 * length and the network before passing the code on to LogOffAccountCommitActivity. Requesting a
 * code calls LogOffViewModel with the bound phone number and restarts the resend countdown.
 */
package com.dh.auction.ui.personalcenter.user.data;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.UserInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.LogoffCommitBinding;
import app.net.NetworkUtils2;
import app.util2.CountDownTimer2;
import app.util2.KeyboardResizer;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

public class LogOffAccountActivity extends BaseStatusActivity {

    public ConstraintLayout rootLayout;
    public NestedScrollView scrollView;

    public TextView warningText;
    public TextView titleText;
    public EditText codeInput;
    public TextView phoneText;
    public Button confirmButton;
    public ImageView backButton;

    public TextView verifyText;
    public TextView conditionsText;
    public TextView codeEcho;

    public ImageView clearButton;
    public TextView noticeText;

    /**
     * Created on the first code request and reused after that; onDestroy cancels it.
     */
    public CountDownTimer2 countDownTimer;
    public LogoffCommitBinding binding;

    public LogOffViewModel viewModel;

    /**
     * Returning false lets the scroll view still scroll, while any touch on it hides the keyboard.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setScrollTouchListener() {
        scrollView.setOnTouchListener((v, event) -> {
            inputKeyBoardDismiss(true);
            return false;
        });
    }

    /**
     * Every click handler except the clear button hides the keyboard first. The clear button only
     * empties the input, which in turn fires the text watcher.
     */
    public final void setListener() {
        rootLayout.setOnClickListener(this::onRootClick);
        confirmButton.setOnClickListener(view -> {
            inputKeyBoardDismiss(true);
            onConfirm();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        backButton.setOnClickListener(view -> {
            inputKeyBoardDismiss(true);
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        verifyText.setOnClickListener(view -> {
            inputKeyBoardDismiss(true);
            requestVerifyCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        clearButton.setOnClickListener(view -> {
            codeInput.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        setScrollTouchListener();
    }

    /**
     * Runs on every text change. Confirm is enabled only for exactly six characters, so 5 or 7
     * keep it disabled. The echo view mirrors the input, and the clear icon hides when the input
     * is blank.
     */
    public final void updateConfirmState() {
        String code = getInputCode();
        if (TextUtil.isBlankOrNullString(code) || code.length() != 6) {
            setConfirmButtonEnabled(false);
        } else {
            setConfirmButtonEnabled(true);
        }
        codeEcho.setText(code);
        if (TextUtil.isBlankOrNullString(code))
            clearButton.setVisibility(View.INVISIBLE);
        else
            clearButton.setVisibility(View.VISIBLE);
    }

    public final void setConfirmButtonEnabled(boolean enabled) {
        if (confirmButton == null) {
            return;
        }
        // The enabled flag and the background drawable change together, so the button's look
        // follows its state.
        if (enabled) {
            confirmButton.setEnabled(true);
            confirmButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient));
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient_half));
        }
    }

    /**
     * Returns an empty string rather than null, so callers can check the length directly.
     */
    public final String getInputCode() {
        if (codeInput == null || codeInput.getText() == null) {
            return "";
        }
        return codeInput.getText().toString();
    }

    public final void init() {
        KeyboardResizer.attachWithColor(this, R.color.white);
        // Scoped to this activity through ViewModelProvider, so the same ViewModel instance
        // survives configuration changes.
        viewModel = new ViewModelProvider(this).get(LogOffViewModel.class);
        String showTitle = getResources().getString(R.string.string_185);
        titleText.setText(showTitle);
        codeInput.addTextChangedListener(textWatcher);

        UserInfo userInfo = BaseApplication.getCurrentUser();
        // Without a current user, the phone, warning, notice and condition texts stay unset and
        // the closing disable call is skipped, although the text watcher is already attached.
        if (userInfo == null) {
            return;
        }
        String bandPhoneString = userInfo.phone;
        bandPhoneString = TextUtil.maskRange(bandPhoneString, 3, 6);
        String currentBandPhoneString = "当前绑定的手机号码:" + bandPhoneString + "，请完成验证";
        phoneText.setText(currentBandPhoneString);
        String warnString = "一旦提交确认注销，则视为自动放弃该账号下所有信息记录和服务，注销后无法恢复，请谨慎操作。";
        warningText.setText(warnString);
        String noticeString = "     " + getResources().getString(R.string.String_431);
        noticeText.setText(noticeString);
        String conditionsString = "1. 账号的中标订单全部完成\n" +
                "2. 暗拍保证金/专项保证金为0\n" +
                "3. 不存在保证金提现申请\n" +
                "4. 钱包余额为0\n" +
                "5. 不存在未结束的售后订单\n" +
                "6. 关联商家账号已失效\n" +
                "7. 无资金转出（提现）处理中单据\n" +
                "8. 扣款/缴纳费用已结清\n" +
                "9.充值缴费账户为0";
        conditionsText.setText(conditionsString);
        setConfirmButtonEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug("LogOffAccountActivity", "resultCode = " + resultCode);
    }

    /**
     * Rejects anything but six characters and needs a network connection. goToCommit repeats the
     * same checks, so it also enforces them when called on its own.
     */
    public final void onConfirm() {
        String code = getInputCode();
        if (TextUtil.isBlankOrNullString(code) || code.length() != 6) {
            LogUtil.debug("LogOffAccountActivity", "请输入正确验证码");
            return;
        }
        if (!checkNetwork()) {
            return;
        }
        goToCommit();
    }

    @SensorsDataInstrumented
    private void onRootClick(View view) {
        inputKeyBoardDismiss(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final boolean checkNetwork() {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showCenterToast("请检查网络连接");
            return false;
        }
        return true;
    }

    public final void goToCommit() {
        String code = getInputCode();
        if (TextUtil.isBlankOrNullString(code) || code.length() != 6) {
            LogUtil.debug("LogOffAccountActivity", "请输入正确验证码");
            return;
        }
        if (!checkNetwork()) {
            return;
        }
        // The code is not checked with the server here; it travels to the next screen as the
        // transfer_verify_code extra.
        Intent intent = new Intent(this, LogOffAccountCommitActivity.class);
        intent.putExtra("transfer_verify_code", code);
        startActivity(intent);
    }

    /**
     * Neither the request nor the countdown runs without a signed-in user and a network. When both
     * are present, the countdown starts right after the request is handed to the ViewModel,
     * whatever the request's outcome.
     */
    public final void requestVerifyCode() {
        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo == null) {
            LogUtil.debug("LogOffAccountActivity", "暂无法获取登录信息");
            return;
        }
        String phoneString = userInfo.phone;
        if (!checkNetwork()) {
            return;
        }
        viewModel.getVerify(phoneString);
        startCountDown();
    }

    /**
     * The timer is made only once. Calling cancel, then setSecondsInFuture(60), then start makes a
     * repeated request restart the count instead of running two timers.
     */
    public final void startCountDown() {
        LogUtil.debug("LogOffAccountActivity", "verifyOnTick");
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer2(60) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The isFinishing checks stop ticks and the finish callback from updating
                    // views once the activity has begun to finish.
                    if (isFinishing()) return;
                    verifyText.setEnabled(false);
                    // For example, 45999 ms left gives 45 by integer division.
                    String showTimeText = millisUntilFinished / 1000 + "S后重新获取";
                    verifyText.setText(showTimeText);
                    verifyText.setTextColor(getResources().getColor(R.color.text_color_gray_999999));
                }

                @Override
                public void onFinish() {
                    if (isFinishing()) return;
                    // Restores the button text, enabled state and orange color, so a new code can
                    // be requested.
                    verifyText.setText(getResources().getString(R.string.string_63));
                    verifyText.setEnabled(true);
                    verifyText.setTextColor(getResources().getColor(R.color.orange_FF4C00));
                }
            };
        }
        countDownTimer.cancel();
        countDownTimer.setSecondsInFuture(60);
        countDownTimer.start();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindInitView needs the binding to exist, and init and setListener need the fields it
        // fills, so these calls must keep this order.
        binding = LogoffCommitBinding.inflate(getLayoutInflater());
        bindInitView();
        setContentView(binding.getRoot());
        init();
        setListener();
    }

    public final void bindInitView() {
        rootLayout = binding.contentLayout;
        scrollView = binding.scrollView;
        warningText = binding.warnText;
        titleText = binding.titleText;
        codeInput = binding.verifyNumberEdit;
        phoneText = binding.currentBandPhoneCommit;
        confirmButton = binding.logOffCommitButton;
        backButton = binding.backImage;
        verifyText = binding.verifyCodeButton;
        conditionsText = binding.conditionContentText;
        noticeText = binding.tipText;
        codeEcho = binding.invisibleCode;
        clearButton = binding.verifyCodeDeleteIcon;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        // No timer exists if a code was never requested. Otherwise cancelling stops further ticks
        // after the binding has been released.
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
    }

    /**
     * Only onTextChanged does anything; each change re-runs updateConfirmState.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            updateConfirmState();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

}
