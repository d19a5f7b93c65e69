package unnamed;

/**
 * Sizes the child to a fraction of the incoming max width and/or height, on the axes that direction
 * allows.
 */
public final class FractionNode extends ModifierNode implements IntrinsicMeasureModifier {
    public float fraction;
    public FillDirection direction;

    @Override
    public final MeasureResult measure_3p2s80s(LayoutFactory layoutFactory, LookaheadMeasurable measurable, long constraints) {
        int minWidth;
        int maxWidth;

        // Width is fixed only when max width is bounded and direction is not Vertical. For
        // example, max 400 at 0.5 gives exactly 200, raised to 250 if min width is 250. Otherwise
        // the incoming width range passes through unchanged.
        int bounded = Constraints.hasBoundedWidth(constraints) && this.direction != FillDirection.Vertical ? 1 : 0;
        if (bounded != 0) {
            int width = Math.round(Constraints.maxWidth(constraints) * this.fraction);
            int minW = Constraints.minWidth(constraints);
            int maxW = Constraints.maxWidth(constraints);
            if (width < minW) width = minW;
            minWidth = width > maxW ? maxW : width;
            maxWidth = minWidth;
        } else {
            minWidth = Constraints.minWidth(constraints);
            maxWidth = Constraints.maxWidth(constraints);
        }

        int minHeight;
        int maxHeight;

        // Same rule for height, skipped for Horizontal.
        if (Constraints.hasBoundedHeight(constraints) && this.direction != FillDirection.Horizontal) {
            int height = Math.round(Constraints.maxHeight(constraints) * this.fraction);
            int minH = Constraints.minHeight(constraints);
            int maxH = Constraints.maxHeight(constraints);
            if (height < minH) height = minH;
            minHeight = height > maxH ? maxH : height;
            maxHeight = minHeight;
        } else {
            minHeight = Constraints.minHeight(constraints);
            maxHeight = Constraints.maxHeight(constraints);
        }

        Placeable placeable = measurable.measure(ConstraintsFactory.create(minWidth, maxWidth, minHeight, maxHeight));
        // The layout reports the child's measured size, not the constraints.
        int width = placeable.width;
        int height = placeable.height;
        PlacementBlock block = new PlacementBlock(placeable, 2);
        return layoutFactory.createLayoutWithDefaults(width, height, EmptyPlacementMap.INSTANCE, block);
    }
}
