/*
 * Draws the subscriptions settings page inside SettingsPageFrame: a User-Agent field, an
 * auto-update switch with its interval menu, and the stored subscriptions. The auto-update flag
 * and interval live in local state, seeded once from SettingsManager. Every change updates both
 * values and reports them as a pair through onPairSetting, so the page shows the choice whatever
 * the caller then does with it. The interval is kept as a string of seconds and shown in hours.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.DisplayItem.CornerType
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.ui.MainViewModel
import flare.client.app.ui.SettingsViewModel
import flare.client.app.ui.components.FlareSectionHeader
import flare.client.app.ui.components.FlareSettingsInputItem
import flare.client.app.ui.components.FlareSettingsItem
import flare.client.app.ui.components.FlareSettingsToggleItem
import flare.client.app.ui.components.FlareSettingsValueItem
import flare.client.app.ui.components.FlareThemeLocals

/** The auto-update intervals offered, in hours. */
private val INTERVAL_HOURS = listOf(1, 3, 6, 12, 24)

/**
 * `settings/subscriptions` (J29, J12, J13). Stands for the decompiled route lambda pl0, which is
 * missing: the User-Agent of subscription requests (MainActivityCallback mode 4), automatic
 * updates on or off with their interval (MainActivityPairHandler 0, interval in seconds), and the
 * subscriptions, each opening the edit dialog (MainActivityCallback mode 11).
 */
@Composable
fun SubscriptionSettingsContent(
    mainViewModel: MainViewModel,
    settingsViewModel: SettingsViewModel,
    settingsManager: SettingsManager,
    accentColor: Color,
    hazeState: HazeState,
    onBack: () -> Unit,
    onSubUserAgentChange: (String) -> Any?,
    onPairSetting: (Any?, Any?) -> Any?,
    onEditSubscription: (SubscriptionEntity) -> Any?,
) {
    val s = AppStrings.get()
    // The list starts empty, so the "no subscriptions" text can show until the repository's first
    // emission arrives.
    val subscriptions by mainViewModel.repository.allSubscriptions.collectAsState(emptyList())
    // remember reads the stored values only on first composition. Later changes made elsewhere are
    // not picked up while this page stays composed.
    var autoUpdate by remember { mutableStateOf(settingsManager.isSubAutoUpdateEnabled) }
    var interval by remember { mutableStateOf(settingsManager.subAutoUpdateInterval) }
    // Both values are always reported together. Toggling keeps the current interval, while picking
    // an interval also forces auto-update on.
    val setAutoUpdate: (Boolean, String) -> Unit = { enabled, seconds ->
        autoUpdate = enabled
        interval = seconds
        onPairSetting(enabled, seconds)
    }
    // Worked example: "21600" gives 6 hours and "5400" gives 1, because the division is
    // whole-number. A value that is not a number falls back to 3600, which gives 1.
    val hours = (interval.toLongOrNull() ?: 3600L) / 3600L
    SettingsPageFrame(s.subscriptionsTitle(), hazeState, onBack) {
        FlareSectionHeader(s.subRequestsSectionTitle())
        FlareSettingsInputItem(
            s.userAgentTitle(), settingsViewModel.composeSubUserAgent, { onSubUserAgentChange(it) }, null, hazeState,
            placeholder = s.userAgentPlaceholder(), accentColor = accentColor,
        )
        Spacer(Modifier.height(24.dp))

        FlareSectionHeader(s.subAutoUpdateTitle())
        // The corner type is TOP when the interval row follows and ALL when the switch stands
        // alone, so the rows read as one group.
        FlareSettingsToggleItem(s.subAutoUpdateTitle(), autoUpdate, { setAutoUpdate(it, interval) }, null, hazeState, cornerType = if (autoUpdate) CornerType.TOP else CornerType.ALL, accentColor = accentColor)
        if (autoUpdate) {
            // Labels and second-values are built from the same list in the same order, so they
            // line up by position; for example, 6 becomes the label for "21600".
            val labels = INTERVAL_HOURS.map { String.format(s.hoursFormat(), it) }
            FlareSettingsValueItem(
                s.subIntervalTitle(), String.format(s.hoursFormat(), hours), null,
                menuOf(INTERVAL_HOURS.map { (it * 3600L).toString() }, labels) { setAutoUpdate(true, it) },
                null, hazeState, cornerType = CornerType.BOTTOM, accentColor = accentColor,
            )
        }
        Spacer(Modifier.height(24.dp))

        FlareSectionHeader(s.subListSectionTitle())
        // This text is shown only for an empty list; the loop below then draws nothing.
        if (subscriptions.isEmpty()) {
            Text(s.noSubscriptionsText(), Modifier.padding(horizontal = 16.dp), color = FlareThemeLocals.LocalColors.current.textSecondary)
        }
        subscriptions.forEachIndexed { i, sub ->
            val name = if (AppStrings.isDefaultSubscriptionName(sub.name)) s.defaultSubscriptionName() else sub.name
            // The click lambda captures this row's subscription, so each row opens the edit dialog
            // for its own entry.
            FlareSettingsItem(name, null, hazeState, subtitle = sub.url, cornerType = CornerType.at(i, subscriptions.size), containerColor = accentColor, onClick = { onEditSubscription(sub) })
        }
    }
}
