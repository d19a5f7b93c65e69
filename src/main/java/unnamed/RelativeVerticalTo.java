/*
 * Path segment that moves vertically by dy relative to the current point. Equality is based on dy,
 * and toString gives text such as RelativeVerticalTo(dy=2.5).
 */
package unnamed;

public final class RelativeVerticalTo extends CurveSegment {
    public final float dy;

    public RelativeVerticalTo(float dy) {
        super(3);
        this.dy = dy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeVerticalTo)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, consistent
        // with Float.hashCode.
        return Float.compare(this.dy, ((RelativeVerticalTo) other).dy) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.dy);
    }

    @Override
    public final String toString() {
        return TextFormat.appendAndClose(new StringBuilder("RelativeVerticalTo(dy="),
                this.dy, ')');
    }
}
