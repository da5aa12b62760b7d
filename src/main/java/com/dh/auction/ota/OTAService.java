/*
 * Bound Android service that hands APK downloads and version checks to a network executor and
 * polls DownloadManager on the main looper for progress. Clients bind through
 * OtaServiceConnection, which passes the DownloadBinder to a BinderListener, and then call
 * startDownload or checkVersion on it. downloadId is the shared state: -1 means idle, 1 marks a
 * download being prepared, and any negative value stops the poller. Once posted, the poller
 * reports percent, status and target path to the ProgressListener each second until a final or
 * unknown status resets it. onDestroy removes any outstanding DownloadManager entry.
 */
package com.dh.auction.ota;

import android.app.DownloadManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.bean.params.ota.OtaCheckParams;

import downloadtask.ApkDownloadRunnable;

import java.util.Arrays;

import otatask.ProgressPostRunnable;
import otatask.VersionCheckRunnable;

import app.util2.DeviceConfigurationUtil;
import app.util2.LogUtil;
import app.util2.AppExecutors;
import app.util2.TimeUtil;
import app.util2.NumberUtils;

public class OTAService extends Service {
    private static final String TAG = "OTAService";
    // 安卓自动更新程序下载队列Id
    public long downloadId = -1L;
    /**
     * Wall-clock millis at which startDownload last accepted a request; the paused and pending
     * branches measure minutes from it.
     */
    public long downloadStartTime = 0L;
    /**
     * Static and created in onCreate on the main looper, so the poller runs and reschedules on the
     * main thread; it is null before the first onCreate.
     */
    public static Handler mainHandler;
    public ProgressListener progressListener;
    public ProgressTask progressTask;
    public DownloadBinder binder = new DownloadBinder();
    /**
     * Kept between polls and cleared by resetDownload, so the next poll builds a fresh query.
     */
    public DownloadManager.Query downloadQuery;
    /**
     * Each run reads one row for the current id, reports it, then reposts itself one second later
     * unless the status is final or the id was reset.
     */
    public Runnable progressPoller = new Runnable() {
        @Override
        public void run() {
            // A reset (destroy or a final status) ends polling at the next run.
            if (downloadId < 0) {
                return;
            }
            // 只查询与当前下载ID匹配的下载
            if (downloadQuery == null) {
                downloadQuery = new DownloadManager.Query();
            }
            downloadQuery.setFilterById(downloadId);
            DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor c = dm.query(downloadQuery);
            // 进度百分比及下载结果状态
            // [0]进度 [1]状态
            int[] progressAndStatus = new int[]{-1, -1};
            // 取得当前进度和状态
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        int currentSize = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int totalSize = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        // The quotient from NumberUtils is scaled by 100 and truncated to an int
                        // percent.
                        int percent = (int) (NumberUtils.divideAndRoundLong(currentSize, totalSize) * 100);
                        LogUtil.debug(TAG, "currentSize = " + currentSize + " - totalSize = " + totalSize + " - percent = " + percent);
                        // Unlike the lookups above, getColumnIndex returns -1 instead of throwing
                        // when the column is absent.
                        int params = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = c.getInt(params);
                        LogUtil.debug(TAG, "status = " + status + " - params = " + params);
                        progressAndStatus[0] = percent;
                        progressAndStatus[1] = status;
                    }
                } finally {
                    c.close();
                }
            }
            LogUtil.debug(TAG, "progressAndStatus = " + Arrays.toString(progressAndStatus));
            // With a null or empty cursor both entries stay -1; -1 matches no DownloadManager
            // status, so the default branch reports failure and resets.
            int progress = progressAndStatus[0];
            int status = progressAndStatus[1];
            // The listener sees every poll's raw status, including final ones, before the switch
            // acts on it.
            notifyProgress(progress, status, getDownloadPath());
            switch (status) {
                case DownloadManager.STATUS_FAILED:
                    LogUtil.debug(TAG, "STATUS_FAILED");
                    // The return skips the repost, and any run already queued exits on the
                    // negative id.
                    resetDownload();
                    return;
                case DownloadManager.STATUS_PAUSED:
                    LogUtil.debug(TAG, "STATUS_PAUSED");
                    long stayTime0 = (System.currentTimeMillis() - downloadStartTime) / 1000 / 60;
                    break;
                case DownloadManager.STATUS_PENDING:
                    LogUtil.debug(TAG, "STATUS_PENDING");
                    long stayTime = (System.currentTimeMillis() - downloadStartTime) / 1000 / 60;
                    break;
                case DownloadManager.STATUS_RUNNING:
                    LogUtil.debug(TAG, "STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    LogUtil.debug(TAG, "STATUS_SUCCESSFUL");
                    resetDownload();
                    return;
                default:
                    LogUtil.debug(TAG, "STATUS_default" + status);
                    // An unknown status is reported a second time as failed, so the listener
                    // always ends on a final state.
                    notifyProgress(progress, DownloadManager.STATUS_FAILED, getDownloadPath());
                    resetDownload();
                    return;
            }
            // 下载仍在进行时，一秒后再次查询
            if (downloadId < 0) {
                return;
            }
            mainHandler.postDelayed(progressPoller, 1000);
        }
    };

    /**
     * Delivers progress through a ProgressPostRunnable on the main-thread executor instead of
     * calling the listener directly.
     */
    public final void postProgress(int percent, int result, String path) {
        AppExecutors.getInstance().mainThreadExecutor.execute(new ProgressPostRunnable(this, percent, result, path));
    }

    /**
     * A negative id both stops the poller and lets startDownload accept a new request.
     */
    public final void resetDownload() {
        downloadId = -1;
        downloadQuery = null;
    }

    public final void notifyProgress(int percent, int result, String path) {
        // Updates are dropped while no listener is set, for example after onUnbind.
        if (progressListener == null) {
            return;
        }
        progressListener.onProgress(percent, result, path);
    }

    public String getDownloadPath() {
        // A fixed file name in the app-specific external downloads directory, so every download
        // targets the same path.
        String param = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/auction-download.apk";
        LogUtil.debug(TAG, "path = " + param);
        return param;
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.debug(TAG, "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        LogUtil.debug(TAG, "onCreate");
        mainHandler = new Handler(Looper.getMainLooper());
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LogUtil.debug(TAG, "onDestroy");
        // Cancels an in-flight DownloadManager entry so the download does not continue after the
        // service ends.
        if (downloadId >= 0) {
            DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            if (dm != null) {
                dm.remove(downloadId);
            }
        }
        resetDownload();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.debug(TAG, "onUnbind");
        // The id is kept so onDestroy can still remove the DownloadManager entry. The poller keeps
        // running without a listener and ends itself on a final status or at destroy.
        progressListener = null;
        return super.onUnbind(intent);
    }

    /**
     * Declares no methods; only the progressTask field refers to it.
     */
    public interface ProgressTask {

    }

    public interface ProgressListener {
        /**
         * percent and result are -1 when the download row could not be read; result is otherwise a
         * DownloadManager status.
         */
        void onProgress(int percent, int result, String path);
    }

    public interface BinderListener {
        /**
         * Receives the binder on connect and null on disconnect.
         */
        void onBinderChanged(DownloadBinder binder);
    }

    /**
     * Returned from onBind; its methods act on the enclosing service's shared download state.
     */
    public class DownloadBinder extends Binder {
        public OTAService getService() {
            return OTAService.this;
        }

        /**
         * 下载
         *
         * @param downLoadPath 安卓自动更新新包下载url
         */
        public void startDownload(String downLoadPath) {
            LogUtil.debug(TAG, "mDownLoadId = " + downloadId);
            // Rejects a request while downloadId is the preparing marker 1 or a real id; 0 or
            // negative values let a new download start.
            if (downloadId > 0) {
                return;
            }
            downloadStartTime = System.currentTimeMillis();
            // 标记为准备下载
            downloadId = 1;
            // ApkDownloadRunnable receives this binder and the URL and runs off the main thread.
            AppExecutors.getInstance().networkExecutor.execute(new ApkDownloadRunnable(this, downLoadPath));
        }

        public void checkVersion() {
            LogUtil.debug(TAG, "updateClick");
            getVersionInformation();
        }

        private void getVersionInformation() {
            // Locks on the service so concurrent checks build their params one at a time; the
            // request itself runs later on the executor, outside the lock.
            synchronized (OTAService.this) {
                LogUtil.debug(TAG, "getVersionInformation");
                OtaCheckParams params = new OtaCheckParams();
                String timestamp = TimeUtil.currentTimeString();
                // 外部版本编号
                String outerVersion = DeviceConfigurationUtil.getAppVersionName(OTAService.this);
                // 封装需要签名的字段
                params.outerVersion = outerVersion;
                params.timestamp = timestamp;
                // Fields are filled first because both the serialized string and the signature are
                // derived from the object.
                String params_str = ParamsCreator.getObjectParams(params);
                String sign = ParamsCreator.getObjectSign(params);
                // The same timestamp is passed separately alongside the signed params.
                AppExecutors.getInstance().networkExecutor.execute(new VersionCheckRunnable(OTAService.this, timestamp, sign, params_str));
            }
        }
    }

    /**
     * Forwards bind events to binderListener, read once into a local so a change between the null
     * check and the call cannot null it.
     */
    public static class OtaServiceConnection implements ServiceConnection {
        public BinderListener binderListener;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for a service bound in the same process, where onBind's
            // DownloadBinder is delivered as is.
            DownloadBinder downloadBinder = (DownloadBinder) service;
            BinderListener l = binderListener;
            if (l != null) {
                l.onBinderChanged(downloadBinder);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            BinderListener l = binderListener;
            if (l != null) {
                l.onBinderChanged(null);
            }
        }
    }
}
