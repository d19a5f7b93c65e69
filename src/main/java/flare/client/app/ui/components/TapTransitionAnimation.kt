/*
 * Runs the tap transition progress from 0 to 1 over 240 ms with FastOutSlowInEasing, then clears
 * isTapTransition.
 */
package flare.client.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

internal suspend fun animateTapTransition(
    tapTransitionFrac: Animatable<Float, AnimationVector1D>,
    isTapTransition: MutableState<Boolean>,
) {
    // Resetting to 0 makes each tap replay the full progress, even if an earlier run stopped
    // partway.
    tapTransitionFrac.snapTo(0f)
    tapTransitionFrac.animateTo(
        1f,
        tween(
            durationMillis = 240,
            easing = FastOutSlowInEasing,
        ),
    )
    // This line is reached only when the animation runs to the end without being cancelled.
    isTapTransition.value = false
}
