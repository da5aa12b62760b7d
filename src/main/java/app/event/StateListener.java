/*
 * Callback that receives a pair of boolean flags for a state change.
 */
package app.event;

public interface StateListener {
    void onStateChange(boolean first, boolean second);
}
