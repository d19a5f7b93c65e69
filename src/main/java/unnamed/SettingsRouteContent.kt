/*
 * Chooses the screen for a settings route and supplies the page frame that settings pages are
 * drawn in. SettingsRouteContent matches the route string and passes each screen only the
 * callbacks it uses. The basic route wraps its callbacks in a change handler that refreshes the
 * split-tunnelling text, requests a tunnel restart and then runs the caller's action, before
 * handing everything to SettingsScreenContent. SettingsPageFrame puts the page in a scrolling
 * column that acts as the haze source. It then draws the top bar after that column, so the bar
 * sits on top and shares the same scroll and haze state.
 */
package unnamed

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.ui.MainActivity
import flare.client.app.ui.MainViewModel
import flare.client.app.ui.SettingsViewModel
import flare.client.app.ui.components.FlareTopBar

/**
 * The content of a settings route (the decompiled route lambdas ll0, ml0, pl0 and ql0): one line
 * per route. The callbacks are those MainContent passes to MainScreenContent.
 */
@Composable
fun SettingsRouteContent(
    route: String,
    onBack: () -> Unit,
    navController: NavHostController,
    mainViewModel: MainViewModel,
    settingsViewModel: SettingsViewModel,
    settingsManager: SettingsManager,
    accentColor: Int,
    hazeState: HazeState,
    onLanguageChange: (String) -> Any?,
    onCoreLogLevelChange: (String) -> Any?,
    onUpdateFrequencyChange: (String) -> Any?,
    onBestProfileOnlyConnectedChange: (Boolean) -> Any?,
    onSubUserAgentChange: (String) -> Any?,
    onPairSetting: (Any?, Any?) -> Any?,
    onPacketTypeChange: (String) -> Any?,
    onMuxProtocolChange: (String) -> Any?,
    onMuxPaddingChange: (Boolean) -> Any?,
    onTunStackChange: (String) -> Any?,
    onEditSubscription: (SubscriptionEntity) -> Any?,
    onChangeApps: () -> Any?,
    onPingStyleChange: (String) -> Any?,
    onThemeModeChange: (Int) -> Any?,
    onActivityAction: () -> Any?,
) {
    // The when has no else branch, so any other route string composes nothing. The Int accent
    // becomes a Color for the screens that take one, while the routing screen reads the view
    // model's accent instead. The language screen's callback forwards only the first element of
    // the pair it reports.
    when (route) {
        "settings/basic" -> BasicSettingsRoute(settingsViewModel, settingsManager, navController, accentColor, hazeState, onChangeApps, onCoreLogLevelChange, onBestProfileOnlyConnectedChange, onUpdateFrequencyChange, onActivityAction)
        "settings/advanced" -> AdvancedSettingsContent(settingsViewModel, settingsManager, Color(accentColor), hazeState, onBack, onPacketTypeChange, onMuxProtocolChange, onMuxPaddingChange, onTunStackChange)
        "settings/subscriptions" -> SubscriptionSettingsContent(mainViewModel, settingsViewModel, settingsManager, Color(accentColor), hazeState, onBack, onSubUserAgentChange, onPairSetting, onEditSubscription)
        "settings/routing" -> RoutingRoute(mainViewModel, onBack, settingsViewModel.composeAccentColor, hazeState)
        "settings/ping" -> PingSettingsRoute(settingsViewModel, settingsManager, onPingStyleChange, onBack, hazeState)
        "settings/theme" -> ThemeSettingsRoute(settingsViewModel, settingsManager, onThemeModeChange, onBack, hazeState)
        "settings/language" -> SettingsLanguageScreen.LanguageSettings(settingsViewModel.composeAppLanguage, { onLanguageChange(it.first) }, Color(accentColor), onBack, hazeState)
    }
}

/**
 * `settings/basic` (ll0): the first commit's SettingsScreenContent draws SettingsScreen2's
 * SettingsContent. Toggling split tunnelling or the core log rebuilds the split-tunnelling text,
 * restarts a running tunnel and runs [onActivityAction] (the slot AppScreenContent hands this route
 * as its first callback: the activity's logs dialog); the data row opens the backup dialog.
 */
@Composable
private fun BasicSettingsRoute(
    settingsViewModel: SettingsViewModel,
    settingsManager: SettingsManager,
    navController: NavHostController,
    accentColor: Int,
    hazeState: HazeState,
    onChangeApps: () -> Any?,
    onCoreLogLevelChange: (String) -> Any?,
    onBestProfileOnlyConnectedChange: (Boolean) -> Any?,
    onUpdateFrequencyChange: (String) -> Any?,
    onActivityAction: () -> Any?,
) {
    // Precondition: this route is composed only inside MainActivity; with any other host, or none,
    // the cast throws.
    val activity = LocalActivity.current as MainActivity
    // SettingsDispatcher saves a switch before it calls this handler, so getSplitTunnelingDesc
    // already reads the new values. The restart request and the caller's action run only after the
    // text is refreshed.
    val onChanged: () -> Unit = {
        settingsViewModel.composeSplitTunnelingDesc = activity.getSplitTunnelingDesc()
        MainActivity.requestRestart()
        onActivityAction()
    }
    // The arguments are positional and must keep this order. activity.showDataDialog is the flag
    // the data row sets to true, which opens the backup dialog.
    val content = SettingsScreenContent(
        settingsViewModel, settingsManager, onChanged, onChangeApps, onCoreLogLevelChange, navController,
        onBestProfileOnlyConnectedChange, onUpdateFrequencyChange, PaddingValues(0.dp), accentColor, hazeState, activity.showDataDialog,
    )
    // The content is invoked by hand with this Box's scope as receiver and the current composer,
    // so it composes as the Box's only child.
    Box(Modifier.fillMaxSize()) { content.invoke2(this, currentComposer, 0) }
}

/** The frame of a settings page: the scrolling content as the haze source, and the top bar with [title] over it. */
@Composable
internal fun SettingsPageFrame(title: String, hazeState: HazeState, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // The same scroll state drives the column and is handed to the top bar. Because it is
    // remembered, the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    Box(Modifier.fillMaxSize()) {
        // With Offscreen compositing the page is rendered into its own layer. hazeSource then
        // registers that layer with hazeState, and the top bar blurs what lies beneath it from
        // there.
        Box(Modifier.fillMaxSize().graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen).hazeSource(hazeState)) {
            // verticalScroll comes before the paddings, so the status-bar inset, the 80 dp top and
            // 160 dp bottom padding and the 20 dp sides all scroll with the content rather than
            // staying fixed.
            Column(
                Modifier.fillMaxSize().verticalScroll(scrollState).statusBarsPadding()
                    .padding(top = 80.dp, bottom = 160.dp).padding(horizontal = 20.dp),
                content = content,
            )
        }
        // The top bar is drawn after the content box, so it lies over the content. The null
        // argument is passed through unchanged.
        FlareTopBar(title, hazeState, scrollState, null, onBack)
    }
}
