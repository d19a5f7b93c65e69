/*
 * Single-method contract that runs a scroll animation for a float value and resumes through the
 * given continuation.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollScope;
import kotlin.coroutines.Continuation;

public interface AnimationRunner {
    Object animate(ScrollScope animationBlock, float value, Continuation continuation);
}
