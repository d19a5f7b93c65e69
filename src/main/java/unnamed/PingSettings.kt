/*
 * Builds the ping settings page and ties it to the settings view model. PingSettingsRoute reads
 * the current ping type, test URL, result style and accent colour from SettingsViewModel. It hands
 * them to PingSettings.section together with callbacks that save each change. section draws three
 * blocks inside SettingsPageFrame: a ping type picker, a test URL field that appears only when the
 * current type contains "via", and a result style picker. Both pickers call their change callback
 * only when the chosen entry differs from the current value, so picking the active entry again
 * saves nothing.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.DisplayItem
import flare.client.app.ui.SettingsViewModel
import flare.client.app.ui.components.FlareMenuItem
import flare.client.app.ui.components.FlareSectionHeader
import flare.client.app.ui.components.FlareSettingsInputItem
import flare.client.app.ui.components.FlareSettingsValueItem

/**
 * The ping settings route (`settings/ping`, J22), which ScopedLambdas.kt kind 0 calls as
 * `PingSettings.section`: how servers are pinged, the test URL, and how results show.
 */
object PingSettings {
    /** The ping types the tests know: TCP connect, ICMP echo, or a URL test through the core ("via"). */
    val pingTypes = listOf("TCP", "ICMP", "URL via core")

    /** How results are shown on the server rows. */
    val pingStyles = listOf("time", "color")

    /**
     * Holds no state except the URL draft. Current values arrive as parameters and each edit
     * leaves through its callback, so the labels change only when the caller recomposes with the
     * saved value.
     */
    @Composable
    fun section(
        pingType: String,
        onPingTypeChange: (String) -> Unit,
        pingTestUrl: String,
        onPingTestUrlChange: (String) -> Unit,
        pingStyle: String,
        onPingStyleChange: (String) -> Unit,
        onBack: () -> Unit,
        accentColor: Color,
        hazeState: HazeState,
    ) {
        val s = AppStrings.get()
        // Turns a stored type into display text. Any value containing "via", such as "URL via
        // core", shows the localised URL test label, while "TCP" and "ICMP" are shown unchanged.
        val typeLabel = { type: String -> if (type.contains("via")) s.pingTypeUrlLabel() else type }
        // Only "color" gets the colour label. Every other value, including an unknown stored one,
        // falls back to the milliseconds label.
        val styleLabel = { style: String -> if (style == "color") s.pingStyleColorLabel() else s.pingStyleTimeLabel() }
        // One flag decides both whether the URL field exists and how the type row's corners are
        // shaped, so the two always agree.
        val viaCore = pingType.contains("via")
        SettingsPageFrame(s.speedTestTitle(), hazeState, onBack) {
            FlareSectionHeader(s.pingTypeLabel())
            // When the URL field follows, this row rounds only its top corners and the field only
            // its bottom ones, so the two read as one card. Otherwise the row is rounded on all
            // sides.
            FlareSettingsValueItem(
                s.pingTypeLabel(), typeLabel(pingType),
                items = pingTypes.mapIndexed { i, type -> FlareMenuItem(i, typeLabel(type)) { if (type != pingType) onPingTypeChange(type) } },
                hazeState = hazeState,
                cornerType = if (viaCore) DisplayItem.CornerType.TOP else DisplayItem.CornerType.ALL,
                accentColor = accentColor,
            )
            if (viaCore) {
                // The draft is keyed on pingTestUrl, so it resets whenever a different saved URL
                // arrives. Between saves it still holds whatever the user types, blank text
                // included.
                var url by remember(pingTestUrl) { mutableStateOf(pingTestUrl) }
                FlareSettingsInputItem(
                    s.pingTestUrlLabel(), url,
                    {
                        url = it
                        // Blank text stays only in the draft and is never saved. Non-blank text is
                        // saved trimmed, so input with a trailing space is stored without it.
                        if (it.isNotBlank()) onPingTestUrlChange(it.trim())
                    },
                    hazeState = hazeState, cornerType = DisplayItem.CornerType.BOTTOM, accentColor = accentColor,
                    keyboardType = KeyboardType.Uri,
                )
            }
            Spacer(Modifier.height(24.dp))
            FlareSectionHeader(s.pingStyleLabel())
            FlareSettingsValueItem(
                s.pingStyleLabel(), styleLabel(pingStyle),
                items = pingStyles.mapIndexed { i, style -> FlareMenuItem(i, styleLabel(style)) { if (style != pingStyle) onPingStyleChange(style) } },
                hazeState = hazeState,
                accentColor = accentColor,
            )
        }
    }
}

/**
 * The `settings/ping` route (ScopedLambdas.kt kind 0, which can't compile): the ping type and test
 * URL are saved through SettingsUpdater kinds 1 and 2, the result style through [onPingStyleChange]
 * (MainActivityCallback mode 9, which MainContent passes).
 */
@Composable
fun PingSettingsRoute(
    settingsViewModel: SettingsViewModel,
    settingsManager: SettingsManager,
    onPingStyleChange: (String) -> Any?,
    onBack: () -> Unit,
    hazeState: HazeState,
) {
    // Both updaters are remembered per manager and view model pair, so recomposition reuses them
    // instead of building new ones each time.
    val onTypeChange = remember(settingsManager, settingsViewModel) { SettingsUpdater(settingsManager, settingsViewModel, 1) }
    val onUrlChange = remember(settingsManager, settingsViewModel) { SettingsUpdater(settingsManager, settingsViewModel, 2) }
    // The wrapping lambdas adapt the updaters to (String) -> Unit. They also drop the return value
    // of onPingStyleChange, which is typed to return Any?.
    PingSettings.section(
        settingsViewModel.composePingType, { onTypeChange.invoke(it) },
        settingsViewModel.composePingTestUrl, { onUrlChange.invoke(it) },
        settingsViewModel.composePingStyle, { onPingStyleChange(it) },
        onBack, settingsViewModel.composeAccentColor, hazeState,
    )
}
