package app.util2;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.luck.picture.lib.interfaces.OnRequestPermissionListener;

import java.util.Arrays;
import java.util.List;

import app.popup.MessagePop;

/**
 * Runtime permission requests that explain themselves: while the system dialog is up, a tip
 * telling what the permissions are for is shown over the given view.
 */
public class PermissionUtils {

    /**
     * Camera and storage, asked together before taking or picking photos and videos.
     */
    public static final List<String> requiredPermissions = Arrays.asList(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    /**
     * Permissions already held go straight to onGranted without a tip. Otherwise the tip stays up
     * until the user has answered, then the callback hears the answer.
     */
    public static void requestPermissionsWithPop(Activity activity, View anchor, String tips,
                                                 List<String> permissions, OnPermissionCallback callback) {
        if (XXPermissions.isGranted(activity, permissions)) {
            callback.onGranted(permissions, true);
            return;
        }
        MessagePop tipsPop = new MessagePop(activity);
        tipsPop.setMessage(tips);
        tipsPop.shouPop(anchor);
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                tipsPop.popDismiss();
                callback.onGranted(granted, all);
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                tipsPop.popDismiss();
                callback.onDenied(denied, never);
            }
        });
    }

    /**
     * The permission request of the picture selector: the tip tells the camera use when the camera
     * is asked for, else the album use; the listener hears whether every permission was granted.
     */
    public static void requestPermissions(Fragment fragment, String[] permissions, String cameraTips,
                                          String albumTips, OnRequestPermissionListener listener) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        List<String> list = Arrays.asList(permissions);
        String tips = list.contains(Manifest.permission.CAMERA) ? cameraTips : albumTips;
        requestPermissionsWithPop(activity, activity.getWindow().getDecorView(), tips, list, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                listener.onCall(permissions, all);
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                listener.onCall(permissions, false);
            }
        });
    }
}
