/*
 * Builds the app's navigation graph. When invoked with a graph builder, it registers eleven
 * destinations on it through bv0.l: one home route, seven routes under settings/, a journal route
 * and two editor routes. The constructor only stores 43 shared view models, states, layout pieces
 * and callbacks. invoke hands each destination's content object the subset it needs, wrapped in an
 * oy with a distinct integer and true. The graph keeps no mutable state of its own and builds
 * fresh content objects on every call.
 */
package unnamed;

import android.view.View;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.data.SettingsManager;
import flare.client.app.ui.MainViewModel;
import flare.client.app.ui.SettingsViewModel;
import flare.client.app.ui.WizardViewModel;

public final class AppNavGraph implements uv0 {
    /**
     * Passed to all eleven destinations: as the first argument for ten of them and the fifth for
     * the two editors.
     */
    public final String baseRoute;
    /**
     * Given to home, the seven settings screens and the journal, but not to either editor.
     */
    public final b70 navController;
    /**
     * rootView, flag, stateHolder, the nine click and route callbacks, wizardViewModel and
     * fontState reach only the home destination.
     */
    public final View rootView;
    /**
     * Like hazeState and settingsViewModel, this is handed to every destination.
     */
    public final rt1 coroutineScope;
    public final SettingsViewModel settingsViewModel;
    public final HazeState hazeState;
    /**
     * Shared by home, routing settings, subscription settings and both editors.
     */
    public final MainViewModel mainViewModel;
    public final boolean flag;
    /**
     * Reaches home, basic settings, routing, subscriptions, language, the journal and both
     * editors, but not the advanced, ping or theme screens.
     */
    public final int pageIndex;
    public final zd1 stateHolder;
    public final uv0 onHomeClick;
    public final uv0 onBack;
    public final uv0 onNavigate;
    public final uv0 onSettings;
    public final uv0 onEditor;
    public final sv0 onRouteA;
    public final sv0 onRouteB;
    public final sv0 onRouteC;
    public final sv0 onRouteD;
    public final WizardViewModel wizardViewModel;
    /**
     * Given to home, every settings screen and the journal; the editors do not receive it.
     */
    public final u40 layoutHelper;
    /**
     * Passed to home and the seven settings screens, but not to the journal or the editors.
     */
    public final ur1 themeState;
    public final zs2 fontState;
    /**
     * Content for the seven settings screens; the journal gets journalContent in the same argument
     * position instead.
     */
    public final oy settingsContent;
    /**
     * Goes to every destination except home.
     */
    public final oy advancedContent;
    /**
     * Used by basic, advanced, ping, subscription and theme settings; the routing and language
     * screens do not get it.
     */
    public final SettingsManager settingsManager;
    /**
     * onPingClick is shared by basic and advanced settings, while the fields from onRoutingClick
     * through editorState serve basic settings only.
     */
    public final sv0 onPingClick;
    public final sv0 onRoutingClick;
    public final uv0 onThemeClick;
    public final uv0 onLanguageClick;
    public final uv0 onSubscriptionsClick;
    public final bi2 journalState;
    public final ur1 editorState;
    /**
     * The four callbacks from onEditorJson to onWizardSkip are consumed only by advanced settings;
     * each later field up to journalContent feeds exactly one screen.
     */
    public final uv0 onEditorJson;
    public final uv0 onEditorSimple;
    public final uv0 onWizardDone;
    public final uv0 onWizardSkip;
    public final uv0 onPingSettings;
    public final iw0 routingLayout;
    public final uv0 onSubscriptionEdit;
    public final uv0 onThemeSettings;
    public final uv0 onLanguageSettings;
    public final oy journalContent;

    /**
     * Stores each argument as given, with no checks. Many parameters share the uv0 or sv0 type, so
     * swapping two of them at the call site still compiles.
     */
    public AppNavGraph(String baseRoute,
                       b70 navController,
                       View rootView,
                       rt1 coroutineScope,
                       SettingsViewModel settingsViewModel,
                       HazeState hazeState,
                       MainViewModel mainViewModel,
                       boolean flag,
                       int pageIndex,
                       zd1 stateHolder,
                       uv0 onHomeClick,
                       uv0 onBack,
                       uv0 onNavigate,
                       uv0 onSettings,
                       uv0 onEditor,
                       sv0 onRouteA,
                       sv0 onRouteB,
                       sv0 onRouteC,
                       sv0 onRouteD,
                       WizardViewModel wizardViewModel,
                       u40 layoutHelper,
                       ur1 themeState,
                       ur1 fontState,
                       oy settingsContent,
                       oy advancedContent,
                       SettingsManager settingsManager,
                       sv0 onPingClick,
                       sv0 onRoutingClick,
                       uv0 onThemeClick,
                       uv0 onLanguageClick,
                       uv0 onSubscriptionsClick,
                       bi2 journalState,
                       ur1 editorState,
                       uv0 onEditorJson,
                       uv0 onEditorSimple,
                       uv0 onWizardDone,
                       uv0 onWizardSkip,
                       uv0 onPingSettings,
                       iw0 routingLayout,
                       uv0 onSubscriptionEdit,
                       uv0 onThemeSettings,
                       uv0 onLanguageSettings,
                       oy journalContent) {
        this.baseRoute = baseRoute;
        this.navController = navController;
        this.rootView = rootView;
        this.coroutineScope = coroutineScope;
        this.settingsViewModel = settingsViewModel;
        this.hazeState = hazeState;
        this.mainViewModel = mainViewModel;
        this.flag = flag;
        this.pageIndex = pageIndex;
        this.stateHolder = stateHolder;
        this.onHomeClick = onHomeClick;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.onSettings = onSettings;
        this.onEditor = onEditor;
        this.onRouteA = onRouteA;
        this.onRouteB = onRouteB;
        this.onRouteC = onRouteC;
        this.onRouteD = onRouteD;
        this.wizardViewModel = wizardViewModel;
        this.layoutHelper = layoutHelper;
        this.themeState = themeState;
        this.fontState = fontState;
        this.settingsContent = settingsContent;
        this.advancedContent = advancedContent;
        this.settingsManager = settingsManager;
        this.onPingClick = onPingClick;
        this.onRoutingClick = onRoutingClick;
        this.onThemeClick = onThemeClick;
        this.onLanguageClick = onLanguageClick;
        this.onSubscriptionsClick = onSubscriptionsClick;
        this.journalState = journalState;
        this.editorState = editorState;
        this.onEditorJson = onEditorJson;
        this.onEditorSimple = onEditorSimple;
        this.onWizardDone = onWizardDone;
        this.onWizardSkip = onWizardSkip;
        this.onPingSettings = onPingSettings;
        this.routingLayout = routingLayout;
        this.onSubscriptionEdit = onSubscriptionEdit;
        this.onThemeSettings = onThemeSettings;
        this.onLanguageSettings = onLanguageSettings;
        this.journalContent = journalContent;
    }

    /**
     * Registers the routes in a fixed order on the builder passed as p0 and then returns w63.a; a
     * p0 that is not an ot1 fails the cast with ClassCastException.
     */
    @Override
    public final Object invoke(Object p0) {
        ot1 navHost = (ot1) p0;
        // Throws NullPointerException at once for a null builder, before any route is added.
        navHost.getClass();
        // Home content gets the widest input set, including the view, both main view models, the
        // wizard view model and the nine home callbacks.
        jl0 home = new jl0(
                this.baseRoute,
                this.navController,
                this.rootView,
                this.coroutineScope,
                this.settingsViewModel,
                this.hazeState,
                this.mainViewModel,
                this.flag,
                this.pageIndex,
                this.stateHolder,
                this.onHomeClick,
                this.onBack,
                this.onNavigate,
                this.onSettings,
                this.onEditor,
                this.onRouteA,
                this.onRouteB,
                this.onRouteC,
                this.onRouteD,
                this.wizardViewModel,
                this.layoutHelper,
                this.themeState,
                this.fontState
        );
        // Each destination is registered under a literal route string; its content object is
        // wrapped in an oy built from a fixed integer and true.
        bv0.l(navHost, "home", new oy(1116006625, true, home));
        // Basic settings is the only screen given journalState, editorState and the routing,
        // theme, language and subscriptions click callbacks.
        ll0 basicSettings = new ll0(
                this.baseRoute,
                this.settingsViewModel,
                this.coroutineScope,
                this.settingsContent,
                this.layoutHelper,
                this.navController,
                this.advancedContent,
                this.hazeState,
                this.themeState,
                this.settingsManager,
                this.onPingClick,
                this.onRoutingClick,
                this.onThemeClick,
                this.onLanguageClick,
                this.onSubscriptionsClick,
                this.journalState,
                this.pageIndex,
                this.editorState
        );
        bv0.l(navHost, "settings/basic", new oy(1173302296, true, basicSettings));
        // Advanced settings takes the same first ten arguments as basic settings, then the ping
        // callback plus the two editor and two wizard callbacks.
        ml0 advancedSettings = new ml0(
                this.baseRoute,
                this.settingsViewModel,
                this.coroutineScope,
                this.settingsContent,
                this.layoutHelper,
                this.navController,
                this.advancedContent,
                this.hazeState,
                this.themeState,
                this.settingsManager,
                this.onPingClick,
                this.onEditorJson,
                this.onEditorSimple,
                this.onWizardDone,
                this.onWizardSkip
        );
        bv0.l(navHost, "settings/advanced", new oy(501737561, true, advancedSettings));
        // Ping and theme settings are both nl0 instances; ping passes settingsManager and then
        // onPingSettings in its last two positions.
        nl0 pingSettings = new nl0(
                this.baseRoute,
                this.settingsViewModel,
                this.coroutineScope,
                this.settingsContent,
                this.layoutHelper,
                this.navController,
                this.advancedContent,
                this.hazeState,
                this.themeState,
                this.settingsManager,
                this.onPingSettings
        );
        bv0.l(navHost, "settings/ping", new oy(-169827174, true, pingSettings));
        // Routing settings takes mainViewModel, routingLayout and pageIndex where other screens
        // take settingsManager.
        ol0 routingSettings = new ol0(
                this.baseRoute,
                this.settingsViewModel,
                this.coroutineScope,
                this.settingsContent,
                this.layoutHelper,
                this.navController,
                this.advancedContent,
                this.hazeState,
                this.themeState,
                this.mainViewModel,
                this.routingLayout,
                this.pageIndex
        );
        bv0.l(navHost, "settings/routing", new oy(-841391909, true, routingSettings));
        // Subscription settings adds mainViewModel, the edit callback and pageIndex after
        // settingsManager.
        pl0 subscriptionSettings = new pl0(
                this.baseRoute,
                this.settingsViewModel,
                this.coroutineScope,
                this.settingsContent,
                this.layoutHelper,
                this.navController,
                this.advancedContent,
                this.hazeState,
                this.themeState,
                this.settingsManager,
                this.mainViewModel,
                this.onSubscriptionEdit,
                this.pageIndex
        );
        bv0.l(navHost, "settings/subscriptions", new oy(-1512956644, true, subscriptionSettings));
        // Theme settings passes onThemeSettings before settingsManager in those last two
        // positions, the reverse of the ping screen's order.
        nl0 themeSettings = new nl0(
                this.baseRoute,
                this.settingsViewModel,
                this.coroutineScope,
                this.settingsContent,
                this.layoutHelper,
                this.navController,
                this.advancedContent,
                this.hazeState,
                this.themeState,
                this.onThemeSettings,
                this.settingsManager
        );
        bv0.l(navHost, "settings/theme", new oy(2110445917, true, themeSettings));

        // Language settings omits settingsManager and passes pageIndex before its callback.
        ql0 languageSettings = new ql0(
                this.baseRoute,
                this.settingsViewModel,
                this.coroutineScope,
                this.settingsContent,
                this.layoutHelper,
                this.navController,
                this.advancedContent,
                this.hazeState,
                this.themeState,
                this.pageIndex,
                this.onLanguageSettings
        );
        bv0.l(navHost, "settings/language", new oy(1438881182, true, languageSettings));

        // The journal reuses the settings layout arguments but puts journalContent where
        // settingsContent goes and receives no themeState.
        ji journal = new ji(
                this.baseRoute,
                this.settingsViewModel,
                this.coroutineScope,
                this.journalContent,
                this.layoutHelper,
                this.navController,
                this.advancedContent,
                this.hazeState,
                this.pageIndex
        );
        bv0.l(navHost, "journal", new oy(767316447, true, journal));

        // Both editors are kl0 instances that differ only in the final integer: 1 for the JSON
        // route and 0 for the simple one.
        kl0 jsonEditor = new kl0(
                this.mainViewModel,
                this.coroutineScope,
                this.settingsViewModel,
                this.advancedContent,
                this.baseRoute,
                this.pageIndex,
                this.hazeState,
                1
        );
        // The JSON editor path carries {id} and {type} placeholders, while the simple editor path
        // below has {id} only.
        bv0.l(navHost, "editor/json/{id}/{type}", new oy(95751712, true, jsonEditor));

        kl0 simpleEditor = new kl0(
                this.mainViewModel,
                this.coroutineScope,
                this.settingsViewModel,
                this.advancedContent,
                this.baseRoute,
                this.pageIndex,
                this.hazeState,
                0
        );
        bv0.l(navHost, "editor/simple/{id}", new oy(25491724, true, simpleEditor));

        // The builder changes only through side effects, so the return value is always the fixed
        // w63.a.
        return w63.a;
    }
}
