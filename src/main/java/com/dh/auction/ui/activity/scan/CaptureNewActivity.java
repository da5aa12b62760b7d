/*
 * Runs a camera barcode-scanning screen whose decoded text, trimmed, is passed to the subclass
 * together with the code type picked in a three-button radio group. onCreate inflates the binding,
 * copies its views into fields, loads the ZxingConfig, builds the scanning helpers and listeners,
 * and then asks for the camera permission once the root layout is laid out. onResume opens the
 * camera at once if a surface already exists, or else waits for surfaceCreated. onPause quits the
 * decode handler and closes the driver. Subclasses supply initViews, initSubclassState,
 * handleCode, openManualInput and onCodeTypeChanged.
 */
package com.dh.auction.ui.activity.scan;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.view.CircleImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yzq.zxinglibrary.android.BaseCaptureActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.view.ViewfinderView;

import java.io.IOException;

import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.android.InactivityTimer;

import app.binding.ScanCaptureBinding;

import com.google.zxing.Result;

import app.popup.MessagePop;
import app.popup.OrderCancelConfirmPopWindow;

import io.reactivex.disposables.Disposable;

import com.yzq.zxinglibrary.bean.ZxingConfig;

import com.yzq.zxinglibrary.camera.CameraManager;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;
import app.popup.BasePopWindow;

public abstract class CaptureNewActivity extends BaseCaptureActivity implements SurfaceHolder.Callback {
    /**
     * Holds the simple name of the library's CaptureActivity, so log lines from this class carry
     * that activity's tag.
     */
    public static final String TAG = CaptureActivity.class.getSimpleName();


    /**
     * Created in initCamera only after the driver opens, and set back to null in startCamera and
     * releaseCamera; while it is null, getHandler returns null and toggleFlashlight does nothing.
     */
    public CaptureActivityHandler captureHandler;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; startCamera reads it to decide
     * whether to open the camera now or register for the surface callback.
     */
    public boolean hasSurface;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;
    public CameraManager cameraManager;
    public ViewfinderView viewfinderView;
    public SurfaceView previewView;
    public SurfaceHolder surfaceHolder;
    public TextView flashLightTv;
    public ConstraintLayout inputByHandLayout;
    public ImageView flashLightIv;
    public ConstraintLayout flashButtonLayout;
    public CircleImageView flashLightIcon;
    public TextView flashLightText;
    public RadioGroup codeTypeGroup;
    public RadioButton buyGoodsButton;
    public RadioButton buyDeliveryButton;
    public RadioButton saleGoodsButton;
    public CircleImageView albumIcon;
    public TextView albumText;
    public ConstraintLayout flashLayout;
    public View maskView;

    public MessagePop permissionTips;
    public ScanCaptureBinding binding;
    public ConstraintLayout rootLayout;
    public RxPermissions permissionHelper;

    /**
     * Kept so handlePermissionResult can dispose the request stream after its answer arrives.
     */
    public Disposable permissionSubscription = null;
    public OrderCancelConfirmPopWindow permissionDialog;

    /**
     * When true, choosing the non-settings action in the permission dialog finishes the activity;
     * a subclass can clear it to keep the page open.
     */
    public boolean exitOnPermissionDenied = true;

    static {
        // Lets AppCompat inflate vector drawables that resources refer to, such as icons set
        // through setImageResource.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    /**
     * Handles the result for the single CAMERA request: it hides the explanation popup first, and
     * on a denial it shows the settings dialog. A granted result only hides the tip, and the
     * camera keeps following the surface lifecycle.
     */
    private void handlePermissionResult(Permission result) throws Exception {
        dismissPermissionTips();
        // A null result returns before the subscription is disposed.
        if (result == null) {
            return;
        }
        if (!result.granted) {
            showCameraPermissionDialog();
        }
        // Only one permission is requested, so after this answer the stream has nothing more to
        // deliver and is released.
        if (permissionSubscription != null) {
            permissionSubscription.dispose();
        }
    }

    /**
     * Receives the dialog's choice: true opens this app's system settings page, while false
     * finishes the activity only if exitOnPermissionDenied is set.
     */
    private void handlePermissionDialogAction(boolean isConfirm) {
        if (isConfirm) {
            goIntentSetting();
        } else {
            if (exitOnPermissionDenied) {
                finish();
            }
        }
    }

    /**
     * Grows or shrinks the mask so that it ends where the code-type radio group starts, using
     * on-screen coordinates. For example, a mask at y=100 with height 50 ends at 150; if the
     * group's top is at 400, the space is 250 and the mask's height is set to 250.
     */
    private void adjustMaskHeight() {
        int[] location = new int[2];
        maskView.getLocationOnScreen(location);
        int maskTop = location[1];
        int maskBottom = location[1] + maskView.getHeight();
        codeTypeGroup.getLocationOnScreen(location);//定位 guide
        int guideBottom = location[1];
        int space = guideBottom - maskBottom;
        LogUtil.debug(TAG, "maskTop = " + maskTop + " - maskBottom = " + maskBottom + " - guideBottom = " + guideBottom + " - space = " + space);
        // If the group sits at or above the mask's bottom, the space is zero or negative and the
        // height is left unchanged.
        if (space > 0) {
            maskView.getLayoutParams().height = space;
            maskView.requestLayout();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding has to exist before bindInitView reads its views, and subclass initViews
        // runs inside that call.
        binding = ScanCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindInitView();

        setStatusTextColor(false);
        setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        // Must run before initRes, which reads config for the beep, viewfinder and CameraManager
        // settings.
        loadZxingConfig();

        initRes();

        setViewListener();

        // Created after bindInitView, so a subclass's initViews runs while this is still null;
        // updatePermissionTips checks for that.
        permissionTips = new MessagePop(this);
        updatePermissionTips("相机使用权限说明：\n用于相机扫码");
        // Posting waits until the root view is attached and laid out, so the tip popup has a
        // parent it can show on; permissionHelper already exists from initRes.
        rootLayout.post(this::requestCameraPermission);
    }

    /**
     * Copies the binding's views into the public fields and then calls the subclass hook, so
     * initViews always sees these fields filled. flashLightTv and flashLightText both point at the
     * same text view.
     */
    public final void bindInitView() {
        previewView = binding.previewView;
        viewfinderView = binding.viewfinderView;
        flashLightTv = binding.openLightText;
        flashLayout = binding.openLightLayout;
        inputByHandLayout = binding.inputLayout;
        albumIcon = binding.handInputImage;
        albumText = binding.handInputText;
        flashButtonLayout = binding.inputAndLightLayout;
        flashLightIcon = binding.openLightImage;
        flashLightText = binding.openLightText;
        buyGoodsButton = binding.buyGoodsNumberButton;
        buyDeliveryButton = binding.buyDeliveryNumberButton;
        saleGoodsButton = binding.saleGoodsNumberButton;
        codeTypeGroup = binding.numberTypeSelectRadioGroup;
        maskView = binding.maskTitleView;
        flashLightIv = binding.scanPageCloseImage;
        rootLayout = binding.rootView;
        safeInitViews();
    }

    public void updatePermissionTips(String message) {
        if (permissionTips != null) {
            permissionTips.setMessage(message);
        }
    }

    /**
     * Built once on first use and reused afterwards. The listener receives a boolean choice that
     * handlePermissionDialogAction routes to settings or to finishing.
     */
    public final void showCameraPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = OrderCancelConfirmPopWindow.create(this);
            permissionDialog.setPopFocusable(false);
            permissionDialog.setTitleText("相机权限未开启")
                    .setContentText("请前往手机的:设置\"示例拍卖\"选项中，允许访问你的摄像头~")
                    .setContentWidth(238)
                    .setContentVisible(true)
                    .setInnerWidth(285)
                    .setTitleTopMargin(20)
                    .setTitleGravity(true)
                    .setCancelTextColor(getResources().getColor(R.color.orange_FF4C00))
                    .setConfirmText(getResources().getString(R.string.string_80))
                    .setCancelText("前往设置")
                    .setConfirmText("我知道了")
                    .setLineColor(getResources().getColor(R.color.gray_E5E5E5));
            permissionDialog.setListener(this::handlePermissionDialogAction);
        }
        // Anchored on rootLayout, which is the bound root view.
        permissionDialog.show(rootLayout);
    }

    /**
     * Checks the CAMERA permission synchronously. When it is missing, it shows the explanation
     * popup and starts an RxPermissions request whose answer reaches handlePermissionResult.
     */
    public final void requestCameraPermission() {
        //提前获取到是否具备相机权限
        boolean isCameraGranted = permissionHelper.isGranted("android.permission.CAMERA");
        LogUtil.debug(TAG, "isCameraGranted = " + isCameraGranted);
        // When the permission is already granted, no tip is shown and nothing is subscribed.
        if (!isCameraGranted) {
            showPermissionTips(binding.getRoot());
            permissionSubscription = permissionHelper.requestEach("android.permission.CAMERA")
                    .subscribe(this::handlePermissionResult);
        }
    }


    /**
     * 扫码回调
     */
    @Override
    public void handleDecode(Result rawResult) {
        // The inactivity timer and the beep or vibration fire before the null check, so even a
        // null result counts as activity.
        inactivityTimer.onActivity();
        beepManager.playBeepAndVibrate();
        if (rawResult == null) {
            return;
        }
        String resultString = rawResult.getText();
        // Only non-blank text is trimmed; null or blank text is passed on as it is.
        if (!TextUtil.isBlankOrNullString(resultString)) {
            resultString = resultString.trim();
        }
        LogUtil.debug(TAG, "code =" + resultString);
        onCodeScanned(resultString);
    }


    /**
     * Joins the scanned text with the type currently selected in the radio group and hands both to
     * the subclass.
     */
    public final void onCodeScanned(String code) {
        int type = getSelectedCodeType();
        handleCode(code, type);
    }

    public abstract void handleCode(String code, int type);

    /**
     * Maps the checked radio button to a type: buy goods is 1, buy delivery is 2 and sale goods is
     * 3. A missing group, no selection (id -1) or any other id gives 1.
     */
    public int getSelectedCodeType() {
        if (codeTypeGroup == null) {
            return 1;
        }
        int currentId = codeTypeGroup.getCheckedRadioButtonId();
        LogUtil.debug(TAG, "currentId = " + currentId);

        int type = 1;
        if (currentId == R.id.id_buy_goods_number_button) {
            type = 1;
        } else if (currentId == R.id.id_buy_delivery_number_button) {
            type = 2;
        } else if (currentId == R.id.id_sale_goods_number_button) {
            type = 3;
        }

        LogUtil.debug(TAG, "type = " + type);

        return type;
    }


    /**
     * 从config对象中加载参数
     */
    public final void loadZxingConfig() {
        try {
            // A launch without extras throws when getExtras is null, and an extra of another type
            // throws on the cast; either way the error is only logged and the default below is
            // used.
            config = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
        } catch (Exception e) {
            Log.i("config", e.toString());
        }

        if (config == null) {
            config = new ZxingConfig();
        }
    }

    /**
     * 初始化资源
     */
    public final void initRes() {
        // Created here so that requestCameraPermission, which is posted from onCreate, can use it.
        permissionHelper = new RxPermissions(this);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        beepManager.setPlayBeep(config.isPlayBeep());
        beepManager.setShake(config.isShake());
        viewfinderView.setZxingConfig(config);
        // Built once per activity and reused across every resume; initCamera and releaseCamera
        // open and close its driver.
        cameraManager = new CameraManager(getApplication(), config);
        viewfinderView.setCameraManager(cameraManager);

        flashLightIcon.setImageResource(R.mipmap.light_on_close_icon);

        // Hidden with INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (!isSupportCameraLedFlash(getPackageManager())) {
            flashButtonLayout.setVisibility(View.INVISIBLE);
        }

        // Runs last, after config, the helpers and the camera manager are ready for the subclass
        // to use.
        initSubclassState();
    }

    public abstract void initSubclassState();

    public abstract void initViews();

    /**
     * Both click listeners report the click to Sensors Data after their own action.
     */
    public final void setViewListener() {
        inputByHandLayout.setOnClickListener((v) -> {
            openManualInput();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        flashButtonLayout.setOnClickListener((v) -> {
            toggleFlashlight();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        codeTypeGroup.setOnCheckedChangeListener(this::onCodeTypeChanged);

        // The title bar's arrow is the back control; the flashlight's icon is left to flashButtonLayout.
        flashLightIv.setOnClickListener((v) -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public abstract void openManualInput();

    /**
     * Any exception thrown by a subclass's initViews is printed and dropped, so onCreate goes on.
     */
    public final void safeInitViews() {
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until initCamera has created the handler, which means the flash can only be
     * toggled while the camera is running. Any failure in the library call is printed and dropped.
     */
    public final void toggleFlashlight() {
        if (cameraManager != null && captureHandler != null) {
            try {
                cameraManager.switchFlashLight(captureHandler);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public abstract void onCodeTypeChanged(RadioGroup group, int checkId);

    @Override
    public void onResume() {
        super.onResume();
        startCamera();
        adjustMaskLater();
    }

    /**
     * Clears any leftover handler so that initCamera builds a fresh one. It then either opens the
     * camera on the existing surface or waits for surfaceCreated to do it.
     */
    public void startCamera() {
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

    /**
     * Opens the camera driver on the given surface and starts the decode handler. If the driver is
     * already open it returns early, so a second call from surfaceCreated after onResume has no
     * effect.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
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
            Log.w(TAG, ioe);
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
        }
    }


    @Override
    public void onPause() {
        Log.i("CaptureActivity", "onPause");
        releaseCamera();
        super.onPause();
    }

    /**
     * Stops decoding first by quitting the handler, then pauses the timer, closes the beep and
     * releases the camera driver; each step skips a field that is still null.
     */
    public void releaseCamera() {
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

        // The callback is removed only when no surface has appeared yet; if a surface exists, the
        // registration stays until the surface is destroyed.
        if (!hasSurface && surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
    }

    @Override
    public void onDestroy() {
        // Assumes onCreate finished, because inactivityTimer and viewfinderView are used without
        // null checks.
        inactivityTimer.shutdown();
        viewfinderView.stopAnimator();
        super.onDestroy();
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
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
        // A value of 8 selects the lit icon and string_415, and any other value selects the unlit
        // icon and string_414.
        if (on == 8) {
            flashLightIcon.setImageResource(R.mipmap.light_on_open_icon);
            flashLightText.setText(R.string.string_415);
        } else {
            flashLightIcon.setImageResource(R.mipmap.light_on_close_icon);
            flashLightText.setText(R.string.string_414);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the permission dialog is showing, a back key press returns false without reaching
        // the activity's own key handling.
        BasePopWindow dialog = permissionDialog;
        if (keyCode == KeyEvent.KEYCODE_BACK && dialog != null && dialog.isShowing()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Builds a checked-state background from a transparent fill with a corner radius of 16 and the
     * orange shape rounded at the top left; the right-tab version below differs only in the
     * top-right shape.
     */
    public StateListDrawable createLeftTabDrawable() {
        Drawable pressedDrawable = DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.transparent), 16);
        Drawable orangeRoundDrawable = ContextCompat.getDrawable(this, R.drawable.shape_16_orange_top_left);
        return DrawableUtils.checkedStateDrawable(pressedDrawable, orangeRoundDrawable);
    }


    public StateListDrawable createRightTabDrawable() {
        Drawable pressedDrawable = DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.transparent), 16);
        Drawable orangeRoundDrawable = ContextCompat.getDrawable(this, R.drawable.shape_16_orange_top_right);
        return DrawableUtils.checkedStateDrawable(pressedDrawable, orangeRoundDrawable);
    }


    public void dismissPermissionTips() {
        // Returns early when the popup is not showing.
        if (!permissionTips.isShowing()) {
            return;
        }
        permissionTips.popDismiss();
    }

    public void showPermissionTips(ViewGroup mViewToParent) {
        if (permissionTips != null) {
            permissionTips.shouPop(mViewToParent);
        }
    }

    /**
     * Posted so the positions are measured after layout; it runs on each resume.
     */
    public void adjustMaskLater() {
        maskView.post(this::adjustMaskHeight);
    }

    public final void goIntentSetting() {
        // Opens this app's details page in system settings, identified by a package URI; if no
        // activity handles the intent, the exception is printed and dropped.
        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        try {
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
