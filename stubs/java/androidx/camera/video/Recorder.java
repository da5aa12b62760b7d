// Plain stand-in for CameraX's Recorder (androidx.camera:camera-video is not served here): the
// video output on which recordings are prepared.
package androidx.camera.video;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * The executor and quality selector are only stored and prepareRecording ignores both, whereas
 * CameraX's Recorder records at the selected quality.
 */
public final class Recorder implements VideoOutput {
    private final Executor executor;
    private final QualitySelector qualitySelector;

    private Recorder(Executor executor, QualitySelector qualitySelector) {
        this.executor = executor;
        this.qualitySelector = qualitySelector;
    }

    public PendingRecording prepareRecording(Context context, FileOutputOptions outputOptions) {
        return new PendingRecording(context, outputOptions);
    }

    public QualitySelector getQualitySelector() {
        return qualitySelector;
    }

    public static final class Builder {
        private Executor executor;
        private QualitySelector qualitySelector;

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public Builder setQualitySelector(QualitySelector qualitySelector) {
            this.qualitySelector = qualitySelector;
            return this;
        }

        public Recorder build() {
            return new Recorder(executor, qualitySelector);
        }
    }
}
