package unnamed;

/**
 * R8-outlined helpers (no library holds them): only the members their callers use.
 */
public final class ComposeLayout {
    private ComposeLayout() {
    }

    /** One step of a data-class hash for an int field: (hash + value) * multiplier. */
    public static int hashStep(int value, int hash, int multiplier) {
        // The addition comes before the multiply, and both wrap on int overflow; e.g. value 3,
        // hash 0, multiplier 31 gives 93.
        return (hash + value) * multiplier;
    }

    /** Appends the last value and the closing text and returns the built string. */
    public static String appendAndBuild(StringBuilder sb, String value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
