/*
 * A continuation frame for StateCollector.resume. invokeSuspend stores the resumed result in
 * value, sets the sign bit of label and re-enters resume with this same frame, so first and label
 * survive across suspensions.
 */
package unnamed;

public final class CollectSuspend extends ContinuationFrame {
    public final StateCollector owner;
    public Object first;
    public Object value;
    public int label;

    public CollectSuspend(StateCollector collector, ContinuationFrame completion) {
        super(completion);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return StateCollector.resume(this.owner, this);
    }
}
