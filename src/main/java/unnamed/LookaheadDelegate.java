/*
 * Lookahead-pass counterpart of a NodeWrapper: layout node, direction, density, font scale and
 * parent data come from the wrapper, and the previous and next neighbours are the lookahead
 * delegates of the wrapper's neighbours. It keeps its own position and measure result.
 * applyMeasureResult must run before getMeasureResult, placeChildren or an unsuppressed
 * setPosition, which throw until a result is set.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LookaheadDelegate extends NodeCoordinator implements LookaheadMeasurable {

    public final NodeWrapper wrapper;
    public final LookaheadAlignmentLines alignmentLinesOwner;
    public MeasureResult measureResult;
    public long position;
    /**
     * Copy of the last applied result's alignment lines; stays null until applyMeasureResult first
     * copies a changed, non-empty set.
     */
    public LinkedHashMap alignmentLines;
    public final CachedValues cachedValues;

    public LookaheadDelegate(NodeWrapper wrapper) {
        this.wrapper = wrapper;
        this.position = 0L;
        this.alignmentLinesOwner = new LookaheadAlignmentLines(this);
        CachedValues defaultValues = CachedValuesDefaults.DEFAULT;
        this.cachedValues = new CachedValues();
    }

    @Override
    public final NodeCoordinator getPrevious() {
        NodeWrapper previous = wrapper.previous;
        if (previous != null) {
            return previous.getLookaheadDelegate();
        }
        return null;
    }

    @Override
    public final boolean isMeasured() {
        return measureResult != null;
    }

    @Override
    public final AlignmentLines getAlignmentLinesOwner() {
        return alignmentLinesOwner;
    }

    @Override
    public final LayoutNode getLayoutNode() {
        return wrapper.layoutNode;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return wrapper.layoutNode.layoutDirection;
    }

    @Override
    public final boolean isAttached() {
        return true;
    }

    @Override
    public final MeasureResult getMeasureResult() {
        MeasureResult measureResult = this.measureResult;
        if (measureResult == null) {
            throw ErrorFactory.newException("LookaheadDelegate has not been measured yet when measureResult is requested.");
        }
        return measureResult;
    }

    @Override
    public final NodeCoordinator getNext() {
        NodeWrapper next = wrapper.next;
        if (next != null) {
            return next.getLookaheadDelegate();
        }
        return null;
    }

    @Override
    public final long getPosition() {
        return position;
    }

    @Override
    public final Object getParentData() {
        return wrapper.getParentData();
    }

    @Override
    public final float getDensity() {
        return wrapper.getDensity();
    }

    @Override
    public final float getFontScale() {
        return wrapper.getFontScale();
    }

    @Override
    public final void placeAt(long newPosition, float zIndex, Async layerBlock) {
        // The position is stored before the shallowPlacing check, so a shallow placement still
        // records it but skips placing children.
        setPosition(newPosition);
        if (this.shallowPlacing) {
            return;
        }
        placeChildren();
    }

    @Override
    public final void placeSelf() {
        // Re-placing at the unchanged position makes setPosition skip its change notifications,
        // leaving only the measure-result capture.
        placeAt(this.position, 0.0F, null);
    }

    /**
     * Sums the positions of this delegate and each one reached through wrapper.next, stopping at
     * ancestor, whose own position is not added; with shallow set, delegates marked
     * excludableOffset are skipped. For example, this at (10, 0), next at (5, 5), and ancestor
     * after that gives (15, 5). ancestor must lie on that chain, or a null link throws
     * NullPointerException.
     */
    public final long calculateOffset(LookaheadDelegate ancestor, boolean shallow) {
        long result = 0L;
        LookaheadDelegate p = this;
        while (!p.equals(ancestor)) {
            if (p.excludableOffset && shallow) {
                // skip
            } else {
                result = CoordinateUtils.plus(result, p.position);
            }
            p = p.wrapper.next.getLookaheadDelegate();
            p.getClass();
        }
        return result;
    }

    public void placeChildren() {
        MeasureResult mr = getMeasureResult();
        mr.placeChildren();
    }

    public final void setPosition(long newPos) {
        long p = this.position;
        if(!CoordinateUtils.isEqual(p, newPos)) {
            this.position = newPos;
            LookaheadPass head = wrapper.layoutNode.layoutDelegate.lookaheadPass;
            if (head != null) {
                head.onPlacementChanged();
            }
            NodeCoordinator.onPositionChanged(wrapper);
        }
        // Runs even when the position is unchanged, and throws if nothing has been measured yet.
        if (!this.captureSuppressed) {
            captureMeasureResult(getMeasureResult());
        }
    }

    public static final void applyMeasureResult(LookaheadDelegate lookaheadDelegate, MeasureResult measureResult) {
        if (measureResult != null) {
            int width = measureResult.getWidth();
            // Packs width into the high 32 bits and height into the low 32; the mask stops a
            // negative height from sign-extending over the width. Width 100 and height 50 give
            // (100 << 32) | 50.
            lookaheadDelegate.setMeasuredSize(measureResult.getHeight() & 0xffffffffL | (long) width << 32);
        } else {
            lookaheadDelegate.setMeasuredSize(0L);
        }
        // Alignment lines are reconsidered only for a new non-null result that differs from the
        // current one, and copied only when either side has entries and the two sets differ.
        if (!ObjectUtils.areEqual(lookaheadDelegate.measureResult, measureResult) && measureResult != null) {
            Map map = lookaheadDelegate.alignmentLines;
            if ((map != null && !map.isEmpty() || !measureResult.getAlignmentLines().isEmpty()) && !ObjectUtils.areEqual(measureResult.getAlignmentLines(), lookaheadDelegate.alignmentLines)) {
                LayoutNode owner = lookaheadDelegate.wrapper.layoutNode;
                LayoutNodeLayoutDelegate layoutNodeLayoutDelegate = owner.layoutDelegate;
                layoutNodeLayoutDelegate.lookaheadPass.alignmentLines.invalidate();
                LinkedHashMap ehs = lookaheadDelegate.alignmentLines;
                if (ehs == null) {
                    LinkedHashMap ehs1 = new LinkedHashMap();
                    lookaheadDelegate.alignmentLines = ehs1;
                    ehs = ehs1;
                }
                ehs.clear();
                ehs.putAll(measureResult.getAlignmentLines());
            }
        }
        // Assigned last so the comparison above still sees the previous result.
        lookaheadDelegate.measureResult = measureResult;
    }
}
