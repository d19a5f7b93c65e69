/*
 * Iterates either an Object array (kind 0) or an r80 value (any other kind), creating a fresh
 * iterator on each call. The source is cast only then, so a mismatched type fails when iteration
 * starts.
 */
package unnamed;

import java.util.Iterator;

public final class ObjectIterable implements Iterable, p81 {
    public final Object source;
    public final int kind;

    public ObjectIterable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        Object source = this.source;
        switch (kind) {
            case 0:
                Object[] array = (Object[])source;
                return new g0(array);
            default:
                r80 wrapped = (r80)source;
                return new q80(wrapped);
        }
    }
}
