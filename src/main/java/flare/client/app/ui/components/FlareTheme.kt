/*
 * Defines the app's colour palette as one immutable holder with a light and a dark instance, and
 * exposes the active one through a static composition local. Composables read
 * `FlareThemeLocals.LocalColors.current` and get whichever instance the nearest provider above
 * them supplies, or the light set when none does. Both sets pass their colours positionally in
 * constructor order, so inserting or reordering a parameter in `ThemeColors` silently shifts every
 * later colour in both sets. `isDark` is a plain boolean field rather than a colour; the side
 * rail, for example, passes it to `flareGlass`.
 */
package flare.client.app.ui.components

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's colour set, read through [FlareThemeLocals.LocalColors]. Java callers call the
 * getters (`getAccent()`, returning ARGB-packed `long`s); Kotlin callers see [Color]s.
 */
@Immutable
class ThemeColors(
    @get:JvmName("getBackground") val background: Color,
    @get:JvmName("getSurface") val surface: Color,
    @get:JvmName("getCard") val card: Color,
    @get:JvmName("getGlassSurface") val glassSurface: Color,
    @get:JvmName("getSurfaceVariant") val surfaceVariant: Color,
    @get:JvmName("getAccent") val accent: Color,
    @get:JvmName("getAccentSecondary") val accentSecondary: Color,
    @get:JvmName("getTextPrimary") val textPrimary: Color,
    @get:JvmName("getTextSecondary") val textSecondary: Color,
    @get:JvmName("getOnAccent") val onAccent: Color,
    @get:JvmName("getBorderColor") val borderColor: Color,
    @get:JvmName("getDividerColor") val dividerColor: Color,
    @get:JvmName("getContentColor") val contentColor: Color,
    @get:JvmName("getMutedText") val mutedText: Color,
    @get:JvmName("getSuccess") val success: Color,
    @get:JvmName("getError") val error: Color,
    @get:JvmName("getGlassHighlight") val glassHighlight: Color,
    @get:JvmName("getGlassBorder") val glassBorder: Color,
    @get:JvmName("getSwitchTrack") val switchTrack: Color,
    @get:JvmName("getNavSelected") val navSelected: Color,
    @get:JvmName("getNavUnselected") val navUnselected: Color,
    @get:JvmName("getShadowColor") val shadowColor: Color,
    @get:JvmName("getInactiveContainer") val inactiveContainer: Color,
    @get:JvmName("getInputBackground") val inputBackground: Color,
    @get:JvmName("getMenuBackground") val menuBackground: Color,
    @get:JvmName("getPressedColor") val pressedColor: Color,
    @get:JvmName("getDisabledColor") val disabledColor: Color,
    @get:JvmName("getSubtleColor") val subtleColor: Color,
    @get:JvmName("getActiveContainer") val activeContainer: Color,
    @get:JvmName("getGradientBlueStart") val gradientBlueStart: Color,
    @get:JvmName("getGradientBlueEnd") val gradientBlueEnd: Color,
    @get:JvmName("getGradientPurpleStart") val gradientPurpleStart: Color,
    @get:JvmName("getGradientPurpleEnd") val gradientPurpleEnd: Color,
    @get:JvmName("getGradientPinkStart") val gradientPinkStart: Color,
    @get:JvmName("getGradientPinkEnd") val gradientPinkEnd: Color,
    @get:JvmName("getGradientCyanStart") val gradientCyanStart: Color,
    @get:JvmName("getGradientCyanEnd") val gradientCyanEnd: Color,
    @get:JvmName("getGlassTintStart") val glassTintStart: Color,
    @get:JvmName("getGlassTintEnd") val glassTintEnd: Color,
    @get:JvmName("getScrimTop") val scrimTop: Color,
    @get:JvmName("getScrimBottom") val scrimBottom: Color,
    @get:JvmName("getSoftShadow") val softShadow: Color,
    @get:JvmName("getHighlight") val highlight: Color,
    @get:JvmName("getGlassStrokeStart") val glassStrokeStart: Color,
    @get:JvmName("getGlassStrokeEnd") val glassStrokeEnd: Color,
    @JvmField val isDark: Boolean,
)

/** The light colour set, also the default of [FlareThemeLocals.LocalColors]. */
val LightThemeColors: ThemeColors = ThemeColors(
    Color(0xFFF3F5F8), Color(0xFFF4F6F9), Color(0xFFFFFFFF), Color(0xCCF0F2F5), Color(0xFFF4F6F9),
    Color(0xFF5B8CFF), Color(0xFF5B8CFF), Color(0xFF1A1C1E), Color(0xFF707991), Color(0xFFFFFFFF),
    Color(0x1A000000), Color(0x18000000), Color(0xFF1A1C1E), Color(0xFF4A5568), Color(0xFF30D158),
    Color(0xFFFF453A), Color(0x4DFFFFFF), Color(0x1A000000), Color(0xFFD8DEE9), Color(0xFF1A1C1E),
    Color(0xFF707991), Color(0x18000000), Color(0xFFD1D5DB), Color(0xFFF3F4F6), Color(0xFFF9FAFB),
    Color(0xFFE5E7EB), Color(0xFFD1D5DB), Color(0xFF707991), Color(0xFFE8EBF0), Color(0x355B8CFF),
    Color(0x005B8CFF), Color(0x35A066FF), Color(0x00A066FF), Color(0x25FF4081), Color(0x00FF4081),
    Color(0x2500E5FF), Color(0x0000E5FF), Color(0x80FFFFFF), Color(0x00FFFFFF), Color(0x1A000000),
    Color(0x1A000000), Color(0x26000000), Color(0xFFFFFFFF), Color(0x30FFFFFF), Color(0x20FFFFFF),
    false,
)

/** The dark colour set: dark surfaces, light text, the same accent. */
val DarkThemeColors: ThemeColors = ThemeColors(
    Color(0xFF0F1115), Color(0xFF16181D), Color(0xFF1E2128), Color(0xCC1E2128), Color(0xFF22252D),
    Color(0xFF5B8CFF), Color(0xFF5B8CFF), Color(0xFFF1F3F6), Color(0xFF9AA3B8), Color(0xFFFFFFFF),
    Color(0x1FFFFFFF), Color(0x1AFFFFFF), Color(0xFFF1F3F6), Color(0xFFB4BCCB), Color(0xFF30D158),
    Color(0xFFFF453A), Color(0x1AFFFFFF), Color(0x26FFFFFF), Color(0xFF3A3F4B), Color(0xFFF1F3F6),
    Color(0xFF9AA3B8), Color(0x40000000), Color(0xFF2C3039), Color(0xFF23262E), Color(0xFF1E2128),
    Color(0xFF2A2E37), Color(0xFF626A7A), Color(0xFF8A93A8), Color(0xFF262A33), Color(0x355B8CFF),
    Color(0x005B8CFF), Color(0x35A066FF), Color(0x00A066FF), Color(0x25FF4081), Color(0x00FF4081),
    Color(0x2500E5FF), Color(0x0000E5FF), Color(0x80202329), Color(0x00202329), Color(0x33000000),
    Color(0x33000000), Color(0x4D000000), Color(0xFF2A2E37), Color(0x30FFFFFF), Color(0x10FFFFFF),
    true,
)

/** The composition locals of the app theme. */
object FlareThemeLocals {
    // A `staticCompositionLocalOf` does not track individual reads: providing a different set
    // recomposes the whole content under the provider. That suits a value that changes rarely,
    // such as switching between light and dark. `@JvmField` makes it a plain static field for Java
    // callers.
    @JvmField
    val LocalColors: ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf { LightThemeColors }
}
