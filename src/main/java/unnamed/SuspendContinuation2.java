/*
 * Continuation frame for AsyncOperation.execute that keeps a label, a result and a pending value
 * between suspensions.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationImpl {
    public final AsyncOperation owner;
    public int label;
    public Object pending;
    public Object result;

    public SuspendContinuation2(AsyncOperation operation, ContinuationImpl completion) {
        super(completion);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters execute with this same frame.
        this.label |= Integer.MIN_VALUE;
        return AsyncOperation.execute(this.owner, this);
    }
}
