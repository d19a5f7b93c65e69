/*
 * Moves the pill to a new tab with concurrent animations: the glow fades, expansion collapses with
 * overshoot, and both edges slide to the tab's third.
 */
package flare.client.app.ui.components

import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.OvershootInterpolator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every step is launched without being awaited, so this returns as soon as all four jobs have
 * started.
 */
internal suspend fun CoroutineScope.animatePillEntrance(
    glowAlpha: Animatable<Float, AnimationVector1D>,
    expansion: Animatable<Float, *>,
    topFrac: Animatable<Float, *>,
    bottomFrac: Animatable<Float, *>,
    newTab: Int,
) {
    launch { fadeGlowOut(glowAlpha) }
    launch {
        // The overshoot easing lets the value dip briefly below 0 before it settles.
        expansion.animateTo(
            0f,
            tween(300, easing = Easing { OvershootInterpolator(1.4f).getInterpolation(it) })
        )
    }
    // Both pill edges share one spec so they move in step towards the new tab's third.
    val edgeSpec = tween<Float>(
        408,
        easing = Easing { AnticipateOvershootInterpolator(0.6f, 1.2f).getInterpolation(it) }
    )
    // For newTab 1, top ends at 1/3 and bottom at 2/3, so the pill fills the middle slot.
    launch { topFrac.animateTo(newTab.toFloat() / 3f, edgeSpec) }
    launch { bottomFrac.animateTo((newTab + 1).toFloat() / 3f, edgeSpec) }
}
