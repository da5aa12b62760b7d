/*
 * Drives a phone login screen that offers password login, SMS code login and WeChat authorization,
 * and finishes the hosting activity once a user is obtained. Every text change in the phone field
 * or the second input field runs refreshLoginState, which re-validates both fields and restyles
 * the send-code and login buttons. The current mode is kept only in the title text, which
 * getLoginType reads and switchLoginMode toggles. Phone logins go through loginMainVM, whose
 * LiveData results come back through observeViewModel, while WeChat results arrive as a local
 * broadcast that parseUserInfo decrypts and parses. Both paths end in loginWithUserInfo and
 * finishAfterLogin.
 */
package app.login;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseMainForGuideAc;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.join.GuideAc;
import com.dh.auction.ui.join.JoinAc;
import com.dh.auction.ui.login.LoginMainViewModel;
import com.dh.auction.ui.login.password.CheckPhoneNumberActivity;
import com.dh.auction.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.net.ApiUrls;
import app.binding.LoginMainBinding;
import app.binding.LoginMainBinding2;
import app.popup.OrderCancelConfirmPopWindow;
import app.util2.AesCipherUtils;
import app.util2.AppExecutors;
import app.util2.ColoredClickableSpan;
import app.util2.CountDownTimer2;
import app.util2.JumpUtils;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;
import app.util2.SharedPrefs;
import app.util2.TextUtil;
import app.util2.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;
import app.util2.SensorEventReporter;

/**
 * Lifecycle order matters: onCreate reads the arguments, onCreateView inflates and wires the
 * views, onViewCreated registers the WeChat receiver, and onDestroyView unregisters it and drops
 * the binding.
 */
public class LoginMainFragment extends LoginBaseFragment {

    /**
     * Set in onCreateView and nulled in onDestroyView; callbacks that can fire after the view is
     * gone, such as timer ticks and setLoading, return early when it is null.
     */
    public LoginMainBinding2 binding;
    /**
     * Created lazily by the first startCountDown, then released and nulled in onDestroyView, so a
     * recreated view builds a fresh timer.
     */
    public CountDownTimer2 countDownTimer;
    /**
     * Built on the first expired-account callback and reused for later ones.
     */
    public OrderCancelConfirmPopWindow expiredDialog;
    /**
     * Value of the "phone" argument; setupAgreementText prefills the phone field with it when it
     * is non-empty.
     */
    public String phoneFromArgs;

    /**
     * Every view field from here down is assigned in bindViews, which must run before setListeners
     * dereferences them.
     */
    public TextView forgotPasswordText;//忘记密码
    public TextView passwordLoginText;
    public ConstraintLayout agreementLayout;//同意条款
    public ImageView wechatIcon;//快速登录
    public ProgressBar loadingBar;//加载动画
    public CheckBox agreeCheckBox;
    public TextView sendCodeText;
    public ImageView serviceIcon;
    public TextView serviceText;
    public ImageView closeIcon;
    public TextView loginModeText;
    public TextView hintText;
    public EditText phoneInput;
    public TextView errorText;
    public ImageView clearPhoneIcon;
    /**
     * Holds either the password or the SMS code, depending on the mode; switchLoginMode changes
     * its input type, hint and length limit.
     */
    public EditText passwordInput;
    /**
     * Its text is the mode state that getLoginType compares against.
     */
    public TextView modeText;
    public ImageView clearPasswordIcon;
    public TextView agreementText;
    public TextView loginButton;
    public TextView switchModeText;
    public ConstraintLayout rootLayout;
    public ConstraintLayout containerLayout;
    public CheckBox passwordVisibleCheckBox;
    /**
     * Shows a copy of the second input field's text, written by syncPhoneText.
     */
    public TextView phoneEchoText;



    /**
     * Drops an insertion only when it is exactly one space; a longer insertion containing spaces,
     * such as a paste of "138 0013", passes through unchanged.
     */
    public InputFilter spaceFilter = (source, start, end, dest, dstart, dend) ->
            source.equals(" ") ? "" : source;

    /**
     * EditText框改变监听
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int before) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshLoginState();
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be absent, in which case phoneFromArgs stays null and no prefill happens.
        if (getArguments() != null) {
            phoneFromArgs = getArguments().getString("phone");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LoginMainBinding2.inflate(inflater, container, false);
        // ViewModelProvider scoped to this fragment returns the same LoginMainViewModel across
        // configuration changes, so an in-flight login result is still delivered to the new view.
        loginMainVM = new ViewModelProvider(this).get(LoginMainViewModel.class);

        // bindViews must come first so the fields are non-null. setListeners runs before
        // setupAgreementText, so the prefilled phone number fires the text watcher and the button
        // states are computed for it.
        bindViews();
        setListeners();
        setupAgreementText();
        observeViewModel();

        return binding.getRoot();
    }

    private final String TAG = "LoginMainFragment";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerLoginReceiver in onViewCreated, so each view instance holds exactly
        // one registration.
        unregisterLoginReceiver();
        if (countDownTimer != null) {
            // Stops pending ticks, which would otherwise run against views that no longer exist.
            countDownTimer.release();
            countDownTimer = null;
        }
        binding = null;
        LogUtil.debug(TAG, "onDestroyView");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerLoginReceiver();
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this process with the action
     * "we_chart_login_action" reach loginReceiver.
     */
    public final void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("we_chart_login_action");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).registerReceiver(loginReceiver, filter);
    }

    public final void unregisterLoginReceiver() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).unregisterReceiver(loginReceiver);
    }

    /**
     * 登录后执行广播接收处理
     */
    public final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver( this, context, intent );
            // The action is only logged; the filter already restricts delivery to the one action.
            String intentAction = intent.getAction();
            LogUtil.debug(TAG, "intentAction = " + intentAction);
            // The extra may be missing; parseUserInfo treats a blank or null value by showing a
            // failure toast.
            String loginByWeChartSuccess = intent.getStringExtra("login_by_we_chart_success");
            parseUserInfo(loginByWeChartSuccess);
        }
    };

    public final void bindViews() {
        // Most views come from the nested mainPage binding; the progress bar sits on the outer
        // binding and the checkbox, protocol text and container come from the loginAgreement
        // binding.
        LoginMainBinding loginBinding = binding.mainPage;
        forgotPasswordText = loginBinding.forgetPasswordButton;
        passwordLoginText = loginBinding.passwordLoginText;
        agreementLayout = loginBinding.agreementLayout;
        wechatIcon = loginBinding.weChartIcon;
        loadingBar = binding.loginProgress;
        agreeCheckBox = binding.loginAgreement.agreeCheckBox;
        sendCodeText = loginBinding.getVerifyCodeButton;
        serviceIcon = loginBinding.serviceIcon;
        serviceText = loginBinding.serviceText;
        closeIcon = loginBinding.closeIcon;
        loginModeText = loginBinding.loginWaySelectButton;
        hintText = loginBinding.tipText;
        phoneInput = loginBinding.phoneNumberEdit;
        errorText = loginBinding.phoneInputTip;
        clearPhoneIcon = loginBinding.phoneDeleteIcon;
        passwordInput = loginBinding.verifyNumberEdit;
        modeText = loginBinding.titleText;
        clearPasswordIcon = loginBinding.passwordDeleteIcon;
        agreementText = binding.loginAgreement.protocolText;
        loginButton = loginBinding.loginButton;
        switchModeText = loginBinding.switchModeText;
        rootLayout = loginBinding.rootLayout;
        containerLayout = binding.loginAgreement.rootLayout;
        passwordVisibleCheckBox = loginBinding.passwordVisibilityCheckBox;
        phoneEchoText = loginBinding.phoneEchoText;
    }

    /**
     * 特定区域显示或隐藏键盘
     * @param isToggle 是否需要隐藏键盘
     *
     */
    public final void toggleKeyboard(boolean isToggle) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service or a focused view there is nothing to show or hide, so
        // the call does nothing.
        if (imm == null) return;
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) return;
        if (isToggle) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 密码可见设置
     *
     * @param checkBox
     * @param isChecked
     */
    @SensorsDataInstrumented
    public final void onPasswordVisibleChanged(CompoundButton checkBox, boolean isChecked) {
        LogUtil.debug(TAG, "checked = " + isChecked);
        if (isChecked) {
            // 设置EditText的文本为可见的
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // 设置EditText的文本为隐藏的
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // 让光标移动到编辑框内容最后一位
        String psw = passwordInput.getText().toString();
        // An empty field has no end to move to, so the method returns early but still records the
        // click.
        if (TextUtil.isBlankOrNullString(psw)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(checkBox);
            return;
        }
        // setSelection can throw if the length does not fit the current text; the failure is only
        // printed.
        try {
            passwordInput.setSelection(psw.length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(checkBox);
    }

    /**
     * Each click handler performs its action first and then records the click for analytics.
     */
    public final void setListeners() {
        // This handler only records the click; registering any listener also makes the container
        // clickable.
        containerLayout.setOnClickListener(LoginMainFragment::onContainerClick);
        serviceIcon.setOnClickListener(this::onServiceIconClick);
        serviceText.setOnClickListener(this::onServiceTextClick);
        wechatIcon.setOnClickListener(this::onWechatLoginClick);
        forgotPasswordText.setOnClickListener(this::onForgotPasswordClick);
        passwordLoginText.setOnClickListener(this::onPasswordLoginClick);
        rootLayout.setOnClickListener(this::onRootClick);
        loginModeText.setOnClickListener(this::onModeClick);
        loginButton.setOnClickListener(this::onLoginClick);
        agreeCheckBox.setOnCheckedChangeListener(this::onAgreeChecked);
        sendCodeText.setOnClickListener(this::onSendCodeClick);
        switchModeText.setOnClickListener(this::onSwitchModeClick);
        clearPhoneIcon.setOnClickListener(this::onClearPhoneClick);
        clearPasswordIcon.setOnClickListener(this::clearPassword);
        closeIcon.setOnClickListener(this::closeActivity);
        passwordVisibleCheckBox.setOnCheckedChangeListener(this::onPasswordVisibleChanged);
        // Both fields share one watcher, so validation always looks at both fields together.
        phoneInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);
        setFocusListeners();
    }

    @SensorsDataInstrumented
    private void closeActivity(View view) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void setFocusListeners() {
        phoneInput.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));
        passwordInput.setOnFocusChangeListener((v, hasFocus) -> onPasswordFocusChanged(v, hasFocus));
    }

    public final void setupAgreementText() {
        // Shows the customer service entry points and gives the agreement container a white
        // background.
        serviceText.setVisibility(View.VISIBLE);
        serviceIcon.setVisibility(View.VISIBLE);
        containerLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        // The three bracketed document titles at the end of this text are the clickable parts; the
        // span offsets below depend on its exact characters.
        String content = "我已充分理解星河商城是一个二手商品商业贸易者采购平台，而非面向消费者的消费购买市场，我同意并已清晰理解以下文件中各项条款《星河商城隐私协议》《星河商城买家服务协议》《星河商城市场销售规范》";
        SpannableString spannableString = new SpannableString(content);
        ColoredClickableSpan colorA = new ColoredClickableSpan(getResources().getColor(R.color.agree_blue)) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                super.onClick(widget);
                LogUtil.debug(TAG, "text one");
                //跳转隐私协议h5
                openWebPage(ApiUrls.userPrivateProtocolUrl + "?" + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object())
                        , false);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        ColoredClickableSpan colorB = new ColoredClickableSpan(getResources().getColor(R.color.agree_blue)) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                super.onClick(widget);
                LogUtil.debug(TAG, "text two");
                openWebPage(getArticleUrl(6, "星河商城买家服务协议"), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        ColoredClickableSpan colorC = new ColoredClickableSpan(getResources().getColor(R.color.agree_blue)) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                super.onClick(widget);
                LogUtil.debug(TAG, "text three");
                openWebPage(getArticleUrl(79, "星河商城市场销售规范"), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        // Offsets are character indices into content: 60 to 70 covers the first bracketed title
        // (10 characters), 70 to 82 and 82 to 94 the next two (12 each), and 94 is the end of the
        // text. Any edit to content requires recomputing all three ranges.
        spannableString.setSpan(colorA, 60, 70, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorB, 70, 82, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorC, 82, 94, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the clickable spans receive taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHintTextColor(Color.TRANSPARENT);
        agreementText.setText(spannableString);
        LogUtil.debug("ReferrerId", "getArguments--phone:" + phoneFromArgs);
        // The null check on phoneInput guards the prefill; setting the text fires
        // refreshLoginState through the watcher.
        if (!TextUtil.isEmptyOrNullString(phoneFromArgs) && phoneInput != null) {
            phoneInput.setText(phoneFromArgs);
        }
    }

    //根据文章 id 拼接详情链接
    public final String getArticleUrl(int id, String title) {
        String getArticleUrlById = ApiUrls.articleDetailsUrl + "fromApp=1&id=" + id + "&title=" + title;
        LogUtil.debug(TAG, "getArticleUrlById = " + getArticleUrlById);
        return getArticleUrlById;
    }

    /**
     * The web page activity reads the URL from the "Web_Url" extra and the status bar flag from
     * "is_show_status_bar".
     */
    public void openWebPage(String url, boolean isShowStatusBar) {
        Intent intent = new Intent(activity, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", isShowStatusBar);
        startActivity(intent);
    }

    /**
     * Observers are bound to the view lifecycle owner, so they stop when the view is destroyed and
     * are re-added for a new view without duplicates.
     */
    public final void observeViewModel() {
        loginMainVM.getUserInfoLiveData().observe(getViewLifecycleOwner(), this::onUserInfoChanged);
        loginMainVM.getLoginCallBack().observe(getViewLifecycleOwner(), this::onLoginCallback);
        loginMainVM.getVerifyLiveData().observe(getViewLifecycleOwner(), this::onVerifyCallback);
    }

    /**
     * The spinner is hidden before onLoginSuccess, which ignores a null user, so a null result
     * only stops the loading indicator.
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        setLoading(false);
        onLoginSuccess(userInfo);
    }

    private void onLoginCallback(String loginCallBack) {
        LogUtil.debug(TAG, "getLoginCallBack = " + loginCallBack);
        // Any code other than "BU0043" is only logged; "BU0043" opens the expired-account dialog.
        if (loginCallBack == null) return;
        if (loginCallBack.equals("BU0043")) {
            showAccountExpiredDialog();
        }
    }

    /**
     * The spinner is hidden whatever the code is; onVerifyCodeSent then decides whether to start
     * the countdown.
     */
    private void onVerifyCallback(String callBackCode) {
        setLoading(false);
        onVerifyCodeSent(callBackCode);
    }

    @SensorsDataInstrumented
    private void onRootClick(View v) {
        hideKeyboard();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onModeClick(View v) {
        onLoginModeSelected(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void onLoginModeSelected(UserInfo userInfo) {}

    @SensorsDataInstrumented
    private void onForgotPasswordClick(View view) {
        openCheckPhone();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onWechatLoginClick(View v) {
        loginWithWechat();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void clearPassword(View v) {
        passwordInput.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onServiceTextClick(View v) {
        callService();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onServiceIconClick(View v) {
        callService();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reached from the service icon, the service text and the confirm button of the
     * expired-account dialog; it passes an empty JSON object to JumpUtils.
     */
    public final void callService() {
        JSONObject jsonObject = new JSONObject();
        JumpUtils.jumpWithParams(activity, jsonObject, true);
    }

    @SensorsDataInstrumented
    private void onPasswordLoginClick(View view) {
        //密码登录
        openIdentifySelect();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the phone check screen used by the forgot-password flow.
     */
    public final void openCheckPhone() {
        Intent intent = new Intent(activity, CheckPhoneNumberActivity.class);
        startActivity(intent);
    }

    @SensorsDataInstrumented
    public static void onContainerClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onPhoneFocusChanged(View v, boolean hasFocus) {

    }

    private void showPhoneKeyboard() {
        toggleKeyboard(false);
    }

    @SensorsDataInstrumented
    private void onClearPhoneClick(View v) {
        phoneInput.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSwitchModeClick(View v) {
        switchLoginMode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Toggles between the two modes by comparing the switch label against string_64 and string_65;
     * if the label matches neither, nothing changes. The mode title is set to string_216 for
     * password mode or string_217 for code mode, which is what getLoginType later reads.
     */
    public final void switchLoginMode() {
        if (switchModeText.getText().toString().equals(getResources().getString(R.string.string_64))) {
            switchModeText.setText(getResources().getString(R.string.string_65));
            //隐藏验证码发送按钮
            sendCodeText.setVisibility(View.INVISIBLE);
            passwordInput.setHint(getResources().getString(R.string.string_66));
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Passwords are capped at 16 characters.
            passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            // Clearing the field fires the text watcher, so the button states are recomputed for
            // the new mode right away.
            passwordInput.setText("");
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            modeText.setText(getResources().getString(R.string.string_216));
            loginModeText.setText(getResources().getString(R.string.string_64));
            hintText.setVisibility(View.GONE);
            loginButton.setText(getResources().getString(R.string.string_162));
            forgotPasswordText.setVisibility(View.VISIBLE);
            passwordLoginText.setVisibility(View.INVISIBLE);
            //显示密码可见
            passwordVisibleCheckBox.setVisibility(View.VISIBLE);
            // If the box was checked, its listener runs and restores the masked input type.
            passwordVisibleCheckBox.setChecked(false);
        } else if (switchModeText.getText().toString().equals(getResources().getString(R.string.string_65))) {
            switchModeText.setText(getResources().getString(R.string.string_64));
            //显示验证码发送按钮
            sendCodeText.setVisibility(View.VISIBLE);
            passwordInput.setHint(getResources().getString(R.string.string_29));
            passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Verification codes are capped at 6 digits and entered on a numeric keyboard.
            passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            passwordInput.setText("");
            passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);

            modeText.setText(getResources().getString(R.string.string_217));
            loginModeText.setText(getResources().getString(R.string.string_27));
            hintText.setVisibility(View.VISIBLE);
            loginButton.setText(getResources().getString(R.string.string_219));
            forgotPasswordText.setVisibility(View.INVISIBLE);
            passwordLoginText.setVisibility(View.VISIBLE);
            //不显示密码可见
            passwordVisibleCheckBox.setVisibility(View.INVISIBLE);
        }
    }

    private void onPasswordFocusChanged(View v, boolean hasFocus) {
    }

    /**
     * Recomputes the whole form state on every text change. It refreshes the echo text, updates
     * the phone error text and clear icon, enables the send-code button only for a valid phone
     * with no countdown running, shows the clear icon for the second field when it has text, and
     * restyles the login button.
     */
    public final void refreshLoginState() {
        syncPhoneText();
        String phoneNum = phoneInput.getText().toString();
        if (!isPhoneValid()) {
            // An empty phone field hides the clear icon and shows string_28; a partial or invalid
            // number shows the clear icon and string_215.
            if (TextUtil.isBlankOrNullString(phoneNum)) {
                errorText.setText(R.string.string_28);
                clearPhoneIcon.setVisibility(View.INVISIBLE);
            } else {
                clearPhoneIcon.setVisibility(View.VISIBLE);
                errorText.setText(R.string.string_215);
            }
            //获取验证码不可点击
            sendCodeText.setTextColor(ContextCompat.getColor(activity, R.color.text_color_gray_666666));
        } else {
            clearPhoneIcon.setVisibility(View.VISIBLE);
            // Once the phone becomes valid, for example when the 11th digit of a valid number is
            // typed, focus jumps to the password or code field.
            passwordInput.requestFocus();
            // While a countdown is running the button label is not the send label, so the button
            // stays disabled and grey even though the phone is valid.
            if (isSendCodeEnabled()) {
                sendCodeText.setEnabled(true);
                sendCodeText.setTextColor(ContextCompat.getColor(activity, R.color.orange_FF4C00));//获取验证码可以点击
            } else {
                sendCodeText.setEnabled(false);
                sendCodeText.setTextColor(ContextCompat.getColor(activity, R.color.text_color_gray_666666));
            }
        }

        //LoginType: 1 密码登录  0 验证码登录
        if (getLoginType() == 1) {
            isPasswordValid();
        } else {
            isCodeValid();
        }

        if (TextUtil.isBlankOrNullString(passwordInput.getText().toString())) {
            clearPasswordIcon.setVisibility(View.INVISIBLE);
        } else {
            clearPasswordIcon.setVisibility(View.VISIBLE);
        }

        // Reads the checkbox directly, so the login button style reflects the agreement state as
        // well as the field contents.
        updateLoginButton(agreeCheckBox.isChecked());
    }

    /**
     * 将密码输入框的文本同步到回显文本
     */
    public final void syncPhoneText() {
        if (phoneEchoText!=null && passwordInput!=null){
            if (passwordInput.getText()==null){
                return;
            }
            String phone = passwordInput.getText().toString();
            phoneEchoText.setText(phone);
        }
    }

    /**
     * Silent check of the whole form: a valid phone, plus a non-blank password or code depending
     * on the mode. For example, a valid phone in code mode with an empty code field returns false.
     */
    public final boolean isFormValid() {
        if (!isPhoneValid()) return false;
        if (getLoginType() == 1) {
            if (!isPasswordValid()) return false;
        } else {
            if (!isCodeValid()) return false;
        }
        return true;
    }

    /**
     * 手机号有效时校验密码或验证码并提示
     */
    public final void validateInputs() {
        if (!isPhoneValid()) return;
        if (getLoginType() == 1) {
            validatePassword(true);
        } else {
            validateCode(true);
        }
    }

    /**
     * Reads the "is_security_click" preference on the io scheduler. The first time it is false,
     * both flags are written synchronously and false is returned; later calls return true.
     */
    public final void loginWithUserInfo(UserInfo userInfo) {
        Observable<Boolean> createData = Observable.just("").map(s -> {
            boolean isSecurityClick = SharedPrefs.getBoolean("is_security_click");
            if (!isSecurityClick) {
                SharedPrefs.putBooleanSync("is_security_click", true);
                SharedPrefs.putBooleanSync("key_enable_browse", true);
            }
            return isSecurityClick;
        });
        // The preference work stays off the main thread, while the follow-up navigation runs on
        // the main thread.
        createData.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Only on the first login, when the flag was still false, are the SDKs
                    // initialized before leaving the screen.
                    if (!res) {
                        resetAppState();
                    }
                    finishAfterLogin(userInfo);
                });
    }

    /**
     * Initializes the application's SDKs with the current activity; any exception is printed and
     * login continues.
     */
    public final void resetAppState() {
        try {
            ((BaseApplication) BaseApplication.getAppContext()).initSdks(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the user as logged in and enables both buyer and seller guides. Unless the user has
     * status 1 and a signed contract, it opens the guide screen when platformIntro is set and the
     * join screen otherwise. Status 4 also shows a toast first.
     */
    public final void finishAfterLogin(UserInfo userInfo) {
        BaseMainForGuideAc.Companion.setBuyerGuideEnabled(true);
        BaseMainForGuideAc.Companion.setSellerGuideEnabled(true);
        BaseApplication.updateLoginUser(userInfo);
        // Example: status 1 with signContractStatus false fails this test, so the user is sent to
        // the guide or join screen and no success result is set.
        if (!(userInfo.status == 1 && userInfo.signContractStatus)) {
            if (userInfo.status == 4) {
                ToastUtils.showCenterToast(getResources().getString(R.string.string_233));
            }
            if (userInfo.platformIntro) {
                GuideAc.Launcher.start(this);
            } else {
                JoinAc.Companion.start(this);
            }
        }
        // Prefers the stored activity and falls back to getActivity; either way the hosting
        // activity finishes, with result 110022 set only for status 1 with a signed contract.
        if (activity != null) {
            if (userInfo.status == 1 && userInfo.signContractStatus) {
                activity.setResult(110022);//回调登录成功监听
            }
            activity.finish();
        } else if (getActivity() != null) {
            try {
                if (userInfo.status == 1 && userInfo.signContractStatus) {
                    getActivity().setResult(110022);//回调登录成功监听
                }
                getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void setLoading(final boolean isLoading) {
        if (!isResumed()) {
            return;
        }
        if (binding == null) {
            return;
        }

        if (loadingBar == null) {
            return;
        }

        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            if (isLoading) {
                loadingBar.setVisibility(View.VISIBLE);
            } else {
                loadingBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * LoginType: 1 密码登录  0 验证码登录
     */
    public final int getLoginType() {
        if (modeText.getText().toString().equals(getResources().getString(R.string.string_216))) {//密码登录
            return 1;
        } else {//验证码登录
            return 0;
        }
    }

    /**
     * Only changes the background between a full and a half style. The button stays clickable, and
     * attemptLogin re-validates everything when it is pressed.
     */
    public final void updateLoginButton(boolean isChecked) {
        LogUtil.debug(TAG, "isChecked = " + isChecked);
        if (isChecked && isFormValid()) {// 更新按钮布局样式
            loginButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.shape_50_solid_orange_gradient));
        } else {
            loginButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.shape_50_solid_orange_gradient_half));
        }
    }

    /**
     * The silent variants call the toast-capable validators with showToast false, so they can run
     * on every keystroke.
     */
    public final boolean isPhoneValid() {
        return validatePhone(false);
    }

    public final boolean isPasswordValid() {
        return validatePassword(false);
    }

    public final boolean isCodeValid() {
        return validateCode(false);
    }

    /**
     * The button counts as enabled only while its label contains string_63, the label onFinish
     * restores; during a countdown the label reads, for example, "45S后重新获取", so this returns
     * false.
     */
    public final boolean isSendCodeEnabled() {
        if (sendCodeText.getText() == null) {
            return false;
        }

        if (sendCodeText.getText().toString().contains(getResources().getString(R.string.string_63))) {
            return true;
        }

        return false;
    }

    /**
     * Checks in order: blank, then length, then mobile format, and returns at the first failure,
     * showing a toast only if asked.
     */
    public final boolean validatePhone(boolean showToast) {
        String phoneNum = phoneInput.getText().toString();
        if (TextUtil.isBlankOrNullString(phoneNum)) {
            if (showToast) {
                ToastUtils.showTopToast("请输入手机号");
            }
            return false;
        } else if (phoneNum.length() != 11) {
            if (showToast) {
                ToastUtils.showTopToast("请填写正确手机号");
            }
            return false;
        } else if (!isMobileFormatValid()) {
            if (showToast) {
                ToastUtils.showTopToast("请填写正确手机号");
            }
            return false;
        }
        return true;
    }

    public final boolean isMobileFormatValid() {
        return TextUtil.isMobileNumber(phoneInput.getText().toString());
    }

    public final void validatePhoneSilently() {
        isPhoneValid();
    }

    private void showPhoneKeyboardLater() {
        toggleKeyboard(false);
    }

    /**
     * Only checks that the field is not blank; the 16-character cap comes from the input filter
     * set in switchLoginMode.
     */
    public final boolean validatePassword(boolean showToast) {
        String psw = passwordInput.getText().toString();
        if (TextUtil.isBlankOrNullString(psw)) {
            if (showToast) {
                ToastUtils.showTopToast("请输入密码");
            }
            return false;
        }
        return true;
    }

    private void showPasswordKeyboard() {
        toggleKeyboard(false);
    }

    /**
     * Same check as validatePassword on the same field, differing only in the toast text; the
     * 6-digit cap comes from the input filter.
     */
    public final boolean validateCode(boolean showToast) {
        String psw = passwordInput.getText().toString();
        if (TextUtil.isBlankOrNullString(psw)) {
            if (showToast) {
                ToastUtils.showTopToast("请输入验证码");
            }
            return false;
        }
        return true;
    }

    private void showCodeKeyboard() {
        toggleKeyboard(false);
    }

    public final void hideKeyboard() {
        toggleKeyboard(true);
    }

    /**
     * 微信登录授权
     */
    public final void loginWithWechat() {
        if (!checkAgreement(true)) return;
        WXEntryActivity.sendWxAuthRequest("dh_auction_app_wx_state_login");
    }

    /**
     * A missing or unchecked agreement box fails the check; when showUnchecked is set, the
     * keyboard is hidden and the agreement area shakes so the user sees why nothing happened.
     */
    public final boolean checkAgreement(boolean showUnchecked) {
        if (agreeCheckBox == null || !agreeCheckBox.isChecked()) {
            if (showUnchecked) {
                toggleKeyboard(true);
                shakeAndVibrate();
            }
            return false;
        }
        return true;
    }

    @SensorsDataInstrumented
    private void onAgreeChecked(CompoundButton checkBox, boolean isChecked) {
        // isChecked is the new state, so the button style matches it without re-reading the
        // checkbox.
        updateLoginButton(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(checkBox);
    }

    @SensorsDataInstrumented
    private void onLoginClick(View v) {
        attemptLogin();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 登录事件
     */
    public final void attemptLogin() {
        validateInputs();
        SensorEventReporter.trackEvent("B2B_APP_Login");
        // Checks run in order: phone, then password or code, then agreement. The first failure
        // returns before loginMainVM.login is called.
        if (!validatePhone(true)) {
            // Focus is requested first and showing the keyboard is posted afterwards, because
            // toggleKeyboard acts on whichever view has focus when it runs.
            phoneInput.requestFocus();
            phoneInput.post(this::showPhoneKeyboard);
            return;
        }
        //LoginType: 1 密码登录  0 验证码登录
        if (getLoginType() == 1) {
            if (!validatePassword(true)) {
                passwordInput.requestFocus();
                passwordInput.post(this::showPasswordKeyboard);
                return;
            }
        } else {
            if (!validateCode(true)) {
                passwordInput.requestFocus();
                passwordInput.post(this::showCodeKeyboard);
                return;
            }
        }

        if (!checkAgreement(true)) return;

        // The view may have been destroyed while validation toasts were showing.
        if (binding == null) return;
        String psw = passwordInput.getText().toString();
        //LoginType: 1 密码登录  0 验证码登录
        boolean isVerify = getLoginType() != 1;
        String phoneNum = phoneInput.getText().toString();
        LogUtil.debug("LoginMainFragment", "phoneNum = " + phoneNum + " - isVerify = " + isVerify);
        hideKeyboard();
        // The spinner stays visible until onUserInfoChanged hides it.
        setLoading(true);
        loginMainVM.login(phoneNum, psw, isVerify);
    }

    /**
     * Shakes the agreement container horizontally and vibrates; any exception from the animation
     * or the vibrator is printed and ignored.
     */
    public final void shakeAndVibrate() {
        if (binding == null) return;
        if (containerLayout == null) return;
        try {
            ObjectAnimator animator = ObjectAnimator.ofFloat
                    (containerLayout, "translationX", 0F, -13 * 3F, 0F, 13 * 3F, 0F);
            // 13 * 23 = 299 ms for the full shake.
            animator.setDuration(13 * 23);
            animator.start();

            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null) return;
            // A 288 ms vibration, which runs alongside the animation.
            vibrator.vibrate(288);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SensorsDataInstrumented
    private void onSendCodeClick(View v) {
        requestVerifyCode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Validates the phone with a toast and focuses the field on failure; otherwise asks
     * checkIdentify to start the code request, but only when no countdown is running.
     */
    public final void requestVerifyCode() {
        if (binding == null) return;
        validatePhoneSilently();
        if (!validatePhone(true)) {
            phoneInput.requestFocus();
            phoneInput.post(this::showPhoneKeyboardLater);
            return;
        }
        // During a countdown the tap is silently ignored, which prevents repeated code requests
        // for the same number.
        if (!isSendCodeEnabled()) return;
        String phoneNum = phoneInput.getText().toString();
        LogUtil.debug(TAG, "phoneNum = " + phoneNum);
        checkIdentify(phoneNum);
    }

    /**
     * The countdown starts only when the code is "0000"; blank and other codes leave the send
     * button unchanged.
     */
    public final void onVerifyCodeSent(String callBackCode) {
        if (TextUtil.isBlankOrNullString(callBackCode)) return;
        if (callBackCode.equals("0000")) startCountDown();
    }

    /**
     * Starts or restarts a 60-second lock on the send-code button.
     */
    public final void startCountDown() {
        LogUtil.debug(TAG, "verifyOnTick");
        // The timer is created once and reused; cancel followed by resetting to 60 seconds makes a
        // second success restart the existing countdown instead of running two timers.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer2(60) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (binding == null) return;
                    sendCodeText.setEnabled(false);
                    // Integer division turns milliseconds into whole seconds, so 45,300 ms
                    // remaining shows as 45.
                    String text = millisUntilFinished / 1000 + "S后重新获取";
                    sendCodeText.setText(text);
                    sendCodeText.setTextColor(ContextCompat.getColor(activity, R.color.text_color_gray_999999));
                }

                @Override
                public void onFinish() {
                    if (binding == null) return;
                    // Restoring string_63 is what makes isSendCodeEnabled return true again.
                    sendCodeText.setText(getResources().getString(R.string.string_63));
                    sendCodeText.setEnabled(true);
                    sendCodeText.setTextColor(ContextCompat.getColor(activity, R.color.orange_FF4C00));//获取验证码可以点击
                }
            };
        }
        countDownTimer.cancel();
        countDownTimer.setSecondsInFuture(60);
        countDownTimer.start();
    }

    /**
     * Handles the encrypted payload from the WeChat broadcast. It decrypts it with AesCipherUtils,
     * parses the JSON into UserInfo with Gson, keeps the original encrypted string on the user,
     * and then continues the shared login path.
     */
    public final void parseUserInfo(String userInfoStrForLocalSave) {
        LogUtil.debug(TAG, "userInfo = " + userInfoStrForLocalSave);
        if (TextUtil.isBlankOrNullString(userInfoStrForLocalSave)) {
            ToastUtils.showTopToast("获取信息失败");
            return;
        }
        // The decrypted JSON is logged before parsing.
        String userInfoStr = AesCipherUtils.decryptAes(userInfoStrForLocalSave, "AES_KEY_16_BYTES");
        LogUtil.debug(TAG, "userInfoStr = " + userInfoStr);
        try {
            UserInfo userInfo = new Gson().fromJson(userInfoStr, UserInfo.class);
            // Gson returns null for empty JSON, in which case nothing happens and no message is
            // shown.
            if (userInfo == null) return;
            // The encrypted form, not the decrypted JSON, is what is stored on the user.
            userInfo.userInfoStrForLocalSave = userInfoStrForLocalSave;
            loginWithUserInfo(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for the phone login result; a null user is ignored, otherwise a success toast is
     * shown before the shared login path runs.
     */
    public final void onLoginSuccess(UserInfo mUserInfo) {
        if (mUserInfo == null) {
            return;
        }
        LogUtil.debug(TAG, "userInfo = " + mUserInfo.toString());
        ToastUtils.showCenterToast("登录成功");
        loginWithUserInfo(mUserInfo);
    }

    /**
     * Builds the expired-account popup once with fixed texts and layout sizes (content width 34 *
     * 7 = 238, inner width 285), then shows it again on each call.
     */
    public final void showAccountExpiredDialog() {
        if (expiredDialog == null) {
            expiredDialog = OrderCancelConfirmPopWindow.create(activity);
            expiredDialog.setPopFocusable(false);
            expiredDialog.setTitleText("温馨提示")
                    .setContentText("您的账号已失效，如有疑问请联系客服")
                    .setContentWidth(34 * 7)
                    .setContentVisible(true)
                    .setInnerWidth(285)
                    .setTitleTopMargin(20)
                    .setTitleGravity(true)
                    .setCancelText("我知道了")
                    .setConfirmText("联系客服")
                    .setConfirmTextColor(R.color.black_131415)
                    .setCancelTextColor(ContextCompat.getColor(activity, R.color.black_131415))
                    .setLineColor(getResources().getColor(R.color.gray_E5E5E5))
                    .build();
            // The left button only closes the popup; the right button closes it and then opens
            // customer service.
            expiredDialog.setListener(isLeft -> {
                if (isLeft) {//我知道了
                    expiredDialog.dismiss();
                } else {//联系客服
                    expiredDialog.dismiss();
                    callService();
                }
            });
        }
        // The popup is shown relative to the main page's root layout.
        expiredDialog.show(rootLayout);
    }

}
