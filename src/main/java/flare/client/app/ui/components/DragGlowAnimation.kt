/*
 * Fades dragGlowAlpha to 1 over 150 ms and suspends the caller until the animation finishes.
 */
package flare.client.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun animateDragGlow(dragGlowAlpha: Animatable<Float, AnimationVector1D>) {
    dragGlowAlpha.animateTo(1f, animationSpec = tween(durationMillis = 150))
}
