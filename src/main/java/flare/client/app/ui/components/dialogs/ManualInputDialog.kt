/*
 * Shows a single-field form inside GlassDialog for entering a link by hand. As in the subscription
 * editor, the caller holds the text: each keystroke leaves through onValueChange and returns as
 * value on the next composition. Add reads value at the moment of the tap and hands it to
 * onConfirm, so the caller does not need to look up its own state again. Labels come from
 * AppStrings, and both buttons reuse DialogTextButton.
 */
@file:JvmName("ManualInputDialogs")

package flare.client.app.ui.components.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState
import flare.client.app.ui.components.FlareThemeLocals
import flare.client.app.ui.components.geologicaMedium
import flare.client.app.ui.components.geologicaRegular
import unnamed.AppStrings

/**
 * The manual link input (J8): a glass dialog with [title], a fixed subtitle, a text field framed in
 * [accentColor] (ARGB) that shows [placeholder] while [value] is empty, and a Cancel / Add row.
 * The field keeps no text of its own: it shows [value] and hands every edit to [onValueChange].
 * Add passes the current [value] to [onConfirm]; Cancel calls [onCancel]. [hint] is accepted for
 * the caller's sake but not shown, as in the original.
 */
@Composable
fun ManualInputDialog(
    onDismiss: () -> Any?,
    title: String,
    placeholder: String,
    @Suppress("UNUSED_PARAMETER") hint: String,
    onCancel: () -> Any?,
    onConfirm: (String) -> Any?,
    accentColor: Int,
    value: String,
    onValueChange: (String) -> Any?,
    hazeState: HazeState? = null,
) {
    val colors = FlareThemeLocals.LocalColors.current
    // The packed ARGB Int becomes one Color, used for the frame, its 5% tint, the cursor and the
    // Add label.
    val accent = Color(accentColor)
    GlassDialog(onDismiss, 340, hazeState) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                title,
                Modifier.padding(bottom = 16.dp),
                color = colors.textPrimary,
                fontSize = 18.sp,
                fontFamily = geologicaMedium,
            )
            Text(
                AppStrings.get().inputSubtitle(),
                Modifier.padding(bottom = 8.dp),
                color = colors.textSecondary,
                fontSize = 12.sp,
                fontFamily = geologicaRegular,
            )
            // heightIn(min = 48.dp) is used instead of a fixed height because the field below is
            // not single-line. A long pasted link can wrap, and the frame then grows with it.
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .background(accent.copy(alpha = 0.05f), RoundedCornerShape(12.dp))
                    .border(1.dp, accent, RoundedCornerShape(12.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // With TopStart alignment the placeholder sits over the first line of the field,
                // and it hides as soon as value is non-empty.
                if (value.isEmpty()) {
                    Text(placeholder, color = colors.textSecondary, fontSize = 14.sp, fontFamily = geologicaRegular)
                }
                // No singleLine or keyboardOptions are set, so the keyboard can insert newlines
                // and the default keyboard type applies.
                BasicTextField(
                    value = value,
                    onValueChange = { onValueChange(it) },
                    modifier = Modifier.fillMaxWidth().testTag("manual_input_field"),
                    textStyle = TextStyle(color = colors.textPrimary, fontSize = 14.sp, fontFamily = geologicaRegular),
                    cursorBrush = SolidColor(accent),
                )
            }
            Spacer(Modifier.height(16.dp))
            Row(Modifier.fillMaxWidth()) {
                // Cancel calls onCancel only; onDismiss is a separate callback handed to
                // GlassDialog.
                DialogTextButton(AppStrings.get().secondaryButtonLabel(), colors.textSecondary, "manual_input_cancel", Modifier.weight(1f)) { onCancel() }
                Spacer(Modifier.width(20.dp))
                // The lambda captures value from this composition, which is the latest text the
                // caller fed back. An empty string is passed on as is, since nothing here checks
                // it.
                DialogTextButton(AppStrings.get().confirmButtonLabel(), accent, "manual_input_confirm", Modifier.weight(1f)) { onConfirm(value) }
            }
        }
    }
}
