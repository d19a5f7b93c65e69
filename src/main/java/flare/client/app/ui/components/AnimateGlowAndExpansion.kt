package flare.client.app.ui.components

import android.view.animation.OvershootInterpolator
import unnamed.Animation
import unnamed.Border
import unnamed.CoroutineScope
import unnamed.launch

suspend fun CoroutineScope.animateGlowAndExpansion(
    glowAlpha: Animation,
    expansion: Animation,
) {
    // The glow fades in over 120 ms while expansion runs alongside it for 200 ms.
    launch { glowAlpha.animateTo(1f, Border.tween(120)) }
    launch {
        // Overshoot makes expansion briefly exceed 5 before settling on it.
        expansion.animateTo(
            5f,
            Border.tween(
                durationMillis = 200,
                easing = { OvershootInterpolator(1.4f).getInterpolation(it) }
            )
        )
    }
}
