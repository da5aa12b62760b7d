/*
 * Lets the user replace their avatar. getPicture offers gallery or camera, and each path first
 * checks its permission through RxPermissions. Both paths return to onActivityResult under the
 * same request code, which starts a square crop. The crop result is shown and stored as uploadUri.
 * The finish button then uploads that file through the view model on the network executor, and on
 * success it stores the returned URL on the app-wide user info and closes the activity.
 */
package com.dh.auction.ui.personalcenter.user.data;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.databinding.ActivityChangeUserIconBinding;
import com.dh.auction.view.pop.CameraOrPhoneZoomSelectorPopWindow;
import com.dh.auction.view.pop.ProgressPopWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import files.FileUtil;

public class ChangeUserIconActivity extends BaseStatusActivity {
    private static final String TAG = "ChangeUserIconActivity";
    private static final int USER_ICON_REQUEST_CODE_POSITIVE = 10080;
    private static final int CROP_CODE = 10081;
    private ActivityChangeUserIconBinding binding;
    private ChangeUserIconViewModel mViewModel;
    /**
     * Stays null until a crop succeeds, so upload does nothing before then.
     */
    private Uri uploadUri;
    /**
     * Created lazily by checkCameraPermission, which both pick paths call before requestEach, so
     * it is set by the time a request is made.
     */
    public RxPermissions mRxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityChangeUserIconBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(ChangeUserIconViewModel.class);

        setContentView(binding.getRoot());

        setListener();

    }

    private void setListener() {
        binding.idChangeUserBackImage.setOnClickListener(v -> onBackPressed());
        binding.idChangeUserFinishText.setOnClickListener(v -> {
            upload();
        });

        binding.idUserIconPickImage.setOnClickListener(v -> getPicture());
    }

    private void upload() {
        if (uploadUri == null) {
            return;
        }
        // The progress pop is dismissed on the main thread whatever the upload returns.
        ProgressPopWindow pop = ProgressPopWindow.getInstance(this)
            .setDesc("正在上传图片，请稍后")
            .show(binding.getRoot());

        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            String url = mViewModel.getUploadInformationInViewModel(FileUtil.uriToFile(this, uploadUri));
            LogUtil.debug(TAG, "url = " + url);
            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                pop.dismiss();
                // A blank URL means the upload failed; the activity stays open so the user can try
                // again.
                if (!TextUtil.isBlankOrNullString(url)) {
                    BaseApplication.getUserInfo().avatar = url;
                    finish();
                }
            });
        });
    }

    private void getPicture() {
        CameraOrPhoneZoomSelectorPopWindow.getInstance(this, getWindowManager())
            .setOnButtonClickListener(index -> {
                // Index 0 is the gallery and 1 is the camera; any other index is ignored.
                if (index == 0) {
                    getPhotoByZoom(USER_ICON_REQUEST_CODE_POSITIVE);
                } else if (index == 1) {
                    openCamera(USER_ICON_REQUEST_CODE_POSITIVE);
                }
            })
            .showPop(binding.getRoot());
    }

    /**
     * 从相册选取图片
     *
     * @param requestCode 请求码
     */
    private void getPhotoByZoom(int requestCode) {
        // checkCameraPermission is generic, so it also serves the storage permission here.
        if (checkCameraPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            getPhotoByZoomReal(requestCode);
        } else {
            // A denied request is only logged, and the picker is not opened.
            mRxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        getPhotoByZoomReal(requestCode);
                    } else {
                        LogUtil.debug(TAG, "CAMERA Permission is denied");
                    }
                });
        }
    }

    private void getPhotoByZoomReal(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照
     */
    private void openCamera(int requestCode) {
        if (checkCameraPermission(Manifest.permission.CAMERA)) {
            openCameraReal(requestCode);
        } else {
            mRxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        openCameraReal(requestCode);
                    } else {
                        LogUtil.debug(TAG, "CAMERA Permission is denied");
                    }
                });
        }

    }

    private void openCameraReal(int requestCode) {
        startActivityForResult(getOpenCameraIntent(requestCode), requestCode);
        LogUtil.debug(TAG, "getExternalFilesDir = " + getExternalFilesDir(null));
        LogUtil.debug(TAG, "getStorageDirectory = " + getFilesDir());
    }

    /**
     * EXTRA_OUTPUT makes the camera write the full image to picUri instead of returning a
     * thumbnail; the grant flags let the camera app write to that URI.
     */
    public Intent getOpenCameraIntent(int requestCode) {
        Uri picUri = getPicUri(requestCode);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public Uri getPicUri(int requestCode) {
        // The name comes from the request code, so 10080 gives photo_10080.jpg in the app's
        // external files dir, and onActivityResult rebuilds the same URI to find the photo.
        File file = new File(getExternalFilesDir(null) + "/photo_" + requestCode + ".jpg");
        LogUtil.debug(TAG, "SDK_INT = " + Build.VERSION.SDK_INT);

        // Below N a file URI is passed directly; from N onward a content URI is made through
        // FileProvider, whose authority must match a declared provider.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else {
            return FileProvider.getUriForFile(ChangeUserIconActivity.this, "com.dh.auction.provider", file);
        }
    }

    /**
     * 检查权限
     *
     * @param permission 权限名
     * @return 是否已获取该权限
     */
    private boolean checkCameraPermission(String permission) {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }

        return mRxPermissions.isGranted(permission);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG, "requestCode = " + requestCode + " - resultCode = " + (resultCode == RESULT_OK) + " - RESULT_PK = " + RESULT_OK);
        Uri uri = null;
        // Gallery picks return their image URI in data, while the camera writes to the file given
        // in EXTRA_OUTPUT.
        if (data != null) {
            LogUtil.debug(TAG, "data uri = " + data.getData());
            uri = data.getData();
        }

        if (uri == null) {
            // When no URI came back, this falls back to the camera file for this request code.
            uri = getPicUri(requestCode);
        }

        // Cancelled or failed results do nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case USER_ICON_REQUEST_CODE_POSITIVE:
                    startImageZoom(uri);
                    break;
                case CROP_CODE:
                    Uri uriCrop = getCropUri();
                    // The crop always lands in the same crop.jpg, so clearing first makes the
                    // ImageView reload instead of skipping an unchanged URI.
                    binding.idUserIconPickImage.setImageURI(null);
                    binding.idUserIconPickImage.setImageURI(uriCrop);
                    uploadUri = uriCrop;
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * 裁切图片
     *
     * @param uri uri
     */
    private void startImageZoom(Uri uri) {
        if (uri == null) {
            return;
        }
        // This asks for a 1:1 crop scaled to 750 by 750. With return-data false, the image is
        // written to getCropUri rather than returned as a bitmap in the result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 750);
        intent.putExtra("outputY", 750);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getCropUri());//保存一个路径，才能获取图片

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivityForResult(intent, CROP_CODE);
    }


    /**
     * The fixed name means each crop overwrites the previous one. From Q it goes to the public
     * Pictures directory, and before that to the app's external cache; a file URI is returned in
     * both cases.
     */
    private Uri getCropUri() {
        File pathFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pathFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "crop.jpg");
        } else {
            pathFile = new File(getExternalCacheDir(), "crop.jpg");
        }

        return Uri.fromFile(pathFile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
