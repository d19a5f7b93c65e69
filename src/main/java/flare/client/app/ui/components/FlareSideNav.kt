package flare.client.app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState

/**
 * The glass side navigation rail of the home pager (landscape): the same three pages as the
 * bottom bar, stacked vertically.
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
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn() + slideInHorizontally { -it },
        exit = fadeOut() + slideOutHorizontally { -it },
    ) {
        Box(Modifier.fillMaxHeight().systemBarsPadding().padding(start = 8.dp), contentAlignment = Alignment.Center) {
            Column(
                Modifier
                    .width(64.dp)
                    .flareGlass(colors.isDark, 32f, 0f, 1f, 1f, 0.5f, false)
                    .flareHaze(hazeState, RoundedCornerShape(32.dp), backgroundColor.copy(alpha = 0.6f))
                    .padding(vertical = 12.dp)
                    .testTag("side_nav"),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                for (i in flareNavIcons.indices) {
                    FlareNavTab(i, i == selectedTab, accentColor, { if (i == selectedTab) onReselect() else onItemClick(i) })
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
    scope.translationX = -state.value
}
