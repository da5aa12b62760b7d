/*
 * Gets a single location fix from the AMap location client, asking for the fine-location
 * permission first when it is missing. requestLocation either goes straight to startLocation, or
 * shows a rationale popup while the permission request runs and then starts locating or hands the
 * listener a failed result. startLocation reuses the one client held in locationClient: it stops
 * it, gives it a fresh one-shot option and the caller's listener, and starts it again.
 * stopLocation tears down both the client and any pending permission request. A lazily created
 * shared instance lets callers keep one client across screens.
 */
package app.util2;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import app.popup.MessagePop;

public class LocationUtil {

    /**
     * Created by the first startLocation and reused afterwards. It is null before that, after
     * stopLocation, or when client construction threw.
     */
    public AMapLocationClient locationClient = null;

    /**
     * Subscription to the permission request in flight. It is kept so that a newer request or
     * stopLocation can dispose it, which also dismisses its rationale popup through doOnDispose.
     */
    public io.reactivex.disposables.Disposable pendingRequest;

    /**
     * rationale is the popup text shown while the system permission request is open. With a null
     * listener, a denial ends the request with no callback and no toast.
     */
    public void requestLocation(final @NonNull AppCompatActivity activity,
                                final @Nullable AMapLocationListener locationListener,
                                final @Nullable String rationale) {
        com.tbruyelle.rxpermissions2.RxPermissions helper = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
        boolean isGrand = helper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        LogUtil.debug("LocationUtil", "isGrand = " + isGrand);
        if (isGrand) {
            startLocation(activity, locationListener);
        } else {
            MessagePop confPop = new MessagePop(activity);
            confPop.setMessage(rationale);
            confPop.shouPop(activity.getWindow().getDecorView());
            // Disposing the previous request first means at most one permission subscription and
            // one rationale popup are live at a time.
            if (pendingRequest != null) {
                pendingRequest.dispose();
            }
            pendingRequest = helper.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                    .doOnDispose(confPop::popDismiss)
                    .subscribe(permission -> {
                        confPop.popDismiss();
                        LogUtil.debug("LocationUtil", "permission = " + permission.granted + " - " + permission.name);
                        if (permission.granted) {
                            startLocation(activity, locationListener);
                        } else {
                            if (locationListener != null) {
                                // On denial the listener gets a location whose error code is -1,
                                // so callers can treat it as a failure. If building that object
                                // throws, the listener receives null instead.
                                AMapLocation mapLocation = null;
                                try {
                                    mapLocation = new AMapLocation("");
                                    mapLocation.setErrorCode(-1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ToastUtils.showCenterToast("缺少定位权限，暂无法获取位置信息~");
                                locationListener.onLocationChanged(mapLocation);
                            }
                        }
                    });
        }

    }

    public final void startLocation(@NonNull AppCompatActivity activity, @Nullable AMapLocationListener locationListener) {
        //定位前隐私政策更新提示同步
        AMapLocationClient.updatePrivacyShow(activity, true, true);
        AMapLocationClient.updatePrivacyAgree(activity, true);
        //初始化client
        try {
            // Construction is wrapped because the client constructor can throw. In that case the
            // field stays null, the block below is skipped, and the listener is never called.
            if(locationClient == null) {
                locationClient = new AMapLocationClient(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationClient != null) {
            // Stopping first lets a client left running by an earlier call be reconfigured with
            // the new option and listener before it starts again.
            locationClient.stopLocation();
            //初始化定位参数
            locationClient.setLocationOption(createOption());
            //设置定位监听
            locationClient.setLocationListener(locationListener);
            //启动定位
            locationClient.startLocation();
        }
    }

    /**
     * Builds a new option object on every call rather than sharing one. The one-shot setting means
     * each startLocation delivers a single result.
     */
    public final AMapLocationClientOption createOption() {
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mapLocationClientOption = null;
        //声明AMapLocationClientOption对象
        mapLocationClientOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        mapLocationClientOption.setOnceLocation(true);
        return mapLocationClientOption;
    }


    /**
     * Nulls the client so that the next startLocation builds a new one. The client is destroyed,
     * which releases all of its listeners.
     */
    public void stopLocation(@Nullable AMapLocationListener locationListener) {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();
            locationClient = null;
        }
        // Disposing also fires doOnDispose, so a rationale popup still on screen is dismissed.
        if (pendingRequest != null) {
            pendingRequest.dispose();
            pendingRequest = null;
        }
    }

    /**
     * Shared instance behind getInstance and getOrCreateInstance. setInstance can replace it, or
     * clear it with null so that the next getOrCreateInstance builds a fresh one.
     */
    public static LocationUtil instance;

    public static LocationUtil getInstance() {
        return instance;
    }

    public static LocationUtil setInstance(LocationUtil instance) {
        LocationUtil.instance = instance;
        return instance;
    }

    public static LocationUtil getOrCreateInstance() {
        return LocationUtil.InstanceHolder.get();
    }

    public static class InstanceHolder {
        public static LocationUtil get() {
            if (getInstance() == null) {
                setInstance(new LocationUtil());
            }
            return getInstance();
        }
    }

    /**
     * 根据定位 返回的 整型码返回定位的错误信息
     */
    public static String getErrorMessage(int locationErr) {
        // Codes 17 and 18 fall through without assigning, so they return this initial text. Any
        // code outside 1 to 20 returns an empty string; for example, getErrorMessage(0) gives "".
        String errMessage = "定位失败17";
        switch (locationErr) {
            case 1:
                errMessage = "定位失败，一些重要参数为空";
                break;
            case 2:
                errMessage = "定位失败2";
                break;
            case 3:
                errMessage = "定位失败3";
                break;
            case 4:
                errMessage = "定位失败，网络状况不佳";
                break;
            case 5:
                errMessage = "定位结果解析失败";
                break;
            case 6:
                errMessage = "定位服务返回定位失败。";
                break;
            case 7:
                errMessage = "定位失败，KEY鉴权失败。";
                break;
            case 8:
                errMessage = "定位失败8";
                break;
            case 9:
                errMessage = "定位失败，定位初始化时出现异常";
                break;
            case 10:
                errMessage = "定位失败，定位客户端启动失败";
                break;
            case 11:
                errMessage = "定位失败11";
                break;
            case 12:
                errMessage = "定位服务没有开启，请在设置中打开定位服务开关、开启定位权限";
                break;
            case 13:
                errMessage = "定位失败13";
                break;
            case 14:
                errMessage = "定位失败14";
                break;
            case 15:
                errMessage = "定位失败15";
                break;
            case 16:
                errMessage = "定位失败，无可用地理围栏";
                break;
            case 17:
            case 18:
                break;
            case 19:
                errMessage = "定位失败，由于手机没插sim卡且WIFI功能被关闭";
                break;
            case 20:
                errMessage = "定位异常，设置应用位置权限为\u201c大致位置\u201d时定位异常";
                break;
            default:
                errMessage = "";
                break;
        }
        LogUtil.debug("LocationUtil", "getLocationErrorStr = " + locationErr + " - " + errMessage);
        return errMessage;
    }

}
