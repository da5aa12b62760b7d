// Plain stand-in for CameraX's VideoOutput (androidx.camera:camera-video is not served here).
package androidx.camera.video;

public interface VideoOutput {
}
