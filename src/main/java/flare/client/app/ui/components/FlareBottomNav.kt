package flare.client.app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState
import flare.client.app.R

/** The icons of the three home pages: settings, home, server wizard. */
internal val flareNavIcons = intArrayOf(R.drawable.ic_settings_box_filled, R.drawable.ic_tile_flare, R.drawable.ic_cloud)

/** One tab of a navigation bar: its icon, tinted [accentColor] and backed by a pill when selected. */
@Composable
internal fun FlareNavTab(index: Int, selected: Boolean, accentColor: Color, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = FlareThemeLocals.LocalColors.current
    val tint by animateColorAsState(if (selected) accentColor else colors.navUnselected, label = "navTint")
    val pill by animateColorAsState(if (selected) accentColor.copy(alpha = 0.16f) else Color.Transparent, label = "navPill")
    Box(
        modifier
            .size(56.dp, 44.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(pill)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
            .testTag("nav_tab_$index"),
        contentAlignment = Alignment.Center,
    ) {
        Icon(painterResource(flareNavIcons[index]), contentDescription = null, tint = tint, modifier = Modifier.size(24.dp))
    }
}

/**
 * The glass bottom navigation bar of the home pager (portrait). [onItemClick] gets the tapped
 * page; tapping the page already shown calls [onReselect]. When [isShrunk] the bar folds into a
 * single pill showing the current page (or home, when [isShrunkToHome]); tapping it calls
 * [onShrinkToggle].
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
    val width by animateDpAsState(if (isShrunk) 72.dp else 216.dp, label = "bottomNavWidth")
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn() + slideInVertically { it },
        exit = fadeOut() + slideOutVertically { it },
    ) {
        Box(Modifier.navigationBarsPadding().padding(bottom = 12.dp), contentAlignment = Alignment.Center) {
            Row(
                Modifier
                    .width(width)
                    .height(60.dp)
                    .bottomNavSoftShadow(colors.isDark, 30f)
                    .flareGlass(colors.isDark, 30f, 0f, 1f, 1f, 0.5f, false)
                    .flareHaze(hazeState, RoundedCornerShape(30.dp), backgroundColor.copy(alpha = 0.6f))
                    .padding(horizontal = 8.dp)
                    .testTag("bottom_nav"),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (isShrunk) {
                    FlareNavTab(if (isShrunkToHome) 1 else selectedTab, true, accentColor, onShrinkToggle)
                } else {
                    for (i in flareNavIcons.indices) {
                        FlareNavTab(i, i == selectedTab, accentColor, { if (i == selectedTab) onReselect() else onItemClick(i) })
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
    scope.translationY = state.value
}

/** Scales the selected-tab pill by the factor held in [state]. */
fun applyBottomNavIndicatorLayer(state: MutableState<Float>, scope: GraphicsLayerScope) {
    scope.scaleX = state.value
    scope.scaleY = state.value
}
