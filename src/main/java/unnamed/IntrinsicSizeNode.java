package unnamed;

/**
 * Passes every intrinsic measurement straight to the child; the methods are final, so subclasses
 * cannot change them.
 */
public abstract class IntrinsicSizeNode extends ModifierNode implements IntrinsicMeasureModifier {
    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, MeasurableChild measurable, int i) {
        return measurable.maxIntrinsicHeight(i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, MeasurableChild measurable, int i) {
        return measurable.maxIntrinsicWidth(i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, MeasurableChild measurable, int i) {
        return measurable.minIntrinsicHeight(i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, MeasurableChild measurable, int i) {
        return measurable.minIntrinsicWidth(i);
    }
}
