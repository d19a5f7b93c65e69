/*
 * Renders the advanced settings screen as the content of a navigation destination. The constructor
 * only captures the route, view model, bars, theme, haze state, UI-state flag, settings manager
 * and click handlers. Each invoke reads the current SettingsUiState from the flag. It keeps three
 * callbacks in the composer's remembered slots and rebuilds each one only when an input it
 * captures changes. Everything is then passed to ScreenComponents.settingsScreen together with a
 * composable body lambda.
 */
package unnamed;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.data.SettingsManager;
import flare.client.app.ui.SettingsViewModel;

public final class AdvancedSettingsRoute implements ContentLambda {
    public final String route;
    public final SettingsViewModel viewModel;
    public final NavigationState onBack;
    public final ComposableBlock topBar;
    public final NavigatorScope navigator;
    public final ThemeSource colors;
    public final ComposableBlock bottomBar;
    public final HazeState hazeState;
    public final MutableFlag uiState;
    public final SettingsManager settingsManager;
    public final ContentSlot onHostsClick;
    public final ValueHandler onVpnClick;
    public final ValueHandler onPortClick;
    public final ValueHandler onDnsClick;
    public final ValueHandler onResetClick;

    public AdvancedSettingsRoute(String route, SettingsViewModel viewModel, NavigationState onBack, ComposableBlock topBar, NavigatorScope navigator, ThemeSource colors, ComposableBlock bottomBar, HazeState hazeState, MutableFlag uiState, SettingsManager settingsManager, ContentSlot onHostsClick, ValueHandler onVpnClick, ValueHandler onPortClick, ValueHandler onDnsClick, ValueHandler onResetClick) {
        this.route = route;
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.topBar = topBar;
        this.navigator = navigator;
        this.colors = colors;
        this.bottomBar = bottomBar;
        this.hazeState = hazeState;
        this.uiState = uiState;
        this.settingsManager = settingsManager;
        this.onHostsClick = onHostsClick;
        this.onVpnClick = onVpnClick;
        this.onPortClick = onPortClick;
        this.onDnsClick = onDnsClick;
        this.onResetClick = onResetClick;
    }

    /**
     * Called with a transition scope, a back-stack entry, the composer and an Integer. The
     * getClass calls on the scope, the entry and the Integer only make a null argument fail with
     * NullPointerException. The Integer's value is not used otherwise.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        TransitionScope transitionScope = (TransitionScope) obj;
        BackStackEntry backStackEntry = (BackStackEntry) obj2;
        UiComposer composer = (UiComposer) obj3;
        ((Integer) obj4).getClass();
        transitionScope.getClass();
        backStackEntry.getClass();
        MutableFlag mutableFlag = this.uiState;
        SettingsUiState value = (SettingsUiState) mutableFlag.getValue();
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        // rememberedValue returns RememberedValues.EMPTY while this slot has never been filled. So
        // the reader over the flag is built on the first composition and reused afterwards, and no
        // input is checked before reusing it.
        Object remembered = composerImpl.rememberedValue();
        EmptyMarker emptyMarker = RememberedValues.EMPTY;
        if (remembered == emptyMarker) {
            remembered = new FlagLambda(mutableFlag, 16);
            composerImpl.updateRememberedValue(remembered);
        }
        ContentSlot stateReader = (ContentSlot) remembered;
        NavigationState navigationState = this.onBack;
        // The back lambda is rebuilt when onBack differs from the value recorded last time or when
        // its slot is still empty. Otherwise the stored instance is reused across recompositions.
        boolean changed = composerImpl.changed(navigationState);
        Object remembered2 = composerImpl.rememberedValue();
        if (changed || remembered2 == emptyMarker) {
            remembered2 = new NavigationLambda(navigationState, 11);
            composerImpl.updateRememberedValue(remembered2);
        }
        ContentSlot contentSlot = (ContentSlot) remembered2;
        NavigatorScope navigatorScope = this.navigator;
        // The non-short-circuit | runs every changed and changedInstance call, so each of onBack,
        // navigator and colors is recorded even when an earlier one already reported a change.
        boolean changed2 = composerImpl.changed(navigationState) | composerImpl.changed(navigatorScope);
        ThemeSource themeSource = this.colors;
        boolean changedAny = changed2 | composerImpl.changedInstance(themeSource);
        Object remembered3 = composerImpl.rememberedValue();
        if (changedAny || remembered3 == emptyMarker) {
            remembered3 = new ScopedNavigationLambda(navigationState, navigatorScope, themeSource, 3);
            composerImpl.updateRememberedValue(remembered3);
        }
        ContentSlot contentSlot2 = (ContentSlot) remembered3;
        // The fixed pattern "settings/advanced" goes in beside this.route. The body lambda gets
        // the view model, settings manager, all five click handlers, onBack and the haze state.
        ScreenComponents.settingsScreen("settings/advanced", this.route, value, stateReader, this.viewModel, contentSlot, this.topBar, contentSlot2, this.bottomBar, this.hazeState, ObjectUtils.composableLambda(-1656575141, new SettingsContentLambda(this.viewModel, this.settingsManager, this.onHostsClick, this.onVpnClick, this.onPortClick, this.onDnsClick, this.onResetClick, navigationState, this.hazeState), composerImpl), composerImpl, 102239232);
        return UnitResult.INSTANCE;
    }
}
