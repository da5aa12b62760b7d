/*
 * Passes web-page camera and microphone requests through Android runtime permissions, for pages
 * whose origin CameraCaptureManager accepts. handlePermissionRequest checks the origin, then
 * secures CAMERA and then RECORD_AUDIO. At each step it either uses an existing grant or shows a
 * MessagePop explanation while RxPermissions asks the user. Only when both are held does
 * grantIfTrustedOrigin grant the resources the page asked for, and a refusal at either step denies
 * the request. permissionHelper is created lazily from the view's context, and
 * releasePermissionState disposes the latest subscription and drops the helper.
 */
package com.dh.auction.view.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.util2.CameraCaptureManager;
import app.util2.LogUtil;

import app.popup.MessagePop;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

public class BaseIdentifyWebView extends WebView {

    /**
     * Created on first use by whichever method needs it and cleared by releasePermissionState.
     * RxPermissions is built from getContext() cast to Activity, so this view must be hosted in an
     * Activity.
     */
    public RxPermissions permissionHelper;
    /**
     * Holds the most recent requestEach subscription so that releasePermissionState can dispose
     * it.
     */
    public Disposable permissionSubscription;
    public ValueCallback<Uri[]> filePathCallback;
    public WebChromeClient.FileChooserParams fileChooserParams;

    public BaseIdentifyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Last step of the chain. With microphone access granted, the page request is granted if its
     * origin passes; otherwise it is denied. The explanation popup is dismissed either way, and a
     * failure while dismissing is printed rather than thrown.
     */
    private void onAudioPermissionResult(PermissionRequest request, MessagePop pop, Permission result) throws Exception {
        if (result.granted) {
            grantIfTrustedOrigin(request);
        } else {
            LogUtil.debug("BaseIdentifyWebView", "CAMERA Permission is denied");
            respondToPermission(request, false);
        }
        try {
            pop.popDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result of the camera prompt. On a grant it moves on to the microphone step instead of
     * answering the page, so the page is granted only after both permissions. On a refusal the
     * page request is denied at once.
     */
    private void onCameraPermissionResult(PermissionRequest request, MessagePop pop, Permission result) throws Exception {
        if (result.granted) {
            requestAudioPermission(request);
        } else {
            LogUtil.debug("BaseIdentifyWebView", "CAMERA Permission is denied");
            respondToPermission(request, false);
        }
        try {
            pop.popDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean checkAudioPermission() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions((Activity) getContext());
        }
        boolean isGranted = permissionHelper.isGranted(Manifest.permission.RECORD_AUDIO);
        LogUtil.debug("BaseIdentifyWebView", "checkAudioPermission isGranted = " + isGranted);
        return isGranted;
    }

    /**
     * Answers the page: a grant passes back exactly the resources the page listed, and a deny
     * refuses them all. A null request is ignored, and exceptions from the WebView calls are
     * printed.
     */
    public final void respondToPermission(PermissionRequest request, boolean grantAccess) {
        if (request == null) return;
        try {
            if (grantAccess) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
            request.getOrigin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grants only when CameraCaptureManager accepts the origin string. A null request or a null
     * origin returns without answering; only the null-request case is logged.
     */
    public final void grantIfTrustedOrigin(PermissionRequest request) {
        if (request == null || request.getOrigin() == null) {
            if (request == null) {
                LogUtil.debug("BaseIdentifyWebView", "enterTrtcFaceVerify request==null");
            }
            return;
        }
        CameraCaptureManager cameraCaptureManager = CameraCaptureManager.getInstance();
        String origin = request.getOrigin().toString();
        if (cameraCaptureManager.isAllowedOrigin(origin)) {
            respondToPermission(request, true);
        }
    }

    /**
     * Second step of the flow, reached once the camera is granted. If RECORD_AUDIO is already held
     * it goes straight to the grant. Otherwise it explains the need in a popup, asks the user, and
     * continues in onAudioPermissionResult.
     */
    public final void requestAudioPermission(PermissionRequest request) {
        if (checkAudioPermission()) {
            grantIfTrustedOrigin(request);
        } else {
            if (permissionHelper == null) {
                permissionHelper = new RxPermissions((Activity) getContext());
            }
            MessagePop messagePop = new MessagePop(getContext());
            messagePop.setMessage("录音权限说明：\n用于录制视频等场景");
            messagePop.shouPop(getRootView());
            permissionSubscription = permissionHelper.requestEach(Manifest.permission.RECORD_AUDIO)
                    .subscribe(permissionResult -> onAudioPermissionResult(request, messagePop, permissionResult));
        }
    }

    /**
     * Entry point for a WebChromeClient permission request. A request with no origin, or with an
     * origin that CameraCaptureManager rejects, gets no response here. For accepted origins, an
     * existing camera grant skips ahead to the audio step. Otherwise a popup explains camera use
     * while the system prompt runs, and the outcome arrives in onCameraPermissionResult.
     */
    public void handlePermissionRequest(PermissionRequest request) {

        if (request != null && request.getOrigin() != null) {
            CameraCaptureManager cameraCaptureManager = CameraCaptureManager.getInstance();
            String origin = request.getOrigin().toString();
            if (cameraCaptureManager.isAllowedOrigin(origin)) {
                LogUtil.debug("BaseIdentifyWebView", "onPermissionRequest 收到腾讯h5刷脸页面的相机授权");
                if (isCameraPermissionGranted()) {
                    requestAudioPermission(request);
                } else {
                    if (permissionHelper == null) {
                        permissionHelper = new RxPermissions((Activity) getContext());
                    }
                    MessagePop messagePop = new MessagePop(getContext());
                    messagePop.setMessage("相册使用权限说明：\n用于从相册选择并上传营业执照或实名认证");
                    messagePop.shouPop(getRootView());
                    permissionSubscription = permissionHelper.requestEach(Manifest.permission.CAMERA)
                            .subscribe(permissionResult -> onCameraPermissionResult(request, messagePop, permissionResult));
                }
            }
        }
    }

    public final boolean isCameraPermissionGranted() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions((Activity) getContext());
        }
        boolean isGranted = permissionHelper.isGranted(Manifest.permission.CAMERA);
        LogUtil.debug("BaseIdentifyWebView", "isGranted = " + isGranted);
        return isGranted;
    }

    /**
     * Disposes the pending permission subscription so its result callbacks no longer fire. It also
     * nulls the helper so it is rebuilt from the current context on next use.
     */
    public void releasePermissionState() {
        try {
            Disposable disposable = permissionSubscription;
            if (disposable != null) {
                disposable.dispose();
            }
            permissionHelper = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
