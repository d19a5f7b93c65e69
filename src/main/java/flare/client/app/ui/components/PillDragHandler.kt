/*
 * Follows one press on a three-tab pill selector from first touch to release and decides whether
 * it was a tap or a drag. A press that starts inside the pill and moves more than 10 dp becomes a
 * drag: the pill follows the finger and glows, and on release it snaps to the nearest third and
 * selects that tab. Any other press selects the third it landed in. A quick second tap on the
 * already selected middle tab fires the double-tap callback instead. Callbacks and the selected
 * index are read through State holders, so each read during the gesture gets the current value.
 */
package flare.client.app.ui.components

import android.view.animation.AnticipateOvershootInterpolator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The output dips below 0 early and rises above 1 late before ending at 1, so the snapping pill
 * pulls back, overshoots its slot, then settles.
 */
private fun anticipateInterpolate(f: Float): Float =
    AnticipateOvershootInterpolator(0.6f, 1.2f).getInterpolation(f)

private fun anticipateEase(f: Float): Float = anticipateInterpolate(f)

internal suspend fun AwaitPointerEventScope.handlePillDrag(
    dp: Float,
    leftFrac: Animatable<Float, AnimationVector1D>,
    rightFrac: Animatable<Float, AnimationVector1D>,
    onPillPressed: (Boolean) -> Unit,
    scope: CoroutineScope,
    latestOnTabSelected: androidx.compose.runtime.State<(Int) -> Unit>,
    latestSelectedIndex: androidx.compose.runtime.State<Int>,
    lastTapMs: androidx.compose.runtime.MutableState<Long>,
    latestOnDoubleTap: androidx.compose.runtime.State<() -> Unit>,
    containerWidthPx: androidx.compose.runtime.MutableState<Float>,
    dragGlowAlpha: Animatable<Float, AnimationVector1D>,
    isTapped: androidx.compose.runtime.MutableState<Boolean>
) {
    val down = awaitFirstDown()
    val containerW = containerWidthPx.value
    // Until the container has been measured the press is ignored, which also keeps the later
    // divisions by containerW away from zero.
    if (containerW <= 0f) return
    val downX = down.position.x
    // For example, with containerW = 900 and downX = 500, 500 is not below 300 but is below 600,
    // so tab 1 is hit.
    val tappedTab = when {
        downX < containerW / 3f -> 0
        downX < containerW * 2f / 3f -> 1
        else -> 2
    }
    // The hit area is inset 8 dp on each side: pill fractions 1/3 to 2/3, width 900 and dp = 2
    // give 316..584 px.
    val lPx = leftFrac.value * containerW + 8f * dp
    val rPx = rightFrac.value * containerW - 8f * dp
    val insidePill = downX in lPx..rPx
    val l0 = leftFrac.value
    val r0 = rightFrac.value
    val dragStartThreshold = dp * 10f
    if (insidePill) onPillPressed(true)
    var isDragging = false
    while (true) {
        val event = awaitPointerEvent()
        // Only the pointer that went down is tracked, and the gesture ends when it lifts or
        // disappears from the event.
        val change = event.changes.firstOrNull { it.id == down.id }
        if (change == null || !change.pressed) {
            if (isDragging) {
                // Snap to the tab under the pill's current center
                val cr = (leftFrac.value + rightFrac.value) / 2f
                // For example, a pill spanning 0.45 to 0.80 has its center at 0.625, which selects
                // tab 1.
                val nt = if (cr < 1f / 3f) 0 else if (cr < 2f / 3f) 1 else 2
                onPillPressed(false)
                // Both edges animate in parallel with the same spec, so the pill lands exactly on
                // one third.
                scope.launch {
                    launch {
                        dragGlowAlpha.animateTo(0f, tween(250))
                    }
                    val spec = tween<Float>(durationMillis = 408, easing = Easing { anticipateEase(it) })
                    launch { leftFrac.animateTo(nt / 3f, spec) }
                    launch { rightFrac.animateTo((nt + 1) / 3f, spec) }
                }
                latestOnTabSelected.value(nt)
            } else {
                onPillPressed(false)
                scope.launch {
                    dragGlowAlpha.animateTo(0f, tween(150))
                }
                val now = System.currentTimeMillis()
                if (tappedTab == 1 && latestSelectedIndex.value == 1) {
                    // Resetting lastTapMs to 0 means a third quick tap starts a new pair and does
                    // not trigger a second double tap.
                    if (now - lastTapMs.value < 350L) {
                        lastTapMs.value = 0L
                        latestOnDoubleTap.value()
                        return
                    }
                }
                lastTapMs.value = now
                // isTapped is set only when the tap changes the selection.
                if (tappedTab != latestSelectedIndex.value) {
                    isTapped.value = true
                }
                latestOnTabSelected.value(tappedTab)
            }
            return
        }
        val dx = change.position.x - downX
        // A press outside the pill never becomes a drag, however far it moves, and ends as a tap.
        if (!isDragging && abs(dx) > dragStartThreshold && insidePill) {
            scope.launch {
                animateDragGlow(dragGlowAlpha)
            }
            isDragging = true
        }
        if (isDragging) {
            val absDx = abs(dx)
            // The leading edge stretches by 8% of the finger's travel, capped at 18 dp, so a
            // 200 px drag at dp = 2 stretches it by 16 px rather than 36.
            var rubberBand = absDx * 0.08f
            val maxRubber = dp * 18f
            if (rubberBand > maxRubber) rubberBand = maxRubber
            val rubberFrac = rubberBand / containerW
            val draggedDistance = dx / containerW
            // A new coroutine is launched for every move event once dragging has started.
            scope.launch {
                // The pill follows the finger from its start values l0 and r0, so repeated move
                // events do not accumulate; its leading edge runs ahead by the damped offset.
                animateDragPill(dx, r0, draggedDistance, rubberFrac, l0, 0.08f, leftFrac, rightFrac)
            }
            change.consume()
        }
    }
}
