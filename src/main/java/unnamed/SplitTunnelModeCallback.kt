package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** Switches the open tab's list (apps on tab 0, sites otherwise) between whitelist and blacklist. */
class SplitTunnelModeCallback(
    val selectedTab: MutableIntState,
    val modeApps: MutableState<String>,
    val modeSites: MutableState<String>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Tab 0 picks apps; every other index picks sites.
        val mode = if (selectedTab.intValue == 0) modeApps else modeSites
        // Any value other than "whitelist", even an empty one, becomes "whitelist".
        mode.value = if (mode.value == "whitelist") "blacklist" else "whitelist"
    }
}
