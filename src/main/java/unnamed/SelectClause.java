package unnamed;

/**
 * One registered clause of a select, holding its callbacks and the registration handle that
 * dispose releases.
 */
public final class SelectClause {

    public final SelectOwner owner;
    public final Object key;
    public final ClauseFunction onSubscribe;
    public final ClauseFunction onEmit;
    public final Object context;
    public final CoroutineSuspendLambda lock;
    public final ClauseFunction onComplete;
    public Object handle;
    public int index;

    public SelectClause(SelectOwner owner, Object key, ClauseFunction onSubscribe, ClauseFunction onEmit, ClauseArgument context, CoroutineSuspendLambda lock, ClauseFunction onComplete) {
        this.owner = owner;
        this.key = key;
        this.onSubscribe = onSubscribe;
        this.onEmit = onEmit;
        this.context = context;
        this.lock = lock;
        this.onComplete = onComplete;
        // -1 marks that no segment slot is assigned; it is only meaningful when the handle is an
        // IndexedSegment.
        this.index = -1;
    }

    public final void dispose() {
        Object handle = this.handle;
        // A segment handle is cancelled by slot index within the owner's context rather than
        // disposed directly.
        if (handle instanceof IndexedSegment) {
            IndexedSegment h = (IndexedSegment) handle;
            h.cancel(this.index, owner.context);
        } else {
            // Any other handle type, including null, is ignored unless it is a DisposableHandle.
            DisposableHandle h = (handle instanceof DisposableHandle) ? (DisposableHandle) handle : null;
            if (h != null) {
                h.dispose();
            }
        }
    }
}
