/*
 * Composes a profile editing screen for a navigation destination. invoke reads the "id" argument
 * from the back-stack entry and collects the view model's editing-profile flow as state. It then
 * launches an effect keyed on that id, and builds remembered back and settings actions and a
 * content lambda for SwipeToDismissScreen. The kind chosen at construction picks between two
 * near-identical branches. They differ in the variant codes given to the effect, action and
 * content classes, the composable lambda key and the content constructor's argument order.
 * Remembered values are read in a fixed order (effect, back action, settings action), which must
 * stay the same across recompositions for the slots to line up.
 */
package unnamed;

import android.os.BaseBundle;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.ui.MainViewModel;
import flare.client.app.ui.SettingsViewModel;
import flare.client.app.ui.components.SwipeToDismissScreenKt;

public final class ProfileSwipeScreen implements ContentLambda {
   public final MainViewModel viewModel;

   public final NavigationState navigator;

   public final SettingsViewModel settingsViewModel;

   public final HazeState hazeState;

   public final String profileName;

   /**
    * Passed to ProfileEditorContent.
    */
   public final int index;

   /**
    * Passed to SwipeToDismissScreen as its fourth argument.
    */
   public final ComposableBlock dismissAction;

   /**
    * 0 takes the first branch in invoke; every other value takes the default branch.
    */
   public final int kind;

   public ProfileSwipeScreen(MainViewModel viewModel, NavigationState navigator, SettingsViewModel settingsViewModel, ComposableBlock dismissAction, String profileName, int index, HazeState hazeState, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.navigator = navigator;
      this.settingsViewModel = settingsViewModel;
      this.dismissAction = dismissAction;
      this.profileName = profileName;
      this.index = index;
      this.hazeState = hazeState;
   }

   @Override
   public final Object invoke(Object scope, Object entryArg, Object composerArg, Object changedFlags) {
      int kind = this.kind;
      UnitResult unit = UnitResult.INSTANCE;
      long profileId = 0L;
      // Sentinel returned by rememberedValue for a slot never written, which forces each
      // remembered object to be created on first composition.
      CompanionObject companionObject = RememberedValues.EMPTY;
      switch (kind) {
         case 0:
            {
               BackStackEntry entry = (BackStackEntry) entryArg;
               Composer composer = (Composer) composerArg;
               // The "id" navigation argument; stays 0 when missing or not a number
               BaseBundle bundle = entry.state.getArguments();
               if (bundle != null) {
                  String idArg = bundle.getString("id");
                  if (idArg != null) {
                     // For example "42" gives 42, while "abc" gives null and leaves the id at 0.
                     Long parsedId = StringUtils.toLongOrNull(idArg);
                     if (parsedId != null) {
                        profileId = parsedId;
                     }
                  }
               }
               MainViewModel viewModel = this.viewModel;
               State editingProfile = Icon2.collectAsState(viewModel.getEditingProfile(), composer);
               Long effectKey = profileId;
               ComposerImplementation composerImpl = (ComposerImplementation) composer;
               // Uses non-short-circuit | so every changed call runs, since each one records its
               // value in the composer's slots.
               boolean changed = composerImpl.changed(editingProfile) | composerImpl.changed(profileId) | composerImpl.changedInstance(viewModel);
               Object effect = composerImpl.rememberedValue();
               // Recreates the effect when any of its inputs changed or the slot is still empty;
               // otherwise the remembered instance is reused.
               if (changed || effect == companionObject) {
                  EditingProfileEffect profileEffect = new EditingProfileEffect(profileId, viewModel, editingProfile, null, 1);
                  composerImpl.updateRememberedValue(profileEffect);
                  effect = profileEffect;
               }
               // Keyed on the profile id, so a new id cancels the running effect and starts the
               // new one.
               ComposeRuntime.launchedEffect(composerImpl, (SuspendBlock) effect, effectKey);
               boolean viewModelChanged = composerImpl.changedInstance(viewModel);
               NavigationState navigator = this.navigator;
               // The back action is rebuilt only when the view model or navigator instance
               // changes.
               boolean backChanged = viewModelChanged | composerImpl.changedInstance(navigator);
               Object backAction = composerImpl.rememberedValue();
               if (backChanged || backAction == companionObject) {
                  backAction = new BackNavigationAction(viewModel, navigator, 2);
                  composerImpl.updateRememberedValue(backAction);
               }
               ContentSlot onBack = (ContentSlot) backAction;
               SettingsViewModel settingsViewModel = this.settingsViewModel;
               boolean settingsChanged = composerImpl.changedInstance(settingsViewModel);
               Object settingsAction = composerImpl.rememberedValue();
               if (settingsChanged || settingsAction == companionObject) {
                  settingsAction = new SettingsAction(settingsViewModel, 1);
                  composerImpl.updateRememberedValue(settingsAction);
               }
               ContentSlot onSettings = (ContentSlot) settingsAction;
               // The integer is this branch's group key for the composable lambda; the default
               // branch uses a different key.
               ComposableBlock content = ComposeRuntime.composableLambda(991652920, new ProfileEditorContent(settingsViewModel, profileName, editingProfile, viewModel, navigator, index, this.hazeState), composerImpl);
               SwipeToDismissScreenKt.SwipeToDismissScreen(onBack, null, onSettings, dismissAction, null, null, content, composerImpl, 1575936, 50);
               return unit;
            }
         default:
            {
               BackStackEntry entry = (BackStackEntry) entryArg;
               Composer composer = (Composer) composerArg;
               // The "id" navigation argument; stays 0 when missing or not a number
               BaseBundle bundle = entry.state.getArguments();
               if (bundle != null) {
                  String idArg = bundle.getString("id");
                  if (idArg != null) {
                     Long parsedId = StringUtils.toLongOrNull(idArg);
                     if (parsedId != null) {
                        profileId = parsedId;
                     }
                  }
               }
               MainViewModel viewModel = this.viewModel;
               State editingProfile = Icon2.collectAsState(viewModel.getEditingProfile(), composer);
               Long effectKey = profileId;
               ComposerImplementation composerImpl = (ComposerImplementation) composer;
               boolean changed = composerImpl.changed(editingProfile) | composerImpl.changed(profileId) | composerImpl.changedInstance(viewModel);
               Object effect = composerImpl.rememberedValue();
               if (changed || effect == companionObject) {
                  // Same steps as the first branch; the variant code passed here is 0 instead of
                  // 1.
                  EditingProfileEffect profileEffect = new EditingProfileEffect(profileId, viewModel, editingProfile, null, 0);
                  composerImpl.updateRememberedValue(profileEffect);
                  effect = profileEffect;
               }
               ComposeRuntime.launchedEffect(composerImpl, (SuspendBlock) effect, effectKey);
               boolean viewModelChanged = composerImpl.changedInstance(viewModel);
               NavigationState navigator = this.navigator;
               boolean backChanged = viewModelChanged | composerImpl.changedInstance(navigator);
               Object backAction = composerImpl.rememberedValue();
               if (backChanged || backAction == companionObject) {
                  backAction = new BackNavigationAction(viewModel, navigator, 3);
                  composerImpl.updateRememberedValue(backAction);
               }
               ContentSlot onBack = (ContentSlot) backAction;
               SettingsViewModel settingsViewModel = this.settingsViewModel;
               boolean settingsChanged = composerImpl.changedInstance(settingsViewModel);
               Object settingsAction = composerImpl.rememberedValue();
               if (settingsChanged || settingsAction == companionObject) {
                  settingsAction = new SettingsAction(settingsViewModel, 2);
                  composerImpl.updateRememberedValue(settingsAction);
               }
               ContentSlot onSettings = (ContentSlot) settingsAction;
               // Same content class as the first branch, but index comes before viewModel and
               // navigator in the arguments.
               ComposableBlock content = ComposeRuntime.composableLambda(2066580852, new ProfileEditorContent(settingsViewModel, profileName, editingProfile, index, viewModel, navigator, this.hazeState), composerImpl);
               SwipeToDismissScreenKt.SwipeToDismissScreen(onBack, null, onSettings, dismissAction, null, null, content, composerImpl, 1575936, 50);
               return unit;
            }
      }
   }
}
