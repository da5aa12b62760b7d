/*
 * Photo upload base for screens that report results to a web page through javascript: URLs.
 * uploadPhoto compresses the file on an IO thread, uploadFile passes it to UploadViewModel, and
 * the returned AliOssBean is checked on the main thread in onOssUploadResult, which fills the
 * PictureInfo and calls the subclass's onUploadResult. Every Rx chain is stored in the single
 * disposable field, which clearUploadCalls disposes together with the view model's pending calls.
 * Files are deleted in the background: the original once a compressed copy exists, and the file in
 * the bean's uploadFile field after a result arrives.
 */
package com.dh.auction.ui.camera;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.bean.AliOssBean;
import com.dh.auction.bean.FileWithTag;
import com.dh.auction.ui.activity.web.UploadViewModel;
import com.dh.auction.ui.issue.BaseExpressListActivity;

import app.util2.CompressUtil;
import app.util2.LogUtil;
import app.util2.ToastUtils;
import app.util2.TextUtil;
import app.popup.MessagePop;

import io.reactivex.schedulers.Schedulers;

import picture.PictureInfo;

import home.special.HomeSensorUtil;

import java.io.File;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

@Deprecated
public abstract class BaseUploadActivity extends BaseExpressListActivity {
    private static final String TAG = "BaseUploadActivity";
    public String jsPrefix = "javascript:";
    public String imeiCallbackName = "scanImeiCallBack";
    public String imeiCallbackAltName = "scanImeiCallBack";
    public String merchandiseCallbackName = "scanMerchandiseCodeCallBack";
    /**
     * Appended to jsPrefix by buildPhotoListStatusJs.
     */
    public String photoListStatusJsName = "getPhotoListUploadStatusJS()";
    /**
     * Holds only the most recently started chain (compression, OSS relay or file deletion);
     * earlier chains are no longer reachable through it.
     */
    public Disposable disposable;
    /**
     * Null until the first uploadFile call creates it through ViewModelProvider; clearUploadCalls
     * checks for that.
     */
    public UploadViewModel uploadViewModel;
    /**
     * Created in onCreate; both permission tip methods assume it is already set.
     */
    public MessagePop permissionTipsPopup;

    /**
     * Failures pass an empty script; successes pass the getPicturefromApp script built by
     * buildPictureJs.
     */
    public abstract void onUploadResult(boolean isSuccess, PictureInfo pictureInfo, String photoJs);

    /**
     * true gives the half-dark status bar; false restores the dark status text that onCreate sets.
     */
    public void updateStatusBarColor(boolean isDark) {
        if (isDark) {
            setStatusBarHalfDarkColor(true);
        } else {
            setStatusTextColor(true);
        }
    }

    public final void uploadFile(final PictureInfo pictureInfo, final FileWithTag fwt) {
        // A null pictureInfo fails at once, and onUploadResult receives that null.
        if (pictureInfo == null) {
            onUploadResult(false, pictureInfo, "");
            return;
        }
        // fwt must not be null; when it carries no file, the original capture path is uploaded as
        // it is.
        if (fwt.file == null) {
            fwt.file = new File(pictureInfo.filePath);
        }
        LogUtil.debug(TAG, "desFile = " + fwt.file.length() + " - " + fwt.file.getPath() + " - \n = " + pictureInfo.filePath);
        // The original capture is removed only when compression produced a separate file, so the
        // compressed copy is what gets uploaded.
        if (fwt.isCompress) {
            File deleteFile = new File(pictureInfo.filePath);
            deleteFileInBackground(deleteFile);
        }
        if (uploadViewModel == null) {
            uploadViewModel = new ViewModelProvider(this).get(UploadViewModel.class);
        }
        // The callback receives the AliOssBean and relays it through uploadToOss; 6 is passed to
        // UploadViewModel unchanged.
        uploadViewModel.addUpload(fwt.file, 6, ossBean -> uploadToOss(pictureInfo, ossBean));
    }

    private void uploadToOss(PictureInfo pictureInfo, AliOssBean ossBean) {
        // passThrough leaves the bean unchanged; the chain only moves delivery onto the main
        // thread before onOssUploadResult runs.
        disposable = Observable.just(ossBean).map(bean -> passThrough(bean))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> onOssBeanReady(pictureInfo, bean));
    }

    public void uploadPhoto(final PictureInfo pictureInfo) {
        HomeSensorUtil.setCurrentIndex(-1);
        // A null info or blank filePath fails straight away, without compressing or deleting
        // anything.
        if (pictureInfo == null || TextUtil.isBlankOrNullString(pictureInfo.filePath)) {
            onUploadResult(false, pictureInfo, "");
            return;
        }
        // Compression runs on an IO thread, and uploadFile is then called on the main thread with
        // the resulting FileWithTag.
        disposable = Observable.just(pictureInfo.filePath).map(path -> compressForUpload(path))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(fwt -> uploadCompressed(pictureInfo, fwt));
    }

    public String buildProgressUrl(boolean isLoading, PictureInfo pictureInfo) {
        // A null info gives type 0 and both indexes -1, e.g.
        // javascript:handleLoading('1','0','-1','-1') while loading.
        int type = pictureInfo == null ? 0 : pictureInfo.type;
        int pictureIndex = pictureInfo == null ? -1 : pictureInfo.pictureIndex;
        int itemIndex = pictureInfo == null ? -1 : pictureInfo.itemIndex;
        // The first argument is '1' while loading and '0' otherwise; every value is quoted as a
        // string.
        String js = isLoading
                ? "javascript:handleLoading('1','" + type + "','" + pictureIndex + "','" + itemIndex + "')"
                : "javascript:handleLoading('0','" + type + "','" + pictureIndex + "','" + itemIndex + "')";
        LogUtil.debug(TAG, "progress url = " + js);
        return js;
    }

    public String buildPhotoListStatusJs() {
        String js = jsPrefix + photoListStatusJsName;
        LogUtil.debug(TAG, "getPhotoListUploadStatusJS = " + js);
        return js;
    }

    public String buildUploadResultUrl(String jsResult) {
        // jsResult is inserted between single quotes as given, e.g. "ok" gives
        // javascript:updateUploadStatus('ok').
        String js = "javascript:updateUploadStatus('" + jsResult + "')";
        LogUtil.debug(TAG, "uploadResultUrl = " + js);
        return js;
    }

    @Override
    public void dismissPermissionTips() {
        // Returns when the popup is not showing, so repeated calls do nothing.
        if (!permissionTipsPopup.isShowing()) {
            return;
        }
        permissionTipsPopup.popDismiss();
    }

    @Override
    public void showPermissionTips(String tips, View view) {
        permissionTipsPopup.setMessage(tips);
        permissionTipsPopup.shouPop(view);
    }

    public final void setNavigationBarColor() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setNavigationBarColor(Color.BLACK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusTextColor(true);
        setNavigationBarColor();
        // Must exist before either permission tip method runs.
        permissionTipsPopup = new MessagePop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public String buildPictureJs(PictureInfo info) {
        // Every field is quoted as a string except auditResult, which is inserted without quotes.
        String js = "javascript:getPicturefromApp([{'filePath':'" + info.url + "','imageID':'" + info.imageId + "','type':'" + info.type + "','mark':'" + info.pictureIndex + "','itemIdx':'" + info.itemIndex + "','auditResult':" + info.auditResult + "}])";
        LogUtil.debug(TAG, "js url = " + js);
        return js;
    }

    /**
     * Disposes only the chain stored last, then clears the view model's parameter, upload and
     * audit calls if it was created.
     */
    public void clearUploadCalls() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (uploadViewModel != null) {
            uploadViewModel.clearAllParamsCall();
            uploadViewModel.clearAllUploadCall();
            uploadViewModel.clearAllAuditCall();
        }
    }

    /**
     * Consumer for the delete chain; the string it receives carries no information.
     */
    public static void ignoreResult(String result) throws Exception {}

    /**
     * Identity mapping, so the OSS result only crosses the IO-to-main scheduler switch.
     */
    public static AliOssBean passThrough(AliOssBean ossBean) throws Exception {
        return ossBean;
    }

    public final void deleteFileInBackground(File deleteFile) {
        // Only an existing regular file is deleted; null, missing paths and directories are
        // skipped.
        if (deleteFile != null && deleteFile.exists() && deleteFile.isFile()) {
            LogUtil.debug(TAG, "deleteFile");
            // This overwrites disposable, replacing the upload chain stored before it.
            disposable = Observable.just(deleteFile).map(file -> deleteFile(file))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> ignoreResult(s));
        }
    }

    public static String deleteFile(File deleteFile) throws Exception {
        try {
            // The boolean returned by delete() is ignored, and the empty string is returned either
            // way.
            deleteFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows a centered toast with the sceneResult text; blank input, unparsable JSON or a blank
     * sceneResult show nothing.
     */
    public void handleIdentifyResult(String identifyParams) {
        LogUtil.debug(TAG, "identify params = " + identifyParams);
        if (TextUtil.isBlankOrNullString(identifyParams)) {
            return;
        }
        String failedText = parseSceneResult(identifyParams);
        LogUtil.debug(TAG, "failedText = " + failedText);
        if (TextUtil.isBlankOrNullString(failedText)) {
            return;
        }
        ToastUtils.showCenterToast(failedText);
    }

    public final String parseSceneResult(String identifyParams) {
        try {
            JSONObject jsonObject = new JSONObject(identifyParams);
            if (jsonObject.has("sceneResult") && !TextUtil.isBlankOrNullString(jsonObject.getString("sceneResult"))) {
                return jsonObject.getString("sceneResult");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private FileWithTag compressForUpload(String filePath) throws Exception {
        // 602 is passed as the target size in KB.
        return this.compressImage(filePath, 602);
    }

    /**
     * Synchronized, so compressions on this activity run one at a time. The file length is
     * compared with sizeK in KB. isCompress is true only when CompressUtil returned a file, so
     * the original is never marked for deletion otherwise. A blank path returns a null file.
     */
    public final synchronized FileWithTag compressImage(String filePath, int sizeK) {
        FileWithTag fileWithTag = new FileWithTag();
        if (TextUtil.isBlankOrNullString(filePath)) {
            return fileWithTag;
        }
        File desFile = new File(filePath);
        LogUtil.debug(TAG, "MyCompress = " + desFile.length() + " - " + desFile.getPath() + " - targetSizeKb = " + sizeK);
        // With sizeK 602 the limit is 602 * 1024 = 616448 bytes, so a 512000-byte file is returned
        // as it is with isCompress false.
        if (desFile.length() < sizeK * 1024L) {
            fileWithTag.file = desFile;
            return fileWithTag;
        }
        File compressFile = new CompressUtil().compressToFile(this, filePath, "compress", sizeK, false);
        if (compressFile != null) {
            desFile = compressFile;
            fileWithTag.isCompress = true;
        }
        fileWithTag.file = desFile;
        LogUtil.debug(TAG, "MyCompress f = " + fileWithTag.file.length() + " - " + fileWithTag.file.getPath() + " - " + fileWithTag.isCompress);
        return fileWithTag;
    }

    private void uploadCompressed(PictureInfo pictureInfo, FileWithTag fileWithTag) throws Exception {
        this.uploadFile(pictureInfo, fileWithTag);
    }

    private void onOssBeanReady(PictureInfo pictureInfo, AliOssBean ossBean) throws Exception {
        this.onOssUploadResult(ossBean, pictureInfo);
    }

    public final void onOssUploadResult(AliOssBean ossBean, PictureInfo pictureInfo) {
        // A result that arrives while the activity is finishing is dropped, and its file is not
        // deleted.
        if (isFinishing()) {
            return;
        }
        // Success requires result_code "0000"; a null bean or any other code reports failure with
        // an empty script.
        if (ossBean == null || TextUtil.isBlankOrNullString(ossBean.result_code) || !"0000".equals(ossBean.result_code)) {
            onUploadResult(false, pictureInfo, "");
        } else {
            LogUtil.debug(TAG, "result bean = " + ossBean.toString());
            // PictureInfo is updated in place before buildPictureJs reads its url, imageId and
            // auditResult.
            pictureInfo.url = ossBean.url;
            pictureInfo.imageId = ossBean.id;
            pictureInfo.auditResult = ossBean.auditResult;
            onUploadResult(true, pictureInfo, buildPictureJs(pictureInfo));
        }
        // Runs after both success and failure, whenever a bean came back.
        if (ossBean != null) {
            deleteFileInBackground(ossBean.uploadFile);
        }
    }
}
