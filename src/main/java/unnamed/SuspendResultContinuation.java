/*
 * A continuation frame that, when resumed, stores the result, sets the sign bit of label, runs
 * Runner.run again with itself and reports suspension.
 */
package unnamed;

public final class SuspendResultContinuation extends ContinuationFrame {
    public Object result;
    public int label;

    public SuspendResultContinuation(ContinuationRef continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Runner.run(null, null, this);
        return SuspendMarker.COROUTINE_SUSPENDED;
    }
}
