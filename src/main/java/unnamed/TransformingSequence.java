/*
 * Lazy sequence that holds a source sequence, a flag and a transformer. Each iterator() call
 * returns a new FilteringIterator, which is given this instance.
 */
package unnamed;

import java.util.Iterator;

public final class TransformingSequence implements ObjectIterable2 {
   public final ObjectIterable2 source;
   public final boolean sendWhen;
   public final ActionCallback transformer;

   public TransformingSequence(ObjectIterable2 sequence, boolean sendWhen, ActionCallback transformer) {
      this.source = sequence;
      this.sendWhen = sendWhen;
      this.transformer = transformer;
   }

   @Override
   public final Iterator iterator() {
      return new FilteringIterator(this);
   }
}
