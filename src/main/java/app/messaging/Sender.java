package app.messaging;

/**
 * Sends an event string; SenderProxy names the first argument plugin.
 */
public interface Sender {
    void send(String ctx, String event);
}
