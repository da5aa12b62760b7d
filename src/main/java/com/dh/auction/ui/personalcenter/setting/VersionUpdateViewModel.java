/*
 * Checks the server for app update information and downloads the update APK to one fixed file in
 * the app's external downloads folder. Both version queries build a signed request on the calling
 * thread, then post it and parse the reply on the disk executor. They publish the resulting bean
 * through a LiveData that exists only after getVersionInfoLiveData has been called. A download is
 * guarded by the downloading flag: downLoadAPK sets it, the background loop keeps writing only
 * while it stays true, and it is cleared when a successful or failed status reaches the main
 * thread. Progress and status go to the single registered OtaResultListener on the main thread.
 */
package com.dh.auction.ui.personalcenter.setting;

import static android.app.DownloadManager.STATUS_FAILED;
import static android.app.DownloadManager.STATUS_PENDING;
import static android.app.DownloadManager.STATUS_RUNNING;
import static android.app.DownloadManager.STATUS_SUCCESSFUL;

import android.content.Context;
import android.os.Environment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.OtaParamsBean;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.bean.params.ota.OtaCheckParams;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import app.util2.AppExecutors;
import app.util2.DeviceConfigurationUtil;
import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.TextUtil;
import app.util2.TimeUtil;

public class VersionUpdateViewModel extends ViewModel {
    private static final String TAG = "VersionUpdateViewModel";
    /**
     * Set before a download is queued and cleared by release(). Clearing it from outside with
     * setDownloading(false) makes the running loop stop writing and report STATUS_FAILED.
     */
    private boolean downloading = false;
    /**
     * Created lazily by getVersionInfoLiveData; until then setVersionInfoData drops every version
     * result.
     */
    private MutableLiveData<OtaParamsBean> otaVersionInfoLiveData;
    /**
     * Receives every download status; with no listener set, statuses are only logged.
     */
    private OtaResultListener mOtaResultListener;

    /**
     * The flag is checked and set under the object lock before the work is queued, so a second
     * call made while a download is in progress returns without starting another.
     */
    public synchronized void downLoadAPK(Context context, String downLoadUrl) {
        if (downloading) {
            return;
        }
        setDownloading(true);
        AppExecutors.getInstance().getDiskExecutor().execute(() -> downLoadAPKFile(context, downLoadUrl));
    }

    public String getAPKLocalPath(Context context) {
        if (context == null) {
            return "";
        }
        // The file name never changes, so each download replaces the previous APK at the same
        // path.
        String filePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + "auction_download.apk";
        LogUtil.debug(TAG, "path = " + filePath);
        return filePath;
    }

    /**
     * Sends the same kind of request as getVersionInformation but to the versiondetail endpoint.
     * The bean is tagged dataType 1 so an observer of the shared LiveData can tell the two replies
     * apart.
     */
    public synchronized void getCurrentVersionInfo(Context context) {
        LogUtil.debug(TAG, "getVersionInformation");
        OtaCheckParams otaCheckParams = new OtaCheckParams();
        String timestamp = TimeUtil.currentTimeString();
        String outerVersion = DeviceConfigurationUtil.getAppVersionName(context);
        otaCheckParams.outerVersion = outerVersion;
        otaCheckParams.timestamp = timestamp;
        // Params and sign are built from the same bean, and the same timestamp string is also
        // passed to postRequest, so all three carry one timestamp value.
        String params = ParamsCreator.getObjectParams(otaCheckParams);
        String sign = ParamsCreator.getObjectSign(otaCheckParams);
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, "api/dh/auction/app/versiondetail", params);
            OtaParamsBean otaParamsBean = parseVersion(result);
            if (otaParamsBean != null) {
                otaParamsBean.dataType = 1;
            }
            setVersionInfoData(otaParamsBean);
        });
    }

    public MutableLiveData<OtaParamsBean> getVersionInfoLiveData() {
        if (otaVersionInfoLiveData == null) {
            otaVersionInfoLiveData = new MutableLiveData<>();
        }
        return otaVersionInfoLiveData;
    }

    public synchronized void getVersionInformation(Context context) {
        LogUtil.debug(TAG, "getVersionInformation");
        OtaCheckParams otaCheckParams = new OtaCheckParams();
        String timestamp = TimeUtil.currentTimeString();
        String outerVersion = DeviceConfigurationUtil.getAppVersionName(context);
        otaCheckParams.outerVersion = outerVersion;
        otaCheckParams.timestamp = timestamp;
        String params = ParamsCreator.getObjectParams(otaCheckParams);
        String sign = ParamsCreator.getObjectSign(otaCheckParams);
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, "api/dh/auction/app/versionCheck", params);
            OtaParamsBean otaParamsBean = parseVersion(result);
            if (otaParamsBean != null) {
                // dataType 0 marks a reply from the versionCheck endpoint.
                otaParamsBean.dataType = 0;
            }
            setVersionInfoData(otaParamsBean);
        });
    }

    public boolean isDownloading() {
        LogUtil.debug(TAG, "downloading = " + downloading);
        return downloading;
    }

    /**
     * Runs on the disk executor. It reports PENDING first, then RUNNING with a percent after every
     * written chunk, and finally SUCCESSFUL or FAILED; onDownloadResult delivers each report on
     * the main thread.
     */
    private void downLoadAPKFile(Context context, String downLoadUrl) {

        //先删掉
        deleteApkFile(new File(getAPKLocalPath(context)));


        // The old APK was deleted just above, so a leftover file from an earlier run is not kept
        // at this path.
        onDownloadResult(0, STATUS_PENDING, getAPKLocalPath(context));
        ResponseBody responseBody = NetRequestTool.getNetRequestToolInstance().getDownloadFileResponseBody(downLoadUrl);
        // A null body ends the download as FAILED, which also clears the downloading flag.
        if (responseBody == null) {
            onDownloadResult(0, STATUS_FAILED, getAPKLocalPath(context));
            return;
        }
        File file = new File(getAPKLocalPath(context));
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            is = responseBody.byteStream();
            fos = new FileOutputStream(file);
            long fileSize = responseBody.contentLength();
            int progress = 0;
            int percent = 0;
            while ((len = is.read(buf)) != -1) {
                // The flag is checked for each chunk. When it has been cleared from outside, the
                // rest of the stream is discarded and FAILED is reported.
                if (downloading) {
                    fos.write(buf, 0, len);
                    progress += len;
                    percent = (int) (NumberUtils.divideAndRoundLong(progress, fileSize) * 100.0);
                    LogUtil.debug(TAG, "progress = " + progress + " - fileSize = " + fileSize + " - count = " + len + " - percent = " + percent);
                    onDownloadResult(percent, STATUS_RUNNING, getAPKLocalPath(context));
                } else {
                    onDownloadResult(0, STATUS_FAILED, getAPKLocalPath(context));
                    break;
                }
            }
            // Success needs percent to have reached 100, or an unknown length together with a
            // stream that ran to its end. OkHttp reports contentLength as -1 when the length is
            // absent, so a length of -1 and a final read of -1 count as success. A loop left
            // through the cancel break still holds a len above -1 and does not.
            if (percent == 100 || (fileSize < 0 && len == -1)) {
                onDownloadResult(100, STATUS_SUCCESSFUL, getAPKLocalPath(context));
            }
        } catch (IOException ioException) {
            LogUtil.debug(TAG, "ioException = " + ioException.getMessage());
            // Any I/O error, including one from creating the file, reports FAILED and clears the
            // flag.
            onDownloadResult(0, STATUS_FAILED, getAPKLocalPath(context));
        } finally {
            // Both streams are closed on every path; errors while closing are only printed.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除apk文件
     *
     * @return 删除结果
     */
    private boolean deleteApkFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        // Directories and other non-regular files are left alone; only a regular file is deleted.
        if (!file.isFile()) {
            return false;
        }
        try {
            boolean isDelete = file.delete();
            LogUtil.debug(TAG, "delete = " + isDelete);
            return isDelete;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Blank replies, replies that JsonParser reduces to blank, and unparsable JSON all yield a
     * fresh bean with updateOption -1. Otherwise the Gson-mapped bean is returned.
     */
    private OtaParamsBean parseVersion(String result) {
        LogUtil.debug(TAG, "ota result = " + result);
        OtaParamsBean otaParamsBean = new OtaParamsBean();
        otaParamsBean.updateOption = -1;
        if (TextUtil.isBlankOrNullString(result)) {
            return otaParamsBean;
        }
        result = JsonParser.parseJson(result);
        if (TextUtil.isBlankOrNullString(result)) {
            return otaParamsBean;
        }
        Gson gson = new Gson();
        try {
            otaParamsBean = gson.fromJson(result, OtaParamsBean.class);
        } catch (Exception exception) {
            // keep the default bean when the json can't be parsed
        }
        return otaParamsBean;
    }

    private void setDownloadResult(int progress, int downloadResult, String downloadPath) {
        if (mOtaResultListener == null) {
            return;
        }
        mOtaResultListener.onResult(progress, downloadResult, downloadPath);
    }

    private void setVersionInfoData(OtaParamsBean otaParamsBean) {
        if (otaVersionInfoLiveData == null) {
            return;
        }
        // postValue is used because this runs on the disk executor thread, not the main thread.
        otaVersionInfoLiveData.postValue(otaParamsBean);
    }

    /**
     * Hops to the main thread, so the listener is called there. Only SUCCESSFUL and FAILED release
     * the downloading flag; PENDING and RUNNING leave it set.
     */
    private void onDownloadResult(int progress, int downloadResult, String downloadPath) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            setDownloadResult(progress, downloadResult, downloadPath);
            switch (downloadResult) {
                case STATUS_RUNNING:
                    LogUtil.debug(TAG, "STATUS_RUNNING");
                    break;
                case STATUS_SUCCESSFUL:
                    LogUtil.debug(TAG, "STATUS_SUCCESSFUL");
                    release();
                    break;
                case STATUS_FAILED:
                    LogUtil.debug(TAG, "STATUS_FAILED");
                    release();
                    break;
                default:
                    break;
            }
        });
    }

    private void release() {
        setDownloading(false);
    }

    /**
     * Called on the main thread with a percent, one of DownloadManager's STATUS_ constants, and
     * the APK path.
     */
    public interface OtaResultListener {
        void onResult(int progress, int downloadResult, String downloadPath);
    }

    public void setOtaResultListener(OtaResultListener otaResultListener) {
        this.mOtaResultListener = otaResultListener;
    }

    /**
     * Clearing the flag during a download cancels it; the loop sees the change at its next chunk.
     */
    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
