/*
 * Job cancellation handler that interrupts the thread that created it, coordinated with
 * disposeHandle through one atomic int. State 0 is idle, 1 means disposed before any cancellation,
 * 2 means the interrupt is under way and 3 means it has finished. invoke moves 0 to 2, interrupts,
 * then sets 3. disposeHandle either moves 0 to 1 and disposes the handle, or, when cancellation
 * got there first, waits out state 2 and then clears the current thread's interrupt flag.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.JobNode;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InterruptibleJob extends JobNode {
    public static final AtomicIntegerFieldUpdater STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(InterruptibleJob.class, "_state$volatile");
    private volatile int _state$volatile;

    /**
     * Captured when the node is constructed, so it must be created on the thread that cancellation
     * should interrupt.
     */
    public final Thread thread = Thread.currentThread();

    public DisposableHandle disposable;

    public static void failIllegalState(int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    @Override
    public final boolean getOnCancelling() {
        return true;
    }

    @Override
    public final void invoke(Throwable cause) {
        while (true) {
            AtomicIntegerFieldUpdater intUpdater = InterruptibleJob.STATE_UPDATER;
            int state = intUpdater.get(this);
            if (state == 0) {
                // Only one of invoke and disposeHandle can win the move out of state 0; a failed
                // compareAndSet rereads the state in the next loop pass.
                if (intUpdater.compareAndSet(this, state, 2)) {
                    Thread cancelledThread = this.thread;
                    cancelledThread.interrupt();
                    intUpdater.set(this, 3);
                    return;
                }
            } else if (state != 1 && state != 2 && state != 3) {
                InterruptibleJob.failIllegalState(state);
                // Never reached, because failIllegalState always throws.
                throw null;
            } else {
                return;
            }
        }
    }

    public final void disposeHandle() {
        while (true) {
            AtomicIntegerFieldUpdater intUpdater = InterruptibleJob.STATE_UPDATER;
            int state = intUpdater.get(this);
            if (state != 0) {
                if (state == 2) {
                    // Busy-waits until invoke stores 3, so the interrupt flag is not cleared
                    // before the interrupt has been raised.
                    continue;
                }
                else if (state == 3) {
                    Thread.interrupted();
                } else {
                    InterruptibleJob.failIllegalState(state);
                    throw null;
                }

                return;
            }

            if (intUpdater.compareAndSet(this, state, 1)) {
                DisposableHandle handle = this.disposable;
                if (handle != null) {
                    handle.dispose();
                }
                return;
            }
        }
    }
}
