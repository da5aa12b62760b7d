/*
 * Connects the camera screen and Flutter for listing photos. The camera broadcasts each added or
 * removed photo, and the receiver finds the matching photo in CameraNewAc.pendingPhoto. An added
 * photo is then uploaded through UploadViewModel. Photo objects inside pendingPhoto are changed in
 * place, so the camera's redraw and the JSON sent to Flutter both read the same shared state.
 * Every status change is followed by a camera refresh. A finished upload or a removal is followed
 * by a push of the whole pendingPhoto to Flutter. The receiver listens from onCreate until
 * onDestroy.
 */
package com.dh.auction.ui.flutter

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util2.LogUtil
import app.util2.TextUtil
import com.dh.auction.bean.AliOssBean
import com.dh.auction.bean.PhotoForCamera
import com.dh.auction.ui.activity.web.UploadViewModel
import com.dh.auction.ui.camera.CameraNewAc
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import app.util2.ToastUtils
import java.io.File

/**
 * The listing-photo part of the Flutter container: opens the camera (CameraNewAc) for the photo
 * holders Flutter sent, uploads each photo the camera reports ("FlutterPhotoUploadActivity" local
 * broadcast) and keeps its status in the holder (3 uploading, 1 done, 2 failed, 4 rejected by the
 * audit). After each change the camera is told to redraw ("CameraNewAc" broadcast) and Flutter
 * gets the holders back on the channel, under the camera route's name.
 */
abstract class FlutterPhotoUploadActivity : FlutterBidPrice() {

    companion object {
        private const val TAG = "FlutterPhotoUploadActivity"
        private const val ACTION_PHOTO = "FlutterPhotoUploadActivity"
        private const val ACTION_CAMERA_REFRESH = "CameraNewAc"

        /** Upload type of listing photos (as the H5 photo upload uses). */
        private const val UPLOAD_TYPE_PHOTO = 6

        /**
         * These values are written into Photo.status and reach Flutter inside the JSON of
         * pendingPhoto.
         */
        private const val STATUS_DONE = 1
        private const val STATUS_FAILED = 2
        private const val STATUS_UPLOADING = 3
        private const val STATUS_REJECTED = 4
    }

    /**
     * Holds the pending camera-permission request. It is disposed before a new request and in
     * onDestroy, so an older subscription can never open the camera.
     */
    private var permissionDisposable: Disposable? = null

    private val uploadViewModel: UploadViewModel by lazy {
        ViewModelProvider(this).get(UploadViewModel::class.java)
    }

    /**
     * Any type other than 1 or 0 is ignored, including a missing extra, which reads as -1. A
     * removal only resends the holders to Flutter, since it needs no upload and no camera redraw.
     */
    private val photoActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            val holderCode = intent.getStringExtra("key_action_holder_code")
            val localPath = intent.getStringExtra("key_action-local_path")
            // 1: a photo was added to the holder, 0: one was removed.
            when (intent.getIntExtra("key_action_type", -1)) {
                1 -> uploadPhoto(holderCode, localPath)
                0 -> sendPhotosToFlutter()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(photoActionReceiver, IntentFilter(ACTION_PHOTO))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(photoActionReceiver)
        permissionDisposable?.dispose()
        super.onDestroy()
    }

    fun startCameraActivityWithPermission() {
        permissionDisposable?.dispose()
        // requestEach emits one result for the single permission asked. Granted opens the camera;
        // denied only shows a toast.
        permissionDisposable = RxPermissions(this).requestEach(Manifest.permission.CAMERA)
            .subscribe { permission ->
                if (permission.granted) {
                    CameraNewAc.start(this)
                } else {
                    ToastUtils.showCenterToast("请开启相机权限")
                }
            }
    }

    /**
     * Only the first holder with a matching code is searched, and within it the last photo with
     * that local path, so a path added twice resolves to the newest entry. Returns null when
     * pendingPhoto, the holder or the photo is missing.
     */
    private fun findPhoto(holderCode: String?, localPath: String?): PhotoForCamera.Companion.Photo? {
        val holders = CameraNewAc.pendingPhoto?.list ?: return null
        for (holder in holders) {
            if (holder.code != holderCode) continue
            return holder.pictureUrlList?.lastOrNull { it.localPath == localPath }
        }
        return null
    }

    private fun uploadPhoto(holderCode: String?, localPath: String?) {
        if (TextUtil.isBlankOrNullString(localPath)) return
        val photo = findPhoto(holderCode, localPath) ?: return
        // The photo is marked uploading and the camera redrawn before the upload starts, so the
        // camera shows the new status at once.
        photo.status = STATUS_UPLOADING
        refreshCamera()
        // The callback may arrive off the main thread, so the result is handled on the UI thread.
        // The photo object captured here is the one updated, even if pendingPhoto has changed in
        // the meantime.
        uploadViewModel.addUpload(File(localPath!!), UPLOAD_TYPE_PHOTO) { bean: AliOssBean? ->
            runOnUiThread { onPhotoUploaded(photo, bean) }
        }
    }

    private fun onPhotoUploaded(photo: PhotoForCamera.Companion.Photo, bean: AliOssBean?) {
        // A result that arrives after the activity began finishing is dropped, and the photo keeps
        // its uploading status.
        if (isFinishing) return
        LogUtil.debug(TAG, "onPhotoUploaded = ${bean?.result_code} - ${bean?.url}")
        // Success needs a bean, the result code "0000" and a non-blank url. Anything else marks
        // the photo failed and leaves its url and imageId untouched.
        if (bean == null || "0000" != bean.result_code || TextUtil.isBlankOrNullString(bean.url)) {
            photo.status = STATUS_FAILED
        } else {
            photo.url = bean.url
            photo.imageId = bean.id.toString()
            // auditResult 2: the audit rejected the picture.
            photo.status = if (bean.auditResult == 2) STATUS_REJECTED else STATUS_DONE
        }
        refreshCamera()
        sendPhotosToFlutter()
    }

    private fun refreshCamera() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(ACTION_CAMERA_REFRESH))
    }

    private fun sendPhotosToFlutter() {
        val photos = CameraNewAc.pendingPhoto ?: return
        // The whole pendingPhoto is serialised with Gson. Nothing is sent while the channel is
        // null.
        MyFlutterActivity.mMethodChannel?.invokeMethod(
            MyFlutterActivity.METHOD_FOR_FLUTTER_TO_CAMERA, Gson().toJson(photos)
        )
    }
}
