// Plain stand-in for the video transcoder library that AMSCommitViewModel compresses large
// after-sale videos with (not identified, not served by any registry here): progress callbacks.
package zg;

public interface TranscodeListener {

    void onTranscodeProgress(double progress);

    void onTranscodeCompleted(int successCode);

    void onTranscodeCanceled();

    void onTranscodeFailed(Throwable exception);
}
