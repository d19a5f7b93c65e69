/*
 * Renders one of two settings pages inside a navigation entry, selected by kind. The constructor
 * taking snackbarHost before settingsManager sets kind 1, and the other sets kind 0. invoke builds
 * the page's callbacks through the composer's remembered slots, then calls SettingsPages.page.
 * Kind 0 renders the ping route with a BottomBarLambda content block, and any other kind renders
 * the theme route with SettingsScreenContent2. Both branches read and write slots in the same
 * order, and the composer relies on that positional order to match stored values across
 * recompositions.
 */
package unnamed;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.data.SettingsManager;
import flare.client.app.ui.SettingsViewModel;

public final class SettingsPageLambda implements ContentLambda {
   public final String route;
   public final SettingsViewModel viewModel;
   public final NavigationState navigator;
   public final ComposableFunction topBar;
   public final CoroutineScope settingsState;
   public final ThemeSource bottomBar;
   public final ComposableFunction onAction;
   public final HazeState hazeState;
   public final MutableFlag uiState;
   public final SettingsManager settingsManager;
   public final Function1 snackbarHost;
   /**
    * Set only by the constructors, which differ solely in the order of their last two parameters.
    */
   public final int kind;

   public SettingsPageLambda(String route, SettingsViewModel viewModel, NavigationState navigator, ComposableFunction topBar, CoroutineScope settingsState, ThemeSource bottomBar, ComposableFunction onAction, HazeState hazeState, MutableFlag uiState, Function1 snackbarHost, SettingsManager settingsManager) {
      this.kind = 1;
      this.route = route;
      this.viewModel = viewModel;
      this.navigator = navigator;
      this.topBar = topBar;
      this.settingsState = settingsState;
      this.bottomBar = bottomBar;
      this.onAction = onAction;
      this.hazeState = hazeState;
      this.uiState = uiState;
      this.snackbarHost = snackbarHost;
      this.settingsManager = settingsManager;
   }

   @Override
   public final Object invoke(Object scope, Object entry, Object composerArg, Object changed) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      EmptyMarker empty = Composers.empty;
      MutableFlag uiState = this.uiState;
      ThemeSource bottomBar = this.bottomBar;
      switch(kind) {
      case 0: {
         ContentScope contentScope = (ContentScope)scope;
         NavEntry navEntry = (NavEntry)entry;
         Composer composer = (Composer)composerArg;
         ((Integer)changed).getClass();
         // getClass null-checks each argument, so a null changed value, scope or entry throws
         // NullPointerException before any slot is read.
         contentScope.getClass();
         navEntry.getClass();
         // The flag's current value is read on every invocation and passed to the page as its
         // state.
         MutableState value = (MutableState)uiState.getValue();
         ComposerImpl composerImpl = (ComposerImpl)composer;
         Object flagLambda = composerImpl.rememberedValue();
         // Created only when the slot still holds the empty marker. No change check guards it, so
         // it is not rebuilt on later compositions.
         if (flagLambda == empty) {
            flagLambda = new FlagLambda(uiState, 13);
            composerImpl.updateRememberedValue(flagLambda);
         }
         ContentSlot onFlag = (ContentSlot)flagLambda;
         NavigationState navigator = this.navigator;
         boolean navigatorChanged = composerImpl.changed(navigator);
         Object navigatorLambda = composerImpl.rememberedValue();
         // Rebuilt on first composition, or when navigator differs from the value recorded at this
         // position.
         if (navigatorChanged || navigatorLambda == empty) {
            navigatorLambda = new NavigatorLambda(navigator, 8);
            composerImpl.updateRememberedValue(navigatorLambda);
         }
         ContentSlot onNavigate = (ContentSlot)navigatorLambda;
         // navigator is checked again because each changed call uses its own slot. The scoped
         // callback is rebuilt if navigator, settingsState or the bottomBar instance changed.
         boolean navigatorChangedAgain = composerImpl.changed(navigator);
         CoroutineScope settingsState = this.settingsState;
         boolean invalid = navigatorChangedAgain | composerImpl.changed(settingsState) | composerImpl.changedInstance(bottomBar);
         Object scopedLambda = composerImpl.rememberedValue();
         if (invalid || scopedLambda == empty) {
            scopedLambda = new ScopedNavigatorLambda(navigator, settingsState, bottomBar, 0);
            composerImpl.updateRememberedValue(scopedLambda);
         }
         ContentSlot onScoped = (ContentSlot)scopedLambda;
         SettingsViewModel viewModel = this.viewModel;
         HazeState hazeState = this.hazeState;
         // rememberLambda keys this content block by a fixed integer that differs from the one
         // used in the other branch.
         ComposableFunction content = RuntimeKt.rememberLambda(1966827420, new BottomBarLambda(viewModel, this.settingsManager, this.snackbarHost, navigator, hazeState, 0), composerImpl);
         // The route literal selects this page. The final integer argument is the same constant in
         // both branches.
         SettingsPages.page("settings/ping", this.route, value, onFlag, viewModel, onNavigate, this.topBar, onScoped, this.onAction, hazeState, content, composerImpl, 102239232);
         return unit;
      }
      default: {
         ContentScope contentScope = (ContentScope)scope;
         NavEntry navEntry = (NavEntry)entry;
         Composer composer = (Composer)composerArg;
         ((Integer)changed).getClass();
         contentScope.getClass();
         navEntry.getClass();
         MutableState value = (MutableState)uiState.getValue();
         ComposerImpl composerImpl = (ComposerImpl)composer;
         Object flagLambda = composerImpl.rememberedValue();
         if (flagLambda == empty) {
            // Uses the same slot sequence as kind 0. It differs only in the kind codes passed to
            // the three callbacks and in its route and content block.
            flagLambda = new FlagLambda(uiState, 15);
            composerImpl.updateRememberedValue(flagLambda);
         }
         ContentSlot onFlag = (ContentSlot)flagLambda;
         NavigationState navigator = this.navigator;
         boolean navigatorChanged = composerImpl.changed(navigator);
         Object navigatorLambda = composerImpl.rememberedValue();
         if (navigatorChanged || navigatorLambda == empty) {
            navigatorLambda = new NavigatorLambda(navigator, 10);
            composerImpl.updateRememberedValue(navigatorLambda);
         }
         ContentSlot onNavigate = (ContentSlot)navigatorLambda;
         boolean navigatorChangedAgain = composerImpl.changed(navigator);
         CoroutineScope settingsState = this.settingsState;
         boolean invalid = navigatorChangedAgain | composerImpl.changed(settingsState) | composerImpl.changedInstance(bottomBar);
         Object scopedLambda = composerImpl.rememberedValue();
         if (invalid || scopedLambda == empty) {
            scopedLambda = new ScopedNavigatorLambda(navigator, settingsState, bottomBar, 2);
            composerImpl.updateRememberedValue(scopedLambda);
         }
         ContentSlot onScoped = (ContentSlot)scopedLambda;
         SettingsViewModel viewModel = this.viewModel;
         HazeState hazeState = this.hazeState;
         // Unlike the kind 0 content, this block also receives settingsState and takes
         // settingsManager and snackbarHost in a different order.
         ComposableFunction content = RuntimeKt.rememberLambda(-47866785, new SettingsScreenContent2(viewModel, navigator, this.snackbarHost, this.settingsManager, settingsState, hazeState), composerImpl);
         SettingsPages.page("settings/theme", this.route, value, onFlag, viewModel, onNavigate, this.topBar, onScoped, this.onAction, hazeState, content, composerImpl, 102239232);
         return unit;
      }
      }
   }

   public SettingsPageLambda(String route, SettingsViewModel viewModel, NavigationState navigator, ComposableFunction topBar, CoroutineScope settingsState, ThemeSource bottomBar, ComposableFunction onAction, HazeState hazeState, MutableFlag uiState, SettingsManager settingsManager, Function1 snackbarHost) {
      this.kind = 0;
      this.route = route;
      this.viewModel = viewModel;
      this.navigator = navigator;
      this.topBar = topBar;
      this.settingsState = settingsState;
      this.bottomBar = bottomBar;
      this.onAction = onAction;
      this.hazeState = hazeState;
      this.uiState = uiState;
      this.settingsManager = settingsManager;
      this.snackbarHost = snackbarHost;
   }
}
