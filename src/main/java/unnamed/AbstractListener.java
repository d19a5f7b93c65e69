package unnamed;

/**
 * Empty defaults so subclasses override only the transition events they need.
 */
public abstract class AbstractListener implements TransitionCallbacks {
    @Override
    public void onStarted(TransitionItem transition) {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onEnded(TransitionItem transition) {
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void onCancelled(TransitionItem transition) {
    }
}
