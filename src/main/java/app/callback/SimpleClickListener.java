/*
 * Listener with a single click callback that takes no arguments.
 */
package app.callback;

public interface SimpleClickListener {
    void onClick();
}
