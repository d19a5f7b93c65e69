/*
 * Shows a list of menu items in a popup that fades and scales in and out. The popup stays composed
 * through the exit animation instead of vanishing as soon as expanded turns false. A remembered
 * MutableTransitionState tracks visibility: each composition points its target at expanded, and
 * AnimatedVisibility moves its current state toward that target. Tapping a row runs three
 * callbacks in a fixed order.
 */
package flare.client.app.ui.components

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import dev.chrisbanes.haze.HazeState

/**
 * A glass drop-down menu of [items], shown while [expanded] and anchored at [alignment] of its
 * parent. Choosing an item runs the item's own action, then [onItemSelected], then [onDismiss].
 */
@JvmName("FlareGlassMenu_X4VTZSQ")
@Composable
fun FlareGlassMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    items: List<FlareMenuItem>,
    hazeState: HazeState?,
    modifier: Modifier? = null,
    onItemSelected: ((FlareMenuItem) -> Unit)? = null,
    accentColor: Color = Color.Unspecified,
    alignment: Alignment,
) {
    // Starts false, so a first composition with expanded false builds no popup at all.
    val visible = remember { MutableTransitionState(false) }
    visible.targetState = expanded
    // Returns only when the menu is closed and the exit animation has finished; while currentState
    // is still true after expanded turns false, the popup stays so the exit can play.
    if (!visible.currentState && !visible.targetState) return
    val colors = FlareThemeLocals.LocalColors.current
    val shape = RoundedCornerShape(18.dp)
    // A focusable popup takes focus, so back presses and taps outside it reach onDismissRequest.
    Popup(alignment = alignment, onDismissRequest = onDismiss, properties = PopupProperties(focusable = true)) {
        AnimatedVisibility(
            visibleState = visible,
            enter = fadeIn() + scaleIn(initialScale = 0.9f),
            exit = fadeOut() + scaleOut(targetScale = 0.9f),
        ) {
            // A null modifier falls back to the plain Modifier; the menu width is held between 180
            // and 280 dp whatever the content.
            Column(
                (modifier ?: Modifier)
                    .widthIn(min = 180.dp, max = 280.dp)
                    .padding(8.dp)
                    .flareGlass(colors.isDark, 18f, 8f, 1f, 1f, 0.5f, false)
                    .flareHaze(hazeState, shape, colors.menuBackground)
                    .padding(vertical = 6.dp),
            ) {
                items.forEach { item ->
                    Row(
                        Modifier
                            .clickable {
                                // The item's own action runs first, the shared callback second,
                                // and dismissal last; the menu itself never sets expanded, so
                                // closing depends on the caller acting in onDismiss.
                                item.onClick()
                                onItemSelected?.invoke(item)
                                onDismiss()
                            }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    ) {
                        Text(
                            item.title,
                            color = if (accentColor != Color.Unspecified) accentColor else colors.textPrimary,
                            fontSize = 15.sp,
                            fontFamily = geologicaRegular,
                        )
                    }
                }
            }
        }
    }
}
