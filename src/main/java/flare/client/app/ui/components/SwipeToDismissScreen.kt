/*
 * Makes its content follow horizontal drags and, on release, either slides it off-screen and
 * reports a dismissal or springs it back to rest. One Animatable pixel offset is shared by the
 * gesture handler, by two derived flags that decide which background is composed, and by the
 * graphics-layer helpers at the bottom. Those helpers move, shrink and round the content, and
 * slide the left background in behind it. On dismissal, onSwipeDismissStart runs first, then the
 * exit animation, and the matching dismiss callback runs only after animateTo returns.
 */
package flare.client.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * A null dismiss callback turns off that direction, because drags are clamped so the offset cannot
 * cross zero toward it. With both null the offset stays at 0.
 */
@Composable
fun SwipeToDismissScreen(
    onDismissRight: (() -> Unit)? = null,
    onDismissLeft: (() -> Unit)? = null,
    onSwipeDismissStart: () -> Unit = {},
    backgroundRight: (@Composable () -> Unit)? = null,
    backgroundLeft: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Offset is in pixels, and a positive value means the content has moved right.
    val dragOffsetX = remember { Animatable(0f) }

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        val screenWidthPx = constraints.maxWidth.toFloat()
        // For a 1080 px wide box the threshold is 378 px.
        val dismissThreshold = screenWidthPx * 0.35f
        // The tracker is held in state so onDragStart can install a fresh one for each gesture and
        // onDragEnd can read the samples from that same drag.
        val velocityTrackerRef = remember { mutableStateOf(VelocityTracker()) }
        // derivedStateOf triggers recomposition only when the boolean flips, not on every
        // animation frame. The half-pixel margin keeps the background out while the offset sits at
        // zero.
        val isSwipedRightState by remember {
            derivedStateOf {
                dragOffsetX.value > 0.5f
            }
        }
        val isSwipedLeftState by remember {
            derivedStateOf {
                dragOffsetX.value < -0.5f
            }
        }

        if (backgroundRight != null && isSwipedRightState) {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                backgroundRight()
            }
        }
        // This background is drawn before the content and shifted by the full width, so it appears
        // just past the content's right edge as the content moves left.
        if (backgroundLeft != null && isSwipedLeftState) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        applyDragOffset(screenWidthPx, dragOffsetX)
                    }
            ) {
                backgroundLeft()
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(onDismissRight, onDismissLeft) {
                    // This is the running target offset, updated on each event, rather than a
                    // value read back from the Animatable, whose snapTo runs in a launched
                    // coroutine.
                    var startOffsetAtDragStart = 0f
                    detectHorizontalDragGestures(
                        onDragStart = {
                            velocityTrackerRef.value = VelocityTracker()
                            startOffsetAtDragStart = dragOffsetX.value
                        },
                        onDragEnd = {
                            val velocity = velocityTrackerRef.value
                                .calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE)).x
                            coroutineScope.launch {
                                // Velocity is in px/s. A direction wins if the offset is not on
                                // the other side of zero and is either past 35% of the width or
                                // flung faster than 500 px/s that way. At offset 100 with velocity
                                // -800 neither condition holds, so the content springs back. At
                                // exactly 0 both can hold, and right is checked first.
                                val shouldDismissRight = onDismissRight != null && dragOffsetX.value >= 0f && (dragOffsetX.value > dismissThreshold || velocity > 500f)
                                val shouldDismissLeft = onDismissLeft != null && dragOffsetX.value <= 0f && (dragOffsetX.value < -dismissThreshold || velocity < -500f)
                                when {
                                    shouldDismissRight -> {
                                        onSwipeDismissStart()
                                        // The callback waits until the content has fully left the
                                        // screen.
                                        dragOffsetX.animateTo(screenWidthPx, tween(220))
                                        onDismissRight?.invoke()
                                    }
                                    shouldDismissLeft -> {
                                        onSwipeDismissStart()
                                        dragOffsetX.animateTo(-screenWidthPx, tween(220))
                                        onDismissLeft?.invoke()
                                    }
                                    else -> {
                                        dragOffsetX.animateTo(
                                            0f,
                                            spring(Spring.DampingRatioMediumBouncy, Spring.StiffnessMediumLow)
                                        )
                                    }
                                }
                            }
                        },
                        onDragCancel = {
                            coroutineScope.launch {
                                // The default damping ratio gives a return without overshoot,
                                // unlike the bouncy spring used after a released drag.
                                dragOffsetX.animateTo(0f, spring(stiffness = Spring.StiffnessMedium))
                            }
                        },
                        onHorizontalDrag = { change, dragAmountX ->
                            velocityTrackerRef.value.addPointerInputChange(change)
                            val rawOffset = startOffsetAtDragStart + dragAmountX
                            val coercedOffset = when {
                                // With right-only dismissal, a raw value of -40 becomes 0.
                                onDismissRight != null && onDismissLeft != null -> rawOffset
                                onDismissRight != null -> rawOffset.coerceAtLeast(0f)
                                onDismissLeft != null -> rawOffset.coerceAtMost(0f)
                                else -> 0f
                            }
                            if (coercedOffset != startOffsetAtDragStart) {
                                change.consume()
                            } else {
                                startOffsetAtDragStart = coercedOffset
                                return@detectHorizontalDragGestures
                            }
                            startOffsetAtDragStart = coercedOffset
                            coroutineScope.launch {
                                dragOffsetX.snapTo(coercedOffset)
                            }
                        }
                    )
                }
                .graphicsLayer {
                    applySwipeVisuals(screenWidthPx, dragOffsetX)
                }
        ) {
            content()
        }
    }
}

private fun GraphicsLayerScope.applySwipeVisuals(screenWidthPx: Float, dragOffsetX: Animatable<Float, AnimationVector1D>) {
    // At offset 540 on a 1080 px width, progress is 0.5, which gives a scale of 0.925 and a corner
    // radius of 14 dp.
    val normalizedProgress = (abs(dragOffsetX.value) / screenWidthPx).coerceIn(0f, 1f)
    translationX = dragOffsetX.value
    // Only rightward offsets shrink and round the content; leftward offsets just translate it.
    if (dragOffsetX.value > 0f) {
        val scale = 1f - (normalizedProgress * 0.15f)
        scaleX = scale
        scaleY = scale
        if (normalizedProgress > 0.005f) {
            clip = true
            shape = RoundedCornerShape(28.dp * normalizedProgress)
        } else {
            clip = false
        }
    } else {
        scaleX = 1f
        scaleY = 1f
        clip = false
    }
}

private fun GraphicsLayerScope.applyDragOffset(screenWidthPx: Float, dragOffsetX: Animatable<Float, AnimationVector1D>) {
    // At offset -300 on a 1080 px width, translationX is 780, so the background's left edge
    // matches the content's right edge.
    translationX = dragOffsetX.value + screenWidthPx
}
