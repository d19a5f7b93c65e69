/*
 * Tracks keyed layout values for one ViewNode and decides which node in the tree is the current
 * layout anchor. resolveValue walks from a node toward the owner's root, translating a position up
 * through each ancestor, then merges the rounded result into the shared cache. mode picks the
 * source of values: 0 reads each node's own measure result, any other value reads its parent-data
 * delegate. invalidate pushes layout requests up the parent chain, snapshot rebuilds the cache,
 * and resolveAnchor picks sharedAnchor from this node, its parent or the previously chosen anchor.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class LayoutAnchorState {
    public final ViewNode owner;
    /**
     * Map from LayoutKey to resolved int. resolveValue merges into it and snapshot clears and
     * refills it.
     */
    public final HashMap cache;
    /**
     * 0 reads values from the node itself; any other value reads from the node's parent-data
     * delegate, in both resolveValue and the getters.
     */
    public final int mode;
    /**
     * Starts true and is set true again by invalidate; only snapshot sets it false.
     */
    public boolean valid;
    public boolean needsRelayout;
    public boolean needsParentLayout;
    public boolean needsSelfLayout;
    /**
     * Node chosen by resolveAnchor; it may be this owner, the parent's anchor, or the anchor taken
     * over from the previous choice.
     */
    public ViewNode sharedAnchor;

    /**
     * Converts a value seen at startNode into the coordinate space of the nearest ancestor that
     * defines targetKey, or of the owner's root, then combines it into the cache.
     */
    public static final void resolveValue(
            LayoutAnchorState resolver,
            LayoutKey targetKey,
            int initialValue,
            LayoutNode2 startNode
    ) {

        HashMap accumulatedValues = resolver.cache;
        float initialY = (float) initialValue;

        // The value is stored as float bits in both halves, x high and y low; an initialValue of
        // 10 puts 10.0f in each half.
        long leaseTime = (long) Float.floatToRawIntBits(initialY);
        long token = (long) Float.floatToRawIntBits(initialY);
        long packedOffset = (leaseTime << 32) | (token & 0xFFFFFFFFL);

        LayoutNode2 currentNode = startNode;

        while (true) {
            boolean isLookahead = resolver.mode != 0;
            if (isLookahead) {
                // Lookahead/delta mode -- offset by lookahead delegate's computed position.
                LookaheadDelegate position = currentNode.getParentData();
                position.getClass();
                long rawPosition = position.position;
                // Each int half of the delegate's position is widened to float before taking its
                // bits, so both halves stay float-encoded for TransformUtils.add.
                long rawX = (long) Float.floatToRawIntBits((int) (rawPosition >> 32));

                long leftX = rawX & 0xFFFFFFFFL;
                long rightY = (long) Float.floatToRawIntBits((int) (rawPosition & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
                long delta = (leftX << 32) | rightY;
                packedOffset = TransformUtils.add(delta, packedOffset);
            } else {
                // "Normal" mode.
                // Apply the paint layer matrix unless it is the identity, then add the node's offset.
                PaintLayer layer = currentNode.paintLayer;
                if (layer != null) {
                    PaintInfo py = (PaintInfo) layer;
                    float[] matrix = py.getMatrix();
                    boolean hasMatrix = !py.isIdentity;
                    if (hasMatrix) {
                        // Identity matrices are skipped, so only a non-identity layer maps the
                        // point before the node's offset is added.
                        packedOffset = MatrixUtils.mapPoint(packedOffset, matrix);
                    }
                }
                packedOffset = TimeoutKt.plusOffset(packedOffset, currentNode.offset);
            }

            currentNode = currentNode.parent;
            // Throws NullPointerException if the parent chain ends before reaching the owner's
            // root.
            currentNode.getClass();
            ViewNode resolverRoot = resolver.owner.getRoot();
            // The loop breaks as soon as the root is reached, so the root's own offset and matrix
            // are never applied.
            boolean stillDescending = !currentNode.equals(resolverRoot);

            if (!stillDescending) {
                break;
            }

            // An ancestor that defines the key replaces the accumulated offset entirely with its
            // own value, packed into both halves, and the walk continues from there.
            boolean valuesContainTarget = resolver.getValues(currentNode).containsKey(targetKey);
            if (valuesContainTarget) {
                int resolved = resolver.getValue(currentNode, targetKey);
                float renderedX = (float) resolved;
                long leaseTime_1 = (long) Float.floatToRawIntBits(renderedX);
                long token_1 = (long) Float.floatToRawIntBits(renderedX);
                long offsetReset_token = token_1 & 0xFFFFFFFFL;
                long offsetReset_lease = leaseTime_1 << 32;
                packedOffset = offsetReset_lease | offsetReset_token;
            }
        }

        // FloatKeyMarker keys read the low (y) half of the packed offset, other keys the high (x) half.
        boolean isYType = targetKey instanceof FloatKeyMarker;
        long uiOffsetFacets;
        if (isYType) {
            uiOffsetFacets = packedOffset;
        } else {
            uiOffsetFacets = packedOffset >> 32;
        }
        int lowInt = (int) uiOffsetFacets;
        float rounded = Float.intBitsToFloat(lowInt);
        // Math.round rounds half up, so 12.5 becomes 13 and -2.5 becomes -2.
        int result = Math.round(rounded);
        boolean cacheHasKey = accumulatedValues.containsKey(targetKey);
        if (cacheHasKey) {
            Number existingObj = (Number) MapUtils.getValue(accumulatedValues, targetKey);
            int existing = ((Number) existingObj).intValue();
            // A key that is already cached is merged through the key's own combiner with the
            // existing value first, not overwritten.
            result = ((Number) targetKey.combiner.invoke(existing, result)).intValue();
        }
        accumulatedValues.put(targetKey, result);
    }

    public LayoutAnchorState(ViewNode owner, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.valid = true;
        this.cache = new HashMap();
    }

    public final Map getValues(LayoutNode2 anchor) {
        switch (this.mode) {
            case 0:
                // Mode 0 returns the node's measured alignment lines directly.
                return anchor.getMeasureResult().getAlignmentLines();
            default: {
                LookaheadDelegate position = anchor.getParentData();
                position.getClass();
                // getClass throws if the node has no delegate; getValue uses the same check.
                return position.getMeasureResult().getAlignmentLines();
            }
        }
    }

    public final int getValue(LayoutNode2 anchor, LayoutKey key) {
        switch (this.mode) {
            case 0:
                return anchor.getValue(key);
            default: {
                LayoutDelegate delegate = anchor.getParentData();
                delegate.getClass();
                return delegate.getValue(key);
            }
        }
    }

    public final boolean isLayoutPending() {
        // True when any one of the three layout flags is set.
        return this.needsParentLayout || this.needsRelayout || this.needsSelfLayout;
    }

    public final boolean hasSharedAnchor() {
        // Recomputes sharedAnchor first, so the answer reflects the current flags and not a stale
        // choice.
        this.resolveAnchor();
        return this.sharedAnchor != null;
    }

    public final void invalidate() {
        this.valid = true;
        ViewNode owner = this.owner;
        ViewNode parent = owner.getParentNode();
        // A parentless node stops the upward propagation, with valid already set.
        if (parent == null) {
            return;
        }
        if (this.needsParentLayout) {
            parent.requestLayout();
        }
        if (this.needsRelayout) {
            owner.requestMeasure();
        }
        if (this.needsSelfLayout) {
            owner.requestLayout();
        }
        // Recurses up to the root, so each ancestor is also marked and issues its own requests;
        // the depth equals the node's depth in the tree.
        parent.getAnchorState().invalidate();
    }

    public final void snapshot() {
        HashMap cache = this.cache;
        cache.clear();
        OnMeasureCallback callback = new OnMeasureCallback(this, 0);
        ViewNode owner = this.owner;
        // Children are visited after the cache is cleared, so their contributions start from an
        // empty map.
        owner.forEachChild(callback);
        ViewNode root = owner.getRoot();
        Map values = getValues(root);
        // putAll runs last, so root values overwrite any child-derived entries with the same key.
        cache.putAll(values);
        this.valid = false;
    }

    public final void resolveAnchor() {
        boolean pending = isLayoutPending();
        ViewNode anchor = this.owner;
        // A node with pending layout anchors itself; otherwise it tries the parent's anchor.
        if (!pending) {
            ViewNode parent = anchor.getParentNode();
            if (parent == null) {
                return;
            }
            anchor = parent.getAnchorState().sharedAnchor;
            // The parent's anchor is adopted only while that anchor is itself pending; otherwise
            // the previous choice is considered.
            if (anchor == null || !anchor.getAnchorState().isLayoutPending()) {
                ViewNode previous = this.sharedAnchor;
                // A null previous anchor leaves sharedAnchor null, and a still-pending one is kept
                // unchanged.
                if (previous == null || previous.getAnchorState().isLayoutPending()) {
                    return;
                }
                // Refresh the previous anchor's parent first, then take over its anchor.
                ViewNode parentNode = previous.getParentNode();
                if (parentNode != null) {
                    LayoutAnchorState anchorState = parentNode.getAnchorState();
                    if (anchorState != null) {
                        anchorState.resolveAnchor();
                    }
                }

                // The parent is read again after the refresh; with no parent or no anchor state,
                // the anchor becomes null.
                ViewNode parentNode_1 = previous.getParentNode();
                if (parentNode_1 != null) {
                    LayoutAnchorState sharedState = parentNode_1.getAnchorState();
                    if (sharedState != null) {
                        anchor = sharedState.sharedAnchor;
                    } else {
                        anchor = null;
                    }
                } else {
                    anchor = null;
                }
            }
        }
        this.sharedAnchor = anchor;
    }
}
