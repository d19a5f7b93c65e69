/*
 * Provides a reusable dialog body and the text button shared by the dialogs in this package.
 * GlassDialogContent stacks a title row, a message and an action row, adding the optional close
 * icon and secondary button only when their inputs are non-null; it draws no container of its own.
 * DialogTextButton is internal and also backs the Cancel, Save and Add buttons of the editing and
 * manual input dialogs. Each call supplies its own colour, test tag and weight modifier.
 */
@file:JvmName("GlassDialogContents")

package flare.client.app.ui.components.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import flare.client.app.R
import flare.client.app.ui.components.FlareThemeLocals
import flare.client.app.ui.components.geologicaMedium
import flare.client.app.ui.components.geologicaRegular

/**
 * The body of a glass dialog (the caller wraps it in [GlassDialog]): a header row with [title]
 * and, when [onClose] is given, a close icon; then [message]; then a button row. The secondary
 * button shows only when both [secondaryLabel] and [onSecondary] are given; the primary button,
 * filled with [accentColor] (ARGB), always shows and calls [onPrimary].
 * [horizontalPadding] is accepted for the caller's sake but not used, as in the original.
 */
@Composable
fun GlassDialogContent(
    title: String,
    message: String,
    secondaryLabel: String?,
    primaryLabel: String,
    onSecondary: (() -> Any?)?,
    onPrimary: () -> Any?,
    onClose: (() -> Any?)?,
    accentColor: Int,
    @Suppress("UNUSED_PARAMETER") horizontalPadding: Int,
) {
    // Colours come from the theme. The accent, built from the packed ARGB Int, is used only to
    // fill the primary button.
    val colors = FlareThemeLocals.LocalColors.current
    val accent = Color(accentColor)
    Column(Modifier.fillMaxWidth().padding(20.dp)) {
        Row(Modifier.fillMaxWidth().padding(bottom = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all width left over by the close icon, keeping the icon
            // at the row's end. A long title wraps instead of overlapping it.
            Text(title, Modifier.weight(1f), color = colors.textPrimary, fontSize = 20.sp, fontFamily = geologicaMedium)
            // When onClose is null the icon is not composed at all, so the body offers no close
            // control of its own.
            if (onClose != null) {
                // size(24.dp) followed by padding(2.dp) leaves a 20 dp glyph. The unbounded 24 dp
                // ripple spreads beyond those bounds, so the small target still shows visible
                // feedback.
                Icon(
                    painterResource(R.drawable.ic_close),
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(24.dp)
                        .padding(2.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = 24.dp),
                        ) { onClose() }
                        .testTag("glass_dialog_close"),
                    tint = colors.textSecondary,
                )
            }
        }
        Text(
            message,
            Modifier.padding(bottom = 24.dp),
            color = colors.textSecondary,
            fontSize = 15.sp,
            lineHeight = 22.sp,
            fontFamily = geologicaRegular,
        )
        Row(Modifier.fillMaxWidth()) {
            // Both the label and the callback must be non-null. If either is missing, the button
            // and its 16 dp spacer are dropped, and the primary box, weighted 1f, then fills the
            // whole row.
            if (onSecondary != null && secondaryLabel != null) {
                DialogTextButton(secondaryLabel, colors.textSecondary, "glass_dialog_secondary", Modifier.weight(1f)) { onSecondary() }
                Spacer(Modifier.width(16.dp))
            }
            // The primary action is a filled Box rather than a DialogTextButton. Its label uses
            // onAccent so it stays readable on the accent fill.
            Box(
                Modifier
                    .weight(1f)
                    .height(48.dp)
                    .background(accent, RoundedCornerShape(12.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color(0x15FFFFFF)),
                    ) { onPrimary() }
                    .testTag("glass_dialog_primary"),
                contentAlignment = Alignment.Center,
            ) {
                // The label is centred by the Box's contentAlignment, and the Box's height keeps
                // it at 48 dp regardless of text size.
                Text(primaryLabel, color = colors.onAccent, fontSize = 14.sp, fontFamily = geologicaMedium)
            }
        }
    }
}

/** A dialog's text button: its label in [color], with a ripple of the same colour. */
@Composable
internal fun DialogTextButton(label: String, color: Color, tag: String, modifier: Modifier, onClick: () -> Unit) {
    // The caller's modifier comes first, so a weight from the parent Row applies before the fixed
    // 48 dp height and the clickable. The whole 48 dp cell is therefore tappable, not just the
    // text.
    Box(
        modifier
            .height(48.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = color),
            ) { onClick() }
            .testTag(tag),
        contentAlignment = Alignment.Center,
    ) {
        // The label shares the ripple colour passed in, so for example a secondary-coloured Cancel
        // shows a secondary-coloured ripple.
        Text(label, color = color, fontSize = 14.sp, fontFamily = geologicaMedium)
    }
}
