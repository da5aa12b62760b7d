/*
 * Checks connectivity through ConnectivityManager's active network and turns request error codes
 * other than "0000" into a toast, choosing the message by whether a network is connected.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dh.auction.base.BaseApplication;

import app.util2.LogUtil;
import app.util2.ToastUtils;

public class NetworkUtils2 {

    public static void showRequestError(String errorCode,boolean isShowToast) {
        // A null errorCode also counts as an error here, because equals is called on the literal.
        if (!"0000".equals(errorCode)) {
            boolean available = isNetworkAvailable(BaseApplication.getAppContext());
            // When the network is up, the generic toast appears only if isShowToast is set; when
            // it is down, the network toast appears regardless of isShowToast.
            if (available) {
                if (isShowToast) {
                    ToastUtils.showCenterToast("系统开小差啦，请稍后再试~");
                }
            } else {
                ToastUtils.showCenterToast("网络异常，请检查网络连接");
            }
        }
    }


    //判断当前网络是否可用
    public static boolean isNetworkAvailable(Context context) {
        // Starts true, so an exception during the lookup reports the network as available.
        boolean available = true;
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = mgr.getActiveNetworkInfo();
            if (null == info || !info.isConnected()) {
                available = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("InternetStatus", "isAvailable = " + available);
        return available;
    }

    //当前网络类型，无网络时为"无网络"
    public static String getNetworkState(Context context) {
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = mgr.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getTypeName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when there is no connected active network and also when the lookup throws.
        return "无网络";
    }
}
