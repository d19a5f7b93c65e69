/*
 * Defines a corner size as a percentage of a shape's shorter side, checked against 0 to 100 at
 * construction and compared by percent value.
 */
package unnamed;

public final class PercentCornerSize implements CornerSize {
    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
        if (percent < 0.0f || percent > 100.0f) {
            ArgumentChecks.fail("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public final float computeOffset(long shapeSize, FontScale density) {
        // Example: 25 percent of a 200 by 80 size gives 0.25 times 80, which is 20.
        return this.percent / 100.0f * PackedFloatsKt.minDimension(shapeSize);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Float.compare treats 0.0 and -0.0 as different, which matches Float.hashCode.
            return (obj instanceof PercentCornerSize) && Float.compare(this.percent, ((PercentCornerSize) obj).percent) == 0;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.percent);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
