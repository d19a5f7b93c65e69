package unnamed;

/**
 * Intrinsic sizes come from running the normal measure against a wrapper that reports intrinsic
 * sizes instead of really measuring.
 */
public interface IntrinsicMeasureModifier extends IntrinsicMeasureBlock {
   MeasureResult measure_3p2s80s(LayoutFactory layoutFactory, Measurable2 measurable2, long l);

   default int minIntrinsicWidth(IntrinsicScope $this$minIntrinsicWidth, IntrinsicSource measurable, int height) {
      IntrinsicDimension dimension = IntrinsicDimension.Width;
      IntrinsicBound bound = IntrinsicBound.Min;
      IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper(measurable, bound, dimension, 2);
      // Only the given height is passed in; the width is what is being asked for.
      long constraints = ConstraintsFactory.create(
         0, 0, 0, height, 7
      );
      LayoutDirection layoutDirection = $this$minIntrinsicWidth.getLayoutDirection();
      // The scope wraps the caller's scope and keeps its layout direction.
      IntrinsicsLayoutFactory scope = new IntrinsicsLayoutFactory($this$minIntrinsicWidth, layoutDirection);
      MeasureResult result = this.measure_3p2s80s(
         scope, wrapper, constraints
      );
      // Only the width of the result is used. Min and max queries differ only in the bound given
      // to the wrapper.
      return result.getWidth();
   }

   default int minIntrinsicHeight(IntrinsicScope $this$minIntrinsicHeight, IntrinsicSource measurable, int width) {
      IntrinsicDimension dimension = IntrinsicDimension.Height;
      IntrinsicBound bound = IntrinsicBound.Min;
      IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper(measurable, bound, dimension, 2);
      // For height queries the given width is passed in instead.
      long constraints = ConstraintsFactory.create(
         0, width, 0, 0, 13
      );
      LayoutDirection layoutDirection = $this$minIntrinsicHeight.getLayoutDirection();
      IntrinsicsLayoutFactory scope = new IntrinsicsLayoutFactory($this$minIntrinsicHeight, layoutDirection);
      MeasureResult result = this.measure_3p2s80s(
         scope, wrapper, constraints
      );
      // Only the height of the result is used; its width is dropped.
      return result.getHeight();
   }

   default int maxIntrinsicWidth(IntrinsicScope $this$maxIntrinsicWidth, IntrinsicSource measurable, int height) {
      IntrinsicDimension dimension = IntrinsicDimension.Width;
      IntrinsicBound bound = IntrinsicBound.Max;
      IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper(measurable, bound, dimension, 2);
      long constraints = ConstraintsFactory.create(
         0, 0, 0, height, 7
      );
      LayoutDirection layoutDirection = $this$maxIntrinsicWidth.getLayoutDirection();
      IntrinsicsLayoutFactory scope = new IntrinsicsLayoutFactory($this$maxIntrinsicWidth, layoutDirection);
      MeasureResult result = this.measure_3p2s80s(
         scope, wrapper, constraints
      );
      return result.getWidth();
   }

   default int maxIntrinsicHeight(IntrinsicScope $this$maxIntrinsicHeight, IntrinsicSource measurable, int width) {
      IntrinsicDimension dimension = IntrinsicDimension.Height;
      IntrinsicBound bound = IntrinsicBound.Max;
      IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper(measurable, bound, dimension, 2);
      long constraints = ConstraintsFactory.create(
         0, width, 0, 0, 13
      );
      LayoutDirection layoutDirection = $this$maxIntrinsicHeight.getLayoutDirection();
      IntrinsicsLayoutFactory scope = new IntrinsicsLayoutFactory($this$maxIntrinsicHeight, layoutDirection);
      MeasureResult result = this
         .measure_3p2s80s(scope, wrapper, constraints);
      return result.getHeight();
   }
}
