// Plain stand-in for CameraX's PendingRecording (androidx.camera:camera-video is not served here).
// The camera is a device that this build does not drive, so a started recording reports its
// start and then finalizes with ERROR_SOURCE_INACTIVE, as CameraX does when no camera feeds it.
package androidx.camera.video;

import android.content.Context;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class PendingRecording {
    private final Context context;
    private final OutputOptions outputOptions;
    private boolean audioEnabled;

    PendingRecording(Context context, OutputOptions outputOptions) {
        this.context = context;
        this.outputOptions = outputOptions;
    }

    public PendingRecording withAudioEnabled() {
        audioEnabled = true;
        return this;
    }

    public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        Recording recording = new Recording(executor, listener);
        executor.execute(() -> listener.accept(new VideoRecordEvent.Start(new RecordingStats(0L, 0L))));
        recording.fail(VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE);
        return recording;
    }
}
