/*
 * Base class for mutable lists whose subclasses supply count and removeAt; size and remove(int)
 * forward to them. The capacity constructor ignores its argument.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableList;

import java.util.AbstractList;
import java.util.List;

public abstract class RemovableList extends AbstractList implements List, KMutableList {
    public RemovableList() {
    }

    public abstract int count();

    public abstract Object removeAt(int index);

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return count();
    }

    public RemovableList(int capacity) {
    }
}
