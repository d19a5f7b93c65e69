/*
 * Forwards the four BaseListener callbacks to a ConnectionListener: open becomes onConnected,
 * close becomes onDisconnected, a message is wrapped in a WrappedEvent before onEvent, and an
 * error calls onError without passing the event on.
 */
package unnamed;

public final class ListenerAdapter extends BaseListener {
    public final ConnectionListener listener;

    public ListenerAdapter(ConnectionListener listener, ComposerUtils options) {
        super();
        this.listener = listener;
        // options and active are inherited fields; active starts false.
        this.options = options;
        active = false;
    }

    @Override
    public final void onOpen() {
        this.listener.onConnected();
    }

    @Override
    public final void onClose() {
        this.listener.onDisconnected();
    }

    @Override
    public final void onMessage(ListenerEvent event) {
        WrappedEvent wrapped = new WrappedEvent(event);
        this.listener.onEvent(wrapped);
    }

    @Override
    public final void onError(ListenerEvent event) {
        this.listener.onError();
    }
}
