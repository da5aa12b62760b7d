// Plain stand-in for CameraX's Camera (androidx.camera:camera-core is not served here): the
// handle that ProcessCameraProvider.bindToLifecycle gives back, with the one member the app reads.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();
}
