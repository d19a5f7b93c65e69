/*
 * Value object for a matched substring and its index range. Equality and hashing both use both
 * fields.
 */
package unnamed;

import kotlin.ranges.IntRange;

public final class MatchGroup {
    public final String value;
    public final IntRange range;

    public MatchGroup(String value, IntRange range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once; otherwise both value and range must be equal, and null or
        // a different type gives false.
        if (this != other) {
            if (other instanceof MatchGroup) {
                MatchGroup group = (MatchGroup)other;
                if (this.value.equals(group.value) && this.range.equals(group.range)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal groups always hash equal; with the 31 multiplier, the same text at different
        // ranges usually hashes differently.
        return this.range.hashCode() + (this.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ')';
    }
}
