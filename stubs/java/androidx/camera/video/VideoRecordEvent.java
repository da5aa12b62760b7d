// Plain stand-in for CameraX's VideoRecordEvent (androidx.camera:camera-video is not served here):
// the events a recording reports (start, status, pause, resume, finalize).
package androidx.camera.video;

public abstract class VideoRecordEvent {
    private final RecordingStats recordingStats;

    VideoRecordEvent(RecordingStats recordingStats) {
        this.recordingStats = recordingStats;
    }

    public RecordingStats getRecordingStats() {
        return recordingStats;
    }

    public static final class Start extends VideoRecordEvent {
        Start(RecordingStats stats) {
            super(stats);
        }
    }

    public static final class Status extends VideoRecordEvent {
        Status(RecordingStats stats) {
            super(stats);
        }
    }

    public static final class Pause extends VideoRecordEvent {
        Pause(RecordingStats stats) {
            super(stats);
        }
    }

    public static final class Resume extends VideoRecordEvent {
        Resume(RecordingStats stats) {
            super(stats);
        }
    }

    /**
     * Unlike CameraX's Finalize, which also gives the output results and the cause of an error,
     * this stub keeps only the error code and stats.
     */
    public static final class Finalize extends VideoRecordEvent {
        public static final int ERROR_NONE = 0;
        public static final int ERROR_UNKNOWN = 1;
        public static final int ERROR_INVALID_OUTPUT_OPTIONS = 5;

        private final int error;

        Finalize(RecordingStats stats, int error) {
            super(stats);
            this.error = error;
        }

        public int getError() {
            return error;
        }

        public boolean hasError() {
            return error != ERROR_NONE;
        }
    }
}
