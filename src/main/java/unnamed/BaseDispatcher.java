/*
 * Dispatcher base whose limitedParallelism only validates the count, then returns this dispatcher,
 * wrapped in a NamedDispatcher when a name is given.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.internal.NamedDispatcher;

public abstract class BaseDispatcher extends CoroutineDispatcher {
    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        LimitedDispatcherKt.checkParallelism(parallelism);
        return name != null ? new NamedDispatcher(this, name) : this;
    }
}
