/*
 * Renders one page of a three-page pager inside Jetpack Compose: index 0 shows the settings
 * screen, 1 the main connection screen, 2 the setup wizard, and any other index an empty group.
 * The instance holds view models, states and callbacks supplied by its caller, and invoke reads
 * live values from them each time it runs. Every callback built here is cached in the composer's
 * slot table through rememberedValue and rebuilt only when one of its key objects changes. The
 * pager's current page also decides which page may animate.
 */
package unnamed;

import android.view.View;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.ColorKt;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.ui.MainViewModel;
import flare.client.app.ui.SettingsViewModel;
import flare.client.app.ui.WizardViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

public final class WizardScreenContent implements Function4 {
    /**
     * Used twice: passed as an int to MainScreen.Content and, on the wizard page, converted by
     * ColorKt.Color as a packed ARGB value.
     */
    public final int mode;
    /**
     * The pager hosting these pages; its current page gates the animation flags, and it is one of
     * the keys of the setup launcher.
     */
    public final PagerState themeSource;
    /**
     * onConnect and onDisconnect go to MainScreen.Content unchanged, while onRetry is first
     * wrapped in a ForwardingCallback.
     */
    public final Function1 onConnect;
    public final Function1 onDisconnect;
    public final Function1 onRetry;
    public final Function1 onBack;
    public final Function1 onFinish;
    public final LayoutSpec layout;
    /**
     * The four content slots are passed to MainScreen.Content only; the wizard page does not take
     * them.
     */
    public final Function0 headerSlot;
    public final Function0 bodySlot;
    public final Function0 footerSlot;
    public final Function0 extraSlot;
    public final WizardViewModel wizardModel;
    /**
     * Captured only by the wizard's setup launcher, which is rebuilt when this scope instance
     * changes.
     */
    public final CoroutineScope sshSource;
    /**
     * Captured by each settings navigation lambda but never used as a remember key, so swapping
     * this state object alone does not rebuild those lambdas.
     */
    public final MutableState lifecycle;
    /**
     * Captured by the settings lambdas and the two profile callbacks, and used as a remember key
     * in both places.
     */
    public final NavigationState stateHolder;
    /**
     * Read as a Boolean on page 1 each time invoke runs, so a change to it recomposes that page.
     */
    public final MutableState enabledState;
    public final View view;
    public final HazeState hazeState;
    /**
     * Source of the three flows collected on page 1 and the target of that page's action wrappers.
     */
    public final MainViewModel mainModel;
    /**
     * Supplies display settings to pages 0 and 1 and is captured by WizardStepAction on page 2.
     */
    public final SettingsViewModel settingsModel;
    /**
     * Passed unchanged to MainScreen.Content, next to the state-backed enabledState value.
     */
    public final boolean enabled;

    /**
     * Arguments are stored by a fixed positional mapping. The four Function0 slots become header,
     * body, footer and extra. The five Function1 callbacks become onConnect, onDisconnect,
     * onRetry, onBack and onFinish. launchScope becomes sshSource, mutableFlag becomes lifecycle
     * and mutableStateHolder becomes enabledState, so callers must keep this argument order.
     */
    public WizardScreenContent(int i, CoroutineScope launchScope, PagerState themeSource, Function0 contentSlot, Function0 contentSlot2, Function0 contentSlot3, Function0 contentSlot4, Function1 actionCallback, Function1 actionCallback2, Function1 actionCallback3, Function1 actionCallback4, Function1 actionCallback5, LayoutSpec layoutSpec, MutableState mutableFlag, NavigationState navigationState, MutableState mutableStateHolder, View view, HazeState hazeState, MainViewModel mainViewModel, SettingsViewModel settingsViewModel, WizardViewModel wizardViewModel, boolean z) {
        this.view = view;
        this.stateHolder = navigationState;
        this.settingsModel = settingsViewModel;
        this.themeSource = themeSource;
        this.hazeState = hazeState;
        this.mainModel = mainViewModel;
        this.enabled = z;
        this.mode = i;
        this.layout = layoutSpec;
        this.onConnect = actionCallback;
        this.onDisconnect = actionCallback2;
        this.onRetry = actionCallback3;
        this.onBack = actionCallback4;
        this.onFinish = actionCallback5;
        this.headerSlot = contentSlot;
        this.bodySlot = contentSlot2;
        this.footerSlot = contentSlot3;
        this.extraSlot = contentSlot4;
        this.wizardModel = wizardViewModel;
        this.sshSource = launchScope;
        this.lifecycle = mutableFlag;
        this.enabledState = mutableStateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        PagerState pagerState = this.themeSource;
        PagerScope scope = (PagerScope) obj;
        // The second argument is the page index that picks the branch below; the first and third
        // are the pager scope and the active composer.
        int intValue = ((Integer) obj2).intValue();
        ((Integer) obj4).intValue();
        // Every remembered slot and group below goes through this composer.
        Composer composer = (Composer) obj3;
        // The sentinel that rememberedValue returns for a slot never written; comparing against it
        // is how each cached callback gets created on first composition.
        Object empty = Composer.Companion.getEmpty();
        NavigationState navigationState = this.stateHolder;
        SettingsViewModel settingsViewModel = this.settingsModel;
        HazeState hazeState = this.hazeState;
        if (intValue == 0) {
            // Each page branch opens a replace group with its own key, so slots remembered on one
            // page never line up with another page's when the index changes; every start is
            // matched by endReplaceGroup before the branch ends.
            composer.startReplaceGroup(1440482053);
            View view = this.view;
            // The non-short-circuit | runs both changedInstance calls every time, which keeps the
            // number of slots read constant; || could skip the second check and shift every later
            // rememberedValue onto the wrong slot.
            boolean changed = composer.changedInstance(view) | composer.changedInstance(navigationState);
            Object remembered = composer.rememberedValue();
            MutableState mutableFlag = this.lifecycle;
            if (changed || remembered == empty) {
                // changedInstance compares by identity, so a new View or NavigationState object
                // forces a fresh lambda; the last argument, 0 through 6 across the seven blocks,
                // distinguishes lambdas built from the same three captured values.
                remembered = new SettingsNavigationLambda(navigationState, view, mutableFlag, 0);
                composer.updateRememberedValue(remembered);
            }
            Function1 actionCallback = (Function1) remembered;
            View view2 = this.view;
            boolean changed2 = composer.changedInstance(view2) | composer.changedInstance(navigationState);
            Object remembered2 = composer.rememberedValue();
            if (changed2 || remembered2 == empty) {
                remembered2 = new SettingsNavigationLambda(navigationState, view2, mutableFlag, 1);
                composer.updateRememberedValue(remembered2);
            }
            Function1 actionCallback2 = (Function1) remembered2;
            View view3 = this.view;
            boolean changed3 = composer.changedInstance(view3) | composer.changedInstance(navigationState);
            Object remembered3 = composer.rememberedValue();
            if (changed3 || remembered3 == empty) {
                remembered3 = new SettingsNavigationLambda(navigationState, view3, mutableFlag, 2);
                composer.updateRememberedValue(remembered3);
            }
            Function1 actionCallback3 = (Function1) remembered3;
            View view4 = this.view;
            boolean changed4 = composer.changedInstance(view4) | composer.changedInstance(navigationState);
            Object remembered4 = composer.rememberedValue();
            if (changed4 || remembered4 == empty) {
                remembered4 = new SettingsNavigationLambda(navigationState, view4, mutableFlag, 3);
                composer.updateRememberedValue(remembered4);
            }
            Function1 actionCallback4 = (Function1) remembered4;
            View view5 = this.view;
            boolean changed5 = composer.changedInstance(view5) | composer.changedInstance(navigationState);
            Object remembered5 = composer.rememberedValue();
            if (changed5 || remembered5 == empty) {
                remembered5 = new SettingsNavigationLambda(navigationState, view5, mutableFlag, 4);
                composer.updateRememberedValue(remembered5);
            }
            Function1 actionCallback5 = (Function1) remembered5;
            View view6 = this.view;
            boolean changed6 = composer.changedInstance(view6) | composer.changedInstance(navigationState);
            Object remembered6 = composer.rememberedValue();
            if (changed6 || remembered6 == empty) {
                remembered6 = new SettingsNavigationLambda(navigationState, view6, mutableFlag, 5);
                composer.updateRememberedValue(remembered6);
            }
            Function1 actionCallback6 = (Function1) remembered6;
            View view7 = this.view;
            boolean changed7 = composer.changedInstance(view7) | composer.changedInstance(navigationState);
            Object remembered7 = composer.rememberedValue();
            if (changed7 || remembered7 == empty) {
                remembered7 = new SettingsNavigationLambda(navigationState, view7, mutableFlag, 6);
                composer.updateRememberedValue(remembered7);
            }
            // The animation flag is true only when animations are enabled and the pager's current
            // page is 0, so this page stops animating once another page becomes current; the
            // gradient flag and speed pass through unchanged.
            SettingsScreen.Content(actionCallback, actionCallback2, actionCallback3, actionCallback4, actionCallback5, actionCallback6, (Function1) remembered7, settingsViewModel.getComposeIsGradientEnabled(), settingsViewModel.getComposeIsAnimationEnabled() && pagerState.getCurrentPage() == 0, settingsViewModel.getComposeGradientSpeed(), hazeState, composer, 0);
            composer.endReplaceGroup();
        } else if (intValue == 1) {
            // Page 1 collects three view model flows as state, and reading their values here
            // subscribes this group, so a new connection state, item list or chained id list
            // recomposes it.
            composer.startReplaceGroup(1442064200);
            MainViewModel mainViewModel = this.mainModel;
            State connectionStateHolder = SnapshotStateKt.collectAsState(mainViewModel.getConnectionState(), EmptyCoroutineContext.INSTANCE, composer, 0, 0);
            State displayItemsHolder = SnapshotStateKt.collectAsState(mainViewModel.getDisplayItems(), EmptyCoroutineContext.INSTANCE, composer, 0, 0);
            State chainedIdsHolder = SnapshotStateKt.collectAsState(mainViewModel.getChainedProfileIds(), EmptyCoroutineContext.INSTANCE, composer, 0, 0);
            // The casts expect the flows to emit a ConnectionState and two Lists; a value of
            // another type would throw ClassCastException here.
            ConnectionState connectionState = (ConnectionState) connectionStateHolder.getValue();
            List list = (List) displayItemsHolder.getValue();
            List list2 = (List) chainedIdsHolder.getValue();
            // The ViewModelActionHandler and MainViewModelAction wrappers on this page are keyed
            // only on the view model instance; their trailing number tells apart wrappers built
            // from the same view model.
            boolean changed8 = composer.changedInstance(mainViewModel);
            Object remembered8 = composer.rememberedValue();
            if (changed8 || remembered8 == empty) {
                remembered8 = new ViewModelActionHandler(mainViewModel, 7);
                composer.updateRememberedValue(remembered8);
            }
            Function1 actionCallback7 = (Function1) remembered8;
            // Read fresh on each run rather than remembered, so MainScreen.Content receives the
            // current flag.
            boolean enabledValue = ((Boolean) this.enabledState.getValue()).booleanValue();
            MainViewModel mainViewModel2 = this.mainModel;
            String composePingStyle = settingsViewModel.getComposePingStyle();
            boolean composeIsGradientEnabled = settingsViewModel.getComposeIsGradientEnabled();
            int composeBackgroundType = settingsViewModel.getComposeBackgroundType();
            // Same rule as on page 0, applied to page 1: animations must be enabled and page 1
            // must be current.
            boolean z = settingsViewModel.getComposeIsAnimationEnabled() && pagerState.getCurrentPage() == 1;
            float composeGradientSpeed = settingsViewModel.getComposeGradientSpeed();
            boolean composeIsCustomColorEnabled = settingsViewModel.getComposeIsCustomColorEnabled();
            boolean changed9 = composer.changedInstance(mainViewModel2);
            Object remembered9 = composer.rememberedValue();
            if (changed9 || remembered9 == empty) {
                remembered9 = new MainViewModelAction(mainViewModel2, 1);
                composer.updateRememberedValue(remembered9);
            }
            Function0 mainSlot = (Function0) remembered9;
            boolean changed10 = composer.changedInstance(mainViewModel2);
            Object remembered10 = composer.rememberedValue();
            if (changed10 || remembered10 == empty) {
                remembered10 = new ViewModelActionHandler(mainViewModel2, 8);
                composer.updateRememberedValue(remembered10);
            }
            Function1 actionCallback9 = (Function1) remembered10;
            boolean changed11 = composer.changedInstance(mainViewModel2);
            Object remembered11 = composer.rememberedValue();
            if (changed11 || remembered11 == empty) {
                remembered11 = new ViewModelActionHandler(mainViewModel2, 1);
                composer.updateRememberedValue(remembered11);
            }
            Function1 actionCallback10 = (Function1) remembered11;
            // The profile callbacks also capture navigationState, so they are rebuilt when either
            // the view model or the navigation holder is replaced.
            boolean changed12 = composer.changedInstance(mainViewModel2) | composer.changedInstance(navigationState);
            Object remembered12 = composer.rememberedValue();
            if (changed12 || remembered12 == empty) {
                remembered12 = new ProfileEditCallback(mainViewModel2, navigationState, 1);
                composer.updateRememberedValue(remembered12);
            }
            Function1 actionCallback11 = (Function1) remembered12;
            boolean changed13 = composer.changedInstance(mainViewModel2) | composer.changedInstance(navigationState);
            Object remembered13 = composer.rememberedValue();
            if (changed13 || remembered13 == empty) {
                remembered13 = new ProfileEditCallback(mainViewModel2, navigationState, 2);
                composer.updateRememberedValue(remembered13);
            }
            Function1 actionCallback12 = (Function1) remembered13;
            boolean changed14 = composer.changedInstance(mainViewModel2);
            Object remembered14 = composer.rememberedValue();
            if (changed14 || remembered14 == empty) {
                remembered14 = new ViewModelActionHandler(mainViewModel2, 2);
                composer.updateRememberedValue(remembered14);
            }
            Function1 actionCallback13 = (Function1) remembered14;
            boolean changed15 = composer.changedInstance(mainViewModel2);
            Object remembered15 = composer.rememberedValue();
            if (changed15 || remembered15 == empty) {
                remembered15 = new ViewModelActionHandler(mainViewModel2, 3);
                composer.updateRememberedValue(remembered15);
            }
            Function1 actionCallback14 = (Function1) remembered15;
            boolean changed16 = composer.changedInstance(mainViewModel2);
            Object remembered16 = composer.rememberedValue();
            if (changed16 || remembered16 == empty) {
                remembered16 = new ViewModelActionHandler(mainViewModel2, 4);
                composer.updateRememberedValue(remembered16);
            }
            Function1 actionCallback15 = (Function1) remembered16;
            boolean changed17 = composer.changedInstance(mainViewModel2);
            Object remembered17 = composer.rememberedValue();
            if (changed17 || remembered17 == empty) {
                remembered17 = new ViewModelActionHandler(mainViewModel2, 5);
                composer.updateRememberedValue(remembered17);
            }
            Function1 actionCallback16 = (Function1) remembered17;
            Function1 onRetry = this.onRetry;
            // onRetry is compared with changed, which uses equals instead of identity, so an equal
            // but distinct callback keeps the cached ForwardingCallback.
            boolean changed18 = composer.changed(onRetry);
            Object remembered18 = composer.rememberedValue();
            if (changed18 || remembered18 == empty) {
                remembered18 = new ForwardingCallback(1, onRetry);
                composer.updateRememberedValue(remembered18);
            }
            Function1 actionCallback17 = (Function1) remembered18;
            boolean changed19 = composer.changedInstance(mainViewModel2);
            Object remembered19 = composer.rememberedValue();
            if (changed19 || remembered19 == empty) {
                remembered19 = new ViewModelActionHandler(mainViewModel2, 6);
                composer.updateRememberedValue(remembered19);
            }
            Function1 actionCallback18 = (Function1) remembered19;
            boolean changed20 = composer.changedInstance(mainViewModel2);
            Object remembered20 = composer.rememberedValue();
            if (changed20 || remembered20 == empty) {
                remembered20 = new MainViewModelAction(mainViewModel2, 0);
                composer.updateRememberedValue(remembered20);
            }
            Function0 mainSlot2 = (Function0) remembered20;
            // No key is checked here: the SharedCallback is created on the first composition of
            // this group and reused for as long as the group stays in the composition.
            Object remembered21 = composer.rememberedValue();
            if (remembered21 == empty) {
                remembered21 = new SharedCallback(28);
                composer.updateRememberedValue(remembered21);
            }
            // The stored onConnect, onDisconnect, onBack, onFinish and the four content slots go
            // straight through uncached, since they are final fields of this instance; the other
            // callbacks are the remembered wrappers built above.
            MainScreen.Content(connectionState, list, list2, actionCallback7, this.enabled, enabledValue, this.mode, composePingStyle, composeIsGradientEnabled, composeBackgroundType, z, composeGradientSpeed, composeIsCustomColorEnabled, this.layout, mainSlot, actionCallback9, actionCallback10, this.onConnect, this.onDisconnect, actionCallback11, actionCallback12, actionCallback13, actionCallback14, actionCallback15, actionCallback16, actionCallback17, actionCallback18, this.onBack, this.onFinish, this.headerSlot, this.bodySlot, this.footerSlot, this.extraSlot, mainSlot2, (Function1) remembered21, hazeState, composer, 0, 0, 0, 24576);
            composer.endReplaceGroup();
        } else if (intValue != 2) {
            composer.startReplaceGroup(1452921795);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1446396636);
            WizardViewModel wizardViewModel = this.wizardModel;
            // Wizard state is read through the view model's getters on each run and passed as
            // plain values; only the callbacks are cached.
            WizardStep composeWizardStep = wizardViewModel.getComposeWizardStep();
            ServerType composeSelectedServerType = wizardViewModel.getComposeSelectedServerType();
            // Color(Int) treats mode as a packed ARGB integer, so the same int that MainScreen
            // receives becomes the wizard's color.
            long color = ColorKt.Color(this.mode);
            boolean composeFreeSubscriptionSuccess = wizardViewModel.getComposeFreeSubscriptionSuccess();
            // WizardStepAction lambdas capture both view models and are keyed on both instances.
            boolean changed22 = composer.changedInstance(wizardViewModel) | composer.changedInstance(settingsViewModel);
            Object remembered22 = composer.rememberedValue();
            if (changed22 || remembered22 == empty) {
                remembered22 = new WizardStepAction(wizardViewModel, settingsViewModel, 0);
                composer.updateRememberedValue(remembered22);
            }
            Function0 contentSlot = (Function0) remembered22;
            boolean changed23 = composer.changedInstance(wizardViewModel) | composer.changedInstance(settingsViewModel);
            Object remembered23 = composer.rememberedValue();
            if (changed23 || remembered23 == empty) {
                remembered23 = new WizardStepAction(wizardViewModel, settingsViewModel, 1);
                composer.updateRememberedValue(remembered23);
            }
            Function0 contentSlot2 = (Function0) remembered23;
            SubscriptionTier composeSelectedTariff = wizardViewModel.getComposeSelectedTariff();
            boolean changed24 = composer.changedInstance(wizardViewModel);
            Object remembered24 = composer.rememberedValue();
            if (changed24 || remembered24 == empty) {
                // Each editable wizard field is handed over as a value plus a WizardFieldUpdater
                // keyed on the view model; the numbers 0 to 10 tell the updaters apart and stay
                // paired with the matching value in the wizardScreen call.
                remembered24 = new WizardFieldUpdater(wizardViewModel, 0);
                composer.updateRememberedValue(remembered24);
            }
            Function1 actionCallback20 = (Function1) remembered24;
            // Profile name, IP, port, user and password reach the wizard as strings straight from
            // the view model, each followed by its updater.
            String composeSshProfileName = wizardViewModel.getComposeSshProfileName();
            boolean changed25 = composer.changedInstance(wizardViewModel);
            Object remembered25 = composer.rememberedValue();
            if (changed25 || remembered25 == empty) {
                remembered25 = new WizardFieldUpdater(wizardViewModel, 1);
                composer.updateRememberedValue(remembered25);
            }
            Function1 actionCallback21 = (Function1) remembered25;
            String composeSshIp = wizardViewModel.getComposeSshIp();
            boolean changed26 = composer.changedInstance(wizardViewModel);
            Object remembered26 = composer.rememberedValue();
            if (changed26 || remembered26 == empty) {
                remembered26 = new WizardFieldUpdater(wizardViewModel, 2);
                composer.updateRememberedValue(remembered26);
            }
            Function1 actionCallback22 = (Function1) remembered26;
            String composeSshPort = wizardViewModel.getComposeSshPort();
            boolean changed27 = composer.changedInstance(wizardViewModel);
            Object remembered27 = composer.rememberedValue();
            if (changed27 || remembered27 == empty) {
                remembered27 = new WizardFieldUpdater(wizardViewModel, 3);
                composer.updateRememberedValue(remembered27);
            }
            Function1 actionCallback23 = (Function1) remembered27;
            String composeSshUser = wizardViewModel.getComposeSshUser();
            boolean changed28 = composer.changedInstance(wizardViewModel);
            Object remembered28 = composer.rememberedValue();
            if (changed28 || remembered28 == empty) {
                remembered28 = new WizardFieldUpdater(wizardViewModel, 4);
                composer.updateRememberedValue(remembered28);
            }
            Function1 actionCallback24 = (Function1) remembered28;
            String composeSshPassword = wizardViewModel.getComposeSshPassword();
            boolean changed29 = composer.changedInstance(wizardViewModel);
            Object remembered29 = composer.rememberedValue();
            if (changed29 || remembered29 == empty) {
                remembered29 = new WizardFieldUpdater(wizardViewModel, 5);
                composer.updateRememberedValue(remembered29);
            }
            Function1 actionCallback25 = (Function1) remembered29;
            Object remembered30 = composer.rememberedValue();
            if (remembered30 == empty) {
                // Like the SharedCallback on page 1, this SharedSupplier has no key and lives as
                // long as its slot does.
                remembered30 = new SharedSupplier(9);
                composer.updateRememberedValue(remembered30);
            }
            Function0 contentSlot3 = (Function0) remembered30;
            VpnProtocol composeSelectedProtocol = wizardViewModel.getComposeSelectedProtocol();
            boolean changed31 = composer.changedInstance(wizardViewModel);
            Object remembered31 = composer.rememberedValue();
            if (changed31 || remembered31 == empty) {
                // WizardAction numbers 0 to 4 separate the wizard's no-argument actions, and each
                // is keyed only on the wizard view model.
                remembered31 = new WizardAction(wizardViewModel, 0);
                composer.updateRememberedValue(remembered31);
            }
            Function0 contentSlot4 = (Function0) remembered31;
            boolean changed32 = composer.changedInstance(wizardViewModel);
            Object remembered32 = composer.rememberedValue();
            if (changed32 || remembered32 == empty) {
                remembered32 = new WizardAction(wizardViewModel, 1);
                composer.updateRememberedValue(remembered32);
            }
            Function0 contentSlot5 = (Function0) remembered32;
            boolean changed33 = composer.changedInstance(wizardViewModel);
            Object remembered33 = composer.rememberedValue();
            if (changed33 || remembered33 == empty) {
                remembered33 = new WizardAction(wizardViewModel, 2);
                composer.updateRememberedValue(remembered33);
            }
            Function0 contentSlot6 = (Function0) remembered33;
            boolean changed34 = composer.changedInstance(wizardViewModel);
            Object remembered34 = composer.rememberedValue();
            if (changed34 || remembered34 == empty) {
                remembered34 = new WizardAction(wizardViewModel, 3);
                composer.updateRememberedValue(remembered34);
            }
            Function0 contentSlot7 = (Function0) remembered34;
            // The xray port, SNI and password fields follow the same value-then-updater pattern,
            // with updaters 6, 7 and 8.
            String composeXrayPort = wizardViewModel.getComposeXrayPort();
            boolean changed35 = composer.changedInstance(wizardViewModel);
            Object remembered35 = composer.rememberedValue();
            if (changed35 || remembered35 == empty) {
                remembered35 = new WizardFieldUpdater(wizardViewModel, 6);
                composer.updateRememberedValue(remembered35);
            }
            Function1 actionCallback26 = (Function1) remembered35;
            String composeXraySni = wizardViewModel.getComposeXraySni();
            boolean changed36 = composer.changedInstance(wizardViewModel);
            Object remembered36 = composer.rememberedValue();
            if (changed36 || remembered36 == empty) {
                remembered36 = new WizardFieldUpdater(wizardViewModel, 7);
                composer.updateRememberedValue(remembered36);
            }
            Function1 actionCallback27 = (Function1) remembered36;
            String composeXrayObfsPassword = wizardViewModel.getComposeXrayObfsPassword();
            boolean changed37 = composer.changedInstance(wizardViewModel);
            Object remembered37 = composer.rememberedValue();
            if (changed37 || remembered37 == empty) {
                remembered37 = new WizardFieldUpdater(wizardViewModel, 8);
                composer.updateRememberedValue(remembered37);
            }
            Function1 actionCallback28 = (Function1) remembered37;
            // Port hopping is a boolean with its own updater, 9, and its value text uses updater
            // 10.
            boolean composeXrayPortHoppingEnabled = wizardViewModel.getComposeXrayPortHoppingEnabled();
            boolean changed38 = composer.changedInstance(wizardViewModel);
            Object remembered38 = composer.rememberedValue();
            if (changed38 || remembered38 == empty) {
                remembered38 = new WizardFieldUpdater(wizardViewModel, 9);
                composer.updateRememberedValue(remembered38);
            }
            Function1 actionCallback29 = (Function1) remembered38;
            String composeXrayPortHoppingValue = wizardViewModel.getComposeXrayPortHoppingValue();
            boolean changed39 = composer.changedInstance(wizardViewModel);
            Object remembered39 = composer.rememberedValue();
            if (changed39 || remembered39 == empty) {
                remembered39 = new WizardFieldUpdater(wizardViewModel, 10);
                composer.updateRememberedValue(remembered39);
            }
            Function1 actionCallback30 = (Function1) remembered39;
            // Status, progress and error are read on each run and passed without callbacks.
            String composeSetupStatus = wizardViewModel.getComposeSetupStatus();
            float composeSetupProgress = wizardViewModel.getComposeSetupProgress();
            String composeSetupError = wizardViewModel.getComposeSetupError();
            // The setup launcher has three keys: the wizard view model and coroutine scope,
            // compared by identity, and the pager state, compared by equality; a change in any of
            // them creates a new launcher that captures the new objects.
            boolean changed40 = composer.changedInstance(wizardViewModel) | composer.changedInstance(this.sshSource) | composer.changed(pagerState);
            Object remembered40 = composer.rememberedValue();
            if (changed40 || remembered40 == empty) {
                remembered40 = new WizardSetupLauncher(wizardViewModel, this.sshSource, pagerState, 6);
                composer.updateRememberedValue(remembered40);
            }
            Function0 contentSlot8 = (Function0) remembered40;
            boolean changed41 = composer.changedInstance(wizardViewModel) | composer.changedInstance(settingsViewModel);
            Object remembered41 = composer.rememberedValue();
            if (changed41 || remembered41 == empty) {
                remembered41 = new WizardStepAction(wizardViewModel, settingsViewModel, 2);
                composer.updateRememberedValue(remembered41);
            }
            Function0 contentSlot9 = (Function0) remembered41;
            boolean changed42 = composer.changedInstance(wizardViewModel);
            Object remembered42 = composer.rememberedValue();
            if (changed42 || remembered42 == empty) {
                remembered42 = new WizardAction(wizardViewModel, 4);
                composer.updateRememberedValue(remembered42);
            }
            // isSshConfigValid is called on every run instead of cached, so the wizard receives
            // the validity computed on this run.
            ComposeCards.wizardScreen(composeWizardStep, composeSelectedServerType, color, composeFreeSubscriptionSuccess, contentSlot, contentSlot2, composeSelectedTariff, actionCallback20, composeSshProfileName, actionCallback21, composeSshIp, actionCallback22, composeSshPort, actionCallback23, composeSshUser, actionCallback24, composeSshPassword, actionCallback25, contentSlot3, composeSelectedProtocol, contentSlot4, contentSlot5, contentSlot6, contentSlot7, composeXrayPort, actionCallback26, composeXraySni, actionCallback27, composeXrayObfsPassword, actionCallback28, composeXrayPortHoppingEnabled, actionCallback29, composeXrayPortHoppingValue, actionCallback30, composeSetupStatus, composeSetupProgress, composeSetupError, contentSlot8, contentSlot9, (Function0) remembered42, wizardViewModel.isSshConfigValid(), hazeState, composer, 0);
            composer.endReplaceGroup();
        }
        // Every branch, the empty one included, closes its group before Unit is returned.
        return Unit.INSTANCE;
    }
}
