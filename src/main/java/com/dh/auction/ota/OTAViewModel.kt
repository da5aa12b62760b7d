/*
 * Checks the server for a newer app version, downloads the APK with RxDownload, verifies it by MD5
 * and opens the system installer. checkAppVersionInformation posts the parsed version bean to the
 * LiveData, and the caller then hands that bean to downLoadAPKFile. downLoadAPKFile first tries to
 * install an already downloaded file whose MD5 matches, falls back to the app market when there is
 * no URL, and otherwise downloads after the storage permission is granted. Download events flow
 * from the subscriber through onDownloadStatus and onDownloadResult to the listener. The checking
 * and downloading flags block re-entry, and APK_LOCAL_PATH must be set by downLoadAPKFile before
 * any path-based method runs.
 */
package com.dh.auction.ota

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dh.auction.bean.OtaParamsBean
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.bean.params.base.ParamsCreator
import com.dh.auction.bean.params.ota.OtaCheckParams
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.disposables.Disposable
import app.util2.DeviceConfigurationUtil
import app.util2.HashUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import app.popup.MessagePop
import com.tbruyelle.rxpermissions2.RxPermissions
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import zlc.season.rxdownload.RxDownload
import zlc.season.rxdownload.entity.DownloadStatus
import java.io.File

import app.util2.ToastUtils
class OTAViewModel : ViewModel() {

    companion object {
        private const val TAG = "OTAViewModel"
    }

    /**
     * True from the moment a version check is launched until its result has been handed to
     * setVersionInfo; a second call to checkAppVersionInformation while it is set is ignored.
     */
    private var checking: Boolean = false
    /**
     * Set by onDownloadResult for codes 0 and 1 and cleared for 2 and -1 or by pauseDownload;
     * while true, downLoadAPKFile returns at once.
     */
    private var downloading: Boolean = false

    /**
     * Download directory, assigned only in downLoadAPKFile; being lateinit, reading it earlier
     * (for example by calling checkAndInstall first) throws UninitializedPropertyAccessException.
     */
    private lateinit var APK_LOCAL_PATH: String

    /**
     * 内部RXDownload订阅
     */
    private var mSubscription: Subscription? = null

    /**
     * Receives the codes 0 started, 1 progress, 2 finished and -1 failed on the main thread.
     */
    private var mOnDownloadResultListener: OnDownloadResultListener? = null

    /**
     * Created only by getVersionInfoLiveData; until then setVersionInfo drops results, so the
     * observer must fetch the LiveData before a check finishes.
     */
    private var _versionInfoLiveData: MutableLiveData<OtaParamsBean>? = null


    /**
     * Returns false for blank arguments, a missing path or a directory; otherwise the expected
     * value must equal the HashUtils.fileMd5 string exactly, letter case included, because plain
     * string equality is used.
     */
    private fun checkApkMd5(path: String, md5: String): Boolean {
        LogUtil.debug(TAG, "path = $path + md5 = $md5")
        if (TextUtil.isBlankOrNullString(path) || TextUtil.isBlankOrNullString(md5)) {
            return false
        }
        val apkFile = File(path)
        if (!apkFile.exists()) {
            return false
        }
        if (!apkFile.isFile) {
            return false
        }

        val fileMd5: String? = HashUtils.fileMd5(apkFile)
        val isMatch: Boolean = (md5 == fileMd5)
        LogUtil.debug(TAG, "fileMd5 = $fileMd5 - isMatch = $isMatch - md5 = $md5")
        return isMatch
    }

    /**
     * Returns false when the file is missing or not a regular file; an exception from delete is
     * printed and also yields false.
     */
    private fun deleteApkFile(apk: File): Boolean {

        if (!apk.exists()) {
            return false
        }
        if (!apk.isFile) {
            return false
        }

        try {
            val deleted: Boolean = apk.delete()
            LogUtil.debug(TAG, "deleted = $deleted")
            return deleted
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false

    }

    /**
     * Cancels any running download and deletes the old APK before starting, so a stale or partial
     * file is not reused, then reports code 0, which marks downloading as true. RxDownload runs on
     * the IO scheduler with two threads and three retries, and callbacks arrive on the main thread
     * so the listener can update UI.
     */
    private fun downloadForRx(url: String, savePath: String, fileName: String) {
        if (TextUtil.isBlankOrNullString(url) || TextUtil.isBlankOrNullString(savePath) || TextUtil.isBlankOrNullString(
                fileName
            )
        ) {
            return
        }
        pauseDownload()
        deleteApkFile(File(getApkAbsLocalPath()))
        onDownloadResult(0, "", "")
        val subscription: Subscription = RxDownload.getInstance().maxThread(2).maxRetryCount(3)
            .defaultSavePath(savePath).download(url, fileName, savePath).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<DownloadStatus>() {
                override fun onCompleted() {
                    LogUtil.debug(TAG, "Subscriber onCompleted")
                    // Completion becomes listener code 2 with the file path; pauseDownload then
                    // unsubscribes the finished stream.
                    onDownloadStatus(0, null)
                    pauseDownload()
                }

                override fun onError(e: Throwable) {
                    LogUtil.debug(TAG, "Subscriber onError")
                    // Errors become code -1, which clears the downloading flag so a new download
                    // may start.
                    onDownloadStatus(1, null)
                }

                override fun onNext(downloadStatus: DownloadStatus?) {
                    if (downloadStatus == null) {
                        return
                    }
                    LogUtil.debug(TAG, "Subscriber onNext = ${downloadStatus.percent}")
                    onDownloadStatus(2, downloadStatus)
                }
            })
        mSubscription = subscription
    }

    /**
     * The file name is fixed, so each download replaces the same file; for a directory
     * "/d/Download" this gives "/d/Download/auction_download.apk".
     */
    private fun getApkAbsLocalPath(): String {
        val path: String = APK_LOCAL_PATH + "/auction_download.apk"
        LogUtil.debug(TAG, "absLocalPath = $path")
        return path
    }

    private fun getApkFileDir(context: Context): String {
        // getExternalFilesDir returns null when external storage is unavailable; the result is
        // then "", and downloadForRx returns early on the blank save path.
        val filesDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

        val path = filesDir?.path ?: ""
        LogUtil.debug(TAG, "path = $path")
        return path
    }

    /**
     * On Android N and later a file URI shared with another app throws FileUriExposedException, so
     * a content URI is built through FileProvider, whose authority must match a provider declared
     * in the manifest; older versions use a plain file URI. Returns null for a blank or missing
     * path.
     */
    private fun getLocalUri(path: String, context: Context): Uri? {
        LogUtil.debug(TAG, "path = $path")
        if (TextUtil.isBlankOrNullString(path)) {
            return null
        }
        val file = File(path)
        if (file.exists()) {
            if (file.exists()) {
                val SDK_INT: Int = Build.VERSION.SDK_INT
                LogUtil.debug(TAG, "SDK_INT = $SDK_INT")
                return if (SDK_INT >= Build.VERSION_CODES.N) {
                    val fileProvider: String = "com.dh.auction.provider"
                    FileProvider.getUriForFile(context, fileProvider, file)
                } else {
                    Uri.fromFile(file)
                }
            }
            return null
        }
        return null
    }

    // downloadStatus: 0 = started, 1 = in progress, 2 = finished, -1 = failed
    private fun onDownloadResult(downloadStatus: Int, progress: String, path: String) {
        LogUtil.debug(TAG, "downloadStatus = $downloadStatus")

        // Only the started and in-progress codes count as downloading; finished and failed free
        // the next download.
        when (downloadStatus) {
            0, 1 -> downloading =
                true
            else ->
                downloading = false
        }
        setDownloadStatus(downloadStatus, progress, path)
    }

    // downloadStatus: 0 = completed, 1 = error, 2 = progress
    private fun onDownloadStatus(downloadStatus: Int, percentStatus: DownloadStatus?) {
        // Translates the subscriber codes into the listener codes: 2 progress becomes 1 with the
        // percent text, 0 completed becomes 2 with the path, and 1 error becomes -1 with empty
        // strings.
        when (downloadStatus) {
            2 -> {
                percentStatus ?: return
                val precent: String = percentStatus.percent
                onDownloadResult(1, precent, getApkAbsLocalPath())

            }
            0 -> {
                onDownloadResult(2, "", getApkAbsLocalPath())
            }
            1 -> {
                onDownloadResult(-1, "", "")
            }
        }

    }

    /**
     * Runs the blocking request on the IO dispatcher; the same timestamp string is stored in the
     * params before they are signed and is also passed to the request.
     */
    private suspend fun loadVersionInformation(context: Context): OtaParamsBean =
        withContext(Dispatchers.IO) {

            val params = OtaCheckParams()

            val timestamp = TimeUtil.currentTimeString()
            params.outerVersion = DeviceConfigurationUtil.getAppVersionName(context)
            params.timestamp = timestamp

            val objectParams = ParamsCreator.getObjectParams(params)
            val objectSign = ParamsCreator.getObjectSign(params)

            val result = NetRequestTool.getNetRequestToolInstance().postRequestWithToast(
                timestamp,
                objectSign,
                "api/dh/auction/app/versionCheck",
                objectParams, false
            )

            parseVersionCheckResult(result)
        }


    /**
     * Each failure path, whether a blank response, blank unwrapped JSON or a Gson exception,
     * returns a fresh bean with updateOption -1, so callers always get a non-null bean and can
     * test for -1.
     */
    internal fun parseVersionCheckResult(result: String): OtaParamsBean {
        LogUtil.debug(TAG, "result = $result")
        if (TextUtil.isBlankOrNullString(result)) {
            val otaParamsBean: OtaParamsBean = OtaParamsBean()
            otaParamsBean.updateOption = -1
            return otaParamsBean
        }

        val jsonStr: String? = JsonParser.parseJson(result)
        if (TextUtil.isBlankOrNullString(jsonStr)) {
            val otaParamsBean: OtaParamsBean = OtaParamsBean()
            otaParamsBean.updateOption = -1
            return otaParamsBean
        }

        try {
            val otaParamsBean: OtaParamsBean =
                Gson().fromJson(jsonStr, OtaParamsBean::class.java)
            return otaParamsBean

        } catch (e: Exception) {
            e.printStackTrace()
            val otaParamsBean: OtaParamsBean = OtaParamsBean()
            otaParamsBean.updateOption = -1
            return otaParamsBean
        }

    }

    /**
     * Does nothing when no listener has been registered.
     */
    private fun setDownloadStatus(downloadStatus: Int, progress: String, path: String) {
        mOnDownloadResultListener ?: return
        mOnDownloadResultListener!!.result(
            downloadStatus,
            progress,
            path
        )
    }

    private fun setVersionInfo(otaParamsBean: OtaParamsBean) {
        _versionInfoLiveData ?: return
        _versionInfoLiveData!!.value = otaParamsBean
    }

    /**
     * ACTION_VIEW with the APK MIME type opens the package installer; NEW_TASK is needed because
     * the context may not be an Activity, and the read grant lets the installer open the content
     * URI. Any exception, such as no matching activity, shows a toast and returns false.
     */
    private fun startInstallActivity(context: Context?, path: String): Boolean {
        LogUtil.debug(TAG, "path = $path")
        if (TextUtil.isBlankOrNullString(path)) {
            return false
        }
        context ?: return false
        try {
            val localUri: Uri = getLocalUri(path, context) ?: return false

            val act: Intent = Intent()
            with(act) {
                action = Intent.ACTION_VIEW
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(
                    localUri, "application/vnd.android.package-archive"
                )
            }
            context.startActivity(act)
            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
            ToastUtils.showCenterToast("安装异常，请移步应用商店更新")
        }
        return false
    }

    /**
     * Returns true only when the file exists, its MD5 equals the bean's md5 and the installer was
     * started; the && stops the installer from launching on a mismatch.
     */
    fun checkAndInstall(otaParamsBean: OtaParamsBean?, context: Context?): Boolean {
        if (otaParamsBean == null || TextUtil.isBlankOrNullString(otaParamsBean.md5) || context == null) {
            return false
        }
        val absPath: String = getApkAbsLocalPath()
        val isDownloaded: Boolean = checkApkMd5(absPath, otaParamsBean.md5)
        LogUtil.debug(
            TAG,
            "isDownloaded = $isDownloaded - absPath = $absPath"
        )
        return isDownloaded && startInstallActivity(context, absPath)
    }

    fun checkAppVersionInformation(context: Context) {
        if (checking) {
            return
        }
        checking = true
        // viewModelScope runs on the main thread, so after withContext returns the LiveData value
        // can be set directly; the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val otaParamsBean: OtaParamsBean = loadVersionInformation(context)
            setVersionInfo(otaParamsBean)
            checking = false
        }
    }

    fun downLoadAPKFile(otaParamsBean: OtaParamsBean?, activity: Activity?, container: ViewGroup) {
        if (downloading) {
            return
        }
        activity ?: return
        otaParamsBean ?: return
        val apkLocalPath: String = getApkFileDir(activity)
        // Must be set before checkAndInstall, which reads it through getApkAbsLocalPath.
        APK_LOCAL_PATH = apkLocalPath

        val isDownloadAndInstall: Boolean =
            checkAndInstall(otaParamsBean, activity)
        LogUtil.debug(TAG, "isDownloadAndInstall = $isDownloadAndInstall")

        // An already downloaded file with a matching MD5 was handed to the installer, so no
        // download is needed.
        if (isDownloadAndInstall) {
            return
        }
        // Without a download URL the user is sent to the app market instead.
        if (TextUtil.isBlankOrNullString(otaParamsBean.url)) {
            val packageName: String = activity.packageName
            gotoAppMarket(activity, packageName)
            return
        }

        val permissionHelper = RxPermissions(activity)
        if (permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val url: String = otaParamsBean.url
            downloadForRx(url, apkLocalPath, "auction_download.apk")
        } else {
            // The popup explains the storage permission while the system dialog is shown and is
            // dismissed on the first permission result.
            val tipMessagePop = MessagePop(activity)
            tipMessagePop.setMessage("存储使用权限说明：\n用于储存设备的文件系统以保存、读取或编辑文件")

            tipMessagePop.shouPop(container)

            var successDisposable: Disposable? = null
            // requestEach emits one result per permission; only the write result is acted on, and
            // disposing there stops handling of any further result.
            successDisposable = permissionHelper.requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe { permission ->
                tipMessagePop.popDismiss()

                permission ?: return@subscribe

                LogUtil.debug(
                    TAG,
                    "permission = ${permission.name} - ${permission.granted}"
                )

                when (permission.name) {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        successDisposable?.dispose()
                        if (permission.granted) {
                            val url: String = otaParamsBean.url
                            downloadForRx(url, apkLocalPath, "auction_download.apk")
                        } else {
                            ToastUtils.showCenterToast("请前往手机设置中手动开启应用存储权限~")
                        }
                    }
                    else -> {
                    }
                }
            }
        }


    }

    fun getVersionInfoLiveData(): LiveData<OtaParamsBean> {
        if (_versionInfoLiveData == null) {
            _versionInfoLiveData =
                MutableLiveData<OtaParamsBean>()
        }
        return _versionInfoLiveData!!
    }

    /**
     * The toast is shown even when the market cannot be opened; if no app handles the market URI,
     * the exception is printed and nothing else happens.
     */
    fun gotoAppMarket(context: Context?, packageName: String) {
        ToastUtils.showCenterToast("请于应用商店更新")
        if (context == null || TextUtil.isBlankOrNullString(packageName)) {
            return
        }
        val uri: Uri = Uri.parse("market://details?id=$packageName")
        val it: Intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(it)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the flag even when nothing is running; mSubscription keeps its reference, so a later
     * call unsubscribes the same stream again.
     */
    fun pauseDownload() {
        downloading = false
        try {
            mSubscription ?: return
            mSubscription!!.unsubscribe()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the download stream so it does not outlive the ViewModel and its callbacks.
     */
    override fun onCleared() {
        pauseDownload()
        super.onCleared()
    }

    fun setOnDownloadResultListener(listener: OnDownloadResultListener) {
        mOnDownloadResultListener = listener
    }

    interface OnDownloadResultListener {
        fun result(downloadStatus: Int, progress: String, path: String)
    }

}
