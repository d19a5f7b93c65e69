/*
 * Adds a mutable long size and a cached entry to ResultUtils.
 */
package unnamed;

public final class LayoutSnapshot extends ResultUtils {

    public long measuredSize;
    public CachedEntry cachedState;
}
