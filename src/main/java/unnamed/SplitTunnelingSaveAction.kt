package unnamed

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import flare.client.app.service.AppMonitorService
import flare.client.app.ui.MainActivity

/**
 * Save of the split-tunnelling dialog (J27), the class MainContent names for SettingsSyncAction
 * mode 0 (that merged class stays out of the build for its mode 2): the sites text becomes one
 * trimmed, non-blank, de-duplicated entry a line; apps, sites, both modes and the app-trigger flag
 * are stored; the monitor service follows a changed trigger flag; the description is refreshed; a
 * restart is requested when anything changed; the dialog closes.
 */
class SplitTunnelingSaveAction(
    val activity: MainActivity,
    val selectedApps: SnapshotStateList<String>,
    val sitesText: MutableState<String>,
    val modeApps: MutableState<String>,
    val modeSites: MutableState<String>,
    val appTriggerEnabled: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val settings = activity.settings
        // For example, " a.com\n\n a.com \nb.org" gives {"a.com", "b.org"}. toSet keeps the order
        // of first appearance.
        val sites = sitesText.value.split("\n").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        // Duplicates in the selection are dropped.
        val apps = selectedApps.toSet()
        val triggerChanged = settings.isAppTriggerEnabled() != appTriggerEnabled.value
        // Compared before any write, so the check sees the stored values.
        val restart = settings.getSplitTunnelingApps() != apps ||
            settings.getSplitTunnelingSites() != sites ||
            settings.getSplitTunnelingModeApps() != modeApps.value ||
            settings.getSplitTunnelingModeSites() != modeSites.value ||
            triggerChanged
        settings.setSplitTunnelingApps(apps)
        settings.setSplitTunnelingSites(sites)
        settings.setSplitTunnelingModeApps(modeApps.value)
        settings.setSplitTunnelingModeSites(modeSites.value)
        settings.setAppTriggerEnabled(appTriggerEnabled.value)
        // The service is touched only when the flag changed, so saving twice neither starts nor
        // stops it again.
        if (triggerChanged) {
            val intent = Intent(activity, AppMonitorService::class.java)
            if (settings.isAppTriggerEnabled()) activity.startForegroundService(intent) else activity.stopService(intent)
        }
        // Refreshed after the writes so the description matches the saved lists.
        activity.settingsViewModel.composeSplitTunnelingDesc = activity.getSplitTunnelingDesc()
        // A save with no changes closes the dialog without a restart.
        if (restart) MainActivity.requestRestart()
        activity.showSplitTunnelingDialog.value = false
    }
}
