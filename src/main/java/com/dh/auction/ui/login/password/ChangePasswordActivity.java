/*
 * Lets a user set a new password, using the phone number and verification code passed in the
 * launching Intent. initView must wire the views before initRes attaches the text watchers and
 * setListener attaches the clicks and the ViewModel observer. Every keystroke in either field
 * re-runs validateInput, which refreshes the submit button background and clear icons and shows
 * error text for both fields. Submit re-validates, checks the intent values and calls
 * ChangePasswordViewModel.changePassword. A true result from its LiveData finishes the activity
 * with result code 10080.
 */
package com.dh.auction.ui.login.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.model.ChangePasswordViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding.ActivityChangePasswordBinding;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

public class ChangePasswordActivity extends BaseStatusActivity {

    public ActivityChangePasswordBinding binding;
    public ImageView backButton;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public TextView passwordError;
    public TextView confirmPasswordError;
    public TextView submitButton;
    public ImageView clearPasswordButton;
    public ImageView clearConfirmButton;
    public ChangePasswordViewModel viewModel;

    public String phoneNumber = "";
    public String verifyCode = "";

    /**
     * Drops input only when the inserted text is exactly one space. Longer text that contains
     * spaces passes unchanged.
     */
    public InputFilter spaceFilter = (source, start, end, dest, dstart, dend)
            -> filterSpaces(source, start, end, dest, dstart, dend);

    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both watchers validate both fields on each change, so error text appears while
            // typing, not only on submit.
            ChangePasswordActivity.triggerValidation(ChangePasswordActivity.this);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public TextWatcher confirmWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ChangePasswordActivity.triggerValidation(ChangePasswordActivity.this);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        // Scoped to this activity, so the same ViewModel instance is returned again after a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(ChangePasswordViewModel.class);
        setContentView(binding.getRoot());
        // Intent values are read before the watchers are attached, so the first keystroke already
        // sees the real phone number and code.
        getIntentData();
        initView();
        // Must follow initView, because the watchers are attached to fields that initView assigns.
        initRes();
        setListener();
    }

    public final void getIntentData() {
        Intent intent = getIntent();
        // getStringExtra yields null when the extra is absent, replacing the empty default. Later
        // checks use isBlankOrNullString to cover both cases.
        phoneNumber = intent.getStringExtra("key_change_phone_number");
        verifyCode = intent.getStringExtra("key_change_verify_code");
        LogUtil.debug("ChangePasswordActivity", "phoneNumber = "+phoneNumber+ " - verifyCode = "+verifyCode);

    }

    public final void initRes() {
        passwordInput.addTextChangedListener(passwordWatcher);
        confirmPasswordInput.addTextChangedListener(confirmWatcher);
    }

    public final void initView() {

        backButton = binding.backImage;
        passwordInput = binding.newPasswordEdit;

        confirmPasswordInput = binding.confirmPasswordEdit;
        passwordError = binding.passwordTip;
        confirmPasswordError = binding.confirmPasswordTip;
        submitButton = binding.confirmButton;
        clearPasswordButton = binding.deleteIcon;
        clearConfirmButton = binding.confirmDeleteIcon;
    }

    public final void setListener() {
        backButton.setOnClickListener(v->{
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        submitButton.setOnClickListener(v -> {
            submit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // it is active.
        viewModel.getLiveData().observe(this, this::onResultChanged);
        clearPasswordButton.setOnClickListener(v->{
            passwordInput.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        clearConfirmButton.setOnClickListener(v->{
            confirmPasswordInput.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void  submit() {

        // Re-runs the watchers' checks, so a tap with bad input only refreshes the error text and
        // returns.
        if (validateInput() == false) {
            return;
        }
        String newPassword = passwordInput.getText().toString();
        if (TextUtil.isBlankOrNullString(phoneNumber)) {
            ToastUtils.showCenterToast("无法获取账号信息");
            return;
        }
        if (TextUtil.isBlankOrNullString(verifyCode)) {
            ToastUtils.showCenterToast("无法获取验证码信息");
            return;
        }
        viewModel.changePassword(phoneNumber,verifyCode,newPassword);
    }

    /**
     * 密码输入改变时改变提交按钮
     */
    public final void updateSubmitButton() {

        String password = passwordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();

        updateClearPasswordButton(password);
        updateClearConfirmButton(confirmPassword);

        // Any failing condition keeps the half-gradient background. Only when all four pass does
        // the button get the full gradient and setEnabled(true).
        if (isValidPassword(password) == false) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient_half));
            return;
        } else if (confirmPassword.equals(password) == false) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient_half));
            return;
        } else if (TextUtil.isBlankOrNullString(phoneNumber)) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient_half));
            return;
        } else if (TextUtil.isBlankOrNullString(verifyCode)) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient_half));
            return;
        }

        submitButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient));
        submitButton.setEnabled(true);
    }

    /**
     * 确认密码改变
     */
    public final void updateClearConfirmButton(String confirmPassword) {
        if (TextUtil.isBlankOrNullString(confirmPassword)) {
            clearConfirmButton.setVisibility(View.INVISIBLE);
        } else {
            clearConfirmButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 密码输入框改变
     */
    public final void updateClearPasswordButton(String password) {
        if (TextUtil.isBlankOrNullString(password)) {
            clearPasswordButton.setVisibility(View.INVISIBLE);
        } else {
            clearPasswordButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 修改密码结果改变时
     */
    public final void handleChangeResult(boolean success) {
        // A false result shows nothing and leaves the screen open.
        if (success) {
            ToastUtils.showCenterToast("提交成功");
            // The launching screen receives result code 10080 as the activity closes.
            setResult(10080);
            finish();
        }
    }

    /**
     * 验证密码是否合格
     */
    public final boolean isValidPassword(String password) {
        // Defers the password rule to TextUtil.isValidPassword; the empty branch falls through to
        // return true.
        if (TextUtil.isValidPassword(password)) {

        } else {
            return false;
        }
        return true;
    }
    /**
     * 验证确认密码框内容
     */
    public final boolean validateConfirmPassword() {
        // 为空
        String password = passwordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();
        // An empty confirmation is reported first (string_305), then a mismatch (string_306). For
        // example, "abc12345" against "abc1234" shows string_306.
        if (TextUtil.isBlankOrNullString(confirmPassword)) {
            confirmPasswordError.setText(getResources().getString(R.string.string_305));
            confirmPasswordError.setVisibility(View.VISIBLE);
            return false;
        } else if (confirmPassword.equals(password) == false) {
            confirmPasswordError.setText(getResources().getString(R.string.string_306));
            confirmPasswordError.setVisibility(View.VISIBLE);
            return false;
        }
        confirmPasswordError.setVisibility(View.INVISIBLE);
        return true;
    }

    /**
     * 验证输入是否合法
     */
    public final boolean validateInput() {

        // Called first so the button and clear icons refresh even when a check below returns
        // early.
        updateSubmitButton();
        String password = passwordInput.getText().toString();
        // A blank password shows string_304, and a non-blank one that fails the rule shows
        // string_222. The confirm field is checked only after the password passes.
        if (TextUtil.isBlankOrNullString(password)) {
            passwordError.setText(getResources().getString(R.string.string_304));
            passwordError.setVisibility(View.VISIBLE);
            return false;
        } else if (isValidPassword(password) == false) {
            passwordError.setVisibility(View.VISIBLE);
            passwordError.setText(getResources().getString(R.string.string_222));
            return false;
        } else {
            passwordError.setVisibility(View.INVISIBLE);
        }
        return validateConfirmPassword();
    }

    /**
     * Static bridge used by both anonymous watchers, which ignore the returned flag.
     */
    public static boolean triggerValidation(ChangePasswordActivity activity) {
        return activity.validateInput();
    }

    public static CharSequence filterSpaces(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals(" ")) { // 输入空格时返回""，即不输入
            return "";
        }
        return source;
    }

    /**
     * Forwards the ViewModel's Boolean to handleChangeResult, which acts only on true.
     */
    private void onResultChanged(Boolean result) {
        handleChangeResult(result);
    }
}
