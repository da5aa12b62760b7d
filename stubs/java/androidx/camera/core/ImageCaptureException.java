// Plain stand-in for CameraX's ImageCaptureException (androidx.camera:camera-core is not served
// here): the failure handed to ImageCapture.OnImageSavedCallback.onError.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
