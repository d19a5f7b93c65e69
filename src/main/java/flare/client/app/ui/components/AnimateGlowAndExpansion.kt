/*
 * Starts a glow fade-in (alpha to 1 over 120 ms) and an expansion to 5 (200 ms) as concurrent
 * child coroutines of the caller's scope.
 */
package flare.client.app.ui.components

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.animateGlowAndExpansion(
    glowAlpha: Animatable<Float, AnimationVector1D>,
    expansion: Animatable<Float, AnimationVector1D>,
) {
    launch { glowAlpha.animateTo(1f, tween(120)) }
    // The overshoot easing carries expansion briefly past 5 before it settles back.
    launch {
        expansion.animateTo(
            5f,
            tween(
                durationMillis = 200,
                easing = Easing { OvershootInterpolator(1.4f).getInterpolation(it) }
            )
        )
    }
}
