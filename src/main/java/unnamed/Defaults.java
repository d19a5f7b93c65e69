/*
 * On class load, builds a static composition local whose default comes from SupplierFactory(11)
 * and exposes it as defaultLocal.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class Defaults {
    public static final StaticProvidableCompositionLocal defaultLocal;

    static {
        CompositionLocalKt.staticCompositionLocalOf(new SupplierFactory(10));
        SupplierFactory supplierFactory = new SupplierFactory(11);
        defaultLocal = new StaticProvidableCompositionLocal(supplierFactory);
    }
}
