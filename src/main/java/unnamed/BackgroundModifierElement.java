/*
 * Describes a background fill: a color or a brush, an alpha fixed at 1, and an outline shape.
 * create builds a fresh BackgroundDrawNode from these values, and update copies them onto an
 * existing node. update clears the node's cached border state only when the shape differs, but
 * always requests a redraw. equals and hashCode use the same four values, so two elements with
 * matching values compare equal.
 */
package unnamed;

final class BackgroundModifierElement extends NodeElement {
    public final long color;
    public final PaintBrush brush;
    public final float alpha = 1.0f;
    public final OutlineShape shape;
    public final InspectorBlock inspectorInfo;

    /**
     * Bit 1 of i replaces the given color with ColorSupport.UNSPECIFIED, and bit 2 replaces the
     * brush with null. With i = 3 only the shape is kept; with i = 0 both arguments are kept. The
     * inspector info is NONE in every case.
     */
    public BackgroundModifierElement(long j, PaintBrush paintBrush, OutlineShape outlineShape, int i) {
        InspectorBlock defaultInspectorInfo = InspectorBlock.NONE;
        if ((i & 1) != 0) {
            j = ColorSupport.UNSPECIFIED;
        }
        paintBrush = (i & 2) != 0 ? null : paintBrush;
        this.color = j;
        this.brush = paintBrush;
        this.shape = outlineShape;
        this.inspectorInfo = defaultInspectorInfo;
    }

    @Override
    public final ModifierNode create() {
        BackgroundDrawNode node = new BackgroundDrawNode();
        node.color = this.color;
        node.brush = this.brush;
        node.alpha = this.alpha;
        node.shape = this.shape;
        // NaN width and height packed into one long
        node.lastSize = 9205357640488583168L;
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only when color, brush, alpha and shape all match. A null or non-element argument
        // gives false.
        BackgroundModifierElement other = obj instanceof BackgroundModifierElement ? (BackgroundModifierElement) obj : null;
        if (other == null || !ColorSupport.equal(this.color, other.color) || !ObjectUtils.areEqual(this.brush, other.brush)) {
            return false;
        }
        return this.alpha == other.alpha && ObjectUtils.areEqual(this.shape, other.shape);
    }

    @Override
    public final int hashCode() {
        int stability = ColorSupport.STABILITY;
        // Hash order is color, then brush (0 when null), then alpha, then shape, with each step
        // multiplied by 31. The shape is dereferenced directly, so a null shape throws here.
        int i = Long.hashCode(this.color) * 31;
        PaintBrush paintBrush = this.brush;
        int h = HashCodes.mixFloat((i + (paintBrush != null ? paintBrush.hashCode() : 0)) * 31, 31, this.alpha);
        return this.shape.hashCode() + h;
    }

    @Override
    public final void inspectableProperties(InspectorProperties inspectorProperties) {
        this.inspectorInfo.getClass();
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        BackgroundDrawNode node = (BackgroundDrawNode) modifierNode;
        node.color = this.color;
        node.brush = this.brush;
        node.alpha = this.alpha;
        OutlineShape oldShape = node.shape;
        OutlineShape newShape = this.shape;
        // Only a different shape invalidates the node found by Border.requireNode. A redraw is
        // requested every time because color, brush or alpha may have changed.
        if (!ObjectUtils.areEqual(oldShape, newShape)) {
            node.shape = newShape;
            Border.requireNode(node).invalidate();
        }
        UiSupport.invalidateDraw(node);
    }
}
