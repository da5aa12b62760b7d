// Plain stand-in for CameraX's RecordingStats (androidx.camera:camera-video is not served here):
// bytes and duration recorded so far.
package androidx.camera.video;

public final class RecordingStats {
    private final long recordedDurationNanos;
    private final long recordedBytes;

    public RecordingStats(long recordedDurationNanos, long recordedBytes) {
        this.recordedDurationNanos = recordedDurationNanos;
        this.recordedBytes = recordedBytes;
    }

    public long getRecordedDurationNanos() {
        return recordedDurationNanos;
    }

    public long getRecordedBytes() {
        return recordedBytes;
    }
}
