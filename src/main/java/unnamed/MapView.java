/*
 * Set view over a BuilderMap: kind 0 acts as the entry set and any other kind as the key set. Both
 * kinds report the map's entry count and emptiness, clear the whole map, and refuse add and addAll
 * with UnsupportedOperationException. Lookups go through indexOfKey, where a negative result means
 * the key is absent, and through the parallel valueArray at the same index. remove, removeAll and
 * retainAll call the map's checkMutable before doing anything else.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapView extends SizedAbstractSet {
    public final int kind;
    public final BuilderMap map;

    public MapView(BuilderMap builderMap, int i) {
        super(0);
        this.kind = i;
        this.map = builderMap;
    }

    @Override
    public final int computeSize() {
        switch (this.kind) {
            case 0:
                return this.map.entryCount;
            default:
                return this.map.entryCount;
        }
    }

    @Override
    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                ((Map.Entry) obj).getClass();
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                collection.getClass();
                throw new UnsupportedOperationException();
            default:
                collection.getClass();
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // An entry is contained only when its key is present and the stored value equals
                // its value. With {a=1}, (a,1) gives true, while (a,2) and (b,1) give false.
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                BuilderMap builderMap = this.map;
                builderMap.getClass();
                int index = builderMap.indexOfKey(entry.getKey());
                if (index < 0) {
                    return false;
                }
                Object[] objArr = builderMap.valueArray;
                objArr.getClass();
                return ObjectUtils.areEqual(objArr[index], entry.getValue());
            default:
                // The key view accepts any object and delegates to containsKey.
                return this.map.containsKey(obj);
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        switch (this.kind) {
            case 0:
                collection.getClass();
                // The entry view checks the whole collection through containsAllEntries; the key
                // view uses the superclass implementation.
                return this.map.containsAllEntries(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                BuilderMap builderMap = this.map;
                builderMap.getClass();
                // Iterator mode 0 yields entries and mode 1 yields keys, matching this view's
                // kind.
                return new BuilderMapIterator(builderMap, 0);
            default:
                BuilderMap builderMap2 = this.map;
                builderMap2.getClass();
                return new BuilderMapIterator(builderMap2, 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                BuilderMap builderMap = this.map;
                builderMap.getClass();
                // checkMutable runs before the lookup, so it runs even when nothing would be
                // removed.
                builderMap.checkMutable();
                int index = builderMap.indexOfKey(entry.getKey());
                if (index < 0) {
                    return false;
                }
                Object[] objArr = builderMap.valueArray;
                objArr.getClass();
                // Removes only when both key and value match. With {a=1}, removing (a,2) returns
                // false and leaves the map unchanged.
                if (!ObjectUtils.areEqual(objArr[index], entry.getValue())) {
                    return false;
                }
                builderMap.removeAt(index);
                return true;
            default:
                BuilderMap builderMap2 = this.map;
                builderMap2.checkMutable();
                // The key view removes by key alone, whatever value is stored.
                int index2 = builderMap2.indexOfKey(obj);
                if (index2 < 0) {
                    return false;
                }
                builderMap2.removeAt(index2);
                return true;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 0:
                collection.getClass();
                // The argument's null check and the mutability check both happen before the
                // superclass does the bulk work.
                this.map.checkMutable();
                return super.removeAll(collection);
            default:
                collection.getClass();
                this.map.checkMutable();
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0:
                collection.getClass();
                // Same order as removeAll: null check, then checkMutable, then the superclass does
                // the retaining.
                this.map.checkMutable();
                return super.retainAll(collection);
            default:
                collection.getClass();
                this.map.checkMutable();
                return super.retainAll(collection);
        }
    }
}
