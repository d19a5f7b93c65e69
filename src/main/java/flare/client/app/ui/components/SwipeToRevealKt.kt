/*
 * Builds a list row whose content slides sideways to uncover action panes: dragging left uncovers
 * a delete pane at the end edge, and dragging right uncovers a chain pane at the start edge when a
 * chain action is given. One Animatable offset drives the whole row. The drag handler writes to
 * it, the pane and icon graphics-layer helpers read it to fade and scale, and snapToOffset
 * animates it to a resting point after a release or a tap. Negative offsets belong to the delete
 * side and positive offsets to the chain side.
 */
package flare.client.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import flare.client.app.R
import flare.client.app.data.model.DisplayItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
fun SwipeToReveal(
    modifier: Modifier = Modifier,
    type: DisplayItem.CornerType = DisplayItem.CornerType.NONE,
    isChained: Boolean = false,
    onDelete: () -> Unit,
    onChainClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // One shape clips both the sliding content and the panes beneath it, so the corner type sets
    // how the whole row is rounded.
    val shape = when (type) {
        DisplayItem.CornerType.ALL -> RoundedCornerShape(12.dp)
        DisplayItem.CornerType.TOP -> RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
        DisplayItem.CornerType.BOTTOM -> RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)
        DisplayItem.CornerType.NONE -> RectangleShape
    }
    val coroutineScope = rememberCoroutineScope()
    // Horizontal offset of the content in pixels; zero means closed, and its sign tells which pane
    // is showing.
    val dragOffset = remember { Animatable(0f) }

    BoxWithConstraints(modifier = modifier.fillMaxWidth().clip(shape)) {
        val density = LocalDensity.current
        // The reveal width is 35% of the available width; for a 1000 px row that is 350 px, so the
        // offset range is -350..350, or -350..0 without a chain action.
        val revealWidthPx = constraints.maxWidth * 0.35f
        val revealWidthDp = with(density) { revealWidthPx.toDp() }
        // Swiping right is only possible when there is a chain action to reveal
        val minOffset = -revealWidthPx
        val maxOffset = if (onChainClick != null) revealWidthPx else 0f

        // Each drag delta is added and clamped right away; snapTo suspends, so it is launched in
        // the composition's scope.
        val draggableState = rememberDraggableState { delta ->
            coroutineScope.launch {
                dragOffset.snapTo((dragOffset.value + delta).coerceIn(minOffset, maxOffset))
            }
        }
        // Any nonzero offset counts as revealed, including the frames of a closing animation.
        val isRevealed by remember { derivedStateOf { dragOffset.value != 0f } }

        Box(
            modifier = Modifier
                .matchParentSize()
                .background(Color.Transparent, RectangleShape)
        ) {
            val primaryColor = MaterialTheme.colorScheme.primary
            // The delete pane sits behind the content at the end edge, and its alpha grows as the
            // content moves left over it.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd)
                    .width(revealWidthDp)
                    .graphicsLayer { applyCloseDragProgress(revealWidthPx, dragOffset, this) }
                    .background(Brush.horizontalGradient(listOf(primaryColor.copy(alpha = 0.85f), primaryColor)))
                    .clickable {
                        // The delete callback runs first, then the row animates back to closed.
                        onDelete.invoke()
                        snapToOffset(coroutineScope, dragOffset, 0f)
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Delete",
                    modifier = Modifier
                        .size(24.dp)
                        .graphicsLayer { applyCloseDragScaled(revealWidthPx, dragOffset, this) },
                    tint = Color.White
                )
            }
            // The chain pane exists only when a chain action is supplied; its colour shows whether
            // the item is already chained.
            onChainClick?.let { chainAction ->
                val chainColor: Color = if (isChained) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.CenterStart)
                        .width(revealWidthDp)
                        .graphicsLayer { applyOpenDragProgress(revealWidthPx, dragOffset, this) }
                        .background(Brush.horizontalGradient(listOf(chainColor, chainColor.copy(alpha = 0.85f))))
                        .clickable {
                            chainAction.invoke()
                            // As with delete, the row closes after the action runs.
                            snapToOffset(coroutineScope, dragOffset, 0f)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chain),
                        contentDescription = "Chain",
                        modifier = Modifier
                            .size(24.dp)
                            .graphicsLayer { applyOpenDragScaled(revealWidthPx, dragOffset, this) },
                        tint = Color.White
                    )
                }
            }
        }

        // The offset is read in a lambda during placement, so moving the content does not need a
        // recomposition for each frame.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(dragOffset.value.roundToInt(), 0) }
                .draggable(
                    state = draggableState,
                    orientation = Orientation.Horizontal,
                    onDragStopped = { velocity ->
                        // A fast fling decides the direction, otherwise the drag distance does
                        when {
                            // A fast left fling while the chain pane is open only closes the row;
                            // it does not jump straight to the delete pane.
                            velocity < -500f && dragOffset.value > 0f -> snapToOffset(coroutineScope, dragOffset, 0f)
                            velocity < -500f -> snapToOffset(coroutineScope, dragOffset, -revealWidthPx)
                            // A fast right fling from closed or from the chain side opens the
                            // chain pane; from the delete side it falls through to the next branch
                            // and closes.
                            velocity > 500f && !(dragOffset.value < 0f) && onChainClick != null -> snapToOffset(coroutineScope, dragOffset, revealWidthPx)
                            velocity > 500f -> snapToOffset(coroutineScope, dragOffset, 0f)
                            // Slow releases snap by distance; with a 350 px reveal width, an
                            // offset past 157.5 px in either direction opens that pane.
                            dragOffset.value < -revealWidthPx * 0.45f -> snapToOffset(coroutineScope, dragOffset, -revealWidthPx)
                            dragOffset.value > revealWidthPx * 0.45f && onChainClick != null -> snapToOffset(coroutineScope, dragOffset, revealWidthPx)
                            else -> snapToOffset(coroutineScope, dragOffset, 0f)
                        }
                    }
                )
        ) {
            content()

            // While an action is revealed, a tap on the row closes it
            if (isRevealed) {
                // This overlay is drawn above the content only while a pane is open, and any tap
                // on it closes the row.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .pointerInput(Unit) {
                            detectTapGestures {
                                snapToOffset(coroutineScope, dragOffset, 0f)
                            }
                        }
                )
            }
        }
    }
}

/**
 * The delete pane's alpha is the fraction of the reveal width moved left, so -175 of 350 gives
 * 0.5; positive offsets count as zero, and a zero width gives 0.
 */
private fun applyCloseDragProgress(revealWidthPx: Float, dragOffset: Animatable<Float, AnimationVector1D>, graphicsLayerScope: GraphicsLayerScope) {
    val negativeOffset = if (dragOffset.value > 0f) 0f else dragOffset.value
    graphicsLayerScope.alpha = (kotlin.math.abs(negativeOffset) / revealWidthPx).takeIf { revealWidthPx > 0f } ?: 0f
}

/**
 * This is the mirror image for the chain pane: only positive offsets count, so 175 of 350 gives
 * alpha 0.5.
 */
private fun applyOpenDragProgress(revealWidthPx: Float, dragOffset: Animatable<Float, AnimationVector1D>, graphicsLayerScope: GraphicsLayerScope) {
    val openOffset = if (dragOffset.value < 0f) 0f else dragOffset.value
    graphicsLayerScope.alpha = (kotlin.math.abs(openOffset) / revealWidthPx).takeIf { revealWidthPx > 0f } ?: 0f
}

/**
 * The chain icon scales linearly from half size to full size and fades in with the same factor; a
 * factor of 0.5 gives scale 0.75.
 */
private fun applyOpenDragScaled(revealWidthPx: Float, dragOffset: Animatable<Float, AnimationVector1D>, graphicsLayerScope: GraphicsLayerScope) {
    val openOffset = if (dragOffset.value < 0f) 0f else dragOffset.value
    val factor = (kotlin.math.abs(openOffset) / revealWidthPx).takeIf { revealWidthPx > 0f } ?: 0f
    val scaled = 0.5f + factor * 0.5f
    graphicsLayerScope.scaleX = scaled
    graphicsLayerScope.scaleY = scaled
    graphicsLayerScope.alpha = factor
}

/**
 * The delete icon uses the same half-to-full scaling, driven by the leftward offset.
 */
private fun applyCloseDragScaled(revealWidthPx: Float, dragOffset: Animatable<Float, AnimationVector1D>, graphicsLayerScope: GraphicsLayerScope) {
    val negativeOffset = if (dragOffset.value > 0f) 0f else dragOffset.value
    val factor = (kotlin.math.abs(negativeOffset) / revealWidthPx).takeIf { revealWidthPx > 0f } ?: 0f
    val scaled = 0.5f + factor * 0.5f
    graphicsLayerScope.scaleX = scaled
    graphicsLayerScope.scaleY = scaled
    graphicsLayerScope.alpha = factor
}

/**
 * The animation starts in the background and is not awaited; a new call on the same Animatable
 * cancels one that is still running, so the latest target wins.
 */
private fun snapToOffset(coroutineScope: CoroutineScope, dragOffset: Animatable<Float, AnimationVector1D>, targetOffset: Float) {
    coroutineScope.launch { dragOffset.animateTo(targetOffset, spring(stiffness = 1500f)) }
}
