/*
 * Renders the appearance settings page and connects it to stored settings. ThemeSettingsRoute
 * reads every shown value from SettingsViewModel and builds five SettingsUpdater objects for kinds
 * 12 to 16. It passes them, along with the caller's theme callback, to appearanceSettings, which
 * only draws rows and reports choices. themePicker and speedSlider are the extra cards shown under
 * their switches. downloadRandomPhoto fetches the glass background on the screen's coroutine scope
 * and sets a view model flag meanwhile, so the photo row shows a downloading text and ignores
 * taps.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.DisplayItem
import flare.client.app.ui.MainActivity
import flare.client.app.ui.SettingsViewModel
import flare.client.app.ui.components.FlareMenuItem
import flare.client.app.ui.components.FlareSectionHeader
import flare.client.app.ui.components.FlareSettingsItem
import flare.client.app.ui.components.FlareSettingsToggleItem
import flare.client.app.ui.components.FlareSettingsValueItem
import flare.client.app.ui.components.FlareThemeLocals
import flare.client.app.ui.components.geologicaMedium
import flare.client.app.ui.components.geologicaRegular
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The appearance screen, `settings/theme` (J32): Border.kt's `appearanceSettings` (called
 * `Border.FlareSettingsScreen` by SettingsScreenContent2), which can't compile, written as a plain
 * composable. Theme mode (system/light/dark), custom colour with its picker, the background effect
 * (none/animated/static/glass) with the animation switch and speed slider for the animated one and
 * the random photo for the glass one ([onGlassAction]; [glassOption] while it downloads), and the
 * fixed font row.
 */
@Composable
fun appearanceSettings(
    themeMode: Int,
    effectMode: Int,
    animationEnabled: Boolean,
    speed: Float,
    customColors: Boolean,
    colorName: String,
    accentColor: Color,
    onBack: () -> Unit,
    onThemeModeChange: (Int) -> Unit,
    onEffectModeChange: (Int) -> Unit,
    onAnimationToggle: (Boolean) -> Unit,
    onSpeedChange: (Float) -> Unit,
    onCustomColorsChange: (Boolean) -> Unit,
    onColorChange: (String) -> Unit,
    onGlassAction: () -> Unit,
    glassOption: Boolean,
    hazeState: HazeState,
) {
    val s = AppStrings.get()
    val colors = FlareThemeLocals.LocalColors.current
    SettingsPageFrame(s.settingsTitle(), hazeState, onBack) {
        FlareSectionHeader(s.themeSectionTitle())
        // Index = mode: 0 system, 1 light, 2 dark.
        val themes = listOf(s.themeSystem(), s.themeLight(), s.themeDark())
        // A themeMode other than 1 or 2, including 0 or an unknown value, shows the system label.
        // Each menu item reports its own index as the new mode.
        FlareSettingsValueItem(
            s.themeLabel(), themes[if (themeMode == 1 || themeMode == 2) themeMode else 0],
            items = themes.mapIndexed { i, title -> FlareMenuItem(i, title) { onThemeModeChange(i) } },
            hazeState = hazeState, cornerType = DisplayItem.CornerType.TOP, accentColor = colors.accent,
        )
        // The toggle's corners are NONE when the colour picker card follows and BOTTOM when the
        // toggle closes the group.
        FlareSettingsToggleItem(
            s.customColorLabel(), customColors, onCustomColorsChange, hazeState = hazeState,
            cornerType = if (customColors) DisplayItem.CornerType.NONE else DisplayItem.CornerType.BOTTOM,
            accentColor = colors.accent,
        )
        if (customColors) themePicker(colorName, onColorChange)

        Spacer(Modifier.height(24.dp))
        FlareSectionHeader(s.appearanceTitle())
        // Index = background type: 0 none, 1 animated gradient, 2 static gradient, 3 glass (photo).
        val effects = listOf(s.effectNone(), s.effectAnimated(), s.effectStatic(), s.effectGlass())
        // coerceIn keeps the label index in range, so 7 shows the glass label and -1 shows none.
        // The extra rows below appear only for exactly 1 or 3, and only then does the selector
        // take TOP corners.
        FlareSettingsValueItem(
            s.effectLabel(), effects[effectMode.coerceIn(0, 3)],
            items = effects.mapIndexed { i, title -> FlareMenuItem(i, title) { onEffectModeChange(i) } },
            hazeState = hazeState,
            cornerType = if (effectMode == 1 || effectMode == 3) DisplayItem.CornerType.TOP else DisplayItem.CornerType.ALL,
            accentColor = colors.accent,
        )
        // The animated effect adds the animation switch and the speed card; the card's large
        // bottom corners close the group.
        if (effectMode == 1) {
            FlareSettingsToggleItem(
                s.animationLabel(), animationEnabled, onAnimationToggle, hazeState = hazeState,
                cornerType = DisplayItem.CornerType.NONE, accentColor = colors.accent,
            )
            speedSlider(speed, accentColor, onSpeedChange)
        }
        // While glassOption is true, the row shows the downloading text and its click does
        // nothing, so a second download cannot start while one is running.
        if (effectMode == 3) {
            FlareSettingsItem(
                s.randomPhotoLabel(), hazeState = hazeState,
                value = if (glassOption) s.downloadingText() else null,
                cornerType = DisplayItem.CornerType.BOTTOM,
                onClick = { if (!glassOption) onGlassAction() },
            )
        }

        Spacer(Modifier.height(24.dp))
        FlareSectionHeader(s.fontSectionTitle())
        // The font row is fixed and disabled, and its click handler is empty.
        FlareSettingsValueItem(s.fontLabel(), "Geologica", onClick = {}, hazeState = hazeState, disabled = true)
    }
}

/** Border.themePicker: the accent colours as a row of dots under the custom-colour switch. */
@Composable
fun themePicker(selected: String, onSelect: (String) -> Unit) {
    val colors = FlareThemeLocals.LocalColors.current
    // Corners of 6, 6, 20 and 20 dp give a tight top that joins the row above and a rounded bottom
    // that ends the group; speedSlider uses the same shape.
    LazyRow(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(6.dp, 6.dp, 20.dp, 20.dp))
            .background(colors.surface.copy(alpha = 0.85f)).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The dots follow the key order of ACCENT_COLORS. Only the selected key gets a 3 dp
        // border, and tapping it again does not call onSelect.
        items(MainActivity.ACCENT_COLORS.keys.toList()) { key ->
            Box(
                Modifier.size(36.dp).clip(CircleShape).background(Color(MainActivity.ACCENT_COLORS.getValue(key)))
                    .border(if (key == selected) 3.dp else 0.dp, colors.textPrimary, CircleShape)
                    .clickable { if (key != selected) onSelect(key) }.testTag("accent_$key"),
            )
        }
    }
}

/** Border.speedSlider: the gradient speed, 0.1x to 4x, under the animation switch. */
@Composable
fun speedSlider(value: Float, accentColor: Color, onValueChange: (Float) -> Unit) {
    val colors = FlareThemeLocals.LocalColors.current
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(6.dp, 6.dp, 20.dp, 20.dp))
            .background(colors.surface.copy(alpha = 0.85f)).padding(16.dp),
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(AppStrings.get().speedLabel(), color = colors.textPrimary, fontSize = 16.sp, fontFamily = geologicaRegular)
            // Locale.US forces a dot as the decimal mark on every device, so 1.5 reads "1.50x".
            Text(String.format(Locale.US, "%.2fx", value), color = accentColor, fontSize = 16.sp, fontFamily = geologicaMedium)
        }
        // Only the slider's position is clamped; the label above shows the raw value. A stored
        // speed of 5 puts the thumb at 4 while the label reads "5.00x".
        Slider(
            value.coerceIn(0.1f, 4f), onValueChange, valueRange = 0.1f..4f,
            colors = SliderDefaults.colors(thumbColor = accentColor, activeTrackColor = accentColor, inactiveTrackColor = colors.textSecondary.copy(alpha = 0.2f)),
        )
    }
}

/** The setting of the app's settings file that holds the photo address; a category and `?lock=` seed follow it. */
const val PHOTO_URL_KEY = "photo_url"

/**
 * MultiCaptureLambda kind 3, run as FlareSuspendLambda case 4 (which can't compile): a random
 * loremflickr photo (or one from the address in [PHOTO_URL_KEY]) through PhotoDownloadTask; its
 * seed is saved once the picture is in.
 */
fun downloadRandomPhoto(scope: CoroutineScope, settingsViewModel: SettingsViewModel, settingsManager: SettingsManager, context: Context) {
    scope.launch {
        // The flag is raised before the 50 ms delay and the download, and the finally block clears
        // it on every exit, including cancellation.
        settingsViewModel.composeIsDownloadingPhoto = true
        delay(50L)
        try {
            // The seed is drawn from 1 to 1,000,000 inclusive. It goes into the address now but is
            // stored only after a successful download.
            val seed = (1..1_000_000).random()
            // The base address comes from the PHOTO_URL_KEY preference, with a built-in default
            // when the key is absent. The category is appended directly, so a stored base needs
            // its trailing slash. For example, the base plus "city" plus "?lock=4821".
            val base = context.getSharedPreferences(SettingsManager.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(PHOTO_URL_KEY, "https://loremflickr.com/1080/1920/")
            val url = base +
                listOf("nature", "landscape", "city", "neon", "abstract", "architecture", "space").random() + "?lock=" + seed
            Log.d("FlareVPN", "Downloading photo with OkHttp3: $url")
            // The picture is written to a fixed name under filesDir, so each successful download
            // replaces the previous one. PhotoDownloadTask.download runs on the IO dispatcher and
            // reports success as a Boolean.
            val file = File(context.filesDir, PhotoDownloadTask.FILE_NAME)
            if (withContext(Dispatchers.IO) { PhotoDownloadTask.download(url, file) }) {
                // On success, the seed is saved to settings first, then mirrored into the view
                // model as text.
                settingsManager.photoSeed = seed
                settingsViewModel.composePhotoSeed = seed.toString()
                ToastManager.show(ToastType.SUCCESS, "Фон успешно обновлён", 3)
            } else {
                // A false result shows one error toast; any other exception below shows a
                // different error toast.
                ToastManager.show(ToastType.ERROR, "Ошибка загрузки фото. Проверьте интернет.", 3)
            }
        } catch (e: CancellationException) {
            // Cancellation, such as when the screen's scope ends, is rethrown rather than reported
            // as an error.
            throw e
        } catch (e: Exception) {
            Log.e("FlareVPN", "Download failed", e)
            ToastManager.show(ToastType.ERROR, "Неизвестная ошибка", 3)
        } finally {
            settingsViewModel.composeIsDownloadingPhoto = false
        }
    }
}

/**
 * The `settings/theme` route (SettingsScreenContent2, which can't compile): the theme mode goes to
 * [onThemeModeChange] (MainActivityCallback mode 10, which MainContent passes), the background
 * effect, animation, speed, custom colour and colour key to SettingsUpdater kinds 12 to 16.
 */
@Composable
fun ThemeSettingsRoute(
    settingsViewModel: SettingsViewModel,
    settingsManager: SettingsManager,
    onThemeModeChange: (Int) -> Any?,
    onBack: () -> Unit,
    hazeState: HazeState,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The list positions 0 to 4 hold kinds 12 to 16. The lambdas below rely on that order: effect,
    // animation, speed, custom colour, then colour key.
    val updaters = remember(settingsManager, settingsViewModel) { (12..16).map { SettingsUpdater(settingsManager, settingsViewModel, it) } }
    // The accent the screens draw with follows the saved key (MainActivity.getAccentColor).
    val refreshAccent = { (context as? MainActivity)?.let { settingsViewModel.composeAccentColor = Color(it.getAccentColor()) } }
    // The arguments are positional and must follow appearanceSettings' parameter order exactly.
    appearanceSettings(
        settingsViewModel.composeThemeMode, settingsViewModel.composeBackgroundType, settingsViewModel.composeIsAnimationEnabled,
        settingsViewModel.composeGradientSpeed, settingsViewModel.composeIsCustomColorEnabled, settingsViewModel.composeAccentColorKey,
        settingsViewModel.composeAccentColor, onBack,
        { onThemeModeChange(it) },
        { updaters[0].invoke(it) },
        { updaters[1].invoke(it) },
        { updaters[2].invoke(it) },
        {
            // The accent is recomputed after the updater has stored the new value, so
            // getAccentColor sees it. When the context is not MainActivity, the accent stays as it
            // was.
            updaters[3].invoke(it)
            refreshAccent()
        },
        {
            updaters[4].invoke(it)
            refreshAccent()
        },
        { downloadRandomPhoto(scope, settingsViewModel, settingsManager, context) },
        settingsViewModel.composeIsDownloadingPhoto, hazeState,
    )
}
