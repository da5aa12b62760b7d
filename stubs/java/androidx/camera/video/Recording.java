// Plain stand-in for CameraX's Recording (androidx.camera:camera-video is not served here): the
// handle of a started recording. The camera is a device this build does not drive, so the
// recording writes one plain (grey) frame to its file each second of the main looper's clock while
// it is not paused, and reports its start, its status after each second, pause, resume and its end
// (Finalize, once the file is closed) to the listener on its executor.
package androidx.camera.video;

import android.os.Handler;
import android.os.Looper;
import androidx.core.util.Consumer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class Recording {
    /** One 160 x 120 frame, two bytes a pixel. */
    private static final byte[] FRAME = new byte[160 * 120 * 2];

    static {
        Arrays.fill(FRAME, (byte) 0x80);
    }

    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private final Handler clock = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::recordSecond;
    private OutputStream out;
    private long seconds;
    private long bytes;
    private boolean paused;
    private boolean finalized;

    Recording(Executor executor, Consumer<VideoRecordEvent> listener, File file) {
        this.executor = executor;
        this.listener = listener;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            finalized = true;
            post(new VideoRecordEvent.Finalize(stats(), VideoRecordEvent.Finalize.ERROR_INVALID_OUTPUT_OPTIONS));
            return;
        }
        post(new VideoRecordEvent.Start(stats()));
        clock.postDelayed(tick, 1000);
    }

    private RecordingStats stats() {
        return new RecordingStats(TimeUnit.SECONDS.toNanos(seconds), bytes);
    }

    private void post(VideoRecordEvent event) {
        executor.execute(() -> listener.accept(event));
    }

    private synchronized void recordSecond() {
        if (finalized || paused) return;
        try {
            out.write(FRAME);
        } catch (IOException e) {
            end(VideoRecordEvent.Finalize.ERROR_UNKNOWN);
            return;
        }
        seconds++;
        bytes += FRAME.length;
        post(new VideoRecordEvent.Status(stats()));
        clock.postDelayed(tick, 1000);
    }

    public synchronized void pause() {
        if (finalized || paused) return;
        paused = true;
        clock.removeCallbacks(tick);
        post(new VideoRecordEvent.Pause(stats()));
    }

    public synchronized void resume() {
        if (finalized || !paused) return;
        paused = false;
        post(new VideoRecordEvent.Resume(stats()));
        clock.postDelayed(tick, 1000);
    }

    public synchronized void stop() {
        if (finalized) return;
        end(VideoRecordEvent.Finalize.ERROR_NONE);
    }

    private void end(int error) {
        finalized = true;
        clock.removeCallbacks(tick);
        try {
            out.close();
        } catch (IOException e) {
            if (error == VideoRecordEvent.Finalize.ERROR_NONE) error = VideoRecordEvent.Finalize.ERROR_UNKNOWN;
        }
        post(new VideoRecordEvent.Finalize(stats(), error));
    }
}
