package unnamed;

/**
 * R8-outlined helpers (no library holds them): only the members their callers use.
 */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    /** One step of a data-class hash: (hash + value.hashCode()) * multiplier. */
    public static int mixHash(int hash, int multiplier, String value) {
        // Int overflow wraps silently, as a hash allows; a null value throws NullPointerException.
        return (hash + value.hashCode()) * multiplier;
    }

    /** Appends a value, a label, a second value and the next label: toString() of data classes. */
    public static void appendFields(StringBuilder sb, String first, String label, String second, String nextLabel) {
        // Parts are appended as they are, and a null String appends "null".
        sb.append(first);
        sb.append(label);
        sb.append(second);
        sb.append(nextLabel);
    }
}
