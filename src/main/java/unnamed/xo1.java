package unnamed;

public interface xo1 extends zo1 {
    @Override
    default boolean all(uv0 predicate) {
        // Applies predicate once, to this alone.
        return (Boolean) predicate.invoke(this);
    }

    @Override
    default Object foldIn(Object operation, iw0 function2) {
        // Calls function2 once with operation and this.
        return function2.invoke(operation, this);
    }
}
