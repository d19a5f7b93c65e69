/*
 * Holds one AtomicInteger, starting at zero, as a public final field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceCounter {
    public final AtomicInteger counter;

    public SequenceCounter() {
        this.counter = new AtomicInteger(0);
    }
}
