/*
 * Lets a layout policy answer intrinsic size queries by reusing its own measure_3p2s80s. Each
 * default method wraps every child in a DefaultIntrinsicMeasurable fixed to min or max and to
 * width or height. It then builds an IntrinsicsMeasureScope from the caller's scope and its layout
 * direction, runs one measure pass under constraints that bound only the given axis, and returns
 * the matching dimension of the result. Implementers supply only measure_3p2s80s; a default needs
 * overriding only when a different answer is wanted.
 */
package unnamed;

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.IntrinsicMinMax;
import androidx.compose.ui.layout.IntrinsicWidthHeight;
import androidx.compose.ui.layout.IntrinsicsMeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.ConstraintsKt;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy {
    /**
     * Returns the minimum intrinsic width of the [layoutScope] for [intrinsicMeasurables]
     * given the height [layoutConstraints].
     */
    default int minIntrinsicWidth(IntrinsicMeasureScope layoutScope, List intrinsicMeasurables, int layoutConstraints) {
        int node = intrinsicMeasurables.size();
        // The wrapping turns a normal measure into an intrinsic one: measuring a wrapped child
        // reports its min intrinsic width for the height bound instead of laying it out. With no
        // children the list stays empty.
        List compat = new ArrayList(intrinsicMeasurables.size());
        for (int i = 0; i < node; i++) {
            compat.add(new DefaultIntrinsicMeasurable((IntrinsicMeasurable) intrinsicMeasurables.get(i), IntrinsicMinMax.Min, IntrinsicWidthHeight.Width));
        }
        // Example: a height of 50 gives Constraints(0, Integer.MAX_VALUE, 0, 50), so width is
        // unbounded and height is capped at 50, and the measured width is the answer.
        return this.measure_3p2s80s(new IntrinsicsMeasureScope(layoutScope, layoutScope.getLayoutDirection()), compat, ConstraintsKt.Constraints(0, Integer.MAX_VALUE, 0, layoutConstraints)).getWidth();
    }

    /**
     * The single abstract method that every intrinsic default calls, so it must accept an
     * unbounded maximum on one axis.
     */
    MeasureResult measure_3p2s80s(MeasureScope scope, List measurables, long constraints);

    /**
     * Returns the minimum intrinsic height of the [layoutScope] for [intrinsicMeasurables]
     * given the width [layoutConstraints].
     */
    default int minIntrinsicHeight(IntrinsicMeasureScope layoutScope, List intrinsicMeasurables, int layoutConstraints) {
        int size = intrinsicMeasurables.size();
        List compat = new ArrayList(intrinsicMeasurables.size());
        for (int i = 0; i < size; i++) {
            compat.add(new DefaultIntrinsicMeasurable((IntrinsicMeasurable) intrinsicMeasurables.get(i), IntrinsicMinMax.Min, IntrinsicWidthHeight.Height));
        }
        // Axes swap here: width is capped at the given value, height is unbounded, and the
        // result's height is returned.
        return this.measure_3p2s80s(new IntrinsicsMeasureScope(layoutScope, layoutScope.getLayoutDirection()), compat, ConstraintsKt.Constraints(0, layoutConstraints, 0, Integer.MAX_VALUE)).getHeight();
    }

    /**
     * Returns the maximum intrinsic width of the [layoutScope] for [intrinsicMeasurables]
     * given the height [layoutConstraints].
     */
    default int maxIntrinsicWidth(IntrinsicMeasureScope layoutScope, List intrinsicMeasurables, int layoutConstraints) {
        int node = intrinsicMeasurables.size();
        List compat = new ArrayList(intrinsicMeasurables.size());
        for (int i = 0; i < node; i++) {
            // Same as the min width path except that the wrappers use Max, so each child reports
            // its max intrinsic width.
            compat.add(new DefaultIntrinsicMeasurable((IntrinsicMeasurable) intrinsicMeasurables.get(i), IntrinsicMinMax.Max, IntrinsicWidthHeight.Width));
        }
        return this.measure_3p2s80s(new IntrinsicsMeasureScope(layoutScope, layoutScope.getLayoutDirection()), compat, ConstraintsKt.Constraints(0, Integer.MAX_VALUE, 0, layoutConstraints)).getWidth();
    }

    /**
     * Returns the maximum intrinsic height of the [layoutScope] for [intrinsicMeasurables]
     * given the width [layoutConstraints].
     */
    default int maxIntrinsicHeight(IntrinsicMeasureScope layoutScope, List intrinsicMeasurables, int layoutConstraints) {
        int node = intrinsicMeasurables.size();
        List compat = new ArrayList(intrinsicMeasurables.size());
        for (int i = 0; i < node; i++) {
            compat.add(new DefaultIntrinsicMeasurable((IntrinsicMeasurable) intrinsicMeasurables.get(i), IntrinsicMinMax.Max, IntrinsicWidthHeight.Height));
        }
        return this.measure_3p2s80s(new IntrinsicsMeasureScope(layoutScope, layoutScope.getLayoutDirection()), compat, ConstraintsKt.Constraints(0, layoutConstraints, 0, Integer.MAX_VALUE)).getHeight();
    }
}
