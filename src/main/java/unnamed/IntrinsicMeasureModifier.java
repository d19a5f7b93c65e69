/*
 * Gives a layout node default intrinsic size answers by reusing its own measure logic. Each of the
 * four intrinsic methods wraps the incoming measurable in a DefaultIntrinsicMeasurable tagged with
 * the axis and with min or max. Each builds constraints that leave the measured axis unbounded and
 * cap the other axis at the given size. It then wraps the caller's scope with its layout
 * direction, calls measure_3p2s80s once and reads only the width or the height of the result.
 */
package unnamed;

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.IntrinsicMinMax;
import androidx.compose.ui.layout.IntrinsicWidthHeight;
import androidx.compose.ui.layout.IntrinsicsMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.LayoutDirection;

public interface IntrinsicMeasureModifier extends DelegatableNode {
   /**
    * Implemented by the node; each default method below calls it once with a wrapped measurable
    * and keeps only one side of the result.
    */
   MeasureResult measure_3p2s80s(MeasureScope layoutFactory, Measurable measurable2, long l);

   /**
    * Min and max width build identical constraints; only the bound given to the wrapper differs,
    * so measure calls on the wrapper answer from the child's min rather than max intrinsic width.
    */
   default int minIntrinsicWidth(IntrinsicMeasureScope $this$minIntrinsicWidth, IntrinsicMeasurable measurable, int height) {
      IntrinsicWidthHeight dimension = IntrinsicWidthHeight.Width;
      IntrinsicMinMax bound = IntrinsicMinMax.Min;
      DefaultIntrinsicMeasurable wrapper = new DefaultIntrinsicMeasurable(measurable, bound, dimension);
      // Arguments are min width, max width, min height, max height: for height 100 this allows
      // widths from 0 up to Integer.MAX_VALUE and heights from 0 to 100.
      long constraints = ConstraintsKt.Constraints(
         0, Integer.MAX_VALUE, 0, height
      );
      LayoutDirection layoutDirection = $this$minIntrinsicWidth.getLayoutDirection();
      IntrinsicsMeasureScope scope = new IntrinsicsMeasureScope($this$minIntrinsicWidth, layoutDirection);
      MeasureResult result = this.measure_3p2s80s(
         scope, wrapper, constraints
      );
      return result.getWidth();
   }

   /**
    * Mirror of minIntrinsicWidth: the given width caps the width, the height stays unbounded, and
    * the result's height is returned.
    */
   default int minIntrinsicHeight(IntrinsicMeasureScope $this$minIntrinsicHeight, IntrinsicMeasurable measurable, int width) {
      IntrinsicWidthHeight dimension = IntrinsicWidthHeight.Height;
      IntrinsicMinMax bound = IntrinsicMinMax.Min;
      DefaultIntrinsicMeasurable wrapper = new DefaultIntrinsicMeasurable(measurable, bound, dimension);
      long constraints = ConstraintsKt.Constraints(
         0, width, 0, Integer.MAX_VALUE
      );
      LayoutDirection layoutDirection = $this$minIntrinsicHeight.getLayoutDirection();
      IntrinsicsMeasureScope scope = new IntrinsicsMeasureScope($this$minIntrinsicHeight, layoutDirection);
      MeasureResult result = this.measure_3p2s80s(
         scope, wrapper, constraints
      );
      return result.getHeight();
   }

   /**
    * Same constraints as minIntrinsicWidth; the Max bound makes the wrapper use the child's max
    * intrinsic width.
    */
   default int maxIntrinsicWidth(IntrinsicMeasureScope $this$maxIntrinsicWidth, IntrinsicMeasurable measurable, int height) {
      IntrinsicWidthHeight dimension = IntrinsicWidthHeight.Width;
      IntrinsicMinMax bound = IntrinsicMinMax.Max;
      DefaultIntrinsicMeasurable wrapper = new DefaultIntrinsicMeasurable(measurable, bound, dimension);
      long constraints = ConstraintsKt.Constraints(
         0, Integer.MAX_VALUE, 0, height
      );
      LayoutDirection layoutDirection = $this$maxIntrinsicWidth.getLayoutDirection();
      IntrinsicsMeasureScope scope = new IntrinsicsMeasureScope($this$maxIntrinsicWidth, layoutDirection);
      MeasureResult result = this.measure_3p2s80s(
         scope, wrapper, constraints
      );
      return result.getWidth();
   }

   /**
    * Max counterpart of minIntrinsicHeight, with the same width-capped, height-unbounded
    * constraints.
    */
   default int maxIntrinsicHeight(IntrinsicMeasureScope $this$maxIntrinsicHeight, IntrinsicMeasurable measurable, int width) {
      IntrinsicWidthHeight dimension = IntrinsicWidthHeight.Height;
      IntrinsicMinMax bound = IntrinsicMinMax.Max;
      DefaultIntrinsicMeasurable wrapper = new DefaultIntrinsicMeasurable(measurable, bound, dimension);
      long constraints = ConstraintsKt.Constraints(
         0, width, 0, Integer.MAX_VALUE
      );
      LayoutDirection layoutDirection = $this$maxIntrinsicHeight.getLayoutDirection();
      IntrinsicsMeasureScope scope = new IntrinsicsMeasureScope($this$maxIntrinsicHeight, layoutDirection);
      MeasureResult result = this
         .measure_3p2s80s(scope, wrapper, constraints);
      return result.getHeight();
   }
}
