/*
 * Immutable wrapper around an int, with equality, hash and text form based only on value.
 * formatValue is static so the text can be built from a bare int: 2 gives
 * CompositingStrategy(value=2).
 */
package unnamed;

public final class CompositingStrategy {
    public final int value;

    public CompositingStrategy(int value) {
        this.value = value;
    }

    public static String formatValue(int value) {
        return "CompositingStrategy(value=" + value + ')';
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof CompositingStrategy && this.value == ((CompositingStrategy) other).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return formatValue(this.value);
    }
}
