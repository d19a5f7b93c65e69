/*
 * Resolves which neighbouring item to return for a segment index that is read lazily on each
 * invoke. The fixed start index is mapped through the owner's projection into a packed
 * before/after pair. Either end that falls outside the requested segment is replaced by a boundary
 * looked up for that segment. If either end equals the target index, the item at the other end is
 * returned; otherwise the reversal and crossed orientation decide the side.
 */
package unnamed;

public final class LazyIndexResolver implements ContentSlot {
    public final Owner owner;
    public final int startIndex;
    public final int targetIndex;
    public final OrientationState orientationState;
    public final ValueProvider lazyIndex;

    public LazyIndexResolver(Owner owner, int startIndex, int targetIndex, OrientationState orientationState, ValueProvider lazyIndex) {
        this.owner = owner;
        this.startIndex = startIndex;
        this.targetIndex = targetIndex;
        this.orientationState = orientationState;
        this.lazyIndex = lazyIndex;
    }

    @Override
    public final Object invoke() {
        int index = ((Number) this.lazyIndex.getValue()).intValue();
        OrientationState os = this.orientationState;
        boolean reversed = os.isReversed();
        boolean crossed = os.orientation() == Orientation.CROSSED;

        Owner owner = this.owner;
        int itemIndex = this.startIndex;

        long mapped = owner.projection.mapIndex(itemIndex);
        IndexMapping projection = owner.projection;
        Segments breakpoints = projection.breakpoints;
        int count = breakpoints.count;

        // the packed value holds the start in its high 32 bits and the end in its low 32 bits
        int before = (int) (mapped >> 32);
        // When the start end is outside the requested segment, the segment's own index is used
        // instead, clamped to the last segment when index is at or past count.
        if (breakpoints.segmentOf(before) != index) {
            before = index >= count ? projection.indexAt(count - 1) : projection.indexAt(index);
        }

        int after = (int) (mapped & 0xffffffffL);
        if (breakpoints.segmentOf(after) != index) {
            after = index >= count ? breakpoints.nearest(count - 1, false) : breakpoints.nearest(index, false);
        }

        int targetIndex = this.targetIndex;
        if (before == targetIndex) {
            return owner.itemAt(after);
        }
        if (after == targetIndex) {
            return owner.itemAt(before);
        }

        int result;
        // Exactly one of reversed or crossed flips the comparison; with start index 5, before 3
        // and after 7, the plain rule gives after (5 >= 3) and the flipped rule gives before (5 >
        // 7 fails).
        if (reversed ^ crossed) {
            result = itemIndex > after ? after : before;
        } else {
            result = itemIndex >= before ? after : before;
        }
        return owner.itemAt(result);
    }
}
