package unnamed;

/**
 * R8-outlined throw helper (Kotlin check()/error()); no library holds it.
 */
public final class CoroutineGuard {
    private CoroutineGuard() {
    }

    public static void fail(String message) {
        // Never returns normally, so a call can end any branch.
        throw new IllegalStateException(message);
    }
}
