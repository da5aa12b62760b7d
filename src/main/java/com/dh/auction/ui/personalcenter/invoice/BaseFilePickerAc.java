/*
 * An abstract activity base that lets a screen pick one image or document and passes the chosen
 * Uri to a single callback. A popup offers camera, gallery or the system file chooser. The gallery
 * and camera choices first go through permission requests: XXPermissions for media images and
 * RxPermissions for the camera, with an explanatory tip shown while asking. All three launches
 * share one request code, so onActivityResult recognises a camera capture by its null result
 * intent and hands back photoUri, while other results go to handlePickedResult. Results only reach
 * a caller that has set callback, and the camera permission subscription is disposed in onDestroy.
 */
package com.dh.auction.ui.personalcenter.invoice;

import android.Manifest;
import android.app.Activity;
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

import androidx.core.content.FileProvider;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import config.Cfg;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.popup.BaseFullScreenPopWindow;
import app.popup.PicturePickPopup;

import app.util2.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import app.util2.ToastUtils;

public abstract class BaseFilePickerAc extends BaseStatusActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Shared by camera, gallery and file chooser launches; results are told apart only by
     * cameraRowPending and by whether the returned intent is null.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 127;
    private static final String TAG = "BaseFilePickerAc";


    public static final class Companion {

        public Companion() { }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Where the camera writes its photo: a file Uri below API 24, a FileProvider Uri for API 24 to
     * 28, or a MediaStore row from API 29. It is reported back when a successful result arrives
     * with no intent.
     */
    public Uri photoUri;
    // True while a MediaStore row inserted for the camera waits for its result.
    private boolean cameraRowPending = false;
    /**
     * Created lazily in isCameraGranted, which requestCameraPermission calls before requestEach
     * uses this helper.
     */
    public RxPermissions permissionHelper;
    /**
     * Holds the latest camera permission subscription so onDestroy can dispose it.
     */
    public Disposable disposable;

    /**
     * Receives the picked Uri, or null when nothing usable was found or extraction threw.
     */
    public Function1<? super Uri, Unit> callback;

    /**
     * Built on first getPopup call, after the activity exists; dismissing it undoes the status bar
     * change made by showPopup.
     */
    public final Lazy popupLazy = LazyKt.lazy(() -> PicturePickPopup.create(this)
            .setLineZeroVisible(true)
            .setZeroText("相机")
            .setPhotoZoomText("相册")
            .setCameraText("文件夹上传")
            .setCancelText("取消")
            .setBackgroundColor(R.color.black_halt_transparent_99)
            .setListener(index -> {
                // 0: gallery, 1: file picker, 3: camera
                if (index == 0) {
                    // The decor view anchors the permission tip because the listener receives no
                    // view of its own.
                    requestStoragePermission(getWindow().getDecorView());
                } else if (index == 1) {
                    openFilePicker();
                } else if (index == 3) {
                    requestCameraPermission(getWindow().getDecorView());
                }
            })
            .setPopDismissListener(isShowing -> setPopShowChangeStatusBar(false)));

    /**
     * Skips the tip and request when the camera is already granted. Otherwise the tip is dismissed
     * after the result in both the granted and the denied case.
     */
    public final void requestCameraPermission(View contentView) {
        if (isCameraGranted()) {
            startCameraSafely();
            return;
        }

        showPermissionTips("相机使用权限说明：\n用于拍照、录制视频等场景", contentView);

        Observable<Permission> observable = permissionHelper.requestEach(Manifest.permission.CAMERA);

        // The untyped invoke required by Function1 casts and forwards to the typed overload,
        // returning Unit.
        Function1<Permission, Unit> permissionCallback = (Function1<Permission, Unit>) new Function1 () {
            @Override
            public Object invoke(Object obj) {
                invoke((Permission) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Permission permission) {
                Intrinsics.checkNotNullParameter(permission, "permission");
                if (permission.granted) {
                    BaseFilePickerAc.this.startCameraSafely();
                } else {
                    LogUtil.debug(TAG, "CAMERA Permission is denied");
                    ToastUtils.showCenterToast("请前往手机设置中手动开启应用相机权限");
                }
                BaseFilePickerAc.this.dismissPermissionTips();
            }
        };

        // Each emitted Permission is routed through invokeCallback to the callback above.
        disposable = observable.subscribe(o -> invokeCallback(permissionCallback, o));
    }

    /**
     * Returns true only for Boolean.TRUE; areEqual treats a null result as not granted.
     */
    public final boolean isCameraGranted() {
        if (permissionHelper==null) permissionHelper = new RxPermissions(this);

        Boolean isGranted = permissionHelper!=null? permissionHelper.isGranted(Manifest.permission.CAMERA) : null;
        LogUtil.debug(TAG, "isGranted = "+isGranted);
        
        return Intrinsics.areEqual(isGranted, Boolean.TRUE);
    }

    /**
     * Checks only READ_MEDIA_IMAGES, the same single permission requestStoragePermission asks for.
     */
    public final boolean isStorageGranted() {
        List permissions = new ArrayList();
        permissions.add(Manifest.permission.READ_MEDIA_IMAGES);

        return XXPermissions.isGranted(this, permissions);
    }

    /**
     * Tries DCIM/<app name> in public storage first. If that is not an existing directory and
     * cannot be created, it falls back in turn to the app's external files dir, the internal files
     * dir, and then the external cache dir. It returns null when createTempFile throws, and
     * launchCamera checks for that.
     */
    public final File createTempImageFile(String prefix, String suffix) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + getResources().getString(R.string.app_name));
        if (!(folder.exists() && folder.isDirectory()) && !folder.mkdirs()) {
            folder = getExternalFilesDir(null);
            if (folder == null || !folder.exists()) {
                folder = getFilesDir();
                if (folder == null || !folder.exists()) {
                    folder = new File(getExternalCacheDir() + File.separator);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                }
            }
        }

        File imageFile = null;
        try {
            // createTempFile inserts a generated part between prefix and suffix and creates the
            // empty file, so the exists() check in launchCamera passes.
            imageFile = File.createTempFile(prefix, suffix, folder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    /**
     * Q is API 29; launchCamera uses this to choose between a temp file and a MediaStore row.
     */
    public final boolean isBelowApi29() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /**
     * Names the row from the current millis: 1000 gives display name IMG_1000, and DATE_TAKEN is
     * set from the same value.
     */
    public final Uri insertImageUri(Context context) {
        long currentTime = System.currentTimeMillis();
        String state = Environment.getExternalStorageState();
        String fileName = String.valueOf(currentTime);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATE_TAKEN, fileName);
        // Only when external storage is mounted does the photo go under
        // DCIM/Camera in external storage, otherwise into the internal collection. The insert can
        // return null, which launchCamera reports.
        if (Intrinsics.areEqual(state, Environment.MEDIA_MOUNTED)) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
    }

    /**
     * N is API 24; from there launchCamera wraps the file in a FileProvider content Uri instead of
     * a plain file Uri.
     */
    public final boolean isBelowApi24() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    /**
     * Uses a wildcard type narrowed by EXTRA_MIME_TYPES to PDF and three image types, with single
     * selection and openable content only. The result is delivered with an intent and handled by
     * handlePickedResult.
     */
    public final void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.setType("*/*");
        String[] allowedTypes = {"application/pdf", "image/jpeg", "image/jpg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, allowedTypes);

        startActivityForResult(Intent.createChooser(intent, "请选择文件"), FILE_CHOOSER_REQUEST_CODE);
    }

    public final void openGallery() {
        // setDataAndType is used because setType alone would clear the collection Uri set here.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(galleryIntent, FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Any exception thrown while building or launching the capture intent becomes the no-camera
     * toast.
     */
    public final void startCameraSafely() {
        try {
            launchCamera();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.msg_no_camera_easy_photos, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the gallery directly if the permission is already held; otherwise it shows the tip and
     * requests it, and both outcomes dismiss the tip.
     */
    public final void requestStoragePermission(View contentView) {
        if (isStorageGranted()) {
            openGallery();
            return;
        }

        showPermissionTips("存储使用权限说明：\n用于储存设备的文件系统以保存、读取或编辑文件", contentView);

        List permissions = new ArrayList();
        permissions.add(Manifest.permission.READ_MEDIA_IMAGES);

        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List permissions, boolean never) {
                        Intrinsics.checkNotNullParameter(permissions, "permissions");
                        BaseFilePickerAc.this.dismissPermissionTips();
                        if (never) {
                            // never means the permission was permanently denied, so the system
                            // settings page for it is opened.
                            XXPermissions.startPermissionActivity(BaseFilePickerAc.this, permissions);
                            ToastUtils.showCenterToast("请前往手机设置中手动开启应用存储权限");
                        } else {
                            ToastUtils.showCenterToast("获取应用存储权限权限失败");
                        }
                    }

                    @Override
                    public void onGranted(List permissions, boolean allGranted) {
                        Intrinsics.checkNotNullParameter(permissions, "permissions");
                        BaseFilePickerAc.this.dismissPermissionTips();
                        // allGranted false means only part of the list was granted; the gallery is
                        // then not opened.
                        if (allGranted) {
                            BaseFilePickerAc.this.openGallery();
                        } else {
                            ToastUtils.showCenterToast("获取部分权限成功，但部分权限未正常授予");
                        }
                    }
                });
    }
    /**
     * A null anchor shows nothing and leaves the status bar alone; returns this so calls can be
     * chained.
     */
    public final BaseFilePickerAc showPopup(View anchorView) {
        if (anchorView != null) {
            getPopup().shouPop(anchorView);

            setPopShowChangeStatusBar(true);
        }
        return this;
    }

    /**
     * Static bridge that lets the RxJava lambda call a Kotlin Function1; the function must be
     * non-null.
     */
    public static final void invokeCallback(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    public final void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Continues if some app handles the capture intent or the device reports any camera; only
        // when both checks fail does it toast and stop.
        if (!(takePictureIntent.resolveActivity(getPackageManager()) != null || getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY))) {
            Toast.makeText(this, R.string.msg_no_camera_easy_photos, Toast.LENGTH_SHORT).show();
        } else {
            if (isBelowApi29()) {
                File imageFile = createTempImageFile("IMG", ".jpg");
                // A null or missing file means no folder could take the temp file, so the capture
                // is abandoned.
                if (imageFile == null || !imageFile.exists()) {
                    Toast.makeText(this, R.string.camera_temp_file_error_easy_photos, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isBelowApi24()) {
                    photoUri = Uri.fromFile(imageFile);
                } else {
                    photoUri = FileProvider.getUriForFile(this, Cfg.AuthorityFileProvider, imageFile);
                }
            } else {
                photoUri = insertImageUri(getApplicationContext());
                if (photoUri == null) {
                    Toast.makeText(this, R.string.camera_temp_file_error_easy_photos, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Marks the inserted row so that a cancelled capture deletes it in
                // onActivityResult.
                cameraRowPending = true;
            }
            // Lets the camera app use the content Uri passed as EXTRA_OUTPUT.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takePictureIntent, FILE_CHOOSER_REQUEST_CODE);
        }
    }


    public final BaseFullScreenPopWindow getPopup() {
        return (BaseFullScreenPopWindow) popupLazy.getValue();
    }


    /**
     * Row cleanup runs before delivery so that a cancelled capture never leaves an empty
     * MediaStore entry. Gallery and file results carry an intent and fall through to
     * handlePickedResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && cameraRowPending) {
            cameraRowPending = false;
            // Anything but RESULT_OK, for example cancel, removes the row inserted for the photo.
            if (resultCode != Activity.RESULT_OK && photoUri != null) {
                getContentResolver().delete(photoUri, null, null);
            }
        }

        // A camera capture returns no intent; the photo was written to photoUri
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK && intent == null) {
            // photoUri is read as it stands; after a capture it is the Uri passed as EXTRA_OUTPUT.
            final Uri uri = photoUri;
            Function1<? super Uri, Unit> callback = this.callback;
            if (callback != null) {
                callback.invoke(uri);
            }
            return;
        }
        handlePickedResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Ignores other request codes, non-OK results and null intents. getData is preferred;
     * otherwise the data string, then ClipData, is tried, and only the first Uri is reported.
     */
    public final void handlePickedResult(int requestCode, int resultCode, Intent intent) {
        Function1<? super Uri, Unit> callback;
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || resultCode != Activity.RESULT_OK || intent == null) {
            return;
        }
        if (intent.getData() != null) {
            callback = this.callback;
            if (callback != null) {
                callback.invoke(intent.getData());
            }
        } else {
            Uri[] uris = null;
            try {
                if (intent.getDataString() != null) {
                    uris = new Uri[]{Uri.parse(intent.getDataString())};
                } else if (intent.getClipData() != null) {
                    // For example, three ClipData items fill a three-slot array, but only uris[0]
                    // reaches the callback.
                    int count = intent.getClipData().getItemCount();
                    uris = new Uri[count];
                    for (int index = 0; index < count; index++) {
                        uris[index] = intent.getClipData().getItemAt(index).getUri();
                    }
                }
            } catch (Exception e) {
                // Report the failure; the result collected so far is still delivered below
                callback = this.callback;
                if (callback != null) {
                    // After this null report, the callback below runs again with whatever was
                    // collected, so it can fire twice.
                    callback.invoke(null);
                }
            }

            callback = this.callback;
            if (callback != null) {
                callback.invoke(uris != null ? ArraysKt.firstOrNull(uris) : null);
            }
            LogUtil.debug(TAG, "callbackAc = " + (intent.getData() == null) + " - " + (uris != null?uris.length:null));
        }


        LogUtil.debug(TAG, "callbackAc = " + (intent.getData() == null ? true : false));
    }

    /**
     * Replaces any earlier callback; later results go only to this one.
     */
    public final void setCallback(Function1<? super Uri, Unit> callbackAc) {
        this.callback = callbackAc;
    }
}
