package unnamed;

public final class CollectContinuation extends Continuation2 {
    public FlowState flowState;
    public Object result;
    public int label;
    public final SharedFlowCollector collector;

    public CollectContinuation(SharedFlowCollector sharedFlowCollector, Continuation2 continuation) {
        super(continuation);
        this.collector = sharedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells collect it is resuming here, so it reads its saved state instead of
        // starting again.
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
