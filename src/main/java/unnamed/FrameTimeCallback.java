/*
 * Per-frame callback for a FrameAnimator. It takes a frame time, and its mode decides whether the
 * time only sets the baseline or also drives a frame. A frame advances every active item by the
 * scaled elapsed time, notifies the listener, and then compacts the active list. After that it
 * advances the pending item, if there is one, and reports its progress.
 */
package unnamed;

public final class FrameTimeCallback implements UnaryCallback {
    public final int mode;
    public final FrameAnimator animator;

    public FrameTimeCallback(FrameAnimator frameAnimator, int mode) {
        this.mode = mode;
        this.animator = frameAnimator;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a Long; a null or any other type throws during the cast or the
        // unboxing.
        long frameTime = (Long) p1;
        switch (this.mode) {
            case 0:
                // Mode 0 only records the baseline, so the next frame measures elapsed time from
                // here.
                this.animator.lastFrameTime = frameTime;
                return UnitValue.INSTANCE;
            default: {
                long elapsed = frameTime - this.animator.lastFrameTime;
                this.animator.lastFrameTime = frameTime;
                // The elapsed time is divided by the animator's scale and rounded. For example,
                // 16,000,000 with a scale of 2.0 gives 8,000,000.
                long scaledElapsed = MathExt.roundToLong((double) elapsed / this.animator.frameDurationScale);
                ItemList activeItems = this.animator.activeItems;
                if (activeItems.isNotEmpty()) {
                    Object[] items = activeItems.items;
                    int size = activeItems.size;
                    int removed = 0;
                    for (int index = 0; index < size; index++) {
                        AnimatedItem item = (AnimatedItem) items[index];
                        FrameAnimator.advanceItem(item, scaledElapsed);
                        // Each item advanced here is marked done. Compaction below drops it unless
                        // its done flag is cleared first, for example by the listener, which runs
                        // between the two passes.
                        item.done = true;
                    }
                    FrameListener listener = this.animator.listener;
                    if (listener != null) {
                        listener.onFrame();
                    }
                    // Size and backing array are read again because the listener may have changed
                    // the list.
                    int currentSize = activeItems.size;
                    Object[] currentItems = activeItems.items;
                    IndexRange range = Ranges.until(0, currentSize);
                    int first = range.first;
                    int last = range.last;
                    // Compact the list, dropping finished items
                    if (first <= last) {
                        while (true) {
                            // Each element is copied down by the count removed so far, and then
                            // its done flag is checked. For [A done, B, C done]: slot 0 gets A,
                            // then B, then slot 1 gets C. removed ends at 2, so the list becomes
                            // [B].
                            currentItems[first - removed] = currentItems[first];
                            if (((AnimatedItem) currentItems[first]).done) {
                                removed++;
                            }
                            if (first == last) {
                                break;
                            }
                            first++;
                        }
                    }
                    // Clears the now-unused tail slots and shrinks the size to match.
                    ArrayExt.fill(currentItems, currentSize - removed, currentSize, null);
                    activeItems.size -= removed;
                }
                AnimatedItem pending = this.animator.pending;
                if (pending != null) {
                    // The pending item's start time is reset to the animator's start time on every
                    // frame before it is advanced.
                    pending.startTime = this.animator.startTime;
                    FrameAnimator.advanceItem(pending, scaledElapsed);
                    this.animator.updateProgress(pending.progress);
                    // Pending is cleared only when progress is exactly 1.0f.
                    if (pending.progress == 1.0f) {
                        this.animator.pending = null;
                    }
                    this.animator.notifyFrame();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
