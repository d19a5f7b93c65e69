package unnamed;

import androidx.collection.MutableIntSet;

/**
 * Shared empty int array.
 */
public abstract class EmptyIntArray {
    public static final int[] EMPTY_INTS;

    static {
        // MutableIntSet is constructed for its side effects only; the instance is discarded.
        new MutableIntSet(0);
        EMPTY_INTS = new int[0];
    }
}
