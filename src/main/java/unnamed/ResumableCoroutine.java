/*
 * Suspension state for DragSupport.trackDrag, whose fields carry its locals across suspension
 * points.
 */
package unnamed;

public final class ResumableCoroutine extends ContinuationImpl
{
    public DragCallback collector;
    public AnimatedValue subscriber;
    public long startTime;
    public Object result;
    public MainDispatchable flowOwner;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the result and sets the top bit of label before re-entering trackDrag with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return DragSupport.trackDrag(null, null, null, 0, this);
    }

    public ResumableCoroutine(Continuation continuation) {
        super(continuation);
    }
}
