package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SerializableRegex implements Serializable {
    public final Pattern pattern;

    /**
     * Creates a regular expression from the specified [pattern] string.
     */
    public SerializableRegex(String pattern) {
        // Throws NullPointerException on a null pattern.
        pattern.getClass();
        Pattern q = Pattern.compile(pattern);
        q.getClass();
        this.pattern = q;
    }

    /**
     * Creates a case-insensitive, Unicode-aware regular expression from the specified [pattern] string.
     * The [options] argument is not used.
     */
    public SerializableRegex(String pattern, int options) {
        pattern.getClass();
        // Flag value 66 is CASE_INSENSITIVE (2) plus UNICODE_CASE (64).
        Pattern p = Pattern.compile(pattern, 66);
        p.getClass();
        this.pattern = p;
    }

    /**
     * Returns `true` if this regular expression matches the string representation of the entire [input].
     */
    public final boolean matches2(CharSequence input) {
        input.getClass();
        // The whole input must match, not just a part of it.
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    /**
     * Matches the pattern at [startIndex] without requiring the rest of the input to match.
     *
     * @param startIndex The index in the input char sequence from which to start matching.
     * @param input The CharSequence to be matched.
     * @return the match, or `null` if the pattern does not match at [startIndex].
     */
    public final RegexMatch matchPrefixAt(int startIndex, String input) {
        input.getClass();
        Pattern pattern = this.pattern;
        Matcher matcher = pattern.matcher(input);
        // Non-anchoring bounds keep ^ from matching at startIndex, and transparent bounds let
        // lookarounds see text before startIndex.
        matcher.useAnchoringBounds(false);
        matcher.useTransparentBounds(true);

        // Throws IndexOutOfBoundsException if startIndex is negative or past the end of the input.
        matcher.region(startIndex, input.length());
        // lookingAt needs a match starting at startIndex but not reaching the end.
        if (!matcher.lookingAt()) return null;
        return new RegexMatch(matcher, input);
    }

    public static RegexMatch matchAt(SerializableRegex matcher, String input) {
        matcher.getClass(); input.getClass();
        Pattern compiled = matcher.pattern;
        Matcher matcherComputed = compiled.matcher(input);
        matcherComputed.getClass();
        // The search starts at index 0 of the input.
        return Icon2.findMatch(matcherComputed, 0, input);
    }

    /**
     * Attempts to match the entire input against the pattern.
     * @param input The CharSequence to be matched.
     * @return the match if the entire input matches, or `null` if it doesn't match.
     */
    public final RegexMatch matchEntire(String input) {
        input.getClass();
        Matcher matcherComputed = this.pattern.matcher(input);
        matcherComputed.getClass();
        return matcherComputed.matches() ? new RegexMatch(matcherComputed, input) : null;
    }

    @Override
    public final String toString() {
        String p = pattern.toString();
        p.getClass();
        return p;
    }
}
