// Plain stand-in for the video transcoder library that AMSCommitViewModel compresses large
// after-sale videos with (a variant of natario1's Transcoder, not served here; see
// zg.Transcoder): progress callbacks.
package zg;

public interface TranscodeListener {

    void onTranscodeProgress(double progress);

    void onTranscodeCompleted(int successCode);

    void onTranscodeCanceled();

    void onTranscodeFailed(Throwable exception);
}
