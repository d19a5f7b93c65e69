package unnamed;

/**
 * R8-outlined string-building tail of data-class toString(): appends the last int field and the
 * closing character, and returns the text.
 */
public final class TextUtilsKt2 {
    private TextUtilsKt2() {
    }

    /**
     * Appends value and then closing, so the builder must already hold every earlier field; the
     * builder keeps the text.
     */
    public static String finish(StringBuilder sb, int value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }
}
