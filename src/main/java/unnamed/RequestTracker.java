/*
 * Tracks one request's link to an owner, together with a cancellation token, reader, writer,
 * callback and bit flags. dispatch offers each element to the owner. detach marks the owner
 * detached, wakes its waiters and drops every link, so later calls report not cancelled and
 * IGNORED.
 */
package unnamed;

public final class RequestTracker {
    public RequestTracker(TrackerOwner tail) {
        this.owner = tail;
    }

    public int flags;
    public CancelFlag cancelToken;
    public MonitorDispatcher writer;
    public ObserverSet reader;
    public TrackerOwner owner;
    public int generation;
    public Function2 callback;

    public final boolean isCancelled() {
        // Without an owner, for example after detach, the tracker reports not cancelled even if
        // the token is set.
        if (this.owner != null) {
            CancelFlag token = this.cancelToken;
            if (token != null ? token.isSet() : false) return true;
        }
        return false;
    }

    public final DispatchResult dispatch(Object element) {
        TrackerOwner tail = this.owner;
        if (tail != null) {
            DispatchResult state = tail.offer(this, element);
            // A null result from the owner, or a missing owner, both give IGNORED.
            if (state != null) return state;
        }
        return DispatchResult.IGNORED;
    }

    public final void detach() {
        TrackerOwner tail = this.owner;
        if (tail != null) {
            tail.detached = true;
            // detached is set before the waiters are woken, so any waiter that checks the flag
            // after waking sees it as true.
            tail.waiters.wake();
        }
        this.owner = null;
        this.reader = null;
        this.writer = null;
        this.callback = null;
    }

    public final void setFlag(boolean b) {
        // Only bit 32 changes and every other bit is kept. With flags at 5, passing true gives 37
        // and passing false gives 5 again.
        this.flags = b ? this.flags | 32 : this.flags & ~32;
    }

    public final void setCallback(Function2 block) {
        this.callback = block;
    }
}
