/*
 * Declares three callbacks that report a visibility flag, an enabled flag and a text message.
 */
package home.special;

public interface SpecialAreaCallback {
    void onVisibleChanged(boolean isVisible);

    void onEnabledChanged(boolean isEnabled);

    void onMessage(String msg);

}
