// Plain stand-in for CameraX's OutputOptions (androidx.camera:camera-video is not served here).
package androidx.camera.video;

public abstract class OutputOptions {
}
