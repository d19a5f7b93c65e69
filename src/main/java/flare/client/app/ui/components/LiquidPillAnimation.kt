/*
 * Moves the selection pill to one of three equal slots, choosing how from state. It snaps on first
 * show or on the same slot, launches parallel edge animations on a normal change, or snaps and
 * runs a separate tap transition when the change came from a tap. lastIndex remembers the previous
 * slot.
 */
package flare.client.app.ui.components

import android.view.animation.AnticipateOvershootInterpolator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun anticipateOvershoot(f: Float): Float =
    AnticipateOvershootInterpolator(0.6f, 1.2f).getInterpolation(f)

internal suspend fun animatePill(
    scope: CoroutineScope,
    selectedIndex: Int,
    leftFrac: Animatable<Float, AnimationVector1D>,
    rightFrac: Animatable<Float, AnimationVector1D>,
    lastIndex: MutableState<Int>,
    isTapped: MutableState<Boolean>,
    isTapTransition: MutableState<Boolean>,
    tapTransitionFrac: Animatable<Float, AnimationVector1D>,
) {
    // Slot edges are thirds of the bar, so index 1 gives 0.333 to 0.667.
    val newL = selectedIndex / 3f
    val newR = (selectedIndex + 1) / 3f

    // A negative lastIndex means no slot has been shown yet, so the pill snaps into place with no
    // animation.
    if (lastIndex.value < 0 || lastIndex.value == selectedIndex) {
        isTapTransition.value = false
        leftFrac.snapTo(newL)
        rightFrac.snapTo(newR)
    } else if (!isTapped.value) {
        isTapTransition.value = false
        // Both edges slide together with an anticipate/overshoot curve
        val spec = tween<Float>(408, 0, Easing { anticipateOvershoot(it) })
        // Both edges are launched separately so they run at the same time without suspending this
        // function.
        scope.launch { animateLeftFrac(leftFrac, newL, spec) }
        scope.launch { animateRightFrac(rightFrac, newR, spec) }
        lastIndex.value = selectedIndex
        return
    } else {
        // Clearing the tap flag here means the next change animates normally.
        isTapped.value = false
        isTapTransition.value = true

        leftFrac.snapTo(newL)
        rightFrac.snapTo(newR)
        scope.launch { animateTapTransition(tapTransitionFrac, isTapTransition) }
    }

    lastIndex.value = selectedIndex
}
