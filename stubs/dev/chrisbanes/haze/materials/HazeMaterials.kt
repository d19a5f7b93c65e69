// Stand-in for haze-materials (dev.chrisbanes.haze:haze-materials), which no registry serves.
// It holds only what this app calls: the opt-in marker and HazeMaterials.ultraThin(), returning a
// real dev.chrisbanes.haze.HazeStyle from haze 1.7.2 (a light, thin frosted-glass material).
package dev.chrisbanes.haze.materials

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint

@RequiresOptIn(message = "Experimental haze materials API", level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalHazeMaterialsApi

@ExperimentalHazeMaterialsApi
object HazeMaterials {
    /** A very thin material: strong blur, a faint tint of [containerColor]. */
    @Composable
    @ReadOnlyComposable
    fun ultraThin(containerColor: Color = Color.White): HazeStyle = HazeStyle(
        backgroundColor = containerColor,
        tint = HazeTint(containerColor.copy(alpha = 0.35f)),
        blurRadius = 24.dp,
        noiseFactor = 0.15f,
    )
}
