package unnamed;

/**
 * Access to queue and scheduled should go through lock.
 */
public final class PendingQueue {
    public final PointerEventData owner;
    public final Listener listener;
    public final Object lock;
    public final MutableQueue queue;
    public boolean scheduled;

    public PendingQueue(PointerEventData pointerEvent, Listener listener) {
        this.owner = pointerEvent;
        this.listener = listener;
        this.lock = new Object();
        // The queue starts with room for 16 items.
        this.queue = new MutableQueue(new Item[16]);
    }
}
