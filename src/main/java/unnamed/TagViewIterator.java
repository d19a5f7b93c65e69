/*
 * Shares four untyped fields between roles that subclasses choose. As an iterator over an
 * IndexedMap, target is the map, index the next slot, offset the slot to remove and count the
 * expected modification count. As a per-view tag property, target is the value Class, index the
 * tag key, offset the minimum SDK level for framework storage and count the content-change type.
 * getShortAt reads from a ByteBuffer target.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;

public abstract class TagViewIterator {
    public int index;
    public int offset;
    public int count;
    public Object target;

    public TagViewIterator() {
        // Creates the shared registry on first construction; later instances reuse it.
        if (SharedRegistry.instance == null) {
            SharedRegistry.instance = new SharedRegistry(21);
        }
    }

    public int getShortAt(int i) {
        // Indexes at or past count read as 0; i is relative to offset, so i = 2 with offset 10
        // reads bytes 12 and 13.
        if (i < this.count) {
            return ((ByteBuffer) this.target).getShort(this.offset + i);
        }
        return 0;
    }

    public void checkModification() {
        // count holds the map's modCount as of this iterator's own last change; any difference
        // means the map was changed elsewhere.
        if (((IndexedMap) this.target).modCount == this.count) {
            return;
        }
        Errors.concurrentModification();
    }

    // Advances past slots whose hash marks them as removed
    public void skipEmpty() {
        while (this.index < ((IndexedMap) this.target).length && ((IndexedMap) this.target).hashes[this.index] < 0) {
            this.index++;
        }
    }

    public abstract Object frameworkGet(View view);

    public void set(View view, Object obj) {
        DelegateCompat delegateCompat;
        // At or above SDK level offset the framework stores the value; below it the value is kept
        // in a view tag.
        if (Build.VERSION.SDK_INT >= this.offset) {
            frameworkSet(view, obj);
        } else {
            Object tag = null;
            if (Build.VERSION.SDK_INT >= this.offset) {
                tag = frameworkGet(view);
            } else {
                Object t = view.getTag(this.index);
                // A tag of the wrong class counts as no value.
                if (((Class) this.target).isInstance(t)) {
                    tag = t;
                }
            }
            // When shouldUpdate says no, nothing is written and no change event is sent.
            if (shouldUpdate(tag, obj)) {
                View.AccessibilityDelegate accessibilityDelegate = ViewHelpers.getAccessibilityDelegate(view);
                if (accessibilityDelegate == null) {
                    delegateCompat = null;
                } else if (accessibilityDelegate instanceof DelegateAdapter) {
                    delegateCompat = ((DelegateAdapter) accessibilityDelegate).compat;
                } else {
                    delegateCompat = new DelegateCompat(accessibilityDelegate);
                }
                // A view without a delegate gets a fresh one; an existing framework delegate is
                // wrapped so its behavior is kept.
                if (delegateCompat == null) {
                    delegateCompat = new DelegateCompat();
                }
                ViewHelpers.setAccessibilityDelegate(view, delegateCompat);
                view.setTag(this.index, obj);
                // count gives the content-change type reported for the view.
                ViewHelpers.notifyContentChanged(view, this.count);
            }
        }
    }

    public abstract void frameworkSet(View view, Object obj);

    public abstract boolean shouldUpdate(Object tag, Object obj);

    public boolean hasNext() {
        return this.index < ((IndexedMap) this.target).length;
    }

    public void remove() {
        IndexedMap map = (IndexedMap) this.target;
        checkModification();
        // -1 means no current element; it is set again after removal so a second remove in a row
        // fails.
        if (this.offset != -1) {
            map.checkIsMutable();
            map.removeEntryAt(this.offset);
            this.offset = -1;
            // Resyncs with the map so this iterator's own removal does not trip checkModification.
            this.count = map.modCount;
            return;
        }
        Errors.illegalState("Call next() before removing element from the iterator.");
    }

    /**
     * This constructor skips the shared registry setup done by the no-argument one.
     */
    public TagViewIterator(int i) {}
}
