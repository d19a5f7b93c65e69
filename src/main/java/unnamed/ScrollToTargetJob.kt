/*
 * Moves a scroll toward a target offset that is held in shared references, which RetargetCheck and
 * waitForRetarget are handed while it runs. Each pass measures the gap between the target and the
 * animation state's value. A large gap is closed by one fixed jump and then a short linear
 * animation, unless the request is immediate. Any other gap is closed by a single scrollBy. The
 * loop repeats only when something sets keepGoing again.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.tween
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

class ScrollToTargetJob(
    private val targetOffset: Ref.FloatRef,
    private val animationState: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
    private val requestRef: Ref.ObjectRef<ScrollRequest>,
    private val stepSize: Float,
    private val flinger: SmoothScroller,
    private val pixelsPerMillisecond: Float,
    private val tracker: ScrollTracker
) {
    suspend fun run(scrollScope: ScrollingScope) {
        val keepGoing = Ref.BooleanRef()
        keepGoing.element = true
        while (keepGoing.element) {
            // Cleared at the start of each pass, so the loop ends unless the retarget check or
            // waitForRetarget sets it again.
            keepGoing.element = false
            val delta = targetOffset.element - animationState.element.value
            val immediate = requestRef.element.immediate
            // With stepSize 50, a delta of -120 takes this branch and jumps -50. A delta of 30, or
            // any delta on an immediate request, goes straight to the scrollBy below.
            if (!immediate && !(abs(delta) < stepSize)) {
                // Jump one step, then animate the remaining distance in at most 100 ms
                val step = sign(delta) * stepSize
                flinger.scrollBy(scrollScope, step)
                val state = animationState.element
                // The state is copied with the stepped value so the animation starts where the
                // jump left the scroll.
                animationState.element = state.copy(value = state.value + step)
                // This is the distance left after the jump divided by the speed: 70 px at 0.5
                // px/ms gives 140, which the next line caps at 100.
                var duration = (abs(targetOffset.element - animationState.element.value) / pixelsPerMillisecond).roundToInt()
                if (duration > 100) duration = 100
                val current = animationState.element
                val target = targetOffset.element
                val onRetarget = RetargetCheck(flinger, requestRef, targetOffset, tracker, keepGoing, 2)
                val lastValue = Ref.FloatRef()
                lastValue.element = current.value
                current.animateTo(
                    target,
                    tween(duration, easing = LinearEasing),
                    true,
                    AnimationFrameHandler(lastValue, flinger, scrollScope, onRetarget, 4)
                )
                if (!keepGoing.element) {
                    // The wait is whatever remains of a 50 ms window after the animation, so a 30
                    // ms animation leaves 20 ms.
                    keepGoing.element = flinger.waitForRetarget(requestRef, targetOffset, tracker, animationState, 50L - duration)
                }
                continue
            }
            flinger.scrollBy(scrollScope, delta)
            keepGoing.element = flinger.waitForRetarget(requestRef, targetOffset, tracker, animationState, 50L)
        }
    }
}
