package util;

import android.app.Activity;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import app.util2.PermissionUtils;

/**
 * Written for the project from its callers (the old join screens): the join steps take photos
 * (business licence, real-name check), so they go on only once camera and storage are granted.
 */
public final class PermissionHelper {

    public static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    /**
     * True while a permission is missing, so the caller stops. With showPop the permissions are
     * asked for, with a tip over the anchor; a permanent denial opens the app's permission settings.
     */
    public boolean checkPermissionPop(Activity activity, View anchor, boolean showPop) {
        if (activity == null || XXPermissions.isGranted(activity, PermissionUtils.requiredPermissions)) {
            return false;
        }
        if (showPop && !activity.isFinishing()) {
            PermissionUtils.requestPermissionsWithPop(activity, anchor,
                    "相机、存储权限使用说明：\n用于拍摄、上传营业执照及实名认证",
                    PermissionUtils.requiredPermissions, new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> granted, boolean all) {
                        }

                        @Override
                        public void onDenied(List<String> denied, boolean never) {
                            if (never) {
                                XXPermissions.startPermissionActivity(activity, denied);
                            }
                        }
                    });
        }
        return true;
    }
}
