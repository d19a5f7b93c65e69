package unnamed;

import android.content.Context;
import android.view.View;

public final class LayoutNodeFactory extends ComposeNodeBase implements ContentSlot {
   public final Context context;
   public final Function1 measureBlock;
   public final ModifierProps props;
   public final DensityInfo density;
   public final int layoutIndex;
   public final View view;

   public LayoutNodeFactory(Context context, Function1 measureBlock, ModifierProps props, DensityInfo density, int layoutIndex, View view) {
      super(0);
      this.context = context;
      this.measureBlock = measureBlock;
      this.props = props;
      this.density = density;
      this.layoutIndex = layoutIndex;
      this.view = view;
   }

   /**
    * Each call builds a new EmbeddedViewHolder and returns only its layout node. The view must be
    * a LayoutOwner, or the cast throws.
    */
   public final Object invoke() {
      return new EmbeddedViewHolder(
            this.context,
            this.measureBlock,
            this.props,
            this.density,
            this.layoutIndex,
            (LayoutOwner)this.view
         )
         .getLayoutNode();
   }
}
