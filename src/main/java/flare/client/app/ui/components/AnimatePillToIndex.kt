/*
 * Moves a pill spanning one third of the track to the slot at selectedIndex, storing its top and
 * bottom edges as fractions. A change from a recorded index animates both edges together, and
 * otherwise they snap.
 */
package flare.client.app.ui.components

import android.view.animation.AnticipateOvershootInterpolator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.animatePillToIndex(
    selectedIndex: Int,
    topFrac: Animatable<Float, AnimationVector1D>,
    bottomFrac: Animatable<Float, AnimationVector1D>,
    lastIndex: MutableIntState,
) {
    // Each index covers a third: index 1 gives top 1/3 and bottom 2/3.
    val target = selectedIndex / 3f
    val target2 = (selectedIndex + 1) / 3f

    val lastVal = lastIndex.intValue
    // A negative lastIndex means no placement yet, so the first call snaps instead of animating.
    val hasChanged = lastVal >= 0 && lastVal != selectedIndex

    val duration = 408

    if (hasChanged) {
        val spec = tween<Float>(
            durationMillis = duration,
            easing = Easing { AnticipateOvershootInterpolator(0.6f, 1.2f).getInterpolation(it) }
        )
        launch { topFrac.animateTo(target, spec) }
        launch { bottomFrac.animateTo(target2, spec) }
        lastIndex.intValue = selectedIndex
    } else {
        // First placement or same index: jump straight to the target without animating.
        topFrac.snapTo(target)
        bottomFrac.snapTo(target2)
        lastIndex.intValue = selectedIndex
    }
}
