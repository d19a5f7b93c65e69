/*
 * Shows a profile's QR code in a GlassDialog: the title, then a white square with either the code
 * image or a spinner, then two equal buttons drawn by the private DialogButton. The caller owns
 * all state. It passes the bitmap, which is null until ready, and recomposition swaps the spinner
 * for the image once the bitmap arrives. The dialog never closes itself; it only forwards taps to
 * onDismiss and onShare.
 */
package flare.client.app.ui.components.dialogs

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState
import flare.client.app.R
import flare.client.app.ui.components.FlareThemeLocals
import flare.client.app.ui.components.geologicaMedium
import flare.client.app.ui.components.geologicaRegular
import unnamed.AppStrings

/**
 * The QR code of a profile or subscription link in a glass dialog: [title] above the code
 * [bitmap] (a spinner while it is still null), then a share and a close button.
 */
@Composable
fun ProfileQRDialog(
    onDismiss: () -> Any?,
    bitmap: Bitmap?,
    onShare: () -> Any?,
    title: String,
    hazeState: HazeState?,
) {
    // The theme colours are read once per composition, and the title, spinner and both buttons
    // take their tints from them.
    val colors = FlareThemeLocals.LocalColors.current
    GlassDialog(onDismiss, 340, hazeState) {
        Column(Modifier.padding(24.dp).testTag("qr_dialog"), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(title, color = colors.textPrimary, fontSize = 18.sp, fontFamily = geologicaMedium, textAlign = TextAlign.Center)
            // The order of modifiers matters here. The vertical padding comes before the clip, so
            // the 20 dp gaps lie outside the white card. fillMaxWidth with aspectRatio 1f makes
            // the card square. The last 12 dp padding comes after the white background, so the
            // code sits inside a white margin.
            Box(
                Modifier
                    .padding(vertical = 20.dp)
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.White)
                    .padding(12.dp),
                contentAlignment = Alignment.Center,
            ) {
                if (bitmap != null) {
                    // FilterQuality.None scales without smoothing, so a small code bitmap
                    // stretched to the box keeps hard edges on its squares instead of blurring.
                    // The title doubles as the content description.
                    Image(bitmap.asImageBitmap(), contentDescription = title, filterQuality = FilterQuality.None, modifier = Modifier.fillMaxWidth().aspectRatio(1f))
                } else {
                    CircularProgressIndicator(color = colors.accent)
                }
            }
            // Both buttons take weight 1f, so they split the width left after the 12 dp gap
            // evenly.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The lambdas adapt callbacks that return Any? to DialogButton's () -> Unit and
                // drop their results. The cancel button calls the same onDismiss as dismissing the
                // dialog.
                DialogButton(AppStrings.get().cancelLabel(), colors.textSecondary, Modifier.weight(1f), { onDismiss() })
                // The share button is the only one that passes an icon.
                DialogButton(AppStrings.get().shareTitleText(), colors.accent, Modifier.weight(1f), { onShare() }, R.drawable.ic_paper_plane)
            }
        }
    }
}

/**
 * A rounded tinted button. The clip comes before the background and clickable, so the fill and
 * touch ripple follow the 16 dp shape. The padding comes after clickable, so it stays inside the
 * tap area. The fill is the label colour at 12% alpha.
 */
@Composable
private fun DialogButton(text: String, color: Color, modifier: Modifier, onClick: () -> Unit, icon: Int? = null) {
    Row(
        modifier
            .clip(RoundedCornerShape(16.dp))
            .background(color.copy(alpha = 0.12f))
            .clickable(onClick = onClick)
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            // The 4 dp end padding is taken from inside the 18 dp size, so it spaces the icon from
            // the text without widening the row. The description is null because the text already
            // names the action.
            Icon(painterResource(icon), contentDescription = null, tint = color, modifier = Modifier.size(18.dp).padding(end = 4.dp))
        }
        Text(text, color = color, fontSize = 15.sp, fontFamily = geologicaRegular)
    }
}
