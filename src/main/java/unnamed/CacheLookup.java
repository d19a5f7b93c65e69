/*
 * Holds a shared ValueCache, built from CacheConfig(3) at class load, and tests whether a value
 * falls inside a source's time range.
 */
package unnamed;

public abstract class CacheLookup {
    public static final ValueCache cache;

    static {
        CacheConfig cacheConfig = new CacheConfig(3);
        cache = new ValueCache(cacheConfig);
    }

    /**
     * Returns false when the source is null or reports no range; otherwise the result is whatever
     * TimeRange.contains says. getRange is called only once.
     */
    public static final boolean isWithin(RangeSource rangeSource, long value) {
        TimeRange validRange;
        if (rangeSource == null || (validRange = rangeSource.getRange()) == null) {
            return false;
        }
        return validRange.contains(value);
    }
}
