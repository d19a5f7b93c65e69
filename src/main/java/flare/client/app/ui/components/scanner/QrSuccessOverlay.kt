/*
 * Draws a green QR-style frame that flashes and pops in when a scan succeeds, then calls back when
 * the animation finishes. QrSuccessOverlay drives a single 0→1 progress value and derives both
 * opacity and scale from it. It then draws a centred square through drawQrFrame. drawQrFrame draws
 * the frame twice with drawFrameParts, once as a wide faint glow and once as a thin solid stroke.
 * drawFrameParts draws the corner arms, and the two Open helpers draw each edge's middle with a
 * gap in its centre.
 */
package flare.client.app.ui.components.scanner

import android.view.animation.DecelerateInterpolator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalDensity

@Composable
fun QrSuccessOverlay(
    isVisible: Boolean,
    onAnimationEnd: () -> Unit,
) {
    // Returning here drops the remembered Animatable, so each time the overlay becomes visible
    // again the progress starts over from 0.
    if (!isVisible) return

    val density = LocalDensity.current
    val animatable = remember { Animatable(0f) }

    LaunchedEffect(isVisible) {
        if (isVisible) {
            animatable.animateTo(
                targetValue = 1f,
                animationSpec = tween(420, easing = Easing(DecelerateInterpolator()::getInterpolation))
            )
            // Runs only if animateTo completes; if the overlay leaves composition first, the
            // coroutine is cancelled and this callback is skipped.
            onAnimationEnd()
        }
    }

    val p = animatable.value
    // Opacity ramps from 0 to 1 over the first quarter of progress, then eases down to 0.92 at p =
    // 1 (for example, p = 0.625 gives 0.96).
    val flash = if (p < 0.25f) p / 0.25f else 1f - ((p - 0.25f) / 0.75f) * 0.08f
    // Scale grows from 0.92 to 1.0, pivoting on the canvas centre.
    val pop = 0.92f + (p * 0.08f)
    val green = Color(0xFF30D158)

    Canvas(modifier = Modifier.fillMaxSize()) {
        // At the first frame p = 0, so flash is 0 and nothing is drawn.
        if (flash <= 0f) return@Canvas
        // A centred square 62% of the shorter canvas side, e.g. 620 px on a 1000 px-wide portrait
        // screen.
        val side = minOf(size.width, size.height) * 0.62f
        val left = (size.width - side) / 2f
        val top = (size.height - side) / 2f
        withTransform({
            scale(pop, pop, pivot = Offset(size.width / 2f, size.height / 2f))
        }) {
            drawQrFrame(left, top, left + side, top + side, flash, green, density.density)
        }
    }
}

private fun DrawScope.drawQrFrame(
    left: Float, top: Float, right: Float, bottom: Float,
    alpha: Float, color: Color, density: Float
) {
    val straight = 18f * density
    val sharp = 8f * density
    val width = right - left
    val height = bottom - top
    if (width <= 0f || height <= 0f) return

    val minDim = minOf(width, height)
    // Corner arm length is 16% of the box, clamped to 32–72 dp; a 620 px box at density 2.5 gives
    // 99.2 px, which lies inside 80–180 px.
    val px = (minDim * 0.16f).coerceIn(32f * density, 72f * density)
    val midCap = 22f * density
    val midMin = 52f * density

    // The 18 dp stroke at 35% alpha acts as a soft halo under the 8 dp solid pass drawn next.
    drawFrameParts(left, top, right, bottom, px, midCap, midMin, color.copy(alpha = 0.35f * alpha), straight)
    drawFrameParts(left, top, right, bottom, px, midCap, midMin, color.copy(alpha = alpha), sharp)
}

private fun DrawScope.drawFrameParts(
    left: Float, top: Float, right: Float, bottom: Float,
    px: Float, midCap: Float, midMin: Float,
    color: Color, stroke: Float
) {
    // The box is inset by half the stroke width so the thick lines stay inside the given bounds.
    val half = stroke / 2f
    val l = left + half
    val t = top + half
    val r = right - half
    val b = bottom - half
    val lx = l + px
    val ty = t + px
    val rx = r - px
    val by = b - px

    drawLine(color, Offset(l, t), Offset(lx, t), stroke, cap = StrokeCap.Round)
    drawLine(color, Offset(l, t), Offset(l, ty), stroke, cap = StrokeCap.Round)

    drawLine(color, Offset(rx, t), Offset(r, t), stroke, cap = StrokeCap.Round)
    drawLine(color, Offset(r, t), Offset(r, ty), stroke, cap = StrokeCap.Round)

    drawLine(color, Offset(l, by), Offset(l, b), stroke, cap = StrokeCap.Round)
    drawLine(color, Offset(l, b), Offset(lx, b), stroke, cap = StrokeCap.Round)

    drawLine(color, Offset(r, by), Offset(r, b), stroke, cap = StrokeCap.Round)
    drawLine(color, Offset(rx, b), Offset(r, b), stroke, cap = StrokeCap.Round)

    // The edge middles run between the corner arms' inner ends, so corners and edges join into one
    // outline.
    drawHorizontalOpen(lx, rx, t, midCap, midMin, color, stroke)
    drawHorizontalOpen(lx, rx, b, midCap, midMin, color, stroke)
    drawVerticalOpen(l, ty, by, midCap, midMin, color, stroke)
    drawVerticalOpen(r, ty, by, midCap, midMin, color, stroke)
}

private fun DrawScope.drawHorizontalOpen(
    startX: Float, endX: Float, y: Float,
    midCap: Float, midMin: Float, color: Color, stroke: Float
) {
    val span = endX - startX
    if (span <= 2f) return
    // The gap is 26% of the span, kept within midCap–midMin, but never more than 42% of the span.
    // A 40 px span at density 1 gives 10.4, raised to 22, then capped to 16.8.
    val hole = (span * 0.26f).coerceIn(midCap, midMin).coerceAtMost(span * 0.42f)
    val cx = (startX + endX) / 2f
    drawLine(color, Offset(startX, y), Offset(cx - hole / 2f, y), strokeWidth = stroke, cap = StrokeCap.Round)
    drawLine(color, Offset(cx + hole / 2f, y), Offset(endX, y), strokeWidth = stroke, cap = StrokeCap.Round)
}

private fun DrawScope.drawVerticalOpen(
    x: Float, startY: Float, endY: Float,
    midCap: Float, midMin: Float, color: Color, stroke: Float
) {
    val span = endY - startY
    if (span <= 2f) return
    val hole = (span * 0.26f).coerceIn(midCap, midMin).coerceAtMost(span * 0.42f)
    val cy = (startY + endY) / 2f
    drawLine(color, Offset(x, startY), Offset(x, cy - hole / 2f), strokeWidth = stroke, cap = StrokeCap.Round)
    drawLine(color, Offset(x, cy + hole / 2f), Offset(x, endY), strokeWidth = stroke, cap = StrokeCap.Round)
}
