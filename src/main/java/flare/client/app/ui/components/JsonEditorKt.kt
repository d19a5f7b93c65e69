/*
 * Shows a full-screen editor for a profile's name and JSON text, built from a themed text field
 * and an optional protocol badge. ProfileJsonEditor keeps the edited name and JSON in its own
 * remembered state, and each keystroke updates that state through JsonEditorTextField's
 * onValueChange. Nothing is passed out until the check button hands both strings to onSave. The
 * back action goes straight to onBack with no save. The scrolling content is registered with the
 * given HazeState, and its scroll state is shared with FlareTopBar, which is drawn over it.
 */
package flare.client.app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import flare.client.app.R
import java.util.Locale
import unnamed.AppStrings

/**
 * Small rounded badge with the protocol text on a 15% alpha tint of the same colour. Uppercasing
 * with Locale.ROOT makes the result the same on every device locale, so "vless" becomes "VLESS".
 */
@Composable
private fun JsonEditorProtocolChip(protocol: String, color: Color) {
    Box(
        modifier = Modifier
            .padding(top = 4.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(color.copy(alpha = 0.15f))
            .padding(horizontal = 8.dp, vertical = 2.dp)
    ) {
        Text(
            text = protocol.uppercase(Locale.ROOT),
            color = color,
            fontSize = 11.sp,
            fontFamily = geologicaMedium,
            letterSpacing = 0.8.sp,
        )
    }
}

@Composable
fun JsonEditorTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false,
    minLines: Int = 1,
) {
    // Set from onFocusChanged below and used only to pick the target background colour.
    var isFocused by remember { mutableStateOf(false) }
    val accent = FlareThemeLocals.LocalColors.current.accent
    // Focused fields get a faint accent tint over the surface colour.
    val targetBackground = if (isFocused) {
        accent.copy(alpha = 0.08f).compositeOver(FlareThemeLocals.LocalColors.current.surface)
    } else {
        FlareThemeLocals.LocalColors.current.surface
    }
    // Fades between the plain and tinted backgrounds over 220 ms, so gaining or losing focus
    // doesn't switch colour abruptly.
    val background by animateColorAsState(
        targetValue = targetBackground,
        animationSpec = tween(durationMillis = 220),
        label = "jsonFieldBg",
    )
    // Single-line fields use medium weight at 15 sp, and multi-line fields use regular weight at
    // 14 sp.
    val fontFamily = if (singleLine) geologicaMedium else geologicaRegular
    val fontSize = if (singleLine) 15.sp else 14.sp
    // The caller's modifier comes first, so its padding (such as the name field's 24 dp bottom
    // gap) lies outside the rounded background. The 12 dp padding added last lies inside it,
    // around the text.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .onFocusChanged { isFocused = it.isFocused }
            .clip(RoundedCornerShape(16.dp))
            .background(background)
            .padding(12.dp),
        textStyle = TextStyle(
            color = FlareThemeLocals.LocalColors.current.textPrimary,
            fontSize = fontSize,
            fontFamily = fontFamily,
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = if (singleLine) ImeAction.Next else ImeAction.Default,
        ),
        singleLine = singleLine,
        minLines = minLines,
        cursorBrush = SolidColor(accent),
    )
}

@Composable
fun ProfileJsonEditor(
    name: String,
    json: String,
    onSave: (String, String) -> Unit,
    onBack: () -> Unit,
    accentColor: Color = FlareThemeLocals.LocalColors.current.accent,
    hazeState: HazeState,
    protocol: String = "",
) {
    // Both values are seeded from the parameters on first composition only. Later changes to name
    // or json are ignored while this editor stays in composition.
    var editedName by remember { mutableStateOf(name) }
    var editedJson by remember { mutableStateOf(json) }
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            // Consumes clicks so they don't reach whatever is underneath.
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { }
    ) {
        // Content is drawn into an offscreen layer and marked as the haze source, so effects tied
        // to the same hazeState can sample it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .hazeSource(hazeState)
        ) {
            // verticalScroll comes before imePadding, so the keyboard inset becomes part of the
            // scrolled content and the end of the JSON field can be scrolled above the keyboard.
            // The 80 dp top and bottom padding keeps the fields clear of the overlaid top bar
            // area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .imePadding()
                    .padding(top = 80.dp, bottom = 80.dp)
                    .padding(horizontal = 16.dp)
            ) {
                Text(
                    text = AppStrings.get().nameLabel(),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = FlareThemeLocals.LocalColors.current.textSecondary,
                    fontSize = 13.sp,
                    fontFamily = geologicaRegular,
                )
                JsonEditorTextField(
                    value = editedName,
                    onValueChange = { editedName = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),
                    singleLine = true,
                )
                Text(
                    text = AppStrings.get().jsonLabel(),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = FlareThemeLocals.LocalColors.current.textSecondary,
                    fontSize = 13.sp,
                    fontFamily = geologicaRegular,
                )
                // minLines = 10 keeps the JSON field at least ten lines tall, even when the text
                // is empty.
                JsonEditorTextField(
                    value = editedJson,
                    onValueChange = { editedJson = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = false,
                    minLines = 10,
                )
            }
        }
        // Gets the same hazeState and scrollState as the content above. The protocol chip is shown
        // only when protocol has a non-whitespace character, so the default empty string gives no
        // title content.
        FlareTopBar(
            AppStrings.get().jsonEditorTitle(),
            hazeState,
            scrollState,
            onBack = onBack,
            titleContent = if (protocol.isNotBlank()) {
                { JsonEditorProtocolChip(protocol, accentColor) }
            } else {
                null
            },
            actions = {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .clickable { onSave(editedName, editedJson) },
                    contentAlignment = Alignment.Center,
                ) {
                    // The enclosing 40 dp box is the save button. It passes the current editedName
                    // and editedJson to onSave exactly as typed, with no JSON parsing or
                    // validation here.
                    Icon(
                        painter = painterResource(R.drawable.ic_check),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = accentColor,
                    )
                }
            },
        )
    }
}
