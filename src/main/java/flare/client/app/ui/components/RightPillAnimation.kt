/*
 * Animates the pill's right edge fraction to newR with the given spec and suspends until the
 * animation finishes.
 */
package flare.client.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun animateRightFrac(
    rightFrac: Animatable<Float, AnimationVector1D>,
    newR: Float,
    spec: AnimationSpec<Float>,
) {
    rightFrac.animateTo(newR, spec)
}
