/*
 * Overrides Border's float measured-size getter and setter, each first casting the given
 * PropertyTarget to PropertyOwner.
 */
package unnamed;

public final class FloatPropertyAdapter extends Border {
    @Override
    public float getMeasuredSize(PropertyTarget target) {
        PropertyOwner owner = (PropertyOwner) (Object) target;
        throw null;
    }

    @Override
    public void setMeasuredSize(PropertyTarget target, float f) {
        PropertyOwner owner = (PropertyOwner) (Object) target;
        throw null;
    }
}
