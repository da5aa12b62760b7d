/*
 * Base activity for screens that need one location fix. startLocation registers a listener through
 * LocationUtil. On the first result, onLocationResult removes that listener and passes success
 * with province, city and district to a four-argument callback, or failure with empty strings.
 * onDestroy also removes the listener. permissionDesc is static, so Companion.setPermissionDesc
 * changes the permission explanation for every instance.
 */
package com.dh.auction.ui.issue;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dh.auction.base.BaseStatusActivity;

import kotlin.jvm.functions.Function4;

import app.util2.LocationUtil;
import app.util2.LogUtil;
import app.util2.ToastUtils;

public abstract class BaseLocationActivity extends BaseStatusActivity {

    private static final String TAG = "BaseLocationActivity";

    public AMapLocationListener mLocationListener;

    public static final Companion Companion = new Companion();

    public static String permissionDesc = "位置使用权限说明：\n" +
            "用于获取手机地理位置等信息,以帮助填写您的发货地址";

    public static final class Companion {
        public Companion() {
        }

        public final void setPermissionDesc(String desc) {
            BaseLocationActivity.permissionDesc = desc;
        }
    }

    /**
     * The null check lets this be called repeatedly, for example from both a result and onDestroy,
     * without stopping an already cleared listener.
     */
    public final void removeLocationListener() {
        if (mLocationListener == null) {
            return;
        }
        LocationUtil.getOrCreateInstance().stopLocation(mLocationListener);
        mLocationListener = null;
    }

    /**
     * The listener is removed first, which makes each request deliver one result. A non-zero error
     * code counts as failure. The error toast appears only when a location object exists, and a
     * null callback is allowed.
     */
    public static final void onLocationResult(BaseLocationActivity activity, Function4 callback, AMapLocation aMapLocation) {
        activity.removeLocationListener();
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            LogUtil.debug(TAG, "aMapLocation = false");
            if (aMapLocation != null) {
                ToastUtils.showCenterToast(LocationUtil.getErrorMessage(aMapLocation.getErrorCode()));
            }
            if (callback != null) {
                callback.invoke(false, "", "", "");
                return;
            }
            return;
        }
        LogUtil.debug(TAG, "aMapLocation = " + aMapLocation);
        if (callback != null) {
            callback.invoke(true, aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict());
        }
    }

    public final void startLocation(final Function4<? super Boolean, ? super String, ? super String, ? super String, kotlin.Unit> callback) {
        // An existing listener is reused. A second call made before a result arrives therefore
        // reports to the first call's callback.
        if (mLocationListener == null) {
            mLocationListener = (aMapLocation) -> {
                onLocationResult(this, callback, aMapLocation);
            };
        }
        LocationUtil.getOrCreateInstance().requestLocation(this, mLocationListener, permissionDesc);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeLocationListener();
    }
}
