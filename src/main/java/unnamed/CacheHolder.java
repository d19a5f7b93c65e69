/*
 * Builds one shared ValueCache from CacheParams(14) and one shared ObjectPool when the class is
 * first loaded.
 */
package unnamed;

public abstract class CacheHolder {
    public static final ValueCache cache;
    public static final ObjectPool pool;

    static {
        CacheParams cacheParams = new CacheParams(14);
        cache = new ValueCache(cacheParams);
        pool = new ObjectPool();
    }
}
