/*
 * Draws the settings screen. Each pass that runs reads the theme, background, animation, accent
 * colour and photo-download values from SettingsViewModel. It then builds or reuses the callbacks
 * that act on them and hands everything to Border.FlareSettingsScreen, along with the navigation,
 * callback and HazeState captured at construction. A callback is rebuilt only when an object it
 * captures changes.
 */
package unnamed;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.data.SettingsManager;
import flare.client.app.ui.SettingsViewModel;

/**
 * Used as a three-argument function of a content scope, the composer and an Integer of change
 * flags.
 */
public final class SettingsScreenContent2 implements jw0 {
    public final rt1 navigation;
    public final uv0 callback;
    public final SettingsManager settingsManager;
    public final u40 coroutineScope;
    public final SettingsViewModel viewModel;
    public final HazeState hazeState;

    public SettingsScreenContent2(SettingsViewModel settingsViewModel, rt1 navigation, uv0 callback, SettingsManager settingsManager, u40 coroutineScope, HazeState hazeState) {
        this.viewModel = settingsViewModel;
        this.navigation = navigation;
        this.callback = callback;
        this.settingsManager = settingsManager;
        this.coroutineScope = coroutineScope;
        this.hazeState = hazeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ko contentScope = (ko) obj;
        j00 composer = (j00) obj2;
        int intValue = ((Integer) obj3).intValue();
        // The bits worth 1 and 16 decide whether to draw: with intValue 16 the masked value is 16,
        // so shouldRun is false; with 0 or 17 it differs from 16, so shouldRun is true.
        boolean shouldRun = (intValue & 17) != 16;
        int forced = intValue & 1;
        fx0 composerImpl = (fx0) composer;
        // S, given the lowest flag bit and shouldRun, decides whether the body runs; otherwise
        // only V is called.
        if (composerImpl.S(forced, shouldRun)) {
            SettingsManager settingsManager = this.settingsManager;
            SettingsViewModel settingsViewModel = this.viewModel;
            int composeThemeMode = settingsViewModel.getComposeThemeMode();
            int composeBackgroundType = settingsViewModel.getComposeBackgroundType();
            boolean composeIsAnimationEnabled = settingsViewModel.getComposeIsAnimationEnabled();
            float composeGradientSpeed = settingsViewModel.getComposeGradientSpeed();
            boolean composeIsCustomColorEnabled = settingsViewModel.getComposeIsCustomColorEnabled();
            String composeAccentColorKey = settingsViewModel.getComposeAccentColorKey();
            long composeAccentColor_0d7_KjU = settingsViewModel.getComposeAccentColor_0d7_KjU();
            boolean composeIsDownloadingPhoto = settingsViewModel.getComposeIsDownloadingPhoto();
            // This reuse pattern repeats below: a new object is built and stored with j0 only when
            // h reports a change in a captured object or P returns the empty marker i00.a;
            // otherwise the object P returned is passed on.
            boolean navChanged = composerImpl.h(this.navigation);
            Object navAction = composerImpl.P();
            Object empty = i00.a;
            if (navChanged || navAction == empty) {
                navAction = new SingleCaptureLambda(this.navigation, 7);
                composerImpl.j0(navAction);
            }
            sv0 onNavigate = (sv0) navAction;
            // The | operator, not ||, makes both h calls run on every pass rather than stopping at
            // the first true.
            boolean changed12 = composerImpl.h(settingsManager) | composerImpl.h(settingsViewModel);
            Object updater12 = composerImpl.P();
            if (changed12 || updater12 == empty) {
                // The five SettingsUpdater objects differ only by the index 12 to 16 and reach
                // FlareSettingsScreen in that order as its five uv0 callbacks.
                updater12 = new SettingsUpdater(settingsManager, settingsViewModel, 12);
                composerImpl.j0(updater12);
            }
            boolean changed13 = composerImpl.h(settingsManager) | composerImpl.h(settingsViewModel);
            Object updater13 = composerImpl.P();
            if (changed13 || updater13 == empty) {
                updater13 = new SettingsUpdater(settingsManager, settingsViewModel, 13);
                composerImpl.j0(updater13);
            }
            boolean changed14 = composerImpl.h(settingsManager) | composerImpl.h(settingsViewModel);
            Object updater14 = composerImpl.P();
            if (changed14 || updater14 == empty) {
                updater14 = new SettingsUpdater(settingsManager, settingsViewModel, 14);
                composerImpl.j0(updater14);
            }
            boolean changed15 = composerImpl.h(settingsManager) | composerImpl.h(settingsViewModel);
            Object updater15 = composerImpl.P();
            if (changed15 || updater15 == empty) {
                updater15 = new SettingsUpdater(settingsManager, settingsViewModel, 15);
                composerImpl.j0(updater15);
            }
            boolean changed16 = composerImpl.h(settingsManager) | composerImpl.h(settingsViewModel);
            Object updater16 = composerImpl.P();
            if (changed16 || updater16 == empty) {
                updater16 = new SettingsUpdater(settingsManager, settingsViewModel, 16);
                composerImpl.j0(updater16);
            }
            // This action captures four objects, so a change in any of them rebuilds
            // MultiCaptureLambda with index 3.
            boolean scopeChanged = composerImpl.h(this.coroutineScope) | composerImpl.h(settingsViewModel) | composerImpl.h(this.navigation) | composerImpl.h(settingsManager);
            Object scopedAction = composerImpl.P();
            if (scopeChanged || scopedAction == empty) {
                scopedAction = new MultiCaptureLambda(this.coroutineScope, settingsViewModel, settingsManager, this.navigation, 3);
                composerImpl.j0(scopedAction);
            }
            // The argument order must match FlareSettingsScreen: the settings values and accent
            // colour, then navigation, callback, five updaters, scoped action, download flag,
            // HazeState, composer and 0.
            Border.FlareSettingsScreen(composeThemeMode, composeBackgroundType, composeIsAnimationEnabled, composeGradientSpeed, composeIsCustomColorEnabled, composeAccentColorKey, composeAccentColor_0d7_KjU, onNavigate, this.callback, (uv0) updater12, (uv0) updater13, (uv0) updater14, (uv0) updater15, (uv0) updater16, (sv0) scopedAction, composeIsDownloadingPhoto, this.hazeState, composerImpl, 0);
        } else {
            composerImpl.V();
        }
        return w63.a;
    }
}
