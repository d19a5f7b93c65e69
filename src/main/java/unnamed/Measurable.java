/*
 * Contract for an element that reports validity, converts a density value and runs a suspending
 * collection under a MutatePriority; both propagation checks default to true.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface Measurable {
    boolean isValid();

    default boolean canPropagate() {
        return true;
    }

    default boolean canPropagateReverse() {
        return true;
    }

    float convertDensity(float f);

    Object collectSuspend(MutatePriority mode, Function2 ComposeLambda, Continuation continuation);
}
