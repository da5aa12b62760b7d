package app.messaging;

/**
 * Sends an event string for a plugin.
 */
public interface Sender {
    void send(String plugin, String event);
}
