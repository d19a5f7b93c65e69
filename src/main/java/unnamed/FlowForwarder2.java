package unnamed;

public final class FlowForwarder2 implements FlowCollector {
    public final StateHolderHost target;

    public FlowForwarder2(MutableStateHost target) {
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object result;

        result = this.target.send(continuation, value);

        // A suspension marker is returned unchanged; any other send result is replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
