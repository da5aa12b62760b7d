/*
 * Hosts a web page in a WebView and acts as its native bridge. onCreate inflates the binding,
 * binds the views, reads the launch intent, builds and loads the web view, and registers with
 * EventBus. Requests from the page arrive as a numeric type plus a payload string in
 * handleJsAction, which parses the payload and opens native screens, asks for permissions, scans
 * codes, copies text, fetches location or plays a sound. Answers come back through activity
 * request codes, EventBus picture events and upload callbacks, and are handed to the page as
 * javascript: URLs through loadJs. The web view, the permission and upload subscriptions, the
 * location listener and the media player are shared state, and onDestroy releases them.
 */
package com.dh.auction.ui.activity.web;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.flutter.plugin.common.MethodChannel;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dh.auction.R;
import com.dh.auction.bean.OrderData;
import com.dh.auction.bean.order.ExpressInfo;
import com.dh.auction.ui.activity.scan.CaptureNewScanActivity;
import com.dh.auction.ui.camera.CameraNewActivity;
import com.dh.auction.ui.camera.ocr.OcrCameraActivity;
import com.dh.auction.ui.flutter.FlutterMethodAc;
import com.dh.auction.ui.flutter.MyFlutterActivity;
import com.dh.auction.ui.issue.DeductionListActivity;
import com.dh.auction.ui.issue.OrderDetailActivity;
import com.dh.auction.ui.order.OrderDetailNewActivity;
import com.dh.auction.ui.order.pay.OrderPayActivity;
import com.dh.auction.ui.order.seller.SellerOrderDetailActivity;
import com.dh.auction.ui.personalcenter.address.SellerAddressAddActivity;
import com.dh.auction.ui.personalcenter.address.SellerAddressListAc;
import com.dh.auction.ui.personalcenter.ams.AMSInformationActivity;
import com.dh.auction.ui.personalcenter.change.ChangeAc;
import com.dh.auction.view.web.MySimpleWebView;
import com.dh.auction.view.web.MySimpleWebView.BaseAction;
import com.hjq.permissions.OnPermissionCallback;
import com.yzq.zxinglibrary.android.CaptureActivity;

import app.binding.ActivityTitleWebViewBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


import app.fragment.PermissionRequester;

import app.net.ApiUrls;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import picture.PictureInfo;

import io.reactivex.disposables.Disposable;

import app.sticker.InspectionRecord;

import app.util2.JumpUtils;
import app.util2.KeyboardResizer;
import app.util2.LocationUtil;
import app.util2.LogUtil;
import app.util2.PaymentStats;
import app.util2.PermissionUtils;
import app.util2.PopManager;
import app.util2.StepSensorTwoUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;
import app.util.LogUtils;
import com.dh.auction.ui.order.DimensionUtils;

/**
 * Inherits webView, permissionHelper, permissionDisposable, imeiCallbackName, jsPrefix and the
 * upload helpers from BaseWebForDirect; the methods below read and write them.
 */
public class TsNoTitleWebViewActivity extends BaseWebForDirect {
    private static final String TAG = "TitleWebViewActivity";
    public FrameLayout webContainer;
    public ConstraintLayout titleBar;
    public ImageView backButton;
    public TextView titleText;
    /**
     * Set from key_identify_face. When true, initWebView shows the title bar with a close icon,
     * and the flag is also passed to the web view.
     */
    public boolean faceIdentify = false;
    public String name = "";
    public String webUrl = "";
    /**
     * Disposed and set back to null by both clearUploadCalls and onDestroy; whichever runs second
     * finds null and skips it.
     */
    public Disposable pendingCallback;
    public MediaPlayer mediaPlayer;
    /**
     * Static, so one value is shared by every instance in the process. The first initWebView
     * clears the web cache and sets this to false, so later instances skip the clear unless
     * something sets it true again.
     */
    public static boolean clearCache = true;
    // false 则不显示，否则显示
    public boolean isShowTitleBar = true;
    public ActivityTitleWebViewBinding binding;
    /**
     * Null while no location request is pending. requestLocation creates it and
     * removeLocationListener stops and clears it.
     */
    public AMapLocationListener locationListener = null;

    /**
     * Returns the top-level type value of a JSON string, or "" when the key is missing or blank or
     * the text is not valid JSON. Example: {"type":"jumpToServicePage"} gives jumpToServicePage.
     */
    public static String parseType(String type) {
        String s = "";
        try {
            JSONObject jsonObject = new JSONObject(type);
            if (jsonObject.has("type")) {
                if (!TextUtil.isBlankOrNullString(jsonObject.getString("type"))) {
                    s = jsonObject.getString("type");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Returns the otherParams object of the JSON string. When parsing fails, or the key is absent
     * or not an object, getJSONObject throws and the empty object created first is returned, so
     * callers get an object rather than null.
     */
    public static JSONObject getOtherParamsObj(String params) {
        JSONObject otherParamsObj = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(params);
            otherParamsObj = jsonObject.getJSONObject("otherParams");
            LogUtil.debug(TAG, "getOtherParamsObj = " + otherParamsObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return otherParamsObj;
    }

    /**
     * Receives the result string from startOcrBankCard's requester and only logs it.
     */
    public static void onCaptureLaunch(String result) {
        LogUtil.debug(TAG, "CaptureLaunch = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return;
        }
    }

    /**
     * Reads the title and URL through the base getters and reads two flags from the intent, each
     * defaulting to false when its extra is missing. Must run before initWebView, which reads all
     * four values.
     */
    public final void initIntentData() {
        Intent intent = getIntent();
        name = getBaseTitle();
        webUrl = getBaseWebUrl();

        faceIdentify = intent.getBooleanExtra("key_identify_face", false);
        isShowTitleBar = intent.getBooleanExtra("is_show_title_layout", false);
        LogUtil.debug(TAG, "name = " + name + " - webUrl = " + webUrl);
    }

    /**
     * Builds, configures and loads the web view. It relies on bindInitView having filled titleBar,
     * titleText, backButton and webContainer, and on initIntentData having set the flags and the
     * URL.
     */
    public final void initWebView() {
        // Reuses a web view that is already set and creates one only when none exists.
        if (null == webView) {
            webView = new MySimpleWebView(this);
        }

        ActivityTitleWebViewBinding tmp = binding;
        // The extra close image is made visible only when the intent set key_enable_close_im;
        // otherwise its visibility is left unchanged.
        if (tmp != null && isEnableCloseIm()) {
            tmp.backImage.setVisibility(View.VISIBLE);
        }

        // Face identification pages turn the title bar on whatever isShowTitleBar says. They swap
        // the back icon for a close icon resized to 22 dp tall, then clear any earlier camera
        // capture.
        if (faceIdentify) {
            titleBar.setVisibility(View.VISIBLE);
            titleText.setText(name);
            backButton.setImageResource(R.mipmap.icon_close_black);
            backButton.getLayoutParams().height = (int) DimensionUtils.dpToPx(22.0f);
            backButton.requestLayout();
            clearCameraCapture();
        }
        LogUtil.debug(TAG, " - isShowTitleBar - = " + isShowTitleBar);
        if (isShowTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            titleText.setText(name);
        }

        // The web view fills the container in both directions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webContainer.addView(webView);

        LogUtil.debug(TAG, " - webUrl - = " + webUrl + " - faceIdentify = " + faceIdentify + " - clearCache = " + clearCache);
        // If the clear throws, the error is logged and clearCache is still set to false, so later
        // instances do not retry it.
        if (clearCache) {
            try {
                webView.clearWebCache();
            } catch (Exception e) {
                e.printStackTrace();
            }
            clearCache = false;
        }

        // 加载
        webView.loadUrl(webUrl);
        // A script string passed from Flutter in js_method_from_flutter is loaded right after the
        // page URL; a blank or missing extra skips this step.
        if (getIntent() != null) {
            String jsMethod = getIntent().getStringExtra("js_method_from_flutter");
            LogUtil.debug(TAG, "jsMethod = " + jsMethod);
            if (!TextUtil.isBlankOrNullString(jsMethod)) {
                webView.loadUrl(jsMethod);
            }
        }

        webView.setFaceIdentify(faceIdentify);

        // Every call from the page's bridge reaches handleJsAction with its numeric type and
        // payload string.
        webView.setActionListener((type, action) -> {
            handleJsAction(type, action);
        });
    }

    /**
     * Most payloads are JSON strings parsed by the helper each case calls; unknown types fall to
     * default and do nothing. Several cases end the activity, so code added after them must not
     * assume the page stays open.
     */
    private void handleJsAction(int type, String action) {
        switch (type) {
            case -1: {
                if (!isFinishing()) {
                    finish();
                }
                break;
            }
            // handleBackCode runs first so its setResult is already in place when onBackPressed
            // may finish the activity and deliver the result.
            case BaseAction.ACTION_BACK: {
                if (!isFinishing()) {
                    handleBackCode(action);
                    onBackPressed();
                }
                break;
            }
            case BaseAction.ACTION_PAYMENT_BACK: {
                if (!isFinishing()) {
                    onBackPressed();
                }
                break;
            }
            case BaseAction.ACTION_SCAN: {
                openScanWithPermission();
                break;
            }
            case BaseAction.ACTION_H5_COPY_ACTION: {
                copyText(action);
                break;
            }
            case BaseAction.ACTION_CHANGE_STATUS_BAR_COLOR_WHITE: {// 白色字
                setStatusTextColor(false);
                break;
            }
            case BaseAction.ACTION_CHANGE_STATUS_BAR_COLOR_BLACK: {// 黑色字
                setStatusTextColor(true);
                break;
            }
            // ACTION_OPEN_TSLINK treats the raw payload as a URL, while ACTION_H5_OPEN_ACTION
            // below expects JSON with link and title.
            case BaseAction.ACTION_OPEN_TSLINK: {
                openNewWebPage(action);
                break;
            }
            case BaseAction.ACTION_H5_OPEN_ACTION: {// 新开H5
                openWebPage(action);
                break;
            }
            case BaseAction.ACTION_H5_OPEN_TSCHARGE: {
                noOp();
                break;
            }
            case BaseAction.ACTION_FACE_FILE_CHOOSER: {
                showMediaPicker(action, webContainer);
                break;
            }
            case BaseAction.ACTION_H5_OPEN_PAY: {// pay
                openServicePay(action);
                break;
            }
            case BaseAction.ACTION_POSITION: {
                requestLocation();
                break;
            }
            case BaseAction.ACTION_ADD_ADDRESS: {
                openAddress(action);
                break;
            }
            case BaseAction.ACTION_ORDER_INFO: {
                openOrderDetail(action);
                break;
            }
            case BaseAction.ACTION_MERCHANDISE_PHOTO_GRAPH: {
                showUploadPopup(UploadViewModel.getPicTypeBean(action), titleBar);
                break;
            }
            case BaseAction.ACTION_CLEAR_UPLOAD: {
                clearUploadCalls();
                break;
            }
            // The IMEI scan gets an empty title and reports to the page function named by
            // imeiCallbackAltName.
            case BaseAction.ACTION_SCAN_IMEI: {
                startScanWithPermission("", imeiCallbackAltName);
                break;
            }
            case BaseAction.ACTION_PUBLISH_COMPLETE: {
                finishWithCode110025();
                break;
            }
            case BaseAction.ACTION_OPEN_APP_CUSTOMER_SERVICE: {// 服务页面
                handleServicePage(action);
                break;
            }
            case BaseAction.ACTION_AFTER_SALES_DETAIL: {// 跳转ams信息页
                openAmsInformation(action);
                break;
            }
            case BaseAction.ACTION_PUBLISH_SAVE: {
                finishWithCode110026();
                break;
            }
            case BaseAction.ACTION_GET_PHOTO_GRAPH_LIST: {// 跳转相机页
                openCameraWithPermission(action);
                break;
            }
            case BaseAction.ACTION_PICTURE_VIOLATION: {
                handleIdentifyResult(action);
                break;
            }
            case BaseAction.ACTION_SCAN_IMEI_WITH_NAME: {
                scanWithPermission(action, merchandiseCallbackName);
                break;
            }
            // Upload results and photo list status are answered by running scripts built by the
            // base helpers; loadJs drops blank ones.
            case BaseAction.ACTION_ON_PHOTO_UPLOAD_RESULT: {
                loadJs(buildUploadResultUrl(action));
                break;
            }
            case BaseAction.ACTION_GET_PHOTO_LIST_UPLOAD_STATUS: {
                loadJs(buildPhotoListStatusJs());
                break;
            }
            case BaseAction.ACTION_FILE_CHOOSER: {
                showPhotoPopup(webContainer);
                break;
            }
            case BaseAction.ACTION_ORDER_BROADCAST: {
                playNewOrderSound();
                break;
            }
            case BaseAction.ACTION_JS_SELER_ORDER_DETAIL: {
                jumpSellerOrderDetail(action);
                break;
            }
            case BaseAction.ACTION_H5_PEOPLE_FACE: {
                startSellerOrderScan(action);
                break;
            }
            case BaseAction.ACTION_H5_AUCTION_OCR: {
                startOcrScan(action);
                break;
            }
            // Both order-detail variants open the same screen; only the variant without params
            // also closes this page.
            case BaseAction.ACTION_DIRECT_ORDER_DETAIL_PARAMS:
            case BaseAction.ACTION_DIRECT_ORDER_DETAIL_WITHOUT_PARAMS: {
                OrderDetailActivity.Companion.start(this, action);
                if (type == BaseAction.ACTION_DIRECT_ORDER_DETAIL_WITHOUT_PARAMS) {
                    finish();// 结束当前的h5页面
                }
                break;
            }
            case BaseAction.ACTION_DIRECT_ORDER_DETAIL_DELIVERY: {
                handleSendOutAction(action);
                break;
            }
            case BaseAction.ACTION_DEDUCTION_LIST: {
                startActivity(new Intent(this, DeductionListActivity.class));
                break;
            }
            // The tracking number is the raw payload. The bean gets no icon and a fixed label
            // before the logistics popup is shown.
            case BaseAction.ACTION_DIRECT_EXPRESS_PATH: {
                ExpressInfo.ExpressAddBean addBean = new ExpressInfo.ExpressAddBean();
                addBean.expressCompanyIcons = "";
                addBean.expressCompanyNames = "快递单号";
                addBean.expressNo = action;
                getLogPop().addExpress(addBean);
                showLogPop(webContainer, action);
                break;
            }
            case BaseAction.ACTION_DOWNLOAD_IMAGE_BASE64_URL: {
                requestStoragePermission(action, webContainer);
                break;
            }
            case BaseAction.ACTION_DOWNLOAD_PDF_URL: {
                saveProtocol(action);
                break;
            }
            case BaseAction.ACTION_H5_OCR_BANK_CARD: {
                startOcrBankCard();
                break;
            }
            case BaseAction.ACTION_OPEN_SERVICESTOPPED_MODAL: {
                copyContent(action);
                break;
            }
            // The Flutter seller goods page gets source code 2 and three values read from the
            // payload by key.
            case BaseAction.ACTION_FLUTTER_MERCHANDISE_DETAIL: {
                FlutterMethodAc.Companion.toSellerGoodsDetail(2,
                        FlutterMethodAc.Companion.getH5ParamsInObj("id", action),
                        FlutterMethodAc.Companion.getH5ParamsInObj("merchandiseStatusCollect", action),
                        FlutterMethodAc.Companion.getH5ParamsInObj("h5ScrollHeight", action));
                registerFlutterReceiver();
                break;
            }
            // The fromH5Recheck value is rewritten in its string form before the whole object is
            // sent to Flutter as JSON text. The page closes even when no method channel exists,
            // but stays open if the payload fails to parse.
            case BaseAction.ACTION_H5_APPLY_RECHECK: {// js通知flutter页面
                try {
                    JSONObject jsonObject = new JSONObject(action);
                    if (jsonObject.has("fromH5Recheck")) {
                        jsonObject.put("fromH5Recheck", jsonObject.getString("fromH5Recheck"));
                    }
                    MethodChannel methodChannel = MyFlutterActivity.Companion.getMMethodChannel();
                    if(methodChannel != null) {
                        LogUtil.debug(TAG, "fromH5Recheck = " + jsonObject);
                        methodChannel.invokeMethod("h5ApplyRecheckMethod", jsonObject.toString());
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // A tap on a link whose url contains the article details address reloads the current
            // page; other urls are ignored here.
            case BaseAction.ACTION_H5_CLICK_ATAG: {
                try {
                    JSONObject jsonObject = new JSONObject(action);
                    if (jsonObject.has("url")) {
                        if (jsonObject.getString("url").contains(ApiUrls.articleDetailsUrl)) {
                            webView.reload();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case BaseAction.ACTION_TRANSPAY_HANDLE_BUTTON: {
                handleOrderJump(action);
                break;
            }
            case BaseAction.ACTION_GO_TO_COMMON_FLUTTER_PAGE: {
                FlutterMethodAc.Companion.h5ToFlutterPublic(action);
                break;
            }
            case BaseAction.ACTION_OPEN_SELLER_AFTER_SALES_DETAIL: {
                openSellerAfterSaleDetail(action);
                break;
            }
            case BaseAction.ACTION_OPEN_CHARGE_PRICE_ACCOUNT: {
                ChangeAc.Companion.start(this);
                break;
            }
            case BaseAction.ACTION_CHARGE_PRICE_HANDLE_BUTTON: {// 关闭h5
                finish();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 根据返回数据跳转订单详情或刷新列表
     * @param jsonParams 参数
     */
    public final void handleOrderJump(String jsonParams) {
        // A non-blank orderNo wins over isMerge. The order detail opens only when the page was not
        // launched from the order manager, and the jump is marked in PaymentStats; the detail gets
        // JSON such as {"orderNo":"A1"}. With isMerge "1" and status "success", key_item_broadcast
        // is sent so lists refresh. Every path that parses finishes the page; a parse error leaves
        // it open.
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            if (jsonObject.has("orderNo") && !TextUtil.isBlankOrNullString(jsonObject.getString("orderNo"))) {
                if (getIntent() != null) {
                    boolean inOrderManager = getIntent().hasExtra("key_pay_in_order_manager") && getIntent().getBooleanExtra("key_pay_in_order_manager", false);
                    if (!inOrderManager) {
                        PaymentStats.reporter.setOrderJumped(true);
                        final Intent intent = new Intent(this, OrderDetailNewActivity.class);
                        final JSONObject param = new JSONObject();
                        param.put("orderNo", jsonObject.getString("orderNo"));
                        intent.putExtra("order_no_for_detail", param.toString());
                        startActivity(intent);
                    }
                }
            } else if (jsonObject.has("isMerge")) {
                if ("1".equals(jsonObject.getString("isMerge"))) {
                    if (jsonObject.has("status")) {
                        if ("success".equals(jsonObject.getString("status"))) {
                            final Intent refreshIntent = new Intent("key_item_broadcast");
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(refreshIntent);
                        }
                    }
                }
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到卖家订单详情
     */
    public final void jumpSellerOrderDetail(String action) {
        // Needs a JSON payload with orderNo. A blank payload, bad JSON or a missing key ends
        // silently without opening anything, and the IMEI jump flag is always false from here.
        if (TextUtil.isBlankOrNullString(action)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(action);

            final Intent orderDetailIntent = new Intent(this, SellerOrderDetailActivity.class);
            orderDetailIntent.putExtra("key_seller_order_no", jsonObject.getString("orderNo"));
            orderDetailIntent.putExtra("key_seller_order_jump_imei", false);
            startActivity(orderDetailIntent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies only nine known address keys, each as a string, from the nested
     * directSellerReturnAddressDTO JSON string into a new JSON string. Returns "" for a null
     * object, a missing or blank key, or bad JSON.
     */
    public final String buildSellerReturnAddress(JSONObject jsonObject) {
        String addressDto = "";
        if (jsonObject == null) {
            return addressDto;
        }
        if (jsonObject.has("directSellerReturnAddressDTO")) {
            try {
                // Example: a value of {"city":"X","extra":1} produces {"city":"X"}; unknown keys
                // are dropped.
                String dtoStr = jsonObject.getString("directSellerReturnAddressDTO");
                LogUtil.debug(TAG, "dtoStr = " + dtoStr);
                if (TextUtil.isBlankOrNullString(dtoStr)) {
                    return "";
                }
                JSONObject dtoJsonObj = new JSONObject(dtoStr);
                JSONObject paramsJsonObj = new JSONObject();
                if (dtoJsonObj.has("contactName")) {
                    paramsJsonObj.put("contactName", dtoJsonObj.getString("contactName"));
                }
                if (dtoJsonObj.has("contactPhone")) {
                    paramsJsonObj.put("contactPhone", dtoJsonObj.getString("contactPhone"));
                }
                if (dtoJsonObj.has("provinceId")) {
                    paramsJsonObj.put("provinceId", dtoJsonObj.getString("provinceId"));
                }
                if (dtoJsonObj.has("province")) {
                    paramsJsonObj.put("province", dtoJsonObj.getString("province"));
                }
                if (dtoJsonObj.has("cityId")) {
                    paramsJsonObj.put("cityId", dtoJsonObj.getString("cityId"));
                }
                if (dtoJsonObj.has("city")) {
                    paramsJsonObj.put("city", dtoJsonObj.getString("city"));
                }
                if (dtoJsonObj.has("countyId")) {
                    paramsJsonObj.put("countyId", dtoJsonObj.getString("countyId"));
                }
                if (dtoJsonObj.has("county")) {
                    paramsJsonObj.put("county", dtoJsonObj.getString("county"));
                }
                if (dtoJsonObj.has("address")) {
                    paramsJsonObj.put("address", dtoJsonObj.getString("address"));
                }
                // Assigned only after every copy succeeds, so an exception partway leaves the
                // result as "".
                addressDto = paramsJsonObj.toString();
                LogUtil.debug(TAG, "newDtoStr = " + addressDto);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.debug(TAG, "addressDto = " + addressDto);
        }
        return addressDto;
    }

    /**
     * 判断是否支持关闭IM页面
     */
    public final boolean isEnableCloseIm() {
        // False when there is no intent or the extra is absent.
        boolean enableCloseIm = false;
        Intent intent = getIntent();
        if (intent != null) {
            enableCloseIm = intent.getBooleanExtra("key_enable_close_im", false);
        }
        return enableCloseIm;
    }

    /**
     * The listener is made once and reused while set, and the call passes LocationUtil the
     * permission explanation text. Results arrive in onLocationResult, which sends them to the
     * page.
     */
    public final void requestLocation() {
        if (null == locationListener) {
            locationListener = (aMapLocation) -> onLocationResult(aMapLocation);
        }
        LocationUtil.getOrCreateInstance().requestLocation(this,
                locationListener,
                "位置使用权限说明：\n用于获取手机地理位置等信息,以帮助填写您的发货地址");
    }

    /**
     * Removes the listener first, so each request reports once. A null result or a non-zero error
     * code sends fromAppPosition('','','',0); only a non-null failure gets an error toast, since a
     * null result has no code to describe.
     */
    private void onLocationResult(AMapLocation aMapLocation) {
        removeLocationListener();
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            if (aMapLocation != null) {
                ToastUtils.showCenterToast(LocationUtil.getErrorMessage(aMapLocation.getErrorCode()));
            }
            callLocationJs(false, "", "", "");
            return;
        }
        LogUtil.debug(TAG, "aMapLocation = " + aMapLocation.toString());
        callLocationJs(true, aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict());
    }

    /**
     * Asks for camera and all-files storage access together, behind an explanation popup anchored
     * at the binding root. When the callback reports a grant, the JSON payload goes unchanged to
     * CameraNewActivity through startCameraPhoto.
     */
    public final void openCameraWithPermission(String action) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        PermissionUtils.requestPermissionsWithPop(this,
                binding.getRoot(),
                "相机使用权限说明：\n用于拍照、录制视频等场景\n存储权限使用说明：\n用于拍照后保存照片",
                permissions,
                new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // 跳转相机页面
                        TsNoTitleWebViewActivity.startCameraPhoto(TsNoTitleWebViewActivity.this, action);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        // never means the user blocked further prompts, so each blocked permission
                        // gets a toast pointing to system settings; otherwise one generic failure
                        // toast is shown.
                        if (never) {
                            for (int i = 0; i < permissions.size(); i++) {
                                if (Manifest.permission.CAMERA.equals(permissions.get(i))) {
                                    ToastUtils.showCenterToast("请前往手机设置中手动开启应用相机权限~");
                                } else if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permissions.get(i))) {
                                    ToastUtils.showCenterToast("请前往手机设置中手动开启存储权限~");
                                }
                            }
                        } else {
                            ToastUtils.showCenterToast("获取应用权限失败");
                        }
                    }
                });
    }

    /**
     * 通过action获取地址类型
     */
    public final String getAddressType(String action) {
        // to address,值 list,add
        String type = "";
        // action 可能为空，则为默认
        if (TextUtil.isBlankOrNullString(action)) {
            return type;
        }
        // A top-level addressType wins. The nested data string is read only when that key is
        // absent, so a top-level value that is present but blank gives "" without looking at data.
        // Example: {"data":"{\"addressType\":\"list\"}"} returns list.
        try {
            JSONObject jsonObject = new JSONObject(action);
            if (jsonObject.has("addressType")) {
                String addressTypeStr = jsonObject.getString("addressType");
                LogUtil.debug(TAG, "addressTypeStr = " + addressTypeStr);
                if (!TextUtil.isBlankOrNullString(addressTypeStr)) {
                    type = addressTypeStr;
                }
            } else if (jsonObject.has("data")) {
                String temp = jsonObject.getString("data");
                if (!TextUtil.isBlankOrNullString(temp)) {
                    JSONObject dataJsonObj = new JSONObject(temp);
                    if (dataJsonObj.has("addressType")) {
                        String addressTypeStr = dataJsonObj.getString("addressType");
                        LogUtil.debug(TAG, "addressTypeStr = " + addressTypeStr);
                        if (!TextUtil.isBlankOrNullString(addressTypeStr)) {
                            type = addressTypeStr;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "type = " + type);
        return type;
    }

    /**
     * Matches by substring with list checked first, so list,add opens the list. Both screens use
     * request code 10082, which onPayResult answers with refreshAddressList when they return
     * 10085. Any other value does nothing.
     */
    public final void openAddress(String action) {
        LogUtil.debug(TAG, "direct address = " + action);
        String options = getAddressType(action);
        if (TextUtil.isBlankOrNullString(options)) {
            return;
        }
        if (options.contains("list")) {
            SellerAddressListAc.Launcher.startActivityForResult(this, 1, 0, 10082);
        } else if (options.contains("add")) {
            SellerAddressAddActivity.start(this, 10082, 1, true, "");
        }
    }

    /**
     * goodsCode is required and must be non-blank. amount defaults to 0, and a non-numeric amount
     * throws and cancels the payment. The return address is reduced by buildSellerReturnAddress
     * before startOrderPay runs.
     */
    public final void openServicePay(String jsonStr) {
        LogUtil.debug(TAG, "params = " + jsonStr);
        if (TextUtil.isBlankOrNullString(jsonStr)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (!jsonObject.has("goodsCode")) {
                return;
            }
            String goodsCode = jsonObject.getString("goodsCode");
            long amountF = 0;
            if (jsonObject.has("amount")) {
                amountF = jsonObject.getLong("amount");
            }
            LogUtil.debug(TAG, "merchandiseId = " + goodsCode + " - amount = " + amountF);
            if (TextUtil.isBlankOrNullString(goodsCode)) {
                return;
            }
            String addressDto = buildSellerReturnAddress(jsonObject);
            startOrderPay(goodsCode, amountF, addressDto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 100881 is matched in onPayResult, which reports the outcome to the page's
     * returnGoodsPayCallBack.
     */
    public final void startOrderPay(String merchandiseId,
                               long payValue,
                               String addressChange) {
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("service_fee_merchandise_id", merchandiseId);
        intent.putExtra("service_fee_pay_value", payValue);
        intent.putExtra("service_fee_pay_address_change", addressChange);
        startActivityForResult(intent, 100881);
    }

    /**
     * A grant starts the plain scanner; a denial only shows a toast, and nothing is sent to the
     * page.
     */
    private void onScanPermissionResult(com.tbruyelle.rxpermissions2.Permission value) throws Exception {
        // 是否申请成功
        if (value.granted) {
            startScan();
        } else {
            LogUtil.debug(TAG, "CAMERA Permission is denied");
            ToastUtils.showCenterToast("请前往手机设置中手动开启应用相机权限~");
        }
    }

    /**
     * When the camera is not yet granted, the subscription is kept in permissionDisposable, so
     * onDestroy can dispose it if the activity ends before the answer arrives.
     */
    public final void openScanWithPermission() {
        if (isCameraGranted()) {
            startScan();
        } else {
            // 建立请求Camera权限的连接
            permissionDisposable = permissionHelper.requestEach(Manifest.permission.CAMERA)
                    .subscribe(value -> {
                        onScanPermissionResult(value);
                    });
        }
    }

    private void onTitledScanPermissionResult(String type, String callback,
                                              com.tbruyelle.rxpermissions2.Permission value) throws Exception {
        // 是否申请成功
        if (value.granted) {
            startScanWithTitle(type, callback);
        } else {
            LogUtil.debug(TAG, "CAMERA Permission is denied");
            ToastUtils.showCenterToast("请前往手机设置中手动开启应用相机权限");
        }
    }

    /**
     * Same permission flow as openScanWithPermission, but it keeps type and callback for the
     * titled scanner.
     */
    public final void startScanWithPermission(String type, String callback) {
        if (isCameraGranted()) {
            startScanWithTitle(type, callback);
        } else {
            // 建立请求Camera权限的连接
            permissionDisposable = permissionHelper.requestEach(Manifest.permission.CAMERA)
                    .subscribe(value -> {
                        onTitledScanPermissionResult(type, callback, value);
                    });
        }
    }

    /**
     * imeiCallbackName is set before launching, so onScanResult, run for request 100887, knows
     * which page function to call. A later call replaces the name, so only the latest callback
     * receives results.
     */
    public final void startScanWithTitle(String type, String callback) {
        imeiCallbackName = callback;
        Intent intent = new Intent(this, CaptureNewScanActivity.class);
        com.yzq.zxinglibrary.bean.ZxingConfig scanConfig = new com.yzq.zxinglibrary.bean.ZxingConfig();
        scanConfig.setPlayBeep(true);//是否播放提示音
        scanConfig.setShake(true);//是否震动
        scanConfig.setDecodeBarCode(true);//是否扫描条形码
        scanConfig.setReactColor(R.color.white);//设置扫描框四个角的颜色
        scanConfig.setFrameLineColor(R.color.transparent);//设置扫描框边框颜色
        scanConfig.setScanLineColor(R.color.orange_FF4C00);//设置扫描线的颜色
        scanConfig.setFullScreenScan(false);//是否全屏扫描，false则只会在扫描框中进行扫描
        intent.putExtra("key_for_scan_title", type);
        intent.putExtra("zxingConfig", scanConfig);
        startActivityForResult(intent, 100887);
    }

    // 解析扫描结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.debug("onActivityResult", "requestCode:" + requestCode + "  resultCode" + resultCode);
        // Every result passes through all three handlers, and each filters by its own codes.
        // onBankCardResult checks only the result code, so it can act alongside one of the others.
        onPayResult(requestCode, resultCode, data);
        onScanResult(requestCode, resultCode, data);
        onBankCardResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraPhotoCallback(PictureInfo pictureInfo) {
        // Runs on the main thread for each PictureInfo posted to EventBus between the register in
        // onCreate and the unregister in onDestroy. It first tells the page an upload is in
        // progress, then starts the upload.
        if (pictureInfo != null) {
            LogUtil.debug(TAG, "camera callback = " + pictureInfo.toString());
        }
        loadJs(buildProgressUrl(true, pictureInfo));
        uploadPhoto(pictureInfo);
    }

    /**
     * Example: with jsPrefix P and callback scanDone, a scanned A'B becomes P followed by
     * scanDone('A\'B'). Nothing runs if the scan was cancelled, returned no data, or the activity
     * is finishing.
     */
    public final void onScanResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100887) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String result = data.getStringExtra("codedContent");
                    LogUtil.debug(TAG, "content = " + result);
                    final String url = jsPrefix + imeiCallbackName + "('" + escapeJsString(result) + "')";
                    LogUtil.debug(TAG, "url = " + url);
                    if (isFinishing()) {
                        return;
                    }
                    loadJs(url);
                }
            }
        }
    }

    /**
     * Checks result code 91 alone, whatever the request code, and passes the escaped text to
     * scanResultForBank; empty text sends nothing.
     */
    public final void onBankCardResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 91 && data != null) {
            final String dataContent = data.getStringExtra("key_sticker_return_result_uri");
            LogUtil.debug("onBankCardCodeResult", "requestCode:" + requestCode + "  resultCode" + resultCode + " code:" + dataContent);
            if (!TextUtil.isEmptyOrNullString(dataContent)) {
                final String url = "javascript:scanResultForBank('" + escapeJsString(dataContent) + "')";
                loadJs(url);
            }
        }
    }

    /**
     * Handles three request codes: 100880 from startScan, 100881 from startOrderPay and 10082 from
     * the address screens.
     */
    public final void onPayResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100880 && resultCode == RESULT_OK) {
            // 获取返回的-扫描结果-内容并进行下一步操作
            if (data != null) {
                // The plain scanner's text is escaped and passed to appCallBack; this branch
                // returns so no other branch runs.
                String result = data.getStringExtra("codedContent");
                LogUtil.debug(TAG, "content = " + result);
                String url = "javascript:appCallBack('" + escapeJsString(result) + "')";
                LogUtil.debug(TAG, "url = " + url);

                if (null == webView) {
                    return;
                }
                webView.loadUrl(url);
            }
            return;
        }
        // Every result of the pay screen is reported, including cancellations. Result 1 or 2 shows
        // the submitted toast, and 2 also sets the detail flag. Example: result 2 with ids m1 and
        // t9 gives returnGoodsPayCallBack('m1','t9',1); result 0 with no data gives
        // returnGoodsPayCallBack('','',0).
        if (requestCode == 100881) {
            String merchandiseId = "";
            String transactionId = "";
            int jumpDetail = 0;
            if (data != null) {
                merchandiseId = data.getStringExtra("service_fee_merchandise_id");
                transactionId = data.getStringExtra("order_pay_transaction_id");
            }
            if (resultCode == 2) {
                jumpDetail = 1;
            }
            if (resultCode == 1 || resultCode == 2) {
                ToastUtils.showCenterToast("退回申请已提交");
            }
            LogUtil.debug(TAG, "merchandiseId = " + merchandiseId + " - mTransactionId = " + transactionId + " - jumpDetail = " + jumpDetail);
            LogUtil.debug(TAG, "resultCode = " + resultCode + " - data null = " + (data == null));
            String url = "javascript:returnGoodsPayCallBack('" + merchandiseId + "'," + "'" + transactionId + "'," + jumpDetail + ")";
            LogUtil.debug(TAG, "js url = " + url);

            if (null == webView) {
                return;
            }
            webView.loadUrl(url);
        }
        // The page gets refreshAddressList only when the address screen returns 10085.
        if (requestCode == 10082 && resultCode == 10085) {// address update for result
            String url = "javascript:refreshAddressList()";
            LogUtil.debug(TAG, "refresh list = " + url);
            loadJs(url);
        }
        LogUtil.debug(TAG, "requestCode = " + requestCode + " - resultCode = " + resultCode);
    }

    // 转义单引号、反斜杠和换行，避免内容破坏JS调用
    private static String escapeJsString(String value) {
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again. Example: it's becomes it\'s, and a line break becomes the two
        // characters \n. A null is returned as is, and string concatenation then writes it as
        // null.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Passes the raw payload through; only null is rejected, so an empty string still opens the
     * screen.
     */
    public final void openAmsInformation(String action) {
        if (action == null) {
            return;
        }
        Intent intent = new Intent(this, AMSInformationActivity.class);
        intent.putExtra("key_click_item_data", action);
        startActivity(intent);
    }

    /**
     * Result 110025 is set for ACTION_PUBLISH_COMPLETE and 110026 for ACTION_PUBLISH_SAVE, so the
     * caller can tell the two outcomes apart.
     */
    public final void finishWithCode110025() {
        setResult(110025);
        finish();
    }

    public final void finishWithCode110026() {
        setResult(110026);
        finish();
    }

    @Override
    public void clearUploadCalls() {
        // The base cleanup runs first, then the pending callback is disposed and cleared; a repeat
        // call finds null and skips it.
        super.clearUploadCalls();
        if (pendingCallback != null) {
            pendingCallback.dispose();
            pendingCallback = null;
        }
    }

    public final void handleServicePage(String action) {
        String type = parseType(action);
        // Any other type, including "" from unparsable input, opens customer service the same
        // way. Both calls get an empty object when otherParams is missing.
        if (!TextUtil.isEmptyOrNullString(type) && type.equals("jumpToServicePage")) {
            JumpUtils.jumpWithParams(this, getOtherParamsObj(action), true);
        } else {
            JumpUtils.jumpWithParams(this, getOtherParamsObj(action), true);
        }
    }

    /**
     * Only code 507 changes the result, to 110023; other codes leave any earlier result in place.
     * A null code throws, as any switch on a null String does.
     */
    public final void handleBackCode(String code) {
        LogUtil.debug(TAG, "backCode = " + code);
        switch (code) {
            case "507": {
                setResult(110023);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Must run before setListener and initWebView, which use these views.
     */
    public final void bindInitView() {
        webContainer = binding.webViewContainer;
        titleBar = binding.titleLayout;
        backButton = binding.webBackImage;
        titleText = binding.titleText;
    }

    /**
     * The back icon and the extra close image both finish the page directly, without the web
     * history that onKeyDown consults.
     */
    public final void setListener() {
        // 标题点击无操作
        titleText.setOnClickListener(view -> {
        });
        backButton.setOnClickListener(view -> finish());
        binding.backImage.setOnClickListener(view -> finish());
    }

    /**
     * Needs JSON with a non-blank str; toastMessage is optional. Example:
     * {"str":"123","toastMessage":"ok"} copies 123 and shows ok.
     */
    public final void copyText(String action) {
        if (TextUtil.isBlankOrNullString(action)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(action);
            if (!jsonObject.has("str")) {
                return;
            }
            String copyStr = jsonObject.getString("str");
            String toastMsg = "";
            if (jsonObject.has("toastMessage")) {
                toastMsg = jsonObject.getString("toastMessage");
            }
            LogUtil.debug(TAG, "copyStr = " + copyStr);
            if (TextUtil.isBlankOrNullString(copyStr)) {
                return;
            }
            copyToClipboard(copyStr, toastMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A blank toastMessage falls back to the default success text.
     */
    public final void copyToClipboard(String copyStr, String toastMsg) {
        // 获取ClipboardManager
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("saleCopy", copyStr);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        if (!TextUtil.isBlankOrNullString(toastMsg)) {
            ToastUtils.showCenterToast(toastMsg);
        } else {
            ToastUtils.showCenterToast("复制成功");
        }
    }

    /**
     * The content string is not copied; it is shown through PopManager.showNoticeOnce. A missing
     * key or bad JSON shows nothing.
     */
    public final void copyContent(String action) {
        if (TextUtil.isBlankOrNullString(action)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(action);
            if (!jsonObject.has("content")) {
                return;
            }
            String content = jsonObject.getString("content");
            LogUtil.debug(TAG, "content = " + content);
            PopManager.showNoticeOnce(this, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts another instance of this same activity with the raw string as its URL. No
     * title-layout extra is passed, so the new page shows its title bar only in face
     * identification mode.
     */
    public final void openNewWebPage(String url) {
        LogUtil.debug(TAG, "url = " + url);
        if (TextUtil.isBlankOrNullString(url)) {
            return;
        }
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", true);
        startActivity(intent);
    }

    /**
     * link is required and title falls back to a default. isHideRightText is read with getBoolean,
     * which accepts true or the string "true", and a blank value keeps customer service shown.
     * Example: {"link":"L","isHideRightText":"true"} opens L without it.
     */
    public final void openWebPage(String jsonStr) {
        LogUtil.debug(TAG, "params = " + jsonStr);
        if (TextUtil.isBlankOrNullString(jsonStr)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String link = "";
            String title = "示例应用";
            if (jsonObject.has("link")) {
                link = jsonObject.getString("link");
            }
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title");
            }
            if (TextUtil.isBlankOrNullString(link)) {
                return;
            }
            boolean showCustomerService = true;
            if (jsonObject.has("isHideRightText")) {
                String hideVal = jsonObject.getString("isHideRightText");
                if (!TextUtil.isBlankOrNullString(hideVal)) {
                    showCustomerService = !jsonObject.getBoolean("isHideRightText");
                }
            }
            LogUtil.debug(TAG, "title = " + title + " - link = " + link);
            openH5Page(link, title, showCustomerService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens WebViewActivity, not this class, with the title bar on and protocol download enabled.
     */
    public final void openH5Page(String link, String title, boolean showCustomerService) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Web_Url", link);
        intent.putExtra("name", title);
        intent.putExtra("key_go_back_ones", true);
        intent.putExtra("is_show_title_layout", true);
        intent.putExtra("key_is_show_customer_service", showCustomerService);
        intent.putExtra("key_for_protocol_signed_download", true);
        startActivity(intent);
    }

    public final void noOp() {
        // none
    }

    /**
     * Runs before super.onCreate in onCreate. Any exception, such as a null base URL, is logged
     * and the title is left unchanged.
     */
    public final void updateTitle() {
        try {
            if (getBaseWebUrl().contains(ApiUrls.accountOpenUrl)) {
                setTitle("开通钱包信息页");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadResult(boolean succ, PictureInfo pictureInfo, String url) {
        // On success, the script URL supplied with the result runs as is; on failure, a progress
        // script is built with false for the same picture.
        LogUtil.debug(TAG, "success = " + succ + " - jsUrl = " + url);
        if (pictureInfo != null) {
            LogUtil.debug(TAG, "camera callback after upload = " + pictureInfo.toString());
        }
        if (succ) {
            loadJs(url);
        } else {
            String result = buildProgressUrl(false, pictureInfo);
            loadJs(result);
        }
    }

    public final void openCameraPage(String uri) {
        LogUtils.debugTagged(TAG, "photo params = " + uri);
        Intent intent = new Intent(this, CameraNewActivity.class);
        intent.putExtra("key_photo_list_get", uri);
        startActivity(intent);
    }

    /**
     * Static entry used by the permission callback; it only forwards to openCameraPage on the
     * given instance.
     */
    public static void startCameraPhoto(final TsNoTitleWebViewActivity self,
                                        final String jsonStr) {
        self.openCameraPage(jsonStr);
    }

    /**
     * 在WebView中执行JS
     *
     * @param url 链接
     */
    public final void loadJs(String url) {
        // Skips blank scripts and any call made after onDestroy set webView to null, so late
        // results are dropped rather than run.
        if (webView != null && !TextUtil.isBlankOrNullString(url)) {
            LogUtil.debug(TAG, "location url = " + url);
            webView.loadUrl(url);
        }
    }

    /**
     * Example: a successful fix in province P, city C, district D gives
     * fromAppPosition('P','C','D',1).
     */
    public final void callLocationJs(boolean succ, String province, String city, String district) {
        LogUtil.debug(TAG, "success = " + succ + " - province = " + province + " - city = " + city + " - district = " + district);
        String loadUrl = "javascript:fromAppPosition('" + province + "','" + city + "','" + district + "'," + (succ ? 1 : 0) + ")";
        LogUtil.debug(TAG, "location url = 1 " + loadUrl);
        loadJs(loadUrl);
    }

    /**
     * Uses request code 100880, which onPayResult answers through appCallBack.
     */
    public final void startScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        com.yzq.zxinglibrary.bean.ZxingConfig scanConfig = new com.yzq.zxinglibrary.bean.ZxingConfig();
        scanConfig.setPlayBeep(true);//是否播放提示音
        scanConfig.setShake(true);//是否震动
        scanConfig.setDecodeBarCode(true);//是否扫描条形码
        scanConfig.setReactColor(R.color.orange_FF4C00);//设置扫描框四个角的颜色
        scanConfig.setFrameLineColor(R.color.black);//设置扫描框边框颜色
        scanConfig.setScanLineColor(R.color.orange_FF4C00);//设置扫描线的颜色
        scanConfig.setFullScreenScan(false);//是否全屏扫描，false则只会在扫描框中进行扫描
        intent.putExtra("zxingConfig", scanConfig);
        startActivityForResult(intent, 100880);
    }

    public final void playNewOrderSound() {
        // The first call creates the player, loads the remote sound and plays it once prepared;
        // later calls reuse it with start(). If start throws, a text toast announces the new order
        // instead.
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource("https://cdn.example/recycler/bidding_h5/neworder.mp3");
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                // 准备就绪就播放
                mp.start();
            });
        } else {
            try {
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showCenterToast("示例商城来新订单了，请及时处理");
            }
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed and dropped so loadJs and onPayResult skip it. Subscriptions,
        // the player and the location request are released, the EventBus registration from
        // onCreate is undone, and the reporter's identify and step-two data are reset.
        super.onDestroy();
        LogUtil.debug(TAG, "onDestroy");
        if (webView != null) {
            webView.destroyWebView();
        }
        webContainer.removeAllViews();
        webView = null;

        if (permissionDisposable != null) {
            permissionDisposable.dispose();
            permissionDisposable = null;
        }
        if (pendingCallback != null) {
            pendingCallback.dispose();
            pendingCallback = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        clearUploadCalls();
        removeLocationListener();
        EventBus.getDefault().unregister(this);
        StepSensorTwoUtil.reporter.resetIdentify();
        StepSensorTwoUtil.reporter.resetSignStepTwo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.debug(TAG, "keyCode = " + keyCode);
        // On goBackPageUrl pages that have history, the page's own goBackPage script decides what
        // back does. super is not called then, so the activity's default back handling does not
        // start for that press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webUrl != null && webUrl.contains(ApiUrls.goBackPageUrl)) {
                if (webView != null && webView.canGoBack()) {
                    loadJs("javascript:goBackPage()");
                    return false;
                }
            }
            // This is also reached when a goBackPageUrl page has no history. When onBackPressed
            // takes the key, super is skipped.
            if (webView != null && webView.onBackPressed(webUrl)) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void removeLocationListener() {
        // Does nothing when no request is pending, so onDestroy can call it after onLocationResult
        // already has.
        if (null == locationListener) {
            return;
        }
        LocationUtil.getOrCreateInstance().stopLocation(locationListener);
        locationListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the binding is inflated before bindInitView, views are bound before
        // setListener and initWebView, and initIntentData runs before initWebView. Both reporter
        // page-end times are recorded on entry.
        updateTitle();
        super.onCreate(savedInstanceState);
        StepSensorTwoUtil.reporter.recordIdentifyPageEnd(TimeUtil.now());
        StepSensorTwoUtil.reporter.recordSignStepTwoPageEnd(TimeUtil.now());
        binding = ActivityTitleWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        KeyboardResizer.attach(this);
        bindInitView();
        setListener();
        initIntentData();
        initWebView();
        // eventBus 注册
        EventBus.getDefault().register(this);
        setPopShowChangeStatusBar(false);

        applyStatusBarStyle();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void applyStatusBarStyle() {
        // is_show_status_bar defaults to true, which gives a white status bar with dark icons.
        // With false, the page uses setStatusTextColor(true), the same call the page's black-text
        // action makes.
        boolean isShowStatusBar = getIntent().getBooleanExtra("is_show_status_bar", true);
        LogUtil.debug(TAG, "isShowStatusBar = " + isShowStatusBar);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (isShowStatusBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            setStatusTextColor(true);
        }

    }

    public final void startOcrBankCard() {
        // Launches OcrCameraActivity through PermissionRequester with an empty InspectionRecord;
        // the string result goes to onCaptureLaunch.
        InspectionRecord order = new InspectionRecord();
        new PermissionRequester(this)
                .requestPermissionWithClass(order,
                        OcrCameraActivity.class,
                        result -> {
                            onCaptureLaunch(result);
                        });
    }

    public final void scanWithPermission(String action, String callback) {
        // The scan page title comes from parseTitleStr(action). The result goes to the given
        // callback name.
        startScanWithPermission(parseTitleStr(action), callback);
    }

    @Override
    public void runJavaScript(String url) {
        // Routes base-class scripts through loadJs so they get the same null and blank checks.
        loadJs(url);
    }

    public final void openOrderDetail(String action) {
        // A blank payload refreshes lists through the key_item_broadcast local broadcast, as
        // handleOrderJump does for merged payments. Otherwise the payload is taken as an order
        // number and passed in OrderData's string form.
        if (TextUtil.isBlankOrNullString(action)) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(new Intent("key_item_broadcast"));
        } else {
            final Intent orderDetailIntent = new Intent(this, OrderDetailNewActivity.class);
            OrderData orderData = new OrderData();
            orderData.orderNo = action;
            orderDetailIntent.putExtra("order_no_for_detail", orderData.toString());
            startActivity(orderDetailIntent);
        }
    }
}
