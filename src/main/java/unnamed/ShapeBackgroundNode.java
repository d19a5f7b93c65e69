/*
 * Draws a background behind its content: a color fill and an optional painter, drawn either
 * directly or inside the outline of a shape. For non-default shapes, the outline is cached
 * together with the size, layout direction and shape it was built for, and is rebuilt only when
 * one of those differs. onObservedReadsChanged clears that cache and requests a redraw. The node
 * reports its shape to semantics but is never important for bounds, and after the background it
 * draws its children.
 */
package unnamed;

public final class ShapeBackgroundNode extends ModifierNode implements DrawModifier, LayoutAwareNode, SemanticsModifier {

    /**
     * Optional. A null painter skips the painter pass.
     */
    public Painter painter;
    public float alpha;
    public Shape shape;
    /**
     * Packed color. Color.transparent skips the fill pass.
     */
    public long color;

    /**
     * Packed size from the last draw, compared with drawScope.size() to decide whether the cached
     * outline can be reused.
     */
    public long lastSize;
    public LayoutDirection lastLayoutDirection;
    public Outline outline;
    public Shape lastShape;
    /**
     * Read and then cleared right after callOnShapeChanged, so draw takes whatever outline it
     * holds at that moment.
     */
    public Outline cachedOutline;

    @Override
    public final void onObservedReadsChanged() {
        // resetting the cached state makes the next draw rebuild the outline
        lastSize = 9205357640488583168L;
        lastLayoutDirection = null;
        outline = null;
        lastShape = null;
        // The redraw request makes the next frame rebuild the outline, even when size and
        // direction are unchanged.
        DelayKt.invalidateDraw(this);
    }

    @Override
    public final boolean isImportantForBounds() {
        // Returning false makes findImportantNode and boundsIn pass over this modifier.
        return false;
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver semantics) {
        SemanticsKt.set(semantics, shape);
    }

    @Override
    public final void draw(DrawScope scope) {
        Outline outline;
        ContentDrawScope contentScope = (ContentDrawScope) scope;
        // For the default shape, the color and painter are drawn straight to the scope without
        // building or caching an outline.
        if (shape == UiKt.defaultShape) {
            if (!Color.equals(color, Color.transparent)) {
                CanvasDrawScope.drawRect(scope, color, 0L, 0L, 0, 126);
            }

            Painter painter = this.painter;
            if (painter != null) {
                CanvasDrawScope.drawPainter$default(scope, painter, 0L, 0L, alpha, null, null, 0, 118);
            }
        } else {
            ColorFilter colorFilter = ColorFilter.defaultFilter;
            CanvasDrawScope drawScope = contentScope.drawScope;
            // All three keys must match for reuse. A size change or a switch to right-to-left
            // forces a new outline even when the shape object is the same.
            if (
                    PackedFloatsKt.equals(drawScope.size(), lastSize)
                            && contentScope.getLayoutDirection() == lastLayoutDirection
                            && RuntimeKt.areEqual(lastShape, shape)
            ) {
                outline = this.outline;
                // getClass null-checks the cached outline, which matching keys imply was stored by
                // an earlier draw.
                outline.getClass();
            } else {
                ObserverNodes.callOnShapeChanged(this, new NodeLambda(5, this, contentScope));
                outline = this.cachedOutline;
                this.cachedOutline = null;
            }

            // The outline and its keys are stored on every draw, so a later frame with unchanged
            // inputs takes the cache path.
            this.outline = outline;
            lastSize = drawScope.size();
            lastLayoutDirection = contentScope.getLayoutDirection();
            lastShape = shape;
            outline.getClass();
            if (!Color.equals(color, Color.transparent)) {
                long fillColor = color;
                char shift = 32;
                // A rounded outline that carries a brush is filled through that brush. Otherwise a
                // round rect is drawn from the outline's edges.
                if (outline instanceof RoundRectOutline) {
                    RoundRectOutline roundRectOutline = (RoundRectOutline) outline;
                    Brush brush = roundRectOutline.brush;
                    if (brush != null) {
                        contentScope.drawBrush(brush, fillColor, colorFilter);
                    } else {
                        RoundRect roundRect = roundRectOutline.rect;
                        float f = roundRect.top;
                        float f2 = roundRect.left;
                        // The radius is the float in the upper 32 bits of cornerRadius. It is
                        // packed into both halves of radii, so both axes use one value.
                        float radius = Float.intBitsToFloat((int) (roundRect.cornerRadius >> shift));

                        // Two floats are packed with the first in the high 32 bits and the second
                        // masked into the low 32. For example, left 10f and top 20f give
                        // 0x4120000041A00000.
                        long topLeft = (((long)Float.floatToRawIntBits(f2) << shift) | (Float
                                .floatToRawIntBits(f) & 0xffffffffL));
                        // Width (right minus left) goes in the high half and height (bottom minus
                        // top) in the low half. A rect from (10,20) to (110,70) packs 100 by 50.
                        long size = (((long)Float.floatToRawIntBits(roundRect.right - f2)
                                << shift) | (Float.floatToRawIntBits(roundRect.bottom - f) & 0xffffffffL));
                        long radii = (((long)Float.floatToRawIntBits(radius) << shift) | (Float
                                .floatToRawIntBits(radius) & 0xffffffffL));
                        contentScope.drawRoundRect(fillColor, topLeft, size, radii, colorFilter);
                    }
                } else if (outline instanceof RectOutline) {
                    Rect rect = ((RectOutline) outline).rect;
                    float f3 = rect.left;
                    float f4 = rect.top;
                    long topLeft = (((long)Float.floatToRawIntBits(f3) << shift) | (Float
                            .floatToRawIntBits(f4) & 0xffffffffL));
                    contentScope.drawRect(fillColor, topLeft, RectUtils.sizeOf(rect), colorFilter, 3);
                } else if (outline instanceof GenericOutline) {
                    contentScope.drawBrush(((GenericOutline) outline).path, fillColor, colorFilter);
                } else {
                    // For an outline of any other type, an error is logged and the method returns,
                    // which skips the painter and the child content for this frame.
                    Logger.error();
                    return;
                }
            }
            // The painter is drawn after the fill, using the same outline geometry, so it sits on
            // top of the color.
            Painter painter2 = painter;
            if (painter2 != null) {
                float painterAlpha = alpha;
                if (outline instanceof RectOutline) {
                    Rect rect2 = ((RectOutline) outline).rect;
                    float f6 = rect2.left;
                    float f7 = rect2.top;
                    long topLeft =
                            (((long)Float.floatToRawIntBits(f6) << 32) | (Float
                                    .floatToRawIntBits(f7) & 0xffffffffL));
                    contentScope.drawPainterRect(painter2, topLeft, RectUtils.sizeOf(rect2), painterAlpha, colorFilter, null, 3);
                } else if (outline instanceof RoundRectOutline) {
                    RoundRectOutline roundRectOutline2 = (RoundRectOutline) outline;
                    Brush brush2 = roundRectOutline2.brush;
                    if (brush2 != null) {
                        contentScope.drawPainterBrush(brush2, painter2, painterAlpha, colorFilter, 3);
                    } else {
                        RoundRect roundRect2 = roundRectOutline2.rect;
                        float f8 = roundRect2.top;
                        float f9 = roundRect2.left;
                        // Uses the same radius extraction as the fill pass, so the painter and the
                        // fill share one corner radius.
                        float radius = Float.intBitsToFloat((int) (roundRect2.cornerRadius >> 32));
                        long topLeft = ((((long)Float.floatToRawIntBits(f9)) << 32) | (Float
                                .floatToRawIntBits(f8) & 0xffffffffL));
                        long size =
                                (((long)Float.floatToRawIntBits(roundRect2.right - f9) << 32) | (Float
                                        .floatToRawIntBits(roundRect2.bottom - f8) & 0xffffffffL));
                        long radii =
                                (((long)Float.floatToRawIntBits(radius) << 32) | (Float
                                        .floatToRawIntBits(radius) & 0xffffffffL));

                        contentScope.drawPainterRoundRect(painter2, topLeft, size, radii, painterAlpha, colorFilter);
                    }
                } else if (outline instanceof GenericOutline) {
                    contentScope.drawPainterBrush(((GenericOutline) outline).path, painter2, painterAlpha, colorFilter, 3);
                } else {
                    Logger.error();
                    return;
                }
            }
        }
        // Children are drawn last so that content appears over the background.
        contentScope.drawChildren();
    }
}
