/*
 * Listener for progress events: percent changes, seeks, start, stop, duration changes and
 * completion.
 */
package app.callback;

public interface ProgressListener {
    void onProgressChanged(float percent);

    void onSeek(long percent);

    void onStart();

    void onStop();

    void onDurationChanged(long duration);

    void onComplete();

}
