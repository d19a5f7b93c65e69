/*
 * Supplies the content lambda for a settings screen. Invoked inside a box with a Composer, it
 * reads current setting values from the view model, memoizes one callback object per editable
 * setting in the composer's slot table, and passes values, callbacks and the stored inputs to
 * SettingsScreen2.SettingsContent. Each memoized callback is rebuilt only when the settings
 * manager, view model, a captured lambda or the navigation controller it closes over changes, so
 * children see stable callbacks across recompositions. State lives only in the constructor's final
 * fields and in the composer.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ColorKt;
import androidx.navigation.NavHostController;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.data.SettingsManager;
import flare.client.app.ui.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SettingsScreenContent implements Function3 {
    public final SettingsViewModel viewModel;
    public final SettingsManager settingsManager;
    public final Function0 onSplitTunnelingChange;
    public final Function0 onAppsLoadingChange;
    public final Function1 onAutostartChange;
    public final NavHostController appState;
    public final Function1 onNotificationSpeedChange;
    public final Function1 onCoreLogChange;
    public final PaddingValues navigator;
    /**
     * Read only as an ARGB colour int and turned into a packed Compose colour for the content.
     */
    public final int titleRes;
    public final HazeState hazeState;
    /**
     * Captured only by the ScrollSlot remembered on the first pass.
     */
    public final MutableState scrollState;

    public SettingsScreenContent(
            final SettingsViewModel viewModel,
            final SettingsManager settingsManager,
            final Function0 onSplitTunnelingChange,
            final Function0 onAppsLoadingChange,
            final Function1 onAutostartChange,
            final NavHostController appState,
            final Function1 onNotificationSpeedChange,
            final Function1 onCoreLogChange,
            final PaddingValues navigator,
            final int titleRes,
            final HazeState hazeState,
            final MutableState scrollState
    ) {
        this.viewModel = viewModel;
        this.settingsManager = settingsManager;
        this.onSplitTunnelingChange = onSplitTunnelingChange;
        this.onAppsLoadingChange = onAppsLoadingChange;
        this.onAutostartChange = onAutostartChange;
        this.appState = appState;
        this.onNotificationSpeedChange = onNotificationSpeedChange;
        this.onCoreLogChange = onCoreLogChange;
        this.navigator = navigator;
        this.titleRes = titleRes;
        this.hazeState = hazeState;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object o, final Object o2, final Object o3) {
        this.invoke2((BoxScope)o, (Composer)o2, (int)o3);
        return Unit.INSTANCE;
    }

    /**
     * The int is the Compose changed-flags mask for this call.
     */
    public void invoke2(final BoxScope contentScope, final Composer composer, final int n) {
        final Composer composerImpl = (Composer)composer;
        // shouldExecute receives whether the flags masked with 0x11 differ from 0x10, plus the low
        // flag bit. When it returns false the group is skipped and its previous output kept, so
        // none of the reads or remembers below run.
        if (!composerImpl.shouldExecute((n & 0x11) != 0x10, n & 0x1)) {
            composerImpl.skipToGroupEnd();
        } else {
            // Values are re-read from the view model on every executed pass, and only the
            // callbacks are memoized, so changed values reach the content without rebuilding
            // callbacks.
            final boolean composeIsSplitTunnelingEnabled = this.viewModel.getComposeIsSplitTunnelingEnabled();
            // Slot order rule: each changed, changedInstance and rememberedValue call consumes the
            // next composer slot, so these calls must run in the same order on every pass.
            // Inserting, dropping or reordering one shifts all later slots and hands callbacks the
            // wrong cached objects.
            final boolean changed = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel = this.viewModel;
            final boolean changed2 = changed | composerImpl.changedInstance(viewModel);
            final Function0 onSplitTunnelingChange = this.onSplitTunnelingChange;
            Composer composerImpl2;
            // The non-short-circuit | keeps every changed call running, which the slot order
            // needs; || would skip later calls once one key had changed. Any of the three keys
            // differing forces a new SettingsDispatcher.
            boolean b = changed2 | composerImpl.changed(onSplitTunnelingChange);
            Object rememberedValue2 = composerImpl.rememberedValue();
            // rememberedValue returns this marker for a slot never written, so the first pass
            // builds every callback.
            final Object emptyMarker = Composer.Companion.getEmpty();
            if (b || rememberedValue2 == emptyMarker) {
                // The trailing number is passed unchanged to the constructor. The same class is
                // built again with 13 for the core log callback.
                rememberedValue2 = new SettingsDispatcher(this.settingsManager, viewModel, onSplitTunnelingChange, 12);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            final Function1 actionCallback = (Function1)rememberedValue2;
            final String composeSplitTunnelingDesc = this.viewModel.getComposeSplitTunnelingDesc();
            final boolean composeIsChangeAppsLoading = this.viewModel.getComposeIsChangeAppsLoading();
            final Function0 onAppsLoadingChange = this.onAppsLoadingChange;
            final boolean composeIsAutostartEnabled = this.viewModel.getComposeIsAutostartEnabled();
            // Each SettingsUpdater block from here repeats the pattern with two instance keys, the
            // manager and the view model, and differs only in the number given to the constructor.
            final boolean changed3 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel2 = this.viewModel;
            final boolean changed4 = changed3 | composerImpl.changedInstance(viewModel2);
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (changed4 || rememberedValue3 == emptyMarker) {
                rememberedValue3 = new SettingsUpdater(this.settingsManager, viewModel2, 5);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            final Function1 actionCallback2 = (Function1)rememberedValue3;
            final boolean composeIsStatusNotificationEnabled = this.viewModel.getComposeIsStatusNotificationEnabled();
            final boolean changed5 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel3 = this.viewModel;
            final boolean changed6 = changed5 | composerImpl.changedInstance(viewModel3);
            Object rememberedValue4 = composerImpl.rememberedValue();
            if (changed6 || rememberedValue4 == emptyMarker) {
                rememberedValue4 = new SettingsUpdater(this.settingsManager, viewModel3, 6);
                composerImpl.updateRememberedValue(rememberedValue4);
            }
            final Function1 actionCallback3 = (Function1)rememberedValue4;
            final boolean composeIsNotificationSpeedEnabled = this.viewModel.getComposeIsNotificationSpeedEnabled();
            final boolean changed7 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel4 = this.viewModel;
            final boolean changed8 = changed7 | composerImpl.changedInstance(viewModel4);
            Object rememberedValue5 = composerImpl.rememberedValue();
            if (changed8 || rememberedValue5 == emptyMarker) {
                rememberedValue5 = new SettingsUpdater(this.settingsManager, viewModel4, 7);
                composerImpl.updateRememberedValue(rememberedValue5);
            }
            final Function1 actionCallback4 = (Function1)rememberedValue5;
            final boolean composeIsBestProfileNotifEnabled = this.viewModel.getComposeIsBestProfileNotifEnabled();
            final boolean changed9 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel5 = this.viewModel;
            final boolean changed10 = changed9 | composerImpl.changedInstance(viewModel5);
            Object rememberedValue6 = composerImpl.rememberedValue();
            if (changed10 || rememberedValue6 == emptyMarker) {
                rememberedValue6 = new SettingsUpdater(this.settingsManager, viewModel5, 8);
                composerImpl.updateRememberedValue(rememberedValue6);
            }
            final Function1 actionCallback5 = (Function1)rememberedValue6;
            final boolean composeIsCoreLogEnabled = this.viewModel.getComposeIsCoreLogEnabled();
            final boolean changed11 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel6 = this.viewModel;
            final boolean changed12 = changed11 | composerImpl.changedInstance(viewModel6);
            // onSplitTunnelingChange is read and keyed again. Its changed result comes from this
            // group's own slot, so it is independent of the earlier check.
            final Function0 onSplitTunnelingChange2 = this.onSplitTunnelingChange;
            final boolean changed13 = changed12 | composerImpl.changed(onSplitTunnelingChange2);
            Object rememberedValue7 = composerImpl.rememberedValue();
            if (changed13 || rememberedValue7 == emptyMarker) {
                rememberedValue7 = new SettingsDispatcher(this.settingsManager, viewModel6, onSplitTunnelingChange2, 13);
                composerImpl.updateRememberedValue(rememberedValue7);
            }
            final Function1 actionCallback6 = (Function1)rememberedValue7;
            final String composeCoreLogLevel = this.viewModel.getComposeCoreLogLevel();
            final Function1 onAutostartChange = this.onAutostartChange;
            // Keyed only on the navigation controller, so a new NavHostController instance yields
            // a new NavigationCallback, while settings changes leave it untouched.
            final boolean changed14 = composerImpl.changedInstance(this.appState);
            final NavHostController appState = this.appState;
            Object rememberedValue8 = composerImpl.rememberedValue();
            if (changed14 || rememberedValue8 == emptyMarker) {
                rememberedValue8 = new NavigationCallback(appState, 15);
                composerImpl.updateRememberedValue(rememberedValue8);
            }
            final Function1 actionCallback7 = (Function1)rememberedValue8;
            final boolean composeIsBestProfileEnabled = this.viewModel.getComposeIsBestProfileEnabled();
            final boolean changed15 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel7 = this.viewModel;
            final boolean changed16 = changed15 | composerImpl.changedInstance(viewModel7);
            Object rememberedValue9 = composerImpl.rememberedValue();
            if (changed16 || rememberedValue9 == emptyMarker) {
                rememberedValue9 = new SettingsUpdater(this.settingsManager, viewModel7, 9);
                composerImpl.updateRememberedValue(rememberedValue9);
            }
            final Function1 actionCallback8 = (Function1)rememberedValue9;
            final String composeBestProfileInterval = this.viewModel.getComposeBestProfileInterval();
            final boolean changed17 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel8 = this.viewModel;
            final boolean changed18 = changed17 | composerImpl.changedInstance(viewModel8);
            Object rememberedValue10 = composerImpl.rememberedValue();
            if (changed18 || rememberedValue10 == emptyMarker) {
                rememberedValue10 = new SettingsUpdater(this.settingsManager, viewModel8, 10);
                composerImpl.updateRememberedValue(rememberedValue10);
            }
            final Function1 actionCallback9 = (Function1)rememberedValue10;
            final boolean composeIsBestProfileOnlyConnected = this.viewModel.getComposeIsBestProfileOnlyConnected();
            // Passed straight through without remembering, as are the other stored lambdas, so
            // their stability depends on whoever built this object.
            final Function1 actionCallback10 = this.onNotificationSpeedChange;
            final boolean composeIsAdaptiveTunnelEnabled = this.viewModel.getComposeIsAdaptiveTunnelEnabled();
            final boolean changed19 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel9 = this.viewModel;
            final boolean changed20 = changed19 | composerImpl.changedInstance(viewModel9);
            Object rememberedValue11 = composerImpl.rememberedValue();
            if (changed20 || rememberedValue11 == emptyMarker) {
                rememberedValue11 = new SettingsUpdater(this.settingsManager, viewModel9, 11);
                composerImpl.updateRememberedValue(rememberedValue11);
            }
            final Function1 actionCallback11 = (Function1)rememberedValue11;
            final boolean composeIsUpdateCheckEnabled = this.viewModel.getComposeIsUpdateCheckEnabled();
            final boolean changed21 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel10 = this.viewModel;
            final boolean changed22 = changed21 | composerImpl.changedInstance(viewModel10);
            Object rememberedValue12 = composerImpl.rememberedValue();
            if (changed22 || rememberedValue12 == emptyMarker) {
                rememberedValue12 = new SettingsUpdater(this.settingsManager, viewModel10, 4);
                composerImpl.updateRememberedValue(rememberedValue12);
            }
            final Function1 actionCallback12 = (Function1)rememberedValue12;
            final String composeUpdateFrequency = this.viewModel.getComposeUpdateFrequency();
            final Function1 onCoreLogChange = this.onCoreLogChange;
            Object rememberedValue13;
            // Built only when the slot is empty, with no key check, so the same ScrollSlot is
            // reused on every later pass.
            if ((rememberedValue13 = composerImpl.rememberedValue()) == emptyMarker) {
                rememberedValue13 = new ScrollSlot(this.scrollState, 12);
                composerImpl.updateRememberedValue(rememberedValue13);
            }
            final Function0 contentSlot = (Function0)rememberedValue13;
            // Example: the int 0xFF2196F3 becomes an opaque colour with those ARGB channels, held
            // as a packed long.
            final long packed = ColorKt.Color(this.titleRes);
            final PaddingValues navigator = this.navigator;
            final boolean changed23 = composerImpl.changedInstance(this.appState);
            final NavHostController appState2 = this.appState;
            Object rememberedValue14 = composerImpl.rememberedValue();
            if (changed23 || rememberedValue14 == emptyMarker) {
                // Same single-key pattern as the NavigationCallback, keyed on appState.
                rememberedValue14 = new NavigationSlot(appState2, 6);
                composerImpl.updateRememberedValue(rememberedValue14);
            }
            final Function0 contentSlot2 = (Function0)rememberedValue14;
            // These locals only rename the gathered values into call order and add no behaviour.
            final boolean b2 = composeIsSplitTunnelingEnabled;
            final Function1 actionCallback13 = actionCallback;
            final String s = composeSplitTunnelingDesc;
            final boolean b3 = composeIsChangeAppsLoading;
            final Function0 contentSlot3 = onAppsLoadingChange;
            final boolean b4 = composeIsAutostartEnabled;
            final Function1 actionCallback14 = actionCallback2;
            final boolean b5 = composeIsStatusNotificationEnabled;
            final Function1 actionCallback15 = actionCallback3;
            final boolean b6 = composeIsNotificationSpeedEnabled;
            final Function1 actionCallback16 = actionCallback4;
            final boolean b7 = composeIsBestProfileNotifEnabled;
            final Function1 actionCallback17 = actionCallback5;
            final boolean b8 = composeIsCoreLogEnabled;
            final Function1 actionCallback18 = actionCallback6;
            final String s2 = composeCoreLogLevel;
            final Function1 contentSlot4 = onAutostartChange;
            final Function1 actionCallback19 = actionCallback7;
            final boolean b9 = composeIsBestProfileEnabled;
            final Function1 actionCallback20 = actionCallback8;
            final String s3 = composeBestProfileInterval;
            final Function1 actionCallback21 = actionCallback9;
            final boolean b10 = composeIsBestProfileOnlyConnected;
            final Function1 actionCallback22 = actionCallback10;
            final boolean b11 = composeIsAdaptiveTunnelEnabled;
            final Function1 actionCallback23 = actionCallback11;
            final boolean b12 = composeIsUpdateCheckEnabled;
            final Function1 actionCallback24 = actionCallback12;
            final Function1 contentSlot5 = onCoreLogChange;
            final String s4 = composeUpdateFrequency;
            final long packedValue = packed;
            composerImpl2 = composerImpl;
            final HazeState block = this.hazeState;
            // Argument order must match SettingsContent's parameters exactly. Many neighbours
            // share a type, such as Function1 callbacks and booleans, so a swap still compiles but
            // wires a control to the wrong setting. onAppsLoadingChange goes fourth, before the
            // apps-loading flag, and the haze state follows the navigation slot.
            SettingsScreen2.SettingsContent(b2, actionCallback13, s, contentSlot3, b3, b4, actionCallback14, b5, actionCallback15, b6, actionCallback16, b7, actionCallback17, b8, actionCallback18, s2, contentSlot4, actionCallback19, b9, actionCallback20, s3, actionCallback21, b10, actionCallback22, b11, actionCallback23, b12, actionCallback24, s4, contentSlot5, contentSlot, navigator, packedValue, contentSlot2, block, composerImpl2, 0, 0, 0, 6);
        }
    }
}
