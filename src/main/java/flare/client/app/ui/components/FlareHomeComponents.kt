/*
 * Builds pieces of the home screen. A full-screen background is chosen by an integer type, and a
 * gradient of four radial blobs moves along trigonometric paths on a canvas. A 64 dp import button
 * can unfold a row of three further import actions above itself. Three click helpers each set a
 * MutableState flag and then run a callback. The background falls back to the still gradient when
 * the saved photo file is missing or cannot be decoded. The import button keeps its open or closed
 * flag in local state, reset whenever an action or a paste runs.
 */
package flare.client.app.ui.components

import android.graphics.BitmapFactory
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState
import flare.client.app.R
import java.io.File
import kotlin.math.cos
import kotlin.math.sin

/**
 * The home background. [backgroundType]: 0 plain, 1 moving gradient, 2 still gradient, 3 photo
 * (the picture PhotoDownloadTask saved, reloaded when [photoSeed] changes, else the still gradient). The gradient
 * moves only while [animate], at [gradientSpeed] (1 is the normal pace).
 */
@Composable
fun FlareHomeBackground(
    backgroundType: Int,
    animate: Boolean,
    gradientSpeed: Float,
    photoSeed: Int,
    modifier: Modifier = Modifier,
) {
    val colors = FlareThemeLocals.LocalColors.current
    Box(modifier.fillMaxSize().background(colors.background)) {
        // Types 1 and 2 share one gradient, and only type 1 with animate true moves it. Any other
        // value, 0 included, leaves just the solid background colour.
        when (backgroundType) {
            1, 2 -> FlareGradient(animate && backgroundType == 1, gradientSpeed)
            3 -> {
                val context = LocalContext.current
                // Keyed on photoSeed, so the file is read and decoded again only when the seed
                // changes, not on every recomposition; decodeFile yields null for an unreadable
                // image, which also leads to the fallback.
                val bitmap = remember(photoSeed) {
                    val file = File(context.filesDir, unnamed.PhotoDownloadTask.FILE_NAME)
                    if (file.isFile) BitmapFactory.decodeFile(file.path) else null
                }
                if (bitmap != null) {
                    Image(bitmap.asImageBitmap(), contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
                    // A scrim is laid over the photo.
                    Box(Modifier.fillMaxSize().background(colors.scrimBottom))
                } else {
                    FlareGradient(false, gradientSpeed)
                }
            }
        }
    }
}

/** Four soft colour blobs drifting on circles; still when [animate] is false. */
@Composable
private fun FlareGradient(animate: Boolean, speed: Float) {
    val colors = FlareThemeLocals.LocalColors.current
    val phase = if (animate) {
        // The period is 12000 ms divided by the speed clamped to 0.1–10. Speed 1 gives 12000 ms
        // and speed 2 gives 6000 ms; zero or negative speeds clamp to 0.1, giving 120000 ms, and
        // anything above 10 gives 1200 ms.
        val period = (12000 / speed.coerceIn(0.1f, 10f)).toInt()
        val transition = rememberInfiniteTransition(label = "homeGradient")
        transition.animateFloat(
            0f, (2 * Math.PI).toFloat(),
            infiniteRepeatable(tween(period, easing = LinearEasing), RepeatMode.Restart),
            label = "homeGradientPhase",
        ).value
    } else {
        0f
    }
    val blobs = listOf(
        colors.gradientBlueStart to colors.gradientBlueEnd,
        colors.gradientPurpleStart to colors.gradientPurpleEnd,
        colors.gradientPinkStart to colors.gradientPinkEnd,
        colors.gradientCyanStart to colors.gradientCyanEnd,
    )
    Canvas(Modifier.fillMaxSize()) {
        // Each blob's radius is 90% of the shorter side, so the blobs overlap heavily.
        val r = size.minDimension * 0.9f
        blobs.forEachIndexed { i, (start, end) ->
            val a = phase + i * (Math.PI / 2).toFloat()
            val cx = size.width * (0.5f + 0.35f * cos(a))
            val cy = size.height * (0.45f + 0.3f * sin(a * 0.8f + i))
            // Each radial brush runs from the start colour at the centre to the end colour at
            // radius r; later blobs in the list paint over earlier ones.
            drawCircle(Brush.radialGradient(listOf(start, end), Offset(cx, cy), r), r, Offset(cx, cy))
        }
    }
}

/**
 * The import button at the bottom of home: a glass pill that opens into the four ways to add
 * profiles — paste from the clipboard, type a link, scan a QR code, open a file. [isLoading] shows
 * progress instead of the icon.
 */
@JvmName("FlareClipboardButton_lmFMXvc")
@Composable
fun FlareClipboardButton(
    expandable: Boolean,
    onPaste: () -> Unit,
    onManualInput: () -> Unit,
    onScanQr: () -> Unit,
    onImportFile: () -> Unit,
    hazeState: HazeState,
    modifier: Modifier = Modifier,
    accentColor: Color,
    isLoading: Boolean,
) {
    val colors = FlareThemeLocals.LocalColors.current
    // Local to this button, so the open state is lost if the button leaves composition.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier.padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The row shows only while both expandable and expanded hold.
        AnimatedVisibility(expandable && expanded, enter = fadeIn() + expandVertically(), exit = fadeOut() + shrinkVertically()) {
            Row(Modifier.padding(bottom = 10.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Each action closes the row before running its callback.
                ImportAction(R.drawable.ic_paper_plane, accentColor, hazeState, "import_manual") { expanded = false; onManualInput() }
                ImportAction(R.drawable.ic_mask, accentColor, hazeState, "import_qr") { expanded = false; onScanQr() }
                ImportAction(R.drawable.ic_suitcase, accentColor, hazeState, "import_file") { expanded = false; onImportFile() }
            }
        }
        Box(
            Modifier
                .size(64.dp)
                .flareGlass(colors.isDark, 32f, 6f, 1f, 1f, 0.5f, false)
                .flareHaze(hazeState, CircleShape, accentColor.copy(alpha = 0.85f))
                .clickable { if (expanded || !expandable) { expanded = false; onPaste() } else expanded = true }
                .testTag("clipboard_button"),
            contentAlignment = Alignment.Center,
        ) {
            if (isLoading) {
                CircularProgressIndicator(color = Color.White, strokeWidth = 2.dp, modifier = Modifier.size(26.dp))
            } else {
                // The check icon appears while the row is open, marking that the next tap pastes.
                Icon(painterResource(if (expanded) R.drawable.ic_check else R.drawable.ic_chain), contentDescription = null, tint = Color.White, modifier = Modifier.size(28.dp))
            }
        }
    }
}

/**
 * A 48 dp tile with 24 dp corners, so it is drawn round; the tag identifies each action in UI
 * tests.
 */
@Composable
private fun ImportAction(icon: Int, accentColor: Color, hazeState: HazeState, tag: String, onClick: () -> Unit) {
    val colors = FlareThemeLocals.LocalColors.current
    Box(
        Modifier
            .size(48.dp)
            .flareHaze(hazeState, RoundedCornerShape(24.dp), colors.glassSurface)
            .clickable(onClick = onClick)
            .testTag(tag),
        contentAlignment = Alignment.Center,
    ) {
        Icon(painterResource(icon), contentDescription = null, tint = accentColor, modifier = Modifier.size(22.dp))
    }
}

/** Click of the connect button: marks it [pressed] (its press animation) and runs [action]. */
fun onConnectButtonClick(action: () -> Unit, pressed: MutableState<Boolean>) {
    // The flag is set before action runs, so it is already true while action executes and stays
    // true if action throws.
    pressed.value = true
    action()
}

/** Click of a profile card on home: marks it [pressed] and runs [action]. */
fun onProfileCardClick(action: () -> Unit, pressed: MutableState<Boolean>) {
    pressed.value = true
    action()
}

/** Click of the server selector: flips its open state [expanded] and runs [action]. */
fun onServerSelectorClick(action: () -> Unit, expanded: MutableState<Boolean>) {
    // A toggle rather than a set: two quick clicks bring the state back to where it started.
    expanded.value = !expanded.value
    action()
}
