/*
 * Builds the home pager's bottom navigation bar from a row of three icon tabs and an accent pill
 * drawn beneath the selected one. FlareBottomNav owns all the animation state: the pill's left and
 * right edges as fractions of the row width, a fold fraction behind the bar width, glow and press
 * values, and the last tap time. It hands these holders to the pill animation and gesture helpers.
 * Effects keyed on the selected tab and on isShrunk restart the pill and fold animations, and
 * navBarLayers fades and slides the whole bar. The remaining functions are small width and layer
 * helpers that read a float state.
 */
package flare.client.app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animate
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import unnamed.ComponentInvoker
import unnamed.NavBarWidthLambda
import flare.client.app.R

/** The icons of the three home pages: settings, home, server wizard. */
internal val flareNavIcons = intArrayOf(R.drawable.ic_settings_box_filled, R.drawable.ic_tile_flare, R.drawable.ic_cloud)

/** One tab of a navigation bar: its icon, tinted [accentColor] when selected. The bar's pill marks it and takes its taps. */
@Composable
internal fun FlareNavTab(index: Int, selected: Boolean, accentColor: Color, modifier: Modifier = Modifier) {
    val colors = FlareThemeLocals.LocalColors.current
    // The tint animates between the accent and the theme's unselected colour instead of switching,
    // so a selection change fades across.
    val tint by animateColorAsState(if (selected) accentColor else colors.navUnselected, label = "navTint")
    Box(modifier.testTag("nav_tab_$index"), contentAlignment = Alignment.Center) {
        // index must lie in 0..2, the range of flareNavIcons; any other value throws.
        Icon(painterResource(flareNavIcons[index]), contentDescription = null, tint = tint, modifier = Modifier.size(24.dp))
    }
}

/** The pill behind the selected tab, between the fractions [start] and [end] of its bar, widened by [grow] px at each end. */
@Composable
internal fun FlareNavPill(start: Float, end: Float, grow: Float, length: Float, vertical: Boolean, color: Color, layer: Modifier = Modifier, drawn: Modifier = Modifier) {
    val density = LocalDensity.current
    // Width in px is the fraction span times the bar length, plus grow at both ends, floored at
    // zero. For example start 1/3, end 2/3, length 300 px and grow 4 give 100 + 8 = 108 px.
    val size = with(density) { ((end - start) * length + 2 * grow).coerceAtLeast(0f).toDp() }
    // The leading edge moves back by grow so the widening is even on both sides; the example above
    // starts at 100 − 4 = 96 px.
    val at = (start * length - grow).roundToInt()
    // The offset lambda reads at during placement. A vertical bar shifts along y and fills its
    // width, a horizontal one shifts along x and fills its height. Clip precedes background so the
    // fill is rounded, and drawn comes after it, so its drawing is clipped too.
    Box(
        Modifier
            .offset { if (vertical) IntOffset(0, at) else IntOffset(at, 0) }
            .then(if (vertical) Modifier.fillMaxWidth().height(size) else Modifier.fillMaxHeight().width(size))
            .then(layer)
            .clip(RoundedCornerShape(22.dp))
            .background(color)
            .then(drawn)
            .testTag("nav_pill"),
    )
}

/** Animates [state] to [target], then keeps it there. */
internal suspend fun animateLayer(state: MutableState<Float>, target: Float) =
    animate(state.value, target) { value, _ -> state.value = value }

/** A bar's layers: while not [isVisible] it fades out and slides [hiddenShift] away by the translation layer [shiftKind]. */
@Composable
internal fun Modifier.navBarLayers(isVisible: Boolean, hiddenShift: Dp, shiftKind: Int): Modifier {
    // Alpha starts at its final value, so a bar that is first composed visible or hidden does not
    // fade on entry.
    val alpha = remember { mutableStateOf(if (isVisible) 1f else 0f) }
    // The shift starts at 0 even when hidden, so a bar first composed hidden slides away once the
    // effect first runs.
    val shift = remember { mutableStateOf(0f) }
    val px = with(LocalDensity.current) { hiddenShift.toPx() }
    // Keyed on isVisible: a change cancels both running animations, and animateLayer restarts from
    // each state's current value, so a reversal midway carries on without a jump.
    LaunchedEffect(isVisible) {
        // Alpha runs in a child coroutine so it animates alongside the shift rather than after it.
        launch { animateLayer(alpha, if (isVisible) 1f else 0f) }
        animateLayer(shift, if (isVisible) 0f else px)
    }
    // Both layer blocks are remembered, so the same instances are passed on every recomposition;
    // alpha goes with kind 0, shift with the caller's shiftKind.
    return graphicsLayer(remember { ComponentInvoker(alpha, 0) } as GraphicsLayerScope.() -> Unit)
        .graphicsLayer(remember { ComponentInvoker(shift, shiftKind) } as GraphicsLayerScope.() -> Unit)
}

/**
 * The glass bottom navigation bar of the home pager (portrait). Tapping a tab, or dragging the
 * pill onto one, calls [onItemClick] with its page; a double tap on home while home is shown calls
 * [onReselect]. When [isShrunk] the bar folds into a single pill showing the current page (or home,
 * when [isShrunkToHome]): a tap calls [onShrinkToggle], and, shrunk to home, a double tap [onReselect].
 */
@JvmName("FlareBottomNav_x_PqTlM")
@Composable
fun FlareBottomNav(
    selectedTab: Int,
    onItemClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    isShrunk: Boolean,
    isShrunkToHome: Boolean,
    onShrinkToggle: () -> Unit,
    onReselect: () -> Unit,
    backgroundColor: Color,
    accentColor: Color,
    hazeState: HazeState,
) {
    val colors = FlareThemeLocals.LocalColors.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    // The initial edges 0 and 1/3 cover the first of the three equal tabs.
    val leftFrac = remember { Animatable(0f) }
    val rightFrac = remember { Animatable(1f / 3f) }
    val dragGlow = remember { Animatable(0f) }
    val tapFrac = remember { Animatable(1f) }
    // Starts at -1, an index no tab has.
    val lastIndex = remember { mutableStateOf(-1) }
    val isTapped = remember { mutableStateOf(false) }
    val isTapTransition = remember { mutableStateOf(false) }
    val lastTapMs = remember { mutableStateOf(0L) }
    // Measured tab row width in px. It stays 0 until the first onSizeChanged, so the pill has zero
    // width on the first frame.
    val containerWidth = remember { mutableStateOf(0f) }
    val pillScale = remember { mutableStateOf(1f) }
    val pillPress = remember { mutableStateOf(0f) }
    // 1 when open, 1/3 when shrunk. It starts at its final value, so no fold plays on first
    // composition.
    val fold = remember { mutableStateOf(if (isShrunk) 1f / 3f else 1f) }
    // Recomputed only when fold changes, and read as dp for the bar width below.
    val width by remember { derivedStateOf(NavBarWidthLambda(216f, fold, 0) as () -> Float) }
    // The row's pointerInput is keyed on Unit and never restarts, so it reads the click callback,
    // selected tab and double-tap callback through these holders to see their newest values.
    val latestOnTab = rememberUpdatedState(onItemClick)
    val latestSelected = rememberUpdatedState(selectedTab)
    val latestOnDoubleTap = rememberUpdatedState(onReselect)
    // Runs again on each selectedTab change; a new run cancels the previous pill animation.
    LaunchedEffect(selectedTab) { animatePill(this, selectedTab, leftFrac, rightFrac, lastIndex, isTapped, isTapTransition, tapFrac) }
    LaunchedEffect(isShrunk) { animateLayer(fold, if (isShrunk) 1f / 3f else 1f) }
    // navBarLayers comes before the insets padding, so the fade and the 120 dp hidden shift move
    // the padded area as well.
    Box(
        modifier
            .navBarLayers(isVisible, 120.dp, 1)
            .navigationBarsPadding()
            .padding(bottom = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The soft shadow is drawn before flareGlass clips, so it spreads beyond the bar. The 8 dp
        // inner padding insets the pill and tabs from the glass edge.
        Box(
            Modifier
                .width(width.dp)
                .height(60.dp)
                .bottomNavSoftShadow(colors.isDark, 30f)
                .flareGlass(colors.isDark, 30f, 0f, 1f, 1f, 0.5f, false)
                .flareHaze(hazeState, RoundedCornerShape(30.dp), backgroundColor.copy(alpha = 0.6f))
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .testTag("bottom_nav"),
        ) {
            // Shrunk, the bar is one full-size tab on a tinted rounded fill. Its pointer input
            // restarts whenever isShrunkToHome changes.
            if (isShrunk) {
                // Shows home (index 1) when shrunk to home, else the selected tab, and always
                // draws it as selected.
                FlareNavTab(
                    if (isShrunkToHome) 1 else selectedTab, true, accentColor,
                    Modifier.fillMaxSize().clip(RoundedCornerShape(22.dp)).background(accentColor.copy(alpha = 0.16f))
                        .pointerInput(isShrunkToHome) { handleBottomNavPointer(true, isShrunkToHome, { latestOnDoubleTap.value() }, onShrinkToggle) },
                )
            } else {
                // As dragGlow goes from 0 to 1, the pill alpha rises from 0.16 to 0.30. During a
                // tap transition it is also scaled by tapFrac: dragGlow 0 with tapFrac 0.5 gives
                // 0.08.
                val glow = 0.16f + 0.14f * dragGlow.value
                // Placed before the Row in the same Box, so the pill is drawn under the icons; its
                // length is the row's measured width.
                FlareNavPill(
                    leftFrac.value, rightFrac.value, 0f, containerWidth.value, false,
                    accentColor.copy(alpha = glow * if (isTapTransition.value) tapFrac.value else 1f),
                    Modifier.graphicsLayer(remember { ComponentInvoker(pillScale, 2) } as GraphicsLayerScope.() -> Unit),
                    Modifier.drawBehind(remember { ComponentInvoker(pillPress, 3) } as DrawScope.() -> Unit),
                )
                Row(
                    Modifier
                        .fillMaxSize()
                        .onSizeChanged { containerWidth.value = it.width.toFloat() }
                        .pointerInput(Unit) {
                            awaitEachGesture {
                                // While pressed, the pill scales to 1.06 and its press value is 1;
                                // on release both return to 1 and 0.
                                handlePillDrag(
                                    density.density, leftFrac, rightFrac,
                                    { pressed -> pillScale.value = if (pressed) 1.06f else 1f; pillPress.value = if (pressed) 1f else 0f },
                                    scope, latestOnTab, latestSelected, lastTapMs, latestOnDoubleTap, containerWidth, dragGlow, isTapped,
                                )
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each tab gets equal weight, so each takes a third of the row, matching the
                    // pill's third-wide fractions.
                    for (i in flareNavIcons.indices) {
                        FlareNavTab(i, i == selectedTab, accentColor, Modifier.weight(1f).fillMaxHeight())
                    }
                }
            }
        }
    }
}

/** The width of the bottom bar in dp: [widthDp] scaled by the fold fraction in [state] (1 open). */
@JvmName("barExtent")
fun bottomNavExtent(widthDp: Float, state: MutableState<Float>): Float = widthDp * state.value

/** Slides the bottom bar down by the offset (px) held in [state]. */
fun applyBottomNavLayer(state: MutableState<Float>, scope: GraphicsLayerScope) {
    // Positive values move the layer down by that many px; 0 is its resting place.
    scope.translationY = state.value
}

/** Scales the selected-tab pill by the factor held in [state]. */
fun applyBottomNavIndicatorLayer(state: MutableState<Float>, scope: GraphicsLayerScope) {
    // Both axes take the same factor, so the pill grows evenly; 1 is its normal size.
    scope.scaleX = state.value
    scope.scaleY = state.value
}
