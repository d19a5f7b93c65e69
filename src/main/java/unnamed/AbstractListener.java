/*
 * Gives empty bodies for all five androidx TransitionListener callbacks, so a subclass overrides
 * only the transition events it cares about and ignores the rest.
 */
package unnamed;

import androidx.transition.Transition;

public abstract class AbstractListener implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }
}
