/*
 * Opens the system app-details settings screen for a given package.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionSettingsUtils {

    /**
     *
     * 详细：启动应用的设置
     */
    public static void openAppSettings(Activity activity,String packagename) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + packagename);
        intent.setData(uri);
        // Started for a result under request code 14, so the activity's onActivityResult sees that
        // code when the user returns.
        activity.startActivityForResult(intent, 14);
    }
}
