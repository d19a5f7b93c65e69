/*
 * Hides the pill by fading the glow over 100 ms and collapsing the expansion over 150 ms. Both run
 * concurrently and are not awaited.
 */
package flare.client.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.animatePillExit(
    glowAlpha: Animatable<Float, *>,
    expansion: Animatable<Float, *>,
) {
    launch { glowAlpha.animateTo(0f, tween<Float>(100)) }
    launch { expansion.animateTo(0f, tween(150)) }
}
