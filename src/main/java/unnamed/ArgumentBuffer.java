/*
 * Holds two parallel arrays of the same capacity, values and thread context elements, tied to one
 * coroutine context; size starts at zero and nothing here changes it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ArgumentBuffer {
    public int size;
    public final CoroutineContext owner;
    public final Object[] values;
    public final ThreadContextElement[] handles;

    public ArgumentBuffer(int capacity, CoroutineContext owner) {
        this.owner = owner;
        this.values = new Object[capacity];
        this.handles = new ThreadContextElement[capacity];
    }
}
