package unnamed;

public abstract class EventDispatcher {
    public static final NoopHandler EMPTY = new NoopHandler();

    public abstract void handle(EventHandler eventHandler);

    public void dispatch(PointerEvent event, PointerState state) {
        // Only null-checks state, throwing NullPointerException when it is null; otherwise it does
        // nothing.
        state.getClass();
    }
}
