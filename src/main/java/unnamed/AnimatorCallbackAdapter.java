/*
 * Routes an Animator's start, end and cancel callbacks to one target object, with the integer kind
 * fixed at construction choosing the behaviour and the cast applied to target. Kind 0 clears two
 * fields on an ActionBarOverlayLayout on end or cancel. Kind 1 restores and then reapplies tints
 * across a TintTarget's items. Kind 2 resets a focus-ring drawable on cancel, kind 3 finishes a
 * Transition on end, and kind 4 forwards all three events to an AnimationTarget. Any other kind,
 * or an event a kind does not handle, falls to the empty AnimatorListenerAdapter method.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.focus.FocusRingDrawable;

import java.util.ArrayList;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final Object target;
    /**
     * Picks the branch in each callback and decides how target is cast; a target whose type does
     * not match its kind fails with ClassCastException at the first callback that casts it.
     */
    public final int kind;

    /**
     * Fixes kind at 4, so start, end and cancel all reach the AnimationTarget; the view argument
     * is not stored.
     */
    public AnimatorCallbackAdapter(AnimationTarget target, View view) {
        super();
        this.kind = 4;

        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.z = null;
                actionBarOverlayLayout.k = false;
                break;
            case 2:
                super.onAnimationCancel(animation);

                FocusRingDrawable drawable = (FocusRingDrawable) target;
                drawable.l = 1.0F;
                drawable.invalidateSelf();
                break;
            case 4:
                ((AnimationTarget) target).cancel();
                break;
            default:
                super.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.z = null;
                actionBarOverlayLayout.k = false;
                break;
            case 1:
                TintTarget tintTarget = (TintTarget) this.target;
                // Loops over a copy of tintedItems, so if setTintList changes that list the loop
                // is unaffected; items whose applyTint is null are skipped.
                ArrayList items = new ArrayList(tintTarget.tintedItems);
                int size = items.size();
                for (int i = 0; i < size; ++i) {
                    TintSourceItem item = (TintSourceItem) items.get(i);
                    ColorStateList color = item.tintableInfo.applyTint;
                    if (color != null) {
                        tintTarget.setTintList(color);
                    }
                }
                break;
            case 3:
                ((Transition) target).finish();
                // Removes this listener once the transition is finished, so a later run of the
                // same animator does not call finish again.
                animation.removeListener(this);
                break;
            case 4:
                ((AnimationTarget) target).end();
                break;
            default:
                super.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 1:
                TintTarget tintTarget = (TintTarget) this.target;
                ArrayList items = new ArrayList(tintTarget.tintedItems);
                int size = items.size();
                for (int i = 0; i < size; ++i) {
                    TintedItem item = (TintedItem) items.get(i);
                    item.restoreDefault(tintTarget);
                }
                break;
            case 4:
                ((AnimationTarget) target).start();
                break;
            default:
                super.onAnimationStart(animation);
        }
    }

    public AnimatorCallbackAdapter(Object target, int kind) {
        super();
        this.kind = kind;

        this.target = target;
    }
}
