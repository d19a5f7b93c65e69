/*
 * Holds a static StaticLocal, built once at class load from a DefaultValueFactory, and a static
 * Boolean flag that starts as null.
 */
package unnamed;

public abstract class SharedCache {
  static {
    DefaultValueFactory defaultValue = new DefaultValueFactory(4);
    final StaticLocal staticLocal = new StaticLocal(defaultValue);
    cache = staticLocal;
  }

  public static Boolean flag;
  public static final StaticLocal cache;
}
