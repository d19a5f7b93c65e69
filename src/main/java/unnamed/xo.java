/*
 * Holds the suspended state of a bringIntoView call on a BringIntoViewRequester.
 */
package unnamed;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.ui.geometry.Rect;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class xo extends ContinuationImpl {
    public final BringIntoViewRequester f;
    public Rect a;
    public int c;
    public int g;
    public Object[] b;
    public int d;
    public Object e;

    public xo(BringIntoViewRequester owner, Continuation continuation) {
        super(continuation);
        this.f = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        e = object;
        // Before re-entering bringIntoView with this same continuation, the resumed value is
        // stored in e and the sign bit is set in g, which marks the call as a resumption.
        g |= Integer.MIN_VALUE;
        return f.bringIntoView(null, this);
    }
}
