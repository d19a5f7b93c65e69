/*
 * Flow collector that drops every value and returns Unit at once. Because it holds no state, one
 * shared instance serves all callers.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpEmitter implements FlowCollector {
	public static final NoOpEmitter instance = new NoOpEmitter();

	@Override
	public Object emit(Object value, Continuation continuation) {
		return Unit.INSTANCE;
	}
}
