/*
 * Flow collector that forwards each emitted value into a send channel, one send per emit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowForwarder2 implements FlowCollector {
    public final SendChannel target;

    public FlowForwarder2(SendChannel target) {
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object result;

        result = this.target.send(value, continuation);

        // If send suspended, its marker is returned so the caller suspends too. Otherwise the
        // emission is complete and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
