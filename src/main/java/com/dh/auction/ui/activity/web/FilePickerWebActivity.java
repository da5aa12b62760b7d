/*
 * Lets a web page obtain files from the gallery, the camera or a document picker, with every flow
 * started and answered under request code 127. showPhotoPopup offers the three sources; the
 * gallery and camera entries first obtain a runtime permission while a tip is shown, which the
 * callbacks dismiss. Whenever a flow fails, is denied or is dismissed empty,
 * dispatchActivityResult is called with RESULT_OK and an empty Intent. Camera output goes to
 * mCameraImageUri, a file below Android 10 or a MediaStore row from Android 10 on, and
 * onActivityResult hands that URI to webView when a result arrives without data.
 */
package com.dh.auction.ui.activity.web;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import config.Cfg;
import com.tbruyelle.rxpermissions2.Permission;
import app.popup.PicturePickPopup;
import app.util2.LogUtil;

import com.dh.auction.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import app.util2.ToastUtils;

/**
 * 文件选择器执行逻辑
 */
public abstract class FilePickerWebActivity extends BaseIdentifyWebViewActivity {

    /**
     * Output URI of the latest camera launch; it is replaced on each launchCamera call and never
     * cleared, so onActivityResult can still read it after the capture.
     */
    public Uri mCameraImageUri = null;
    /**
     * True while a MediaStore row inserted for the camera waits for its result.
     */
    private boolean mCameraRowPending = false;
    public PicturePickPopup popupMenu;

    /**
     * 选择文件
     */
    public final void openFileChooser() {
        // CATEGORY_OPENABLE limits results to content that can be opened as a stream, and
        // EXTRA_ALLOW_MULTIPLE lets several items come back under the shared code 127.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        //选择所有文件类型
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "请选择文件"), 127);
    }

    /**
     * 选择图片
     */
    public final void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 127);
    }

    /**
     * 启动相机拍照
     */
    public final void openCamera() {
        // Any exception from launchCamera, such as FileProvider rejecting the path, ends the flow
        // with the same empty result as the other failure paths.
        try {
            launchCamera();
        } catch (Exception e) {
            e.printStackTrace();
            dispatchActivityResult(127, RESULT_OK, new Intent());
        }
    }

    /**
     * A grant opens the camera without rechecking, while a denial points the user to settings and
     * ends with an empty result; the tip is dismissed in both cases.
     */
    private void onCameraPermissionResult(Permission result) throws Exception {
        if (result.granted){
            openCamera();
        }else {
            LogUtil.debug("FilePickerWebActivity", "CAMERA Permission is denied");
            ToastUtils.showCenterToast("请前往手机设置中手动开启应用相机权限");
            dispatchActivityResult(127, RESULT_OK, new Intent());
        }
        dismissPermissionTips();
    }

    /**
     * Button ids: 0 is the album (storage permission, then gallery), 1 the camera (camera
     * permission, then capture), 2 the folder button that opens the document chooser; other ids do
     * nothing.
     */
    private void onPopupItemSelected(View parentView, int viewId) {
        if (viewId == 0) {
            requestStoragePermission(parentView);
        } else if (viewId == 1) {
            requestCameraPermission(parentView);
        } else if (viewId == 2) {
            openFileChooser();
        }
    }


    /**
     * When the popup reports that no item was clicked, the empty result is dispatched so closing
     * it without a choice ends the flow like any failure.
     */
    private void onPopupDismissed(boolean isHandleEvent) {
        popupMenu.setStatusBarVisible(false);
        if (popupMenu.isClickNull()) {
            dispatchActivityResult(127, RESULT_OK, new Intent());
        }
    }

    public void showPhotoPopup(View v) {
        if (popupMenu == null) {

            // The listener is bound only on first creation, so permission tips anchor to the view
            // passed on that first call.
            popupMenu = PicturePickPopup.create(this)
                    .setPhotoZoomText("相册")
                    .setCameraText("相机")
                    .setCancelText("文件夹")
                    .setBackgroundColor(R.color.black_halt_transparent_99)
                    .setListener(viewId -> onPopupItemSelected(v, viewId));
        }
        popupMenu.show(v).setPopDismissListener(this::onPopupDismissed);
    }

    public final void requestCameraPermission(View v){
        if (isCameraGranted()) {
            openCamera();
        } else {
            showPermissionTips("相机使用权限说明：\n用于拍照、录制视频等场景", v);

            permissionDisposable = permissionHelper.requestEach(Manifest.permission.CAMERA)
                    .subscribe(this::onCameraPermissionResult);
        }
    }

    public final void requestStoragePermission(View v){
        if (isStorageGranted()) {
            // 已经获取权限了，执行打开相册的过程
            openImagePicker();
        } else {
            showPermissionTips("存储使用权限说明：\n用于储存设备的文件系统以保存、读取或编辑文件", v);

            List<String> permissions = new ArrayList<>();

            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);

            // 进行权限请求
            XXPermissions.with(FilePickerWebActivity.this)
                    .permission(permissions)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            dismissPermissionTips();
                            // all is false when only part of the list was granted; the gallery
                            // then stays closed and the flow ends with an empty result.
                            if (!all) {
                                ToastUtils.showCenterToast("获取部分权限成功，但部分权限未正常授予");
                                dispatchActivityResult(127, RESULT_OK, new Intent());
                                return;
                            }
                            openImagePicker();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            dismissPermissionTips();
                            // The empty result is dispatched before the branch, so every denial
                            // ends the flow; a permanent denial (never true) also opens the system
                            // permission page.
                            dispatchActivityResult(127, RESULT_OK, new Intent());
                            if (never) {
                                XXPermissions.startPermissionActivity(FilePickerWebActivity.this, permissions);
                                ToastUtils.showCenterToast("请前往手机设置中手动开启应用存储权限");
                                return;
                            }
                            ToastUtils.showCenterToast("获取应用存储权限权限失败");
                        }
                    });
        }
    }

    /**
     * 启动相机
     */
    public final void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is refused only when no activity handles ACTION_IMAGE_CAPTURE and the device
        // also reports no camera feature; either one alone lets the launch go on.
        boolean captureAvailable = intent.resolveActivity(getPackageManager()) != null;
        if (!captureAvailable && !getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Toast.makeText(this, R.string.msg_no_camera_easy_photos, Toast.LENGTH_SHORT).show();
            dispatchActivityResult(127, RESULT_OK, new Intent());
            return;
        }
        // From Android 10 on, a MediaStore row replaces the temp file and is marked pending so a
        // cancelled capture can be deleted.
        if (isBelowAndroid10()) {
            File tmpFile = createTempImageFile("IMG", ".jpg");
            if (tmpFile == null || !tmpFile.exists()) {
                Toast.makeText(this, R.string.camera_temp_file_error_easy_photos, Toast.LENGTH_SHORT).show();
                dispatchActivityResult(127, RESULT_OK, new Intent());
                return;
            }
            if (isBelowAndroid7()) {
                //7.0以下
                mCameraImageUri = Uri.fromFile(tmpFile);
            } else {
                mCameraImageUri = FileProvider.getUriForFile(this, Cfg.AuthorityFileProvider, tmpFile);
            }
        } else {
            mCameraImageUri = insertImageUri(getApplicationContext());
            if (mCameraImageUri == null) {
                Toast.makeText(this, R.string.camera_temp_file_error_easy_photos, Toast.LENGTH_SHORT).show();
                dispatchActivityResult(127, RESULT_OK, new Intent());
                return;
            }
            mCameraRowPending = true;
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraImageUri);
        startActivityForResult(intent, 127);
    }

    public static boolean isBelowAndroid7() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    public static boolean isBelowAndroid10() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /**
     * Inserts an empty JPEG entry and returns its URI, or null when the insert fails. Name and
     * DATE_TAKEN share one millisecond timestamp, e.g. 123456789 gives IMG_123456789. With mounted
     * external storage the entry goes under DCIM/Camera in the external collection; otherwise it
     * is inserted into the internal collection without a relative path.
     */
    public static Uri insertImageUri(Context context) {
        Uri mImageUri;
        //sd是否可读写
        String status = Environment.getExternalStorageState();
        //取得当前时间
        String currentTime = String.valueOf(System.currentTimeMillis());
        ContentValues values = new ContentValues();
        //文件名
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + currentTime);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        //时间
        values.put(MediaStore.Images.Media.DATE_TAKEN, currentTime);
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            //外部sd可读
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
            mImageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            //内部存储区可读
            mImageUri = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        return mImageUri;
    }

    /**
     * Creates a uniquely named file, e.g. IMG plus a random part plus .jpg, or returns null if
     * that throws. The folder is DCIM/<app name>; if it is missing and cannot be made, it falls
     * back to the external files dir, then the internal files dir, then the external cache dir.
     */
    public final File createTempImageFile(String title, String postfix) {
        File filepath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + getResources().getString(R.string.app_name));
        if (!(filepath.exists() && filepath.isDirectory())) {
            boolean mkdir = filepath.mkdirs();
            if (!mkdir) {
                filepath = getExternalFilesDir(null);
                if (filepath == null || !filepath.exists()) {
                    filepath = getFilesDir();
                    if (filepath == null || !filepath.exists()) {
                        String cacheRoot = getExternalCacheDir() + File.separator;
                        filepath = new File(cacheRoot);
                        if (!filepath.exists()) {
                            filepath.mkdirs();
                        }
                    }
                }
            }
        }
        try {
            return File.createTempFile(title, postfix, filepath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is cleared on any code-127 result so a later gallery or file result cannot
        // delete the row; a non-OK result deletes the inserted row so no empty image entry
        // remains.
        if (requestCode == 127 && mCameraRowPending) {
            mCameraRowPending = false;
            if (resultCode != RESULT_OK && mCameraImageUri != null) {
                getContentResolver().delete(mCameraImageUri, null, null);
            }
        }
        // 拍照返回时没有 data，把拍照的 Uri 交给 WebView
        if (requestCode == 127 && resultCode == RESULT_OK && null == data) {
            // Any OK result without data passes whatever mCameraImageUri holds, which is null if
            // the camera was never launched.
            if (null != webView) {
                webView.onFileChosen(mCameraImageUri);
            }
        }
    }


}
