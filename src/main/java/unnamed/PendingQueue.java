/*
 * Groups a request object, a listener, a private lock object, a vector of weak references and a
 * scheduled flag, which starts false.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.platform.PlatformTextInputMethodRequest;
import java.lang.ref.WeakReference;
import kotlin.jvm.functions.Function0;

public final class PendingQueue {
    public final PlatformTextInputMethodRequest owner;
    public final Function0 listener;
    public final Object lock;
    public final MutableVector queue;
    public boolean scheduled;

    public PendingQueue(PlatformTextInputMethodRequest pointerEvent, Function0 listener) {
        this.owner = pointerEvent;
        this.listener = listener;
        this.lock = new Object();
        // Starts with room for 16 weak references and size 0, so the queue holds no strong
        // reference to its entries.
        this.queue = new MutableVector(new WeakReference[16], 0);
    }
}
