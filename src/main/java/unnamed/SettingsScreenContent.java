package unnamed;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.data.SettingsManager;
import flare.client.app.ui.SettingsViewModel;

/**
 * Composable body for the settings screen: reads view-model state, builds or reuses the change
 * callbacks, and hands everything to SettingsScreen2.SettingsContent in one call.
 */
public final class SettingsScreenContent implements ComposeFunction3 {
    public final SettingsViewModel viewModel;
    public final SettingsManager settingsManager;
    public final ContentSlot onSplitTunnelingChange;
    public final ContentSlot onAppsLoadingChange;
    public final ActionCallback onAutostartChange;
    public final NavigationState appState;
    public final ActionCallback onNotificationSpeedChange;
    public final ActionCallback onCoreLogChange;
    public final Navigator navigator;
    public final int titleRes;
    public final HazeState hazeState;
    public final MutableFlag scrollState;

    public SettingsScreenContent(
            final SettingsViewModel viewModel,
            final SettingsManager settingsManager,
            final ContentSlot onSplitTunnelingChange,
            final ContentSlot onAppsLoadingChange,
            final ActionCallback onAutostartChange,
            final NavigationState appState,
            final ActionCallback onNotificationSpeedChange,
            final ActionCallback onCoreLogChange,
            final Navigator navigator,
            final int titleRes,
            final HazeState hazeState,
            final MutableFlag scrollState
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
        this.invoke2((ContentScope)o, (Composer)o2, (int)o3);
        return Unit.INSTANCE;
    }

    public void invoke2(final ContentScope contentScope, final Composer composer, final int n) {
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        // When the flag bits show nothing changed and recomposition may be skipped, the whole body
        // is skipped and the previous output stays in place.
        if (!composerImpl.S(n & 0x1, (n & 0x11) != 0x10)) {
            composerImpl.skipToGroupEnd();
        } else {
            // The state values and callbacks are read and remembered in a fixed order; the
            // composer matches remembered slots by position, so reordering these blocks would hand
            // a callback the wrong slot on the next recomposition.
            final boolean composeIsSplitTunnelingEnabled = this.viewModel.getComposeIsSplitTunnelingEnabled();
            final boolean changed = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel = this.viewModel;
            final boolean changed2 = changed | composerImpl.changedInstance(viewModel);
            final ContentSlot onSplitTunnelingChange = this.onSplitTunnelingChange;
            ComposerImpl composerImpl2;
            // This callback also captures onSplitTunnelingChange, so it is rebuilt when that slot
            // changes as well as when the manager or view model instance changes.
            boolean b = changed2 | composerImpl.changed(onSplitTunnelingChange);
            Object rememberedValue2 = composerImpl.rememberedValue();
            final EmptyMarker emptyMarker = ComposerConstants.EMPTY;
            // A fresh callback is created on first composition (empty slot) or when any captured
            // input changed; otherwise the stored instance is reused so children see a stable
            // reference.
            if (b || rememberedValue2 == emptyMarker) {
                rememberedValue2 = new SettingsDispatcher(this.settingsManager, viewModel, onSplitTunnelingChange, 12);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            final ActionCallback actionCallback = (ActionCallback)rememberedValue2;
            final String composeSplitTunnelingDesc = this.viewModel.getComposeSplitTunnelingDesc();
            final boolean composeIsChangeAppsLoading = this.viewModel.getComposeIsChangeAppsLoading();
            final ContentSlot onAppsLoadingChange = this.onAppsLoadingChange;
            final boolean composeIsAutostartEnabled = this.viewModel.getComposeIsAutostartEnabled();
            final boolean changed3 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel2 = this.viewModel;
            final boolean changed4 = changed3 | composerImpl.changedInstance(viewModel2);
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (changed4 || rememberedValue3 == emptyMarker) {
                // Each SettingsUpdater differs only by the trailing int, which picks the setting
                // it writes; the same trailing number must stay paired with the same toggle passed
                // below.
                rememberedValue3 = new SettingsUpdater(this.settingsManager, viewModel2, 5);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            final ActionCallback actionCallback2 = (ActionCallback)rememberedValue3;
            final boolean composeIsStatusNotificationEnabled = this.viewModel.getComposeIsStatusNotificationEnabled();
            final boolean changed5 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel3 = this.viewModel;
            final boolean changed6 = changed5 | composerImpl.changedInstance(viewModel3);
            Object rememberedValue4 = composerImpl.rememberedValue();
            if (changed6 || rememberedValue4 == emptyMarker) {
                rememberedValue4 = new SettingsUpdater(this.settingsManager, viewModel3, 6);
                composerImpl.updateRememberedValue(rememberedValue4);
            }
            final ActionCallback actionCallback3 = (ActionCallback)rememberedValue4;
            final boolean composeIsNotificationSpeedEnabled = this.viewModel.getComposeIsNotificationSpeedEnabled();
            final boolean changed7 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel4 = this.viewModel;
            final boolean changed8 = changed7 | composerImpl.changedInstance(viewModel4);
            Object rememberedValue5 = composerImpl.rememberedValue();
            if (changed8 || rememberedValue5 == emptyMarker) {
                rememberedValue5 = new SettingsUpdater(this.settingsManager, viewModel4, 7);
                composerImpl.updateRememberedValue(rememberedValue5);
            }
            final ActionCallback actionCallback4 = (ActionCallback)rememberedValue5;
            final boolean composeIsBestProfileNotifEnabled = this.viewModel.getComposeIsBestProfileNotifEnabled();
            final boolean changed9 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel5 = this.viewModel;
            final boolean changed10 = changed9 | composerImpl.changedInstance(viewModel5);
            Object rememberedValue6 = composerImpl.rememberedValue();
            if (changed10 || rememberedValue6 == emptyMarker) {
                rememberedValue6 = new SettingsUpdater(this.settingsManager, viewModel5, 8);
                composerImpl.updateRememberedValue(rememberedValue6);
            }
            final ActionCallback actionCallback5 = (ActionCallback)rememberedValue6;
            final boolean composeIsCoreLogEnabled = this.viewModel.getComposeIsCoreLogEnabled();
            final boolean changed11 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel6 = this.viewModel;
            final boolean changed12 = changed11 | composerImpl.changedInstance(viewModel6);
            final ContentSlot onSplitTunnelingChange2 = this.onSplitTunnelingChange;
            final boolean changed13 = changed12 | composerImpl.changed(onSplitTunnelingChange2);
            Object rememberedValue7 = composerImpl.rememberedValue();
            if (changed13 || rememberedValue7 == emptyMarker) {
                // Same dispatcher class as the split-tunnelling callback, but variant 13 and
                // paired with the core-log toggle.
                rememberedValue7 = new SettingsDispatcher(this.settingsManager, viewModel6, onSplitTunnelingChange2, 13);
                composerImpl.updateRememberedValue(rememberedValue7);
            }
            final ActionCallback actionCallback6 = (ActionCallback)rememberedValue7;
            final String composeCoreLogLevel = this.viewModel.getComposeCoreLogLevel();
            final ActionCallback onAutostartChange = this.onAutostartChange;
            final boolean changed14 = composerImpl.changedInstance(this.appState);
            final NavigationState appState = this.appState;
            Object rememberedValue8 = composerImpl.rememberedValue();
            if (changed14 || rememberedValue8 == emptyMarker) {
                // Depends only on appState, so it is rebuilt only when the navigation state
                // instance changes.
                rememberedValue8 = new NavigationCallback(appState, 15);
                composerImpl.updateRememberedValue(rememberedValue8);
            }
            final ActionCallback actionCallback7 = (ActionCallback)rememberedValue8;
            final boolean composeIsBestProfileEnabled = this.viewModel.getComposeIsBestProfileEnabled();
            final boolean changed15 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel7 = this.viewModel;
            final boolean changed16 = changed15 | composerImpl.changedInstance(viewModel7);
            Object rememberedValue9 = composerImpl.rememberedValue();
            if (changed16 || rememberedValue9 == emptyMarker) {
                rememberedValue9 = new SettingsUpdater(this.settingsManager, viewModel7, 9);
                composerImpl.updateRememberedValue(rememberedValue9);
            }
            final ActionCallback actionCallback8 = (ActionCallback)rememberedValue9;
            final String composeBestProfileInterval = this.viewModel.getComposeBestProfileInterval();
            final boolean changed17 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel8 = this.viewModel;
            final boolean changed18 = changed17 | composerImpl.changedInstance(viewModel8);
            Object rememberedValue10 = composerImpl.rememberedValue();
            if (changed18 || rememberedValue10 == emptyMarker) {
                rememberedValue10 = new SettingsUpdater(this.settingsManager, viewModel8, 10);
                composerImpl.updateRememberedValue(rememberedValue10);
            }
            final ActionCallback actionCallback9 = (ActionCallback)rememberedValue10;
            final boolean composeIsBestProfileOnlyConnected = this.viewModel.getComposeIsBestProfileOnlyConnected();
            final ActionCallback actionCallback10 = this.onNotificationSpeedChange;
            final boolean composeIsAdaptiveTunnelEnabled = this.viewModel.getComposeIsAdaptiveTunnelEnabled();
            final boolean changed19 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel9 = this.viewModel;
            final boolean changed20 = changed19 | composerImpl.changedInstance(viewModel9);
            Object rememberedValue11 = composerImpl.rememberedValue();
            if (changed20 || rememberedValue11 == emptyMarker) {
                rememberedValue11 = new SettingsUpdater(this.settingsManager, viewModel9, 11);
                composerImpl.updateRememberedValue(rememberedValue11);
            }
            final ActionCallback actionCallback11 = (ActionCallback)rememberedValue11;
            final boolean composeIsUpdateCheckEnabled = this.viewModel.getComposeIsUpdateCheckEnabled();
            final boolean changed21 = composerImpl.changedInstance(this.settingsManager);
            final SettingsViewModel viewModel10 = this.viewModel;
            final boolean changed22 = changed21 | composerImpl.changedInstance(viewModel10);
            Object rememberedValue12 = composerImpl.rememberedValue();
            if (changed22 || rememberedValue12 == emptyMarker) {
                rememberedValue12 = new SettingsUpdater(this.settingsManager, viewModel10, 4);
                composerImpl.updateRememberedValue(rememberedValue12);
            }
            final ActionCallback actionCallback12 = (ActionCallback)rememberedValue12;
            final String composeUpdateFrequency = this.viewModel.getComposeUpdateFrequency();
            final ActionCallback onCoreLogChange = this.onCoreLogChange;
            Object rememberedValue13;
            // Remembered once with no change keys: the slot keeps the scrollState captured on
            // first composition even if a different one is passed later.
            if ((rememberedValue13 = composerImpl.rememberedValue()) == emptyMarker) {
                rememberedValue13 = new ScrollSlot(this.scrollState, 12);
                composerImpl.updateRememberedValue(rememberedValue13);
            }
            final ContentSlot contentSlot = (ContentSlot)rememberedValue13;
            // The title resource id is packed into a long before being passed as a single value.
            final long packed = PackedValues.fromInt(this.titleRes);
            final Navigator navigator = this.navigator;
            final boolean changed23 = composerImpl.changedInstance(this.appState);
            final NavigationState appState2 = this.appState;
            Object rememberedValue14 = composerImpl.rememberedValue();
            if (changed23 || rememberedValue14 == emptyMarker) {
                rememberedValue14 = new NavigationSlot(appState2, 6);
                composerImpl.updateRememberedValue(rememberedValue14);
            }
            final ContentSlot contentSlot2 = (ContentSlot)rememberedValue14;
            // Aliases only; the argument order below must match the SettingsContent parameter list
            // exactly, since many neighbouring parameters share a type and a swap would still
            // compile.
            final boolean b2 = composeIsSplitTunnelingEnabled;
            final ActionCallback actionCallback13 = actionCallback;
            final String s = composeSplitTunnelingDesc;
            final boolean b3 = composeIsChangeAppsLoading;
            final ContentSlot contentSlot3 = onAppsLoadingChange;
            final boolean b4 = composeIsAutostartEnabled;
            final ActionCallback actionCallback14 = actionCallback2;
            final boolean b5 = composeIsStatusNotificationEnabled;
            final ActionCallback actionCallback15 = actionCallback3;
            final boolean b6 = composeIsNotificationSpeedEnabled;
            final ActionCallback actionCallback16 = actionCallback4;
            final boolean b7 = composeIsBestProfileNotifEnabled;
            final ActionCallback actionCallback17 = actionCallback5;
            final boolean b8 = composeIsCoreLogEnabled;
            final ActionCallback actionCallback18 = actionCallback6;
            final String s2 = composeCoreLogLevel;
            final ActionCallback contentSlot4 = onAutostartChange;
            final ActionCallback actionCallback19 = actionCallback7;
            final boolean b9 = composeIsBestProfileEnabled;
            final ActionCallback actionCallback20 = actionCallback8;
            final String s3 = composeBestProfileInterval;
            final ActionCallback actionCallback21 = actionCallback9;
            final boolean b10 = composeIsBestProfileOnlyConnected;
            final ActionCallback actionCallback22 = actionCallback10;
            final boolean b11 = composeIsAdaptiveTunnelEnabled;
            final ActionCallback actionCallback23 = actionCallback11;
            final boolean b12 = composeIsUpdateCheckEnabled;
            final ActionCallback actionCallback24 = actionCallback12;
            final ActionCallback contentSlot5 = onCoreLogChange;
            final String s4 = composeUpdateFrequency;
            final long packedValue = packed;
            composerImpl2 = composerImpl;
            final HazeState block = this.hazeState;
            // The trailing int arguments are flag words for the callee; they must stay consistent
            // with its parameter list.
            SettingsScreen2.SettingsContent(b2, actionCallback13, s, contentSlot3, b3, b4, actionCallback14, b5, actionCallback15, b6, actionCallback16, b7, actionCallback17, b8, actionCallback18, s2, contentSlot4, actionCallback19, b9, actionCallback20, s3, actionCallback21, b10, actionCallback22, b11, actionCallback23, b12, actionCallback24, s4, contentSlot5, contentSlot, navigator, packedValue, contentSlot2, block, composerImpl2, 0, 0, 0, 6);
        }
    }
}
