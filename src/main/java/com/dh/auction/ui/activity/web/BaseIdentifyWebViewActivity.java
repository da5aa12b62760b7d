/*
 * Lets a web page pick files or record video. showMediaPicker shows a two-button popup. Button 0
 * checks the media-image permission and then opens a system file chooser. Button 1 checks
 * record-audio and then camera permission, tries CameraCaptureManager capture, and falls back to
 * the system video recorder. A permission denial, or a dismiss with no button chosen, sends an
 * empty RESULT_OK result under request code 127 into dispatchActivityResult, the same method real
 * chooser and recorder results reach through onActivityResult, and it forwards everything to
 * webView. permissionHelper is created lazily by the two RxPermissions check methods, which each
 * request method calls before it uses requestEach.
 */
package com.dh.auction.ui.activity.web;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.dh.auction.ui.camera.BaseUploadSingleActivity;
import com.dh.auction.view.web.MySimpleWebView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import app.popup.PictureSelectPopWindow;

import app.util2.CameraCaptureManager;
import app.util2.LogUtil;
import app.util2.ToastUtils;
import app.util2.TextUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class BaseIdentifyWebViewActivity extends BaseUploadSingleActivity {
    /**
     * May be null; startCameraCapture passes nulls for it and dispatchActivityResult drops results
     * when it is missing.
     */
    public MySimpleWebView webView;
    public PictureSelectPopWindow mediaPicker;
    public RxPermissions permissionHelper;
    /**
     * Holds only the latest RxPermissions subscription; each audio or camera request overwrites
     * it.
     */
    public io.reactivex.disposables.Disposable permissionRequest;
    /**
     * Set on every showMediaPicker call and read by the popup listeners, so a reused popup acts on
     * the newest arguments.
     */
    private String pickerParams;
    private View pickerClick;
    /**
     * Uses the application context; any exception is printed and swallowed.
     */
    public void clearCameraCapture() {
        try {
            CameraCaptureManager.getInstance().clearCapture(webView,this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMediaPicker(final String params, View click) {
        // The popup is built once and reused. Its listeners use the params and click view given
        // on the latest call.
        pickerParams = params;
        pickerClick = click;
        if (mediaPicker == null) {
            mediaPicker = PictureSelectPopWindow.create(this, getWindowManager());
            mediaPicker.setPhotoZoomText("选择文件")
                    .setCameraText("录像")
                    .setCancelEnabled(false);
            mediaPicker.setListener(buttonId -> {
                        LogUtil.debug("BaseIdentifyWebViewActivity", "buttonId = " + buttonId);
                        if (buttonId == 0) {//选择文件
                            requestStoragePermission(pickerParams, pickerClick);
                        } else if (buttonId == 1) {//录像
                            requestRecordAudioPermission(pickerClick);
                        }
                    })
                    .setOnDismissListener2(() -> {
                        // When isClickNull() reports true, the dismiss still answers with an empty
                        // 127 result, so a cancelled choice gets a reply like a denial.
                        if (mediaPicker.isClickNull()) {
                            dispatchActivityResult(127, RESULT_OK, new Intent());
                        }
                    });
        }
        mediaPicker.show(click);
    }

    // 请求录音权限
    public final void requestRecordAudioPermission(View click) {
        // Audio is checked first and camera only after it is granted, so recording needs both
        // permissions.
        if (isRecordAudioGranted()) {//已获取，继续请求相机权限
            requestCameraPermission();
        } else {
            showPermissionTips("录音权限说明：\n用于录制视频等场景", click);
            permissionRequest = permissionHelper.requestEach(Manifest.permission.RECORD_AUDIO)
                    .subscribe(permissionResult -> {
                        if (permissionResult.granted) {//获取权限成功，继续请求相机权限
                            requestCameraPermission();
                        } else {
                            LogUtil.debug("BaseIdentifyWebViewActivity", "CAMERA Permission is denied");
                            ToastUtils.showCenterToast("请前往手机设置中手动开启应用录音权限");
                            dispatchActivityResult(127, RESULT_OK, new Intent());
                        }
                        // Runs after either outcome, closing the tip shown before the request.
                        dismissPermissionTips();
                    });
        }
    }

    // 请求相机权限
    public final void requestCameraPermission() {
        if (isCameraGranted()) {// 已获取
            startCameraCapture();
        } else {
            // Unlike the audio and storage paths, no tip is shown before this request.
            permissionRequest = permissionHelper.requestEach(Manifest.permission.CAMERA)
                    .subscribe(permissionResult -> {
                        if (permissionResult.granted) {//获取权限成功
                            startCameraCapture();
                        } else {
                            LogUtil.debug("BaseIdentifyWebViewActivity", "CAMERA Permission is denied");
                            ToastUtils.showCenterToast("请前往手机设置中手动开启应用相机权限");
                            dispatchActivityResult(127, RESULT_OK, new Intent());
                        }
                    });
        }
    }

    public final void requestStoragePermission(final String params, View click) {
        if (isStorageGranted()) {
            // Already granted: the chooser opens directly and no tip is shown.
            openFilePicker(params);
        } else {
            showPermissionTips("相册使用权限说明：\n用于从相册选择并上传营业执照或实名认证。", click);
            // Asks only for READ_MEDIA_IMAGES, the same single permission isStorageGranted checks.
            List<String> readList = new ArrayList<>();
            readList.add(Permission.READ_MEDIA_IMAGES);
            XXPermissions.with(this).permission(readList).request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    dismissTipsOnGranted(BaseIdentifyWebViewActivity.this);
                    // On a partial grant only a toast is shown; no chooser opens and no 127 result
                    // is sent from here.
                    if (!all) {
                        ToastUtils.showCenterToast("获取部分权限成功，但部分权限未正常授予");
                        return;
                    }
                    openFilePickerFor(BaseIdentifyWebViewActivity.this, params);
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // Permanently denied: the settings page opens and an empty 127 result is sent
                    // in this branch.
                    if (never) {
                        dispatchActivityResult(127, RESULT_OK, new Intent());
                        ToastUtils.showCenterToast("请前往手机设置中手动开启应用存储权限");
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(BaseIdentifyWebViewActivity.this, permissions);

                    } else {
                        dispatchActivityResult(127, RESULT_OK, new Intent());
                        ToastUtils.showCenterToast("获取应用存储权限权限失败");
                    }
                    // Runs after both denial branches, so the tip closes either way.
                    dismissTipsOnDenied(BaseIdentifyWebViewActivity.this);
                }
            });
        }
    }

    /**
     * 打开相机拍摄，未能打开时改用系统录像
     */
    public final void startCameraCapture() {
        // Stays false if startCapture throws, so an exception also leads to the system recorder.
        boolean result = false;
        try {
            // With a web view, its filePathCallback and fileChooserParams go to the capture
            // manager; without one, both are passed as null.
            if (webView != null) {
                result = CameraCaptureManager.getInstance().startCapture(webView, webView.filePathCallback, this, webView.fileChooserParams);
            } else {
                result = CameraCaptureManager.getInstance().startCapture(webView, null, this, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!result) {
            startVideoCapture();
        }
    }

    public final void openFilePicker(String params) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);

        i.addCategory(Intent.CATEGORY_OPENABLE);
        // 参数中含 allowMultiple 时允许多选
        if (!TextUtil.isBlankOrNullString(params) && params.contains("allowMultiple")) {
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        // Accepts any MIME type.
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "请选择文件"), 127);
    }

    //打开相机拍摄视频
    public final void startVideoCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // In MediaStore, quality 1 is the high-quality setting.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        startActivityForResult(intent, 127);
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 17 goes to CameraCaptureManager.handleResult, and its return value is only
        // logged; results under 127 skip it.
        if (requestCode == 17) {
            boolean callbackResult = CameraCaptureManager.getInstance().handleResult(requestCode, resultCode, data);
            LogUtil.debug("BaseIdentifyWebViewActivity", "callbackResult = " + callbackResult);
        }
        // Every code, 17 included, then reaches the web view if one exists.
        if (webView == null) {
            return;
        }
        webView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatchActivityResult(requestCode, resultCode, data);
    }

    public boolean isCameraGranted() {
        // Created lazily and shared with isRecordAudioGranted, so whichever check runs first
        // creates it.
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        boolean isGranted = permissionHelper.isGranted(Manifest.permission.CAMERA);
        LogUtil.debug("BaseIdentifyWebViewActivity", "isGranted = " + isGranted);
        return isGranted;
    }

    public boolean isRecordAudioGranted() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        boolean isGranted = permissionHelper.isGranted(Manifest.permission.RECORD_AUDIO);
        LogUtil.debug("BaseIdentifyWebViewActivity", "checkRadioPermission isGranted = " + isGranted);
        return isGranted;
    }

    /**
     * Uses XXPermissions' static check and does not touch permissionHelper.
     */
    public boolean isStorageGranted() {
        List<String> params = new ArrayList<>();
        params.add(Permission.READ_MEDIA_IMAGES);
        return XXPermissions.isGranted(this, params);
    }
    /**
     * Static wrappers let the anonymous OnPermissionCallback call back into the given activity.
     */
    public static void dismissTipsOnGranted(BaseIdentifyWebViewActivity activity) {
        activity.dismissPermissionTips();
    }

    public static void openFilePickerFor(BaseIdentifyWebViewActivity activity, String params) {
        activity.openFilePicker(params);
    }

    public static void dismissTipsOnDenied(BaseIdentifyWebViewActivity activity) {
        activity.dismissPermissionTips();
    }


}
