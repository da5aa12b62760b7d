/*
 * Runs a company join form: a legal person or an agent enters a name, ID number, company name and
 * credit code, picks a business region, attaches a license image and a company type, then submits
 * it all through CompanyJoinViewModel. onCreate binds the views, reads pageType, wires listeners
 * and live data observers, then starts an account check whose answer prefills the fields from the
 * cached user, either locked or editable. Text, focus and check listeners keep the error labels
 * and the commit button's look current, and onCommit repeats the checks before sending. A
 * successful first join leads to a real-name web page; a successful modification updates the
 * cached user and closes.
 */
package com.dh.auction.ui.join;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UploadFileInfo;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import compress.CompressListener;
import compress.ImageCompressor;

import util.AuthChecker;
import app.util2.ImageEngineFactory;
import app.util2.LocationUtil;
import util.PermissionHelper;
import app.util2.PermissionUtils;
import app.util2.StepSensorTwoUtil;

import callback.PhotoPermissionCallback;

import databinding.ActivityCompanyJoinCommitBinding;

import files.FileUtil;

import popup.IdentityTypePop;
import app.popup.AddressPopup;


import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import com.dh.auction.ui.order.DimensionUtils;
import app.util2.AppExecutors;
import app.util2.TimeUtil;
import app.util2.DrawableUtils;

/**
 * isNotBlank, isValidIdCard18, isValidIdNumber, isAdultByIdCard, checkAgreement and pageType are
 * not declared here and come through BaseJoinActivity; pageType 1 labels the form for a legal
 * person, and any other value labels it for an agent.
 */
public class CompanyJoinCommitActivity extends BaseJoinActivity{

    private static final String TAG = "CompanyJoinCommitActivity";

    /**
     * Set in onCreate and cleared in onDestroy; updateTypeTexts checks it for null for that
     * reason.
     */
    public ActivityCompanyJoinCommitBinding binding;


    public ConstraintLayout rootLayout;
    public ImageView pickImageView;
    public TextView helpTextView;
    public ConstraintLayout contentLayout;
    public NestedScrollView scrollView;

    public TextView typeSelectView;

    public EditText nameInput;
    public TextView nameErrorView;
    public EditText idCardInput;
    public TextView idCardErrorView;

    public EditText companyInput;
    public TextView companyErrorView;

    public EditText creditCodeInput;
    public TextView creditCodeErrorView;
    public EditText referrerInput;

    public RadioGroup typeRadioGroup;
    public RadioButton indivBusinessRadio;

    public TextView locationButton;
    public TextView regionView;
    public EditText regionInput;
    public ImageView licenseImageView;
    public TextView licenseErrorView;
    public Button commitButton;

    public ConstraintLayout agreementLayout;
    public CheckBox agreementCheckBox;
    public TextView agreementTextView;

    public ConstraintLayout loadingLayout;
    public ConstraintLayout loadingIconLayout;
    public TextView loadingTextView;

    public IdentityTypePop typePopup;
    public AddressPopup locationPopup;


    /**
     * Remote license image taken from the cached user. onCommit and updateCommitButton accept
     * either this or licenseFile as a license, and both are put into the upload.
     */
    public String licenseUrl;


    public CompanyJoinViewModel viewModel;

    // 营业执照文件
    public File licenseFile;

    /**
     * Chosen region, written only by setRegion; an empty value means no region, and onCommit then
     * stops with a prompt.
     */
    public String regionText = "";

    /**
     * Non-null only while a location request is live: startLocate creates it, and dismissLocation
     * stops updates and clears it, so the next request gets a fresh listener.
     */
    public AMapLocationListener locationListener = null;


    /**
     * Opening the region picker first cancels any running location request and resets the button
     * to its idle label; state 0 shows no toast.
     */
    @SensorsDataInstrumented
    private void onLocationEditClick(View view) {

        LogUtil.debug(TAG, "locationEdit");
        inputKeyBoardDismiss(true);
        dismissLocation();
        setLocationText(0, "");
        showLocationPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Same steps as onLocationEditClick, bound to the region text view instead of the region
     * input.
     */
    @SensorsDataInstrumented
    private void onLocationTipClick(View view) {

        LogUtil.debug(TAG, "locationEdit");
        inputKeyBoardDismiss(true);
        dismissLocation();
        setLocationText(0, "");
        showLocationPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * startLocate ignores the click while the button label says a request is already running.
     */
    @SensorsDataInstrumented
    private void onLocateClick(View view) {

        inputKeyBoardDismiss(true);
        startLocate();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * The mask and the confirm button close the tip overlay the same way.
     */
    @SensorsDataInstrumented
    private void onHideTipClick(View view) {

        binding.tipMask.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void onDismissTipClick(View view) {

        binding.tipMask.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Fired by the company type radio group: restyles both radios and re-evaluates the commit
     * button, since a chosen type is one of its conditions.
     */
    @SensorsDataInstrumented
    private void onTypeChanged(RadioGroup radioGroup, int checkedId) {

        updateTypeCheckStyle();
        updateCommitButton();
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);

    }

    @SensorsDataInstrumented
    private void onOpenTipClick(View view) {

        binding.tipMask.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onOpenTipIconClick(View view) {

        binding.tipMask.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A true result from checkPermissionPop stops the commit; the click is tracked on both paths,
     * so every tap is recorded.
     */
    @SensorsDataInstrumented
    private void onCommitClick(View view) {

        if (PermissionHelper.INSTANCE.checkPermissionPop(this, rootLayout, true)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        onCommit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }


    /**
     * Runs after each global layout pass of the root and may scroll toward the referrer or credit
     * code input; removeListeners detaches it.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> scrollToInvalidInput();

    /**
     * The four focus handlers share one rule: the error label is hidden while the field has focus
     * and shown on leaving it only when the value fails its check. INVISIBLE keeps the label's
     * space, so the layout does not shift.
     */
    private void onNameFocusChanged(View view, boolean hasFocus) {

        if (!hasFocus) {
            if (!isNotBlank(nameInput.getText().toString())) {
                nameErrorView.setVisibility(View.VISIBLE);
            } else {
                nameErrorView.setVisibility(View.INVISIBLE);
            }
        } else {
            nameErrorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Leaving the ID field with a value that fails isValidIdCard18 shows the error; the adult
     * check runs only in onCommit.
     */
    private void onIdCardFocusChanged(View view, boolean hasFocus) {


        if (!hasFocus) {
            if (!isValidIdCard18(idCardInput.getText().toString())) {
                idCardErrorView.setVisibility(View.VISIBLE);
            } else {
                idCardErrorView.setVisibility(View.INVISIBLE);
            }
        } else {
            idCardErrorView.setVisibility(View.INVISIBLE);
        }

    }

    private void onCompanyFocusChanged(View view, boolean hasFocus) {

        if (!hasFocus) {
            if (!isNotBlank(companyInput.getText().toString())) {
                companyErrorView.setVisibility(View.VISIBLE);
            } else {
                companyErrorView.setVisibility(View.INVISIBLE);
            }
        } else {
            companyErrorView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The credit code uses isValidIdNumber, not the ID card check.
     */
    private void onCreditCodeFocusChanged(View view, boolean hasFocus) {

        if (!hasFocus) {
            if (!isValidIdNumber(creditCodeInput.getText().toString())) {
                creditCodeErrorView.setVisibility(View.VISIBLE);
            } else {
                creditCodeErrorView.setVisibility(View.INVISIBLE);
            }
        } else {
            creditCodeErrorView.setVisibility(View.INVISIBLE);
        }

    }

    @SensorsDataInstrumented
    private void onTypeSelectClick(View view) {

        showTypePopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Ticking or unticking the agreement changes one of the commit button's conditions.
     */
    @SensorsDataInstrumented
    private void onAgreementChecked(CompoundButton compoundButton, boolean checked) {

        updateCommitButton();
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);

    }

    /**
     * Shared by the four text inputs; every keystroke re-runs updateCommitButton, so its look
     * follows the current values.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            updateCommitButton();

        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    /**
     * Installed as the first filter on each text input; the company input adds a 50 character cap
     * after it.
     */
    public final InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> filterSpaces(source, start, end, dest, dstart, dend);

    // 过滤单独输入的空格
    public static CharSequence filterSpaces(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only an insertion that is exactly one space is dropped: typing ' ' returns an empty
        // replacement, while pasting 'a b' or two spaces passes through unchanged. Deletions have
        // an empty source and are never blocked.
        return source.equals(" ") ? "" : source;
    }


    /**
     * Only records the tap. Having its own click listener keeps taps on the tip content from
     * reaching tipMask, whose listener would close the tip.
     */
    @SensorsDataInstrumented
    public static void onCompanyTipsClick(View view) {

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }


    /**
     * Each result ends the request first, so one answer is handled per startLocate. Success needs
     * a non-null location with error code 0 and sets the region to the province, a space and the
     * city; province 'A' and city 'B' give 'A B'. Error code 12 toasts a request to turn on
     * location services, and any other failure gets the generic toast from setLocationText state
     * 2.
     */
    private void onLocationResult(AMapLocation aMapLocation) {

        dismissLocation();

        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {

            setLocationText(0, "");
            LogUtil.debug(TAG, "aMapLocation = " + aMapLocation.toString());
            String regionStr = aMapLocation.getProvince() + " " + aMapLocation.getCity();
            LogUtil.debug(TAG, "regionStr = " + regionStr);
            setRegion(regionStr);

        } else {

            if (null != aMapLocation && aMapLocation.getErrorCode() == 12) {
                setLocationText(2, "定位服务没有开启，请在设置中打开定位服务开关");
            } else {
                setLocationText(2, "");
            }
            if (aMapLocation != null) {
                LogUtil.debug(TAG, "getLocationDetail = " + aMapLocation.getLocationDetail() + " - " + aMapLocation.getErrorCode());
            }

        }

    }

    /**
     * Stores the region and shows it in black. A null or blank region shows the gray '选择地址'
     * placeholder instead, and regionText keeps the blank value, so onCommit still asks for a
     * region.
     */
    public final void setRegion(String region) {

        regionText = region;

        if (TextUtil.isBlankOrNullString(region)) {
            regionView.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
            regionView.setText("选择地址");
        } else {
            regionView.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
            regionView.setText(regionText);
        }

    }

    /**
     * Built once and reused: the picker stops at city level, writes its choice through setRegion
     * and restores the status bar when dismissed. The status bar is darkened before each show.
     */
    public final void showLocationPopup() {

        if (locationPopup == null) {

            locationPopup = new AddressPopup(this);
            locationPopup
                    .setStopAtCity(true)
                    .setTitleListener(region -> setRegion(region))
                    .setOnDismissListener2(() -> resetStatusBar());

        }

        setStatusBarHalfDarkColor(true);
        locationPopup.show(rootLayout);

    }

    /**
     * Runs from an 800 ms delayed post in initRes, so it rechecks isFinishing before showing
     * anything over a closing screen.
     */
    private void showPermissionTips() {

        if (isFinishing())
            return;

        PermissionHelper.INSTANCE.checkPermissionPop(this, rootLayout, true);

    }

    // 开始定位
    public final void startLocate() {

        // 定位中
        if (getLocateState() == 1)
            return;

        // The label changes to '获取中..' before the request, which getLocateState reads as state 1,
        // so repeat clicks are blocked until a result arrives.
        setLocationText(1, "");
        // Reuses a listener left over from an earlier request; dismissLocation clears it after
        // each result.
        if (null == locationListener) {
            locationListener = aMapLocation -> onLocationResult(aMapLocation);
        }

        // The text passed with the request explains why location permission is used.
        LocationUtil.getOrCreateInstance().requestLocation(
                this,
                locationListener,
                "位置使用权限说明：\n" +
                        "用于获取手机地理位置等信息,以帮助填写您的经营地址");

    }


    /**
     * The button label is the only record of the locate state: 0 is idle '获取定位', 1 is running
     * '获取中..', and 2 is failed '重新获取' with a toast that uses message when given and '定位获取失败'
     * otherwise. Any other state value changes nothing.
     */
    public final void setLocationText(int state, String message) {

        if (locationButton == null)
            return;

        if (state == 0) {
            locationButton.setText("获取定位");
        } else if (state == 1) {
            locationButton.setText("获取中..");
        } else if (state == 2) {
            locationButton.setText("重新获取");
            if (TextUtil.isBlankOrNullString(message)) {
                ToastUtils.showCenterToast("定位获取失败");
            } else {
                ToastUtils.showCenterToast(message);
            }
        }

    }

    /**
     * Changes only the button's background, never its enabled state, so an incomplete form still
     * reaches onCommit, which shows the specific prompt. Checks run in the order name, ID,
     * company, credit code, license, type, agreement, and the first failure leaves the half-tone
     * background. Region and age are checked only in onCommit. A null agreement checkbox counts as
     * agreed here.
     */
    public final void updateCommitButton() {

        if (isFinishing())
            return;

        // 姓名
        if (!isNotBlank(nameInput.getText().toString())) {
            commitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
            return;
        }
        // 身份证号
        if (!isValidIdCard18(idCardInput.getText().toString())) {
            commitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
            return;
        }
        // 公司名称
        if (!isNotBlank(companyInput.getText().toString())) {
            commitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
            return;
        }
        // 信用代码
        if (!isValidIdNumber(creditCodeInput.getText().toString())) {
            commitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
            return;
        }
        // Either a newly picked file or a license URL from the cached user is enough.
        if (licenseFile == null && TextUtil.isBlankOrNullString(licenseUrl)) {
            commitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
            return;
        }

        if (!isTypeSelected()) {
            commitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
            return;
        }

        if (null != agreementCheckBox && !agreementCheckBox.isChecked()) {
            commitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
            return;
        }

        commitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));

    }


    /**
     * Ignored while the loading overlay is visible, so a pending submit or check is not abandoned
     * halfway.
     */
    public final void onBackClick() {

        if (loadingLayout.getVisibility() == View.VISIBLE)
            return;

        onBackPressed();

    }

    /**
     * Passes the URL under 'Web_Url', with 'is_show_status_bar' set to false and
     * 'key_identify_face' set to true.
     */
    public final void startTitleWebView(String url) {

        Intent intent = new Intent(CompanyJoinCommitActivity.this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", false);
        intent.putExtra("key_identify_face", true);
        startActivity(intent);

    }

    /**
     * The validation order decides which prompt the user sees first: login and phone, name, ID
     * format, adult check from the ID, region, company, credit code, license, type, then
     * agreement. Only the name, ID, company, credit code and license failures also show their
     * inline error labels.
     */
    public final void onCommit() {

        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo == null) {
            ToastUtils.showCenterToast("暂无法获取登录信息，请登录后再试~");
            return;
        }
        if (TextUtil.isBlankOrNullString(userInfo.phone)) {
            ToastUtils.showCenterToast("暂无法获取登录信息，请登录后再试~");
            return;
        }
        // 确认真实姓名
        if (!isNotBlank(getRealName())) {
            ToastUtils.showCenterToast("请输入法人姓名");
            nameErrorView.setVisibility(View.VISIBLE);
            return;
        }

        // The ID is read once, so the format check and the adult check test the same value.
        String idCard = getIdCard();
        if (!isValidIdCard18(idCard)) {
            ToastUtils.showCenterToast("请输入法人身份证号");
            idCardErrorView.setVisibility(View.VISIBLE);
            return;
        }
        if (!isAdultByIdCard(idCard)) {
            ToastUtils.showCenterToast("因相关法规要求，无法向未满18岁的未成年人提供服务。如给您造成不便，敬请谅解。");
            return;
        }

        // 确认所在城市
        if (TextUtil.isBlankOrNullString(regionText)) {
            ToastUtils.showCenterToast("请选择经营地址");
            return;
        }
        if (!isNotBlank(getCompanyName())) {
            ToastUtils.showCenterToast("请输入公司名称");
            companyErrorView.setVisibility(View.VISIBLE);
            return;
        }
        if (!isValidIdNumber(getCreditCode())) {
            ToastUtils.showCenterToast("请输入社会统一信用代码");
            creditCodeErrorView.setVisibility(View.VISIBLE);
            return;
        }
        // 营业执照
        if (licenseFile == null && TextUtil.isBlankOrNullString(licenseUrl)) {
            ToastUtils.showCenterToast("请上传营业执照");
            licenseErrorView.setVisibility(View.VISIBLE);
            return;
        }

        if (!isTypeSelected()) {
            ToastUtils.showCenterToast("请输入企业入驻类型");
            return;
        }

        // A false result from checkAgreement ends the commit without any toast from this method.
        if (!checkAgreement(true, agreementCheckBox, agreementLayout))
            return;


        // Values are re-read through the getters, so the upload carries trimmed text. The referrer
        // is sent as typed and may be empty. Both the local licenseFile and licenseUrl are sent,
        // and either may be null.
        UploadFileInfo uploadFileInfo = new UploadFileInfo();
        uploadFileInfo.phone = userInfo.phone;
        uploadFileInfo.realName = getRealName();
        uploadFileInfo.idCard = getIdCard();
        uploadFileInfo.companyName = getCompanyName();
        uploadFileInfo.creditCarNum = getCreditCode();
        uploadFileInfo.referrer = referrerInput.getText().toString();
        // 图片
        uploadFileInfo.creditUri = licenseFile;
        uploadFileInfo.registerRegion = regionText;
        uploadFileInfo.uploadedCreditPath = licenseUrl;
        // True when the individual business radio is checked; otherwise the enterprise radio is
        // the checked one, since isTypeSelected passed.
        uploadFileInfo.indivBusinessFlag = indivBusinessRadio.isChecked();

        submitJoin(uploadFileInfo);

    }

    /**
     * requestType travels with PhotoPermissionCallback; 2 is the value used for the license
     * picture and the only one onPhotoSelected acts on.
     */
    public final void requestPermission(int requestType) {

        PermissionUtils.requestPermissionsWithPop(this, binding.getRoot(), "相机、存储权限使用说明：\n用于拍摄、选择营业执照图片", PermissionUtils.requiredPermissions, new PhotoPermissionCallback(this, requestType));

    }


    /**
     * Receives the real-name URL requested by checkRealName. A blank path only hides the loader
     * and leaves the user on the form; otherwise the web page opens and this screen finishes with
     * result code 8.
     */
    public final void onPathResult(String path) {

        showLoadingView(false, "");

        if (TextUtil.isBlankOrNullString(path))
            return;
        startTitleWebView(path);
        finishWithResult();

    }

    /**
     * The modify flag and pageType go with the request. The result returns through the live
     * data observed in observeViewModel.
     */
    public final void submitJoin(UploadFileInfo uploadFileInfo) {

        // Showing the loader also disables the commit button, which blocks a second submit until
        // onSubmitResult hides the loader.
        showLoadingView(true, "提交中..");
        viewModel.JoinByCompany(uploadFileInfo, getIntent().getBooleanExtra("key_is_modify", false), pageType);

    }


    /**
     * In modify mode, a success copies the entered values into the cached user with type 2, opens
     * the modify URL when the view model has one, and closes; a failure only makes the form usable
     * again. In join mode, a success sets the cached status to 3 and moves on to checkRealName; a
     * failure does nothing more.
     */
    public final void onSubmitResult(boolean success) {

        LogUtil.debug(TAG, "success = " + success);
        showLoadingView(false, "");

        // The tracked label names the legal person for pageType 1 and the agent for any other
        // value.
        trackSubmitResult(success, pageType == 1 ? "企业法人提交" : "企业代理人提交");
        if (getIntent().getBooleanExtra("key_is_modify", false)) {

            if (success) {
                // 本地缓存的信息需要修改
                UserInfo userInfo = BaseApplication.getCurrentUser();
                if (userInfo != null) {
                    userInfo.name = nameInput.getText().toString();
                    userInfo.idCard = idCardInput.getText().toString();
                    // Reads the region view rather than regionText; onCommit refused a blank
                    // regionText, so the view shows that region rather than the placeholder.
                    userInfo.registerRegion = regionView.getText().toString();
                    userInfo.company = companyInput.getText().toString();
                    userInfo.creditCode = creditCodeInput.getText().toString();
                    userInfo.license = licenseUrl;
                    userInfo.type = 2;
                }
                if (!TextUtil.isBlankOrNullString(viewModel.getModifyAuthenticUrl())) {
                    startTitleWebView(viewModel.getModifyAuthenticUrl());
                }
                finish();
            }


        } else {

            if (success) {
                // 网页实名认证
                UserInfo userInfo = BaseApplication.getCurrentUser();
                if (userInfo != null) {
                    userInfo.status = 3;
                }
                checkRealName();
            }


        }
    }


    /**
     * Synchronized. Showing the overlay disables the commit button, and hiding it re-enables the
     * button with the full background whatever the form holds. A blank msg keeps the previous
     * loader text; hiding with '' leaves '提交中..' in place for the next show.
     */
    public final synchronized void showLoadingView(boolean loading, String msg) {

        if (loading) {
            loadingLayout.setVisibility(View.VISIBLE);
            setCommitEnabled(false);
        } else {
            loadingLayout.setVisibility(View.GONE);
            setCommitEnabled(true);
        }

        if (TextUtil.isBlankOrNullString(msg))
            return;
        loadingTextView.setText(msg);

    }

    /**
     * Unlike updateCommitButton, this also switches whether the button can be clicked.
     */
    public final void setCommitEnabled(boolean enable) {

        commitButton.setEnabled(enable);
        if (enable) {
            commitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
        } else {
            commitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
        }

    }

    /**
     * Three streams drive the screen: submit results, the account check answer and the real-name
     * URL. Observing with this activity as owner ties delivery to its lifecycle.
     */
    public final void observeViewModel() {

        viewModel.getLiveData().observe(this, success ->
                onSubmitResult(success));

        viewModel.getPingAnAccountLiveData().observe(this, check ->
                onPingAnCheck(check));
        viewModel.getPathLiveData().observe(this, path ->
                onPathResult(path));



    }

    /**
     * The loader stays up, with the commit button disabled, until the account check answers.
     */
    public final void checkPingAnAccount() {

        showLoadingView(true, "加载中..");
        viewModel.checkPingAnAccountOpen();

    }

    /**
     * A false answer prefills editable fields; a true one fills the non-blank fields and locks
     * them. updateCommitButton runs after the loader is hidden, because hiding sets the full
     * background regardless of the fields.
     */
    public final void onPingAnCheck(boolean check) {

        showLoadingView(false, "");


        if (!check) {

            fillEditableFields();
            updateCommitButton();

            return;

        }


        fillUserInfo();
        updateCommitButton();

    }

    /**
     * Leaves the form untouched when no user is cached. Each cached non-blank value is shown in
     * gray and its input disabled; blank ones stay editable. The region is set even when blank,
     * which shows the placeholder. A cached license URL counts as an uploaded license.
     */
    public final void fillUserInfo() {

        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo == null)
            return;
        setRegion(userInfo.registerRegion);
        if (!TextUtil.isBlankOrNullString(userInfo.name)) {
            nameInput.setText(userInfo.name);
            nameInput.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
            nameInput.setEnabled(false);
        } else {
            nameInput.setEnabled(true);
        }
        if (!TextUtil.isBlankOrNullString(userInfo.idCard)) {
            idCardInput.setText(userInfo.idCard);
            idCardInput.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
            idCardInput.setEnabled(false);
        } else {
            idCardInput.setEnabled(true);
        }
        if (!TextUtil.isBlankOrNullString(userInfo.company)) {
            companyInput.setText(userInfo.company);
            companyInput.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
            companyInput.setEnabled(false);
        } else {
            companyInput.setEnabled(true);
        }
        if (!TextUtil.isBlankOrNullString(userInfo.creditCode)) {
            creditCodeInput.setText(userInfo.creditCode);
            creditCodeInput.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
            creditCodeInput.setEnabled(false);
        } else {
            creditCodeInput.setEnabled(true);
        }
        if (!TextUtil.isBlankOrNullString(userInfo.license)) {
            Glide.with(this).load(userInfo.license).into(licenseImageView);
            licenseUrl = userInfo.license;
        }

    }

    /**
     * Every field is unlocked and set back to black first, even when there is no cached user or
     * isClearCacheInfo() is true and nothing gets filled in.
     */
    public final void fillEditableFields() {

        nameInput.setEnabled(true);
        idCardInput.setEnabled(true);
        companyInput.setEnabled(true);
        creditCodeInput.setEnabled(true);

        nameInput.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
        idCardInput.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
        companyInput.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
        creditCodeInput.setTextColor(ContextCompat.getColor(this, R.color.black_131415));

        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo == null || isClearCacheInfo())
            return;


        // Unlike fillUserInfo, nothing is locked and the text stays black.
        setRegion(userInfo.registerRegion);

        if (!TextUtil.isBlankOrNullString(userInfo.name)) {
            nameInput.setText(userInfo.name);
        }
        if (!TextUtil.isBlankOrNullString(userInfo.idCard)) {
            idCardInput.setText(userInfo.idCard);
        }
        if (!TextUtil.isBlankOrNullString(userInfo.company)) {
            companyInput.setText(userInfo.company);
        }
        if (!TextUtil.isBlankOrNullString(userInfo.creditCode)) {
            creditCodeInput.setText(userInfo.creditCode);
        }
        if (!TextUtil.isBlankOrNullString(userInfo.license)) {
            Glide.with(this).load(userInfo.license).into(licenseImageView);
            licenseUrl = userInfo.license;
        }


    }


    /**
     * Does nothing when no request is live; otherwise it stops the request and clears the
     * listener, so startLocate creates a new one.
     */
    public final void dismissLocation() {

        if (locationListener == null)
            return;

        LocationUtil.getOrCreateInstance().stopLocation(locationListener);
        locationListener = null;

    }

    /**
     * Uses the cached view fields, not binding, so it still works after onDestroy has cleared
     * binding; exceptions are only printed.
     */
    public final void removeListeners() {

        try {
            nameInput.removeTextChangedListener(textWatcher);
            idCardInput.removeTextChangedListener(textWatcher);
            companyInput.removeTextChangedListener(textWatcher);
            creditCodeInput.removeTextChangedListener(textWatcher);
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }



    /**
     * Wires the type radio group and the tip overlay: the tip text and icon open it, the mask and
     * the confirm button close it, and taps on its content only record analytics. The tip says
     * that an individual business license means choosing the individual option and anything else
     * means enterprise. The final restyle matches the radios' starting state.
     */
    public final void initTipDialog() {

        typeRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> onTypeChanged(radioGroup, i));
        binding.content.tvTypeTip.setOnClickListener(this::onOpenTipClick);
        binding.content.ivTypeTip.setOnClickListener(this::onOpenTipIconClick);
        binding.tipMask.setOnClickListener(this::onHideTipClick);
        binding.tvTipConfirm.setOnClickListener(this::onDismissTipClick);
        binding.tipContent.setOnClickListener(CompanyJoinCommitActivity::onCompanyTipsClick);

        binding.tvTipTitle.setText("公司证件类型说明");
        binding.tvTipMessage.setText("上传登记的营业执照类型为【个体工商户】的，则选择“个体工商户”，否则选择“企业”。");
        binding.tvTipConfirm.setText("我知道了");

        binding.ivTipImage.setImageResource(R.drawable.pop_tip_pic);

        updateTypeCheckStyle();

    }

    /**
     * True when either radio is checked; any exception while reading them counts as nothing
     * selected.
     */
    public final boolean isTypeSelected() {


        try {
            if (!binding.content.rbIndividual.isChecked() && !binding.content.rbEnterprise.isChecked()) {
                // 未选择任何类型
                return false;
            }

        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Turns the button label back into a state: '获取定位' gives 0, '获取中' gives 1 and '重新获取' gives 2.
     * A null button, blank label or unknown text gives 1, which makes startLocate refuse to start.
     * For example, '获取中..' contains '获取中' and yields 1.
     */
    public final int getLocateState() {

        if (null == locationButton)
            return 1;
        String label = locationButton.getText().toString();
        if (TextUtil.isBlankOrNullString(label))
            return 1;
        if (label.contains("获取定位")) {
            return 0;
        } else if (label.contains("获取中")) {
            return 1;
        } else if (label.contains("重新获取")) {
            return 2;
        } else {
            return 1;
        }

    }

    /**
     * Each radio is styled on its own: a checked radio gets orange text on a light orange
     * background with radius 4, and an unchecked one gets black text on gray.
     */
    public final void updateTypeCheckStyle() {

        try {
            if (binding.content.rbIndividual.isChecked()) {
                binding.content.rbIndividual.setTextColor(ContextCompat.getColor(this, R.color.orange_FF4C00));
                binding.content.rbIndividual.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.orange_FFF0EB), 4));
            } else {
                binding.content.rbIndividual.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
                binding.content.rbIndividual.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.gray_F5F6F8), 4));
            }

            if (binding.content.rbEnterprise.isChecked()) {
                binding.content.rbEnterprise.setTextColor(ContextCompat.getColor(this, R.color.orange_FF4C00));
                binding.content.rbEnterprise.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.orange_FFF0EB), 4));
            } else {
                binding.content.rbEnterprise.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
                binding.content.rbEnterprise.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.gray_F5F6F8), 4));
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Asks getFocusedSpace about the referrer input first and scrolls to that value when it is
     * positive; only otherwise is the credit code input tried. A value of 0 or less means no
     * scroll.
     */
    public final void scrollToInvalidInput() {

        if (null == scrollView)
            return;

        int referenceY = getFocusedSpace(referrerInput);

        if (referenceY > 0) {
            scrollView.smoothScrollTo(0, referenceY);
            return;
        }

        referenceY = getFocusedSpace(creditCodeInput);

        if (referenceY > 0) {
            scrollView.smoothScrollTo(0, referenceY);
        }


    }

    /**
     * Result code 8 is set before finishing, so the starting screen receives it with the result.
     */
    public final void finishWithResult() {

        setResult(8);
        finish();

    }

    /**
     * Returns true when it closed the tip, so back handlers can treat the press as used up.
     */
    public final boolean dismissTipIfShowing() {

        if (binding.tipMask.getVisibility() == View.VISIBLE) {
            binding.tipMask.setVisibility(View.GONE);
            return true;
        }
        return false;

    }

    public final void dismissLocationPopup() {

        if (null == locationPopup)
            return;

        locationPopup.dismiss();

    }

    /**
     * Posts to the main thread executor, so callers on any thread can toggle the overlay.
     */
    public final void showLoadingOnUi(boolean loading, String msg) {

        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> showLoadingState(loading, msg));
    }

    /**
     * Unlike showLoadingView, it leaves the commit button alone, and it skips the work once the
     * activity is finishing, since the post may run late.
     */
    private void showLoadingState(boolean loading, String msg) {

        if (isFinishing())
            return;

        if (loading) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }

        if (TextUtil.isBlankOrNullString(msg))
            return;
        loadingTextView.setText(msg);
    }

    /**
     * Only request code 2, the license, is stored; every code still refreshes the commit button.
     */
    public final void onPhotoSelected(Uri photoUri, File file, int requestCode) {

        if (isFinishing())
            return;

        if (requestCode == 2) {

            // Clearing first makes ImageView reload even when the new URI equals the old one,
            // which it would otherwise skip.
            licenseImageView.setImageURI(null);
            licenseImageView.setImageURI(photoUri);
            // A new file replaces the earlier pick; licenseUrl is left as it is and is sent
            // alongside.
            licenseFile = file;
            licenseErrorView.setVisibility(View.INVISIBLE);

        }

        updateCommitButton();

    }

    /**
     * Stamps the step start now and the step end from a Runnable posted to the root view, so the
     * end is taken after onResume returns and the work queued before it has run.
     */
    public final void updateStatusBarColor() {

        StepSensorTwoUtil.setJoinEditStepThreeStart(TimeUtil.now());
        binding.getRoot().post(() -> reportTrack());

    }

    private void reportTrack() {

        if (isFinishing())
            return;

        StepSensorTwoUtil.setJoinEditStepThreeEnd(TimeUtil.now());

    }

    /**
     * The popup is created once with its listeners. The second item text is refreshed on each show
     * and names the role the user would switch to: "代理人" while pageType is 1, "法人" otherwise.
     */
    public final void showTypePopup() {

        if (null == typePopup) {

            typePopup = new IdentityTypePop(this);
            typePopup.setOnTypeClickListener(type -> onTypeMenuSelected(type))
                    .setFirstTypeText("个人入驻")
                    .setPopDismissListener(isShow -> onPopDismiss(isShow));

        }

        typePopup.setSecondTypeText(pageType == 1 ? "企业入驻-代理人" : "企业入驻-法人");
        setStatusBarHalfDarkColor(true);
        typePopup.shouPop(rootLayout);


    }

    /**
     * Type 0 leaves for the personal join page. CLEAR_TOP with SINGLE_TOP reuses an instance
     * already on the back stack instead of stacking a new one; the cache-clear flag is set and the
     * modify flag is carried over. Type 1 toggles pageType between 1 and 2 and relabels the
     * form.
     */
    private void onTypeMenuSelected(int type) {

        // The popup is closed before either branch, including before this activity finishes.
        typePopup.popDismiss();
        if (type == 0) {

            // 跳转到个人入驻页面
            Intent intent = new Intent(this, PersonalJoinActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("key_clear_cache_info", true);

            intent.putExtra("key_is_modify", getIntent().getBooleanExtra("key_is_modify", false));

            startActivity(intent);

            // Finishing takes this form off the stack, so going back from the personal page does
            // not return to it.
            finish();

        } else if (type == 1) {
            // 在法人与代理人之间切换
            pageType = pageType == 1 ? 2 : 1;
            // Only the labels change; values already entered stay. The tracking label in
            // onSubmitResult also follows the new pageType.
            updateTypeTexts();
        }

    }

    /**
     * Returns when binding is gone, since onDestroy clears it. pageType 1 labels the title, name
     * and ID fields for a legal person, and any other value labels them for an agent.
     */
    public final void updateTypeTexts() {

        if (binding == null)
            return;
        if (pageType == 1) {

            binding.content.tvJoinTitle.setText("企业入驻-法人");
            binding.content.tvNameLabel.setText("法人姓名");
            binding.content.etName.setHint("请输入法人姓名");
            binding.content.tvIdCardLabel.setText("法人身份证号");
            binding.content.etIdCard.setHint("请输入法人身份证号");

        } else {
            binding.content.tvJoinTitle.setText("企业入驻-代理人");
            binding.content.tvNameLabel.setText("代理人姓名");
            binding.content.etName.setHint("请输入代理人姓名");
            binding.content.tvIdCardLabel.setText("代理人身份证号");
            binding.content.etIdCard.setHint("请输入代理人身份证号");
        }


    }

    /**
     * Called when the type popup closes; the isShow flag is not used.
     */
    private void onPopDismiss(boolean isShow) {
        setStatusTextColor(true);
    }

    private void resetStatusBar() {
        setStatusBarColor(false);
    }

    /**
     * These static forwarders take the activity explicitly and call the matching instance method;
     * the picker and compression callbacks below go through them.
     */
    public static void forwardGalleryPermission(CompanyJoinCommitActivity owner, int requestType, List allGranted, boolean arg) {
        owner.onGalleryPermission(requestType, allGranted, arg);
    }

    public static void refreshCommitButton(CompanyJoinCommitActivity owner) {
        owner.updateCommitButton();
    }

    public static void forwardPhotoCompress(CompanyJoinCommitActivity owner, Photo photo, int requestType) {
        owner.compressPhoto(photo, requestType);
    }

    public static void dismissPermissionTipsOnSelect(CompanyJoinCommitActivity owner) {
        owner.dismissPermissionTips();
    }

    public static void dismissPermissionTipsOnCancel(CompanyJoinCommitActivity owner) {
        owner.dismissPermissionTips();
    }

    public static void forwardLoading(CompanyJoinCommitActivity owner, boolean loading, String msg) {
        owner.showLoadingOnUi(loading, msg);
    }

    public static void forwardPhotoResult(CompanyJoinCommitActivity owner, Uri photoUri, File file, int requestType) {
        owner.onPhotoSelected(photoUri, file, requestType);
    }

    /**
     * The grant list and the flag are not inspected; reaching here opens the picker with the same
     * request type.
     */
    private void onGalleryPermission(int requestType, List allGranted, boolean arg) {

        openGalleryPicker(requestType);

    }

    /**
     * Opens a single-image gallery with a camera entry. An empty result or a null path returns
     * early and leaves the permission tips in place. A usable pick is wrapped as a Photo with its
     * URI and resolved file path, other fields zero or empty, and sent to compression; then the
     * tips are dismissed. Cancelling only dismisses the tips.
     */
    public final synchronized void openGalleryPicker(int requestCode) {

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineFactory.getEngine())
                .isDisplayCamera(true)
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {

                        if (result == null || result.size() < 1) {
                            return;
                        }

                        LogUtil.debug(TAG, "photos = " + result.size());
                        LocalMedia localMedia = result.get(0);
                        if (localMedia == null || localMedia.getPath() == null)
                            return;

                        LogUtil.debug(TAG, "media path = " + localMedia.getPath());
                        Photo photo = new Photo(
                                "",
                                Uri.parse(localMedia.getPath()),
                                FileUtil.getPath(getApplicationContext(), Uri.parse(localMedia.getPath())),
                                0L,
                                0, 0, 0, 0L, 0L,
                                ""
                        );
                        forwardPhotoCompress(CompanyJoinCommitActivity.this, photo, requestCode);
                        dismissPermissionTipsOnSelect(CompanyJoinCommitActivity.this);

                    }

                    @Override
                    public void onCancel() {
                        // 取消选择
                        dismissPermissionTipsOnCancel(CompanyJoinCommitActivity.this);

                    }
                });

    }


    /**
     * Compresses photo.path with 500 passed to setIgnoreSize. onStart shows the '加载中' overlay and
     * both end callbacks hide it. On error, or when the output file or its URI is null, the
     * uncompressed URI and file are used, so a failed compression still yields a license.
     * requestCode is passed through unchanged.
     */
    public final void compressPhoto(Photo photo, int requestCode) {

        ImageCompressor.with(this)
                .load(photo.path)
                .setIgnoreSize(500)
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.debug(TAG, "Luban = onError");
                        // 失败了使用原图
                        forwardLoading(CompanyJoinCommitActivity.this, false, "");
                        forwardPhotoResult(CompanyJoinCommitActivity.this, photo.uri, new File(photo.path), requestCode);
                    }

                    @Override
                    public void onStart() {
                        LogUtil.debug(TAG, "Luban = onStart");
                        forwardLoading(CompanyJoinCommitActivity.this, true, "加载中");
                    }

                    @Override
                    public void onSuccess(File file) {

                        forwardLoading(CompanyJoinCommitActivity.this, false, "");
                        Uri uri = CompanyJoinCommitActivity.this.getUriFromFile(file);

                        LogUtil.debug(TAG, "Luban = file null = " + (file == null) + " - Uri null = " + (uri == null));
                        if (file == null || uri == null) {
                            // 失败了使用原图
                            forwardPhotoResult(CompanyJoinCommitActivity.this, photo.uri, new File(photo.path), requestCode);
                            return;
                        }
                        forwardPhotoResult(CompanyJoinCommitActivity.this, uri, file, requestCode);

                    }
                }).launch();

    }

    /**
     * The four getters share one rule: a null view or text returns '', blank text such as '  ' is
     * returned untouched, and anything else is trimmed, so '  AB ' becomes 'AB'. Callers then test
     * blankness with isNotBlank.
     */
    public final String getRealName() {

        if (null == nameInput || nameInput.getText() == null)
            return "";

        String businessName = nameInput.getText().toString();
        if (TextUtil.isBlankOrNullString(businessName))
            return businessName;

        return businessName.trim();

    }


    public final String getIdCard() {

        if (null == idCardInput || idCardInput.getText() == null)
            return "";

        String no = idCardInput.getText().toString();
        if (TextUtil.isBlankOrNullString(no))
            return no;

        return no.trim();

    }

    public final String getCompanyName() {

        if (null == companyInput || companyInput.getText() == null)
            return "";

        String businessName = companyInput.getText().toString();
        if (TextUtil.isBlankOrNullString(businessName))
            return businessName;

        return businessName.trim();

    }

    public final String getCreditCode() {

        if (null == creditCodeInput || creditCodeInput.getText() == null)
            return "";

        String businessName = creditCodeInput.getText().toString();
        if (TextUtil.isBlankOrNullString(businessName))
            return businessName;

        return businessName.trim();

    }

    /**
     * Rechecked on every resume; shouldHideTypeSwitch decides whether the type switch entry shows.
     */
    public final void updateHeaderVisibility() {

        if (null == typeSelectView)
            return;

        if (shouldHideTypeSwitch()) {
            typeSelectView.setVisibility(View.GONE);
        } else {
            typeSelectView.setVisibility(View.VISIBLE);
        }


    }

    /**
     * AuthChecker may stop the flow here; otherwise the loader shows and the view model fetches
     * the URL that arrives at onPathResult.
     */
    public final void checkRealName() {

        if (AuthChecker.INSTANCE.interceptAuth(this, true, "实名认证"))
            return;
        showLoadingView(true, "加载中..");
        viewModel.getIdentifyConfirmUrl();

    }


    /**
     * Copies binding views into fields; later methods use these fields, so this must run before
     * anything else touches the views.
     */
    public void bindInitView() {

        rootLayout = binding.layoutRoot;
        pickImageView = binding.ivBack;
        helpTextView = binding.tvHelp;
        contentLayout = binding.clContent;
        scrollView = binding.scrollView;
        typeSelectView = binding.tvTypeSwitch;

        nameInput = binding.content.etName;
        nameErrorView = binding.content.tvNameError;
        idCardInput = binding.content.etIdCard;
        idCardErrorView = binding.content.tvIdCardError;
        companyInput = binding.content.etCompany;
        companyErrorView = binding.content.tvCompanyError;
        creditCodeInput = binding.content.etCreditCode;
        creditCodeErrorView = binding.content.tvCreditCodeError;

        typeRadioGroup = binding.content.rgCompanyType;
        indivBusinessRadio = binding.content.rbIndividual;

        locationButton = binding.content.tvLocate;
        regionView = binding.content.tvRegion;
        regionInput = binding.content.etRegion;
        referrerInput = binding.content.etReferrer;

        loadingLayout = binding.loading.clLoading;
        loadingIconLayout = binding.loading.clLoadingIcon;
        loadingTextView = binding.loading.tvLoading;
        licenseImageView = binding.content.ivLicense;
        licenseErrorView = binding.content.tvLicenseError;
        commitButton = binding.content.btnCommit;

        agreementLayout = binding.content.agreement.clAgreement;
        agreementCheckBox = binding.content.agreement.cbAgreement;
        agreementTextView = binding.content.agreement.tvAgreement;

    }

    /**
     * Builds the view model and prepares the loader: hidden, with a transparent backdrop and an 88
     * dp square icon box with radius 16. The commit button starts half-tone with its label, the
     * labels follow pageType, and the agreement text gets link handling so its clickable spans
     * respond.
     */
    public void initRes() {

        viewModel = new ViewModelProvider(this).get(CompanyJoinViewModel.class);

        // 消除加载蒙层
        loadingLayout.setVisibility(View.GONE);
        loadingTextView.setText("提交中..");
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        loadingIconLayout.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.black_halt_transparent_99), 16));

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) loadingIconLayout.getLayoutParams();
        layoutParams.width = (int) DimensionUtils.dpToPx(88.0F);
        layoutParams.height = (int) DimensionUtils.dpToPx(88.0F);
        loadingIconLayout.requestLayout();

        commitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));

        commitButton.setText("提交并进行实名认证");

        // 根据状态更新输入框
        updateTypeTexts();

        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setHintTextColor(Color.TRANSPARENT);
        agreementTextView.setText(getSpannableString());

        // 弹出权限弹框
        if (PermissionHelper.INSTANCE.checkPermissionPop(this, rootLayout, false)) {
            // When the first check, made with false, returns true, the tips are tried again 800 ms
            // later through showPermissionTips, which calls the check with true.
            rootLayout.postDelayed(() -> showPermissionTips(), 800L);
        }
    }

    /**
     * Sets click handling for the root, back icon, help text, license image and commit button,
     * then for the tip overlay and type radio group through initTipDialog.
     */
    public void setViewListener() {

        rootLayout.setOnClickListener(view -> onRootClick(view));
        pickImageView.setOnClickListener(view -> onBackIconClick(view));
        helpTextView.setOnClickListener(view -> onHelpClick(view));
        licenseImageView.setOnClickListener(view -> onLicenseClick(view));
        commitButton.setOnClickListener(v -> onCommitClick(v));

        initTipDialog();

    }

    @SensorsDataInstrumented
    public static void onRootClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * With the tip open, the back icon only closes it; a second tap goes back, except while
     * loading.
     */
    @SensorsDataInstrumented
    private void onBackIconClick(View view) {

        // 提示层展示时先关闭提示层
        if (dismissTipIfShowing()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        onBackClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    public static void onHelpClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Request type 2 marks the picked image as the license in onPhotoSelected.
     */
    @SensorsDataInstrumented
    private void onLicenseClick(View view) {

        requestPermission(2);
        inputKeyBoardDismiss(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Order matters: views are bound before pageType is read, pageType before initRes because
     * updateTypeTexts uses it, and observers attach before the account check request goes out. A
     * missing 'key_company_join_type' extra keeps the current pageType.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompanyJoinCommitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // 初始化View
        bindInitView();
        pageType = getIntent().getIntExtra("key_company_join_type", pageType);
        setStatusBarColor(false);
        // 初始化资源
        initRes();
        // 初始化监听器
        setViewListener();
        // 添加事件监听
        bindListeners();
        // 绑定ViewModel
        observeViewModel();
        // 查询开户状态
        checkPingAnAccount();


    }


    /**
     * binding is cleared before removeListeners, which relies only on the view fields; the
     * location popup and any running location request are then stopped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        removeListeners();
        dismissLocationPopup();
        dismissLocation();
    }

    /**
     * While loading, or when a tip was just closed, the back key returns false without reaching
     * super, so the default back handling does not run for that press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingLayout.getVisibility() == View.VISIBLE)
                return false;
            if (dismissTipIfShowing())
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Attaches the layout scroller, the shared text watcher and space filter, the focus
     * validators, and the type switch, region and location clicks. setFilters replaces any filters
     * from the layout, so the company input gets its 50 character limit here.
     */
    public final void bindListeners() {

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        nameInput.addTextChangedListener(textWatcher);
        idCardInput.addTextChangedListener(textWatcher);
        companyInput.addTextChangedListener(textWatcher);
        creditCodeInput.addTextChangedListener(textWatcher);

        nameInput.setFilters(new InputFilter[]{inputFilter});
        idCardInput.setFilters(new InputFilter[]{inputFilter});
        companyInput.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(50)});
        creditCodeInput.setFilters(new InputFilter[]{inputFilter});

        nameInput.setOnFocusChangeListener((view, hasFocus) -> onNameFocusChanged(view, hasFocus));
        idCardInput.setOnFocusChangeListener((view, hasFocus) -> onIdCardFocusChanged(view, hasFocus));
        companyInput.setOnFocusChangeListener((view, hasFocus) -> onCompanyFocusChanged(view, hasFocus));
        creditCodeInput.setOnFocusChangeListener((view, hasFocus) -> onCreditCodeFocusChanged(view, hasFocus));

        typeSelectView.setOnClickListener(view -> onTypeSelectClick(view));

        regionInput.setOnClickListener(view -> onLocationEditClick(view));
        regionView.setOnClickListener(view -> onLocationTipClick(view));
        locationButton.setOnClickListener(view -> onLocateClick(view));

        agreementCheckBox.setOnCheckedChangeListener((button, checked) -> onAgreementChecked(button, checked));

    }

    /**
     * Header visibility and the step timing run on every resume, not only the first.
     */
    @Override
    public void onResume() {
        super.onResume();

        updateHeaderVisibility();
        updateStatusBarColor();


    }


}
