/*
 * Drives a phone-number login screen that switches between verification-code and password modes,
 * checks input as the user types and sends requests through a view model scoped to this fragment.
 * Edits in either field go through one TextWatcher into onEditTextChange. That method updates the
 * delete icon and the get-code button, then uses onCheckBoxChange and getInputSuccess to set the
 * login button background. No field holds the current mode: it is read back from the text of the
 * mode-switch button and of the second field's tip, and changeLoginWay rewrites both. Results
 * arrive through the view model's LiveData as JSON tagged by dataType. A successful code request
 * starts a countdown on the get-code button, and a successful login stores the user and finishes
 * mActivity.
 */
package com.dh.auction.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.databinding.FragmentLoginMainBinding;
import com.dh.auction.ui.activity.JoinActivity;
import com.dh.auction.util.MyCountDownTimer;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import com.dh.auction.ui.activity.web.WebViewActivity;

public class LoginMainFragment extends LoginBaseFragment{
    /**
     * Valid only between onCreateView and onDestroyView; every listener and timer callback below
     * reads views through it.
     */
    private FragmentLoginMainBinding binding;
    /**
     * ViewModelProvider(this) scopes the view model to the fragment, so a recreated view gets back
     * the same instance from each onCreateView call.
     */
    private LoginMainViewModel loginMainViewModel;
    public static final String TAG = "LoginMainFragment";
    /**
     * Created by the first successful code request, reused by later ones and dropped in
     * onDestroyView.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must be inflated before init, which wires every listener through binding; attachToRoot
        // is false because the framework attaches the returned root.
        binding = FragmentLoginMainBinding.inflate(inflater,container,false);
        loginMainViewModel = new ViewModelProvider(this).get(LoginMainViewModel.class);
        init();
        //设置数据同步监听
        setLiveDataListener();
        return binding.getRoot();
    }

    //设置数据同步监听
    private void setLiveDataListener() {
        // Observing with the view's lifecycle owner stops delivery when the view is destroyed,
        // which is when binding becomes null.
        loginMainViewModel.getLiveData().observe(getViewLifecycleOwner(),data->{
            LogUtil.debug(TAG,"data from LiveData = "+data.toString());
            //在这里处理数据同步监听
            dealWithDataFromViewModel(data);
        });
    }

    //处理从登录界面View Model 返回的数据
    private void dealWithDataFromViewModel(JSONObject data){
        try {
            // A payload without dataType, or with a dataType other than 0 or 1, is ignored. A
            // dataType that is not an integer makes getInt throw JSONException, which is only
            // logged.
            if (data.has("dataType")) {
                int dataType = data.getInt("dataType");
                //1：登录结果，0：获取验证码结果
                if (dataType == 1) {
                    dealWithLoginResult(data);
                }else if (dataType == 0){
                    dealWithDataResultOfGetVerify(data);
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
            LogUtil.debug(TAG,"操作异常");
        }
    }

    //处理登录的返回数据
    private void dealWithLoginResult(JSONObject data){
        try {
            // Success requires code "0000" together with a data member. Any other code, or success
            // without data, does nothing here and shows no toast.
            if(data.has("code")){
                if(data.getString("code").equals("0000")){
                    if(data.has("data")){
                        Gson gson = new Gson();
                        // The data member is read back as JSON text and parsed again by Gson into
                        // UserInfo.
                        UserInfo userInfo = gson.fromJson(
                                data.getString("data"),UserInfo.class);
                        LogUtil.debug(TAG,"userInfo = "+userInfo.toString());
                        ToastUtils.showCenterToast("登录成功");
                        loginSuccess(userInfo);
                    }
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    //处理获取验证返回的结果
    private void dealWithDataResultOfGetVerify(JSONObject data){
        // Only code "0000" starts the countdown; a failed request leaves the get-code button as it
        // is.
        if(data.has("code")){
            try {
                if(data.getString("code").equals("0000")){
                    //请求成功之后，开始倒数
                    verifyOnTick();
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    private void loginSuccess(UserInfo userInfo){
        // The user is stored globally before any navigation, so it is set before JoinActivity can
        // start.
        BaseApplication.setUserInfo(userInfo);
        //用户状态为4或6时跳转到JoinActivity，状态为4时先给出提示
        if(userInfo.status == 4 || userInfo.status == 6){
            if(userInfo.status == 4)
                ToastUtils.showCenterToast(getResources().getString(R.string.string_233));
            Intent intent = new Intent(mActivity, JoinActivity.class);
            startActivity(intent);
        }

        // This runs for every status, so mActivity finishes both after a plain login and after
        // JoinActivity is launched.
        mActivity.finish();
    }

    private void goToJoin(UserInfo userInfo){

    }

    //启动web view的方法
    private void startWebView(String url){
        // WebViewActivity receives the URL under the extra key "Web_Url".
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("Web_Url",url);
        startActivity(intent);
    }

    //隐藏软件盘
    private void hideSoftInput(){
        // Hides the keyboard of whichever view has focus in mActivity; with no InputMethodManager
        // or no focused view it returns and does nothing.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (mActivity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }else{
                return;
            }
        } else {
            return;
        }
    }


    private void init(){
        // Tapping the inner layout dismisses the keyboard.
        binding.includeLoginMainPage.idLoginMainInnerLayout.setOnClickListener(v -> {
            hideSoftInput();
        });
        binding.includeLoginMainPage.idLoginMainGuideText
                .setOnClickListener(v -> {
                    goToJoin(null);
                });
        //点击登录的Button
        binding.includeLoginMainPage.idLoginMainLoginButton
                .setOnClickListener(v -> {
                    login();
        });
        //设置复选框的状态改变的监听
        binding.includeLoginMainPage.idUserAgreeCheckBox
                .setOnCheckedChangeListener((buttonView, isChecked) -> {
                    //判断登录按钮是可以置为可用状态
                    onCheckBoxChange(isChecked);
                });
        //点击了进入用户协议
        binding.includeLoginMainPage.idLoginMainAgreeContent
                .setOnClickListener(v -> {
                    // Both agreement links open in WebViewActivity through startWebView.
                    startWebView(
                            "https://auction.example/static/inapp_h5/index.html#/userPrivateProtocol");
                });
        //点击了进入平台服务协议
        binding.includeLoginMainPage.idLoginMainUserSecretContent
                .setOnClickListener(v -> {
                    startWebView(
                            "https://auction.example/static/inapp_h5/index.html#/platformServiceProtocol");
                });
        //点击获取验证码的Button
        binding.includeLoginMainPage.idLoginGetVerifyCodeButton
                .setOnClickListener(v->{
                    //发送请求
                    getVerifyCode();
                });
        binding.includeLoginMainPage.idLoginWaySelectButton
                .setOnClickListener(v->{
                    //处理登录方式改变的监听事件
                    changeLoginWay();
                });
        //点击删除的Button
        binding.includeLoginMainPage.idPhoneNumberDeleteIcon
                .setOnClickListener(v->{
                    // Clearing the field fires textWatcher, so onEditTextChange then sees an empty
                    // number, hides this icon and disables the get-code button.
                    binding.includeLoginMainPage.idLoginMainPhoneNumberEdit.setText("");
                });
        binding.includeLoginMainPage.idLoginCloseIcon.
                setOnClickListener(v->{
                    // Finishes mActivity directly, without logging in.
                    mActivity.finish();
                });
        // Both fields share one textWatcher, so an edit in either one re-evaluates the phone
        // number and the login button state.
        binding.includeLoginMainPage.idLoginMainPhoneNumberEdit
                .addTextChangedListener(textWatcher);
        binding.includeLoginMainPage.idLoginMainVerifyNumberEdit
                .addTextChangedListener(textWatcher);
        //处理焦点改变的事件
        setFocusChangeListener();
    }

    /**
     * Gaining focus hides a field's tip whatever its content. Losing focus shows the tip only
     * while the content fails its check, so a tip appears only after the user leaves the field.
     */
    private void setFocusChangeListener(){
        //手机号输入框的焦点监听
        binding.includeLoginMainPage.idLoginMainPhoneNumberEdit
                .setOnFocusChangeListener((v,hasFocus)->{
                    if(hasFocus){
                        //获取焦点时隐藏提示
                        if(checkPhoneNumberLegal()){
                            binding
                                    .includeLoginMainPage
                                    .idPhoneNumberInputTip
                                    .setVisibility(View.INVISIBLE);
                        }else {
                            binding
                                    .includeLoginMainPage
                                    .idPhoneNumberInputTip
                                    .setVisibility(View.INVISIBLE);

                        }
                    }else {
                        //失去焦点
                        //手机号不合规时显示提示
                        if(!checkPhoneNumberLegal()){
                            binding
                                    .includeLoginMainPage
                                    .idPhoneNumberInputTip
                                    .setVisibility(View.VISIBLE);

                        }
                    }

                });
        //密码输入框的焦点监听
        binding.includeLoginMainPage.idLoginMainVerifyNumberEdit
                .setOnFocusChangeListener((v,hasFocus)->{
                    // The second field is judged by the current mode: getInputType() of 1 applies
                    // checkPasswordLegal, and any other value applies the six-character code
                    // check.
                    if(hasFocus){
                        //获取焦点时隐藏提示
                        if(getInputType() == 1){
                            if(checkPasswordLegal()){
                                binding
                                        .includeLoginMainPage
                                        .idPasswordInputTip
                                        .setVisibility(View.INVISIBLE);
                            }else {
                                binding
                                        .includeLoginMainPage
                                        .idPasswordInputTip
                                        .setVisibility(View.INVISIBLE);
                            }
                        }else {
                            //验证码输入方式
                            if(checkVerifyCodeLegal()){
                                binding
                                        .includeLoginMainPage
                                        .idPasswordInputTip
                                        .setVisibility(View.INVISIBLE);
                            }else {
                                binding
                                        .includeLoginMainPage
                                        .idPasswordInputTip
                                        .setVisibility(View.INVISIBLE);
                            }
                        }

                    }else {
                        //失去焦点
                        if(getInputType() == 1){
                            //密码输入方式，看一下格式是否正确
                            if(checkPasswordLegal()){
                                binding
                                        .includeLoginMainPage
                                        .idPasswordInputTip
                                        .setVisibility(View.INVISIBLE);
                            }else {
                                binding
                                        .includeLoginMainPage
                                        .idPasswordInputTip
                                        .setVisibility(View.VISIBLE);
                            }
                        }else {
                            //验证码输入方式
                            if(checkVerifyCodeLegal()){
                                binding
                                        .includeLoginMainPage
                                        .idPasswordInputTip
                                        .setVisibility(View.INVISIBLE);
                            }else {
                                binding
                                        .includeLoginMainPage
                                        .idPasswordInputTip
                                        .setVisibility(View.VISIBLE);
                            }
                        }

                    }
                });
    }

    //检测手机号是否合规
    private boolean checkPhoneNumberLegal(){
        // Valid only when the number is non-empty, exactly 11 characters long and accepted by
        // TextUtil.isMobileNumber. The length test runs first, so the pattern check only ever
        // sees 11-character input.
        String number = binding.includeLoginMainPage.idLoginMainPhoneNumberEdit.getText().toString();
        if(TextUtil.isBlankOrNullString(number)){
            //为空，不合规
            return false;
        }else {
            //长度不是11
            if(number.length() != 11){
                return false;
            }else {
                //格式不对
                if(!getPhoneNumberRegular()){
                    return false;
                }
                else {
                    return true;
                }
            }
        }
    }

    //检测密码是否合规
    private boolean checkPasswordLegal(){
        String password = binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.getText().toString();
        // All password rules come from TextUtil.isValidPassword. The 16-character cap and the
        // space filter on this field are set separately in changeLoginWay.
        if(TextUtil.isValidPassword(password)){
            return true;
        }else {
            return false;
        }
    }

    private boolean checkVerifyCodeLegal(){
        // Only the length is checked: "123456" passes and "12345" fails. Digit-only entry comes
        // from the TYPE_CLASS_NUMBER input type and the LengthFilter(6) that changeLoginWay sets
        // for code mode.
        String verifyCode = binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.getText().toString();
        if(TextUtil.isBlankOrNullString(verifyCode) ){
            return false;
        }else {
            if(verifyCode.length() == 6){
                return true;
            }else {
                return false;
            }
        }
    }

    //当编辑框内容发生改变的时候调用的方法
    private void onEditTextChange(){
        // The number is read here so the invalid branch can tell empty from malformed. Empty text
        // shows tip string_28 and hides the delete icon; any other invalid text shows string_215
        // and keeps the icon.
        String phoneNumber = binding.includeLoginMainPage
                .idLoginMainPhoneNumberEdit.getText().toString();

        // A valid number enables the get-code button in red and moves focus to the second field.
        // The watcher covers both fields, so this also runs on each keystroke in the second field
        // while the number stays valid.
        if(checkPhoneNumberLegal()){
            //合规，OK，删除按钮显示出来
            binding
                    .includeLoginMainPage
                    .idPhoneNumberDeleteIcon
                    .setVisibility(View.VISIBLE);
            binding.includeLoginMainPage.idLoginGetVerifyCodeButton.setTextColor(
                    getResources().getColor(
                            R.color.red_FF3232
                    )
            );
            binding.includeLoginMainPage.idLoginGetVerifyCodeButton.setEnabled(true);
            binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.requestFocus();
        }else {
            //不合规
            //如果是空
            if(TextUtil.isBlankOrNullString(phoneNumber)){
                binding
                        .includeLoginMainPage
                        .idPhoneNumberInputTip
                        .setText(R.string.string_28);
                binding
                        .includeLoginMainPage
                        .idPhoneNumberDeleteIcon.setVisibility(View.INVISIBLE);
            }else {
                binding
                        .includeLoginMainPage
                        .idPhoneNumberDeleteIcon.setVisibility(View.VISIBLE);
                binding
                        .includeLoginMainPage
                        .idPhoneNumberInputTip
                        .setText(R.string.string_215);
            }
            binding.includeLoginMainPage.idLoginGetVerifyCodeButton.setTextColor(
                    getResources().getColor(
                            R.color.text_color_gray_999999
                    )
            );
            // The get-code button stays disabled and grey while the number is invalid;
            // getVerifyCode itself sends whatever text is in the field.
            binding.includeLoginMainPage.idLoginGetVerifyCodeButton.setEnabled(false);
        }
        //设置按钮的状态
        onCheckBoxChange(binding.includeLoginMainPage.idUserAgreeCheckBox.isChecked());
    }

    /**
     * Called only after checkPhoneNumberLegal has confirmed 11 characters. It reads the field
     * again instead of taking the number as a parameter.
     */
    private boolean getPhoneNumberRegular(){
        //获取用户输入的手机号码
        String phoneNumber = binding.includeLoginMainPage.idLoginMainPhoneNumberEdit
                .getText().toString();
        //检测手机号是否正确
        if(TextUtil.isMobileNumber(phoneNumber)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Combined check used by onCheckBoxChange and login. It returns true only when the phone
     * number and the second field both pass. It also shows the failing field's tip, but only when
     * that field lacks focus. Example: in code mode with a valid phone and code "123" it returns
     * false and shows the second field's tip, unless the code field has focus.
     */
    private boolean getInputSuccess(){
        if(!checkPhoneNumberLegal()){
            //手机号输入格式不正确
            //不在输入时让提示显示出来
            if(!binding.includeLoginMainPage.idLoginMainPhoneNumberEdit.isFocused())
                binding.includeLoginMainPage.idPhoneNumberInputTip.setVisibility(View.VISIBLE);
            return false;
        }else {
            // The second field is examined only after the phone check passes, so with a bad phone
            // number its tip is left unchanged.
            if(getInputType() == 1){
                //密码输入框
                if(checkPasswordLegal()){
                    //密码正确
                    binding.includeLoginMainPage.idPasswordInputTip.setVisibility(View.INVISIBLE);
                }else {
                    //密码不正确
                    if(!binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.isFocused())
                        binding.includeLoginMainPage.idPasswordInputTip.setVisibility(View.VISIBLE);
                    return false;
                }
            }else {
                //验证码模式
                if(checkVerifyCodeLegal()){
                    //合规，隐藏提示
                    binding.includeLoginMainPage.idPasswordInputTip.setVisibility(View.INVISIBLE);
                }else {
                    if(!binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.isFocused())
                        binding.includeLoginMainPage.idPasswordInputTip.setVisibility(View.VISIBLE);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Attached only in password mode, together with the 16-character cap.
     */
    private InputFilter spaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The test matches only when the inserted text is exactly one space, and returning ""
            // drops that insertion. Any longer insertion, even one that contains spaces, is
            // returned unchanged and kept.
            if (source.equals(" ")) {
                return "";
            }
            return source;
        }
    };
    //编辑框的内容改变的监听
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change in either field triggers a full recompute; beforeTextChanged and
            // afterTextChanged do nothing.
            onEditTextChange();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //获得用户输入的内容的方式：密码还是验证码
    private int getInputType(){
        // The mode is inferred from the tip text. changeLoginWay sets string_216 in password mode
        // and string_217 in code mode, so 1 means password and any other text gives 0.
        String inputType = binding.includeLoginMainPage.idPasswordInputTip.getText().toString();
        if(inputType.equals(getResources().getString(R.string.string_216))){
            //是密码输入
            return 1;
        }else {
            return 0;
        }
    }

    /**
     * The solid background needs the agreement box checked and getInputSuccess true; an unchecked
     * box or failing input gives the half-tinted one. The button's enabled state is not changed
     * here, and login repeats the checks.
     */
    private void onCheckBoxChange(boolean isChecked){
        //判断登录按钮是可以置为可用状态
        LogUtil.debug(TAG,"isChecked = "+isChecked);
        if(isChecked){
            // getInputSuccess is reached only while the box is checked, so unchecking the box
            // never shows input tips.
            if(getInputSuccess()){
                binding
                        .includeLoginMainPage
                        .idLoginMainLoginButton
                        .setBackground(getResources().getDrawable(R.drawable.shape_corner_solid_50_red));
            }else {
                binding
                        .includeLoginMainPage
                        .idLoginMainLoginButton.setBackground(
                        getResources().getDrawable(R.drawable.shape_solid_50_half_red)
                );
            }
        }else {
            //未选中
            binding
                    .includeLoginMainPage
                    .idLoginMainLoginButton
                    .setBackground(getResources().getDrawable(R.drawable.shape_solid_50_half_red));
        }
    }

    //当用户选择改变登陆方式的时候调用的方法
    private void changeLoginWay(){
        //先判断当前是什么方式的登陆
        if(binding.includeLoginMainPage.idLoginWaySelectButton.getText().toString().equals(
                getResources().getString(R.string.string_64))){
            //是验证码登录状态，改成密码登录
            binding.includeLoginMainPage.idLoginWaySelectButton.setText(
                    getResources().getString(R.string.string_65)
            );
            //获取验证码的Button隐藏
            binding.includeLoginMainPage.idLoginGetVerifyCodeButton.setVisibility(View.INVISIBLE);
            // This branch runs when the switch button shows string_64 and puts the screen into
            // password mode. The switch text, the tip text set below and the get-code button's
            // visibility together record the mode for getInputType and login.
            binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.setHint(
                    getResources().getString(R.string.string_66)
            );
            binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.setInputType(
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
            );
            // setFilters replaces the whole filter array, so code mode's LengthFilter(6) is
            // dropped and the field gets a 16-character cap plus spaceFilter.
            binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.setFilters(
                    new InputFilter[]{
                            new InputFilter.LengthFilter(16),spaceFilter
                    }
            );
            // Clearing fires textWatcher before the tip text changes below, so the button refresh
            // it triggers still reads the previous mode.
            binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.setText("");
            // The input type is set again after the clear, this time combining TYPE_CLASS_TEXT
            // with the password variation.
            binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
            );
            binding.includeLoginMainPage.idPasswordInputTip.setText(
                    getResources().getString(R.string.string_216)
            );
            binding.includeLoginMainPage.idLoginMainGuideText.setText(
                    getResources().getString(R.string.string_64)
            );
            binding.includeLoginMainPage.idLoginTipText.setVisibility(View.GONE);
            binding.includeLoginMainPage.idLoginMainLoginButton.setText(
                    getResources().getString(R.string.string_162)
            );
        }else if(binding.includeLoginMainPage.idLoginWaySelectButton.getText().toString()
                .equals(getResources().getString(R.string.string_65))){
            //是密码登录状态，改成验证码登录
            binding.includeLoginMainPage.idLoginWaySelectButton.setText(
                    getResources().getString(R.string.string_64)
            );
            // login later reports code mode by checking whether this button is visible.
            binding.includeLoginMainPage.idLoginGetVerifyCodeButton.setVisibility(View.VISIBLE);
            binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.setHint(
                    getResources().getString(R.string.string_29)
            );
            binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.setInputType(
                    InputType.TYPE_CLASS_NUMBER
            );
            // Only a 6-character cap is set; the replacement array drops password mode's
            // spaceFilter.
            binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.setFilters(
                    new InputFilter[]{
                            new InputFilter.LengthFilter(6)
                    }
            );
            // As in password mode, this clear refreshes the buttons while the tip still holds the
            // previous mode's text.
            binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.setText("");
            binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.setInputType(
                    InputType.TYPE_CLASS_NUMBER
            );
            binding.includeLoginMainPage.idPasswordInputTip.setText(
                    getResources().getString(R.string.string_217)
            );
            binding.includeLoginMainPage.idLoginMainGuideText.setText(
                    getResources().getString(R.string.string_27)
            );
            binding.includeLoginMainPage.idLoginTipText.setVisibility(View.VISIBLE);
            binding.includeLoginMainPage.idLoginMainLoginButton.setText(
                    getResources().getString(R.string.string_219)
            );
        }
    }

    /**
     * The mode-specific toasts fire only when the phone number is valid. With a bad number no
     * toast appears, and getInputSuccess below shows the phone tip instead, unless that field has
     * focus.
     */
    private void login(){
        //当前输入方式还是什么
        if(getInputType() == 1){
            //密码
            //检查账号，密码是否合规，不合规，提示不合规
            if(checkPhoneNumberLegal()){
                if(!checkPasswordLegal()){
                    //账号正确，密码不对
                    ToastUtils.showCenterToast(getResources().getString(R.string.string_222));
                }
            }
        }else {
            if(checkPhoneNumberLegal()){
                //输入格式正确的情况下
                //判断验证码对不对
                if(!checkVerifyCodeLegal()){
                    ToastUtils.showCenterToast(getResources().getString(R.string.string_217));
                }
            }
        }

        //判断输入框是否正确
        if(!getInputSuccess()){
            // Invalid input stops here before the agreement check, so the agreement toast appears
            // only when both fields pass.
            return;
        }else {
            if(!binding.includeLoginMainPage.idUserAgreeCheckBox.isChecked()){
                //若未同意用户协议
                ToastUtils.showCenterToast(getResources().getString(R.string.string_218));
            }else {
                // The third argument is true when the get-code button is visible, which means code
                // mode. The view model then knows whether the second field holds a code or a
                // password, and the reply returns through LiveData with dataType 1.
                loginMainViewModel.login(
                        binding.includeLoginMainPage.idLoginMainPhoneNumberEdit.getText().toString(),
                        binding.includeLoginMainPage.idLoginMainVerifyNumberEdit.getText().toString(),
                        binding.includeLoginMainPage.idLoginGetVerifyCodeButton.getVisibility() == View.VISIBLE
                );
            }
        }
    }

    private void getVerifyCode(){
        // Sends the raw field text. The countdown starts only when the LiveData reply with
        // dataType 0 carries code "0000".
        loginMainViewModel.getVerifyCode(
                binding.includeLoginMainPage.idLoginMainPhoneNumberEdit.getText().toString()
        );
    }

    private void verifyOnTick(){
        LogUtil.debug(TAG,"verifyOnTick");
        // Built once per view and reused, so later successful requests restart this same timer
        // instead of creating another.
        if(myCountDownTimer == null){
            myCountDownTimer = new MyCountDownTimer(60) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.includeLoginMainPage.idLoginGetVerifyCodeButton.setEnabled(false);
                    // millisUntilFinished/1000 is integer division, so 45999 ms shows 45.
                    // setEnabled(false) runs again on each tick, which undoes any re-enable from
                    // onEditTextChange during the countdown.
                    binding.includeLoginMainPage.idLoginGetVerifyCodeButton.setText(
                            millisUntilFinished/1000 + "S后重新获取");
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the button gets back its string_63 label, is
                    // enabled and turns red again.
                    binding.includeLoginMainPage.idLoginGetVerifyCodeButton
                            .setText(getResources().getString(R.string.string_63));
                    binding.includeLoginMainPage.idLoginGetVerifyCodeButton.setEnabled(true);
                    binding.includeLoginMainPage.idLoginGetVerifyCodeButton.setTextColor(
                            getResources().getColor(
                                    R.color.red_FF3232
                            )
                    );
                }
            };
        }
        // A repeat request cancels the running countdown, then sets 60 again and starts it.
        myCountDownTimer.cancel();
        myCountDownTimer.setMillisInFutureInSecond(60);
        myCountDownTimer.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding releases the destroyed view hierarchy; any callback that still touches
        // binding after this point would dereference null.
        binding = null;
        if(myCountDownTimer != null){
            // The timer's callbacks write to binding, so it is released and dropped with the view;
            // the next view's first successful request builds a new one.
            myCountDownTimer.release();
            myCountDownTimer = null;
        }
        LogUtil.debug(TAG,"onDestroyView");
    }
}
