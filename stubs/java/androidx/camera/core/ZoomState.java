// Plain stand-in for CameraX's ZoomState (androidx.camera:camera-core is not served here): the
// zoom ratio and its bounds.
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();
}
