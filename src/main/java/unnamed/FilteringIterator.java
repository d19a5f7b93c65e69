/*
 * Lazily filters another collection's items while iterating. hasNext and next both run a seek
 * method, but only while state is -1. The seek either stores the found item in nextItem and sets
 * state to 1, or sets state to 0 when nothing is left. next hands out nextItem and resets state to
 * -1, so the following call seeks again. Mode 0, built from a MatchingSource, keeps items whose
 * predicate result equals the source's expected flag; mode 1, built from a PredicateSource, tests
 * items with its predicate.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringIterator implements Iterator, IndexedCollection {
    public Object nextItem;
    public final ObjectIterable2 source;
    public final Iterator iterator;

    /**
     * -1 means the next item has not been looked for yet, 1 means nextItem holds it, and 0 means
     * the source is exhausted.
     */
    public int state;

    public final int mode;
    public FilteringIterator(MatchingSource source) {
        mode = 0;
        this.source = source;
        this.iterator = source.items.iterator();
        this.state = -1;
    }

    /**
     * Skips items until one passes; for example, with expected false and the predicate "is even"
     * over 2, 4, 5, it stops at 5.
     */
    public void seekNextAccepted() {
        MatchingSource src = (MatchingSource) this.source;

        while (this.iterator.hasNext()) {
            Object item = this.iterator.next();
            // The predicate must return a non-null Boolean; comparing it with expected means false
            // selects the items the predicate rejects.
            if (((Boolean) src.predicate.invoke(item)).booleanValue() == src.expected) {
                this.nextItem = item;
                this.state = 1;
                return;
            }
        }

        this.state = 0;
    }

    /**
     * Looks at only the next source item: if it satisfies the predicate it becomes nextItem;
     * otherwise state becomes 0 and hasNext reports false from then on, even if later items would
     * match.
     */
    public void seekNextMatch() {
        if (this.iterator.hasNext()) {
            Object item = this.iterator.next();
            PredicateSource ps = (PredicateSource) source;
            if ((Boolean)ps.predicate.invoke(item)) {
                this.state = 1;
                this.nextItem = item;
                return;
            }
        }

        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0: {
                // Repeated hasNext calls without next do not advance the source, since the seek
                // runs only while state is -1.
                if (this.state == -1) {
                    this.seekNextAccepted();
                }

                return this.state == 1;
            }
            default: {
                if (this.state == -1) {
                    this.seekNextMatch();
                }

                return this.state == 1;
            }
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0: {
                if (this.state == -1) {
                    this.seekNextAccepted();
                }

                Object result;
                // When state is 0 the source is exhausted: Throwers.throwNoSuchElement() is
                // called, and null is returned if that call comes back.
                if (this.state != 0) {
                    result = this.nextItem;
                    // Clearing nextItem drops the reference to the handed-out element, and state
                    // -1 forces a fresh seek on the next call.
                    this.nextItem = null;
                    this.state = -1;
                } else {
                    Throwers.throwNoSuchElement();
                    result = null;
                }

                return result;
            }
            default: {
                if (this.state == -1) {
                    this.seekNextMatch();
                }

                Object result;
                if (this.state != 0) {
                    result = this.nextItem;
                    this.nextItem = null;
                    this.state = -1;
                } else {
                    Throwers.throwNoSuchElement();
                    result = null;
                }

                return result;
            }
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0: {
                // Removal is rejected in both modes.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }

    public FilteringIterator(PredicateSource source) {
        mode = 1;
        this.source = source;
        this.iterator = source.items.iterator();
        this.state = -1;
    }
}
