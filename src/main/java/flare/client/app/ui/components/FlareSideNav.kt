/*
 * Lays out the landscape navigation rail and keeps an animated pill in step with the selected tab.
 * The composable owns the pill's animatables: its top and bottom as fractions of the tab column,
 * plus a glow and an expansion value. It hands them to `animatePillToIndex` and
 * `PillPointerInputHandler`, and reads their current values into `FlareNavPill` on every
 * recomposition. `sideNavExtent` and `applySideNavLayer` scale the rail's height by a fold
 * fraction and shift it left by a pixel offset.
 */
package flare.client.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState

/**
 * The glass side navigation rail of the home pager (landscape): the same three pages as the
 * bottom bar, stacked vertically, with the same pill: tapping a tab or dragging the pill onto one
 * calls [onItemClick]; a double tap on home while home is shown calls [onReselect].
 */
@JvmName("FlareSideNav_EVJuX4I")
@Composable
fun FlareSideNav(
    selectedTab: Int,
    onItemClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    onReselect: () -> Unit,
    backgroundColor: Color,
    accentColor: Color,
    hazeState: HazeState,
) {
    val colors = FlareThemeLocals.LocalColors.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    // The pill starts over the first of three equal slots: top at 0 and bottom at 1/3 of the
    // column height. That 1/3 fits a column of three tabs.
    val topFrac = remember { Animatable(0f) }
    val bottomFrac = remember { Animatable(1f / 3f) }
    // The glow feeds the pill's alpha as 0.16 + 0.14 × glow; for example, glow 1 gives 0.30. The
    // expansion is in dp and is turned into pixels below.
    val glowAlpha = remember { Animatable(0f) }
    val expansion = remember { Animatable(0f) }
    // Starts at -1, a value no tab index takes, and is handed to `animatePillToIndex` together
    // with the pill fractions.
    val lastIndex = remember { mutableIntStateOf(-1) }
    // Column height in pixels, written by `onSizeChanged`. It stays 0 until the first layout pass.
    val containerHeight = remember { mutableFloatStateOf(0f) }
    // Wrapping the callbacks and selection in `rememberUpdatedState` lets the pointer handler,
    // installed once with key `Unit`, read the latest values instead of those from the first
    // composition.
    val latestOnTab = rememberUpdatedState(onItemClick)
    val latestSelected = rememberUpdatedState(selectedTab)
    val latestOnDoubleTap = rememberUpdatedState(onReselect)
    // Restarts whenever `selectedTab` changes, cancelling a pill move still in flight.
    LaunchedEffect(selectedTab) { animatePillToIndex(selectedTab, topFrac, bottomFrac, lastIndex) }
    Box(
        modifier
            .navBarLayers(isVisible, 96.dp, 5)
            .fillMaxHeight()
            .systemBarsPadding()
            .padding(start = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A 64dp glass column; `isDark` from the theme is passed to `flareGlass`, and the haze
        // tint is the given background at 60% alpha.
        Box(
            Modifier
                .width(64.dp)
                .flareGlass(colors.isDark, 32f, 0f, 1f, 1f, 0.5f, false)
                .flareHaze(hazeState, RoundedCornerShape(32.dp), backgroundColor.copy(alpha = 0.6f))
                .padding(horizontal = 4.dp, vertical = 12.dp)
                .testTag("side_nav"),
        ) {
            // Placed before the column so that, in the `Box`, it is drawn behind the tabs. The
            // expansion is converted from dp to pixels by density: 4 at density 2.75 gives 11.
            FlareNavPill(
                topFrac.value, bottomFrac.value, expansion.value * density.density, containerHeight.floatValue, true,
                accentColor.copy(alpha = 0.16f + 0.14f * glowAlpha.value),
            )
            // The fixed 180dp height is split by weight among the tabs, 60dp each for three. The
            // pointer input is keyed on `Unit`, so it is never reinstalled and gets fresh values
            // only through the state holders passed in.
            Column(
                Modifier
                    .height(180.dp)
                    .onSizeChanged { containerHeight.floatValue = it.height.toFloat() }
                    .pointerInput(
                        Unit,
                        PillPointerInputHandler(
                            density.density, topFrac, bottomFrac, {}, scope, latestOnTab, latestSelected, latestOnDoubleTap,
                            containerHeight, glowAlpha, expansion,
                        ),
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // One weighted tab per icon; only the tab whose index equals `selectedTab` is
                // drawn as selected.
                for (i in flareNavIcons.indices) {
                    FlareNavTab(i, i == selectedTab, accentColor, Modifier.weight(1f).fillMaxWidth())
                }
            }
        }
    }
}

/** The height of the side rail in dp: [widthDp] scaled by the fold fraction in [state] (1 open). */
@JvmName("barExtent")
fun sideNavExtent(widthDp: Float, state: MutableState<Float>): Float = widthDp * state.value

/** Slides the side rail left by the offset (px) held in [state]. */
fun applySideNavLayer(state: MutableState<Float>, scope: GraphicsLayerScope) {
    // A negative X translation moves the rail left: a state value of 40 shifts it 40px toward the
    // start edge.
    scope.translationX = -state.value
}
