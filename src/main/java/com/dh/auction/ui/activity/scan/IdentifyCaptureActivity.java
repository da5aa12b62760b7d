/*
 * Drives a barcode scanning screen that reads IMEI/SN codes from the camera and either checks a
 * single code at once or collects many codes into a list for a later batch check. The title text
 * doubles as the mode flag: when it contains "取消", each decoded code is appended to the
 * ImeiListPopWindow and decoding restarts after a delay; otherwise the code goes to
 * IdentifyViewModel and the observed result opens a pass or fail popup. Camera work follows the
 * activity lifecycle: startCamera on resume opens the driver directly or waits for surfaceCreated,
 * and stopCamera on pause releases it. The hasSurface flag and captureHandler are shared by these
 * paths, and restarting preview through captureHandler is how every popup dismissal resumes
 * scanning.
 */
package com.dh.auction.ui.activity.scan;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.bean.IdentifySingleBean;
import com.dh.auction.view.CircleImageView;
import com.yzq.zxinglibrary.android.BaseCaptureActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.view.ViewfinderView;

import java.io.IOException;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TransferKeys;

import app.binding.IdentifyCaptureBinding;

import app.popup.CancelScanMorePopup;
import app.popup.ImeiCheckResultPopup;
import app.popup.ImeiListPopWindow;
import app.popup.MessagePop;
import app.popup.OrderCancelConfirmPopWindow;

import io.reactivex.disposables.Disposable;

import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.android.InactivityTimer;

import com.yzq.zxinglibrary.bean.ZxingConfig;

import com.yzq.zxinglibrary.camera.CameraManager;

import com.google.zxing.Result;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;
import app.util2.ToastUtils;

/**
 * 扫描 IMEI/SN 条码并进行鉴别，支持单次鉴别与批量鉴别两种模式。
 */
public class IdentifyCaptureActivity extends BaseCaptureActivity implements SurfaceHolder.Callback {

    /**
     * Uses the simple name of the library's CaptureActivity class, not this class, so log lines
     * from this screen carry that tag.
     */
    public static final String TAG = CaptureActivity.class.getSimpleName();

    public BeepManager beepManager;
    public CaptureActivityHandler captureHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed; startCamera uses it to choose between
     * opening the camera now and waiting for the surface callback.
     */
    public boolean hasSurface;
    public CameraManager cameraManager;
    public SurfaceHolder surfaceHolder;
    public InactivityTimer inactivityTimer;
    public IdentifyCaptureBinding binding;
    public ImeiListPopWindow scanCountPopup;
    public CancelScanMorePopup moreMenuPopup;

    public SurfaceView surfaceView;
    public ViewfinderView viewfinderView;
    public TextView hintText;
    public TextView statusText;
    public NestedScrollView scrollView;
    public ConstraintLayout contentLayout;
    public ConstraintLayout scanLayout;
    public ConstraintLayout batchLayout;
    public CircleImageView avatarImage;
    public TextView tipText;
    public ConstraintLayout bottomBar;

    public CircleImageView lightIcon;
    public ConstraintLayout singleLayout;

    public TextView countText;

    public ImageView lightSwitch;
    public View spacerView;
    public ImeiCheckResultPopup resultPopup;
    public TextView titleText;
    public ImageView batchIcon;
    public ConstraintLayout rootLayout;
    public TextView submitText;

    public IdentifyViewModel viewModel;
    public RxPermissions permissionHelper;
    /**
     * Holds the camera permission subscription so onPermissionResult can dispose it once a result
     * has been handled.
     */
    public Disposable permissionRequest = null;
    /**
     * Built lazily on the first denial and reused; onKeyDown checks whether it is showing to
     * decide how the back key behaves.
     */
    public OrderCancelConfirmPopWindow cameraPermissionDialog;
    public TextView lightText;
    public ConstraintLayout loadingLayout, loadingBox;
    public TextView loadingText;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before bindInitView, which copies every view field out of
        // it.
        binding = IdentifyCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // readConfigFromIntent must run before initRes, because initRes passes config to the beep
        // manager, viewfinder and CameraManager.
        bindInitView();
        setStatusTextColor(false);
        setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        //加载指定的相机配置，没有则使用默认配置
        readConfigFromIntent();
        //初始化资源
        initRes();
        // These rely on the views from bindInitView and on the viewModel created in initRes, so
        // they have to follow both.
        setViewListener();
        observeResult();
        // Posted to the root layout's queue so the permission popup is shown against
        // binding.getRoot() after onCreate has returned.
        rootLayout.post(this::requestCameraPermission);
    }

    // 内容高度不足时，用底部空白视图补齐滚动区域
    private void adjustScrollHeight() {
        // Example: a scroll height of 1800 px and a viewfinder bottom of 1500 px give the spacer a
        // height of 300 px; when the viewfinder already reaches or passes the bottom, the spacer
        // is left as it is.
        int scrollHeight = scrollView.getHeight();
        int innerHeight = viewfinderView.getBottom();
        LogUtil.debug(TAG, "scrollHeight = " + scrollHeight + " - innerHeight = " + innerHeight);
        if (innerHeight < scrollHeight) {
            ViewGroup.LayoutParams layoutParams = spacerView.getLayoutParams();
            layoutParams.height = scrollHeight - innerHeight;
            spacerView.requestLayout();
        }
    }

    private void initCountPopup() {
        scanCountPopup = new ImeiListPopWindow(this);
        // The count text shown below depends on the list held by this popup, so it is refreshed
        // each time the popup closes.
        scanCountPopup.setPopDismissListener(this::onPopDismiss);
    }

    private void onPopDismiss(boolean isDismiss) {
        refreshCount();
    }

    /**
     * Scheduled two seconds after each code is added in list mode; the finishing check keeps a
     * late callback from restarting decoding on a closing screen.
     */
    private void resumeDecoding() {
        if (isFinishing()) {
            return;
        }
        if (captureHandler != null) {
            captureHandler.restartPreviewAndDecode();
        }
    }

    private void onCountTextClick(View view) {
        showCountPopup();
    }

    private void onLightClick(View view) {
        // The arrow image opens the same scanned-code list as tapping the count text.
        showCountPopup();
    }


    private void onSubmitClick(View view) {
        openResultList();
    }

    private void setLoading(boolean isShow) {
        if (isFinishing()) {
            return;
        }
        if (isShow) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Closing the result popup, whether or not isOk is set, puts the scanner back into preview and
     * decode.
     */
    private void onResultDismiss(boolean isOk) {
        if (isFinishing()) {
            return;
        }
        if (captureHandler != null) {
            captureHandler.restartPreviewAndDecode();
        }
    }

    private void onSettingsDialogResult(boolean isForward) {
        if (isForward) {
            goIntentSetting();
        }
    }

    /**
     * From single mode (title without "取消") it switches into list mode; in list mode it returns to
     * single mode straight away only when nothing has been scanned, otherwise it asks through the
     * more menu first.
     */
    public final void onBatchClick() {
        if (isCancelMode() == 0) {
            setBatchMode(false);
            return;
        }
        if (getScannedCount() == 0) {
            setBatchMode(true);
        } else {
            openMorePopup();
        }
    }

    /**
     * With check true the title reads "批量鉴别", so isScanMore is false and codes are checked one at
     * a time; with false the title reads "取消" and codes are collected. In both branches the
     * scanned list is cleared and the count reset, and the bottom bar margin changes between 45 dp
     * and 155 dp.
     */
    public final void setBatchMode(boolean check) {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomBar.getLayoutParams();
        if (check) {
            titleText.setText("批量鉴别");
            singleLayout.setVisibility(View.INVISIBLE);
            batchLayout.setVisibility(View.VISIBLE);
            float rightMargin = DimenUtils.dpToPx(45f);
            layoutParams.rightMargin = (int) rightMargin;
            batchIcon.setVisibility(View.VISIBLE);
        } else {
            titleText.setText("取消");
            singleLayout.setVisibility(View.VISIBLE);
            batchLayout.setVisibility(View.INVISIBLE);
            float rightMargin = DimenUtils.dpToPx(155f);
            layoutParams.rightMargin = (int) rightMargin;
            batchIcon.setVisibility(View.INVISIBLE);
        }
        bottomBar.requestLayout();
        if (captureHandler != null) {
            captureHandler.restartPreviewAndDecode();
        }
        if (scanCountPopup != null) {
            scanCountPopup.clearList();
        }
        refreshCount();

    }

    /**
     * Runs on each emission from requestEach: the explanation popup is always closed first, a
     * denial opens the settings dialog, and the subscription is then disposed.
     */
    private void onPermissionResult(MessagePop requestPopup, Permission permissionResult) throws Exception {
        requestPopup.popDismiss();
        if (permissionResult == null) {
            return;
        }
        if (!permissionResult.granted) {//拒绝的权限
            showCameraDeniedDialog();
        }
        if (permissionRequest != null) {
            permissionRequest.dispose();
        }
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void onDestroy() {
        // Timer and animator are stopped before binding is cleared, while the view references are
        // still valid.
        inactivityTimer.shutdown();
        viewfinderView.stopAnimator();
        binding = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown: while the permission dialog is showing it is
        // ignored, otherwise onBackAction decides between finishing and leaving list mode.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cameraPermissionDialog != null && cameraPermissionDialog.isShowing()) {
                return false;
            } else {
                onBackAction();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Matches onBatchClick except that in single mode the screen finishes instead of switching
     * into list mode.
     */
    public final void onBackAction() {
        if (isCancelMode() == 0) {
            finish();
            return;
        }
        if (getScannedCount() == 0) {
            setBatchMode(true);
        } else {
            openMorePopup();
        }
    }

    /**
     * Whatever the menu reports, the screen returns to single mode, which also empties the scanned
     * list.
     */
    private void onMoreMenuDismiss(boolean isClear) {
        setBatchMode(true);
    }

    @Override
    public void onPause() {
        Log.i("CaptureActivity", "onPause");
        // The camera is released before super.onPause so the driver is closed while the activity
        // is still being paused.
        stopCamera();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startCamera();
        // Re-measures the scroll spacer after the views have been laid out again on resume.
        scheduleScrollAdjust();
    }

    /**
     * Shows a toast instead of an empty list; the popup may still be null before the posted
     * initCountPopup has run.
     */
    public final void showCountPopup() {
        if (getScannedCount() == 0) {
            ToastUtils.showCenterToast("请先扫描 IMEI/SN 条码");
            return;
        }
        if (scanCountPopup == null) {
            return;
        }
        scanCountPopup.shouPop(rootLayout);
    }

    public final void requestPreview() {
        if (cameraManager != null && captureHandler != null) {
            cameraManager.switchFlashLight(captureHandler);
        }
    }

    public final void openMorePopup() {
        // Created once and reused, with its dismiss listener attached only on that first creation.
        if (moreMenuPopup == null) {
            moreMenuPopup = new CancelScanMorePopup(this);
            moreMenuPopup.setResultListener(this::onMoreMenuDismiss);
        }
        moreMenuPopup.shouPop(rootLayout);
    }

    /**
     * Handler scan result
     *
     * @param rawResult The contents of the barcode.
     */
    @Override
    public void handleDecode(Result rawResult) {
        // The inactivity timer and beep run for every decode, including a null result that is then
        // dropped.
        inactivityTimer.onActivity();
        beepManager.playBeepAndVibrate();
        if (rawResult == null) {
            return;
        }
        String imei = rawResult.getText();
        if (!TextUtil.isBlankOrNullString(imei)) {
            // Trimming happens only for non-blank text, so a blank code reaches handleCode
            // unchanged.
            imei = imei.trim();
        }
        LogUtil.debug(TAG, "code =" + imei);
        handleCode(imei);
    }

    public final void handleCode(String imei) {
        boolean isScanMore = isScanMore();
        LogUtil.debug(TAG, "isScanMore = " + isScanMore);
        // Any code longer than 45 characters is rejected without contacting the view model and is
        // shown at once as a failed check.
        if (imei.length() > 45) {
            ToastUtils.showCenterToast("请扫描正确的IMEI/SN条码");
            showResultPopup(imei, false);
            return;
        }
        if (isScanMore) {
            // Decoding is not restarted right away in list mode, so the same code held in front of
            // the camera is not read again immediately; it resumes after 2000 ms.
            rootLayout.postDelayed(this::resumeDecoding, 2000);
            scanCountPopup.addImei(imei);
            refreshCount();
        } else {
            // In single mode the loading overlay stays up until onIdentifyResult receives the
            // LiveData value.
            showProgress(true);
            viewModel.identifySingleInOne(imei);
        }
    }

    public final void onIdentifyResult(IdentifySingleBean identifySingleBean) {
        showProgress(false);
        if (isFinishing()) {
            return;
        }
        // A null bean or any result code other than "0000" shows nothing and just resumes
        // scanning; only a "0000" response opens the result popup, with result 1 meaning passed.
        if (identifySingleBean == null || !"0000".equals(identifySingleBean.resultCode)) {
            if (captureHandler != null) {
                captureHandler.restartPreviewAndDecode();
            }
        } else {
            boolean isPass = identifySingleBean.result == 1;
            showResultPopup(identifySingleBean.imei, isPass);
        }
    }

    public final void refreshCount() {
        int count = getScannedCount();
        // Example: three collected codes give "已录入3个" and the submit button in its enabled style.
        String countStr = "已录入" + count + "个";
        countText.setText(countStr);
        updateSubmitStyle(count > 0);
    }

    /**
     * Only the look changes: an orange gradient with white text when there are codes, a dim
     * rounded fill of radius 50 with gray text when there are none. The click listener stays
     * active, and openResultList returns early on an empty list.
     */
    public final void updateSubmitStyle(boolean enabled) {
        if (submitText == null) {
            return;
        }
        if (enabled) {
            submitText.setBackground(ContextCompat.getDrawable(IdentifyCaptureActivity.this, R.drawable.shape_50_solid_orange_gradient));
            submitText.setTextColor(ContextCompat.getColor(IdentifyCaptureActivity.this, R.color.white));
        } else {
            submitText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.orange_663413), 50));
            submitText.setTextColor(ContextCompat.getColor(IdentifyCaptureActivity.this, R.color.gray_D1D1D1));
        }
    }

    /**
     * 闪光灯状态变化回调
     *
     * @param status 当前状态
     */
    @Override
    public void switchFlashImg(int status) {
        // A status value of 8 shows the open icon and string_415; any other value shows the closed
        // icon and string_414.
        if (status == 8) {
            lightIcon.setImageResource(R.mipmap.light_on_open_icon);
            lightText.setText(R.string.string_415);
        } else {
            lightIcon.setImageResource(R.mipmap.light_on_close_icon);
            lightText.setText(R.string.string_414);
        }
    }

    public final void showResultPopup(String imei, boolean isSuccess) {
        // One popup instance is reused, so each call only overwrites its code, image, title and
        // source text before showing it again.
        if (resultPopup == null) {
            resultPopup = new ImeiCheckResultPopup(this);
            resultPopup.setPopDismissListener(this::onResultDismiss);
        }
        resultPopup.setImei(imei);
        if (isSuccess) {
            resultPopup.setResultImage(R.mipmap.imei_check_success_pic);
            resultPopup.setResultTitle("鉴别通过!");
            resultPopup.setGoodsSource("鉴别物品是示例二手机器");
        } else {
            resultPopup.setResultImage(R.mipmap.imei_check_fail_pic);
            resultPopup.setResultTitle("鉴别未通过!");
            resultPopup.setGoodsSource("鉴别物品不是示例二手机器");
        }
        resultPopup.shouPop(rootLayout);
    }

    public final void startCamera() {
        // Cleared so initCamera builds a fresh CaptureActivityHandler after the one quit in
        // stopCamera.
        captureHandler = null;
        surfaceHolder = surfaceView.getHolder();
        // When the surface already exists, surfaceCreated will not be called again, so the camera
        // is opened here; otherwise this activity is registered as the holder callback and the
        // camera opens in surfaceCreated.
        if (hasSurface) { // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else { // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
        }

        try {
            // Errors while refreshing beep preferences are printed and do not stop the camera from
            // starting.
            beepManager.updatePrefs();

        } catch (Exception e) {
            e.printStackTrace();
        }

        inactivityTimer.onResume();
    }

    public final void openInputPage() {
        Intent intent = new Intent(this, IdentifyInputActivity.class);
        startActivity(intent);
    }

    public final void stopCamera() {
        // The handler is quit and dropped first so no decode message arrives after the driver is
        // closed below.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        if (inactivityTimer != null) {
            inactivityTimer.onPause();
        }
        if (beepManager != null) {
            beepManager.close();
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        // The callback is removed only when no surface exists, so a pending registration from
        // startCamera does not outlive the pause.
        if (!hasSurface && surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
    }

    public final void bindInitView() {
        //绑定控件
        surfaceView = binding.previewView;
        viewfinderView = binding.viewfinderView;
        hintText = binding.scanTypeText;
        statusText = binding.scanContentText;
        titleText = binding.scanModeCheck;
        scrollView = binding.scrollView;
        contentLayout = binding.scrollInnerLayout;
        scanLayout = binding.inputAndLightLayout;
        batchLayout = binding.inputLayout;
        avatarImage = binding.handInputImage;
        tipText = binding.handInputText;
        bottomBar = binding.openLightLayout;
        lightIcon = binding.openLightImage;
        lightText = binding.openLightText;
        spacerView = binding.identifyBottomView;
        batchIcon = binding.scanPageCloseImage;
        rootLayout = binding.scanLayout;
        singleLayout = binding.moreImeiLayout;
        countText = binding.recordMoreImeiText;
        lightSwitch = binding.scanRecordArrowImage;
        submitText = binding.checkMoreButton;
        loadingLayout = binding.includeImeiCheckLoading.rootLayout;
        loadingBox = binding.includeImeiCheckLoading.innerLayout;
        loadingText = binding.includeImeiCheckLoading.progressText;
    }

    public final void goIntentSetting() {
        // Opens the system page for this app's details, where the camera permission can be
        // granted; a failure to start it is printed and ignored.
        Intent mIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        mIntent.setData(uri);
        try {
            startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openResultList() {
        if (getScannedCount() == 0) {
            return;
        }
        if (scanCountPopup == null) {
            return;
        }
        Intent intent = new Intent(this, IdentifyListResultActivity.class);
        // The collected codes travel to the result list under TransferKeys.imeiListKey, and the
        // local list is cleared afterward, so returning to this screen starts from zero.
        intent.putExtra(TransferKeys.imeiListKey, scanCountPopup.getImei());
        startActivity(intent);
        clearScanned();
    }


    public final void requestCameraPermission() {
        // When the permission is already held nothing happens here, and the camera setup in
        // onResume proceeds normally.
        boolean isCameraGranted = permissionHelper.isGranted(Manifest.permission.CAMERA);
        LogUtil.debug(TAG, "isCameraGranted = " + isCameraGranted);
        if (!isCameraGranted) {
            final MessagePop popup = new MessagePop(this);
            popup.setMessage("相机使用权限说明：\n用于防伪鉴别imei码、SN码等。");
            popup.shouPop(binding.getRoot());
            // The explanation popup stays visible until onPermissionResult dismisses it.
            permissionRequest = permissionHelper.requestEach(Manifest.permission.CAMERA)
                    .subscribe(result -> onPermissionResult(popup, result));
        }
    }

    public final void clearScanned() {
        if (scanCountPopup == null) {
            return;
        }
        scanCountPopup.clearList();
        refreshCount();
    }

    public final int getScannedCount() {
        // Counts as zero until initCountPopup has run, because the list lives inside the popup.
        int count = (scanCountPopup == null) ? 0 : scanCountPopup.getImeiCount();
        LogUtil.debug(TAG, "count = " + count);
        return count;
    }

    /**
     * Returns an empty string when the title view or its text is missing, so callers can run
     * contains without a null check.
     */
    public final String getTitleString() {
        if (titleText == null) {
            return "";
        }
        if (titleText.getText() == null) {
            return "";
        }
        String title = titleText.getText().toString();
        LogUtil.debug(TAG, "currentStr = " + title);
        return title;
    }

    /**
     * @return 1 true 当前是提示是取消，那么就证明该模式是批量扫描
     */
    public final int isCancelMode() {
        // Returns 1 when the title contains "取消", which is the state in which isScanMore collects
        // codes, and 0 otherwise.
        int isCancelMode;
        String currentStr = getTitleString();
        isCancelMode = currentStr.contains("取消") ? 1 : 0;
        return isCancelMode;
    }

    public final void showCameraDeniedDialog() {
        // The dialog is configured and built only on the first denial; later denials reuse it and
        // only show it again.
        if (cameraPermissionDialog == null) {
            cameraPermissionDialog = OrderCancelConfirmPopWindow.create(this);
            cameraPermissionDialog.setPopFocusable(false);
            cameraPermissionDialog.setTitleText("相机权限未开启");
            cameraPermissionDialog.setContentText("请前往手机的:设置\"示例应用\"选项中，允许访问你的摄像头~");
            cameraPermissionDialog.setContentWidth(238);
            cameraPermissionDialog.setContentVisible(true);
            cameraPermissionDialog.setInnerWidth(285);
            cameraPermissionDialog.setTitleTopMargin(20);
            cameraPermissionDialog.setTitleGravity(true);
            cameraPermissionDialog.setCancelTextColor(getResources().getColor(R.color.orange_FF4C00));
            cameraPermissionDialog.setConfirmText(getResources().getString(R.string.string_80));
            cameraPermissionDialog.setCancelText("前往设置");
            cameraPermissionDialog.setConfirmText("我知道了");
            cameraPermissionDialog.setLineColor(getResources().getColor(R.color.gray_E5E5E5));
            cameraPermissionDialog.build();
            // A positive result from the dialog leads to goIntentSetting; any other answer just
            // closes it.
            cameraPermissionDialog.setListener(this::onSettingsDialogResult);
        }
        cameraPermissionDialog.show(rootLayout);
    }

    public final void initRes() {
        viewModel = new ViewModelProvider(this).get(IdentifyViewModel.class);
        permissionHelper = new RxPermissions(this);
        // Reset so the first surfaceCreated after creation always opens the camera.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        beepManager.setPlayBeep(config.isPlayBeep());
        beepManager.setShake(config.isShake());

        viewfinderView.setZxingConfig(config);
        cameraManager = new CameraManager(getApplication(), config);
        viewfinderView.setCameraManager(cameraManager);
        loadingBox.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.black_halt_transparent_99), 16));
        // The loading box is fixed at 109 by 109 dp with a 16 radius translucent background.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) loadingBox.getLayoutParams();
        layoutParams.width = (int) DimenUtils.dpToPx(109);
        layoutParams.height = (int) DimenUtils.dpToPx(109);
        loadingBox.requestLayout();
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        loadingText.setText(" 正在鉴别");
        hintText.setText("请扫描IMEI 或 SN 条码");
        statusText.setText("");
        submitText.setText("立即鉴别");
        lightSwitch.setVisibility(View.VISIBLE);
        lightIcon.setImageResource(R.mipmap.light_on_close_icon);
        //判断手机是否有闪光灯
        if (!BaseCaptureActivity.isSupportCameraLedFlash(getPackageManager())) {
            bottomBar.setVisibility(View.INVISIBLE);
        }
        updateSubmitStyle(false);
        // Posted, so the scanned-list popup does not exist until after the first layout pass; code
        // that reads it checks for null.
        rootLayout.post(this::initCountPopup);
    }

    public final void initCamera(SurfaceHolder surfaceHolder) {
        // A missing holder is a programming error here, so it throws instead of being logged.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Skipping an open driver keeps a repeated surface or resume callback from opening the
        // camera twice.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // A handler that already exists is kept; if openDriver throws, no handler is created
            // and decoding does not start.
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
        }
    }

    /**
     * Missing extras or a value of another type throw inside the try and are logged. The field
     * then falls back to a default ZxingConfig.
     */
    public final void readConfigFromIntent() {
        try {
            //从intent中获取相机配置
            config = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
        } catch (Exception e) {
            Log.i("config", e.toString());
        }
        //没有配置文件，采用默认配置
        if (config == null) {
            config = new ZxingConfig();
        }
    }

    public final boolean isScanMore() {
        if (titleText == null) {
            return false;
        }
        // Performs the same test on the title as isCancelMode but returns a boolean, and returns
        // false for a blank title.
        String currentStr = titleText.getText().toString();
        if (TextUtil.isBlankOrNullString(currentStr)) {
            return false;
        }
        return currentStr.contains("取消");
    }

    public final void observeResult() {
        // Each value emitted by the single-check LiveData reaches onIdentifyResult while this
        // activity is at least started.
        viewModel.getSingleViewModel().observe(this, this::onIdentifyResult);
    }

    public final synchronized void showProgress(final boolean isShow) {
        // Posting through the main thread executor lets it be called from any thread; setLoading
        // then ignores the request if the activity is finishing.
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> setLoading(isShow));
    }

    public final void setViewListener() {
        batchLayout.setOnClickListener(v -> {
            openInputPage();
        });

        bottomBar.setOnClickListener(v -> {
            requestPreview();
        });

        batchIcon.setOnClickListener(v -> {
            // The close image goes through onBackPressed, not through onBackAction.
            onBackPressed();
        });

        titleText.setOnClickListener(v -> {
            onBatchClick();
        });

        countText.setOnClickListener(v -> {
            onCountTextClick(v);
        });
        lightSwitch.setOnClickListener(v -> {
            onLightClick(v);
        });
        submitText.setOnClickListener(v -> {
            onSubmitClick(v);
        });
    }

    public final void scheduleScrollAdjust() {
        // Posted to the content layout so the scroll and viewfinder heights are read after the
        // layout pass.
        contentLayout.post(this::adjustScrollHeight);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The flag makes the camera open only once for each surface, even if the callback fires
        // while a surface is already known.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next startCamera wait for surfaceCreated instead of opening
        // the camera on a surface that no longer exists.
        hasSurface = false;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

}
