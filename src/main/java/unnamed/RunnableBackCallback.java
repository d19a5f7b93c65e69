package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * R8-made lambda class: an OnBackInvokedCallback that runs the given handler (BackDispatcherCompat
 * creates it with kind 3).
 */
public final class RunnableBackCallback implements OnBackInvokedCallback {
    public final Runnable handler;
    public final int kind;

    public RunnableBackCallback(Runnable handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        // Each back event runs the handler; kind plays no part here.
        handler.run();
    }
}
