package unnamed

import flare.client.app.ui.MainActivity

/** Settings changes started outside the settings screens. */
object AppSettings {
    /**
     * Turns split tunnelling on with [packages] and [hosts] as its app and site lists, both in mode
     * [tag] (the onboarding bypass presets, J36): stored settings first, then the view model, the
     * change notification and the notice. Runs on the main thread. This is the body R8 merged into
     * AppSettingsLambda as variant 3; that class stays out of the build for its other variants.
     */
    @JvmStatic
    fun applySelectionSets(context: MainActivity, tag: String, packages: Set<String>, hosts: Set<String>) {
        val settings = context.settings
        // Split tunnelling is enabled before the lists are stored.
        settings.setSplitTunnelingEnabled(true)
        // The same string sets both the apps mode and the sites mode.
        settings.setSplitTunnelingModeApps(tag)
        settings.setSplitTunnelingModeSites(tag)
        // Copies of the given sets are stored, keeping their iteration order; later changes to the
        // caller's sets do not reach the settings.
        settings.setSplitTunnelingApps(LinkedHashSet(packages))
        settings.setSplitTunnelingSites(LinkedHashSet(hosts))
        context.settingsViewModel.composeIsSplitTunnelingEnabled = true
        context.settingsViewModel.composeSplitTunnelingDesc = context.getSplitTunnelingDesc()
        // Requested only after the stored settings and the view model hold the new lists.
        MainActivity.requestRestart()
        context.showNotice(AppStrings.get().getNotice())
    }
}
