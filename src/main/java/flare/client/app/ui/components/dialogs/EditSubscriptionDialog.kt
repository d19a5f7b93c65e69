/*
 * Renders the subscription editor inside GlassDialog as a stateless form: the caller owns name and
 * url, receives each keystroke through the change callbacks, and decides what Cancel, Save and
 * dismissal do. The public composable lays out a title, two FramedField inputs under FieldLabel
 * captions, an optional block of LinkRow entries and a button row built from the shared
 * DialogTextButton. Styling comes from the FlareThemeLocals colours plus one accent derived from
 * the Int argument. Because of that single accent, the frames, the cursor and the Save label all
 * change together when the colour changes.
 */
@file:JvmName("EditSubscriptionDialogs")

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState
import flare.client.app.R
import flare.client.app.ui.components.FlareThemeLocals
import flare.client.app.ui.components.geologicaMedium
import flare.client.app.ui.components.geologicaRegular
import unnamed.AppStrings

/**
 * Editing a subscription (J13): a glass dialog with a name field and a URL field, both framed in
 * [accentColor] (ARGB) and showing their label as placeholder while empty; then, when
 * [webPageUrl] or [supportUrl] is non-empty, a "Links" block with a row for each (Chrome icon
 * calling [onWebPageClick], Telegram icon calling [onSupportClick]); then a Cancel / Save row.
 * The fields keep no text of their own: they show [name] / [url] and hand every edit to
 * [onNameChange] / [onUrlChange].
 */
@Composable
fun EditSubscriptionDialog(
    onDismiss: () -> Any?,
    name: String,
    onNameChange: (String) -> Any?,
    url: String,
    onUrlChange: (String) -> Any?,
    webPageUrl: String?,
    supportUrl: String?,
    onWebPageClick: () -> Any?,
    onSupportClick: () -> Any?,
    onCancel: () -> Any?,
    onConfirm: () -> Any?,
    accentColor: Int,
    hazeState: HazeState? = null,
) {
    // The theme palette is read once per composition; it supplies primary text for the title and
    // secondary text for the labels and Cancel.
    val colors = FlareThemeLocals.LocalColors.current
    // accentColor is a packed ARGB Int. Wrapping it once here gives one Color shared by both field
    // frames, the link rows and the Save label.
    val accent = Color(accentColor)
    // onDismiss goes only to GlassDialog and onCancel only to the Cancel button. They are separate
    // callbacks, so the caller decides whether dismissing and cancelling end the same way. The
    // width argument 340 and a possibly null hazeState are passed through unchanged.
    GlassDialog(onDismiss, 340, hazeState) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                AppStrings.get().editTitle(),
                Modifier.padding(bottom = 16.dp),
                color = colors.textPrimary,
                fontSize = 18.sp,
                fontFamily = geologicaMedium,
            )
            FieldLabel(AppStrings.get().nameLabel())
            // Each field gets its own test tag. The name field uses default keyboard options,
            // while the URL field below asks for a URI keyboard.
            FramedField(name, onNameChange, AppStrings.get().nameLabel(), accent, KeyboardOptions.Default, "edit_subscription_name")
            Spacer(Modifier.height(16.dp))
            FieldLabel(AppStrings.get().urlLabel())
            // KeyboardType.Uri only hints which soft keyboard to show and performs no validation,
            // so onUrlChange still receives any string the user types.
            FramedField(url, onUrlChange, AppStrings.get().urlLabel(), accent, KeyboardOptions(keyboardType = KeyboardType.Uri), "edit_subscription_url")
            Spacer(Modifier.height(16.dp))
            // isNullOrEmpty treats null and an empty string alike. For example, webPageUrl = ""
            // with supportUrl = null fails both checks, so the whole links block is hidden,
            // caption included.
            val hasWebPage = !webPageUrl.isNullOrEmpty()
            val hasSupport = !supportUrl.isNullOrEmpty()
            if (hasWebPage || hasSupport) {
                Column(Modifier.padding(bottom = 16.dp)) {
                    FieldLabel(AppStrings.get().linksLabel())
                    Column(Modifier.widthIn(min = 160.dp)) {
                        if (hasWebPage) {
                            // The !! cannot throw here because hasWebPage already proved
                            // webPageUrl non-null. The bottom padding separates this row from the
                            // support row when both are shown.
                            LinkRow(R.drawable.ic_chrome, webPageUrl!!, accent, Modifier.padding(bottom = 12.dp), onWebPageClick, "edit_subscription_web_page")
                        }
                        if (hasSupport) {
                            // The same non-null guarantee holds for supportUrl. This row is last,
                            // so it takes a plain Modifier, and the enclosing Column's bottom
                            // padding supplies the gap before the buttons.
                            LinkRow(R.drawable.ic_telegram, supportUrl!!, accent, Modifier, onSupportClick, "edit_subscription_support")
                        }
                    }
                }
            }
            Row(Modifier.fillMaxWidth()) {
                // Both buttons take weight 1f, so they split the row evenly around the 20 dp
                // spacer. The lambdas adapt callbacks returning Any? to DialogTextButton's
                // Unit-returning onClick.
                DialogTextButton(AppStrings.get().cancelLabel(), colors.textSecondary, "edit_subscription_cancel", Modifier.weight(1f)) { onCancel() }
                Spacer(Modifier.width(20.dp))
                DialogTextButton(AppStrings.get().confirmLabel(), accent, "edit_subscription_confirm", Modifier.weight(1f)) { onConfirm() }
            }
        }
    }
}

/** A small label above a field or block: 12 sp, secondary colour, 8 dp below. */
@Composable
private fun FieldLabel(text: String) {
    Text(
        text,
        Modifier.padding(bottom = 8.dp),
        color = FlareThemeLocals.LocalColors.current.textSecondary,
        fontSize = 12.sp,
        fontFamily = geologicaRegular,
    )
}

/**
 * A one-line text field in a 48 dp frame filled with [accent] at 5% alpha and bordered in
 * [accent]; [placeholder] shows while [value] is empty.
 */
@Composable
private fun FramedField(
    value: String,
    onValueChange: (String) -> Any?,
    placeholder: String,
    accent: Color,
    keyboardOptions: KeyboardOptions,
    tag: String,
) {
    val colors = FlareThemeLocals.LocalColors.current
    Box(
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(accent.copy(alpha = 0.05f), RoundedCornerShape(12.dp))
            .border(1.dp, accent, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The placeholder is drawn beneath the text field in the same Box, not through a
        // decoration box. It disappears only once the caller feeds a non-empty value back in.
        if (value.isEmpty()) {
            Text(placeholder, color = colors.textSecondary, fontSize = 14.sp, fontFamily = geologicaRegular)
        }
        // singleLine keeps input on one line so it fits the fixed 48 dp frame. onValueChange is
        // wrapped because the caller's callback returns Any? while BasicTextField expects a
        // Unit-returning function.
        BasicTextField(
            value = value,
            onValueChange = { onValueChange(it) },
            modifier = Modifier.fillMaxWidth().testTag(tag),
            textStyle = TextStyle(color = colors.textPrimary, fontSize = 14.sp, fontFamily = geologicaRegular),
            keyboardOptions = keyboardOptions,
            singleLine = true,
            cursorBrush = SolidColor(accent),
        )
    }
}

/**
 * A link row framed like the fields: a 22 dp [icon] and the one-line [text], tinted in the
 * primary text colour; [outerModifier] (padding) goes outside the frame.
 */
@Composable
private fun LinkRow(icon: Int, text: String, accent: Color, outerModifier: Modifier, onClick: () -> Any?, tag: String) {
    val colors = FlareThemeLocals.LocalColors.current
    // Modifier order matters here. outerModifier comes before background and border, so its
    // padding lands outside the frame. clickable comes before the inner padding, so the ripple and
    // touch area cover the whole framed row rather than just the icon and text.
    Row(
        Modifier
            .fillMaxWidth()
            .then(outerModifier)
            .background(accent.copy(alpha = 0.05f), RoundedCornerShape(12.dp))
            .border(1.dp, accent, RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colors.textSecondary),
            ) { onClick() }
            .padding(horizontal = 14.dp, vertical = 10.dp)
            .testTag(tag),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so accessibility services announce only the link text beside
        // the icon.
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(22.dp), tint = colors.textPrimary)
        // maxLines 1 with an ellipsis truncates a long URL instead of letting the row grow taller.
        Text(
            text,
            Modifier.padding(start = 12.dp),
            color = colors.textPrimary,
            fontSize = 13.sp,
            fontFamily = geologicaRegular,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
