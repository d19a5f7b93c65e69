/*
 * Immutable pair of horizontal scale and skew for text, with value equality over both fields;
 * IDENTITY is scale 1 with no skew.
 */
package unnamed;

public final class TextGeometricTransform {
    public static final TextGeometricTransform IDENTITY = new TextGeometricTransform(1.0f, 0.0f);

    public final float scaleX;
    public final float skewX;

    public TextGeometricTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextGeometricTransform)) {
            return false;
        }

        TextGeometricTransform that = (TextGeometricTransform) other;
        // Primitive float comparison: two distinct instances with NaN fields are never equal, and
        // 0.0 equals -0.0.
        return this.scaleX == that.scaleX && this.skewX == that.skewX;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.scaleX);
        result = 31 * result + Float.hashCode(this.skewX);
        return result;
    }

    @Override
    public final String toString() {
        return "TextGeometricTransform(scaleX=" + this.scaleX + ", skewX=" + this.skewX + ')';
    }
}
