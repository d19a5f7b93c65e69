/*
 * Single-argument callback whose behaviour is chosen by kind. Kind 0 takes a scroll delta as a
 * Float and adds the sub-unit remainder kept in the ScrollState. It rounds the total to a whole
 * offset and clamps the new position into the state's bounds. The consumed amount is then applied
 * either by moving to a shifted item or by nudging an animated offset, and the delta reported as
 * consumed is returned. Any other kind renders the state's content into a ContentProvider inside
 * an entered snapshot and restores the previous snapshot even if rendering throws.
 */
package unnamed;

public final class ScrollFunction implements ActionCallback {
    public final int kind;
    public final ScrollState state;

    public ScrollFunction(ScrollState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                {
                    Float offset = (Float) p1;
                    Number original = offset;
                    float delta = offset;
                    long startOffset = TextUnits.offsetOf(this.state);
                    // The fractional part carries over to the next call: remainder 0.3 plus delta
                    // 0.4 gives total 0.7, which rounds to 1 and leaves remainder -0.3.
                    float total = this.state.remainder + delta;
                    long rounded = CollectionsKt.roundToLong(total);
                    this.state.remainder = total - rounded;
                    // A delta under 0.0001 in magnitude is returned unchanged with no move, though
                    // the remainder has already absorbed it.
                    if (!(Math.abs(delta) < 0.0001F)) {
                        long target = startOffset + rounded;
                        // Example: start 95, rounded 10, bounds 0 to 100 gives target 105, clamped
                        // 100, consumed 5 and wasClamped true.
                        long clamped = MathUtils.clamp(target, this.state.lowerBound, this.state.upperBound);
                        boolean wasClamped = target != clamped;
                        long consumed = clamped - startOffset;
                        float consumedFloat = consumed;
                        this.state.lastDelta = consumedFloat;
                        // The direction flags change only when something was consumed, so a zero
                        // move keeps the previous direction.
                        if (Math.abs(consumed) != 0L) {
                            this.state.forwardState.setValue(consumedFloat > 0.0F);
                            this.state.backwardState.setValue(consumedFloat < 0.0F);
                        }
                        ScrollItem current = (ScrollItem) this.state.currentItemState.getValue();
                        int consumedInt = (int) consumed;
                        // Items are searched by the negated consumed amount.
                        int shift = -consumedInt;
                        ScrollItem shifted = current.findItem(shift);
                        ScrollItem next = null;
                        // When a pending item exists it must also accept the shift, otherwise next
                        // stays null and the offset fallback below runs.
                        if (shifted != null) {
                            ScrollItem pending = this.state.pendingItem;
                            if (pending != null) {
                                ScrollItem pendingShifted = pending.findItem(shift);
                                if (pendingShifted != null) {
                                    this.state.pendingItem = pendingShifted;
                                    next = shifted;
                                }
                            } else {
                                next = shifted;
                            }
                        }
                        if (next != null) {
                            this.state.scrollToItem(next, this.state.anchorOffset, true);
                            this.state.pendingRequest.setValue(Unit.INSTANCE);
                        } else {
                            // No item could absorb the shift, so move the offset by the fraction of the item count
                            LayoutBridge bridge = this.state.layoutBridge;
                            ScrollState bridgeState = bridge.state;
                            AnimatedFloat animatedOffset = bridge.animatedOffset;
                            // An item count of zero gives fraction 0 instead of dividing by zero;
                            // consumed 3 over 12 items adds 0.25.
                            float fraction = bridgeState.getItemCount() != 0
                                    ? (float) consumedInt / bridgeState.getItemCount()
                                    : 0.0F;
                            animatedOffset.setValue(animatedOffset.getValue() + fraction);
                            LayoutNode node = (LayoutNode) this.state.layoutNodeState.getValue();
                            if (node != null) {
                                node.invalidate();
                            }
                        }
                        // When the target was clamped only the consumed amount is reported, 5 in
                        // the example above; otherwise the original delta is returned, not the
                        // rounded one.
                        delta = (wasClamped ? Long.valueOf(consumed) : original).floatValue();
                    }
                    return delta;
                }
            case 1:
            default:
                ContentProvider provider = (ContentProvider) p1;

                Snapshot previousSnapshot = SnapshotKt.getCurrentSnapshot();
                // The observer is read before entering the snapshot so exitSnapshot can restore
                // both the previous snapshot and its observer.
                ActionCallback observer = previousSnapshot != null ? previousSnapshot.getObserver() : null;

                Snapshot prevSnapshot = SnapshotKt.enterSnapshot(previousSnapshot);

                try {
                    provider.render(this.state.content);
                } finally {
                    SnapshotKt.exitSnapshot(previousSnapshot, prevSnapshot, observer);
                }

                return Unit.INSTANCE;
        }
    }

}
