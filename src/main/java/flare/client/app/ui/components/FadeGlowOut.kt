/*
 * Fades glowAlpha to 0 over 200 ms, suspending until the fade finishes or is cancelled.
 */
package flare.client.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun fadeGlowOut(glowAlpha: Animatable<Float, AnimationVector1D>) {
    glowAlpha.animateTo(0f, tween(200))
}
