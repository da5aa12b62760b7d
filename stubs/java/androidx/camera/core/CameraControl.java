// Plain stand-in for CameraX's CameraControl (androidx.camera:camera-core is not served by the
// registries this build uses): only the torch switch that the app calls. The camera is a device
// that this build does not drive, so there is no torch to switch.
package androidx.camera.core;

public interface CameraControl {
    void enableTorch(boolean torch);
}
