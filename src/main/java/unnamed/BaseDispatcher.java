package unnamed;

public abstract class BaseDispatcher extends CoroutineDispatcher {
    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        // The parallelism argument is checked before the name is looked at.
        Icon2.checkParallelism(parallelism);
        // Without a name, this dispatcher itself is returned, with no limiting wrapper.
        return name != null ? new LimitedDispatcher(this, name) : this;
    }
}
