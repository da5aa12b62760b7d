/*
 * Takes one image from a picker, optionally routes it through a sticker editor, shrinks it when
 * large, uploads it, and reports progress and results to a web page through runJavaScript, which
 * subclasses supply. showUploadPopup is the entry point: the popup's choice picks a picker, and
 * the bean's type then decides the route. Type 1 paths go straight to processPicture, while type 2
 * paths pass a read-permission check and the sticker editor, whose output comes back into
 * processPicture. processPicture compresses on an IO thread and hands the result to uploadFile,
 * which queues the upload on the UploadViewModel and reacts to its LiveData in onOssUploadResult.
 * Source and temporary files are deleted asynchronously along the way, and all pending jobs are
 * released in clearUploadCalls and onDestroy.
 */
package com.dh.auction.ui.camera;

import android.content.Intent;
import android.view.View;

import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.bean.AliOssBean;
import com.dh.auction.bean.FileWithTag;
import com.dh.auction.bean.PicTypeBean;
import com.dh.auction.ui.activity.scan.StickerNewActivity;
import com.dh.auction.ui.activity.web.UploadViewModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.StickerConfig;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.popup.PictureSelectPopWindow;
import app.util2.CompressUtil;
import app.util2.ImageEngineFactory;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

/**
 * 单张图片选择、贴纸编辑、压缩与上传
 */
@Deprecated
public abstract class BaseUploadSingleActivity extends BaseUploadActivity {
    /**
     * Built once in showUploadPopup and reused; its choice listener is replaced on every show, so
     * the latest bean is the one handled.
     */
    public PictureSelectPopWindow popup;
    public RxPermissions permissions;
    /**
     * Subscription to a pending permission request, disposed in onDestroy.
     */
    public Disposable permissionDisposable;
    /**
     * Re-registered under the same key for every edit, so its callback always captures the current
     * bean, path and fromAlbum flag.
     */
    public ActivityResultLauncher<Intent> stickerLauncher;
    /**
     * Holds only the most recent compress or delete job; every job is also added to
     * fileDisposables, which is what stops them all.
     */
    public Disposable fileDisposable;
    private final CompositeDisposable fileDisposables = new CompositeDisposable();

    /**
     * Callback for the image read permission request. The sticker editor opens only when access is
     * granted; otherwise a hint is shown and the flow stops.
     */
    private void onPermissionResult(String path, PicTypeBean picType, boolean isGallery, Permission permission) throws Exception {
        if (permission.granted) {
            launchStickerEditor(path, picType, isGallery);
        } else {
            LogUtil.debug("BaseUploadSingleActivity", "CAMERA Permission is denied");
            ToastUtils.showCenterToast("请前往手机设置中手动开启应用存储权限~");
        }
    }

    /**
     * Returns an empty string only so it can act as a map step in deleteFileAsync; an exception
     * from delete is printed and swallowed, and the delete outcome is not reported.
     */
    public static String deleteFile2(File file) throws Exception {
        try {
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * type comes from the popup listener: 1 opens the picker without a camera tile, 0 opens it
     * with one, and any other value does nothing.
     */
    private void pickImageBySource(PicTypeBean picTypeBean, int type) {
        // 相册
        if (type == 1) {
            openGalleryWithoutCamera(picTypeBean);
            // 相机
        } else if (type == 0) {
            openGalleryWithCamera(picTypeBean);
        }
    }

    /**
     * Runs for each value the upload LiveData emits. Only result_code "0000" passes the url, id,
     * type string and picture index to the page's getPicturefromApp; a null result, a blank code
     * or any other code instead clears the page's loading state with handleLoading('0',...).
     */
    private void onOssUploadResult(PicTypeBean picType, boolean isGallery, FileWithTag fileWithTag, AliOssBean ossResult) {
        // 上传成功
        if (ossResult == null || TextUtil.isBlankOrNullString(ossResult.result_code)) {
            sendLoadingState(false, picType);
        } else if (ossResult != null && "0000".equals(ossResult.result_code)) {
            String picStatus = "javascript:getPicturefromApp('" + ossResult.url + "','" + ossResult.id + "','" + getTypeString(picType) + "','" + picType.pictureIndex + "')";
            LogUtil.debug("BaseUploadSingleActivity", "ali oss url = " + picStatus);
            runJavaScript(picStatus);
        } else {
            sendLoadingState(false, picType);
        }

        // 压缩图片删除
        if (ossResult != null) {
            if (picType.type == 2
                    || fileWithTag.isCompress) {
                deleteFileAsync(ossResult.uploadFile);
            }
        }
    }

    /**
     * Returns a FileWithTag holding the original file when it is below threshold KB or compression
     * returns null, and the compressed copy with isCompress set otherwise. Example: threshold 602
     * means sources under 602 * 1024 = 616448 bytes come back unchanged. A blank path returns a
     * tag with no file, which uploadFile later replaces with new File(originalPath). synchronized
     * serializes compressions started for this activity from IO threads.
     */
    private synchronized FileWithTag compressFile(String originalPath, int threshold){
        FileWithTag result = new FileWithTag();
        if (TextUtil.isBlankOrNullString(originalPath)) {
            return result;
        }
        File sourceFile = new File(originalPath);
        LogUtil.debug("BaseUploadSingleActivity", "MyCompress = " + sourceFile.length() + " - " + sourceFile.getPath() + " - targetSizeKb = " + threshold);
        // 小于阈值不压缩
        if (sourceFile.length() < threshold * 1024L) {
            result.file = sourceFile;
            return result;
        }

        File compressedFile = new CompressUtil().compressToFile(BaseUploadSingleActivity.this,
                originalPath,
                "compress",
                threshold,
                false
        );
        if (compressedFile != null) {
            result.file = compressedFile;
            result.isCompress = true;
        } else {
            result.file = sourceFile;
        }
        LogUtil.debug("BaseUploadSingleActivity", "MyCompress f = " + result.file.length() + " - " + result.file.getPath() + " - " + result.isCompress);
        return result;
    }

    /**
     * Opens the editor at once when the image read permission is already held. Otherwise it requests the
     * permission and continues in onPermissionResult.
     */
    public final void requestPermissionAndEdit(String path, PicTypeBean picType, boolean isGallery) {
        if (permissions == null) {
            permissions = new RxPermissions(this);
        }

        // Android 13 (TIRAMISU) uses READ_MEDIA_IMAGES for image reads instead of
        // READ_EXTERNAL_STORAGE, so the permission checked depends on the SDK level.
        String readPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? "android.permission.READ_MEDIA_IMAGES"
                : "android.permission.READ_EXTERNAL_STORAGE";
        boolean isGrand = permissions.isGranted(readPermission);
        LogUtil.debug("BaseUploadSingleActivity", "isGrand = " + isGrand);
        if (isGrand) {
            launchStickerEditor(path, picType, isGallery);
        } else {
            // requestEach emits one Permission per name; with a single name the callback runs
            // once.
            permissionDisposable = permissions.requestEach(readPermission)
                    .subscribe(permission -> onPermissionResult(path, picType, isGallery, permission));
        }
    }

    /**
     * Null, missing and directory paths are skipped. The delete runs on an IO thread and
     * onDeleteDone on the main thread; tracking the job in fileDisposables lets clearUploadCalls
     * stop it.
     */
    public final void deleteFileAsync(File file) {
        if (file != null && file.exists() && file.isFile()) {
            LogUtil.debug("BaseUploadSingleActivity", "deleteFile");
            fileDisposable = Observable.just(file)
                    .map(f -> deleteFile2(f)) // 在IO线程 执行耗时操作
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(str -> onDeleteDone(str));
            fileDisposables.add(fileDisposable);
        }
    }

    /**
     * 调用相册选取
     */
    public final void openGalleryWithoutCamera(PicTypeBean pictureBean) {
        // Single-image picker; an empty result or a media without a path is ignored, and cancel
        // does nothing. Type 1 goes straight to compression and upload, type 2 to the permission
        // check and sticker editor, and both pass fromAlbum true, which later makes the picked
        // file a candidate for deletion.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setImageEngine(ImageEngineFactory.getInstance())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> photos) {
                        if (photos == null || photos.size() < 1) {
                            return;
                        }

                        LogUtil.debug("BaseUploadSingleActivity", "photos = " + photos.size());

                        LocalMedia media = photos.get(0);
                        if (media == null || media.getPath() == null) {
                            return;
                        }

                        LogUtil.debug("BaseUploadSingleActivity", "media path = " + media.getPath());
                        if (pictureBean.type == 1) {
                            forwardProcessPicture(BaseUploadSingleActivity.this, media.getPath(), pictureBean, true);
                        } else if (pictureBean.type == 2) {
                            forwardPermissionEdit(BaseUploadSingleActivity.this, media.getPath(), pictureBean, true);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 调用相册选取（可拍照）
     */
    public final void openGalleryWithCamera(PicTypeBean pictureBean) {
                // Same as openGalleryWithoutCamera except the picker shows a camera tile, so a
                // freshly taken photo also arrives here marked fromAlbum true; handleStickerResult
                // also reopens this picker on result 89.
                PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(true)
                .setImageEngine(ImageEngineFactory.getInstance())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> photos) {
                        if (photos == null || photos.size() < 1) {
                            return;
                        }

                        LogUtil.debug("BaseUploadSingleActivity", "photos = " + photos.size());

                        LocalMedia media = photos.get(0);
                        if (media == null || media.getPath() == null) {
                            return;
                        }

                        LogUtil.debug("BaseUploadSingleActivity", "media path = " + media.getPath());
                        if (pictureBean.type == 1) {
                            forwardProcessPicture(BaseUploadSingleActivity.this, media.getPath(), pictureBean, true);
                        } else if (pictureBean.type == 2) {
                            forwardPermissionEdit(BaseUploadSingleActivity.this, media.getPath(), pictureBean, true);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Null beans and types other than 1 and 2 are ignored. Showing the popup sets a half-dark
     * status bar, and the dismiss listener set at creation switches the status text back to dark.
     */
    public void showUploadPopup(PicTypeBean bean, View view) {
        if (bean == null) {
            return;
        }
        if (bean.type != 1 && bean.type != 2) {
            return;
        }

        if (popup == null) {
            popup = PictureSelectPopWindow.create(this, getWindowManager());
            popup.setBackgroundColor(ContextCompat.getColor(this, R.color.black_halt_transparent_99))
                    .setupLayout()
                    .setFocusable(true)
                    .setClipping(false);
            popup.setOnDismissListener2(this::setDarkStatusText);
        }

        popup.setListener((type) -> {
            pickImageBySource(bean, type);
        }).show(view);
        // 半黑透明
        setStatusBarHalfDarkColor(true);
    }

    /**
     * Returns titleName from a JSON object string, or an empty string when the key is absent or
     * blank or the text is not valid JSON.
     */
    public String parseTitleName(String item) {
        String titleStr = "";
        try {
            JSONObject itemObj = new JSONObject(item);
            if (itemObj.has("titleName") && !TextUtil.isBlankOrNullString(itemObj.getString("titleName"))) {
                titleStr = itemObj.getString("titleName");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug("BaseUploadSingleActivity", "titleStr = " + titleStr);
        return titleStr;
    }

    /**
     * Type 1 maps to "normal" and type 2 to "defect"; a null bean or any other type gives an empty
     * string, which is passed into the page's JavaScript calls unchanged.
     */
    public final String getTypeString(PicTypeBean pictureBean) {
        if (pictureBean == null) {
            return "";
        }

        String typeStr = "";
        if (pictureBean.type == 1) {
            typeStr = "normal";
        } else if (pictureBean.type == 2) {
            typeStr = "defect";
        }

        LogUtil.debug("BaseUploadSingleActivity", "typeStr = " + typeStr);
        return typeStr;
    }

    /**
     * editCode must equal 159263, the value onStickerResult always passes. Result 88 with data
     * carries the edited image path, which is uploaded with fromAlbum false so it is not treated
     * as an album source again; result 89 reopens the picker with camera for the same bean; any
     * other result only reaches the cleanup below.
     */
    public final void handleStickerResult(int editCode, int resultCode, Intent data, PicTypeBean pictureBean, String originalPath, boolean fromAlbum){
        if (editCode == 159263 && resultCode == 88 && data != null) {
            // 贴纸编辑返回路径
            String returnPath = data.getStringExtra("key_sticker_return_result_uri");
            LogUtil.debug("BaseUploadSingleActivity", "resultPath = " + returnPath);
            if (TextUtil.isBlankOrNullString(returnPath)) {
                return;
            }

            processPicture(returnPath, pictureBean, false);

        } else if (editCode == 159263 && resultCode == 89) {
            String defectName = data != null ? data.getStringExtra("key_sticker_defect_name") : "";
            LogUtil.debug("BaseUploadSingleActivity", "defectName = " + defectName);

            openGalleryWithCamera(pictureBean);
        }

        // 相册图片删除原图
        if (!TextUtil.isBlankOrNullString(originalPath) && fromAlbum) {
            deleteFileAsync(new File(originalPath));
        }
    }

    /**
     * The previous launcher is unregistered before a new one is registered under the same key, so
     * only the latest bean, path and flag are bound to the result callback. This keyed register
     * call takes no lifecycle owner, so it works at any time but needs an explicit unregister,
     * which onDestroy does.
     */
    public final void launchStickerEditor(String imagePath, PicTypeBean pictureBean, boolean fromAlbum){
        if (stickerLauncher != null) {
            stickerLauncher.unregister();
        }
        stickerLauncher = getActivityResultRegistry().register("BaseUploadSingleActivity_sticker",
                new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    onStickerResult(pictureBean, imagePath, fromAlbum, result);
                });

        Intent intent = new Intent(this, StickerNewActivity.class);
        StickerConfig config = new StickerConfig();
        config.sourcePath = imagePath;
        config.title = pictureBean.titleName;
        intent.putExtra("key_sticker_config", config);
        LogUtil.debug("BaseUploadSingleActivity", "photo path = " + imagePath);
        // 照片编辑
        stickerLauncher.launch(intent);
    }

    /**
     * Calls the page's handleLoading with '1' or '0', the type string and the picture index; for
     * example, loading true for a type 2 bean at index 3 gives
     * javascript:handleLoading('1','defect','3'). pictureBean must be non-null because its index
     * is read directly.
     */
    public final void sendLoadingState(boolean loading, PicTypeBean pictureBean){
        String webUrl;
        if (loading) {
            webUrl = "javascript:handleLoading('1','" + getTypeString(pictureBean) + "','" + pictureBean.pictureIndex + "')";
        } else {
            webUrl = "javascript:handleLoading('0','" + getTypeString(pictureBean) + "','" + pictureBean.pictureIndex + "')";
        }

        LogUtil.debug("BaseUploadSingleActivity", "progress url = " + webUrl);
        runJavaScript(webUrl);
    }

    /**
     * Cancels the view model's param, upload and audit calls, then disposes every tracked compress
     * and delete job; CompositeDisposable.clear keeps the set usable for later jobs.
     */
    @Override
    public void clearUploadCalls() {
        super.clearUploadCalls();
        if (uploadViewModel != null) {
            uploadViewModel.clearAllParamsCall();
            uploadViewModel.clearAllUploadCall();
            uploadViewModel.clearAllAuditCall();
        }

        fileDisposables.clear();

        if (fileDisposable != null) {
            fileDisposable.dispose();
            fileDisposable = null;
        }
    }

    /**
     * Runs on the main thread after compression. A tag without a file falls back to the original
     * path, and the original is deleted only when a compressed copy replaced it and the image is a
     * defect or is flagged fromAlbum.
     */
    public final void uploadFile(String originalPath, PicTypeBean pictureBean, FileWithTag fileWithTag, boolean fromAlbum) {
        if (fileWithTag.file == null) {
            fileWithTag.file = new File(originalPath);
        }
        LogUtil.debug("BaseUploadSingleActivity", "desFile = " + fileWithTag.file.length() + " - " + fileWithTag.file.getPath() + " - \n = " + originalPath);
        // 压缩后删除原图
        if (pictureBean != null && (pictureBean.type == 2
                || fromAlbum
        ) && fileWithTag.isCompress) {
            deleteFileAsync(new File(originalPath));
        }

        // A null bean stops here, after the cleanup above, so nothing is uploaded.
        if (pictureBean == null) {
            return;
        }
        // Created here only if the base class has not set it; ViewModelProvider returns the same
        // instance for this activity.
        if (uploadViewModel == null) {
            uploadViewModel = new ViewModelProvider(BaseUploadSingleActivity.this).get(UploadViewModel.class);
        }

        // A fresh LiveData per call ties this upload's result to this bean and file; with the
        // activity as owner, delivery stops once it is destroyed.
        MutableLiveData<AliOssBean> uploadResult = new MutableLiveData<>();
        uploadResult.observe(this, ossResult -> {
            onOssUploadResult(pictureBean, fromAlbum, fileWithTag, ossResult);
        });

        uploadViewModel.addUpload(fileWithTag.file, 6, uploadResult);

        // 发送上传中状态
        sendLoadingState(true, pictureBean);
    }

    /**
     * Compression runs on an IO thread and uploadFile on the main thread with the original path,
     * so uploadFile can still delete the source.
     */
    public final void processPicture(String path, PicTypeBean pictureBean, boolean fromAlbum) {
        LogUtil.debug("BaseUploadSingleActivity", "path = " + path);
        if (TextUtil.isBlankOrNullString(path)) {
            return;
        }
        
        if (TextUtil.isBlankOrNullString(path)) {
            return;
        }

        fileDisposable = Observable.just(path)
                .map(s -> compressImage(s)) // 在IO线程 执行耗时操作 返回处理结果 数据类型的转换
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(f -> uploadFile(path, pictureBean, f, fromAlbum));
        fileDisposables.add(fileDisposable);
    }

    /**
     * Releases the permission subscription, the sticker launcher and pending file jobs so their
     * callbacks cannot reach the destroyed activity; clearUploadCalls then cancels the view
     * model's calls.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (permissionDisposable != null) {
            permissionDisposable.dispose();
            permissionDisposable = null;
        }

        if (stickerLauncher != null) {
            stickerLauncher.unregister();
        }

        if (fileDisposable != null) {
            fileDisposable.dispose();
            fileDisposable = null;
        }

        clearUploadCalls();
    }

    /**
     * Static entry used by the picker callbacks to reach processPicture on the given instance.
     */
    public static void forwardProcessPicture(BaseUploadSingleActivity self, String path, PicTypeBean pictureBean, boolean fromAlbum){
        self.processPicture(path, pictureBean, fromAlbum);
    }

    public static void forwardPermissionEdit(BaseUploadSingleActivity self, String path, PicTypeBean pictureBean, boolean fromAlbum){
        self.requestPermissionAndEdit(path, pictureBean, fromAlbum);
    }

    /**
     * Completion target of deleteFileAsync; it does nothing with the empty result.
     */
    public static void onDeleteDone(String result) throws Exception {

    }

    private void setDarkStatusText() {
        setStatusTextColor(true);
    }

    /**
     * Passes 159263 as editCode, the value handleStickerResult checks, so every non-null editor
     * result is handled there.
     */
    private void onStickerResult(PicTypeBean pictureBean, String path, boolean isGallery, ActivityResult result) {
        if (result != null) {
            handleStickerResult(159263, result.getResultCode(), result.getData(), pictureBean, path, isGallery);
        }
    }

    /**
     * Images at or above 602 * 1024 bytes are compressed; smaller ones upload as they are.
     */
    private FileWithTag compressImage(String path) throws Exception {
        return compressFile(path, 602);
    }

    /**
     * Subclasses evaluate the given javascript: string; getPicturefromApp and handleLoading reach
     * the page only through this call.
     */
    abstract public void runJavaScript(String script);
}
