package unnamed;

public final class FlattenedWrapper implements Wrapper {
    public final ActionCallback callback;
    public final Wrapper delegate;

    public FlattenedWrapper(Wrapper delegate, ActionCallback callback) {
        delegate.getClass();

        this.callback = callback;
        // Keeps only the innermost delegate so wrappers do not nest, but the callback of a wrapped
        // FlattenedWrapper is dropped.
        this.delegate = delegate instanceof FlattenedWrapper ? ((FlattenedWrapper) delegate).delegate : delegate;
    }
}
