/*
 * Builds the top-level screen: a full-screen background, a navigation host above it and a
 * navigation bar over both. The home route is a three-page horizontal pager that opens on the
 * middle page. The settings routes, the journal and the two profile editors are pushed onto the
 * back stack and leave by back or a right swipe. The bar shows only on home, follows the pager's
 * current page and scrolls the pager when tapped, and its visibility is also pushed into the
 * settings view model. The editor routes load the profile into the main view model's editing slot
 * and clear it on leaving.
 */
package unnamed

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.ProfileSummary
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.ui.MainViewModel
import flare.client.app.ui.SettingsViewModel
import flare.client.app.ui.WizardViewModel
import flare.client.app.ui.components.FlareBottomNav
import flare.client.app.ui.components.FlareHomeBackground
import flare.client.app.ui.components.FlareSideNav
import flare.client.app.ui.components.FlareThemeLocals
import flare.client.app.ui.components.JournalScreen
import flare.client.app.ui.components.ProfileJsonEditor
import flare.client.app.ui.components.SimpleEditorScreen
import flare.client.app.ui.components.SwipeToDismissScreen
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The settings routes, in the order of the settings menu's rows. */
val SETTINGS_ROUTES = listOf(
    "settings/basic", "settings/advanced", "settings/routing", "settings/ping",
    "settings/subscriptions", "settings/theme", "settings/language",
)

/**
 * The app shell: the home background, the navigation host with its routes (`home`, the settings
 * routes, `journal`, `editor/json/{id}/{type}`, `editor/simple/{id}`) and the glass navigation bar
 * (bottom in portrait, side rail in landscape). `home` is a three-page pager: the settings menu,
 * the main screen and the server wizard.
 *
 * The first 36 parameters are those MainContent passes; a settings route draws
 * [SettingsRouteContent] with them; the wizard page is WizardPage;
 * [journalFile] is the core log the journal shows.
 */
@Composable
fun MainScreenContent(
    mainViewModel: MainViewModel,
    settingsViewModel: SettingsViewModel,
    wizardViewModel: WizardViewModel,
    accentColor: Int,
    dialogHorizontalPadding: Int,
    onManualInput: () -> Any?,
    onScanQr: () -> Any?,
    onImportFile: () -> Any?,
    onShareProfile: (ProfileSummary) -> Any?,
    onProfileQr: (ProfileSummary) -> Any?,
    onShareSubscription: (SubscriptionEntity) -> Any?,
    onSubscriptionQr: (SubscriptionEntity) -> Any?,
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
    onPingStyleChange: (String) -> Any?,
    onThemeModeChange: (Int) -> Any?,
    onEditSubscription: (SubscriptionEntity) -> Any?,
    onChangeApps: () -> Any?,
    onValueSetting: (Any?) -> Any?,
    onPaste: () -> Any?,
    useHazeBlur: Boolean,
    extra: Any?,
    onTabIndexChange: (Int) -> Any?,
    onSimpleAction: () -> Any?,
    settingsManager: SettingsManager,
    onActivityAction: () -> Any?,
    russian: Boolean,
    hazeState: HazeState,
    journalFile: File? = null,
) {
    // Created here and passed down, so the settings menu page, the editors and the back lambda all
    // act on the same host.
    val navController = rememberNavController()
    // Three pages, opening on page 1, the main screen; page 0 is the settings menu and page 2 the
    // wizard. This one state drives the pager, the bar's highlighted tab and the background's
    // animation switch.
    val pagerState = rememberPagerState(initialPage = 1) { 3 }
    val scope = rememberCoroutineScope()
    // Collected as state, so every navigation change recomposes this function and updates route,
    // navVisible and the side inset.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val route = backStackEntry?.destination?.route
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // True only on home. On any pushed route, navVisible is false, which hides the bar and drops
    // the 72 dp landscape inset.
    val navVisible = route == "home"
    val colors = FlareThemeLocals.LocalColors.current
    val haze = if (useHazeBlur) hazeState else null
    // popBackStack's Boolean result is dropped. The same lambda serves as the back action and the
    // right-swipe dismiss of every pushed route.
    val back: () -> Unit = { navController.popBackStack() }
    // Handed to HomePager as page 2, with the same pagerState the bar uses.
    val wizard: @Composable () -> Unit = { WizardPage(wizardViewModel, settingsViewModel, accentColor, pagerState, hazeState) }

    // The settings view model holds whether the bar is shown.
    LaunchedEffect(settingsViewModel, navVisible, block = BottomNavCoroutine(settingsViewModel, navVisible, null, 0) as suspend CoroutineScope.() -> Unit)
    // The bar's tab follows the pager.
    LaunchedEffect(pagerState.currentPage) { onTabIndexChange(pagerState.currentPage) }

    Box(Modifier.fillMaxSize().testTag("main_screen")) {
        // Drawn first, under everything, and marked as a blur source. It animates only on home and
        // off page 0, so it stays still behind the settings menu page and every pushed route. A
        // photo seed that is not an integer becomes 0.
        FlareHomeBackground(
            settingsViewModel.composeBackgroundType,
            settingsViewModel.composeIsAnimationEnabled && route == "home" && pagerState.currentPage != 0,
            settingsViewModel.composeGradientSpeed,
            settingsViewModel.composePhotoSeed.toIntOrNull() ?: 0,
            Modifier.fillMaxSize().hazeSource(hazeState),
        )
        // In landscape on home, content starts 72 dp from the left, clear of the side rail. In
        // portrait the bottom bar overlaps the content instead.
        NavHost(
            navController,
            startDestination = "home",
            modifier = Modifier.fillMaxSize().padding(start = if (isLandscape && navVisible) 72.dp else 0.dp),
        ) {
            composable("home") {
                // The lambdas adapt the Any?-returning callbacks to the Unit ones HomePager takes
                // and call through unchanged.
                HomePager(mainViewModel, settingsViewModel, navController, pagerState, isLandscape, hazeState, wizard,
                    { onManualInput() }, { onScanQr() }, { onImportFile() }, { onPaste() }, { onShareProfile(it) }, { onProfileQr(it) }, { onShareSubscription(it) },
                    { onSubscriptionQr(it) }, { onEditSubscription(it) })
            }
            // One destination per route string. Each draws SettingsRouteContent, which picks the
            // screen from the route passed first.
            SETTINGS_ROUTES.forEach { settings ->
                composable(settings) {
                    // A right swipe pops the route, the same as back.
                    SwipeToDismissScreen(onDismissRight = back) {
                        SettingsRouteContent(
                            settings, back, navController, mainViewModel, settingsViewModel, settingsManager, accentColor, hazeState,
                            onLanguageChange, onCoreLogLevelChange, onUpdateFrequencyChange, onBestProfileOnlyConnectedChange,
                            onSubUserAgentChange, onPairSetting, onPacketTypeChange, onMuxProtocolChange, onMuxPaddingChange,
                            onTunStackChange, onEditSubscription, onChangeApps, onPingStyleChange, onThemeModeChange, onActivityAction,
                        )
                    }
                }
            }
            composable("journal") {
                val context = LocalContext.current
                SwipeToDismissScreen(onDismissRight = back) {
                    // Falls back to core.log in the app's files directory when no journalFile is
                    // given; that is the file the logs dialog also reads.
                    JournalScreen(journalFile ?: File(context.filesDir, "core.log"), "Journal", back, hazeState)
                }
            }
            // A missing or non-numeric id becomes -1, and the {type} segment is not read here.
            // ProfileEditorRoute draws nothing until the editing slot holds a profile with this
            // id.
            composable("editor/json/{id}/{type}") { entry ->
                val id = entry.arguments?.getString("id")?.toLongOrNull() ?: -1L
                ProfileEditorRoute(mainViewModel, id, true, hazeState, back)
            }
            // Same id parsing as the JSON editor; false selects the simple editor.
            composable("editor/simple/{id}") { entry ->
                val id = entry.arguments?.getString("id")?.toLongOrNull() ?: -1L
                ProfileEditorRoute(mainViewModel, id, false, hazeState, back)
            }
        }
        // Tapping a tab animates the pager in a coroutine tied to this composition. Once the page
        // settles, the LaunchedEffect on currentPage reports it through onTabIndexChange.
        val onTab: (Int) -> Unit = { page -> scope.launch { pagerState.animateScrollToPage(page) } }
        // Reselecting while on the main page collapses every subscription group; on other pages it
        // does nothing.
        val onReselect: () -> Unit = { if (pagerState.currentPage == 1) mainViewModel.collapseAllSubscriptions() }
        // Landscape gets a side rail at the start edge and portrait a full-width bottom bar; both
        // hide through navVisible.
        if (isLandscape) {
            FlareSideNav(
                pagerState.currentPage, onTab, Modifier.align(Alignment.CenterStart), navVisible, onReselect,
                colors.surface, colors.accent, hazeState,
            )
        } else {
            // Tapping the shrunk bar expands it again and moves to the main page.
            FlareBottomNav(
                pagerState.currentPage, onTab, Modifier.align(Alignment.BottomCenter).fillMaxWidth(), navVisible,
                settingsViewModel.composeBottomNavIsShrunk, settingsViewModel.composeBottomNavIsShrunkToHome,
                { settingsViewModel.composeBottomNavIsShrunk = false; onTab(1) }, onReselect,
                colors.surface, colors.accent, hazeState,
            )
        }
    }
}

/** The three pages of `home`: settings menu, main screen, server wizard. */
@Composable
private fun HomePager(
    mainViewModel: MainViewModel,
    settingsViewModel: SettingsViewModel,
    navController: NavHostController,
    pagerState: PagerState,
    isLandscape: Boolean,
    hazeState: HazeState,
    wizardPage: @Composable () -> Unit,
    onManualInput: () -> Unit,
    onScanQr: () -> Unit,
    onImportFile: () -> Unit,
    onPaste: () -> Unit,
    onShareProfile: (ProfileSummary) -> Unit,
    onProfileQr: (ProfileSummary) -> Unit,
    onShareSubscription: (SubscriptionEntity) -> Unit,
    onSubscriptionQr: (SubscriptionEntity) -> Unit,
    onEditSubscription: (SubscriptionEntity) -> Unit,
) {
    // The page is picked by index; any index other than 0 and 1 shows the wizard.
    HorizontalPager(pagerState, Modifier.fillMaxSize().testTag("home_pager")) { page ->
        when (page) {
            0 -> {
                // go(i) builds an action that pushes SETTINGS_ROUTES[i]. The arguments below pass
                // routes 1 and 0 first, then 2 to 6 in order.
                val go: (Int) -> () -> Unit = { i -> { navController.navigate(SETTINGS_ROUTES[i]) } }
                // "Connection settings" opens the core settings (advanced), "General" the general ones (basic).
                SettingsScreen(
                    go(1), go(0), go(2), go(3), go(4), go(5), go(6),
                    settingsViewModel.composeIsGradientEnabled,
                    settingsViewModel.composeIsAnimationEnabled && pagerState.currentPage == 0,
                    settingsViewModel.composeGradientSpeed,
                    hazeState,
                )
            }
            1 -> {
                // Each flow is collected as state, so a change in any of them recomposes page 1.
                val state by mainViewModel.connectionState.collectAsState()
                val items by mainViewModel.displayItems.collectAsState()
                val chained by mainViewModel.chainedProfileIds.collectAsState()
                val selected by mainViewModel._selectedProfileId.collectAsState()
                val pings by mainViewModel.pingStates.collectAsState()
                val refreshing by mainViewModel.refreshingSubs.collectAsState()
                // The connect action is built once per view model, not on every recomposition.
                val connect = remember(mainViewModel) { MainViewModelAction(mainViewModel, 1) }
                // Selected id first, then the chained ids without it. For example, selected 5 with
                // chained [3, 5, 8] gives [5, 3, 8]; with no selection it is just the chained
                // list.
                val selectedIds = listOfNotNull(selected) + chained.filter { it != selected }
                // Positional arguments follow Content's parameter list. isImporting is false, and
                // accentArgb is 0 with customColorEnabled false, so the theme accent applies.
                // animateBackground is false and layout is null.
                MainScreen.Content(
                    state, items, selectedIds, { mainViewModel.toggleProfileInChain(it.id) }, isLandscape, false,
                    0, settingsViewModel.composePingStyle, settingsViewModel.composeIsGradientEnabled,
                    settingsViewModel.composeBackgroundType, false, settingsViewModel.composeGradientSpeed, false, null,
                    // Taps are ignored while the tunnel is connecting or disconnecting.
                    { if (state != ConnectionState.CONNECTING && state != ConnectionState.DISCONNECTING) connect.invoke() },
                    { mainViewModel.selectProfile(it.id) },
                    { mainViewModel.deleteProfile(it.id, it.name) },
                    onShareProfile, onProfileQr,
                    { navController.navigate("editor/json/${it.id}/profile") },
                    { navController.navigate("editor/simple/${it.id}") },
                    { mainViewModel.toggleSubscriptionExpanded(it.id) },
                    { mainViewModel.deleteSubscription(it) },
                    { mainViewModel.speedTestSubscription(it) },
                    { mainViewModel.refreshSubscription(it) },
                    onEditSubscription,
                    { mainViewModel.toggleSubscriptionPinned(it.id) },
                    onShareSubscription, onSubscriptionQr,
                    onPaste, onManualInput, onScanQr, onImportFile,
                    { mainViewModel.collapseAllSubscriptions() },
                    onShareProfile,
                    pings, refreshing,
                    hazeState,
                )
            }
            else -> wizardPage()
        }
    }
}

/** `editor/json` and `editor/simple`: loads profile [id] for editing and saves it back. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ProfileEditorRoute(mainViewModel: MainViewModel, id: Long, json: Boolean, hazeState: HazeState, onBack: () -> Unit) {
    // editingProfile is shared view-model state; the effect below loads profile id into it.
    val profile = mainViewModel.editingProfile.collectAsState()
    // Keyed on id, so opening a different profile reruns the load.
    LaunchedEffect(id, block = ProfileEditLambda(id, mainViewModel, profile, null, 0) as suspend CoroutineScope.() -> Unit)
    // Nothing is drawn until the slot holds this id's profile. The id check ignores a profile left
    // from an earlier edit.
    val current = profile.value?.takeIf { it.id == id } ?: return
    // Both close and save clear the editing slot and then pop the route. Only save writes the
    // profile and shows the toast.
    val close: () -> Unit = {
        mainViewModel.setEditingProfile(null)
        onBack()
    }
    // The update for id is requested before the slot is cleared and the route is popped.
    val save: (String, String) -> Unit = { name, config ->
        mainViewModel.updateProfile(id, name, config)
        mainViewModel.setEditingProfile(null)
        ToastManager.show(ToastType.SUCCESS, AppStrings.get().profileUpdatedText(), 3)
        onBack()
    }
    val accent = FlareThemeLocals.LocalColors.current.accent
    // A right swipe acts as close, so the edit is dropped unsaved.
    SwipeToDismissScreen(onDismissRight = close) {
        if (json) {
            // The JSON editor also receives the profile's protocol, as an empty string when it is
            // null.
            ProfileJsonEditor(current.name, current.configJson, save, close, accent, hazeState, current.protocol.orEmpty())
        } else {
            SimpleEditorScreen(current.name, current.configJson, save, close, accent, hazeState)
        }
    }
}
