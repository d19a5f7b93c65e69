package unnamed;

/**
 * Implementations supply the CoroutineContext this scope holds.
 */
public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}
