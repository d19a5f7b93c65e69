/*
 * A delayed event-loop task that, when run at its scheduled time, resumes the stored continuation
 * with Unit through resumeUndispatched for the target dispatcher.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.EventLoopImplBase;

public final class DelayedCallback extends EventLoopImplBase.DelayedTask {
	public final CoroutineDispatcher target;
	public final CancellableContinuation action;
	public DelayedCallback(CoroutineDispatcher target, long time, CancellableContinuation action) {
		super(time);
		this.target = target;
		this.action = action;
	}

	@Override
	public final void run() {
		action.resumeUndispatched(target, Unit.INSTANCE);
	}

	@Override
	public final String toString() {
		// The text form is the base task's own text followed by the continuation.
		return super.toString() + action;
	}
}
