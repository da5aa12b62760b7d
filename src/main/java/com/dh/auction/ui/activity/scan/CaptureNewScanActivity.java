/*
 * Runs a scan-only camera page that returns the first decoded text to its caller and closes. The
 * result is the launching intent itself, with an added "codedContent" extra, sent back through
 * setResult(RESULT_OK). A ZxingConfig from the intent extras drives the beep, vibration and which
 * bottom controls are shown, and an optional title extra replaces the heading. Each resume builds
 * a new CameraManager and opens it on the preview surface, either at once or when the surface is
 * created, and onPause quits the decode handler and closes the driver. A result for request code
 * 10 decodes a chosen image through the same result path.
 */
package com.dh.auction.ui.activity.scan;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.bean.ZxingConfigAdd;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yzq.zxinglibrary.android.BaseCaptureActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.view.ViewfinderView;

import java.io.IOException;

import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.FinishListener;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.android.InactivityTimer;

import com.yzq.zxinglibrary.decode.DecodeCallback;
import com.yzq.zxinglibrary.decode.DecodeImageTask;
import com.yzq.zxinglibrary.decode.ImageUtil;

import com.google.zxing.Result;

import com.yzq.zxinglibrary.camera.CameraManager;

import com.yzq.zxinglibrary.bean.ZxingConfig;

/**
 * 用于仅是扫码,获取后直接关闭本页面的扫码页面
 */
public class CaptureNewScanActivity extends BaseCaptureActivity implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Holds the simple name of the library's CaptureActivity, so log lines from this page carry
     * that tag.
     */
    public static final String TAG = CaptureActivity.class.getSimpleName();
    public TextView flashLightTv;
    public ImageView flashLightIv;
    public ImageView backIv;
    public ConstraintLayout inputByHandLayout;
    public ConstraintLayout flashLightLayout, bottomLayout;
    public ViewfinderView viewfinderView;
    public CameraManager cameraManager;
    /**
     * Exists only while the camera driver is open: it is created in initCamera and cleared in
     * onResume and onPause.
     */
    public CaptureActivityHandler captureHandler;
    /**
     * Tells onResume whether the preview surface already exists or whether to wait for
     * surfaceCreated.
     */
    public boolean hasSurface;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;
    public SurfaceView previewView;
    public SurfaceHolder surfaceHolder;
    public TextView titleText;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        //只有这个flag被设置上，才能被点亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置状态栏颜色
        window.setStatusBarColor(Color.BLACK);
        //获取传入的参数
        try {
            config = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
        } catch (Exception e) {
            Log.i("config", e.toString());
        }

        // Any failure to read the extra, such as missing extras or another type, falls back to a
        // default config, so config is never null after this point.
        if (config == null) {
            config = new ZxingConfig();
        }

        // The layout is set after config is loaded, because initView passes config to the
        // viewfinder and reads its visibility flags.
        setContentView(R.layout.activity_capture_new_scan);
        initView();
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        beepManager.setPlayBeep(config.isPlayBeep());
        beepManager.setShake(config.isShake());
        showScanTitle();
        //是否显示手动输入入口布局
        applyInputLayoutConfig();
    }

    /**
     * 指定配置先,隐藏手动输入布局
     */
    public final void applyInputLayoutConfig() {
        if (config == null || !(config instanceof ZxingConfigAdd)) {
            return;
        }

        ZxingConfigAdd zxingConfigAdd = null;
        try {
            zxingConfigAdd = (ZxingConfigAdd) this.config;
        } catch (Exception ex) {

        }

        if (zxingConfigAdd == null) {
            return;
        }


        try {
            String reserveParams = zxingConfigAdd.getReserveParams();
            if ("input_layout_gone".equals(reserveParams)) {
                inputByHandLayout.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flashLightLayout.getLayoutParams();
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Replaces the title only when the "key_for_scan_title" extra holds non-blank text; otherwise
     * the layout's own title stays.
     */
    public final void showScanTitle() {
        try {
            Intent incomingIntent = getIntent();
            String titleStr = incomingIntent.getStringExtra("key_for_scan_title");
            LogUtil.debug(TAG, "titleStr = " + titleStr);
            if (TextUtil.isBlankOrNullString(titleStr)) {
                return;
            }
            titleText.setText(titleStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public final void setViewVisible(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the views, routes their clicks to onClick, and applies the config's visibility
     * flags. After that, the device's flash support decides whether the flash control is shown,
     * overriding the config flag set a few lines earlier.
     */
    public final void initView() {
        titleText = findViewById(R.id.id_new_scan_title_text);
        previewView = findViewById(R.id.preview_view);
        previewView.setOnClickListener(this);
        viewfinderView = findViewById(R.id.viewfinder_view);
        viewfinderView.setZxingConfig(config);
        backIv = findViewById(R.id.backIv);
        backIv.setOnClickListener(this);
        inputByHandLayout = findViewById(R.id.input_by_hand_layout);
        inputByHandLayout.setOnClickListener(this);
        flashLightIv = findViewById(R.id.flashLightIv);
        flashLightTv = findViewById(R.id.flashLightTv);
        flashLightLayout = findViewById(R.id.flashLightLayout);
        flashLightLayout.setOnClickListener(this);
        bottomLayout = findViewById(R.id.bottomLayout);

        setViewVisible(bottomLayout, config.isShowbottomLayout());
        setViewVisible(flashLightLayout, config.isShowFlashLight());

        viewfinderView.setMaskColor(ContextCompat.getColor(this, R.color.black_halt_transparent));

        if (hasFlashFeature(getPackageManager())) {
            flashLightLayout.setVisibility(View.VISIBLE);
        } else {
            flashLightLayout.setVisibility(View.GONE);
        }

        flashLightTv.setText("打开手电筒");
    }

    /**
     * Returns true only if a non-null system feature has the name FEATURE_CAMERA_FLASH; a null
     * manager or a null feature list gives false.
     */
    public static boolean hasFlashFeature(PackageManager packageManager) {
        if (packageManager == null)
            return false;
        FeatureInfo[] featureList = packageManager.getSystemAvailableFeatures();
        if (featureList != null) {
            for (FeatureInfo feature : featureList) {
                if (feature != null && PackageManager.FEATURE_CAMERA_FLASH.equals(feature.name)) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描结果回调
        if (requestCode == 10 && resultCode == RESULT_OK) {
            //获取选中图片的路径
            String photo_path = ImageUtil.getImagePath(CaptureNewScanActivity.this, data.getData());

            new DecodeImageTask(photo_path, new DecodeCallback() {
                @Override
                public void onFailed() {
                    ToastUtils.showCenterToast(getResources().getString(R.string.scan_failed_tip));
                }

                @Override
                public void onSuccess(Result scanResult) {
                    // A decoded image goes through handleDecode, the same path as a camera scan,
                    // so it too returns the text and closes the page.
                    handleDecode(scanResult);
                }
            }).run();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new CameraManager is built on every resume, so the viewfinder has to be pointed at the
        // new instance before the camera opens.
        cameraManager = new CameraManager(getApplication(), config);

        viewfinderView.setCameraManager(cameraManager);

        captureHandler = null;

        surfaceHolder = previewView.getHolder();

        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }

        beepManager.updatePrefs();
        inactivityTimer.onResume();
    }


    @Override
    public void onPause() {
        Log.i("CaptureActivity", "onPause");
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        // Stops the handler first, then the timer and beep, and closes the driver last; the
        // surface callback is removed only if no surface was ever created.
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();

        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        viewfinderView.stopAnimator();
        super.onDestroy();
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * 扫码回调
     */
    @Override
    public void handleDecode(Result rawResult) {

        // The caller gets back its own launch intent, with every original extra, plus
        // "codedContent". The activity then finishes right after the first result.
        inactivityTimer.onActivity();
        beepManager.playBeepAndVibrate();
        Intent i = getIntent();
        i.putExtra("codedContent", rawResult.getText());
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Shown when initCamera cannot open the camera; dismissing the dialog in either way runs
     * FinishListener.
     */
    public final void showCameraErrorDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("扫一扫");
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        // Both OK and cancel go to FinishListener.
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }


    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A driver that is already open makes this return early, so a repeat call through
        // surfaceCreated does nothing.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            // Open and initialize the camera
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            // Unlike a plain log, a camera failure here shows the error dialog as well.
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraErrorDialog();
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
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void switchFlashImg(int on) {
        // A value of 8 selects the lit icon with the "turn off flashlight" label, and any other
        // value the unlit icon with the "turn on flashlight" label.
        if (on == 8) {
            flashLightIv.setImageResource(R.mipmap.light_on_open_icon);
            flashLightTv.setText("关闭手电筒");
        } else {
            flashLightIv.setImageResource(R.mipmap.light_on_close_icon);
            flashLightTv.setText("打开手电筒");
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        // Back and manual input both just finish the page without calling setResult, so the caller
        // gets RESULT_CANCELED. A flash click calls switchFlashLight even before a handler exists,
        // and any exception is printed and dropped.
        int id = v.getId();

        if (id == R.id.flashLightLayout) {
            try {
                cameraManager.switchFlashLight(captureHandler);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (id == R.id.backIv) {
            finish();
        } else if (id == R.id.input_by_hand_layout) {
            finish();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
