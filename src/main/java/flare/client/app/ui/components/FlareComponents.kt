/*
 * Supplies the shared building blocks of the settings, editor and wizard screens: fonts, corner
 * shapes, glass and haze modifiers, a top bar, settings rows, a switch, cards, a button and
 * text-field decorations. Every settings row passes through SettingsRowFrame. It lays out a card
 * shaped by flareCornerShape and filled by flareHaze, an optional icon, the title and subtitle,
 * and a trailing slot that each row fills with its own control. flareHaze blurs through a
 * HazeState when given one and otherwise paints a flat fill, so rows and cards also work without a
 * blur source. Values and changes flow through the caller's parameters and callbacks; only the
 * value row keeps state of its own, its menu's expanded flag.
 */
@file:JvmName("FlareComponentsKt")
@file:JvmMultifileClass

package flare.client.app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect
import flare.client.app.R
import flare.client.app.data.model.DisplayItem
import unnamed.EditorContentFactory
import unnamed.SelectionFunction0

/** The app's medium font (Geologica Medium). */
val geologicaMedium: FontFamily = FontFamily(Font(R.font.geologica_medium, FontWeight.Medium))

/** The app's regular font (Geologica Regular). */
val geologicaRegular: FontFamily = FontFamily(Font(R.font.geologica_regular, FontWeight.Normal))

/** One entry of a glass menu or of a value row's choices. */
class FlareMenuItem(val index: Int, val title: String, val onClick: () -> Unit)

/** The rounded shape of a card in a group: [cornerType] says which corners take [radius]. */
fun flareCornerShape(cornerType: DisplayItem.CornerType, radius: Dp, inner: Dp = 6.dp): Shape = when (cornerType) {
    // A lone card rounds all four corners with radius.
    DisplayItem.CornerType.ALL -> RoundedCornerShape(radius)
    // A group's top card rounds its upper corners fully and its lower ones by inner, so it meets
    // the card below with a tighter curve.
    DisplayItem.CornerType.TOP -> RoundedCornerShape(radius, radius, inner, inner)
    // The bottom card mirrors that, with tight top corners and full bottom ones.
    DisplayItem.CornerType.BOTTOM -> RoundedCornerShape(inner, inner, radius, radius)
    // A middle card uses inner on all four corners.
    DisplayItem.CornerType.NONE -> RoundedCornerShape(inner)
}

/** The glass look: a translucent fill, a thin light rim and a soft shadow, rounded by [cornerRadius] dp. */
fun Modifier.flareGlass(
    isDark: Boolean,
    cornerRadius: Float,
    elevation: Float,
    highlight: Float,
    borderWidth: Float,
    borderAlpha: Float,
    pressed: Boolean,
): Modifier {
    val shape = RoundedCornerShape(cornerRadius.dp)
    // Dark themes get a dark translucent fill, light themes a light translucent one.
    val fill = if (isDark) Color(0x661E1E22) else Color(0x99FFFFFF)
    // Rim alpha is the theme base times borderAlpha times 2, so borderAlpha 0.5 gives exactly the
    // base: 0.18 on dark, 0.08 on light. borderAlpha 1 doubles it.
    val rim = (if (isDark) Color.White else Color.Black).copy(alpha = (if (isDark) 0.18f else 0.08f) * borderAlpha * 2f)
    // Pressing halves the shadow depth; elevation 0 gives no shadow either way.
    val lift = if (pressed) elevation / 2f else elevation
    // The shadow precedes the clip, so it is not cut off. The highlight gradient fades from white
    // at 0.06 × highlight alpha at the top to clear at the bottom. The border is applied last and
    // sits over both fills.
    return this
        .shadow(lift.dp, shape, clip = false, ambientColor = Color.Black.copy(alpha = 0.12f), spotColor = Color.Black.copy(alpha = 0.12f))
        .clip(shape)
        .background(fill, shape)
        .background(
            Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.06f * highlight), Color.Transparent)),
            shape,
        )
        .border(borderWidth.dp, rim, shape)
}

/** A wide, soft shadow under the bottom navigation bar. */
fun Modifier.bottomNavSoftShadow(isDark: Boolean, cornerRadius: Float): Modifier = drawBehind {
    // Base shadow alpha is 0.35 on dark themes and 0.10 on light ones.
    val color = Color.Black.copy(alpha = if (isDark) 0.35f else 0.10f)
    val radius = cornerRadius.dp.toPx()
    // Four rings, each 3 dp wider than the last and fainter, with alpha divided by i + 1; on dark
    // that gives 0.175, 0.117, 0.0875 and 0.07.
    for (i in 1..4) {
        val spread = i * 3.dp.toPx()
        // Each ring starts spread/2 above and spread to the left, but grows by 2 × spread in
        // height, so most of it lies below the bar: at 12 dp spread it reaches 6 dp above and 18
        // dp below. The corner radius grows with the spread.
        drawRoundRect(
            color = color.copy(alpha = color.alpha / (i + 1)),
            topLeft = androidx.compose.ui.geometry.Offset(-spread, -spread / 2f),
            size = androidx.compose.ui.geometry.Size(size.width + spread * 2, size.height + spread * 2),
            cornerRadius = CornerRadius(radius + spread),
        )
    }
}

/** A glass effect for [hazeState] if there is one, else a plain translucent fill. */
@Composable
internal fun Modifier.flareHaze(hazeState: HazeState?, shape: Shape, fallback: Color): Modifier {
    val colors = FlareThemeLocals.LocalColors.current
    return if (hazeState != null) {
        // Clipping first keeps the blur and tint inside shape. The tint keeps fallback's hue but
        // replaces its alpha with 0.55 on dark or 0.65 on light, so the caller's alpha only counts
        // in the flat branch.
        this.clip(shape).hazeEffect(
            state = hazeState,
            style = HazeStyle(
                backgroundColor = colors.background,
                tint = HazeTint(fallback.copy(alpha = if (colors.isDark) 0.55f else 0.65f)),
                blurRadius = 24.dp,
                noiseFactor = 0.05f,
            ),
        )
    } else {
        // Without a haze state the shape is filled with fallback as given, alpha included.
        this.clip(shape).background(fallback, shape)
    }
}

/**
 * The top bar of a settings or editor screen: a title with an optional back button and actions,
 * over glass that blurs what scrolls beneath ([hazeState]); the glass fades in once [scrollState]
 * has moved.
 */
@Composable
fun FlareTopBar(
    title: String,
    hazeState: HazeState,
    scrollState: ScrollState,
    modifier: Modifier? = null,
    onBack: (() -> Unit)? = null,
    titleContent: (@Composable () -> Unit)? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
) {
    val colors = FlareThemeLocals.LocalColors.current
    // Any scroll offset above 0 counts as scrolled; at the very top the bar stays transparent.
    val scrolled = scrollState.value > 0
    // The colour fades between the surface colour and a fully transparent copy of it, and is
    // passed to flareHaze as its fallback and tint.
    val barColor by animateColorAsState(if (scrolled) colors.surface else colors.surface.copy(alpha = 0f), label = "topBar")
    // Haze is added only while scrolled, and before the status-bar padding, so the glass also
    // covers the status bar area; the 64 dp height is measured below that inset.
    Box(
        (modifier ?: Modifier)
            .fillMaxWidth()
            .then(if (scrolled) Modifier.flareHaze(hazeState, RoundedCornerShape(0.dp), barColor) else Modifier)
            .statusBarsPadding()
            .height(64.dp)
            .padding(horizontal = 8.dp),
    ) {
        Row(Modifier.fillMaxWidth().align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
            // With a back handler the row starts with a 40 dp circular button; without one an 8 dp
            // spacer keeps the title off the edge.
            if (onBack != null) {
                Box(
                    Modifier.size(40.dp).clip(CircleShape).clickable(onClick = onBack),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(painterResource(R.drawable.ic_arrow_left), contentDescription = null, tint = colors.textPrimary, modifier = Modifier.size(24.dp))
                }
            } else {
                Spacer(Modifier.width(8.dp))
            }
            // The title column takes the remaining width, so the actions keep their size and a
            // long title ends in an ellipsis.
            Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                Text(title, color = colors.textPrimary, fontSize = 20.sp, fontFamily = geologicaMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                titleContent?.invoke()
            }
            if (actions != null) {
                Row(verticalAlignment = Alignment.CenterVertically, content = actions)
            }
        }
    }
}

/** The small caption above a group of settings rows. */
@Composable
fun FlareSectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        color = FlareThemeLocals.LocalColors.current.textSecondary,
        fontSize = 13.sp,
        fontFamily = geologicaMedium,
    )
}

/** A thin separator line. */
@JvmName("FlareDivider_6a0pyJM")
@Composable
fun FlareDivider(modifier: Modifier? = null, inset: Boolean = false, thickness: Dp = 0.5.dp) {
    // The start inset is 56 dp when inset is set, else 16 dp; the end inset is always 16 dp, and
    // thickness sets the line's height.
    Box(
        (modifier ?: Modifier)
            .fillMaxWidth()
            .padding(start = if (inset) 56.dp else 16.dp, end = 16.dp)
            .height(thickness)
            .background(FlareThemeLocals.LocalColors.current.dividerColor),
    )
}

/** The coloured rounded square behind a settings icon. */
@Composable
private fun SettingsIcon(icon: Int, containerColor: Color) {
    // Icon 0 means no icon: nothing is drawn, and SettingsRowFrame skips its spacer for the same
    // value, so the two checks must stay in step.
    if (icon == 0) return
    Box(
        Modifier.size(32.dp).clip(RoundedCornerShape(9.dp)).background(containerColor),
        contentAlignment = Alignment.Center,
    ) {
        Icon(painterResource(icon), contentDescription = null, tint = Color.White, modifier = Modifier.size(20.dp))
    }
}

/** The frame of a settings row: glass card of [cornerType], icon, title and subtitle, then [trailing]. */
@Composable
private fun SettingsRowFrame(
    title: String,
    subtitle: String?,
    icon: Int,
    iconColor: Color,
    cornerType: DisplayItem.CornerType,
    hazeState: HazeState?,
    modifier: Modifier?,
    onClick: (() -> Unit)?,
    enabled: Boolean = true,
    trailing: @Composable RowScope.() -> Unit,
) {
    val colors = FlareThemeLocals.LocalColors.current
    // Settings rows use a fixed 20 dp outer radius.
    val shape = flareCornerShape(cornerType, 20.dp)
    // TOP and NONE cards get a 2 dp bottom gap, ALL and BOTTOM none, so a TOP, NONE, BOTTOM group
    // shows 2 dp between cards and nothing after the last. flareHaze clips before clickable,
    // keeping the ripple inside the card. The inner padding comes after, so the whole card takes
    // taps.
    Row(
        (modifier ?: Modifier)
            .fillMaxWidth()
            .padding(bottom = if (cornerType == DisplayItem.CornerType.ALL || cornerType == DisplayItem.CornerType.BOTTOM) 0.dp else 2.dp)
            .flareHaze(hazeState, shape, colors.card)
            .then(if (onClick != null) Modifier.clickable(enabled = enabled, onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SettingsIcon(icon, iconColor)
        if (icon != 0) Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            // A disabled row greys only its title; the subtitle keeps its colour.
            Text(title, color = if (enabled) colors.textPrimary else colors.disabledColor, fontSize = 16.sp, fontFamily = geologicaMedium)
            // Null and empty subtitles are both left out, so no blank line is added.
            if (!subtitle.isNullOrEmpty()) {
                Text(subtitle, color = colors.textSecondary, fontSize = 13.sp, fontFamily = geologicaRegular)
            }
        }
        // trailing runs in this RowScope after the weighted text column, so its content sits at
        // the row's end.
        trailing()
    }
}

/** A settings row that opens something: icon, title, optional subtitle and an arrow. */
@Composable
fun FlareSettingsItem(
    title: String,
    modifier: Modifier? = null,
    hazeState: HazeState? = null,
    icon: Int = 0,
    value: String? = null,
    subtitle: String? = null,
    showBadge: Boolean = false,
    cornerType: DisplayItem.CornerType = DisplayItem.CornerType.ALL,
    containerColor: Color = FlareThemeLocals.LocalColors.current.accent,
    onClick: () -> Unit,
) {
    val colors = FlareThemeLocals.LocalColors.current
    SettingsRowFrame(title, subtitle, icon, containerColor, cornerType, hazeState, modifier, onClick) {
        // The badge dot and its spacer appear only with showBadge, and come before any value text.
        if (showBadge) {
            Box(Modifier.size(8.dp).clip(CircleShape).background(colors.error))
            Spacer(Modifier.width(8.dp))
        }
        // A null value shows nothing, while an empty string still adds its 4 dp end padding.
        if (value != null) {
            Text(value, color = colors.textSecondary, fontSize = 14.sp, fontFamily = geologicaRegular, modifier = Modifier.padding(end = 4.dp))
        }
        Icon(painterResource(R.drawable.ic_arrow_right), contentDescription = null, tint = colors.textSecondary, modifier = Modifier.size(18.dp))
    }
}

/** A settings row with a switch. */
@Composable
fun FlareSettingsToggleItem(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier? = null,
    hazeState: HazeState? = null,
    icon: Int = 0,
    subtitle: String? = null,
    cornerType: DisplayItem.CornerType = DisplayItem.CornerType.ALL,
    accentColor: Color = FlareThemeLocals.LocalColors.current.accent,
) {
    // A row tap reports the opposite of checked, the same as a switch tap. Neither flips any state
    // here, so the caller must pass the new checked back.
    SettingsRowFrame(title, subtitle, icon, accentColor, cornerType, hazeState, modifier, { onCheckedChange(!checked) }) {
        FlareGlassSwitch(checked, onCheckedChange, accentColor)
    }
}

/**
 * A settings row showing its current [value]; tapping it opens a glass menu of [items] (or calls
 * [onClick] when there are none).
 */
@JvmName("FlareSettingsValueItem_lVBtn3o")
@Composable
fun FlareSettingsValueItem(
    title: String,
    value: String,
    modifier: Modifier? = null,
    items: List<FlareMenuItem>? = null,
    onClick: (() -> Unit)? = null,
    hazeState: HazeState? = null,
    icon: Int = 0,
    subtitle: String? = null,
    cornerType: DisplayItem.CornerType = DisplayItem.CornerType.ALL,
    accentColor: Color = FlareThemeLocals.LocalColors.current.accent,
    iconColor: Color = Color.Unspecified,
    disabled: Boolean = false,
) {
    val colors = FlareThemeLocals.LocalColors.current
    // Local to this row and drives the menu below; it starts closed.
    val expanded = remember { mutableStateOf(false) }
    Box {
        // iconColor falls back to accentColor when Unspecified, and disabled rows ignore taps. A
        // null onClick becomes a no-op lambda before it is passed, with items and expanded, to the
        // click handler.
        SettingsRowFrame(
            title, subtitle, icon, if (iconColor == Color.Unspecified) accentColor else iconColor, cornerType, hazeState, modifier,
            { SelectionFunction0(items, onClick ?: {}, expanded, 0).invoke() }, enabled = !disabled,
        ) {
            // The value text takes the accent colour, or the disabled colour when disabled.
            Text(value, color = if (disabled) colors.disabledColor else accentColor, fontSize = 14.sp, fontFamily = geologicaMedium, modifier = Modifier.padding(end = 4.dp))
            Icon(painterResource(R.drawable.ic_arrow_right), contentDescription = null, tint = colors.textSecondary, modifier = Modifier.size(18.dp))
        }
        // The menu is composed only when there are items, inside the same Box so it anchors to
        // this row's top end; dismissing it clears expanded.
        if (items != null) {
            FlareGlassMenu(expanded.value, { expanded.value = false }, items, hazeState, alignment = Alignment.TopEnd)
        }
    }
}

/** A settings row holding a one-line text field. */
@JvmName("FlareSettingsInputItem_2GyjK_I")
@Composable
fun FlareSettingsInputItem(
    title: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier? = null,
    hazeState: HazeState? = null,
    icon: Int = 0,
    subtitle: String? = null,
    placeholder: String? = null,
    suffix: String? = null,
    cornerType: DisplayItem.CornerType = DisplayItem.CornerType.ALL,
    accentColor: Color = FlareThemeLocals.LocalColors.current.accent,
    isPassword: Boolean = false,
    isError: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    iconColor: Color = Color.Unspecified,
    readOnly: Boolean = false,
    onDone: (() -> Unit)? = null,
) {
    val colors = FlareThemeLocals.LocalColors.current
    // The click is null, so the row itself is not clickable and taps reach the text field.
    SettingsRowFrame(title, subtitle, icon, if (iconColor == Color.Unspecified) accentColor else iconColor, cornerType, hazeState, modifier, null) {
        // The field is a fixed 140 dp wide and right-aligned, leaving the rest of the row to the
        // title.
        Box(Modifier.width(140.dp), contentAlignment = Alignment.CenterEnd) {
            // isError only turns the text the theme's error colour; readOnly blocks edits but
            // leaves the field focusable.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                readOnly = readOnly,
                singleLine = true,
                textStyle = androidx.compose.ui.text.TextStyle(
                    color = if (isError) colors.error else colors.textPrimary,
                    fontSize = 15.sp,
                    fontFamily = geologicaMedium,
                    textAlign = androidx.compose.ui.text.style.TextAlign.End,
                ),
                cursorBrush = SolidColor(accentColor),
                visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                keyboardActions = androidx.compose.foundation.text.KeyboardActions(onDone = { onDone?.invoke() }),
                decorationBox = { inner ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(contentAlignment = Alignment.CenterEnd) {
                            // The placeholder shows only while value is empty; the inner field
                            // comes after it in the same Box, so it is drawn on top.
                            if (value.isEmpty() && placeholder != null) {
                                Text(placeholder, color = colors.subtleColor, fontSize = 15.sp, fontFamily = geologicaRegular)
                            }
                            inner()
                        }
                        // The suffix follows the field with a leading space and lies outside the
                        // editable text, so it never becomes part of value.
                        if (suffix != null) {
                            Text(" $suffix", color = colors.textSecondary, fontSize = 15.sp, fontFamily = geologicaRegular)
                        }
                    }
                },
            )
        }
    }
}

/** The app's switch: a glass track that takes [accentColor] when on, and a white knob. */
@JvmName("FlareGlassSwitch_FNF3uiM")
@Composable
fun FlareGlassSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, accentColor: Color = Color.Unspecified) {
    val colors = FlareThemeLocals.LocalColors.current
    // An Unspecified accent falls back to the theme accent.
    val onColor = if (accentColor == Color.Unspecified) colors.accent else accentColor
    val track by animateColorAsState(if (checked) onColor else colors.switchTrack, label = "switchTrack")
    // The knob slides from 2 dp to 22 dp; with a 26 dp knob in the 50 dp track, that leaves 2 dp
    // free at the right when on, matching the 2 dp at the left when off.
    val knob by animateDpAsState(if (checked) 22.dp else 2.dp, label = "switchKnob")
    // The whole track is clickable, and it only reports !checked, so the knob moves once the
    // caller passes the new value.
    Box(
        Modifier
            .size(width = 50.dp, height = 30.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(track)
            .clickable { onCheckedChange(!checked) },
    ) {
        // y = 2 dp centres the 26 dp knob in the 30 dp track; the shadow precedes the clip so it
        // is not cut off.
        Box(
            Modifier
                .offset(x = knob, y = 2.dp)
                .size(26.dp)
                .shadow(2.dp, CircleShape)
                .clip(CircleShape)
                .background(Color.White),
        )
    }
}

/**
 * A rounded card of [cornerType] filled with [containerColor] and rimmed by a [borderWidth] line;
 * with [hazeState] it is glass over the blurred background.
 */
@JvmName("FlareCard_DZGAX_E")
@Composable
fun FlareCard(
    modifier: Modifier? = null,
    cornerType: DisplayItem.CornerType,
    padding: Dp,
    cornerRadius: Dp,
    onClick: (() -> Unit)? = null,
    hazeState: HazeState? = null,
    selected: Boolean = false,
    containerColor: Color,
    borderWidth: Dp,
    borderColor: Color = Color.Unspecified,
    elevation: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = FlareThemeLocals.LocalColors.current
    // The corner shape follows the card's place in its group, with cornerRadius for the outer
    // corners.
    val shape = flareCornerShape(cornerType, cornerRadius)
    // Rim colour order: the accent when selected, then an explicit borderColor, then the theme
    // border.
    val rim = when {
        selected -> colors.accent
        borderColor != Color.Unspecified -> borderColor
        else -> colors.borderColor
    }
    // With a haze state, containerColor is painted again over the blurred, tinted layer; without
    // one, flareHaze's flat fill alone colours the card. The shadow exists only when elevation is
    // above 0. The pointer input is keyed on onClick and restarts when a new lambda arrives.
    // Padding comes last, so content sits inside the border.
    Column(
        (modifier ?: Modifier)
            .fillMaxWidth()
            .then(if (elevation > 0.dp) Modifier.shadow(elevation, shape) else Modifier)
            .flareHaze(hazeState, shape, containerColor)
            .then(if (hazeState != null) Modifier.background(containerColor, shape) else Modifier)
            .border(borderWidth, rim, shape)
            .then(if (onClick != null) Modifier.pointerInput(onClick, FlareCardPointerHandler(LocalHapticFeedback.current, null, onClick)) else Modifier)
            .padding(padding),
        content = content,
    )
}

/** A full-width button in [containerColor] with an optional leading [icon]. */
@JvmName("FlareButton_fWhpE4E")
@Composable
fun FlareButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier? = null,
    containerColor: Color,
    icon: Int?,
    enabled: Boolean = true,
) {
    // Disabled buttons show containerColor at 0.4 alpha and ignore taps. The clip precedes
    // background and clickable, so both follow the 18 dp corners.
    Row(
        (modifier ?: Modifier)
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(if (enabled) containerColor else containerColor.copy(alpha = 0.4f))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null icon leaves the text alone and centred.
        if (icon != null) {
            Icon(painterResource(icon), contentDescription = null, tint = Color.White, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
        }
        Text(text, color = Color.White, fontSize = 16.sp, fontFamily = geologicaMedium)
    }
}

/** A labelled input of the server wizard, with an icon and an accent rim once [isValid]. */
@JvmName("FlareWizardInputField_UtEsaPM")
@Composable
fun FlareWizardInputField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier? = null,
    placeholder: String,
    isValid: Boolean,
    keyboardType: KeyboardType = KeyboardType.Text,
    accentColor: Color,
    icon: Int?,
) {
    val colors = FlareThemeLocals.LocalColors.current
    // The rim fades to accentColor while isValid, else to the theme border; the icon tint follows
    // the same condition.
    val rim by animateColorAsState(if (isValid) accentColor else colors.borderColor, label = "wizardFieldRim")
    Column((modifier ?: Modifier).fillMaxWidth().padding(vertical = 6.dp)) {
        Text(label, color = colors.textSecondary, fontSize = 13.sp, fontFamily = geologicaMedium, modifier = Modifier.padding(start = 4.dp, bottom = 6.dp))
        // The clip, background and border share one 16 dp shape, so the rim traces the fill.
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colors.inputBackground)
                .border(1.dp, rim, RoundedCornerShape(16.dp))
                .padding(horizontal = 14.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) {
                Icon(painterResource(icon), contentDescription = null, tint = if (isValid) accentColor else colors.textSecondary, modifier = Modifier.size(20.dp))
                Spacer(Modifier.width(10.dp))
            }
            // Masking follows keyboardType: only KeyboardType.Password hides the text. The
            // decoration gets an empty label, and gets the placeholder only while value is empty.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                singleLine = true,
                modifier = Modifier.weight(1f),
                textStyle = androidx.compose.ui.text.TextStyle(color = colors.textPrimary, fontSize = 15.sp, fontFamily = geologicaRegular),
                cursorBrush = SolidColor(accentColor),
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                visualTransformation = if (keyboardType == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None,
                decorationBox = { inner -> EditorContentFactory("", if (value.isEmpty()) placeholder else "", 0).invoke(inner, currentComposer, 0) },
            )
        }
    }
}

/**
 * The decoration of a text field: an optional [label] above, the [hint] while the field is empty,
 * then the field itself.
 */
@Composable
fun labeledSection(label: String, hint: String, innerTextField: @Composable () -> Unit) {
    val colors = FlareThemeLocals.LocalColors.current
    Column {
        // An empty label adds no line, so the field starts at the top.
        if (label.isNotEmpty()) {
            Text(label, color = colors.textSecondary, fontSize = 12.sp, fontFamily = geologicaMedium)
        }
        Box {
            // An empty hint draws nothing; otherwise it lies under the field, which the same Box
            // draws afterwards.
            if (hint.isNotEmpty()) {
                Text(hint, color = colors.subtleColor, fontSize = 15.sp, fontFamily = geologicaRegular)
            }
            innerTextField()
        }
    }
}

/** Draws the press glow of a component: an accent-free white wash at the alpha held in [state]. */
fun drawComponentState(state: MutableState<Float>, scope: DrawScope) {
    // The state is clamped to 0..1 first, keeping the alpha within 0..0.12: 0.5 gives 0.06, and
    // 1.5 is held to 0.12.
    scope.drawRect(Color.White.copy(alpha = 0.12f * state.value.coerceIn(0f, 1f)))
}

/** The click of a value row: opens its menu ([expanded]) when it has [items], else calls [onClick]. */
fun buildSelector(items: List<*>?, onClick: () -> Unit, expanded: MutableState<Boolean>) {
    // Any non-null list, even an empty one, opens the menu; onClick runs only when items is null.
    if (items != null) expanded.value = true else onClick()
}
