/*
 * Builds the app's main screen as a composable function object. It restores a navigation
 * controller and a home pager, derives the current route, the selected tab and whether a
 * navigation bar should show, then lays out a full-size box. That box holds the background, the
 * NavHost, a bottom gradient scrim, a side or bottom nav bar, a haze overlay and an optional
 * data-management dialog. Caller state and callbacks arrive as constructor properties and are
 * forwarded into remembered lambdas, most of them into NavGraphLambda, which builds the navigation
 * graph. Remembered values are read back from the composer's slots in call order, so the sequence
 * of rememberedValue/updateRememberedValue pairs must stay the same on every recomposition.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import dev.chrisbanes.haze.HazeKt
import dev.chrisbanes.haze.HazeState
import flare.client.app.data.SettingsManager
import flare.client.app.ui.MainViewModel
import flare.client.app.ui.SettingsViewModel
import flare.client.app.ui.WizardViewModel
import flare.client.app.ui.components.FlareBottomNavKt
import flare.client.app.ui.components.FlareHomeComponentsKt
import flare.client.app.ui.components.FlareSideNavKt
import flare.client.app.ui.components.dialogs.DataManagementDialogKt
import java.util.Arrays

/**
 * Implements Function2<Composer, Int, Unit>, so an instance can be passed wherever a composable
 * content lambda is expected. Every property is only read inside invoke and passed on to
 * remembered lambdas, effects or child composables.
 */
class AppScreenContent(
    val mainViewModel: MainViewModel,
    val wizardViewModel: WizardViewModel,
    val settingsViewModel: SettingsViewModel,
    val navigationState: (Int) -> Unit,
    val currentRoute: () -> Unit,
    val hazeState: HazeState,
    val settingsStartIndex: Int,
    val isSettingsCompact: Boolean,
    val randomImagesCount: Int,
    val onDataAction: () -> Unit,
    val onNavigate: (Any?) -> Unit,
    val onBack: (Any?) -> Unit,
    val onSettingsNavigate: (Any?) -> Unit,
    val onPageSelected: (Int) -> Unit,
    val onWizardStep: (Int) -> Unit,
    val onSubscriptionToggle: () -> Unit,
    val onThemeChange: () -> Unit,
    val onLanguageChange: () -> Unit,
    val onDismiss: () -> Unit,
    val settingsManager: SettingsManager,
    val onImport: () -> Unit,
    val onEdit: (String) -> Unit,
    val onDelete: (String) -> Unit,
    val onRefresh: (String) -> Unit,
    val onConnect: (Int) -> Unit,
    val onDisconnect: (Any?) -> Unit,
    val onShare: (String) -> Unit,
    val onExport: (String) -> Unit,
    val onReset: (Any?) -> Unit,
    val content: (Composer, Int) -> Unit,
    val onOpenSettings: (Any?) -> Unit,
    val onClose: (Any?) -> Unit,
    val onComplete: (Any?) -> Unit
) : Function2<Composer, Int, Unit> {
    /**
     * Emits the whole screen into the given composer. Each remember block follows the same
     * pattern: read the next slot, and build and store a new value only when the slot is Empty or
     * one of its checked inputs changed. Inserting, removing or reordering any of these blocks
     * shifts the slot each one reads.
     */
    override fun invoke(composer: Composer, flags: Int) {
        val bottomCenter = Alignments.BottomCenter
        val one = 1.0f
        val zero = 0.0f
        // In Compose, low bits equal to 2 mean no parameter changed. In that case shouldExecute
        // may return false, and the else branch at the end calls skipToGroupEnd, which keeps the
        // previous output.
        val parametersChanged = (flags and 3) != 2
        val forceFlag = flags and 1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Navigation controller restored across configuration changes
            val navigators = arrayOfNulls<Navigator>(0)
            val localContext = AndroidCompositionLocals_androidKt.LocalContext
            val context = composerImpl.consume(localContext) as Context
            val navigatorsCopy = Arrays.copyOf(navigators, 0)
            val saveNavState = SaveStateLambda(12)
            val restoreNavState = RestoreStateLambda(context, 1)
            val navControllerSaver = SaverImpl(1, saveNavState, restoreNavState)
            // The factory captures the context, so it is rebuilt whenever a different Context
            // instance is supplied.
            val contextChanged = composerImpl.changedInstance(context)
            var navControllerFactory = composerImpl.rememberedValue()
            val empty = ComposerCompanion.Empty
            if (contextChanged || navControllerFactory === empty) {
                navControllerFactory = NavControllerFactory(context, 4)
                composerImpl.updateRememberedValue(navControllerFactory)
            }
            // The factory runs only when no saved state is restored. Otherwise navControllerSaver
            // rebuilds the controller from its saved form.
            val navController = RememberSaveable.rememberSaveable(
                navigatorsCopy, navControllerSaver, navControllerFactory as Function0<*>, composerImpl, 0, 4
            ) as NavHostController

            // Pager state for the home screen pages
            var pageCountProvider = composerImpl.rememberedValue()
            // No inputs are checked, so the same page-count lambda is kept for the whole time this
            // screen stays in composition.
            if (pageCountProvider === empty) {
                pageCountProvider = PageCountLambda(17)
                composerImpl.updateRememberedValue(pageCountProvider)
            }
            val pageCount = pageCountProvider as Function0<*>
            val snapPosition = SnapPositions.Start
            val pagerInputs = arrayOfNulls<Any>(0)
            val pagerSaver = PagerState.Saver
            // The checked value is the constant 0.0f, so after the first composition only an empty
            // slot causes the pager factory to be rebuilt.
            val offsetChanged = composerImpl.changed(0.0f)
            var pagerStateFactory = composerImpl.rememberedValue()
            if (offsetChanged || pagerStateFactory === empty) {
                pagerStateFactory = PagerStateFactory(10, pageCount)
                composerImpl.updateRememberedValue(pagerStateFactory)
            }
            val pagerState = RememberSaveable.rememberSaveableState(
                pagerInputs, pagerSaver, pagerStateFactory as Function0<*>, composerImpl, 0
            ) as PagerState
            val pageCountState = pagerState.pageCountState
            val scrollPosition = pagerState.scrollPosition
            // This is reassigned on every composition, so a pager state restored through
            // PagerState.Saver also receives this composition's page-count provider.
            pageCountState.value = pageCount

            var coroutineScope = composerImpl.rememberedValue()
            // Created once and tied to this composition. It is passed to the nav item click
            // lambdas and the nav graph so they can launch work such as pager scrolls.
            if (coroutineScope === empty) {
                coroutineScope = ComposeHelpers.createCompositionCoroutineScope(composerImpl)
                composerImpl.updateRememberedValue(coroutineScope)
            }
            val scope = coroutineScope as CoroutineScope
            val view = composerImpl.consume(AndroidCompositionLocals_androidKt.LocalView) as View
            val backStackFlow = navController.impl.currentBackStack
            // The initial value is null, so until the back stack flow first emits, backStackEntry
            // and route are null. In that case route matches no string literal below: isNavVisible
            // falls back to settingsViewModel.composeBottomNavIsVisible, and selectedTab depends
            // on isFirstTabRoute(null).
            val backStackEntry = SnapshotStates.collectAsState(
                BackStackEntryFlow(backStackFlow, null), null, null, composerImpl, 48, 2
            ).value as NavBackStackEntry?
            val destination = backStackEntry?.destination
            val route: String?
            if (destination != null) {
                route = destination.impl.route as String?
            } else {
                route = null
            }
            // Configuration orientation 2 is ORIENTATION_LANDSCAPE. It chooses the side nav
            // instead of the bottom nav, adds start padding to the host and suppresses the bottom
            // scrim.
            val isLandscape = (composerImpl.consume(AndroidCompositionLocals_androidKt.LocalConfiguration) as Configuration)
                .orientation == 2

            val insetsContext = composerImpl.consume(localContext) as Context
            var compactInsetsValue = composerImpl.rememberedValue()
            // Starts as false and is stored once. Only the insets effect below is handed this
            // state, so any later change comes from that effect.
            if (compactInsetsValue === empty) {
                compactInsetsValue = SnapshotStates.mutableStateOf(false)
                composerImpl.updateRememberedValue(compactInsetsValue)
            }
            val compactInsetsState = compactInsetsValue as MutableState<*>
            val insetsContextChanged = composerImpl.changedInstance(insetsContext)
            var insetsEffect = composerImpl.rememberedValue()
            // The effect lambda captures the context and the compact flag. DisposableEffect is
            // keyed on the context, so a new context disposes the old effect and starts a new one.
            if (insetsContextChanged || insetsEffect === empty) {
                insetsEffect = InsetsEffectLambda(16, insetsContext, compactInsetsState)
                composerImpl.updateRememberedValue(insetsEffect)
            }
            ComposeHelpers.DisposableEffect(insetsContext, insetsEffect as Function1<*, *>, composerImpl)
            // The bottom bar sits 22 units above the edge when the compact flag is true and 38
            // otherwise. The scrim height is derived from this value as well.
            val bottomInset = if (compactInsetsState.value as Boolean) 22.0f else 38.0f

            val mainViewModel = this.mainViewModel
            // Collects the view model's StateFlow as Compose state. It is passed to the home
            // content and the nav graph, and is one of the inputs checked for rebuilding the nav
            // graph.
            val subscriptionExpandedState =
                SnapshotStates.collectStateFlowAsState(mainViewModel.isAnySubscriptionExpanded, composerImpl)
            var selectionValue = composerImpl.rememberedValue()
            if (selectionValue === empty) {
                // The selection starts as null. It is only handed to the nav graph, which is where
                // it can change.
                selectionValue = SnapshotStates.mutableStateOf(null)
                composerImpl.updateRememberedValue(selectionValue)
            }
            val selectionState = selectionValue as MutableState<*>
            var showDataDialogValue = composerImpl.rememberedValue()
            if (showDataDialogValue === empty) {
                // Controls the data-management dialog near the end of invoke. Besides that dialog,
                // the nav graph is the only other holder of this state.
                showDataDialogValue = SnapshotStates.mutableStateOf(false)
                composerImpl.updateRememberedValue(showDataDialogValue)
            }
            val showDataDialogState = showDataDialogValue as MutableState<*>
            val scrollState = UiHelpers.rememberScrollPosition(composerImpl)
            val lazyListState = LazyListStates.rememberLazyListState(0, 0, composerImpl, 3)
            val settingsViewModel = this.settingsViewModel
            val hazeState = this.hazeState
            // Three composable lambdas are remembered under fixed keys so the same lambda identity
            // survives recompositions. Each one captures the view models, the scroll or list state
            // and hazeState, and all three are handed to the nav graph.
            val settingsHazeContent = ComposeHelpers.rememberComposableLambda(
                185854557, SettingsContentLambda(7, settingsViewModel, hazeState), composerImpl
            )
            val settingsStartIndex = this.settingsStartIndex
            val settingsPageContent = ComposeHelpers.rememberComposableLambda(
                1003357753, SettingsPageLambda(settingsViewModel, scrollState, settingsStartIndex, hazeState), composerImpl
            )
            val isSettingsCompact = this.isSettingsCompact
            val homeContent = ComposeHelpers.rememberComposableLambda(
                -184666938,
                HomeContentLambda(
                    mainViewModel, lazyListState, isSettingsCompact, settingsStartIndex, settingsViewModel, hazeState,
                    subscriptionExpandedState
                ),
                composerImpl
            )
            // Read from the pager's current page so it can serve as a key for the route effect
            // below.
            val currentPage: Int? = scrollPosition.currentPageState.intValue
            val wizardViewModel = this.wizardViewModel
            val wizardStep = wizardViewModel.composeWizardStep

            // Route and wizard state driven effect
            val routeEffectChanged = composerImpl.changed(route) or composerImpl.changed(pagerState) or
                composerImpl.changedInstance(settingsViewModel) or composerImpl.changedInstance(wizardViewModel)
            var routeEffect = composerImpl.rememberedValue()
            if (routeEffectChanged || routeEffect === empty) {
                routeEffect = RouteEffectLambda(route, pagerState, settingsViewModel, wizardViewModel, null, 1)
                composerImpl.updateRememberedValue(routeEffect)
            }
            val routeEffectBlock = routeEffect as Function2<*, *, *>
            val applyContext = composerImpl.applyCoroutineContext
            // The remembered LaunchedEffectImpl is replaced whenever the route, the current pager
            // page or the wizard step changes.
            val routeKeysChanged = composerImpl.changed(route) or composerImpl.changed(currentPage)
            val wizardKeysChanged = composerImpl.changed(wizardStep) or routeKeysChanged
            var launchedEffect = composerImpl.rememberedValue()
            if (wizardKeysChanged || launchedEffect === empty) {
                launchedEffect = LaunchedEffectImpl(applyContext, routeEffectBlock)
                composerImpl.updateRememberedValue(launchedEffect)
            }

            val selectedTab: Int
            // On home the tab follows the pager page. For example, page 2 gives tab 2. Any other
            // route gives tab 0 if isFirstTabRoute accepts it and tab 1 otherwise.
            if (route == "home") {
                selectedTab = scrollPosition.currentPageState.intValue
            } else if (UiHelpers.isFirstTabRoute(route)) {
                selectedTab = 0
            } else {
                selectedTab = 1
            }

            // Whether the navigation bar is shown for the current route and wizard step
            val isNavVisible: Boolean
            // On home, every page except 2 shows the bar. Page 2 decides by the wizard step
            // ordinal.
            if (route == "home") {
                if (scrollPosition.currentPageState.intValue != 2) {
                    isNavVisible = true
                } else {
                    // Examples: at step 1 the bar shows only while the SSH config is valid. At
                    // step 4 with progress 99.5 it stays hidden until progress reaches 100. Steps
                    // 5, 7 and 8 never show it, and step 6 shows it only for the FREE tariff. An
                    // ordinal outside 0 to 8 throws.
                    isNavVisible = when (wizardViewModel.composeWizardStep.ordinal) {
                        0, 2 -> true
                        1 -> wizardViewModel.isSshConfigValid
                        3 -> wizardViewModel.isXrayConfigValid
                        4 -> wizardViewModel.composeSetupProgress >= 100.0f
                        5, 7, 8 -> false
                        6 -> wizardViewModel.composeSelectedTariff == Tariff.FREE
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            } else if (route == "settings/advanced" || route == "settings/ping" || route == "settings/routing" ||
                route == "settings/basic" || route == "settings/subscriptions" || route == "settings/theme" ||
                route == "settings/language"
            ) {
                isNavVisible = true
            } else if (route != "editor/json/{id}/{type}" && route != "editor/simple/{id}") {
                isNavVisible = settingsViewModel.composeBottomNavIsVisible
            } else {
                isNavVisible = false
            }

            val navVisibleKey: Boolean? = isNavVisible
            // The effect is keyed on isNavVisible, so it relaunches each time visibility flips.
            // The lambda is rebuilt if the flag or the settings view model instance changes.
            val visibilityChanged = composerImpl.changedInstance(settingsViewModel) or composerImpl.changed(isNavVisible)
            var visibilityEffect = composerImpl.rememberedValue()
            if (visibilityChanged || visibilityEffect === empty) {
                visibilityEffect = NavVisibilityEffectLambda(settingsViewModel, isNavVisible, null, 0)
                composerImpl.updateRememberedValue(visibilityEffect)
            }
            ComposeHelpers.LaunchedEffect(composerImpl, visibilityEffect as Function2<*, *, *>, navVisibleKey)

            val selectedTabKey: Int? = selectedTab
            val navigationState = this.navigationState
            // Keyed on selectedTab, so each tab change relaunches an effect that hands the new tab
            // to the navigationState callback.
            val pageSyncChanged = composerImpl.changed(navigationState) or composerImpl.changed(selectedTab)
            var pageSyncEffect = composerImpl.rememberedValue()
            if (pageSyncChanged || pageSyncEffect === empty) {
                pageSyncEffect = PageSyncEffectLambda(navigationState, selectedTab, null)
                composerImpl.updateRememberedValue(pageSyncEffect)
            }
            ComposeHelpers.LaunchedEffect(composerImpl, pageSyncEffect as Function2<*, *, *>, selectedTabKey)

            // The key is the constant 0L, so the key itself never changes. The remembered lambda
            // is still rebuilt when the route, controller, pager or currentRoute callback changes.
            val startKey: Long? = 0L
            val routeSyncChanged = composerImpl.changed(null as Any?) or composerImpl.changed(route) or
                composerImpl.changedInstance(navController) or composerImpl.changed(pagerState)
            val currentRoute = this.currentRoute
            val routeSyncChangedAll = routeSyncChanged or composerImpl.changed(currentRoute)
            var routeSyncEffect = composerImpl.rememberedValue()
            if (routeSyncChangedAll || routeSyncEffect === empty) {
                routeSyncEffect = RouteEffectLambda(route, navController, pagerState, currentRoute, null, 2)
                composerImpl.updateRememberedValue(routeSyncEffect)
            }
            ComposeHelpers.LaunchedEffect(composerImpl, routeSyncEffect as Function2<*, *, *>, startKey)

            // Outer full-size box holding background, navigation host and navigation bars
            val fillMaxSize = SizeModifiers.FillMaxSize
            val topStart = Alignments.TopStart
            // The outer box aligns children at the top start without propagating minimum
            // constraints. Each child below is drawn in emission order, so later children layer
            // above earlier ones.
            val outerMeasurePolicy = BoxLayout.boxMeasurePolicy(topStart, false)
            val outerKeyHash = composerImpl.compoundKeyHash.hashCode()
            val outerLocalMap = composerImpl.currentCompositionLocalMap
            val outerModifier = UiHelpers.materializeModifier(composerImpl, fillMaxSize)
            val nodeFactory = ComposeUiNodeSetters.Constructor
            // A layout node is created on first insertion and reused afterwards. The node setters
            // must then run in this order: measure policy, composition locals, key hash, modifier.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNodeSetters.SetMeasurePolicy
            NodeUpdater.set(composerImpl, setMeasurePolicy, outerMeasurePolicy)
            val setLocals = ComposeUiNodeSetters.SetResolvedCompositionLocals
            NodeUpdater.set(composerImpl, setLocals, outerLocalMap)
            val setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
            NodeUpdater.set(composerImpl, setKeyHash, outerKeyHash)
            val applyKeyHash = ComposeUiNodeSetters.ApplyCompositeKeyHash
            NodeUpdater.applyDeferred(composerImpl, applyKeyHash)
            val setModifier = ComposeUiNodeSetters.SetModifier
            NodeUpdater.set(composerImpl, setModifier, outerModifier)

            val backgroundType = settingsViewModel.composeBackgroundType
            val animateBackground: Boolean
            // The background animates only when animation is enabled and home shows pager page 1
            // or 2. Page 0, other routes and disabled animation all give a static background.
            if (settingsViewModel.composeIsAnimationEnabled && route == "home" &&
                (scrollPosition.currentPageState.intValue == 1 || scrollPosition.currentPageState.intValue == 2)
            ) {
                animateBackground = true
            } else {
                animateBackground = false
            }
            // The background modifier is registered as a haze source on hazeState, which the nav
            // bars, the overlay and the dialog receive as well.
            FlareHomeComponentsKt.FlareHomeBackground(
                backgroundType, animateBackground, settingsViewModel.composeGradientSpeed,
                settingsViewModel.composePhotoSeed,
                HazeKt.`hazeSource$default`(
                    ComposeHelpers.graphicsLayer(fillMaxSize, 0.0f, 0.0f, 0.0f, 0.0f, null, 458751), hazeState, 0.0f,
                    null, 6, null
                ),
                composerImpl, 0, 0
            )

            // Inner box for the navigation host, shifted right when the side bar is shown
            val navStartPadding = if (isLandscape && isNavVisible) 72.0f else 0.0f
            val innerMeasurePolicy = BoxLayout.boxMeasurePolicy(topStart, false)
            val innerKeyHash = composerImpl.compoundKeyHash.hashCode()
            val innerLocalMap = composerImpl.currentCompositionLocalMap
            val innerModifier = UiHelpers.materializeModifier(composerImpl, fillMaxSize)
            // The inner box repeats the outer box's node setup. The setCompositeKeyHash helper
            // here takes the place of the separate set and applyDeferred calls.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, innerMeasurePolicy)
            NodeUpdater.set(composerImpl, setLocals, innerLocalMap)
            NodeUpdates.setCompositeKeyHash(innerKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
            NodeUpdater.set(composerImpl, setModifier, innerModifier)
            val navHostModifier = PaddingModifiers.padding(fillMaxSize, navStartPadding, 0.0f, 0.0f, 0.0f, 14)
            var enterTransitionValue = composerImpl.rememberedValue()
            // The enter and exit transitions are stored once without inputs. The pop transitions
            // capture the settings view model and are rebuilt if its instance changes.
            if (enterTransitionValue === empty) {
                enterTransitionValue = NavTransitionLambda(15)
                composerImpl.updateRememberedValue(enterTransitionValue)
            }
            val enterTransition = enterTransitionValue as Function1<*, *>
            var exitTransitionValue = composerImpl.rememberedValue()
            if (exitTransitionValue === empty) {
                exitTransitionValue = NavTransitionLambda(16)
                composerImpl.updateRememberedValue(exitTransitionValue)
            }
            val exitTransition = exitTransitionValue as Function1<*, *>
            val popEnterChanged = composerImpl.changedInstance(settingsViewModel)
            var popEnterTransitionValue = composerImpl.rememberedValue()
            if (popEnterChanged || popEnterTransitionValue === empty) {
                popEnterTransitionValue = SettingsTransitionLambda(settingsViewModel, 0)
                composerImpl.updateRememberedValue(popEnterTransitionValue)
            }
            val popEnterTransition = popEnterTransitionValue as Function1<*, *>
            val popExitChanged = composerImpl.changedInstance(settingsViewModel)
            var popExitTransitionValue = composerImpl.rememberedValue()
            if (popExitChanged || popExitTransitionValue === empty) {
                popExitTransitionValue = SettingsTransitionLambda(settingsViewModel, 1)
                composerImpl.updateRememberedValue(popExitTransitionValue)
            }
            val popExitTransition = popExitTransitionValue as Function1<*, *>

            val onNavigate = this.onNavigate
            val onBack = this.onBack
            val onSettingsNavigate = this.onSettingsNavigate
            val onPageSelected = this.onPageSelected
            val onWizardStep = this.onWizardStep
            val onSubscriptionToggle = this.onSubscriptionToggle
            val onThemeChange = this.onThemeChange
            val onLanguageChange = this.onLanguageChange
            val onDismiss = this.onDismiss
            val settingsManager = this.settingsManager
            val onDataAction = this.onDataAction
            val onImport = this.onImport
            val onEdit = this.onEdit
            val onDelete = this.onDelete
            val onRefresh = this.onRefresh
            val onConnect = this.onConnect
            val onDisconnect = this.onDisconnect
            val onShare = this.onShare
            val onExport = this.onExport
            val onReset = this.onReset
            val content = this.content
            val onOpenSettings = this.onOpenSettings
            val onClose = this.onClose
            val onComplete = this.onComplete
            // The graph lambda is rebuilt when any checked input changes. selectionState and
            // showDataDialogState are not checked, but they are stored once above, so every
            // rebuild receives the same instances.
            val navGraphChanged = composerImpl.changed(route) or composerImpl.changed(pagerState) or
                composerImpl.changedInstance(view) or composerImpl.changedInstance(navController) or
                composerImpl.changedInstance(settingsViewModel) or composerImpl.changed(hazeState) or
                composerImpl.changedInstance(mainViewModel) or composerImpl.changed(isSettingsCompact) or
                composerImpl.changed(subscriptionExpandedState) or composerImpl.changed(settingsStartIndex) or
                composerImpl.changed(lazyListState) or composerImpl.changed(onNavigate) or
                composerImpl.changed(onBack) or composerImpl.changed(onSettingsNavigate) or
                composerImpl.changed(onPageSelected) or composerImpl.changed(onWizardStep) or
                composerImpl.changed(onSubscriptionToggle) or composerImpl.changed(onThemeChange) or
                composerImpl.changed(onLanguageChange) or composerImpl.changed(onDismiss) or
                composerImpl.changedInstance(wizardViewModel) or composerImpl.changedInstance(scope) or
                composerImpl.changedInstance(settingsManager) or composerImpl.changed(onDataAction) or
                composerImpl.changed(onImport) or composerImpl.changed(onEdit) or composerImpl.changed(onDelete) or
                composerImpl.changed(onRefresh) or composerImpl.changed(scrollState) or
                composerImpl.changed(onConnect) or composerImpl.changed(onDisconnect) or
                composerImpl.changed(onShare) or composerImpl.changed(onExport) or composerImpl.changed(onReset) or
                composerImpl.changed(content) or composerImpl.changed(onOpenSettings) or
                composerImpl.changed(onClose) or composerImpl.changed(onComplete)
            var navGraph = composerImpl.rememberedValue()
            if (navGraphChanged || navGraph === empty) {
                navGraph = NavGraphLambda(
                    route, pagerState, view, navController, settingsViewModel, hazeState, mainViewModel,
                    isSettingsCompact, settingsStartIndex, lazyListState, onNavigate, onBack, onSettingsNavigate,
                    onPageSelected, onWizardStep, onSubscriptionToggle, onThemeChange, onLanguageChange, onDismiss,
                    wizardViewModel, scope, selectionState, subscriptionExpandedState, settingsHazeContent,
                    homeContent, settingsManager, onDataAction, onImport, onEdit, onDelete, onRefresh, scrollState,
                    showDataDialogState, onConnect, onDisconnect, onShare, onExport, onReset, content,
                    onOpenSettings, onClose, onComplete, settingsPageContent
                )
                composerImpl.updateRememberedValue(navGraph)
            }
            // The NavHost hosts the graph built by NavGraphLambda inside the padded inner box,
            // with the four transition lambdas above.
            NavHostComposables.NavHost(
                navController, navHostModifier, null, enterTransition, exitTransition, popEnterTransition,
                popExitTransition, navGraph as Function1<*, *>, composerImpl, 1769472
            )
            // Closes the inner box node. The scrim, the nav bar, the overlay and the dialog that
            // follow belong to the outer box, so they are drawn above the NavHost.
            composerImpl.end(true)

            // Gradient scrim behind the bottom navigation bar
            val dimmingAlphaState = AnimateAsState.animateFloatAsState(
                if (!isLandscape && isNavVisible && !settingsViewModel.composeBottomNavIsShrunk) 1.0f else 0.0f,
                ComposeExtensions.tween(350, 0, null, 6), "bottomNavDimmingAlpha", null, composerImpl, 3120, 20
            )
            val dimmingAlpha = (dimmingAlphaState.value as Number).toFloat()
            val modifierCompanion = ModifierCompanion.INSTANCE
            val boxScope = BoxScopeInstance.INSTANCE
            // Below 0.01 the scrim is not emitted at all. An empty replace group with its own key
            // takes its place, so the two branches never share slot contents.
            if (dimmingAlpha > 0.01f) {
                composerImpl.startReplaceGroup(-404441738)
                val localColors = FlareThemeLocals.LocalColors
                val isDarkTheme = (composerImpl.consume(localColors) as ThemeColors).isDarkTheme
                val accentColor = (composerImpl.consume(localColors) as ThemeColors).accent
                // Gives 88 with compact insets (22 + 66) and 104 otherwise (38 + 66), so the scrim
                // reaches above the bar.
                val scrimHeight = bottomInset + 66.0f
                val brushes: Pair<*, *>
                // In the dark theme the accent rises from transparent to 45% alpha at 0.45 of the
                // height and 88% at the bottom. A second white gradient fades in up to 5% alpha.
                if (isDarkTheme) {
                    val brushCompanion = Brush.Companion
                    val highlightStops = arrayOfNulls<Pair<*, *>>(2)
                    val scrimStops = arrayOfNulls<Pair<*, *>>(3)
                    val transparent = Color.Transparent
                    scrimStops[0] = Pair(zero, Color(transparent))
                    val midStop = 0.45f
                    scrimStops[1] = Pair(midStop, Color(Color.withAlpha(accentColor, 0.45f)))
                    scrimStops[2] = Pair(one, Color(Color.withAlpha(accentColor, 0.88f)))
                    val scrimGradient = BrushCompanion.verticalGradient(brushCompanion, scrimStops)
                    highlightStops[0] = Pair(zero, Color(transparent))
                    highlightStops[1] = Pair(one, Color(Color.withAlpha(Color.White, 0.05f)))
                    val highlightGradient = BrushCompanion.verticalGradient(brushCompanion, highlightStops)
                    brushes = Pair(scrimGradient, highlightGradient)
                } else {
                    // The light theme uses a single accent gradient, from transparent to 40% alpha
                    // at 0.4 and 95% at the bottom, with no highlight brush.
                    val scrimStops = arrayOfNulls<Pair<*, *>>(3)
                    val brushCompanion = Brush.Companion
                    val transparent = Color.Transparent
                    scrimStops[0] = Pair(zero, Color(transparent))
                    val midStop = 0.4f
                    scrimStops[1] = Pair(midStop, Color(Color.withAlpha(accentColor, 0.4f)))
                    scrimStops[2] = Pair(one, Color(Color.withAlpha(accentColor, 0.95f)))
                    val scrimGradient = BrushCompanion.verticalGradient(brushCompanion, scrimStops)
                    brushes = Pair(scrimGradient, null)
                }
                val scrimBrush = brushes.first as Brush
                val highlightBrush = brushes.second as Brush?
                val scrimModifier = SizeModifiers.height(
                    SizeModifiers.fillMaxWidth(boxScope.align(modifierCompanion, bottomCenter), 1.0f), scrimHeight
                )
                // The layer lambda is checked against the state object rather than its value, so
                // it is rebuilt only if a different state instance appears while the alpha
                // animates.
                val alphaChanged = composerImpl.changed(dimmingAlphaState)
                var alphaLayer = composerImpl.rememberedValue()
                if (alphaChanged || alphaLayer === empty) {
                    alphaLayer = AlphaLayerLambda(dimmingAlphaState, 0)
                    composerImpl.updateRememberedValue(alphaLayer)
                }
                val scrim = ComposeExtensions.background(
                    ComposeHelpers.graphicsLayerWithBlock(scrimModifier, alphaLayer as Function1<*, *>), scrimBrush, null, 6
                )
                // When a highlight brush exists it is painted as a second background over the
                // scrim. Otherwise only the scrim gradient is drawn.
                BoxLayout.EmptyBox(
                    if (highlightBrush != null) ComposeExtensions.background(scrim, highlightBrush, null, 6) else scrim,
                    composerImpl, 0
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-402915670)
                composerImpl.end(false)
            }

            // Side bar in landscape, bottom bar otherwise
            composerImpl.startReplaceGroup(-402777348)
            val randomImagesCount = this.randomImagesCount
            if (isLandscape) {
                composerImpl.startReplaceGroup(-402794739)
                val sideNavModifier = boxScope.align(modifierCompanion, Alignments.CenterStart)
                val navBackground = ColorConversions.fromArgb(settingsStartIndex)
                val navAccent = ColorConversions.fromArgb(randomImagesCount)
                val clickChanged = composerImpl.changed(route) or composerImpl.changedInstance(navController) or
                    // The click lambda is rebuilt when the route, controller, scope or pager
                    // changes. The side and bottom bars build it with different final arguments (0
                    // and 1).
                    composerImpl.changedInstance(scope) or composerImpl.changed(pagerState)
                var itemClick = composerImpl.rememberedValue()
                if (clickChanged || itemClick === empty) {
                    itemClick = NavItemClickLambda(route, navController, scope, pagerState, 0)
                    composerImpl.updateRememberedValue(itemClick)
                }
                val onItemClick = itemClick as Function1<*, *>
                // The selection lambda captures the current tab and the settings view model, and
                // is rebuilt when either changes.
                val selectChanged = composerImpl.changed(selectedTab) or composerImpl.changedInstance(settingsViewModel)
                var itemSelect = composerImpl.rememberedValue()
                if (selectChanged || itemSelect === empty) {
                    itemSelect = NavItemSelectLambda(selectedTab, settingsViewModel, 0)
                    composerImpl.updateRememberedValue(itemSelect)
                }
                FlareSideNavKt.FlareSideNav_EVJuX4I(
                    selectedTab, onItemClick, sideNavModifier, isNavVisible, itemSelect as Function0<*>, navBackground,
                    navAccent, hazeState, composerImpl, 0, 0
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-401344280)
                // The bottom bar is aligned bottom-center at full width and lifted by bottomInset,
                // either 22 or 38.
                val bottomNavModifier = PaddingModifiers.padding(
                    SizeModifiers.fillMaxWidth(boxScope.align(modifierCompanion, bottomCenter), 1.0f),
                    0.0f, 0.0f, 0.0f, bottomInset, 7
                )
                val composeBottomNavIsShrunk = settingsViewModel.composeBottomNavIsShrunk
                val composeBottomNavIsShrunkToHome = settingsViewModel.composeBottomNavIsShrunkToHome
                val navBackground = ColorConversions.fromArgb(settingsStartIndex)
                val navAccent = ColorConversions.fromArgb(randomImagesCount)
                val clickChanged = composerImpl.changed(route) or composerImpl.changedInstance(navController) or
                    composerImpl.changedInstance(scope) or composerImpl.changed(pagerState)
                var itemClick = composerImpl.rememberedValue()
                if (clickChanged || itemClick === empty) {
                    itemClick = NavItemClickLambda(route, navController, scope, pagerState, 1)
                    composerImpl.updateRememberedValue(itemClick)
                }
                val onItemClick = itemClick as Function1<*, *>
                // The shrink toggle captures both view models and is rebuilt only if either
                // instance changes.
                val shrinkChanged = composerImpl.changedInstance(wizardViewModel) or
                    composerImpl.changedInstance(settingsViewModel)
                var shrinkToggle = composerImpl.rememberedValue()
                if (shrinkChanged || shrinkToggle === empty) {
                    shrinkToggle = WizardSettingsLambda(wizardViewModel, settingsViewModel, 3)
                    composerImpl.updateRememberedValue(shrinkToggle)
                }
                val onShrinkToggle = shrinkToggle as Function0<*>
                val selectChanged = composerImpl.changed(selectedTab) or composerImpl.changedInstance(settingsViewModel)
                var itemSelect = composerImpl.rememberedValue()
                if (selectChanged || itemSelect === empty) {
                    itemSelect = NavItemSelectLambda(selectedTab, settingsViewModel, 1)
                    composerImpl.updateRememberedValue(itemSelect)
                }
                FlareBottomNavKt.FlareBottomNav_x_PqTlM(
                    selectedTab, onItemClick, bottomNavModifier, isNavVisible, composeBottomNavIsShrunk,
                    composeBottomNavIsShrunkToHome, onShrinkToggle, itemSelect as Function0<*>, navBackground,
                    navAccent, hazeState, composerImpl, 0, 0, 0
                )
                composerImpl.end(false)
            }
            composerImpl.end(false)
            // Drawn after the nav bars and inside the outer box, using the shared hazeState.
            ComposeHelpers.HazeOverlay(null, ColorConversions.fromArgb(settingsStartIndex), hazeState, composerImpl, 0)
            // The dialog is emitted only while showDataDialogState is true. Its dismiss lambda is
            // stored once and captures that same state.
            if (showDataDialogState.value as Boolean) {
                composerImpl.startReplaceGroup(-399207109)
                var dismissDialog = composerImpl.rememberedValue()
                if (dismissDialog === empty) {
                    dismissDialog = StateResetLambda(showDataDialogState, 11)
                    composerImpl.updateRememberedValue(dismissDialog)
                }
                DataManagementDialogKt.DataManagementDialog(
                    dismissDialog as Function0<*>, settingsStartIndex, hazeState, onDataAction, composerImpl, 6, 0
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-398946678)
                composerImpl.end(false)
            }
            // Closes the outer box node opened before the background.
            composerImpl.end(true)
        } else {
            // This is reached when shouldExecute declines, so the previously emitted output is
            // kept unchanged.
            composerImpl.skipToGroupEnd()
        }
    }
}
