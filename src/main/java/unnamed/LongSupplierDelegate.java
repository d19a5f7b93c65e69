/*
 * Adapts a ContentSlot function into an OffsetProvider. value() invokes the function on each call
 * and returns the packed long of the PackedOffset it yields. equals and hashCode both go through
 * the wrapped function, so two wrappers of the same function are equal and hash alike.
 */
package unnamed;

public final class LongSupplierDelegate implements OffsetProvider, DelegatingFunction {
    public final ContentSlot supplier;

    public LongSupplierDelegate(ContentSlot supplier) {
        this.supplier = supplier;
    }

    @Override
    public final long value() {
        return ((PackedOffset) this.supplier.invoke()).packedValue;
    }

    @Override
    public final boolean equals(Object obj) {
        // The other object must implement both interfaces; it is then equal when its function
        // delegate equals this supplier.
        if ((obj instanceof OffsetProvider) && (obj instanceof DelegatingFunction)) {
            return FlowUtils.isEqual(getFunctionDelegate(), ((DelegatingFunction) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final FunctionType getFunctionDelegate() {
        return this.supplier;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
