/*
 * An immutable value holding three x,y points that passes 2 to the CurveSegment constructor.
 * Equality, hashing and toString all cover the six coordinates.
 */
package unnamed;

public final class CurveTo extends CurveSegment {

    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;
    public final float x3;
    public final float y3;

    public CurveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    /**
     * Compares with Float.compare rather than ==, so two NaN coordinates count as equal while 0.0f
     * and -0.0f do not. This matches hashCode, which also tells those two zeros apart.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CurveTo)) return false;
        CurveTo other = (CurveTo) obj;
        if (Float.compare(this.x1, other.x1) != 0) return false;
        if (Float.compare(this.y1, other.y1) != 0) return false;
        if (Float.compare(this.x2, other.x2) != 0) return false;
        if (Float.compare(this.y2, other.y2) != 0) return false;
        if (Float.compare(this.x3, other.x3) != 0) return false;
        return Float.compare(this.y3, other.y3) == 0;
    }

    /**
     * Folds the coordinates in field order with multiplier 31, so swapping two points normally
     * changes the hash.
     */
    @Override
    public final int hashCode() {
        int hash = Float.hashCode(this.x1);
        hash = (31 * hash) + Float.hashCode(this.y1);
        hash = (31 * hash) + Float.hashCode(this.x2);
        hash = (31 * hash) + Float.hashCode(this.y2);
        hash = (31 * hash) + Float.hashCode(this.x3);
        hash = (31 * hash) + Float.hashCode(this.y3);
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CurveTo(x1=");
        sb.append(this.x1).append(", y1=");
        sb.append(this.y1).append(", x2=");
        sb.append(this.x2).append(", y2=");
        sb.append(this.y2).append(", x3=");
        sb.append(this.x3).append(", y3=");
        sb.append(this.y3).append(')');
        return sb.toString();
    }
}
