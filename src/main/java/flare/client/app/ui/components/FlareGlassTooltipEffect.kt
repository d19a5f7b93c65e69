package flare.client.app.ui.components

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

/**
 * Coroutine effect for FlareGlassTooltip: marks the animation as started on launch.
 */
private class FlareGlassTooltipEffect(
    private val animStarted: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The flag is set once when the effect launches, and the scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        animStarted.value = true
    }
}
