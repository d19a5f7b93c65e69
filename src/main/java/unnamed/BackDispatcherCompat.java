/*
 * Helpers for the platform predictive back API: find a view's back dispatcher, wrap a Runnable as
 * a back callback, and register or unregister that callback. Register and unregister take Object
 * and cast it, so passing anything other than a dispatcher and a callback throws
 * ClassCastException. Unregister must get the same callback instance that was registered.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackDispatcherCompat {

    public static OnBackInvokedDispatcher findBackInvokedDispatcher(View target) {
        return target.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback createBackCallback(Runnable handler) {
        Objects.requireNonNull(handler);
        return new RunnableBackCallback(handler, 3);
    }

    public static void registerBackCallback(Object dispatcher, Object callback) {
        OnBackInvokedDispatcher backDispatcher = (OnBackInvokedDispatcher) dispatcher;
        OnBackInvokedCallback backCallback = (OnBackInvokedCallback) callback;
        // PRIORITY_OVERLAY places this callback ahead of callbacks registered at default priority.
        backDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                backCallback);
    }

    public static void unregisterBackCallback(Object dispatcher, Object callback) {
        OnBackInvokedDispatcher backDispatcher = (OnBackInvokedDispatcher) dispatcher;
        OnBackInvokedCallback backCallback = (OnBackInvokedCallback) callback;
        backDispatcher.unregisterOnBackInvokedCallback(backCallback);
    }
}
