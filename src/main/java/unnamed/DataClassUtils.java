package unnamed;

/** R8-outlined step of a data-class hashCode: (hash + value.hashCode()) * multiplier. */
public final class DataClassUtils {
    private DataClassUtils() {}

    public static int hashString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
