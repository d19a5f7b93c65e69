/*
 * Back-press callback whose behaviour depends on its mode. Mode 0 forwards the whole
 * predictive-back sequence (started, progressed, cancelled, completed) to a BackHandlerCompat.
 * Mode 1 pops a NavController back stack. Other modes hand the callback itself to a Function1.
 */
package unnamed;

import androidx.activity.BackEventCompat;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function1;

public final class CancellableCallback extends OnBackPressedCallback {
    public final int mode;
    public final Object value;

    /**
     * Always mode 2 and starts enabled.
     */
    public CancellableCallback(Function1 action) {
        super(true);
        this.mode = 2;
        this.value = action;
    }

    @Override
    public final void handleOnBackPressed() {
        int i = this.mode;
        Object obj = this.value;
        switch (i) {
            case 0:
                ((BackHandlerCompat) obj).onBackCompleted();
                return;
            case 1:
                ((NavController) obj).popBackStack();
                return;
            // The action receives this callback instance as its argument.
            default:
                ((Function1) obj).invoke(this);
                return;
        }
    }

    @Override
    public void handleOnBackProgressed(BackEventCompat backEvent) {
        // Start, progress and cancel events matter only in mode 0; every other mode ignores them.
        if (this.mode != 0) {
            return;
        }
        ((BackHandlerCompat) this.value).onBackProgressed(backEvent);
    }

    @Override
    public void handleOnBackStarted(BackEventCompat backEvent) {
        if (this.mode != 0) {
            return;
        }
        ((BackHandlerCompat) this.value).onBackStarted(backEvent);
    }

    @Override
    public void handleOnBackCancelled() {
        if (this.mode != 0) {
            return;
        }
        ((BackHandlerCompat) this.value).onBackCancelled();
    }

    /**
     * Starts disabled, so it receives no back events until setEnabled(true) is called.
     */
    public CancellableCallback(Object obj, int i) {
        super(false);
        this.mode = i;
        this.value = obj;
    }
}
