/*
 * Shows a modal dialog as a rounded card centred over a dimmed, transparent window. Pressing back,
 * or tapping anywhere outside the card, calls onDismiss. When a HazeState is given, the card is a
 * blurred, tinted glass surface. Otherwise it is filled with the theme's surface colour. Either
 * way it gets a thin theme-coloured border, and in landscape its content is height-capped and
 * scrolls.
 */
package flare.client.app.ui.components.dialogs

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.materials.ExperimentalHazeMaterialsApi
import dev.chrisbanes.haze.materials.HazeMaterials
import flare.client.app.ui.components.FlareThemeLocals

/**
 * The value returned by onDismiss is ignored at every call. maxWidth is in dp, and the card takes
 * the smaller of maxWidth and the width left after 24dp side padding. For example, a 320dp-wide
 * window leaves 272dp, so the card is 272dp, while a 400dp window gives 340dp.
 */
@OptIn(ExperimentalHazeMaterialsApi::class)
@Composable
fun GlassDialog(
    onDismiss: () -> Any?,
    maxWidth: Int = 340,
    hazeState: HazeState? = null,
    content: @Composable () -> Unit
) {
    // With the platform default width turned off, the full-size Box below can cover the whole
    // dialog window, so taps around the card land on it instead of being clipped away.
    Dialog(onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {

        val view = LocalView.current
        // The window is only found when the view's parent is a DialogWindowProvider; otherwise
        // dlgWindow is null and the SideEffect below changes nothing.
        val dlgWindow = (view.parent as? DialogWindowProvider)?.window

        // SideEffect runs after every successful recomposition, so the dim amount of 0.35 and the
        // transparent background are reapplied each time. The transparent background stops the
        // window's own backing from showing outside the rounded card.
        SideEffect {
            with(dlgWindow) {
                this?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                this?.setDimAmount(0.35f)
                this?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            }
        }

        // This outer box fills the window and dismisses on any tap that is not consumed by the
        // card, with no ripple indication.
        Box(
            Modifier
                .fillMaxSize()
                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) { onDismiss() },
            contentAlignment = Alignment.Center
        ) {
            // Calculem el shape base per reutilitzar-lo per al clip i el border
            val shape = RoundedCornerShape(24.dp)

            // Both colours come from the theme locals, and the surface colour is used only when no
            // blur is applied.
            val surfaceCol = FlareThemeLocals.LocalColors.current.surface
            val borderCol = FlareThemeLocals.LocalColors.current.glassBorder

            Box(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .widthIn(max = maxWidth.dp)
                    .fillMaxWidth()
                    // Consumim els clics perquè no arribin al fons i tanquin el diàleg
                    .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {}
                    // El clip va abans del blur per tallar-ne les cantonades
                    .clip(shape)
                    .let { mod ->
                        if (hazeState != null) {
                            // Activem el blur
                            val isDark = FlareThemeLocals.LocalColors.current.isDark
                            // Only the blur radius, noise factor and first tint of the ultra-thin
                            // material are reused. In dark theme the tint is replaced by a fixed
                            // near-black at 30% alpha. If the material has no tints, the fallback
                            // is white at 30% alpha.
                            val material = HazeMaterials.ultraThin()
                            val defaultTintColor = material.tints.firstOrNull()?.color
                                ?: Color.White.copy(alpha = 0.3f)

                            // Depenem del tema
                            val dynamicTintColor = Color(0xFF1A1A1A).copy(alpha = 0.3f)

                            mod.hazeEffect(
                                state = hazeState,
                                style = HazeStyle(
                                    tints = listOf(
                                        HazeTint(
                                            color = if (isDark) dynamicTintColor else defaultTintColor,
                                        )
                                    ),
                                    blurRadius = material.blurRadius,
                                    noiseFactor = material.noiseFactor
                                )
                            )
                        } else {
                            // Sense blur, fons sòlid amb el color de superfície
                            mod.background(surfaceCol)
                        }
                    }
                    .border(0.5.dp, borderCol, shape)
            ) {

                // En horitzontal limitem l'alçada i permetem fer scroll
                val isLandscape =
                    LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
                // The scroll state is attached only in landscape, where the content box is capped
                // at 240dp tall and scrolls beyond that.
                val scrollState = rememberScrollState()

                Box(
                    if (isLandscape)
                        Modifier
                            .heightIn(max = 240.dp)
                            .verticalScroll(scrollState)
                    else Modifier
                ) {
                    // In portrait the wrapping box adds no height limit or scrolling, so the
                    // content sizes itself.
                    content()
                }
            }
        }
    }
}
