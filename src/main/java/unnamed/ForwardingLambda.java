/*
 * Single-argument callback that picks one of four actions by kind, each combining the stored
 * receiver and long value with the incoming argument. Kind 2 updates its owner directly; the
 * others delegate to named functions.
 */
package unnamed;

import flare.client.app.data.dao.ProfileDao_Impl;
import flare.client.app.ui.components.FlareComponentsKt;
import flare.client.app.ui.components.JournalScreenKt;
import flare.client.app.ui.components.ParsedLogLine;

public final class ForwardingLambda implements ActionCallback {
    public final int kind;
    public final Object receiver;
    public final long value;

    public ForwardingLambda(Object receiver, long value, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        long value = this.value;
        Object receiver = this.receiver;
        // Any kind other than 0, 1 and 2 falls to the default branch, which casts the receiver to
        // a String.
        switch (kind) {
            case 0:
                return FlareComponentsKt.a0((MutableStateHolder) receiver, value, (ld0) obj);
            case 1:
                return JournalScreenKt.a((ParsedLogLine) receiver, value, (f20) obj);
            case 2:
                dc1 owner = (dc1) receiver;
                // Gives the owner the argument's coordinate combined with value, then runs
                // owner.c, and returns unit.
                owner.g(CoordinateUtils.c(((CoordinateUtils) ((rc) obj).d()).a, value));
                owner.c.invoke();
                return w63.a;
            default:
                return ProfileDao_Impl.a((String) receiver, value, (rf2) obj);
        }
    }
}
