/*
 * Names an accessibility property by its label and pairs it with a two-argument merge function,
 * which defaults to MergeFunction.nullableCoalesce. The forced flag stays false unless a
 * constructor sets it, and toString prefixes the label.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class AccessibilityKey {
    public final String label;
    public boolean forced;
    public final Function2 provider;

    public AccessibilityKey(String label) {
        this(label, MergeFunction.nullableCoalesce);
    }

    public AccessibilityKey(String label, Function2 provider) {
        this.label = label;
        this.provider = provider;
    }

    public AccessibilityKey(String label, int flags) {
        // Delegates so the provider is the default merge function, then marks the key forced
        // whatever flags holds.
        this(label);
        forced = true;
    }

    public AccessibilityKey(String label, boolean forced, Function2 provider) {
        this(label, provider);
        this.forced = forced;
    }

    @Override
    public final String toString() {
        return "AccessibilityKey: " + label;
    }
}
