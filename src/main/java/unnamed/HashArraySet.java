/*
 * A mutable Set kept as two parallel arrays, hashes and values, whose first size slots hold the
 * entries and their hash codes, with null hashed as 0. Lookups go through
 * LayoutModifiers.findIndex, which returns an element's slot when present and otherwise a negative
 * value. add inserts by shifting later slots up, and removeAt shifts them down. The arrays grow by
 * half when full and are reallocated smaller when a removal leaves them under a third full.
 * Several mutators compare size against a value read at the start and call CoroutineGuard.fail()
 * when it has changed in the meantime.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class HashArraySet implements Collection, Set, MutableSetView, SetView {
    /**
     * Number of live entries; only slots 0 to size-1 of hashes and values are meaningful.
     */
    public int size;
    /**
     * Both arrays start as shared empty constants and are replaced, not resized in place, whenever
     * capacity changes.
     */
    public int[] hashes = ColorUtils.EMPTY_INTS;
    public Object[] values = ColorUtils.EMPTY_OBJECTS;

    /**
     * A capacity of zero or less keeps the shared empty arrays until the first add.
     */
    public HashArraySet(int initialCapacity) {
        if (initialCapacity > 0) {
            this.hashes = new int[initialCapacity];
            this.values = new Object[initialCapacity];
        }
    }

    /**
     * Removes the entry in slot index and returns its value; index is expected to be below size.
     */
    public final Object removeAt(int index) {
        int oldSize = this.size;
        Object[] oldValues = this.values;
        Object oldValue = oldValues[index];
        // Removing the only remaining entry drops the backing arrays entirely through clear.
        if (oldSize <= 1) {
            this.clear();
            return oldValue;
        } else {
            int newSize = oldSize - 1;
            int[] oldHashes = this.hashes;
            // shrink the backing arrays once they are less than a third full
            if (this.hashes.length > 8 && oldSize < this.hashes.length / 3) {
                // For example, with 40 slots and 12 entries, 12 < 40 / 3 = 13, so the arrays are
                // reallocated; otherwise the removal happens in place.
                return this.removeWithShrink(index, oldSize, newSize, oldHashes, oldValues, oldValue);
            }

            return this.removeWithShift(index, oldSize, newSize, oldHashes, oldValues, oldValue);
        }
    }

    private final Object removeWithShrink(int index, int oldSize, int newSize, int[] oldHashes, Object[] oldValues, Object oldValue) {
        // The new capacity is 1.5 times the old entry count, but at least 8; for 12 entries that
        // is 12 + 6 = 18 slots, which easily holds the 11 that remain.
        int newCapacity = oldSize > 8 ? oldSize + (oldSize >> 1) : 8;
        int[] newHashes = new int[newCapacity];
        this.hashes = newHashes;
        this.values = new Object[newCapacity];
        // Slots before index are carried over unchanged into the new arrays.
        if (index > 0) {
            ArrayUtils.copyRangeInts(0, oldHashes, index, 6, newHashes);
            ArrayUtils.copyRangeObjects(0, index, 6, oldValues, this.values);
        }

        // Slots after index move down by one into the new arrays, closing the gap; when index is
        // the last slot, nothing moves.
        if (index < newSize) {
            ArrayUtils.shiftInts(index, oldHashes, index + 1, oldSize, this.hashes);
            ArrayUtils.shiftObjects(index, index + 1, oldSize, oldValues, this.values);
        }

        // size is compared with the count read before the removal, so a change made in the
        // meantime calls CoroutineGuard.fail() instead of being overwritten.
        if (oldSize == this.size) {
            this.size = newSize;
            return oldValue;
        } else {
            CoroutineGuard.fail();
            return null;
        }
    }

    /**
     * Removes in place: later slots shift down by one, and the freed last value slot is set to
     * null so the array no longer holds that object.
     */
    private final Object removeWithShift(int index, int oldSize, int newSize, int[] oldHashes, Object[] oldValues, Object oldValue) {
        if (index < newSize) {
            ArrayUtils.shiftInts(index, oldHashes, index + 1, oldSize, oldHashes);
            Object[] currentValues = this.values;
            ArrayUtils.shiftObjects(index, index + 1, oldSize, currentValues, currentValues);
        }

        this.values[newSize] = null;
        if (oldSize == this.size) {
            this.size = newSize;
            return oldValue;
        } else {
            CoroutineGuard.fail();
            return null;
        }
    }

    @Override
    public final boolean add(Object element) {
        int oldSize = this.size;
        int hash;
        int index;
        if (element == null) {
            // null is hashed as 0, matching contains and remove.
            index = LayoutModifiers.findIndex(this, null, hash = 0);
        } else {
            index = LayoutModifiers.findIndex(this, element, hash = element.hashCode());
        }

        // An equal element already present leaves the set unchanged, as Set.add requires.
        if (index >= 0) {
            return false;
        } else {
            // a negative index encodes the insertion point
            int insertIndex = ~index;
            int[] oldHashes = this.hashes;
            if (oldSize >= this.hashes.length) {
                // Growth steps: fewer than 4 entries give 4 slots, 4 to 7 entries give 8, and from
                // 8 on capacity grows by half, for example 8 to 12 and 12 to 18.
                int newCapacity = oldSize < 8 ? (oldSize < 4 ? 4 : 8) : oldSize + (oldSize >> 1);
                Object[] oldValues = this.values;
                int[] newHashes = new int[newCapacity];
                this.hashes = newHashes;
                this.values = new Object[newCapacity];
                // size is checked again after allocation; a mismatch calls CoroutineGuard.fail()
                // and reports no change.
                if (oldSize != this.size) {
                    CoroutineGuard.fail();
                    return false;
                }

                if (!(this.hashes.length == 0)) {
                    ArrayUtils.copyRangeInts(0, oldHashes, oldHashes.length, 6, newHashes);
                    ArrayUtils.copyRangeObjects(0, oldValues.length, 6, oldValues, this.values);
                }
            }

            // Entries from the insertion point onward shift up one slot to open a gap; appending
            // at the end needs no shift.
            if (insertIndex < oldSize) {
                int[] currentHashes = this.hashes;
                ArrayUtils.shiftInts(insertIndex + 1, currentHashes, insertIndex, oldSize, currentHashes);
                Object[] currentValues = this.values;
                ArrayUtils.shiftObjects(insertIndex + 1, insertIndex, oldSize, currentValues, currentValues);
            }

            if (oldSize == this.size) {
                int[] currentHashes = this.hashes;
                // The write happens only when size is unchanged and the gap lies inside the
                // arrays; any other case calls CoroutineGuard.fail().
                if (insertIndex < this.hashes.length) {
                    currentHashes[insertIndex] = hash;
                    this.values[insertIndex] = element;
                    ++this.size;
                    return true;
                }
            }

            CoroutineGuard.fail();
            return false;
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        // Calling getClass() on the argument makes a null collection throw NullPointerException
        // before anything changes.
        elements.getClass();
        int requiredCount = elements.size() + this.size;
        int expectedSize = this.size;
        int[] oldHashes = this.hashes;
        boolean result;
        // Reserves room for every incoming element at once, so the add calls below do not each
        // grow the arrays; duplicates just leave spare slots.
        if (this.hashes.length < requiredCount) {
            Object[] oldValues = this.values;
            int[] newHashes = new int[requiredCount];
            this.hashes = newHashes;
            this.values = new Object[requiredCount];
            // Existing entries are copied across only when there are any.
            if (expectedSize > 0) {
                ArrayUtils.copyRangeInts(0, oldHashes, expectedSize, 6, newHashes);
                ArrayUtils.copyRangeObjects(0, this.size, 6, oldValues, this.values);
            }
        }

        if (this.size == expectedSize) {
            result = false;
            Iterator iterator = elements.iterator();

            // Each element goes through add, so duplicates and elements already present are
            // skipped; the result is true if at least one add changed the set.
            while (iterator.hasNext()) {
                Object element = iterator.next();
                boolean changed = this.add(element);
                result |= changed;
            }
        } else {
            CoroutineGuard.fail();
            result = false;
        }

        return result;
    }

    @Override
    public final void clear() {
        // Releases the arrays by pointing back at the shared empty constants, so capacity starts
        // over at the next add.
        if (this.size != 0) {
            this.hashes = ColorUtils.EMPTY_INTS;
            this.values = ColorUtils.EMPTY_OBJECTS;
            this.size = 0;
        }

        if (this.size != 0) {
            CoroutineGuard.fail();
        }
    }

    @Override
    public final boolean contains(Object element) {
        int index;
        if (element == null) {
            index = LayoutModifiers.findIndex(this, null, 0);
        } else {
            index = LayoutModifiers.findIndex(this, element, element.hashCode());
        }

        return index >= 0;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        elements.getClass();
        // Stops and returns false at the first element not contained; an empty argument yields
        // true.
        Iterator iterator = elements.iterator();

        Object element;
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            element = iterator.next();
        } while(this.contains(element));

        return false;
    }

    @Override
    public final boolean equals(Object other) {
        // Follows the Set equality contract: the other object must be a Set of the same size that
        // contains every entry of this one.
        if (this == other) {
            return true;
        } else if (!(other instanceof Set)) {
            return false;
        } else if (this.size != ((Set)other).size()) {
            return false;
        } else {
            int iterationSize;
            try {
                iterationSize = this.size;

                for(int i = 0; i < iterationSize; ++i) {
                    Object element = this.values[i];
                    // A NullPointerException or ClassCastException from the other set's contains,
                    // for example from a set that rejects null, is treated as not equal.
                    boolean found = ((Set)other).contains(element);
                    if (!found) {
                        return false;
                    }
                }
            } catch (NullPointerException e) {
                return false;
            } catch (ClassCastException e) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Sums the stored hashes, which is the sum Set.hashCode defines, with null counting 0;
        // entries hashing to 3 and 5 give 8, and overflow wraps as int addition.
        int hashSum = 0;
        int[] elementHashes = this.hashes;
        int i = 0;

        for(int count = this.size; i < count; ++i) {
            int elementHash = elementHashes[i];
            hashSum += elementHash;
        }

        return hashSum;
    }

    @Override
    public final boolean isEmpty() {
        return this.size <= 0;
    }

    @Override
    public final Iterator iterator() {
        // Iteration is delegated to an IndexedIterator built over this set.
        return new IndexedIterator(this);
    }

    @Override
    public final boolean remove(Object element) {
        int index;
        if (element == null) {
            int i = 0;
            // null is looked up with hash 0, the value add stored for it.
            index = LayoutModifiers.findIndex(this, null, i);
        } else {
            index = LayoutModifiers.findIndex(this, element, element.hashCode());
        }

        if (index >= 0) {
            this.removeAt(index);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        elements.getClass();
        boolean result = false;
        Iterator iterator = elements.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            boolean changed = this.remove(element);
            result |= changed;
        }

        return result;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        elements.getClass();
        boolean result = false;

        // Walks from the last slot down, so removeAt, which shifts later slots left, never moves
        // an unvisited entry past the loop index.
        for(int i = this.size - 1; -1 < i; --i) {
            Object element = this.values[i];
            // Membership in the argument is tested with SetUtils2.containsItem, treating the
            // argument as an Iterable.
            if (!SetUtils2.containsItem((Iterable)elements, element)) {
                this.removeAt(i);
                result = true;
            }
        }

        return result;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        array.getClass();
        int destinationLength = this.size;
        Object[] result;
        // A too-short array is replaced by a new one of the same component type and exact length;
        // a longer one gets null right after the last entry, as Collection.toArray requires.
        if (array.length < destinationLength) {
            result = (Object[]) Array.newInstance(array.getClass().getComponentType(), destinationLength);
        } else {
            result = array;
            if (array.length > destinationLength) {
                array[destinationLength] = null;
            }
        }

        Object[] currentValues = this.values;
        // The first size values are copied to the start of result.
        ArrayUtils.shiftObjects(0, 0, this.size, currentValues, result);
        return result;
    }

    @Override
    public final String toString() {
        if (this.isEmpty()) {
            return "{}";
        } else {
            // Reserves about 14 characters per entry up front.
            StringBuilder sb = new StringBuilder(this.size * 14);
            sb.append('{');
            int index = 0;

            for(int count = this.size; index < count; ++index) {
                if (index > 0) {
                    sb.append(", ");
                }

                Object element = this.values[index];
                // A set that contains itself prints that entry as "(this Set)", so toString does
                // not recurse forever.
                if (element != this) {
                    sb.append(element);
                } else {
                    sb.append("(this Set)");
                }
            }

            sb.append('}');
            return sb.toString();
        }
    }

    @Override
    public final Object[] toArray() {
        // Returns a new array holding exactly size elements.
        return ArrayUtils.copyOfRange(this.values, 0, this.size);
    }
}
