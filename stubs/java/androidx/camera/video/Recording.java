// Plain stand-in for CameraX's Recording (androidx.camera:camera-video is not served here): the
// handle of a started recording. Pause, resume and stop report their events to the listener, on
// its executor, once each state change is real.
package androidx.camera.video;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class Recording {
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private boolean paused;
    private boolean finalized;

    Recording(Executor executor, Consumer<VideoRecordEvent> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    private void post(VideoRecordEvent event) {
        executor.execute(() -> listener.accept(event));
    }

    private static RecordingStats none() {
        return new RecordingStats(0L, 0L);
    }

    public synchronized void pause() {
        if (finalized || paused) return;
        paused = true;
        post(new VideoRecordEvent.Pause(none()));
    }

    public synchronized void resume() {
        if (finalized || !paused) return;
        paused = false;
        post(new VideoRecordEvent.Resume(none()));
    }

    public synchronized void stop() {
        if (finalized) return;
        finalized = true;
        post(new VideoRecordEvent.Finalize(none(), VideoRecordEvent.Finalize.ERROR_NONE));
    }

    /** Ends the recording with an error, as CameraX does when no camera feeds it. */
    synchronized void fail(int error) {
        if (finalized) return;
        finalized = true;
        post(new VideoRecordEvent.Finalize(none(), error));
    }
}
