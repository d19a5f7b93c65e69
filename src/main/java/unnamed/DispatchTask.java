/*
 * A Runnable that carries two operands and uses taskId to pick one of eleven small jobs. The jobs
 * are: showing an overflow popup, setting or unregistering a lifecycle watcher, stopping an
 * activity by reflection, delivering a typeface, fulfilling a one-shot provider, adding to a lazy
 * collection, draining a serial task queue, passing a value to a consumer, resuming a
 * continuation, or completing a continuation from a future. targetA and targetB mean different
 * things in each case. Each case casts them to the types it expects, so a mismatched pair throws
 * ClassCastException when run.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class DispatchTask implements Runnable {

    public final int taskId;
    public final Object targetB;
    /**
     * Not final, because the queue-draining case replaces it with the next task before
     * re-dispatching itself.
     */
    public Object targetA;

    public DispatchTask(int taskId, Object targetA, Object targetB, boolean flag) {
        this.taskId = taskId;
        this.targetA = targetA;
        this.targetB = targetB;
    }

    /**
     * Uses taskId 10, which the switch handles in its default branch. future.getClass() makes a
     * null future throw NullPointerException here rather than later in run().
     */
    public DispatchTask(PendingFuture future, Continuation3 continuation) {
        this.taskId = 10;
        future.getClass();
        this.targetA = future;
        this.targetB = continuation;
    }

    /**
     * Takes targetB before targetA, the reverse of the four-argument constructor's order.
     */
    public DispatchTask(int taskId, Object targetB, Object targetA) {
        this.taskId = taskId;
        this.targetB = targetB;
        this.targetA = targetA;
    }

    @Override
    public void run() {
        int taskId = this.taskId;

        switch (taskId) {
            case 0:
            // Notifies the menu callback first. The popup is shown only if the menu view is
            // attached to a window, meaning its window token is non-null. A popup that is already
            // showing is just recorded, and one without an anchor is neither shown nor recorded.
            PopupHelper popup = (PopupHelper) targetA;
            OverflowMenuPresenter presenter = (OverflowMenuPresenter) targetB;
            MenuModel menu = presenter.menu;
            if (menu != null) {
                MenuModelCallback callback = menu.callback;
                if (callback != null) {
                    callback.onModeChange(menu);
                }
            }
            View view = (View) presenter.menuView;
            if (view != null && view.getWindowToken() != null) {
                if (!popup.isShowing()) {
                    if (popup.anchor != null) {
                        int defaultOffsetX = 0;
                        int defaultOffsetY = 0;
                        popup.showPopup(defaultOffsetX, defaultOffsetY, false, false);
                        presenter.overflowPopup = popup;
                    }
                } else {
                    presenter.overflowPopup = popup;
                }
            }
            // Cleared on every path through this case, whether or not a popup was shown.
            presenter.postedOpenRunnable = null;
        return;

            case 1:
            ((LifecycleWatcher) targetA).current = targetB;
        return;

            case 2:
            ((Application) targetA).unregisterActivityLifecycleCallbacks((LifecycleWatcher) targetB);
        return;

            case 3:
            // Prefers the stop method that also takes a reason string, and falls back to the
            // two-argument one. Boolean.FALSE is passed in both forms.
            Object arg = targetB;
            try {
                Method method = RecreationHelper.stopWithReasonMethod;
                if (method != null) {
                    method.invoke(targetA, arg, Boolean.FALSE, "AppCompat recreation");
                } else {
                    RecreationHelper.stopMethod.invoke(targetA, arg, Boolean.FALSE);
                }
            } catch (RuntimeException runtimeException) {
                // Only a plain RuntimeException whose message starts with "Unable to stop" is
                // rethrown. Other RuntimeExceptions are dropped without logging, and any other
                // Throwable, such as a checked reflection exception, is logged.
                if (runtimeException.getClass() == RuntimeException.class && runtimeException.getMessage() != null && runtimeException.getMessage().startsWith("Unable to stop")) {
                    throw runtimeException;
                }
            } catch (Throwable throwable) {
                Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
            }
        return;

            case 4:
            FontCallbackHolder holder = (FontCallbackHolder) targetA;
            Typeface typeface = (Typeface) targetB;
            TypefaceTarget target = (TypefaceTarget) holder.target;
            if (target != null) {
                target.onTypefaceLoaded(typeface);
            }
        return;

            case 5:
            DeferredProvider provider = (DeferredProvider) targetA;
            ValueProvider provided = (ValueProvider) targetB;
            // The delegate can be set only once: any delegate other than EmptyProviders.EMPTY
            // means provide() already ran. Otherwise, under the provider's lock, the pending
            // handler is taken and cleared in the same step that sets the delegate.
            // handler.getClass() then throws NullPointerException if no handler was pending.
            if (provider.delegate != EmptyProviders.EMPTY) {
                CoroutineGuard.throwIllegalState("provide() can be called only once.");
            } else {
                Alignments handler;
                synchronized (provider) {
                    handler = provider.handler;
                    provider.handler = null;
                    provider.delegate = provided;
                }
                handler.getClass();
            }
        return;

            case 6:
            LazyCollection collection = (LazyCollection) targetA;
            ValueProvider pending = (ValueProvider) targetB;
            synchronized (collection) {
                // A null values list means the collection is not resolved yet, so the provider is
                // queued unresolved. Once values exists, the provider is resolved right away with
                // get(), still inside the lock.
                if (collection.values == null) {
                    collection.pendingProviders.add(pending);
                } else {
                    collection.values.add(pending.get());
                }
            }
        return;

            case 7:
            try {
                Runnable runnable = (Runnable) targetA;
                int count = 0;
                // Runs tasks one after another on this thread. Each task's failure goes to
                // Background.handleException, so one failing task does not stop the rest. The loop
                // ends when nextTask() returns null.
                while (true) {
                    try {
                        runnable.run();
                    } catch (Throwable error) {
                        Background.handleException(EmptyCoroutineContext.INSTANCE, error);
                    }
                    Runnable next = ((SerialDispatcher) targetB).nextTask();
                    if (next == null) {
                        return;
                    }
                    // Saving next in targetA means a re-dispatched run() resumes with that task
                    // rather than repeating the one that already ran.
                    this.targetA = next;
                    // count reaches 16 after the sixteenth task has run and its successor has been
                    // fetched. The yield happens only if the dispatcher reports that dispatch is
                    // needed; otherwise the check repeats after every later task.
                    count++;
                    // 连续执行多个任务后把剩余工作重新派发，避免独占线程
                    if (count >= 16 && SharedUtils.isDispatchNeeded(((SerialDispatcher) targetB).dispatcher, (SerialDispatcher) targetB)) {
                        SharedUtils.safeDispatch(((SerialDispatcher) targetB).dispatcher, (SerialDispatcher) targetB, this);
                        return;
                    }
                    runnable = next;
                }
            } catch (Throwable failure) {
                // Reached only when the loop body itself throws. The running-worker count is
                // decremented under workerLock before the failure propagates. Because this always
                // rethrows, control never falls into case 8.
                SerialDispatcher serial = (SerialDispatcher) targetB;
                synchronized (serial.workerLock) {
                    SerialDispatcher.RUNNING_WORKERS.decrementAndGet(serial);
                    throw failure;
                }
            }

            case 8:
            ((ValueConsumer) targetA).accept(targetB);
        return;

            case 9:
            ((Continuation3) targetB).resumeOn((TaskDispatcher) targetA);
        return;

            default:
            // A cancelled future maps to cancel(null). Otherwise the future is awaited without
            // interruption: a normal value resumes the continuation, and an ExecutionException
            // resumes it with a ResultFailure wrapping the cause.
            Future future = (PendingFuture) targetA;
            if (future.isCancelled()) {
                ((Continuation3) targetB).cancel(null);
            } else {
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    Object result = FutureUtils.getUninterruptibly(future);
                    ((Continuation3) targetB).resumeWith(result);
                } catch (ExecutionException executionException) {
                    Throwable cause = executionException.getCause();
                    // An ExecutionException without a cause has nothing to report. A
                    // MissingCauseException is passed with FlowUtils' class name to
                    // sanitizeStackTrace and then thrown.
                    if (cause == null) {
                        MissingCauseException exception = new MissingCauseException();
                        FlowUtils.sanitizeStackTrace(exception, FlowUtils.class.getName());
                        throw exception;
                    }
                    ((Continuation3) targetB).resumeWith(new ResultFailure(cause));
                }
            }
        }
    }
}
