/*
 * Turns pointer gestures on a vertical three-tab container into tab selection, pill dragging and a
 * double-tap action. Each gesture starts with a press that maps to a third of the container height
 * and checks whether it landed on the pill. If a press on the pill moves far enough, it becomes a
 * drag that moves the pill, then snaps to a tab when released. Otherwise the release counts as a
 * tap. The container height and the pill's top and bottom fractions are shared state that this
 * handler reads and animates.
 */
package flare.client.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A custom [PointerInputEventHandler] that processes drag/tap gestures for the liquid pill. */
internal class PillPointerInputHandler(
    private val dp: Float,
    private val topFrac: Animatable<Float, AnimationVector1D>,
    private val bottomFrac: Animatable<Float, AnimationVector1D>,
    private val onPillPressed: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val latestOnTabSelected: State<(Int) -> Unit>,
    private val latestSelectedIndex: State<Int>,
    private val latestOnDoubleTap: State<() -> Unit>,
    private val containerHeightPx: MutableFloatState,
    private val glowAlpha: Animatable<Float, AnimationVector1D>,
    private val expansion: Animatable<Float, AnimationVector1D>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Declared outside awaitEachGesture, so the last tap time carries over from one gesture to
        // the next.
        var lastTapMs = 0L
        awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = false)
            val ch = containerHeightPx.floatValue
            // If the height is not measured yet, the gesture is ignored, because the thirds and
            // fractions below divide or scale by it.
            if (ch <= 0f) return@awaitEachGesture
            val tapY = down.position.y
            // Thirds of the height: with ch = 900, a tapY of 400 passes the 300 check and is below
            // 600, so the index is 1.
            val tapIndex =
                when {
                    tapY < ch / 3 -> 0
                    tapY < ch * 2 / 3 -> 1
                    else -> 2
                }

            // Check if tap is within the pill (with some padding)
            val hitPadding = dp * 8f
            // The hit band is inset by 8 dp from the pill's top and bottom edges.
            val pillTopY = topFrac.value * ch + hitPadding
            val pillBottomY = bottomFrac.value * ch - hitPadding
            val isOnPill = tapY in pillTopY..pillBottomY

            // Pill bounds at the start of the gesture, used as the drag origin
            val activeTop = topFrac.value
            val activeBottom = bottomFrac.value
            val dragThreshold = dp * 10f
            var activeDrag = false

            if (isOnPill) {
                onPillPressed(true)
                scope.launch { animateGlowAndExpansion(glowAlpha, expansion) }
            }

            while (true) {
                // The loop follows only the first pointer and ends when that pointer lifts or
                // disappears.
                val event = awaitPointerEvent().changes.firstOrNull { it.id == down.id }
                if (event == null || !event.pressed) break

                val dy = event.position.y - tapY

                // A drag can start only from a press on the pill and after moving more than 10 dp
                // either way. Once started, it stays active for the rest of the gesture.
                if (!activeDrag && abs(dy) > dragThreshold && isOnPill) {
                    activeDrag = true
                }

                if (activeDrag) {
                    // The stretch is 8% of the distance and capped at 18 dp; for example, dy = 300
                    // gives 24 px before the cap.
                    var dampedDelta = abs(dy) * 0.08f
                    val maxDelta = dp * 18f
                    if (dampedDelta > maxDelta) dampedDelta = maxDelta
                    val pillHeightFrac = dampedDelta / ch
                    val dragFrac = dy / ch
                    val dampFactor = 0.08f

                    scope.launch {
                        dragPill(
                            dy,
                            activeBottom,
                            dragFrac,
                            pillHeightFrac,
                            activeTop,
                            dampFactor,
                            topFrac,
                            bottomFrac,
                        )
                    }
                    // Consuming the drag move keeps other handlers from treating it as their own
                    // input.
                    event.consume()
                }
            }

            if (activeDrag) {
                // The snap uses the pill's current animated fractions, so a centre of 0.5 selects
                // tab 1.
                val pillCenter = (topFrac.value + bottomFrac.value) / 2
                val snapIndex =
                    when {
                        pillCenter < 1f / 3 -> 0
                        pillCenter < 2f / 3 -> 1
                        else -> 2
                    }
                onPillPressed(false)
                scope.launch {
                    animatePillEntrance(glowAlpha, expansion, topFrac, bottomFrac, snapIndex)
                }
                latestOnTabSelected.value.invoke(snapIndex)
            } else {
                onPillPressed(false)
                scope.launch { animatePillExit(glowAlpha, expansion) }

                val now = java.lang.System.currentTimeMillis()
                if (tapIndex == 1 && latestSelectedIndex.value == 1) {
                    // A double tap needs two middle taps under 350 ms apart while tab 1 is
                    // selected. Setting the time back to 0 makes a third quick tap start a new
                    // pair.
                    if (now - lastTapMs < 350L) {
                        lastTapMs = 0L
                        latestOnDoubleTap.value.invoke()
                        return@awaitEachGesture
                    }
                }
                // Every other tap records its time and still selects its tab, including the first
                // tap of a double tap.
                lastTapMs = now
                latestOnTabSelected.value.invoke(tapIndex)
            }
        }
    }
}
