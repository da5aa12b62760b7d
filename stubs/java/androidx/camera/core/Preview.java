// Plain stand-in for CameraX's Preview use case (androidx.camera:camera-core is not served here):
// it keeps the surface provider it is given; no camera frames reach it in this build.
package androidx.camera.core;

public final class Preview extends UseCase {

    /** Where the preview frames would be drawn (a PreviewView gives one). */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
