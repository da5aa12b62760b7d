// Plain stand-in for CameraX's CameraController (androidx.camera:camera-view is not served by the
// registries this build uses). The camera is a device that this build does not drive: zoom stays
// at 1x, tap-to-focus stays idle, and a capture delivers a plain grey frame, saved as a JPEG in the
// app's cache, through the callback; a test may hand the camera the picture it captures instead
// (setPicture), as it hands a scanner the code it reads.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public abstract class CameraController {
    public static final int TAP_TO_FOCUS_NOT_STARTED = 0;

    private static final class FixedZoom implements ZoomState {
        private final float ratio;

        FixedZoom(float ratio) {
            this.ratio = ratio;
        }

        @Override
        public float getZoomRatio() {
            return ratio;
        }

        @Override
        public float getMaxZoomRatio() {
            return 1f;
        }

        @Override
        public float getMinZoomRatio() {
            return 1f;
        }
    }

    final Context context;
    private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new FixedZoom(1f));
    private final MutableLiveData<Integer> tapToFocusState = new MutableLiveData<>(TAP_TO_FOCUS_NOT_STARTED);
    private int imageCaptureMode = ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY;
    private Bitmap picture;

    CameraController(Context context) {
        this.context = context.getApplicationContext();
    }

    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }

    public LiveData<Integer> getTapToFocusState() {
        return tapToFocusState;
    }

    /** Clamps to the supported range; without a camera that range is 1x only. */
    public void setZoomRatio(float zoomRatio) {
        ZoomState current = zoomState.getValue();
        float clamped = Math.max(current.getMinZoomRatio(), Math.min(zoomRatio, current.getMaxZoomRatio()));
        zoomState.setValue(new FixedZoom(clamped));
    }

    public int getImageCaptureMode() {
        return imageCaptureMode;
    }

    public void setImageCaptureMode(int imageCaptureMode) {
        this.imageCaptureMode = imageCaptureMode;
    }

    /** What the camera is pointed at: the picture its captures deliver in place of the grey frame. */
    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }

    public void takePicture(ImageCapture.OutputFileOptions outputFileOptions, Executor executor,
            ImageCapture.OnImageSavedCallback imageSavedCallback) {
        Bitmap frame = picture;
        if (frame == null) {
            frame = Bitmap.createBitmap(960, 1280, Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xFF808080);
        }
        File file = new File(context.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            executor.execute(() -> imageSavedCallback.onError(
                    new ImageCaptureException(ImageCapture.ERROR_FILE_IO, e.getMessage(), e)));
            return;
        }
        executor.execute(() -> imageSavedCallback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(file))));
    }
}
