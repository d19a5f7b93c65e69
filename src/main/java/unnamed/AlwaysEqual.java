/*
 * Marker whose instances all equal one another and share the hash 1, so any two compare equal.
 */
package unnamed;

public final class AlwaysEqual {
    @Override
    public final boolean equals(final Object obj) {
        return (obj instanceof AlwaysEqual);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(1);
    }
}
