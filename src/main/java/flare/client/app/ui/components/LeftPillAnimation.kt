/*
 * Animates the pill's left edge fraction to newL with the given spec and suspends until the
 * animation finishes.
 */
package flare.client.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun animateLeftFrac(
    leftFrac: Animatable<Float, AnimationVector1D>,
    newL: Float,
    spec: AnimationSpec<Float>,
) {
    leftFrac.animateTo(newL, spec)
}
