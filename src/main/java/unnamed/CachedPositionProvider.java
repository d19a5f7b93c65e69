package unnamed;

import java.util.Objects;

/**
 * Memoizes the delegate's result. Anchor bounds, window size, layout direction and popup size are
 * compared before reuse.
 */
public final class CachedPositionProvider implements PopupPositionProvider {
   public final PositionProvider delegate;
   public CoordinateUtils cachedPosition;
   public PackedLong lastWindowSize;
   public LayoutDirection lastLayoutDirection;
   public PackedLong lastSize;
   private AnchorBounds lastAnchorBounds;

   public CachedPositionProvider(PositionProvider delegate) {
      this.delegate = delegate;
   }

   @Override
   public final long calculatePosition_llwVHH4(AnchorBounds anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupContentSize) {
      CoordinateUtils cached = this.cachedPosition;
      // Reuse the previous result while all inputs are unchanged.
      if (cached != null && Objects.equals(this.lastAnchorBounds, anchorBounds)) {
         PackedLong lastWindowSize = this.lastWindowSize;
         if (lastWindowSize != null && PackedLong.equalsImpl(lastWindowSize.packed, windowSize) && this.lastLayoutDirection == layoutDirection) {
            PackedLong size = this.lastSize;
            if (size != null && PackedLong.equalsImpl(size.packed, popupContentSize)) {
               return cached.packed;
            }
         }
      }

      long position = this.delegate.calculatePosition_llwVHH4(anchorBounds, windowSize, layoutDirection, popupContentSize);
      // All keys and the result are replaced together after each delegate call.
      this.lastAnchorBounds = anchorBounds;
      this.lastWindowSize = new PackedLong(windowSize);
      this.lastLayoutDirection = layoutDirection;
      this.lastSize = new PackedLong(popupContentSize);
      this.cachedPosition = new CoordinateUtils(position);
      return position;
   }
}
