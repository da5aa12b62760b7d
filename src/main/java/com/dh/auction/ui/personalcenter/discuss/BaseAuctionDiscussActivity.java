/*
 * Base screen for the negotiation pages that opens a barcode scanner behind a runtime
 * camera-permission check and opens a device detail screen from a list item. When the camera
 * permission is missing, openScanWithPermission shows an explanation, requests it through
 * RxPermissions and, on a grant, reaches startCaptureScan through the static bridge methods. The
 * scanner is started for a result, and every result is passed on to the subclass's
 * handleActivityResult. The pending permission subscription is kept in one field and disposed in
 * onDestroy.
 */
package com.dh.auction.ui.personalcenter.discuss;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.ZxingConfigAdd;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.discuss.AuctionDiscussListBean;
import com.dh.auction.ui.activity.scan.CaptureNewScanActivity;
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

import app.util2.ClickFilter;
import app.util2.LogUtil;
import app.util2.ToastUtils;

public abstract class BaseAuctionDiscussActivity extends BaseStatusActivity {
    public final int requestCode = 100880;
    /**
     * Request code given to startActivityForResult by startCaptureScan; subclasses can match it in
     * handleActivityResult through getScanRequestCode.
     */
    public final int scanRequestCode = 100887;
    /**
     * Created lazily by isCameraPermissionGranted, so openScanWithPermission relies on calling
     * that method first to have a non-null helper.
     */
    public RxPermissions permissionHelper;
    /**
     * Holds only the latest permission subscription; a second request overwrites it, and onDestroy
     * disposes whichever one is stored.
     */
    public Disposable disposable;

    public static final Companion Companion = new Companion(null);

    /**
     * Builds the helper on first use and reuses it afterwards; the result is the current CAMERA
     * grant state, which is also logged.
     */
    public final boolean isCameraPermissionGranted() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        boolean granted = false;
        RxPermissions helper = permissionHelper;
        if (helper != null) {
            granted = helper.isGranted(Manifest.permission.CAMERA);
        }
        LogUtil.debug("BaseAuctionDiscussActivity", "isGranted = " + granted);
        return granted;
    }

    /**
     * A granted permission goes straight to the scanner with no tip; otherwise the tip is shown
     * and the scanner opens only if the user grants in the system dialog.
     */
    public final void openScanWithPermission(final String titleStr, View view) {
        if (isCameraPermissionGranted()) {
            startCaptureScan(titleStr);
            return;
        }
        RxPermissions helper = permissionHelper;
        if (helper != null) {
            showPermissionTips("相机使用权限说明：\n用于拍照、录制视频等场景", view);
            // requestEach emits one Permission per requested name, so with only CAMERA the
            // callback runs once per request.
            Observable<Permission> request = helper.requestEach(Manifest.permission.CAMERA);
            final class CameraPermissionCallback extends Lambda<Unit> implements Function1<Permission, Unit> {
                public CameraPermissionCallback() {
                    super(1);
                }

                @Override
                public Unit invoke(Permission permission) {
                    if (permission.granted) {
                        launchScan(BaseAuctionDiscussActivity.this, titleStr);
                    } else {
                        LogUtil.debug("BaseAuctionDiscussActivity", "CAMERA Permission is denied");
                        ToastUtils.showCenterToast("请前往手机设置中手动开启应用相机权限~");
                    }
                    // Runs after both the granted and the denied branch, so the explanation never
                    // stays on screen once the user has answered.
                    dismissTips(BaseAuctionDiscussActivity.this);
                    return Unit.INSTANCE;
                }
            }
            Function1 callback = new CameraPermissionCallback();
            disposable = request.subscribe(value -> invokeCallback(callback, value));
        }
    }

    public static final void dismissTips(BaseAuctionDiscussActivity baseAuctionDiscussActivity) {
        baseAuctionDiscussActivity.dismissPermissionTips();
    }

    public static final void launchScan(BaseAuctionDiscussActivity baseAuctionDiscussActivity, String str) {
        baseAuctionDiscussActivity.startCaptureScan(str);
    }

    /**
     * ClickFilter drops rapid repeat taps, so a double tap does not open two detail screens.
     */
    public void openDeviceDetail(AuctionDiscussListBean.DiscussBean data) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        Intent intent = new Intent(this, AMSDeviceDetailActivity.class);
        AfterSaleInformationDTOList afterSaleData = new AfterSaleInformationDTOList();
        afterSaleData.merchandiseId = data.merchandiseId;
        afterSaleData.product = data.model;
        afterSaleData.evaluationLevel = data.evaluationLevel;
        afterSaleData.skuDesc = data.skuDesc;
        afterSaleData.biddingNo = data.biddingNo;
        afterSaleData.id = data.bidMerchandiseDetailId;
        afterSaleData.comeFromDiscuss = true;
        // The item travels as the string produced by toString, not as a parcelable extra, under
        // this key.
        intent.putExtra("key_click_item_data", afterSaleData.toString());
        startActivity(intent);
    }

    /**
     * The config asks for beep, vibration, barcode decoding and a framed (not full-screen) scan
     * area; the title is sent separately for the scanner screen to show.
     */
    public final void startCaptureScan(String titleStr) {
        Intent intent = new Intent(this, CaptureNewScanActivity.class);
        ZxingConfigAdd config = new ZxingConfigAdd();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(true);
        config.setReactColor(R.color.white);
        config.setFrameLineColor(R.color.transparent);
        config.setScanLineColor(R.color.orange_FF4C00);
        config.setFullScreenScan(false);
        config.setReserveParams("input_layout_gone");
        intent.putExtra("zxingConfig", config);
        intent.putExtra("key_for_scan_title", titleStr);
        startActivityForResult(intent, scanRequestCode);
    }

    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first; the subclass then receives every result, not only scans, and has to
        // filter by request code itself.
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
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
     * Untyped invoke, so the emitted Permission reaches CameraPermissionCallback.invoke unchanged.
     */
    public static final void invokeCallback(Function1 callback, Object value) {
        callback.invoke(value);
    }

    public final int getRequestCode() {
        return requestCode;
    }

    public final int getScanRequestCode() {
        return scanRequestCode;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
