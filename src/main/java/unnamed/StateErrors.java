package unnamed;

/** R8-outlined throw helper (what Kotlin's check()/error() compile to): only what callers use. */
public final class StateErrors {
    private StateErrors() {
    }

    /**
     * Declared void but never returns normally.
     */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
