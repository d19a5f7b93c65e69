/*
 * Captures the inputs for an interop view holder so that a layout node can be created later, on
 * demand. Invoking it passes all six captured values, in constructor order, to a new
 * ViewFactoryHolder.
 */
package unnamed;

import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.viewinterop.ViewFactoryHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.View;

public final class LayoutNodeFactory extends Lambda implements Function0 {
   public final Context context;
   public final Function1 measureBlock;
   public final CompositionContext props;
   public final SaveableStateRegistry density;
   public final int layoutIndex;
   /**
    * The cast to Owner happens only inside invoke, so a View that is not an Owner is accepted here
    * and fails later.
    */
   public final View view;

   /**
    * super(0) records an arity of zero, matching Function0.invoke taking no arguments.
    */
   public LayoutNodeFactory(Context context, Function1 measureBlock, CompositionContext props, SaveableStateRegistry density, int layoutIndex, View view) {
      super(0);
      this.context = context;
      this.measureBlock = measureBlock;
      this.props = props;
      this.density = density;
      this.layoutIndex = layoutIndex;
      this.view = view;
   }

   /**
    * Each call builds a new ViewFactoryHolder and returns only its layout node. The view must be
    * a Owner, or the cast throws.
    */
   public final Object invoke() {
      return new ViewFactoryHolder(
            this.context,
            this.measureBlock,
            this.props,
            this.density,
            this.layoutIndex,
            (Owner)this.view
         )
         .getLayoutNode();
   }
}
