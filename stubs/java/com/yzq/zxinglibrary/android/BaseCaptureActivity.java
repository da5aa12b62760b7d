// Small working replacement for the base scan screen of the yzq zxinglibrary fork that the app
// uses (com.yzq.zxinglibrary, not served by any registry here): holds the scan settings and names
// what each scan screen provides to the camera, the handler and the viewfinder.
package com.yzq.zxinglibrary.android;

import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.view.ViewfinderView;

public abstract class BaseCaptureActivity extends AppCompatActivity {

    /** The scan settings, from the "zxingConfig" extra. */
    public ZxingConfig config;

    public abstract void drawViewfinder();

    public abstract CameraManager getCameraManager();

    public abstract Handler getHandler();

    public abstract ViewfinderView getViewfinderView();

    /** A code was read. */
    public abstract void handleDecode(Result result);

    /** The torch went on (8) or off (9). */
    public abstract void switchFlashImg(int flashState);

    /** True when the device has a camera flash. */
    public static boolean isSupportCameraLedFlash(PackageManager packageManager) {
        if (packageManager == null) {
            return false;
        }
        FeatureInfo[] features = packageManager.getSystemAvailableFeatures();
        if (features != null) {
            for (FeatureInfo feature : features) {
                if (feature != null && PackageManager.FEATURE_CAMERA_FLASH.equals(feature.name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Dark status bar text when dark is true, light text otherwise. */
    public void setStatusTextColor(boolean dark) {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(dark);
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }
}
