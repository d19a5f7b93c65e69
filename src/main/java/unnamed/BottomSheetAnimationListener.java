/*
 * Forwards each animation frame's float value into the sheet drawable's shape state. When the
 * value actually changes, it marks the path and outline dirty and invalidates the drawable so it
 * redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A listener that applies the bottom sheet behavior's animated value to its shape drawable.
 */
public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        SheetShapeDrawable drawable = behavior.l;
        // The drawable read from the behavior may be null, and then the frame is ignored.
        if (drawable != null) {
            SheetShapeState state = drawable.state;
            // Equal values skip invalidation, so repeated frames cost no redraw.
            if (state.interpolation != value) {
                state.interpolation = value;
                drawable.pathDirty = true;
                drawable.outlineDirty = true;
                drawable.invalidateSelf();
            }
        }
    }
}
