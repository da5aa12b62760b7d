/*
 * Collects a person's real name, 18-digit ID number, business region and optional referrer, checks
 * them, and submits them through PersonalJoinViewModel before sending the user on to identity
 * verification in a web page. onCreate binds the views, styles them, wires listeners and
 * observers, then starts an account check whose result either locks the fields with the cached
 * user's name and ID or refills and unlocks them. The region comes from a province-city picker or
 * from a one-shot location request, and both paths end in setRegion, which keeps registerRegion
 * and its label in step. A shared loading overlay marks each pending request and blocks back
 * navigation until the matching LiveData result hides it. An identity-type popup can also send the
 * user to the two company flows.
 */
package com.dh.auction.ui.join;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.amap.api.location.AMapLocationListener;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UploadFileInfo;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.SensorsUtils;
import app.util2.LocationUtil;
import app.util2.StepSensorTwoUtil;
import util.PermissionHelper;
import util.AuthChecker;

import databinding.ActivityPersonalJoinBinding;
import databinding.PersonalJoinContentBinding;

import app.popup.AddressPopup;
import popup.IdentityTypePop;



import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import com.dh.auction.ui.order.DimensionUtils;
import app.util2.TimeUtil;
import app.net.NetworkUtils2;
import app.util2.DrawableUtils;

public class PersonalJoinActivity extends BaseJoinActivity {

    private static final String TAG = "PersonalJoinActivity";

    public ActivityPersonalJoinBinding binding;
    public PersonalJoinViewModel viewModel;
    //注册省 市
    public String registerRegion = "";

    public IdentityTypePop identityPop;
    public AddressPopup regionPop;

    public ConstraintLayout rootLayout;
    public ImageView backImage;
    public TextView titleText;
    public TextView switchText;

    //姓名
    public EditText nameEdit;
    //姓名下方提示
    public TextView nameTip;
    //身份证
    public EditText idCardEdit;
    //身份证下方提示
    public TextView idCardTip;
    //推荐人
    public EditText referrerEdit;

    public ConstraintLayout loadingLayout;
    public ConstraintLayout loadingBox;
    public TextView loadingText;
    //经营地址点击后选择省市文本框
    public TextView regionText;
    public EditText regionEdit;

    public Button submitButton;
    public ConstraintLayout agreementLayout;
    public CheckBox agreementCheck;
    public TextView agreementText;
    public TextView locateText;

    //过滤单个空格输入
    public final InputFilter spaceFilter = (source, start, end, dest, dstart, dend) -> {
        // Only a chunk that is exactly one space is swallowed by returning ""; a pasted "a b" is
        // not equal to " " and passes through unchanged.
        if (source.equals(" ")) return "";
        return source;
    };

    /**
     * Recomputes the submit button look on every edit of the name and ID fields; it is attached in
     * setViewListener and detached in onDestroy.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Only the background changes here, faded or full; the button stays clickable, so submit()
     * repeats every check. Checks run name, then ID, then agreement, and a null agreementCheck
     * counts as accepted. Nothing happens once the activity is finishing.
     */
    public final void updateSubmitButton() {
        //update submit button state
        if (isFinishing()) {
            return;
        }
        if (!isNotBlank(nameEdit.getText().toString())) {
            submitButton.setBackground(ContextCompat.getDrawable(PersonalJoinActivity.this, R.drawable.shape_50_solid_orange_gradient_half));
            return;
        }
        if (!isValidIdCard18(idCardEdit.getText().toString())) {
            submitButton.setBackground(ContextCompat.getDrawable(PersonalJoinActivity.this, R.drawable.shape_50_solid_orange_gradient_half));
            return;
        }
        if (agreementCheck != null && !agreementCheck.isChecked()) {
            submitButton.setBackground(ContextCompat.getDrawable(PersonalJoinActivity.this, R.drawable.shape_50_solid_orange_gradient_half));
            return;
        }
        submitButton.setBackground(ContextCompat.getDrawable(PersonalJoinActivity.this, R.drawable.shape_50_solid_orange_gradient));

    }

    /**
     * Order matters: views must be bound before initRes and setViewListener touch them, and the
     * observers are registered before the account check shows the loading overlay and starts the
     * request whose answer hides it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle("入驻资料填写页");
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalJoinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindInitView();
        initRes();
        setViewListener();
        observeViewModel();
        checkPingAnAccount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the watcher, closing the picker and removing the location listener keep
        // callbacks from reaching views after destruction; the binding is dropped last.
        removeTextWatchers();
        hideRegionPicker();
        stopLocation();
        binding = null;
    }

    public final void removeTextWatchers() {
        // Errors are printed and ignored, so teardown still reaches the picker and location
        // cleanup.
        try {
            nameEdit.removeTextChangedListener(textWatcher);
            idCardEdit.removeTextChangedListener(textWatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the loading overlay is visible super is skipped, so the default back handling is
        // not started and the page stays until the pending result hides the overlay.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume rather than once in onCreate; the type switch is hidden
        // whenever shouldHideTypeSwitch returns true.
        updateSwitchVisibility();
        updatePageTrack();
    }

    public final void updateSwitchVisibility() {
        if (switchText == null) {
            return;
        }
        if (shouldHideTypeSwitch()) {
            switchText.setVisibility(View.GONE);
        } else {
            switchText.setVisibility(View.VISIBLE);
        }
    }

    public final void updatePageTrack() {
        // Stamps the start time of this step; the end time is stamped by dismissProgressDialog,
        // posted to the root view's queue so it runs after the current main-thread work.
        StepSensorTwoUtil.setJoinEditStepThreeStart(TimeUtil.now());
        binding.getRoot().post(this::dismissProgressDialog);
    }

    public void bindInitView() {
        rootLayout = binding.rootLayout;
        backImage = binding.backImage;
        titleText = binding.titleText;
        switchText = binding.switchText;
        ActivityPersonalJoinBinding binding = this.binding;
        PersonalJoinContentBinding content = binding.content;
        nameEdit = content.nameEdit;
        nameTip = content.nameTip;
        idCardEdit = content.idCardEdit;
        idCardTip = content.idCardTip;
        referrerEdit = binding.content.referrerEdit;
        locateText = binding.content.locateText;
        //经营地址
        regionText = binding.content.regionText;
        regionEdit = binding.content.regionEdit;
        // Loading views come from the included loading layout; showLoading toggles loadingLayout
        // and updates loadingText.
        loadingLayout = binding.loading.loadingLayout;
        loadingBox = binding.loading.loadingBox;
        loadingText = binding.loading.loadingText;
        submitButton = binding.submitButton;
        agreementLayout = binding.agreement.agreementLayout;
        agreementCheck = binding.agreement.agreementCheck;
        agreementText = binding.agreement.agreementText;


    }

    public void initRes() {
        // Scoped to this activity, so the view model and its LiveData survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(PersonalJoinViewModel.class);
        //status
        loadingLayout.setVisibility(View.GONE);
        loadingText.setText("提交中..");

        // Restyles the overlay as a transparent full-screen layer holding a translucent rounded
        // box of 88 dp square, converted to pixels by DimensionUtils.
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        loadingBox.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.black_halt_transparent_99), 16));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) loadingBox.getLayoutParams();
        params.width = (int) DimensionUtils.dpToPx(88.0F);
        params.height = (int) DimensionUtils.dpToPx(88.0F);
        // The params object was changed in place rather than set again, so a layout pass must be
        // requested for the new size to apply.
        loadingBox.requestLayout();

        // Starts faded because no field is filled yet; updateSubmitButton takes over after edits
        // and after the account check.
        submitButton.setBackground(ContextCompat.getDrawable(PersonalJoinActivity.this, R.drawable.shape_50_solid_orange_gradient_half));
        submitButton.setText("提交并进行实名认证");

        // LinkMovementMethod makes the clickable spans from getSpannableString respond to taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHintTextColor(Color.TRANSPARENT);
        agreementText.setText(getSpannableString());

        // When the first permission check, with false as its last argument, returns true,
        // showHalfDarkBar repeats it with true after 800 ms.
        if (PermissionHelper.INSTANCE.checkPermissionPop(this, rootLayout, false)) {
            rootLayout.postDelayed(this::showHalfDarkBar, 800);
        }
        SensorsUtils.trackEvent("B2B_PersonInformation_Page");
    }


    public void setViewListener() {

        rootLayout.setOnClickListener(view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));

        // Uses the same loading guard as the back key, through exitIfNotLoading.
        backImage.setOnClickListener(view -> {
            exitIfNotLoading();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        titleText.setOnClickListener(view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));

        //姓名
        nameEdit.setOnFocusChangeListener((view, hasFocus) -> {
            // Leaving the field shows the tip when the name is blank; gaining focus always hides
            // it, so the tip never shows while typing.
            if (!hasFocus) {
                if (!isNotBlank(nameEdit.getText().toString())) {
                    nameTip.setVisibility(View.VISIBLE);
                } else {
                    nameTip.setVisibility(View.INVISIBLE);
                }

            } else {
                nameTip.setVisibility(View.INVISIBLE);
            }
        });

        idCardEdit.setOnFocusChangeListener((view, hasFocus) -> {
            // Same pattern for the ID number, judged by isValidIdCard18 instead of blankness.
            if (!hasFocus) {
                if (!isValidIdCard18(idCardEdit.getText().toString())) {
                    idCardTip.setVisibility(View.VISIBLE);
                } else {
                    idCardTip.setVisibility(View.INVISIBLE);
                }

            } else {
                idCardTip.setVisibility(View.INVISIBLE);
            }
        });

        nameEdit.addTextChangedListener(textWatcher);
        idCardEdit.addTextChangedListener(textWatcher);
        // setFilters replaces any filters from the layout, such as a maximum length, so these
        // fields keep only spaceFilter.
        nameEdit.setFilters(new InputFilter[]{spaceFilter});
        idCardEdit.setFilters(new InputFilter[]{spaceFilter});

        submitButton.setOnClickListener(view ->
        {
            // If the permission check with true returns true, the click is only tracked and
            // submit() is not run.
            if (PermissionHelper.INSTANCE.checkPermissionPop(PersonalJoinActivity.this, rootLayout, true)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            submit();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });

        switchText.setOnClickListener(view -> {
            showIdentityPopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Picking the region by hand first cancels any running location request and resets its
        // label, so a late location result cannot overwrite the chosen region.
        regionEdit.setOnClickListener(view -> {
            LogUtil.debug(TAG, "locationEdit");
            inputKeyBoardDismiss(true);
            stopLocation();
            setLocateState(0, "");
            showRegionPicker();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Same steps as regionEdit, for taps on the label itself.
        regionText.setOnClickListener(view -> {
            LogUtil.debug(TAG, "locationEdit");
            inputKeyBoardDismiss(true);

            stopLocation();
            setLocateState(0, "");
            showRegionPicker();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });

        // startLocation ignores the tap while a request is already running.
        locateText.setOnClickListener(view -> {
            inputKeyBoardDismiss(true);
            startLocation();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        agreementCheck.setOnCheckedChangeListener((compoundButton, b) -> onAgreementChecked(compoundButton, b));
    }

    public final void observeViewModel() {
        // Three results come back from the view model: the submit outcome, the account check and
        // the verification URL; each handler hides the loading overlay first.
        viewModel.getLiveData().observe(this, success -> {
            onSubmitResult(success);
        });

        viewModel.getPingAnAccountLiveData().observe(this, success -> onPingAnResult(success));
        viewModel.getPathLiveData().observe(this, s -> onPathResult(s));
    }


    /**
     * Each failed check stops the submit; the order is network, a logged-in user with a phone
     * number, name, ID format, age from the ID, region, then agreement. Name and ID failures also
     * reveal their field tips. Only after every check passes is the form packed into
     * UploadFileInfo together with the user's phone.
     */
    public final void submit() {

        //check
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showCenterToast("请检查网络连接");
            return;
        }

        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo == null) {
            ToastUtils.showCenterToast("暂无法获取登录信息，请登录再试~");
            return;
        }
        if (TextUtil.isBlankOrNullString(userInfo.phone)) {
            ToastUtils.showCenterToast("暂无法获取登录信息，请登录再试~");
            return;
        }

        if (!isNotBlank(getRealName())) {
            ToastUtils.showCenterToast("请填写真实姓名");
            nameTip.setVisibility(View.VISIBLE);
            return;
        }
        String idCard = getIdCardText();
        if (!isValidIdCard18(idCard)) {
            ToastUtils.showCenterToast("请填写真实身份证号");
            idCardTip.setVisibility(View.VISIBLE);
            return;
        }

        // Runs only after isValidIdCard18 has accepted the number.
        if (!isAdultByIdCard(idCard)) {
            ToastUtils.showCenterToast("因相关法规要求，无法向未满18岁的未成年人提供服务。如给您造成不便，敬请谅解。");
            return;
        }
        if (TextUtil.isBlankOrNullString(registerRegion)) {
            ToastUtils.showCenterToast("请选择经营地址");
            return;
        }
        // checkAgreement receives the checkbox and its layout; a false result ends the submit.
        if (!checkAgreement(true, agreementCheck, agreementLayout)) {
            return;
        }

        //上传
        UploadFileInfo uploadFileInfo = new UploadFileInfo();
        uploadFileInfo.realName = getRealName();
        uploadFileInfo.idCard = getIdCardText();
        uploadFileInfo.phone = userInfo.phone;
        uploadFileInfo.registerRegion = registerRegion;
        // The referrer is optional and is sent untrimmed, possibly empty.
        uploadFileInfo.referrer = this.referrerEdit.getText().toString();
        uploadInfo(uploadFileInfo);
    }

    /**
     * Returns "" if the field or its text is null; blank text comes back as is and is then
     * rejected by isNotBlank in submit, otherwise surrounding spaces are trimmed, e.g. "  abc  "
     * becomes "abc".
     */
    public final String getRealName() {
        if (nameEdit != null && nameEdit.getText() != null) {
            String text = nameEdit.getText().toString();
            if (TextUtil.isBlankOrNullString(text)) {
                return text;
            }
            return text.trim();
        }
        return "";
    }


    /**
     * Same rules as getRealName; spaceFilter blocks single typed spaces, and trimming catches
     * spaces that arrive inside longer input such as pasted text.
     */
    public final String getIdCardText() {
        if (idCardEdit != null && idCardEdit.getText() != null) {
            String text = idCardEdit.getText().toString();
            if (TextUtil.isBlankOrNullString(text)) {
                return text;
            }
            return text.trim();
        }
        return "";
    }

    public final void uploadInfo(UploadFileInfo uploadFileInfo) {
        // The overlay disables the submit button until onSubmitResult hides it; the key_is_modify
        // extra tells the view model whether existing data is being edited.
        showLoading(true, "提交中..");
        viewModel.getUploadInformationInViewModel(uploadFileInfo, getIntent().getBooleanExtra("key_is_modify", false));
    }

    /**
     * Outcome handling splits on key_is_modify from the launching intent. In edit mode a success
     * writes the form values into the cached user, opens the modify-authentication URL when one
     * exists, and closes the page. Otherwise a success sets the cached user's status to 3 and
     * moves on to checkIdentify. A failure only hides the overlay and records the tracking event.
     */
    public final void onSubmitResult(boolean success) {
        LogUtil.debug(TAG, "success = " + success);
        showLoading(false, "");
        trackSubmitResult(success, "个人提交");
        if (getIntent().getBooleanExtra("key_is_modify", false)) {
            if (success) {
                UserInfo user = BaseApplication.getCurrentUser();
                if (user != null) {
                    user.name = nameEdit.getText().toString();
                    user.idCard = idCardEdit.getText().toString();
                    user.registerRegion = regionText.getText().toString();
                    user.type = 1;
                }
                if (!TextUtil.isBlankOrNullString(viewModel.getModifyAuthenticUrl())) {
                    startTitleWebView(viewModel.getModifyAuthenticUrl());
                }
                finish();
            }
        } else {
            if (success) {
                UserInfo user = BaseApplication.getCurrentUser();
                if (user != null) {
                    user.status = 3;
                }

                checkIdentify();
            }
        }
    }

    /**
     * Answer to checkIdentify: a non-blank URL opens the verification web page and this page
     * closes with result code 8; a blank one only hides the overlay.
     */
    public final void onPathResult(String path) {
        showLoading(false, "");
        if (!TextUtil.isBlankOrNullString(path)) {
            startTitleWebView(path);
            finishWithResult();
        }
    }

    public final void finishWithResult() {
        setResult(8);
        finish();
    }


    /**
     * Records the end time of the step started in updatePageTrack, skipped when the page is
     * already finishing.
     */
    private void dismissProgressDialog() {
        if (isFinishing()) {
            return;
        }
        StepSensorTwoUtil.setJoinEditStepThreeEnd(TimeUtil.now());
    }


    /**
     * Runs 800 ms after initRes and repeats the permission check with true unless the page is
     * finishing by then.
     */
    private void showHalfDarkBar() {
        if (isFinishing()) {
            return;
        }
        PermissionHelper.INSTANCE.checkPermissionPop(this, rootLayout, true);
    }


    /**
     * Showing also disables the submit button, and hiding re-enables it with the full background
     * whatever the fields hold, which is why the account check's handler calls updateSubmitButton
     * afterwards. The label only changes for non-blank text, so hide calls with "" leave the last
     * label in place.
     */
    public final void showLoading(boolean isStart, String text) {
        synchronized (this) {
            if (isStart) {
                loadingLayout.setVisibility(View.VISIBLE);
                setSubmitEnabled(false);
            } else {
                loadingLayout.setVisibility(View.GONE);
                setSubmitEnabled(true);
            }
            if (TextUtil.isBlankOrNullString(text)) {
                return;
            }
            loadingText.setText(text);
        }
    }

    /**
     * Unlike updateSubmitButton, this changes both the enabled flag and the background.
     */
    public final void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
        if (enabled) {
            submitButton.setBackground(ContextCompat.getDrawable(PersonalJoinActivity.this, R.drawable.shape_50_solid_orange_gradient));
        } else {
            submitButton.setBackground(ContextCompat.getDrawable(PersonalJoinActivity.this, R.drawable.shape_50_solid_orange_gradient_half));

        }
    }


    /**
     * Used when the account check fails: unlocks the three fields in dark text, then refills name,
     * ID and region from the cached user unless there is no user or isClearCacheInfo returns true.
     * A blank cached name or ID leaves its field untouched, while the region is always passed to
     * setRegion, which shows the placeholder when it is blank.
     */
    public final void restoreUserInfo() {

        nameEdit.setEnabled(true);
        idCardEdit.setEnabled(true);
        referrerEdit.setEnabled(true);
        nameEdit.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
        idCardEdit.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
        referrerEdit.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
        UserInfo user = BaseApplication.getCurrentUser();
        if (user == null || isClearCacheInfo()) {
            return;
        }
        LogUtil.debug(TAG, "userInfo = " + user.toString());
        if (!TextUtil.isBlankOrNullString(user.name)) {
            nameEdit.setText(user.name);
        }
        if (!TextUtil.isBlankOrNullString(user.idCard)) {
            idCardEdit.setText(user.idCard);
        }
        setRegion(user.registerRegion);
    }

    /**
     * @param type 0、1 为可选类型，其他值关闭弹窗
     */
    private void onIdentityTypeChosen(int type) {
        // Types 0 and 1 are the two company entries labelled in showIdentityPopup.
        if (type == 0 || type == 1) {
            showConfirmPop(type);
        } else {
            dismissIdentityPopup();
        }


    }

    /**
     * The confirmation pop is shown only while BaseJoinAc.companion.isPopupNeeded() is true;
     * otherwise the choice goes straight to jumpToCommit.
     */
    public final void showConfirmPop(int type) {

        if (BaseJoinAc.companion.isPopupNeeded()) {
            getConfirmPop().setListener(confirmed -> onPopConfirm(type, confirmed)).show(rootLayout);

        } else {
            dismissIdentityPopup();
            jumpToCommit(type);
        }
    }

    private void onPopConfirm(int type, boolean confirmed) {
        // Confirming clears the shared flag, so later switches skip the pop; cancelling does
        // nothing and leaves the identity popup open.
        if (confirmed) {
            dismissIdentityPopup();
            BaseJoinAc.companion.setPopupNeeded(false);
            jumpToCommit(type);
        }
    }

    public final void dismissIdentityPopup() {
        if (identityPop != null) {
            identityPop.popDismiss();
        }
    }

    /**
     * When AuthChecker intercepts, nothing more happens here; otherwise the overlay shows while
     * the view model fetches the verification URL that onPathResult receives.
     */
    public final void checkIdentify() {
        if (AuthChecker.INSTANCE.interceptAuth(this, true, "实名认证")) {
            return;
        }
        showLoading(true,"加载中..");
        viewModel.getIdentifyConfirmUrl();
    }

    /**
     * Type 0 becomes key_company_join_type 1 and type 1 becomes 2. CLEAR_TOP with SINGLE_TOP
     * reuses a CompanyJoinCommitActivity already in the task instead of stacking a new one, and
     * this page finishes either way. The modify flag is passed on and the commit page is told to
     * clear cached info.
     */
    public final void jumpToCommit(int type) {
        Intent intent = new Intent(this, CompanyJoinCommitActivity.class);
        intent.putExtra("key_company_join_type", type == 0 ? 1 : 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_clear_cache_info", true);
        intent.putExtra("key_is_modify", getIntent().getBooleanExtra("key_is_modify", false));
        startActivity(intent);
        finish();
    }

    /**
     * Built once and reused; a pick goes to onIdentityTypeChosen and dismissal resets the status
     * bar text through setStatusTextLight. The status bar is dimmed before each show.
     */
    public final void showIdentityPopup() {
        if (identityPop == null) {
            identityPop = new IdentityTypePop(this);
            identityPop.setOnTypeClickListener(this::onIdentityTypeChosen)
                    .setFirstTypeText("企业入驻-法人").setSecondTypeText("企业入驻-代理人")
                    .setPopDismissListener(this::setStatusTextLight);

        }
        setStatusBarHalfDarkColor(true);
        identityPop.shouPop(rootLayout);
    }


    /**
     * Same guard as onKeyDown: while the overlay is visible the back image does nothing.
     */
    public final void exitIfNotLoading() {
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            return;

        }
        onBackPressed();

    }

    private void setStatusBarDark() {
        setStatusBarColor(false);
    }

    /**
     * Non-null only while a location request is running; stopLocation unregisters it and sets it
     * back to null, and startLocation builds a fresh one when it is null.
     */
    public AMapLocationListener locationListener = null;

    /**
     * The label doubles as the state: 0 idle, 1 requesting, 2 failed, and a tap during state 1 is
     * ignored so one request runs at a time. The callback stops the request first so each request
     * is handled once. Error code 0 is handled as success and province and city are joined with a
     * space, e.g. "P" and "C" give "P C", before setRegion; code 12 gets its own failure message
     * and any other failure uses the default toast.
     */
    public final void startLocation() {
        int i = getLocateState();
        if (i == 1) {
            return;
        }
        setLocateState(1, "");
        if (locationListener == null) {
            locationListener = aMapLocation -> {
                stopLocation();
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    setLocateState(0, "");
                    LogUtil.debug(TAG, "aMapLocation = " + aMapLocation.toString());
                    String regionStr = aMapLocation.getProvince() + " " + aMapLocation.getCity();
                    LogUtil.debug(TAG, "regionStr = " + regionStr);
                    setRegion(regionStr);
                } else {

                    if (aMapLocation != null && aMapLocation.getErrorCode() == 12) {
                        setLocateState(2, "定位服务没有开启，请在设置中打开定位服务开关");
                    } else {
                        setLocateState(2, "");
                    }
                    if (aMapLocation != null) {
                        LogUtil.debug(TAG, "getLocationDetail = " + aMapLocation.getLocationDetail() + " - " + aMapLocation.getErrorCode());
                    }

                }
            };
        }
        LocationUtil.getOrCreateInstance().requestLocation(this, locationListener, "位置使用权限说明：\n用于获取手机地理位置等信息,以帮助填写您的经营地址");
    }

    /**
     * State is read back from the label text, e.g. "获取中.." contains "获取中" and gives 1. A missing
     * view, blank label or unknown text also gives 1, which makes startLocation ignore taps.
     */
    public final int getLocateState() {
        if (locateText == null) {
            return 1;
        }
        String label = locateText.getText().toString();
        if (TextUtil.isBlankOrNullString(label)) {
            return 1;
        }
        if (label.contains("获取定位")) {
            return 0;
        }
        if (label.contains("获取中")) {
            return 1;
        }
        if (label.contains("重新获取")) {
            return 2;
        }
        return 1;
    }

    /**
     * Any state other than 0, 1 or 2 changes nothing. State 2 always toasts: msg when non-blank,
     * else a generic failure text.
     */
    public final void setLocateState(int state, String msg) {
        if (locateText == null) {
            return;
        }
        if (state == 0) {
            locateText.setText("获取定位");
        } else if (state == 1) {
            locateText.setText("获取中..");
        } else if (state == 2) {
            locateText.setText("重新获取");
            if (TextUtil.isBlankOrNullString(msg)) {
                ToastUtils.showCenterToast("定位获取失败");
            } else {
                ToastUtils.showCenterToast(msg);
            }
        }

    }

    public final void stopLocation() {
        if (locationListener == null) {
            return;
        }
        LocationUtil.getOrCreateInstance().stopLocation(locationListener);
        locationListener = null;
    }

    /**
     * Blank input resets the label to the grey placeholder and leaves registerRegion blank, so
     * submit() stops at the region check.
     */
    public final void setRegion(String regionStr) {
        registerRegion = regionStr;
        if (TextUtil.isBlankOrNullString(registerRegion)) {
            regionText.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
            regionText.setText("选择地址");
        } else {
            regionText.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
            regionText.setText(registerRegion);
        }
    }

    /**
     * Built once, stopping at city level; its title listener feeds setRegion and its dismiss
     * listener restores the status bar through setStatusBarDark.
     */
    public final void showRegionPicker() {
        if (regionPop == null) {
            regionPop = new AddressPopup(this);
            regionPop.setStopAtCity(true)
                    .setTitleListener(this::setRegion)
                    .setOnDismissListener2(this::setStatusBarDark);
        }
        setStatusBarHalfDarkColor(true);
        regionPop.show(rootLayout);
    }

    /**
     * Called from onDestroy so an open picker is closed along with the page.
     */
    public final void hideRegionPicker() {
        if (regionPop == null) {
            return;
        }
        regionPop.dismiss();
    }

    /**
     * Used when the account check succeeds: the cached user's region is applied, and a non-blank
     * stored name or ID is filled in, greyed and disabled so it cannot be edited; a blank one
     * leaves its field enabled.
     */
    public final void fillUserInfo() {
        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo == null) {
            return;
        }
        setRegion(userInfo.registerRegion);
        if (!TextUtil.isBlankOrNullString(userInfo.name)) {
            nameEdit.setText(userInfo.name);
            nameEdit.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
            nameEdit.setEnabled(false);

        } else {
            nameEdit.setEnabled(true);
        }
        if (!TextUtil.isBlankOrNullString(userInfo.idCard)) {
            idCardEdit.setText(userInfo.idCard);
            idCardEdit.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
            idCardEdit.setEnabled(false);

        } else {
            idCardEdit.setEnabled(true);
        }
    }

    private void setStatusTextLight(boolean light) {
        setStatusTextColor(true);
    }

    /**
     * Hides the overlay, then restores or locks the fields depending on the check, and always
     * recomputes the button because showLoading(false) had set it to full opacity.
     */
    public final void onPingAnResult(boolean success) {
        showLoading(false, "");
        if (!success) {
            restoreUserInfo();
            updateSubmitButton();

            return;
        }
        fillUserInfo();
        updateSubmitButton();
    }

    /**
     * Runs once from onCreate; the overlay stays until the account check's handler hides it.
     */
    public final void checkPingAnAccount() {
        showLoading(true, "加载中..");
        viewModel.checkPingAnAccountOpen();

    }

    /**
     * Opens the verification web page without a status bar; key_identify_face is set on every
     * launch from here, both for the modify URL and for the path result.
     */
    public final void startTitleWebView(String url) {
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", false);
        intent.putExtra("key_identify_face", true);
        startActivity(intent);

    }

    @SensorsDataInstrumented
    private void onAgreementChecked(CompoundButton compoundButton, boolean isChecked) {
        // Agreement toggles count toward the button state, alongside the two watched text fields.
        updateSubmitButton();
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }
}
