/*
 * Adds address entry to the join form in two ways: a city-level area picker popup and a device
 * location lookup through the AMap location SDK. The picker writes the chosen area into whichever
 * of the personal or company address fields is visible and then calls onFormChanged; a location
 * result writes province and city into the field of the form that asked. releaseLocation stops a
 * pending request and resets the location button labels, and onDestroy calls it before setting the
 * popup to loading.
 */
package com.dh.auction.ui.join;

import android.view.View;
import android.view.Window;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import app.binding.JoinBinding;
import app.util2.LocationUtil;
import app.util2.ToastUtils;
import app.popup.AddressPopup;

public abstract class JoinLocationBaseAc extends JoinLicenseBaseAc {
    public static final Companion Companion = new Companion();
    /**
     * Non-null while a location request is pending; startLocation returns early while it is set,
     * so only one request runs at a time.
     */
    public AMapLocationListener locationListener;
    /**
     * Created on the first getLocationClient call: the picker stops at city level, sends the
     * picked name to onAreaSelected and restores the status bar on dismiss.
     */
    public final kotlin.Lazy lazyLocationClient = kotlin.LazyKt.lazy(() -> {
        AddressPopup addressPopup = new AddressPopup(this);
        addressPopup.setStopAtCity(true)
                .setTitleListener(areaName -> onAreaSelected(this, areaName))
                .setOnDismissListener2(() -> onPopupDismissed(this));
        return addressPopup;
    });

    public static final void onAreaSelected(JoinLocationBaseAc activity, String areaName) {
        if (activity.isFinishing()) {
            return;
        }
        // When both forms are visible only the personal one gets the area.
        if (activity.getJoinBinding().includePersonalForm.getRoot().getVisibility() == View.VISIBLE) {
            activity.getJoinBinding().includePersonalForm.etPersonalAddress.setText(areaName);
        } else if (activity.getJoinBinding().includeCompanyForm.getRoot().getVisibility() == View.VISIBLE) {
            activity.getJoinBinding().includeCompanyForm.etCompanyAddress.setText(areaName);
        }
        activity.onFormChanged();
    }

    public static final void onPopupDismissed(JoinLocationBaseAc activity) {
        // Undoes the half-dark status bar set in setupLocationClient.
        activity.setStatusBarColor(false);
    }

    public final AddressPopup getLocationClient() {
        return (AddressPopup) this.lazyLocationClient.getValue();
    }

    /**
     * Handles one location callback: the request is released first, and the result is dropped if
     * the requesting form is now hidden. On error code 0 the field gets province and city joined
     * by a space, e.g. province P and city C give "P C"; other codes show a centered toast, and a
     * null location shows nothing.
     */
    public static final void onLocationResult(JoinLocationBaseAc activity, int formIndex, AMapLocation aMapLocation) {
        if (activity.isFinishing()) {
            return;
        }
        // Releasing before the visibility checks resets the button label even when the result is
        // thrown away.
        activity.releaseLocation(formIndex);
        if (formIndex == 0 && activity.getJoinBinding().includePersonalForm.getRoot().getVisibility() != View.VISIBLE) {
            return;
        }
        if (formIndex == 1 && activity.getJoinBinding().includeCompanyForm.getRoot().getVisibility() != View.VISIBLE) {
            return;
        }
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            String area = aMapLocation.getProvince() + " " + aMapLocation.getCity();
            if (formIndex != 0) {
                if (formIndex == 1) {
                    activity.getJoinBinding().includeCompanyForm.etCompanyAddress.setText(area);
                }
            } else {
                activity.getJoinBinding().includePersonalForm.etPersonalAddress.setText(area);
            }
        } else if (aMapLocation != null) {
            ToastUtils.showCenterToast(LocationUtil.getErrorMessage(aMapLocation.getErrorCode()));
        }
    }

    // formIndex: 0 resets the personal form, 1 the company form, any other value both
    public final void releaseLocation(int formIndex) {
        // With no pending request nothing is stopped and the labels are left as they are.
        if (this.locationListener == null) {
            return;
        }
        try {
            LocationUtil.getOrCreateInstance().stopLocation(this.locationListener);
            this.locationListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JoinBinding binding = getJoinBinding();
            if (formIndex != 0) {
                if (formIndex != 1) {
                    binding.includePersonalForm.tvPersonalLocation.setText("定位");
                    binding.includeCompanyForm.tvCompanyLocation.setText("定位");
                } else {
                    binding.includeCompanyForm.tvCompanyLocation.setText("定位");
                }
            } else {
                binding.includePersonalForm.tvPersonalLocation.setText("定位");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void destroyLocationClient() {
        // Going through getLocationClient creates the popup here if it was never shown.
        getLocationClient().setLoading(true);
    }

    public final void setupLocationClient() {
        // The status bar is darkened before showing, and the dismiss listener undoes it; the popup
        // gets the decor view as its anchor, or null without a window.
        setStatusBarHalfDarkColor(true);
        AddressPopup locationClient = getLocationClient();
        Window window = getWindow();
        locationClient.show(window != null ? window.getDecorView() : null);
    }

    /**
     * formIndex 0 marks the personal button as locating and 1 the company button; other values
     * show no label but still make the request.
     */
    public final void startLocation(final int formIndex) {
        if (this.locationListener != null) {
            return;
        }
        JoinBinding binding = getJoinBinding();
        if (formIndex != 0) {
            if (formIndex == 1) {
                binding.includeCompanyForm.tvCompanyLocation.setText("定位中..");
            }
        } else {
            binding.includePersonalForm.tvPersonalLocation.setText("定位中..");
        }
        // The listener captures formIndex so the result goes back to the form that asked.
        this.locationListener = new AMapLocationListener() {
            @Override
            public final void onLocationChanged(AMapLocation aMapLocation) {
                JoinLocationBaseAc.onLocationResult(JoinLocationBaseAc.this, formIndex, aMapLocation);
            }
        };
        try {
            LocationUtil.getOrCreateInstance().requestLocation(this, this.locationListener, "位置使用权限说明：\n用于获取手机地理位置等信息,以帮助填写您的经营地址");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // -1 resets both forms' location labels.
        releaseLocation(-1);
        destroyLocationClient();
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
