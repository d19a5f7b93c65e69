/*
 * Wraps a navigation dispatcher and a back-pressed dispatcher, at least one of them non-null.
 * Callback registration and removal go to the navigation dispatcher when it is present, otherwise
 * to the back-pressed one.
 */
package unnamed;

public final class BackDispatcherHolder {
    public final r5 navigationDispatcher;
    public final ux1 backPressedDispatcher;

    public BackDispatcherHolder(r5 navigationDispatcher, ux1 backPressedDispatcher) {
        this.navigationDispatcher = navigationDispatcher;
        this.backPressedDispatcher = backPressedDispatcher;
        // The ternary yields null only when both dispatchers are null, which is the one case that
        // reaches the error.
        if ((navigationDispatcher == null ? backPressedDispatcher : navigationDispatcher) != null) {
            return;
        }
        oe2.r("At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null.");
        throw null;
    }

    public final void addCallback(g1 callback) {
        r5 dispatcher = this.navigationDispatcher;
        if (dispatcher != null) {
            r5.d(dispatcher, (dl) callback.b);
            return;
        }
        ux1 backDispatcher = this.backPressedDispatcher;
        if (backDispatcher != null) {
            // Without a navigation dispatcher, the callback's a half is used: a new ox1 record is
            // added to its owner's list and then handed to the back dispatcher.
            px1 callbackOwner = (el) callback.a;
            callbackOwner.getClass();
            qx1 c = new qx1(null, callbackOwner);
            ox1 registration = new ox1(callbackOwner, c);
            callbackOwner.a.add(registration);
            r5.d(backDispatcher.b().c, registration);
            return;
        }
        g.s("Unreachable");
    }

    public final void removeCallback(g1 callback) {
        // Uses the same precedence as addCallback, so each callback is undone on the half it was
        // registered with.
        if (this.navigationDispatcher != null) {
            ((dl) callback.b).e();
        } else if (this.backPressedDispatcher != null) {
            ((el) callback.a).e();
        } else {
            g.s("Unreachable");
        }
    }
}
