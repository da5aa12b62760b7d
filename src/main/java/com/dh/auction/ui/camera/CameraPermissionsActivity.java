/*
 * Hosts the camera permission step for photo capture: it requests camera and storage permissions,
 * checks that the hardware camera can really be opened, then launches CameraNewActivity and passes
 * that screen's image path back to its own caller. onCreate binds the tip views before requesting
 * permissions, because each later branch may write to tipText and permissionLayout. Request code
 * 11 links startCameraCapture to onActivityResult. When permission is refused or the camera is
 * unusable, the tip text changes and tapping the layout either asks again or opens the app
 * settings page.
 */
package com.dh.auction.ui.camera;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.PermissionSettingsUtils;
import app.util.PermissionUtils;
import app.util2.LogUtil;

import com.dh.auction.R;
import app.util.LogUtils;

public class CameraPermissionsActivity extends BaseCameraStatusActivity {
    public ConstraintLayout permissionLayout;
    public TextView tipText;
    public ImageView tipImage;

    /**
     * Tests the camera by opening the default camera and writing its own parameters back to it;
     * any exception on the way counts as unavailable. Camera.open() returns null on a device with
     * no back-facing camera, so getParameters then throws and the result is false.
     */
    public boolean isCameraAvailable() {
        Camera camera = null;
        boolean available = true;
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            available = false;
        }
        // The camera is released whether or not the check passed, so that CameraNewActivity can
        // open it afterwards.
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return available;
    }

    public final void requestCameraPermission() {
        // A true return from requestPermissions leads straight to capture; otherwise capture waits
        // until onRequestPermissionsResult reports success.
        if (PermissionUtils.requestPermissions(this, getRequiredPermissions())) {
            startCameraCapture(11);
        }
    }

    public String[] getRequiredPermissions() {
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }

    /**
     * Launches CameraNewActivity only after a live camera check; on failure it shows the denied
     * tip and sends a tap on the layout to the app settings page instead.
     */
    public final void startCameraCapture(int requestCode) {
        if (!isCameraAvailable()) {
            tipText.setText(R.string.permissions__capture_die_easy_photos);
            permissionLayout.setOnClickListener(this::onSettingsClick);
            return;
        }

        // The photo-list extra is passed through unchanged, so CameraNewActivity receives exactly
        // what this screen's caller supplied.
        String photoParams = getIntent().getStringExtra("key_photo_list_get");
        LogUtils.debugTagged("CaptureActivity", "photo params = " + photoParams);

        Intent intent = new Intent(CameraPermissionsActivity.this, CameraNewActivity.class);
        intent.putExtra("key_photo_list_get", photoParams);
        startActivityForResult(intent, requestCode);
    }

    public final void bindInitView() {
        setContentView(R.layout.activity_capture_main_new);
        permissionLayout = findViewById(R.id.id_capture_permission_main_layout);
        tipText = findViewById(R.id.capture_permission_tip_text);
        tipImage = findViewById(R.id.id_capture_permission_tip_image);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The path is forwarded only for request 11 with RESULT_OK and a non-null intent; in any
        // other case no result is set, and the caller gets the default cancelled result.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("extraResultCaptureImagePath");
            LogUtil.debug("CaptureActivity", "callbackParams = " + result);
            Intent intent = new Intent();
            intent.putExtra("extraResultCaptureImagePath", result);
            setResult(RESULT_OK, intent);
        }
        // finish runs on every path, so this screen closes once the camera screen returns,
        // whatever the outcome.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before the permission request, because a request that is already
        // granted calls startCameraCapture, which can touch tipText and permissionLayout at once.
        bindInitView();
        requestCameraPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionUtils.handleResult(this, permissions, grantResults,
            new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    startCameraCapture(11);
                }

                // Rationale case: the layout becomes a retry button that repeats the same request
                // and capture check as requestCameraPermission.
                @Override
                public void onShowRationale() {
                    tipText.setText(R.string.permissions_capture_again_easy_photos);
                    permissionLayout.setOnClickListener(v -> {
                        if (PermissionUtils.requestPermissions(CameraPermissionsActivity.this, getRequiredPermissions())) {
                            startCameraCapture(11);
                        }
                    });
                }

                @Override
                public void onDenied() {
                    tipText.setText(R.string.permissions__capture_die_easy_photos);
                    permissionLayout.setOnClickListener(CameraPermissionsActivity.this::onSettingsClick);
                }
            });
    }

    private void onSettingsClick(View view) {
        PermissionSettingsUtils.openAppSettings(this, getPackageName());
    }
}
