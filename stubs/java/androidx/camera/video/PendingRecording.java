// Plain stand-in for CameraX's PendingRecording (androidx.camera:camera-video is not served here):
// a recording prepared on a Recorder for one output file, started with its event listener.
package androidx.camera.video;

import android.content.Context;
import androidx.core.util.Consumer;
import java.util.concurrent.Executor;

public final class PendingRecording {
    private final Context context;
    private final FileOutputOptions outputOptions;
    private boolean audioEnabled;

    PendingRecording(Context context, FileOutputOptions outputOptions) {
        this.context = context;
        this.outputOptions = outputOptions;
    }

    public PendingRecording withAudioEnabled() {
        audioEnabled = true;
        return this;
    }

    public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        return new Recording(executor, listener, outputOptions.getFile());
    }
}
