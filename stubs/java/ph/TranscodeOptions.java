// Plain stand-in for the video transcoder library that AMSCommitViewModel compresses large
// after-sale videos with (a variant of natario1's Transcoder, not served here; see
// zg.Transcoder): the options and their builder.
package ph;

import mh.VideoResolution;

public class TranscodeOptions {

    public final long videoBitrate;
    public final VideoResolution videoResolution;

    TranscodeOptions(long videoBitrate, VideoResolution videoResolution) {
        this.videoBitrate = videoBitrate;
        this.videoResolution = videoResolution;
    }

    public static class TranscodeOptionsBuilder {
        private long videoBitrate;
        private VideoResolution videoResolution;

        public TranscodeOptionsBuilder setVideoBitrate(long videoBitrate) {
            this.videoBitrate = videoBitrate;
            return this;
        }

        public TranscodeOptionsBuilder setVideoResolution(VideoResolution videoResolution) {
            this.videoResolution = videoResolution;
            return this;
        }

        public TranscodeOptions build() {
            return new TranscodeOptions(videoBitrate, videoResolution);
        }
    }
}
