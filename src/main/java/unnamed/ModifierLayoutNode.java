/*
 * Acts as the innermost coordinator of a layout node. It measures by handing the node's child
 * measurables to the node's measure policy, answers intrinsic and alignment-line queries, and
 * places itself before telling the node's measure-pass delegate. It also draws and hit-tests the
 * node's children in draw order. A tail modifier node is created with it and pointed back at it. A
 * lookahead delegate exists whenever the node had a lookahead root at construction or one was
 * later requested.
 */
package unnamed;

public final class ModifierLayoutNode extends LayoutNode2 {
    /**
     * Shared by every instance and built once in the static block; drawContent uses it only when
     * the owner asks for layout bounds to be shown.
     */
    public static final DrawPaint layoutBoundsPaint;
    /**
     * Null unless the node had a lookahead root at construction or createLookaheadDelegate has
     * run; getAlignmentLine answers through it whenever it is set.
     */
    public InnerLookaheadDelegate lookaheadDelegate;
    public final TailNode layoutCoordinator;


    static {
        DrawPaint paint = PaintFactory.create();
        paint.setColor(ColorConstants.boundsHighlight);
        paint.setStrokeWidth(1.0f);
        paint.setStyle(1);
        layoutBoundsPaint = paint;
    }

    public ModifierLayoutNode(LayoutNode layoutNode) {
        super(layoutNode);
        TailNode tailNode = new TailNode();
        tailNode.setAggregateChildKindSet$ui(0);
        this.layoutCoordinator = tailNode;
        // Links the tail back to this coordinator, so the two refer to each other from
        // construction on.
        tailNode.updateCoordinator$ui(this);
        this.lookaheadDelegate = layoutNode.lookaheadRoot != null ? new InnerLookaheadDelegate(this) : null;
    }

    @Override
    public final void drawInto(long position, float zIndex, ActionCallback layerBlock) {
        // Places first and only then reports placement; when shallowPlacing is set, the
        // measure-pass delegate is not notified. drawWithFilter follows the same order with a
        // layer handle instead of a layer block.
        placeSelf(position, zIndex, layerBlock, null);
        if (shallowPlacing) {
            return;
        }
        layoutNode.layoutDelegate.measurePassDelegate.onNodePlaced();
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        IntrinsicsPolicy intrinsics = layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measurePolicy = intrinsics.getMeasurePolicy();
        LayoutNode node = (LayoutNode) intrinsics.layoutNode;
        // Queries the intrinsics policy's node and its inner coordinator rather than this object;
        // the other three intrinsic methods follow the same pattern with width and height swapped.
        return measurePolicy.minIntrinsicWidth(node.nodes.innerCoordinator, node.getChildMeasurables(), height);
    }

    @Override
    public final void drawWithFilter(long position, float zIndex, LayerHandle layer) {
        placeSelf(position, zIndex, null, layer);
        if (shallowPlacing) {
            return;
        }
        layoutNode.layoutDelegate.measurePassDelegate.onNodePlaced();
    }

    @Override
    public final int getAlignmentLine(LayoutKey layoutKey) {
        // When a lookahead delegate exists, the answer comes from it and none of the steps below
        // run.
        InnerLookaheadDelegate delegate = this.lookaheadDelegate;
        if (delegate != null) {
            return delegate.alignmentLinePosition(layoutKey);
        }
        MeasurePassDelegate passDelegate = layoutNode.layoutDelegate.measurePassDelegate;
        LayoutState layoutState = passDelegate.parentDelegate.layoutState;
        LayoutAnchorState layoutAnchorState = passDelegate.alignmentLines;
        // While the parent is measuring, the lines are marked for relayout, and if they are
        // already valid, a relayout of this node is requested. In any other state only a self
        // layout is flagged.
        if (layoutState == LayoutState.Measuring) {
            layoutAnchorState.needsRelayout = true;
            if (layoutAnchorState.valid) {
                passDelegate.relayoutRequested = true;
                passDelegate.alignmentRelayoutRequested = true;
            }
        } else {
            layoutAnchorState.needsSelfLayout = true;
        }
        PlaceableState inner = passDelegate.innerPlaceable();
        // Saves and restores the previous flag rather than clearing it, so a nested alignment
        // query cannot switch placingForAlignment off for an outer one.
        boolean wasPlacingForAlignment = inner.placingForAlignment;
        inner.placingForAlignment = true;
        passDelegate.layoutChildren();
        inner.placingForAlignment = wasPlacingForAlignment;
        Integer num = (Integer) layoutAnchorState.cache.get(layoutKey);
        // A line missing from the cache yields Integer.MIN_VALUE instead of throwing.
        return num != null ? num.intValue() : Integer.MIN_VALUE;
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        IntrinsicsPolicy intrinsics = layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measurePolicy = intrinsics.getMeasurePolicy();
        LayoutNode node = (LayoutNode) intrinsics.layoutNode;
        return measurePolicy.maxIntrinsicWidth(node.nodes.innerCoordinator, node.getChildMeasurables(), height);
    }

    @Override
    public final Placeable measure(long constraints) {
        setMeasurementConstraints(constraints);
        LayoutNode node = this.layoutNode;
        NodeVector children = node.children();
        Object[] content = children.content;
        int size = children.size;
        // Resets every child's measuredByParent to NotUsed before the policy runs, so usage
        // recorded in an earlier pass does not carry into this one.
        for (int index = 0; index < size; index++) {
            ((LayoutNode) content[index]).layoutDelegate.measurePassDelegate.measuredByParent = ParentUsage.NotUsed;
        }
        // The policy receives this coordinator as its measure scope. Its result is stored and
        // onMeasured runs before this object is returned as the placeable.
        setMeasureResult(node.measurePolicy.measure_3p2s80s(this, node.getChildMeasurables(), constraints));
        onMeasured();
        return this;
    }

    @Override
    public final void createLookaheadDelegate() {
        if (this.lookaheadDelegate == null) {
            this.lookaheadDelegate = new InnerLookaheadDelegate(this);
        }
    }

    @Override
    public final LookaheadDelegate getLookaheadDelegate() {
        return this.lookaheadDelegate;
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        IntrinsicsPolicy intrinsics = layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measurePolicy = intrinsics.getMeasurePolicy();
        LayoutNode node = (LayoutNode) intrinsics.layoutNode;
        return measurePolicy.maxIntrinsicHeight(node.nodes.innerCoordinator, node.getChildMeasurables(), width);
    }

    @Override
    public final ModifierNode getLayoutCoordinator() {
        return this.layoutCoordinator;
    }

    @Override
    public final void hitTestChildren(HitTestSource hitTestSource, long pointerPosition, HitTestResult hitTestResult, int pointerType, boolean isInLayer) {
        LayoutNode node = this.layoutNode;
        boolean testChildren = false;
        // Nothing is tested unless the source allows children of this node; a pointer inside the
        // bounds always leads to testing.
        if (hitTestSource.shouldHitTestChildren(node)) {
            if (!isPointerInBounds(pointerPosition)) {
                // touch input outside the bounds still counts when the touch-target distance is finite
                if (pointerType == 1 && (Float.floatToRawIntBits(distanceInMinimumTouchTarget(pointerPosition, minimumTouchTargetSize())) & 0x7fffffff) < 2139095040) {
                    isInLayer = false;
                    testChildren = true;
                }
            } else {
                testChildren = true;
            }
        }
        if (testChildren) {
            // Saved before the loop and restored after it, so the child calls leave hitDepth as
            // the caller had it.
            int savedDepth = hitTestResult.hitDepth;
            NodeVector children = node.drawOrderChildren();
            Object[] content = children.content;
            // Walks the draw order from last to first, so children drawn on top are tested first;
            // unplaced children are skipped.
            for (int index = children.size - 1; index >= 0; index--) {
                LayoutNode child = (LayoutNode) content[index];
                if (child.isPlaced()) {
                    hitTestSource.childHitTest(child, pointerPosition, hitTestResult, pointerType, isInLayer);
                    long bestHit = hitTestResult.bestHitDistance();
                    // Stops once the best hit has a negative distance, lies in a layer and is not
                    // only in expanded bounds, unless the source asks to continue past this child.
                    if (LayoutModifiers.distance(bestHit) < 0.0f && LayoutModifiers.isInLayer(bestHit) && !LayoutModifiers.isInExpandedBounds(bestHit) && !hitTestSource.continuesAfterHit(hitTestResult, child)) {
                        break;
                    }
                }
            }
            hitTestResult.hitDepth = savedDepth;
        }
    }

    @Override
    public final void drawContent(DrawCanvas canvas, LayerHandle layer) {
        LayoutNode node = this.layoutNode;
        // Requires the node to be attached to an owner; that owner is later cast to ServiceBinding
        // to read showLayoutBounds.
        LayoutOwner owner = OwnerLookup.requireOwner(node);
        NodeVector children = node.drawOrderChildren();
        Object[] content = children.content;
        int size = children.size;
        for (int index = 0; index < size; index++) {
            LayoutNode child = (LayoutNode) content[index];
            if (child.isPlaced()) {
                child.draw(canvas, layer);
            }
        }
        if (((ServiceBinding) owner).getShowLayoutBounds()) {
            // measuredSize packs the width in the high 32 bits and the height in the low 32. The
            // rectangle is inset by half a pixel so the one-pixel stroke stays within the bounds:
            // for example, 100 by 40 gives 0.5, 0.5, 99.5, 39.5.
            long measured = this.measuredSize;
            canvas.drawRect(0.5f, 0.5f, ((int) (measured >> 32)) - 0.5f, ((int) (measured & 4294967295L)) - 0.5f, layoutBoundsPaint);
        }
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        IntrinsicsPolicy intrinsics = layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measurePolicy = intrinsics.getMeasurePolicy();
        LayoutNode node = (LayoutNode) intrinsics.layoutNode;
        return measurePolicy.minIntrinsicHeight(node.nodes.innerCoordinator, node.getChildMeasurables(), width);
    }
}
