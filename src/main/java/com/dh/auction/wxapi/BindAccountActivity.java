/*
 * Links the authorization code in weChartCode, read from the launching Intent, to a phone account
 * confirmed with a verification code. onCreate reads the code, binds views from the included
 * layouts, builds the agreement text and the ViewModel, subscribes to ViewModel results and then
 * wires the listeners. Every edit runs onEditTextChange, which refreshes the clear icons, the
 * error text and the login button look. The verify-code button restarts verifyTimer once the
 * ViewModel reports that a code was sent. A login tap validates the form, the agreement checkbox
 * and weChartCode before calling bindAccountByWeChartCode, and result code 0000 is broadcast
 * locally before the screen closes.
 */
package com.dh.auction.wxapi;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.LoginByWeChartBean;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util2.AppExecutors;
import app.util2.ColoredClickableSpan;
import app.util2.CountDownTimer2;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;
import app.util2.TextUtil;
import app.util2.ToastUtils;

import app.binding.BindAccountBinding;
import app.binding.LoginMainBinding;
import app.binding.UserAgreeBinding;

import app.net.ApiUrls;

public class BindAccountActivity extends BaseStatusActivity {

    public BindAccountBinding viewBinding;

    public WeChartLoginViewModel viewModel;

    private final static String TAG = "BindAccountActivity";

    public TextView headerText;
    public ConstraintLayout contentLayout;
    public ImageView backArrow;
    public ConstraintLayout containerLayout;
    public TextView extraText;
    public ConstraintLayout tipLayout;
    public TextView tipText;
    public TextView loginButton;

    public TextView titleText;
    public ProgressBar progressBar;

    public EditText phoneEdit;
    public EditText passwordEdit;
    public ImageView clearPhoneButton;
    public TextView passwordPreview;
    public ImageView clearPasswordButton;
    public TextView phoneErrorText;
    public TextView passwordErrorText;

    public TextView verifyCodeButton;
    public CheckBox agreeCheckBox;
    public TextView agreementText;

    /**
     * Created lazily by startVerifyCountdown and reused for later requests; cancelled and cleared
     * in onDestroy.
     */
    public CountDownTimer2 verifyTimer;
    /**
     * Read from the Intent extra key_bind_we_chart_code and may be null or blank. attemptBind
     * rejects that case before any ViewModel call.
     */
    public String weChartCode;

    /**
     * The call order matters. bindInitView fills the view fields and, through initView and
     * initRes, creates viewModel, which observeViewModel needs. setListener then attaches handlers
     * to the fields bound earlier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        viewBinding = BindAccountBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        getIntentData();

        bindInitView();

        observeViewModel();

        setListener();

    }

    /**
     * Cancels the countdown so no further ticks touch the views of a destroyed screen. Returns
     * early when no countdown was ever started.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        viewBinding = null;

        if (verifyTimer == null) return;

        verifyTimer.cancel();

        verifyTimer = null;

    }

    /**
     * Returns before initView when the binding is gone. Every later setup step therefore assumes
     * these view fields are non-null.
     */
    public final void bindInitView() {

        if (viewBinding == null) return;

        LoginMainBinding loginBinding = viewBinding.includeBindAccountPage;

        containerLayout = loginBinding.rootLayout;
        backArrow = loginBinding.closeIcon;
        titleText = loginBinding.titleText;
        headerText = loginBinding.mainGuideText;
        extraText = loginBinding.extraText;
        phoneEdit = loginBinding.phoneNumberEdit;
        passwordEdit = loginBinding.verifyNumberEdit;
        verifyCodeButton = loginBinding.getVerifyCodeButton;
        UserAgreeBinding agreeBinding = viewBinding.bindAccountAgreementLayout;
        agreeCheckBox = agreeBinding.agreeCheckBox;
        loginButton = loginBinding.loginButton;
        tipLayout = loginBinding.tipLayout;
        clearPhoneButton = loginBinding.phoneDeleteIcon;
        clearPasswordButton = loginBinding.passwordDeleteIcon;
        tipText = loginBinding.tipText;
        phoneErrorText = loginBinding.phoneInputTip;
        passwordErrorText = loginBinding.passwordInputTip;
        progressBar = loginBinding.loginProgress;
        agreementText = agreeBinding.protocolText; // 这是勾选的文本框
        passwordPreview = loginBinding.invisiblePasswordText;
        contentLayout = agreeBinding.rootLayout;

        initView();

    }

    /**
     * Both edit texts share one textWatcher, so a change in either field re-runs the whole
     * onEditTextChange refresh.
     */
    public final void initView() {

        contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        containerLayout.setBackgroundColor(getResources().getColor(R.color.white));

        backArrow.setImageResource(R.mipmap.back_arrow_space_black);

        titleText.setText(getResources().getString(R.string.string_328));

        headerText.setText(getResources().getString(R.string.string_328));

        extraText.setVisibility(View.GONE);

        verifyCodeButton.setBackgroundColor(getResources().getColor(R.color.transparent));

        loginButton.setText(getResources().getString(R.string.string_329));

        tipLayout.setVisibility(View.GONE);

        tipText.setVisibility(View.GONE);

        phoneEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);

        verifyCodeButton.setTextColor(getResources().getColor(R.color.orange_FF4C00));
        verifyCodeButton.setText(getResources().getString(R.string.string_63));

        initRes();

    }

    /**
     * The ViewModel is scoped to this activity, so it survives configuration changes. Each link
     * span covers a fixed character range of userPrivateText (60 to 70, 70 to 82, 82 to 94, end
     * exclusive). Editing the sentence shifts what each link covers unless these offsets are
     * updated to match.
     */
    public final void initRes() {

        viewModel = new ViewModelProvider(this).get(WeChartLoginViewModel.class);

        String userPrivateText = "我已充分理解示例商城是一个二手商品商业贸易者采购平台，而非面向消费者的消费购买市场，我同意并已清晰理解以下文件中各项条款《示例商城隐私协议》《示例商城买家服务协议》《示例商城市场销售规范》";

        SpannableString spannableString = new SpannableString(userPrivateText);

        ColoredClickableSpan clickSpanAgreement = new ColoredClickableSpan(getResources().getColor(R.color.agree_blue)) {
            @SensorsDataInstrumented
            @Override
            public void onClick(android.view.View widget) {
                super.onClick(widget);
                LogUtil.debug(TAG, "text one");
                openWebPage(ApiUrls.userPrivateProtocolUrl + "?" + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object()), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };

        spannableString.setSpan(clickSpanAgreement, 60, 70, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ColoredClickableSpan clickSpanAgreement2 = new ColoredClickableSpan(getResources().getColor(R.color.agree_blue)) {
            @SensorsDataInstrumented
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                LogUtil.debug(TAG, "text two");
                openWebPage(buildArticleUrl(6, "示例商城买家服务协议"), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

        };

        spannableString.setSpan(clickSpanAgreement2, 70, 82, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ColoredClickableSpan clickSpanAgreement3 = new ColoredClickableSpan(getResources().getColor(R.color.agree_blue)) {
            @SensorsDataInstrumented
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                LogUtil.debug(TAG, "text three");
                openWebPage(buildArticleUrl(79, "示例商城市场销售规范"), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };

        spannableString.setSpan(clickSpanAgreement3, 82, 94, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets taps reach the spans' onClick; without it the spans only show
        // colour.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        agreementText.setHintTextColor(Color.TRANSPARENT);

        agreementText.setText(spannableString);

    }

    /**
     * Appends the query straight onto articleDetailsUrl without adding a separator. For example,
     * id 6 gives a URL ending in fromApp=1&id=6&title= followed by the title exactly as passed.
     */
    public final String buildArticleUrl(int id, String title) {
        String url = ApiUrls.articleDetailsUrl +
                "fromApp=1" +
                "&id=" + id +
                "&title=" + title;
        LogUtil.debug(TAG, "getArticleUrlById = " + url);
        return url;
    }

    /**
     * Any value posted on the verify LiveData counts as a sent code: the Boolean is ignored, the
     * spinner is hidden and the countdown restarts. Login results arrive through a listener
     * instead and go on to broadcastLoginSuccess.
     */
    public final void observeViewModel() {

        viewModel.getVerifyLiveData().observe(this, this::onVerifyCodeReceived);

        viewModel.setOnLoginByWeChartListener(this::onLoginResult);

    }

    private void onVerifyCodeReceived(Boolean verifyInfo) {
        showProgress(false);
        startVerifyCountdown();
    }

    /**
     * Skipped while the screen is finishing, so a late reply cannot broadcast or call finish a
     * second time.
     */
    private void onLoginResult(LoginByWeChartBean loginBean) {
        if (isFinishing()) return;
        showProgress(false);
        broadcastLoginSuccess(loginBean);
    }

    public final void setFocusListeners() {
        phoneEdit.setOnFocusChangeListener((view, hasFocus) ->
                onPhoneFocusChanged(view, hasFocus));
        passwordEdit.setOnFocusChangeListener((view, hasFocus) -> onPasswordFocusChanged(view, hasFocus));
    }

    /**
     * Gaining focus hides the error. Losing focus shows it only when the number is invalid and
     * otherwise leaves it as it was.
     */
    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            phoneErrorText.setVisibility(View.INVISIBLE);
            return;
        }
        if (!isPhoneValid()) {
            phoneErrorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as the phone field, except that on blur the error is also hidden when the code
     * is valid.
     */
    private void onPasswordFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            passwordErrorText.setVisibility(View.INVISIBLE);
        } else {
            if (!isPasswordValid()) {
                passwordErrorText.setVisibility(View.VISIBLE);
            } else {
                passwordErrorText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @SensorsDataInstrumented
    private void onAgreeCheckChanged(CompoundButton buttonView, boolean isChecked) {
        updateLoginButtonBackground(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onLoginClick(View v) {
        attemptBind();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onVerifyCodeClick(View v) {
        requestVerifyCode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setProgressVisible(boolean visible) {
        if (progressBar == null) return;
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in order and stop at the first failure: the form fields, the agreement checkbox,
     * then weChartCode. The early toast covers a valid phone with a wrong-length code, before
     * checkFormValid shows the inline error. Only when every check passes is the ViewModel called
     * and the spinner shown; onLoginResult or onVerifyCodeReceived hides it again.
     */
    public final void attemptBind() {

        if (isFinishing()) return;

        boolean phoneValid = isPhoneValid();

        boolean passwordValid = isPasswordValid();

        if (phoneValid && !passwordValid) {
            ToastUtils.showCenterToast(getResources().getString(R.string.string_217));
        }

        boolean isFormValid = checkFormValid();

        if (!isFormValid) return;

        if (!agreeCheckBox.isChecked()) {
            ToastUtils.showCenterToast(getResources().getString(R.string.string_218_1));
            // With true, toggleKeyboard hides the soft keyboard from the focused view.
            toggleKeyboard(true);
            shakeAndVibrate();
            return;
        }

        LogUtil.debug(TAG, "codeWeChart isEmpty = " + TextUtil.isBlankOrNullString(weChartCode));

        if (TextUtil.isBlankOrNullString(weChartCode)) {
            ToastUtils.showCenterToast("暂无法获取微信信息");
            return;
        }

        String phoneNum = phoneEdit.getText().toString();

        String password = passwordEdit.getText().toString();

        LogUtil.debug(TAG, "phoneNum = " + phoneNum + " - psw length = " + password.length());

        viewModel.bindAccountByWeChartCode(weChartCode, phoneNum, password);

        showProgress(true);

    }

    /**
     * Checks run cheapest first: blank, then length 11, then TextUtil.isMobileNumber. A 10-digit
     * entry returns false without reaching the format check.
     */
    public final boolean isPhoneValid() {

        String num = phoneEdit.getText().toString();

        if (TextUtil.isBlankOrNullString(num)) {
            return false;
        }

        if (num.length() != 11) {
            return false;
        }

        return isPhoneFormatValid();

    }

    /**
     * Valid only at exactly 6 characters: an entry of 5 or 7 characters fails. The characters
     * themselves are not checked.
     */
    public final boolean isPasswordValid() {

        String password = passwordEdit.getText().toString();

        if (TextUtil.isBlankOrNullString(password)) {
            return false;
        }

        return password.length() == 6;

    }

    /**
     * Stops at the first invalid field, so the code field's error is not refreshed while the phone
     * is invalid. An error is shown only for a field without focus, so the user is not flagged
     * mid-typing. This also runs on every text change through updateLoginButtonBackground whenever
     * the agreement box is ticked.
     */
    public final boolean checkFormValid() {

        if (!isPhoneValid()) {

            boolean phoneFocused = phoneEdit.isFocused();

            if (!phoneFocused) {
                phoneErrorText.setVisibility(View.VISIBLE);
            }

            return false;

        }

        if (!isPasswordValid()) {

            boolean passwordFocused = passwordEdit.isFocused();

            if (!passwordFocused) {
                passwordErrorText.setVisibility(View.VISIBLE);
            }

            return false;

        }

        // Reached only with both fields valid. It clears the code error, but the phone error is
        // left to the focus and text listeners.
        passwordErrorText.setVisibility(View.INVISIBLE);

        return true;

    }

    /**
     * The button label acts as a lock. While the countdown shows a value such as 45S, the label
     * lacks the string_63 text and the request is dropped, so only one request is sent per
     * countdown.
     */
    public final void requestVerifyCode() {

        if (isFinishing()) return;

        boolean phoneValid = isPhoneValid();

        if (!phoneValid) {

            ToastUtils.showCenterToast("请输入正确手机号");

            return;

        }

        String buttonText = verifyCodeButton.getText().toString();

        LogUtil.debug(TAG, "buttonText = " + buttonText);

        if (TextUtil.isBlankOrNullString(buttonText)) return;

        boolean canGetVerify = buttonText.contains(getResources().getString(R.string.string_63));

        if (!canGetVerify) return;

        String phoneNum = phoneEdit.getText().toString();

        LogUtil.debug(TAG, "phoneNum = " + phoneNum);

        viewModel.getVerifyCode(phoneNum);

        showProgress(true);

    }

    /**
     * verifyTimer is built once and reused. Cancelling before start makes a repeated request
     * restart the count from 60 rather than continue the old one. Each tick disables the button
     * and shows the tick value divided by 1000, so 45000 displays as 45S. onFinish restores the
     * string_63 label that requestVerifyCode looks for.
     */
    public final void startVerifyCountdown() {

        LogUtil.debug(TAG, "verifyOnTick");

        if (verifyTimer == null) {

            verifyTimer = new CountDownTimer2(60) {
                @Override
                public void onTick(long millisUntilFinished) {

                    if (isFinishing()) return;

                    verifyCodeButton.setEnabled(false);

                    verifyCodeButton.setText(millisUntilFinished / 1000 + "S");

                    verifyCodeButton.setTextColor(getResources().getColor(R.color.text_color_gray_999999));

                }

                @Override
                public void onFinish() {

                    if (isFinishing()) return;

                    verifyCodeButton.setText(getResources().getString(R.string.string_63));

                    verifyCodeButton.setEnabled(true);

                    verifyCodeButton.setTextColor(getResources().getColor(R.color.orange_FF4C00));

                }
            };

        }

        verifyTimer.cancel();

        verifyTimer.setSecondsInFuture(60);

        verifyTimer.start();

    }

    /**
     * Runs on every character typed in either field. A valid phone enables the verify button and
     * moves focus to the code field. An invalid phone disables the button and picks either the
     * empty or the malformed message for the phone error. The code text is mirrored into
     * passwordPreview, and the login button look is refreshed last.
     */
    public final void onEditTextChange() {

        String phoneNum = phoneEdit.getText().toString();

        boolean phoneValid = isPhoneValid();

        if (!phoneValid) {

            if (TextUtil.isBlankOrNullString(phoneNum)) {
                phoneErrorText.setText(R.string.string_28);
                clearPhoneButton.setVisibility(View.INVISIBLE);
            } else {
                clearPhoneButton.setVisibility(View.VISIBLE);
                phoneErrorText.setText(R.string.string_215);
            }

            verifyCodeButton.setEnabled(false);

        } else {
            clearPhoneButton.setVisibility(View.VISIBLE);
            verifyCodeButton.setEnabled(true);
            passwordEdit.requestFocus();
        }

        String password = passwordEdit.getText().toString();

        passwordPreview.setText(password);

        if (TextUtil.isBlankOrNullString(password)) {
            clearPasswordButton.setVisibility(View.INVISIBLE);
        } else {
            clearPasswordButton.setVisibility(View.VISIBLE);
        }

        boolean isChecked = agreeCheckBox.isChecked();

        updateLoginButtonBackground(isChecked);

    }

    /**
     * Only the button's look changes; a click still goes through attemptBind's checks. The full
     * gradient needs the box ticked and checkFormValid true, and checkFormValid is evaluated only
     * when the box is ticked.
     */
    public final void updateLoginButtonBackground(boolean isChecked) {
        LogUtil.debug(TAG, "isChecked = " + isChecked);
        if (isChecked && checkFormValid()) {
            loginButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient));
        } else {
            loginButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient_half));
        }
    }

    /**
     * Only onTextChanged reacts; the other two callbacks are left empty.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            onEditTextChange();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public final boolean isPhoneFormatValid() {
        String number = phoneEdit.getText().toString();
        return TextUtil.isMobileNumber(number);
    }

    /**
     * Passing true hides the soft keyboard and passing false asks to show it. Nothing happens when
     * there is no input service or no focused view.
     */
    public final void toggleKeyboard(boolean needToShow) {

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager == null) return;

        View currentView = getCurrentFocus();

        if (currentView == null) return;

        if (needToShow) {
            inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            inputMethodManager.showSoftInput(currentView, InputMethodManager.SHOW_IMPLICIT);
        }

    }

    /**
     * Shakes the agreement row sideways through 0, -39, 0, 39, 0 pixels over 299 ms and vibrates
     * for 288 ms. Any exception from either step is printed rather than thrown.
     */
    public final void shakeAndVibrate() {

        if (viewBinding == null) return;

        if (contentLayout == null) return;

        try {
            ObjectAnimator animation = ObjectAnimator
                    .ofFloat(
                            contentLayout,
                            "translationX",
                            0, -39, 0, 39, 0);
            animation.setDuration(299);
            animation.start();

            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator == null) return;
            vibrator.vibrate(288);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The click listener on contentLayout only records the tap for analytics. Each clear button
     * empties its field, which fires textWatcher and refreshes the form state.
     */
    public final void setListener() {

        contentLayout.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));

        backArrow.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                onAgreeCheckChanged(buttonView, isChecked));

        clearPhoneButton.setOnClickListener(v -> {
            phoneEdit.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        clearPasswordButton.setOnClickListener(v -> {
            passwordEdit.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        loginButton.setOnClickListener(v -> onLoginClick(v));

        verifyCodeButton.setOnClickListener(v -> onVerifyCodeClick(v));

        setFocusListeners();

    }

    /**
     * Posts to the main-thread executor, so it can be called from ViewModel callbacks on any
     * thread. Skipped once the screen is finishing.
     */
    public final synchronized void showProgress(boolean canShow) {

        if (isFinishing()) return;

        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> setProgressVisible(canShow));

    }

    public final void getIntentData() {

        weChartCode = getIntent().getStringExtra("key_bind_we_chart_code");

        LogUtil.debug(TAG, "codeWeChart isEmpty = " + TextUtil.isBlankOrNullString(weChartCode));

    }

    /**
     * Only result code 0000 acts. It sends a local broadcast with action we_chart_login_action,
     * carrying userInfo under login_by_we_chart_success, and then closes. Any other code leaves
     * the screen open, with the spinner already hidden by onLoginResult.
     */
    public final void broadcastLoginSuccess(LoginByWeChartBean loginBean) {

        String resultCode = loginBean.resultCode;

        switch (resultCode) {

            case "0000": // 登录成功
                Intent intent = new Intent();
                intent.setAction("we_chart_login_action");
                intent.putExtra("login_by_we_chart_success", loginBean.userInfo);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();

                break;

        }

    }

    /**
     * The showToolBar flag is passed under the key is_show_status_bar, alongside the address under
     * Web_Url, for TsNoTitleWebViewActivity.
     */
    public void openWebPage(String pageUrl,boolean showToolBar) {
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", pageUrl);
        intent.putExtra("is_show_status_bar", showToolBar);
        startActivity(intent);
    }

}
