package unnamed;

public final class Caches {
	/**
	 * Shared cache built with a bound of 8.
	 */
	public static final BoundedCache defaultCache = new BoundedCache(8);
}
