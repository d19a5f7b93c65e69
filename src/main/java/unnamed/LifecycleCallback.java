package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * R8-merged LifecycleEventObserver lambdas, chosen by kind (no library holds this class). Only the
 * kind its callers build is here: kind 1, the observer SavedStateRestarter.attachToLifecycle adds,
 * which allows saving state from ON_START until ON_STOP.
 */
public final class LifecycleCallback implements LifecycleEventObserver {
    public final Object target;
    public final int kind;

    public LifecycleCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        SavedStateRestarter restarter = (SavedStateRestarter) this.target;
        // Other events leave the flag as it is, so after ON_STOP it stays false until the next
        // ON_START.
        if (event == Lifecycle.Event.ON_START) {
            restarter.enabled = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            restarter.enabled = false;
        }
    }
}
