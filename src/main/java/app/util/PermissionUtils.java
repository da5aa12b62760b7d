/*
 * Checks and requests runtime permissions, then sorts the outcome into success, rationale or
 * denial. requestPermissions asks only for permissions not yet granted, under request code 12.
 * handleResult takes the permissions and grant results of a request and calls exactly one method
 * of the PermissionCallback, walking the denied entries through checkRationale.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * 回调接口
     */
    public interface PermissionCallback{
        //授权成功
        void onSuccess();
        //权限拒绝
        void onDenied();
        //弹出请求
        void onShowRationale();
    }

    /**
     * Returns true only when every permission is already granted, in which case no request is
     * sent; an empty argument list also returns true.
     */
    public static boolean requestPermissions(Activity acivity, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        boolean isAccess = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(acivity, permission) != PackageManager.PERMISSION_GRANTED) {
                isAccess = false;
                deniedPermissions.add(permission);
            }
        }
        if (!isAccess) {
            // Only the missing permissions are requested.
            requestPermissionsNow(acivity,12,deniedPermissions.toArray(new String[deniedPermissions.size()]));
        }
        return isAccess;
    }
    /**
     * 处理授权结果
     * @param grantResults
     */
    public static void handleResult(Activity activity,String[] permissions, int[] grantResults,PermissionCallback callback) {
        // An empty grantResults leaves denyList null, which is reported as success.
        int noPermissionsSize = grantResults.length;
        List<Integer> denyList = null;
        if (noPermissionsSize > 0) {
            denyList = new ArrayList<>();
            for (int i = 0; i < noPermissionsSize; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denyList.add(i);
                }
            }
        }

        if ((denyList == null) || (denyList.size() == 0)) {
            callback.onSuccess();
        } else {
            // Example: results [granted, denied, denied] give denyList [1, 2], and the walk starts
            // at its first entry.
            checkRationale(activity,callback,permissions,denyList,0);
        }
    }

    /**
     * 迭代判断
     * @param denyList  被拒绝的权限索引集合
     * @param i  当前索引
     */
    public static void checkRationale(Activity activity,PermissionCallback callback,String[] permString,List<Integer> denyList,int i) {
        // Requires a non-empty denyList with i in range. Stops at the first denied permission
        // whose rationale should be shown and calls onShowRationale; only when none qualifies is
        // onDenied called, once, at the last index.
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permString[denyList.get(i)]);
        if(showRationale){
            callback.onShowRationale();
            return;
        }else{
            if(i<denyList.size()-1){
                checkRationale(activity,callback,permString,denyList,i+1);
            }else{
                callback.onDenied();
            }
        }
    }

    /**
     * 发送权限请求
     * @param permission  压入请求 value
     */
    public static void requestPermissionsNow(Activity activity,int reqCode,String... permission) {
        ActivityCompat.requestPermissions(activity, permission, reqCode);
    }

}
