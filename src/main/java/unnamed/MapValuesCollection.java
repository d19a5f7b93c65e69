/*
 * A live view over the values of one of two map builders, selected by kind: kind 0 wraps a
 * MapBuilder and any other kind wraps a PersistentMapBuilder. Each method switches on kind, casts
 * source and forwards to that builder, so size, contains, clear and iteration reflect the
 * builder's contents at the moment of the call. Add is refused for every kind. Removals either
 * reach the builder directly or go through AbstractCollection, which removes through this view's
 * iterator.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection extends AbstractCollection implements Collection, MutableCollectionMarker {

   /**
    * The backing builder. Its runtime type must match kind, because every method casts it without
    * a check and a mismatch throws ClassCastException.
    */
   public final Object source;
   /**
    * 0 selects MapBuilder behaviour and any other value selects PersistentMapBuilder behaviour.
    * Being final, it fixes the backing type for the life of the view.
    */
   public final int kind;

   public MapValuesCollection(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final boolean add(Object element) {
      // The switch has only a default branch, so add throws for every kind.
      switch(this.kind) {
      default:
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public boolean addAll(Collection elements) {
      switch(this.kind) {
      default:
         return super.addAll(elements);
      // For kind 0, getClass null-checks the argument before the refusal. Other kinds use
      // AbstractCollection.addAll, which calls add per element, so it throws for any non-empty
      // argument and returns false for an empty one.
      case 0:
         elements.getClass();
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public final void clear() {
      switch(this.kind) {
      case 0:
         ((MapBuilder)this.source).clear();
         break;
      default:
         ((PersistentMapBuilder)this.source).clear();
      }

   }

   @Override
   public final boolean contains(Object element) {
      switch(this.kind) {
      case 0:
         return ((MapBuilder)this.source).containsValue(element);
      default:
         return ((PersistentMapBuilder)this.source).containsValue(element);
      }
   }

   @Override
   public boolean isEmpty() {
      // For non-zero kinds, AbstractCollection.isEmpty tests size() == 0, which reads the
      // persistent builder's length.
      switch(this.kind) {
      case 0:
         return ((MapBuilder)this.source).isEmpty();
      default:
         return super.isEmpty();
      }
   }

   @Override
   public final Iterator iterator() {
      switch(this.kind) {
      case 0:
         MapBuilder builder = (MapBuilder)this.source;
         builder.getClass();
         return new MapBuilderIterator(builder, 2);
      default:
         PersistentMapBuilder persistentBuilder = (PersistentMapBuilder)this.source;
         // The persistent iterator receives a preallocated array of 8 node iterators. Every slot
         // is filled with a ValueNodeIterator built with argument 2, so no slot is null when
         // traversal starts.
         NodeIterator[] path = new NodeIterator[8];

         for(int index = 0; index < 8; ++index) {
            path[index] = new ValueNodeIterator(2);
         }

         return new PersistentValuesIterator(persistentBuilder, path);
      }
   }

   @Override
   public boolean remove(Object element) {
      switch(this.kind) {
      default:
         return super.remove(element);
      case 0:
         MapBuilder builder = (MapBuilder)this.source;
         // The mutability check runs before the search, so it applies even when the value is
         // absent.
         builder.checkIsMutable();
         boolean removed;
         // Removes at most one entry, the one at the index indexOfValue returns. A negative index
         // means no match, and the builder is left unchanged.
         int index = builder.indexOfValue(element);
         if (index < 0) {
            removed = false;
         } else {
            builder.removeAt(index);
            removed = true;
         }

         return removed;
      }
   }

   @Override
   public boolean removeAll(Collection elements) {
      switch(this.kind) {
      default:
         return super.removeAll(elements);
      case 0:
         // The null check and the mutability check come first. AbstractCollection.removeAll then
         // walks this view and removes each match through its iterator.
         elements.getClass();
         ((MapBuilder)this.source).checkIsMutable();
         return super.removeAll(elements);
      }
   }

   @Override
   public boolean retainAll(Collection elements) {
      switch(this.kind) {
      default:
         return super.retainAll(elements);
      case 0:
         elements.getClass();
         ((MapBuilder)this.source).checkIsMutable();
         return super.retainAll(elements);
      }
   }

   @Override
   public final int size() {
      switch(this.kind) {
      case 0:
         // Reads the builder's length field directly instead of counting entries.
         return ((MapBuilder)this.source).length;
      default:
         return ((PersistentMapBuilder)this.source).length;
      }
   }
}
