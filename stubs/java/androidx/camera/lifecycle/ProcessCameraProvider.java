// Plain stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle is not
// served by the registries this build uses). The camera is a device that this build does not
// drive: the provider is there at once, and binding use cases gives a camera whose only control,
// the torch, is a switch that lights nothing; the video it records is plain frames (Recording).
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private boolean torch;

    private ProcessCameraProvider() {
    }

    public static Future<ProcessCameraProvider> getInstance(Context context) {
        return CompletableFuture.completedFuture(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        CameraControl control = on -> torch = on;
        return () -> control;
    }

    public void unbindAll() {
    }
}
