package unnamed;

/** R8-outlined step of a data-class hashCode: (hash + value.hashCode()) * multiplier. */
public final class DataClassUtils {
    private DataClassUtils() {}

    public static int hashString(int hash, int multiplier, String value) {
        // value must not be null, or hashCode throws NullPointerException; e.g. hash 0, multiplier
        // 31, "a" (hashCode 97) gives 3007.
        return (hash + value.hashCode()) * multiplier;
    }

    /** R8-outlined step of a data-class hashCode for a Boolean: (hash + Boolean.hashCode(value)) * multiplier. */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        // Boolean.hashCode is 1231 for true and 1237 for false, so true with hash 0 and multiplier
        // 31 gives 38161.
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** R8-outlined step of a data-class toString: appends four parts in order. */
    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /** R8-outlined end of a data-class toString: appends the last value and the closing text. */
    public static String appendLast(StringBuilder sb, String value, String closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }
}
