/*
 * Second step of changing the bound phone number: the user enters an 11-digit new number and a
 * 6-digit code, can request the code with a 60-second resend countdown, then submits. Network
 * calls run on the disk executor through UpdatePNViewModel, and results are posted back to the
 * main thread. A blank submit result shows the rebind-success dialog. A non-blank one is opened as
 * a camera-based real-name web page; on return, a confirmation dialog stores the user's answer in
 * the view model and then fetches the verification result. Popups are created lazily, kept in
 * fields, and block the back button while showing.
 */
package com.dh.auction.ui.personalcenter.user.phone;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.FddResultBean;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.UpdatePhoneCommitBinding;
import fragment.FddFragment;
import app.popup.CenteredPopup;
import app.popup.DualButtonPopup;
import app.popup.ProgressPopup;
import app.util2.AppExecutors;
import app.util2.CountDownTimer2;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class UpdatePNCommitActivity extends BaseStatusActivity {

    /**
     * Set in onCreate and nulled in onDestroy; callbacks that can arrive after destruction check
     * it for null before touching views.
     */
    public UpdatePhoneCommitBinding binding = null;

    public RxPermissions rxPermissions;
    /**
     * Holds the pending camera permission request so it can be disposed when the answer arrives or
     * when the activity is destroyed.
     */
    public io.reactivex.disposables.Disposable permissionDisposable = null;
    public UpdatePNViewModel viewModel;
    public DualButtonPopup bindSuccessDialog;
    /**
     * Created on the first successful code request and reused afterwards; cancelled in onDestroy.
     */
    public CountDownTimer2 countDownTimer = null;
    public CenteredPopup failDialog;
    public ProgressPopup loadingDialog;


    /**
     * Shared by both input fields, so an edit in either one re-evaluates whether the commit button
     * is enabled.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onEditTextChange();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Shown after returning from the real-name page; its answer decides whether a "loading" result
     * attaches the fragment or closes the screen.
     */
    public DualButtonPopup authenticDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UpdatePhoneCommitBinding.inflate(getLayoutInflater());
        // The view model is scoped to this activity, so the stored authentication answer survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(UpdatePNViewModel.class);
        setContentView(binding.getRoot());
        init();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the page opened by openRealNameAuth. The result code is ignored,
        // so any return leads to the confirmation dialog, and the keyboard is also hidden.
        if (requestCode == 1688) {
            showAuthenticDialog();
            prepareFaceAuth();

        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while any of the four popups is showing, so the user cannot leave
        // during a request or an open decision.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        if (authenticDialog != null && authenticDialog.isShowing()) {
            return;
        }
        if (bindSuccessDialog != null && bindSuccessDialog.isShowing()) {
            return;
        }
        if (failDialog != null && failDialog.isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
        // The timer exists only after a code request has succeeded at least once.
        if (null == countDownTimer) {
            return;
        }
        countDownTimer.cancel();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }


    /**
     * Enables the button with the full gradient only when isInputValid holds; otherwise it
     * disables the button and uses the _half drawable.
     */
    public final void onEditTextChange() {
        if (isInputValid()) {
            binding.newPhone.commitButton.setEnabled(true);
            binding.newPhone.commitButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient));
        } else {
            binding.newPhone.commitButton.setEnabled(false);
            binding.newPhone.commitButton.setBackground(getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient_half));
        }
    }

    /**
     * Handles the string returned by verifyOrigPhone. "false" means the request failed, and the
     * view model has already shown any server message. A blank value means the number was rebound
     * without further checks. Any other value is passed on as the real-name page URL. The button
     * is re-enabled in every case unless the binding is already gone.
     */
    public final void handleVerifyResponse(String fddData, String code) {
        if (binding == null) {
            return;
        }
        binding.newPhone.commitButton.setEnabled(true);
        if ("false".equals(fddData)) {
            return;
        }
        if (TextUtil.isBlankOrNullString(fddData)) {
            showBindSuccessDialog();
        } else {
            requestCameraPermission(fddData);
        }
    }

    /**
     * Runs on the main thread with the value from getFddResult. The loading popup is dismissed
     * before the finishing check, so it is closed even when the activity is on its way out.
     */
    private void handleFddResult(String fddResult) {
        loadingDialog.dismiss();
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // There are three outcomes. "false" shows an error toast and closes the screen. "loading"
        // (server code BU0108) attaches the fragment if the user confirmed in the dialog, and
        // closes the screen otherwise. Any other value is parsed as JSON into FddResultBean, and
        // its result flag picks the success or the failure dialog.
        switch (fddResult) {
            case "false":
                ToastUtils.showCenterToast("发生错误");
                finish();
                break;
            case "loading":
                if (viewModel.isAuthenticDone()) {
                    // The tag lookup keeps a repeated fetch from adding a second fragment to the
                    // container.
                    if (getSupportFragmentManager().findFragmentByTag("fdd") == null) {
                        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, FddFragment.newInstance(), "fdd").commit();
                    }

                } else {
                    finish();
                }
                break;
            default:
                FddResultBean bean = new Gson().fromJson(fddResult, FddResultBean.class);
                if (bean.result) {
                    showBindSuccessDialog();
                } else {
                    showFailDialog();
                }

                break;
        }
    }

    /**
     * Requires exactly 11 characters in the phone field and exactly 6 in the code field. For
     * example, a 10-character number with a 6-character code keeps the button disabled. Only
     * blankness and length are checked.
     */
    public final boolean isInputValid() {
        return !TextUtil.isBlankOrNullString(binding.newPhone.newPhoneEdit.getText().toString()) && binding.newPhone.newPhoneEdit.getText().toString().length() == 11 && !TextUtil.isBlankOrNullString(binding.newPhone.verifyNumberEdit.getText().toString()) && binding.newPhone.verifyNumberEdit.getText().toString().length() == 6;
    }


    /**
     * Opens the real-name page at once when camera access is already granted. Otherwise it shows
     * an explanatory tip, requests the permission, and removes the tip when the answer arrives; a
     * denial only shows a toast.
     */
    public final void requestCameraPermission(String fddUrl) {
        if (TextUtil.isBlankOrNullString(fddUrl)) {
            return;
        }
        boolean isCameraGranted = rxPermissions.isGranted(Manifest.permission.CAMERA);
        LogUtil.debug("UpdatePNCommitActivity", "isCameraGranted = " + isCameraGranted);
        if (isCameraGranted) {
            openRealNameAuth(fddUrl);
        } else {
            showPermissionTips("相机使用权限说明：\n用于拍照、录制视频等场景", binding.getRoot());
            permissionDisposable = rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(permission -> {
                dismissPermissionTips();
                if (permission == null) {
                    return;
                }
                if (permission.granted) {
                    openRealNameAuth(fddUrl);
                } else {
                    // Oups permission denied
                    ToastUtils.showCenterToast("请前往手机设置中手动开启应用相机权限~");
                }
                // The subscription is disposed after the permission answer has been handled.
                if (permissionDisposable != null) {
                    permissionDisposable.dispose();
                }
            });
        }
    }

    /**
     * Request code 1688 routes the return to onActivityResult; the extras ask the web page to hide
     * the status bar and turn on face identification.
     */
    public final void openRealNameAuth(String url) {
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", false);
        intent.putExtra("key_identify_face", true);
        intent.putExtra("name", "实名认证");
        startActivityForResult(intent, 1688);
    }

    /**
     * Must run after the binding is inflated in onCreate, because it registers watchers and click
     * listeners on the binding's views.
     */
    public final void init() {
        rxPermissions = new RxPermissions(this);
        binding.newPhone.newPhoneEdit.addTextChangedListener(textWatcher);
        binding.newPhone.verifyNumberEdit.addTextChangedListener(textWatcher);
        binding.backImage.setVisibility(View.VISIBLE);

        setListeners();


    }

    public final void setListeners() {
        binding.backImage.setOnClickListener(this::onBackButtonClick);
        binding.newPhone.verifyCodeButton.setOnClickListener(this::onGetCodeClick);
        binding.newPhone.closeButton.setOnClickListener(this::onCloseClick);
        binding.newPhone.commitButton.setOnClickListener(this::onCommitClick);
    }

    @SensorsDataInstrumented
    private void onBackButtonClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reuses one loading popup and shows it if it is hidden, then fetches the result off the main
     * thread; handleFddResult dismisses the popup.
     */
    public final void showLoadingAndFetchFdd() {
        if (loadingDialog == null) {
            loadingDialog = ProgressPopup.create(this)
                    .setMessage("加载中...");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(binding.getRoot());
        }
        AppExecutors.getInstance().getDiskExecutor().execute(this::requestFddResultAsync);
    }

    /**
     * The network call runs on the disk executor, and the answer is handed to the main thread
     * because handleFddResult touches views and fragments.
     */
    private void requestFddResultAsync() {
        final String fddResult = viewModel.getFddResult();
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> handleFddResult(fddResult));
    }

    @SensorsDataInstrumented
    private void onGetCodeClick(View view) {
        checkPhoneAndVerify();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only the length of the new number is checked locally. A valid 11-character number sends the
     * code request to a background thread, and the countdown starts only if the view model reports
     * success.
     */
    public final void checkPhoneAndVerify() {
        final String phone = binding.newPhone.newPhoneEdit.getText().toString();
        if (TextUtil.isBlankOrNullString(phone) || phone.length() != 11) {
            ToastUtils.showCenterToast("请输入正确手机号");
            return;
        }
        AppExecutors.getInstance().getDiskExecutor().execute(() -> checkVerifyCode(phone));
    }

    /**
     * Type 4 is passed through to VerifyCodeRequest unchanged. A false result starts no countdown,
     * so the button stays available.
     */
    private void checkVerifyCode(String phone) {
        if (viewModel.getVerify(phone, 4))
            AppExecutors.getInstance().getMainThreadExecutor().execute(this::onCodeVerified);
    }

    private void onCodeVerified() {
        startCountdown();
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCommitClick(View v) {
        commit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Hides the keyboard and disables the button before submitting so it cannot be tapped twice
     * while the request runs; handleVerifyResponse re-enables it.
     */
    public final void commit() {
        prepareFaceAuth();
        binding.newPhone.commitButton.setEnabled(false);
        AppExecutors.getInstance().getDiskExecutor().execute(this::verifyOrigPhoneAsync);


    }

    /**
     * Checks the input again, then sends the new number and code; the string result goes to
     * handleVerifyOrigPhone on the main thread.
     */
    private void verifyOrigPhoneAsync() {
        if (!isInputValid()) {
            return;
        }
        final String phone = binding.newPhone.newPhoneEdit.getText().toString();
        final String code = binding.newPhone.verifyNumberEdit.getText().toString();
        final String fddData = viewModel.verifyOrigPhone(phone, code);
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> handleVerifyOrigPhone(fddData, phone));
    }

    /**
     * Hides the soft keyboard, and returns without doing anything when no insets controller is
     * available for the root view.
     */
    public final void prepareFaceAuth() {
        WindowInsetsControllerCompat config = ViewCompat.getWindowInsetsController(binding.getRoot());
        if (config == null) {
            return;
        }
        config.hide(WindowInsetsCompat.Type.ime());
    }

    private void handleVerifyOrigPhone(String fddData, String code) {
        handleVerifyResponse(fddData, code);
    }

    /**
     * Builds the 60-second timer once and restarts it on every call by cancelling it, resetting it
     * to 60 and starting it. Each tick disables the get-code button and shows whole seconds left;
     * for example, 42999 ms divided by 1000 shows 42. On finish, the original label is restored
     * and the button is re-enabled.
     */
    public final void startCountdown() {
        LogUtil.debug("UpdatePNCommitActivity", "verifyOnTick");
        if (binding == null) {
            return;
        }
        if (null == countDownTimer) {
            countDownTimer = new CountDownTimer2(60) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.newPhone.verifyCodeButton.setEnabled(false);
                    binding.newPhone.verifyCodeButton.setText(millisUntilFinished/1000 + "S后重新获取");

                }

                @Override
                public void onFinish() {
                    binding.newPhone.verifyCodeButton.setText(getResources().getString(R.string.string_63));
                    binding.newPhone.verifyCodeButton.setEnabled(true);
                }
            };
        }
        countDownTimer.cancel();
        countDownTimer.setSecondsInFuture(60);
        countDownTimer.start();
    }


    /**
     * The listener stores the user's answer in the view model before starting the fetch, so
     * handleFddResult reads the current choice.
     */
    public final void showAuthenticDialog() {
        if (authenticDialog == null) {
            authenticDialog = DualButtonPopup.create(this)
                    .setListener(this::onAuthenticResult);
        }
        if (authenticDialog.isShowing()) {
            return;
        }
        authenticDialog.show(binding.getRoot());
    }

    /**
     * Confirming this popup closes the activity.
     */
    public final void showFailDialog() {
        if (failDialog == null) {
            failDialog = CenteredPopup.create(this)
                    .setOnConfirmListener(this::finish);
        }
        if (failDialog.isShowing()) {
            return;
        }
        failDialog.show(binding.getRoot());
    }

    private void onAuthenticResult(boolean yes) {
        viewModel.setAuthenticDone(yes);
        showLoadingAndFetchFdd();
    }


    /**
     * Both buttons go to navigateToMain; the boolean passed by the popup's listener decides
     * whether the login-jump extra is added.
     */
    public final void showBindSuccessDialog() {
        if (bindSuccessDialog == null) {
            bindSuccessDialog = DualButtonPopup.create(this)
                    .setContentText(getString(R.string.string_bind_succeed_dialog))
                    .setCancelText(getString(R.string.string_re_login_cancel))
                    .setConfirmText(getString(R.string.string_re_login))
                    .setListener(this::navigateToMain);
        }
        if (bindSuccessDialog.isShowing()) {
            return;
        }
        bindSuccessDialog.show(binding.getRoot());
    }

    /**
     * Clears the stored login user, then brings MainActivity forward with CLEAR_TOP and
     * SINGLE_TOP, which removes the activities above it, including this one. The main_jump_login
     * extra is added only when jumpLogin is true.
     */
    private void navigateToMain(boolean jumpLogin) {
        BaseApplication.updateLoginUser(null);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("logoff_success_home", 100001);
        if (jumpLogin) {
            intent.putExtra("main_jump_login", 1314);
        }
        startActivity(intent);
    }
}
