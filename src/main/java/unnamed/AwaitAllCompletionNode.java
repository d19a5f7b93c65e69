/*
 * Resumes one continuation once for a group of deferred values. On a failure it resumes with an
 * exceptional result. When the group's shared pending counter falls to zero, it resumes with the
 * list of completed values instead. The disposer sits in a volatile field that is read and written
 * through Unsafe at an offset found when the class loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AwaitAllCompletionNode extends CompletionNode {
    public static final AtomicReferenceFieldUpdater disposerUpdater = AtomicReferenceFieldUpdater.newUpdater(
            AwaitAllCompletionNode.class, Object.class, "_disposer$volatile");
    public static final long disposerOffset;
    public final JobGroup group;
    public final Continuation3 continuation;
    public JobHandle handle;

    static {
        try {
            disposerOffset = UnsafeAccess.UNSAFE.objectFieldOffset(
                    AwaitAllCompletionNode.class.getDeclaredField("_disposer$volatile"));
        } catch (Throwable thrown) {
            // Rethrows the lookup failure unchanged; because the call is written as a throw, the
            // compiler accepts that the final offset is assigned on every path that completes
            // normally.
            throw sneakyThrow(thrown);
        }
    }

    public AwaitAllCompletionNode(JobGroup jobGroup, Continuation3 continuation3) {
        this.group = jobGroup;
        this.continuation = continuation3;
    }

    @Override
    public final void onComplete(Throwable th) {
        Continuation3 continuation3 = this.continuation;
        if (th != null) {
            // Only a call that gets back a non-null token goes on to complete the resume and
            // dispose handlers; with a null token this node does nothing more.
            ResumeToken token = continuation3.tryResume(new ExceptionalResult(false, th), null);
            if (token != null) {
                continuation3.completeResume(token);
                // The disposer may still be unset, and then the resume stands on its own.
                HandlersDisposer disposer = this.getDisposer();
                if (disposer != null) {
                    disposer.disposeAll();
                    return;
                }
                return;
            }
            return;
        }
        // Each normal completion decrements the shared counter atomically; with three deferreds
        // the third decrement yields 0, and only that caller builds the list.
        if (JobGroup.pendingUpdater.decrementAndGet(this.group) == 0) {
            DeferredValue[] deferreds = this.group.deferreds;
            ArrayList arrayList = new ArrayList(deferreds.length);
            // Values follow the order of group.deferreds, not the order in which the jobs
            // finished.
            for (DeferredValue deferred : deferreds) {
                arrayList.add(deferred.completedValue());
            }
            continuation3.resumeWith(arrayList);
        }
    }

    public final HandlersDisposer getDisposer() {
        return (HandlersDisposer) UnsafeAccess.UNSAFE.getObjectVolatile(this, disposerOffset);
    }

    public final void setDisposer(HandlersDisposer disposer) {
        UnsafeAccess.UNSAFE.putObjectVolatile(this, disposerOffset, disposer);
    }

    @Override
    public final boolean canDispose() {
        return false;
    }

    // Looked up by name through the updater and the field offset above.
    private volatile Object _disposer$volatile;

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
