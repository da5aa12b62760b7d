/*
 * Drives the join home screen. Each resume asks JoinHomeViewModel for fresh user info, and
 * onUserInfoLoaded maps the user's status to a step number from -1 to 4 that sets the step list,
 * the submit button, the analytics step and the next action. The submit button refreshes the info
 * and sets isCommit, so that reply ends in onCommit, which opens type selection, real-name auth or
 * the agreement depending on the step. The real-name path waits for the view model's H5 URL, then
 * checks the camera permission before opening a web view. Step 4 shows a success toast, sets
 * result 13668 and finishes the screen.
 */
package com.dh.auction.ui.join;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.personalcenter.setting.AgreementActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import adapter.JoinStepAdapter;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import util.AuthChecker;
import util.PermissionHelper;
import app.util2.SensorsUtils;
import app.util2.StepSensorTwoUtil;

import databinding.ActivityJoinHomeBinding;

import app.popup.NotifyPermissionRequestPop;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

import app.net.NetworkUtils2;

import androidx.core.content.ContextCompat;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import com.dh.auction.ui.order.DimensionUtils;
import app.util2.TimeUtil;
import app.util2.DrawableUtils;

public class JoinHomePageActivity extends BaseStatusActivity {

    /**
     * Kept so that both the permission callback and onDestroy can dispose the camera permission
     * request.
     */
    public Disposable permissionDisposable = null;
    /**
     * Set only by the submit path and cleared by onCommit, so the refresh that every resume
     * performs does not trigger navigation.
     */
    public boolean isCommit = false;
    /**
     * Reset on each resume and cleared by the first event, so the progress event is sent at most
     * once per resume.
     */
    public boolean couldUploadBehavior = true;
    public ConstraintLayout loadingLayout, loadingIconLayout;
    public TextView loadingText;
    public ImageView ivBack;
    public ConstraintLayout contentLayout;
    public RecyclerView recyclerView;
    public Button submitButton;
    public JoinHomeViewModel viewModel;
    public JoinStepAdapter stepAdapter;
    public UserInfo info;
    public ActivityJoinHomeBinding binding;
    public RxPermissions permissionRequester;
    /**
     * Holds -1 until user info arrives, then the step number from getStatus.
     */
    public int status = -1;

    /**
     * Only the item at position 1 reacts. When checkPermissionPop returns true, the click is
     * dropped.
     */
    private void onJoinItemClick(int position) {
        if (position != 1) {
            return;
        }
        if (PermissionHelper.INSTANCE.checkPermissionPop(this, binding.clMain, true)) {
            return;
        }
        navigateJoinByType();
    }

    /**
     * The tips are hidden first in every case. A null result returns before disposing. Otherwise
     * the URL opens when the permission is granted, a toast is shown when it is not, and then the
     * subscription is disposed.
     */
    private void onCameraPermissionResult(String url, Permission result) throws Exception {
        dismissPermissionTips();
        if (result == null) {
            return;
        }
        if (result.granted) {
            openWebView(url);
        } else {
            ToastUtils.showCenterToast("请前往手机设置中手动开启应用相机权限~");
        }
        if (permissionDisposable == null) {
            return;
        }
        permissionDisposable.dispose();
    }


    /**
     * 打开浏览器
     */
    public final void openWebView(String url) {
        startTitleWebView(url);
    }

    /**
     * Both guards return early when they intercept. Calling showLoading with isChange true
     * disables submit until couldToCompleteAuthentication hides the loading view and enables
     * submit again.
     */
    public final void startRealNameAuth() {
        if (PermissionHelper.INSTANCE.checkPermissionPop(this, binding.clMain, true)) {
            return;
        }
        if (AuthChecker.INSTANCE.interceptAuth(this, true, "实名认证")) {
            return;
        }
        viewModel.getIdentifyConfirmH5();
        showLoading(true, true);
    }

    /**
     * Request code 13666 is matched in onActivityResult, where result 13667 finishes the screen
     * with a success toast.
     */
    public final void openAgreement() {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("protocol_signed_finish_back", true);
        startActivityForResult(intent, 13666);
    }

    /**
     * Maps the server status to a step. For example, status 6 gives 1 and status 3 gives 2. Status
     * 1 gives 4 if signContractStatus is true and 3 otherwise. Any other status gives 0, and a
     * null user gives -1.
     */
    public final int getStatus(UserInfo userInfo) {
        if (userInfo == null) return -1;
        if (userInfo.status == 6) {
            return 1;
        } else if (userInfo.status == 3) {
            return 2;
        } else if (userInfo.status == 1) {
            if (userInfo.signContractStatus) {
                return 4;
            }
            return 3;
        } else
            return 0;
    }

    /**
     * Only positive steps enable the button, so both -1 and 0 leave it disabled.
     */
    public final void updateSubmitState(int status) {
        if (status <= 0) {
            setSubmitEnabled(false);
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * The start time is recorded now. The end time is posted to the root view, so it is taken only
     * after the view's queued work runs, and it is skipped if the screen is finishing.
     */
    public final void onSensorPageShow() {
        StepSensorTwoUtil.setJoinLoadOneStart(TimeUtil.now());
        binding.getRoot().post(() -> {
            if (isFinishing()) {
                return;
            }
            StepSensorTwoUtil.setJoinLoadOneEnd(TimeUtil.now());
        });
    }

    /**
     * Only steps 1 to 3 get a label, and step 3 is split by sellerType. Steps -1, 0 and 4 leave
     * the label empty, so no event is sent for them.
     */
    public final void onUserInfoSensor(UserInfo userInfo) {
        if (userInfo != null && couldUploadBehavior) {
            couldUploadBehavior = false;
            int statusUser = getStatus(userInfo);
            String modelStatue = "";
            switch (statusUser) {
                case 1 -> {
                    modelStatue = "资料填写";
                }
                case 2 -> {
                    modelStatue = "实名认证";
                }
                case 3 -> {
                    int sellerType = userInfo.sellerType;
                    if (sellerType == 1) {
                        modelStatue = "直营卖家合约签署";
                    } else if (sellerType == 2) {
                        modelStatue = "联营卖家合约签署";
                    } else {
                        modelStatue = "买家合约签署";
                    }
                }
            }

            if (!TextUtil.isBlankOrNullString(modelStatue)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_statue", modelStatue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsUtils.trackEventWithProperties("B2B_NewUserProgress_Page", jsonObject);
            }
        }
    }

    public final void onUserInfoLoaded(UserInfo userInfo) {
        onUserInfoSensor(userInfo);
        // Reads the cached user before saveUserInfo overwrites it. The permission pop shows only
        // when the old status was 3 or 6 and the new status is 1.
        UserInfo currentUser = BaseApplication.getCurrentUser();
        if (currentUser != null) {
            if ((currentUser.status == 3 || currentUser.status == 6)
                    && userInfo != null && userInfo.status == 1) {
                NotifyPermissionRequestPop.Companion.updateCanShow(true);
                showNotifyPermissionPop(binding.getRoot());
            }
        }

        saveUserInfo(userInfo);
        info = userInfo;
        // isChange is false here, so updateSubmitState alone decides the button state.
        showLoading(false, false);
        status = getStatus(info);
        LogUtil.debug("JoinHomePageActivity", "userStatus = " + status);
        onJoinSensor(status);
        //更新页面数据
        stepAdapter.setStatus(status);
        //更新按钮状态
        updateSubmitState(status);
        // Step 4 finishes at once and skips the title icon and onCommit.
        if (status == 4) {
            ToastUtils.showSuccessToastAsync("恭喜入驻成功!", 120, 120);
            setSubmitEnabled(false);
            setResult(13668);
            finish();
            return;
        }

        // The title icon changes only for status 1 with sellerStatus 1. sellerType picks which
        // contract flag is checked, and the icon is set only when that contract is unsigned.
        if (info != null && info.status == 1 && info.sellerStatus == 1) {
            if (info.sellerType == 1) {//入驻页面icon状态控制
                if (!info.directSignContractStatus) {
                    if (binding != null) {
                        binding.ivTitleIcon.setImageResource(R.mipmap.join_home_page_title_icon_1);
                    }
                }
            } else if (info.sellerType == 2) {//入驻页面icon状态控制
                if (!info.signContractStatus) {
                    if (binding != null) {
                        binding.ivTitleIcon.setImageResource(R.mipmap.join_home_page_title_icon_2);
                    }
                }
            }
        }

        onCommit();
    }

    public final void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) return;
        BaseApplication.updateLoginUser(userInfo);
        LogUtil.debug("JoinHomePageActivity", "userInfo = " + userInfo.status);
    }


    /**
     * Types 1 and 2 go straight to their form and any other type goes to type selection. A null
     * info ignores the click.
     */
    public final void navigateJoinByType() {
        if (info == null) return;
        int type = info.type;
        if (type != 2 && type != 1) {
            navigateToJoinTypeSelect();
        } else {
            navigateToJoinForm(type);
        }
    }

    public final void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
        if (enabled) {
            submitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
        } else {
            submitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
        }
    }

    /**
     * Type 1 opens the personal form and any other value opens the company form. Within this file
     * it is called only with 1 or 2.
     */
    public final void navigateToJoinForm(int type) {
        Intent intent = type == 1 ? new Intent(this, PersonalJoinActivity.class) :
                new Intent(this, CompanyJoinCommitActivity.class);
        startActivity(intent);
    }

    /**
     * Must run after bindInitView because it uses the bound views. It sizes the loading icon to an
     * 88dp square and scopes the view model to this activity.
     */
    public final void initRes() {
        permissionRequester = new RxPermissions(this);
        loadingLayout.setVisibility(View.GONE);
        loadingText.setText("加载中..");
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        loadingIconLayout.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.black_halt_transparent_99), 16));

        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) loadingIconLayout.getLayoutParams();
        layoutParams.width = (int) (DimensionUtils.dpToPx(88.0F));
        layoutParams.height = (int) (DimensionUtils.dpToPx(88.0F));
        loadingIconLayout.requestLayout();

        viewModel = new ViewModelProvider(this).get(JoinHomeViewModel.class);
        stepAdapter = new JoinStepAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//设置好layoutManager
        recyclerView.setAdapter(stepAdapter);
        stepAdapter.setOnItemClickListener(position -> {
            onJoinItemClick(position);
        });
    }

    public final void refreshUserInfo() {
        viewModel.getNewUserInfo();
        showLoading(true, false);
    }

    public final void observeViewModel() {
        viewModel.getUserInfoLiveData().observe(this, this::onUserInfoLoaded);
        //页面返回拿到URL后，允许使用认证，进行权限的动态获取
        viewModel.getConfirmH5LiveData().observe(this, this::couldToCompleteAuthentication);
    }

    /**
     * Hides the loading view and re-enables submit even when the URL is blank, and only then
     * returns. If the camera is not granted, it shows the tips and subscribes to requestEach, and
     * onCameraPermissionResult handles each result.
     */
    public final void couldToCompleteAuthentication(String url) {
        showLoading(false, true);
        if (TextUtil.isBlankOrNullString(url)) return;

        boolean isCameraGranted = permissionRequester.isGranted("android.permission.CAMERA");
        LogUtil.debug("JoinHomePageActivity", "isCameraGranted = " + isCameraGranted);
        if (isCameraGranted) {
            openWebView(url);
        } else {
            showPermissionTips("相机使用权限说明：\n用于拍照、录制视频等场景", binding.getRoot());
            permissionDisposable = permissionRequester.requestEach("android.permission.CAMERA").subscribe(result -> onCameraPermissionResult(url, result));
        }
    }

    /**
     * When isChange is false, only the loading view changes and the button is left as it is.
     */
    public final synchronized void showLoading(boolean couldShow, boolean isChange) {
        if (couldShow) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
        if (!isChange) return;
        setSubmitEnabled(!couldShow);
    }

    public final void navigateToJoinTypeSelect() {
        Intent intent = new Intent(this, JoinTypeSelectActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13666) {
            if (resultCode == 13667) {
                ToastUtils.showSuccessToastAsync("恭喜入驻成功!", 120, 120);
                finish();
            }
        }
    }

    /**
     * Consumes the flag first so that one submit triggers one action. Steps 0 and 4 take no action
     * here.
     */
    public final void onCommit() {
        if (!isCommit) return;
        isCommit = false;
        switch (status) {
            case 3 -> openAgreement();
            case 2 -> startRealNameAuth();
            case 1 -> navigateToJoinTypeSelect();
        }
    }

    /**
     * bindInitView must precede initRes and setViewListener, which use the bound fields.
     * observeViewModel must follow initRes, which creates viewModel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJoinHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindInitView();
        initRes();
        setViewListener();
        observeViewModel();
    }

    public final void bindInitView() {
        ivBack = binding.ivBack;
        contentLayout = binding.clContent;
        recyclerView = binding.rvSteps;
        submitButton = binding.btnSubmit;
        loadingLayout = binding.layoutLoading.clLoading;
        loadingIconLayout = binding.layoutLoading.clLoadingIcon;
        loadingText = binding.layoutLoading.tvLoading;
    }

    /**
     * Disposes any pending permission request and resets the reporter's identify and join-step
     * state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
        StepSensorTwoUtil.reporter.resetIdentify();
        StepSensorTwoUtil.reporter.resetJoinSteps();
    }

    /**
     * couldUploadBehavior is reset before the refresh so that its reply can send one progress
     * event.
     */
    @Override
    public void onResume() {
        super.onResume();
        onSensorPageShow();
        couldUploadBehavior = true;
        refreshUserInfo();
        LogUtil.debug("JoinHomePageActivity", "onResume");
    }

    public final void setViewListener() {
        ivBack.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // When checkPermissionPop returns true, the submit is blocked. The click is tracked on
        // both paths.
        submitButton.setOnClickListener(v -> {
            if (PermissionHelper.INSTANCE.checkPermissionPop(this, binding.clMain, true)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            refreshAndAwaitCommit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * isCommit is set right after the request, and the reply comes back later through the
     * observer.
     */
    public final void refreshAndAwaitCommit() {
        refreshUserInfo();
        isCommit = true;
    }

    /**
     * 打开浏览器
     */
    public final void startTitleWebView(String url) {
        // The extras tell the web view to hide the status bar, run face identification and use the
        // real-name auth title.
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", false);
        intent.putExtra("key_identify_face", true);
        intent.putExtra("name", "实名认证");
        startActivity(intent);
    }

    /**
     * Step 2 records the identify page end only when none has been stored yet (a stored value of 0
     * or less). Step -1 falls to the default branch, which appends the network state.
     */
    public final void onJoinSensor(int status) {
        LogUtil.debug("JoinHomePageActivity", "onJoinSensor = " + status + " - " + StepSensorTwoUtil.getIdentifyPageEnd());
        StepSensorTwoUtil.setJoinLoadOneEnd(TimeUtil.now());
        switch (status) {
            case 0 -> StepSensorTwoUtil.reporter.dealWithJoinStep("资料填写-第一步", "失效、驳回、已注销");
            case 1 -> StepSensorTwoUtil.reporter.dealWithJoinStep("资料填写-第一步", "未提交入驻资料");
            case 2 -> {
                if (StepSensorTwoUtil.getIdentifyPageEnd() <= 0L) {
                    StepSensorTwoUtil.reporter.recordIdentifyPageEnd(TimeUtil.now());
                }
            }
            case 3 -> StepSensorTwoUtil.reporter.dealWithJoinStep("合约签署-第一步", "未签署合约");
            case 4 -> StepSensorTwoUtil.reporter.dealWithJoinStep("合约签署-第一步", "已签署合约");
            default -> StepSensorTwoUtil.reporter.dealWithJoinStep("资料填写-第一步", "加载失败" + NetworkUtils2.getNetworkState(this));
        }
    }
}
