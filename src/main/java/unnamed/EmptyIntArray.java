package unnamed;

/**
 * Shared empty int array.
 */
public abstract class EmptyIntArray {
    public static final int[] EMPTY_INTS;

    static {
        // Seed is constructed for its side effects only; the instance is discarded.
        new Seed(0);
        EMPTY_INTS = new int[0];
    }
}
