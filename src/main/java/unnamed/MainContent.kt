/*
 * Builds the app's main screen as a blur source and layers its modal dialogs over it. Most dialogs
 * show only while a flag on the activity is true, and the notice dialog shows while localeState
 * says it is needed. The same class also renders that notice's body, so each instance runs in one
 * of two modes set by its constructor. Content dispatches on kind, and each render path casts the
 * untyped primary, secondary and tertiary fields back to what that constructor stored. Per-dialog
 * edit state is held in remembered state created when the dialog first appears, and user actions
 * go to callback objects built around the activity.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import flare.client.app.data.SettingsManager
import flare.client.app.ui.MainActivity
import flare.client.app.ui.MainViewModel
import flare.client.app.ui.SettingsViewModel
import flare.client.app.ui.WizardViewModel
import flare.client.app.ui.components.dialogs.AppSelectionDialog
import flare.client.app.ui.components.dialogs.DataManagementDialog
import flare.client.app.ui.components.dialogs.EditSubscriptionDialog
import flare.client.app.ui.components.dialogs.GlassDialog
import flare.client.app.ui.components.dialogs.GlassDialogContent
import flare.client.app.ui.components.dialogs.ManualInputDialog
import flare.client.app.ui.components.dialogs.OnboardingDialog
import flare.client.app.ui.components.dialogs.ProfileQRDialog
import java.util.Locale

// Callback objects share one class per shape and pick their behaviour by the index they carry.
class MainContent {
    /**
     * Selects the render path. Only the screen constructor sets 0 and only the notice constructor
     * sets 1, and Content treats any value other than 0 as the notice.
     */
    val kind: Int
    /**
     * These three fields are typed Any because the two modes store different things in them: two
     * HazeStates in screen mode, and the title and message strings in notice mode.
     */
    val primary: Any
    val secondary: Any
    /**
     * Holds the layout MutableState<Boolean> in screen mode and the button text, which may be
     * blank, in notice mode.
     */
    val tertiary: Any
    val activity: MainActivity
    /**
     * In screen mode it decides whether the notice appears and which language's strings it shows.
     * In notice mode it is handed to the dismiss action.
     */
    val localeState: State<NoticeState>
    /**
     * Screen mode forwards this flag to MainScreenContent. Notice mode uses it only to pick the
     * fallback button text when the given text is blank.
     */
    val russian: Boolean

    /**
     * Screen mode. hazeState becomes the blur source that the screen and every dialog share, while
     * hazeState2 goes only to MainScreenContent.
     */
    constructor(hazeState: HazeState, mainActivity: MainActivity, layoutState: MutableState<Boolean>, russian: Boolean, hazeState2: HazeState, localeState: MutableState<NoticeState>) {
        kind = 0
        primary = hazeState
        activity = mainActivity
        tertiary = layoutState
        this.russian = russian
        secondary = hazeState2
        this.localeState = localeState
    }

    /**
     * Notice mode is built inside MainScreen's notice dialog with title, message and button text
     * already chosen for one language.
     */
    constructor(title: String, message: String, buttonText: String, mainActivity: MainActivity, localeState: State<NoticeState>, russian: Boolean) {
        kind = 1
        primary = title
        secondary = message
        tertiary = buttonText
        activity = mainActivity
        this.localeState = localeState
        this.russian = russian
    }

    @Composable
    fun Content() {
        when (kind) {
            0 -> MainScreen()
            else -> ButtonsContent()
        }
    }

    @Composable
    private fun MainScreen() {
        // These casts hold only because kind 0 comes from the first constructor alone; storing
        // other types in these fields there would throw ClassCastException here.
        val hazeState = this.primary as HazeState
        val hazeState2 = this.secondary as HazeState
        val layoutState = this.tertiary as MutableState<Boolean>
        val mainActivity = this.activity
        // The whole-screen modifier reports layout through a remembered callback tied to
        // layoutState and registers the screen as the haze source for hazeState.
        val hazeSource = Modifier.fillMaxSize()
            .onGloballyPositioned(remember { MutableStateCallback(layoutState, 15) })
            .hazeSource(state = hazeState)
        val mainViewModel = mainActivity.mainViewModel
        val settingsViewModel = mainActivity.settingsViewModel
        val wizardViewModel = mainActivity.wizardViewModel
        val mainScreenBottomPadding = mainActivity.mainScreenBottomPadding
        val glassDialogHorizontalPadding = mainActivity.glassDialogHorizontalPadding
        // Reading .value here subscribes MainScreen to the blur flag, so toggling it recomposes
        // the screen with the new value.
        val useHazeBlur = mainActivity.useHazeBlur.value
        val settingsManager = mainActivity.settings

        ManualSection(mainActivity, hazeState, hazeState2, layoutState, mainViewModel, settingsViewModel, wizardViewModel, mainScreenBottomPadding, glassDialogHorizontalPadding, useHazeBlur, settingsManager, hazeSource)
    }

    /**
     * Because this function is inline and non-restartable, its body runs in MainScreen's
     * composition scope, and any recomposition restarts MainScreen as a whole.
     */
    @Composable
    @NonRestartableComposable
    @Suppress("NOTHING_TO_INLINE")
    private inline fun ManualSection(mainActivity: MainActivity, hazeState: HazeState, hazeState2: HazeState, layoutState: MutableState<Boolean>, mainViewModel: MainViewModel, settingsViewModel: SettingsViewModel, wizardViewModel: WizardViewModel, mainScreenBottomPadding: Int, glassDialogHorizontalPadding: Int, useHazeBlur: Boolean, settingsManager: SettingsManager, hazeSource: Modifier) {
        Box(modifier = hazeSource) {
            // Callbacks are remembered with mainActivity as key, so MainScreenContent gets the
            // same instances across recompositions and new ones only for a different activity.
            // Index numbers belong to each class separately, so MainActivityAction 5 and
            // MainActivityCallback 5 are unrelated handlers. The SimpleValueHandler and
            // SimpleAction(27) instances capture no activity and need no key.
            MainScreenContent(
                mainViewModel,
                settingsViewModel,
                wizardViewModel,
                mainScreenBottomPadding,
                glassDialogHorizontalPadding,
                remember(mainActivity) { MainActivityAction(mainActivity, 0) },
                remember(mainActivity) { MainActivityAction(mainActivity, 5) },
                remember(mainActivity) { MainActivityAction(mainActivity, 10) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 14) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 18) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 19) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 21) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 22) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 23) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 2) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 3) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 4) },
                remember(mainActivity) { MainActivityPairHandler(mainActivity, 0) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 5) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 6) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 7) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 8) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 9) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 10) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 11) },
                remember(mainActivity) { MainActivityAction(mainActivity, 1) },
                remember { SimpleValueHandler(14) },
                remember(mainActivity) { MainActivityAction(mainActivity, 2) },
                useHazeBlur,
                null,
                remember(mainActivity) { MainActivityCallback(mainActivity, 12) },
                remember { SimpleAction(27) },
                settingsManager,
                remember(mainActivity) { SimpleAction(mainActivity) },
                russian,
                hazeState2
            )
        }

        if (mainActivity.showManualInputDialog.value) {
            // This state lives only while the dialog is in composition, so closing and reopening
            // the dialog starts again from an empty input.
            val manualSubscriptionInput = remember { mutableStateOf("") }
            ManualInputDialog(
                remember(mainActivity) { MainActivityAction(mainActivity, 3) },
                AppStrings.get().manualInputTitle,
                AppStrings.get().manualInputPlaceholder,
                "",
                remember(mainActivity) { MainActivityAction(mainActivity, 4) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 13) },
                mainActivity.mainScreenBottomPadding,
                manualSubscriptionInput.value,
                remember { MutableStateCallback(manualSubscriptionInput, 16) },
                hazeState
            )
        }

        // The title switches between the subscription and profile strings on isSubscriptionQr,
        // read on every composition together with the bitmap.
        if (mainActivity.showProfileQrDialog.value) {
            ProfileQRDialog(
                remember(mainActivity) { MainActivityAction(mainActivity, 6) },
                mainActivity.profileQrBitmap.value,
                remember(mainActivity) { MainActivityAction(mainActivity, 7) },
                if (mainActivity.isSubscriptionQr.value) AppStrings.get().subscriptionQrTitle else AppStrings.get().profileQrTitle,
                hazeState
            )
        }

        // The null check on editingSubscription lets the next line use !!.
        if (mainActivity.showEditSubscriptionDialog.value && mainActivity.editingSubscription.value != null) {
            val subscription = mainActivity.editingSubscription.value!!
            // A name that isDefaultSubscriptionName accepts is shown as the current language's
            // default name, so the field starts with translated text instead of the stored name.
            val initialName = if (AppStrings.isDefaultSubscriptionName(subscription.name)) AppStrings.get().defaultSubscriptionName() else subscription.name
            val editedName = remember { mutableStateOf(initialName) }
            val editedUrl = remember { mutableStateOf(subscription.url) }
            // A blank link becomes null and any other link goes through normalizeUrl before it is
            // passed to the dialog.
            val webPageUrl = if (subscription.webPageUrl.isBlank()) null else MainActivity.normalizeUrl(subscription.webPageUrl)
            val supportUrl = if (subscription.supportUrl.isBlank()) null else MainActivity.normalizeUrl(subscription.supportUrl)

            // The open-link and save handlers are also keyed on subscription, so editing a
            // different subscription rebuilds them. Save receives the editedName and editedUrl
            // holders, not their values, so it can read the text as it stands when it runs.
            EditSubscriptionDialog(
                remember(mainActivity) { MainActivityAction(mainActivity, 8) },
                editedName.value,
                remember { MutableStateCallback(editedName, 17) },
                editedUrl.value,
                remember { MutableStateCallback(editedUrl, 18) },
                webPageUrl,
                supportUrl,
                remember(mainActivity, subscription) { OpenUrlAction(mainActivity, subscription, 0) },
                remember(mainActivity, subscription) { OpenUrlAction(mainActivity, subscription, 1) },
                remember(mainActivity) { MainActivityAction(mainActivity, 9) },
                remember(mainActivity, subscription) { SubscriptionSaveAction(mainActivity, subscription, editedName, editedUrl) },
                mainActivity.mainScreenBottomPadding,
                hazeState
            )
        }

        if (mainActivity.showSplitTunnelingDialog.value) {
            // Tab 0 stands for apps and any other value for sites, as the currentMode choice below
            // shows.
            val selectedTab = remember { mutableIntStateOf(0) }
            val searchQuery = remember { mutableStateOf("") }
            // Settings are read on every recomposition, but only the first read seeds the
            // remembered states below.
            val splitTunnelingSites = mainActivity.settings.getSplitTunnelingSites()
            // Saved sites become one editable text with one site per line, so ["a.com", "b.org"]
            // becomes "a.com\nb.org".
            val siteListText = remember { mutableStateOf(splitTunnelingSites.joinToString("\n")) }
            val tempModeApps = remember { mutableStateOf(mainActivity.settings.getSplitTunnelingModeApps()) }
            val tempModeSites = remember { mutableStateOf(mainActivity.settings.getSplitTunnelingModeSites()) }
            // The saved app list is copied into a snapshot list, so toggling apps changes only
            // this copy until the save action reads it.
            val tempSelectedApps = remember { mutableStateListOf(*mainActivity.settings.getSplitTunnelingApps().toTypedArray()) }
            val appTriggerEnabled = remember { mutableStateOf(mainActivity.settings.isAppTriggerEnabled()) }
            // The list is recomputed only when the query changes. An empty query returns the whole
            // installed list, and any other query keeps apps whose label contains it
            // case-insensitively, so "ap" matches "Maps".
            val filteredApps = remember(searchQuery.value) {
                if (searchQuery.value.isEmpty()) {
                    mainActivity.installedApps.value
                } else {
                    mainActivity.installedApps.value.filter { it.label.contains(searchQuery.value, ignoreCase = true) }
                }
            }

            // The count is read straight from the snapshot list, so it updates on every toggle.
            val selectedAppsCount = tempSelectedApps.size
            // Counts non-empty lines after trimming. For example, "a.com\n  \n b.org " gives 2.
            val parsedSites = remember(siteListText.value) {
                siteListText.value.split("\n")
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .size
            }

            // The tab index is passed as the mode argument, so the dialog's mode view and tab stay
            // in step.
            val splitTunnelingMode = selectedTab.intValue
            // Each tab keeps its own whitelist or blacklist mode. The label below shows whitelist
            // only for the exact string "whitelist", and any other value shows blacklist.
            val currentMode = if (selectedTab.intValue == 0) tempModeApps.value else tempModeSites.value

            // The save action gets the selection list and every temp state holder, so nothing
            // reaches settings until it runs, and dismissing leaves the stored values as they
            // were.
            AppSelectionDialog(
                remember(mainActivity) { MainActivityAction(mainActivity, 11) },
                splitTunnelingMode,
                remember { IntStateCallback(selectedTab, 28) },
                searchQuery.value,
                remember { MutableStateCallback(searchQuery, 19) },
                siteListText.value,
                remember { MutableStateCallback(siteListText, 20) },
                if (currentMode == "whitelist") AppStrings.get().whitelistLabel else AppStrings.get().blacklistLabel,
                remember { SplitTunnelModeCallback(selectedTab, tempModeApps, tempModeSites, 11) },
                appTriggerEnabled.value,
                remember(mainActivity) { ActivityStateCallback(26, mainActivity, appTriggerEnabled) },
                remember(mainActivity) { MainActivityAction(mainActivity, 12) },
                remember(mainActivity) { MainActivityAction(mainActivity, 13) },
                remember(mainActivity) { SplitTunnelingSaveAction(mainActivity, tempSelectedApps, siteListText, tempModeApps, tempModeSites, appTriggerEnabled, 0) },
                mainActivity.mainScreenBottomPadding,
                mainActivity.glassDialogHorizontalPadding,
                selectedAppsCount,
                parsedSites,
                hazeState
            ) {
                // Rows are drawn from the filtered apps but toggle the full selection list, so a
                // selection hidden by the search is kept.
                AppSelectionList(filteredApps, mainActivity, tempSelectedApps)
            }
        }

        if (mainActivity.showLogsDialog.value) {
            // The logs body comes entirely from LogsDialogContent, and its dismissal goes through
            // MainActivityAction 14.
            GlassDialog(remember(mainActivity) { MainActivityAction(mainActivity, 14) }, 340, hazeState) {
                LogsDialogContent(mainActivity)
            }
        }

        if (mainActivity.showDataDialog.value) {
            // Dismiss clears showDataDialog directly, and the second lambda calls
            // restartAfterImport once an import completes.
            DataManagementDialog(
                remember(mainActivity) { { mainActivity.showDataDialog.value = false } },
                mainActivity.mainScreenBottomPadding,
                hazeState,
                remember(mainActivity) { { mainActivity.restartAfterImport() } },
            )
        }

        if (mainActivity.showOnboardingDialog.value) {
            val onComplete = remember(mainActivity) { MainActivityAction(mainActivity, 15) }
            // The language and the cloud-warning flag are read from activity state on every
            // composition, so the onboarding dialog follows their changes while it is open.
            val isRussian = mainActivity.onboardingRussian.value
            val cloudWarningShown = mainActivity.cloudWarningShown.value
            OnboardingDialog(
                onComplete,
                isRussian,
                cloudWarningShown,
                remember(mainActivity) { MainActivityAction(mainActivity, 16) },
                remember(mainActivity) { MainActivityAction(mainActivity, 17) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 16) },
                remember(mainActivity) { MainActivityCallback(mainActivity, 17) },
                remember(mainActivity) { MainActivityTripleHandler(mainActivity, 2) },
                remember(mainActivity) { MainActivityAction(mainActivity, 18) },
                mainActivity.mainScreenBottomPadding,
                hazeState
            )
        }

        if (localeState.value.needsToShow) {
            val currentLocale = Locale.getDefault().getLanguage().lowercase()
            val appLang = mainActivity.settingsViewModel.composeAppLanguage
            // With "auto", Russian is used only when the device language is "ru". An explicit "ru"
            // always uses it, and any other setting uses English. For example, "auto" on an "en"
            // device shows the English strings.
            val useRu = when (appLang) {
                "auto" -> currentLocale == "ru"
                "ru" -> true
                else -> false
            }
            val title = if (useRu) localeState.value.titleRu else localeState.value.titleEn
            val message = if (useRu) localeState.value.textRu else localeState.value.textEn
            val buttonText = if (useRu) localeState.value.actionTextRu else localeState.value.actionTextEn
            GlassDialog(remember(mainActivity) { MainActivityAction(mainActivity, 19) }, 340, hazeState) {
                // A notice-mode instance is built on each composition from the chosen strings and
                // renders the dialog body.
                MainContent(title, message, buttonText, mainActivity, localeState, useRu).Content()
            }
        }
    }

    @Composable
    private fun ButtonsContent() {
        // These casts rely on kind 1 coming only from the notice constructor, which stores three
        // Strings.
        val title = this.primary as String
        val message = this.secondary as String
        var buttonText = this.tertiary as String
        val mainActivity = this.activity

        // A blank button text, such as whitespace only, is replaced by a fixed label in the chosen
        // language.
        if (buttonText.isBlank()) {
            buttonText = if (this.russian) "Понятно" else "Got it"
        }

        // The button action is keyed on localeState as well as the activity, so a different notice
        // state gets its own dismiss action.
        GlassDialogContent(
            title,
            message,
            null,
            buttonText,
            null,
            remember(mainActivity, localeState) { NoticeDismissAction(29, mainActivity, localeState) },
            remember(mainActivity) { MainActivityAction(mainActivity, 20) },
            mainActivity.mainScreenBottomPadding,
            mainActivity.glassDialogHorizontalPadding
        )
    }
}
