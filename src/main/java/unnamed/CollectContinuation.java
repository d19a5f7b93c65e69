/*
 * Keeps resume state (slot, result, label) for a SharedFlowImpl.collect call. On resume it stores
 * the result, sets the sign bit of label and re-enters collect with itself, so collect can
 * continue from the saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.SharedFlowSlot;

public final class CollectContinuation extends ContinuationImpl {
    public SharedFlowSlot flowState;
    public Object result;
    public int label;
    public final SharedFlowImpl collector;

    public CollectContinuation(SharedFlowImpl sharedFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = sharedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
