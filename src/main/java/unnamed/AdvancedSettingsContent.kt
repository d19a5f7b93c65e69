/*
 * Builds the advanced connection settings page inside SettingsPageFrame in four sections: core,
 * mux, tunnel and other. Every shown value except the MTU is read from SettingsViewModel's compose
 * properties, so the rows redraw when the view model changes. Changes leave through three routes:
 * the caller's callbacks, remembered MainActivityCallback and SettingsUpdater objects, or, for the
 * MTU, a direct write to SettingsManager. menuOf turns a fixed list of values into menu items,
 * using the list index as the item id. When labels are passed, they must be at least as long as
 * values.
 */
package unnamed

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.DisplayItem.CornerType
import flare.client.app.ui.MainActivity
import flare.client.app.ui.SettingsViewModel
import flare.client.app.ui.components.FlareMenuItem
import flare.client.app.ui.components.FlareSectionHeader
import flare.client.app.ui.components.FlareSettingsInputItem
import flare.client.app.ui.components.FlareSettingsToggleItem
import flare.client.app.ui.components.FlareSettingsValueItem

/** The menu of a value row: each of [values], reporting it to [onSelect]. */
internal fun menuOf(values: List<String>, labels: List<String> = values, onSelect: (String) -> Any?): List<FlareMenuItem> =
    values.mapIndexed { i, value -> FlareMenuItem(i, labels[i], { onSelect(value) }) }

/**
 * `settings/advanced` (J29). Stands for the decompiled AdvancedSettingsRoute.java (ml0), whose
 * content lambda SettingsContentLambda is missing: packet encoding and TLS fragmentation, mux on /
 * protocol / padding, TUN stack and MTU, HWID and chain reset. Packet type, mux protocol, mux
 * padding and TUN stack go through MainActivityCallback modes 5–8 (which restart a running
 * tunnel), fragmentation and mux through modes 16 and 17, HWID and chain reset through
 * SettingsUpdater 0 and 3; the MTU is stored in SettingsManager as typed.
 */
@Composable
fun AdvancedSettingsContent(
    settingsViewModel: SettingsViewModel,
    settingsManager: SettingsManager,
    accentColor: Color,
    hazeState: HazeState,
    onBack: () -> Unit,
    onPacketTypeChange: (String) -> Any?,
    onMuxProtocolChange: (String) -> Any?,
    onMuxPaddingChange: (Boolean) -> Any?,
    onTunStackChange: (String) -> Any?,
) {
    val s = AppStrings.get()
    // The cast assumes the screen is hosted by MainActivity, because the mode callbacks below need
    // that activity.
    val activity = LocalActivity.current as MainActivity
    // Remembering each callback keyed on its owner reuses the same object across recompositions
    // instead of building a new one every frame.
    val onFragmentationChange = remember(activity) { MainActivityCallback(activity, 16) }
    val onMuxChange = remember(activity) { MainActivityCallback(activity, 17) }
    val onHwidChange = remember(settingsManager) { SettingsUpdater(settingsManager, settingsViewModel, 0) }
    val onResetChainChange = remember(settingsManager) { SettingsUpdater(settingsManager, settingsViewModel, 3) }
    // The MTU field keeps its own text state. It starts from settingsManager.mtu and afterwards
    // holds whatever was last accepted from typing.
    var mtu by remember { mutableStateOf(settingsManager.mtu) }
    SettingsPageFrame(s.connectionSettingsTitle(), hazeState, onBack) {
        FlareSectionHeader(s.coreSectionTitle())
        // labels defaults to values, so the menu shows the raw values as written, and choosing one
        // passes that value to onPacketTypeChange.
        FlareSettingsValueItem(s.packetTypeTitle(), settingsViewModel.composePacketType, null, menuOf(listOf("xudp", "packetaddr", "none"), onSelect = onPacketTypeChange), null, hazeState, cornerType = CornerType.TOP, accentColor = accentColor)
        FlareSettingsToggleItem(s.fragmentationTitle(), settingsViewModel.composeIsFragmentationEnabled, { onFragmentationChange(it) }, null, hazeState, cornerType = CornerType.BOTTOM, accentColor = accentColor)
        Spacer(Modifier.height(24.dp))

        FlareSectionHeader(s.muxTitle())
        val mux = settingsViewModel.composeIsMuxEnabled
        // Corner types make the rows read as one card. With mux on, the toggle is TOP, protocol is
        // NONE and padding is BOTTOM. With mux off, the toggle stands alone as ALL and the two
        // sub-rows are not composed.
        FlareSettingsToggleItem(s.muxTitle(), mux, { onMuxChange(it) }, null, hazeState, cornerType = if (mux) CornerType.TOP else CornerType.ALL, accentColor = accentColor)
        if (mux) {
            FlareSettingsValueItem(s.muxProtocolTitle(), settingsViewModel.composeMuxProtocol, null, menuOf(listOf("h2mux", "smux", "yamux"), onSelect = onMuxProtocolChange), null, hazeState, cornerType = CornerType.NONE, accentColor = accentColor)
            FlareSettingsToggleItem(s.muxPaddingTitle(), settingsViewModel.composeMuxPadding, { onMuxPaddingChange(it) }, null, hazeState, cornerType = CornerType.BOTTOM, accentColor = accentColor)
        }
        Spacer(Modifier.height(24.dp))

        FlareSectionHeader(s.tunnelSectionTitle())
        FlareSettingsValueItem(s.tunStackTitle(), settingsViewModel.composeTunStack, null, menuOf(listOf("mixed", "system", "gvisor"), onSelect = onTunStackChange), null, hazeState, cornerType = CornerType.TOP, accentColor = accentColor)
        // Each keystroke keeps only digits, cuts the text to five characters and saves it at once.
        // For example, "15a00" becomes "1500" and "1234567" becomes "12345". Empty input is stored
        // empty; the "1500" placeholder is only shown, never saved.
        FlareSettingsInputItem(
            s.mtuTitle(), mtu,
            { text -> mtu = text.filter { it.isDigit() }.take(5); settingsManager.mtu = mtu },
            null, hazeState, placeholder = "1500", cornerType = CornerType.BOTTOM, accentColor = accentColor, keyboardType = KeyboardType.Number,
        )
        Spacer(Modifier.height(24.dp))

        FlareSectionHeader(s.otherSectionTitle())
        // The HWID and chain-reset toggles both go through SettingsUpdater, which receives the
        // manager and the view model.
        FlareSettingsToggleItem(s.hwidTitle(), settingsViewModel.composeIsHwidEnabled, { onHwidChange(it) }, null, hazeState, cornerType = CornerType.TOP, accentColor = accentColor)
        FlareSettingsToggleItem(s.resetChainTitle(), settingsViewModel.composeIsResetChainOnDisconnect, { onResetChainChange(it) }, null, hazeState, cornerType = CornerType.BOTTOM, accentColor = accentColor)
    }
}
