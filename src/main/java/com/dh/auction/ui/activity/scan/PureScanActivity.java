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

import app.binding.ActivityOnlyScanBinding;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.popup.MessagePop;
import app.popup.OrderCancelConfirmPopWindow;

import app.util2.LogUtil;

import com.google.zxing.Result;

/**
 * Scanner screen that hands the decoded text back to the caller under "codedContent" with result
 * code -1 (RESULT_OK). The text comes either from a scan or from the manual-input screen.
 */
public final class PureScanActivity extends BaseCaptureActivity implements SurfaceHolder.Callback {
    public static final Companion Companion = new Companion();

    /**
     * This reads this.a when first requested, so it must not be requested before onCreate assigns
     * that field. initRes, which reaches it through E(), runs after the assignment.
     */
    public final Lazy captureManager = LazyKt.lazy(new Function0<vk.c_2>() {
        @Override
        public final vk.c_2 invoke() {
            return new vk.c_2(PureScanActivity.this.getApplication(), PureScanActivity.this.a);
        }
    });
    private final String TAG = "OnlyScanActivity";
    private final int OPEN_MANUAL_INPUT_CODE = 1111;
    public ActivityOnlyScanBinding binding;
    public tk.b_2 decodeHandler;
    public final Lazy beepManager;
    public final Lazy gotoJoinPopup;
    public final Lazy activityTimer;
    public boolean surfaceReady;

    public PureScanActivity() {
        // Like captureManager, this reads this.a on first use, so it has the same ordering rule.
        this.beepManager = LazyKt.lazy(new Function0<tk.a_2>() {
            @Override
            public final tk.a_2 invoke() {
                tk.a_2 it = new tk.a_2(PureScanActivity.this);
                PureScanActivity pureScanActivity = PureScanActivity.this;
                it.d(pureScanActivity.a.isPlayBeep());
                it.e(pureScanActivity.a.isShake());
                return it;
            }
        });
        // Built only when the camera permission is denied. It is never created when the permission
        // is granted.
        this.gotoJoinPopup = LazyKt.lazy(new Function0<OrderCancelConfirmPopWindow>() {
            // true opens the app settings page, false closes the scanner
            public final void onPopupClick(OrderCancelConfirmPopWindow popup, PureScanActivity activity, boolean goSettings) {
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
                create.setTitleText("相机权限未开启").setContentText("请前往手机的:设置\"示例应用\"选项中，允许访问你的摄像头~").setContentWidth(238).setContentVisible(true).setInnerWidth(285).setTitleTopMargin(20).setTitleGravity(true).setCancelTextColor(pureScanActivity.getResources().getColor(R.color.orange_FF4C00)).setConfirmText(pureScanActivity.getResources().getString(R.string.string_80)).setCancelText("前往设置").setConfirmText("我知道了").setLineColor(pureScanActivity.getResources().getColor(R.color.gray_E5E5E5)).build();
                create.setListener(z -> onPopupClick(create, pureScanActivity, z));
                return create;
            }
        });
        this.activityTimer = LazyKt.lazy(new Function0<tk.d_2>() {
            @Override
            public final tk.d_2 invoke() {
                return new tk.d_2(PureScanActivity.this);
            }
        });
    }

    public final vk.c_2 getCaptureManager() {
        return (vk.c_2) this.captureManager.getValue();
    }

    public final tk.a_2 getBeepManager() {
        return (tk.a_2) this.beepManager.getValue();
    }

    public final tk.d_2 getActivityTimer() {
        return (tk.d_2) this.activityTimer.getValue();
    }

    public final void showGotoSettingsPopup() {
        OrderCancelConfirmPopWindow gotoJoinPopWindow = getGotoJoinPopWindow();
        gotoJoinPopWindow.show(binding.getRoot());
    }

    public final OrderCancelConfirmPopWindow getGotoJoinPopWindow() {
        return (OrderCancelConfirmPopWindow) this.gotoJoinPopup.getValue();
    }

    public static final void launchSettings(PureScanActivity activity) {
        activity.goIntentSetting();
    }

    public final void goIntentSetting() {
        // Opens this app's page in the system settings. A failing startActivity, such as
        // ActivityNotFoundException, is only printed, so the scanner stays open.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initRes() {
        // Starting false makes resumeCamera register the surface callback rather than open the
        // camera directly.
        this.surfaceReady = false;
        G().setZxingConfig(this.a);
        G().setCameraManager(E());
        // hide the flash toggle on devices without a flash
        if (!BaseCaptureActivity.I(getPackageManager())) {
            // 4 is View.INVISIBLE, so the flash toggle keeps its place in the layout.
            binding.flashLayout.setVisibility(4);
        }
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
        // 8 is GONE and 0 is VISIBLE. A missing key_is_only_scan extra counts as true, which hides
        // manual input.
        binding.manualInputLayout.setVisibility(getIntent().getBooleanExtra("key_is_only_scan", true) ? 8 : 0);
        binding.manualInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PureScanActivity.onManualInputClick(PureScanActivity.this, view);
            }
        });
        // An empty tip is treated like a missing one, and the layout's own tip text stays.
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
        // Taps are ignored while decodeHandler is null, that is, after pauseCamera and before
        // initCamera succeeds.
        tk.b_2 captureHandler = activity.decodeHandler;
        if (captureHandler != null) {
            activity.E().l(captureHandler);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onCloseClick(PureScanActivity activity, View view) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onManualInputClick(PureScanActivity activity, View view) {
        String stringExtra = activity.getIntent().getStringExtra("key_manual_tip_str");
        // A missing manual tip is passed on as "".
        PureManualInputAct.Companion.start(activity, stringExtra == null ? "" : stringExtra);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public Handler F() {
        return this.decodeHandler;
    }

    @Override
    public ViewfinderView G() {
        ViewfinderView viewfinderView = binding.idIdentifyViewfinderView;
        return viewfinderView;
    }

    @Override
    public vk.c_2 E() {
        return getCaptureManager();
    }

    @Override
    public void D() {
        G().g();
    }

    @Override
    public void H(Result result) {
        // These two calls run before the null check, so they also run for a null result. A null
        // result leaves the scanner open.
        getActivityTimer().e();
        getBeepManager().b();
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
    public void K(int type) {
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
        // Only an OK result for request 1111 closes the scanner. If data or its extra is missing,
        // codedContent is "". Any other result keeps scanning.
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
        ActivityOnlyScanBinding inflate = ActivityOnlyScanBinding.inflate(LayoutInflater.from(this));
        binding = inflate;
        setContentView(binding.getRoot());
        setStatusTextColor(false);
        J(ContextCompat.getColor(this, R.color.black));
        // This must be set before initRes, which hands this.a to the viewfinder and, through E(),
        // to the lazily built captureManager.
        this.a = new uk.a_2();
        initRes();
        // Posted so the check runs once the root view is laid out, because both popups anchor to
        // binding.getRoot().
        binding.getRoot().post(new Runnable() {
            @Override
            public final void run() {
                PureScanActivity.onRootPosted(PureScanActivity.this);
            }
        });
    }

    public static final void onRootPosted(PureScanActivity activity) {
        activity.checkCameraPermission();
    }

    public final void checkCameraPermission() {
        final com.tbruyelle.rxpermissions2.RxPermissions permissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        boolean isGranted = permissions.f("android.permission.CAMERA");
        LogUtil.debug(this.TAG, "isCameraGranted = " + isGranted);
        // With the permission already granted, opening the camera is left to the surface
        // callbacks.
        if (isGranted) {
            return;
        }
        // The rationale stays up while the system request is pending and is dismissed in
        // onCameraPermissionResult.
        final MessagePop messagePop = new MessagePop(this);
        messagePop.setMessage("相机使用权限说明：\n用于拍照、录制视频等场景");
        messagePop.shouPop(binding.getRoot());
        final PureScanActivity pureScanActivity = this;
        permissions.l("android.permission.CAMERA").s(permission -> PureScanActivity.onCameraPermissionResult(messagePop, pureScanActivity, permission));
    }

    // a denied camera permission leads to the settings popup
    public static final void onCameraPermissionResult(MessagePop permissionTipsPopWindow, PureScanActivity activity, zj.a_2 permission) {
        permissionTipsPopWindow.popDismiss();
        // A null result only dismisses the rationale, with no settings popup.
        if (permission == null) {
            return;
        }
        if (!permission.b) {
            activity.showGotoSettingsPopup();
        }
    }

    @Override
    public void onPause() {
        // Every value other than 8 shows the torch-off state, so 9 resets the flash UI while
        // paused.
        pauseCamera();
        K(9);
        super.onPause();
    }

    public final void pauseCamera() {
        if (this.decodeHandler != null) {
            this.decodeHandler.a();
            // Clearing the handler makes F() return null and the flash toggle ignore taps until
            // the camera is reopened.
            this.decodeHandler = null;
        }
        getActivityTimer().f();
        getBeepManager().close();
        E().b();
        // When the surface is ready, the callback stays registered so that surfaceDestroyed can
        // still reset surfaceReady.
        if (!this.surfaceReady && binding.previewView.getHolder() != null) {
            binding.previewView.getHolder().removeCallback(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCamera();
    }

    public final void resumeCamera() {
        // Forces initCamera to create a new handler for this resume.
        this.decodeHandler = null;
        // A surface that outlived the pause is used directly. Otherwise the camera opens in
        // surfaceCreated.
        if (this.surfaceReady) {
            initCamera(binding.previewView.getHolder());
        } else {
            binding.previewView.getHolder().addCallback(this);
        }
        getBeepManager().g();
        getActivityTimer().g();
    }

    @Override
    public void onDestroy() {
        getActivityTimer().h();
        G().j();
        super.onDestroy();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.surfaceReady = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a repeated surfaceCreated from opening the camera a second time.
        if (!this.surfaceReady) {
            this.surfaceReady = true;
            initCamera(holder);
        }
    }

    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided".toString());
        }
        // When E().f() is true, nothing is opened and decodeHandler keeps its value.
        if (E().f()) {
            return;
        }
        try {
            E().g(surfaceHolder);
            // The handler is created only after E().g succeeds. On IOException or RuntimeException
            // the error is logged and decodeHandler stays null.
            if (this.decodeHandler == null) {
                this.decodeHandler = new tk.b_2(this, E());
            }
        } catch (IOException e) {
            Log.w(this.TAG, e);
        } catch (RuntimeException e2) {
            Log.w(this.TAG, "Unexpected error initializing camera", e2);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * isOnlyScan true hides manual input. The result reaches context.onActivityResult under
         * requestCode, with the text in "codedContent".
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
