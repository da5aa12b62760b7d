/*
 * Runs a barcode scanning screen on top of the zxing capture base class and returns the decoded
 * text to the caller. onCreate inflates the binding, sets a fresh ZxingConfig and wires the
 * controls in initRes. It then posts a camera-permission check that runs once the root view has
 * been laid out. The camera follows the activity lifecycle: resumeCamera either opens it at once
 * or waits for surfaceCreated, initCamera opens the driver and creates the CaptureActivityHandler,
 * and pauseCamera quits that handler and closes the driver. A decoded result and a relayed
 * manual-input result both finish the activity with RESULT_OK (-1) and the text under
 * "codedContent".
 */
package com.dh.auction.ui.activity.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yzq.zxinglibrary.android.BaseCaptureActivity;
import com.yzq.zxinglibrary.view.ViewfinderView;
import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.android.InactivityTimer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.binding.ActivityOnlyScanBinding;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.popup.MessagePop;
import app.popup.OrderCancelConfirmPopWindow;

import app.util2.LogUtil;

import com.google.zxing.Result;

public final class PureScanActivity extends BaseCaptureActivity implements SurfaceHolder.Callback {
    /**
     * Single shared instance that holds the launch helper, so callers can write
     * PureScanActivity.Companion.launch(...).
     */
    public static final Companion Companion = new Companion();

    /**
     * This reads this.config when first requested, so it must not be requested before onCreate assigns
     * that field. initRes, which reaches it through getCameraManager(), runs after the assignment.
     */
    public final Lazy captureManager = LazyKt.lazy(new Function0<CameraManager>() {
        @Override
        public final CameraManager invoke() {
            return new CameraManager(PureScanActivity.this.getApplication(), PureScanActivity.this.config);
        }
    });
    /**
     * Log tag passed to LogUtil.debug and Log.w.
     */
    private final String TAG = "OnlyScanActivity";
    /**
     * onActivityResult relays manual input only when the request code equals this value and the
     * result is RESULT_OK.
     */
    private final int OPEN_MANUAL_INPUT_CODE = 1111;
    /**
     * Assigned in onCreate before initRes or any click handler reads it, so it is null before that
     * point.
     */
    public ActivityOnlyScanBinding binding;
    /**
     * Non-null only after initCamera opens the driver successfully, and reset to null by
     * pauseCamera and resumeCamera; getHandler returns it to the base class.
     */
    public CaptureActivityHandler decodeHandler;
    public final Lazy beepManager;
    public final Lazy gotoJoinPopup;
    public final Lazy activityTimer;
    /**
     * True between surfaceCreated and surfaceDestroyed, and reset to false by initRes;
     * resumeCamera uses it to choose between opening the camera now and waiting for the surface
     * callback.
     */
    public boolean surfaceReady;

    public PureScanActivity() {
        // Like captureManager, this reads this.config on first use, so it has the same ordering rule.
        this.beepManager = LazyKt.lazy(new Function0<BeepManager>() {
            @Override
            public final BeepManager invoke() {
                BeepManager it = new BeepManager(PureScanActivity.this);
                PureScanActivity pureScanActivity = PureScanActivity.this;
                it.setPlayBeep(pureScanActivity.config.isPlayBeep());
                it.setShake(pureScanActivity.config.isShake());
                return it;
            }
        });
        // Built on the first showGotoSettingsPopup call and reused afterwards, so the builder
        // chain and listener wiring run once per activity.
        this.gotoJoinPopup = LazyKt.lazy(new Function0<OrderCancelConfirmPopWindow>() {
            // true opens the app settings page, false closes the scanner
            public final void onPopupClick(OrderCancelConfirmPopWindow popup, PureScanActivity activity, boolean goSettings) {
                // The popup is dismissed in both branches before the settings page opens or the
                // activity finishes.
                popup.dismiss();
                if (goSettings) {
                    PureScanActivity.launchSettings(activity);
                } else {
                    activity.finish();
                }
            }

            @Override
            public final OrderCancelConfirmPopWindow invoke() {
                final OrderCancelConfirmPopWindow create = OrderCancelConfirmPopWindow.create(PureScanActivity.this);
                final PureScanActivity pureScanActivity = PureScanActivity.this;
                create.setPopFocusable(false);
                // Each setter returns the builder, and build() ends the chain; the listener is
                // attached on the next line, after build.
                create.setTitleText("相机权限未开启").setContentText("请前往手机的:设置\"示例应用\"选项中，允许访问你的摄像头~").setContentWidth(238).setContentVisible(true).setInnerWidth(285).setTitleTopMargin(20).setTitleGravity(true).setCancelTextColor(pureScanActivity.getResources().getColor(R.color.orange_FF4C00)).setConfirmText(pureScanActivity.getResources().getString(R.string.string_80)).setCancelText("前往设置").setConfirmText("我知道了").setLineColor(pureScanActivity.getResources().getColor(R.color.gray_E5E5E5)).build();
                // The listener's boolean goes straight to onPopupClick, where true means open the
                // app settings page and false means close the scanner.
                create.setListener(z -> onPopupClick(create, pureScanActivity, z));
                return create;
            }
        });
        // The timer is bound to this activity; resumeCamera, pauseCamera and onDestroy drive its
        // onResume, onPause and shutdown.
        this.activityTimer = LazyKt.lazy(new Function0<InactivityTimer>() {
            @Override
            public final InactivityTimer invoke() {
                return new InactivityTimer(PureScanActivity.this);
            }
        });
    }

    /**
     * Lazy.getValue returns Object, so the cast is needed; the first call builds the CameraManager
     * from this.config.
     */
    public final CameraManager getCaptureManager() {
        return (CameraManager) this.captureManager.getValue();
    }

    public final BeepManager getBeepManager() {
        return (BeepManager) this.beepManager.getValue();
    }

    public final InactivityTimer getActivityTimer() {
        return (InactivityTimer) this.activityTimer.getValue();
    }

    /**
     * Anchored on the binding root, so it needs onCreate to have run; the first call builds the
     * popup.
     */
    public final void showGotoSettingsPopup() {
        OrderCancelConfirmPopWindow gotoJoinPopWindow = getGotoJoinPopWindow();
        gotoJoinPopWindow.show(binding.getRoot());
    }

    public final OrderCancelConfirmPopWindow getGotoJoinPopWindow() {
        return (OrderCancelConfirmPopWindow) this.gotoJoinPopup.getValue();
    }

    /**
     * Static bridge that the popup listener calls with the activity it captured.
     */
    public static final void launchSettings(PureScanActivity activity) {
        activity.goIntentSetting();
    }

    public final void goIntentSetting() {
        // Opens the system app-details page for this package through a "package" scheme URI. Any
        // exception from startActivity, for example when no activity handles the intent, is
        // printed and the scanner stays open.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initRes() {
        this.surfaceReady = false;
        getViewfinderView().setZxingConfig(this.config);
        getViewfinderView().setCameraManager(getCameraManager());
        // hide the flash toggle on devices without a flash
        if (!BaseCaptureActivity.isSupportCameraLedFlash(getPackageManager())) {
            // INVISIBLE, so the flash toggle keeps its place in the layout.
            binding.flashLayout.setVisibility(View.INVISIBLE);
        }
        // Starts with the off icon, the same state that switchFlashImg shows for any type other
        // than 8.
        binding.flashImage.setImageResource(R.mipmap.light_on_close_icon);
        binding.flashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PureScanActivity.onFlashLayoutClick(PureScanActivity.this, view);
            }
        });
        binding.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PureScanActivity.onCloseClick(PureScanActivity.this, view);
            }
        });
        binding.manualImage.setImageResource(R.mipmap.icon_input_by_hand);
        // A missing key_is_only_scan extra counts as true, which hides manual input.
        binding.manualInputLayout.setVisibility(getIntent().getBooleanExtra("key_is_only_scan", true) ? View.GONE : View.VISIBLE);
        binding.manualInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PureScanActivity.onManualInputClick(PureScanActivity.this, view);
            }
        });
        // The tip is replaced only when the extra is non-null and non-empty; null or "" leaves the
        // layout's own text.
        String stringExtra = getIntent().getStringExtra("key_scan_tip_str");
        if (stringExtra != null) {
            if (!(stringExtra.length() > 0)) {
                stringExtra = null;
            }
            if (stringExtra != null) {
                binding.tipText.setText(stringExtra);
            }
        }
    }

    @SensorsDataInstrumented
    public static final void onFlashLayoutClick(PureScanActivity activity, View view) {
        // Taps do nothing while decodeHandler is null, that is before the camera opens or after a
        // pause, but they are still tracked.
        CaptureActivityHandler captureHandler = activity.decodeHandler;
        if (captureHandler != null) {
            activity.getCameraManager().switchFlashLight(captureHandler);
        }
        // Each of the three click handlers reports the click to the analytics helper after its own
        // action.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onCloseClick(PureScanActivity activity, View view) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onManualInputClick(PureScanActivity activity, View view) {
        // A missing manual tip extra becomes "" before it is passed to the manual input screen.
        String stringExtra = activity.getIntent().getStringExtra("key_manual_tip_str");
        PureManualInputAct.Companion.start(activity, stringExtra == null ? "" : stringExtra);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns null while the camera is not running, so the base class gets no handler during that
     * time.
     */
    @Override
    public Handler getHandler() {
        return this.decodeHandler;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        ViewfinderView viewfinderView = binding.viewfinderView;
        return viewfinderView;
    }

    @Override
    public CameraManager getCameraManager() {
        return getCaptureManager();
    }

    @Override
    public void drawViewfinder() {
        getViewfinderView().drawViewfinder();
    }

    @Override
    public void handleDecode(Result result) {
        getActivityTimer().onActivity();
        getBeepManager().playBeepAndVibrate();
        if (result == null) {
            return;
        }
        LogUtil.debug(this.TAG, "code =" + result.getText());
        Intent intent = new Intent();
        intent.putExtra("codedContent", result.getText());
        setResult(-1, intent);
        finish();
    }

    // 8 means the torch is on
    @Override
    public void switchFlashImg(int type) {
        // Every value other than 8 shows the off icon and label; onPause passes 9 to force that
        // state.
        if (type == 8) {
            binding.flashImage.setImageResource(R.mipmap.light_on_open_icon);
            binding.flashText.setText(R.string.string_415);
        } else {
            binding.flashImage.setImageResource(R.mipmap.light_on_close_icon);
            binding.flashText.setText(R.string.string_414);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String stringExtra;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.OPEN_MANUAL_INPUT_CODE && resultCode == -1) {
            Intent intent = new Intent();
            String str = "";
            if (data != null && (stringExtra = data.getStringExtra("key_manual_input")) != null) {
                str = stringExtra;
            }
            intent.putExtra("codedContent", str);
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as the content view first, because initRes and the
        // posted permission check both read it.
        ActivityOnlyScanBinding inflate = ActivityOnlyScanBinding.inflate(LayoutInflater.from(this));
        binding = inflate;
        setContentView(binding.getRoot());
        setStatusTextColor(false);
        setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        // This must be set before initRes, which hands this.config to the viewfinder and, through getCameraManager(),
        // to the lazily built captureManager.
        this.config = new ZxingConfig();
        initRes();
        // Posting to the root view delays the permission check until the view is attached, so the
        // explanation popup has an anchor.
        binding.getRoot().post(new Runnable() {
            @Override
            public final void run() {
                PureScanActivity.onRootPosted(PureScanActivity.this);
            }
        });
    }

    /**
     * Static bridge that the posted Runnable calls.
     */
    public static final void onRootPosted(PureScanActivity activity) {
        activity.checkCameraPermission();
    }

    /**
     * Returns at once when CAMERA is already granted. Otherwise it shows an explanation popup
     * anchored on the root and requests the permission through RxPermissions. Each emitted result
     * closes that popup, and a denial opens the settings popup.
     */
    public final void checkCameraPermission() {
        final RxPermissions permissions = new RxPermissions(this);
        boolean isGranted = permissions.isGranted("android.permission.CAMERA");
        LogUtil.debug(this.TAG, "isCameraGranted = " + isGranted);
        if (isGranted) {
            return;
        }
        final MessagePop messagePop = new MessagePop(this);
        messagePop.setMessage("相机使用权限说明：\n用于拍照、录制视频等场景");
        messagePop.shouPop(binding.getRoot());
        final PureScanActivity pureScanActivity = this;
        permissions.requestEach("android.permission.CAMERA").subscribe(permission -> PureScanActivity.onCameraPermissionResult(messagePop, pureScanActivity, permission));
    }

    // a denied camera permission leads to the settings popup
    public static final void onCameraPermissionResult(MessagePop permissionTipsPopWindow, PureScanActivity activity, Permission permission) {
        // The explanation popup is closed for every emitted result, including a null one.
        permissionTipsPopWindow.popDismiss();
        if (permission == null) {
            return;
        }
        if (!permission.granted) {
            activity.showGotoSettingsPopup();
        }
    }

    @Override
    public void onPause() {
        pauseCamera();
        switchFlashImg(9);
        super.onPause();
    }

    /**
     * Quits the decode handler first, then pauses the timer, closes the beep manager and closes
     * the camera driver. If no surface exists yet, the SurfaceHolder callback is removed so that a
     * surface created while paused does not open the camera. A ready surface keeps the callback,
     * so surfaceDestroyed can still clear the flag.
     */
    public final void pauseCamera() {
        if (this.decodeHandler != null) {
            this.decodeHandler.quit();
            // Clearing the handler makes getHandler() return null and the flash toggle ignore taps until
            // the camera is reopened.
            this.decodeHandler = null;
        }
        getActivityTimer().onPause();
        getBeepManager().close();
        getCameraManager().closeDriver();
        if (!this.surfaceReady && binding.previewView.getHolder() != null) {
            binding.previewView.getHolder().removeCallback(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCamera();
    }

    /**
     * decodeHandler is cleared so that initCamera builds a new handler. With a live surface the
     * camera opens now; otherwise this activity registers for surfaceCreated, which opens it
     * later.
     */
    public final void resumeCamera() {
        this.decodeHandler = null;
        if (this.surfaceReady) {
            initCamera(binding.previewView.getHolder());
        } else {
            binding.previewView.getHolder().addCallback(this);
        }
        getBeepManager().updatePrefs();
        getActivityTimer().onResume();
    }

    @Override
    public void onDestroy() {
        // Shuts down the timer and stops the viewfinder animation before the base class tears
        // down.
        getActivityTimer().shutdown();
        getViewfinderView().stopAnimator();
        super.onDestroy();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; the camera itself is closed by pauseCamera.
        this.surfaceReady = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from opening the camera twice.
        if (!this.surfaceReady) {
            this.surfaceReady = true;
            initCamera(holder);
        }
    }

    public final void initCamera(SurfaceHolder surfaceHolder) {
        // A null holder is a programming error and throws instead of failing silently.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided".toString());
        }
        // When getCameraManager().isOpen() is true, nothing is opened and decodeHandler keeps its value.
        if (getCameraManager().isOpen()) {
            return;
        }
        try {
            getCameraManager().openDriver(surfaceHolder);
            // The handler is created only after getCameraManager().openDriver succeeds. On IOException or RuntimeException
            // the error is logged and decodeHandler stays null.
            if (this.decodeHandler == null) {
                this.decodeHandler = new CaptureActivityHandler(this, getCameraManager());
            }
        } catch (IOException e) {
            Log.w(this.TAG, e);
        } catch (RuntimeException e2) {
            Log.w(this.TAG, "Unexpected error initializing camera", e2);
        }
    }

    /** Same as Companion.launch, callable from Kotlin as PureScanActivity.launch. */
    public static void launch(Activity context, boolean isOnlyScan, int requestCode, String scanTipStr, String manualTipStr) {
        Companion.launch(context, isOnlyScan, requestCode, scanTipStr, manualTipStr);
    }

    /**
     * Holds the launch helper used by the static launch method and by callers that go through
     * Companion.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Puts the three extras that initRes and onManualInputClick read; isOnlyScan set to true
         * hides the manual-input button. The scan result reaches context.onActivityResult with the
         * given requestCode.
         */
        public final void launch(Activity context, boolean isOnlyScan, int requestCode, String scanTipStr, String manualTipStr) {
            Intent intent = new Intent(context, PureScanActivity.class);
            intent.putExtra("key_is_only_scan", isOnlyScan);
            intent.putExtra("key_scan_tip_str", scanTipStr);
            intent.putExtra("key_manual_tip_str", manualTipStr);
            context.startActivityForResult(intent, requestCode);
        }
    }
}
