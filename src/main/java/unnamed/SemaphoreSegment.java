/*
 * Segment of a semaphore's linked list of slot arrays, each holding SEGMENT_SIZE atomic slots.
 * Clearing a slot stores the CLEARED marker and then calls removeSelf from the base Segment.
 * toString reports the segment id and identity hash.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Segment {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override // unnamed.Segment
    public final void clearSlot(int index, CoroutineContext context) {
        this.slots.set(index, SemaphoreConstants.CLEARED);
        removeSelf();
    }

    @Override // unnamed.Segment
    public final int segmentSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + "]";
    }
}
