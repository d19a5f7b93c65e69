/*
 * Layout modifier that lets content be taller than the space it gets. The child is measured
 * against a copy of the incoming constraints built with Integer.MAX_VALUE, the modifier reports at
 * most the incoming max height, and placement goes to a WrappedInvoker. Instances compare by their
 * four fields.
 */
package unnamed;

public final class VerticalScrollLayoutModifier implements LayoutModifier {
   public final ScrollerPosition scrollerPosition;
   public final int cursorOffset;
   public final TransformedText transformedText;
   public final ContentSlot textLayoutResultProvider;

   public VerticalScrollLayoutModifier(ScrollerPosition scrollerPosition, int cursorOffset, TransformedText transformedText, ContentSlot textLayoutResultProvider) {
      this.scrollerPosition = scrollerPosition;
      this.cursorOffset = cursorOffset;
      this.transformedText = transformedText;
      this.textLayoutResultProvider = textLayoutResultProvider;
   }

   @Override
   public MeasureResult measure_3p2s80s(LayoutFactory layoutFactory, Measurable2 measurable2, long l) {
      Placeable placeable = measurable2.measure(ComposeLayout.copyConstraints(l, 0, 0, 0, Integer.MAX_VALUE, 7));
      // If the child measures 300 px tall under a max height of 120, the reported height is 120.
      int height = Math.min(placeable.height, ComposeLayout.maxHeight(l));
      // Width comes straight from the child, and the clamped height is both the reported size and
      // the value passed to the placement block.
      return layoutFactory.createLayoutWithDefaults(
         placeable.width, height, EmptyPlacementMap.INSTANCE, new WrappedInvoker(this, placeable, height)
      );
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VerticalScrollLayoutModifier)) {
         return false;
      } else {
         VerticalScrollLayoutModifier that = (VerticalScrollLayoutModifier)other;
         // scrollerPosition is compared by reference and the other fields by value;
         // transformedText must be non-null or this throws.
         if (this.scrollerPosition != that.scrollerPosition) {
            return false;
         } else if (this.cursorOffset != that.cursorOffset) {
            return false;
         } else if (!this.transformedText.equals(that.transformedText)) {
            return false;
         } else {
            return ObjectUtils.areEqual(this.textLayoutResultProvider, that.textLayoutResultProvider);
         }
      }
   }

   public int hashCode() {
      // Mixes all four fields with factor 31; each field must be non-null because its hashCode is
      // called directly.
      return this.textLayoutResultProvider.hashCode() + ((this.transformedText.hashCode() + HashCodes.combine(this.cursorOffset, this.scrollerPosition.hashCode() * 31, 31)) * 31);
   }

   public String toString() {
      return "VerticalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ")";
   }
}
