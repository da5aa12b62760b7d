/*
 * Listener told when the index changes and when a start happens at a given index.
 */
package app.callback;

public interface StepListener {
    void onIndexChanged(int index);

    void start(int index);
}
