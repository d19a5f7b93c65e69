/*
 * Shifts both pill edges by deltaFrac during a drag and stretches the leading edge by stretchFrac,
 * clamping to 0..1 while keeping at least minHeight between the edges.
 */
package flare.client.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun dragPill(
    delta: Float,
    dragStartBottomFrac: Float,
    deltaFrac: Float,
    stretchFrac: Float,
    dragStartTopFrac: Float,
    minHeight: Float,
    topFrac: Animatable<Float, AnimationVector1D>,
    bottomFrac: Animatable<Float, AnimationVector1D>,
) {
    if (delta > 0) {
        val newBottom = (dragStartBottomFrac + deltaFrac + stretchFrac).coerceIn(0f, 1f)
        // Top is capped at newBottom minus minHeight; for example, bottom 0.4 and minHeight 0.1
        // cap top at 0.3.
        val newTop = (dragStartTopFrac + deltaFrac).coerceIn(0f, (newBottom - minHeight).coerceAtLeast(0f))
        topFrac.snapTo(newTop)
        bottomFrac.snapTo(newBottom)
    } else {
        val newTop = (dragStartTopFrac + deltaFrac - stretchFrac).coerceIn(0f, 1f)
        val newBottom = (dragStartBottomFrac + deltaFrac).coerceIn((newTop + minHeight).coerceAtMost(1f), 1f)
        topFrac.snapTo(newTop)
        bottomFrac.snapTo(newBottom)
    }
}
