package unnamed;

/**
 * Holds the composition-local key created with supplier variant 11.
 */
public abstract class Defaults {
    public static final LocalKey defaultLocal;

    static {
        // Runs for its side effect only; this created local is not stored.
        ComposeFunctions.createLocal(new SupplierFactory(10));
        SupplierFactory supplierFactory = new SupplierFactory(11);
        defaultLocal = new LocalKey(supplierFactory);
    }
}
