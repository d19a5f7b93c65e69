/*
 * Registration record for one select clause: its owner, key, three callbacks, context and lock,
 * plus a mutable handle and index that dispose uses to cancel it.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.selects.SelectImplementation;

public final class SelectClause {

    public final SelectImplementation owner;
    public final Object key;
    public final Function3 onSubscribe;
    public final Function3 onEmit;
    public final Object context;
    public final Object lock;
    public final Function3 onComplete;
    public Object handle;
    public int index;

    public SelectClause(SelectImplementation owner, Object key, Function3 onSubscribe, Function3 onEmit, Object context, Object lock, Function3 onComplete) {
        this.owner = owner;
        this.key = key;
        this.onSubscribe = onSubscribe;
        this.onEmit = onEmit;
        this.context = context;
        this.lock = lock;
        this.onComplete = onComplete;
        // -1 marks that no segment slot is assigned; it is only meaningful when the handle is an
        // Segment.
        this.index = -1;
    }

    /**
     * Chooses by the handle's type: a Segment is cancelled at this clause's index with the owner's
     * context, a DisposableHandle is disposed, and any other value, null included, is left alone.
     */
    public final void dispose() {
        Object handle = this.handle;
        if (handle instanceof Segment) {
            Segment h = (Segment) handle;
            h.onCancellation(this.index, null, owner.getContext());
        } else {
            DisposableHandle h = (handle instanceof DisposableHandle) ? (DisposableHandle) handle : null;
            if (h != null) {
                h.dispose();
            }
        }
    }
}
