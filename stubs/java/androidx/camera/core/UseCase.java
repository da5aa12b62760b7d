// Plain stand-in for CameraX's UseCase (androidx.camera:camera-core is not served here): the common
// type of Preview and VideoCapture handed to ProcessCameraProvider.bindToLifecycle.
package androidx.camera.core;

public abstract class UseCase {
}
