/*
 * Back-handler callback that runs onEvent when the back gesture completes, so onEvent must be
 * assigned before that happens.
 */
package unnamed;

import androidx.activity.compose.internal.BackHandlerCompat;

import kotlin.jvm.functions.Function0;

public final class BroadcastCallback extends BackHandlerCompat {
	public Function0 onEvent;

	@Override
	public final void onBackCompleted() {
		onEvent.invoke();
	}

	public BroadcastCallback(BackHandlerInfo owner) {
		super(owner);
	}
}
