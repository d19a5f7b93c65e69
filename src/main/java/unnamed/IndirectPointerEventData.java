/*
 * Immutable wrapper around one packed long. equals compares only that long, hashCode uses
 * Long.hashCode and toString prints the raw number, so instances with the same packedValue act as
 * the same key.
 */
package unnamed;

public final class IndirectPointerEventData {
    public final long packedValue;

    public IndirectPointerEventData(long packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof also rejects null, which returns false.
        if (!(obj instanceof IndirectPointerEventData)) {
            return false;
        }
        long other = ((IndirectPointerEventData) obj).packedValue;
        return this.packedValue == other;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        long value = this.packedValue;
        return "IndirectPointerEventData(packedValue=" + value + ")";
    }
}
