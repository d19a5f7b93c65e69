/*
 * Coroutine context key pairing a callback with a base key; getClass null-checks delegate, and
 * wrapping another FlattenedWrapper stores that wrapper's delegate, so delegate is never itself a
 * FlattenedWrapper.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class FlattenedWrapper implements CoroutineContext.Key {
    public final Function1 callback;
    public final CoroutineContext.Key delegate;

    public FlattenedWrapper(CoroutineContext.Key delegate, Function1 callback) {
        delegate.getClass();

        this.callback = callback;
        this.delegate = delegate instanceof FlattenedWrapper ? ((FlattenedWrapper) delegate).delegate : delegate;
    }
}
