/*
 * A single static LRU cache, shared across the process and sized for eight entries.
 */
package unnamed;

import androidx.collection.LruCache;

public final class Caches {
	public static final LruCache defaultCache = new LruCache(8);
}
