/*
 * Mutable abstract set whose size() delegates to the subclass's computeSize; the int constructor
 * ignores its argument.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableSet;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedAbstractSet extends AbstractSet implements Set, KMutableSet {
    public SizedAbstractSet() {}

    @Override
    public final int size() {
        return this.computeSize();
    }

    public abstract int computeSize();

    public SizedAbstractSet(int i) {}
}
