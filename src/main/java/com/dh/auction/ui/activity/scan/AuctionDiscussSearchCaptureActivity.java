/*
 * Barcode-scanning screen built on the zxing capture base activity. It asks for camera permission,
 * opens the camera once the preview surface exists, and returns the trimmed decoded text to the
 * caller in the "scan_code" extra with RESULT_OK. onCreate binds the views, reads the ZxingConfig
 * and the title from the intent, builds the camera, beep and inactivity helpers, sets the
 * listeners and posts the permission request. onResume opens the camera, either directly or
 * through surfaceCreated, and onPause releases everything again. The surfaceReady flag, shared by
 * the surface callbacks and start/stop scanning, decides which path is taken.
 */
package com.dh.auction.ui.activity.scan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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

import com.dh.auction.R;
import com.dh.auction.view.CircleImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yzq.zxinglibrary.android.BaseCaptureActivity;
import com.yzq.zxinglibrary.view.ViewfinderView;

import java.io.IOException;

import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.android.InactivityTimer;

import com.yzq.zxinglibrary.bean.ZxingConfig;

import com.yzq.zxinglibrary.camera.CameraManager;

import com.google.zxing.Result;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.disposables.Disposable;

import app.binding.AuctionDiscussSearchCaptureBinding;

import app.popup.MessagePop;
import app.popup.OrderCancelConfirmPopWindow;

/**
 * 扫描界面
 */
public class AuctionDiscussSearchCaptureActivity extends BaseCaptureActivity implements SurfaceHolder.Callback {

	public CameraManager cameraManager;  //相机控制工具类
	public CaptureActivityHandler captureHandler;
	public InactivityTimer inactivityHelper;  //相机休眠控制工具
	public BeepManager beepManager;  //声音、震动管理器
	/**
	 * True between surfaceCreated and surfaceDestroyed. startScanning reads it to choose between
	 * opening the camera now and waiting for the callback.
	 */
	public boolean surfaceReady;
	public SurfaceHolder surfaceHolder;
	/**
	 * Kept so that onPermissionResult can dispose of the request stream after the first result
	 * arrives.
	 */
	public Disposable permissionSubscription = null;
	public RxPermissions permissionHelper;
	public OrderCancelConfirmPopWindow permissionDialog;
	public ConstraintLayout contentLayout;
    public ConstraintLayout lightLayout;
	public CircleImageView lightIcon;
	public TextView lightText;
    public TextView scanTipText;
    public String scanTitle = "";

    public SurfaceView surfaceView;
    public ViewfinderView viewfinderView;  //扫描框
    public ImageView backButton;

    public AuctionDiscussSearchCaptureBinding binding;
	public NestedScrollView scrollView;
	public ConstraintLayout innerLayout;
	public View spacerView;
	

	static {
		// Runs once when the class loads and turns on vector drawables from resources for the
		// whole process.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		    binding = AuctionDiscussSearchCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindInitView();
        setStatusTextColor(false);
//        状态涂色
        setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        // readIntentExtras must run before initRes, which reads config and scanTitle. bindInitView
        // must run first of all, because both setup steps use the bound views.
        readIntentExtras();
        initRes();
	    setViewListener();
	    
	    // Posted so that the permission popup, which is shown against the binding root, appears
	    // only after the view is attached.
	    contentLayout.post(this::requestCameraPermission);
	    
    }

	/**
	 * 内容不足一屏时拉高占位控件
	 */
	private void fillScrollSpace() {
		// If the scroll view is 1800 px tall and the viewfinder ends at 1500 px, the spacer is set
		// to 300 px. When the content already fills the screen, the spacer keeps its height.
		int height = scrollView.getHeight();
		int innerHeight = viewfinderView.getBottom();
		LogUtil.debug("AuctionDiscussSearchCaptureActivity", "scrollHeight = "+height+" - innerHeight = "+innerHeight);
		if (innerHeight < height) {
			ViewGroup.LayoutParams layoutParams = spacerView.getLayoutParams();
			layoutParams.height = height-innerHeight;
			spacerView.requestLayout();
		}
	}

    @Override
    public void onDestroy() {
        // Stops the inactivity timer and the viewfinder animation before the binding is released.
        inactivityHelper.shutdown();
	    viewfinderView.stopAnimator();
        binding = null;
        super.onDestroy();
    }

	/**
	 * 如果权限申请失败，询问是否需要开启，回调这里处理任务
	 * @param messagePop 提示弹窗
	 * @param result 结果
	 */
	private void onPermissionResult(MessagePop messagePop, Permission result) throws Exception {
		// The explanation popup is dismissed first. A denial then opens the settings dialog, and
		// the subscription is disposed because only this single result is needed.
		messagePop.popDismiss();
		if (null == result) return;
		if (!result.granted) {
			showPermissionDialog();
		}
		if (null != permissionSubscription) permissionSubscription.dispose();
	}

	/**
	 * 权限申请提醒弹窗
	 */
	public final void showPermissionDialog() {
		// The dialog is built once and reused. A true result from its listener opens the app's
		// system settings page.
		if (null==permissionDialog) {
			permissionDialog = OrderCancelConfirmPopWindow.create(this);
			permissionDialog.setPopFocusable(false);
			permissionDialog.setTitleText("相机权限未开启")
					.setContentText("请前往手机的:设置\"示例应用\"选项中，允许访问你的摄像头~")
					.setContentWidth(238)
					.setContentVisible(true)
					.setInnerWidth(285)
					.setTitleTopMargin(20)
					.setTitleGravity(true)
					.setCancelTextColor(getResources().getColor(R.color.orange_FF4C00))
					.setConfirmText(getResources().getString(R.string.string_80))
					.setCancelText("前往设置")
					.setConfirmText("我知道了")
					.setLineColor(getResources().getColor(R.color.gray_E5E5E5))
					.build();
			permissionDialog.setListener(result -> {
				if (result) {
					goIntentSetting();
				}
			});
		}
		permissionDialog.show(contentLayout);
	}

    /**
     * 请求相机权限
     */
    public final void requestCameraPermission() {
	    // Returns at once when the camera is already allowed. Otherwise it shows an explanation
	    // popup and requests the permission, handling each emitted result in onPermissionResult.
	    boolean isCameraGranted = permissionHelper.isGranted("android.permission.CAMERA");
	    LogUtil.debug("AuctionDiscussSearchCaptureActivity", "isCameraGranted = "+isCameraGranted);
	    if (isCameraGranted) return;
        final MessagePop messagePop = new MessagePop(this);
		String permissionMessage = "相机使用权限说明：\n用于打开相机，以帮助您扫描需鉴别设备的IMEI 或 SN条码";
		messagePop.setMessage(permissionMessage);
        messagePop.shouPop(binding.getRoot());
	    permissionSubscription = permissionHelper.requestEach("android.permission.CAMERA").subscribe(result -> onPermissionResult(messagePop, result));
    }

	/**
	 * 手电按钮点击
	 * @param view 被点击的控件
	 */
	@SensorsDataInstrumented
    private void onLightClick(View view) {
        // Toggles the flash only when the camera has been opened and a capture handler exists. The
        // base class then reports the new state through switchFlashImg.
        if (cameraManager != null && captureHandler != null) {
            cameraManager.switchFlashLight(captureHandler);
        }
	    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void handleDecode(Result rawResult) {
        // The timer reset and the beep happen before the null check. A non-blank result is trimmed
        // and sent back, and finishing the activity ends scanning.
        inactivityHelper.onActivity();
        beepManager.playBeepAndVibrate();
        if (rawResult == null) return;
        String codeStr = rawResult.getText();
        if (!TextUtil.isBlankOrNullString(codeStr)) {
            codeStr = codeStr.trim();
        }
        LogUtil.debug("AuctionDiscussSearchCaptureActivity", "code ="+codeStr);
        finishWithResult(codeStr);
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void switchFlashImg(int lightStatus) {
        // A status of 8 shows the on icon and text; any other value shows the off icon and text.
        if (lightStatus == 8) {
            lightIcon.setImageResource(R.mipmap.light_on_open_icon);
            lightText.setText(R.string.string_415);
        }else {
            lightIcon.setImageResource(R.mipmap.light_on_close_icon);
            lightText.setText(R.string.string_414);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
		        // While the permission dialog is showing, the back key is swallowed. Otherwise the
		        // activity finishes; both paths return false.
		        boolean bool = permissionDialog != null && permissionDialog.isShowing();
		        if (bool) return false;
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public final void initCamera(SurfaceHolder surfaceHolder) {
        // Returns early when the driver is already open. The handler is created only once per
        // open, and open failures are only logged, which leaves captureHandler null so the flash
        // and stop paths skip their work.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (IOException ioe) {
            LogUtil.debug("AuctionDiscussSearchCaptureActivity", ioe.toString());
        } catch (RuntimeException e) {
	        LogUtil.debug("AuctionDiscussSearchCaptureActivity", "Unexpected error initializing camera");
        }
    }

    @Override
    public void onPause() {
        Log.i("CaptureActivity", "onPause");
        stopScanning();
        super.onPause();
    }

    public final void readIntentExtras() {
        try {
            // When the intent has no extras, the exception is caught and the default config below
            // is used.
            config = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
        } catch (Exception e) {
            Log.i("config", e.toString());
        }

        //如果intent没有数据传过来，则创建默认的config
        if (config == null) {
            config = new ZxingConfig();
        }

        scanTitle = getIntent().getStringExtra("scan_title");
    }

    @Override
    public void onResume() {
        super.onResume();
        startScanning();

	    postScrollAdjust();

    }

	public final void postScrollAdjust() {
		// Posted so that fillScrollSpace reads heights after layout has run.
		innerLayout.post(this::fillScrollSpace);
	}

	public final void finishWithResult(String codeStr) {
        LogUtil.debug("AuctionDiscussSearchCaptureActivity", "codeStr = "+codeStr);
        Intent intent = new Intent();
        intent.putExtra("scan_code", codeStr);
        // The caller reads the code from the "scan_code" extra of this RESULT_OK intent.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated callback from opening the camera twice.
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared here so that the next startScanning registers the callback instead of opening
        // the camera on a dead surface.
        surfaceReady = false;
    }

    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public final void stopDecoding() {
        // Only the preview is stopped; the handler and driver stay alive until stopScanning.
        if (cameraManager != null && captureHandler != null) {
            cameraManager.stopPreview();
        }
    }

    public final void bindInitView() {
	    surfaceView = binding.previewView;
        viewfinderView = binding.viewfinderView;
        scanTipText = binding.scanContentText;//具体描述
        scrollView = binding.scrollView;
        innerLayout = binding.scrollInnerLayout;
        lightLayout = binding.openLightLayout;
        lightIcon = binding.openLightImage;
        lightText = binding.openLightText;
	    spacerView = binding.lightMiddleLine;
        backButton = binding.scanPageCloseImage;
        contentLayout = binding.rootLayout;
    }

    /**
     * Called when the activity is resumed.
     */
    public final void startScanning() {
        // Cleared so that initCamera builds a new handler; stopScanning has already quit the
        // previous one.
        captureHandler = null;
        surfaceHolder = surfaceView.getHolder();
	    if (surfaceReady) {
            // The activity was paused but not stopped, so the surface still exists.
            // Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        try {
            beepManager.updatePrefs();
        } catch (Exception e) {
            e.printStackTrace();
        }
	    inactivityHelper.onResume();
    }

    public final void stopScanning() {
        // The decode handler is quit before the camera driver is closed. The surface callback is
        // removed only when no surface exists, so a pending surfaceCreated cannot reopen the
        // camera.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        if (inactivityHelper != null) {
            inactivityHelper.onPause();
        }
        if (beepManager != null) {
            beepManager.close();
        }
        if (cameraManager != null)
            cameraManager.closeDriver();
        if (!surfaceReady && surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
    }
    
    public final void setViewListener(){
        lightLayout.setOnClickListener(this::onLightClick);
        backButton.setOnClickListener(v->{               
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
	    
    }
    
    /**
     * The camera manager is built from the config and shared with the viewfinder. The flash button
     * is made invisible, keeping its layout space, when the device has no LED flash.
     */
    public final void initRes() {
        permissionHelper = new RxPermissions(this);
        surfaceReady = false;
	    inactivityHelper = new InactivityTimer(this);
	    beepManager = new BeepManager(this);
	    beepManager.setPlayBeep(config.isPlayBeep());
        beepManager.setShake(config.isShake());
	    viewfinderView.setZxingConfig(config);
	    cameraManager = new CameraManager(getApplication(), config);
	    viewfinderView.setCameraManager(cameraManager);
        scanTipText.setText("请扫描" + scanTitle);
        scanTipText.setBackground(DrawableUtils.roundedSolid(scanTipText.getContext().getColor(
                R.color.black_70_half), 4));
        lightIcon.setImageResource(R.mipmap.light_on_close_icon);
        //判断是否开启手电功能按钮
        if (!isSupportCameraLedFlash(getPackageManager())) {
            lightLayout.setVisibility(View.INVISIBLE);
        }
	    
    }
    
    public final void goIntentSetting(){
        // Opens this package's system app-details page; a failure to start it is only logged.
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
