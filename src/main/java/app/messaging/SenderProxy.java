/*
 * Forwards each send call to a replaceable delegate; the default delegate does nothing, so sends
 * before setDelegate are dropped. A shared instance lives in Holder.
 */
package app.messaging;

public class SenderProxy implements Sender {
    public Sender delegate = new Sender() {
        @Override
        public void send(String plugin, String event) {
            // Do nothing
        }
    };

    public SenderProxy() {}

    public static SenderProxy getInstance() {
        return Holder.INSTANCE;
    }

    public SenderProxy setDelegate(Sender sender) {
        this.delegate = sender;
        return this;
    }

    @Override
    public void send(String plugin, String event) {
        // setDelegate(null) is allowed; sends are then skipped.
        if (delegate != null) {
            delegate.send(plugin, event);
        }
    }

    public static class Holder {
        public static final SenderProxy INSTANCE = new SenderProxy();
    }
}
