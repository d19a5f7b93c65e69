/*
 * Snaps the pill's edge fractions to follow a drag: the leading edge moves by deltaFrac plus
 * stretchFrac, and the trailing edge moves by deltaFrac and stays at least minWidth behind it.
 */
package flare.client.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun animateDragPill(
    delta: Float,
    dragStartRightFrac: Float,
    deltaFrac: Float,
    stretchFrac: Float,
    dragStartLeftFrac: Float,
    minWidth: Float,
    leftFrac: Animatable<Float, AnimationVector1D>,
    rightFrac: Animatable<Float, AnimationVector1D>,
) {
    // On a rightward drag the right edge leads, and left is capped so the width stays at least
    // minWidth; for example, right 0.5 with minWidth 0.2 caps left at 0.3.
    if (delta > 0) {
        val rawRight = dragStartRightFrac + deltaFrac + stretchFrac
        val newR = rawRight.coerceIn(0f, 1f)

        val rawLeft = dragStartLeftFrac + deltaFrac
        val maxLeft = (newR - minWidth).coerceAtLeast(0f)
        val newL = rawLeft.coerceIn(0f, maxLeft)

        leftFrac.snapTo(newL)
        rightFrac.snapTo(newR)
    } else {
        val rawLeft = dragStartLeftFrac + deltaFrac - stretchFrac
        val newL = rawLeft.coerceIn(0f, 1f)

        val rawRight = dragStartRightFrac + deltaFrac
        val minRight = (newL + minWidth).coerceAtMost(1f)
        val newR = rawRight.coerceIn(minRight, 1f)

        leftFrac.snapTo(newL)
        rightFrac.snapTo(newR)
    }
}
