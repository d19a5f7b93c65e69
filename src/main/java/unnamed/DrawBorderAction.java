/*
 * Draw callback that paints the node's own content first and then a rounded rectangle with the
 * stored brush on top of it. isSelected, and how the high float packed in offset compares with
 * threshold, decide the variant. A selected node draws with offset directly. A smaller value draws
 * the same call clipped to an inset area. Otherwise the size is adjusted by threshold and drawn
 * with the stored corner, colour and stroke values.
 */
package unnamed;

public final class DrawBorderAction implements ActionCallback {
    public final boolean isSelected;
    public final PaintBrush brush;
    public final long offset;
    public final float threshold;
    public final float inset;
    public final long cornerRadius;
    public final long fillColor;
    public final StrokeStyle shape;

    public DrawBorderAction(boolean isSelected, PaintBrush brush, long offset, float threshold, float inset, long cornerRadius, long fillColor, StrokeStyle shape) {
        this.isSelected = isSelected;
        this.brush = brush;
        this.offset = offset;
        this.threshold = threshold;
        this.inset = inset;
        this.cornerRadius = cornerRadius;
        this.fillColor = fillColor;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj) {
        NodeDrawScope drawScope = (NodeDrawScope)((ContentDrawingScope) obj);
        drawScope.drawContent();
        CanvasDrawingScope canvasScope = drawScope.canvasScope;
        boolean selected = this.isSelected;
        PaintBrush brush = this.brush;
        // The selected case ignores threshold and inset entirely.
        if (selected) {
            DrawingScope.drawRoundRect(drawScope, brush, 0, 0, this.offset, null, 246);
        } else {
            // offset packs two 32-bit floats into a long, and the high half is read here; for
            // example 12f against a threshold of 20f takes the clipped branch.
            float width = Float.intBitsToFloat((int)(this.offset >> 32));
            float threshold = this.threshold;
            if (width < threshold) {
                // Narrower than the threshold: draw clipped to the inset bounds.
                float right = Float.intBitsToFloat((int)(canvasScope.size() >> 32)) - this.inset;
                float bottom = Float.intBitsToFloat((int)(canvasScope.size() & 4294967295L)) - this.inset;
                DrawContextImpl drawContext = canvasScope.drawContext;
                // The saved size goes to restore in finally, so the canvas state and size are put
                // back even if drawing throws.
                long savedSize = drawContext.currentSize();
                drawContext.canvas().save();
                try {
                    ((TransformHandle) drawContext.transform).clipRect(this.inset, this.inset, right, bottom, 0);
                    DrawingScope.drawRoundRect(drawScope, brush, 0, 0, this.offset, null, 246);
                } finally {
                    DrawTransforms.restore(drawContext, savedSize);
                }
            } else {
                // At or above the threshold, the size is adjusted by threshold before drawing, and
                // the remaining stored values are passed along.
                DrawingScope.drawRoundRect(drawScope, brush, this.cornerRadius, this.fillColor, Background.adjustSize(this.offset, this.threshold), this.shape, 208);
            }
        }
        return Unit.INSTANCE;
    }
}
