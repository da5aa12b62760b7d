// Small working replacement for the yzq zxinglibrary's capture handler (com.yzq.zxinglibrary, not
// served by any registry here): carries torch changes to the scan screen on the main thread and
// restarts the scan after a result. (The stand-in camera delivers no preview frames to decode.)
package com.yzq.zxinglibrary.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yzq.zxinglibrary.camera.CameraManager;

public class CaptureActivityHandler extends Handler {

    public static final int FLASH_OPEN = 8;
    public static final int FLASH_CLOSE = 9;

    private final BaseCaptureActivity activity;
    private final CameraManager cameraManager;

    public CaptureActivityHandler(BaseCaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == FLASH_OPEN || message.what == FLASH_CLOSE) {
            activity.switchFlashImg(message.what);
        }
    }

    /** Starts looking for a code again, after a result or a pause. */
    public void restartPreviewAndDecode() {
        activity.drawViewfinder();
    }

    /** The last preview frame (NV21) handed to the decoder; null, as the camera delivers none. */
    public byte[] getLastPreviewFrame() {
        return null;
    }

    /** Stops the preview and drops pending messages; the handler is not used again. */
    public void quit() {
        cameraManager.stopPreview();
        removeCallbacksAndMessages(null);
    }
}
