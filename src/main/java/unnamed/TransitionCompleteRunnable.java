/*
 * Runnable that writes a verbose log line when the fragment manager allows it, and then completes
 * the operation by calling its c method with the stored effect. Both branches of the kind switch
 * do the same thing, so kind does not change the behavior.
 */
package unnamed;

import android.util.Log;

public final class TransitionCompleteRunnable implements Runnable {
    public final int kind;
    public final androidx.fragment.app.c0 operation;
    public final androidx.fragment.app.g effect;

    public TransitionCompleteRunnable(androidx.fragment.app.c0 animatorListener, androidx.fragment.app.g positionOffset, int kind) {
        this.kind = kind;
        this.operation = animatorListener;
        this.effect = positionOffset;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // Level 2 is Log.VERBOSE, so the message appears only with verbose logging
                // enabled.
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + this.operation + " has completed");
                }
                // The log line is written before the call, so it appears even if c throws.
                this.operation.c(this.effect);
                return;
            default:
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + this.operation + " has completed");
                }
                this.operation.c(this.effect);
                return;
        }
    }
}
