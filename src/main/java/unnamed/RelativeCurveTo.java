/*
 * Immutable value for a curve segment given as three relative offset pairs, with equality, hashing
 * and text form over those six floats. The superclass receives 2 for every instance.
 */
package unnamed;

public final class RelativeCurveTo extends CurveSegment {

    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;
    public final float dx3;
    public final float dy3;

    public RelativeCurveTo(float f2, float f3, float f4, float f5, float f6, float f7) {
        super(2);
        this.dx1 = f2;
        this.dy1 = f3;
        this.dx2 = f4;
        this.dy2 = f5;
        this.dx3 = f6;
        this.dy3 = f7;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeCurveTo)) {
            return false;
        }
        RelativeCurveTo relativeCurveTo = (RelativeCurveTo) obj;
        // Float.compare is used instead of ==, so two NaN offsets count as equal while 0.0 and
        // -0.0 do not, which keeps equals in step with Float.hashCode.
        if (Float.compare(this.dx1, relativeCurveTo.dx1) != 0 || Float.compare(this.dy1, relativeCurveTo.dy1) != 0 || Float.compare(this.dx2, relativeCurveTo.dx2) != 0 || Float.compare(this.dy2, relativeCurveTo.dy2) != 0 || Float.compare(this.dx3, relativeCurveTo.dx3) != 0 || Float.compare(this.dy3, relativeCurveTo.dy3) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the offsets in declaration order with multiplier 31, and dy3 is added last without
        // a final multiply.
        int b = DataClassUtils.hashFloat(DataClassUtils.hashFloat(DataClassUtils.hashFloat(DataClassUtils.hashFloat(Float.hashCode(this.dx1) * 31, 31, this.dy1), 31, this.dx2), 31, this.dy2), 31, this.dx3);
        return Float.hashCode(this.dy3) + b;
    }

    @Override
    public final String toString() {
        // Writes "RelativeCurveTo(dx1=" and each label and value up to "dy3=", then lets
        // DataClassUtils.appendClosing add dy3 and the closing parenthesis.
        StringBuilder sb = new StringBuilder("RelativeCurveTo(dx1=");
        sb.append(this.dx1);
        sb.append(", dy1=");
        sb.append(this.dy1);
        sb.append(", dx2=");
        sb.append(this.dx2);
        sb.append(", dy2=");
        sb.append(this.dy2);
        sb.append(", dx3=");
        sb.append(this.dx3);
        sb.append(", dy3=");
        return DataClassUtils.appendClosing(sb, this.dy3, ')');
    }
}
